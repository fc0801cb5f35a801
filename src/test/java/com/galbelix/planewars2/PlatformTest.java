/*
 * Checks what the activity does for the game: when the banner and interstitial ads appear, which
 * analytics hits reach the app tracker, and how in-game and Android toasts behave. Each test
 * starts the app to the main menu and reads results from the activity and from static SpaceWars
 * fields.
 */
package com.galbelix.planewars2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.badlogic.gdx.math.Rectangle;
import com.google.android.gms.ads.InterstitialAd;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What MainActivity does for the game: ads, analytics and toasts. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	/**
	 * Reads the activity's private interstitial field by reflection and returns how often that ad
	 * was shown.
	 */
	static int interstitialsShown(App app) throws Exception {
		java.lang.reflect.Field field = MainActivity.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		return ((InterstitialAd) field.get(app.activity)).getShownCount();
	}

	/** Back from the level packs to the main menu and into them again: the packs ask for both ads. */
	static void reopenLevelPacks(App app) {
		app.tap(app.game().chapterScreen.backButton);
		app.frame();
		app.toChapterScreen();
		app.frame();
	}

	@Test
	public void adsStayHiddenUntilLevel105AndTheirTimesThenShowButNeverWithPro() throws Exception {
		App app = App.startToMainMenu();
		app.toChapterScreen();
		app.frame();
		assertEquals(View.GONE, app.activity.adView.getVisibility());
		assertEquals(0, interstitialsShown(app));

		// A completed level 105 and the star threshold are not enough by themselves: both ads stay
		// hidden on reopening.
		Level level = new Level(105);
		level.isCompleted = true;
		SpaceWars.settings.levelList.add(level);
		SpaceWars.settings.starsCollectedOverall = Settings.startCollectedOverallAdsThreshold;
		reopenLevelPacks(app);
		assertEquals(View.GONE, app.activity.adView.getVisibility());
		assertEquals(0, interstitialsShown(app));

		// Moving the start-up time back by 200000 makes enough time seem to have passed, and now
		// the banner shows along with one interstitial.
		SpaceWars.timeStartUp -= 200000;
		reopenLevelPacks(app);
		assertEquals(View.VISIBLE, app.activity.adView.getVisibility());
		assertEquals(1, interstitialsShown(app));

		// With isp set, the banner stays gone and no second interstitial appears, even with the
		// last one moved 500000 back.
		SpaceWars.settings.isp = true;
		SpaceWars.SetBannerVisibility(false);
		SpaceWars.timeShowedInterstitial -= 500000;
		reopenLevelPacks(app);
		assertEquals(View.GONE, app.activity.adView.getVisibility());
		assertEquals(1, interstitialsShown(app));
	}

	@Test
	public void screenChangesEventsAndExceptionsAreTracked() {
		App app = App.startToMainMenu();
		app.tap(app.game().mainMenuScreen.stage, "CAMPAIGN");
		// With the click sound null, playClickSound throws a NullPointerException. It must be
		// caught and sent as an exception hit.
		Assets.click = null;
		SpaceWars.playClickSound();
		List<Map<String, String>> hits = app.activity.mTrackers.get(MainActivity.TrackerName.APP_TRACKER).hits;
		// Hits are maps of Measurement Protocol keys: &t is the hit type, &cd the screen name, &el
		// the event label and &exd the exception description.
		assertTrue(hits.stream().anyMatch(hit -> "screenview".equals(hit.get("&t")) && "MainMenuScreen".equals(hit.get("&cd"))));
		assertTrue(hits.stream().anyMatch(hit -> "screenview".equals(hit.get("&t")) && "ChapterScreen".equals(hit.get("&cd"))));
		assertTrue(hits.stream().anyMatch(hit -> "event".equals(hit.get("&t")) && "Play game".equals(hit.get("&el"))));
		assertTrue(hits.stream().anyMatch(hit -> "exception".equals(hit.get("&t")) && hit.get("&exd").startsWith("NullPointerException")));
	}

	@Test
	public void gameToastsFadeAndAndroidToastsShow() {
		App app = App.startToMainMenu();
		SpaceWars.showToast("hello");
		app.play(1.5f);
		// 1.5 s after showing, the toast still has time left, under 1.6 s. Another 1.6 s ends it.
		assertTrue(SpaceWars.ToastTimeLeft > 0 && SpaceWars.ToastTimeLeft < 1.6f);
		app.play(1.6f);
		assertTrue(SpaceWars.ToastTimeLeft <= 0);

		app.tap(app.game().mainMenuScreen.stage, "SETTINGS");
		Rectangle k2 = app.game().settingScreen.k2Button;
		// The settings screen's k2 button shows an Android toast through the activity, checked
		// with Robolectric's ShadowToast.
		app.tap(k2);
		app.frame();
		assertTrue(ShadowToast.showedToast("Please wait. This may take some seconds."));
	}
}
