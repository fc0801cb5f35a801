// Stand-in for Google Mobile Ads' banner view: a real, empty View; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		setMinimumHeight(adSize.height);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
		if (adListener != null) adListener.onAdLoaded();
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}
}
