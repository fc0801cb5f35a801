/*
 * Shows the mission-selection screen for one chapter: first a grid of mission tiles, then, once a
 * tile is tapped, a tree of five play modes that unlock one after another, plus a Play button that
 * starts the game. Shared fields drive everything: levelSelected (-1 while the grid shows) and
 * modeSelected decide what render draws. The inner input processor changes those fields and writes
 * the mode flags and chosen mission id into SpaceWars.settings before it switches screens.
 * Completion is read through the checkLevelCompleted family, keyed by levelSelected +
 * chapterSelected * 100. show must run before render or input, since it builds the camera,
 * viewport, strings and rectangles they use.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All rectangles and positions are in design units of a 16 x 9 area; they are multiplied by scale
 * when drawn and touch points are divided by scale, so layout and hit tests share one coordinate
 * system.
 */
public class MissionScreen implements Screen {

    /**
     * Argument values for createHint; each selects which hint text and placement is built.
     */
    public static final int HINT_ABOUT_MODE = 0;
    public static final int HINT_ABOUT_UPGRADE = 1;

    /**
     * Values of modeSelected, ordered as the unlock chain: each mode after NORMAL_MODE can be
     * picked only once the previous one is completed for the selected mission.
     */
    public static final int NORMAL_MODE = 0;
    public static final int BLIND_MODE = 1;
    public static final int SUDDEN_STRIKE_MODE = 2;
    public static final int SUDDEN_DEATH_MODE = 3;
    public static final int X2_MODE = 4;

    /**
     * Colour for completed or selected items and for the pulsing upgrade label; the first two
     * channels are given as 0-255 values divided by 255.
     */
    public static final Color YELLOW = new Color(242 / 255f, 219 / 255f, 0.34375f, 1);

    public Viewport viewport;
    /**
     * Hit and draw rectangles for the mission tiles of chapterSelected, rebuilt by setLevels;
     * index i is mission i of the chapter.
     */
    public ArrayList<Rectangle> levels = new ArrayList<Rectangle>();
    /**
     * Zero-based chapter index; mission ids are formed as missionIndex + chapterSelected * 100, so
     * chapter index 2, mission index 3 gives id 203.
     */
    public int chapterSelected = 0;

    /**
     * Mission window in the middle of the mode tree; tapping it starts the game with the current
     * mode.
     */
    Rectangle acceptButton = new Rectangle();
    public Rectangle usualButton = new Rectangle();
    public Rectangle x2Button = new Rectangle();
    /**
     * Button for SUDDEN_STRIKE_MODE, placed at the top of the tree.
     */
    public Rectangle noMagicButton = new Rectangle();
    public Rectangle blindModeButton = new Rectangle();
    public Rectangle suddenDeathButton = new Rectangle();

    /**
     * -1 means the mission grid is shown; any other value is the zero-based mission index whose
     * mode tree is shown.
     */
    public int levelSelected = -1;
    public int modeSelected = NORMAL_MODE;
    Hint hint;

    public String normalModeStr = null;
    public String suddenStrikeStr = null;
    public String blindModeStr = null;
    public String suddenDeathStr = null;
    public String x2ModeStr = null;

    String normalModeDescStr = null;
    String suddenStrikeDescStr = null;
    String blindModeDescStr = null;
    String suddenDeathDescStr = null;
    String x2ModeDescStr = null;

    Rectangle upgradeMenu;
    String missionStr = null;
    String chooseMissionStr = null;
    String chooseModeStr = null;
    String upgradeMenuStr = null;
    String proVersionStr = null;
    String playStr = null;

    /**
     * Transitions keyed by effect name; show clears it, so the upgrade label's pulse restarts each
     * time the screen is shown.
     */
    HashMap<String, Transition> fadingMap = new HashMap<String, Transition>();

    Rectangle proVersionButton;
    Rectangle backButton;

    /*LibGDX*/
    SpriteBatch  batcher;
    Game game;
    Vector3 touchPointTemp;
    /**
     * Created once in the constructor and installed as the input processor in show.
     */
    MyInputProcessor inputProcessor;
    OrthographicCamera guiCam;
    BitmapFont font;


    /*sizes*/
    float padding =  0.175f;
    private float scale;

    /**
     * When true and hint is not null, render draws the hint window over everything else.
     */
    public boolean HINT_MODE;
    public MissionScreen(Game game)
    {
        // The constructor only reads the game's batch, font and scale and builds the tiles for
        // chapter 0; buttons, strings and the camera come later from show.
        this.game = game;
        this.scale = SpaceWars.scale;
        touchPointTemp = new Vector3();
        batcher = ((SpaceWars)game).batch;
        font = ((SpaceWars)game).font;
        inputProcessor = new MyInputProcessor();

        setLevels();
    }

