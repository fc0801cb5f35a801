/*
 * Runs a level. show() builds the camera and strings and, through restartLevel, a fresh World and
 * WorldRenderer. render advances the world (in a match, through updateMatch), checks for the end,
 * then draws the world, the HUD, any hint and the pause or end window. MyInputProcessor turns the
 * first pointer's touches into 16 x 9 units and tests targets in priority order: the hint, the
 * window, the editor, pause, the percentage chooser, abilities, the meteor cloud, upgrade marks,
 * super ships, then own bases. In a match, the server sends its state every half second in
 * numbered parts and decides the end, and the client applies that state.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The screen where a level is played. It builds the World and its renderer for
 * settings.levelSelected, runs the world each frame and draws it, turns touches into the world's
 * commands, and records a won level. Layout is in the 16 x 9 unit space of the other screens.
 */
public class GameScreen implements Screen {

	/**
	 * Hint ids stored in settings.hintsShownGameScreen, so each hint opens only while its id is
	 * absent there.
	 */
	public static final int HINT_ABOUT_ATTACK = 0;
	public static final int HINT_ABOUT_UPGRADE = 1;

	/**
	 * Ability cooldown in seconds; the renderer's mask is normalised to the same 30 s.
	 */
	public static final float ABILITY_COOLDOWN = 30f;

	public Viewport viewport;
	public OrthographicCamera guiCam;
	public SpriteBatch batcher;
	public float scale;

	Game game;
	BitmapFont font;
	World world;
	WorldRenderer renderer;
	Vector3 touchPointTemp = new Vector3();
	MyInputProcessor inputProcessor;

	public boolean paused;
	public boolean gameEnded;
	public boolean gameWonShown;
	/** True when the won level was the last one of its pack. */
	boolean lastMissionOfPack;
	Hint hint;
	public boolean HINT_MODE;

	/**
	 * All button rectangles are in the 16 x 9 units and are multiplied by scale only when drawn.
	 */
	public Rectangle pauseButton = new Rectangle(14.95f, 8.2f, 0.8f, 0.8f);
	public Rectangle pauseWindow = new Rectangle(4.5f, 2.75f, 7f, 3.5f);
	public Rectangle resumeButton = new Rectangle(5f, 3.2f, 1.3f, 1.3f);
	public Rectangle restartButton = new Rectangle(6.9f, 3.2f, 1.3f, 1.3f);
	public Rectangle missionsButton = new Rectangle(8.8f, 3.2f, 1.3f, 1.3f);
	public Rectangle musicButton = new Rectangle(10.1f, 5.1f, 0.9f, 0.9f);
	/** The next mission, on the victory window. */
	public Rectangle nextButton = new Rectangle(5f, 3.2f, 1.3f, 1.3f);
	public Rectangle procentChooser = new Rectangle(15.05f, 0.15f, 0.85f, 3.4f);
	/**
	 * Slot order from top to bottom of the chooser, so the top slot sends every plane and the
	 * bottom one a quarter.
	 */
	public static final float[] PROCENT_VALUES = {1f, 0.75f, 0.5f, 0.25f};

	String pauseStr, victoryStr, defeatStr, hintAttackStr, hintUpgradeStr;

	/* level editor, drawn by WorldRenderer */
	public Rectangle cloneBaseButton = new Rectangle(), changeColorButton = new Rectangle(), changeTypeButton = new Rectangle();
	public Rectangle addCapacityButton = new Rectangle(), minusCapacityButton = new Rectangle(), upgradeButton = new Rectangle();
	public Rectangle downgradeButton = new Rectangle(), deleteBaseButton = new Rectangle(), cancelBaseButton = new Rectangle();
	public String cloneStr, colorStr, typeStr;
	public float paddingInsideButtons = 0.125f;

	/* alliance window, drawn by WorldRenderer */
	public boolean allianceEditingMode;
	public Rectangle allianceWindow = new Rectangle(), setAlliancesButton = new Rectangle(), backButton = new Rectangle();
	public String editAllliancesStr;
	public Rectangle logoRecAlly = new Rectangle(), logoRecEnemyFirst = new Rectangle(), logoRecEnemySecond = new Rectangle(), logoRecEnemyThird = new Rectangle();
	public Rectangle delRelationRecAlly = new Rectangle(), delRelationRecEnemyFirst = new Rectangle(), delRelationRecEnemySecond = new Rectangle(), delRelationRecEnemyThird = new Rectangle();
	public boolean logoAllyChosen, logoEnemyFirstChosen, logoEnemySecondChosen, logoEnemyThirdChosen;
	/** The logos and remove marks above, indexed by relation type 0 to 3. */
	final Rectangle[] logos = {logoRecAlly, logoRecEnemyFirst, logoRecEnemySecond, logoRecEnemyThird};
	final Rectangle[] removeMarks = {delRelationRecAlly, delRelationRecEnemyFirst, delRelationRecEnemySecond, delRelationRecEnemyThird};
	/** Seconds between the server's data messages, and the id of the last one sent. */
	public static final float DATA_MESSAGE_INTERVAL = 0.5f;
	/**
	 * Seconds the server has run since its last state was sent, reset at each send and on
	 * restartLevel.
	 */
	float deltaSinceDataMessage;
	/**
	 * Incremented before each send, so the first id is 1; as a short, it wraps from 32767 to
	 * -32768.
	 */
	short dataMessageIdSent;

	/** True while the finger that chose a base in the editor moves it. */
	boolean draggingBase;

	/**
	 * Built in SpaceWars.create before any graphics load: everything asset-bound is taken in show()
	 * and restartLevel().
	 */
	public GameScreen(Game game) {
		// The alliance window layout is fixed here, because it does not depend on scale.
		this.game = game;
		batcher = ((SpaceWars)game).batch;
		inputProcessor = new MyInputProcessor();
		setAlliancesButton.set(0.2f, 7.9f, 2.2f, 0.6f);
		allianceWindow.set(3f, 1.5f, 10f, 6f);
		backButton.set(3.3f, 6.2f, 0.8f, 0.8f);
		for (int i = 0; i < logos.length; i++) {
			// Logos are 2.3 units apart starting at x = 4, so the fourth one (i = 3) is at x =
			// 10.9. Each remove mark sits 0.4 units in from its logo's left edge, one unit lower.
			logos[i].set(4f + i * 2.3f, 4f, 1.4f, 1.4f);
			removeMarks[i].set(4.4f + i * 2.3f, 3f, 0.6f, 0.6f);
		}
	}

