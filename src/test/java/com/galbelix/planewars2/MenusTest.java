/*
 * Walks the main menu, the settings and the credits screens from a fresh start. Main-menu buttons
 * are found by label within the menu stage, and other controls are tapped through their rectangles
 * or at world-unit points. Intents the activity starts are read back from the test activity. The
 * leave dialogs, the recovery choices for an unreadable or missing settings file, and the settings
 * toggles are all checked in memory and again after reloading the settings file.
 */
package com.galbelix.planewars2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu, settings and credits, from the app's own start. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * One frame lets a queued start happen first; each call consumes the next started intent, so
	 * successive calls see successive intents.
	 */
	static Intent startedIntent(App app) {
		app.frame();
		return shadowOf(app.activity).getNextStartedActivity();
	}

	static SettingScreen toSettings(App app) {
		app.tap(app.game().mainMenuScreen.stage, "SETTINGS");
		assertSame(app.game().settingScreen, app.screen());
		return app.game().settingScreen;
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		App app = App.startToMainMenu();
		app.tap(app.game().mainMenuScreen.stage, "CREDITS");
		assertSame(app.game().creditsScreen, app.screen());
		app.tap(app.game().creditsScreen.backButton);
		assertSame(app.game().mainMenuScreen, app.screen());
		app.frame();
		toSettings(app);
		app.tap(app.game().settingScreen.backButton);
		assertSame(app.game().mainMenuScreen, app.screen());
	}

	@Test
	public void exitAsksIfTheGameWasLikedAndYesThenRateOpensTheStore() {
		App app = App.startToMainMenu();
		MainMenuScreen menu = app.game().mainMenuScreen;
		// Back on the main menu first asks whether the game was liked, instead of finishing the
		// activity.
		app.key(KeyEvent.KEYCODE_BACK);
		assertTrue(menu.showLikeDialog);
		assertFalse(app.activity.isFinishing());
		// Yes leads to the rate dialog. Rate opens the app's store page, finishes the activity and
		// clears showLikeDialog so that the question isn't asked again.
		app.tap(menu.yesButton);
		assertTrue(menu.showRateDialog);
		app.frame();
		app.tap(menu.rateButton);
		app.frame();
		assertEquals("market://details?id=com.galbelix.planewars2", startedIntent(app).getData().toString());
		assertTrue(app.activity.isFinishing());
		assertFalse(SpaceWars.settings.showLikeDialog);
	}

	@Test
	public void noAndNotNowExit() {
		App app = App.startToMainMenu();
		MainMenuScreen menu = app.game().mainMenuScreen;
		app.tap(menu.stage, "EXIT");
		app.frame();
		// No also finishes the activity and clears showLikeDialog, and the reload shows it was
		// saved.
		app.tap(menu.noButton);
		app.frame();
		assertTrue(app.activity.isFinishing());
		assertFalse(SpaceWars.settings.showLikeDialog);
		SpaceWars.loadSettings();
		assertFalse(SpaceWars.settings.showLikeDialog);

		app = App.startToMainMenu();
		// The flag is set again so that the dialog shows in the second part. Not now finishes the
		// activity but leaves the flag set.
		SpaceWars.settings.showLikeDialog = true;
		menu = app.game().mainMenuScreen;
		app.key(KeyEvent.KEYCODE_BACK);
		app.tap(menu.yesButton);
		app.frame();
		app.tap(menu.rateNotNowButton);
		app.frame();
		assertTrue(app.activity.isFinishing());
		assertTrue(SpaceWars.settings.showLikeDialog);
	}

	@Test
	public void aTapOnTheExitDialogGoesToTheDialogAlone() {
		App app = App.startToMainMenu();
		MainMenuScreen menu = app.game().mainMenuScreen;
		app.tap(menu.stage, "EXIT");
		app.frame();
		app.tapUnits(8, 4.3f); // between Yes and No, over the hidden CAMPAIGN
		assertSame(menu, app.screen());
		assertTrue(menu.showLikeDialog);
		app.tap(menu.yesButton);
		assertTrue(menu.showRateDialog);
		app.tapUnits(8, 4.3f);
		assertSame(menu, app.screen());
		assertTrue(menu.showRateDialog);
	}

	@Test
	public void anUnreadableSettingsFileStartsToTheRecoveryChoices() {
		App.startToMainMenu();
		SpaceWars.settings.starsCollected = 9;
		SpaceWars.saveSettings();
		SpaceWars.saveSettingsToBackup();
		// The good bytes are kept so that half of them give a truncated file. Both a foreign text
		// and a truncated file must lead to the recovery choices.
		byte[] good = Gdx.files.local("settings.ser").readBytes();
		for (byte[] bad : new byte[][] {"not settings at all".getBytes(), java.util.Arrays.copyOf(good, good.length / 2)}) {
			Gdx.files.local("settings.ser").writeBytes(bad, false);
			App app = App.startToMainMenu();
			// couldntLoadSettings marks a start that found no readable settings and shows the
			// recovery choices instead of the menu.
			assertTrue(SpaceWars.couldntLoadSettings);
			app.tapUnits(8, 4.2f); // load the backup
			assertFalse(SpaceWars.couldntLoadSettings);
			assertEquals(9, SpaceWars.settings.starsCollected);
		}
	}

	@Test
	public void lostSettingsOfferTryAgainTheBackupOrANewGame() {
		App.startToMainMenu();
		SpaceWars.settings.starsCollected = 9;
		SpaceWars.saveSettings();
		SpaceWars.saveSettingsToBackup();
		// A missing file leads to the same recovery choices as an unreadable one.
		Gdx.files.local("settings.ser").delete();

		App app = App.startToMainMenu();
		assertTrue(SpaceWars.couldntLoadSettings);
		app.tapUnits(3.3f, 0.4f); // an empty spot, over the hidden menu buttons
		// The tap reaches no hidden menu button, so the leave dialog doesn't open.
		assertFalse(app.game().mainMenuScreen.showLikeDialog);
		app.tapUnits(8, 6.2f); // try again
		// Trying again still fails, because the file is still missing.
		assertTrue(SpaceWars.couldntLoadSettings);
		app.tapUnits(8, 4.2f); // load the backup
		assertFalse(SpaceWars.couldntLoadSettings);
		assertEquals(9, SpaceWars.settings.starsCollected);

		// This start again finds no readable settings, and a new game then starts with zero stars.
		app = App.startToMainMenu();
		assertTrue(SpaceWars.couldntLoadSettings);
		app.tapUnits(8, 2.2f); // a new game
		assertFalse(SpaceWars.couldntLoadSettings);
		assertEquals(0, SpaceWars.settings.starsCollected);
	}

	@Test
	public void languageIsSavedAndEveryScreenFollows() throws IllegalAccessException {
		App app = App.startToMainMenu();
		SettingScreen settings = toSettings(app);
		// The Russian button sets LANGUAGE to 1.
		app.tap(settings.russianButton);
		assertEquals(1, SpaceWars.settings.LANGUAGE);
		app.tap(settings.backButton);
		app.frame();
		// Glyphs are checked at HD, then again after the 2K switch at the new scale. From here on
		// the menu buttons are found by their Russian labels.
		assertEveryCharacterHasAGlyph(app, app.game().mainMenuScreen, settings);
		app.tap(app.game().mainMenuScreen.stage, "НАСТРОЙКИ");
		app.tap(settings.k2Button);
		assertEquals(160f, SpaceWars.scale, 0);
		app.tap(settings.backButton);
		app.frame();
		assertEveryCharacterHasAGlyph(app, app.game().mainMenuScreen, settings);
		app.tap(app.game().mainMenuScreen.stage, "КАМПАНИЯ");
		assertSame(app.game().chapterScreen, app.screen());
		assertEquals("Выберите набор уровней", app.game().chapterScreen.chooseLevelPackStr);
		SpaceWars.loadSettings();
		assertEquals(1, SpaceWars.settings.LANGUAGE);
	}

	/** Every character of the screens' strings has a glyph in the font loaded now. */
	static void assertEveryCharacterHasAGlyph(App app, Object... screens) throws IllegalAccessException {
		// For each screen, reads the String fields declared on its own class (inherited fields
		// aren't read). Each character from space upward must have a glyph in the current game
		// font, while control characters such as line breaks are skipped.
		for (Object screen : screens) {
			for (Field field : screen.getClass().getDeclaredFields()) {
				if (field.getType() != String.class) continue;
				field.setAccessible(true);
				String text = (String) field.get(screen);
				for (char c : text.toCharArray()) if (c >= ' ') assertNotNull(text + ": " + c, app.game().font.getData().getGlyph(c));
			}
		}
	}

	@Test
	public void toggleSettingsAreSavedAndTheClickSoundFollowsTheSoundSetting() {
		App app = App.startToMainMenu();
		SettingScreen settings = toSettings(app);
		AtomicInteger clicks = new AtomicInteger();
		// The click sound is replaced by a proxy that counts play calls and returns 0L for
		// long-returning methods and null for the others.
		Assets.click = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class}, (proxy, method, args) -> {
			if (method.getName().equals("play")) clicks.incrementAndGet();
			return method.getReturnType() == long.class ? 0L : null;
		});
		app.tap(settings.MusicOffButton);
		app.tap(settings.cloudsOffButton);
		app.tap(settings.shadowsOffButton);
		app.tap(settings.FPSOnButton);
		app.tap(settings.parallaxOnButton);
		// Each of the five toggles plays one click. Once sound is off, neither the Sound Off tap
		// nor the next toggle clicks, so the count stays at 5.
		assertEquals(5, clicks.get());
		app.tap(settings.SoundOffButton);
		app.tap(settings.cloudsOnButton);
		assertEquals(5, clicks.get());

		SpaceWars.loadSettings();
		Settings saved = SpaceWars.settings;
		assertFalse(saved.musicOn);
		assertFalse(saved.soundOn);
		// Clouds were turned off and then on again, so the saved value is on.
		assertTrue(saved.CLOUDS_ON);
		assertFalse(saved.SHADOWS_ON);
		assertTrue(saved.showFPS);
		assertTrue(saved.parallaxOn);
	}

	@Test
	public void smoothingSetsTheFilterOnEveryTextureAndMap() {
		App app = App.startToMainMenu();
		SettingScreen settings = toSettings(app);
		app.tap(settings.nearestFilteringButton);
		// FILTERING 0 means nearest and 1 means linear filtering.
		assertEquals(0, SpaceWars.settings.FILTERING);
		assertFilters(TextureFilter.Nearest);
		app.tap(settings.linearFilteringButton);
		assertFilters(TextureFilter.Linear);
		SpaceWars.loadSettings();
		assertEquals(1, SpaceWars.settings.FILTERING);
	}

	static void assertFilters(TextureFilter filter) {
		// The first texture of each atlas and the single textures are checked by their min filter,
		// and each map's tile sets by the mag filter of tile 1.
		for (Texture texture : new Texture[] {Assets.spaceWarsAtlas.getTextures().first(), Assets.spaceWarsGUIAtlas.getTextures().first(),
				Assets.spaceWarsCloudAtlas.getTextures().first(), Assets.missionScreenBg, Assets.mainMenuBackground, Assets.gPLusIcon}) {
			assertEquals(filter, texture.getMinFilter());
		}
		for (com.badlogic.gdx.maps.tiled.TiledMap map : Assets.mapBackgrounds) {
			for (TiledMapTileSet tiles : map.getTileSets()) assertEquals(filter, tiles.getTile(1).getTextureRegion().getTexture().getMagFilter());
		}
	}

	@Test
	public void cloudSaveSettingsOpenOnAndroid() {
		App app = App.startToMainMenu();
		SettingScreen settings = toSettings(app);
		app.tap(settings.cloudSaveButton);
		assertSame(app.game().cloudSaveScreen, app.screen());
		app.tap(app.game().cloudSaveScreen.backButton);
		assertSame(settings, app.screen());
	}

	@Test
	public void creditsLinksMoreGamesAndTheIntroAgain() {
		App app = App.startToMainMenu();
		app.tap(app.game().mainMenuScreen.stage, "CREDITS");
		CreditsScreen credits = app.game().creditsScreen;
		app.tap(credits.galbelixButton);
		assertEquals(Intent.ACTION_VIEW, startedIntent(app).getAction());
		// Each link starts an intent, and startedIntent consumes one per call, so every check sees
		// the intent from its own tap.
		app.tap(credits.vavikBicezorButton);
		assertEquals("mailto:alex@mail.example", startedIntent(app).getData().toString());
		app.tap(credits.eikosolButton);
		assertNotNull(startedIntent(app));
		app.tap(credits.moreOurGamesButton);
		assertEquals("market://search?q=pub:Bluefin", startedIntent(app).getData().toString());

		// showIntro is cleared first, so it is the button that turns the intro's hint back on when
		// the chapter screen opens.
		SpaceWars.settings.showIntro = false;
		app.tap(credits.showIntroButton);
		assertSame(app.game().chapterScreen, app.screen());
		assertTrue(app.game().chapterScreen.HINT_MODE);
	}
}