    /**
     * Picks the earliest mode in chain order (normal, blind, sudden strike, sudden death, x2) that
     * the selected mission has not completed and sets the matching settings flag, clearing the
     * other three. If all five are completed no branch runs, so modeSelected and the flags keep
     * whatever the caller set; touchDown sets NORMAL_MODE just before calling.
     */
    public void chooseFirstUnCompletedMode()
    {
        if(!checkLevelCompleted(levelSelected+chapterSelected*100))
        {
            modeSelected = NORMAL_MODE;
            SpaceWars.settings.x2IsOn = false;
            SpaceWars.settings.suddenStrikeIsOn = false;
            SpaceWars.settings.suddenDeathIsOn = false;
            SpaceWars.settings.blindModeIsOn = false;
        }
        else
        if(!checkLevelCompletedBlindMode(levelSelected+chapterSelected*100))
        {
            modeSelected = BLIND_MODE;
            SpaceWars.settings.x2IsOn = false;
            SpaceWars.settings.suddenStrikeIsOn = false;
            SpaceWars.settings.suddenDeathIsOn = false;
            SpaceWars.settings.blindModeIsOn = true;
        }
        else
        if(!checkLevelCompletedSuddenStrike(levelSelected+chapterSelected*100))
        {
            modeSelected = SUDDEN_STRIKE_MODE;
            SpaceWars.settings.x2IsOn = false;
            SpaceWars.settings.suddenStrikeIsOn = true;
            SpaceWars.settings.suddenDeathIsOn = false;
            SpaceWars.settings.blindModeIsOn = false;
        }
        else
        if(!checkLevelCompletedSuddenDeath(levelSelected+chapterSelected*100))
        {
            modeSelected = SUDDEN_DEATH_MODE;
            SpaceWars.settings.x2IsOn = false;
            SpaceWars.settings.suddenStrikeIsOn = false;
            SpaceWars.settings.suddenDeathIsOn = true;
            SpaceWars.settings.blindModeIsOn = false;
        }
        else
        if(!checkLevelCompletedX2(levelSelected+chapterSelected*100))
        {
            modeSelected = X2_MODE;
            SpaceWars.settings.x2IsOn = true;
            SpaceWars.settings.suddenStrikeIsOn = false;
            SpaceWars.settings.suddenDeathIsOn = false;
            SpaceWars.settings.blindModeIsOn = false;
        }
    }
    /**
     * Scans settings.levelList linearly and stops at the first level whose id matches; the result
     * is false both when that level is not completed and when no level has the id. Static because
     * it does not read screen state.
     */
    public static boolean checkLevelCompleted(int id)
    {
        boolean wasCompleted = false;

        for(Level level : SpaceWars.settings.levelList)
        {
            if(level.id!= id)
                continue;
            if(level.isCompleted)
                wasCompleted = true;
            break;
        }

        return  wasCompleted;
    }
    /**
     * Same lookup as checkLevelCompleted but reads the x2-mode completion flag.
     */
    public boolean checkLevelCompletedX2(int id)
    {
        boolean wasCompleted = false;

        for(Level level : SpaceWars.settings.levelList)
        {
            if(level.id!= id)
                continue;
            if(level.isCompletedX2)
                wasCompleted = true;
            break;
        }

        return  wasCompleted;
    }
    /**
     * Same lookup as checkLevelCompleted but reads the sudden-strike completion flag.
     */
    public boolean checkLevelCompletedSuddenStrike(int id)
    {
        boolean wasCompleted = false;

        for(Level level : SpaceWars.settings.levelList)
        {
            if(level.id!= id)
                continue;
            if(level.isCompletedSuddenStrike)
                wasCompleted = true;
            break;
        }

        return  wasCompleted;
    }
    /**
     * Same lookup as checkLevelCompleted but reads the blind-mode completion flag.
     */
    public boolean checkLevelCompletedBlindMode(int id)
    {
        boolean wasCompleted = false;

        for(Level level : SpaceWars.settings.levelList)
        {
            if(level.id!= id)
                continue;
            if(level.isCompletedBlindMode)
                wasCompleted = true;
            break;
        }

        return  wasCompleted;
    }
    /**
     * Same lookup as checkLevelCompleted but reads the sudden-death completion flag.
     */
    public boolean checkLevelCompletedSuddenDeath(int id)
    {
        boolean wasCompleted = false;

        for(Level level : SpaceWars.settings.levelList)
        {
            if(level.id!= id)
                continue;
            if(level.isCompletedSuddenDeath)
                wasCompleted = true;
            break;
        }

        return  wasCompleted;
    }

    /**
     * Lays out the fixed buttons in design units. The mode buttons sit on three rows (y 1.4, 4 and
     * 6) and three columns (x ≈ 3.1, 7.1, 11.1), forming an arch around acceptButton.
     */
    public void setButtons()
    {
        usualButton      = new Rectangle(3.096875f,1.4f, 1.80625f,1.8f);
        blindModeButton  = new Rectangle(3.096875f, 4, 1.80625f,1.8f);
        noMagicButton    = new Rectangle(7.096875f,6, 1.80625f,1.8f);
        suddenDeathButton= new Rectangle(11.096875f,4,  1.80625f,1.8f);
        x2Button         = new Rectangle(11.096875f,1.4f, 1.80625f,1.8f);
        acceptButton     = new Rectangle(6.6f, 3.45f, 2.8f, 2.1f);

        upgradeMenu    = new Rectangle(13.4f,8.19f,2.6f,0.85f);
        backButton = new Rectangle(0, 8.2125f, 1.575f, 0.871875f);

        // proVersionStr must already be set (show calls setStrings first), because the Pro button
        // is sized from the measured text.
        SpaceWars.glyphL.setText(font, proVersionStr);
        // Glyph width is in scaled pixels, so it is divided by scale. The button is centred on x =
        // 8, the middle of the 16-unit width, with padding added on each side; for text 3 units
        // wide, x = 8 - 1.5 - 0.175 = 6.325 and width = 3.35.
        proVersionButton = new Rectangle(8 - SpaceWars.glyphL.width / 2 / scale - padding,8.32f,SpaceWars.glyphL.width /scale + padding*2,SpaceWars.glyphL.height / scale + padding * 2);
    }

    /**
     * Arranges tiles five per row from the top-left; row spacing 460/160 = 2.875. Example: i = 7
     * is column 2, row 1, so x = 1.1 + 2 * 2.975 = 7.05 and y = 5.3 - 2.875 = 2.425. The tile
     * count comes from Settings.levelCount for the current chapter.
     */
    public void setLevels()
    {
        levels.clear();
        for(int i=0; i< Settings.levelCount[chapterSelected];i++)
            levels.add(new Rectangle(1.1f+i%5*2.975f,5.3f-i/5*460.0f/160.0f,1.875f,1.875f));
    }

