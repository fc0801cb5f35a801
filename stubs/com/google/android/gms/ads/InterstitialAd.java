// Stand-in for Google Mobile Ads' interstitial: no ad is fetched; a loaded placeholder is "shown"
// (counted, opened and closed at once), so the game's show-and-reload cycle runs.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener adListener;
	private boolean loaded;
	private int shownCount;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
		if (adListener != null) adListener.onAdLoaded();
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		shownCount++;
		if (adListener != null) {
			adListener.onAdOpened();
			adListener.onAdClosed();
		}
	}

	public int getShownCount() {
		return shownCount;
	}
}
