/*
 * Draws and handles a settings menu laid out in a 16 by 9 unit design space, which is multiplied
 * by SpaceWars.scale to reach camera coordinates. show builds the camera and viewport, then calls
 * setStrings to pick the label texts for the current language and setButtons to size each hit
 * rectangle from its measured text, so the strings must exist before the rectangles are built.
 * render reads the shared SpaceWars.settings every frame and draws the chosen option of each pair
 * with the gold button and the other with the gray one. The inner input processor converts touches
 * back into design units and writes the tapped option into SpaceWars.settings, saving it at once.
 * It also rebuilds strings, buttons or the whole camera when language, resolution or filtering
 * change.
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
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Holds layout state: label texts, their centring shifts and hit rectangles, all rebuilt from
 * SpaceWars.settings whenever the language or resolution changes.
 */
public class SettingScreen implements Screen {
    /**
     * Colours are written as 0 to 255 channel values divided by 255 to give libGDX's 0 to 1 float
     * range.
     */
    public static final Color GOLD = new Color(228.0f/255.0f, 194.0f/255.0f, 60.0f/255.0f, 1);
    public static final Color GRAY = new Color(96.0f/255.0f, 94.0f/255.0f, 89.0f/255.0f, 1);
    Stage stage;
    /**
     * Half of each heading's measured width in design units, set by setStrings; render subtracts
     * it from a fixed column centre so the heading is centred there, e.g. a 2.0-unit-wide music
     * heading centred on 6 starts at 6 - 1.0 = 5.0.
     */
    float shiftlanguageStr;
    float shiftresolutionStr;
    float shiftsmoothingStr;
    float shiftshadowsStr;
    float shiftcloudsStr;
    float shiftFPSStr;
    float shiftMusicStr;
    float shiftSoundStr;
    float shiftParallaxStr;
    /**
     * Label texts for the active language; they stay null until setStrings runs, and both
     * setButtons and render read them.
     */
    String settingsStr = null;
    String languageStr = null;
    String resolutionStr = null;
    String smoothingStr = null;
    String shadowsStr = null;
    String cloudsStr = null;
    String onStr = null;
    String offStr = null;
    String fastStr = null;
    String qualityStr = null;
    String fpsStr=null;
    String musicStr=null;
    String soundStr=null;
    String parallaxStr=null;
    String cloudSaveStr=null;
    String editStr = null;
    String restorePurchasesStr=null;
    /**
     * Hit and draw rectangles in design units, with x and y at the lower-left corner and y growing
     * upward; render multiplies them by scale and touchDown divides touch points by scale before
     * testing them.
     */
    Rectangle restorePurchasesButton;
    Rectangle backButton;
    Rectangle russianButton;
    Rectangle englishButton;
    Rectangle hdButton;
    Rectangle k2Button;
    Rectangle nearestFilteringButton;
    Rectangle linearFilteringButton;
    Rectangle cloudsOnButton;
    Rectangle cloudsOffButton;
    Rectangle shadowsOnButton;
    Rectangle shadowsOffButton;
    Rectangle MusicOnButton;
    Rectangle MusicOffButton;
    Rectangle SoundOnButton;
    Rectangle SoundOffButton;
    Rectangle FPSOnButton;
    Rectangle FPSOffButton;
    Rectangle parallaxOnButton;
    Rectangle parallaxOffButton;
    /**
     * Gap in design units between a button's edge and its text on each side, so every text-sized
     * button is the text width plus 0.35 wide.
     */
    float padding = 0.175f;
    Rectangle cloudSaveButton;
    Game game;
    /**
     * Pixels per design unit, copied from SpaceWars.scale; it is re-read in show and after
     * loadGraphics runs, so layout follows whatever value SpaceWars then holds.
     */
    private float scale;
    public Viewport viewport;
    OrthographicCamera guiCam;
    /**
     * One vector reused for every touch conversion; after touchDown or touchUp it holds the last
     * touch in design units.
     */
    Vector3 touchPointTemp;
    /**
     * Created once in the constructor and installed again each time show runs.
     */
    MyInputProcessor inputProcessor;
    /**
     * Batch and font come from the game; the font is re-read in show and after resolution or
     * filtering changes.
     */
    SpriteBatch batcher;
    BitmapFont font;


    /**
     * The game must be a SpaceWars, since its batch, font and screens are read through casts. Only
     * the back button gets its rectangle here; the others are built from measured text in
     * setButtons during show.
     */
    public SettingScreen(Game game) {
        this.game = game;
        scale = SpaceWars.scale;
        touchPointTemp = new Vector3();
        batcher = ((SpaceWars) game).batch;
        font = ((SpaceWars) game).font;
        inputProcessor = new MyInputProcessor();
        // The back button fills the top-left corner, spanning x 0 to 1.575 and y 8.2125 to about
        // 9.084, slightly past the top of the 9-unit design area.
        backButton = new Rectangle(0.0f, 8.2125f, 1.575f, 0.871875f);
    }

