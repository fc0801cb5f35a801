/*
 * Owns the shared SpriteBatch, font, settings and the screen objects, switches between screens,
 * and draws two overlays on top of the active screen: a fading toast and a multiplayer-connection
 * indicator. Ads, achievements, multiplayer, cloud saves and tracking all go through the static
 * myRequestHandler, which the no-argument constructor fills with a handler that does nothing and
 * reports false. create() loads settings before it builds the batch and screens and shows the
 * splash screen, which later calls loadGraphics() to set scale, assets and font. Settings are
 * serialized to settings.ser or settingsBackup.ser through FileInputOutput. Banner and
 * interstitial ads are gated by elapsed time, a completed level and a star total.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Random;

public class SpaceWars extends Game {
	/**
	 * Kept here rather than in Game, which is why setScreen, getScreen, resize, render, pause and
	 * resume all override the base versions to use this field.
	 */
	private Screen screen;

	/**
	 * Class of the screen that was active before the current one; it stays null until setScreen
	 * replaces a non-null screen.
	 */
	private Class<?> prevScreenClass = null;
    
    /**
     * Static, like upgradeScreen, so code without a SpaceWars instance can reach it.
     */
    public static GameScreen gameScreen;
    public SettingScreen settingScreen;
    public ChapterScreen chapterScreen;
    public MissionScreen missionScreen;
    public static UpgradeScreen upgradeScreen;
    public CreditsScreen creditsScreen;
    public MainMenuScreen mainMenuScreen;
    public CloudSaveScreen cloudSaveScreen;
    public InAppScreen inAppScreen;
    public MultiplayerScreen multiplayerScreen;
    public SplashScreen splashScreen;
    
    public SpriteBatch batch;
    public BitmapFont font;
    
    /**
     * Running total of frame times in seconds, not a per-frame value; render uses it as the
     * animation clock for the multiplayer indicator.
     */
    public static float delta = 0;
    /**
     * Multiplier from world units to pixels, chosen by loadGraphics from the quality setting; it
     * is 0 until then.
     */
    public static float scale = 0;
    
  	/**
  	 * Created by setFont; while it is null, renderToast draws nothing.
  	 */
  	public static GlyphLayout glyphL;
  	
  	public static Settings settings;
  	/**
  	 * Set by loadSettings(String) when it had to fall back to a fresh Settings for any reason
  	 * other than a true first run.
  	 */
  	public static boolean couldntLoadSettings = false;

	public static IActivityRequestHandler myRequestHandler;
    
    /**
     * Interstitials requested in this run; 0 selects the time-since-startup rule in
     * ShowInterstitial, any higher count selects the time-since-last-ad rule.
     */
    public static int showedInterstitial = 0;
    public static long timeStartUp = 0;
    public static long timeShowedInterstitial = 0;
	
	/**
	 * Handshake with SplashScreen: it sets graphicsLoading so loading is requested once, and
	 * loadGraphics sets graphicsLoaded when done.
	 */
	public static boolean graphicsLoading = false;
    public static boolean graphicsLoaded = false;
        
    /**
     * Used when no platform handler is supplied: each void method is empty and each boolean method
     * returns false, so no ads show, sign-in reads as false and the multiplayer checks in render
     * never start a game.
     */
    public SpaceWars() {
		super();
		// The handler is static, so constructing another SpaceWars replaces it for all callers.
		myRequestHandler = new IActivityRequestHandler() {

			@Override
			public void Login() {}

			@Override
			public void LogOut() {}

			@Override
			public void showAdMob(boolean show) {}
			
			@Override
			public void showFullscreenAd() {}

			@Override
			public void getAchievements() {}

			@Override
			public void unlockAchievement1VictoryPvP() {}

			@Override
			public void unlockAchievement10VictoryPvP() {}

			@Override
			public void unlockAchievement100VictoryPvP() {}

			@Override
			public void unlockAchievement250VictoryPvP() {}

			@Override
			public void unlockAchievement25VictoryPvP() {}

			@Override
			public void getLeaderboards() {}

			@Override
			public void submitScorePvPOverall(int timeSpan) {}

			@Override
			public void submitScorePvPDaily(int timeSpan) {}

			@Override
			public void loadHardSettings() {}

			@Override
			public void saveHardSettings(Settings settings, boolean autosave) {}

			@Override
			public void showSavedGamesUI() {}

			@Override
			public void saveAutomaticSettings() {}

			@Override
			public boolean getSignedIn() {
				return false;
			}

			@Override
			public void shareText(String text) {}

			@Override
			public boolean getGamesClientConnected() {
				return false;
			}

			@Override
			public void unlockAchievementPvPBeginner() {}

			@Override
			public void unlockAchievementPvPExperienced() {}
			
			@Override
			public void unlockAchievementPvPChampion() {}
			
			@Override
			public void unlockAchievementPvPMaster() {}

			@Override
			public void unlockAchievementPvPPlayer() {}

			@Override
			public void startQuickGame() {}

			@Override
			public boolean getMultiplayerGamePlaying() {
				return false;
			}

			@Override
			public void leaveRoom() {}

			@Override
			public boolean getMultiplayerGameConnecting() {
				return false;
			}

			@Override
			public void sendReliableMessage(byte[] myByte) {}

			@Override
			public void sendUnreliableMessage(byte[] myByte) {}

			@Override
			public void sendReliableMessage(Object myObj) {}
			
			@Override
			public boolean isOnline() {
				return false;
			}
			
			@Override
			public void trackException(Exception ex) {}
			
			@Override
			public void trackScreen(String viewName) {}
			
			@Override
			public void trackEvent(String category, String action, String label) {}
			
			@Override
			public void log(String Log, String LogName) {}
			
			@Override
			public void logErr(String Log, String LogName) {}
			
			@Override
			public boolean checkIfRuOrUa() {
				return false;
			}
			
			@Override
			public void showLongToast(CharSequence text) {}
			
		};
	}
    
    public SpaceWars(IActivityRequestHandler requestHandler) {
    	super();
    	// Stored statically; every ad, tracking and multiplayer call in this class goes through
    	// it.
    	myRequestHandler = requestHandler;
    }
    
	@Override
	public void setScreen (Screen screen) {
		if (this.screen != null) {
			prevScreenClass = this.screen.getClass();
			this.screen.hide();
		}
		this.screen = screen;
		if (this.screen != null) {
			this.screen.show();
			// Sizing right after show gives the new screen the current window size without waiting
			// for a resize event.
			this.screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			myRequestHandler.trackScreen(this.screen.getClass().getSimpleName());
		}
	}
	
	@Override
	public void resize(int width, int height) {
		if (screen != null) screen.resize(width, height);
	}
	
	@Override
	public Screen getScreen() {
		return screen;
	}
	
	public Class<?> getPrevScreenClass() {
		return prevScreenClass;
	}
	
	@Override 
	public void create() {
		loadSettings();	
		// A deserialized Settings can carry null here; an empty set replaces it.
		if (settings.hintsShownGameScreen == null) {	
			settings.hintsShownGameScreen = new HashSet<Integer>();
		}
		
		// A capacity of 2000 sprites per flush; screens such as SplashScreen take this batch
		// through game.batch.
		batch = new SpriteBatch(2000);
		
		gameScreen = new GameScreen(this);
		settingScreen = new SettingScreen(this);
		chapterScreen = new ChapterScreen(this);
		missionScreen = new MissionScreen(this);
		upgradeScreen = new UpgradeScreen(this);
		creditsScreen = new CreditsScreen(this);
		mainMenuScreen = new MainMenuScreen(this);
		cloudSaveScreen = new CloudSaveScreen(this);
		inAppScreen = new InAppScreen(this);
		multiplayerScreen = new MultiplayerScreen(this);
		splashScreen = new SplashScreen(this); 	
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			setScreen(splashScreen);
		} else {
			setScreen(splashScreen);
		}
		// Ad timers count from here.
		timeStartUp = System.currentTimeMillis();	
		// Passing false skips every check and always hides the banner.
		SetBannerVisibility(false);
	}
	
	public static void ShowInterstitial() {
		ShowInterstitial(true, true);
	}
	
	/**
	 * Needs the level Settings.shAdAftLevId completed, a time gate and a star total. The first ad
	 * needs 180000 ms (3 minutes) since startup and later ones 420000 ms (7 minutes) since the
	 * previous ad; false arguments skip the time or star check. Example: a first call 200 s after
	 * startup shows an ad, and a call 300 s after that is refused because 300000 < 420000.
	 */
	public static void ShowInterstitial(boolean checkTimeFromStartup, boolean checkEnoughStars) {
		if (MissionScreen.checkLevelCompleted(Settings.shAdAftLevId) && 
			((showedInterstitial == 0 && (!checkTimeFromStartup || checkTimeFromStartup 
				&& (System.currentTimeMillis() - timeStartUp >= 180000.0f)
				))
			|| ((showedInterstitial > 0) && (!checkTimeFromStartup || checkTimeFromStartup 
				&& (System.currentTimeMillis() - timeShowedInterstitial >= 420000.0f)
)))
			&& (!checkEnoughStars || (checkEnoughStars && (settings != null) && (settings.starsCollectedOverall >= Settings.startCollectedOverallAdsThreshold)))) {
			myRequestHandler.showFullscreenAd();
			// The counter and timestamp change only when an ad is actually requested.
			showedInterstitial++;
			timeShowedInterstitial = System.currentTimeMillis();
		}
	}
	
	public static void SetBannerVisibility(boolean visibility) {
		SetBannerVisibility(visibility, true, true);
	}
	
	/**
	 * Showing needs the completed level, 60000 ms since startup and the star total, with no rule
	 * about earlier banners; hiding is unconditional.
	 */
	public static void SetBannerVisibility(boolean visibility, boolean checkTimeFromStartup, boolean checkEnoughStars) {
		if (visibility) {
			if (MissionScreen.checkLevelCompleted(Settings.shAdAftLevId) && (!checkTimeFromStartup || checkTimeFromStartup 
					&& (System.currentTimeMillis() - timeStartUp >= 60000L)
					) && (!checkEnoughStars || (checkEnoughStars && (settings != null) && (settings.starsCollectedOverall >= Settings.startCollectedOverallAdsThreshold)))) {
				
					myRequestHandler.showAdMob(true);

			}
		} else {
			myRequestHandler.showAdMob(false);
		}
	}
	
	/**
	 * Seconds left for the current toast; any value at or below 0 means no toast is drawn, and
	 * hideToast sets -1.
	 */
	public static float ToastTimeLeft = -1.0f;
	public static float ToastTimeWithFullAlphaDefault = 2.0f;
	public static float ToastTimeForFadeDefault = 1.0f;
	public static float ToastTimeWithFullAlpha;	
	public static float ToastTimeForFade;	
	public static String ToastText = null;
	public static float ToastPadding = 0.175f;
	public static float ToastDefaultY = 1.5f;

	public static void hideToast() {
		ToastTimeLeft = -1.0f;
	}
	
	public static void showToast(String text) {
		showToast(text, ToastTimeWithFullAlphaDefault, ToastTimeForFadeDefault);
	}
	
	public static void showToast(String text, float timeWithFullAlphaCustom) {
		showToast(text, timeWithFullAlphaCustom, ToastTimeForFadeDefault);
	}
	
	/**
	 * Total lifetime is the full-alpha time plus the fade time: the defaults 2 + 1 give 3 s,
	 * opaque for 2 s and then fading over the last 1 s. A null text is replaced by a marker
	 * string, so a toast is still visible.
	 */
	public static void showToast(String text, float timeWithFullAlphaCustom, float timeForFadeCustom) {
		ToastText = text;
		ToastTimeWithFullAlpha = timeWithFullAlphaCustom;
		ToastTimeForFade = timeForFadeCustom;
		ToastTimeLeft = ToastTimeWithFullAlpha + ToastTimeForFade;
		if (ToastText == null) {
			ToastText = "@error - ToastText == null";
		}
	}
	
	/**
	 * Called from render only while time is left; this frame's subtraction can take it to 0 or
	 * below, and then nothing is drawn.
	 */
	private void updateAndRenderToast() {
		float deltaTime = Gdx.graphics.getDeltaTime();
		ToastTimeLeft -= deltaTime;
		if (ToastTimeLeft > 0) renderToast();
	}
	
	private void renderToast() {
		float alphaToast = 1.0f;
		// Linear fade: with a fade time of 1.0 and 0.25 s left, alpha is 0.25. A fade time of 0
		// never passes this test while time is left, so there is no division by zero.
		if (ToastTimeLeft < ToastTimeForFade) {
			alphaToast = ToastTimeLeft / ToastTimeForFade;
		}
		if ((glyphL != null) && (ToastText != null) && (font != null)) {
			// Measures the text wrapped at 15.5 world units so the background box can be sized
			// around it.
			glyphL.setText(font, ToastText, Color.WHITE, 15.5f * scale, Align.left, true);
 			batch.begin();
 		    // The box is centred on x = 8 world units, with its bottom at ToastDefaultY, and
 		    // extends ToastPadding past the text on each side. Example: text 4 units wide gives a
 		    // box from 5.825 to 10.175.
 		    WorldRenderer.drawWithTransparency(batch, Assets.hintWindowGUI, (8.0f - glyphL.width / 2.0f / scale - ToastPadding) * scale, ToastDefaultY * scale, (glyphL.width / scale + 2.0f * ToastPadding) * scale, (glyphL.height / scale + 2.0f * ToastPadding) * scale, alphaToast);
 		    // The shared font's colour is set here for the fade and reset to white just after, so
 		    // later text is unaffected.
 		    font.setColor(new Color(1, 1, 1, alphaToast));
 		    // BitmapFont draws from the top of the text, so the top sits at ToastDefaultY +
 		    // padding + height, leaving the padding below the text.
 		    font.draw(batch, ToastText, (8.0f - glyphL.width / 2.0f / scale) * scale, (ToastDefaultY + ToastPadding + glyphL.height / scale) * scale, 15.5f * scale, Align.left, true);
 		    font.setColor(Color.WHITE);
 		    batch.end();
		}
	}
    
    @Override 
    public void render() { 
       	delta += Gdx.graphics.getDeltaTime();
       	if (getScreen() != null) getScreen().render(Gdx.graphics.getDeltaTime());
 		if (ToastTimeLeft > 0) updateAndRenderToast();
       	// Enters the waiting state the first time the handler reports connecting but not yet
       	// playing.
       	if (!Settings.waitingMultiplayerGameToStart && myRequestHandler.getMultiplayerGameConnecting() && (!myRequestHandler.getMultiplayerGamePlaying())) {
       		Settings.waitingMultiplayerGameToStart = true;
       	}
       	if (Settings.waitingMultiplayerGameToStart && (myRequestHandler.getMultiplayerGameConnecting() || myRequestHandler.getMultiplayerGamePlaying())) {
       		batch.begin();
       		// The batch alpha is halved for the indicator and restored after drawing, so later
       		// draws with this batch keep their alpha.
       		Color color = batch.getColor();
       		float oldAlpha = color.a;
       		color.a = 0.5f * oldAlpha;
       		batch.setColor(color);
     		// Centres a 9-unit-tall area in the main menu viewport's world height and puts the
     		// icon 0.6875 below its top; for a world height of 11 units this gives (11 - 9) / 2 +
     		// 9 - 0.6875 = 9.3125. It uses the main menu viewport whatever screen is active.
     		float yCoord = (mainMenuScreen.viewport.getWorldHeight() / scale - 9.0f) / 2 + 9.0f - 0.6875f;
       		batch.draw(Assets.upgradeAnimation.getKeyFrame(delta, true), 8.65625f * scale, yCoord * scale, 0.625f * scale, 0.625f * scale);
       		font.draw(batch, "M", 8.96875f * scale, (yCoord + 0.3125f) * scale);
       		color.a = oldAlpha;
          	batch.setColor(color);
          	batch.end();
       		// Once playing, the single-player modifiers are switched off and the multiplayer level
       		// is selected before the game screen starts, so that screen begins in multiplayer
       		// mode.
       		if (myRequestHandler.getMultiplayerGamePlaying()) {  	
       			settings.x2IsOn = false;          
       			settings.suddenStrikeIsOn = false;   
       			settings.suddenDeathIsOn = false;  
       			settings.blindModeIsOn = false;
       	        Settings.isMultiplayer = true;
       			settings.levelSelected = Settings.multiplayerLevelNumber;
       			Settings.waitingMultiplayerGameToStart = false;
       			Log.log("Connected to multiplayer");
       			// An exact class test: if GameScreen is already active, the level is restarted in
       			// place instead of going through hide and show.
       			if (getScreen().getClass() != GameScreen.class) {
       				setScreen(gameScreen);
       				Log.log("Set GameScreen for multiplayer game");
       			} else {
               		((GameScreen)getScreen()).restartLevel();
       				Log.log("Restart GameScreen for multiplayer game");
       			}
       		}
       	} else if (Settings.waitingMultiplayerGameToStart && !Settings.reconnectToMultiplayer) {
       			Log.log("Settings.waitingMultiplayerGameToStart = false");
       			Settings.waitingMultiplayerGameToStart = false;
       	} else if (Settings.reconnectToMultiplayer && myRequestHandler.getGamesClientConnected()) {
   			Log.log("Reconnect to multiplayer");
			multiplayerScreen.beginMultiplayerConnection();
			Settings.reconnectToMultiplayer = false;
   		}
    }
    
    @Override
    public void pause() {
    	if (Settings.waitingMultiplayerGameToStart) {
    		Log.log("SpaceWars pause() called - leaveRoom() called");
    		myRequestHandler.leaveRoom();
    	}
    	if (getScreen() != null) getScreen().pause();
    }
    
    @Override
    public void resume() {
    	if (Settings.waitingMultiplayerGameToStart) {
    		Log.log("Settings.reconnectToMultiplayer = true");
    		Settings.reconnectToMultiplayer = true;
    	}
    	if (getScreen() != null) getScreen().resume();
    }
    
    /**
     * Uploads the local settings as an automatic save only when the given settings have fewer
     * stars; with equal or more stars nothing happens. If either object is null, the error is
     * logged and shown as a toast, in Russian when that language is selected.
     */
    public void automaticCloudSaveDecide(Settings settingsLoad) {
    	if (settingsLoad != null & settings != null) {
    		if (settingsLoad.starsCollectedOverall < settings.starsCollectedOverall) {
    			myRequestHandler.saveHardSettings(settings, true); //automatic save
    		}
    	} else {
    		if (settingsLoad == null) Gdx.app.log("DEVLOG", "Error in automaticCloudSaveDecide(): settingsLoaded == null");
    		if (settings == null) Gdx.app.log("DEVLOG", "Error in automaticCloudSaveDecide(): settings == null");
    		String showText = "Error with automatic cloud save";
    		if (settings != null && settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN) {
    			showText = "Ошибка автоматического облачного сохранения";
    		}
    		showToast(showText);
    	}
    }
    
    public void loadGraphics() {	
       	// Any quality other than HD or 2K falls back to the SD scale.
       	if (settings.DEFINITION_QUALITY == Settings.QUALITY_HD) {
    		scale = Settings.SCREEN_SIZE_SCALE_HD;
    	} else if (settings.DEFINITION_QUALITY == Settings.QUALITY_2K) {
    		scale = Settings.SCREEN_SIZE_SCALE_2K;
    	} else {
    		scale = Settings.SCREEN_SIZE_SCALE_SD;
    	} 	
    	Assets.loadCommon();
    	setFont();
       	// Set last, after assets and font exist, because SplashScreen polls this flag to leave the
       	// splash screen.
       	graphicsLoaded = true;
	}
    
    public void setFont() {
		// The previous font, with the texture it owns, is disposed so this can be called again
		// after a quality change.
		if (font != null) font.dispose();
    	// Each quality loads its own font atlas: 32 px for HD, 64 px for 2K, 16 px for SD. HD and
    	// 2K always use linear filtering, while SD follows the FILTERING setting.
    	if (settings.DEFINITION_QUALITY == Settings.QUALITY_HD) {
		    Texture texture = new Texture(Gdx.files.internal("data/myriadProSemibold32_00.png"));
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			font = new BitmapFont(Gdx.files.internal("data/myriadProSemibold32.fnt"), new TextureRegion(texture), false);
    	} else if (settings.DEFINITION_QUALITY == Settings.QUALITY_2K) {
    		Texture texture = new Texture(Gdx.files.internal("data/myriadProSemibold64_00.png"));
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			font = new BitmapFont(Gdx.files.internal("data/myriadProSemibold64.fnt"), new TextureRegion(texture), false);
    	} else if (settings.DEFINITION_QUALITY == Settings.QUALITY_SD) {
    		Texture texture = new Texture(Gdx.files.internal("data/myriadProSemibold16_00.png"));
			// If FILTERING matches neither constant, the texture keeps the filter it was created
			// with.
			if (settings.FILTERING == Settings.FILTERING_NEAREST) {
		           texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		    } else if (settings.FILTERING == Settings.FILTERING_LINEAR) {
		           texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		    }
			font = new BitmapFont(Gdx.files.internal("data/myriadProSemibold16.fnt"), new TextureRegion(texture), false);
    	} 
    	// With this set, disposing the font also disposes the texture created above.
    	font.setOwnsTexture(true);
    	glyphL = new GlyphLayout();
    }
    
    public static void loadSettings() {
    	settings = null;
    	loadSettings("settings.ser");   	
 	}
 	
 	/**
 	 * Always writes the local file, and adds a cloud auto-save only when the player is signed in
 	 * and automatic cloud save is on.
 	 */
 	public static void saveSettings() {
		saveSettings("settings.ser");
		if (myRequestHandler.getSignedIn() && settings.automaticCloudSave_ON) {
			myRequestHandler.saveAutomaticSettings();
		}
	}
    
    public static void saveSettings(String fileName) {
    	// Writes the current static settings with an open, save and close sequence on one
    	// FileInputOutput.
    	FileInputOutput fileIO = new FileInputOutput(fileName);
    	fileIO.openFileForOutput();
		fileIO.saveSettings(settings);
		fileIO.closeFileForOutput();	
	}
    
    public static void loadSettingsFromBackup() {
    	settings = null;
    	loadSettings("settingsBackup.ser"); 	
 	}
    
    public static void saveSettingsToBackup() {
		saveSettings("settingsBackup.ser");
	}
    
    public static void loadSettings(String fileName) {
    	// Cleared first, so a failed read can't leave the previous settings in place.
    	settings = null;
    	boolean fileExists = Gdx.files.local(fileName).exists();
    	if (fileExists) {
    		FileInputOutput fileIO = new FileInputOutput(fileName);
        	fileIO.openFileForInput();
			settings = fileIO.loadSettings();
			fileIO.closeFileForInput();
    	}
    	couldntLoadSettings = false;
		// A fresh Settings with the flag cleared happens only on a true first run: the main file
		// is missing and no backup exists. Every other null result, such as an unreadable file, a
		// main file missing while a backup exists, or a missing backup, also gets a fresh Settings
		// but sets couldntLoadSettings.
		if (settings == null && !fileExists && (fileName.equals("settings.ser")) && (!Gdx.files.local("settingsBackup.ser").exists())) { 
	         settings = new Settings();
        } else if (settings == null) { 
  	         settings = new Settings();
  	         couldntLoadSettings = true;
  	    }
    	if (settings.hintsShownUpgradeScreen == null) {	
    		settings.hintsShownUpgradeScreen = new HashSet<Integer>();
    	}
 	}
    
    /**
     * Draws each queued entry and removes it, so the list is empty afterwards; the batch must
     * already be begun. Scale changes only when it differs from 1 by more than 0.01 and is then
     * reset to 1. Colour is compared by reference to Color.WHITE, so any other Color instance is
     * applied and afterwards reset to white.
     */
    public static void renderFonts(SpriteBatch batch, BitmapFont font, ArrayList<FontRender> fontRenderArray) {
 		ListIterator<FontRender> itFontRenderer = fontRenderArray.listIterator();
         while(itFontRenderer.hasNext()){
    	    FontRender fontRenderer = itFontRenderer.next();
        	if (Math.abs(fontRenderer.scale - 1.0f) > 0.01) font.getData().setScale(fontRenderer.scale);
       		if (fontRenderer.fontColor != Color.WHITE) font.setColor(fontRenderer.fontColor);
        	
        	if (fontRenderer.drawWrapped) {
            	font.draw(batch, fontRenderer.str, fontRenderer.pos.x, fontRenderer.pos.y, fontRenderer.wrapWidth, fontRenderer.alignment, true);
        	} else {
            	font.draw(batch, fontRenderer.str, fontRenderer.pos.x, fontRenderer.pos.y);
        	}

        	if (Math.abs(fontRenderer.scale - 1.0f) > 0.01) font.getData().setScale(1.0f);
        	if (fontRenderer.fontColor != Color.WHITE) font.setColor(Color.WHITE);
        	itFontRenderer.remove();
		}
    }
    
    public static void stopMusic() {
          // Exceptions are reported through trackException instead of being thrown.
          try {
        	  if (Assets.meaningOfWar.isPlaying()) Assets.meaningOfWar.stop();
        	  if (Assets.action.isPlaying()) Assets.action.stop();
          } catch (Exception exc) {
    		  myRequestHandler.trackException(exc);
    	  }
    }
    
    public static void playMusic() {
          try {
        	  // Starts a track only when music is on and neither track is already playing,
        	  // choosing between the two with equal chance; a null settings raises an exception
        	  // that the catch reports.
        	  if (settings.musicOn && !(Assets.meaningOfWar.isPlaying() || Assets.action.isPlaying())) {
             	Random rand = new Random();
             	boolean value = rand.nextBoolean();
             	if (value == true) {
             		Assets.meaningOfWar.play();
             	} else {
             		Assets.action.play();
             	}
              }
          } catch (Exception exc) {
        	  myRequestHandler.trackException(exc);
          }
    }
      
    public static void playClickSound() {
    	try {
    		// Plays only when sound is on; any exception, including one from null settings, is
    		// reported rather than thrown.
    		if (settings.soundOn) 
    			Assets.click.play(Settings.clickSoundVolume);   		
        	} catch (Exception exc) {
        		myRequestHandler.trackException(exc);
    	}
    }
    
    public static void playVictorySound() {
    	try {
    		if (settings.soundOn)
    			Assets.victory.play(Settings.victoryAndDefeatSoundsVolume);   		
        } catch (Exception exc) {
        	myRequestHandler.trackException(exc);
    	}
    }
    
    public static void playDefeatSound() {
    	try {
    		if (settings.soundOn)
    			Assets.defeat.play(Settings.victoryAndDefeatSoundsVolume);   		
        } catch (Exception exc) {
        	myRequestHandler.trackException(exc);
    	}
    }
    
	@Override 
	public void dispose() { 
		if (screen != null) screen.hide();
		if (settings != null) {
			saveSettingsToBackup();
			Log.log("Settings were saved to backup");
		}
		Assets.dispose();
		batch.dispose(); 
		if (font != null) font.dispose();
		
		gameScreen.dispose();
		mainMenuScreen.dispose();
		settingScreen.dispose();
	    chapterScreen.dispose(); 
	    missionScreen.dispose(); 
	    upgradeScreen.dispose(); 
	    creditsScreen.dispose(); 
	    cloudSaveScreen.dispose(); 
	    splashScreen.dispose();
	    multiplayerScreen.dispose();
	    inAppScreen.dispose();
        Purchaser.dispose();
    	Log.log("Game was disposed");
	}
}