    /**
     * delta accumulates time since construction and is never reset; each deltaXxxModeTouched
     * stores the value of delta at the last tap on that mode button, for double-tap detection in
     * touchDown.
     */
    private float delta, deltaBlindModeTouched, deltaUsualModeTouched, deltaNoMagicModeTouched, deltaSuddenDeathModeTouched, deltaX2ModeTouched;
    @Override
    public void render(float delta) {
        // Running clock used by touchDown; the frame delta itself is still used below for the text
        // effect.
        this.delta+=delta;
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batcher.begin();

        // Background fills the 16 x 9 design area; the stripes below extend from -1 to 17 units so
        // they also cover the extra width an ExtendViewport can show (up to 18 units, 1 unit each
        // side).
        batcher.draw(Assets.missionScreenBg,0,0, 16 * scale,9 * scale);

        float menuStripeHeight = 0.7125f*scale;
        float whiteMenyStripWidth = 0.025f*scale;
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 0, 18 * scale, menuStripeHeight, Color.BLACK);
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1*scale, menuStripeHeight, 18*scale,whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);

        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1*scale, 9 * scale-menuStripeHeight-whiteMenyStripWidth, 18*scale,whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1*scale, 9 * scale-menuStripeHeight, 18*scale, menuStripeHeight, Color.BLACK);

        // Vertical light-gray lines just outside x = 0 and at x = 16 mark the edges of the design
        // area between the two bars.
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -whiteMenyStripWidth, menuStripeHeight +whiteMenyStripWidth, whiteMenyStripWidth, 9*scale-2*(menuStripeHeight+whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, 16*scale, menuStripeHeight + whiteMenyStripWidth, whiteMenyStripWidth, 9*scale - 2*(menuStripeHeight +whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);

        // Arrow is 0.39375 wide, so subtracting 0.196875 centres it horizontally in backButton; it
        // rises one sixth of the button height.
        batcher.draw(Assets.arrowLeft,(backButton.x+backButton.width/2.0f - 0.196875f) * scale, (backButton.y + backButton.height / 6) * scale, 0.39375f * scale, 0.58125f * scale);

        // The Pro button appears only when settings.isp is false and mission id 104 (shown as
        // mission 2 - 5) has its normal mode completed; touchDown checks the same condition before
        // acting on it.
        if(!SpaceWars.settings.isp && checkLevelCompleted(104)) {
            Assets.graySettingButton.draw(batcher, proVersionButton.x * scale, proVersionButton.y * scale, proVersionButton.width * scale, proVersionButton.height * scale);
            font.draw(batcher, proVersionStr, (proVersionButton.x + padding) * scale, (proVersionButton.y + proVersionButton.height - padding) * scale);
        }


        if(levelSelected==-1) {
            font.draw(batcher, chooseMissionStr, 1.9f * scale, 8.78f * scale);
        }
        else {
            font.draw(batcher, chooseModeStr, 1.9f * scale, 8.78f * scale);
        }

        String textEffectKey = "TEXT_EFFECT";
        // While enough stars are available, the upgrade label pulses and turns yellow. On the
        // first such frame the transition is only created, so the effect starts on the next frame.
        if(UpgradeScreen.isEnoughStarsForUpgrade())
        {
            if(!fadingMap.containsKey(textEffectKey)) {
                float timeTransitioning = 0.7f;
                fadingMap.put(textEffectKey, new Transition(-0.03f, 0.03f, timeTransitioning));
                fadingMap.get(textEffectKey).setLooping(Transition.LOOPING_FROM_END);

            }
            else {
                fadingMap.get(textEffectKey).addDelta(delta);
                // Font scale becomes 1 plus the transition's current value; the transition is
                // built between -0.03 and 0.03.
                font.getData().setScale(1 + fadingMap.get(textEffectKey).getValue());
                font.setColor(YELLOW);
            }
        }

        font.draw(batcher, upgradeMenuStr, (upgradeMenu.x + upgradeMenu.width * 0.1f) * scale, (upgradeMenu.y + upgradeMenu.height * 0.7f) * scale);
        
        // The font is shared, so scale and colour are put back right after the label; otherwise
        // every later text in this frame would inherit them. Once the key exists this reset runs
        // every frame, even if stars later fall short.
        if(fadingMap.containsKey(textEffectKey)) {
            font.getData().setScale(1);
            font.setColor(Color.WHITE);
        }

        // Star icon and the total stars collected, right of centre in the top bar.
        batcher.draw(Assets.starGUI, 12 * scale, 8.42f * scale, 0.45625f * scale, 0.43125f * scale);
        font.draw(batcher, "" + SpaceWars.settings.starsCollected, 12.65f * scale, 8.77f * scale);

        float missionStrShift;
        // Mode-tree view: drawn only after a mission is chosen.
        if(levelSelected!=-1) {
            // Measured first so the title can be centred on x = 8, using half the glyph width
            // converted to design units.
            SpaceWars.glyphL.setText(font, missionStr + " " + (chapterSelected + 1) + " - " + (levelSelected + 1));
            missionStrShift = SpaceWars.glyphL.width / 2 / scale;

            // The mission window turns yellow only when all five modes of this mission are
            // completed.
            if (checkLevelCompleted(levelSelected + chapterSelected * 100) && checkLevelCompletedBlindMode(levelSelected + chapterSelected * 100) && checkLevelCompletedSuddenStrike(levelSelected + chapterSelected * 100) && checkLevelCompletedSuddenDeath(levelSelected + chapterSelected * 100) && checkLevelCompletedX2(levelSelected + chapterSelected * 100)) {
                WorldRenderer.drawWithColor(batcher, Assets.missionWindow, acceptButton.x * scale, acceptButton.y * scale, acceptButton.width * scale, acceptButton.height * scale, YELLOW);
            } else {
                Assets.missionWindow.draw(batcher, acceptButton.x * scale, acceptButton.y * scale, acceptButton.width * scale, acceptButton.height * scale);
            }
            font.draw(batcher, missionStr + " " + (chapterSelected + 1) + " - " + (levelSelected + 1), (8 - missionStrShift) * scale, 5.2f * scale);

            SpaceWars.glyphL.setText(font, playStr);
            // Play button is centred horizontally on acceptButton and sits 0.3 units above its
            // bottom; glyph sizes stay in pixels, so only the padding is multiplied by scale.
            float playButtonX = (acceptButton.x + acceptButton.width/2 - SpaceWars.glyphL.width / 2 / scale - padding)*scale;
            float playButtonY = (acceptButton.y + 0.3f)*scale;
            Assets.graySettingButton.draw(batcher,playButtonX,playButtonY, SpaceWars.glyphL.width + 2*padding*scale,SpaceWars.glyphL.height + 2*padding*scale);
            font.draw(batcher,playStr,playButtonX + padding*scale,playButtonY + SpaceWars.glyphL.height + padding*scale);


            // Connector lines between mode buttons use three colours: yellow when the mode is
            // selected or completed, white when its prerequisite is completed (available), gray
            // when it is locked. The normal-mode line is never gray because that mode has no
            // prerequisite.
            float lineWidth = 0.125f;
            //usual mode line
            Color colorLine;

            // Elbow line from the normal button's right edge (4.903125) toward acceptButton (x
            // 6.6): across half the 1.696875 gap, up to one third of the window's height, then
            // across into the window.
            if(modeSelected == NORMAL_MODE || checkLevelCompleted(levelSelected+chapterSelected*100))
                colorLine = YELLOW;
            else
                colorLine = Color.WHITE;


            /*horizontal usual mode*/
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, (usualButton.x + usualButton.width)*scale, (usualButton.y + usualButton.height/2)*scale, (acceptButton.x - (usualButton.x + usualButton.width)+lineWidth)/2*scale, lineWidth*scale, colorLine);
            /*vertical usual mode*/
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, (usualButton.x + usualButton.width + (acceptButton.x-(usualButton.x + usualButton.width))/2 - lineWidth/2)*scale, (usualButton.y + usualButton.height/2)*scale, lineWidth*scale, (acceptButton.y + acceptButton.height/3 - (usualButton.y + usualButton.height/2)+lineWidth)*scale, colorLine);
            /*horizontal usual mode*/
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, (usualButton.x + usualButton.width + (acceptButton.x-(usualButton.x + usualButton.width))/2 - lineWidth/2)*scale, (acceptButton.y + acceptButton.height/3)*scale, (acceptButton.x - (usualButton.x + usualButton.width)+lineWidth)/2*scale, lineWidth*scale, colorLine);

            //blind mode line

            if(modeSelected == BLIND_MODE || checkLevelCompletedBlindMode(levelSelected+chapterSelected*100))
                colorLine = YELLOW;
            else
            if(checkLevelCompleted(levelSelected+chapterSelected*100))
                colorLine = Color.WHITE;
            else
                colorLine = Color.GRAY ;

            /*vertical blind mode*/
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, (usualButton.x + usualButton.width/2 - lineWidth/2)*scale, (usualButton.y + usualButton.height)*scale, lineWidth*scale, (blindModeButton.y - (usualButton.y + usualButton.height))*scale, colorLine);

            //sudden strike mode line

            if(modeSelected == SUDDEN_STRIKE_MODE || checkLevelCompletedSuddenStrike(levelSelected+chapterSelected*100))
                colorLine = YELLOW;
            else
            if(checkLevelCompletedBlindMode(levelSelected + chapterSelected * 100))
                colorLine = Color.WHITE;
            else
                colorLine = Color.GRAY;

            /*horizontal blind mode*/
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, (blindModeButton.x + blindModeButton.width / 2 - lineWidth / 2) * scale, (noMagicButton.y + noMagicButton.height / 2 - lineWidth/2) * scale, (noMagicButton.x - (blindModeButton.x + blindModeButton.width/2) + lineWidth/2) * scale, lineWidth * scale, colorLine);
            /*vertical blind mode*/
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, (blindModeButton.x + blindModeButton.width / 2 - lineWidth / 2) * scale, (blindModeButton.y + blindModeButton.height) * scale, lineWidth * scale, (noMagicButton.y + noMagicButton.height / 2 + lineWidth / 2 - (blindModeButton.y + blindModeButton.height)) * scale, colorLine);
            //sudden death mode line

            if(modeSelected == SUDDEN_DEATH_MODE || checkLevelCompletedSuddenDeath(levelSelected+chapterSelected*100))
                colorLine = YELLOW;
            else
            if(checkLevelCompletedSuddenStrike(levelSelected + chapterSelected * 100))
                colorLine = Color.WHITE;
            else
                colorLine = Color.GRAY;
            /*horizontal sudden strike*/
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, (noMagicButton.x + noMagicButton.width)*scale, (noMagicButton.y + noMagicButton.height/2 - lineWidth/2)*scale, (noMagicButton.x - (blindModeButton.x + blindModeButton.width/2) + lineWidth/2)*scale, lineWidth*scale, colorLine);
            /*vertical  sudden*/
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, (suddenDeathButton.x + suddenDeathButton.width/2 - lineWidth/2)*scale, (suddenDeathButton.y + suddenDeathButton.height)*scale, lineWidth*scale, (noMagicButton.y + noMagicButton.height/2 + lineWidth/2 -(suddenDeathButton.y + suddenDeathButton.height))*scale, colorLine);

            // x2 line

            if(modeSelected == X2_MODE || checkLevelCompletedX2(levelSelected+chapterSelected*100))
                colorLine = YELLOW;
            else
            if(checkLevelCompletedSuddenDeath(levelSelected + chapterSelected * 100))
                colorLine = Color.WHITE;
            else
                colorLine = Color.GRAY;

            /*vertical  x2*/
            WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, (suddenDeathButton.x + suddenDeathButton.width/2 - lineWidth/2)*scale, (usualButton.y + usualButton.height)*scale, lineWidth*scale, (blindModeButton.y - (usualButton.y + usualButton.height))*scale, colorLine);


            // Selected mode gets a 2.1625-unit halo centred on its button (half-size 1.08125) and
            // its name centred on x = 8 at y 3.2.
            if(modeSelected==NORMAL_MODE) {
                batcher.draw(Assets.modeIconChosen, (usualButton.x + usualButton.width / 2 - 1.08125f) * scale, (usualButton.y + usualButton.height / 2 - 1.08125f) * scale, 2.1625f * scale, 2.1625f * scale);
                SpaceWars.glyphL.setText(font, normalModeStr);
                float shiftStr = SpaceWars.glyphL.width / 2 / scale;
                font.draw(batcher, normalModeStr, (8 - shiftStr) * scale, 3.2f * scale);
            }

            // transparency carries the previous mode's state into the next icon: 1 if the previous
            // mode is completed, 0.4 if not. Each icon is therefore drawn opaque when unlocked and
            // faded when locked, and each block below overwrites it for the following mode.
            float transparency;
            if(checkLevelCompleted(levelSelected+chapterSelected*100)) {
                drawWithColor(Assets.normalModeIcon, usualButton.x * scale, usualButton.y * scale, usualButton.width * scale, usualButton.height * scale,YELLOW);
                transparency = 1;

                // Small star centred under the button, overlapping its lower edge, marks a
                // completed mode.
                batcher.draw(Assets.starMissionMode, (usualButton.x + usualButton.width / 2 - 0.34375f) * scale, (usualButton.y - 0.21875f) * scale, 0.6875f * scale, 0.65f * scale);
            }
            else {
                batcher.draw(Assets.normalModeIcon, usualButton.x * scale, usualButton.y * scale, usualButton.width * scale, usualButton.height * scale);
                transparency = 0.4f;
            }

            if(modeSelected==BLIND_MODE) {
                batcher.draw(Assets.modeIconChosen, (blindModeButton.x + blindModeButton.width / 2 - 1.08125f) * scale, (blindModeButton.y + blindModeButton.height / 2 - 1.08125f) * scale, 2.1625f * scale, 2.1625f * scale);
                SpaceWars.glyphL.setText(font, blindModeStr);
                float shiftStr = SpaceWars.glyphL.width / 2 / scale;
                font.draw(batcher, blindModeStr, (8 - shiftStr) * scale, 3.2f * scale);
                // Descriptions are drawn smaller and wrapped in a 3.75-unit box starting at x
                // 6.125, whose centre is 6.125 + 1.875 = 8, the screen's midline; scale is
                // restored right after.
                font.getData().setScale(0.8f);
                font.draw(batcher, blindModeDescStr, 6.125f * scale, 2.5f * scale, 3.75f * scale, Align.center, true);
                font.getData().setScale(1);
            }

            if(checkLevelCompletedBlindMode(levelSelected+chapterSelected*100)){
                drawWithColor(Assets.blindModeIcon, blindModeButton.x * scale, blindModeButton.y * scale, blindModeButton.width * scale, blindModeButton.height * scale,YELLOW);
                transparency = 1;

                batcher.draw(Assets.starMissionMode, (blindModeButton.x + blindModeButton.width / 2 - 0.34375f) * scale, (blindModeButton.y - 0.21875f) * scale, 0.6875f * scale, 0.65f * scale);

            }
            else {
                // Uses the value set by the normal-mode block before it is overwritten, so the
                // blind icon fades only while normal mode is incomplete.
                drawWithTransparency(Assets.blindModeIcon, blindModeButton.x * scale, blindModeButton.y * scale, blindModeButton.width * scale, blindModeButton.height * scale,transparency);
                transparency = 0.4f;
            }

            if(modeSelected==SUDDEN_STRIKE_MODE) {
                batcher.draw(Assets.modeIconChosen, (noMagicButton.x + noMagicButton.width / 2 - 1.08125f) * scale, (noMagicButton.y + noMagicButton.height / 2 - 1.08125f) * scale, 2.1625f * scale, 2.1625f * scale);
                SpaceWars.glyphL.setText(font, suddenStrikeStr);
                float shiftStr = SpaceWars.glyphL.width / 2 / scale;
                font.draw(batcher, suddenStrikeStr, (8 - shiftStr) * scale, 3.2f * scale);
                font.getData().setScale(0.8f);
                font.draw(batcher, suddenStrikeDescStr, 6.125f * scale, 2.5f * scale, 3.75f * scale, Align.center, true);
                font.getData().setScale(1);
            }
            if(checkLevelCompletedSuddenStrike(levelSelected+chapterSelected*100)) {

                drawWithColor(Assets.suddenStrikeIcon, noMagicButton.x * scale, noMagicButton.y * scale, noMagicButton.width * scale, noMagicButton.height * scale,YELLOW);
                transparency = 1;

                batcher.draw(Assets.starMissionMode, (noMagicButton.x + noMagicButton.width / 2 - 0.34375f) * scale, (noMagicButton.y - 0.21875f) * scale, 0.6875f * scale, 0.65f * scale);

            }
            else {
                drawWithTransparency(Assets.suddenStrikeIcon, noMagicButton.x * scale, noMagicButton.y * scale, noMagicButton.width * scale, noMagicButton.height * scale,transparency);
                transparency = 0.4f;
            }

            if(modeSelected==SUDDEN_DEATH_MODE) {
                batcher.draw(Assets.modeIconChosen, (suddenDeathButton.x + suddenDeathButton.width / 2 - 1.08125f) * scale, (suddenDeathButton.y + suddenDeathButton.height / 2 - 1.08125f) * scale, 2.1625f * scale, 2.1625f * scale);
                SpaceWars.glyphL.setText(font, suddenDeathStr);
                float shiftStr = SpaceWars.glyphL.width / 2 / scale;
                font.draw(batcher, suddenDeathStr, (8 - shiftStr) * scale, 3.2f  * scale);
                font.getData().setScale(0.8f);
                font.draw(batcher, suddenDeathDescStr, 6.125f * scale, 2.5f * scale, 3.75f * scale, Align.center, true);
                font.getData().setScale(1);
            }
            if(checkLevelCompletedSuddenDeath(levelSelected+chapterSelected*100))  {
                drawWithColor(Assets.suddenDeathIcon, suddenDeathButton.x * scale, suddenDeathButton.y * scale, suddenDeathButton.width * scale, suddenDeathButton.height * scale,YELLOW);
                transparency = 1;

                batcher.draw(Assets.starMissionMode, (suddenDeathButton.x + suddenDeathButton.width / 2 - 0.34375f) * scale, (suddenDeathButton.y - 0.21875f) * scale, 0.6875f * scale, 0.65f * scale);

            }
            else {
                drawWithTransparency(Assets.suddenDeathIcon, suddenDeathButton.x * scale, suddenDeathButton.y * scale, suddenDeathButton.width * scale, suddenDeathButton.height * scale,transparency);
                transparency = 0.4f;
            }

            if(modeSelected==X2_MODE) {
                batcher.draw(Assets.modeIconChosen, (x2Button.x + x2Button.width / 2 - 1.08125f) * scale, (x2Button.y + x2Button.height / 2 - 1.08125f) * scale, 2.1625f * scale, 2.1625f * scale);
                SpaceWars.glyphL.setText(font, x2ModeStr);
                float shiftStr = SpaceWars.glyphL.width / 2 / scale;
                font.draw(batcher, x2ModeStr, (8 - shiftStr) * scale, 3.2f * scale);

                font.getData().setScale(0.8f);
                font.draw(batcher, x2ModeDescStr, 6.125f * scale, 2.5f * scale, 3.75f * scale, Align.center, true);
                font.getData().setScale(1);
            }
            // Last mode in the chain, so transparency is not updated after it.
            if(checkLevelCompletedX2(levelSelected+chapterSelected*100)) {
                drawWithColor(Assets.x2ModeIcon, x2Button.x * scale, x2Button.y * scale, x2Button.width * scale, x2Button.height * scale,YELLOW);


                batcher.draw(Assets.starMissionMode, (x2Button.x + x2Button.width / 2 - 0.34375f) * scale, (x2Button.y - 0.21875f) * scale, 0.6875f * scale, 0.65f * scale);


            }
            else
                drawWithTransparency(Assets.x2ModeIcon, x2Button.x * scale, x2Button.y * scale, x2Button.width * scale, x2Button.height * scale,transparency);
        }

        // Mission grid view. Tile i is locked unless it is the first one or mission i - 1 of this
        // chapter has its normal mode completed; touchDown applies the same rule.
        if(levelSelected==-1) {
            for (int i = 0; i < levels.size(); i++) {
                if (i != 0 && !checkLevelCompleted(i - 1 + chapterSelected * 100))
                {
                    Assets.missionWindowLocked.draw(batcher, levels.get(i).x * scale, levels.get(i).y * scale, levels.get(i).width * scale, levels.get(i).height * scale);

                    // String concatenation evaluates left to right, so chapterSelected + 1 is
                    // added as a number before text is appended; chapter index 0, i = 2 gives "1 -
                    // 3".
                    String missionNumberStr = chapterSelected+1+" - "+(i+1);
                    SpaceWars.glyphL.setText(font,missionNumberStr);
                    float xShift = SpaceWars.glyphL.width / scale / 2;

                    font.draw(batcher,missionNumberStr,(levels.get(i).x + levels.get(i).width * 0.5f-xShift)*scale,(levels.get(i).y + levels.get(i).height * 0.85f)*scale);
                    batcher.draw(Assets.lock,(levels.get(i).x + levels.get(i).width * 0.5f - 0.18125f)*scale,(levels.get(i).y + levels.get(i).height * 0.35f - 0.25625f)*scale,0.3625f * scale,0.5125f * scale);

                }
                else {
                    // A tile is tinted yellow only when all five modes of that mission are
                    // completed.
                    if (checkLevelCompleted(chapterSelected * 100 + i) && checkLevelCompletedBlindMode(chapterSelected * 100 + i) && checkLevelCompletedSuddenStrike(chapterSelected * 100 + i) && checkLevelCompletedSuddenDeath(chapterSelected * 100 + i) && checkLevelCompletedX2(chapterSelected * 100 + i)) {
                        WorldRenderer.drawWithColor(batcher, Assets.missionWindow, levels.get(i).x * scale, levels.get(i).y * scale, levels.get(i).width * scale, levels.get(i).height * scale, YELLOW);
                    } else {
                        Assets.missionWindow.draw(batcher, levels.get(i).x * scale, levels.get(i).y * scale, levels.get(i).width * scale, levels.get(i).height * scale);
                    }

                    String missionNumberStr = chapterSelected + 1 + " - " + (i + 1);
                    SpaceWars.glyphL.setText(font, missionNumberStr);
                    float xShift = SpaceWars.glyphL.width / scale / 2;

                    font.draw(batcher, missionNumberStr, (levels.get(i).x + levels.get(i).width * 0.5f - xShift) * scale, (levels.get(i).y + levels.get(i).height * 0.85f) * scale);

                    // Five mode stars per tile: normal, blind and sudden strike on an upper row
                    // centred on the tile (centres at -starSize - starXShift, 0, and +starSize +
                    // starXShift), then sudden death and x2 on a lower row one star height plus
                    // starYShift lower, split around the centre.
                    float starSize = 0.4375f;
                    float starXShift = 0.09375f;
                    float starYShift = 0.0375f;

                    if (checkLevelCompleted(chapterSelected * 100 + i))
                        batcher.draw(Assets.starGUI, (levels.get(i).x + levels.get(i).width * 0.5f - 1.5f * starSize - starXShift) * scale, (levels.get(i).y + levels.get(i).height * 0.35f) * scale, starSize * scale, starSize * scale);
                    else
                        batcher.draw(Assets.starGray, (levels.get(i).x + levels.get(i).width * 0.5f - 1.5f * starSize - starXShift) * scale, (levels.get(i).y + levels.get(i).height * 0.35f) * scale, starSize * scale, starSize * scale);

                    if (checkLevelCompletedBlindMode(chapterSelected * 100 + i))
                        batcher.draw(Assets.starGUI, (levels.get(i).x + levels.get(i).width * 0.5f - 0.5f * starSize) * scale, (levels.get(i).y + levels.get(i).height * 0.35f) * scale, starSize * scale, starSize * scale);
                    else
                        batcher.draw(Assets.starGray, (levels.get(i).x + levels.get(i).width * 0.5f - 0.5f * starSize) * scale, (levels.get(i).y + levels.get(i).height * 0.35f) * scale, starSize * scale, starSize * scale);


                    if (checkLevelCompletedSuddenStrike(chapterSelected * 100 + i))
                        batcher.draw(Assets.starGUI, (levels.get(i).x + levels.get(i).width * 0.5f + 0.5f * starSize + starXShift) * scale, (levels.get(i).y + levels.get(i).height * 0.35f) * scale, starSize * scale, starSize * scale);
                    else
                        batcher.draw(Assets.starGray, (levels.get(i).x + levels.get(i).width * 0.5f + 0.5f * starSize + starXShift) * scale, (levels.get(i).y + levels.get(i).height * 0.35f) * scale, starSize * scale, starSize * scale);

                    if (checkLevelCompletedSuddenDeath(chapterSelected * 100 + i))
                        batcher.draw(Assets.starGUI, (levels.get(i).x + levels.get(i).width * 0.5f - starSize - starXShift / 2) * scale, (levels.get(i).y + levels.get(i).height * 0.35f - starSize - starYShift) * scale, starSize * scale, starSize * scale);
                    else
                        batcher.draw(Assets.starGray, (levels.get(i).x + levels.get(i).width * 0.5f - starSize - starXShift / 2) * scale, (levels.get(i).y + levels.get(i).height * 0.35f - starSize - starYShift) * scale, starSize * scale, starSize * scale);


                    if (checkLevelCompletedX2(chapterSelected * 100 + i))
                        batcher.draw(Assets.starGUI, (levels.get(i).x + levels.get(i).width * 0.5f + starXShift / 2) * scale, (levels.get(i).y + levels.get(i).height * 0.35f - starSize - starYShift) * scale, starSize * scale, starSize * scale);
                    else
                        batcher.draw(Assets.starGray, (levels.get(i).x + levels.get(i).width * 0.5f + starXShift / 2) * scale, (levels.get(i).y + levels.get(i).height * 0.35f - starSize - starYShift) * scale, starSize * scale, starSize * scale);
                }
            }
        }

        // The hint is drawn last so it covers tiles and buttons; the arrow rotates by hint.angle
        // around its own centre (origin at half its width and height).
        if(HINT_MODE && hint!=null)
        {
            Assets.hintWindow.draw(batcher, hint.rect.x * scale, hint.rect.y * scale, hint.rect.width * scale, hint.rect.height * scale);
            if (hint.showArrow)
                batcher.draw(Assets.hintArrow, hint.rectArrow.x * scale, hint.rectArrow.y * scale, hint.rectArrow.width / 2 * scale, hint.rectArrow.height / 2 * scale, hint.rectArrow.width * scale, hint.rectArrow.height * scale, 1, 1, hint.angle);
            // Text is wrapped inside the hint rectangle minus Hint.xPadding on both sides and
            // starts Hint.yPadding below its top edge.
            font.draw(batcher, hint.string, (hint.rect.x + Hint.xPadding) * scale, (hint.rect.y + hint.rect.height - Hint.yPadding) * scale, (hint.rect.width - 2 * Hint.xPadding) * scale, Align.left, true);

        }


        batcher.end();
    }

    /**
     * Scales the batch's current alpha by alphaValue for one draw and then restores the old alpha.
     * Other channels are left unchanged, so any existing tint is kept.
     */
    public void drawWithTransparency(TextureRegion textureRegion , float xCoord, float yCoord, float width, float height, float alphaValue)
    {
        Color color = batcher.getColor();
        float oldAlpha = color.a;
        color.a*=alphaValue;
        batcher.setColor(color);
        batcher.draw(textureRegion,xCoord,yCoord,width,height);
        color.a = oldAlpha;
        batcher.setColor(color);
    }

    /**
     * Tints one draw with colorToDraw and restores the previous batch colour. The copy is taken
     * before setColor because the batch's colour object is overwritten in place.
     */
    public void drawWithColor(TextureRegion textureRegion , float xCoord, float yCoord, float width, float height, Color colorToDraw)
    {
        Color color = batcher.getColor().cpy();
        batcher.setColor(colorToDraw);
        batcher.draw(textureRegion,xCoord,yCoord,width,height);
        batcher.setColor(color);
    }

    @Override
    public void resize(int width, int height) {
        // Updates the viewport with camera centring on, then shifts the camera back by half of any
        // extra world size so that it stays on the 16 x 9 design area. Example: a world 18 units
        // wide centres the camera at 9 * scale; subtracting (18 - 16) / 2 * scale leaves it at 8 *
        // scale, the design centre.
        this.viewport.update(width, height, true);
        guiCam.position.sub((viewport.getWorldWidth() - 16*scale) / 2, (viewport.getWorldHeight() - 9*scale) / 2, 0);
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
    }

    @Override
    public void show() {
        // Scale and font are re-read because the game may have changed them since the last show.
        scale = SpaceWars.scale;

        font = ((SpaceWars)game).font;
        fadingMap.clear();
        guiCam = new OrthographicCamera();
        // World size is between 16 x 9 and 18 x 12 design units, all multiplied by scale; resize
        // must run after guiCam and the viewport exist.
        this.viewport = new ExtendViewport(16 * scale,9 * scale,18 * scale,12 * scale, guiCam);
        this.resize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        // Each showing starts on the mission grid, not on the last mode tree.
        levelSelected = -1;
        Gdx.input.setInputProcessor(inputProcessor);
        // Catching the back key lets keyUp use it for in-screen navigation instead of the system's
        // default back handling.
        Gdx.input.setCatchBackKey(true);

        // Order matters: setButtons measures proVersionStr, so strings come first. setLevels is
        // repeated because chapterSelected may have changed since the constructor ran.
        setStrings();
        setButtons();
        setLevels();

        SpaceWars.SetBannerVisibility(true);
        SpaceWars.ShowInterstitial();

        HINT_MODE=false;

        // The upgrade hint appears at most once: the flag is cleared and saved as soon as it is
        // shown, and only when at least 2 stars are collected.
        if (SpaceWars.settings.showMissionScreenUpgradeHint && SpaceWars.settings.starsCollected>=2) {
            HINT_MODE=true;
            createHint(HINT_ABOUT_UPGRADE);
            SpaceWars.settings.showMissionScreenUpgradeHint=false;
            SpaceWars.saveSettings();
        }
    }

    /**
     * Fills every UI string for the current language; only English and Russian are handled, and
     * other LANGUAGE values leave the fields as they were. Must run before setButtons and before
     * render draws any of them.
     */
    public void setStrings()
    {
        if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH) {


            chooseMissionStr  = "Mission select";
            chooseModeStr     = "Mode select";
            upgradeMenuStr    = "Upgrade";

            suddenStrikeStr = "Sudden strike";
            blindModeStr = "Blind mode";
            suddenDeathStr = "Sudden death";
            normalModeStr = "Normal mode";
            x2ModeStr = "X2";

            normalModeDescStr = "";
            suddenStrikeDescStr = "Bases periodically being attacked (kills 50% of planes in bases)";
            blindModeDescStr = "Can`t see amount of enemy ships";
            suddenDeathDescStr = "Defeat with loss of at least one base";
            x2ModeDescStr = "Enemy twice stronger";

            missionStr = "MISSION";
            proVersionStr = "Upgrade to PRO";
            playStr = "Play";

        }
        else
            if(SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN)
            {
                suddenStrikeStr = "Внезапная атака";
                blindModeStr = "Вслепую";
                suddenDeathStr = "Внезапная смерть";
                normalModeStr = "Обычный режим";
                x2ModeStr = "\u04252";

            normalModeDescStr = "";
            suddenStrikeDescStr = "Базы периодически атакуются (уничтожает 50% самолетов в базе)";
            blindModeDescStr = "Не видно количество самолетов противников";
            suddenDeathDescStr = "Поражение при потере хотя бы одной базы";
            x2ModeDescStr = "Противник вдвое сильнее";

            missionStr = "МИССИЯ";
            upgradeMenuStr = "Улучшения";
            chooseMissionStr = "Выбор миссии";
            chooseModeStr = "Выбор режима";
            proVersionStr = "Улучшить до PRO";
            playStr = "Играть";
        }
    }
    @Override
    public void hide() {}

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
     * Routes input to this screen's fields. Only keyUp and touchDown change state; the remaining
     * callbacks return false so the events are not consumed.
     */
    public class MyInputProcessor implements InputProcessor {

        @Override
        public boolean keyDown(int keycode) {
            return false;
        }

        @Override
        public boolean keyUp(int keycode) {
            // Back steps out one level: from the mode tree to the grid (also closing any hint), or
            // from the grid to the chapter screen.
            if(keycode == Input.Keys.BACK)
            {
                if (levelSelected != -1) {
                    levelSelected = -1;
                    HINT_MODE=false;
                }
                else {
                    game.setScreen(((SpaceWars) game).chapterScreen);
                }
            }
            return false;
        }

        @Override
        public boolean keyTyped(char character) {
            return false;
        }

        @Override
        public boolean touchDown(int x, int y, int pointer, int button) {
            // Converts screen pixels to world coordinates using the viewport's screen area, then
            // divides by scale to get design units, the same units as every rectangle here.
            guiCam.unproject(touchPointTemp.set(x, y, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
            touchPointTemp.x/=scale;
            touchPointTemp.y/=scale;

            // Buttons are tested in a fixed order: upgrade, back, Pro, then either the tiles or
            // the mode buttons. The first three return as soon as they handle a touch.
            if(OverlapTester.pointInRectangle(upgradeMenu, touchPointTemp.x, touchPointTemp.y))
            {
                SpaceWars.playClickSound();

                game.setScreen(SpaceWars.upgradeScreen);
                SpaceWars.myRequestHandler.trackEvent("UX", "touch", "Upgrade screen");
                return true;
            }

            if(OverlapTester.pointInRectangle(backButton,touchPointTemp.x,touchPointTemp.y)) {
                if (levelSelected != -1) {
                    levelSelected = -1;
                    HINT_MODE = false;
                    SpaceWars.playClickSound();
                }
                else
                {
                    game.setScreen(((SpaceWars)game).chapterScreen);
                    SpaceWars.playClickSound();
                }
                return true;
            }

            // The Pro rectangle is tested even while hidden; when its condition fails the touch
            // falls through to the tests below.
            if(OverlapTester.pointInRectangle(proVersionButton,touchPointTemp.x,touchPointTemp.y))
            {
                if(!SpaceWars.settings.isp && checkLevelCompleted(104)) {
                    game.setScreen(((SpaceWars) game).inAppScreen);
                    SpaceWars.playClickSound();
                    return true;
                }
            }

            // On the grid, tapping an unlocked tile opens its mode tree: mode flags are cleared
            // and then chooseFirstUnCompletedMode preselects the earliest unfinished mode. The
            // loop does not return on a hit, so touchDown returns false here.
            if(levelSelected==-1)
            for(int i=0; i<levels.size();i++) {
                if (OverlapTester.pointInRectangle(levels.get(i), new Vector2(touchPointTemp.x, touchPointTemp.y))) {
                    if (i == 0 || checkLevelCompleted(i - 1 + chapterSelected * 100)) {
                        levelSelected = i;
                        modeSelected = NORMAL_MODE;
                        SpaceWars.settings.x2IsOn = false;
                        SpaceWars.settings.suddenStrikeIsOn=false;
                        SpaceWars.settings.suddenDeathIsOn = false;
                        SpaceWars.settings.blindModeIsOn  = false;
                        chooseFirstUnCompletedMode();
                        SpaceWars.playClickSound();
                        // The mode hint is shown once, on the first mission opened after the flag
                        // is set, then cleared and saved.
                        if (SpaceWars.settings.showMissionScreenModeHint) {
                            HINT_MODE = true;
                            createHint(HINT_ABOUT_MODE);
                            SpaceWars.settings.showMissionScreenModeHint = false;
                            SpaceWars.saveSettings();
                        }
                    }
                }
            }
            else {

                // Each mode button works the same way: the first tap selects the mode and sets its
                // settings flag, and a second tap on the same button within 0.4 seconds of running
                // time starts the game with that mode. The stored tap times begin at 0, so a first
                // tap made within 0.4 seconds of construction also counts as a second tap.
                if (OverlapTester.pointInRectangle(usualButton, new Vector2(touchPointTemp.x, touchPointTemp.y))) {

                    modeSelected = NORMAL_MODE;
                    SpaceWars.settings.x2IsOn = false;
                    SpaceWars.settings.suddenStrikeIsOn=false;
                    SpaceWars.settings.suddenDeathIsOn = false;
                    SpaceWars.settings.blindModeIsOn  = false;
                    if(delta-deltaUsualModeTouched<=0.4f) {
                        // The game screen receives the mission as the combined id, for example
                        // chapter index 1, mission index 4 gives 104.
                        SpaceWars.settings.levelSelected = levelSelected + chapterSelected * 100;
                        game.setScreen(SpaceWars.gameScreen);
                    }
                    deltaUsualModeTouched = delta;
                    SpaceWars.playClickSound();
                    return true;
                }

                if (OverlapTester.pointInRectangle(blindModeButton, new Vector2(touchPointTemp.x, touchPointTemp.y))) {

                    // Locked modes ignore the tap but still play the click and consume the touch,
                    // so nothing underneath reacts.
                    if (checkLevelCompleted(levelSelected + chapterSelected * 100)) {
                        modeSelected = BLIND_MODE;
                        SpaceWars.settings.x2IsOn = false;
                        SpaceWars.settings.suddenStrikeIsOn=false;
                        SpaceWars.settings.suddenDeathIsOn = false;
                        SpaceWars.settings.blindModeIsOn  = true;
                        if(delta-deltaBlindModeTouched<=0.4f) {
                            SpaceWars.settings.levelSelected = levelSelected + chapterSelected * 100;
                            game.setScreen(SpaceWars.gameScreen);
                        }
                        deltaBlindModeTouched = delta;
                    }
                    SpaceWars.playClickSound();
                    return true;
                }

                if (OverlapTester.pointInRectangle(noMagicButton, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
                    if (checkLevelCompletedBlindMode(levelSelected + chapterSelected * 100)) {
                        modeSelected = SUDDEN_STRIKE_MODE;
                        SpaceWars.settings.x2IsOn = false;
                        SpaceWars.settings.suddenStrikeIsOn=true;
                        SpaceWars.settings.suddenDeathIsOn = false;
                        SpaceWars.settings.blindModeIsOn  = false;
                        if(delta - deltaNoMagicModeTouched <= 0.4f) {
                            SpaceWars.settings.levelSelected = levelSelected + chapterSelected * 100;
                            game.setScreen(SpaceWars.gameScreen);
                        }
                        deltaNoMagicModeTouched = delta;
                    }
                    SpaceWars.playClickSound();
                    return true;
                }

                if (OverlapTester.pointInRectangle(suddenDeathButton, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
                    if (checkLevelCompletedSuddenStrike(levelSelected + chapterSelected * 100)) {
                        modeSelected = SUDDEN_DEATH_MODE;
                        SpaceWars.settings.x2IsOn = false;
                        SpaceWars.settings.suddenStrikeIsOn=false;
                        SpaceWars.settings.suddenDeathIsOn = true;
                        SpaceWars.settings.blindModeIsOn  = false;
                        if(delta-deltaSuddenDeathModeTouched <= 0.4f) {
                            SpaceWars.settings.levelSelected = levelSelected + chapterSelected * 100;
                            game.setScreen(SpaceWars.gameScreen);
                        }
                        deltaSuddenDeathModeTouched = delta;
                    }
                    SpaceWars.playClickSound();
                    return true;
                }

                if (OverlapTester.pointInRectangle(x2Button, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
                    if (checkLevelCompletedSuddenDeath(levelSelected + chapterSelected * 100)) {
                        modeSelected = X2_MODE;
                        SpaceWars.settings.x2IsOn = true;
                        SpaceWars.settings.suddenStrikeIsOn=false;
                        SpaceWars.settings.suddenDeathIsOn = false;
                        SpaceWars.settings.blindModeIsOn  = false;
                        if(delta-deltaX2ModeTouched <= 0.4f) {
                            SpaceWars.settings.levelSelected = levelSelected + chapterSelected * 100;
                            game.setScreen(SpaceWars.gameScreen);
                        }
                        deltaX2ModeTouched = delta;
                    }
                    SpaceWars.playClickSound();
                    return true;
                }


                // Play starts the game at once with whatever mode and flags are currently set,
                // with no double tap needed.
                if (OverlapTester.pointInRectangle(acceptButton, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
                    SpaceWars.settings.levelSelected = levelSelected + chapterSelected * 100;
                    game.setScreen(SpaceWars.gameScreen);
                    SpaceWars.playClickSound();
                    return true;
                }

            }
            return false;
        }

        @Override
        public boolean touchUp(int x, int y, int pointer, int button) {
            // Converts the point like touchDown but uses it for nothing and returns false.
            guiCam.unproject(touchPointTemp.set(x, y, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
            touchPointTemp.x/=scale;
            touchPointTemp.y/=scale;

            return  false;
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
     * Builds the hint shown while HINT_MODE is true. Width is fixed at 5.375 units and height is
     * taken from the wrapped text height plus vertical padding, so the window grows with the text.
     * If LANGUAGE is neither English nor Russian the hint string stays null.
     */
    public void createHint(int hintAbout)
    {
        switch (hintAbout)
        {
            case HINT_ABOUT_MODE:
                String hintStr = null;
                if(SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_ENGLISH)
                    hintStr = "You get 1 star for each completed mode of mission";
                else
                if(SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN)
                    hintStr = "Вы получаете 1 звезду за каждый пройденный режим миссии";
                hint=new Hint(0,0);
                hint.string = hintStr;
                hint.showArrow=false;
                hint.rect.width = 5.375f;
                SpaceWars.glyphL.setText(font,hint.string,font.getColor(),(hint.rect.width-2*Hint.xPadding)*scale, Align.center, true);
                hint.rect.height = SpaceWars.glyphL.height/scale + 2*Hint.yPadding;
                hint.angle = 0;
                // Mode hint has no arrow and hangs from y 7.625: its bottom is placed height units
                // below that line, so its top edge stays fixed whatever the text length.
                hint.rect.x = 9.875f;
                hint.rect.y = 7.625f - hint.rect.height;
                break;
            case HINT_ABOUT_UPGRADE:
                    String hintStr2 = null;
                    if(SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_ENGLISH)
                        hintStr2 = "You have enough stars for upgrade";
                    else
                    if(SpaceWars.settings.LANGUAGE==Settings.LANGUAGE_RUSSIAN)
                        hintStr2 = "У вас достаточно звезд для улучшения";

                    // The point (14.4, 8.4) lies inside upgradeMenu, which spans x 13.4 to 16 and
                    // y 8.19 to 9.04.
                    hint=new Hint(14.4f, 8.4f)
            ;
            hint.string = hintStr2;
            hint.rect.width = 5.375f;
            SpaceWars.glyphL.setText(font, hint.string, font.getColor(), (hint.rect.width - 2 * Hint.xPadding) * scale, Align.center, true);
            hint.rect.height = SpaceWars.glyphL.height / scale + 2 * Hint.yPadding;
            hint.angle =0;
            // Window and arrow positions come from Hint; the window is then moved 1.375 units
            // left, while the arrow keeps the position Hint gave it.
            hint.setHintWindowAndArrowPos();
            hint.rect.x -= 1.375f;
            break;
        }
    }
}
