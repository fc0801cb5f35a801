// Stand-in for Google Analytics: one instance per process handing out trackers that record their
// hits locally; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) instance = new GoogleAnalytics();
		return instance;
	}

	public void reportActivityStart(Activity activity) {
		android.util.Log.d("Analytics", "activity start: " + activity.getClass().getSimpleName());
	}

	public void reportActivityStop(Activity activity) {
		android.util.Log.d("Analytics", "activity stop: " + activity.getClass().getSimpleName());
	}

	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
