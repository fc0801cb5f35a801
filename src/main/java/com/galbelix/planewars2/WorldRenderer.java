/*
 * Draws each frame of the game world through a libGDX SpriteBatch: the tile-map background,
 * shadows, bases, ships, explosions, clouds, the ability and reinforcement HUD, and the
 * level-editor panels shown in create mode. render is the entry point. It places the shared GUI
 * camera twice: once shifted by accelerometer parallax for the map, then fixed on a 16 by 9 unit
 * design area for everything else. It then calls the other render methods back to front. Positions
 * are kept in design units and multiplied by the static scale to get pixels. Text is queued and
 * handed to SpaceWars.renderFonts after the sprites, so labels sit on top.
 */
package com.galbelix.planewars2;

import static com.galbelix.planewars2.Assets.*;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

public class WorldRenderer {
	
	/**
	 * Set from the constructor argument; being static, it holds the game of the most recently
	 * constructed renderer.
	 */
	static Game game;
	/**
	 * Pixels per design unit, copied from SpaceWars.scale when a renderer is built. It is static
	 * because the static helpers (renderBases, renderShips, calculateYDelta,
	 * renderStormCloudLooping) multiply by it as well, so a renderer must be constructed before
	 * those helpers draw anything sized. Until then it holds the float default 0. Example: with
	 * scale 100 a base at design x 5 is drawn at pixel 500.
	 */
	private static float scale;

	SpriteBatch batch;
	OrthogonalTiledMapRenderer tileMapRenderer;
	/**
	 * Text waiting to be drawn this frame. render, renderInterface and renderObjects append
	 * FontRender entries with pixel positions, and sometimes a colour or scale. render then passes
	 * the list to SpaceWars.renderFonts after the sprites and panels, so numbers and labels land
	 * above them.
	 */
	private ArrayList<FontRender> fontsRenderLaterArray = new ArrayList<FontRender>();
	
	
	/**
	 * Compared against the milliseconds elapsed since a base's
	 * timeInMillisecondsDamagedPlanesLastTime. Within this window the base's capacity number
	 * blends from red back to its normal colour.
	 */
	public static final long timeInMillisecondsToReddenCapacityTextAfterAttack = 500;	//переменная для того, как долго будет краснеть цифра планет после взрыва летательного станка на нладающей планете
	
	//цвета
	public static final Color LIGHT_GRAY_COLOR = new Color(0.84313725490196078431372549019608f, 0.84313725490196078431372549019608f, 0.84313725490196078431372549019608f, 1);
	/**
	 * Range-circle tints by side, used by renderBases: gray for neutral, green for ally, blue and
	 * red for the first and second enemy. renderBases overwrites their alpha with 0.75 before
	 * drawing.
	 */
	public static final Color GRAY_COLOR = new Color(0.7176470588235294117647058823529f, 0.7176470588235294117647058823529f, 0.7176470588235294117647058823529f, 0.6f);
	public static final Color GREEN_COLOR = new Color(0.1647058823529411764705882352941f, 0.7764705882352941176470588235294f, 0.09411764705882352941176470588235f, 0.6f);
	public static final Color BLUE_COLOR = new Color(0, 0.4470588235294117647058823529412f, 1, 0.6f);
	public static final Color RED_COLOR = new Color(0.9529411764705882352941176470588f, 0.1254901960784313725490196078431f, 0.03921568627450980392156862745098f, 0.6f);
	/**
	 * Low-alpha tint (0.25) laid over ability icons while their cooldown runs.
	 */
	public static final Color YELLOW_COLOR = new Color(1, 0.9490196078431372549019607843137f, 0, 0.25f);
	
	
	BitmapFont font;
	World world;
	/**
	 * Design-unit y of the bottom of the mana bar; the energy background, fill and spark in
	 * renderInterface are all placed relative to it.
	 */
	public float manaProgressBarY = 8.44f;
	/**
	 * Design-unit y of the sudden-strike progress bar and its round icon. With the default 8.44,
	 * both bars sit near the top of the 9-unit-high design area.
	 */
	public float suddenStrikePrBarY = 8.44f;
	TextureRegion background;
	
	/**
	 * The game must be a SpaceWars, because its font is taken through a cast. scale is copied once
	 * here, so a later change to SpaceWars.scale is not seen until another renderer is
	 * constructed.
	 */
	public WorldRenderer (SpriteBatch batch, OrthogonalTiledMapRenderer tileMapRenderer, World world, Game game) {
		this.world = world;
		this.game = game;
		this.batch = batch;
		this.font = ((SpaceWars)game).font;
		this.scale = SpaceWars.scale;
		this.tileMapRenderer = tileMapRenderer;
	}
	
