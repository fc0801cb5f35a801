/*
 * Hosts the libGDX game in a fullscreen layout with optional ads, and acts as the game's bridge to
 * the platform through IActivityRequestHandler: toasts, sharing, analytics, achievements,
 * leaderboards, cloud saves and real-time multiplayer. Sign-in goes through a GameHelper created
 * in onCreate and driven by onStart, onStop and onActivityResult. For multiplayer, startQuickGame
 * creates an auto-match room, and the room callbacks move it through createdRoom and currentRoom
 * while the mGameConnecting and mGamePlaying flags track progress. Once two players connect, a
 * handshake Message decides which side is server, and later messages are framed by a first flag
 * byte. Cloud saves pass through processSnapshot, which lets only one AsyncLoadTask run at a time
 * and applies its result on the UI thread.
 */
package com.galbelix.planewars2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends AndroidApplication implements IActivityRequestHandler, GameHelper.GameHelperListener, RoomUpdateListener, RealTimeMessageReceivedListener, RoomStatusUpdateListener
 {

	// Client used to sign in with Google APIs
    private GameHelper aHelper;
    /**
     * Bit flags that are OR-ed together to choose which API clients GameHelper connects.
     * CLIENT_SNAPSHOT is 8, so CLIENT_ALL works out to 1 | 2 | 8 = 11.
     */
    public static final int CLIENT_NONE = 0x00;
	public static final int CLIENT_GAMES = 0x01;
	public static final int CLIENT_PLUS = 0x02;
	public static final int CLIENT_SNAPSHOT=8;
	public static final int CLIENT_ALL = CLIENT_GAMES | CLIENT_PLUS | CLIENT_SNAPSHOT;
	// Requested clients: games, plus and snapshots.
	protected int mRequestedClients = CLIENT_ALL;
	protected AdView adView;
	/**
	 * shouldStartGame compares the number of connected participants against this value, so a match
	 * starts only when this player and one opponent are both in the room.
	 */
	static final int MIN_PLAYERS = 2;
	private String[] mAdditionalScopes;
	public static int GENERAL_TRACKER = 0;
	
	/**
	 * Sets the multiplayer state explicitly at construction. These values match what leaveRoom
	 * restores, so each new activity starts with no match in progress.
	 */
	public MainActivity()
	{
		  mGamePlaying=false;
		  mGameConnecting=false;
		  timeWaited=0;

	 }
	
		
   @Override
	protected void onStart() {
		super.onStart();
		// The tracker is fetched here, so trackEvent, trackScreen and trackException depend on
		// onStart having run before them.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		tracker = getTracker(TrackerName.APP_TRACKER);
		// aHelper is created in onCreate, which the activity lifecycle runs before onStart, so it
		// is never null here.
		aHelper.onStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		aHelper.onStop();
	}

    // Shows (1) or hides (0) the banner
    protected Handler handler=new Handler() 
    { public void handleMessage(android.os.Message msg) 
    {   if ((msg.what==0)&&(adView!=null)) adView.setVisibility(View.GONE);
        // Hiding the banner (what 0) always works. Showing it (what 1) is blocked once notShowAds
        // has been set by BannerAdmobListener.
        if ((msg.what==1)&&(adView!=null)&&(!notShowAds)) adView.setVisibility(View.VISIBLE);

    };
    };
    /**
     * Set to true after the user leaves the app through the banner. While it is true,
     * showAdMob(true) no longer makes the banner visible.
     */
    boolean notShowAds;
    
    private FullscreenAdmobListener fullscreenAdmobListener;
    private InterstitialAd interstitial;
    
	/**
	 * The libGDX listener whose view fills the layout. The automatic cloud-save flow also calls
	 * back into it with the settings it has read.
	 */
	SpaceWars spaceWars;
    
    @Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The handler is created on the main thread, so every runnable posted to it runs there.
		// Methods the game may call from its render thread use it for toasts, sign-in,
		// interstitials and starting snapshot tasks.
		uiThread = new Handler();
		context=this;
	
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		
		RelativeLayout layout = new RelativeLayout(this);
		// Window features must be requested before setContentView, which runs near the end of this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	 	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		// The ad views are built only when settings are absent or settings.isp is false. The same
		// condition is checked again after SpaceWars has been constructed before the banner is
		// added and the interstitial is loaded.
		if ((SpaceWars.settings==null)||(!SpaceWars.settings.isp))
		{
		adView=new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);
		AdListener bannerListener = new BannerAdmobListener();
		adView.setAdListener(bannerListener);
		}
		
		
		
		spaceWars=new SpaceWars(this);
		
		// The game view is added to the layout first, so the banner added afterwards draws above
		// it, pinned to the bottom-left corner.
		View gameView = initializeForView(spaceWars, cfg);
		
		layout.addView(gameView);
		
		if ((SpaceWars.settings==null)||(!SpaceWars.settings.isp))
		{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layout.addView(adView, params);	
		
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest2 = new AdRequest.Builder()
		.build();
		interstitial.loadAd(adRequest2);
		fullscreenAdmobListener = new FullscreenAdmobListener();
		interstitial.setAdListener(fullscreenAdmobListener);
		}
		    
		
		setContentView(layout);
		
		 // GameHelper connects the clients chosen by mRequestedClients. setup(this) registers this
		 // activity for onSignInSucceeded and onSignInFailed, and it must run before onStart calls
		 // aHelper.onStart.
		 aHelper = new GameHelper(this, mRequestedClients);
		 aHelper.enableDebugLog(true);
		
		 aHelper.setup(this);
		
	  }
    
   

    
    @Override
	public void showSavedGamesUI()
	{
		// The system save picker shows at most 5 saves, offers no button for creating a new save,
		// and lets the user delete saves.
		int maxNumberOfSavedGamesToShow = 5;
		
		boolean allowAddButton=false;
		boolean allowDelete=true;

		String seeMySavesSTR="My Saves";
		// The title falls back to the English text for any language other than Russian; the same
		// pattern is used for every localized string in this class.
		if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_ENGLISH) 
		{seeMySavesSTR="My Saves";}
		else if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN) 
		{seeMySavesSTR="Мои сохранения";}
		
		Intent savedGamesIntent =Games.Snapshots.getSelectSnapshotIntent(aHelper.getApiClient(),
        seeMySavesSTR, allowAddButton, allowDelete, maxNumberOfSavedGamesToShow);
        startActivityForResult(savedGamesIntent, RC_SAVED_GAMES);
	}
    
    
    /**
     * Request codes for startActivityForResult. Achievements and leaderboards use RC_UNUSED, so
     * their results reach the default branch of onActivityResult.
     */
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;
    private static final int RC_SAVED_GAMES = 9009;
    
   
    @Override
	public void onActivityResult(int request, int response, Intent data)
	{
    	
    	// Results from the saved-games picker are handled here and are not passed on to
    	// GameHelper. Every other request code, including sign-in resolution, goes to both super
    	// and GameHelper.
    	switch (request)
    	{
    	case RC_SAVED_GAMES:
    		if (data != null)
	        {
	            if (data.hasExtra(Snapshots.EXTRA_SNAPSHOT_METADATA))
	            {
	                // Load a snapshot.
	                SnapshotMetadata snapshotMetadata =
	                        data.getParcelableExtra(Snapshots.EXTRA_SNAPSHOT_METADATA);
	               
	               // Picking an existing save starts a load through processSnapshot, which always
	               // opens the save named mCurrentSaveName.
	               loadHardSettings();
	               
	                
	            }

	            else if (data.hasExtra(Snapshots.EXTRA_SNAPSHOT_NEW))
	            {
	           
	            }

	        }
    	break;
    	default:
		super.onActivityResult(request, response, data);
		aHelper.onActivityResult(request, response, data);
    	
    	}

		
				
	}
    
        
	
	/**
	 * The single cloud save slot: every AsyncLoadTask opens a snapshot by this name.
	 */
	final static String mCurrentSaveName = "saveGame";

    	
    /**
     * Actions for processSnapshot and AsyncLoadTask. LOAD_HARD and WRITE_AUTOMATIC read the
     * existing save without creating it; WRITE_HARD creates the save if needed and writes it.
     */
    final static int REQUIRED_WRITE_HARD=1;
    final static int REQUIRED_WRITE_AUTOMATIC=2;
	final static int REQUIRED_LOAD_HARD=3;
    
	@Override
	public void loadHardSettings()
	{
		android.util.Log.d("GAMELOG", "loadHardSettings()");
		processSnapshot(REQUIRED_LOAD_HARD, null, false);
	}
	
	@Override
	public void saveHardSettings(Settings settings, boolean isForAutosave)
	{
		android.util.Log.d("GAMELOG", "saveHardSettings()");
		processSnapshot(REQUIRED_WRITE_HARD, settings, isForAutosave);
	}
	
	@Override
	public void saveAutomaticSettings()
	{
		android.util.Log.d("GAMELOG", "saveAutomaticSettings()");
		// Despite its name, this reads the cloud save. The task then passes what it read, or fresh
		// Settings, to spaceWars.automaticCloudSaveDecide.
		processSnapshot(REQUIRED_WRITE_AUTOMATIC, null, true);
	}
   
    @SuppressWarnings("deprecation")
	@Override
    public void showLongToast(final CharSequence toastMessage)
    {uiThread.post(new Runnable() {
	public void run() 
	{
	// Toasts must be created on the UI thread, which is why the call is posted through uiThread
	// instead of running on the caller's thread.
	Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_LONG).show();
	}
	});
    }
    
   
    
    @Override
	public void showAdMob(boolean show)
	{
    	// A hide request is always sent. A show request is sent only when settings.isp is false;
    	// for example, isp true with show true sends nothing.
    	if ((!SpaceWars.settings.isp)||(!show))
		handler.sendEmptyMessage((show) ? 1 : 0);
	}
	
	
	public void openURI(String URI)
	{
		Uri uri = Uri.parse(URI);
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	
	@Override
	public void showFullscreenAd()
	{
		
		// interstitial is null when ads were skipped in onCreate. isLoaded is false until a load
		// has finished, so in both cases the call only logs.
		if (!SpaceWars.settings.isp){
			
		 uiThread.post(new Runnable() 
			 {
			    public void run() 
			    {	
			    	 if (interstitial!=null&&interstitial.isLoaded()) 
							 interstitial.show();
					 else android.util.Log.d("GAMELOG", "Show interstitial error = (interstitial == null || !interstitial.isLoaded())");
			    }
			});
	}

	}
	
	
	@Override
	public boolean checkIfRuOrUa()
	{
		android.util.Log.d("GAMELOG", Locale.getDefault().getLanguage());
		
		// Compares against the ISO 639 language codes, so any Russian or Ukrainian locale returns
		// true whatever its country.
		return (Locale.getDefault().getLanguage().equals("ru"))||(Locale.getDefault().getLanguage().equals("uk"));
	}
	
	@Override
	public void shareText(String message)
	{
		Intent share=new Intent("android.intent.action.SEND");
		share.setType("text/plain");
		share.putExtra("android.intent.extra.TEXT", message);
		// The chooser title stays null for languages other than English and Russian.
		String socialNetworkStr=null;
		if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_ENGLISH) 
			{socialNetworkStr="Choose social network";}
		else if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN) 
			{socialNetworkStr="Выберите способ";}
		startActivity(Intent.createChooser(share, socialNetworkStr));
	}
	
	
	@Override
    public void onSignInFailed() 
	{
        android.util.Log.d("GAMELOG", "sign in failed");
	}

	@Override
    public void onSignInSucceeded()
	{
		android.util.Log.d("GAMELOG", "sign in succeeded");
	}
	
