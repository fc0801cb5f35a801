/*
 * Drives the chapter screen's level packs, starting from the main menu. The first pack opens its
 * missions directly, while pack 4 needs the pro flag settings.isp. Without that flag, a tap on
 * pack 4 leads to the in-app screen, whose buy button starts a purchase that
 * Purchaser.isProcessingPurchase tracks. BillingClient.setAnswersPaid decides whether a purchase
 * ends paid. The tests also cover the one-time intro hint and the way back from the upgrade
 * screen.
 */
package com.galbelix.planewars2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChapterScreenTest {

	@After
	public void storeAnswersUnpaidAgain() {
		BillingClient.setAnswersPaid(false);
	}

	@Test
	public void firstPackOpensItsTenMissions() {
		App app = App.startToMainMenu();
		ChapterScreen chapters = app.toChapterScreen();
		app.tap(chapters.packs.get(0));
		assertSame(app.game().missionScreen, app.screen());
		assertEquals(0, app.game().missionScreen.chapterSelected);
		assertEquals(10, app.game().missionScreen.levels.size());
	}

	@Test
	public void proPackWithoutProOpensThePurchaseThatEndsUnpaid() {
		App app = App.startToMainMenu();
		ChapterScreen chapters = app.toChapterScreen();
		app.tap(chapters.packs.get(4));
		InAppScreen inApp = app.game().inAppScreen;
		assertSame(inApp, app.screen());
		// The in-app screen shows why it opened through the shared toast text.
		assertEquals(inApp.levPackAvailOnlyWithPro, SpaceWars.ToastText);

		// A bare down touch and one frame, instead of a full tap, so the purchase can be seen
		// while it is still in progress.
		app.touchUnits(android.view.MotionEvent.ACTION_DOWN, inApp.buyButton.x + 0.1f, inApp.buyButton.y + 0.1f);
		app.frame();
		assertTrue(Purchaser.isProcessingPurchase);
		// The purchase ends over later frames. isp is then checked in memory and again after
		// reloading the settings file, so an unpaid purchase leaves nothing saved.
		app.framesUntil(() -> !Purchaser.isProcessingPurchase);
		assertFalse(SpaceWars.settings.isp);
		SpaceWars.loadSettings();
		assertFalse(SpaceWars.settings.isp);

		app.tap(inApp.backButton);
		assertSame(chapters, app.screen());
		// An unpaid pack stays locked: a second tap leads to the purchase screen again.
		app.tap(chapters.packs.get(4));
		assertSame(inApp, app.screen());
	}

	@Test
	public void paidPurchaseUnlocksTheProPacks() {
		// Set before the app starts, so every purchase in this test is answered as paid.
		BillingClient.setAnswersPaid(true);
		App app = App.startToMainMenu();
		ChapterScreen chapters = app.toChapterScreen();
		app.tap(chapters.packs.get(4));
		InAppScreen inApp = app.game().inAppScreen;
		app.tap(inApp.buyButton);
		app.framesUntil(() -> !Purchaser.isProcessingPurchase);
		assertTrue(SpaceWars.settings.isp);
		SpaceWars.loadSettings();
		assertTrue(SpaceWars.settings.isp);

		app.tap(inApp.backButton);
		app.tap(chapters.packs.get(4));
		assertSame(app.game().missionScreen, app.screen());
		assertEquals(4, app.game().missionScreen.chapterSelected);
	}

	@Test
	public void introShowsOnceAndNotAgainAfterARestart() {
		App app = App.startToMainMenu();
		app.tap(app.game().mainMenuScreen.stage, "CAMPAIGN");
		ChapterScreen chapters = app.game().chapterScreen;
		// On a first visit the chapter screen opens in hint mode. The first tap on a pack only
		// ends the hint, so the screen stays the same, and it clears settings.showIntro.
		assertTrue(chapters.HINT_MODE);
		app.tap(chapters.packs.get(0));
		assertSame(chapters, app.screen());
		assertFalse(chapters.HINT_MODE);
		assertFalse(SpaceWars.settings.showIntro);

		// The new start reads the cleared flag back, so the hint doesn't return.
		app = App.startToMainMenu();
		app.tap(app.game().mainMenuScreen.stage, "CAMPAIGN");
		assertFalse(app.game().chapterScreen.HINT_MODE);
	}

	@Test
	public void upgradeButtonOpensUpgradesWhoseBackReturnsHere() {
		App app = App.startToMainMenu();
		ChapterScreen chapters = app.toChapterScreen();
		app.tap(chapters.upgradeMenu);
		assertSame(SpaceWars.upgradeScreen, app.screen());
		app.tap(SpaceWars.upgradeScreen.backButton);
		assertSame(chapters, app.screen());
	}
}
