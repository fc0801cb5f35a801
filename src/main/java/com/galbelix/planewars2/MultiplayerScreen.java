/*
 * Draws a multiplayer lobby laid out on a 16 by 9 unit grid, scaled by SpaceWars.scale, and
 * handles touches and the back key through an inner input processor. render redraws every frame
 * and picks one of two states from Settings.waitingMultiplayerGameToStart: a waiting animation
 * with a cancel button, or the sign-in toggle plus, when signed in, achievement, leaderboard and
 * play buttons. The touch handlers convert screen points into the same grid units and hit-test the
 * shared button rectangles, then call SpaceWars.myRequestHandler for matchmaking, sign-in and
 * sharing. show must run before render or input, because it creates the camera and viewport,
 * applies resize and fills the localized strings.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Calendar;

/**
 * Button rectangles are in grid units; every draw multiplies by scale and every hit test divides
 * the unprojected point by scale, so the two always agree.
 */
public class MultiplayerScreen implements Screen {
	
	/**
	 * Fully opaque tint applied to the font while a button is under the first finger; render sets
	 * the font back to white after each highlighted label.
	 */
	public final static Color GOLD_COLOR = new Color(0.8901961f, 0.75686276f, 0.23529412f, 1);
	Game game;

	SpriteBatch batcher;
	
	/**
	 * Created in show, not the constructor, so resize, render and the touch handlers need show to
	 * have run first.
	 */
	public Viewport viewport;
	OrthographicCamera guiCam; 
	/**
	 * Total seconds since the screen was constructed, never reset; used as the state time of the
	 * looping waiting animation.
	 */
	private float delta;
	
	//fonts
	BitmapFont font;
	
	//strings
	String messageToFriendStr, notConnectedStr, noConnectionStr, multiplayerStr, victoriesTodayStr, victoriesOverallStr, multiplayerTextStr, galbelixMailStr, galbelixSiteStr, tellFriendStr, connectingStr, cancelStr, autoMatchStr, gPlusSignInStr, gPlusSignOutStr;

	//coords
	Rectangle backButton, autoMatchButton, cancelAutoMatchButton;
	public Rectangle achieveButton, leaderboardButton, siteButton, tellFriendButton, gPlusButton;
	
	/**
	 * Reused by touchDown and touchUp so no vector is allocated per event; render makes its own
	 * local vectors instead.
	 */
	Vector3 touchPoint;
	
	//scale
	private float scale;
	
	//constructor
	public MultiplayerScreen(Game g) {
		
		this.game							= g;
		// Read again in show, so a scale change between construction and showing is picked up
		// there.
		this.scale							= SpaceWars.scale;
		touchPoint							= new Vector3();
		
		//set sprites&fonts for ease of use
		this.batcher						= ((SpaceWars)this.game).batch;
		// The font is shared with the game, so each color change below is undone before render
		// finishes.
		this.font							= ((SpaceWars)this.game).font;
		
		//instantiate inputProcessor
		this.inputProcessor					= new MyInputProcessor();
		
		//coordinates flex
		this.backButton						= new Rectangle(0, 8.2125f, 0.7875f, 0.871875f);
		// The waiting animation and connecting text are drawn at this same spot while a match is
		// pending; the cancel button sits on the same row at x 11.
		this.autoMatchButton				= new Rectangle(6, 6, 3, 0.8f);
		this.cancelAutoMatchButton			= new Rectangle(11, 6, 3, 0.8f);
		this.gPlusButton					= new Rectangle(1.5f, 6, 2.375f, 0.875f);
		this.achieveButton					= new Rectangle(1.0f, 4.5f, 0.875f, 0.875f);
		this.leaderboardButton				= new Rectangle(2.5f, 4.5f, 0.875f, 0.875f);
		this.siteButton						= new Rectangle(9, 1.8f, 2.625f, 0.625f);
		// The width 4 is only a start value: render sets it each frame to the text width plus
		// 0.25, so the touch area follows the localized label.
		this.tellFriendButton				= new Rectangle(3, 1.8f, 4, 0.625f);
	}
	
