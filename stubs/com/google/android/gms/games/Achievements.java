// Stand-in for Google Play Games' achievements: unlocked achievements are recorded for the
// signed-in player; the achievements screen is an intent that nothing here answers.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Achievements {
	public final Set<String> unlocked = Collections.synchronizedSet(new HashSet<String>());

	public void unlock(GoogleApiClient apiClient, String id) {
		if (apiClient.isConnected()) unlocked.add(id);
	}

	public Intent getAchievementsIntent(GoogleApiClient apiClient) {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}
}
