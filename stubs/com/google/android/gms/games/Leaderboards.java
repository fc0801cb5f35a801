// Stand-in for Google Play Games' leaderboards: each board keeps the best score submitted by the
// signed-in player; the leaderboards screen is an intent that nothing here answers.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
	public final Map<String, Long> bestScores = new HashMap<String, Long>();

	public synchronized void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
		if (!apiClient.isConnected()) return;
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best) bestScores.put(leaderboardId, score);
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}
}
