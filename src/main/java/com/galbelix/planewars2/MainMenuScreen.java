/*
 * Runs the main menu. With settings loaded, it draws a background, bars and a scene2d table of
 * menu buttons, and on Android it can show a like dialog and then a rate dialog when the player
 * tries to quit. While SpaceWars.couldntLoadSettings is set, it instead draws three recovery
 * buttons. All layout uses a 16 by 9 logical grid, multiplied by SpaceWars.scale when drawing and
 * divided by it after touches are unprojected. show() must run first: it builds the camera and
 * viewport, then sets the strings, then the rectangles sized from those strings, then the stage
 * and its table. Touches pass through a multiplexer, where the inner processor tests the same
 * hand-drawn rectangles render() draws before the stage gets the event.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class MainMenuScreen implements Screen {

    public static final Color CREAM_COLOR = new Color(1.0f, 231.0f / 255.0f, 174.0f / 255.0f, 1.0f);
    /**
     * Gold tint for the text of a recovery button while it is being touched in render().
     */
    public static final Color GOLD_COLOR = new Color(227 / 255.0f, 193 / 255.0f, 60 / 255.0f, 1);
    /**
     * Recovery buttons in logical units, built in setInterfacePos() from the wrapped size of their
     * labels and hit-tested on touch-up.
     */
    private Rectangle createNewSettingsButton;
    /**
     * Camera driven by the viewport; resize() moves it so logical (0,0) is the lower-left corner
     * of the centered 16 by 9 area.
     */
    OrthographicCamera guiCam;
    private Rectangle loadBackupSettingsButton;
    /**
     * The four dialog buttons start with the same 0.75 by 0.6875 rectangle at (8, 4). render()
     * rewrites their x and width on each frame a dialog is drawn, so touch tests use the geometry
     * of the last frame drawn.
     */
    Rectangle noButton;
    Rectangle rateButton;
    Rectangle rateNotNowButton;
    /**
     * Screen-local dialog flags: the like dialog leads to the rate dialog. While either is true,
     * the stage is neither updated nor drawn, and touch-down is consumed by MyInputProcessor.
     */
    public boolean showLikeDialog;
    public boolean showRateDialog;
    Stage stage;
    private Rectangle tryLoadSettingsAgainButton;
    public Viewport viewport;
    Rectangle yesButton;

    /**
     * Inner margin, in logical units, between a button's edge and its text; every dialog and
     * recovery button width adds it on both sides.
     */
    float padding = 0.15f;
    /**
     * Labels filled by setStrings() for the current language; they stay null until show() calls
     * it.
     */
    String playStr = null;
    String settingsStr = null;
    String creditsStr = null;
    String exitStr = null;
    String mainMenuStr = null;
    String rateStr = null;
    String pleaseRateStr = null;
    String notNowStr = null;
    String multiplayerStr = null;
    String didYouLikeGameStr = null;
    String yesStr = null;
    String noStr = null;
    /**
     * Half the width of each main label in logical units, measured at font scale 1.2 in
     * setStrings().
     */
    float shiftPlayStr = 0.0f;
    float shiftSettingsStr = 0.0f;
    float shiftCreditsStr = 0.0f;
    float shiftExitStr = 0.0f;
    private String couldntLoadSettingsStr = null;
    private String tryAgainStr = null;
    private String loadBackupStr = null;
    private String createNewSettingsStr = null;

    /**
     * Logical width of 11.25 units; recovery labels wrap to this width minus both paddings, 11.25
     * - 0.3 = 10.95 units. setStage() declares its own local with the same name.
     */
    float buttonWidth = 8.0f + 3.25f;

    // nested class
    public class MyInputProcessor implements InputProcessor {

        /**
         * Converts the touch from screen pixels into world units through the viewport's screen
         * area, then divides by scale to reach the logical grid the rectangles use. For example,
         * with scale 100 a world point (800, 450) becomes (8, 4.5).
         */
        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            guiCam.unproject(touchPointTemp.set(screenX, screenY, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
            touchPointTemp.x /= scale;
            touchPointTemp.y /= scale;

            // Touch-down only plays the click; the action happens on touch-up. While a dialog or
            // the recovery choices are shown it returns true, so the touch goes to them alone;
            // otherwise false lets the multiplexer pass the event on to the stage as well.
            boolean dialogShown = !SpaceWars.couldntLoadSettings && (showRateDialog || showLikeDialog);
            // A touch outside every dialog button is still consumed, since the return value
            // depends only on which view is open.
            if (dialogShown) {
                if (showRateDialog) {
                    if (OverlapTester.pointInRectangle(rateButton, touchPointTemp.x, touchPointTemp.y)) {
                        SpaceWars.playClickSound();
                    }
                    if (OverlapTester.pointInRectangle(rateNotNowButton, touchPointTemp.x, touchPointTemp.y)) {
                        SpaceWars.playClickSound();
                    }
                }
                if (showLikeDialog) {
                    if (OverlapTester.pointInRectangle(yesButton, touchPointTemp.x, touchPointTemp.y)) {
                        SpaceWars.playClickSound();
                    }
                    if (OverlapTester.pointInRectangle(noButton, touchPointTemp.x, touchPointTemp.y)) {
                        SpaceWars.playClickSound();
                    }
                }

            }

            return dialogShown || SpaceWars.couldntLoadSettings;
        }

        /**
         * Acts on the release: with settings loaded it handles the like and rate dialogs,
         * otherwise the three recovery buttons. It returns false in every case, so the stage also
         * receives each touch-up.
         */
        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            guiCam.unproject(touchPointTemp.set(screenX, screenY, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
            touchPointTemp.x /= scale;
            touchPointTemp.y /= scale;

            // With settings loaded and no dialog open, nothing happens here; the release is left
            // to the stage.
            if (!SpaceWars.couldntLoadSettings) {
                if (showRateDialog || showLikeDialog) {
                    // dialog windows condition
                    if (showRateDialog) {
                        // Rate clears the saved like-dialog flag and saves before quitting, so
                        // exitMethod() will not offer the dialog on later exits.
                        if (OverlapTester.pointInRectangle(rateButton, touchPointTemp.x, touchPointTemp.y)) {
                            SpaceWars.settings.showLikeDialog = false;
                            SpaceWars.saveSettings();
                            Gdx.net.openURI("market://details?id=com.galbelix.planewars2");
                            Gdx.app.exit();
                        }
                        // Not now quits without touching the saved flag, so exitMethod() offers
                        // the like dialog again on a later Android exit.
                        if (OverlapTester.pointInRectangle(rateNotNowButton, touchPointTemp.x, touchPointTemp.y)) {
                            Gdx.app.exit();
                        }
                    }
                    if (showLikeDialog) {
                        // Yes only swaps dialogs. The rate buttons were tested in the block above,
                        // which has already run for this touch, so the same release cannot also
                        // hit Rate.
                        if (OverlapTester.pointInRectangle(yesButton, touchPointTemp.x, touchPointTemp.y)) {
                            showLikeDialog = false;
                            showRateDialog = true;
                        }
                        // No clears and saves the flag as Rate does, but quits without opening
                        // anything.
                        if (OverlapTester.pointInRectangle(noButton, touchPointTemp.x, touchPointTemp.y)) {
                            SpaceWars.settings.showLikeDialog = false;
                            SpaceWars.saveSettings();
                            Gdx.app.exit();
                        }
                    }
                }
            } else {
                // The else-if chain acts on at most one recovery button per release, tested from
                // top to bottom.
                if (OverlapTester.pointInRectangle(tryLoadSettingsAgainButton, touchPointTemp.x, touchPointTemp.y)) {
                    SpaceWars.loadSettings();
                } else if(OverlapTester.pointInRectangle(loadBackupSettingsButton, touchPointTemp.x, touchPointTemp.y)) {
                    SpaceWars.loadSettingsFromBackup();
                } else if(OverlapTester.pointInRectangle(createNewSettingsButton, touchPointTemp.x, touchPointTemp.y)) {
                    // A fresh Settings replaces the one that failed to load. Clearing the flag
                    // switches render() and the input handling back to the normal menu from the
                    // next frame.
                    SpaceWars.settings = new Settings(); // beginning new game
                    SpaceWars.couldntLoadSettings = false; // leaving the failed-to-load interface
                }
            }
            return false;
        }

        @Override
        public boolean keyDown(int keycode) {
            return false;
        }

        /**
         * The back key, caught through setCatchBackKey in show(), goes through exitMethod(), which
         * may open the like dialog instead of quitting.
         */
        @Override
        public boolean keyUp(int keycode) {
            if(keycode==Input.Keys.BACK) {
                exitMethod();
            }
            return false;
        }

        @Override
        public boolean keyTyped(char character) {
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
    /**
     * Created once in the constructor and reused by every show().
     */
    MyInputProcessor inputProcessor;
    Game game;
    BitmapFont font;
    /**
     * Scratch vector shared by both touch handlers, so handling a touch event allocates nothing.
     */
    Vector3 touchPointTemp;
    SpriteBatch batcher;
    /**
     * Copied from SpaceWars.scale; logical coordinates times this give world units for drawing,
     * and world units divided by it give logical ones.
     */
    private float scale;

    /**
     * Takes the shared batch and font from the SpaceWars game and creates the input processor
     * once; the camera, viewport, strings and stage are left to show().
     */
    public MainMenuScreen(Game game) {
    	super();
        this.game = game;
        scale = SpaceWars.scale;

        touchPointTemp = new Vector3();
        batcher = ((SpaceWars)game).batch;
        font = ((SpaceWars)game).font;
        inputProcessor = new MyInputProcessor();
    }

    /**
     * Must follow setStrings(), since each recovery rectangle is sized from its label laid out
     * with wrapping at 10.95 units, then centered on x = 8. Example: with scale 100 and a label
     * 500 pixels wide, x = 8 - 2.5 - 0.15 = 5.35 and width = 5 + 0.3 = 5.3, while y is fixed at 6,
     * 4 or 2. Labels are measured at the current font scale, which setStrings() leaves at 1, the
     * same scale render() draws them at.
     */
    public void setInterfacePos() {
        // dialog positions
        rateButton = new Rectangle(8.0f, 4.0f, 3 * 0.25f, 11 * 1.25f / 20.0f);
        rateNotNowButton = new Rectangle(8.0f, 4.0f, 3 * 0.25f, 11 * 1.25f / 20.0f);
        yesButton = new Rectangle(8.0f, 4.0f, 3 * 0.25f, 11 * 1.25f / 20.0f);
        noButton = new Rectangle(8.0f, 4.0f, 3 * 0.25f, 11 * 1.25f / 20.0f);

        SpaceWars.glyphL.setText(font, tryAgainStr, font.getColor(), (buttonWidth - padding * 2) * scale, Align.center, true);
        tryLoadSettingsAgainButton = new Rectangle(8.0f - SpaceWars.glyphL.width / scale / 2.0f - padding, 6, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        SpaceWars.glyphL.setText(font, loadBackupStr, font.getColor(), (buttonWidth - padding * 2) * scale, Align.center, true);
        loadBackupSettingsButton = new Rectangle(8.0f - SpaceWars.glyphL.width / scale / 2.0f - padding, 4, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        SpaceWars.glyphL.setText(font, createNewSettingsStr, font.getColor(), (buttonWidth - padding * 2) * scale, Align.center, true);
        createNewSettingsButton = new Rectangle(8.0f - SpaceWars.glyphL.width / scale / 2.0f - padding, 2, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
    }

    /**
     * Draws in world units (logical units times scale) with one batch: either the recovery view,
     * or the normal menu with an optional dialog. The batch is begun once and ended at the end,
     * apart from the break around stage.draw().
     */
    @Override
    public void render(float delta) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batcher.begin();


        if(SpaceWars.couldntLoadSettings) { // couldn't load settings
            batcher.draw(Assets.mainMenuBackground, 0.0f * scale, 0.0f * scale, 16 * scale, 9 * scale);

            // side bars
            float menuStripeHeight = 1.9f * 0.375f * scale;
            float whiteMenyStripWidth = 2 * 0.0125f * scale;
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 0, 18 * scale, menuStripeHeight, Color.BLACK);
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, menuStripeHeight, 18 * scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 9 * scale - menuStripeHeight - whiteMenyStripWidth, 18 * scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 9 * scale - menuStripeHeight, 18 * scale, menuStripeHeight, Color.BLACK);

            // Vertical gray lines sit just left of x = 0 and at x = 16, marking the edges of the
            // 16 by 9 area between the two bars.
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * (whiteMenyStripWidth), menuStripeHeight + whiteMenyStripWidth, whiteMenyStripWidth, 9 * scale - 2 * (menuStripeHeight + whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, 16 * scale, menuStripeHeight + whiteMenyStripWidth, whiteMenyStripWidth, 9 * scale - 2 * (menuStripeHeight + whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);

            // Centers the heading on x = 8 using its unwrapped width at the current font scale.
            SpaceWars.glyphL.setText(font, couldntLoadSettingsStr);
            font.draw(batcher, couldntLoadSettingsStr, (8.0f - SpaceWars.glyphL.width / scale / 2.0f) * scale, 7.5f * scale);

            // By default the buttons are gray with white text; only a button under the first touch
            // pointer switches to gold, recomputed every frame.
            NinePatch tryAgainButtonTexture = Assets.graySettingButton;
            Color tryAgainButtonColor = Color.WHITE;
            NinePatch loadBackupButtonTexture = Assets.graySettingButton;
            Color loadBackupButtonColor = Color.WHITE;
            NinePatch createNewButtonTexture = Assets.graySettingButton;
            Color createNewButtonColor = Color.WHITE;
            // highlight whichever button is being touched
            if (Gdx.input.isTouched()){
                // Uses pointer 0 only, with the same unproject-and-divide steps as
                // MyInputProcessor, so the highlight and the hit test agree.
                Vector3 touchPoint = new Vector3(Gdx.input.getX(0),Gdx.input.getY(0),0);
                guiCam.unproject(touchPoint, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
                touchPoint.x /= scale;
                touchPoint.y /= scale;

                if(OverlapTester.pointInRectangle(tryLoadSettingsAgainButton, new Vector2(touchPoint.x, touchPoint.y))) {
                    tryAgainButtonTexture = Assets.goldSettingButton;
                    tryAgainButtonColor = GOLD_COLOR;
                }
                if(OverlapTester.pointInRectangle(loadBackupSettingsButton, new Vector2(touchPoint.x, touchPoint.y))) {
                    loadBackupButtonTexture = Assets.goldSettingButton;
                    loadBackupButtonColor = GOLD_COLOR;
                }
                if(OverlapTester.pointInRectangle(createNewSettingsButton, new Vector2(touchPoint.x, touchPoint.y))) {
                    createNewButtonTexture = Assets.goldSettingButton;
                    createNewButtonColor = GOLD_COLOR;
                }
            }
            font.setColor(tryAgainButtonColor);
            tryAgainButtonTexture.draw(batcher, tryLoadSettingsAgainButton.x * scale, tryLoadSettingsAgainButton.y * scale, tryLoadSettingsAgainButton.width * scale, tryLoadSettingsAgainButton.height * scale);
            // Text starts at the top-left inside the padding and wraps to the rectangle width
            // minus both paddings, which equals the width measured in setInterfacePos().
            font.draw(batcher, tryAgainStr, (tryLoadSettingsAgainButton.x + padding) * scale, (tryLoadSettingsAgainButton.y + tryLoadSettingsAgainButton.height - padding) * scale, (tryLoadSettingsAgainButton.width - padding * 2) * scale, Align.center, true);
            font.setColor(loadBackupButtonColor);
            loadBackupButtonTexture.draw(batcher, loadBackupSettingsButton.x * scale, loadBackupSettingsButton.y * scale, loadBackupSettingsButton.width * scale, loadBackupSettingsButton.height * scale);
            font.draw(batcher, loadBackupStr, (loadBackupSettingsButton.x + padding) * scale, (loadBackupSettingsButton.y + loadBackupSettingsButton.height - padding) * scale, (loadBackupSettingsButton.width - padding * 2) * scale, Align.center, true);
            font.setColor(createNewButtonColor);
            createNewButtonTexture.draw(batcher, createNewSettingsButton.x * scale, createNewSettingsButton.y * scale, createNewSettingsButton.width * scale, createNewSettingsButton.height * scale);
            font.draw(batcher, createNewSettingsStr, (createNewSettingsButton.x + padding) * scale, (createNewSettingsButton.y + createNewSettingsButton.height - padding) * scale, (createNewSettingsButton.width - padding * 2) * scale, Align.center, true);
            // reverting back to white
            font.setColor(Color.WHITE);
        } else { // if loaded settings successfully - normal main menu screen
            // custom font scale
            font.getData().setScale(1.2f);

            // Both branches draw the background; the title image is added only when no dialog is
            // open.
            if (showRateDialog || showLikeDialog) {
                batcher.draw(Assets.mainMenuBackground, 0.0f * scale, 0.0f * scale, 16 * scale, 9 * scale);
            } else {
                batcher.draw(Assets.mainMenuBackground, 0.0f * scale, 0.0f * scale, 16 * scale, 9 * scale);
                // The title is 4.49375 units wide and starts at 8 - 2.246875 = 5.753125 to center
                // it, with its bottom edge at 4.6.
                batcher.draw(Assets.planeWarsText, (16.0f / 2 - 4.49375f / 2) * scale, 4.6f * scale, 4.49375f * scale, 3.03125f * scale);
            }

            // side bars
            float menuStripeHeight = 1.9f * 0.375f * scale;
            float whiteMenyStripWidth = 2 * 0.0125f * scale;
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 0, 18 * scale, menuStripeHeight, Color.BLACK);
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, menuStripeHeight, 18 * scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 9 * scale - menuStripeHeight - whiteMenyStripWidth, 18 * scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 9 * scale - menuStripeHeight, 18 * scale, menuStripeHeight, Color.BLACK);

            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * (whiteMenyStripWidth), menuStripeHeight + whiteMenyStripWidth, whiteMenyStripWidth, 9 * scale - 2 * (menuStripeHeight + whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, 16 * scale, menuStripeHeight + whiteMenyStripWidth, whiteMenyStripWidth, 9 * scale - 2 * (menuStripeHeight + whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);

            // default screen if showRateDialog and showLikeDialog never get true
            if (!showRateDialog && !showLikeDialog) {
                // The stage is updated and drawn only when no dialog is open, so the menu buttons
                // are hidden behind a dialog.
                if (stage != null) {
                    stage.act(delta);
                    // order matters - everything that needs be in front should be drawn afterwards
                    batcher.end();
                    // The stage draws with the same batch, so the outer batch must be ended first
                    // and begun again for the dialog drawing and the final end() that follow.
                    stage.draw();
                    batcher.begin();
                }
            }

            // rate game dialog
            if (showRateDialog) {

                // Measures at the 1.2 font scale set above, so button widths match the text drawn
                // this frame; the results go into the rectangles the touch handler tests.
                SpaceWars.glyphL.setText(font, pleaseRateStr);
                float shiftPleaseRate = SpaceWars.glyphL.width / scale / 2.0f;
                SpaceWars.glyphL.setText(font, rateStr);
                float shiftRate = SpaceWars.glyphL.width / scale / 2.0f;
                SpaceWars.glyphL.setText(font, notNowStr);
                float shiftNotNow = SpaceWars.glyphL.width / scale / 2.0f;
                // Example: a label 1 unit wide gives shiftRate 0.5, width (0.15 + 0.5) * 2 = 1.3
                // and x = 6.2 - 0.65 = 5.55. This centers Rate on 6.2 and Not now on 9.8.
                rateButton.width = (padding + shiftRate) * 2;
                rateButton.x = 6.2f - rateButton.width / 2;
                rateNotNowButton.width = (padding + shiftNotNow) * 2;
                rateNotNowButton.x = 9.8f - rateNotNowButton.width / 2;
                // Baseline offset that puts the text 0.495 units above each button's bottom edge
                // at y = 4.
                float yShift = 0.495f;

                font.draw(batcher, pleaseRateStr, (8.0f - shiftPleaseRate) * scale, 6.5f * scale);
                Assets.graySettingButton.draw(batcher, rateButton.x * scale, rateButton.y * scale, rateButton.width * scale, rateButton.height * scale);
                Assets.graySettingButton.draw(batcher, rateNotNowButton.x * scale, rateNotNowButton.y * scale, rateNotNowButton.width * scale, rateNotNowButton.height * scale);
                font.draw(batcher, rateStr, (rateButton.x + padding) * scale, (rateButton.y + yShift) * scale);
                font.draw(batcher, notNowStr, (rateNotNowButton.x + padding) * scale, (rateNotNowButton.y + yShift) * scale);
            }

            // if showLikeDialog == true, should be opened like dialog
            if (showLikeDialog) {

                // Same measuring and centering as the rate dialog, with Yes centered on 6.2 and No
                // on 9.8.
                SpaceWars.glyphL.setText(font, didYouLikeGameStr);
                float shiftDidYouLike = SpaceWars.glyphL.width / scale / 2.0f;
                SpaceWars.glyphL.setText(font, yesStr);
                float shiftYes = SpaceWars.glyphL.width / scale / 2.0f;
                SpaceWars.glyphL.setText(font, noStr);
                float shiftNo = SpaceWars.glyphL.width / scale / 2.0f;
                yesButton.width = (padding + shiftYes) * 2;
                yesButton.x = 6.2f - yesButton.width / 2;
                noButton.width = (padding + shiftNo) * 2;
                noButton.x = 9.8f - noButton.width / 2;

                float yShift = 0.495f;
                font.draw(batcher, didYouLikeGameStr, (8.0f - shiftDidYouLike) * scale, 6.5f * scale);

                Assets.graySettingButton.draw(batcher, yesButton.x * scale, yesButton.y * scale, yesButton.width * scale, yesButton.height * scale);
                font.draw(batcher, yesStr, (yesButton.x + padding) * scale, (yesButton.y + yShift) * scale);

                Assets.graySettingButton.draw(batcher, noButton.x * scale, noButton.y * scale, noButton.width * scale, noButton.height * scale);
                font.draw(batcher, noStr, (noButton.x + padding) * scale, (noButton.y + yShift) * scale);
            }
            // Restores font scale 1 because the font is shared, and the recovery view and
            // setInterfacePos() measure at that scale.
            font.getData().setScale(1);
        }
        batcher.end();
    }

    /**
     * After update() centers the camera on the world, this subtracts half the extra width and
     * height beyond 16 by 9, leaving the camera at (8, 4.5) times scale. Example: an 18-unit-wide
     * world has its center at 9, minus (18 - 16) / 2 = 1 gives 8, so one extra unit shows on each
     * side. The batch then takes the new matrix.
     */
    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
        guiCam.position.sub((viewport.getWorldWidth() - 16.0f * scale) / 2.0f, (viewport.getWorldHeight() - 9.0f * scale) / 2.0f, 0);
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
    }

    /**
     * Re-reads scale and font, then builds a fresh camera, viewport and stage each time the screen
     * is shown. The order matters: the rectangles need the strings, and setStage() needs both the
     * strings and the stage.
     */
    @Override
    public void show() {

        scale = SpaceWars.scale;
        font = ((SpaceWars)game).font;

        guiCam = new OrthographicCamera();
        // viewport scale is full, but need to make "borders"
        viewport = new ExtendViewport(16.0f * scale, 9.0f * scale, 18.0f * scale, 12 * scale, guiCam);
        // Called here because it needs the camera and viewport just built, and it sets the batch
        // projection.
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // This single-processor setting is replaced by the multiplexer below once the stage
        // exists.
        Gdx.input.setInputProcessor(inputProcessor);
        Gdx.input.setCatchBackKey(true);

        setStrings(); // strings depend on the current language setting
        setInterfacePos();
        stage = new Stage(viewport, batcher);
        // This processor comes before the stage, so it sees each event first; unless a dialog or
        // the recovery choices are shown, it returns false, so the stage still gets it.
        InputMultiplexer im = new InputMultiplexer(inputProcessor, stage);
        Gdx.input.setInputProcessor(im);
        Gdx.input.setCatchBackKey(true);

        setStage();
    }

    /**
     * Builds the menu table: CAMPAIGN spanning two columns, then SETTINGS and CREDITS, then
     * MULTIPLAYER plus EXIT. Each navigation button plays the click sound and switches to a screen
     * held by SpaceWars. Sizes are logical values multiplied by scale, because the stage shares
     * the world-unit viewport.
     */
    public void setStage() {
        // screen size 16:9
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.font = font;
        textButtonStyle.fontColor = Color.WHITE;
        textButtonStyle.downFontColor = UpgradeScreen.GOLD_COLOR;

        Table stageTable = new Table();
        // Rows are 0.2375 units apart and buttons are 3.125 by 0.9375 units; this local
        // buttonWidth hides the field of the same name.
        float spaceBetweenButtons = 0.19f * 1.25f * scale;
        float buttonHeight = 15 * 1.25f / 20.0f * scale;
        float buttonWidth = 8.0f * 3.125f / 8.0f * scale;

        stageTable.row().space(spaceBetweenButtons);
        TextButton button = new TextButton(playStr, textButtonStyle);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SpaceWars.playClickSound();
                game.setScreen(((SpaceWars)game).chapterScreen);
                SpaceWars.myRequestHandler.trackEvent("UX","touch","Play game");
            }
        });
        stageTable.add(button).width(buttonWidth).height(buttonHeight).colspan(2);

        // 2nd row
        stageTable.row().space(spaceBetweenButtons);

        TextButton button1 = new TextButton(settingsStr, textButtonStyle);


        button1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SpaceWars.playClickSound();
                game.setScreen(((SpaceWars)game).settingScreen);
            }
        });
        // padRight and padLeft of 0.875 units on the paired buttons separate the two columns by
        // 1.75 units in total.
        stageTable.add(button1).width(buttonWidth).height(buttonHeight).padRight(1.25f * 0.7f * scale);

        TextButton button2 = new TextButton(creditsStr, textButtonStyle);
        button2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SpaceWars.playClickSound();
                game.setScreen(((SpaceWars)game).creditsScreen);
            }
        });
        stageTable.add(button2).width(buttonWidth).height(buttonHeight).padLeft(1.25f * 0.7f * scale);
        // 2nd row - end

        // The last row holds MULTIPLAYER and, outside iOS, EXIT.
        stageTable.row().space(spaceBetweenButtons);
        TextButton buttonMultiplayer = new TextButton(multiplayerStr, textButtonStyle);
        buttonMultiplayer.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SpaceWars.playClickSound();
                game.setScreen(((SpaceWars)game).multiplayerScreen);
            }
        });
        stageTable.add(buttonMultiplayer).width(buttonWidth).height(buttonHeight).padRight(1.25f * 0.7f * scale).align(Align.bottom);

        if(Gdx.app.getType() != Application.ApplicationType.iOS) {
            TextButton button3 = new TextButton(exitStr, textButtonStyle);
            button3.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Gdx.app.getType() != Application.ApplicationType.iOS) {
                        exitMethod();
                    }
                }
            });

            stageTable.add(button3).width(buttonWidth).height(buttonHeight).padLeft(1.25f * 0.7f * scale).align(Align.bottom);
        }

        stageTable.align(Align.top);
        stage.addActor(stageTable);

        // The table is 10 by 4.2 units and placed at x = 3, y = 0.21, so its top edge lies at
        // 4.41, just under the title at 4.6. With top alignment, the rows stack down from there.
        float tableWidth = 8.0f * 10.0f / 8.0f;
        float tableHeight = 6f - 1.8f;


        stageTable.setSize(tableWidth * scale, tableHeight * scale);
        stageTable.setPosition((8.0f - tableWidth / 2) * scale, (4.41f - tableHeight) * scale);
    }

    /**
     * Picks English or Russian labels from the saved language; any other value leaves the fields
     * as they were, which is null on the first call. It then measures the four main labels at font
     * scale 1.2, stores their half widths in logical units, and sets the scale back to 1.
     */
    public void setStrings() {
        if(SpaceWars.settings.LANGUAGE ==Settings.LANGUAGE_ENGLISH) { // english
            playStr = "CAMPAIGN";
            settingsStr = "SETTINGS";
            creditsStr = "CREDITS";
            exitStr = "EXIT";
            mainMenuStr = "Main menu";
            rateStr = "Rate";
            notNowStr = "Not now";
            pleaseRateStr = "Please rate this game";
            multiplayerStr = "MULTIPLAYER";
            didYouLikeGameStr = "Did you like game?";
            yesStr = "Yes";
            noStr = "No";
            couldntLoadSettingsStr = "Failed to load settings";
            tryAgainStr = "Try to load again";
            loadBackupStr = "Load from auto-backup (may be not last variant of settings)";
            createNewSettingsStr = "Begin new game (loose game progress but in-app purchases, google achievements and leaderboards should be fine)";
        } else if(SpaceWars.settings.LANGUAGE ==Settings.LANGUAGE_RUSSIAN) { // russian
            playStr = "КАМПАНИЯ";
            settingsStr = "НАСТРОЙКИ";
            creditsStr = "СОЗДАТЕЛИ";
            exitStr = "ВЫХОД";
            mainMenuStr = "Главное меню";
            rateStr = "Оценить";
            notNowStr = "Не сейчас";
            pleaseRateStr = "Пожалуйста оцените приложение";
            multiplayerStr = "МУЛЬТИПЛЕЕР";
            didYouLikeGameStr = "Вам понравилась игра?";
            yesStr = "Да";
            noStr = "Нет";
            couldntLoadSettingsStr = "Ошибка загрузки сохранения";
            tryAgainStr = "Попробовать снова";
            loadBackupStr = "Загрузить из авто-бэкапа (может быть не последний вариант)";
            createNewSettingsStr = "Начать новую игру (потеря игрового прогресса, но внутренние покупки, google достижения и лидерборды должны быть в порядке)";
        }
        

        // custom font scale
        font.getData().setScale(1.2f);

        SpaceWars.glyphL.setText(font, playStr);
        shiftPlayStr = SpaceWars.glyphL.width / scale / 2.0f;
        SpaceWars.glyphL.setText(font, settingsStr);
        shiftSettingsStr = SpaceWars.glyphL.width / scale / 2.0f;
        SpaceWars.glyphL.setText(font, creditsStr);
        shiftCreditsStr = SpaceWars.glyphL.width / scale / 2.0f;
        SpaceWars.glyphL.setText(font, exitStr);
        shiftExitStr = SpaceWars.glyphL.width / scale / 2.0f;

        font.getData().setScale(1);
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
     * Outside a dialog, if the saved flag asks for the like dialog and the app runs on Android,
     * this opens that dialog instead of quitting. In every other case, including a back press
     * while a dialog is shown, it quits.
     */
    public void exitMethod() {
        if(!showLikeDialog && !showRateDialog) {
            if (SpaceWars.settings.showLikeDialog) {
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    showLikeDialog = true;
                } else {
                    Gdx.app.exit();
                }

            } else {
                Gdx.app.exit();
            }
        } else {
            Gdx.app.exit();
        }
    }
}
