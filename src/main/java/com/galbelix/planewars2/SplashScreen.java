/*
 * Shows a full-screen splash image while the game's graphics load, then switches to the main menu.
 * show() resets the loading flags, loads the splash texture and builds a 1280x720 FillViewport.
 * The first render requests loading once, and a later frame that sees the loaded flag starts
 * Purchaser, sets the main menu and disposes the texture.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class SplashScreen implements Screen {
	
	Viewport viewport;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Game game;
	
    public SplashScreen(Game game) {
    	this.game = game;
		guiCam = new OrthographicCamera(1280.0f, 720.0f);
		guiCam.position.set(640.0f, 360.0f, 0);
		// Uses the game's shared batch, so the projection must be set again whenever this screen
		// is sized or shown.
		batcher = ((SpaceWars)game).batch;
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
	}

	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batcher.begin();
		batcher.draw(Assets.splashScreen, 0, 0, 1280.0f, 720.0f);
		batcher.end();
		
		// The flag limits loading to one request, although render runs every frame.
		if (!SpaceWars.graphicsLoading) {
			SpaceWars.graphicsLoading = true;
			// The helper thread only posts the work back, so loadGraphics and loadMusic run on the
			// render thread, where the GL context needed to create textures exists.
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					// Loading itself runs on the render thread
					Gdx.app.postRunnable(new Runnable() {

						@Override
						public void run() {
							((SpaceWars)game).loadGraphics();
							Assets.loadMusic();
						}
						
					});			
				}
				
			});
			thread.start();
		}
    	
		// loadGraphics runs from the posted runnable before a later frame, so this is true on a
		// later frame, not on the frame that made the request.
		if (SpaceWars.graphicsLoaded) {
	  		Purchaser.init();
	  		game.setScreen(((SpaceWars)game).mainMenuScreen);
	  		Assets.splashScreen.dispose();
		}
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height, true);
		guiCam.position.sub((viewport.getWorldWidth() - 1280.0f) / 2, (viewport.getWorldHeight() - 720.0f) / 2, 0);
		guiCam.update();
		// Set again because other screens may have changed the shared batch's projection.
		batcher.setProjectionMatrix(guiCam.combined);
	}
	
	@Override
	public void show() {
		// Reset on each show, so showing the splash screen again repeats the loading.
		SpaceWars.graphicsLoading = false;
		SpaceWars.graphicsLoaded = false;
		// Disposed in render once the main menu is set.
		Assets.splashScreen = new Texture(Gdx.files.internal("splashScreen.jpg"));	
		// Replaces the camera made in the constructor, so the viewport and the projection below
		// both use this one.
		guiCam = new OrthographicCamera();
		viewport = new FillViewport(1280.0f, 720.0f, guiCam);
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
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

}
