/*
 * Draws the PRO upgrade screen and turns taps into either going back or starting a purchase.
 * show() must run before resize or render, because it builds the camera and viewport, fills the
 * strings for the current language and sizes the buy button from the buy label. Layout is in a 16
 * by 9 unit design space multiplied by SpaceWars.scale, and touches are converted back into those
 * units before hit testing. What render draws at the bottom depends on
 * Purchaser.isProcessingPurchase and settings.isp, read again each frame.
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
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class InAppScreen implements Screen{

	public static final Color YELLOW = new Color(0.9490196f, 0.85882354f, 0.34375f, 1); 
	Game game;
	SpriteBatch batcher;
	BitmapFont font;
	
	public Viewport viewport;
	OrthographicCamera guiCam;

	
	Rectangle buyButton;
	Rectangle backButton;
	public String proVersionStr = null;
	public String levPackAvailOnlyWithPro = null;
	public String gameModeAvailOnlyWithPro = null;
	
	String proVersionFeatures = null;
	String availAllLevPacksAndLevels = null;
	String availAllGameModes = null;
	String disableAdsStr = null;
	String additionalTypesOfBases = null;
	String newLocationsStr = null;
	String buyStr = null;
	String proVersionIsEnabledStr = null;
	String processingPurchaseStr = null;
	public String titleStr = null;
	
	float padding = 0.22749999f;
	float fontScaleForBuyButton = 1.3f;
	/**
	 * Seconds accumulated across render calls; it drives the spinner animation and the dot count,
	 * and it is never reset.
	 */
	private float delta;

	private float scale;
	Vector3 touchPointTemp;
	
	MyInputProcessor inputProcessor;
	
	public InAppScreen(Game g) {
		this.game = g;
		this.scale = SpaceWars.scale;
		touchPointTemp = new Vector3();
		batcher = ((SpaceWars)game).batch;
		font = ((SpaceWars)game).font;
		
		inputProcessor = new MyInputProcessor();

		// Button rectangles are kept in unscaled design units, not pixels, to match touch points
		// after they are divided by scale. buyButton is only created later in setButtons.
		backButton = new Rectangle(0, 8.2125f, 4f*0.39375f, 1.5f*0.58125f);	
	}



	/**
	 * Goes back only to the mission or chapter screen; after any other previous screen nothing
	 * happens.
	 */
	public void backButtonTouched(){
		if(((SpaceWars)game).getPrevScreenClass() == MissionScreen.class){
			game.setScreen(((SpaceWars)game).missionScreen);
		}
		else if (((SpaceWars)game).getPrevScreenClass() == ChapterScreen.class){
			game.setScreen(((SpaceWars)game).chapterScreen);
		}
	}
	
	@Override
	public void render(float delta) {
		this.delta += delta;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batcher.begin();
		
		batcher.draw(Assets.missionScreenBg, 0, 0, 16f*scale, 9f*scale);
		final float up = 0.7125f*scale;//0.5f + 0.2125f;
		float whiteMenyStripWidth = 0.025f*scale;
		
		// The black bars and gray strips run from -1 to 17 units, so they still fill the width
		// when the ExtendViewport widens the world to its 18 unit maximum.
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1*scale, 0, 18f*scale, up, Color.BLACK);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1f*scale, up, 18f*scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1f*scale, 9f*scale - up - whiteMenyStripWidth, 18f*scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1f*scale, 9f*scale - up , 18f*scale, up, Color.BLACK);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -whiteMenyStripWidth, up + whiteMenyStripWidth, whiteMenyStripWidth, 9f*scale - 2*(up + whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, 16f*scale, up + whiteMenyStripWidth, whiteMenyStripWidth, 9f*scale - 2*(up + whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);

		batcher.draw(Assets.madam, 12.2f*scale, up + whiteMenyStripWidth, 3.675f*scale, 5.45625f*scale);
		// Centers the arrow in the back button and lifts it a sixth of the button height: x = 0 +
		// 1.575/2 - 0.196875 = 0.590625, y = 8.2125 + 0.871875/6 = 8.3578125.
		batcher.draw(Assets.arrowLeft, (backButton.x+(backButton.width)/2.0f - 0.393750f/2)*scale, (backButton.y+(backButton.height)/6.0f)*scale, 0.393750f*scale, 0.58125f*scale);
		
		font.draw(batcher, proVersionStr, 1.9f*scale, 8.78f*scale);
		
		//рисуем название версии:
		font.setColor(MainMenuScreen.GOLD_COLOR);
		// The font is shared with the rest of the game, so every scale or color change here is set
		// back to 1 and white before moving on.
		font.getData().setScale(1.3f);
		SpaceWars.glyphL.setText(font, titleStr);
		font.draw(batcher, titleStr, (8.0f)*scale - SpaceWars.glyphL.width/2, 7.5f*scale);
		
		//рисуем описание:
		font.getData().setScale(1f);
		font.setColor(Color.WHITE);
		font.draw(batcher, proVersionFeatures+":", 2f*scale, 6.5f*scale);
		font.draw(batcher, "- "+availAllLevPacksAndLevels + "\n" + "- "+availAllGameModes + "\n" + "- "+disableAdsStr + "\n" + "- "+
							additionalTypesOfBases + "\n" + "- "+newLocationsStr, 3f*scale, 5.8f*scale, 10*scale, Align.left, true);

		//рисуем купить кнопку:
		if(!Purchaser.isProcessingPurchase){
			if(!SpaceWars.settings.isp){
				//рисуем кнопку "купить":
				Assets.goldSettingButton.draw(batcher, buyButton.x*scale, buyButton.y*scale, buyButton.width*scale, buyButton.height*scale);
				font.setColor(MainMenuScreen.GOLD_COLOR);
				font.getData().setScale(fontScaleForBuyButton);
				// In libGDX the y given to font.draw is the top of the text, so the label starts
				// one padding in from the button's left edge and one padding below its top edge.
				font.draw(batcher, buyStr.toUpperCase(), (buyButton.x+padding)*scale, (buyButton.y + buyButton.height-padding)*scale);
				font.getData().setScale(1);
				font.setColor(Color.WHITE);
			} else{
				//нет надобности рисовать кнопку - версия уже куплена:
				font.setColor(MainMenuScreen.GOLD_COLOR);
				font.getData().setScale(fontScaleForBuyButton);
				font.draw(batcher, proVersionIsEnabledStr, 4.5f*scale, (2f+0.8f)*scale);
				font.getData().setScale(1);
				font.setColor(Color.WHITE);
			}

		} else{
			//в данный момент идет процесс оплаты:
			float coordX = 5.7f;
			float coordY = 2.3f;
			//рисуем spinner:
			String dots = ".";
			float period = 1.5f;
			// Shows one dot, two dots, then three, each for a third of a 1.5 second cycle; delta
			// 4.1 gives 4.1 % 1.5 = 1.1, which is at least 1.0, so three dots appear.
			if(this.delta%period >= (2.0f*period)/3.0f){
				dots = "...";
			} else if (this.delta%period >= (1.0f*period)/3.0f){
				dots = "..";
			}			
			batcher.draw(Assets.upgradeAnimation.getKeyFrame(this.delta, Animation.ANIMATION_LOOPING), coordX*scale, coordY*scale, 0.625f*scale, 0.625f*scale);
			font.draw(batcher, processingPurchaseStr+ " "+ dots, (0.9375f + coordX)*scale, (0.46875f + coordY)*scale);
		}

		
		batcher.end();		
	}

	
	
	@Override
	public void resize(int width, int height) {
		// With centerCamera true, update puts the camera at the middle of the world; subtracting
		// half the extra width and height moves it to the middle of the 16 by 9 area. For example,
		// at scale 1 and a world 18 wide, x goes from 9 to 9 - 1 = 8.
		viewport.update(width, height, true);
		guiCam.position.sub((viewport.getWorldWidth()-16*scale)/2.0f, (viewport.getWorldHeight()-9*scale)/2.0f, 0);

		guiCam.update();
		// The batch is shared too, so the projection has to be set again here whenever the screen
		// is shown or resized.
		batcher.setProjectionMatrix(guiCam.combined);		
	}


	@Override
	public void show() {
		scale = SpaceWars.scale;
		font = ((SpaceWars)game).font;

		guiCam = new OrthographicCamera();
		viewport = new ExtendViewport(16*scale, 9*scale, 18*scale, 12*scale, guiCam);
		
		// Calls resize directly so the camera is offset and the projection set before the first
		// frame.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		Gdx.input.setInputProcessor(inputProcessor);
		// Catching the back key lets Android's back button arrive in keyUp and go to the previous
		// screen.
		Gdx.input.setCatchBackKey(true);
		
		// setStrings has to come before setButtons, which measures buyStr, and before titleStr,
		// which is derived from proVersionStr.
		setStrings();
		setButtons();
		
		titleStr = proVersionStr.toUpperCase();
	}
	
	/**
	 * Only English and Russian are filled in; with any other LANGUAGE value the strings keep their
	 * earlier values, which are null the first time.
	 */
	public void setStrings(){
		if(SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH){//ENG
			proVersionStr = "PRO version";
			levPackAvailOnlyWithPro = "THIS LEVEL PACK IS AVAILABLE ONLY WITH PRO VERSION";
			gameModeAvailOnlyWithPro = "THIS GAME MODE IS AVAILABLE ONLY WITH PRO VERSION";

			proVersionFeatures = "PRO version features";
			availAllLevPacksAndLevels = "available all level packs(8) and all levels(80)";
			availAllGameModes = "available all game modes in all levels";
			disableAdsStr = "disabled ads";
			additionalTypesOfBases = "additional types of bases";
			newLocationsStr = "new locations";
			buyStr = "buy";
			proVersionIsEnabledStr = "PRO version is enabled";
			processingPurchaseStr = "Processing purchase";
		} else if(SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN){//RU
			proVersionStr = "PRO версия";
			levPackAvailOnlyWithPro = "ЭТОТ НАБОР УРОВНЕЙ ДОСТУПЕН ТОЛЬКО В PRO ВЕРСИИ";
			gameModeAvailOnlyWithPro = "ЭТОТ ИГРОВОЙ РЕЖИМ ДОСТУПЕН ТОЛЬКО В PRO ВЕРСИИ";
			
			proVersionFeatures = "Особенности PRO версии";
			availAllLevPacksAndLevels = "доступны все наборы уровней(8) и все уровни(80)";
			availAllGameModes = "доступны все игровые режимы во всех уровнях";
			disableAdsStr = "отключение рекламы";
			additionalTypesOfBases = "дополнительные виды баз";
			newLocationsStr = "новые локации";
			buyStr = "купить";
			proVersionIsEnabledStr = "PRO версия активирована";
			processingPurchaseStr = "Обработка покупки";
		}
	}
	

	public void setButtons(){		
		//инициализация кнопки "купить":
		font.getData().setScale(fontScaleForBuyButton);
		SpaceWars.glyphL.setText(font, buyStr.toUpperCase());
		// The label is measured in scaled world units, so it is divided by scale to get design
		// units and padded on each side; with a glyph 2.0 wide at scale 1 the button is 2.0 +
		// 0.455 = 2.455 wide.
		buyButton = new Rectangle(8.0f, 2.3f, SpaceWars.glyphL.width/scale+2*padding, SpaceWars.glyphL.height/scale+2*padding);	
		font.getData().setScale(1f);

	}
	
	
	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		

	}

	public class MyInputProcessor implements InputProcessor{

		@Override
		public boolean keyDown(int keycode) {
			return false;
		}

		@Override
		public boolean keyUp(int keycode) {
			if(keycode == Keys.BACK){
				backButtonTouched();
			}
			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			return false;
		}

		@Override
		public boolean touchDown(int x, int y, int pointer, int button) {
			boolean isEventHandled = false;
			
			// unproject uses the viewport's screen area so taps in the letterbox map into world
			// units, and dividing by scale gives the same design units the buttons use.
			guiCam.unproject(touchPointTemp.set(x, y, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
			touchPointTemp.x /= scale;
			touchPointTemp.y /= scale;
			
			// The back button is tested first, so it wins wherever the two rectangles overlap.
			if(OverlapTester.pointInRectangle(backButton, touchPointTemp.x, touchPointTemp.y)){
				backButtonTouched();
				isEventHandled = true;
			} else 	if(OverlapTester.pointInRectangle(buyButton, touchPointTemp.x, touchPointTemp.y)){
				// A tap on the buy area starts a purchase only if PRO is not owned yet and no
				// purchase is in progress; otherwise it is reported as unhandled.
				if(!SpaceWars.settings.isp && !Purchaser.isProcessingPurchase){
					SpaceWars.playClickSound();
					Purchaser.requestPurchase(Purchaser.getPROVersionID());
					isEventHandled = true;
				}
			}
			return isEventHandled;
		}

		@Override
		public boolean touchUp(int x, int y, int pointer, int button) {
			guiCam.unproject(touchPointTemp.set(x, y, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
			touchPointTemp.x /= scale;
			touchPointTemp.y /= scale;
			return false;
		}

		@Override
		public boolean touchDragged(int x, int y, int pointer) {
			return false;
		}

		@Override
		public boolean mouseMoved(int x, int y) {
			return false;
		}

		@Override
		public boolean scrolled(float amountX, float amountY) {
			return false;
		}
		
	}
}
