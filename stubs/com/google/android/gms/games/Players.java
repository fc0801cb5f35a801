// Stand-in for Google Play Games' players API: the signed-in local player's id.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
	public String getCurrentPlayerId(GoogleApiClient apiClient) {
		return apiClient.isConnected() ? GoogleApiClient.LOCAL_PLAYER_ID : null;
	}
}
