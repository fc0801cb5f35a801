// Stand-in for Google Play Games' entry point: the players, achievements, leaderboards, saved games
// and real-time multiplayer stand-ins.
package com.google.android.gms.games;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.snapshot.Snapshots;

public class Games {
	public static final Players Players = new Players();
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Snapshots Snapshots = new Snapshots();
	public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();
}
