package com.galbelix.planewars2;

import com.android.billingclient.api.BillingClient;
import com.badlogic.gdx.Gdx;

import java.util.List;

/**
 * The PRO purchase through the store's billing client. The store answers on its own thread; the
 * answer is applied on the render thread.
 */
public class Purchaser {
	private static final String PRO_VERSION_ID = "pro_version";

	/** True from a purchase request until the store's answer is applied. */
	public static volatile boolean isProcessingPurchase = false;

	private static BillingClient store;

	/** Connects to the store and restores PRO if the store says it is owned. */
	public static void init() {
		if (store != null) return;
		store = new BillingClient();
		store.startConnection(new Runnable() {
			@Override
			public void run() {
				store.queryPurchases(new OwnedListener(false));
			}
		});
	}

	public static void requestPurchase(String productId) {
		isProcessingPurchase = true;
		store.launchPurchase(productId, new OwnedListener(true));
	}

	public static void requestPurchaseRestore() {
		isProcessingPurchase = true;
		store.queryPurchases(new OwnedListener(true));
	}

	public static String getPROVersionID() {
		return PRO_VERSION_ID;
	}

	public static void dispose() {
		if (store != null) store.endConnection();
		store = null;
	}

	private static class OwnedListener implements BillingClient.Listener {
		private final boolean toastIfNotPaid;

		OwnedListener(boolean toastIfNotPaid) {
			this.toastIfNotPaid = toastIfNotPaid;
		}

		@Override
		public void onResult(final int responseCode, final List<String> ownedProductIds) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					if (responseCode == BillingClient.OK && ownedProductIds.contains(PRO_VERSION_ID)) {
						SpaceWars.settings.isp = true;
						SpaceWars.saveSettings();
						SpaceWars.SetBannerVisibility(false);
					} else if (toastIfNotPaid) {
						SpaceWars.showToast(SpaceWars.settings.LANGUAGE == 1 ? "Покупка не завершена" : "The purchase was not completed");
					}
					isProcessingPurchase = false;
				}
			});
		}
	}
}
