package com.galbelix.planewars2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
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
		return app;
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

	void framesUntil(BooleanSupplier condition) {
		for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) frame();
		if (!condition.getAsBoolean()) throw new AssertionError("not reached; screen is " + screen());
	}

	/** A finger down at screen pixels (x from the left, y from the top), one frame, and up again. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A tap on the point (x, y) of a screen's 16x9 layout, in layout units. */
	void tapUnits(float x, float y) {
		float scale = SpaceWars.scale;
		float worldWidth = Math.max(16 * scale, HEIGHT > 0 ? 16 * scale : 0);
		tap(x / 16f * WIDTH, HEIGHT - y / 9f * HEIGHT);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}
}