	/**
	 * Screen-pixel amount by which parallax moved the map this frame, computed as the centring
	 * offset minus the applied offset. Adding it to shadow and cloud-shadow positions makes them
	 * travel with the map while the objects above stay put. These values are only recomputed while
	 * parallax is on.
	 */
	float diffXParallax = 0;	//нужны для функций renderShadows и renderClouds
	float diffYParallax = 0;
	/**
	 * Must be called while batch is drawing, because renderBackground ends and restarts it. Order:
	 * map, debug frame, shadows, bases and ships, clouds, HUD, editor buttons, queued text, then
	 * editor text and the alliance editor on top.
	 */
	public void render (float delta) {
		
		//СМЕЩЕНИЕ КАМЕРЫ В ЗАВИСИМОСТИ ОТ АКСЕЛЕРОМЕТРА!!!		
		SpaceWars.gameScreen.viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		
		// addX and addY move the camera from that centre to the centre of an 18 by 12 unit map.
		// Example: scale 100 and a 1600 by 900 pixel world give addX (1800 - 1600)/2 = 100 and
		// addY (1200 - 900)/2 = 150, putting the camera centre at (900, 600), the map's middle.
		float addX = (18f*scale - (SpaceWars.gameScreen.viewport.getWorldWidth()))/2f;
		float addY = (12f*scale - (SpaceWars.gameScreen.viewport.getWorldHeight()))/2f;
		
		if (SpaceWars.settings.parallaxOn) {
			float divideBy = 41f;
			// Tilt is divided by 41 and scaled to pixels. The sensor's Y axis drives horizontal
			// shift and minus its X axis drives vertical shift. Example: a reading of 2 at scale
			// 100 moves the view about 4.9 pixels.
			float addAccelerometerX = (Gdx.input.getAccelerometerY() / divideBy)*scale;
			float addAccelerometerY = -(Gdx.input.getAccelerometerX() / divideBy)*scale;
			// The margins handed to the map renderer equal the shift a reading of 10 would
			// produce.
			tileMapRenderer.setMargins((10/divideBy)*scale, (10/divideBy)*scale);
			// The tilt shift is kept inside the map's slack. If it is at least as large as the
			// centring offset, the camera snaps to an edge: 0 for a negative shift, twice the
			// offset for a positive one. Otherwise the shift is simply added. Example: with addX
			// 100, a shift of -120 gives 0, +120 gives 200, and +4.9 gives 104.9.
			if (Math.abs(addAccelerometerX) >= Math.abs(addX)) {
				if (addAccelerometerX < 0) {
					addX = 0;
				}
				else if (addAccelerometerX > 0) {
					addX *= 2;
				}
			}
			else {
				addX += addAccelerometerX;
			}
			if (Math.abs(addAccelerometerY) >= Math.abs(addY)) {
				if (addAccelerometerY < 0) {
					addY = 0;
				}
				else if (addAccelerometerY > 0) {
					addY *= 2;
				}
			}
			else {
				addY += addAccelerometerY;
			}
			
			// This difference is the map's on-screen movement: in the example above, 100 - 104.9 =
			// -4.9 pixels.
			diffXParallax = ((18f*scale - (SpaceWars.gameScreen.viewport.getWorldWidth()))/2f) - addX;
			diffYParallax = ((12f*scale - (SpaceWars.gameScreen.viewport.getWorldHeight()))/2f) - addY;
		}
		
		// The shifted camera is updated and given to the map renderer before renderBackground, so
		// only the background is drawn from this parallax position.
		SpaceWars.gameScreen.guiCam.position.add(addX, addY, 0);
		SpaceWars.gameScreen.guiCam.update();
		
		if (tileMapRenderer != null) {
			tileMapRenderer.setView(SpaceWars.gameScreen.guiCam);
		}
		
		renderBackground();
		
		
		// The second update recentres the camera. Subtracting half the margin beyond 16 by 9 units
		// then puts its centre at (8, 4.5) times scale, so design coordinates 0..16 by 0..9 fill
		// the middle of the screen whatever the aspect ratio. Example: a 1700-pixel-wide world at
		// scale 100 gives 850 - 50 = 800.
		SpaceWars.gameScreen.viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		
		SpaceWars.gameScreen.guiCam.position.sub((SpaceWars.gameScreen.viewport.getWorldWidth()-16f*scale)/2f, (SpaceWars.gameScreen.viewport.getWorldHeight()-9f*scale)/2f, 0);
		
		SpaceWars.gameScreen.guiCam.update();		
		// The game screen's batch gets the fixed camera's matrix for everything drawn after the
		// map.
		SpaceWars.gameScreen.batcher.setProjectionMatrix(SpaceWars.gameScreen.guiCam.combined);
		
		SpaceWars.gameScreen.guiCam.update();
		
		//отрисовка массивов
		if (world.createModeOn) {
			// In create mode a frame outlines the 16 by 9 design area. Its nine-patch borders are
			// 3/32 of a unit, truncated to whole pixels.
			NinePatch debugRect = new NinePatch(Assets.debugRectangle, (int)(3/32f*scale), (int)(3/32f*scale), (int)(3/32f*scale), (int)(3/32f*scale));
			debugRect.draw(batch, 0, 0, 16*scale, 9*scale);
		}
		
		// Shadows come before the objects so that bases and ships cover them.
		if (SpaceWars.settings.SHADOWS_ON) {
			renderShadows();
		}
		
		renderObjects(delta);
		renderClouds();
		
		renderInterface();
		
		// Editor panel for the base picked in create mode. Each button gets a gray nine-patch over
		// its rectangle, and its label is queued at the top-left inset by paddingInsideButtons,
		// since BitmapFont draws text downward from the given y.
		if (world.createModeOn && world.chosenBaseInCreateMode != null) {
			Assets.grayCapacityBackground.draw(batch, (SpaceWars.gameScreen.cloneBaseButton.x)*scale, (SpaceWars.gameScreen.cloneBaseButton.y)*scale, (SpaceWars.gameScreen.cloneBaseButton.width)*scale, (SpaceWars.gameScreen.cloneBaseButton.height)*scale);
			fontsRenderLaterArray.add(new FontRender(SpaceWars.gameScreen.cloneStr, (SpaceWars.gameScreen.cloneBaseButton.x + SpaceWars.gameScreen.paddingInsideButtons)*scale, (SpaceWars.gameScreen.cloneBaseButton.y + SpaceWars.gameScreen.cloneBaseButton.height - SpaceWars.gameScreen.paddingInsideButtons)*scale));
		
			Assets.grayCapacityBackground.draw(batch, (SpaceWars.gameScreen.changeColorButton.x)*scale, (SpaceWars.gameScreen.changeColorButton.y)*scale, (SpaceWars.gameScreen.changeColorButton.width)*scale, (SpaceWars.gameScreen.changeColorButton.height)*scale);
			fontsRenderLaterArray.add(new FontRender(SpaceWars.gameScreen.colorStr, (SpaceWars.gameScreen.changeColorButton.x + SpaceWars.gameScreen.paddingInsideButtons)*scale, (SpaceWars.gameScreen.changeColorButton.y + SpaceWars.gameScreen.changeColorButton.height - SpaceWars.gameScreen.paddingInsideButtons)*scale));
			
			Assets.grayCapacityBackground.draw(batch, (SpaceWars.gameScreen.changeTypeButton.x)*scale, (SpaceWars.gameScreen.changeTypeButton.y)*scale, (SpaceWars.gameScreen.changeTypeButton.width)*scale, (SpaceWars.gameScreen.changeTypeButton.height)*scale);
			fontsRenderLaterArray.add(new FontRender(SpaceWars.gameScreen.typeStr, (SpaceWars.gameScreen.changeTypeButton.x + SpaceWars.gameScreen.paddingInsideButtons)*scale, (SpaceWars.gameScreen.changeTypeButton.y + SpaceWars.gameScreen.changeTypeButton.height -SpaceWars.gameScreen.paddingInsideButtons)*scale));
			
			Assets.grayCapacityBackground.draw(batch, (SpaceWars.gameScreen.addCapacityButton.x)*scale, (SpaceWars.gameScreen.addCapacityButton.y)*scale, (SpaceWars.gameScreen.addCapacityButton.width)*scale, (SpaceWars.gameScreen.addCapacityButton.height)*scale);
			fontsRenderLaterArray.add(new FontRender("+", (SpaceWars.gameScreen.addCapacityButton.x + SpaceWars.gameScreen.paddingInsideButtons)*scale, (SpaceWars.gameScreen.addCapacityButton.y + SpaceWars.gameScreen.addCapacityButton.height - SpaceWars.gameScreen.paddingInsideButtons)*scale));
			
			Assets.grayCapacityBackground.draw(batch, (SpaceWars.gameScreen.minusCapacityButton.x)*scale, (SpaceWars.gameScreen.minusCapacityButton.y)*scale, (SpaceWars.gameScreen.minusCapacityButton.width)*scale, (SpaceWars.gameScreen.minusCapacityButton.height)*scale);
			fontsRenderLaterArray.add(new FontRender("-", (SpaceWars.gameScreen.minusCapacityButton.x + SpaceWars.gameScreen.paddingInsideButtons)*scale, (SpaceWars.gameScreen.minusCapacityButton.y + SpaceWars.gameScreen.minusCapacityButton.height - SpaceWars.gameScreen.paddingInsideButtons)*scale));
			
			Assets.grayCapacityBackground.draw(batch, (SpaceWars.gameScreen.upgradeButton.x)*scale, (SpaceWars.gameScreen.upgradeButton.y)*scale, (SpaceWars.gameScreen.upgradeButton.width)*scale, (SpaceWars.gameScreen.upgradeButton.height)*scale);
			// The upgrade arrow is 3/8 unit square, centred by subtracting half its size (3/16)
			// from the button centre, and tinted orange.
			drawWithColor(batch, Assets.levelUpWhite, (SpaceWars.gameScreen.upgradeButton.x + SpaceWars.gameScreen.upgradeButton.width/2f - 3f/16f)*scale, (SpaceWars.gameScreen.upgradeButton.y + SpaceWars.gameScreen.upgradeButton.height/2f - 3f/16f)*scale, 3f/8f*scale, 3f/8f*scale, Color.ORANGE);
			
			Assets.grayCapacityBackground.draw(batch, (SpaceWars.gameScreen.downgradeButton.x)*scale, (SpaceWars.gameScreen.downgradeButton.y)*scale, (SpaceWars.gameScreen.downgradeButton.width)*scale, (SpaceWars.gameScreen.downgradeButton.height)*scale);
			// The downgrade button reuses the same arrow rotated 180 degrees about its own centre,
			// origin (3/16, 3/16).
			batch.draw(Assets.levelUpWhite, (SpaceWars.gameScreen.downgradeButton.x + SpaceWars.gameScreen.downgradeButton.width/2f - 3f/16f)*scale, (SpaceWars.gameScreen.downgradeButton.y + SpaceWars.gameScreen.downgradeButton.height/2f - 3f/16f)*scale, 3/16f*scale, 3/16f*scale, 3f/8f*scale, 3f/8f*scale, 1, 1, 180);
			drawWithColor(batch, Assets.levelUpWhite, (SpaceWars.gameScreen.downgradeButton.x + SpaceWars.gameScreen.downgradeButton.width/2f - 3f/16f)*scale, (SpaceWars.gameScreen.downgradeButton.y + SpaceWars.gameScreen.downgradeButton.height/2f - 3f/16f)*scale, 3/16f*scale, 3/16f*scale, 3f/8f*scale, 3f/8f*scale, 1, 1, 180, Color.ORANGE);
			
			Assets.grayCapacityBackground.draw(batch, (SpaceWars.gameScreen.deleteBaseButton.x)*scale, (SpaceWars.gameScreen.deleteBaseButton.y)*scale, (SpaceWars.gameScreen.deleteBaseButton.width)*scale, (SpaceWars.gameScreen.deleteBaseButton.height)*scale);
			// The delete icon is 9.4/16 unit square, centred by subtracting half of that, 4.7/16.
			batch.draw(Assets.deleteWhite, (SpaceWars.gameScreen.deleteBaseButton.x + SpaceWars.gameScreen.deleteBaseButton.width/2f - 4.7f/16f)*scale, (SpaceWars.gameScreen.deleteBaseButton.y + SpaceWars.gameScreen.deleteBaseButton.height/2f - 4.7f/16f)*scale, 9.4f/16f*scale, 9.4f/16f*scale);
			
			Assets.grayCapacityBackground.draw(batch, (SpaceWars.gameScreen.cancelBaseButton.x)*scale, (SpaceWars.gameScreen.cancelBaseButton.y)*scale, (SpaceWars.gameScreen.cancelBaseButton.width)*scale, (SpaceWars.gameScreen.cancelBaseButton.height)*scale);
			// The cancel label is inset by twice the button padding.
			fontsRenderLaterArray.add(new FontRender("X", (SpaceWars.gameScreen.cancelBaseButton.x + 2*SpaceWars.gameScreen.paddingInsideButtons)*scale, (SpaceWars.gameScreen.cancelBaseButton.y + SpaceWars.gameScreen.cancelBaseButton.height - 2*SpaceWars.gameScreen.paddingInsideButtons)*scale));
			
		}
		
		// Queued text is drawn here, after every sprite above, so labels overlay their buttons and
		// bars.
		SpaceWars.renderFonts(batch, font, fontsRenderLaterArray);
		
		if (world.createModeOn) {
			// In create mode the selected level number is drawn directly, not queued, at (0.5,
			// 0.5) units.
			font.draw(batch, "Level " + SpaceWars.settings.levelSelected, 0.5f*scale, 0.5f*scale);
			
			
			if (SpaceWars.gameScreen.allianceEditingMode) {
				Assets.pauseWindow.draw(batch, (SpaceWars.gameScreen.allianceWindow.x)*scale, (SpaceWars.gameScreen.allianceWindow.y)*scale, (SpaceWars.gameScreen.allianceWindow.width)*scale, (SpaceWars.gameScreen.allianceWindow.height)*scale);
				// glyphL receives the title's layout so its pixel width can be halved and
				// subtracted, centring the title across the window 5/16 unit below its top.
				SpaceWars.glyphL.setText(font, SpaceWars.gameScreen.editAllliancesStr);
				font.draw(batch, SpaceWars.gameScreen.editAllliancesStr, (SpaceWars.gameScreen.allianceWindow.x + SpaceWars.gameScreen.allianceWindow.width/2f - SpaceWars.glyphL.width/2f/scale)*scale, (SpaceWars.gameScreen.allianceWindow.y + SpaceWars.gameScreen.allianceWindow.height - 5/16f)*scale);
				
				
				//#Отрисовка линий
				ArrayList<Vector2> centerPosRelTypeIconsArray = new ArrayList<Vector2>();	//содержит центры расположения иконок, чтобы отрисовывать линии между иконками 
				// Icon centres are stored in a fixed order: ally, then enemies one to three. The
				// integers in world.unionArray are read as indices into this list, so they must
				// lie between 0 and 3.
				centerPosRelTypeIconsArray.add(new Vector2(SpaceWars.gameScreen.logoRecAlly.x + SpaceWars.gameScreen.logoRecAlly.width/2f, SpaceWars.gameScreen.logoRecAlly.y + SpaceWars.gameScreen.logoRecAlly.height/2f));
				centerPosRelTypeIconsArray.add(new Vector2(SpaceWars.gameScreen.logoRecEnemyFirst.x + SpaceWars.gameScreen.logoRecEnemyFirst.width/2f, SpaceWars.gameScreen.logoRecEnemyFirst.y + SpaceWars.gameScreen.logoRecEnemyFirst.height/2f));
				centerPosRelTypeIconsArray.add(new Vector2(SpaceWars.gameScreen.logoRecEnemySecond.x + SpaceWars.gameScreen.logoRecEnemySecond.width/2f, SpaceWars.gameScreen.logoRecEnemySecond.y + SpaceWars.gameScreen.logoRecEnemySecond.height/2f));
				centerPosRelTypeIconsArray.add(new Vector2(SpaceWars.gameScreen.logoRecEnemyThird.x + SpaceWars.gameScreen.logoRecEnemyThird.width/2f, SpaceWars.gameScreen.logoRecEnemyThird.y + SpaceWars.gameScreen.logoRecEnemyThird.height/2f));
				
				float connectionStripeHeight = 2.4f/16f * scale;
				// Within every union, each unordered pair of members is joined once by an orange
				// stripe, so a union of three gets three stripes. A stripe starts at the first
				// centre and rotates about its left-middle point (origin 0, half height). Its
				// length and angle come from the vector to the second centre. Example: centres (2,
				// 3) and (5, 7) give a 5-unit stripe at about 53.13 degrees.
				for (ArrayList<Integer> union: world.unionArray) {
					for (int i = 0; i < union.size()-1; i++) {
						for (int j = i+1; j < union.size(); j++) {
							drawWithColor(batch, Assets.whiteRectangle, (centerPosRelTypeIconsArray.get(union.get(i)).x)*scale, (centerPosRelTypeIconsArray.get(union.get(i)).y)*scale - connectionStripeHeight/2f, 0, connectionStripeHeight/2f, (new Vector2(centerPosRelTypeIconsArray.get(union.get(i))).sub(centerPosRelTypeIconsArray.get(union.get(j)))).len()*scale, connectionStripeHeight, 1, 1, (new Vector2(centerPosRelTypeIconsArray.get(union.get(j))).sub(centerPosRelTypeIconsArray.get(union.get(i)))).angle(), Color.ORANGE);
						}
					}
				}
				
				// The first touch is turned from screen pixels into design units. unproject uses
				// the viewport's screen box, then dividing by scale undoes the pixel scaling. It
				// stays null when nothing touches the screen, which turns off the drag line and
				// hover highlights below.
				Vector3 touchPointX0 = null;
				if (Gdx.input.isTouched()) {
					touchPointX0 = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0), 0);
					SpaceWars.gameScreen.guiCam.unproject(touchPointX0, SpaceWars.gameScreen.viewport.getScreenX(), SpaceWars.gameScreen.viewport.getScreenY(), SpaceWars.gameScreen.viewport.getScreenWidth(), SpaceWars.gameScreen.viewport.getScreenHeight());
					touchPointX0.x /= scale;
					touchPointX0.y /= scale;
				}
				
				
				if ((touchPointX0 != null) && (SpaceWars.gameScreen.logoAllyChosen || SpaceWars.gameScreen.logoEnemyFirstChosen || SpaceWars.gameScreen.logoEnemySecondChosen || SpaceWars.gameScreen.logoEnemyThirdChosen)) {
					// The chosen index follows the same list order; if several flags are set, the
					// first in ally, first, second, third order wins. A stripe then runs from that
					// icon's centre to the finger, built like the union stripes.
					int chosenIndex = -1;
					if (SpaceWars.gameScreen.logoAllyChosen) {
						chosenIndex = 0;
					}
					else if (SpaceWars.gameScreen.logoEnemyFirstChosen) {
						chosenIndex = 1;
					}
					else if (SpaceWars.gameScreen.logoEnemySecondChosen) {
						chosenIndex = 2;
					}
					else if (SpaceWars.gameScreen.logoEnemyThirdChosen) {
						chosenIndex = 3;
					}
					
					Vector2 pointTouched = new Vector2(touchPointX0.x, touchPointX0.y);
					
					drawWithColor(batch, Assets.whiteRectangle, (centerPosRelTypeIconsArray.get(chosenIndex).x)*scale, (centerPosRelTypeIconsArray.get(chosenIndex).y)*scale - connectionStripeHeight/2f, 0, connectionStripeHeight/2f, (new Vector2(centerPosRelTypeIconsArray.get(chosenIndex)).sub(pointTouched)).len()*scale, connectionStripeHeight, 1, 1, (new Vector2(pointTouched).sub(centerPosRelTypeIconsArray.get(chosenIndex)).angle()), Color.ORANGE);
					
				}
				
				
				//#Союзник
				if (world.relationTypeExistOnMap(Base.ALLY)) {
					// An icon is highlighted when it is the chosen one, or when the finger is over
					// it and isPossibleAllianceWithChosen accepts its side. The highlight extends
					// 2/16 unit beyond every edge. The side's delete button and its "X" follow,
					// drawn at once rather than queued. The same pattern repeats for the three
					// enemy sides, each shown only when that side exists on the map.
					if (SpaceWars.gameScreen.logoAllyChosen || ((touchPointX0 != null && OverlapTester.pointInRectangle(SpaceWars.gameScreen.logoRecAlly, new Vector2(touchPointX0.x, touchPointX0.y))) && SpaceWars.gameScreen.isPossibleAllianceWithChosen(Base.ALLY))) {
						batch.draw(Assets.upgradeIconChosen, (SpaceWars.gameScreen.logoRecAlly.x - 2f/16f)*scale, (SpaceWars.gameScreen.logoRecAlly.y - 2f/16f)*scale, (SpaceWars.gameScreen.logoRecAlly.width + 4f/16f)*scale, (SpaceWars.gameScreen.logoRecAlly.height + 4f/16f)*scale);
					}
					batch.draw(Assets.allyLogo, SpaceWars.gameScreen.logoRecAlly.x*scale, SpaceWars.gameScreen.logoRecAlly.y*scale, SpaceWars.gameScreen.logoRecAlly.width*scale, SpaceWars.gameScreen.logoRecAlly.height*scale);
					
					Assets.grayCapacityBackground.draw(batch, SpaceWars.gameScreen.delRelationRecAlly.x*scale, SpaceWars.gameScreen.delRelationRecAlly.y*scale, SpaceWars.gameScreen.delRelationRecAlly.width*scale, SpaceWars.gameScreen.delRelationRecAlly.height*scale);
					font.draw(batch, "X", (SpaceWars.gameScreen.delRelationRecAlly.x + SpaceWars.gameScreen.paddingInsideButtons)*scale, (SpaceWars.gameScreen.delRelationRecAlly.y + SpaceWars.gameScreen.delRelationRecAlly.height - SpaceWars.gameScreen.paddingInsideButtons)*scale);
				}
				
				//#Первый враг
				if (world.relationTypeExistOnMap(Base.ENEMY_FIRST)) {
					if (SpaceWars.gameScreen.logoEnemyFirstChosen || ((touchPointX0 != null && OverlapTester.pointInRectangle(SpaceWars.gameScreen.logoRecEnemyFirst, new Vector2(touchPointX0.x, touchPointX0.y))) && SpaceWars.gameScreen.isPossibleAllianceWithChosen(Base.ENEMY_FIRST))) {
						batch.draw(Assets.upgradeIconChosen, (SpaceWars.gameScreen.logoRecEnemyFirst.x - 2f/16f)*scale, (SpaceWars.gameScreen.logoRecEnemyFirst.y - 2f/16f)*scale, (SpaceWars.gameScreen.logoRecEnemyFirst.width + 4f/16f)*scale, (SpaceWars.gameScreen.logoRecEnemyFirst.height + 4f/16f)*scale);
					}
					batch.draw(Assets.oceaniaLogo, SpaceWars.gameScreen.logoRecEnemyFirst.x*scale, SpaceWars.gameScreen.logoRecEnemyFirst.y*scale, SpaceWars.gameScreen.logoRecEnemyFirst.width*scale, SpaceWars.gameScreen.logoRecEnemyFirst.height*scale);
					
					Assets.grayCapacityBackground.draw(batch, SpaceWars.gameScreen.delRelationRecEnemyFirst.x*scale, SpaceWars.gameScreen.delRelationRecEnemyFirst.y*scale, SpaceWars.gameScreen.delRelationRecEnemyFirst.width*scale, SpaceWars.gameScreen.delRelationRecEnemyFirst.height*scale);
					font.draw(batch, "X", (SpaceWars.gameScreen.delRelationRecEnemyFirst.x + SpaceWars.gameScreen.paddingInsideButtons)*scale, (SpaceWars.gameScreen.delRelationRecEnemyFirst.y + SpaceWars.gameScreen.delRelationRecEnemyFirst.height - SpaceWars.gameScreen.paddingInsideButtons)*scale);
				}
				
				//#Второй враг
				if (world.relationTypeExistOnMap(Base.ENEMY_SECOND)) {
					if (SpaceWars.gameScreen.logoEnemySecondChosen || ((touchPointX0 != null && OverlapTester.pointInRectangle(SpaceWars.gameScreen.logoRecEnemySecond, new Vector2(touchPointX0.x, touchPointX0.y))) && SpaceWars.gameScreen.isPossibleAllianceWithChosen(Base.ENEMY_SECOND))) {
						batch.draw(Assets.upgradeIconChosen, (SpaceWars.gameScreen.logoRecEnemySecond.x - 2f/16f)*scale, (SpaceWars.gameScreen.logoRecEnemySecond.y - 2f/16f)*scale, (SpaceWars.gameScreen.logoRecEnemySecond.width + 4f/16f)*scale, (SpaceWars.gameScreen.logoRecEnemySecond.height + 4f/16f)*scale);
					}
					batch.draw(Assets.eurasiaLogo, SpaceWars.gameScreen.logoRecEnemySecond.x*scale, SpaceWars.gameScreen.logoRecEnemySecond.y*scale, SpaceWars.gameScreen.logoRecEnemySecond.width*scale, SpaceWars.gameScreen.logoRecEnemySecond.height*scale);
					
					Assets.grayCapacityBackground.draw(batch, SpaceWars.gameScreen.delRelationRecEnemySecond.x*scale, SpaceWars.gameScreen.delRelationRecEnemySecond.y*scale, SpaceWars.gameScreen.delRelationRecEnemySecond.width*scale, SpaceWars.gameScreen.delRelationRecEnemySecond.height*scale);
					font.draw(batch, "X", (SpaceWars.gameScreen.delRelationRecEnemySecond.x + SpaceWars.gameScreen.paddingInsideButtons)*scale, (SpaceWars.gameScreen.delRelationRecEnemySecond.y + SpaceWars.gameScreen.delRelationRecEnemySecond.height - SpaceWars.gameScreen.paddingInsideButtons)*scale);
				}
				
				//#Третий враг
				if (world.relationTypeExistOnMap(Base.ENEMY_THIRD)) {
					if (SpaceWars.gameScreen.logoEnemyThirdChosen || ((touchPointX0 != null && OverlapTester.pointInRectangle(SpaceWars.gameScreen.logoRecEnemyThird, new Vector2(touchPointX0.x, touchPointX0.y))) && SpaceWars.gameScreen.isPossibleAllianceWithChosen(Base.ENEMY_THIRD))) {
						batch.draw(Assets.upgradeIconChosen, (SpaceWars.gameScreen.logoRecEnemyThird.x - 2f/16f)*scale, (SpaceWars.gameScreen.logoRecEnemyThird.y - 2f/16f)*scale, (SpaceWars.gameScreen.logoRecEnemyThird.width + 4f/16f)*scale, (SpaceWars.gameScreen.logoRecEnemyThird.height + 4f/16f)*scale);
					}
					batch.draw(Assets.ostasiaLogo, SpaceWars.gameScreen.logoRecEnemyThird.x*scale, SpaceWars.gameScreen.logoRecEnemyThird.y*scale, SpaceWars.gameScreen.logoRecEnemyThird.width*scale, SpaceWars.gameScreen.logoRecEnemyThird.height*scale);
					
					Assets.grayCapacityBackground.draw(batch, SpaceWars.gameScreen.delRelationRecEnemyThird.x*scale, SpaceWars.gameScreen.delRelationRecEnemyThird.y*scale, SpaceWars.gameScreen.delRelationRecEnemyThird.width*scale, SpaceWars.gameScreen.delRelationRecEnemyThird.height*scale);
					font.draw(batch, "X", (SpaceWars.gameScreen.delRelationRecEnemyThird.x + SpaceWars.gameScreen.paddingInsideButtons)*scale, (SpaceWars.gameScreen.delRelationRecEnemyThird.y + SpaceWars.gameScreen.delRelationRecEnemyThird.height - SpaceWars.gameScreen.paddingInsideButtons)*scale);
				}
				
				
				//Стрелка назад
				batch.draw(Assets.playIcon, SpaceWars.gameScreen.backButton.x*scale, SpaceWars.gameScreen.backButton.y*scale, SpaceWars.gameScreen.backButton.width/2f*scale, SpaceWars.gameScreen.backButton.height/2f*scale, SpaceWars.gameScreen.backButton.width*scale, SpaceWars.gameScreen.backButton.height*scale, 1, 1,  180);
						
			}
			else {
				// Outside alliance editing, only the button that opens it is drawn.
				Assets.grayCapacityBackground.draw(batch, (SpaceWars.gameScreen.setAlliancesButton.x)*scale, (SpaceWars.gameScreen.setAlliancesButton.y)*scale, (SpaceWars.gameScreen.setAlliancesButton.width)*scale, (SpaceWars.gameScreen.setAlliancesButton.height)*scale);
				font.draw(batch, SpaceWars.gameScreen.editAllliancesStr, (SpaceWars.gameScreen.setAlliancesButton.x + SpaceWars.gameScreen.paddingInsideButtons)*scale, (SpaceWars.gameScreen.setAlliancesButton.y + SpaceWars.gameScreen.setAlliancesButton.height - SpaceWars.gameScreen.paddingInsideButtons)*scale);
			}
		}
		
	}
	
	/**
	 * Returns a base's hover bob in pixels as a triangle wave of base.deltaForGliding. It climbs
	 * linearly from 0 to maxDelta over 1.4 units, then falls back over the next 1.4, so a full
	 * cycle is 2.8. Example at scale 100 (maxDelta 3.75): 0.35 gives 0.9375, and 1.75 gives 3.75 -
	 * 0.9375 = 2.8125. Callers add the result to a scaled y; drawFireDirection divides it by scale
	 * to get units.
	 */
	public static float calculateYDelta(Base base) {
		float time = 1.4f;				//период (2 пика)
		float maxDelta = 0.0375f*scale;			//амплитудное значение (исходит из желаемого движения объекта в пикселях)
		float yDelta = base.deltaForGliding%time*maxDelta/time;
		
		if (base.deltaForGliding%(2*time) > time) {
			yDelta = maxDelta-yDelta;
		}
		
		return yDelta;
	}
	
	/**
	 * The batch alpha is multiplied by 0.35 for every shadow and restored at the end, so later
	 * sprites keep their alpha. Shadows sit down and left of their casters and are shifted by
	 * diffXParallax and diffYParallax so they follow the parallax-moved map.
	 */
	public void renderShadows() {
		Color color = batch.getColor();
		
		float oldAlpha = color.a;
		
		color.a = oldAlpha*0.35f;
		batch.setColor(color);
		
		// A super ship gets the zeppelin shadow, and an ally plane that is not a super ship gets
		// the green plane shadow. The three enemy relations each pick their own plane shadow.
		// Plane shadows are 6/16 unit times ship.scale, offset 0.28125 unit down and left, and
		// rotated by ship.angle about a 3/16 origin.
		for (Ship ship: world.ShipsMovingArray) {
			if (ship.isSuperShip)
				batch.draw(Assets.zeppelinShadow, (ship.rectangle.x - 5f/16f)*scale + diffXParallax, (ship.rectangle.y - 5f/16f)*scale + diffYParallax, 3.65f/16f*scale, 3.95f/16f*scale, 7.3f/16f*scale*ship.scale, 7.9f/16f*scale*ship.scale, 1, 1, ship.angle);
			if (ship.relationType == Base.ALLY && !ship.isSuperShip)
				batch.draw(Assets.greenPlaneShadow, (ship.rectangle.x - 0.28125f)*scale + diffXParallax, (ship.rectangle.y - 0.28125f)*scale + diffYParallax, 3/16f*scale, 3/16f*scale, 6/16f*scale*ship.scale, 6/16f*scale*ship.scale, 1, 1, ship.angle);
			if (ship.relationType == Base.ENEMY_FIRST)
				batch.draw(Assets.bluePlaneShadow, (ship.rectangle.x - 0.28125f)*scale + diffXParallax, (ship.rectangle.y - 0.28125f)*scale + diffYParallax, 3/16f*scale, 3/16f*scale, 6/16f*scale*ship.scale, 6/16f*scale*ship.scale, 1, 1, ship.angle);
			if (ship.relationType == Base.ENEMY_SECOND)
				batch.draw(Assets.redPlaneShadow, (ship.rectangle.x - 0.28125f)*scale + diffXParallax, (ship.rectangle.y - 0.28125f)*scale + diffYParallax, 3/16f*scale, 3/16f*scale, 6/16f*scale*ship.scale, 6/16f*scale*ship.scale, 1, 1, ship.angle);
			if (ship.relationType == Base.ENEMY_THIRD)
				batch.draw(Assets.whitePlaneShadow, (ship.rectangle.x - 0.28125f)*scale + diffXParallax, (ship.rectangle.y - 0.28125f)*scale + diffYParallax, 3/16f*scale, 3/16f*scale, 6/16f*scale*ship.scale, 6/16f*scale*ship.scale, 1, 1, ship.angle);
		}
		// Base shadows subtract half the bob from both x and y, while the base itself is drawn
		// higher by the full bob, so the shadow slides away diagonally as the base rises. Each
		// type, and for airdromes each size, has its own hand-set offset and size.
		for (Base base: world.BaseArray) {
			if (base.type == Base.LASER_TOWER_TYPE)
				batch.draw(Assets.defenseBaseShadow, (base.rectangle.x - 6.5f/16f)*scale - calculateYDelta(base)/2f + diffXParallax, (base.rectangle.y - 7.5f/16f)*scale - calculateYDelta(base)/2f + diffYParallax, 8.4f/16f*scale, 8.8f/16f*scale);
			if (base.type == Base.GENERATE_TYPE) {
				if (base.size == Base.SMALL_SIZE) {
					batch.draw(Assets.smallAirdromeShadow, (base.rectangle.x - 6.5f/16f)*scale - calculateYDelta(base)/2f + diffXParallax, (base.rectangle.y - 7.5f/16f)*scale - calculateYDelta(base)/2f + diffYParallax, 11.4f/16f*scale, 11.7f/16f*scale);
				}
				if (base.size == Base.NORMAL_SIZE) {
					batch.draw(Assets.middleAirdromeShadow, (base.rectangle.x - 6.5f/16f)*scale - calculateYDelta(base)/2f + diffXParallax, (base.rectangle.y - 7.5f/16f)*scale - calculateYDelta(base)/2f + diffYParallax, 12.2f/16f*scale, 13.4f/16f*scale);
				}
				if (base.size == Base.LARGE_SIZE) {
					batch.draw(Assets.largeAirdromeShadow, (base.rectangle.x - 6.5f/16f)*scale - calculateYDelta(base)/2f + diffXParallax, (base.rectangle.y - 7.5f/16f)*scale - calculateYDelta(base)/2f + diffYParallax, 12.8f/16f*scale, 13.7f/16f*scale);
				}
			}
			if (base.type == Base.BONUS_ATTACK_TYPE)
				batch.draw(Assets.shadowRadarBase, (base.rectangle.x - 6.5f/16f)*scale - calculateYDelta(base)/2f + diffXParallax, (base.rectangle.y - 6.5f/16f)*scale - calculateYDelta(base)/2f + diffYParallax, 7.6f/16f*scale, 7.9f/16f*scale);
			if (base.type == Base.AGITATION_TYPE) {
				batch.draw(Assets.agitationBaseShadow, (base.rectangle.x - 5.5f/16f)*scale - calculateYDelta(base)/2f + diffXParallax, (base.rectangle.y - 7.5f/16f)*scale - calculateYDelta(base)/2f + diffYParallax, 6.8f/16f*scale, 7f/16f*scale);
			}
			if (base.type == Base.ATOM_TYPE) {
				batch.draw(Assets.atomBaseShadow, (base.rectangle.x - 5.5f/16f)*scale - calculateYDelta(base)/2f + diffXParallax, (base.rectangle.y - 7f/16f)*scale - calculateYDelta(base)/2f + diffYParallax, 8.9f/16f*scale, 9.8f/16f*scale);
			}
			if (base.type == Base.HEADQUARTERS_TYPE) {
				batch.draw(Assets.headquartersBaseShadow, (base.rectangle.x - 6.5f/16f)*scale - calculateYDelta(base)/2f + diffXParallax, (base.rectangle.y - 9.5f/16f)*scale - calculateYDelta(base)/2f + diffYParallax, 10.9f/16f*scale, 13f/16f*scale);
			}
			if (base.type == Base.TELEPATE_TYPE) {
				batch.draw(Assets.telepaticBaseShadow, (base.rectangle.x - 6f/16f)*scale - calculateYDelta(base)/2f + diffXParallax, (base.rectangle.y - 6f/16f)*scale - calculateYDelta(base)/2f + diffYParallax, 8.3f/16f*scale, 7.9f/16f*scale);
			}
		}
		
		color.a = oldAlpha;
		batch.setColor(color);
	}
	
	/**
	 * Draws the HUD: reinforcement warnings at the screen edges, single-player ability icons with
	 * their active and cooldown overlays, the mana bar and the sudden-strike bar. Number labels go
	 * into fontsRenderLaterArray rather than being drawn here.
	 */
	public void renderInterface() {
		//%%Предупреждение о подкреплении
		for (Base base: world.BaseArray) {
			// A warning shows for a non-neutral headquarters once deltaForReinforcement has
			// reached about 5/6 of reinforcementDelay, matching the fifth lamp in renderBases.
			// Example: with a delay of 12, from 10 onward.
			if (base.type == Base.HEADQUARTERS_TYPE && base.relationType != Base.NEUTRAL && base.deltaForReinforcement/base.reinforcementDelay >= 0.83333333333333f) {
				//нужно найти цель для нападения!
				TextureRegion iconTexture = Assets.iconTimeBeforeSupportGreen;
				float textureWidth = 8.5f/16f;
				float textureHeight = 10.8f/16f;
				if (base.relationType == Base.ALLY) {
					iconTexture = Assets.iconTimeBeforeSupportGreen;
				}
				else if (base.relationType == Base.ENEMY_FIRST) {
					iconTexture = Assets.iconTimeBeforeSupportBlue;
				}
				else if (base.relationType == Base.ENEMY_SECOND) {
					iconTexture = Assets.iconTimeBeforeSupportRed;
				}
				else if (base.relationType == Base.ENEMY_THIRD) {
					iconTexture = Assets.iconTimeBeforeSupportWhite;
				}
				else if (base.relationType == Base.NEUTRAL) {
					iconTexture = Assets.iconTimeBeforeSupportGray;
				}
				
				//перебираем все базы в поисках цели для атаки
				for (Base baseToAttack: world.BaseArray) {
					// One icon is drawn for every non-neutral base whose side checkIfFriends does
					// not pair with this headquarters' side. It is placed at the screen edge
					// through which the attack enters, found from
					// World.getHeadquarterAttackStartPoint.
					if (baseToAttack.relationType != Base.NEUTRAL && !world.checkIfFriends(base.relationType, baseToAttack.relationType)) {
						//значит это база цели
						
						Vector2 startPoint = World.getHeadquarterAttackStartPoint(baseToAttack, 0);
						float x = 0;
						float y = 0;
						float angle = 0;
						float xStr = 0;
						float yStr = 0;
						
						// A sliding offset from the two ids keeps icons for different pairs from
						// stacking. ((sum mod 8) - 4)/4 * 90/160 ranges from -0.5625 to 0.421875
						// units. Example: ids 3 and 6 give 9 mod 8 = 1, so (1 - 4)/4 * 0.5625 =
						// -0.421875. The same value is used along x or y depending on the edge.
						float deltaX = ((((base.id + baseToAttack.id)%8) - 4)/4f)*90/160f;
						float deltaY = ((((base.id + baseToAttack.id)%8) - 4)/4f)*90/160f;
						// Visible edges lie beyond 0..16 or 0..9 by half the extra world width or
						// height. Side-edge icons are turned ±90 degrees about their centre, so
						// their on-screen width becomes textureHeight. Offsetting x by (w + h)/2
						// on the right, or (h - w)/2 on the left, puts that rotated outline flush
						// with the edge. Example: a world 1800 wide at scale 100 puts the right
						// edge at 17, so x = 17 - (0.53125 + 0.675)/2 = 16.396875.
						if (startPoint.x > 16) {
							x = 16 + ((SpaceWars.gameScreen.viewport.getWorldWidth()/scale - 16))/2f - (textureWidth+textureHeight)/2f;
							y = startPoint.y - textureHeight/2f + deltaY;
							angle = -90;
							// Text offsets are set per orientation so the countdown lands inside
							// the turned icon.
							xStr = x + 1.2f/16f;
							yStr = y + 8.2f/16f;
						}
						else if (startPoint.x < 0) {
							x = -((SpaceWars.gameScreen.viewport.getWorldWidth()/scale - 16))/2f + (textureHeight-textureWidth)/2f;
							y = startPoint.y - textureHeight/2f + deltaY;
							angle = 90;
							xStr = x + 3.6f/16f;
							yStr = y + 8.1f/16f;
						}
						else if (startPoint.y > 9) {
							x = startPoint.x - textureWidth/2f + deltaX;
							y = 9 + ((SpaceWars.gameScreen.viewport.getWorldHeight()/scale - 9))/2f - textureHeight;
							angle = 0;
							xStr = x + 2.3f/16f;
							yStr = y + 7/16f;
						}
						else if (startPoint.y < 0) {
							x = startPoint.x - textureWidth/2f + deltaX;
							y = -((SpaceWars.gameScreen.viewport.getWorldHeight()/scale - 9))/2f;
							angle = 180;
							xStr = x + 2.4f/16f;
							yStr = y + 9.3f/16f;
						}
						
						batch.draw(iconTexture, x*scale, y*scale, textureWidth*scale/2f, textureHeight*scale/2f, textureWidth*scale, textureHeight*scale, 1, 1, angle);
						
						// The countdown is the whole units left plus one: a delay of 12 with delta
						// 10.4 gives (int)1.6 + 1 = 2.
						fontsRenderLaterArray.add(new FontRender("" + ((int)(base.reinforcementDelay - base.deltaForReinforcement) + 1), xStr*scale, yStr*scale));
						
					}
				}
			}
		}
		
		//%%%Способности
		if (!Settings.isMultiplayer) {
			// Ability icons appear only outside multiplayer, and each only when its level is above
			// 0. The meteor icon is gray when mana is short and the meteor is neither running nor
			// aimed; otherwise it is drawn in colour.
			if (SpaceWars.settings.meteorLevel > 0) {
				if (world.mana < Settings.meteorManaRequired && world.meteorDelta <= 0 && !world.meteorChosen) {
					batch.draw(Assets.gameIconMeteorGray, world.meteorIcon.x*scale, world.meteorIcon.y*scale, world.meteorIcon.width*scale, world.meteorIcon.height*scale);
				}
				else {
					batch.draw(Assets.gameIconMeteor, world.meteorIcon.x*scale, world.meteorIcon.y*scale, world.meteorIcon.width*scale, world.meteorIcon.height*scale);
					if (world.meteorDelta > 0 || world.meteorChosen) {
						// While the meteor is running or aimed, the lower part of gameIconChosen
						// is laid over the icon. Its share is meteorDelta over the storm
						// animation's total length (frame count times frame duration). The region
						// starts at height*(1 - share) from the texture top and is drawn 72.4/64
						// unit wide and 72.4/64*share tall, 1.6/64 inside the icon. Example: share
						// 0.5 shows the lower half, 0.565625 unit high; meteorDelta 0 gives zero
						// height.
						float meteorDeltaLength = Assets.cloudAnimation.keyFrames.length * Assets.cloudAnimation.frameDuration;
						batch.draw(new TextureRegion(Assets.gameIconChosen, 0, (int)(Assets.gameIconChosen.getRegionHeight() * (1 - world.meteorDelta/meteorDeltaLength)), Assets.gameIconChosen.getRegionWidth(), (int)(Assets.gameIconChosen.getRegionHeight() * (world.meteorDelta/meteorDeltaLength))), (world.meteorIcon.x + 1.6f/64f)*scale, (world.meteorIcon.y + 1.6f/64f)*scale, (72.4f/64f)*scale, (72.4f/64f) * (world.meteorDelta/meteorDeltaLength)*scale);
					}
				}
				// Cooldown mask, with ratio = delay/ABILITY_COOLDOWN. The lower (1 - ratio) of
				// whiteMask is drawn yellow from the icon's bottom up to (1 - ratio) of its
				// height, so the tint grows upward as the cooldown runs down. Example: ratio 0.75
				// tints the bottom quarter. The extra 1 in the region height adds one texel row.
				if (world.delayForMeteor > 0 && world.meteorDelta <= 0) {
					drawWithColor(new TextureRegion(Assets.whiteMask, 0, (int)(Assets.whiteMask.getRegionHeight() * (world.delayForMeteor/GameScreen.ABILITY_COOLDOWN)), Assets.whiteMask.getRegionWidth(), (int)(Assets.whiteMask.getRegionHeight() * (1 - world.delayForMeteor/GameScreen.ABILITY_COOLDOWN) + 1)), world.meteorIcon.x*scale, world.meteorIcon.y*scale, world.meteorIcon.width*scale, world.meteorIcon.height*(1 - world.delayForMeteor/GameScreen.ABILITY_COOLDOWN)*scale, YELLOW_COLOR);
				}
			}
			// The construction-speed and power icons follow the meteor pattern, dividing by their
			// own lasting times for the active overlay; they have no aimed state.
			if (SpaceWars.settings.magicConstructionSpeedBonusLevel > 0) {
				if (world.mana < Settings.constructionSpeedManaRequired && world.populationDelta <= 0) {
					batch.draw(Assets.gameIconConstructionGray, world.populationIcon.x*scale, world.populationIcon.y*scale, world.populationIcon.width*scale, world.populationIcon.height*scale);
				}
				else {
					batch.draw(Assets.gameIconConstruction, world.populationIcon.x*scale, world.populationIcon.y*scale, world.populationIcon.width*scale, world.populationIcon.height*scale);
					if (world.populationDelta > 0) {
						batch.draw(new TextureRegion(Assets.gameIconChosen, 0, (int)(Assets.gameIconChosen.getRegionHeight() * (1 - world.populationDelta/Settings.magicConstructionLastsTime)), Assets.gameIconChosen.getRegionWidth(), (int)(Assets.gameIconChosen.getRegionHeight() * (world.populationDelta/Settings.magicConstructionLastsTime))), (world.populationIcon.x + 1.6f/64f)*scale, (world.populationIcon.y + 1.6f/64f)*scale, (72.4f/64f)*scale, (72.4f/64f) * (world.populationDelta/Settings.magicConstructionLastsTime)*scale);
					}
				}
				if (world.delayForPopulation > 0 && world.populationDelta <= 0) {
					drawWithColor(new TextureRegion(Assets.whiteMask, 0, (int)(Assets.whiteMask.getRegionHeight() * (world.delayForPopulation/GameScreen.ABILITY_COOLDOWN)), Assets.whiteMask.getRegionWidth(), (int)(Assets.whiteMask.getRegionHeight() * (1 - world.delayForPopulation/GameScreen.ABILITY_COOLDOWN) + 1)), world.populationIcon.x*scale, world.populationIcon.y*scale, world.populationIcon.width*scale, world.populationIcon.height*(1 - world.delayForPopulation/GameScreen.ABILITY_COOLDOWN)*scale, YELLOW_COLOR);
				}
			}
			if (SpaceWars.settings.magicPowerBonusLevel > 0) {
				if (world.mana < Settings.shipDamageManaRequired && world.strengthDelta <= 0) {
					batch.draw(Assets.gameIconPowerGray, world.strengthIcon.x*scale, world.strengthIcon.y*scale, world.strengthIcon.width*scale, world.strengthIcon.height*scale);
				}
				else {
					batch.draw(Assets.gameIconPower, world.strengthIcon.x*scale, world.strengthIcon.y*scale, world.strengthIcon.width*scale, world.strengthIcon.height*scale);
					if (world.strengthDelta > 0) {
						batch.draw(new TextureRegion(Assets.gameIconChosen, 0, (int)(Assets.gameIconChosen.getRegionHeight() * (1 - world.strengthDelta/Settings.magicPowerLastsTime)), Assets.gameIconChosen.getRegionWidth(), (int)(Assets.gameIconChosen.getRegionHeight() * (world.strengthDelta/Settings.magicPowerLastsTime))), (world.strengthIcon.x + 1.6f/64f)*scale, (world.strengthIcon.y + 1.6f/64f)*scale, (72.4f/64f)*scale, (72.4f/64f) * (world.strengthDelta/Settings.magicPowerLastsTime)*scale);
					}
				}
				if (world.delayForStrength > 0 && world.strengthDelta <= 0) {
					drawWithColor(new TextureRegion(Assets.whiteMask, 0, (int)(Assets.whiteMask.getRegionHeight() * (world.delayForStrength/GameScreen.ABILITY_COOLDOWN)), Assets.whiteMask.getRegionWidth(), (int)(Assets.whiteMask.getRegionHeight() * (1 - world.delayForStrength/GameScreen.ABILITY_COOLDOWN) + 1)), world.strengthIcon.x*scale, world.strengthIcon.y*scale, world.strengthIcon.width*scale, world.strengthIcon.height*(1 - world.delayForStrength/GameScreen.ABILITY_COOLDOWN)*scale, YELLOW_COLOR);
				}
			}
			// The super ship icon has no active overlay. It turns gray only when mana is short,
			// and its cooldown mask shows whenever delayForSuperShip is above 0.
			if (SpaceWars.settings.superShipLevel > 0) {
				if (world.mana < Settings.zeppelinManaRequired) {
					batch.draw(Assets.gameIconZeppelinGray, world.superShipIcon.x*scale, world.superShipIcon.y*scale, world.superShipIcon.width*scale, world.superShipIcon.height*scale);
				}
				else {
					batch.draw(Assets.gameIconZeppelin, world.superShipIcon.x*scale, world.superShipIcon.y*scale, world.superShipIcon.width*scale, world.superShipIcon.height*scale);
				}
				if (world.delayForSuperShip > 0) {
					drawWithColor(new TextureRegion(Assets.whiteMask, 0, (int)(Assets.whiteMask.getRegionHeight() * (world.delayForSuperShip/GameScreen.ABILITY_COOLDOWN)), Assets.whiteMask.getRegionWidth(), (int)(Assets.whiteMask.getRegionHeight() * (1 - world.delayForSuperShip/GameScreen.ABILITY_COOLDOWN) + 1)), world.superShipIcon.x*scale, world.superShipIcon.y*scale, world.superShipIcon.width*scale, world.superShipIcon.height*(1 - world.delayForSuperShip/GameScreen.ABILITY_COOLDOWN)*scale, YELLOW_COLOR);
				}
			}
		}
		
		// The mana bar appears in single player once any ability is unlocked. Fill width is
		// (mana/manaMax*334 + 24)/160 units, so an empty bar still shows 0.15 units and a full one
		// 2.2375. Example: 50 of 100 mana gives 191/160 = 1.19375 units.
		if (!Settings.isMultiplayer && (SpaceWars.settings.magicConstructionSpeedBonusLevel > 0 || SpaceWars.settings.magicPowerBonusLevel > 0 || SpaceWars.settings.meteorLevel > 0 || SpaceWars.settings.superShipLevel > 0)) {
			//Полоса маны
			batch.draw(Assets.energyBg, 1*scale, manaProgressBarY*scale, 2.3f*scale, 51f/160f*scale);
			Assets.energyProgressBar.draw(batch, 165/160f*scale, manaProgressBarY*scale + 9/160f*scale, (world.mana/world.manaMax*334 + 24)/160f*scale, 34/160f*scale);
			batch.draw(Assets.energySpark, 93/160f*scale, (manaProgressBarY - 28/160f)*scale, 96/160f*scale, 107/160f*scale);
			// The mana count is queued, then shrunk to 0.7 through the entry just added at the end
			// of the list.
			fontsRenderLaterArray.add(new FontRender("" + (int)world.mana + "", 1.9f*scale, (manaProgressBarY + 0.27f)*scale));
			fontsRenderLaterArray.get(fontsRenderLaterArray.size() - 1).scale = 0.7f;
		}
		
		//Полоса внезапного удара
		if (SpaceWars.settings.suddenStrikeIsOn && !Settings.isMultiplayer) {
			Assets.upgradeProgressBarBackground.draw(batch, (4.25f)*scale, (suddenStrikePrBarY + 9/160f)*scale, (368f/160f)*scale, 33f/160f*scale);
			// fullProcent is the time since the last sudden strike over DELTA_FOR_SUDDEN_STRIKE.
			// Fill width is (30 + 333*fullProcent)/160 units, so 0.5 gives 196.5/160 = 1.228125.
			float fullProcent = world.timePassedSinceLastSuddenStrike/Settings.DELTA_FOR_SUDDEN_STRIKE;
			Assets.upgradeProgressBar.draw(batch, (4.25f + 5/160f)*scale, (suddenStrikePrBarY + 9/160f)*scale, (30 + 333*fullProcent)/160f*scale, 33f/160f*scale);
			batch.draw(Assets.roundBackground, 625/160f*scale, (suddenStrikePrBarY - 11/160f)*scale, 72f/160f*scale, 72f/160f*scale);
			batch.draw(Assets.suddenStrikeIconGameAtlas, (625 + 16)/160f*scale, (suddenStrikePrBarY - 11/160f + 14/160f)*scale, 41f/160f*scale, 45f/160f*scale);
		}
		
	}
	
	/**
	 * Multiplies the batch alpha by alphaValue for one draw, then restores the saved alpha.
	 * Example: batch alpha 1 and alphaValue 0.7 draw at 0.7. This overload uses the renderer's own
	 * batch; the static ones take the batch as a parameter so the static render methods can use
	 * them.
	 */
	public void drawWithTransparency(TextureRegion textureRegion, float xCoord, float yCoord, float width, float height, float alphaValue) {
		Color color = batch.getColor();
		
		float oldAlpha = color.a;
		
		color.a = oldAlpha * alphaValue;
		batch.setColor(color);
		
		batch.draw(textureRegion, xCoord, yCoord, width, height);
		
		color.a = oldAlpha;
		batch.setColor(color);
	}
	public static void drawWithTransparency(SpriteBatch batcher, TextureRegion textureRegion, float xCoord, float yCoord, float width, float height, float alphaValue) {
		Color color = batcher.getColor();
		
		float oldAlpha = color.a;
		
		color.a = oldAlpha * alphaValue;
		batcher.setColor(color);
		
		batcher.draw(textureRegion, xCoord, yCoord, width, height);
		
		color.a = oldAlpha;
		batcher.setColor(color);
	}
	/**
	 * In the nine-patch variant the alpha is applied to the batch, not to the patch.
	 */
	public static void drawWithTransparency(SpriteBatch batcher, NinePatch ninePatch, float xCoord, float yCoord, float width, float height, float alphaValue) {
		Color color = batcher.getColor();
		
		float oldAlpha = color.a;
		
		color.a = oldAlpha * alphaValue;
		batcher.setColor(color);
		
		ninePatch.draw(batcher, xCoord, yCoord, width, height);
		
		color.a = oldAlpha;
		batcher.setColor(color);
	}
	
	/**
	 * Draws with a temporary batch colour. A copy of the current colour is kept and set back after
	 * the draw, so the tint covers only this one sprite.
	 */
	public void drawWithColor(TextureRegion textureRegion, float xCoord, float yCoord, float width, float height, Color colorToDraw) {
		Color color = batch.getColor().cpy();
		
		batch.setColor(colorToDraw);
		
		batch.draw(textureRegion, xCoord, yCoord, width, height);
		
		batch.setColor(color);
	}
	public static void drawWithColor(SpriteBatch batcher, TextureRegion textureRegion, float xCoord, float yCoord, float width, float height, Color colorToDraw) {
		Color color = batcher.getColor().cpy();
		
		batcher.setColor(colorToDraw);
		
		batcher.draw(textureRegion, xCoord, yCoord, width, height);
		
		batcher.setColor(color);
	}
	/**
	 * Tints the nine-patch itself instead of the batch and restores its earlier colour afterwards.
	 * The patches are static Assets objects that are drawn elsewhere with their own colour.
	 */
	public static void drawWithColor(SpriteBatch batcher, NinePatch ninePatch, float xCoord, float yCoord, float width, float height, Color colorToDraw) {
		Color oldColor = new Color(ninePatch.getColor());
		
		ninePatch.setColor(colorToDraw);
		
		ninePatch.draw(batcher, xCoord, yCoord, width, height);
		
		ninePatch.setColor(oldColor);
	}
	
	/**
	 * Rotated and scaled variant, used for stripes and the downgrade arrow. x and y give the
	 * bottom-left corner, the origin is relative to it, and rotation is in degrees.
	 */
	public static void drawWithColor(SpriteBatch batcher, TextureRegion textureRegion, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, Color colorToDraw) {
		Color color = batcher.getColor().cpy();
		
		batcher.setColor(colorToDraw);
		
		batcher.draw(textureRegion, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
		
		batcher.setColor(color);
	}
	
	/**
	 * The batch is ended before the map draws and begun again afterwards, which is why batch must
	 * already be drawing when render runs.
	 */
	public void renderBackground () {
		batch.end();
		tileMapRenderer.render();
		batch.begin();
	}

	/**
	 * Draws bases in two passes. First, when renderBaseRange is set, it draws the range circle and
	 * aim dots of every laser tower and telepate base, so every range lies under every base. Then
	 * it draws each base's glow, body and animated parts. A null world skips glows, upgrade bars
	 * and upgrade markers. Each part adds calculateYDelta to its y so it bobs with the body.
	 */
	public static void renderBases (List<Base> BaseArray, World world, SpriteBatch batch, boolean renderBaseRange) {
		
		for (Base base: BaseArray) {
			if (base.type == Base.LASER_TOWER_TYPE || base.type==Base.TELEPATE_TYPE) {
				if (renderBaseRange) {
					TextureRegion fireRadius = Assets.whiteFireRadius;
					TextureRegion dot = Assets.whiteDot;
					// The batch colour is copied and its alpha restored afterwards. The tint is
					// the side's static colour with alpha set to 0.75; for the third enemy it is a
					// copy of the current batch colour.
					Color color = batch.getColor().cpy();
					float oldAlpha = color.a;
					Color newColor = new Color();
					float alpha = 0.75f;
					if (base.relationType == Base.ALLY) {
						newColor = WorldRenderer.GREEN_COLOR;
					}
					else if (base.relationType == Base.ENEMY_FIRST) {
						newColor = WorldRenderer.BLUE_COLOR;
					}
					else if (base.relationType == Base.ENEMY_SECOND) {
						newColor = WorldRenderer.RED_COLOR;
					}
					else if (base.relationType == Base.ENEMY_THIRD) {
						newColor = new Color(color);
					}
					else if (base.relationType == Base.NEUTRAL) {
						newColor = WorldRenderer.GRAY_COLOR;
					}
					newColor.a = alpha;
					batch.setColor(newColor);
					
					// The range texture is a square of side 2*laserDistance centred on the base
					// centre.
					float fireRadiusX = base.rectangle.x + base.rectangle.width/2f - (base.laserDistance);
					float scaledFireRadiusX = scale * fireRadiusX;
					float scaledFireRadiusY = scale * (base.rectangle.y + base.rectangle.height/2f - (base.laserDistance));
					float fireRadiusSize = base.laserDistance*2;
					batch.draw(fireRadius, scaledFireRadiusX, scaledFireRadiusY, scale * fireRadiusSize, scale * base.laserDistance*2);
					
					// Aim dots sit just inside the circle at radius laserDistance - 2/160, pointed
					// by canonAngle. Small bases get one dot, normal bases two at ±2.5 degrees,
					// and large bases three at -5, 0 and +5. Each 47/160-unit dot is centred by
					// subtracting 47/320. Example: centre (5, 3), laserDistance 2 and canonAngle
					// 90 put a small base's dot centre at (5, 4.9875).
					float R = base.laserDistance - 2/160f;
					if (base.size == Base.SMALL_SIZE) {
						float angleGrad = base.canonAngle;
						float angleRad = (angleGrad/360f)*2*(float)Math.PI;
						float x = base.rectangle.x + base.rectangle.width/2f + (float)Math.cos(angleRad)*R;
						float y = base.rectangle.y + base.rectangle.height/2f + (float)Math.sin(angleRad)*R;
						batch.draw(dot, (x - 47/320f)*scale, (y - 47/320f)*scale, 47/160f*scale, 47/160f*scale);
					}
					else if (base.size == Base.NORMAL_SIZE) {
						float angleRad = ((base.canonAngle-2.5f)/360f)*2*(float)Math.PI;
						float x = base.rectangle.x + base.rectangle.width/2f + (float)Math.cos(angleRad)*R;
						float y = base.rectangle.y + base.rectangle.height/2f + (float)Math.sin(angleRad)*R;
						batch.draw(dot, (x - 47/320f)*scale, (y - 47/320f)*scale, 47/160f*scale, 47/160f*scale);
						
						angleRad = ((base.canonAngle+2.5f)/360f)*2*(float)Math.PI;
						x = base.rectangle.x + base.rectangle.width/2f + (float)Math.cos(angleRad)*R;
						y = base.rectangle.y + base.rectangle.height/2f + (float)Math.sin(angleRad)*R;
						batch.draw(dot, (x - 47/320f)*scale, (y - 47/320f)*scale, 47/160f*scale, 47/160f*scale);
					}
					else if (base.size == Base.LARGE_SIZE) {
						float angleRad = ((base.canonAngle-5f)/360f)*2*(float)Math.PI;
						float x = base.rectangle.x + base.rectangle.width/2f + (float)Math.cos(angleRad)*R;
						float y = base.rectangle.y + base.rectangle.height/2f + (float)Math.sin(angleRad)*R;
						batch.draw(dot, (x - 47/320f)*scale, (y - 47/320f)*scale, 47/160f*scale, 47/160f*scale);
						//центр
						float angleGrad = base.canonAngle;
						angleRad = (angleGrad/360f)*2*(float)Math.PI;
						x = base.rectangle.x + base.rectangle.width/2f + (float)Math.cos(angleRad)*R;
						y = base.rectangle.y + base.rectangle.height/2f + (float)Math.sin(angleRad)*R;
						batch.draw(dot, (x - 47/320f)*scale, (y - 47/320f)*scale, 47/160f*scale, 47/160f*scale);
						
						angleRad = ((base.canonAngle+5f)/360f)*2*(float)Math.PI;
						x = base.rectangle.x + base.rectangle.width/2f + (float)Math.cos(angleRad)*R;
						y = base.rectangle.y + base.rectangle.height/2f + (float)Math.sin(angleRad)*R;
						batch.draw(dot, (x - 47/320f)*scale, (y - 47/320f)*scale, 47/160f*scale, 47/160f*scale);
					}
					color.a = oldAlpha;
					batch.setColor(color);
				}
			}
		}
		
		
		for (Base base: BaseArray) {
			// The gray small airdrome and its glow are the fallback when no type and side match.
			// Airdrome, radar and laser bodies change texture by side. Telepate, agitation, atom
			// and headquarters bases share one body and vary only the glow, with side colour added
			// later as a translucent overlay.
			TextureRegion baseTexture = graySmallAirdrome;
			TextureRegion glowTexture = grayGlowSmallAirdrome;
			
			
			if (base.type == Base.GENERATE_TYPE) {
				if (base.relationType == Base.ALLY) {
					baseTexture = greenSmallAirdrome;
					glowTexture = greenGlowSmallAirdrome;
					if (base.size == Base.SMALL_SIZE) {
						baseTexture = greenSmallAirdrome;
						glowTexture = greenGlowSmallAirdrome;
					} else if (base.size == Base.NORMAL_SIZE) {	
						baseTexture = greenMiddleAirdrome;
						glowTexture = greenGlowMiddleAirdrome;
					} else if (base.size == Base.LARGE_SIZE) {
						baseTexture = greenLargeAirdrome;
						glowTexture = greenGlowLargeAirdrome;
					}
				}
				else if (base.relationType == Base.ENEMY_FIRST) {
					baseTexture = blueSmallAirdrome;
					glowTexture = blueGlowSmallAirdrome;
					if (base.size == Base.SMALL_SIZE) {
						baseTexture = blueSmallAirdrome;
						glowTexture = blueGlowSmallAirdrome;
					} else if (base.size == Base.NORMAL_SIZE) {	
						baseTexture = blueMiddleAirdrome;
						glowTexture = blueGlowMiddleAirdrome;
					} else if (base.size == Base.LARGE_SIZE) {
						baseTexture = blueLargeAirdrome;
						glowTexture = blueGlowLargeAirdrome;
					}
				}
				else if (base.relationType == Base.ENEMY_SECOND) {
					baseTexture = redSmallAirdrome;
					glowTexture = redGlowSmallAirdrome;
					if (base.size == Base.SMALL_SIZE) {
						baseTexture = redSmallAirdrome;
						glowTexture = redGlowSmallAirdrome;
					} else if (base.size == Base.NORMAL_SIZE) {	
						baseTexture = redMiddleAirdrome;
						glowTexture = redGlowMiddleAirdrome;
					} else if (base.size == Base.LARGE_SIZE) {
						baseTexture = redLargeAirdrome;
						glowTexture = redGlowLargeAirdrome;
					}
				}
				else if (base.relationType == Base.ENEMY_THIRD) {
					baseTexture = whiteSmallAirdrome;
					glowTexture = whiteGlowSmallAirdrome;
					if (base.size == Base.SMALL_SIZE) {
						baseTexture = whiteSmallAirdrome;
						glowTexture = whiteGlowSmallAirdrome;
					} else if (base.size == Base.NORMAL_SIZE) {	
						baseTexture = whiteMiddleAirdrome;
						glowTexture = whiteGlowMiddleAirdrome;
					} else if (base.size == Base.LARGE_SIZE) {
						baseTexture = whiteLargeAirdrome;
						glowTexture = whiteGlowLargeAirdrome;
					}
				}
				else if (base.relationType == Base.NEUTRAL) {
					baseTexture = graySmallAirdrome;
					glowTexture = grayGlowSmallAirdrome;
					if (base.size == Base.SMALL_SIZE) {
						baseTexture = graySmallAirdrome;
						glowTexture = grayGlowSmallAirdrome;
					} else if (base.size == Base.NORMAL_SIZE) {	
						baseTexture = grayMiddleAirdrome;
						glowTexture = grayGlowMiddleAirdrome;
					} else if (base.size == Base.LARGE_SIZE) {
						baseTexture = grayLargeAirdrome;
						glowTexture = grayGlowLargeAirdrome;
					}
				}
			}
			else if (base.type == Base.BONUS_ATTACK_TYPE) {
				if (base.relationType == Base.ALLY) {
					baseTexture = greenRadarBase;
					glowTexture = greenGlowRadarBase;
				}
				else if (base.relationType == Base.ENEMY_FIRST) {
					baseTexture = blueRadarBase;
					glowTexture = blueGlowRadarBase;
				}
				else if (base.relationType == Base.ENEMY_SECOND) {
					baseTexture = redRadarBase;
					glowTexture = redGlowRadarBase;
				}
				else if (base.relationType == Base.ENEMY_THIRD) {
					baseTexture = whiteRadarBase;
					glowTexture = whiteGlowRadarBase;
				}
				else if (base.relationType == Base.NEUTRAL) {
					baseTexture = grayRadarBase;
					glowTexture = grayGlowRadarBase;
				}
			}
			else if (base.type == Base.LASER_TOWER_TYPE) {
				if (base.relationType == Base.ALLY) {
					baseTexture = greenDefenseBase;
					glowTexture = greenGlowDefenseBase;
				}
				else if (base.relationType == Base.ENEMY_FIRST) {
					baseTexture = blueDefenseBase;
					glowTexture = blueGlowDefenseBase;
				}
				else if (base.relationType == Base.ENEMY_SECOND) {
					baseTexture = redDefenseBase;
					glowTexture = redGlowDefenseBase;
				}
				else if (base.relationType == Base.ENEMY_THIRD) {
					baseTexture = whiteDefenseBase;
					glowTexture = whiteGlowDefenseBase;
				}
				else if (base.relationType == Base.NEUTRAL) {
					baseTexture = grayDefenseBase;
					glowTexture = grayGlowDefenseBase;
				}
			}
			else if (base.type == Base.TELEPATE_TYPE) {
				baseTexture = telepaticBase;
				if (base.relationType == Base.ALLY) {
					glowTexture = greenGlowTelepaticBase;
				}
				else if (base.relationType == Base.ENEMY_FIRST) {
					glowTexture = blueGlowTelepaticBase;
				}
				else if (base.relationType == Base.ENEMY_SECOND) {
					glowTexture = redGlowTelepaticBase;
				}
				else if (base.relationType == Base.ENEMY_THIRD) {
					glowTexture = whiteGlowTelepaticBase;
				}
				else if (base.relationType == Base.NEUTRAL) {
					glowTexture = grayGlowTelepaticBase;
				}
			}
			else if (base.type == Base.AGITATION_TYPE) {
				baseTexture = agitBase;
				if (base.relationType == Base.ALLY) {
					glowTexture = greenGlowAgitBase;
				}
				else if (base.relationType == Base.ENEMY_FIRST) {
					glowTexture = blueGlowAgitBase;
				}
				else if (base.relationType == Base.ENEMY_SECOND) {
					glowTexture = redGlowAgitBase;
				}
				else if (base.relationType == Base.ENEMY_THIRD) {
					glowTexture = whiteGlowAgitBase;
				}
				else if (base.relationType == Base.NEUTRAL) {
					glowTexture = grayGlowAgitBase;
				}
			}
			else if (base.type == Base.ATOM_TYPE) {
				baseTexture = atomBase;
				if (base.relationType == Base.ALLY) {
					glowTexture = greenGlowAtomBase;
				}
				else if (base.relationType == Base.ENEMY_FIRST) {
					glowTexture = blueGlowAtomBase;
				}
				else if (base.relationType == Base.ENEMY_SECOND) {
					glowTexture = redGlowAtomBase;
				}
				else if (base.relationType == Base.ENEMY_THIRD) {
					glowTexture = whiteGlowAtomBase;
				}
				else if (base.relationType == Base.NEUTRAL) {
					glowTexture = grayGlowAtomBase;
				}
			}
			else if (base.type == Base.HEADQUARTERS_TYPE) {
				baseTexture = headquartersBase;
				if (base.relationType == Base.ALLY) {
					glowTexture = greenGlowHeadquartersBase;
				}
				else if (base.relationType == Base.ENEMY_FIRST) {
					glowTexture = blueGlowHeadquartersBase;
				}
				else if (base.relationType == Base.ENEMY_SECOND) {
					glowTexture = redGlowHeadquartersBase;
				}
				else if (base.relationType == Base.ENEMY_THIRD) {
					glowTexture = whiteGlowHeadquartersBase;
				}
				else if (base.relationType == Base.NEUTRAL) {
					glowTexture = grayGlowHeadquartersBase;
				}
			}
			
			
			if (world != null) {	
				boolean baseChosenToBeAttacked = false;
				// The first touch selects a base when it lands in the base rectangle widened by
				// touchWideningTouchUp, half on each side. The test is skipped while the meteor is
				// aimed and during alliance editing.
				if (Gdx.input.isTouched() && !world.meteorChosen && !(world.createModeOn && SpaceWars.gameScreen.allianceEditingMode)) {
					Vector3 touchPointX0 = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0), 0);
					SpaceWars.gameScreen.guiCam.unproject(touchPointX0, SpaceWars.gameScreen.viewport.getScreenX(), SpaceWars.gameScreen.viewport.getScreenY(), SpaceWars.gameScreen.viewport.getScreenWidth(), SpaceWars.gameScreen.viewport.getScreenHeight());
					touchPointX0.x /= scale;
					touchPointX0.y /= scale;
					if (OverlapTester.pointInRectangle(new Rectangle(base.rectangle.x - Settings.touchWideningTouchUp/2f, base.rectangle.y - Settings.touchWideningTouchUp/2f, base.rectangle.width + Settings.touchWideningTouchUp, base.rectangle.height + Settings.touchWideningTouchUp), new Vector2(touchPointX0.x, touchPointX0.y))) {
						baseChosenToBeAttacked = true;
					}
				}
				
				// The glow shows for bases in chosenBaseArray, the touched base, the base picked
				// in create mode outside alliance editing, and, while aiming the meteor, bases
				// overlapping the storm cloud's active rectangle. It is centred on the base, with
				// large airdromes nudged 3/160 unit left.
				if (world.chosenBaseArray.contains(base) || baseChosenToBeAttacked || (world.chosenBaseInCreateMode == base && world.createModeOn && !SpaceWars.gameScreen.allianceEditingMode) || (world.meteorChosen && OverlapTester.overlapRectangles(base.rectangle, world.stormCloud.getActiveRectangle()))) {
					batch.draw(glowTexture, (base.rectangle.x - (base.getGlowWidth()-base.rectangle.width)/2 - (base.size==Base.LARGE_SIZE && base.type==Base.GENERATE_TYPE ? 3/160f : 0))*scale, (base.rectangle.y - (base.getGlowHeight()-base.rectangle.height)/2)*scale + calculateYDelta(base), base.getGlowWidth()*scale, base.getGlowHeight()*scale);
				}
			}
			
			// The body is drawn after the glow so the glow frames it.
			batch.draw(baseTexture, base.rectangle.x*scale, base.rectangle.y*scale + calculateYDelta(base), base.rectangle.width*scale, base.rectangle.height*scale);
			
			
			// Airdrome extras are propellers at fixed offsets and a radar dish turning clockwise a
			// full circle every 2.5 units of deltaForAnimation. The angle is -(d mod 2.5)/2.5*360,
			// so d = 0.625 gives -90 degrees.
			if (base.type == Base.GENERATE_TYPE) {
				if  (base.size == Base.SMALL_SIZE) {
					batch.draw(duoPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x - 6/160f)*scale, (base.rectangle.y + 70/160f)*scale + calculateYDelta(base), 45/160f*scale, 45/160f*scale);
					batch.draw(duoPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 112/160f)*scale, (base.rectangle.y + 7/160f)*scale + calculateYDelta(base), 45/160f*scale, 45/160f*scale);
					batch.draw(duoPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 137/160f)*scale, (base.rectangle.y + 159/160f)*scale + calculateYDelta(base), 45/160f*scale, 45/160f*scale);
					float width = 46f/160f;
					float height = 24f/160f;
					float angle = -(base.deltaForAnimation%2.5f)/2.5f*360f;
					batch.draw(smallAirdromeRadar, (base.rectangle.x + 69/160f)*scale, (base.rectangle.y + 44/160f)*scale + calculateYDelta(base), width/2f*scale, height/2f*scale, width*scale, height*scale, 1, 1, angle);
				} else if (base.size == Base.NORMAL_SIZE) {
					batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x - 3/160f)*scale, (base.rectangle.y + 83/160f)*scale + calculateYDelta(base), 62/160f*scale, 62/160f*scale);
					batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 122/160f)*scale, (base.rectangle.y + 11/160f)*scale + calculateYDelta(base), 62/160f*scale, 62/160f*scale);
					batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 153/160f)*scale, (base.rectangle.y + 158/160f)*scale + calculateYDelta(base), 62/160f*scale, 62/160f*scale);
					float width = 46f/160f;
					float height = 24f/160f;
					float angle = -(base.deltaForAnimation%2.5f)/2.5f*360f;
					batch.draw(middleAirdromeRadar, (base.rectangle.x + 33/160f)*scale, (base.rectangle.y + 54/160f)*scale + calculateYDelta(base), width/2f*scale, height/2f*scale, width*scale, height*scale, 1, 1, angle);
				} else if (base.size == Base.LARGE_SIZE) {
					float width = 60f/160f;
					float height = 26f/160f;
					float angle = -(base.deltaForAnimation%2.5f)/2.5f*360f;
					batch.draw(largeAirdromeRadar, (base.rectangle.x + 26/160f)*scale, (base.rectangle.y + 71/160f)*scale + calculateYDelta(base), width/2f*scale, height/2f*scale, width*scale, height*scale, 1, 1, angle);
					
					// Large airdromes blink their red lights with a triangle-wave alpha on a
					// 3-unit cycle: (d mod 3)/1.5 while rising, then 1 - ((d mod 3) - 1.5)/1.5
					// while falling. Example: d mod 3 of 0.75 or 2.25 gives 0.5, and 1.5 gives
					// full brightness. The saved alpha is restored after the five lights.
					Color color = new Color(batch.getColor());
					float oldAlpha = color.a;
					float alphaValue = 0;
					if (base.deltaForAnimation%3f < 1.5f) {
						alphaValue = (base.deltaForAnimation%3f)/1.5f;
					}
					else {
						alphaValue = 1f - ((base.deltaForAnimation%3f)-1.5f)/1.5f;
					}
					color.a = oldAlpha * alphaValue;
					batch.setColor(color);
					batch.draw(redLight, (base.rectangle.x + 27/160f)*scale, (base.rectangle.y + 1/160f)*scale + calculateYDelta(base), 57/160f*scale, 57/160f*scale);
					batch.draw(redLight, (base.rectangle.x + 42/160f)*scale, (base.rectangle.y + 208/160f)*scale + calculateYDelta(base), 57/160f*scale, 57/160f*scale);
					batch.draw(redLight, (base.rectangle.x + 188/160f)*scale, (base.rectangle.y + 165/160f)*scale + calculateYDelta(base), 57/160f*scale, 57/160f*scale);
					batch.draw(redLight, (base.rectangle.x + 205/160f)*scale, (base.rectangle.y + 138/160f)*scale + calculateYDelta(base), 57/160f*scale, 57/160f*scale);
					batch.draw(redLight, (base.rectangle.x + 204/160f)*scale, (base.rectangle.y + 51/160f)*scale + calculateYDelta(base), 57/160f*scale, 57/160f*scale);
					color.a = oldAlpha;
					batch.setColor(color);
					
				}
			}
			
			if (base.type == Base.BONUS_ATTACK_TYPE) {
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x - 7/160f)*scale, (base.rectangle.y + 9/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x - 7/160f)*scale, (base.rectangle.y + 89/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 81/160f)*scale, (base.rectangle.y + 9/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 81/160f)*scale, (base.rectangle.y + 89/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				float width = 86/160f;
				float height = 53/160f;
				float angle = -(base.deltaForAnimation%2.5f)/2.5f*360f;
				// The antenna turns about an off-centre origin, (44/160, height - 20/160), rather
				// than its middle.
				batch.draw(antenaRadar, (base.rectangle.x + 18/160f)*scale, (base.rectangle.y + 61/160f)*scale + calculateYDelta(base), 44/160f*scale, (height - 20/160f)*scale, width*scale, height*scale, 1, 1, angle);
			}
			
			
			
			if (base.type == Base.AGITATION_TYPE) {	//начало прорисовки #4
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x - 3/160f)*scale, (base.rectangle.y + 11/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x - 3/160f)*scale, (base.rectangle.y + 84/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 77/160f)*scale, (base.rectangle.y + 11/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 77/160f)*scale, (base.rectangle.y + 84/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				//цвет стороны
				if (base.relationType != Base.NEUTRAL) {
					// A side-colour overlay at 0.7 alpha covers the shared agitation body; neutral
					// bases get none.
					TextureRegion baseColorTexture = agitBaseGreen;
					if (base.relationType == Base.ALLY) {
						baseColorTexture = agitBaseGreen;
					}
					else if (base.relationType == Base.ENEMY_FIRST) {
						baseColorTexture = agitBaseBlue;
					}
					else if (base.relationType == Base.ENEMY_SECOND) {
						baseColorTexture = agitBaseRed;
					}
					else if (base.relationType == Base.ENEMY_THIRD) {
						baseColorTexture = agitBaseWhite;
					}
					drawWithTransparency(batch, baseColorTexture, (base.rectangle.x + 2/160f)*scale, (base.rectangle.y + 13/160f)*scale + calculateYDelta(base), 121/160f*scale, 115/160f*scale, 0.7f);
				}
				//ступени
				batch.draw(agitBaseStairs, (base.rectangle.x + 36/160f)*scale, (base.rectangle.y + 56/160f)*scale + calculateYDelta(base), 51/160f*scale, 48/160f*scale);
				//рожки
				float resizeValue;
				// The horns pulse. resizeValue is a triangle wave on a 0.5 cycle, scaled to at
				// most 0.07. The sprite grows by resizeValue times baseWidth in width and height
				// while its corner moves back by half that, keeping it centred. Example: d mod 0.5
				// = 0.125 gives 0.5 * 0.07 = 0.035, so it grows by 3.5 percent of baseWidth.
				if (base.deltaForAnimation%0.5f < 0.25f) {
					resizeValue = (base.deltaForAnimation%0.5f)/0.25f;
				}
				else {
					resizeValue = 1f-((base.deltaForAnimation%0.5f)-0.25f)/0.25f;
				}
				resizeValue *= 11.2f/160f;
				float baseWidth = 85f/160f*scale;
				float baseHeight = 96f/160f*scale;
				batch.draw(agitBaseHorns, (base.rectangle.x + 20/160f)*scale - resizeValue*baseWidth/2f, (base.rectangle.y + 41/160f)*scale - resizeValue*baseWidth/2f + calculateYDelta(base), baseWidth + resizeValue*baseWidth, baseHeight + resizeValue*baseWidth);
				//верхняя часть
				batch.draw(agitBaseTop, (base.rectangle.x + 42/160f)*scale, (base.rectangle.y + 82/160f)*scale + calculateYDelta(base), 41/160f*scale, 46/160f*scale);
				//жидкость
				if (base.relationType != Base.NEUTRAL) {
					TextureRegion baseColorTexture = agitBaseTopGreen;
					if (base.relationType == Base.ALLY) {
						baseColorTexture = agitBaseTopGreen;
					}
					else if (base.relationType == Base.ENEMY_FIRST) {
						baseColorTexture = agitBaseTopBlue;
					}
					else if (base.relationType == Base.ENEMY_SECOND) {
						baseColorTexture = agitBaseTopRed;
					}
					else if (base.relationType == Base.ENEMY_THIRD) {
						baseColorTexture = agitBaseTopWhite;
					}
					drawWithTransparency(batch, baseColorTexture, (base.rectangle.x + 42/160f)*scale, (base.rectangle.y + 85/160f)*scale + calculateYDelta(base), 41/160f*scale, 43/160f*scale, 0.8f);
				}
				//огонь
				float alphaValue = 0;
				// The fire glow fades in and out on a 1.4 cycle with the same triangle shape.
				if (base.deltaForAnimation%1.4f < 0.7f) {
					alphaValue = (base.deltaForAnimation%1.4f)/0.7f;
				}
				else {
					alphaValue = 1f - ((base.deltaForAnimation%1.4f)-0.7f)/0.7f;
				}
				drawWithTransparency(batch, agitBaseLight, (base.rectangle.x + 39/160f)*scale, (base.rectangle.y + 88/160f)*scale + calculateYDelta(base), 47/160f*scale, 49/160f*scale, alphaValue);
				//лампа
				batch.draw(agitBaseLamp, (base.rectangle.x + 57/160f)*scale, (base.rectangle.y + 105/160f)*scale + calculateYDelta(base), 11/160f*scale, 15/160f*scale);
				
			}
			//конец прорисовки #4
			
			
			if (base.type == Base.ATOM_TYPE) {	//начало прорисовки #5
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 55/160f)*scale, (base.rectangle.y + 20/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 0/160f)*scale, (base.rectangle.y + 109/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 111/160f)*scale, (base.rectangle.y + 109/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				
				// Atom bases get their side colour as a 0.7-alpha overlay, then a small radar
				// turning like the airdrome dishes.
				if (base.relationType != Base.NEUTRAL) {
					TextureRegion baseColorTexture = atomBaseGreen;
					if (base.relationType == Base.ALLY) {
						baseColorTexture = atomBaseGreen;
					}
					else if (base.relationType == Base.ENEMY_FIRST) {
						baseColorTexture = atomBaseBlue;
					}
					else if (base.relationType == Base.ENEMY_SECOND) {
						baseColorTexture = atomBaseRed;
					}
					else if (base.relationType == Base.ENEMY_THIRD) {
						baseColorTexture = atomBaseWhite;
					}
					drawWithTransparency(batch, baseColorTexture, (base.rectangle.x + 3/160f)*scale, (base.rectangle.y + 21/160f)*scale + calculateYDelta(base), 157/160f*scale, 146/160f*scale, 0.7f);
				}
				
				float width = 38f/160f;
				float height = 19f/160f;
				float angle = -(base.deltaForAnimation%2.5f)/2.5f*360f;
				batch.draw(atomBaseRadar, (base.rectangle.x + 27/160f)*scale, (base.rectangle.y + 86/160f)*scale + calculateYDelta(base), width/2f*scale, height/2f*scale, width*scale, height*scale, 1, 1, angle);
			}
			
			
			if (base.type == Base.HEADQUARTERS_TYPE) {	//начало прорисовки #6
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 13/160f)*scale, (base.rectangle.y + 40/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 150/160f)*scale, (base.rectangle.y + 38/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 141/160f)*scale, (base.rectangle.y + 159/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				
				if (base.relationType != Base.NEUTRAL) {
					TextureRegion baseColorTexture = headquartersBaseGreen;
					if (base.relationType == Base.ALLY) {
						baseColorTexture = headquartersBaseGreen;
					}
					else if (base.relationType == Base.ENEMY_FIRST) {
						baseColorTexture = headquartersBaseBlue;
					}
					else if (base.relationType == Base.ENEMY_SECOND) {
						baseColorTexture = headquartersBaseRed;
					}
					else if (base.relationType == Base.ENEMY_THIRD) {
						baseColorTexture = headquartersBaseWhite;
					}
					drawWithTransparency(batch, baseColorTexture, (base.rectangle.x + 16/160f)*scale, (base.rectangle.y + 37/160f)*scale + calculateYDelta(base), 184/160f*scale, 202/160f*scale, 0.7f);
				}
				
				// Five lamps light one by one as deltaForReinforcement / reinforcementDelay passes
				// each sixth: about 0.167, 0.333, 0.5, 0.667 and 0.833. Example: a ratio of 0.55
				// shows the first three.
				if (base.deltaForReinforcement/base.reinforcementDelay >= 0.16666666666f) {
					batch.draw(headquartersLightFirst, (base.rectangle.x + 27/160f)*scale, (base.rectangle.y + 44/160f)*scale + calculateYDelta(base), 156/160f*scale, 155/160f*scale);
				}
				if (base.deltaForReinforcement/base.reinforcementDelay >= 0.33333333333f) {
					batch.draw(headquartersLightSecond, (base.rectangle.x + 43/160f)*scale, (base.rectangle.y + 67/160f)*scale + calculateYDelta(base), 124/160f*scale, 124/160f*scale);
				}
				if (base.deltaForReinforcement/base.reinforcementDelay >= 0.5f) {
					batch.draw(headquartersLightThird, (base.rectangle.x + 59/160f)*scale, (base.rectangle.y + 91/160f)*scale + calculateYDelta(base), 92/160f*scale, 91/160f*scale);
				}
				if (base.deltaForReinforcement/base.reinforcementDelay >= 0.66666666666f) {
					batch.draw(headquartersLightFourth, (base.rectangle.x + 78/160f)*scale, (base.rectangle.y + 120/160f)*scale + calculateYDelta(base), 54/160f*scale, 54/160f*scale);
				}
				if (base.deltaForReinforcement/base.reinforcementDelay >= 0.83333333333f) {
					batch.draw(headquartersLightFifth, (base.rectangle.x + 96/160f)*scale, (base.rectangle.y + 150/160f)*scale + calculateYDelta(base), 18/160f*scale, 18/160f*scale);
				}
				
				// Two red lights blink on the same 3-unit triangle wave as the large airdromes.
				Color color = new Color(batch.getColor());
				float oldAlpha = color.a;
				float alphaValue = 0;
				if (base.deltaForAnimation%3f < 1.5f) {
					alphaValue = (base.deltaForAnimation%3f)/1.5f;
				}
				else {
					alphaValue = 1f - ((base.deltaForAnimation%3f)-1.5f)/1.5f;
				}
				color.a = oldAlpha * alphaValue;
				batch.setColor(color);
				
				batch.draw(redLight, (base.rectangle.x + 71/160f)*scale, (base.rectangle.y - 24/160f)*scale + calculateYDelta(base), 57/160f*scale, 57/160f*scale);
				
				batch.draw(redLight, (base.rectangle.x + 34/160f)*scale, (base.rectangle.y + 212/160f)*scale + calculateYDelta(base), 57/160f*scale, 57/160f*scale);
				
				color.a = oldAlpha;
				batch.setColor(color);
			}
			
			
			// The telepate side overlay, at 0.8 alpha, is drawn before the propellers, so the
			// propellers sit above it.
			if (base.type == Base.TELEPATE_TYPE) {
				if (base.relationType != Base.NEUTRAL) {
					TextureRegion baseColorTexture = telepaticBaseGreen;
					if (base.relationType == Base.ALLY) {
						baseColorTexture = telepaticBaseGreen;
					}
					else if (base.relationType == Base.ENEMY_FIRST) {
						baseColorTexture = telepaticBaseBlue;
					}
					else if (base.relationType == Base.ENEMY_SECOND) {
						baseColorTexture = telepaticBaseRed;
					}
					else if (base.relationType == Base.ENEMY_THIRD) {
						baseColorTexture = telepaticBaseWhite;
					}
					drawWithTransparency(batch, baseColorTexture, (base.rectangle.x + 1/160f)*scale, (base.rectangle.y + 13/160f)*scale + calculateYDelta(base), 148/160f*scale, 128/160f*scale, 0.8f);
				}
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 0/160f)*scale, (base.rectangle.y + 99/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 50/160f)*scale, (base.rectangle.y + 18/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				batch.draw(quadroPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 100/160f)*scale, (base.rectangle.y + 99/160f)*scale + calculateYDelta(base), 52/160f*scale, 52/160f*scale);
				//пушки
				float anglePart4 = -(base.deltaForAnimation%2.5f)/2.5f*360f;
				// The cannon rings turn a full circle every 2.5 units: parts 4 and 2 one way, part
				// 3 the other, while part 1 stays still.
				batch.draw(telepaticCanonPart4, (base.rectangle.x + 37/160f)*scale, (base.rectangle.y + 85/160f)*scale + calculateYDelta(base), 40/160f*scale, 20/160f*scale, 71/160f*scale, 62/160f*scale, 1, 1, anglePart4);
				float anglePart3 = (base.deltaForAnimation%2.5f)/2.5f*360f;
				batch.draw(telepaticCanonPart3, (base.rectangle.x + 43/160f)*scale, (base.rectangle.y + 71/160f)*scale + calculateYDelta(base), 69/160f*scale/2f, 69/160f*scale/2f, 69/160f*scale, 69/160f*scale, 1, 1, anglePart3);
				float anglePart2 = -(base.deltaForAnimation%2.5f)/2.5f*360f;
				batch.draw(telepaticCanonPart2, (base.rectangle.x + 53/160f)*scale, (base.rectangle.y + 81/160f)*scale + calculateYDelta(base), 49/160f*scale/2f, 49/160f*scale/2f, 49/160f*scale, 49/160f*scale, 1, 1, anglePart2);
				batch.draw(telepaticCanonPart1, (base.rectangle.x + 66/160f)*scale, (base.rectangle.y + 95/160f)*scale + calculateYDelta(base), 23/160f*scale/2f, 22/160f*scale/2f, 23/160f*scale, 22/160f*scale, 1, 1, 0);
			}
			
			if (base.type == Base.LASER_TOWER_TYPE) {
				
				batch.draw(duoPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 3/160f)*scale, (base.rectangle.y + 17/160f)*scale + calculateYDelta(base), 45/160f*scale, 45/160f*scale);
				batch.draw(duoPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 3/160f)*scale, (base.rectangle.y + 106/160f)*scale + calculateYDelta(base), 45/160f*scale, 45/160f*scale);
				batch.draw(duoPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 92/160f)*scale, (base.rectangle.y + 17/160f)*scale + calculateYDelta(base), 45/160f*scale, 45/160f*scale);
				batch.draw(duoPropellerAnimation.getKeyFrame(base.deltaForAnimation, Animation.ANIMATION_LOOPING), (base.rectangle.x + 92/160f)*scale, (base.rectangle.y + 106/160f)*scale + calculateYDelta(base), 45/160f*scale, 45/160f*scale);
				
				float width = 103/160f;
				float height = 59/160f;
				// While a target is set and deltaForShooting is above 0, the firing animation runs
				// with frameDuration rewritten so one loop lasts 2/fireRate. Example: fireRate 4
				// with 8 frames gives 0.0625 per frame and 0.5 per loop. The animation object is a
				// static Assets field, so each firing tower sets it just before picking its frame.
				// Otherwise the last frame is shown as the rest pose. The cannon turns by
				// canonAngle about (26/160, half height).
				if (base.target != null && !(base.deltaForShooting <= 0)) {
					defenseBaseAttackAnimation.frameDuration = 2f/(base.fireRate*defenseBaseAttackAnimation.keyFrames.length);
					batch.draw(defenseBaseAttackAnimation.getKeyFrame(base.deltaForShooting, Animation.ANIMATION_LOOPING), (base.rectangle.x + 44/160f)*scale, (base.rectangle.y + 58/160f)*scale + calculateYDelta(base), 26/160f*scale, height/2f*scale, width*scale, height*scale, 1, 1, base.canonAngle);
				}
				else {
					batch.draw(defenseBaseAttackAnimation.keyFrames[defenseBaseAttackAnimation.keyFrames.length-1], (base.rectangle.x + 44/160f)*scale, (base.rectangle.y + 58/160f)*scale + calculateYDelta(base), 26/160f*scale, height/2f*scale, width*scale, height*scale, 1, 1, base.canonAngle);
				}
			}
			
			//ТЕЛЕПАТИЧЕСКИЙ ЛУЧ
			if (base.type == Base.TELEPATE_TYPE && base.target != null) {
				//вычисляем длину и угол
				float diffX = (base.rectangle.x + base.rectangle.width/2f) - (base.target.rectangle.x + base.target.rectangle.width/2f);
				// The ray source is the base centre at 0.7 of its height; the target point is the
				// target's centre. atan of dy/dx only spans -90 to 90 degrees, so 180 is added
				// when the target lies to the left and 360 otherwise, giving the direction from
				// source to target. Example: source (0, 0) and target (-1, 1) give dx 1, dy -1,
				// atan -45, plus 180 = 135 degrees.
				float diffY = (base.rectangle.y + base.rectangle.height*0.7f) - (base.target.rectangle.y + base.target.rectangle.height/2f);
				float dist = (float) Math.pow(diffX*diffX + diffY*diffY, 0.5);
				float angle = (float) (Math.atan(diffY/diffX) * 180 / Math.PI);
				if (base.target.rectangle.x + base.target.rectangle.width/2f < base.rectangle.x + base.rectangle.width/2f) {
					angle += 180;
				}
				else {
					angle += 360;
				}
				// The ray is tiled from 72/160-unit segments and scrolls. deltaWave is the phase
				// within a 0.3 cycle and sets the first piece's length, cut from the right of the
				// texture. Whole segments follow, then the remainder cut from the left. Example at
				// scale 100 with 3 units between centres: 293.75 px to draw, and phase 0.5 gives a
				// 22.5 px first piece, six 45 px pieces, and 1.25 px left over.
				float lambda = 0.3f;
				float deltaWave = (base.deltaForAnimation%lambda)/lambda;
				float firstPartLength = 72*deltaWave/160f*scale;
				int secondPartsCount = 0;
				float thirdPartLength = 0;
				
				// One sixteenth of a unit is left off, so the ray stops short of the target
				// centre.
				float distanceToRender = (dist-1f/16f)*scale;
				if(firstPartLength >= distanceToRender) {
					firstPartLength = distanceToRender;
				}
				else {
					secondPartsCount = (int) ((distanceToRender - firstPartLength)/(72f/160f*scale));
					thirdPartLength = distanceToRender - firstPartLength - secondPartsCount*(72f/160f*scale);
				}
				float overlappingLength = 2/160f*scale;
				
				// Each piece is placed along x from the ray start and given a negative origin x
				// equal to its distance from that start. Rotating by angle therefore swings every
				// piece about the same start point, lining them up along the ray. Each piece
				// overlaps the previous one by 2/160 unit.
				batch.draw(new TextureRegion(telepaticRay, (int)(telepaticRay.getRegionWidth()*(1 - firstPartLength/(72/160f*scale))), 0, (int)(telepaticRay.getRegionWidth()*firstPartLength/(72/160f*scale)), telepaticRay.getRegionHeight()), (base.rectangle.x + 77/160f)*scale, (base.rectangle.y + 106/160f)*scale - 35/160f*scale/2f + calculateYDelta(base), 0, 35/160f*scale/2f, firstPartLength, 35/160f*scale, 1, 1, angle);
				for (int i = 0; i < secondPartsCount; i++) {
					batch.draw(telepaticRay, (base.rectangle.x + 77/160f)*scale + firstPartLength + i*(72/160f*scale) - (i+1)*overlappingLength, (base.rectangle.y + 106/160f)*scale - 35/160f*scale/2f + calculateYDelta(base), -(i*(72/160f*scale) + firstPartLength - (i+1)*overlappingLength), 35/160f*scale/2f, 72/160f*scale, 35/160f*scale, 1, 1, angle);
				}
				batch.draw(new TextureRegion(telepaticRay, 0, 0, (int)(telepaticRay.getRegionWidth()*thirdPartLength/(72/160f*scale)), telepaticRay.getRegionHeight()), (base.rectangle.x + 77/160f)*scale + firstPartLength + secondPartsCount*(72/160f*scale) - (secondPartsCount+1)*overlappingLength, (base.rectangle.y + 106/160f)*scale - 35/160f*scale/2f + calculateYDelta(base), -(secondPartsCount*(72/160f*scale) + firstPartLength - (secondPartsCount+1)*overlappingLength), 35/160f*scale/2f, thirdPartLength, 35/160f*scale, 1, 1, angle);
			}
			
			// Upgrade bar fill is (32 + 137*fullProcent)/160 units, where fullProcent is the world
			// time since deltaUpgrade divided by 4. Example: 2 units into an upgrade gives
			// 100.5/160. The looping upgrade animation sits to the left of the bar.
			if (world != null) {
				///	%%%%%%Улучшение
				if (base.isUpgrading) {
					Assets.upgradeProgressBarBackground.draw(batch, (base.rectangle.x + base.rectangle.width/2f - 65/160f)*scale, (base.rectangle.y + base.rectangle.height/2f - 16/160f)*scale + calculateYDelta(base), (169f/160f)*scale, 33f/160f*scale);
					float fullProcent = (world.delta - base.deltaUpgrade)/4f;
					Assets.upgradeProgressBar.draw(batch, (base.rectangle.x + base.rectangle.width/2f - 65/160f)*scale, (base.rectangle.y + base.rectangle.height/2f - 16/160f)*scale + calculateYDelta(base), (32 + 137*fullProcent)/160f*scale, 33f/160f*scale);
					
					batch.draw(upgradeAnimation.getKeyFrame(world.delta, Animation.ANIMATION_LOOPING), (base.rectangle.x + base.rectangle.width/2f - 105/160f)*scale, (base.rectangle.y + base.rectangle.height/2f - 40/160f)*scale + calculateYDelta(base), 80/160f*scale, 78/160f*scale);
				}
				
				// The upgrade-possible marker shows on own-side generator, laser or telepate bases
				// that are not upgrading and not large. The base also needs at least half its
				// maxCapacity, and World must not have disabled its next level.
				if ((base.relationType == world.FRIENDLY_SIDE) && (!base.isUpgrading) && (base.size != Base.LARGE_SIZE) && (base.type == Base.GENERATE_TYPE || base.type == Base.LASER_TOWER_TYPE || base.type==Base.TELEPATE_TYPE)) {
					if (base.getCapacity() >= base.maxCapacity/2 && !((base.size == Base.SMALL_SIZE)&&(world.secondLevelUpgradeIsDisabled)) && !((base.size == Base.NORMAL_SIZE)&&(world.thirdLevelUpgradeIsDisabled))) {
						batch.draw(upgradePossibleIcon, (base.rectangle.x + base.rectangle.width - 0.35f)*scale, (base.rectangle.y - 0.25f)*scale + calculateYDelta(base), 0.75f*scale, 0.75f*scale);
					}
				}
			}
		}
	}
	
	/**
	 * Draws each ship's health bar, telepathic damage bar, selection glow, body, zeppelin
	 * propellers and atomic shield, in that order. It is static and takes the list and batch as
	 * parameters; a null world only skips the glow.
	 */
	public static void renderShips (ArrayList<Ship> ShipsMovingArray, SpriteBatch batch, World world, float deltaForZeppelinAnimation) {
		for (Ship ship: ShipsMovingArray) {
			// The texture starts as the green plane and becomes the zeppelin for super ships. It
			// is then replaced by the first, second or third enemy plane when the relation
			// matches.
			TextureRegion shipTexture = greenPlane;
			if (ship.isSuperShip) {
				shipTexture = greenZeppelin;
			}
			if (ship.relationType == Base.ENEMY_FIRST) {
				shipTexture = bluePlane;
			}
			if (ship.relationType == Base.ENEMY_SECOND) {
				shipTexture = redPlane;
			}
			if (ship.relationType == Base.ENEMY_THIRD) {
				shipTexture = whitePlane;
			}
			
			// Damaged ships get a bar 1.05 heights above their bottom edge: a gray full-width
			// track under a green part of width power/powerMax. Example: power 30 of 40 fills 75
			// percent.
			if (ship.power < ship.powerMax) {
				Color GRAY = new Color(120/255f, 120/255f, 120/255f, 1);
				drawWithColor(batch, whiteLine, (ship.rectangle.x)*scale, (ship.rectangle.y + ship.rectangle.height*1.05f)*scale, ship.rectangle.width*scale, 0.05f*scale, GRAY);
				Color GREEN = new Color(0, 144/255f, 0, 1);
				drawWithColor(batch, whiteLine, (ship.rectangle.x)*scale, (ship.rectangle.y + ship.rectangle.height*1.05f)*scale, ship.rectangle.width*ship.power/ship.powerMax*scale, 0.05f*scale, GREEN);
			}
			// A second bar below the ship shows telepathic damage over powerMax. It is orange on
			// its own once the damage reaches powerMax or the ship is returning to base; otherwise
			// it is violet over a gray track.
			if (ship.telepaticDamageDealt > 0)  {
				Color colorSh;
				if (ship.telepaticDamageDealt >= ship.powerMax || ship.returnToBase) {
					Color YELLOW = Color.ORANGE;
					colorSh = YELLOW;
				}
				else {
					Color GRAY = new Color(120/255f, 120/255f, 120/255f, 1);
					drawWithColor(batch, whiteLine, (ship.rectangle.x)*scale, (ship.rectangle.y - ship.rectangle.height*0.17f)*scale, ship.rectangle.width*scale, 0.05f*scale, GRAY);
					Color VIOLET = new Color(224/255f, 10/255f, 253/255f, 1);
					colorSh = VIOLET;
				}
				drawWithColor(batch, whiteLine, (ship.rectangle.x)*scale, (ship.rectangle.y - ship.rectangle.height*0.17f)*scale, ship.rectangle.width*ship.telepaticDamageDealt/ship.powerMax*scale, 0.05f*scale, colorSh);
			}
			
			
			if (world != null) {
				if (ship.isSuperShip && world.chosenSuperShipArray.contains(ship)) {
					float glowWidth = 39f/32f;
					float glowHeight = 47f/32f;
					batch.draw(greenGlowZeppelin, (ship.rectangle.x - (glowWidth-ship.rectangle.width)/2)*scale, (ship.rectangle.y - (glowHeight-ship.rectangle.height)/2)*scale, glowWidth/2f*scale, glowHeight/2f*scale, glowWidth*scale, glowHeight*scale, 1, 1,  ship.angle);
				}
			}
			
			// The ship rotates about its unscaled centre.
			batch.draw(shipTexture, ship.rectangle.x*scale, ship.rectangle.y*scale, ship.rectangle.width/2f*scale, ship.rectangle.height/2f*scale, ship.rectangle.width*scale*ship.scale, ship.rectangle.height*scale*ship.scale, 1, 1,  ship.angle);
			if (ship.isSuperShip) {
				
				// Each propeller's origin equals the ship centre minus the propeller's position,
				// so all four swing round the ship centre with ship.angle. Example: the first sits
				// 0.3125 + 3.7/32 = 13.7/32 left of centre and 1/32 below it, matching its origin
				// (13.7/32, 1/32).
				batch.draw(zeppelinPropellerAnimation.getKeyFrame(deltaForZeppelinAnimation, Animation.ANIMATION_LOOPING), (ship.rectangle.x + ship.rectangle.width/2f - 0.3125f - 3.7f/32f)*scale, (ship.rectangle.y + ship.rectangle.height/2f - 0.03125f)*scale, 13.7f/32f*scale, 1/32f*scale, 7.4f/32f*scale, 1.8f/32f*scale, 1, 1, ship.angle);
				batch.draw(zeppelinPropellerAnimation.getKeyFrame(deltaForZeppelinAnimation, Animation.ANIMATION_LOOPING), (ship.rectangle.x + ship.rectangle.width/2f + 0.2875f - 3.7f/32f)*scale, (ship.rectangle.y + ship.rectangle.height/2f - 0.03125f)*scale, -5.5f/32f*scale, 1/32f*scale, 7.4f/32f*scale, 1.8f/32f*scale, 1, 1, ship.angle);
				batch.draw(zeppelinPropellerAnimation.getKeyFrame(deltaForZeppelinAnimation, Animation.ANIMATION_LOOPING), (ship.rectangle.x + ship.rectangle.width/2f - 0.2f - 3.7f/32f)*scale, (ship.rectangle.y + ship.rectangle.height/2f - 0.51875f)*scale, 10.1f/32f*scale, 16.6f/32f*scale, 7.4f/32f*scale, 1.8f/32f*scale, 1, 1, ship.angle);
				batch.draw(zeppelinPropellerAnimation.getKeyFrame(deltaForZeppelinAnimation, Animation.ANIMATION_LOOPING), (ship.rectangle.x + ship.rectangle.width/2f + 0.175f - 3.7f/32f)*scale, (ship.rectangle.y + ship.rectangle.height/2f - 0.51875f)*scale, -1.9f/32f*scale, 16.6f/32f*scale, 7.4f/32f*scale, 1.8f/32f*scale, 1, 1, ship.angle);
				
			}
			
			// The atomic shield is a 78/160-unit square centred on the ship.
			if (ship.isAtomic) {
				batch.draw(atomShield, (ship.rectangle.x + ship.rectangle.width/2f - 39/160f)*scale, (ship.rectangle.y + ship.rectangle.height/2f - 39/160f)*scale, 78/160f*scale, 78/160f*scale);
			}
		}
		
	}
	
	/**
	 * Draws the live world's bases, aiming arrows, ships, explosions and capacity bars, then
	 * queues the capacity numbers. Arrows come after bases and before ships, so ships cover them.
	 */
	public void renderObjects(float delta) {
		renderBases(world.BaseArray, world, batch, true);
		
		// While a touch position exists, an arrow runs from each selected base to it.
		if (world.touchedPos != null && world.chosenBaseArray.size()>0) {
			for (Base base: world.chosenBaseArray) {
				drawFireDirection(new Vector2(world.touchedPos), base);
			}
		}
		// Selected super ships get an arrow from their centre using the same atan-plus-180-or-360
		// angle rule. Arrows shorter than 0.8 units are skipped.
		if (world.touchedPos != null && world.chosenSuperShipArray.size()>0) {
			for (Ship ship: world.chosenSuperShipArray) {
				float diffX = (ship.rectangle.x + ship.rectangle.width/2f) - (world.touchedPos.x);
				float diffY = (ship.rectangle.y + ship.rectangle.height/2f) - (world.touchedPos.y);
				float dist = (float) Math.pow(diffX*diffX + diffY*diffY, 0.5);
				float angle = (float) (Math.atan(diffY/diffX) * 180 / Math.PI);
				
				if (world.touchedPos.x < ship.rectangle.x + ship.rectangle.width/2f) {
					angle += 180;
				}
				else {
					angle += 360;
				}
				
				if (dist >= 0.8f) {
					batch.draw(Assets.fireDirection, (ship.rectangle.x + ship.rectangle.width/2f)*scale, (ship.rectangle.y + ship.rectangle.height/2f)*scale - scale/4f, 0, scale/4f, (dist - 0.3125f)*scale, scale/2f, 1, 1, angle);
				}
			}
		}
		
		//отрисовка массивов
		renderShips(world.ShipsMovingArray, batch, world, world.delta);
		

		
		//взрывы!
		for (Explosion ex: world.ExplosionArray) {
			// A negative explosion delta means the explosion has not started, so nothing is drawn.
			// The animations play once, non-looping.
			if (ex.type == Explosion.AIR_EXPLOSION) {
				if (ex.delta >= 0) {
					batch.draw(aerialExplosionAnimation.getKeyFrame(ex.delta, Animation.ANIMATION_NONLOOPING), ex.rect.x * scale, ex.rect.y * scale, ex.rect.width * scale, ex.rect.height * scale);
				}
			}
			if (ex.type == Explosion.CANON_EXPLOSION) {
				//защита базы против истребителя
				if (ex.delta >= 0) {
					// Cannon smoke fades from alpha 1 to 0.2 over timeToLive, so halfway gives
					// 0.6. The flash frames are drawn only while delta stays within the limit
					// computed from the flash frame count and the attack animation's frame
					// duration.
					float alpha = 1-0.8f*ex.delta/ex.timeToLive;
					drawWithTransparency(defenseBaseSmoke, ex.smokeRect.x*scale, ex.smokeRect.y*scale, ex.smokeRect.width*scale, ex.smokeRect.height*scale, alpha);
					if (ex.delta <= (defenseBaseFlashAnimation.keyFrames.length-1)*defenseBaseAttackAnimation.frameDuration) {
						batch.draw(defenseBaseFlashAnimation.getKeyFrame(ex.delta, Animation.ANIMATION_NONLOOPING), ex.rect.x * scale, ex.rect.y * scale, ex.rect.width * scale, ex.rect.height * scale);
					}
				}
			}
		}
		
		
		for (Base base: world.BaseArray) {
			//капасити ограничение для слепого режима
			if (!(SpaceWars.settings.blindModeIsOn && !(base.relationType == Base.ALLY))) {
				// In blind mode only ally bases show bars and numbers. Colours follow the side,
				// with gray as the default.
				NinePatch backgroundCapacityTexture = grayCapacityBackground;
				NinePatch capacityTexture = grayCapacity;
				
				if (base.relationType == Base.ALLY) {
					backgroundCapacityTexture = greenCapacityBackground;
					capacityTexture = greenCapacity;
				}
				else if (base.relationType == Base.ENEMY_FIRST) {
					backgroundCapacityTexture = blueCapacityBackground;
					capacityTexture = blueCapacity;
				}
				else if (base.relationType == Base.ENEMY_SECOND) {
					backgroundCapacityTexture = redCapacityBackground;
					capacityTexture = redCapacity;
				}
				else if (base.relationType == Base.ENEMY_THIRD) {
					backgroundCapacityTexture = whiteCapacityBackground;
					capacityTexture = whiteCapacity;
				}
				
				// The background is 0.875 unit wide, centred 0.15 above the base. The fill starts
				// at 0.125 unit and adds 0.725 times getCapacity/maxCapacity, reaching 0.85: the
				// background less a 0.0125 inset on each side. Example: half capacity gives
				// 0.4875.
				backgroundCapacityTexture.draw(batch, (base.rectangle.x + base.rectangle.width/2f - 0.4375f)*scale, (base.rectangle.y + base.rectangle.height + 0.15f)*scale, 0.875f*scale, 0.3625f*scale);
				
				float fullProcent = base.getCapacity()/base.maxCapacity;
				capacityTexture.draw(batch, (base.rectangle.x + base.rectangle.width/2f - 0.4375f + 0.0125f)*scale, (base.rectangle.y + base.rectangle.height + 0.15f + 0.0125f)*scale, (0.125f + 0.725f*fullProcent)*scale, 0.3375f*scale);
				
				//добавление уровня мигание
				if (base.relationType == Base.ALLY && world.populationDelta > 0 && base.type == Base.GENERATE_TYPE) {
					// While the construction bonus runs, ally generators show two columns of
					// arrows at ±0.2625 from the centre, filling on a 2-unit cycle. The bottom
					// pair always shows, the middle from 2/3 and the top from 4/3. Example:
					// world.delta mod 2 = 1.0 shows the bottom and middle pairs.
					float sizeLevelUp = 0.1f*scale;
					float xCoord = (base.rectangle.x + base.rectangle.width/2f + 0.2625f)*scale;
					float xCoordLeft = (base.rectangle.x + base.rectangle.width/2f - 0.2625f)*scale - sizeLevelUp;
					float yCoord = (base.rectangle.y + base.rectangle.height + 0.2f)*scale;
					float yDelta = 0.0875f*scale;
					drawWithColor(levelUpWhite, xCoord, yCoord, sizeLevelUp, sizeLevelUp, Color.WHITE);
					drawWithColor(levelUpWhite, xCoordLeft, yCoord, sizeLevelUp, sizeLevelUp, Color.WHITE);
					
					float interval = 2f;
					if ((world.delta%interval) >= (2*interval/3f)) {
						drawWithColor(levelUpWhite, xCoord, yCoord + 2*yDelta, sizeLevelUp, sizeLevelUp, Color.WHITE);
						drawWithColor(levelUpWhite, xCoordLeft, yCoord + 2*yDelta, sizeLevelUp, sizeLevelUp, Color.WHITE);
					}
					if ((world.delta%interval) >= (interval/3f)) {
						drawWithColor(levelUpWhite, xCoord, yCoord + yDelta, sizeLevelUp, sizeLevelUp, Color.WHITE);
						drawWithColor(levelUpWhite, xCoordLeft, yCoord + yDelta, sizeLevelUp, sizeLevelUp, Color.WHITE);
					}
				}
			}
		}
		for (Base base: world.BaseArray) {
			if (!(SpaceWars.settings.blindModeIsOn && !(base.relationType == Base.ALLY))) {
				// Capacity is rounded up only when the fraction exceeds 0.01: 4.3 shows 5, while
				// 4.005 shows 4. Single digits move right 0.09375 unit to stay centred.
				int capacity = (int)base.getCapacity();
				if (base.getCapacity() - (int)base.getCapacity() > 0.01f) {
					capacity++;
				}
				float xShift = 0;
				if (capacity < 10) {
					xShift = 0.09375f;
				}
				fontsRenderLaterArray.add(new FontRender("" + capacity, (base.rectangle.x + base.rectangle.width/2f - 0.20625f + xShift)*scale, (base.rectangle.y + base.rectangle.height + 0.4875f)*scale));
				// Third-enemy numbers use dark gray instead of white. For 500 ms after planes were
				// hit, the colour blends from red to that normal colour by elapsed time, so 250 ms
				// gives the halfway mix. The colour is set on the entry just queued.
				if (base.relationType == Base.ENEMY_THIRD || System.currentTimeMillis() - base.timeInMillisecondsDamagedPlanesLastTime < timeInMillisecondsToReddenCapacityTextAfterAttack) {
					Color normalColor = Color.WHITE;
					if (base.relationType == Base.ENEMY_THIRD) {
						normalColor = new Color(0.25f, 0.25f, 0.25f, 1f);
					}
					if (System.currentTimeMillis() - base.timeInMillisecondsDamagedPlanesLastTime < timeInMillisecondsToReddenCapacityTextAfterAttack) {
						normalColor = new Color(Color.RED).lerp(normalColor, (System.currentTimeMillis() - base.timeInMillisecondsDamagedPlanesLastTime)/(float)timeInMillisecondsToReddenCapacityTextAfterAttack);
					}
					fontsRenderLaterArray.get(fontsRenderLaterArray.size()-1).fontColor = normalColor;
					
				}
			}
		}
	}
	
	
	/**
	 * Starts the arrow at the base centre including its bob. calculateYDelta is in pixels, so it
	 * is divided by scale to get units. vecPoint is copied before use.
	 */
	public void drawFireDirection(Vector2 vecPoint, Base baseFromWichToDraw) {
		drawFireDirection(new Vector2(vecPoint), new Vector2(baseFromWichToDraw.rectangle.x + baseFromWichToDraw.rectangle.width/2f, baseFromWichToDraw.rectangle.y + baseFromWichToDraw.rectangle.height/2f + calculateYDelta(baseFromWichToDraw)/scale) );
	}
	/**
	 * Draws the aiming arrow from pointFromWhichToDraw to vecPoint, both in design units. The
	 * angle is atan of dy/dx plus 180 when the target is to the left and 360 otherwise. When dx is
	 * 0 the division gives ±infinity and atan ±90, landing exactly on 270 or 450, which point the
	 * opposite way, so those get 180 more. Example: a point straight above gives -90 + 360 = 270,
	 * corrected to 450, pointing up.
	 */
	public void drawFireDirection(Vector2 vecPoint, Vector2 pointFromWhichToDraw) {
		float diffX = pointFromWhichToDraw.x - (vecPoint.x);
		float diffY = pointFromWhichToDraw.y - (vecPoint.y);
		float dist = (float) Math.pow(diffX*diffX + diffY*diffY, 0.5);
		float angle = (float) (Math.atan(diffY/diffX) * 180 / Math.PI);
		
		if (vecPoint.x < pointFromWhichToDraw.x) {
			angle += 180;
		}
		else {
			angle += 360;
		}
		
		if (angle == 90 || angle == 270 || angle == 450) {
			angle += 180;
		}
		
		// Arrows under 0.8 units are skipped; this includes equal points, whose angle is NaN. The
		// arrow is dist - 0.3125 units long and half a unit tall, rotated about its left-middle
		// point.
		if (dist >= 0.8f) {
			batch.draw(Assets.fireDirection, (pointFromWhichToDraw.x)*scale, (pointFromWhichToDraw.y)*scale - scale/4f, 0, scale/4f, (dist - 0.3125f)*scale, scale/2f, 1, 1, angle);
		}
	}
	
	/**
	 * Cloud shadows come first, at 0.3 of the batch alpha, offset 10/16 unit down and left, and
	 * shifted by the parallax offset like other shadows. Only clouds with no remaining delay cast
	 * one. Cloud bodies, the meteor storm cloud and the sudden-strike clouds are drawn after, on
	 * top.
	 */
	public void renderClouds () {
		//тени
		Color color = this.batch.getColor();
		
		float oldAlpha = color.a;
		
		color.a = oldAlpha*0.3f;
		this.batch.setColor(color);
		
		for (Cloud cloud: world.cloudArray) {
			if (!(cloud.getDelayBeforeRenderingAndMoving() > 0)) {
				TextureRegion cloudShadowTexture = null;
				// cloud.size picks one of seven textures, sizes 0 to 6.
				switch (cloud.size) {
				case 0:
					cloudShadowTexture = CloudShadow1;
					break;
				case 1:
					cloudShadowTexture = CloudShadow2;
					break;
				case 2:
					cloudShadowTexture = CloudShadow3;
					break;
				case 3:
					cloudShadowTexture = CloudShadow4;
					break;
				case 4:
					cloudShadowTexture = CloudShadow5;
					break;
				case 5:
					cloudShadowTexture = CloudShadow6;
					break;
				case 6:
					cloudShadowTexture = CloudShadow7;
					break;
				}
				
				this.batch.draw(cloudShadowTexture, (cloud.rect.x - 10/16f)*scale + diffXParallax, (cloud.rect.y - 10/16f)*scale + diffYParallax, cloud.rect.width*scale, cloud.rect.height*scale);
			}
		}
		color.a = oldAlpha;
		this.batch.setColor(color);
		
		//основное
		for (Cloud cloud: world.cloudArray) {
			TextureRegion cloudTexture = null;
			switch (cloud.size) {
			case 0:
				cloudTexture = Cloud1;
				break;
			case 1:
				cloudTexture = Cloud2;
				break;
			case 2:
				cloudTexture = Cloud3;
				break;
			case 3:
				cloudTexture = Cloud4;
				break;
			case 4:
				cloudTexture = Cloud5;
				break;
			case 5:
				cloudTexture = Cloud6;
				break;
			case 6:
				cloudTexture = Cloud7;
				break;
			}
			
			
			// A cloud still waiting fades in with alpha 1 minus its remaining delay, so a delay of
			// 0.25 draws it at 0.75.
			if (!(cloud.getDelayBeforeRenderingAndMoving() > 0)) {
				this.batch.draw(cloudTexture, cloud.rect.x*scale, cloud.rect.y*scale, cloud.rect.width*scale, cloud.rect.height*scale);
			}
			else {
				drawWithTransparency(cloudTexture, cloud.rect.x*scale, cloud.rect.y*scale, cloud.rect.width*scale, cloud.rect.height*scale, 1 - cloud.getDelayBeforeRenderingAndMoving());
			}
		}
		// While the meteor is aimed, the storm animation's middle frame is shown at 0.6 alpha as a
		// preview. Once meteorDelta runs, the animation plays once from that time.
		if (world.meteorChosen) {
			drawWithTransparency(cloudAnimation.keyFrames[cloudAnimation.keyFrames.length/2], world.stormCloud.r.x*scale, world.stormCloud.r.y*scale, world.stormCloud.r.width*scale, world.stormCloud.r.height*scale, 0.6f);
		}
		if (world.meteorDelta > 0) {
			this.batch.draw(cloudAnimation.getKeyFrame(world.meteorDelta, Animation.ANIMATION_NONLOOPING), world.stormCloud.r.x*scale, world.stormCloud.r.y*scale, world.stormCloud.r.width*scale, world.stormCloud.r.height*scale);
		}
		for (StormCloud stormCloud: world.cloudSuddenStrikeArray) {
			batch.draw(cloudAnimation.getKeyFrame(stormCloud.delta, Animation.ANIMATION_NONLOOPING), stormCloud.r.x*scale, stormCloud.r.y*scale, stormCloud.r.width*scale, stormCloud.r.height*scale);
		}
	}
	
	/**
	 * Plays the storm cloud animation in a loop at the given time, for callers that hold their own
	 * cloud and clock.
	 */
	public static void renderStormCloudLooping (SpriteBatch batch, StormCloud stormCloud, float delta) {
		batch.draw(cloudAnimation.getKeyFrame(delta, Animation.ANIMATION_LOOPING), stormCloud.r.x*scale, stormCloud.r.y*scale, stormCloud.r.width*scale, stormCloud.r.height*scale);
	}
	
	/**
	 * Returns the rotation that turns an upward-facing sprite to point from v1 toward v2: atan of
	 * dy/dx minus 90, plus 180 when v2 lies left of v1. Example: v1 (0, 0) and v2 (1, 1) give 45 -
	 * 90 = -45, a clockwise turn to up-right. v2 (-1, 1) gives -135 + 180 = 45.
	 */
	public float calculateAngle(Vector2 v1, Vector2 v2) {
		float diffX = v1.x - v2.x;
		float diffY = v1.y - v2.y;
		float angle = (float) (Math.atan(diffY/diffX) * 180 / Math.PI) - 90;
		if (v2.x < v1.x) {
			angle += 180;
		}
		
		return angle;
	}
}
