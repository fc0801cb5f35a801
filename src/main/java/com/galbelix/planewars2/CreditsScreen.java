/*
 * Shows a credits screen. render draws a backdrop, black bars with light-gray edges, a back arrow,
 * three centered text blocks and two nine-patch buttons, all laid out in a 16 by 9 grid multiplied
 * by SpaceWars.scale. Input goes through the inner processor, which unprojects each touch with the
 * viewport built in show, divides by scale and tests it against the same rectangles render uses.
 * show must run before render or any touch, because it creates the viewport and camera, installs
 * the processor and fills the texts through setStrings. render resizes the two bottom buttons
 * every frame to fit their text, so touchUp tests the size last drawn.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class CreditsScreen implements Screen{
    /**
     * Texts filled by setStrings for the current language; they stay null for a language it does
     * not cover.
     */
    String creditsStr=null;
    String createdByStr=null;
	String graphicsStr=null;
	String helpOfStr=null;
	String showIntroStr=null;
	String moreOurGamesStr=null;
    
	public Viewport viewport;
    Game game;
    /**
     * Multiplier from the 16 by 9 layout units to world units; the button rectangles stay in
     * layout units and are scaled only when drawn.
     */
    private float scale;
    OrthographicCamera guiCam;
    /**
     * Reused by the input handlers so a touch needs no new vector.
     */
    Vector3 touchPointTemp;
    SpriteBatch batcher;
    BitmapFont font;
    MyInputProcessor inputProcessor;
    
    /**
     * Hit areas in layout units as x, y, width, height, with the origin at the bottom-left of the
     * 16 by 9 area.
     */
    Rectangle backButton;
    Rectangle galbelixButton;
    Rectangle vavikBicezorButton;
    Rectangle eikosolButton;
    Rectangle moreOurGamesButton;
    Rectangle showIntroButton;

    public CreditsScreen(Game game) {
        this.game = game;
        scale=SpaceWars.scale;
        // Gives the batch a projection at once; show replaces this camera with the one tied to the
        // viewport.
        guiCam = new OrthographicCamera(16*scale, 9*scale);
        guiCam.position.set(16*scale / 2, 9*scale / 2, 0);
        touchPointTemp = new Vector3();
        batcher = ((SpaceWars)game).batch;
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        font = ((SpaceWars)game).font;
        
        inputProcessor = new MyInputProcessor();
        backButton = new Rectangle(0, 8.2125f, 1.575f, 0.871875f);
        galbelixButton = new Rectangle(5, 6.3f, 6, 1.2f);
        vavikBicezorButton = new Rectangle(5, 4.5f, 6, 1.2f);
        eikosolButton = new Rectangle(5, 2.7f, 6, 1.2f);
        // render recomputes x, width and height of these two buttons from their text each frame;
        // only y is kept.
        moreOurGamesButton = new Rectangle(10, 1.5f, 2, 0.6f);
        showIntroButton = new Rectangle(4, 1.5f, 2, 0.6f);

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        batcher.begin();
        
        batcher.draw(Assets.mainMenuBackground, 0, 0, 16*scale, 9*scale);
        
        // Bars span x from -1 to 17 layout units, so they still cover the sides when the extended
        // viewport shows up to 18 units of width.
        float menyStripeHeight=0.7125f*scale;
        float whiteMenyStripWidth=1f/40*scale;
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1*scale, 0, 18*scale, menyStripeHeight, Color.BLACK);
        // Thin light-gray lines on the inner edge of each black bar; the top one sits just below
        // the top bar.
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1*scale, menyStripeHeight, 18*scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1*scale, 9*scale-menyStripeHeight-whiteMenyStripWidth, 18*scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1*scale, 9*scale-menyStripeHeight, 18*scale, menyStripeHeight, Color.BLACK);
        
        // draw white strips
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -whiteMenyStripWidth, menyStripeHeight+whiteMenyStripWidth, whiteMenyStripWidth, 9*scale- 2*(menyStripeHeight+whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);
        // The vertical strips lie just outside the 16-wide area, the left one ending at 0 and this
        // one starting at 16, and fill the height between the gray lines.
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, 16*scale, menyStripeHeight+whiteMenyStripWidth, whiteMenyStripWidth, 9*scale- 2*(menyStripeHeight+whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);
        // end of draw white strips
        
        // draw back arrow
        batcher.draw(Assets.arrowLeft, (backButton.x+backButton.width/2-0.196875f)*scale, (backButton.y+backButton.height/6)*scale, 0.39375f*scale, 0.58125f*scale);
        // end of draw back arrow
        
        font.draw(batcher, creditsStr, 1.9f*scale, 8.77f*scale);
        
		// Each block is wrapped to its button width and centered; the y passed to font.draw is the
		// top of the text, 82% up the button, so the two lines run downward inside it.
		font.draw(batcher, createdByStr, galbelixButton.x*scale, (galbelixButton.y+galbelixButton.height*0.82f)*scale, galbelixButton.width*scale, Align.center, true);
		font.draw(batcher, graphicsStr, vavikBicezorButton.x*scale, (vavikBicezorButton.y+vavikBicezorButton.height*0.82f)*scale, vavikBicezorButton.width*scale, Align.center, true);
		font.draw(batcher, helpOfStr, eikosolButton.x*scale, (eikosolButton.y+eikosolButton.height*0.82f)*scale, eikosolButton.width*scale, Align.center, true);

		// draw showIntro Button
		float buttonPadding = 0.25f*1;
        // glyphL measures the label in world units; dividing by scale turns that into layout
        // units.
        SpaceWars.glyphL.setText(font, showIntroStr);
        float shiftShowIntro=SpaceWars.glyphL.width/scale/2;
        // Centers the button on x=5 with 0.25 units of padding each side; e.g. scale 100 and a
        // text width of 200 give shift 1, x 3.75 and width 2.5.
        showIntroButton.x=5-shiftShowIntro-buttonPadding;
        showIntroButton.width=(shiftShowIntro+buttonPadding)*2;
        // Height is the text height plus padding above and below; y stays 1.5, so the button grows
        // upward.
        showIntroButton.height=SpaceWars.glyphL.height/scale+2*buttonPadding;
        NinePatch buttonTexture = Assets.graySettingButton;
        // While the first pointer is down over the button, it gets the gold nine-patch and gold
        // text; this polls input inside render rather than going through the processor.
        if(Gdx.input.isTouched()){
			Vector3 touchPoint=new Vector3(Gdx.input.getX(0), Gdx.input.getY(0),0);
			// Maps screen pixels to world units through the viewport's screen area, so the
			// letterbox offset is removed before dividing by scale.
			guiCam.unproject(touchPoint, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
			touchPoint.x/=scale;
			touchPoint.y/=scale;
			if(OverlapTester.pointInRectangle(showIntroButton, new Vector2(touchPoint.x, touchPoint.y))){
				buttonTexture = Assets.goldSettingButton;
				Color GOLD_COLOR =new Color((float)227/255, (float)193/255, (float)60/255, 1);
				font.setColor(GOLD_COLOR);
			}
		}
		buttonTexture.draw(batcher, showIntroButton.x*scale, showIntroButton.y*scale, showIntroButton.width*scale, showIntroButton.height*scale);
		// Text starts at the top-left corner inside the padding.
		font.draw(batcher, showIntroStr, (showIntroButton.x+buttonPadding)*scale, (showIntroButton.y+showIntroButton.height-buttonPadding)*scale);
		// Back to white so the highlight color does not carry into later draws.
		font.setColor(Color.WHITE);
		// end of draw showIntro Button

		// draw moreOurGames Button
        SpaceWars.glyphL.setText(font, moreOurGamesStr);
        float shiftMoreOurGames=SpaceWars.glyphL.width/scale/2;
        // Same layout as the intro button, but centered on x=11.
        moreOurGamesButton.x=11-shiftMoreOurGames-buttonPadding;
        moreOurGamesButton.width=(shiftMoreOurGames+buttonPadding)*2;
        moreOurGamesButton.height=SpaceWars.glyphL.height/scale+2*buttonPadding;
        buttonTexture = Assets.graySettingButton;
        if(Gdx.input.isTouched()){
			Vector3 touchPoint=new Vector3(Gdx.input.getX(0), Gdx.input.getY(0),0);
			guiCam.unproject(touchPoint, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
			touchPoint.x/=scale;
			touchPoint.y/=scale;
			if(OverlapTester.pointInRectangle(moreOurGamesButton, new Vector2(touchPoint.x, touchPoint.y))){
				buttonTexture = Assets.goldSettingButton;
				Color GOLD_COLOR =new Color((float)227/255, (float)193/255, (float)60/255, 1);
				font.setColor(GOLD_COLOR);
			}
		}
		buttonTexture.draw(batcher, moreOurGamesButton.x*scale, moreOurGamesButton.y*scale, moreOurGamesButton.width*scale, moreOurGamesButton.height*scale);
		font.draw(batcher, moreOurGamesStr, (moreOurGamesButton.x+buttonPadding)*scale, (moreOurGamesButton.y+moreOurGamesButton.height-buttonPadding)*scale);
		font.setColor(Color.WHITE);
		// end of draw moreOurGames Button
        
        batcher.end();
    }

	@Override
	public void resize(int width, int height) {
		// Passing true recenters the camera on the whole world, which can be up to 18 by 12 scaled
		// units.
		viewport.update(width, height, true);
		// Moves the camera back by half the extra world size so the 16 by 9 area sits in the
		// middle; e.g. with scale 1 and a world width of 18 the camera x goes from 9 to 8, leaving
		// one unit on each side.
		guiCam.position.sub((viewport.getWorldWidth()-16*scale)/2, (viewport.getWorldHeight()-9*scale)/2, 0);
		guiCam.update();
		// The batch comes from the game object, so it has to take this camera's matrix after every
		// change.
		batcher.setProjectionMatrix(guiCam.combined);
	}
	
	/**
	 * Only English and Russian are filled in; for any other LANGUAGE value the reset texts stay
	 * null.
	 */
	public void setStrings(){
		creditsStr=null;
        createdByStr=null;
		graphicsStr=null;
		helpOfStr=null;
	    showIntroStr=null;
		
	    // ENGLISH
		if(SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_ENGLISH){
			creditsStr="Credits";
	        createdByStr="Created by\nBluefin - bluefin.example";
			graphicsStr="Graphics\nAlex - alex@mail.example";
			helpOfStr="With help of\nHarbor Labs - harborlabs.example";
		    showIntroStr="Show intro";
		    moreOurGamesStr="More of our games";
		} 
	    // RUSSIAN
		else if(SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN){
			creditsStr="Создатели";
	        createdByStr="Создал\nBluefin - bluefin.example";
			graphicsStr="Графика\nAlex - alex@mail.example";
			helpOfStr="С помощью\nHarbor Labs - harborlabs.example";
		    showIntroStr="Показать вступление";
		    moreOurGamesStr="Другие наши игры";
		}
	}
	
	@Override
	public void show() {
		scale=SpaceWars.scale;
		font = ((SpaceWars) game).font;
		// resize, called just below, positions this camera and updates the batch projection.
		guiCam = new OrthographicCamera();	
		// Keeps a 16 by 9 minimum area and extends up to 18 by 12 layout units for other aspect
		// ratios.
		viewport=new ExtendViewport(16*scale, 9*scale, 18*scale, 12*scale, guiCam);
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Touch and key events reach this screen only after this call.
		Gdx.input.setInputProcessor(inputProcessor);
		
		// Lets the Android back key reach keyUp instead of leaving the app.
		Gdx.input.setCatchBackKey(true);
		setStrings();
		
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

    
    /**
     * Every handler returns false, so no event is marked as handled.
     */
    public class MyInputProcessor implements InputProcessor{		
		@Override
		public boolean keyDown(int keycode) {
			return false;
		}

		@Override
		public boolean keyUp(int keycode) {
			
			// if BACK button was pressed
			if(keycode==Keys.BACK){
				// The back key acts on release and returns to the main menu.
				game.setScreen(((SpaceWars) game).mainMenuScreen);
			}
			
			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			return false;
		}

		@Override
		public boolean touchDown(int x, int y, int pointer, int button) {
			// Same unproject and divide as in render, so hits line up with the drawn positions.
			guiCam.unproject(touchPointTemp.set(x, y, 0),  viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
			touchPointTemp.x/=scale;
			touchPointTemp.y/=scale;
			
			// if back button was pressed
			if(OverlapTester.pointInRectangle(backButton, touchPointTemp.x, touchPointTemp.y)){
				SpaceWars.playClickSound();
				game.setScreen(((SpaceWars) game).mainMenuScreen);
			}
			
			// if developer link was pressed
			if(OverlapTester.pointInRectangle(galbelixButton, touchPointTemp.x, touchPointTemp.y)){
				SpaceWars.playClickSound();
				Gdx.net.openURI("http://bluefin.example");
			}
			
			// if artist contact was pressed
			if(OverlapTester.pointInRectangle(vavikBicezorButton, touchPointTemp.x, touchPointTemp.y)){
				SpaceWars.playClickSound();
				Gdx.net.openURI("mailto:alex@mail.example");
			}
			
			// if helper link was pressed
			if(OverlapTester.pointInRectangle(eikosolButton, touchPointTemp.x, touchPointTemp.y)){
				SpaceWars.playClickSound();
				Gdx.net.openURI("http://harborlabs.example");
			}
			
			
			
			return false;
		}

		@Override
		public boolean touchUp(int x, int y, int pointer, int button) {
			
			// The intro and store buttons act on release, while the back arrow and the three text
			// areas act on press.
			guiCam.unproject(touchPointTemp.set(x, y, 0),  viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
			touchPointTemp.x/=scale;
			touchPointTemp.y/=scale;
			
			// if showIntro button was pressed
			if(OverlapTester.pointInRectangle(showIntroButton, touchPointTemp.x, touchPointTemp.y)){
				SpaceWars.playClickSound();
				// Sets the intro flag and saves settings before switching to the chapter screen.
				SpaceWars.settings.showIntro = true;
		        SpaceWars.saveSettings();
		        game.setScreen(((SpaceWars) game).chapterScreen);
			}
			
			// if moreOurGames button was pressed
			if(OverlapTester.pointInRectangle(moreOurGamesButton, touchPointTemp.x, touchPointTemp.y)){
				SpaceWars.playClickSound();
				// Only Android and iOS open a store page; on other platforms the button only plays
				// the click.
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
			      Gdx.net.openURI("market://search?q=pub:Bluefin");
				} else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
					Gdx.net.openURI("http://appstore.com/apps/bluefin");
				}
			}
			
				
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
