/*
 * Checks the app's start and its graphics quality. App.startToMainMenu brings the game up to its
 * main menu, and the tests then inspect static state held in SpaceWars and Assets. Settings must
 * outlive a restart once saveSettings has written them. The settings screen's 2K and HD buttons
 * must change the scale and reload every asset, which the shared reflective check
 * assertEveryAssetLoaded verifies.
 */
package com.galbelix.planewars2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
		// HD is the quality a fresh start gives, and the test expects it to mean scale 80; 2K
		// gives 160, double that.
		assertEquals(80f, SpaceWars.scale, 0);
		assertEveryAssetLoaded();
	}

	@Test
	public void settingsSurviveARestart() {
		App.startToMainMenu();
		SpaceWars.settings.procentOfShipsToAttack = 0.5f;
		SpaceWars.settings.starsCollected = 7;
		// The values are written to the settings file before the second start, because that start
		// reads them back from the file and not from memory.
		SpaceWars.saveSettings();

		App.startToMainMenu();
		assertEquals(0.5f, SpaceWars.settings.procentOfShipsToAttack, 0);
		assertEquals(7, SpaceWars.settings.starsCollected);
	}

	@Test
	public void switchingTo2kAndBackReloadsEveryAsset() {
		App app = App.startToMainMenu();
		app.tap(app.game().mainMenuScreen.stage, "SETTINGS");
		SettingScreen settings = app.game().settingScreen;
		assertEquals(settings, app.screen());

		app.tap(settings.k2Button);
		assertEquals(160f, SpaceWars.scale, 0);
		assertEquals(2, SpaceWars.settings.DEFINITION_QUALITY);
		assertEveryAssetLoaded();

		app.tap(settings.hdButton);
		assertEquals(80f, SpaceWars.scale, 0);
		assertEquals(0, SpaceWars.settings.DEFINITION_QUALITY);
		assertEveryAssetLoaded();
	}

	/**
	 * Reads every static field declared on Assets. Fields typed as a TextureRegion or a subclass
	 * of it, a NinePatch or an Animation must be non-null, and every Animation value must have at
	 * least one key frame. Other static fields are read but not checked.
	 */
	static void assertEveryAssetLoaded() {
		for (Field field : Assets.class.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) continue;
			field.setAccessible(true);
			try {
				Object value = field.get(null);
				if (TextureRegion.class.isAssignableFrom(field.getType()) || field.getType() == NinePatch.class || field.getType() == Animation.class) {
					assertNotNull(field.getName(), value);
				}
				if (value instanceof Animation) assertTrue(field.getName(), ((Animation) value).keyFrames.length > 0);
			} catch (IllegalAccessException e) {
				// A field that can't be read fails the test as an assertion rather than ending it
				// with an error.
				throw new AssertionError(e);
			}
		}
		// The map backgrounds live in a list, so the field loop can't see them; this line checks
		// their count of 11 separately.
		assertEquals(11, Assets.mapBackgrounds.size());
	}
}