/**
 * Logs two counts: the participants connected to the room, then every participant listed in it
 * whether connected or not.
 */
public void logParticipantCount(Room room)
{
	int participantCount=0;
	for (Participant p : room.getParticipants()) 
	{
		if (p.isConnectedToRoom()) participantCount++;
    }
	
	android.util.Log.d("GAMELOG", "logParticipantCount---------");
	android.util.Log.d("GAMELOG", "Participant count connected = "+participantCount);
	
	participantCount=0;
	for (Participant p : room.getParticipants()) 
	{
		participantCount++;
    }
android.util.Log.d("GAMELOG", "Participants in room = "+participantCount);

}
	
	@Override
	public void Login() {
		try {
			// Sign-in may open activities and dialogs, so it is posted to the UI thread. The catch
			// covers only the post itself; errors inside run happen later, on that thread.
			uiThread.post(new Runnable() {
			    public void run() {
			    	android.util.Log.d("GAMELOG", "Login called");
		            aHelper.beginUserInitiatedSignIn();
			    }
			});
		}
		catch (Exception ex) {
			Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void LogOut() {
		try {
			uiThread.post(new Runnable() {
			    public void run() {
			    	android.util.Log.d("GAMELOG", "LogOut called");
			    	aHelper.signOut();
			    }
			});
		}
		catch (Exception ex) {
			Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
		}
	}
	

	@Override
	public boolean getSignedIn()
	{
		return aHelper.isSignedIn();
	}
	    
    

	// Ids of the games service's achievements and leaderboards.
	static final String ACHIEVEMENT_PVP_BEGINNER = "pvp_beginner", ACHIEVEMENT_PVP_PLAYER = "pvp_player",
			ACHIEVEMENT_PVP_EXPERIENCED = "pvp_experienced", ACHIEVEMENT_PVP_MASTER = "pvp_master", ACHIEVEMENT_PVP_CHAMPION = "pvp_champion",
			ACHIEVEMENT_1_VICTORY_PVP = "pvp_victories_1", ACHIEVEMENT_10_VICTORIES_PVP = "pvp_victories_10", ACHIEVEMENT_25_VICTORIES_PVP = "pvp_victories_25",
			ACHIEVEMENT_100_VICTORIES_PVP = "pvp_victories_100", ACHIEVEMENT_250_VICTORIES_PVP = "pvp_victories_250";
	/**
	 * Leaderboard ids used by the score submitters below; like the achievement ids, they must
	 * match the ids the games service knows.
	 */
	static final String LEADERBOARD_PVP_DAILY = "pvp_daily", LEADERBOARD_PVP_OVERALL = "pvp_overall";

    @Override
    public void unlockAchievementPvPChampion()
   {
		// Each unlock method sends one fixed achievement id through the helper's API client.
		Games.Achievements.unlock(aHelper.getApiClient(), ACHIEVEMENT_PVP_CHAMPION);
   }
    
    @Override
	public void unlockAchievementPvPMaster()
	{
		Games.Achievements.unlock(aHelper.getApiClient(), ACHIEVEMENT_PVP_MASTER);
	}
	
	
	@Override
	public void unlockAchievementPvPExperienced()
	{
		Games.Achievements.unlock(aHelper.getApiClient(), ACHIEVEMENT_PVP_EXPERIENCED);
	}
	
	@Override
	public void unlockAchievementPvPPlayer()
	{
		Games.Achievements.unlock(aHelper.getApiClient(), ACHIEVEMENT_PVP_PLAYER);
	}
	
	@Override
	public void unlockAchievementPvPBeginner()
	{
		Games.Achievements.unlock(aHelper.getApiClient(), ACHIEVEMENT_PVP_BEGINNER);
	}
	
	@Override
   public void unlockAchievement1VictoryPvP()
    {
		Games.Achievements.unlock(aHelper.getApiClient(), ACHIEVEMENT_1_VICTORY_PVP);
    }
    
	@Override
    public void unlockAchievement10VictoryPvP()
    {
		Games.Achievements.unlock(aHelper.getApiClient(), ACHIEVEMENT_10_VICTORIES_PVP);
    }
    
	@Override
    public void unlockAchievement25VictoryPvP()
    {
		Games.Achievements.unlock(aHelper.getApiClient(), ACHIEVEMENT_25_VICTORIES_PVP);
    }
    
	@Override
    public void unlockAchievement100VictoryPvP()
    {
		Games.Achievements.unlock(aHelper.getApiClient(), ACHIEVEMENT_100_VICTORIES_PVP);
    }
    
	@Override
    public void unlockAchievement250VictoryPvP()
    {
		Games.Achievements.unlock(aHelper.getApiClient(), ACHIEVEMENT_250_VICTORIES_PVP);
    }
    
	@Override
	public void getAchievements()
	    {
		// The result of this screen comes back as RC_UNUSED and falls through to GameHelper in
		// onActivityResult.
		startActivityForResult(Games.Achievements.getAchievementsIntent(aHelper.getApiClient()), RC_UNUSED);
	    }
    
    @Override
	public void submitScorePvPOverall(int score)
    {
		// Submits the raw score to the overall board; the daily method below sends the same value
		// to the daily board.
		Games.Leaderboards.submitScore(aHelper.getApiClient(), LEADERBOARD_PVP_OVERALL, score);
    }

   	@Override
	public void submitScorePvPDaily(int score)
   	{
		Games.Leaderboards.submitScore(aHelper.getApiClient(), LEADERBOARD_PVP_DAILY, score);
   	}
   	
	@Override
   public void getLeaderboards()
   {
		startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(aHelper.getApiClient()), RC_UNUSED);
	}
    
    /**
     * Set in onRoomCreated. onPeersConnected subtracts it from the current time to get timeWaited.
     */
    long timeCreatedRoom;
    /**
     * Milliseconds from room creation until two players were connected. The handshake exchanges
     * this value, and the side with the larger value becomes server.
     */
    long timeWaited;
    
    /**
     * The room from onRoomCreated, held until the game starts so that leaveRoom can still leave it
     * if matching is cancelled or fails.
     */
    Room createdRoom;
    
    /**
     * When true, onLeftRoom starts a new quick game once the current room has been left.
     */
    boolean restartQuickGame;
    
    @Override
	public void startQuickGame()
    {
    	android.util.Log.d("GAMELOG", "startQuickGame");
    	
    	// When still in a room, the room is left first and onLeftRoom starts the new game. This
    	// avoids two rooms existing at once.
    	if (currentRoom==null)
    	{
     
         // auto-match criteria to invite one random automatch opponent.
         Bundle autoMatchCriteria =  RoomConfig.createAutoMatchCriteria(1, 1, 0);
        
         // build the room config:
         RoomConfig.Builder roomConfigBuilder = makeBasicRoomConfigBuilder();
         // The criteria built above ask for exactly one auto-matched opponent (minimum 1, maximum
         // 1) with an exclusive-role mask of 0.
         roomConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
         RoomConfig roomConfig = roomConfigBuilder.build();
        
         // create room:
         Games.RealTimeMultiplayer.create(aHelper.getApiClient(), roomConfig);
         
         // onRoomCreated leaves the new room at once if this flag has been cleared in the
         // meantime, for example by leaveRoom cancelling the search.
         mGameConnecting=true;
    	}
    	else {leaveRoom(); restartQuickGame=true;}
     }

	@Override
	public boolean getGamesClientConnected()
	{
		// Returns false instead of throwing when the helper has no API client.
		return (aHelper.getApiClient()!=null) ? aHelper.getApiClient().isConnected() : false;
	}
	
	private RoomConfig.Builder makeBasicRoomConfigBuilder()
	{
	         // builder(this) registers this activity for room updates; the two setters add it as
	         // message receiver and as room status listener, so every room callback in this class
	         // comes from this config.
	         return RoomConfig.builder(this)
	         .setMessageReceivedListener(this)
	         .setRoomStatusUpdateListener(this);
	}
	

	
	
	
	boolean shouldStartGame(Room room) 
	{
	      // Counts only the participants connected to the room. Invited or joining peers don't
	      // count, so 1 connected returns false and 2 returns true.
	      int connectedPlayers = 0;
	      for (Participant p : room.getParticipants()) 
	      {
	         if (p.isConnectedToRoom()) ++connectedPlayers;
	      }
	      android.util.Log.d("GAMELOG", "Participant count connected = "+connectedPlayers);
	      return connectedPlayers >= MIN_PLAYERS;
	}
	
	
	/**
	 * mGameConnecting is true from startQuickGame until the handshake finishes. mGamePlaying is
	 * true from the handshake until leaveRoom, and getters expose both flags to the game.
	 */
	boolean mGameConnecting;
	boolean mGamePlaying;
	
	@Override
	public boolean getMultiplayerGamePlaying()
	{
		return mGamePlaying;
	}
	
	@Override
	public boolean getMultiplayerGameConnecting()
	{
		return mGameConnecting;
	}
	
	
	
	/**
	 * Decided in onRealTimeMessageReceived and copied to Settings.isServer. leaveRoom resets it to
	 * false.
	 */
	boolean isServer;
	Room currentRoom;
	
	@Override
    public void onPeersConnected(Room room, List<String> peers) 
    {
    	android.util.Log.d("GAMELOG", "Peer connected!");
    	// Skipped once a match is being played, so peers connecting later don't start a second
    	// handshake.
    	if (!mGamePlaying) 
    	{
    	if (shouldStartGame(room)) 
    	{
    		android.util.Log.d("GAMELOG", "Start multiplayer game!");
    		currentRoom=room;
    		createdRoom=null;
    		// For example, a room created at 1000 ms with peers connected at 4500 ms gives 3500.
    		// Each side computes its own value and sends it in the handshake.
    		timeWaited=System.currentTimeMillis()-timeCreatedRoom;
    		android.util.Log.d("GAMELOG", "Time after room create = "+timeWaited);
    		//играем как серваки или клиенты? А это зависит от того, кто быстрее присоединился к комнате
    		// Если быстрее я, то я создавал комнату, другой перс присоединялся. 
    		
    		Message message=new Message(); message.sendTW=true; message.tW=timeWaited; 
    		// Picks a level number from 1000 to 1000 + multiplayerLevelTotal - 1; with a total of
    		// 5, that is 1000 to 1004. The client later replaces its own pick with the server's
    		// value from the handshake, so both play one level.
    		message.levNum=new Random().nextInt(Settings.multiplayerLevelTotal)+1000;
    		Settings.multiplayerLevelNumber=message.levNum;
    		
    		// The peer compares this with its own multiplayerVersion, and a mismatch ends the
    		// match before it starts.
    		message.mVer=Settings.multiplayerVersion;
    		sendReliableMessage(message);
    	}
    	}
    	
    }
	
	 	/**
	 	 * Java serialization of the whole object graph. Used for multiplayer messages and for the
	 	 * Settings written to the cloud save.
	 	 */
	 	public static byte[] serialize(Object obj) throws IOException
	 	{
	        ByteArrayOutputStream out = new ByteArrayOutputStream();
	        ObjectOutputStream os = new ObjectOutputStream(out);
	        os.writeObject(obj);
	        return out.toByteArray();
	    }
	 	
	    public static Object deserialize(byte[] data) throws IOException, ClassNotFoundException 
	    {
	        ByteArrayInputStream in = new ByteArrayInputStream(data);
	        ObjectInputStream is = new ObjectInputStream(in)
	        {
	        	@Override
	        	protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
	        	{
	        		// resolveClass is called for every class descriptor in the stream, including
	        		// field and array types, so one class name that is not allowed stops the whole
	        		// read with InvalidClassException.
	        		if (!isAllowedClassName(desc.getName()))
	        			throw new InvalidClassException(desc.getName(), "Unexpected class in stream");
	        		return super.resolveClass(desc);
	        	}
	        };
	        return is.readObject();
	    }
	    
	    private static boolean isAllowedClassName(String name)
	    {
	    	// Array names begin with one '[' per dimension. These are stripped, so "[[I" becomes
	    	// "I", a single-letter primitive code that is accepted.
	    	String n = name;
	    	while (n.startsWith("[")) n = n.substring(1);
	    	if (n.length() == 1) return true;
	    	// An object array element such as "Ljava.lang.String;" is reduced to
	    	// "java.lang.String" before the prefix checks.
	    	if (n.startsWith("L") && n.endsWith(";")) n = n.substring(1, n.length() - 1);
	    	// This is this class's package name with its trailing dot. The dot keeps a package
	    	// such as "com.galbelix.planewars2x" from matching the prefix.
	    	String ownPackage = MainActivity.class.getName().substring(0, MainActivity.class.getName().lastIndexOf('.') + 1);
	    	// Settings holds a Calendar, whose time zone is the platform's own ZoneInfo class.
	    	return n.startsWith(ownPackage) || n.startsWith("java.lang.") || n.startsWith("java.util.")
	    			|| n.startsWith("com.badlogic.gdx.") || n.equals("sun.util.calendar.ZoneInfo") || n.equals("libcore.util.ZoneInfo");
	    }
	    
	    @Override
		public void onPeersDisconnected(Room room, List<String> peers)
	    {
	    	android.util.Log.d("GAMELOG", "onPeersDisconnected");
	    	// A disconnect during a match ends it. While still matching, an existing room is left
	    	// and matching restarts through onLeftRoom; with no room, a new quick game starts
	    	// directly.
	    	if (mGamePlaying)
	    	{
	    	leaveRoom();
	    	}
	    	else if (mGameConnecting)
	    	{
	    		if (currentRoom!=null||createdRoom!=null)
	    		{
	    			leaveRoom(); restartQuickGame=true;
	    		}
	    		else 
	    		{
	    			startQuickGame();
	    		}
	    	}
	    }
	
	    
	    @Override
		public void onPeerLeft(Room room, List<String> peers)
	    {
      	android.util.Log.d("GAMELOG", "onPeerLeft");
      	// Follows the same rules as onPeersDisconnected when a peer leaves.
      	if (mGamePlaying)
      	{
      	leaveRoom();
      	}
      	else if (mGameConnecting)
      	{
      		if (currentRoom!=null||createdRoom!=null)
      		{
      			leaveRoom(); restartQuickGame=true;
      		}
      		else 
      		{
      			startQuickGame();
      		}
      	}
	    }

	    @Override
		public void onPeerDeclined(Room room, List<String> peers)
	    {
	    	android.util.Log.d("GAMELOG", "onPeerDeclined");
	    	// Leaves this room by its id directly. Unlike leaveRoom, it changes none of the room
	    	// fields or flags.
	    	Games.RealTimeMultiplayer.leave(aHelper.getApiClient(), this, room.getRoomId());
	    }
	    

	    @Override
		public void onLeftRoom(int code, String roomId)
	    {
	    	android.util.Log.d("GAMELOG", "onLeftRoom");
	    	// startQuickGame runs only after the leave has completed; by then leaveRoom has
	    	// cleared currentRoom, so a new room is created.
	    	if (restartQuickGame)
	    	{
	    		startQuickGame();
	    		restartQuickGame=false;
	    	}
	    }
	
	    @Override
		public void sendReliableMessage(Object message)
	    {
	    	try
	    	{
	    	// Frame layout: byte 0 holds a type flag and the serialized object follows it. A
	    	// 120-byte serialization gives a 121-byte frame with the payload starting at index 1.
	    	byte[] messageInBytes=serialize(message);
	    	byte[] messageWithFlag=new byte[messageInBytes.length+1];
	    	// Only an object whose class is exactly Message gets EVENT_MESSAGE. Any other type
	    	// keeps 0, the default value of the new array.
	    	if (message.getClass()==Message.class) messageWithFlag[0]=Settings.EVENT_MESSAGE;
	    	System.arraycopy(messageInBytes, 0, messageWithFlag, 1, messageInBytes.length);
	    	sendReliableMessage(messageWithFlag);
	    	}
	    	catch (Exception e){android.util.Log.d("GAMELOG", e.toString());}
	    	
	    }
	    
	    @Override
	    public void leaveRoom()
	    	{
	    	
	    	if (currentRoom!=null) 
	    	{
	    		// Both fields are cleared after leaving the current room, so the createdRoom check
	    		// below does not leave the same room a second time.
	    		Games.RealTimeMultiplayer.leave(aHelper.getApiClient(), this, currentRoom.getRoomId());
	    		currentRoom=null;
	    		createdRoom=null;
	    	}
	    	// A room that was created but never reached the game is left too
	    	if (createdRoom!=null) 
	    	{
	    		Games.RealTimeMultiplayer.leave(aHelper.getApiClient(), this, createdRoom.getRoomId());
	    		createdRoom=null;
	    	}
	    	// Flags are reset even when no room was held, which lets onRoomCreated and the error
	    	// callbacks call this to cancel matching at any stage.
	    	timeWaited=0;
	    	isServer=false;
	    	mGamePlaying=false;
	    	mGameConnecting=false;
	    	android.util.Log.d("GAMELOG", "leaveRoom() called");
	    	}
	    
	    @Override
		public void sendReliableMessage(byte[] message)
	    {
	    	// currentRoom must be non-null, because it is dereferenced without a check. Messages
	    	// are sent only to the other participants: this player's participant id is found from
	    	// the current player id on each iteration and skipped.
	    	for (Participant p : currentRoom.getParticipants())
	    	{
	    	      if (!p.getParticipantId().equals(currentRoom.getParticipantId(Games.Players.getCurrentPlayerId(aHelper.getApiClient())))) 
	    	      {
	    	         Games.RealTimeMultiplayer.sendReliableMessage(aHelper.getApiClient(), null, message,
	    	            currentRoom.getRoomId(), p.getParticipantId());
	    	      }
	    	}
	    }
	    
	    @Override
		public void sendUnreliableMessage(byte[] message)
	    {
	    	// Same addressing as the reliable version, but through the unreliable channel, which
	    	// has no delivery guarantee.
	    	for (Participant p : currentRoom.getParticipants())
	    	{
	    	      if (!p.getParticipantId().equals(currentRoom.getParticipantId(Games.Players.getCurrentPlayerId(aHelper.getApiClient())))) 
	    	      {
	    	         Games.RealTimeMultiplayer.sendUnreliableMessage(aHelper.getApiClient(), message,
	    	            currentRoom.getRoomId(), p.getParticipantId());
	    	      }
	    	}
	    }

	    
	    
	    @Override
	    public void onRealTimeMessageReceived(RealTimeMessage rtm)
	    {
	    	byte[] bytes=rtm.getMessageData();
	   // An empty payload would throw at bytes[0]; the catch below logs it and the message is
	   // dropped.
	   android.util.Log.d("GAMELOG", "Message received, size = "+bytes.length+" bytes");
	    	try
	    	{
	    		// First byte 0 marks a serialized Message, anything else is a fragment of a data message
	    		if (bytes[0]==Settings.EVENT_MESSAGE)
	    		{
	    		// Removes the flag byte added by sendReliableMessage(Object) before deserializing.
	    		byte[] data = new byte[bytes.length-1];
	    	    System.arraycopy(bytes, 1, data, 0, data.length);
	    	    Message message=(Message)deserialize(data);
	    	    // The handshake sent by each side from onPeersConnected.
	    	    if (message.sendTW)
	    	    {
	    	    	// When versions differ, both sides leave and search again. For example, with
	    	    	// our version 3 and the peer's 4, the toast appears; with ours 4 and theirs 3,
	    	    	// the restart is silent.
	    	    	if (message.mVer!=Settings.multiplayerVersion) 
	    	    	{	
	    	    		restartQuickGame=true; leaveRoom(); 
	    	    		if (Settings.multiplayerVersion<message.mVer)
	    	    		{
	    	    		String upgradeStr=null;
	    	    		if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_ENGLISH) 
	    	    			{upgradeStr="Be sure to upgrade game to latest version";}
	    	    		else if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN) 
	    	    			{upgradeStr="Обновите игру до последней версии";}
	    	    		showLongToast(upgradeStr);
	    	    		}
	    	    		
	    	    	}
	    	    	else if (currentRoom!=null){
	    	    		
	    	    		android.util.Log.d("GAMELOG", "Time in message = "+message.tW);
	    	    	
	    	    	// The side that waited longer becomes server and keeps its own level. The
	    	    	// other side becomes client and adopts the server's levNum; equal times make
	    	    	// this side a client.
	    	    	if (timeWaited>message.tW)
	    	    	isServer=true; else {isServer=false; Settings.multiplayerLevelNumber=message.levNum;}
	    	    	mGamePlaying=true;
		    		mGameConnecting=false;
	    	    	Settings.isServer=isServer;
	    	    	android.util.Log.d("GAMELOG", "Is server = "+isServer);
	    	    	
	    	    	// In a two-player room, the loop records this player's own display name and
	    	    	// the single opponent's display name.
	    	    	for (Participant p : currentRoom.getParticipants())
	    	    	{
	    	    	      if (p.getParticipantId().equals(currentRoom.getParticipantId(Games.Players.getCurrentPlayerId(aHelper.getApiClient())))) 
	    	    	      {
	    	    	    	  Settings.ourMultiplayerName=p.getDisplayName();
	    	    	    	  android.util.Log.d("GAMELOG", "Our name - "+Settings.ourMultiplayerName);
	    	    	      }
	    	    	      else 
	    	    	      {
	    	    	    	  Settings.enemyMultiplayerName=p.getDisplayName();
	    	    	    	  android.util.Log.d("GAMELOG", "Enemy name - "+Settings.enemyMultiplayerName);
	    	    	      }
	    	    	}
	    	    	}
	    	    	else //for rare cases
	    	    	{restartQuickGame=true; leaveRoom();}
	    	    }
	    	    
	    	    // These flags all store the message in the shared Settings.multiplayerMessage
	    	    // slot, from where the game reads it.
	    	    if (message.bAtckInf) Settings.multiplayerMessage=message;
	    	    if (message.upB) {Settings.multiplayerMessage=message; android.util.Log.d("GAMELOG", "Upgrade message received");}
	    	    if (message.gEnd) {Settings.multiplayerMessage=message; android.util.Log.d("GAMELOG", "Game end message received");}
	    	    // The server echoes ready back before marking itself ready, and that echo is what
	    	    // marks the client ready, so both sides begin once each has loaded.
	    	    if (message.ready) 
	    	    {
	    	    	 android.util.Log.d("GAMELOG", "Ready message received");
	    	    	 if (Settings.isServer)
	    	    	 {
	    	    		// Приняли лоадед сервак. Посылаем обратно
	    	    		 message.ready=true;
	    	    		 SpaceWars.myRequestHandler.sendReliableMessage(message);
	    	    		 Settings.loadedAndReadyToBegin=true;
	    	    	 }
	    	    	 else 
	    	    	 {
	    	    		Settings.loadedAndReadyToBegin=true;
	    	    	 }
	    	    }
	    	    if (message.surrender) {Settings.multiplayerMessage=message; android.util.Log.d("GAMELOG", "Surrended message received");}
	    		}
	    		else
	    		{
	    			
	    			// Fragment header: bytes 1-2 hold the message id, byte 3 the part number
	    			// counted from 1, and bytes 4-5 the total payload size. Data starts at byte 6.
	    			byte[] idInBytes=new byte[2];
	    			idInBytes[0]=bytes[1];
	    			idInBytes[1]=bytes[2];
	    			short id=GameScreen.byteArrayToShort(idInBytes);
	    			
	    		
	    			byte[] sizeInBytes=new byte[2];
	    			sizeInBytes[0]=bytes[4];
	    			sizeInBytes[1]=bytes[5];
	    			short size=GameScreen.byteArrayToShort(sizeInBytes);
	    			
	    			android.util.Log.d("GAMELOG", "Data message id = "+id+" part "+bytes[3]+" total size in bytes "+size);
	    			
	    			// A higher id starts a new reassembly buffer, and any unfinished older message
	    			// is discarded.
	    			if (id>Settings.dataMessageId)
		    		{
	    				Settings.dataMessageId=id;
	    				Settings.dataMessageTotalSize=size;
	    				Settings.dataMessagePartsReceived=0;
	    				// This is ceiling division. For example, size 1000 with a part size of 400
	    				// gives (999 / 400) + 1 = 3 parts.
	    				Settings.dataMessageTotalPartsAmount=((size-1)/Settings.dataMessagePartSize)+1;
	    				Settings.dataMessageByteArray=new byte[size];
	    				
	    			}
	    			// a part of an older message, arriving late, is dropped
	    			else if (id<Settings.dataMessageId) return;
	    			
	   	    		Settings.dataMessagePartsReceived++;
	   	    		
	    	    	// Part n goes at offset (n - 1) * partSize. The last part copies only what
	    	    	// remains: with the example above, part 3 copies 1000 - 800 = 200 bytes at
	    	    	// offset 800.
	    	    	if (bytes[3]!=Settings.dataMessageTotalPartsAmount) System.arraycopy(bytes, 6, Settings.dataMessageByteArray, (bytes[3]-1)*Settings.dataMessagePartSize, Settings.dataMessagePartSize);
	    	    	else System.arraycopy(bytes, 6, Settings.dataMessageByteArray, (bytes[3]-1)*Settings.dataMessagePartSize, Settings.dataMessageTotalSize-(bytes[3]-1)*Settings.dataMessagePartSize);
	    			// Once the count reaches the expected total, the buffer is deserialized. If
	    			// the game is still processing the previous data message, the new one is
	    			// dropped.
	    			if (Settings.dataMessagePartsReceived==Settings.dataMessageTotalPartsAmount)
	    			{
	    				DM encodedDataMessage=(DM)deserialize(Settings.dataMessageByteArray);
	    				if (!Settings.processingDM) Settings.dataMessage=encodedDataMessage;
	    			}
	    		}
	    	}
	    	catch (Exception e)
	    	{
	    		android.util.Log.d("GAMELOG", e.toString());
	    	}
	     }
	    
	    @Override
	    public void onRoomCreated(int statusCode, Room room) 
	      {
	    	android.util.Log.d("GAMELOG", "onRoomCreated");
	         // This timestamp starts the timeWaited measurement. Storing the room lets leaveRoom
	         // leave it even though the game has not started.
	         timeCreatedRoom=System.currentTimeMillis();
	         // save room so we can leave cleanly before the game starts.
	         createdRoom=room;
	         
	         // Matching was cancelled before the room arrived, so the room is left straight away.
	         if (!mGameConnecting) leaveRoom();
	         
	         if (statusCode != GamesStatusCodes.STATUS_OK) 
	         {
	            // These two codes get a localized retry message; any other failure shows its raw
	            // status code.
	            if (statusCode==7000||
	            statusCode==7007)
	            {
	            	String errorStr=null;
		    		if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_ENGLISH) 
		    		{errorStr="Error. Try to connect again.";}
		    		else if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN) 
		    		{errorStr="Ошибка. Попробуйте подключиться снова.";}
	            	showLongToast(errorStr);
	            }
	            else
	            showLongToast("Error onRoomCreated , statusCode = "+statusCode);
	            
	            android.util.Log.d("GAMELOG", "onRoomCreated status != OK , statusCode = "+statusCode);
	            // Every room failure is also reported as an analytics event before the room is
	            // left.
	            trackEvent("multiplayer error", "onRoomCreated", "statusCode = "+statusCode);
	            
	            leaveRoom();
	         }
	      }
	    
	    @Override
	    public void onJoinedRoom(int statusCode, Room room)
	    {
	    	android.util.Log.d("GAMELOG", "onJoinedRoom");
	         // A failed join is reported to the user and to analytics, and leaveRoom resets the
	         // matching state.
	         if (statusCode != GamesStatusCodes.STATUS_OK)
	         {
	            android.util.Log.d("GAMELOG", "onJoinedRoom status != OK, statusCode = "+statusCode);
	            showLongToast("Error onJoinedRoom , statusCode = "+statusCode);
	            trackEvent("multiplayer error", "onJoinedRoom", "statusCode = "+statusCode);
	            leaveRoom();
	            return;
	         }
	    }
	    
	    @Override
	    public void onRoomConnected(int statusCode, Room room) 
	    {    	
	    	android.util.Log.d("GAMELOG", "onRoomConnected");
	         // Same handling as onJoinedRoom, for a room that failed to connect.
	         if (statusCode != GamesStatusCodes.STATUS_OK)
	         {
	            android.util.Log.d("GAMELOG", "onRoomConnected status != OK , statusCode = "+statusCode);
	            showLongToast("Error onRoomConnected , statusCode = "+statusCode);
	            trackEvent("multiplayer error", "onRoomConnected", "statusCode = "+statusCode);
	            leaveRoom();
	            return;
	         }
	    }
	    
	    
	    @Override
	    public void onConnectedToRoom(Room room) {
	    	  // The remaining room callbacks only log; the match is driven by onPeersConnected and
	    	  // the handlers above.
	    	  android.util.Log.d("GAMELOG", "onConnectedToRoom");
	    }

	    @Override
	    public void onDisconnectedFromRoom(Room room) 
	    {
	    	  android.util.Log.d("GAMELOG", "onDisconnectedFromRoom");
	    }

	    @Override
	    public void onPeerInvitedToRoom(Room room, List<String> arg1)
	    {
	    	android.util.Log.d("GAMELOG", "onPeerInvitedToRoom");
	    }
	    

	    @Override
	    public void onPeerJoined(Room room, List<String> arg1)
	    {	
	    	android.util.Log.d("GAMELOG", "onPeerJoined");
	    }

	    @Override
	    public void onRoomAutoMatching(Room room)
	    {
	    	android.util.Log.d("GAMELOG", "onRoomAutoMatching");
	    }

	    @Override
	    public void onRoomConnecting(Room room)
	    {
	    	android.util.Log.d("GAMELOG", "onRoomConnecting");
	    }
		
		@Override
		public boolean isOnline() 
		{
		    // Returns true only when an active network exists and it is connected or connecting.
		    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		    return cm.getActiveNetworkInfo() != null && 
		       cm.getActiveNetworkInfo().isConnectedOrConnecting();
		}

		
	    /**
	     * Keys for mTrackers. onStart only ever asks for APP_TRACKER.
	     */
	    public enum TrackerName {
	        APP_TRACKER 
	        ,GLOBAL_TRACKER
	    }
	    
	    private Tracker tracker;

	    HashMap<TrackerName,Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	    /**
	     * Creates a tracker the first time each key is requested and returns the cached one
	     * afterwards. synchronized keeps two first calls from creating duplicate trackers.
	     */
	    synchronized Tracker getTracker(TrackerName trackerId) {
	        if (!mTrackers.containsKey(trackerId)) {
	            // Every key is built from the same R.xml.app_tracker configuration.
	            Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
	            mTrackers.put(trackerId, t);
	        }
	        return mTrackers.get(trackerId);
	    }
	    
	    @Override
		public void trackEvent(String category, String action, String label)
		{ 
			    // Uses the tracker set in onStart.
			    tracker.send(new HitBuilders.EventBuilder()
			        .setCategory(category)
			        .setAction(action)
			        .setLabel(label)
			        .build());
		}
		
		@Override
		public void trackScreen(String screenName)
		{
			tracker.setScreenName(screenName);
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		}
		
		@Override
		public void trackException(Exception e)
		{
			// StandardExceptionParser builds the description from the current thread's name and
			// the exception, and the exception is reported as non-fatal.
			tracker.send(new HitBuilders.ExceptionBuilder()
		    .setDescription(
		            new StandardExceptionParser(this, null) 
		                    .getDescription(Thread.currentThread().getName(), e))
		    .setFatal(false)
		    .build());
		}
		    
  
		
		Context context;
		/**
		 * true from the moment processSnapshot accepts a request until onPostExecute finishes, so
		 * only one snapshot task runs at a time.
		 */
		private boolean isLoadingSnapshot=false; 
		/**
		 * Loaded from assets on the first write and reused as the cover image for later saves.
		 */
		public Bitmap coverImgForSaving=null;
		
		 @Override
		 public void onResume()
		 	    {
		            super.onResume();
		            
		            // Applied on every resume, so immersive fullscreen is set again whenever the
		            // activity returns to the foreground.
		            makeFullscreen();
		     }
		 
		 
		 @TargetApi(Build.VERSION_CODES.KITKAT) 
		 private void makeFullscreen()
		 {
			 // These system UI flags exist from KitKat on; older versions keep only the
			 // FLAG_FULLSCREEN set in onCreate.
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
			 {
		 		View decorView = getWindow().getDecorView().findViewById(android.R.id.content);

		       decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
		            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
		            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		            | View.SYSTEM_UI_FLAG_FULLSCREEN
		            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		     }
		 }
		  
		Handler uiThread;
	    
	    
	    /**
	     * Decodes an asset into a Bitmap. An open failure is only printed, and the stream is
	     * closed after decoding whenever it was opened.
	     */
	    private Bitmap getBitmapFromAsset(String strName)
	    {
	        AssetManager assetManager = getAssets();
	 
	        InputStream istr = null;
	        try 
	        {
	            istr = assetManager.open(strName);
	        } catch (IOException e) 
	        {
	            e.printStackTrace();
	        }
	 
	        Bitmap bitmap = BitmapFactory.decodeStream(istr);
	        try { if (istr != null) istr.close(); } catch (IOException e) { e.printStackTrace(); }
	        return bitmap;
	    }
	    
		public void processSnapshot(int requiredAction, Settings settings, boolean isForAutosave)
	    {
	    	// A request made while a task is running is dropped. Only user-started actions, a load
	    	// or a manual save, show a toast about it; autosaves and automatic reads fail
	    	// silently.
	    	if (isLoadingSnapshot) 
	    	{
	    		if (requiredAction==REQUIRED_LOAD_HARD||
	    		(requiredAction==REQUIRED_WRITE_HARD&&!isForAutosave))
	    		{
	    			String message="Try later. Some task is still processing";
	    			if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN) 
	    			{message="Попробуйте позже. Не завершена прошлая задача";}
	    			SpaceWars.showToast(message); 
	    		}
	    		android.util.Log.d("GAMELOG", "Currently isLoadingSnapshot - cant processSnapshot");
	    	}
	    	else
	    	{
	    		// The flag is set before posting, so a second call that arrives before the task
	    		// starts is also turned away.
	    		isLoadingSnapshot=true;
	    		switch (requiredAction)
	    		{
	    		case REQUIRED_LOAD_HARD:
	    			// Each action builds its task on the UI thread through uiThread. Only
	    			// WRITE_HARD passes the settings to write and the autosave flag.
	    			uiThread.post(new Runnable() 
	    		    {
	    				   public void run() 
	    				   {
	    					   AsyncLoadTask loadTask=new AsyncLoadTask(REQUIRED_LOAD_HARD);
	    					   loadTask.execute();
	    				   }
	    		    });
	    			break;
	    			
	    		case REQUIRED_WRITE_HARD:
	    			uiThread.post(new Runnable() 
	    		    {
	    				   public void run() 
	    				   {
	    					   AsyncLoadTask loadTask=new AsyncLoadTask(REQUIRED_WRITE_HARD, settings, isForAutosave);
	    					   loadTask.execute();
	    				   }
	    		    });	
	    			break;
	    			
	    		case REQUIRED_WRITE_AUTOMATIC:
	    			uiThread.post(new Runnable() 
	    		    {
	    				   public void run() 
	    				   {
	    					   AsyncLoadTask loadTask=new AsyncLoadTask(REQUIRED_WRITE_AUTOMATIC);
	    					   loadTask.execute();
	    				   }
	    		    });	
	    			break;
	    		}
	    	}
	    }
	    
	    /**
	     * doInBackground opens the snapshot and blocks on await(), which keeps that wait off the
	     * UI thread. onPostExecute runs on the UI thread, where it applies the result and clears
	     * isLoadingSnapshot.
	     */
	    public class AsyncLoadTask extends AsyncTask<Void, Void, Integer> {
	    	
	    	private int requiredAction; //1 for Write, 2 for automatic load, 3 for Load
	    	/**
	    	 * Holds the Settings to write for WRITE_HARD. For the two read actions it receives the
	    	 * deserialized result, and it stays null if reading failed.
	    	 */
	    	private Settings settings;
	    	private boolean isForAutosave;
	    	
	    	public AsyncLoadTask(int requiredAction)
	    	{
	    		super();
	    		this.requiredAction=requiredAction;
	    	}
	    	
	    	public AsyncLoadTask(int requiredAction, Settings settings, boolean isForAutosave)
	    	{
	    		super();
	    		this.requiredAction=requiredAction;
	    		this.settings=settings;
	    		this.isForAutosave=isForAutosave;
	    	}
	    	
	    	
	    	@Override
			protected Integer doInBackground(Void... params) 
			{
	    		boolean createIfNotFound=true;
	    		// Reads don't create the save, so a missing save returns STATUS_SNAPSHOT_NOT_FOUND
	    		// instead of an empty new snapshot.
	    		if (requiredAction==REQUIRED_LOAD_HARD||requiredAction==REQUIRED_WRITE_AUTOMATIC) createIfNotFound=false; 
	    		Snapshots.OpenSnapshotResult result = Games.Snapshots.open(aHelper.getApiClient(), 
		    		mCurrentSaveName, createIfNotFound).await();

				// Check the result of the open operation
		    	if (result.getStatus().isSuccess()) {
		    	  Snapshot snapshot = result.getSnapshot();
		    	  if (requiredAction==REQUIRED_LOAD_HARD||requiredAction==REQUIRED_WRITE_AUTOMATIC) 
		    	  {
		    		  try 
		    		  {
		    			// Read the byte content of the save file.
		    			byte[] mSaveGameData = snapshot.getSnapshotContents().readFully();
		    			// An empty save gives fresh Settings only for the automatic read. For
		    			// LOAD_HARD, empty data reaches deserialize, whose stream header read
		    			// throws, and settings stays null.
		    			if (mSaveGameData.length==0&&requiredAction==REQUIRED_WRITE_AUTOMATIC)
		    				settings=new Settings();
		    			else settings=(Settings)deserialize(mSaveGameData);
		    		  }
		    	      catch (IOException e) 
		    	      {
		    	    	  	// Toasts for failures appear only for user-started actions, following
		    	    	  	// the same rule processSnapshot uses.
		    	    	  	android.util.Log.e("GAMELOG", "Error while reading Snapshot.", e);
		    	    	  	if (requiredAction==REQUIRED_LOAD_HARD||(requiredAction==REQUIRED_WRITE_HARD&&!isForAutosave))
		    	    		{
		    	    		String message="Error while loading cloud save: "+e.toString();
		    	    			if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN) 
		    	    				{message="Ошибка загрузки облачного сохранения: "+e.toString();}
		    	    	    	
		    	    		SpaceWars.showToast(message);}
		    	      }
		    		  catch (Exception e)
		    		  {
		    			   android.util.Log.e("GAMELOG", "Error while reading Snapshot."+e.toString());
		    			   if (requiredAction==REQUIRED_LOAD_HARD||(requiredAction==REQUIRED_WRITE_HARD&&!isForAutosave))
		    		    		{
		    		    		String message="Error while loading cloud save: "+e.toString();
		    		    			if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN) 
		    		    				{message="Ошибка загрузки облачного сохранения: "+e.toString();}
		    		    	    	
		    		    		SpaceWars.showToast(message);}
		    		  }
		    		  // Only read: closed unchanged, so the save can be opened again
		    		  Games.Snapshots.discardAndClose(aHelper.getApiClient(), snapshot);
		    	  }
		    	  else if (requiredAction==REQUIRED_WRITE_HARD) 
		    	  {
		    		  try 
		    		  {
		    			// The whole Settings object is serialized and replaces the save's
		    			// contents.
		    			byte[] messageInBytes=serialize(settings);
		    			
		    			
		    			snapshot.getSnapshotContents().writeBytes(messageInBytes);
		    			
		    			// The cover image and a description containing starsCollectedOverall are
		    			// attached as metadata; the description is localized like the toasts.
		    			if (coverImgForSaving==null) coverImgForSaving = getBitmapFromAsset("posterSmall.jpg");
		    			String collectedStarsOverallSTR="Collected stars overall";
		    			if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_ENGLISH) 
		    				{collectedStarsOverallSTR="Collected stars overall";}
		    				else if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN) 
		    				{collectedStarsOverallSTR="Всего собрано звезд";}
		    			
		    			SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
		    		    .setCoverImage(coverImgForSaving)
		    		    .setDescription(collectedStarsOverallSTR+" = "+settings.starsCollectedOverall)
		    		    .build();
		    			// Commits the new contents and metadata together and closes the snapshot.
		    			Games.Snapshots.commitAndClose(aHelper.getApiClient(), snapshot, metadataChange);
		    			
		    			// Autosaves succeed silently; only manual saves confirm with a toast.
		    			if (!isForAutosave)
		    			{
			    			String message="Game save has been pushed to the cloud";
			    			if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN) 
			    				{message="Игровое сохранение отправлено в облако";}
			    	    	
			    		SpaceWars.showToast(message);
		    			}
		    			
		    		  }
		    		  catch (Exception e)
		    		  {
		    			   android.util.Log.e("GAMELOG", "Error while reading Snapshot."+e.toString());
		    			   if (requiredAction==REQUIRED_LOAD_HARD||(requiredAction==REQUIRED_WRITE_HARD&&!isForAutosave))
		    		    		{
		    		    		String message="Error while writing cloud save: "+e.toString();
		    		    			if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN) 
		    		    				{message="Ошибка записи облачного сохранения: "+e.toString();}
		    		    	    	
		    		    		SpaceWars.showToast(message);}
		    		  }
		    	  }
		    	  
		    	} else if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND
		    			&&requiredAction==REQUIRED_WRITE_AUTOMATIC) {
		    		// No cloud save yet: start from fresh settings
		    		android.util.Log.e("GAMELOG", "Error while loading snapshot: "+result.getStatus().getStatusCode());
		    		
		    		// This gives automaticCloudSaveDecide a non-null Settings even when no cloud
		    		// save exists.
		    		settings=new Settings();
		    		
		    	} 
		    	else {
		    	    // Display a message indicating that the snapshot could 
		    	    // not be opened
		    		android.util.Log.e("GAMELOG", "Error while loading snapshot: "+result.getStatus().getStatusCode());
		    		// When LOAD_HARD fails here, settings stays null, so onPostExecute shows its
		    		// own error toast as well.
		    		if (requiredAction==REQUIRED_LOAD_HARD||(requiredAction==REQUIRED_WRITE_HARD&&!isForAutosave))
		    		{
		    		String message="Cloud save error: "+result.getStatus().getStatusCode();
		    			if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN) 
		    				{message="Ошибка облачного сохранения: "+result.getStatus().getStatusCode();}
		    	    	
		    		SpaceWars.showToast(message);}
		    	}
				
				// The open status code is returned as the task result.
				return result.getStatus().getStatusCode();
	    	
	        }
	    	
	    	@Override
			protected void onPostExecute(Integer status) {
	    		// WRITE_HARD has nothing to apply, because doInBackground already committed and
	    		// reported the save.
	    		switch (requiredAction)
	    		{
	    		case REQUIRED_WRITE_HARD:
	    			break;
	    		case REQUIRED_LOAD_HARD:
	    			// A loaded save replaces the game's global settings and is then stored locally
	    			// through SpaceWars.saveSettings.
	    			if (settings!=null)
		    		{
	    				SpaceWars.settings=settings;
	 		        	// A deserialized save may have no hintsShownUpgradeScreen set, so an empty
	 		        	// set is supplied to keep code that uses it from getting null.
	 		        	if (SpaceWars.settings.hintsShownUpgradeScreen==null) SpaceWars.settings.hintsShownUpgradeScreen=new HashSet<>();
	 		        	SpaceWars.saveSettings();

	    				String message="Game save from cloud has been loaded";
	    				if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN) 
	    					{message="Сохранение с облака загружено";}
	    		    	
	    		    	SpaceWars.showToast(message);
		    		}
	    			else
		    		{
		    		String message="Error loading cloud save";
		    			if (SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN) 
		    				{message="Ошибка загрузки облачного сохранения";}
		    	    	
		    		SpaceWars.showToast(message);}
	    			break;
	    		case REQUIRED_WRITE_AUTOMATIC:
	    			// The flag is cleared before the call, so a processSnapshot request made
	    			// during automaticCloudSaveDecide is not turned away. settings can be null
	    			// here if opening or reading failed for a reason other than not-found.
	    			isLoadingSnapshot=false;
	    			//HANDLE CONFLICTS
	    			spaceWars.automaticCloudSaveDecide(settings);	    			
	    			break;
	    		
		    	} 
	    	  // Runs for every action, so the next processSnapshot request can go ahead.
	    	  isLoadingSnapshot=false; 
	         }
	    	
	 	}
	    
	    @Override
		public void logErr (String message, String TAG)
	    {
	    	android.util.Log.e(TAG, message);
	    }
	    
	    
	    /**
	     * log and logErr send the game's messages to Logcat under the tag the caller passes.
	     */
	    @Override
		public void log (String message, String TAG)
	    {
	    	android.util.Log.d(TAG, message);  
	    }
	    
	    /**
	     * Listens to the banner. Load failures are only logged.
	     */
	    public class BannerAdmobListener extends AdListener{
	    	
	    	@Override
	    	public void onAdFailedToLoad(int error) {
	    	// The previous request was unsuccessful.
	    		String message="onFailedToReceiveAd ("+error+")";
	    		android.util.Log.d("GAMELOG", message);
	    	}

	    	@Override
	    	public void onAdLeftApplication() {
	    		if (!SpaceWars.settings.isp)
	    		{
	    			// Once the user leaves the app through the banner, it is hidden, and
	    			// notShowAds keeps showAdMob(true) from showing it again.
	    			notShowAds=true;
		    		adView.setVisibility(View.GONE);
		    		android.util.Log.d("GAMELOG", "notShowAds = true");
	    		}
	    	}
	    	
	    	
	    	
	    	@Override
	    	public void onAdClosed() {
	    	    
	    	}
	    	
	    	@Override
	    	public void onAdLoaded() {
	    	    
	    	}
	    	
	    	@Override
	    	public void onAdOpened() {
	    	   
	    	}
	  }
	    
	    /**
	     * Listens to the interstitial and keeps the next one loading.
	     */
	    public class FullscreenAdmobListener extends AdListener{
	    	
	    	@Override
	    	public void onAdClosed() {
	    		// Load the next interstitial once this one is closed
	    		if (!SpaceWars.settings.isp)
	    		{
	    			// A new ad is requested as soon as the shown one closes, so isLoaded can be
	    			// true the next time showFullscreenAd runs.
	    			AdRequest adRequest2 = new AdRequest.Builder().build();
	    			interstitial.loadAd(adRequest2);
	    		}
	    	}
	    	
	    	@Override
	    	public void onAdFailedToLoad(int error) {
	    		// Failures are only logged, and no new load is requested from here.
	    		String message="fullscreenAd onFailedToReceiveAd ("+error+")";
	    		android.util.Log.d("GAMELOG", message);
	    	}
	    	
	    	@Override
	    	public void onAdLeftApplication() {
	    		
	    	}
	    	
	    	@Override
	    	public void onAdOpened() {
	    		
	    	}
	    	
	    	@Override
	    	public void onAdLoaded() {
	    		
	    	}
	  }
	    
	    /**
	     * The peer-to-peer callbacks are part of RoomStatusUpdateListener and do nothing; peer
	     * changes are handled in onPeersConnected and onPeersDisconnected.
	     */
	    @Override
	    public void onP2PConnected(String participantId)
	    {

	    }

	    @Override
	    public void onP2PDisconnected(String participantId) {    	

	    }
	    


}
