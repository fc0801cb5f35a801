// Stand-in for Google Play Games' status codes: the ones the game and the stand-ins use.
package com.google.android.gms.games;

public class GamesStatusCodes {
	public static final int STATUS_OK = 0;
	public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 2;
	public static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;
	public static final int STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE = 4002;
}
