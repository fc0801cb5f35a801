// Stand-in for Google Play services' API client: a local player connects on request and
// disconnects again; no server is reached.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	public static final String LOCAL_PLAYER_ID = "local_player";
	public static final String LOCAL_PLAYER_NAME = "Player";

	private boolean connected;

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