    /**
     * Builds each option rectangle from the width and height SpaceWars.glyphL reports after
     * setText, divided by scale to turn pixels into units. Each pair sits around a column centre:
     * the left button is right-aligned to the centre minus half a gap, and the right button starts
     * at the centre plus that half gap. For example, with a 1.0-unit OFF text the music OFF button
     * is 1.35 wide at x 5.5625 - 1.35 = 4.2125, and ON starts at 6.4375, leaving a 0.875 gap
     * centred on 6. setStrings must have run first.
     */
    public void setButtons() {
        //Language buttons
        SpaceWars.glyphL.setText(font, "RU");
        // The language pair is centred on x 2.0 with a 0.75 gap: RU ends at 2.0 - 0.375 and EN
        // starts at 2.375.
        russianButton = new Rectangle(2.0f - (SpaceWars.glyphL.width / scale + padding * 2) - 0.375f, 6.3f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        SpaceWars.glyphL.setText(font, "EN");
        englishButton = new Rectangle(2.375f, 6.3f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        //Music
        SpaceWars.glyphL.setText(font, onStr);
        MusicOnButton = new Rectangle(6.4375f, 6.3f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);

        SpaceWars.glyphL.setText(font, offStr);
        MusicOffButton = new Rectangle(5.5625f - (SpaceWars.glyphL.width / scale + padding * 2), 6.3f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        //Sound
        SpaceWars.glyphL.setText(font, onStr);
        SoundOnButton = new Rectangle(10.4375f, 6.3f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        SpaceWars.glyphL.setText(font, offStr);
        SoundOffButton = new Rectangle(9.5625f - (SpaceWars.glyphL.width / scale + padding * 2), 6.3f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        //Cloud Save
        SpaceWars.glyphL.setText(font, editStr);
        // Centred on x 14: x is 14 minus half the text width minus padding, and the width adds
        // padding on both sides, so the centre lands on 14 whatever the text length. It is built
        // on every platform, but render and touchDown use it only on Android.
        cloudSaveButton = new Rectangle(14.0f - SpaceWars.glyphL.width / scale/2.0f - padding, 6.3f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        //Resolution buttons
        SpaceWars.glyphL.setText(font, "HD");
        // The resolution pair sits around x 8.0 and the smoothing pair around x 3.0, both with a
        // 0.75 gap, one row lower at y 4.6.
        hdButton = new Rectangle(7.625f - (SpaceWars.glyphL.width / scale + padding * 2), 4.6f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        SpaceWars.glyphL.setText(font, "2K");
        k2Button = new Rectangle(8.375f, 4.6f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        //Smoothing buttons
        SpaceWars.glyphL.setText(font, fastStr);
        nearestFilteringButton = new Rectangle(2.625f - (SpaceWars.glyphL.width / scale + padding * 2), 4.6f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        SpaceWars.glyphL.setText(font, qualityStr);
        linearFilteringButton = new Rectangle(3.375f, 4.6f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        //Parallax
        SpaceWars.glyphL.setText(font, onStr);
        parallaxOnButton = new Rectangle(13.4375f, 4.6f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        SpaceWars.glyphL.setText(font, offStr);
        parallaxOffButton = new Rectangle(12.5625f - (SpaceWars.glyphL.width / scale + padding * 2), 4.6f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        //Clouds buttons
        SpaceWars.glyphL.setText(font, offStr);
        cloudsOffButton = new Rectangle(3.5625f - (SpaceWars.glyphL.width / scale + padding * 2), 2.9f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        SpaceWars.glyphL.setText(font, onStr);
        cloudsOnButton = new Rectangle(4.4375f, 2.9f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        //Shadows buttons
        SpaceWars.glyphL.setText(font, offStr);
        shadowsOffButton = new Rectangle(7.5625f - (SpaceWars.glyphL.width / scale + padding * 2), 2.9f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        SpaceWars.glyphL.setText(font, onStr);
        shadowsOnButton = new Rectangle(8.4375f, 2.9f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        //FPS
        SpaceWars.glyphL.setText(font, offStr);
        FPSOffButton = new Rectangle(11.5625f - (SpaceWars.glyphL.width / scale + padding * 2), 2.9f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        SpaceWars.glyphL.setText(font, onStr);
        FPSOnButton = new Rectangle(12.4375f, 2.9f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        // The restore-purchases text is measured here, and the rectangle below is centred on x 8.0
        // at y 1.5 using half its full width.
        SpaceWars.glyphL.setText(font, restorePurchasesStr);
        //RestorePurchases
        restorePurchasesButton = new Rectangle(8.0f - (SpaceWars.glyphL.width / scale + padding * 2) / 2.0f, 1.5f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        // For Russian, widths are replaced by fixed values: every OFF button becomes 1.25 * 1.05 =
        // 1.3125 wide and every ON button 1.0. Only width changes and x keeps the value computed
        // from the measured text, so an OFF button keeps its left edge and its right edge becomes
        // x + 1.3125; render draws and touchDown tests these new widths.
        if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN) {
            //Fixed button widths for Russian, whose strings differ in length from the English ones
            nearestFilteringButton.width = 1.875f*1.05f;
            linearFilteringButton.width = 3.09375f;
            cloudsOffButton.width = 1.25f*1.05f;
            cloudsOnButton.width = 1.0f;
            shadowsOffButton.width = 1.25f*1.05f;
            shadowsOnButton.width = 1.0f;
            FPSOffButton.width = 1.25f*1.05f;
            FPSOnButton.width = 1.0f;
            MusicOffButton.width = 1.25f*1.05f;
            MusicOnButton.width = 1.0f;
            SoundOffButton.width = 1.25f*1.05f;
            SoundOnButton.width = 1.0f;
            parallaxOffButton.width = 1.25f*1.05f;
            parallaxOnButton.width = 1.0f;
        }
    }

    /**
     * Draws one frame with the batch whose projection was set in resize: background, frame
     * stripes, back arrow, then each heading and its pair of buttons. For every pair, gold marks
     * the option stored in SpaceWars.settings and gray the other; both are redrawn every frame, so
     * a tap shows on the next frame without extra state. Headings are drawn 1.25 units above their
     * button row. Button text starts at x + padding with its top at y + height - padding, matching
     * the padding used to size the buttons.
     */
    @Override
    public void render(float delta) {
        //rendering background

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batcher.begin();
        // The background covers exactly the 16 by 9 design area; the stripes below run from x -1
        // to 17, so they also reach the up to 18-unit-wide world an ExtendViewport can show.
        batcher.draw(Assets.mainMenuBackground, 0, 0, 16 * scale, 9 * scale);

        // Top and bottom bars are 0.7125 units tall, each with a 0.025-unit light-gray line on its
        // inner edge. The two vertical lines sit just left of x 0 and at x 16 and span only the
        // height between the bars, 9 - 2 * 0.7375 = 7.525 units.
        final float menuStripeHeight=0.7125f*scale;
        final float whiteMenyStripWidth=0.025f*scale;
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 0, 18 * scale, menuStripeHeight, Color.BLACK);
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, menuStripeHeight, 18 * scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 9 * scale - menuStripeHeight-whiteMenyStripWidth, 18 * scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 9 * scale - menuStripeHeight, 18 * scale, menuStripeHeight, Color.BLACK);
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -whiteMenyStripWidth, menuStripeHeight + whiteMenyStripWidth, whiteMenyStripWidth, 9*scale-2*(menuStripeHeight+whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, 16 * scale, menuStripeHeight + whiteMenyStripWidth, whiteMenyStripWidth, 9*scale-2*(menuStripeHeight+whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);


        //back button rendering
        batcher.draw(Assets.arrowLeft, (backButton.x + backButton.width / 2.0f - 0.196875f) * scale, (backButton.y + backButton.height / 6.0f) * scale, 0.39375f * scale, 0.58125f * scale);
        //Languages rendering
        font.draw(batcher, settingsStr, 1.9f * scale, 8.77f * scale);
        // The language heading is centred on x 2.0 using the half width from setStrings, 1.25
        // units above the RU and EN row.
        font.draw(batcher, languageStr, (2.0f - shiftlanguageStr) * scale, (russianButton.y + 1.25f) * scale);
        // If LANGUAGE holds neither value, neither branch runs and no language buttons are drawn,
        // yet the RU and EN texts below still are.
        if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH) {
            Assets.graySettingButton.draw(batcher, russianButton.x * scale, russianButton.y * scale, russianButton.width * scale, russianButton.height * scale);
            Assets.goldSettingButton.draw(batcher, englishButton.x * scale, englishButton.y * scale, englishButton.width * scale, englishButton.height * scale);
        } else if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN) {
            Assets.goldSettingButton.draw(batcher, russianButton.x * scale, russianButton.y * scale, russianButton.width * scale, russianButton.height * scale);
            Assets.graySettingButton.draw(batcher, englishButton.x * scale, englishButton.y * scale, englishButton.width * scale, englishButton.height * scale);
        }
        font.draw(batcher, "RU", (russianButton.x + padding) * scale, (russianButton.y + russianButton.height - padding) * scale);
        font.draw(batcher, "EN", (englishButton.x + padding) * scale, (englishButton.y + englishButton.height - padding) * scale);
        //rendering definition quality
        if (SpaceWars.settings.DEFINITION_QUALITY == Settings.QUALITY_2K) {
            Assets.graySettingButton.draw(batcher, hdButton.x * scale, hdButton.y * scale, hdButton.width * scale, hdButton.height * scale);
            Assets.goldSettingButton.draw(batcher, k2Button.x * scale, k2Button.y * scale, k2Button.width * scale, k2Button.height * scale);
        } else if (SpaceWars.settings.DEFINITION_QUALITY == Settings.QUALITY_HD) {
            Assets.goldSettingButton.draw(batcher, hdButton.x * scale, hdButton.y * scale, hdButton.width * scale, hdButton.height * scale);
            Assets.graySettingButton.draw(batcher, k2Button.x * scale, k2Button.y * scale, k2Button.width * scale, k2Button.height * scale);
        }
        font.draw(batcher, resolutionStr, (8.0f - shiftresolutionStr) * scale, (hdButton.y +1.25f) * scale);
        font.draw(batcher, "HD", (hdButton.x + padding) * scale, (hdButton.y + hdButton.height - padding) * scale);
        font.draw(batcher, "2K", (k2Button.x + padding) * scale, (k2Button.y + k2Button.height - padding) * scale);
        //rendering smoothing
        font.draw(batcher, smoothingStr, (3.0f - shiftsmoothingStr) * scale, (nearestFilteringButton.y+1.25f) * scale);
        if (SpaceWars.settings.FILTERING == Settings.FILTERING_NEAREST) {
            Assets.goldSettingButton.draw(batcher, nearestFilteringButton.x * scale, nearestFilteringButton.y * scale, nearestFilteringButton.width * scale, nearestFilteringButton.height * scale);
            Assets.graySettingButton.draw(batcher, linearFilteringButton.x * scale, linearFilteringButton.y * scale, linearFilteringButton.width * scale, linearFilteringButton.height * scale);

        } else if (SpaceWars.settings.FILTERING == Settings.FILTERING_LINEAR) {
            Assets.graySettingButton.draw(batcher, nearestFilteringButton.x * scale, nearestFilteringButton.y * scale, nearestFilteringButton.width * scale, nearestFilteringButton.height * scale);
            Assets.goldSettingButton.draw(batcher, linearFilteringButton.x * scale, linearFilteringButton.y * scale, linearFilteringButton.width * scale, linearFilteringButton.height * scale);

        }
        // Smoothing texts use the widths measured in setButtons, except in Russian, where the
        // fixed widths set there apply.
        font.draw(batcher, fastStr, (nearestFilteringButton.x + padding) * scale, (nearestFilteringButton.y + nearestFilteringButton.height - padding) * scale);
        font.draw(batcher, qualityStr, (linearFilteringButton.x + padding) * scale, (linearFilteringButton.y + linearFilteringButton.height - padding) * scale);
        //Parallax
        font.draw(batcher, parallaxStr,  (13-shiftParallaxStr) * scale, (parallaxOffButton.y +1.25f) * scale);
        // Boolean toggles are read directly: true lights the ON button gold and false the OFF one,
        // so exactly one button of the pair is gold each frame. The same pattern repeats for
        // music, sound, clouds, shadows and FPS.
        if (SpaceWars.settings.parallaxOn) {
            //on
            Assets.graySettingButton.draw(batcher, parallaxOffButton.x * scale, parallaxOffButton.y * scale, parallaxOffButton.width * scale, parallaxOffButton.height * scale);
            Assets.goldSettingButton.draw(batcher, parallaxOnButton.x * scale, parallaxOnButton.y * scale, parallaxOnButton.width * scale, parallaxOnButton.height * scale);
        } else {
            Assets.goldSettingButton.draw(batcher, parallaxOffButton.x * scale, parallaxOffButton.y * scale, parallaxOffButton.width * scale, parallaxOffButton.height * scale);
            Assets.graySettingButton.draw(batcher, parallaxOnButton.x * scale, parallaxOnButton.y * scale, parallaxOnButton.width * scale, parallaxOnButton.height * scale);
        }
        font.draw(batcher, offStr, (parallaxOffButton.x + padding) * scale, (parallaxOffButton.y + parallaxOffButton.height - padding) * scale);
        font.draw(batcher, onStr, (parallaxOnButton.x + padding) * scale, (parallaxOnButton.y + parallaxOnButton.height - padding) * scale);

        //render music
        font.draw(batcher, musicStr,  (6-shiftMusicStr) * scale, (MusicOffButton.y +1.25f) * scale);
        // The music and sound headings are centred on x 6 and 10, sharing the top row with the
        // language pair.
        if (SpaceWars.settings.musicOn) {
            //on
            Assets.graySettingButton.draw(batcher, MusicOffButton.x * scale, MusicOffButton.y * scale, MusicOffButton.width * scale, MusicOffButton.height * scale);
            Assets.goldSettingButton.draw(batcher, MusicOnButton.x * scale, MusicOnButton.y * scale, MusicOnButton.width * scale, MusicOnButton.height * scale);
        } else {
            Assets.goldSettingButton.draw(batcher, MusicOffButton.x * scale, MusicOffButton.y * scale, MusicOffButton.width * scale, MusicOffButton.height * scale);
            Assets.graySettingButton.draw(batcher, MusicOnButton.x * scale, MusicOnButton.y * scale, MusicOnButton.width * scale, MusicOnButton.height * scale);
        }
        font.draw(batcher, offStr, (MusicOffButton.x + padding) * scale, (MusicOffButton.y + MusicOffButton.height - padding) * scale);
        font.draw(batcher, onStr, (MusicOnButton.x + padding) * scale, (MusicOnButton.y + MusicOnButton.height - padding) * scale);

        //render sound
        font.draw(batcher, soundStr,  (10-shiftSoundStr)*scale, (SoundOffButton.y + 1.25f) * scale);
        if (SpaceWars.settings.soundOn) {
            //on
            Assets.graySettingButton.draw(batcher, SoundOffButton.x * scale, SoundOffButton.y * scale, SoundOffButton.width * scale, SoundOffButton.height * scale);
            Assets.goldSettingButton.draw(batcher, SoundOnButton.x * scale, SoundOnButton.y * scale, SoundOnButton.width * scale, SoundOnButton.height * scale);
        } else {
            Assets.goldSettingButton.draw(batcher, SoundOffButton.x * scale, SoundOffButton.y * scale, SoundOffButton.width * scale, SoundOffButton.height * scale);
            Assets.graySettingButton.draw(batcher, SoundOnButton.x * scale, SoundOnButton.y * scale, SoundOnButton.width * scale, SoundOnButton.height * scale);
        }
        font.draw(batcher, offStr, (SoundOffButton.x + padding) * scale, (SoundOffButton.y + SoundOffButton.height - padding) * scale);
        font.draw(batcher, onStr, (SoundOnButton.x + padding) * scale, (SoundOnButton.y + SoundOnButton.height - padding) * scale);
        //cloud Save
        if(Gdx.app.getType()== Application.ApplicationType.Android) {
            SpaceWars.glyphL.setText(font, cloudSaveStr);
            font.draw(batcher, cloudSaveStr, (14 - SpaceWars.glyphL.width / scale / 2.0f) * scale, (cloudSaveButton.y + 1.25f) * scale);
            Assets.graySettingButton.draw(batcher, cloudSaveButton.x * scale, cloudSaveButton.y * scale, cloudSaveButton.width * scale, cloudSaveButton.height * scale);
            font.draw(batcher, editStr, (cloudSaveButton.x + padding) * scale, (cloudSaveButton.y + cloudSaveButton.height - padding) * scale);
        }

        //clouds rendering
        font.draw(batcher, cloudsStr, (4- shiftcloudsStr) * scale, (cloudsOffButton.y +1.25f) * scale);
        // Clouds, shadows and FPS share the 2.9 row, with headings centred on x 4, 8 and 12.
        if (SpaceWars.settings.CLOUDS_ON) {
            //on
            Assets.graySettingButton.draw(batcher, cloudsOffButton.x * scale, cloudsOffButton.y * scale, cloudsOffButton.width * scale, cloudsOffButton.height * scale);
            Assets.goldSettingButton.draw(batcher, cloudsOnButton.x * scale, cloudsOnButton.y * scale, cloudsOnButton.width * scale, cloudsOnButton.height * scale);
        } else {
            Assets.goldSettingButton.draw(batcher, cloudsOffButton.x * scale, cloudsOffButton.y * scale, cloudsOffButton.width * scale, cloudsOffButton.height * scale);
            Assets.graySettingButton.draw(batcher, cloudsOnButton.x * scale, cloudsOnButton.y * scale, cloudsOnButton.width * scale, cloudsOnButton.height * scale);
        }

        font.draw(batcher, offStr, (cloudsOffButton.x + padding) * scale, (cloudsOffButton.y + cloudsOffButton.height - padding) * scale);
        font.draw(batcher, onStr, (cloudsOnButton.x + padding) * scale, (cloudsOnButton.y + cloudsOnButton.height - padding) * scale);

        //shadows rendering
        font.draw(batcher, shadowsStr, (8- shiftshadowsStr) * scale, (shadowsOffButton.y +1.25f) * scale);
        if (SpaceWars.settings.SHADOWS_ON) {
            //on
            Assets.graySettingButton.draw(batcher, shadowsOffButton.x * scale, shadowsOffButton.y * scale, shadowsOffButton.width * scale, shadowsOffButton.height * scale);
            Assets.goldSettingButton.draw(batcher, shadowsOnButton.x * scale, shadowsOnButton.y * scale, shadowsOnButton.width * scale, shadowsOnButton.height * scale);
        } else {
            Assets.goldSettingButton.draw(batcher, shadowsOffButton.x * scale, shadowsOffButton.y * scale, shadowsOffButton.width * scale, shadowsOffButton.height * scale);
            Assets.graySettingButton.draw(batcher, shadowsOnButton.x * scale, shadowsOnButton.y * scale, shadowsOnButton.width * scale, shadowsOnButton.height * scale);
        }


        font.draw(batcher, offStr, (shadowsOffButton.x + padding) * scale, (shadowsOffButton.y + shadowsOffButton.height - padding) * scale);
        font.draw(batcher, onStr, (shadowsOnButton.x + padding) * scale, (shadowsOnButton.y + shadowsOnButton.height - padding) * scale);
        //FPS
        font.draw(batcher, fpsStr,  (12- shiftFPSStr) * scale, (FPSOffButton.y + 1.25f) * scale);
        if (SpaceWars.settings.showFPS) {
            //on
            Assets.graySettingButton.draw(batcher, FPSOffButton.x * scale, FPSOffButton.y * scale, FPSOffButton.width * scale, FPSOffButton.height * scale);
            Assets.goldSettingButton.draw(batcher, FPSOnButton.x * scale, FPSOnButton.y * scale, FPSOnButton.width * scale, FPSOnButton.height * scale);
        } else {
            Assets.goldSettingButton.draw(batcher, FPSOffButton.x * scale, FPSOffButton.y * scale, FPSOffButton.width * scale, FPSOffButton.height * scale);
            Assets.graySettingButton.draw(batcher, FPSOnButton.x * scale, FPSOnButton.y * scale, FPSOnButton.width * scale, FPSOnButton.height * scale);
        }
        font.draw(batcher, offStr, (FPSOffButton.x + padding) * scale, (FPSOffButton.y + FPSOffButton.height - padding) * scale);
        font.draw(batcher, onStr, (FPSOnButton.x + padding) * scale, (FPSOnButton.y + FPSOnButton.height - padding) * scale);
        //Restore purchases
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            SpaceWars.glyphL.setText(font, restorePurchasesStr);
            Assets.graySettingButton.draw(batcher, restorePurchasesButton.x*scale, restorePurchasesButton.y*scale, restorePurchasesButton.width*scale, restorePurchasesButton.height*scale);
            font.draw(batcher, restorePurchasesStr, (restorePurchasesButton.x+padding)*scale, (restorePurchasesButton.y+restorePurchasesButton.height-padding)*scale);
        }
        // Every draw since begin must stay before this end.
        batcher.end();

    }

    /**
     * Updates the viewport with camera centring, then shifts the camera so the 16 by 9 design area
     * is centred in a world that may be wider or taller. With scale 100 and a world 1800 wide, the
     * centred camera x of 900 drops by (1800 - 1600) / 2 = 100 to 800. World x then runs from -100
     * to 1700, leaving 100 pixels on each side of the design area. The batch projection is set
     * here, so render relies on resize having run.
     */
    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
        guiCam.position.sub((viewport.getWorldWidth()-16*scale)/2.0f,(viewport.getWorldHeight()-9*scale)/2.0f,0);
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
    }


    /**
     * Prepares the screen each time it becomes active. scale and font are re-read, then a new
     * camera and a viewport with a minimum world of 16 by 9 units and a maximum of 18 by 12 are
     * made before resize positions the camera. setStrings must come before setButtons because
     * button sizes come from the texts. The plain processor is set first and then replaced by a
     * multiplexer that offers each event to it before the stage; since every handler returns
     * false, the stage also receives every event.
     */
    @Override
    public void show() {
        scale = SpaceWars.scale;
        font = ((SpaceWars) game).font;
        guiCam = new OrthographicCamera();
        viewport = new ExtendViewport(16 * scale, 9 * scale, 18 * scale, 12 * scale, guiCam);
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.input.setInputProcessor(inputProcessor);
        // Catching the back key keeps the platform's default back handling away, so keyUp can
        // return to the main menu.
        Gdx.input.setCatchBackKey(true);
        setStrings();
        setButtons();
        // The stage shares this screen's viewport and batch.
        stage = new Stage(viewport, batcher);
        InputMultiplexer im = new InputMultiplexer(inputProcessor, stage);
        Gdx.input.setInputProcessor(im);
        Gdx.input.setCatchBackKey(true);
        setStage();
    }

    /**
     * Builds a text button style from the setting nine-patches: gray when up, gold when checked
     * and gray tinted orange while pressed, with white, gold and orange text to match. It then
     * creates a top-aligned table whose row gets a spacing of 0.2375 units in pixels, and adds a
     * white label carrying the language heading.
     */
    public void setStage() {
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        NinePatchDrawable upDr = new NinePatchDrawable(Assets.graySettingButton);
        textButtonStyle.up = upDr;
        NinePatchDrawable checkedDr = new NinePatchDrawable(Assets.goldSettingButton);
        textButtonStyle.checked = checkedDr;
        NinePatchDrawable downDr = new NinePatchDrawable(Assets.graySettingButton);
        // tint returns a new drawable, so the gray up drawable keeps its own colour.
        textButtonStyle.down = downDr.tint(Color.ORANGE);

        textButtonStyle.font = font;
        textButtonStyle.fontColor = Color.WHITE;
        textButtonStyle.checkedFontColor = UpgradeScreen.GOLD_COLOR;
        textButtonStyle.downFontColor = Color.ORANGE;

        Table stageTable = new Table();
        stageTable.align(Align.top);
        float spaceBetweenButtonsHeight = 0.2375f * scale;
        stageTable.row().space(spaceBetweenButtonsHeight);


        Label labelDescription = new Label(languageStr, new Label.LabelStyle(font, Color.WHITE));
        stageTable.add(labelDescription);
    }




    /**
     * Chooses the label texts for SpaceWars.settings.LANGUAGE, then stores half of each heading's
     * measured width in units for centring. Most strings are set to null first, so if LANGUAGE
     * matches neither branch they stay null instead of keeping the previous language. Button texts
     * get no shift here because setButtons measures them itself.
     */
    public void setStrings() {
        settingsStr = null;
        languageStr = null;
        resolutionStr = null;
        smoothingStr = null;
        shadowsStr = null;
        cloudsStr = null;
        onStr = null;
        offStr = null;
        fastStr = null;
        qualityStr = null;
        fpsStr=null;
        musicStr=null;
        soundStr=null;
        cloudSaveStr=null;
        editStr = null;
        if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH) {
            languageStr = "Language";
            resolutionStr = "Resolution";
            smoothingStr = "Smoothing";
            shadowsStr = "Shadows";
            cloudsStr = "Clouds";
            onStr = "ON";
            offStr = "OFF";
            settingsStr = "Settings";
            fastStr = "FAST";
            qualityStr = "QUALITY";
            fpsStr="Show FPS";
            musicStr="Music";
            soundStr="Sound";
            parallaxStr="Parallax effect";
            cloudSaveStr="Cloud save";
            editStr="EDIT";
            restorePurchasesStr="Restore purchases";
        }
        else if(SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN) {
            languageStr = "Язык";
            resolutionStr = "Разрешение";
            smoothingStr = "Сглаживание";
            shadowsStr = "Тени";
            cloudsStr = "Облака";
            onStr = "ВКЛ";
            offStr = "ВЫКЛ";
            settingsStr="Настройки";
            fastStr = "БЫСТРОЕ";
            qualityStr = "КАЧЕСТВЕННОЕ";
            fpsStr="Показывать FPS";
            musicStr="Музыка";
            soundStr="Звук";
            parallaxStr="Эффект параллакса";
            cloudSaveStr="Облачное сохранение";
            editStr="НАСТРОИТЬ";
            restorePurchasesStr="Восстановить покупки";
        }
        // Each shift is measured width / scale / 2: a heading 300 pixels wide at scale 100 gives
        // 1.5, so a heading centred on 8 starts at 6.5.
        SpaceWars.glyphL.setText(font, languageStr);
        shiftlanguageStr = SpaceWars.glyphL.width / scale / 2.0f;
        SpaceWars.glyphL.setText(font, resolutionStr);
        shiftresolutionStr = SpaceWars.glyphL.width / scale / 2.0f;
        SpaceWars.glyphL.setText(font, smoothingStr);
        shiftsmoothingStr = SpaceWars.glyphL.width / scale / 2.0f;
        SpaceWars.glyphL.setText(font, shadowsStr);
        shiftshadowsStr = SpaceWars.glyphL.width / scale / 2.0f;
        SpaceWars.glyphL.setText(font, cloudsStr);
        shiftcloudsStr = SpaceWars.glyphL.width / scale / 2.0f;
        SpaceWars.glyphL.setText(font, fpsStr);
        shiftFPSStr= SpaceWars.glyphL.width / scale / 2.0f;
        SpaceWars.glyphL.setText(font, musicStr);
        shiftMusicStr= SpaceWars.glyphL.width / scale / 2.0f;
        SpaceWars.glyphL.setText(font, soundStr);
        shiftSoundStr=SpaceWars.glyphL.width / scale / 2.0f;
        SpaceWars.glyphL.setText(font, parallaxStr);
        shiftParallaxStr=SpaceWars.glyphL.width / scale / 2.0f;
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
     * Handles raw input for the screen. It runs before the stage in the multiplexer and returns
     * false from every method, so nothing it does stops the stage from seeing the same event.
     */
    public class MyInputProcessor implements InputProcessor {

        @Override
        public boolean keyDown(int keycode) {
            return false;
        }

        @Override
        public boolean keyUp(int keycode) {
            // The back key returns to the main menu on release, and the event is still passed on.
            if (keycode == Input.Keys.BACK) {
                game.setScreen(((SpaceWars) game).mainMenuScreen);
            }
            return false;
        }

        @Override
        public boolean keyTyped(char character) {
            return false;
        }

        /**
         * Converts the touch to design units and tests it against every button in turn. There is
         * no early return: the back button switches screens yet later tests still run, and a point
         * inside two rectangles triggers both. Toggles write the value into SpaceWars.settings,
         * save it and play the click even when it was already set. The resolution and filtering
         * buttons act only when the value actually changes.
         */
        @Override
        public boolean touchDown(int x, int y, int pointer, int button) {

            // unproject maps window pixels through the viewport's screen rectangle into camera
            // coordinates with y pointing up, and dividing by scale gives the units the rectangles
            // use. With scale 100, a camera point (650, 650) becomes (6.5, 6.5), inside the music
            // ON button that starts at x 6.4375 and y 6.3.
            guiCam.unproject(touchPointTemp.set(x, y, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
            touchPointTemp.x /= (scale);
            touchPointTemp.y /= (scale);
            if (OverlapTester.pointInRectangle(backButton, touchPointTemp.x, touchPointTemp.y)) {
                game.setScreen(((SpaceWars) game).mainMenuScreen);
                SpaceWars.playClickSound();
            }
            if (OverlapTester.pointInRectangle(cloudsOnButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.CLOUDS_ON = true;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
            }
            if (OverlapTester.pointInRectangle(cloudsOffButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.CLOUDS_ON = false;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
            }

            if (OverlapTester.pointInRectangle(shadowsOnButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.SHADOWS_ON = true;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
            }
            if (OverlapTester.pointInRectangle(shadowsOffButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.SHADOWS_ON = false;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
            }
            if (OverlapTester.pointInRectangle(FPSOnButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.showFPS = true;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
            }
            if (OverlapTester.pointInRectangle(FPSOffButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.showFPS = false;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
            }

            if (OverlapTester.pointInRectangle(MusicOnButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.musicOn = true;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
            }
            if (OverlapTester.pointInRectangle(MusicOffButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.musicOn = false;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
            }
            if (OverlapTester.pointInRectangle(SoundOnButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.soundOn = true;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
            }
            if (OverlapTester.pointInRectangle(SoundOffButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.soundOn = false;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
            }
            // Cloud save opens its screen only on Android, matching where render draws it; on
            // other platforms the undrawn rectangle does nothing.
            if (OverlapTester.pointInRectangle(cloudSaveButton, touchPointTemp.x, touchPointTemp.y)) {
                if(Gdx.app.getType()== Application.ApplicationType.Android) {
                    SpaceWars.playClickSound();
                    game.setScreen(((SpaceWars) game).cloudSaveScreen);
                }
            }
            // The restore request is sent only on iOS, the only platform where render draws this
            // button.
            if (OverlapTester.pointInRectangle(restorePurchasesButton, touchPointTemp.x, touchPointTemp.y)) {
                if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                    SpaceWars.playClickSound();
                    Purchaser.requestPurchaseRestore();
                }
            }
            if (OverlapTester.pointInRectangle(parallaxOnButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.parallaxOn = true;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
            }
            if (OverlapTester.pointInRectangle(parallaxOffButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.parallaxOn = false;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
            }


            // Changing language rebuilds the strings and then the buttons, because button widths
            // come from the new texts and Russian uses fixed widths. Later tests in this same call
            // already use the rebuilt rectangles.
            if (OverlapTester.pointInRectangle(russianButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.LANGUAGE = Settings.LANGUAGE_RUSSIAN;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
                setStrings();
                setButtons();
            }
            if (OverlapTester.pointInRectangle(englishButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.settings.LANGUAGE = Settings.LANGUAGE_ENGLISH;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
                setStrings();
                setButtons();
            }

            // Switching resolution shows a wait toast in the current language and then reloads
            // graphics. scale and the font are then re-read from SpaceWars, and the camera,
            // viewport, projection, strings and buttons are rebuilt in the same order as in show.
            // Tapping the already selected 2K only plays the click.
            if (OverlapTester.pointInRectangle(k2Button, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.playClickSound();
                if (SpaceWars.settings.DEFINITION_QUALITY == Settings.QUALITY_SD || SpaceWars.settings.DEFINITION_QUALITY == Settings.QUALITY_HD) {
                    if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH)
                        SpaceWars.myRequestHandler.showLongToast(("Please wait. This may take some seconds."));
                    else if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN)
                        SpaceWars.myRequestHandler.showLongToast("Пожалуйста подождите. Это может занять несколько секунд.");
                    // DEFINITION_QUALITY is set before loadGraphics is called and saved only after
                    // it returns.
                    SpaceWars.settings.DEFINITION_QUALITY = Settings.QUALITY_2K;
                    ((SpaceWars) game).loadGraphics();
                    SpaceWars.saveSettings();
                    scale = SpaceWars.scale;
                    font = ((SpaceWars) game).font;
                    guiCam = new OrthographicCamera();
                    viewport = new ExtendViewport(16 * scale, 9 * scale, 18 * scale, 12 * scale, guiCam);
                    resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                    setStrings();
                    setButtons();

                }
            }
            // Mirrors the 2K branch for HD, acting only when the stored quality is SD or 2K.
            if (OverlapTester.pointInRectangle(hdButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.playClickSound();
                if (SpaceWars.settings.DEFINITION_QUALITY == Settings.QUALITY_SD || SpaceWars.settings.DEFINITION_QUALITY == Settings.QUALITY_2K) {
                    if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH)
                        SpaceWars.myRequestHandler.showLongToast(("Please wait. This may take some seconds."));
                    else if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN)
                        SpaceWars.myRequestHandler.showLongToast("Пожалуйста подождите. Это может занять несколько секунд.");
                    SpaceWars.settings.DEFINITION_QUALITY = Settings.QUALITY_HD;
                    ((SpaceWars) game).loadGraphics();
                    SpaceWars.saveSettings();
                    scale = SpaceWars.scale;
                    font = ((SpaceWars) game).font;
                    guiCam = new OrthographicCamera();
                    viewport = new ExtendViewport(16 * scale, 9 * scale, 18 * scale, 12 * scale, guiCam);
                    resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                    setStrings();
                    setButtons();
                }
            }

            // Filtering switches only from the other mode, then asks Assets to reapply filtering
            // and reload the tiled map before saving; the font is re-read from the game.
            if (OverlapTester.pointInRectangle(nearestFilteringButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.playClickSound();
                if (SpaceWars.settings.FILTERING == Settings.FILTERING_LINEAR) {
                    SpaceWars.settings.FILTERING = Settings.FILTERING_NEAREST;
                    font = ((SpaceWars) game).font;
                    Assets.setFiltering();
                    Assets.loadTiledMap();
                    SpaceWars.saveSettings();
                }
            }
            if (OverlapTester.pointInRectangle(linearFilteringButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.playClickSound();
                if (SpaceWars.settings.FILTERING == Settings.FILTERING_NEAREST) {
                    SpaceWars.settings.FILTERING = Settings.FILTERING_LINEAR;
                    Assets.setFiltering();
                    Assets.loadTiledMap();
                    font = ((SpaceWars) game).font;
                    SpaceWars.saveSettings();
                }
            }


            return false;
        }

        /**
         * Maps the release into design units like touchDown, leaving it in touchPointTemp, and
         * lets the event pass on.
         */
        @Override
        public boolean touchUp(int x, int y, int pointer, int button) {
            guiCam.unproject(touchPointTemp.set(x, y, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
            touchPointTemp.x /= (scale);
            touchPointTemp.y /= (scale);
            return false;
        }

        /**
         * Drags, mouse movement and scrolling are left entirely to the stage.
         */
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
