// Stand-in for the app store's billing client (a reduced Play Billing client): it answers unpaid.
// A purchase is cancelled and a query of owned products finds nothing, unless a test's own call to
// setAnswersPaid makes it answer paid. Answers come on another thread, as the store's do.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
	public static final int OK = 0;
	public static final int USER_CANCELED = 1;

	public interface Listener {
		void onResult(int responseCode, List<String> ownedProductIds);
	}

	private static volatile boolean answersPaid = false;
	private static final List<String> owned = Collections.synchronizedList(new ArrayList<String>());

	/** For tests only: the store takes payments (and remembers what was bought) or refuses them. */
	public static void setAnswersPaid(boolean paid) {
		answersPaid = paid;
		if (!paid) owned.clear();
	}

	private boolean connected;

	public void startConnection(Runnable onReady) {
		connected = true;
		answer(onReady);
	}

	public void launchPurchase(final String productId, final Listener listener) {
		answer(new Runnable() {
			public void run() {
				if (connected && answersPaid) {
					if (!owned.contains(productId)) owned.add(productId);
					listener.onResult(OK, new ArrayList<String>(owned));
				} else {
					listener.onResult(USER_CANCELED, new ArrayList<String>());
				}
			}
		});
	}

	public void queryPurchases(final Listener listener) {
		answer(new Runnable() {
			public void run() {
				listener.onResult(OK, connected && answersPaid ? new ArrayList<String>(owned) : new ArrayList<String>());
			}
		});
	}

	public void endConnection() {
		connected = false;
	}

	private static void answer(Runnable answer) {
		new Thread(answer, "billing").start();
	}
}
