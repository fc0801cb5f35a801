/*
 * Shows the cloud-save settings menu and turns touches on it into sign-in, sign-out,
 * automatic-save and manual save or load requests. show() builds the camera and viewport, fills
 * the texts for the chosen language and then sizes the buttons from those texts, so it must run
 * before render() or the inner input processor use any of them. All button rectangles are kept in
 * a 16 by 9 layout space. Drawing multiplies them by scale, and touch handling unprojects and
 * divides by scale, so both sides test the same rectangles. The request handler's sign-in state,
 * read on each frame and touch, decides what is drawn and which buttons react.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class CloudSaveScreen implements Screen {
	
	public Viewport viewport;
	Game game;
	
	/**
	 * Hit area of the back arrow, in layout units; it is not drawn itself, and the arrow texture
	 * is placed relative to it.
	 */
	Rectangle backButton;
	
	Rectangle gPlusButton;
	Rectangle automaticSaveOff;
	Rectangle automaticSaveOn;
	Rectangle saveHardButton;
	Rectangle loadHardButton;
	
	
	/**
	 * Pixels per layout unit, copied from SpaceWars.scale in the constructor and again in show(),
	 * so a changed scale is picked up each time the screen is shown.
	 */
	private float scale;
	
	SpriteBatch batcher;
	BitmapFont font;
	
	String cloudSaveSettingsStr;
	
	String onStr = null;
	String offStr = null;
	String saveStr = null;
	String loadStr = null;
	String automaicSaveStr = null;
	String saveHardDescStr = null;
	String loadHardDescStr = null;
	String automaticSaveDescStr = null;
	/**
	 * Gap in layout units between a button's text and its edges, added on each side when sizing
	 * buttons and subtracted when placing their labels.
	 */
	float padding =  0.175f;
	
	String gPlusSignInStr = null;
	
	MyInputProcessor inputProcessor;
	OrthographicCamera guiCam;
	/**
	 * Reused by both touch handlers to avoid allocating a vector on every event; its x and y hold
	 * layout units after unprojection.
	 */
	Vector3 touchPointTemp;
	
	
	
	/**
	 * Takes the shared batch and font from the game object, which must be a SpaceWars instance or
	 * the casts fail. The camera and viewport are left for show(), so no input may reach the
	 * processor before that.
	 */
	public CloudSaveScreen(Game game){
		
		this.game = game;
		scale = SpaceWars.scale;
		touchPointTemp = new Vector3();
		batcher = ((SpaceWars)game).batch;
		font = ((SpaceWars)game).font;

		
		
		inputProcessor = new MyInputProcessor();
		
	}
	/**
	 * Sizes each text button to its measured label: the width of glyphL is in pixels, so dividing
	 * by scale gives layout units, and 2*padding is added for the margins. It reads offStr, onStr,
	 * saveStr and loadStr, so setStrings() must run first.
	 */
	public void setButtons(){
		
		backButton = new Rectangle(0,8.2125f, 1.575f, 0.871875f);
		
		// Rows are placed at 9 minus a distance from the top, giving bottom edges at 6.9 for the
		// sign-in button and 5.3, 3.7 and 2.1 for the three rows below, each step being 1.6 units.
		gPlusButton = new Rectangle(1.2f,9f-2.1f,2.25f,1.125f);
		SpaceWars.glyphL.setText(font, offStr);
		automaticSaveOff = new Rectangle(1.25f,9f-3.7f,SpaceWars.glyphL.width/scale +padding*2,SpaceWars.glyphL.height/scale +padding*2);
		SpaceWars.glyphL.setText(font, onStr);
		// The ON button starts 0.875 units right of the OFF button's right edge and shares its
		// bottom edge, so the two form one row.
		automaticSaveOn = new Rectangle(automaticSaveOff.x+automaticSaveOff.width+0.875f,automaticSaveOff.y,SpaceWars.glyphL.width/scale +padding*2,SpaceWars.glyphL.height/scale +padding*2);
		
		SpaceWars.glyphL.setText(font, saveStr);
		saveHardButton = new Rectangle(1.25f,9f-5.3f,SpaceWars.glyphL.width/scale +padding*2,SpaceWars.glyphL.height/scale +padding*2);
		SpaceWars.glyphL.setText(font, loadStr);
		loadHardButton = new Rectangle(1.25f,9f-6.9f,SpaceWars.glyphL.width/scale +padding*2,SpaceWars.glyphL.height/scale +padding*2);
		
		
		
		
	}
	/**
	 * Clears every text first, so only the English or Russian branch can fill them; with any other
	 * language value they all stay null.
	 */
	public void setStrings(){
		cloudSaveSettingsStr = null;
		gPlusSignInStr = null;
		
		onStr = null;
		offStr = null;
		saveStr = null;
		loadStr = null;
		automaicSaveStr = null;
		saveHardDescStr = null;
		loadHardDescStr = null;
		automaticSaveDescStr = null;
		//----------------------------------------------------|
		
		//------------------английский--------------------------|
		if(SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH){
			
			cloudSaveSettingsStr = "Cloud save settings";
			gPlusSignInStr = "- sign in to google plus. It is required for cloud saves to work";
			
			
			onStr = "ON";
			offStr = "OFF";
			
			saveStr = "SAVE";
			
			loadStr = "LOAD";
			
			automaicSaveStr = "Automatic save";
			
			saveHardDescStr = "Overwrites cloud save, replacing it with current local save";
			
			loadHardDescStr = "Loads save from cloud and overwrites local save with it";
			
			automaticSaveDescStr = "Automatically manages saving to cloud. If in local save total number of earned stars is higher than in cloud save";
			
		}
		//----------------------------------------------------|
		
		
		//------------------русский--------------------------|
		else if(SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN){
			
			cloudSaveSettingsStr = "Настройки облачного сохранения";
			gPlusSignInStr = "- авторизуйтесь в гугл+. Это нужно для работы облачного сохранения";
			
			onStr = "ВКЛ";
			offStr = "ВЫКЛ";
			
			saveStr = "СОХРАНИТЬ";
			
			loadStr = "ЗАГРУЗИТЬ";
			
			automaicSaveStr = "Автоматическое сохранение";
			
			saveHardDescStr = "Перезапишет облачное сохранение, заменив его локальным вариантом";
			
			loadHardDescStr = "Загрузит сохранение с облака и заменит им локальный вариант";
			
			automaticSaveDescStr = "Автоматически перезаписывает облачное сохранение. Если в локальном варианте общее количество заработанных звезд больше чем в облачном сохранении";
			
		}
		//----------------------------------------------------|
	}
	
	@Override
	public void show() {
		
		scale = SpaceWars.scale;
		font = ((SpaceWars)game).font;
		
		guiCam= new OrthographicCamera();
		
		// Keeps at least a 16 by 9 area in scaled units visible and lets the world grow up to 18
		// by 12 to fill other aspect ratios.
		viewport = new ExtendViewport(16*scale,9*scale,18*scale,12*scale,guiCam);
		
		// Must follow the viewport's creation, because resize() updates it and sets the batch
		// projection from the camera.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		Gdx.input.setInputProcessor(inputProcessor);
		Gdx.input.setCatchBackKey(true);
		
		// Strings before buttons, since setButtons() measures the label texts.
		setStrings();
		setButtons();
		
	}
	
	@Override
	public void render(float delta) {
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batcher.begin();
		
		
		
		// The background covers only the 16 by 9 area; the stripes below reach from -1 to 17 units
		// to also fill the extra width the viewport can show.
		batcher.draw(Assets.mainMenuBackground,0,0,16*scale,9*scale);
		
		// Black bars 0.7125 units tall run along the bottom and top, each edged by a 0.025-unit
		// light gray line on its inner side.
		float menuStripeHeight = 0.7125f*scale;
		float whiteMenyStripWidth = 0.025f*scale;
		
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, (-1) *scale, 0, scale*18,menuStripeHeight,Color.BLACK);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle,  (-1)*scale, menuStripeHeight, scale*18,whiteMenyStripWidth,WorldRenderer.LIGHT_GRAY_COLOR);
		
		
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle,  (-1)*scale, 9*scale-(menuStripeHeight)-whiteMenyStripWidth, scale*18,whiteMenyStripWidth,WorldRenderer.LIGHT_GRAY_COLOR);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, (-1)*scale, 9*scale-(menuStripeHeight), scale*18,menuStripeHeight,Color.BLACK);
		
		// Vertical gray lines at x -0.025 and x 16 frame the 16-unit area between the inner edges
		// of the two bars, a height of 9 - 2*0.7375 = 7.525 units.
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle,  (-1)*whiteMenyStripWidth, menuStripeHeight+whiteMenyStripWidth, whiteMenyStripWidth, 9*scale-2*(menuStripeHeight+whiteMenyStripWidth),WorldRenderer.LIGHT_GRAY_COLOR);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle,  16*scale, menuStripeHeight+whiteMenyStripWidth, whiteMenyStripWidth, 9*scale-2*(menuStripeHeight+whiteMenyStripWidth),WorldRenderer.LIGHT_GRAY_COLOR);
		
		
		// Centers the 0.39375-unit-wide arrow on the back button: x = 0 + 1.575/2 - 0.196875 =
		// 0.590625 units, raised a sixth of the button height above its bottom.
		batcher.draw(Assets.arrowLeft, (backButton.x + backButton.width/2f- 0.196875f)*scale, (backButton.y + backButton.height/6f)*scale,0.39375f*scale,0.58125f*scale);
		
		
		font.draw(batcher, cloudSaveSettingsStr,1.9f*scale, (9f-0.23f)*scale);
		
		// отрисовка кнопочки для google+ sign in 
		
		Texture texture = null;
		String gPlusStr = null;
		// Signed out shows the gray icon plus the sign-in hint; signed in shows the coloured icon
		// and no hint.
		if(!SpaceWars.myRequestHandler.getSignedIn()){
			texture = Assets.gPLusIconGray;
			gPlusStr = gPlusSignInStr;
		}else if(SpaceWars.myRequestHandler.getSignedIn()){
			texture = Assets.gPLusIcon;
		}
		
		
		// Draws the icon as a square with side equal to the button height, centered horizontally:
		// 1.2 + 1.125 - 0.5625 = 1.7625 units from the left.
		batcher.draw(texture, (gPlusButton.x+gPlusButton.width/2f-gPlusButton.height/2f)*scale, (gPlusButton.y)*scale, (gPlusButton.height)*scale, (gPlusButton.height)*scale);
		// While the first touch pointer is held inside the sign-in button, the hint text is drawn
		// in gold as pressed feedback.
		if(Gdx.input.isTouched()) {
			
			Vector3 touchPointX0 = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0),0);
				
			guiCam.unproject(touchPointX0, viewport.getScreenX(),viewport.getScreenY(),viewport.getScreenWidth(),viewport.getScreenHeight());
			touchPointX0.x/=scale;
			touchPointX0.y/=scale;
			
			
			if(OverlapTester.pointInRectangle(gPlusButton, new Vector2(touchPointX0.x, touchPointX0.y))){
				font.setColor(MultiplayerScreen.GOLD_COLOR);
			}
		}
		
		
		if(!SpaceWars.myRequestHandler.getSignedIn()){
			// The hint starts 3/16 unit right of the icon: 1.2 + 1.125 + 0.5625 + 0.1875 = 3.075
			// units, with its top at three quarters of the button height.
			font.draw(batcher, gPlusStr,(gPlusButton.x+gPlusButton.width/2f+(gPlusButton.height)/2f+3*1/16f)*scale,(gPlusButton.y+(gPlusButton.height*3/4))*scale);
		}
		
		
			
		// Resets the font colour so the gold highlight only affects the hint and not the text
		// drawn after it.
		font.setColor(Color.WHITE);
		
		if(SpaceWars.myRequestHandler.getSignedIn()){
			
			SpaceWars.glyphL.setText(font, automaicSaveStr);
			// Centers the heading over the midpoint between the centers of the OFF and ON buttons,
			// 1.25 units above their bottom edge.
			font.draw(batcher, automaicSaveStr,(automaticSaveOff.x+automaticSaveOff.width/2f+(automaticSaveOn.x+automaticSaveOn.width/2f-(automaticSaveOff.x+automaticSaveOff.width/2f))/2f-SpaceWars.glyphL.width/scale/2f)*scale,(automaticSaveOff.y+1.25f)*scale);
			
			// The currently chosen option is drawn gold and the other gray, so a tap on either
			// button changes the highlight on the next frame.
			if(SpaceWars.settings.automaticCloudSave_ON){
				Assets.graySettingButton.draw(batcher, (automaticSaveOff.x)*scale, (automaticSaveOff.y)*scale, (automaticSaveOff.width)*scale, (automaticSaveOff.height)*scale);
				Assets.goldSettingButton.draw(batcher, (automaticSaveOn.x)*scale, (automaticSaveOn.y)*scale, (automaticSaveOn.width)*scale, (automaticSaveOn.height)*scale);
			}else {
				Assets.goldSettingButton.draw(batcher, (automaticSaveOff.x)*scale, (automaticSaveOff.y)*scale, (automaticSaveOff.width)*scale, (automaticSaveOff.height)*scale);
				Assets.graySettingButton.draw(batcher, (automaticSaveOn.x)*scale, (automaticSaveOn.y)*scale, (automaticSaveOn.width)*scale, (automaticSaveOn.height)*scale);
			}
			
			
			
			// Labels are drawn at padding from the left and padding below the top, because
			// font.draw places text by its top-left corner.
			font.draw(batcher, offStr, ((automaticSaveOff.x)+padding)*scale, ((automaticSaveOff.y)+(automaticSaveOff.height)-padding)*scale);
			font.draw(batcher, onStr, ((automaticSaveOn.x)+padding)*scale, ((automaticSaveOn.y)+(automaticSaveOn.height)-padding)*scale);
			// Text wraps within 10.9375 units, aligned left.
			font.draw(batcher, automaticSaveDescStr, 5f*scale, ((automaticSaveOn.y)+(automaticSaveOn.height)-padding)*scale,10.9375f*scale,Align.left,true);
			
			
			Assets.graySettingButton.draw(batcher, (saveHardButton.x)*scale, (saveHardButton.y)*scale, (saveHardButton.width)*scale, (saveHardButton.height)*scale);
			
			font.draw(batcher, saveStr, ((saveHardButton.x)+padding)*scale, ((saveHardButton.y)+(saveHardButton.height)-padding)*scale);
			// Descriptions start at x 5 and wrap at 10.9375 units, so their right edge at 15.9375
			// stays just inside the gray frame line at 16.
			font.draw(batcher, saveHardDescStr, 5f*scale, ((saveHardButton.y)+(saveHardButton.height)-padding)*scale,10.9375f*scale,Align.left,true);
			
			Assets.graySettingButton.draw(batcher, (loadHardButton.x)*scale, (loadHardButton.y)*scale, (loadHardButton.width)*scale, (loadHardButton.height)*scale);
			
			font.draw(batcher, loadStr, ((loadHardButton.x)+padding)*scale, ((loadHardButton.y)+(saveHardButton.height)-padding)*scale);
			font.draw(batcher, loadHardDescStr, 5f*scale, ((loadHardButton.y)+(loadHardButton.height)-padding)*scale,10.9375f*scale,Align.left,true);
			
			
			
		}
		
		
		
		
		batcher.end();
		
		
	}

	@Override
	public void resize(int width, int height) {
		
		viewport.update(width, height,true);
		// update() with centering puts the camera center at half the world size; shifting it back
		// by half the extra width and height moves the center to 8 by 4.5 in scaled units. For an
		// 18-unit-wide world: 9 - (18 - 16)/2 = 8, so the 16 by 9 layout stays centered with equal
		// margins.
		guiCam.position.sub((viewport.getWorldWidth()-16*scale)/2f, (viewport.getWorldHeight()-9*scale)/2f,0);
		
		guiCam.update();
		
		batcher.setProjectionMatrix(guiCam.combined);
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		
	}
	/**
	 * Converts raw screen touches into layout units and hit-tests them against the rectangles
	 * built in setButtons(); every handler returns false, reporting the event as not handled.
	 */
	public class MyInputProcessor implements InputProcessor{

		@Override
		public boolean keyDown(int keycode) {
			return false;
		}

		@Override
		public boolean keyUp(int keycode) {
			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			return false;
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer,
				int button) {
			
			// Unprojecting through the viewport's screen area accounts for its offset inside the
			// window; dividing by scale then matches the rectangle units.
			guiCam.unproject(touchPointTemp.set(screenX,screenY,0), viewport.getScreenX(),viewport.getScreenY(),viewport.getScreenWidth(),viewport.getScreenHeight());
			touchPointTemp.x/=scale;
			touchPointTemp.y/=scale;
			
			if(OverlapTester.pointInRectangle(backButton,touchPointTemp.x,touchPointTemp.y)){
				
				game.setScreen(((SpaceWars)game).settingScreen);
				
				SpaceWars.playClickSound();
				
			}
			
			
			// The automatic-save toggles and the save and load buttons react only while signed in,
			// matching render(), which draws them only then.
			if(SpaceWars.myRequestHandler.getSignedIn()){
				
				if(OverlapTester.pointInRectangle(automaticSaveOn, touchPointTemp.x, touchPointTemp.y)){
					SpaceWars.settings.automaticCloudSave_ON = true;
					// Each toggle change is persisted at once through saveSettings().
					SpaceWars.saveSettings();
					SpaceWars.playClickSound();
				}
				if(OverlapTester.pointInRectangle(automaticSaveOff, touchPointTemp.x, touchPointTemp.y)){
					SpaceWars.settings.automaticCloudSave_ON = false;
					SpaceWars.saveSettings();
					SpaceWars.playClickSound();
				}
				
				
				if(OverlapTester.pointInRectangle(saveHardButton, touchPointTemp.x, touchPointTemp.y)){
					
					if((SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH)){
						SpaceWars.showToast("Pushing game save to cloud. This may take a while");
					} else if((SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN)){
						SpaceWars.showToast("Отправляем сохрание в облако. Это может занять какое то время");
					}
					
					// Sends the current settings to the cloud request handler; the toast tells the
					// player the request may take time.
					SpaceWars.myRequestHandler.saveHardSettings(SpaceWars.settings,false);
					
						
					SpaceWars.playClickSound();
				}
				
				if(OverlapTester.pointInRectangle(loadHardButton, touchPointTemp.x, touchPointTemp.y)){
					
					if((SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH)){
						SpaceWars.showToast("Loading game save from cloud. This may take a while");
					} else if((SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN)){
						SpaceWars.showToast("Загрузка сохранения из облака. Это может занять какое то время");
					}
					
					// Loading goes through the handler's saved-games interface rather than reading
					// the cloud save directly.
					SpaceWars.myRequestHandler.showSavedGamesUI();
					
						
					SpaceWars.playClickSound();
				}
				
				
				
			}
			
			
			
			return false;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			
			
			guiCam.unproject(touchPointTemp.set(screenX,screenY,0), viewport.getScreenX(),viewport.getScreenY(),viewport.getScreenWidth(),viewport.getScreenHeight());
			touchPointTemp.x/=scale;
			touchPointTemp.y/=scale;
			// The sign-in button acts on touch release and is ignored while
			// Settings.waitingMultiplayerGameToStart is set.
			if(!Settings.waitingMultiplayerGameToStart){
				
				if(OverlapTester.pointInRectangle(gPlusButton,touchPointTemp.x,touchPointTemp.y)){
					
					// The same button signs out when signed in and starts sign-in otherwise,
					// showing a toast only for the sign-in case.
					if(SpaceWars.myRequestHandler.getSignedIn())SpaceWars.myRequestHandler.LogOut();
					else {
						
						if((SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH)){
							SpaceWars.showToast("Launched google+ sign in. This may take a while");
						} else if((SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN)){
							SpaceWars.showToast("Запущена авторизация в google+. Это может занять какое то время");
						}
						
						SpaceWars.myRequestHandler.Login();
					}
					
					
				}
				
				
			}
			
			
			
			return false;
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