	//begin multiquick
	public void beginMultiplayerConnection(){
    	// When offline the waiting flag stays false, so render keeps showing the play button and
    	// only a toast appears.
    	if(SpaceWars.myRequestHandler.isOnline()){
			SpaceWars.myRequestHandler.startQuickGame();
			// Setting this static flag switches render to the waiting state and makes the input
			// handlers ignore achievements, leaderboards, play and sign-in until cancel clears it.
			Settings.waitingMultiplayerGameToStart = true;
    	} else {
    		SpaceWars.myRequestHandler.showLongToast(noConnectionStr);
    	}
	}
	
	//render
	@Override
	public void render(float deltaTime) {
		delta += deltaTime;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batcher.begin();
		
		//draw menu bg
		batcher.draw(Assets.missionScreenBg, 0, 0, 16 * scale, 9 * scale);	
		
		// Height of the black bars at top and bottom. The thin gray lines border a 16 by 7.525
		// area, since 9 - 2 * (0.7125 + 0.025) = 7.525; horizontal bars start at -1 and are 18
		// wide to cover the extra width the viewport may show.
		float lineShift = 0.7125f * scale;
		
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 0, 18 * scale, lineShift, Color.BLACK);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, lineShift, 18 * scale, 0.025f * scale, WorldRenderer.LIGHT_GRAY_COLOR);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 9 * scale - lineShift - 0.025f * scale, 18 * scale, 0.025f * scale, WorldRenderer.LIGHT_GRAY_COLOR);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 9 * scale - lineShift , 18 * scale, lineShift, Color.BLACK);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -0.025f * scale, lineShift + 0.025f * scale, 0.025f  * scale, 9 * scale - 2 * (lineShift + 0.025f * scale), WorldRenderer.LIGHT_GRAY_COLOR);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, 16 * scale, lineShift + 0.025f * scale, 0.025f * scale, 9 * scale - 2 * (lineShift + 0.025f * scale), WorldRenderer.LIGHT_GRAY_COLOR);
		
		
		//draw back button
		batcher.draw(
				Assets.arrowLeft, 
				(backButton.x + backButton.width/4) * scale, 
				(backButton.y + backButton.height/6) * scale, 
				(backButton.width/2) * scale, 
				(backButton.height/1.5f) * scale);
		
		//draw Multiplayer
		font.draw(batcher, multiplayerStr, 1.1f * scale, 8.77f *scale);
		
		//is game currently connected to multiplayer
		//if it is
		if(Settings.waitingMultiplayerGameToStart){
			//draw animated "waiting bubbles"
			batcher.draw(
					Assets.upgradeAnimation.getKeyFrame(delta, Animation.ANIMATION_LOOPING), 
					autoMatchButton.x * scale, 
					autoMatchButton.y * scale, 
					0.75f * scale, 
					0.75f * scale);
			
			//draw waiting string
			font.draw(batcher, connectingStr, (autoMatchButton.x + 0.9375f) * scale, (autoMatchButton.y + 0.625f) * scale);
			
			//draw cancel button
			SpaceWars.glyphL.setText(font, cancelStr);
			// Half the label width in grid units. With scale 100 and a label 150 pixels wide this
			// is 0.75, so the text starts at 11 + 1.5 - 0.75 = 11.75 and is centered on the
			// button.
			float shiftCancelStr = SpaceWars.glyphL.width/scale/2;
			
			// Gray by default; swapped for the gold patch while the first finger is inside the
			// cancel rectangle.
			NinePatch button = Assets.graySettingButton;
			
			
			// Highlighting polls pointer 0 every frame and does not go through the input
			// processor; it only changes looks, never triggers actions.
			if(Gdx.input.isTouched()){
				//where was pressed
				Vector3 touchPoint = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0), 0);
				// Passing the viewport's screen bounds makes the unprojection account for the
				// viewport's position and size on screen before dividing by scale.
				guiCam.unproject(touchPoint, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
				//flex
				touchPoint.x = touchPoint.x / scale;
				touchPoint.y = touchPoint.y / scale;
				//if we are in button area ->
				if (OverlapTester.pointInRectangle(this.cancelAutoMatchButton, new Vector2(touchPoint.x, touchPoint.y))) {
					font.setColor(MultiplayerScreen.GOLD_COLOR);
					button = Assets.goldSettingButton;
				}
			}
			button.draw(batcher, 
					cancelAutoMatchButton.x * scale, 
					cancelAutoMatchButton.y * scale, 
					cancelAutoMatchButton.width * scale, 
					cancelAutoMatchButton.height * scale);
			
			// The y is the button center plus half the glyph height, which centers the text
			// vertically since font.draw places text below the given y.
			font.draw(
					batcher, 
					cancelStr, 
					(cancelAutoMatchButton.x + cancelAutoMatchButton.width/2 - shiftCancelStr) * scale, 
					(cancelAutoMatchButton.y  + cancelAutoMatchButton.height/2 + SpaceWars.glyphL.height/scale/2) * scale);
			
			// Reset so the tint does not carry into later text in this frame or other screens.
			font.setColor(Color.WHITE);
		}
		//if not
		else {
			//draw gPlus sign in
			Texture gPlusSignSprite = null;
			String currentGPlusString = null;

			// Signed out shows the gray icon with the sign-in label; signed in shows the colored
			// icon with the sign-out label.
			if(!SpaceWars.myRequestHandler.getSignedIn()){
				gPlusSignSprite = Assets.gPLusIconGray;
				currentGPlusString = gPlusSignInStr;
			}
			
			else if(SpaceWars.myRequestHandler.getSignedIn()){
				gPlusSignSprite = Assets.gPLusIcon;
				currentGPlusString = gPlusSignOutStr;
			}
			
			batcher.draw(
				gPlusSignSprite, 
				gPlusButton.x * scale, 
				gPlusButton.y * scale, 
				0.875f * scale, 
				0.875f * scale);
			
			if(Gdx.input.isTouched()){
				//where was pressed
				Vector3 touchPoint = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0), 0);
				guiCam.unproject(touchPoint, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
				//flex
				touchPoint.x = touchPoint.x / scale;
				touchPoint.y = touchPoint.y / scale;
				//if we are in button area ->
				if (OverlapTester.pointInRectangle(this.gPlusButton, new Vector2(touchPoint.x, touchPoint.y))) {
					font.setColor(MultiplayerScreen.GOLD_COLOR);
				}
			}
			
			// The label starts 0.1875 units to the right of the 0.875-wide icon and at three
			// quarters of the button height.
			font.draw(batcher, 
					currentGPlusString, 
					(gPlusButton.x + 0.875f + 0.1875f) * scale, 
					(gPlusButton.y + gPlusButton.height * 0.75f) * scale);
			
			font.setColor(Color.WHITE);							
			
			//if signed in draw achievments and leaderboards
			if(SpaceWars.myRequestHandler.getSignedIn()){
				
				//draw achievements 
				batcher.draw(
						Assets.gPlusAchievments, 
						achieveButton.x * scale, 
						achieveButton.y * scale, 
						achieveButton.width * scale, 
						achieveButton.height * scale);
				
				//draw leaderboard 
				batcher.draw(
						Assets.gPlusLeaderboards, 
						leaderboardButton.x * scale, 
						leaderboardButton.y * scale, 
						leaderboardButton.width * scale, 
						leaderboardButton.height * scale);
				
				//draw play button
				SpaceWars.glyphL.setText(font, autoMatchStr);
				// Same centering as the cancel label, here for the play label on the play button.
				float shiftAutoMatchStr = SpaceWars.glyphL.width/scale/2;
				
				NinePatch button  = Assets.graySettingButton;
				
				if(Gdx.input.isTouched()){
					//where was pressed
					Vector3 touchPoint = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0), 0);
					guiCam.unproject(touchPoint, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
					//flex
					touchPoint.x = touchPoint.x / scale;
					touchPoint.y = touchPoint.y / scale;
					//if we are in button area ->
					if (OverlapTester.pointInRectangle(this.autoMatchButton, new Vector2(touchPoint.x, touchPoint.y))) {
						font.setColor(MultiplayerScreen.GOLD_COLOR);
						button = Assets.goldSettingButton;
					}
				}
				button.draw(batcher, 
						autoMatchButton.x * scale, 
						autoMatchButton.y * scale, 
						autoMatchButton.width * scale, 
						autoMatchButton.height * scale);
				
				font.draw(
						batcher, 
						autoMatchStr, 
						(autoMatchButton.x + autoMatchButton.width/2 - shiftAutoMatchStr) * scale, 
						(autoMatchButton.y  + autoMatchButton.height/2 + SpaceWars.glyphL.height/scale/2) * scale);
				
				font.setColor(Color.WHITE);
			}
		}
		
		//draw victories today string
		font.draw(batcher, victoriesTodayStr + String.valueOf(SpaceWars.settings.multiplayerVictories), 4.5f * scale, 5.5f * scale);

		//draw overall victories string
		font.draw(batcher, victoriesOverallStr + String.valueOf(SpaceWars.settings.multiplayerVictoriesOverall), 10 * scale, 5.5f * scale);
		
		//draw site button
		Assets.graySettingButton.draw(batcher, siteButton.x * scale, siteButton.y * scale, siteButton.width * scale, siteButton.height * scale);
		
		// glyphL is one shared layout, so it is re-measured before each label and its width and
		// height always refer to the last setText.
		SpaceWars.glyphL.setText(font, galbelixSiteStr);
		
		font.draw(batcher, galbelixSiteStr, (siteButton.x + siteButton.width/2 - SpaceWars.glyphL.width/2/scale) * scale, (siteButton.y + siteButton.height/2 + SpaceWars.glyphL.height/2/scale) * scale);
		
		//draw tellFriend button
		SpaceWars.glyphL.setText(font, tellFriendStr);
		// Example: a label 3.5 units wide gives a 3.75 unit button, and the text starts at 3 +
		// 1.875 - 1.75 = 3.125, leaving 0.125 of padding on each side.
		tellFriendButton.width = SpaceWars.glyphL.width/scale + 0.25f;
		
		Assets.graySettingButton.draw(batcher, tellFriendButton.x * scale, tellFriendButton.y * scale, tellFriendButton.width * scale, tellFriendButton.height * scale);
		font.draw(batcher, tellFriendStr, (tellFriendButton.x + tellFriendButton.width/2 - SpaceWars.glyphL.width/2/scale) * scale, (tellFriendButton.y + tellFriendButton.height/2 + SpaceWars.glyphL.height/2/scale ) * scale);
		
		//draw text
		font.setColor(Color.LIGHT_GRAY);
		// Wraps within a 14 unit width starting at x 1, so the paragraph spans up to x 15.
		font.draw(batcher, multiplayerTextStr, 1 * scale, 4 * scale, 14 * scale, Align.left, true);
		font.setColor(Color.WHITE);
		
		batcher.end();
	}
	
	//resize
	@Override
	public void resize(int width, int height) {
		// Centering puts the camera in the middle of the world; subtracting half the extra size
		// then centers the 16 by 9 grid. Example: scale 1 and a 2:1 window give an 18 by 9 world,
		// the camera moves from 9 to 8, and x -1 to 17 is visible.
		viewport.update(width, height, true);
		guiCam.position.sub(
				(viewport.getWorldWidth() - 16 * scale)/2, 
				(viewport.getWorldHeight() - 9 * scale)/2, 
				0);
		guiCam.update();
		// The batch uses this camera's matrix, so it must be refreshed after every viewport
		// change.
		batcher.setProjectionMatrix(guiCam.combined);
	}
	
	//language
	public void setStrings() {
		// For a language matching neither constant, the strings keep their previous values, which
		// are null if never set.
		if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH) {
			this.messageToFriendStr						= "Plane Wars - cool game with multiplayer https://play.google.com/store/apps/details?id=com.me.spacewars";
			this.notConnectedStr						= "Not connected. Try later";
			this.noConnectionStr						= "No internet connection";
			this.multiplayerStr							= "Multiplayer (beta)";
			this.victoriesTodayStr						= "Victories today: ";
			this.victoriesOverallStr					= "Victories overall: ";
			this.multiplayerTextStr						= "You can play campaign while waiting opponent. Write us about bugs or suggestions. Make sure you upgraded game to the latest version.";
			this.galbelixMailStr							= "contact@planewars.example";
			this.galbelixSiteStr							= "planewars.example";
			this.tellFriendStr							= "Tell friend";
			this.connectingStr							= "waiting opponent";
			this.cancelStr								= "CANCEL";
			this.autoMatchStr							= "PLAY";
			this.gPlusSignInStr							= "sign in";
			this.gPlusSignOutStr						= "sign out";
		} else if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN){
			this.messageToFriendStr						= "Plane Wars - увлекательная игра с мультиплеером https://play.google.com/store/apps/details?id=com.me.spacewars";
			this.notConnectedStr						= "Нет соединения. Повторите позже";
			this.noConnectionStr						= "Не подключен интернет";
			this.multiplayerStr							= "Мультиплеер (бета)";
			this.victoriesTodayStr						= "Побед сегодня: ";
			this.victoriesOverallStr					= "Побед всего: ";
			this.multiplayerTextStr						= "Можно играть одиночные уровни пока идет поиск противника. Сообщайте об ошибках и предложениях. Следите чтобы игра была обновлена до последней версии.";
			this.galbelixMailStr							= "contact@planewars.example";
			this.galbelixSiteStr							= "planewars.example";
			this.tellFriendStr							= "Рассказать другу";
			this.connectingStr							= "подбор противника";
			this.cancelStr								= "ОТМЕНА";
			this.autoMatchStr							= "ИГРАТЬ";
			this.gPlusSignInStr							= "вход";
			this.gPlusSignOutStr						= "выйти";
		}
	}

	//show
	@Override
	public void show() {
		//scale
		this.scale = SpaceWars.scale;
		
		//initialize font
		this.font = ((SpaceWars)this.game).font;
		
		//initialize camera
		this.guiCam = new OrthographicCamera();
		// The world keeps at least 16 by 9 units and grows up to 18 by 12 to fit the window's
		// aspect without stretching.
		this.viewport = new ExtendViewport(
				16 * scale, 
				9 * scale, 
				18 * scale, 
				12 * scale, 
				guiCam);
	
		// Called here so the camera offset and batch projection are set before the first render.
		this.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		//set touch listener
		Gdx.input.setInputProcessor(inputProcessor);
		
		//set backKey listener
		Gdx.input.setCatchBackKey(true);
		
		//set bannerVisibility
		SpaceWars.SetBannerVisibility(true);
		
		//try to load ad 
		SpaceWars.ShowInterstitial();
		
		//intitialize if first time triing to play today
		if(SpaceWars.settings.multiplayerVictoryDate == null) {
			SpaceWars.settings.multiplayerVictoryDate = Calendar.getInstance();
		}
		
		//clear multiplayer victories if new day
		if(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != SpaceWars.settings.multiplayerVictoryDate.get(Calendar.DAY_OF_YEAR)) {
			// A different day of year starts a fresh day: the date is updated, the daily count is
			// zeroed and settings are saved right away.
			SpaceWars.settings.multiplayerVictoryDate = Calendar.getInstance();
			SpaceWars.settings.multiplayerVictories = 0;
			SpaceWars.saveSettings();
		}
		
		//set strings
		this.setStrings();
	}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}
	
	//input processor
	MyInputProcessor inputProcessor;
	/**
	 * Touch actions are split: back, achievements, leaderboards, site and sharing fire on
	 * touchDown, while play, cancel and sign-in fire on touchUp.
	 */
	public class MyInputProcessor implements InputProcessor {

		@Override
		public boolean keyDown(int keycode) { 
			return false; 
		}

		@Override
		public boolean keyUp(int keycode) {
			if(keycode == Keys.BACK) {
				// Uses key release, and unlike the on-screen back button plays no click sound.
				game.setScreen(((SpaceWars)game).mainMenuScreen);
			}
			return false; 
		}

		@Override
		public boolean keyTyped(char character) { 
			return false; 
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			guiCam.unproject(touchPoint.set(screenX, screenY, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
			touchPoint.x = touchPoint.x/MultiplayerScreen.this.scale;
			touchPoint.y = touchPoint.y/MultiplayerScreen.this.scale;
			// No early return, so later checks still test the same point; the rectangles do not
			// overlap, so one touch fires one action.
			if( OverlapTester.pointInRectangle(backButton, touchPoint.x, touchPoint.y) ) {
				game.setScreen(((SpaceWars)game).mainMenuScreen);
				SpaceWars.playClickSound();
			}
			//if achieve pressed
			if( !Settings.waitingMultiplayerGameToStart && OverlapTester.pointInRectangle(achieveButton, touchPoint.x, touchPoint.y) && SpaceWars.myRequestHandler.getSignedIn() ) {
				SpaceWars.myRequestHandler.getAchievements();
			}
			//if leaderb pressed
			if( !Settings.waitingMultiplayerGameToStart && OverlapTester.pointInRectangle(leaderboardButton, touchPoint.x, touchPoint.y) && SpaceWars.myRequestHandler.getSignedIn() ) {
				SpaceWars.myRequestHandler.getLeaderboards();
			}
			//if site pressed
			if( OverlapTester.pointInRectangle(siteButton, touchPoint.x, touchPoint.y) ) {
				SpaceWars.playClickSound();
				Gdx.net.openURI("http://planewars.example");
			}
			//if tell pressed
			if( OverlapTester.pointInRectangle(tellFriendButton, touchPoint.x, touchPoint.y) ) {
				SpaceWars.playClickSound();
				// Shares the localized message set by setStrings.
				SpaceWars.myRequestHandler.shareText(messageToFriendStr);
			}
			return false; 
		}
		
		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) { 
			guiCam.unproject(touchPoint.set(screenX, screenY, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
			touchPoint.x = touchPoint.x/MultiplayerScreen.this.scale;
			touchPoint.y = touchPoint.y/MultiplayerScreen.this.scale;
			// True, marking the event consumed, only when the play button handled the touch.
			boolean result = false;
			if(SpaceWars.myRequestHandler.getSignedIn() && !Settings.waitingMultiplayerGameToStart && OverlapTester.pointInRectangle(autoMatchButton, touchPoint.x, touchPoint.y) ) {
				//if game is connected to gPlus, connect to match
				if(SpaceWars.myRequestHandler.getGamesClientConnected()){
					beginMultiplayerConnection();
				} else {
		    		SpaceWars.myRequestHandler.showLongToast(notConnectedStr);
		    	}
				
				result = true;
			} else {
				//if "cancel" button pressed
				if (Settings.waitingMultiplayerGameToStart && OverlapTester.pointInRectangle(cancelAutoMatchButton, touchPoint.x, touchPoint.y)) {
					//leave room
					game = (SpaceWars) game;
					// Leaving the room and clearing the flag makes render show the idle state on
					// the next frame.
					SpaceWars.myRequestHandler.leaveRoom();
					
					Settings.waitingMultiplayerGameToStart = false;
				} 
				//if gPlus sign pressed
				if(!Settings.waitingMultiplayerGameToStart && OverlapTester.pointInRectangle(gPlusButton, touchPoint.x, touchPoint.y)){
					if(!SpaceWars.myRequestHandler.getSignedIn()){
						// Toggles sign-in based on the current status: signs in when signed out,
						// signs out otherwise.
						SpaceWars.myRequestHandler.Login();
					} else {
						SpaceWars.myRequestHandler.LogOut();
					}
				}
			}
			return result;
		}
		
		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) { 
			return false; 
		}
		@Override
		public boolean mouseMoved(int screenX, int screenY) { 
			return false; 
		}
		@Override
		public boolean scrolled(float amountX, float amountY) { 
			return false; 
		}
		
	}
}
