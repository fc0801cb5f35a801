/*
 * Runs the upgrade screen opened from the level packs. It covers buying, refusing, downgrading and
 * resetting upgrades against the star count, the hint for the chosen upgrade, the one-time
 * tell-friends reward with its share chooser, and closing the special-ability hint. toUpgrades
 * sets the star balance before the screen opens. SpaceWars.upgradeScreen is the same object each
 * time the screen reopens.
 */
package com.galbelix.planewars2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeScreenTest {

	/** The app started with these stars, on the upgrade screen opened from the level packs. */
	static UpgradeScreen toUpgrades(App app, int stars) {
		// Both the spendable and the overall stars are set, so the screen opens with that balance.
		SpaceWars.settings.starsCollected = stars;
		SpaceWars.settings.starsCollectedOverall = stars;
		app.tap(app.toChapterScreen().upgradeMenu);
		assertSame(SpaceWars.upgradeScreen, app.screen());
		return SpaceWars.upgradeScreen;
	}

	@Test
	public void buyWithStarsRefusedWithoutRefundAndResetAll() {
		App app = App.startToMainMenu();
		UpgradeScreen upgrades = toUpgrades(app, 3);
		// Buying the first level deducts this price, and downgrading gives all of it back, as the
		// later assertions show.
		int price = UpgradeScreen.getPriceForUpgrade(1);
		app.tap(upgrades.shipSpeedIcon);
		assertEquals(UpgradeScreen.ICON_SHIP_SPEED, upgrades.iconChosen);
		app.tap(upgrades.upgradeButton);
		assertEquals(1, SpaceWars.settings.shipSpeedLevel);
		assertEquals(3 - price, SpaceWars.settings.starsCollected);

		int left = SpaceWars.settings.starsCollected;
		// With no stars the upgrade is refused and the level stays at 1; the balance is restored
		// afterwards.
		SpaceWars.settings.starsCollected = 0;
		app.tap(upgrades.upgradeButton);
		assertEquals(1, SpaceWars.settings.shipSpeedLevel);
		SpaceWars.settings.starsCollected = left;

		app.tap(upgrades.downgradeButton);
		assertEquals(0, SpaceWars.settings.shipSpeedLevel);
		assertEquals(3, SpaceWars.settings.starsCollected);

		app.tap(upgrades.meteorIcon);
		app.tap(upgrades.upgradeButton);
		assertEquals(1, SpaceWars.settings.meteorLevel);
		// Reset takes the meteor level back to 0 and returns its stars.
		app.tap(upgrades.resetUpgradesButton);
		assertEquals(0, SpaceWars.settings.meteorLevel);
		assertEquals(3, SpaceWars.settings.starsCollected);
		// Reloading settings shows the refunded balance was saved.
		SpaceWars.loadSettings();
		assertEquals(3, SpaceWars.settings.starsCollected);
	}

	@Test
	public void theDescriptionShowsForTheChosenUpgrade() {
		App app = App.startToMainMenu();
		UpgradeScreen upgrades = toUpgrades(app, 0);
		app.tap(upgrades.manaPoolIcon);
		app.tap(upgrades.hintButton);
		assertTrue(SpaceWars.ToastText.startsWith(upgrades.manaPoolStr.toUpperCase()));
	}

	@Test
	public void tellingFriendsSharesAndGivesTwoStarsOnce() {
		App app = App.startToMainMenu();
		UpgradeScreen upgrades = toUpgrades(app, 10);
		// With 10 stars the tell-friends offer shows as soon as the screen opens.
		assertTrue(upgrades.showTellFriendsDialog);
		// The 2-star reward goes to both counters.
		app.tap(upgrades.tellFriendsButton);
		assertEquals(12, SpaceWars.settings.starsCollected);
		assertEquals(12, SpaceWars.settings.starsCollectedOverall);
		// The share chooser is checked only after a frame.
		app.frame();
		Intent share = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());

		app.tap(upgrades.backButton);
		app.tap(app.game().chapterScreen.upgradeMenu);
		// Reopening the screen no longer shows the offer.
		assertFalse(upgrades.showTellFriendsDialog);
	}

	@Test
	public void theSpecialAbilityHintClosesWithOk() {
		App app = App.startToMainMenu();
		UpgradeScreen upgrades = toUpgrades(app, 2);
		// One frame shows the special-ability hint with its OK button; tapping OK records the hint
		// as shown.
		app.frame();
		app.tap(upgrades.stage, "OK");
		assertTrue(SpaceWars.settings.hintsShownUpgradeScreen.contains(UpgradeScreen.HINT_ID_SPECIAL_ABILITY_ENABLE));
	}
}
