/*
 * Shows the level pack choice and routes touches from it to the upgrade, PRO purchase, main menu
 * or mission screens. show() must run before render, because it reads the current scale and font,
 * builds the camera, the viewport and every touch rectangle, and decides whether the intro window
 * opens. Layout is kept in units and multiplied by scale only when drawn, so render and touchDown
 * share the same rectangles. The input processor turns each touch into units and tests the targets
 * in a fixed order, and the first one hit takes the touch.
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
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Level pack selection screen, laid out in a 16 x 9 unit space like its siblings. Packs from
 * FIRST_PRO_PACK on are played only with the PRO version.
 */
public class ChapterScreen implements Screen {

    /**
     * Pack indexes count from 0, so the fifth pack and every one after it are locked while
     * settings.isp is false.
     */
    public static final int FIRST_PRO_PACK = 4;

    public Viewport viewport;
    /**
     * One rectangle per entry of Settings.levelCount, in units; the list index is the pack number
     * passed to openPack. setButtons rebuilds the list on each show.
     */
    public ArrayList<Rectangle> packs = new ArrayList<Rectangle>();
    Rectangle upgradeMenu;
    Rectangle proVersionButton;
    Rectangle backButton;
    Hint hint;
    /**
     * True while the intro window is shown; a touch closes it.
     */
    public boolean HINT_MODE;

    String chooseLevelPackStr = null;
    String levelPackStr = null;
    String upgradeMenuStr = null;
    String proVersionStr = null;
    String introStr = null;

    /**
     * Running text effects by key. The map is cleared on show, so the pulse starts again each time
     * the screen opens.
     */
    HashMap<String, Transition> fadingMap = new HashMap<String, Transition>();

    /*LibGDX*/
    SpriteBatch batcher;
    Game game;
    Vector3 touchPointTemp;
    MyInputProcessor inputProcessor;
    OrthographicCamera guiCam;
    BitmapFont font;

    /**
     * Space in units between the PRO label and the edge of its button, on every side.
     */
    float padding = 0.175f;
    /**
     * Pixels per unit, copied from SpaceWars.scale; every unit coordinate is multiplied by it when
     * drawn.
     */
    private float scale;

