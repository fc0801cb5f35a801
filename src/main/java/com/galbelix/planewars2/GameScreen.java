package com.galbelix.planewars2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * The screen where a level is played: it builds the World and its renderer for
 * settings.levelSelected, runs the world each frame and draws it.
 */
public class GameScreen implements Screen {

	public Viewport viewport;
	public OrthographicCamera guiCam;
	public SpriteBatch batcher;
	public float scale;

	Game game;
	World world;
	WorldRenderer renderer;

	/* level editor, drawn by WorldRenderer */
	public Rectangle cloneBaseButton = new Rectangle(), changeColorButton = new Rectangle(), changeTypeButton = new Rectangle();
	public Rectangle addCapacityButton = new Rectangle(), minusCapacityButton = new Rectangle(), upgradeButton = new Rectangle();
	public Rectangle downgradeButton = new Rectangle(), deleteBaseButton = new Rectangle(), cancelBaseButton = new Rectangle();
	public String cloneStr, colorStr, typeStr;
	public float paddingInsideButtons = 0.125f;

	/* alliance window, drawn by WorldRenderer */
	public boolean allianceEditingMode;
	public Rectangle allianceWindow = new Rectangle(), setAlliancesButton = new Rectangle(), backButton = new Rectangle();
	public String editAllliancesStr;
	public Rectangle logoRecAlly = new Rectangle(), logoRecEnemyFirst = new Rectangle(), logoRecEnemySecond = new Rectangle(), logoRecEnemyThird = new Rectangle();
	public Rectangle delRelationRecAlly = new Rectangle(), delRelationRecEnemyFirst = new Rectangle(), delRelationRecEnemySecond = new Rectangle(), delRelationRecEnemyThird = new Rectangle();
	public boolean logoAllyChosen, logoEnemyFirstChosen, logoEnemySecondChosen, logoEnemyThirdChosen;

	/**
	 * Built in SpaceWars.create before any graphics load: everything asset-bound is taken in show()
	 * and restartLevel().
	 */
	public GameScreen(Game game) {
		this.game = game;
		batcher = ((SpaceWars)game).batch;
	}

	/**
	 * Reads a short written high byte first.
	 */
	public static short byteArrayToShort(byte[] bytes) {
		return (short) (((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff));
	}

	public void restartLevel() {
		scale = SpaceWars.scale;
		world = new World(batcher);
		OrthogonalTiledMapRenderer mapRenderer = new OrthogonalTiledMapRenderer(Assets.mapBackgrounds.get(SpaceWars.settings.levelSelected % Assets.mapBackgrounds.size()), batcher);
		renderer = new WorldRenderer(batcher, mapRenderer, world, game);
	}

	public boolean isPossibleAllianceWithChosen(int relationType) {
		return false;
	}

	@Override
	public void render(float delta) {
		world.update(delta);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batcher.begin();
		renderer.render(delta);
		batcher.end();
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height, true);
	}

	@Override
	public void show() {
		scale = SpaceWars.scale;
		guiCam = new OrthographicCamera();
		viewport = new ExtendViewport(16 * scale, 9 * scale, 18 * scale, 12 * scale, guiCam);
		restartLevel();
	}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}
}
