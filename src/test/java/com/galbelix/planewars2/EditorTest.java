/*
 * Tests the level editor inside a running level. The E key toggles world.createModeOn, and world
 * time stands still while it is on. A tap on a base makes it world.chosenBaseInCreateMode, and the
 * game screen's editor buttons act on that chosen base. Level 1-1 starts with four bases: index 0
 * is the player's (side 0), index 2 an enemy (side 2) and index 3 is left neutral. Buttons and
 * bases are reached through their rectangles, and positions are compared at base centres, which
 * resizing and rebuilding keep.
 */
package com.galbelix.planewars2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.badlogic.gdx.math.Rectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * The centre and not the corner is compared, because a base that changes size or is rebuilt
	 * keeps its centre while its rectangle's corner moves.
	 */
	static float centerX(Base base) {
		return base.rectangle.x + base.rectangle.width / 2;
	}

	static float centerY(Base base) {
		return base.rectangle.y + base.rectangle.height / 2;
	}

	/** Level 1-1 in the editor, its first (own) base chosen. */
	static GameScreen editorOnFirstBase(App app) {
		GameScreen screen = app.toLevel(0, 0);
		// The editor is switched on before the tap, so the tap chooses the base for editing.
		app.key(KeyEvent.KEYCODE_E);
		assertTrue(screen.world.createModeOn);
		app.tap(screen.world.BaseArray.get(0).rectangle);
		assertSame(screen.world.BaseArray.get(0), screen.world.chosenBaseInCreateMode);
		return screen;
	}

	@Test
	public void theKeySwitchesTheEditorAndTheWorldStandsStillWhileItIsOn() {
		App app = App.startToMainMenu();
		GameScreen screen = app.toLevel(0, 0);
		app.key(KeyEvent.KEYCODE_E);
		assertTrue(screen.world.createModeOn);
		// world.delta is the world's running time. With the editor on, a second of play must leave
		// it unchanged; after switching off, a second must add more than 0.9.
		float time = screen.world.delta;
		app.play(1);
		assertEquals(time, screen.world.delta, 0);
		app.key(KeyEvent.KEYCODE_E);
		assertFalse(screen.world.createModeOn);
		app.play(1);
		assertTrue(screen.world.delta > time + 0.9f);
	}

	@Test
	public void cloneColourAndTypeButtons() {
		App app = App.startToMainMenu();
		GameScreen screen = editorOnFirstBase(app);
		World world = screen.world;
		Base base = world.BaseArray.get(0);

		app.tap(screen.cloneBaseButton);
		// The level has four bases, so the clone is appended as the fifth, at index 4.
		assertEquals(5, world.BaseArray.size());
		Base clone = world.BaseArray.get(4);
		assertEquals(base.type, clone.type);
		assertEquals(base.size, clone.size);
		assertEquals(base.relationType, clone.relationType);
		assertEquals(base.getCapacity(), clone.getCapacity(), 0);

		app.tap(screen.changeColorButton);
		// One colour press moves the base from side 0 to side 1. checkIfFriends(1, 1) holds
		// because a side counts as its own friend.
		assertEquals(1, base.relationType);
		assertTrue(world.checkIfFriends(1, 1));

		float x = centerX(base);
		// Changing the type replaces the base at index 0 with a new object of type 1. That new
		// object stays chosen and sits centred where the old one was, which is why x is taken
		// before the tap.
		app.tap(screen.changeTypeButton);
		Base rebuilt = world.BaseArray.get(0);
		assertNotSame(base, rebuilt);
		assertEquals(1, rebuilt.type);
		assertSame(rebuilt, world.chosenBaseInCreateMode);
		assertEquals(x, centerX(rebuilt), 0.001f);
	}

	@Test
	public void capacitySizeDeleteAndLetGoButtons() {
		App app = App.startToMainMenu();
		GameScreen screen = editorOnFirstBase(app);
		World world = screen.world;
		Base base = world.BaseArray.get(0);
		float capacity = base.getCapacity();
		app.tap(screen.addCapacityButton);
		assertEquals(capacity + 1, base.getCapacity(), 0);
		app.tap(screen.minusCapacityButton);
		app.tap(screen.minusCapacityButton);
		// One press up and two presses down: with a start capacity of 10, the result is 11 and
		// then 9, which is capacity - 1.
		assertEquals(capacity - 1, base.getCapacity(), 0);

		float x = centerX(base), y = centerY(base);
		// Upgrading raises the size from 0 to 1 and sets the normal maximum capacity, keeping the
		// centre. Downgrading returns the size to 0, again around the same centre.
		app.tap(screen.upgradeButton);
		assertEquals(1, base.size);
		assertEquals(Base.GENERATE_NORMAL_maxCapacity, base.maxCapacity);
		assertEquals(x, centerX(base), 0.001f);
		assertEquals(y, centerY(base), 0.001f);
		app.tap(screen.downgradeButton);
		assertEquals(0, base.size);
		assertEquals(x, centerX(base), 0.001f);

		// Cancel clears the choice, so the base has to be tapped again before delete. After
		// deletion nothing stays chosen.
		app.tap(screen.cancelBaseButton);
		assertNull(world.chosenBaseInCreateMode);
		app.tap(base.rectangle);
		app.tap(screen.deleteBaseButton);
		assertFalse(world.BaseArray.contains(base));
		assertNull(world.chosenBaseInCreateMode);
	}

	@Test
	public void draggingAChosenBaseMovesIt() {
		App app = App.startToMainMenu();
		GameScreen screen = editorOnFirstBase(app);
		Base base = screen.world.BaseArray.get(0);
		// Dragging from the base's centre to (6, 4) in world units moves the base so that its
		// centre ends there.
		app.drag(centerX(base), centerY(base), 6f, 4f);
		assertEquals(6f, centerX(base), 0.01f);
		assertEquals(4f, centerY(base), 0.01f);
	}

	@Test
	public void anAllianceMadeInTheWindowMakesFriendsAndARemoveMarkPartsThem() {
		App app = App.startToMainMenu();
		GameScreen screen = app.toLevel(0, 0);
		World world = screen.world;
		app.key(KeyEvent.KEYCODE_E);
		// A third side: a clone of the enemy base, turned to side 3.
		app.tap(world.BaseArray.get(2).rectangle);
		app.tap(screen.cloneBaseButton);
		app.tap(screen.cancelBaseButton);
		app.tap(world.BaseArray.get(4).rectangle);
		app.tap(screen.changeColorButton);
		assertEquals(3, world.BaseArray.get(4).relationType);
		assertFalse(world.checkIfFriends(2, 3));

		app.tap(screen.setAlliancesButton);
		assertTrue(screen.allianceEditingMode);
		// The logo tap picks side 2 as the side to ally. The new side 3 is offered as a partner,
		// while side 1 isn't.
		app.tap(screen.logoRecEnemySecond);
		assertTrue(screen.isPossibleAllianceWithChosen(3));
		assertFalse(screen.isPossibleAllianceWithChosen(1));
		app.tap(screen.logoRecEnemyThird);
		assertTrue(world.checkIfFriends(2, 3));
		assertFalse(world.checkIfFriends(0, 2));

		app.tap(screen.delRelationRecEnemyThird);
		assertFalse(world.checkIfFriends(2, 3));
		// Removing the mark leaves unionArray empty, which shows that the alliance was held there.
		assertTrue(world.unionArray.isEmpty());
		app.tap(screen.backButton);
		assertFalse(screen.allianceEditingMode);
	}

	@Test
	public void withTheEditorOffPlayGoesOnOnTheEditedLevel() {
		App app = App.startToMainMenu();
		GameScreen screen = editorOnFirstBase(app);
		World world = screen.world;
		// The neutral base's rectangle is kept, to show that editing the clone doesn't move base
		// 3.
		Rectangle neutral = world.BaseArray.get(3).rectangle;
		app.tap(screen.cloneBaseButton);
		// The second E press turns the editor off before the drag, so the drag sends planes
		// instead of moving the clone.
		app.key(KeyEvent.KEYCODE_E);
		Base clone = world.BaseArray.get(4);
		GameScreenTest.drag(app, clone, world.BaseArray.get(3));
		app.play(0.5f);
		assertTrue(world.ShipArray.stream().anyMatch(ship -> ship.base == clone));
		assertEquals(neutral, world.BaseArray.get(3).rectangle);
	}
}
