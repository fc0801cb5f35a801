package com.galbelix.planewars2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.SnapshotArray;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The Android app as its own start builds it (MainActivity under Robolectric), with this class
 * playing the device's renderer thread: the backend's own onSurfaceChanged, then onDrawFrame per
 * frame, 16 ms apart, and touches dispatched to the game's view as a player's.
 */
class App {
	static final int WIDTH = 1280, HEIGHT = 720;

	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	final AndroidGraphics graphics;
	final GL10 gl10 = StandInGL.gl10();

	App() {
		// A new process: nothing of the game is loaded yet.
		SpaceWars.settings = null;
		SpaceWars.showedInterstitial = 0;
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.setGL20(StandInGL.gl20());
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
	}

	/** Starts the app and runs frames until the main menu shows. */
	static App startToMainMenu() {
		App app = new App();
		app.framesUntil(() -> app.screen() instanceof MainMenuScreen);
		app.frame();
		return app;
	}

	/** From the main menu through CAMPAIGN to the level packs, the intro closed. */
	ChapterScreen toChapterScreen() {
		tap(game().mainMenuScreen.stage, "CAMPAIGN");
		ChapterScreen chapters = game().chapterScreen;
		if (screen() != chapters) throw new AssertionError("not on the chapter screen: " + screen());
		if (chapters.HINT_MODE) tap(WIDTH / 2f, HEIGHT / 2f);
		return chapters;
	}

	/** From the main menu to a mission of a pack (both from 0), played in normal mode, the hint closed. */
	GameScreen toLevel(int pack, int mission) {
		tap(toChapterScreen().packs.get(pack));
		MissionScreen missions = game().missionScreen;
		tap(missions.levels.get(mission));
		while (screen() == missions) tap(missions.usualButton);
		GameScreen gameScreen = SpaceWars.gameScreen;
		if (screen() != gameScreen) throw new AssertionError("not playing: " + screen());
		if (gameScreen.HINT_MODE) tapUnits(8, 8.7f);
		return gameScreen;
	}

	/** Frames for this many seconds of play. */
	void play(float seconds) {
		frames((int) (seconds / 0.016f));
	}

	SpaceWars game() {
		return activity.spaceWars;
	}

	Screen screen() {
		return game().getScreen();
	}

	void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		graphics.onDrawFrame(gl10);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	/** Frames until the condition holds: at least 2000, and for 20 s if the game waits on another thread. */
	void framesUntil(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 20000;
		for (int i = 0; !condition.getAsBoolean() && (i < 2000 || System.currentTimeMillis() < deadline); i++) {
			frame();
			if (i >= 2000) Thread.yield();
		}
		if (!condition.getAsBoolean()) throw new AssertionError("not reached; screen is " + screen());
	}

	/** A finger down at screen pixels (x from the left, y from the top), one frame, and up again. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A tap on the middle of a rectangle of a screen's 16x9 layout (the screen is 16:9 too). */
	void tap(Rectangle r) {
		tapUnits(r.x + r.width / 2, r.y + r.height / 2);
	}

	void tapUnits(float x, float y) {
		touchUnits(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touchUnits(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A touch event at a point of the 16x9 layout. */
	void touchUnits(int action, float x, float y) {
		touch(action, x / 16f * WIDTH, HEIGHT - y / 9f * HEIGHT);
	}

	/** A finger down on one point of the 16x9 layout, moved to another, and up there. */
	void drag(float x0, float y0, float x1, float y1) {
		touchUnits(MotionEvent.ACTION_DOWN, x0, y0);
		frame();
		touchUnits(MotionEvent.ACTION_MOVE, x1, y1);
		frame();
		touchUnits(MotionEvent.ACTION_UP, x1, y1);
		frame();
	}

	/** A tap on the scene2d text button that shows this text. */
	void tap(Stage stage, String text) {
		for (Actor actor : stage.getRoot().getChildren()) {
			for (Actor child : actor instanceof Group ? ((Group) actor).getChildren() : new SnapshotArray<Actor>(new Actor[] {actor})) {
				if (child instanceof TextButton && text.contentEquals(((TextButton) child).getText())) {
					Vector2 middle = stage.stageToScreenCoordinates(child.localToStageCoordinates(new Vector2(child.getWidth() / 2, child.getHeight() / 2)));
					tap(middle.x, middle.y);
					return;
				}
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** A key pressed and let go on the game's view. */
	void key(int keyCode) {
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}
}
