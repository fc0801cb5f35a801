/*
 * Plays level 1-1 and later missions through the game screen, using taps, drags and timed frames
 * from App. Player input goes through GameScreen into its World, where BaseArray and ShipArray
 * hold the sides, each told apart by relationType: 0 for the player, 2 for the first enemy and 4
 * for the neutral base. The tests cover sending planes, choosing bases, the AI, upgrades, the
 * percent chooser, abilities and the zeppelin. They also cover pause and music, and how a won or
 * lost level changes the saved settings. The helpers drag, tap and win are shared with other
 * tests, and win ends a level by removing every other side.
 */
package com.galbelix.planewars2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	static void drag(App app, Base from, Base to) {
		Rectangle a = from.rectangle, b = to.rectangle;
		// Drags from the centre of one base to the centre of the other, in world units.
		app.drag(a.x + a.width / 2, a.y + a.height / 2, b.x + b.width / 2, b.y + b.height / 2);
	}

	static void tap(App app, Base base) {
		app.tap(base.rectangle);
	}

	@Test
	public void levelOneLoadsItsBasesFromItsLevelFile() {
		GameScreen screen = App.startToMainMenu().toLevel(0, 0);
		assertEquals(0, SpaceWars.settings.levelSelected);
		assertEquals(4, screen.world.BaseArray.size());
		Base first = screen.world.BaseArray.get(0);
		// These coordinates come from the level file; the small tolerance allows for float
		// rounding.
		assertEquals(2.484375f, first.rectangle.x, 0.001f);
		assertEquals(6.034376f, first.rectangle.y, 0.001f);
		assertEquals(0, first.relationType);
		assertEquals(4, screen.world.BaseArray.get(3).relationType);
		// Level one keeps the second-level base upgrade disabled.
		assertTrue(screen.world.secondLevelUpgradeIsDisabled);
	}

	@Test
	public void planesSentFromAnOwnBaseFlyFightAndTakeTheTarget() {
		App app = App.startToMainMenu();
		GameScreen screen = app.toLevel(0, 0);
		World world = screen.world;
		Base own = world.BaseArray.get(0), neutral = world.BaseArray.get(3);
		drag(app, own, neutral);
		// Half a second of play lets the first planes leave the own base.
		app.play(0.5f);
		assertTrue(world.ShipArray.stream().anyMatch(ship -> ship.relationType == 0));
		// Runs at most 1500 frames and stops as soon as the base has turned to side 0; the
		// assertion after the loop catches a capture that never came.
		for (int i = 0; i < 1500 && neutral.relationType != 0; i++) app.frame();
		assertEquals(0, neutral.relationType);
	}

	@Test
	public void onlyOwnBasesAreChosenAndATouchElsewhereLetsThemGo() {
		App app = App.startToMainMenu();
		GameScreen screen = app.toLevel(0, 0);
		World world = screen.world;
		Base enemy = world.BaseArray.get(2);
		// The touch lands 0.5 units inside the enemy base, and one frame passes so that the touch
		// is processed; an enemy base is never chosen.
		app.touchUnits(android.view.MotionEvent.ACTION_DOWN, enemy.rectangle.x + 0.5f, enemy.rectangle.y + 0.5f);
		app.frame();
		assertTrue(world.chosenBaseArray.isEmpty());
		app.touch(android.view.MotionEvent.ACTION_UP, 0, 0);
		app.frame();

		Base own = world.BaseArray.get(0);
		// The drag ends at (6, 3), away from any base, so no target is taken: the choice is
		// dropped and no planes wait to fly.
		app.drag(own.rectangle.x + 0.5f, own.rectangle.y + 0.5f, 6f, 3f);
		assertTrue(world.chosenBaseArray.isEmpty());
		assertEquals(0, own.shipsWaitingToFly);
	}

	@Test
	public void multipleSelectionByDraggingOverOwnBases() {
		App app = App.startToMainMenu();
		GameScreen screen = app.toLevel(0, 0);
		World world = screen.world;
		Base first = world.BaseArray.get(0), second = world.BaseArray.get(1), target = world.BaseArray.get(3);
		// Each point lies 0.6 units inside a base. Touching down on the first base and moving over
		// the second chooses both, and lifting over the target sends both to it.
		app.touchUnits(android.view.MotionEvent.ACTION_DOWN, first.rectangle.x + 0.6f, first.rectangle.y + 0.6f);
		app.frame();
		app.touchUnits(android.view.MotionEvent.ACTION_MOVE, second.rectangle.x + 0.6f, second.rectangle.y + 0.6f);
		app.frame();
		assertEquals(2, world.chosenBaseArray.size());
		app.touchUnits(android.view.MotionEvent.ACTION_UP, target.rectangle.x + 0.6f, target.rectangle.y + 0.6f);
		app.frame();
		assertSame(target, first.baseToAttack);
		assertSame(target, second.baseToAttack);
	}

	@Test
	public void theEnemyAiMoves() {
		App app = App.startToMainMenu();
		GameScreen screen = app.toLevel(0, 0);
		// Side 2 is the AI. The test runs up to 1500 frames until a side-2 plane exists.
		for (int i = 0; i < 1500 && screen.world.ShipArray.stream().noneMatch(ship -> ship.relationType == 2); i++) app.frame();
		assertTrue(screen.world.ShipArray.stream().anyMatch(ship -> ship.relationType == 2));
	}

	@Test
	public void theUpgradeMarkUpgradesABase() {
		App app = App.startToMainMenu();
		// Marking levels 0 to 5 completed lets the first chapter's mission at index 6 be opened.
		for (int id = 0; id < 6; id++) {
			Level level = new Level(id);
			level.isCompleted = true;
			SpaceWars.settings.levelList.add(level);
		}
		GameScreen screen = app.toLevel(0, 6);
		app.frame();
		Base own = screen.world.BaseArray.get(0);
		Rectangle mark = screen.upgradeMark(own);
		// If the mission opens with a hint, a tap at (8, 8.7) dismisses it first, so the tap on
		// the mark reaches the mark.
		if (screen.HINT_MODE) app.tapUnits(8, 8.7f);
		app.tap(mark);
		assertTrue(own.isUpgrading);
		// 4.5 seconds of play are enough for the upgrade to finish, taking the size from 0 to 1.
		app.play(4.5f);
		assertEquals(1, own.size);
	}

	@Test
	public void thePercentChooserSetsAndSavesWhatIsSent() {
		App app = App.startToMainMenu();
		GameScreen screen = app.toLevel(0, 0);
		// A tap near the bottom of the chooser picks 25%; the next test taps near its top and
		// picks 100%.
		app.tapUnits(screen.procentChooser.x + 0.4f, screen.procentChooser.y + 0.3f);
		assertEquals(0.25f, SpaceWars.settings.procentOfShipsToAttack, 0);
		Base own = screen.world.BaseArray.get(0);
		int capacity = (int) own.getCapacity();
		drag(app, own, screen.world.BaseArray.get(3));
		// Example: with capacity 20, a quarter is 5. What was sent counts the planes still waiting
		// plus the capacity already taken off the base, within 1 to allow for truncation.
		assertEquals(capacity / 4, own.shipsWaitingToFly + (capacity - (int) own.getCapacity()), 1);
		SpaceWars.loadSettings();
		assertEquals(0.25f, SpaceWars.settings.procentOfShipsToAttack, 0);
	}

	@Test
	public void sendingAllOfABaseWhosePlanesEndInAFractionLaunchesThemAllAndLeavesNoneWaiting() {
		App app = App.startToMainMenu();
		GameScreen screen = app.toLevel(0, 0);
		app.tapUnits(screen.procentChooser.x + 0.4f, screen.procentChooser.y + screen.procentChooser.height - 0.3f);
		assertEquals(1f, SpaceWars.settings.procentOfShipsToAttack, 0);
		Base own = screen.world.BaseArray.get(0);
		// At 100%, a capacity of 10.51 must launch 11 planes, so the fraction counts as a whole
		// plane, and 1.6 seconds later none may still be waiting.
		own.setCapacity(10.51f);
		own.delta = 0;
		drag(app, own, screen.world.BaseArray.get(3));
		app.play(1.6f);
		assertEquals(11, screen.world.ShipArray.stream().filter(ship -> ship.base == own).count());
		assertEquals(0, own.shipsWaitingToFly);
	}

	@Test
	public void abilitiesWorkWhenBoughtAndAreRefusedWithoutManaOrUpgrade() {
		App app = App.startToMainMenu();
		// The upgrades are bought before the level starts, so the new world is built with them.
		SpaceWars.settings.magicPowerBonusLevel = 1;
		SpaceWars.settings.meteorLevel = 1;
		GameScreen screen = app.toLevel(0, 0);
		World world = screen.world;
		float mana = world.mana;
		// The test depends on the starting mana: enough for the strength ability but not for a
		// meteor.
		assertTrue(mana >= Settings.shipDamageManaRequired && mana < Settings.meteorManaRequired);

		app.tap(world.strengthIcon);
		// Strength runs for magicPowerLastsTime and costs shipDamageManaRequired. After that, the
		// meteor is refused for lack of mana, and population is refused because it was never
		// bought.
		assertEquals(Settings.magicPowerLastsTime, world.strengthDelta, 0.05f);
		assertEquals(mana - Settings.shipDamageManaRequired, world.mana, 0.1f);
		app.tap(world.meteorIcon);
		assertFalse(world.meteorChosen);
		app.tap(world.populationIcon);
		assertEquals(0, world.populationDelta, 0);

		// With full mana the meteor can be chosen; a tap at (8, 4) aims it, charges
		// meteorManaRequired and centres the storm cloud at that x.
		world.mana = world.manaMax;
		app.tap(world.meteorIcon);
		assertTrue(world.meteorChosen);
		app.tapUnits(8, 4);
		assertFalse(world.meteorChosen);
		assertTrue(world.meteorDelta > 0);
		assertEquals(world.manaMax - Settings.meteorManaRequired, world.mana, 0.1f);
		assertEquals(8f, world.stormCloud.getCenterPos().x, 0.01f);
	}

	@Test
	public void aZeppelinIsCalledAtAnOwnBaseAndFliesWhereItIsSent() {
		App app = App.startToMainMenu();
		SpaceWars.settings.superShipLevel = 1;
		GameScreen screen = app.toLevel(0, 0);
		World world = screen.world;
		world.mana = world.manaMax;
		app.tap(world.superShipIcon);
		Ship zeppelin = world.ShipArray.stream().filter(ship -> ship.isSuperShip).findFirst().get();
		assertEquals(world.manaMax - Settings.zeppelinManaRequired, world.mana, 0.1f);
		// The call starts the cooldown, so a second tap during it leaves a single zeppelin.
		assertEquals(GameScreen.ABILITY_COOLDOWN, world.delayForSuperShip, 0.1f);
		app.tap(world.superShipIcon);
		assertEquals(1, world.ShipArray.stream().filter(ship -> ship.isSuperShip).count());

		Rectangle r = zeppelin.rectangle;
		// Dragging from the zeppelin's centre to (8, 4) sets its target P2 there and puts it in
		// the move state.
		app.drag(r.x + r.width / 2, r.y + r.height / 2, 8f, 4f);
		assertEquals(8f, zeppelin.P2.x, 0.01f);
		assertEquals(Ship.MOVE_STATE, zeppelin.state);
	}

	@Test
	public void pauseStopsTheWorldAndResumeGoesOnAndTheMusicSwitches() {
		App app = App.startToMainMenu();
		GameScreen screen = app.toLevel(0, 0);
		// Either of the two tracks may be playing when a level starts.
		assertTrue(Assets.meaningOfWar.isPlaying() || Assets.action.isPlaying());
		app.tap(screen.pauseButton);
		assertTrue(screen.paused);
		float time = screen.world.delta;
		// While paused, a second of play leaves world time unchanged.
		app.play(1);
		assertEquals(time, screen.world.delta, 0);
		// Switching music off stops both tracks and saves the setting, as the reload shows.
		app.tap(screen.musicButton);
		assertFalse(Assets.meaningOfWar.isPlaying() || Assets.action.isPlaying());
		SpaceWars.loadSettings();
		assertFalse(SpaceWars.settings.musicOn);
		app.tap(screen.resumeButton);
		app.play(1);
		assertTrue(screen.world.delta > time + 0.9f);
	}

	@Test
	public void aWonLevelCountsItsModeAndOneStarOnceAndUnlocksTheNextMission() {
		App app = App.startToMainMenu();
		GameScreen screen = app.toLevel(0, 0);
		win(app, screen);
		assertTrue(screen.gameEnded);
		assertTrue(screen.gameWonShown);
		// A first win marks the level completed and adds one star to both the chapter count and
		// the overall count.
		assertTrue(MissionScreen.checkLevelCompleted(0));
		assertEquals(1, SpaceWars.settings.starsCollected);
		assertEquals(1, SpaceWars.settings.starsCollectedOverall);

		app.tap(screen.restartButton);
		assertFalse(screen.gameEnded);
		// Winning again in the same mode adds no further star.
		win(app, screen);
		assertEquals(1, SpaceWars.settings.starsCollected);

		// Blind mode is set directly before the restart; a blind win counts as a separate mode and
		// adds a second star.
		SpaceWars.settings.blindModeIsOn = true;
		app.tap(screen.restartButton);
		win(app, screen);
		assertTrue(app.game().missionScreen.checkLevelCompletedBlindMode(0));
		assertEquals(2, SpaceWars.settings.starsCollected);

		app.tap(screen.missionsButton);
		MissionScreen missions = app.game().missionScreen;
		assertSame(missions, app.screen());
		// Winning level 0 unlocks mission index 1, which can now be selected.
		app.tap(missions.levels.get(1));
		assertEquals(1, missions.levelSelected);
	}

	@Test
	public void aLostLevelShowsDefeatAndChangesNothing() {
		App app = App.startToMainMenu();
		GameScreen screen = app.toLevel(0, 0);
		// With every own base removed, 1.2 seconds of play bring defeat. No level is recorded and
		// no star is added.
		screen.world.BaseArray.removeIf(base -> base.relationType == 0);
		app.play(1.2f);
		assertTrue(screen.gameEnded);
		assertFalse(screen.gameWonShown);
		assertTrue(SpaceWars.settings.levelList.isEmpty());
		assertEquals(0, SpaceWars.settings.starsCollected);
	}

	@Test
	public void restartStartsTheLevelAfresh() {
		App app = App.startToMainMenu();
		GameScreen screen = app.toLevel(0, 0);
		World old = screen.world;
		drag(app, old.BaseArray.get(0), old.BaseArray.get(3));
		app.play(2);
		app.tap(screen.pauseButton);
		app.tap(screen.restartButton);
		// Restarting, even from pause, builds a new World, clears the pause and the planes, and
		// reloads the level's four bases.
		assertNotSame(old, screen.world);
		assertFalse(screen.paused);
		assertTrue(screen.world.ShipArray.isEmpty());
		assertEquals(4, screen.world.BaseArray.size());
	}

	/** Every side but the player's is gone: the next check of the game's end finds it won. */
	static void win(App app, GameScreen screen) {
		// Planes of the other sides are removed along with their bases; the 1.2 seconds of play
		// let the end check run.
		screen.world.BaseArray.removeIf(base -> base.relationType != 0);
		screen.world.ShipArray.removeIf(ship -> ship.relationType != 0);
		app.play(1.2f);
	}
}
