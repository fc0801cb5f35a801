package com.galbelix.planewars2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startsToTheMainMenuWithTheGraphicsLoadedAtHd() {
		App app = App.startToMainMenu();
		System.out.println("Reached " + app.screen().getClass().getSimpleName() + " at scale " + SpaceWars.scale);
		assertTrue(SpaceWars.graphicsLoaded);
		assertEquals(80f, SpaceWars.scale, 0);
		assertNotNull(Assets.hintWindowGUI);
		assertEquals(11, Assets.mapBackgrounds.size());
	}
}