    /**
     * Only the shared batch and font are taken here; the camera, layout and strings wait for
     * show().
     */
    public ChapterScreen(Game game) {
        this.game = game;
        this.scale = SpaceWars.scale;
        touchPointTemp = new Vector3();
        batcher = ((SpaceWars)game).batch;
        font = ((SpaceWars)game).font;
        inputProcessor = new MyInputProcessor();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batcher.begin();

        batcher.draw(Assets.missionScreenBg, 0, 0, 16 * scale, 9 * scale);

        float menuStripeHeight = 0.7125f * scale;
        float whiteMenyStripWidth = 0.025f * scale;
        // The stripes start at x = -1 and are 18 units wide, so they reach both edges of the
        // widest view the viewport allows, which is one extra unit on each side of the 16.
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 0, 18 * scale, menuStripeHeight, Color.BLACK);
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, menuStripeHeight, 18 * scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 9 * scale - menuStripeHeight - whiteMenyStripWidth, 18 * scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
        WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1 * scale, 9 * scale - menuStripeHeight, 18 * scale, menuStripeHeight, Color.BLACK);

        // The arrow is 0.39375 wide, so subtracting half of that (0.196875) centres it in the back
        // button; it sits one sixth of the button height above the button's bottom.
        batcher.draw(Assets.arrowLeft, (backButton.x + backButton.width / 2.0f - 0.196875f) * scale, (backButton.y + backButton.height / 6) * scale, 0.39375f * scale, 0.58125f * scale);
        font.draw(batcher, chooseLevelPackStr, 1.9f * scale, 8.78f * scale);

        // The PRO button is drawn only while settings.isp is false, and touchDown tests it under
        // the same condition.
        if (!SpaceWars.settings.isp) {
            Assets.graySettingButton.draw(batcher, proVersionButton.x * scale, proVersionButton.y * scale, proVersionButton.width * scale, proVersionButton.height * scale);
            font.draw(batcher, proVersionStr, (proVersionButton.x + padding) * scale, (proVersionButton.y + proVersionButton.height - padding) * scale);
        }

        // The upgrade label pulses while an upgrade is affordable, as on the mission screen.
        String textEffectKey = "TEXT_EFFECT";
        Assets.upgradeMenuButton.draw(batcher, upgradeMenu.x * scale, upgradeMenu.y * scale, upgradeMenu.width * scale, upgradeMenu.height * scale);
        if (UpgradeScreen.isEnoughStarsForUpgrade()) {
            // On the first frame an upgrade is affordable, the looping transition is only created;
            // the scale and yellow colour apply from the next frame on, at 1 plus the transition's
            // value.
            if (!fadingMap.containsKey(textEffectKey)) {
                fadingMap.put(textEffectKey, new Transition(-0.03f, 0.03f, 0.7f));
                fadingMap.get(textEffectKey).setLooping(Transition.LOOPING_FROM_END);
            } else {
                fadingMap.get(textEffectKey).addDelta(delta);
                font.getData().setScale(1 + fadingMap.get(textEffectKey).getValue());
                font.setColor(MissionScreen.YELLOW);
            }
        }
        font.draw(batcher, upgradeMenuStr, (upgradeMenu.x + upgradeMenu.width * 0.1f) * scale, (upgradeMenu.y + upgradeMenu.height * 0.7f) * scale);
        // Once the effect exists, scale 1 and white are restored after the label on every frame,
        // so later text is unaffected even after the pulse stops applying.
        if (fadingMap.containsKey(textEffectKey)) {
            font.getData().setScale(1);
            font.setColor(Color.WHITE);
        }

        batcher.draw(Assets.starGUI, 10.5f * scale, 8.42f * scale, 0.45625f * scale, 0.43125f * scale);
        font.draw(batcher, "" + SpaceWars.settings.starsCollected, 11.15f * scale, 8.77f * scale);

        for (int c = 0; c < packs.size(); c++) {
            Rectangle pack = packs.get(c);
            // A pack is drawn locked under the same rule that openPack uses to send the player to
            // the purchase screen.
            boolean locked = isProPack(c) && !SpaceWars.settings.isp;
            (locked ? Assets.missionWindowLocked : Assets.missionWindow).draw(batcher, pack.x * scale, pack.y * scale, pack.width * scale, pack.height * scale);
            // The label is centred across the pack's width, three quarters of the way up; the pack
            // number shown counts from 1.
            font.draw(batcher, levelPackStr + " " + (c + 1), pack.x * scale, (pack.y + pack.height * 0.75f) * scale, pack.width * scale, Align.center, false);
            if (locked) {
                batcher.draw(Assets.lock, (pack.x + pack.width / 2 - 0.3f) * scale, (pack.y + 0.35f) * scale, 0.6f * scale, 0.75f * scale);
                font.draw(batcher, "PRO", pack.x * scale, (pack.y + 1.5f) * scale, pack.width * scale, Align.center, false);
            }
        }

        // Drawn last, so the intro window covers the packs under it.
        if (HINT_MODE && hint != null) {
            Assets.hintWindow.draw(batcher, hint.rect.x * scale, hint.rect.y * scale, hint.rect.width * scale, hint.rect.height * scale);
            font.draw(batcher, hint.string, (hint.rect.x + Hint.xPadding) * scale, (hint.rect.y + hint.rect.height - Hint.yPadding) * scale, (hint.rect.width - 2 * Hint.xPadding) * scale, Align.left, true);
        }

        batcher.end();
    }

    /**
     * chapter counts from 0, so packs 0 to 3 are free.
     */
    public static boolean isProPack(int chapter) {
        return chapter >= FIRST_PRO_PACK;
    }

    @Override
    public void resize(int width, int height) {
        // With the camera centred, the world's centre sits at the screen centre. Subtracting half
        // the extra width and height moves the camera to (8, 4.5) units, so (0, 0) is the
        // bottom-left corner of the 16 x 9 area and the extra space is split evenly on both sides.
        // For example, an 18-unit-wide world moves the camera back one unit, so x runs from -1 to
        // 17.
        viewport.update(width, height, true);
        guiCam.position.sub((viewport.getWorldWidth() - 16 * scale) / 2.0f, (viewport.getWorldHeight() - 9 * scale) / 2.0f, 0);
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
    }

    @Override
    public void show() {
        // Re-read on every show so that the layout follows the current scale and font.
        scale = SpaceWars.scale;
        font = ((SpaceWars)game).font;
        fadingMap.clear();
        guiCam = new OrthographicCamera();
        // The viewport keeps at least 16 x 9 units visible and widens up to 18 x 12 units to fill
        // other aspect ratios.
        viewport = new ExtendViewport(16 * scale, 9 * scale, 18 * scale, 12 * scale, guiCam);
        // resize runs here because render and touchDown both need the camera offset it applies
        // before the first frame.
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.input.setInputProcessor(inputProcessor);
        Gdx.input.setCatchBackKey(true);

        // setStrings must run before setButtons, because the PRO button is sized from the measured
        // proVersionStr.
        setStrings();
        setButtons();

        SpaceWars.SetBannerVisibility(true);
        SpaceWars.ShowInterstitial();

        // The intro flag is reset on every show and set again only while settings.showIntro is
        // true.
        HINT_MODE = false;
        if (SpaceWars.settings.showIntro) {
            HINT_MODE = true;
            createIntro();
        }
    }

    public void setStrings() {
        if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH) {
            chooseLevelPackStr = "Choose level pack";
            levelPackStr = "Level pack";
            upgradeMenuStr = "Upgrade";
            proVersionStr = "PRO version";
            introStr = "Send your planes from your bases to capture every enemy base: drag from your base to the base you want to take.";
        } else if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN) {
            chooseLevelPackStr = "Выберите набор уровней";
            levelPackStr = "Набор уровней";
            upgradeMenuStr = "Улучшения";
            proVersionStr = "PRO версия";
            introStr = "Отправляйте самолёты со своих баз, чтобы захватить все базы противника: проведите пальцем от своей базы к той, которую хотите взять.";
        }
    }

    /**
     * Four packs a row, in two rows; the header buttons sit where the mission screen has them.
     */
    public void setButtons() {
        upgradeMenu = new Rectangle(13.4f, 8.19f, 2.6f, 0.85f);
        backButton = new Rectangle(0, 8.2125f, 1.575f, 0.871875f);
        SpaceWars.glyphL.setText(font, proVersionStr);
        // The PRO button is centred on x = 8 from the measured text, converted from pixels to
        // units by dividing by scale. For example, a 2.4-unit label gives x = 8 - 1.2 - 0.175 =
        // 6.625 and a width of 2.75.
        proVersionButton = new Rectangle(8 - SpaceWars.glyphL.width / 2 / scale - padding, 8.32f, SpaceWars.glyphL.width / scale + padding * 2, SpaceWars.glyphL.height / scale + padding * 2);
        packs.clear();
        // Four packs per row, with column c % 4 and row c / 4. For example, c = 5 lands at x = 0.9
        // + 3.6 = 4.5 and y = 4.5 - 3.1 = 1.4. Each further row moves 3.1 units lower.
        for (int c = 0; c < Settings.levelCount.length; c++)
            packs.add(new Rectangle(0.9f + c % 4 * 3.6f, 4.5f - c / 4 * 3.1f, 3.2f, 2.6f));
    }

    /**
     * The intro window in the middle of the screen, sized to its wrapped text.
     */
    public void createIntro() {
        hint = new Hint(0, 0);
        hint.string = introStr;
        hint.showArrow = false;
        hint.rect.width = 8f;
        // The text is measured wrapped to the window width minus its side padding, in pixels. The
        // height in units then comes from dividing by scale and adding the top and bottom padding.
        SpaceWars.glyphL.setText(font, hint.string, font.getColor(), (hint.rect.width - 2 * Hint.xPadding) * scale, Align.center, true);
        hint.rect.height = SpaceWars.glyphL.height / scale + 2 * Hint.yPadding;
        // Centres the 8-unit-wide window on the screen centre (8, 4.5) of the 16 x 9 area.
        hint.rect.x = 8 - hint.rect.width / 2;
        hint.rect.y = 4.5f - hint.rect.height / 2;
    }

    public void openPack(int chapter) {
        SpaceWars.playClickSound();
        // A locked pack opens the purchase screen with a notice instead of its missions.
        if (isProPack(chapter) && !SpaceWars.settings.isp) {
            game.setScreen(((SpaceWars)game).inAppScreen);
            SpaceWars.showToast(((SpaceWars)game).inAppScreen.levPackAvailOnlyWithPro);
            return;
        }
        ((SpaceWars)game).missionScreen.chapterSelected = chapter;
        game.setScreen(((SpaceWars)game).missionScreen);
    }

    @Override
    public void hide() {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void dispose() {}

    public class MyInputProcessor implements InputProcessor {

        @Override
        public boolean keyDown(int keycode) {
            return false;
        }

        @Override
        public boolean keyUp(int keycode) {
            // The back key leaves for the main menu; returning false lets the event go on to other
            // processors.
            if (keycode == Input.Keys.BACK) {
                game.setScreen(((SpaceWars)game).mainMenuScreen);
            }
            return false;
        }

        @Override
        public boolean keyTyped(char character) {
            return false;
        }

        @Override
        public boolean touchDown(int x, int y, int pointer, int button) {
            // Unprojects through the viewport's screen area, then divides by scale, so the touch
            // is in the same units as the rectangles.
            guiCam.unproject(touchPointTemp.set(x, y, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
            touchPointTemp.x /= scale;
            touchPointTemp.y /= scale;

            // The intro is closed by any touch, once and for all.
            if (HINT_MODE) {
                // The closed intro is saved as not to show again, and the touch is consumed
                // without reaching any button under the window.
                HINT_MODE = false;
                SpaceWars.settings.showIntro = false;
                SpaceWars.saveSettings();
                SpaceWars.playClickSound();
                return true;
            }
            // Targets are tested in a fixed order, and the first hit returns. The PRO button is
            // tested only while it is drawn.
            if (OverlapTester.pointInRectangle(upgradeMenu, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.playClickSound();
                game.setScreen(SpaceWars.upgradeScreen);
                SpaceWars.myRequestHandler.trackEvent("UX", "touch", "Upgrade screen");
                return true;
            }
            if (OverlapTester.pointInRectangle(backButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.playClickSound();
                game.setScreen(((SpaceWars)game).mainMenuScreen);
                return true;
            }
            if (!SpaceWars.settings.isp && OverlapTester.pointInRectangle(proVersionButton, touchPointTemp.x, touchPointTemp.y)) {
                SpaceWars.playClickSound();
                game.setScreen(((SpaceWars)game).inAppScreen);
                return true;
            }
            // The first pack whose rectangle holds the point is opened; a touch on no target
            // returns false.
            for (int c = 0; c < packs.size(); c++) {
                if (OverlapTester.pointInRectangle(packs.get(c), touchPointTemp.x, touchPointTemp.y)) {
                    openPack(c);
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean touchUp(int x, int y, int pointer, int button) {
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