	/**
	 * Reads a short written high byte first.
	 */
	public static short byteArrayToShort(byte[] bytes) {
		// Masking each byte with 0xff stops sign extension: {0x01, 0x2C} gives 300, and {0x00,
		// 0xFF} gives 255 rather than -1.
		return (short) (((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff));
	}

	/**
	 * Starts settings.levelSelected afresh with the mode flags that are set.
	 */
	public void restartLevel() {
		// Scale and font are re-read on every restart, and the world and its renderer are built
		// anew, so nothing from the previous run remains.
		scale = SpaceWars.scale;
		font = ((SpaceWars)game).font;
		world = new World(batcher);
		if (Settings.isMultiplayer) {
			// The maps for a match hold sides 1 and 2: the server plays 1, the client 2.
			world.FRIENDLY_SIDE = Settings.isServer ? 1 : 2;
			world.ENEMY_SIDE = Settings.isServer ? 2 : 1;
			deltaSinceDataMessage = 0;
			// The client tells the server that its level is loaded; the server answers.
			if (!Settings.isServer) {
				Message ready = new Message();
				// Only the client sends this reliable ready message.
				ready.ready = true;
				SpaceWars.myRequestHandler.sendReliableMessage(ready);
			}
		}
		// The maps are fetched again every time: a filtering change reloads them.
		OrthogonalTiledMapRenderer mapRenderer = new OrthogonalTiledMapRenderer(Assets.mapBackgrounds.get(Math.min(SpaceWars.settings.levelSelected / 100, Assets.mapBackgrounds.size() - 1)), batcher);
		renderer = new WorldRenderer(batcher, mapRenderer, world, game);

		// The ability icons sit in a row at the top right, left of the pause button.
		float iconSize = 75.6f / 64f;
		world.meteorIcon.set(9.5f, 7.8f, iconSize, iconSize);
		world.populationIcon.set(10.8f, 7.8f, iconSize, iconSize);
		world.strengthIcon.set(12.1f, 7.8f, iconSize, iconSize);
		world.superShipIcon.set(13.4f, 7.8f, iconSize, iconSize);

		// The flags are reset, so restarting from the pause or end window clears that window.
		paused = false;
		gameEnded = false;
		gameWonShown = false;
		HINT_MODE = false;
		// The attack hint opens only in single play, and never when the list of shown hints is
		// null.
		if (!Settings.isMultiplayer && SpaceWars.settings.hintsShownGameScreen != null && !SpaceWars.settings.hintsShownGameScreen.contains(HINT_ABOUT_ATTACK)) {
			createHint(HINT_ABOUT_ATTACK);
		}
	}

	/**
	 * The side chosen in the alliance window, or -1.
	 */
	int chosenLogo() {
		// When several flags are set, the lower relation type wins; chooseLogo keeps at most one
		// flag set.
		if (logoAllyChosen) return 0;
		if (logoEnemyFirstChosen) return 1;
		if (logoEnemySecondChosen) return 2;
		if (logoEnemyThirdChosen) return 3;
		return -1;
	}

	void chooseLogo(int relationType) {
		// Passing -1 clears all four flags.
		logoAllyChosen = relationType == Base.ALLY;
		logoEnemyFirstChosen = relationType == Base.ENEMY_FIRST;
		logoEnemySecondChosen = relationType == Base.ENEMY_SECOND;
		logoEnemyThirdChosen = relationType == Base.ENEMY_THIRD;
	}

	/**
	 * Another side than the chosen one, on the map, not yet its friend, while not every side is in
	 * one union.
	 */
	public boolean isPossibleAllianceWithChosen(int relationType) {
		int chosen = chosenLogo();
		// The proposal is refused when the union list is non-empty and every side already belongs
		// to one union.
		return chosen != -1 && relationType != chosen && world.relationTypeExistOnMap(relationType)
				&& !world.checkIfFriends(chosen, relationType) && !(world.unionArray.size() > 0 && world.ifAllRelationTypesInOneUnion());
	}

	/**
	 * Puts both sides in one union, merging the unions they are in.
	 */
	void makeAlliance(int first, int second) {
		// hasUnion gives the index in unionArray of the union that holds the side, or -1.
		int firstUnion = world.hasUnion(first), secondUnion = world.hasUnion(second);
		if (firstUnion == -1 && secondUnion == -1) {
			ArrayList<Integer> union = new ArrayList<Integer>();
			union.add(first);
			union.add(second);
			world.unionArray.add(union);
		} else if (firstUnion == -1) {
			world.unionArray.get(secondUnion).add(first);
		} else if (secondUnion == -1) {
			world.unionArray.get(firstUnion).add(second);
		} else {
			// The first union's list is fetched before the second one is removed, so the index
			// shift caused by the removal does not matter.
			world.unionArray.get(firstUnion).addAll(world.unionArray.remove(secondUnion));
		}
		updateUnions();
	}

	void removeFromUnion(int relationType) {
		int union = world.hasUnion(relationType);
		// Integer.valueOf makes this remove the side by value, not the element at that index.
		if (union != -1) world.unionArray.get(union).remove(Integer.valueOf(relationType));
		updateUnions();
	}

	/**
	 * Prunes the unions and rebuilds the friend table, as the World constructor does.
	 */
	void updateUnions() {
		// Sides no longer on the map are pruned first, then unions left with one side. A single
		// union holding every side is dropped, because no enemies would remain. The friend table
		// is rebuilt last from what is left.
		world.deleteFromUnionsRelationTypesThatNotExist();
		world.deleteUnionArraysWithOneRelationType();
		if (world.ifAllRelationTypesInOneUnion()) world.unionArray.clear();
		world.setFriendArray();
	}

	/**
	 * The editor's nine buttons around the chosen base: clone, colour and type on its left, plus,
	 * minus and upgrade on its right, downgrade and delete under it, and X above it.
	 */
	void setEditorButtons(Base base) {
		Rectangle r = base.rectangle;
		// Button tops start 0.35 units above the base's top edge. The side columns step down by
		// 0.7 units: a 0.6-unit button plus a 0.1-unit gap.
		float w = 1f, h = 0.6f, top = r.y + r.height - h + 0.35f;
		cloneBaseButton.set(r.x - w - 0.1f, top, w, h);
		changeColorButton.set(r.x - w - 0.1f, top - 0.7f, w, h);
		changeTypeButton.set(r.x - w - 0.1f, top - 1.4f, w, h);
		addCapacityButton.set(r.x + r.width + 0.1f, top, w, h);
		minusCapacityButton.set(r.x + r.width + 0.1f, top - 0.7f, w, h);
		upgradeButton.set(r.x + r.width + 0.1f, top - 1.4f, w, h);
		// The bottom pair sits below whichever is lower, the base's bottom edge or the third side
		// button, so the buttons never overlap for small bases.
		downgradeButton.set(r.x + r.width / 2 - w - 0.05f, Math.min(r.y, top - 1.4f) - h - 0.1f, w, h);
		deleteBaseButton.set(r.x + r.width / 2 + 0.05f, Math.min(r.y, top - 1.4f) - h - 0.1f, w, h);
		cancelBaseButton.set(r.x + r.width / 2 - h / 2, r.y + r.height + 0.1f, h, h);
	}

	/**
	 * Switches the level editor; the world stands still while it is on.
	 */
	public void switchCreateMode() {
		// The chosen base and the alliance selection are cleared both on entering and on leaving
		// the editor.
		world.createModeOn = !world.createModeOn;
		world.chosenBaseInCreateMode = null;
		allianceEditingMode = false;
		chooseLogo(-1);
	}

	/**
	 * A touch in the level editor: the alliance window, the buttons on the chosen base, or a base
	 * to choose and drag.
	 */
	void touchEditor(float x, float y) {
		// The drag flag is cleared on every touch and set again only when the touch chooses a base
		// at the end.
		draggingBase = false;
		if (allianceEditingMode) {
			if (OverlapTester.pointInRectangle(backButton, x, y)) {
				allianceEditingMode = false;
				chooseLogo(-1);
				return;
			}
			for (int i = 0; i < logos.length; i++) {
				// Sides not present on the map ignore touches on their logo and remove mark.
				if (!world.relationTypeExistOnMap(i)) continue;
				// The remove mark is tested before the logo. A second logo touch makes an alliance
				// when allowed; otherwise it only clears the selection.
				if (OverlapTester.pointInRectangle(removeMarks[i], x, y)) {
					removeFromUnion(i);
				} else if (OverlapTester.pointInRectangle(logos[i], x, y)) {
					if (chosenLogo() == -1) chooseLogo(i);
					else if (isPossibleAllianceWithChosen(i)) {
						makeAlliance(chosenLogo(), i);
						chooseLogo(-1);
					} else chooseLogo(-1);
				}
			}
			return;
		}
		if (OverlapTester.pointInRectangle(setAlliancesButton, x, y)) {
			allianceEditingMode = true;
			world.chosenBaseInCreateMode = null;
			return;
		}
		Base base = world.chosenBaseInCreateMode;
		if (base != null) {
			// The buttons are laid out around the base before testing, because they follow the
			// base's current rectangle.
			setEditorButtons(base);
			Vector2 center = new Vector2(base.rectangle.x + base.rectangle.width / 2, base.rectangle.y + base.rectangle.height / 2);
			if (OverlapTester.pointInRectangle(cloneBaseButton, x, y)) {
				// The clone is placed 0.3 units right of the original, with the same type, size,
				// side and capacity.
				world.BaseArray.add(new Base(base.type, base.size, base.relationType, new Vector2(base.rectangle.x + base.rectangle.width + 0.3f, base.rectangle.y), base.getCapacity(), world));
				return;
			}
			if (OverlapTester.pointInRectangle(changeColorButton, x, y)) {
				// The colour cycles through relation types 0 to 4. The unions are then pruned,
				// because the old side may have left the map.
				base.relationType = (byte) ((base.relationType + 1) % 5);
				updateUnions();
				return;
			}
			if (OverlapTester.pointInRectangle(changeTypeButton, x, y)) {
				// The type bonuses are final, so the base is built anew in the same place.
				Base rebuilt = new Base((base.type + 1) % 7, base.size, base.relationType, new Vector2(base.rectangle.x, base.rectangle.y), base.getCapacity(), world);
				rebuilt.setPos(center);
				world.BaseArray.set(world.BaseArray.indexOf(base), rebuilt);
				world.chosenBaseInCreateMode = rebuilt;
				return;
			}
			if (OverlapTester.pointInRectangle(addCapacityButton, x, y)) {
				base.add(1);
				return;
			}
			if (OverlapTester.pointInRectangle(minusCapacityButton, x, y)) {
				base.remove(1, false);
				return;
			}
			if (OverlapTester.pointInRectangle(upgradeButton, x, y)) {
				// An upgrade or downgrade changes the rectangle's size, so the base is re-centred
				// on its old centre; at the largest or smallest size, the touch does nothing.
				if (base.size < Base.LARGE_SIZE) {
					base.upgrade();
					base.setPos(center);
				}
				return;
			}
			if (OverlapTester.pointInRectangle(downgradeButton, x, y)) {
				if (base.size > Base.SMALL_SIZE) {
					base.downgrade();
					base.setPos(center);
				}
				return;
			}
			if (OverlapTester.pointInRectangle(deleteBaseButton, x, y)) {
				world.BaseArray.remove(base);
				world.chosenBaseInCreateMode = null;
				return;
			}
			if (OverlapTester.pointInRectangle(cancelBaseButton, x, y)) {
				world.chosenBaseInCreateMode = null;
				return;
			}
		}
		// A touch on no button chooses the base under it (any side, without widening), or clears
		// the choice when there is none.
		world.chosenBaseInCreateMode = baseAt(x, y, 0, false);
		draggingBase = world.chosenBaseInCreateMode != null;
	}

	@Override
	public void render(float delta) {
		// In a match, the world advances inside updateMatch even while paused is set.
		if (Settings.isMultiplayer) {
			updateMatch(delta);
		} else if (!paused && !gameEnded && !world.createModeOn) {
			world.update(delta);
			checkGameEnd();
		}
		// The editor buttons are laid out again each frame, so they follow a base being dragged.
		if (world.createModeOn && world.chosenBaseInCreateMode != null) setEditorButtons(world.chosenBaseInCreateMode);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batcher.begin();
		renderer.render(delta);

		if (!gameEnded) batcher.draw(Assets.pauseIcon, pauseButton.x * scale, pauseButton.y * scale, pauseButton.width * scale, pauseButton.height * scale);
		renderProcentChooser();
		if (SpaceWars.settings.showFPS) font.draw(batcher, "FPS: " + Gdx.graphics.getFramesPerSecond(), 0.1f * scale, 0.5f * scale);
		// The upgrade hint opens on the first frame an upgrade mark shows in single play, as long
		// as it has not been shown before.
		if (!Settings.isMultiplayer && !HINT_MODE && !gameEnded && upgradeMarkShown() != null && SpaceWars.settings.hintsShownGameScreen != null && !SpaceWars.settings.hintsShownGameScreen.contains(HINT_ABOUT_UPGRADE)) {
			createHint(HINT_ABOUT_UPGRADE);
		}
		if (HINT_MODE && hint != null) {
			Assets.hintWindow.draw(batcher, hint.rect.x * scale, hint.rect.y * scale, hint.rect.width * scale, hint.rect.height * scale);
			if (hint.showArrow)
				batcher.draw(Assets.hintArrow, hint.rectArrow.x * scale, hint.rectArrow.y * scale, hint.rectArrow.width / 2 * scale, hint.rectArrow.height / 2 * scale, hint.rectArrow.width * scale, hint.rectArrow.height * scale, 1, 1, hint.angle);
			font.draw(batcher, hint.string, (hint.rect.x + Hint.xPadding) * scale, (hint.rect.y + hint.rect.height - Hint.yPadding) * scale, (hint.rect.width - 2 * Hint.xPadding) * scale, Align.left, true);
		}
		// The window is drawn last, so it covers the world and the HUD.
		if (paused || gameEnded) renderWindow();
		batcher.end();
	}

	void renderProcentChooser() {
		batcher.draw(Assets.procentChooseWindow, procentChooser.x * scale, procentChooser.y * scale, procentChooser.width * scale, procentChooser.height * scale);
		// Each value gets an equal slot. With a height of 3.4, each slot is 0.85, and slot 0 spans
		// 2.7 to 3.55 at the top.
		float slot = procentChooser.height / PROCENT_VALUES.length;
		for (int i = 0; i < PROCENT_VALUES.length; i++) {
			float y = procentChooser.y + procentChooser.height - (i + 1) * slot;
			// The arrow marks the slot whose value equals the setting exactly; touchDown writes
			// the setting only from PROCENT_VALUES.
			if (PROCENT_VALUES[i] == SpaceWars.settings.procentOfShipsToAttack)
				batcher.draw(Assets.procentChooseArrow, (procentChooser.x - 0.45f) * scale, (y + slot / 2 - 0.2f) * scale, 0.4f * scale, 0.4f * scale);
			// The label is the percentage as a whole number: 0.75 reads 75%.
			font.draw(batcher, (int) (PROCENT_VALUES[i] * 100) + "%", procentChooser.x * scale, (y + slot / 2 + 0.15f) * scale, procentChooser.width * scale, Align.center, false);
		}
	}

	/**
	 * The pause window, or the victory or defeat window once the level has ended.
	 */
	void renderWindow() {
		Assets.pauseWindow.draw(batcher, pauseWindow.x * scale, pauseWindow.y * scale, pauseWindow.width * scale, pauseWindow.height * scale);
		String title = paused ? pauseStr : (gameWonShown ? victoryStr : defeatStr);
		font.draw(batcher, title, pauseWindow.x * scale, (pauseWindow.y + pauseWindow.height - 0.35f) * scale, pauseWindow.width * scale, Align.center, false);
		if (paused) {
			batcher.draw(Assets.playIcon, resumeButton.x * scale, resumeButton.y * scale, resumeButton.width * scale, resumeButton.height * scale);
			batcher.draw(SpaceWars.settings.musicOn ? Assets.musicIcon : Assets.musicIconGray, musicButton.x * scale, musicButton.y * scale, musicButton.width * scale, musicButton.height * scale);
		} else if (gameWonShown && !lastMissionOfPack) {
			batcher.draw(Assets.playIcon, nextButton.x * scale, nextButton.y * scale, nextButton.width * scale, nextButton.height * scale);
		}
		// There is no restart in a match; there, the missions button surrenders instead.
		if (!Settings.isMultiplayer) batcher.draw(Assets.repeatIcon, restartButton.x * scale, restartButton.y * scale, restartButton.width * scale, restartButton.height * scale);
		batcher.draw(Assets.menuIcon, missionsButton.x * scale, missionsButton.y * scale, missionsButton.width * scale, missionsButton.height * scale);
	}

	/**
	 * A lost level is checked first: both can be true at once.
	 */
	void checkGameEnd() {
		// When the world reports both a loss and a win, the loss wins, and no victory is recorded.
		if (world.gameLost) {
			gameEnded = true;
			gameWonShown = false;
			SpaceWars.playDefeatSound();
		} else if (world.gameWon) {
			gameEnded = true;
			gameWonShown = true;
			recordVictory();
			SpaceWars.playVictorySound();
		}
	}

	/**
	 * Marks the mode played as completed on the level; a mode completed for the first time gives
	 * one star.
	 */
	void recordVictory() {
		Settings settings = SpaceWars.settings;
		int id = settings.levelSelected;
		Level level = null;
		// Looks up the level's record by id and creates it when missing; if several records match,
		// the last one is used.
		for (Level l : settings.levelList) if (l.id == id) level = l;
		if (level == null) {
			level = new Level(id);
			settings.levelList.add(level);
		}
		boolean firstTime;
		// Only one mode is credited, checked in this order, even when several mode flags are on.
		if (settings.blindModeIsOn) {
			firstTime = !level.isCompletedBlindMode;
			level.isCompletedBlindMode = true;
		} else if (settings.suddenStrikeIsOn) {
			firstTime = !level.isCompletedSuddenStrike;
			level.isCompletedSuddenStrike = true;
		} else if (settings.suddenDeathIsOn) {
			firstTime = !level.isCompletedSuddenDeath;
			level.isCompletedSuddenDeath = true;
		} else if (settings.x2IsOn) {
			firstTime = !level.isCompletedX2;
			level.isCompletedX2 = true;
		} else {
			firstTime = !level.isCompleted;
			level.isCompleted = true;
		}
		if (firstTime) {
			settings.starsCollected++;
			settings.starsCollectedOverall++;
		}
		// id / 100 is the pack and id % 100 the mission within it, from 0. With 20 missions in a
		// pack, mission 19 gives 20 >= 20, so it is the last, while mission 18 is not.
		lastMissionOfPack = id % 100 + 1 >= Settings.levelCount[Math.min(id / 100, Settings.levelCount.length - 1)];
		SpaceWars.saveSettings();
	}

	/**
	 * The first own base on which WorldRenderer draws the upgrade mark, or null.
	 */
	Base upgradeMarkShown() {
		// Searches in BaseArray order, so the first qualifying base is the one the upgrade hint
		// points at.
		for (Base base : world.BaseArray) if (upgradeMark(base) != null) return base;
		return null;
	}

	/**
	 * Where WorldRenderer draws the upgrade mark on this base, or null when it draws none.
	 */
	Rectangle upgradeMark(Base base) {
		// No mark unless the base is own, not upgrading, not yet large, and of the generate, laser
		// tower or telepate type.
		if (base.relationType != world.FRIENDLY_SIDE || base.isUpgrading || base.size == Base.LARGE_SIZE || !(base.type == Base.GENERATE_TYPE || base.type == Base.LASER_TOWER_TYPE || base.type == Base.TELEPATE_TYPE)) return null;
		// The base must also be at least half full, with its next size allowed. For example, with
		// maxCapacity 30, a capacity of 14 shows no mark and 15 does.
		if (base.getCapacity() < base.maxCapacity / 2 || (base.size == Base.SMALL_SIZE && world.secondLevelUpgradeIsDisabled) || (base.size == Base.NORMAL_SIZE && world.thirdLevelUpgradeIsDisabled)) return null;
		// The 0.75-unit square overlaps the base's bottom-right corner; touchDown tests the same
		// rectangle.
		return new Rectangle(base.rectangle.x + base.rectangle.width - 0.35f, base.rectangle.y - 0.25f, 0.75f, 0.75f);
	}

	/**
	 * The base under a touch, its hit box widened by the given amount, split evenly on each side.
	 */
	Base baseAt(float x, float y, float widening, boolean ownOnly) {
		for (Base base : world.BaseArray) {
			if (ownOnly && base.relationType != world.FRIENDLY_SIDE) continue;
			Rectangle r = base.rectangle;
			// The widening is split between both sides: 0.4 adds 0.2 units on each edge, so the
			// box grows 0.4 in each direction.
			if (OverlapTester.pointInRectangle(new Rectangle(r.x - widening / 2f, r.y - widening / 2f, r.width + widening, r.height + widening), x, y)) return base;
		}
		return null;
	}

	/**
	 * Starts an ability whose icon was touched, when its upgrade is bought, its mana is there and
	 * its cooldown has run out. Returns whether the touch was on an ability icon.
	 */
	boolean touchAbility(float x, float y) {
		Settings settings = SpaceWars.settings;
		if (OverlapTester.pointInRectangle(world.meteorIcon, x, y) && settings.meteorLevel > 0) {
			// The meteor icon only toggles the choice; mana and cooldown are spent in launchMeteor
			// when the cloud is released.
			if (world.meteorChosen) world.meteorChosen = false;
			else if (world.mana >= Settings.meteorManaRequired && world.delayForMeteor <= 0 && world.meteorDelta <= 0) world.meteorChosen = true;
			return true;
		}
		if (OverlapTester.pointInRectangle(world.populationIcon, x, y) && settings.magicConstructionSpeedBonusLevel > 0) {
			// Mana is paid at once, and the ability is refused while it is still running or
			// cooling down.
			if (world.mana >= Settings.constructionSpeedManaRequired && world.delayForPopulation <= 0 && world.populationDelta <= 0) {
				world.mana -= Settings.constructionSpeedManaRequired;
				world.populationDelta = Settings.magicConstructionLastsTime;
				world.delayForPopulation = ABILITY_COOLDOWN;
			}
			return true;
		}
		if (OverlapTester.pointInRectangle(world.strengthIcon, x, y) && settings.magicPowerBonusLevel > 0) {
			if (world.mana >= Settings.shipDamageManaRequired && world.delayForStrength <= 0 && world.strengthDelta <= 0) {
				world.mana -= Settings.shipDamageManaRequired;
				world.strengthDelta = Settings.magicPowerLastsTime;
				world.delayForStrength = ABILITY_COOLDOWN;
			}
			return true;
		}
		if (OverlapTester.pointInRectangle(world.superShipIcon, x, y) && settings.superShipLevel > 0) {
			Base base = null;
			// The super ship starts from the first own base in BaseArray order; with no own base,
			// nothing is spent.
			for (Base b : world.BaseArray) if (b.relationType == world.FRIENDLY_SIDE && base == null) base = b;
			// Unlike the other abilities, only the cooldown is checked here, not whether a
			// previous super ship is still active.
			if (base != null && world.mana >= Settings.zeppelinManaRequired && world.delayForSuperShip <= 0) {
				world.mana -= Settings.zeppelinManaRequired;
				world.delayForSuperShip = ABILITY_COOLDOWN;
				// Offsets by half the super ship's size, so it appears centred on the base.
				Vector2 pos = new Vector2(base.rectangle.x + base.rectangle.width / 2f - Ship.SUPER_SHIP_WIDTH / 2f, base.rectangle.y + base.rectangle.height / 2f - Ship.SUPER_SHIP_HEIGHT / 2f);
				world.ShipArray.add(new Ship(base, pos, true));
			}
			return true;
		}
		return false;
	}

	/**
	 * The meteor storm falls where the cloud was placed.
	 */
	void launchMeteor() {
		world.meteorChosen = false;
		world.mana -= Settings.meteorManaRequired;
		// The storm lasts as long as one play of the cloud animation: for example, 10 frames of
		// 0.1 s give 1 s.
		world.meteorDelta = Assets.cloudAnimation.frameDuration * Assets.cloudAnimation.keyFrames.length;
		world.delayForMeteor = ABILITY_COOLDOWN;
	}

	/**
	 * A match runs once both sides are loaded; the peer's commands and the server's state are
	 * applied, and only the server decides the end.
	 */
	void updateMatch(float delta) {
		// Nothing runs until both sides have reported that they are loaded.
		if (gameEnded || !Settings.loadedAndReadyToBegin) return;
		Message message = Settings.multiplayerMessage;
		if (message != null) {
			// The message is taken and cleared before it is applied, so each one is applied once.
			// If it ends the match, this frame stops there.
			Settings.multiplayerMessage = null;
			applyMessage(message);
			if (gameEnded) return;
		}
		// The room is gone: the peer left, which gives the match up as a surrender does.
		if (!SpaceWars.myRequestHandler.getMultiplayerGamePlaying()) {
			Settings.multiplayerEnemySurrended = true;
			endMatch(true);
			return;
		}
		if (!Settings.isServer && Settings.dataMessage != null) {
			// Only the client applies server state. processingDM is held true while it does so,
			// and the message is cleared afterwards.
			Settings.processingDM = true;
			applyDataMessage(Settings.dataMessage);
			Settings.dataMessage = null;
			Settings.processingDM = false;
		}
		world.update(delta);
		if (Settings.isServer) {
			deltaSinceDataMessage += delta;
			// The server's state goes out at most once per interval: with frames of 0.2 s, every
			// third frame (0.6 s).
			if (deltaSinceDataMessage >= DATA_MESSAGE_INTERVAL) {
				deltaSinceDataMessage = 0;
				sendDataMessage();
			}
			if (world.gameLost || world.gameWon) {
				Message end = new Message();
				end.gEnd = true;
				// servWon is computed from gameLost, so a world reporting both counts as a server
				// loss, as in checkGameEnd.
				end.servWon = !world.gameLost;
				SpaceWars.myRequestHandler.sendReliableMessage(end);
				endMatch(end.servWon);
			}
		}
	}

	Base baseById(int id) {
		for (Base base : world.BaseArray) if (base.id == id) return base;
		return null;
	}

	/**
	 * The peer's command, applied to the enemy side's fields that World.update handles.
	 */
	void applyMessage(Message message) {
		if (message.bAtckInf) {
			world.chosenEnemySideBaseArray.clear();
			// Ids of bases not found here are skipped; a missing attack target leaves
			// sendEnemySideShipsToBase null.
			for (byte id : message.bIdAr) {
				Base base = baseById(id);
				if (base != null) world.chosenEnemySideBaseArray.add(base);
			}
			world.sendEnemySideShipsToBase = baseById(message.bIdToAtck);
			world.procentToAttackEnemySide = message.prShAtck;
		}
		if (message.upB) {
			world.baseEnemySideChosenToUpgrade = baseById(message.bIdToUp);
			// The upgrade flag is set only when the base was found.
			world.upgradeEnemySideBase = world.baseEnemySideChosenToUpgrade != null;
		}
		// The server's end message is read inverted on the client, since the server's win is the
		// client's loss.
		if (message.gEnd && !Settings.isServer) endMatch(!message.servWon);
		if (message.surrender) {
			Settings.multiplayerEnemySurrended = true;
			endMatch(true);
		}
	}

	/**
	 * Own command, done here and sent to the peer.
	 */
	void sendAttack(Base target) {
		Message message = new Message();
		message.bAtckInf = true;
		// The ids follow the order of chosenBaseArray; the attack itself is run locally through
		// world.sendShipsToBase by touchUp.
		message.bIdAr = new byte[world.chosenBaseArray.size()];
		int i = 0;
		for (Base base : world.chosenBaseArray) message.bIdAr[i++] = base.id;
		message.bIdToAtck = target.id;
		message.prShAtck = SpaceWars.settings.procentOfShipsToAttack;
		SpaceWars.myRequestHandler.sendReliableMessage(message);
	}

	void sendUpgrade(Base base) {
		Message message = new Message();
		message.upB = true;
		message.bIdToUp = base.id;
		SpaceWars.myRequestHandler.sendReliableMessage(message);
	}

	/**
	 * The server's state: every base, every moving plane and every base's planes waiting to fly.
	 */
	public DM makeDataMessage() {
		DM dm = new DM();
		// The arrays are sized before filling; each index i describes the same base or plane
		// across all of them.
		dm.setBaseArraysSize(world.BaseArray.size());
		for (int i = 0; i < world.BaseArray.size(); i++) {
			Base base = world.BaseArray.get(i);
			dm.bI[i] = base.id;
			dm.bR[i] = base.relationType;
			// The capacity is rounded into a byte, which keeps only the low 8 bits, so a value
			// above 127 arrives negative.
			dm.bS[i] = (byte) Math.round(base.getCapacity());
		}
		ArrayList<Ship> moving = new ArrayList<Ship>();
		// Only ordinary planes flying to a base are sent; super ships and returning planes are
		// left out.
		for (Ship ship : world.ShipArray) if (!ship.isSuperShip && ship.state == Ship.MOVE_STATE && !ship.returnToBase && ship.destinationBase != null) moving.add(ship);
		dm.setShipMovingArraysSize(moving.size());
		for (int i = 0; i < moving.size(); i++) {
			Ship ship = moving.get(i);
			dm.MI[i] = ship.id;
			// Power is sent as a percentage: 7.5 of 10 is sent as 75.
			dm.MP[i] = (byte) Math.round(ship.power / ship.powerMax * 100);
			// 0 is sent when the plane has no base.
			dm.MBI[i] = ship.base != null ? ship.base.id : 0;
			dm.MR[i] = ship.relationType;
			dm.MDsBI[i] = ship.destinationBase.id;
			// Flight time is sent in ten-thousandths: 0.4567 becomes 4567, and the value must fit
			// in a short.
			dm.MT[i] = (short) Math.round(ship.time * 10000);
		}
		ArrayList<Base> waiting = new ArrayList<Base>();
		for (Base base : world.BaseArray) if (base.shipsWaitingToFly > 0 && base.baseToAttack != null) waiting.add(base);
		dm.setShipInBaseArraysSize(waiting.size());
		for (int i = 0; i < waiting.size(); i++) {
			Base base = waiting.get(i);
			dm.SI[i] = (short) base.shipsWaitingToFly;
			// Waiting planes always go out at full power, sent as 100.
			dm.SP[i] = 100;
			dm.SBI[i] = base.id;
			// The time left before take-off is sent in hundredths and never negative: 0.35 s left
			// is sent as 35.
			dm.SDl[i] = (byte) Math.round(Math.max(0, Base.DELAY_SHIPS_FLY - base.deltaForShipsFlyAway) * 100);
			dm.SDsBI[i] = base.baseToAttack.id;
		}
		return dm;
	}

	/**
	 * Cuts a serialized data message into the parts MainActivity reads: flag byte 1, the id and
	 * the total size as shorts written high byte first, the part number from 1, then at most
	 * Settings.dataMessagePartSize bytes.
	 */
	public static ArrayList<byte[]> dataMessageParts(byte[] data, short id) {
		ArrayList<byte[]> parts = new ArrayList<byte[]>();
		// The part count rounds up. For example, with a part size of 100, 250 bytes make 3 parts
		// (100, 100, 50), and exactly 200 make 2. Empty data still gives one part with no payload.
		int count = (data.length - 1) / Settings.dataMessagePartSize + 1;
		for (int part = 0; part < count; part++) {
			int from = part * Settings.dataMessagePartSize;
			int length = Math.min(Settings.dataMessagePartSize, data.length - from);
			// A 6-byte header comes before each payload.
			byte[] bytes = new byte[length + 6];
			bytes[0] = Settings.DATA_CHECK_MESSAGE;
			bytes[1] = (byte) (id >> 8);
			bytes[2] = (byte) id;
			bytes[3] = (byte) (part + 1);
			// The total length goes in two bytes, so only its low 16 bits are kept.
			bytes[4] = (byte) (data.length >> 8);
			bytes[5] = (byte) data.length;
			System.arraycopy(data, from, bytes, 6, length);
			parts.add(bytes);
		}
		return parts;
	}

	void sendDataMessage() {
		try {
			byte[] data = MainActivity.serialize(makeDataMessage());
			// The id is incremented once per message, so all of its parts share it.
			for (byte[] part : dataMessageParts(data, ++dataMessageIdSent)) SpaceWars.myRequestHandler.sendUnreliableMessage(part);
		} catch (IOException e) {
			SpaceWars.myRequestHandler.trackException(e);
		}
	}

	/**
	 * The client takes the server's state. A plane it already knows (by id, side and destination)
	 * is moved to where the server has it; one it doesn't is made, unless it died here a moment
	 * ago; one the server no longer has is gone.
	 */
	public void applyDataMessage(DM dm) {
		// A null array means the server sent no entries of that kind.
		for (int i = 0; dm.bI != null && i < dm.bI.length; i++) {
			Base base = baseById(dm.bI[i]);
			if (base == null) continue;
			base.relationType = dm.bR[i];
			base.setCapacity(dm.bS[i]);
		}
		// Ordinary planes are indexed by id so server entries can be matched to them.
		HashMap<Short, Ship> ships = new HashMap<Short, Ship>();
		for (Ship ship : world.ShipArray) if (!ship.isSuperShip) ships.put(ship.id, ship);
		HashSet<Short> onServer = new HashSet<Short>();
		for (int i = 0; dm.MI != null && i < dm.MI.length; i++) {
			onServer.add(dm.MI[i]);
			boolean killed = false;
			// A plane destroyed here recently is not revived from a server state that still lists
			// it.
			for (Ship dead : world.killedShipsArray) if (dead.id == dm.MI[i]) killed = true;
			Base destination = baseById(dm.MDsBI[i]);
			if (killed || destination == null) continue;
			Ship ship = ships.get(dm.MI[i]);
			// One known by this id with another side or destination is another plane.
			if (ship != null && !ship.returnToBase && (ship.relationType != dm.MR[i] || ship.destinationBase != destination)) {
				world.ShipArray.remove(ship);
				ship = null;
			}
			// A plane that is returning to base is not reused: a new one is built alongside it.
			// The new plane starts at its base's centre, or at the destination when the base is
			// unknown here.
			if (ship == null || ship.returnToBase) {
				Base from = baseById(dm.MBI[i]);
				Base start = from != null ? from : destination;
				ship = new Ship(new Vector2(start.rectangle.x + start.rectangle.width / 2, start.rectangle.y + start.rectangle.height / 2), dm.MR[i], destination);
				ship.id = dm.MI[i];
				ship.base = from;
				ship.startMoving(ship.P0, destination);
				world.ShipArray.add(ship);
			}
			// move(0) places the plane at the server's time without advancing it.
			ship.power = ship.powerMax * dm.MP[i] / 100f;
			ship.time = dm.MT[i] / 10000f;
			ship.move(0);
		}
		// Moving planes the server no longer lists are removed, except those created here within
		// Settings.RECENTLY milliseconds, which the server may not have seen yet.
		for (Iterator<Ship> it = world.ShipArray.iterator(); it.hasNext(); ) {
			Ship ship = it.next();
			if (!ship.isSuperShip && ship.state == Ship.MOVE_STATE && !ship.returnToBase && !onServer.contains(ship.id)
					&& System.currentTimeMillis() - ship.time_created > Settings.RECENTLY) it.remove();
		}
		// Every waiting count is cleared first, so bases absent from the message end up with none
		// waiting.
		for (Base base : world.BaseArray) base.shipsWaitingToFly = 0;
		for (int i = 0; dm.SBI != null && i < dm.SBI.length; i++) {
			Base base = baseById(dm.SBI[i]);
			Base target = baseById(dm.SDsBI[i]);
			if (base == null || target == null) continue;
			base.shipsWaitingToFly = dm.SI[i];
			base.baseToAttack = target;
			// Converts the time left back into elapsed delay: 20 hundredths left sets the elapsed
			// delay to DELAY_SHIPS_FLY - 0.2.
			base.deltaForShipsFlyAway = Base.DELAY_SHIPS_FLY - dm.SDl[i] / 100f;
		}
	}

	/**
	 * A match has ended: a win counts (daily and overall) with its achievements and scores, the
	 * match state is cleared, the room is left, and the multiplayer screen shows.
	 */
	void endMatch(boolean won) {
		gameEnded = true;
		gameWonShown = won;
		Settings settings = SpaceWars.settings;
		IActivityRequestHandler handler = SpaceWars.myRequestHandler;
		if (won) {
			Calendar now = Calendar.getInstance();
			// The daily count restarts when the day of year differs from the last win, compared by
			// day of year alone.
			if (settings.multiplayerVictoryDate == null || now.get(Calendar.DAY_OF_YEAR) != settings.multiplayerVictoryDate.get(Calendar.DAY_OF_YEAR)) {
				settings.multiplayerVictories = 0;
			}
			settings.multiplayerVictoryDate = now;
			settings.multiplayerVictories++;
			settings.multiplayerVictoriesOverall++;
			SpaceWars.saveSettings();
			int overall = settings.multiplayerVictoriesOverall, daily = settings.multiplayerVictories;
			// The thresholds are inclusive and are checked on every win, so an achievement already
			// reached is requested again.
			if (overall >= 1) handler.unlockAchievement1VictoryPvP();
			if (overall >= 10) handler.unlockAchievement10VictoryPvP();
			if (overall >= 25) handler.unlockAchievement25VictoryPvP();
			if (overall >= 100) handler.unlockAchievement100VictoryPvP();
			if (overall >= 250) handler.unlockAchievement250VictoryPvP();
			if (daily >= 1) handler.unlockAchievementPvPBeginner();
			if (daily >= 3) handler.unlockAchievementPvPPlayer();
			if (daily >= 5) handler.unlockAchievementPvPExperienced();
			if (daily >= 10) handler.unlockAchievementPvPMaster();
			if (daily >= 20) handler.unlockAchievementPvPChampion();
			handler.submitScorePvPDaily(daily);
			handler.submitScorePvPOverall(overall);
			SpaceWars.playVictorySound();
		} else {
			SpaceWars.playDefeatSound();
		}
		SpaceWars.showToast(won ? victoryStr : defeatStr);
		// The static match state is cleared before leaving the room, so the next level starts in
		// single play.
		Settings.isMultiplayer = false;
		Settings.isServer = false;
		Settings.loadedAndReadyToBegin = false;
		Settings.multiplayerMessage = null;
		Settings.dataMessage = null;
		Settings.dataMessageId = -1;
		Settings.multiplayerEnemySurrended = false;
		handler.leaveRoom();
		game.setScreen(((SpaceWars)game).multiplayerScreen);
	}

	/**
	 * Leaving a match gives it up to the peer.
	 */
	void surrender() {
		Message message = new Message();
		message.surrender = true;
		// The surrender goes out reliably, then the match ends here as a loss.
		SpaceWars.myRequestHandler.sendReliableMessage(message);
		endMatch(false);
	}

	public void setStrings() {
		if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH) {
			pauseStr = "Pause";
			victoryStr = "Victory!";
			defeatStr = "Defeat";
			hintAttackStr = "Drag from your base to another base to send your planes there";
			hintUpgradeStr = "Touch the arrow to upgrade the base";
			cloneStr = "Clone";
			colorStr = "Color";
			typeStr = "Type";
			editAllliancesStr = "Alliances";
		} else if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN) {
			pauseStr = "Пауза";
			victoryStr = "Победа!";
			defeatStr = "Поражение";
			hintAttackStr = "Проведите от своей базы к другой базе, чтобы отправить туда самолёты";
			hintUpgradeStr = "Нажмите на стрелку, чтобы улучшить базу";
			cloneStr = "Копия";
			colorStr = "Цвет";
			typeStr = "Тип";
			editAllliancesStr = "Союзы";
		}
	}

	/**
	 * Each hint is shown once ever: it is recorded as shown when it opens.
	 */
	public void createHint(int hintAbout) {
		if (hintAbout == HINT_ABOUT_ATTACK) {
			// The attack hint is anchored near the top centre, at (8, 8.5), with no arrow.
			hint = new Hint(8f, 8.5f, hintAbout);
			hint.string = hintAttackStr;
			hint.showArrow = false;
		} else {
			// This branch needs an upgrade mark on screen; render calls it only when
			// upgradeMarkShown() found one. The hint is anchored at the mark's bottom centre.
			Rectangle mark = upgradeMark(upgradeMarkShown());
			hint = new Hint(mark.x + mark.width / 2, mark.y, hintAbout);
			hint.string = hintUpgradeStr;
		}
		hint.rect.width = 5.375f;
		// The text is wrapped to the window width minus its side padding; the height is converted
		// from pixels to units and padded top and bottom.
		SpaceWars.glyphL.setText(font, hint.string, font.getColor(), (hint.rect.width - 2 * Hint.xPadding) * scale, Align.left, true);
		hint.rect.height = SpaceWars.glyphL.height / scale + 2 * Hint.yPadding;
		hint.angle = 0;
		hint.setHintWindowAndArrowPos();
		// Keeps the window between 0.1 and 15.9 units across: a 5.375-wide window at x = 12 moves
		// to 10.525.
		hint.rect.x = Math.max(0.1f, Math.min(hint.rect.x, 15.9f - hint.rect.width));
		hint.rect.y = Math.max(0.1f, hint.rect.y);
		HINT_MODE = true;
		// The hint is saved as shown when it opens, so closing it needs no further saving.
		SpaceWars.settings.hintsShownGameScreen.add(hintAbout);
		SpaceWars.saveSettings();
	}

	public void pauseGame() {
		// After the end, pausing is ignored, so the end window stays.
		if (!gameEnded) paused = true;
	}

	void backToMissions() {
		game.setScreen(((SpaceWars)game).missionScreen);
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height, true);
		// Shifts the camera so the 16 x 9 area is centred, as on the chapter screen.
		guiCam.position.sub((viewport.getWorldWidth() - 16 * scale) / 2.0f, (viewport.getWorldHeight() - 9 * scale) / 2.0f, 0);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
	}

	@Override
	public void show() {
		scale = SpaceWars.scale;
		font = ((SpaceWars)game).font;
		guiCam = new OrthographicCamera();
		viewport = new ExtendViewport(16 * scale, 9 * scale, 18 * scale, 12 * scale, guiCam);
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.input.setInputProcessor(inputProcessor);
		Gdx.input.setCatchBackKey(true);
		setStrings();
		SpaceWars.SetBannerVisibility(false);
		// restartLevel runs after setStrings, because the attack hint it may open takes its text
		// from hintAttackStr.
		restartLevel();
		SpaceWars.playMusic();
	}

	@Override
	public void hide() {
		SpaceWars.stopMusic();
	}

	@Override
	public void pause() {
		// The application pausing opens the pause window, unless the level has ended.
		pauseGame();
	}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}

	public class MyInputProcessor implements InputProcessor {

		/** Converts screen pixels to the 16 x 9 units, as WorldRenderer does. */
		Vector3 toUnits(int x, int y) {
			// Returns the shared touchPointTemp vector, which the next call overwrites.
			guiCam.unproject(touchPointTemp.set(x, y, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
			touchPointTemp.x /= scale;
			touchPointTemp.y /= scale;
			return touchPointTemp;
		}

		@Override
		public boolean keyDown(int keycode) {
			return false;
		}

		@Override
		public boolean keyUp(int keycode) {
			// In debug builds, the E key toggles the level editor while the level runs.
			if (BuildConfig.DEBUG && keycode == Input.Keys.E && !gameEnded) switchCreateMode();
			// In a running match, back surrenders; otherwise it toggles the pause window, which
			// also works after the end.
			if (keycode == Input.Keys.BACK && Settings.isMultiplayer && !gameEnded) surrender();
			else if (keycode == Input.Keys.BACK) {
				if (paused) paused = false;
				else pauseGame();
			}
			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			return false;
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			// Only the first finger is handled, in all three touch methods.
			if (pointer > 0) return false;
			Vector3 p = toUnits(screenX, screenY);
			// Any touch closes the hint and is consumed.
			if (HINT_MODE) {
				HINT_MODE = false;
				return true;
			}
			if (gameEnded || paused) {
				touchWindow(p.x, p.y);
				return true;
			}
			if (world.createModeOn) {
				touchEditor(p.x, p.y);
				return true;
			}
			if (OverlapTester.pointInRectangle(pauseButton, p.x, p.y)) {
				SpaceWars.playClickSound();
				pauseGame();
				return true;
			}
			if (OverlapTester.pointInRectangle(procentChooser, p.x, p.y)) {
				// The slot is counted from the top: y = 3.0 gives (3.55 - 3.0) / 0.85 = 0.65, so
				// slot 0 and 100%. The clamp keeps edge touches inside the array.
				int slot = (int) ((procentChooser.y + procentChooser.height - p.y) / (procentChooser.height / PROCENT_VALUES.length));
				SpaceWars.settings.procentOfShipsToAttack = PROCENT_VALUES[Math.max(0, Math.min(slot, PROCENT_VALUES.length - 1))];
				SpaceWars.saveSettings();
				SpaceWars.playClickSound();
				return true;
			}
			// Abilities are available only in single play.
			if (!Settings.isMultiplayer && touchAbility(p.x, p.y)) return true;
			// While the meteor is chosen, a touch moves the cloud and nothing under it is hit.
			if (world.meteorChosen) {
				world.stormCloud.setPos(new Vector2(p.x, p.y));
				return true;
			}
			for (Base base : world.BaseArray) {
				Rectangle mark = upgradeMark(base);
				// Upgrade marks use the same rectangles as the drawn marks. In a match, the
				// command is also sent to the peer.
				if (mark != null && OverlapTester.pointInRectangle(mark, p.x, p.y)) {
					world.baseChosenToUpgrade = base;
					world.upgradeBase = true;
					if (Settings.isMultiplayer) sendUpgrade(base);
					return true;
				}
			}
			for (Ship ship : world.ShipArray) {
				// An own super ship touched is chosen to be sent with the release.
				if (ship.isSuperShip && ship.relationType == world.FRIENDLY_SIDE && OverlapTester.pointInRectangle(ship.rectangle, p.x, p.y)) {
					world.chosenSuperShipArray.add(ship);
					world.touchedPos = new Vector2(p.x, p.y);
					return true;
				}
			}
			// Own bases take the widened hit box, so a touch slightly off a base still chooses it.
			Base base = baseAt(p.x, p.y, Settings.touchWideningTouchUp, true);
			if (base != null) {
				world.chosenBaseArray.add(base);
				world.touchedPos = new Vector2(p.x, p.y);
			}
			return true;
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			if (pointer > 0 || paused || gameEnded) return false;
			Vector3 p = toUnits(screenX, screenY);
			if (world.createModeOn) {
				// Only a base chosen by the touch that began this drag follows the finger.
				if (draggingBase && world.chosenBaseInCreateMode != null) world.chosenBaseInCreateMode.setPos(new Vector2(p.x, p.y));
				return true;
			}
			if (world.meteorChosen) {
				world.stormCloud.setPos(new Vector2(p.x, p.y));
				return true;
			}
			if (world.chosenBaseArray.isEmpty() && world.chosenSuperShipArray.isEmpty()) return false;
			world.touchedPos = new Vector2(p.x, p.y);
			// With multiple selection on, each own base the drag crosses joins the chosen bases.
			if (SpaceWars.settings.multipleSelectionEnabled && !world.chosenBaseArray.isEmpty()) {
				Base base = baseAt(p.x, p.y, Settings.touchWideningTouchDrag, true);
				if (base != null) world.chosenBaseArray.add(base);
			}
			return true;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			if (pointer > 0 || paused || gameEnded || world.createModeOn) return false;
			Vector3 p = toUnits(screenX, screenY);
			if (world.meteorChosen) {
				// Releasing over the meteor icon leaves the meteor chosen without launching it.
				if (!OverlapTester.pointInRectangle(world.meteorIcon, p.x, p.y)) {
					world.stormCloud.setPos(new Vector2(p.x, p.y));
					launchMeteor();
				}
				return true;
			}
			if (!world.chosenSuperShipArray.isEmpty()) {
				world.sendSuperShipsToLocation = new Vector2(p.x, p.y);
				world.touchedPos = null;
			}
			if (!world.chosenBaseArray.isEmpty()) {
				// The target may be any base, own or not, found with the widened hit box.
				Base target = baseAt(p.x, p.y, Settings.touchWideningTouchUp, false);
				if (target != null) {
					if (Settings.isMultiplayer) sendAttack(target);
					world.sendShipsToBase = target;
				} else {
					// Releasing away from every base drops the selection.
					world.chosenBaseArray.clear();
					world.touchedPos = null;
				}
			}
			return true;
		}

		/**
		 * The buttons of the pause window and of the victory and defeat window.
		 */
		void touchWindow(float x, float y) {
			// The buttons are tested in order. The missions button surrenders in a match and
			// returns to the missions otherwise.
			if (paused && OverlapTester.pointInRectangle(resumeButton, x, y)) {
				SpaceWars.playClickSound();
				paused = false;
			} else if (paused && OverlapTester.pointInRectangle(musicButton, x, y)) {
				SpaceWars.settings.musicOn = !SpaceWars.settings.musicOn;
				SpaceWars.saveSettings();
				if (SpaceWars.settings.musicOn) SpaceWars.playMusic();
				else SpaceWars.stopMusic();
			} else if (Settings.isMultiplayer && OverlapTester.pointInRectangle(missionsButton, x, y)) {
				SpaceWars.playClickSound();
				surrender();
			} else if (!Settings.isMultiplayer && OverlapTester.pointInRectangle(restartButton, x, y)) {
				SpaceWars.playClickSound();
				restartLevel();
			} else if (OverlapTester.pointInRectangle(missionsButton, x, y)) {
				SpaceWars.playClickSound();
				backToMissions();
			} else if (gameEnded && gameWonShown && !lastMissionOfPack && OverlapTester.pointInRectangle(nextButton, x, y)) {
				SpaceWars.playClickSound();
				SpaceWars.settings.levelSelected++;
				SpaceWars.settings.x2IsOn = false;
				SpaceWars.settings.suddenStrikeIsOn = false;
				SpaceWars.settings.suddenDeathIsOn = false;
				SpaceWars.settings.blindModeIsOn = false;
				restartLevel();
			}
		}

		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			return false;
		}

		@Override
		public boolean scrolled(float amountX, float amountY) {
			return false;
		}
	}
}
