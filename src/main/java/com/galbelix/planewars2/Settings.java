/*
 * Holds game-wide tuning constants, screen geometry and multiplayer session state as statics, plus
 * the player's preferences, progress and upgrade levels as instance fields. The getters turn
 * upgrade levels into effective values. Several of them check the static isMultiplayer flag and
 * return base stats when it is set, so upgrades count only outside multiplayer. The constructor
 * picks the interface language from the default locale.
 */
package com.galbelix.planewars2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

public class Settings implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final float SCREEN_WIDTH = 16;
	/**
	 * Works out to 16 / 16 * 9 = 9 world units, so the base view is 16 by 9.
	 */
	public static final float SCREEN_HEIGHT = SCREEN_WIDTH / 16 * 9;	// screen proportions 16:9
	/**
	 * 16 * 1.125 = 18 units, the widest view allowed.
	 */
	public static final float SCREEN_WIDTH_MAX = SCREEN_WIDTH * 1.125f;
	public static final float SCREEN_HEIGHT_MAX = 12;

	public static final int QUALITY_HD = 0, QUALITY_SD = 1, QUALITY_2K = 2;

	public static final float SCREEN_SIZE_SCALE_HD = 80, SCREEN_SIZE_SCALE_SD = 40, SCREEN_SIZE_SCALE_2K = 160;
	public static final short EVENT_MESSAGE = 0, DATA_CHECK_MESSAGE = 1;
	
	// Types of supported Languages
	public static final int LANGUAGE_ENGLISH = 0, LANGUAGE_RUSSIAN = 1;
	
	public static float clickSoundVolume = 0.55f;
	public static float victoryAndDefeatSoundsVolume = 0.8f;
	
	public static float touchWideningTouchUp = 1.375f;
	/**
	 * Follows the touch-up value, giving 1.375 - 1 = 0.375.
	 */
	public static float touchWideningTouchDrag = touchWideningTouchUp - 1f;
	
	public static final float meteorManaRequired = 120, meteorDamageModifierPerLevel = 0.05f;
	public static final int maxMeteorLevel = 20;
	public static final float magicConstructionModifierPerLevel = 0.05f, magicConstructionLastsTime = 10, magicPowerModifierPerLevel = 0.05f, magicPowerLastsTime = 10, constructionSpeedManaRequired = 100, zeppelinManaRequired = 150;
	public static final int maxManaPoolLevel = 20, maxMagicConstructionSpeedBonusLevel = 20, maxMagicPowerBonusLevel = 20;
	public static final float shipGenerationSpeedModifierPerLevel = 0.02f, shipSpeedModifierPerLevel = 0.04f, shipDamageModifierPerLevel = 0.02f, shipDamageManaRequired = 100f;
	public static final float manaPoolModifierPerLevel = 0.05f, manaRegenerationModifierPerLevel = 0.05f;
	public static final float baseManaPool = 200f, baseManaRegeneration = 2f;
	public static final float baseMeteorDamage = 5f, baseMagicConstructionSpeedBonus = 1f, baseMagicPowerBonus = 0.5f;
	public static final float baseZeppelinPowerModifierComparedToUsualShip = 20f;
	public static final int maxShipSpeedLevel = 20, maxShipDamageLevel = 20, maxShipGenerationSpeedBonusLevel = 20, maxSuperShipLevel = 20;
	public static final float baseShipSpeed = 1.4f, baseShipDamage = 5f;
	
	// display level count
	public static final int[] levelCount = {10, 10, 10, 10, 10, 10, 10, 10};
	
	public static final float DELTA_FOR_SUDDEN_STRIKE = 20f;
	
	public static final int FILTERING_NEAREST = 0, FILTERING_LINEAR = 1;
	
	public static final int multiplayerVersion = 1;	
	public static final int multiplayerLevelTotal = 12;
	public static final int shAdAftLevId = 105, shPROButtonAftLevId = 104;
	
	/**
	 * A full part is the payload size plus 6, that is 1162 + 6 = 1168.
	 */
	public static final int dataMessagePartSize = 1162, dataMessageFullPartSize = dataMessagePartSize + 6;
	
	/**
	 * Static fields are never written by Java serialization, so this flag and the multiplayer
	 * state below last only for the running process.
	 */
	public static boolean loadedAndReadyToBegin = false;
	
	public static boolean multiplayerEnemySurrended = false;
	
	public static int startCollectedOverallAdsThreshold = 8;
	
	public static boolean processingDM = false;
	
	public static boolean reconnectToMultiplayer = false;
	
	public static int multiplayerLevelNumber;
	
	public static boolean isMultiplayer = false, isServer = false;
	
	public static boolean waitingMultiplayerGameToStart = false;
	
	public static int dataMessageId = -1;
	public static byte[] dataMessageByteArray;
	public static DM dataMessage;
	public static int dataMessagePartsReceived, dataMessageTotalPartsAmount, dataMessageTotalSize;
	
	public static Message multiplayerMessage;
	public static String ourMultiplayerName = new String();
	public static String enemyMultiplayerName = new String();
	
	public static int RECENTLY = 500;

	/**
	 * Instance fields from here on are the ones saved when a Settings object is serialized.
	 */
	public int multiplayerVictories = 0;
	public int multiplayerVictoriesOverall = 0;
	
	public Calendar multiplayerVictoryDate = Calendar.getInstance();
	
	public boolean isp = false;
	
	public boolean showFPS = false;

	public boolean multipleSelectionEnabled = true;
	
	public boolean parallaxOn = false;
	
	// sound settings
	public boolean musicOn = true, soundOn = true;
	public boolean blindModeIsOn = false, suddenDeathIsOn = false;
	public boolean suddenStrikeIsOn = false, x2IsOn = false;
	
	public boolean showIntro = true;
	
	public boolean showRateDialog = true, showedTellFriendsDialog = false, showMissionScreenUpgradeHint = true, showMissionScreenModeHint = true, showLikeDialog = true;
	
	/**
	 * Hint ids are kept in sets, so recording the same hint twice stores it once.
	 */
	public HashSet<Integer> hintsShownGameScreen = new HashSet<Integer>();
	public HashSet<Integer> hintsShownUpgradeScreen = new HashSet<Integer>();
	
	// visual settings
	public boolean CLOUDS_ON = true;
	public boolean SHADOWS_ON = true;
	public boolean automaticCloudSave_ON;
	
	// selected level
	public int levelSelected;

	// 0 - English; 1 - Russian
	public int LANGUAGE = LANGUAGE_ENGLISH;
	public int DEFINITION_QUALITY = QUALITY_HD;
	public int FILTERING = FILTERING_LINEAR;
	
	public float procentOfShipsToAttack = 0.75f;
	public ArrayList<Level> levelList = new ArrayList<Level>();
	
	public int starsCollected = 0;
	
	public int starsCollectedOverall = 0;
	
	public int meteorLevel, magicConstructionSpeedBonusLevel, magicPowerBonusLevel, manaPoolLevel, shipSpeedLevel, shipDamageLevel, shipGenerationSpeedBonusLevel, superShipLevel;
	
	/**
	 * Both the "ru" and "uk" locale languages select Russian; every other language keeps the
	 * English default.
	 */
	public Settings() {
		if (Locale.getDefault().getLanguage().equals("ru") || Locale.getDefault().getLanguage().equals("uk")) {
			LANGUAGE = LANGUAGE_RUSSIAN;
		}
	}
	
	public float getShipDamageBonus() {
		// Gives a fraction rather than a multiplier, e.g. level 10 gives 0.04 * 10 = 0.4.
		return shipDamageModifierPerLevel * shipDamageLevel;
	}
	
	public float getShipDamage() {
		// At ship damage level 10 a single-player ship deals 5 * (1 + 0.2) = 6; in multiplayer it
		// always deals the base 5.
		return !Settings.isMultiplayer ? baseShipDamage * (1 + getShipDamageBonus()) : baseShipDamage;
	}
	
	public float getShipSpeed() {
		// At speed level 10 a single-player ship moves at 1.4 * (1 + 0.4) = 1.96.
		return !Settings.isMultiplayer ? baseShipSpeed * (1 + getShipSpeedBonus()) : baseShipSpeed;
	}
	
	public float getShipSpeedBonus() {
		return shipSpeedModifierPerLevel * shipSpeedLevel;
	}
	
	public float getShipGenerationSpeedBonus() {
		// Returns 0 in multiplayer, so no generation bonus applies there.
		return !Settings.isMultiplayer ? shipGenerationSpeedBonusLevel * shipGenerationSpeedModifierPerLevel : 0;
	}
	
	public float getManaPool() {
		// At pool level 10 the pool is 200 * (1 + 0.5) = 300.
		return baseManaPool * (1 + manaPoolLevel * manaPoolModifierPerLevel);
	}
	
	public float getManaRegeneration() {
		// Regeneration also scales with manaPoolLevel, so pool level 10 gives 2 * 1.5 = 3.
		return baseManaRegeneration * (1 + manaPoolLevel * manaRegenerationModifierPerLevel);
	}
	
	public float getMeteorDamage() {
		// Levels 0 and 1 both give the base 5, because the modifier counts from level 1; level 11
		// gives 5 * (1 + 0.05 * 10) = 7.5.
		return meteorLevel != 0 ? baseMeteorDamage * (1 + meteorDamageModifierPerLevel * (meteorLevel - 1)) : baseMeteorDamage;
	}
	
	public float getMagicConstructionSpeedBonus() {
		// The bonus grows by addition rather than multiplication; level 20 gives 1 + 0.05 * 19 =
		// 1.95.
		return magicConstructionSpeedBonusLevel != 0 ? baseMagicConstructionSpeedBonus + (magicConstructionModifierPerLevel * (magicConstructionSpeedBonusLevel - 1)) : baseMagicConstructionSpeedBonus;
	}
	
	public float getMagicPowerBonus() {
		// Level 20 gives 0.5 + 0.05 * 19 = 1.45; levels 0 and 1 both give 0.5.
		return magicPowerBonusLevel != 0 ? baseMagicPowerBonus + (magicPowerModifierPerLevel * (magicPowerBonusLevel - 1)) : baseMagicPowerBonus;
	}
	
	public float getSuperShipDamage() {
		// Treats levels 0 and 1 alike by passing level - 1 but never below 0, so level 5 passes 4.
		return superShipLevel == 0 ? getSuperShipDamage(0) : getSuperShipDamage(superShipLevel - 1);
		}
	public float getSuperShipDamage(int level) { 
		// Builds on the current ship damage, so the multiplayer rule carries over; with damage 5
		// and level 4 the result is 5 * 20 * 1.4 = 140.
		return getShipDamage() * baseZeppelinPowerModifierComparedToUsualShip * (1 + 0.1f * level);
	}
}
