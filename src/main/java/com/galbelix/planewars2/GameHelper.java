package com.galbelix.planewars2;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to the games services and out again over one API client, and tells the
 * listener how a sign-in went. A player who signed in is signed in again when the activity starts
 * anew, until he signs out.
 */
public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	private final Activity activity;
	private final int requestedClients;
	private GoogleApiClient apiClient;
	private GameHelperListener listener;
	private boolean debugLog;
	private boolean connectOnStart;

	public GameHelper(Activity activity, int clientsToUse) {
		this.activity = activity;
		this.requestedClients = clientsToUse;
	}

	public void enableDebugLog(boolean enabled) {
		debugLog = enabled;
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
		apiClient = new GoogleApiClient();
		debugLog("setup, clients " + requestedClients);
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		return apiClient != null && apiClient.isConnected();
	}

	public void onStart(Activity act) {
		if (connectOnStart) connect();
	}

	public void onStop() {
		if (apiClient != null) apiClient.disconnect();
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		debugLog("onActivityResult " + requestCode + " " + responseCode);
	}

	public void beginUserInitiatedSignIn() {
		connectOnStart = true;
		connect();
	}

	public void signOut() {
		connectOnStart = false;
		if (apiClient != null) apiClient.disconnect();
		debugLog("signed out");
	}

	private void connect() {
		if (apiClient == null) return;
		apiClient.connect();
		if (apiClient.isConnected()) {
			debugLog("signed in from " + activity.getClass().getSimpleName());
			listener.onSignInSucceeded();
		} else {
			listener.onSignInFailed();
		}
	}

	private void debugLog(String message) {
		if (debugLog) android.util.Log.d("GameHelper", message);
	}
}
