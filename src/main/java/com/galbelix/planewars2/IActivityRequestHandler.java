/*
 * Declares the services that the shared game code asks of its host platform: ads, sharing,
 * sign-in, leaderboards and achievements, multiplayer room messaging and state, analytics, toasts,
 * saved settings and logging. Game code holds one implementation and calls it without knowing the
 * platform; Log, for example, forwards to log and logErr only when running on Android.
 */
package com.galbelix.planewars2;

public interface IActivityRequestHandler {
	
	public void showAdMob(boolean show);
	public void shareText(String str);

	public void submitScorePvPDaily(int score);
	public void submitScorePvPOverall(int score);
	public void startQuickGame();
	public void Login();
	public void LogOut();
	public void getLeaderboards();
	public boolean getSignedIn();
	public void unlockAchievementPvPPlayer();
	public void unlockAchievement1VictoryPvP();
	public void unlockAchievement10VictoryPvP();
	public void unlockAchievement25VictoryPvP();
	public void unlockAchievement100VictoryPvP();
	public void unlockAchievement250VictoryPvP();
	public void unlockAchievementPvPBeginner();
	public void unlockAchievementPvPExperienced();
	public void unlockAchievementPvPChampion();
	public void unlockAchievementPvPMaster();
	public void getAchievements();
	public boolean checkIfRuOrUa();
	
	public void showFullscreenAd();
	public boolean isOnline();
	/**
	 * Multiplayer sends come in reliable and unreliable forms, and the reliable form also takes an
	 * Object so a Serializable value such as Message can be passed directly.
	 */
	public void sendReliableMessage(byte[] msg);
	public void sendReliableMessage(Object msg);
	public void sendUnreliableMessage(byte[] msg);
	public void leaveRoom();
	public boolean getMultiplayerGamePlaying();
	public boolean getGamesClientConnected();
	public boolean getMultiplayerGameConnecting();
	
	public void trackScreen(String name);
	public void showLongToast(CharSequence text);
	/**
	 * The boolean chooses whether the save should also go online as well as locally.
	 */
	public void saveHardSettings(Settings set, boolean saveOnLine);
	public void loadHardSettings();
	public void showSavedGamesUI();
	public void saveAutomaticSettings();
	
	public void log(String msg, String tag);
	public void logErr(String msg, String tag);
	public void trackEvent(String category, String action, String label);
	public void trackException(Exception e);
}
