/*
 * Runs the upgrade shop screen. The player spends collected stars to raise eight stat levels, each
 * from 0 up to a maximum kept in Settings, and can refund those levels one at a time or all at
 * once. Each frame, render draws a fixed frame and then exactly one of three views: the one-time
 * share dialog, the thanks message, or the upgrade menu. The menu code also polls the touch
 * position to highlight buttons and to repeat a held upgrade or downgrade. Single taps arrive
 * through the inner input processor, which selects icons, starts purchases, resets, shows hints
 * and leaves the screen. Every purchase and refund goes through upgradeButtonTouched or
 * downgradeButtonTouched, which change the shared SpaceWars.settings and save it at once. show
 * must run before render or input, because it builds the camera, viewport and scene2d stage that
 * both use.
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
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Random;

/**
 * Holds screen state that lasts between frames: the chosen icon, the hold-to-repeat timing, the
 * dialog flags and the layout rectangles. Layout is kept in design units of a 16 by 9 grid, and
 * values are multiplied by scale only when drawing.
 */
public class UpgradeScreen implements Screen {

	/**
	 * Image variant used for the pulsing highlight over the special ability panel. It draws its
	 * nine-patch tinted by its own color and by the parent alpha, then puts the batch color back.
	 * This keeps the alpha animation on it from carrying over into whatever the stage draws next.
	 */
	public class ImageFading extends Image {

	    /**
	     * Wraps the nine-patch in a drawable and starts at the patch's preferred size. show
	     * resizes the instance straight afterwards, so this initial size only matters until then.
	     */
	    public ImageFading(NinePatch patch) {
	        setDrawable(new NinePatchDrawable(patch));
	        setScaling(Scaling.stretch);
	        setAlign(Align.center);
	        setSize(getPrefWidth(), getPrefHeight());
	    }

	    @Override
	    public void draw(Batch batch, float parentAlpha) {
	        // Lays the image out first, so getImageX, getImageY and the image size match the
	        // current actor size before they are used below.
	        validate();

	        // Copies the batch color instead of keeping the returned reference, so the values
	        // restored at the end are the ones in place before this actor drew.
	        Color oldColor = new Color(batch.getColor());
	        Color color = getColor();
	        // Multiplying alpha by parentAlpha combines the fade action with any parent
	        // transparency. With the action at 0.5 and the parent at 1, the patch draws at half
	        // opacity.
	        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

	        float x = getX();
	        float y = getY();
	        float scaleX = getScaleX();
	        float scaleY = getScaleY();

	        // The transformed draw is needed only when the actor is scaled or rotated. Otherwise
	        // the axis-aligned draw below is used.
	        if (getDrawable() instanceof TransformDrawable) {
	            float rotation = getRotation();
	            if (scaleX != 1 || scaleY != 1 || rotation != 0) {
	                ((TransformDrawable)getDrawable()).draw(batch, x + getImageX(), y + getImageY(), getOriginX() - getImageX(),
	                        getOriginY() - getImageY(), getImageWidth(), getImageHeight(), scaleX, scaleY, rotation);
	                // Restores the color before the early return, because the final restore at the
	                // end of the method is skipped on this path.
	                batch.setColor(oldColor);
	                return;
	            }
	        }
	        // Reached when no rotation or scaling is pending, or when the drawable cannot
	        // transform. The scale factors still stretch the width and height here.
	        if (getDrawable() != null)
	            getDrawable().draw(batch, x + getImageX(), y + getImageY(), getImageWidth() * scaleX, getImageHeight()
	                    * scaleY);

	        batch.setColor(oldColor);
	    }

	}
	
	//////ICONS INITIALISATION//////////////
	public int iconChosen = ICON_SHIP_POWER;
	
	/**
	 * Ids for the eight upgradable stats. iconChosen holds one of them, and the purchase switch,
	 * the refund switch, the description switch and the hint switch all branch on it, so a new
	 * stat needs a case in each.
	 */
	public static final int ICON_SHIP_POWER = 	0;
	public static final int ICON_SHIP_SPEED = 	1;
	public static final int ICON_SHIP_CONSTRUCTION_SPEED = 	2;
	public static final int ICON_MANA_POOL = 	3;
	public static final int ICON_METEOR = 	4;
	public static final int ICON_MAGIC_CONSTRUCTION_SPEED = 5;
	public static final int ICON_MAGIC_POWER = 6;
	public static final int ICON_SUPER_SHIP = 7;
	
	/**
	 * Base delay before a held upgrade or downgrade button repeats. renderUpgradeMenu shrinks it
	 * according to the repeat count.
	 */
	long timePeriodTouchInMilliseconds = 1200;
	/**
	 * Number of purchase or refund attempts in the current hold, shared by both buttons. It also
	 * counts attempts the purchase methods refuse, and touchUp sets it back to zero.
	 */
	int upgradeDowngradeButtonTouchedCount = 0;

	
	/**
	 * Color components are floats from 0 to 1. CREAM_COLOR tints the stat description lines;
	 * GOLD_COLOR marks pressed buttons and their labels.
	 */
	public static final Color CREAM_COLOR = new Color(1, 0.90588236f, 0.68235296f, 1);
	public static final Color GOLD_COLOR = new Color(0.8901961f, 0.75686276f, 0.23529412f, 1);
	
	/**
	 * Localized stat titles, filled by setStrings on every show. They are static, so every
	 * instance shares the language set last, and they stay null until the first show.
	 */
	public static String shipPowerStr = null;
	public static String shipSpeedStr = null;
	public static String shipConsSpeedStr = null;
	public static String manaPoolStr = null;
	public static String magicShipPowerStr = null;
	public static String magicConsSpeedStr = null;
	public static String meteorStr = null;
	public static String magicSuperShipStr = null;
	
	/**
	 * Localized explanations. touchDown joins each one to its stat title to build the hint toast.
	 */
	public static String hintStrShipPower = null;
	public static String hintStrShipSpeed = null;
	public static String hintStrShipConstructionSpeed = null;
	public static String hintStrEnergy = null;
	public static String hintStrWeatherControl = null;
	public static String hintStrMagicConstructionSpeed = null;
	public static String hintStrMagicPower = null;
	public static String hintStrZeppelin = null;
	
	/**
	 * Texts for the share dialog and the thanks message. show assigns them only when it schedules
	 * the dialog, and only for English and Russian.
	 */
	String tellFriendsFullStr = null;
	String tellStr = null;
	String noThanksStr = null;
	String thankGetYourStarsStr = null;
	/**
	 * Dialog states. While showTellFriendsDialog or showthankGetYourStarsDialog is true, render
	 * draws that dialog instead of the menu, and touch handling serves only the dialog.
	 */
	public boolean showTellFriendsDialog;
	public boolean showThanksAfterTellFriendsDialog;
	/**
	 * The dialog window and its two buttons, in design units. show creates them only when it
	 * schedules the dialog; render and the input code read them only while a dialog flag is set.
	 */
	public Rectangle tellFriendsWindow;
	public Rectangle tellFriendsButton;
	public Rectangle notTellFriendsButton;
	/**
	 * Seconds summed from render's delta while the thanks dialog is shown. The dialog's text
	 * appears once this reaches 4.
	 */
	public float deltaForThanksDialog;
	public boolean showthankGetYourStarsDialog;
	
	/**
	 * Star prices for each block of five levels. They are mutable statics that getPriceForUpgrade
	 * reads at call time, so changing one changes both what a purchase costs and what a refund
	 * returns.
	 */
	public static int PRICE_FIRST_FIVE_LEVELS_UPGRADE = 2;
	public static int PRICE_SECOND_FIVE_LEVELS_UPGRADE = 3;
	public static int PRICE_THIRD_FIVE_LEVELS_UPGRADE = 4;
	public static int PRICE_FOURTH_FIVE_LEVELS_UPGRADE = 5;
	
	/**
	 * Hit and draw areas in design units of the 16 by 9 layout. Touch points are divided by scale
	 * before they are tested against these.
	 */
	Rectangle shipPowerIcon;
	Rectangle shipSpeedIcon;
	Rectangle shipConstructionSpeedIcon;
	Rectangle manaPoolIcon;
	Rectangle magicPowerIncreasingIcon;
	Rectangle magicConstructionSpeedIcon;
	Rectangle meteorIcon;
	Rectangle superShipIcon;
	
	/**
	 * The upgrade and downgrade buttons sit side by side below the description window. The reset
	 * button is drawn 0.43 units wider for Russian text, but its hit area keeps the width given
	 * here.
	 */
	Rectangle upgradeButton;
	Rectangle downgradeButton;
	Rectangle hintButton;
	Rectangle backButton;
	Rectangle resetUpgradesButton;
	
	/////ANDROID
	String intentFriensAdviceStr = null;
	/**
	 * Appended to every share message built in show.
	 */
	String planeWarsLink = "https://play.google.com/store/apps/details?id=com.galbelix.planewars2";
	/**
	 * Picks one of three share messages at random each time the dialog is scheduled.
	 */
	Random rand = new Random();
	
	///////////////////////////////
	
	public float marginForButtons = 0.125f;
	
	 
	//////////SCALE FACTOR////////////////////
	private float scale;
	
	//////GUI///////////
	OrthographicCamera guiCam;
	/**
	 * Created anew in each show and passed to the stage, so the menu drawing and the scene2d
	 * actors share one camera and projection.
	 */
	public Viewport viewport;
	
	String upgradeMenuStr = null;
	String upgradeStr = null;
	String secStr = null;
	String maxStock = null;
	String regSpeed = null;
	String damageStr = null;
	String powerStr = null;
	String resetUpgradesStr = null;
	String currentStr = null;
	String currentWomenEndStr = null;
	String bonusStr = null;
	String costStr = null;
	String lastsStr = null;
	String energyStr = null;
	String basesGetDamageStr = null;
	String characheristicsStr = null;
	String specialAbilitiesStr = null;
	String haventEnabledSpecAbYetStr = null;
	/**
	 * Rotated section title for the left panel, rebuilt on each show from characheristicsStr.
	 */
	Label characteristicsLabel = null;
	
	/**
	 * Created in show. Only renderUpgradeMenu acts and draws it, so its actors are hidden and
	 * their actions paused while either dialog is shown.
	 */
	Stage stage = null;
	
	///////
	
	Vector3 touchPointTemp;
	/**
	 * Cast to SpaceWars wherever the shared batch, the font or a target screen is needed.
	 */
	Game game;
	SpriteBatch batcher;
	BitmapFont font;
	/**
	 * Built once in the constructor and reused on every show as the first processor of the
	 * multiplexer.
	 */
	MyInputProcessor inputProcessor;
	
	/**
	 * Key stored in settings.hintsShownUpgradeScreen once the special ability hint is dismissed,
	 * so show skips building it afterwards.
	 */
	static final int HINT_ID_SPECIAL_ABILITY_ENABLE = 1;
	
	
	/**
	 * Set from the start of a hold on the button until touchUp. renderUpgradeMenu repeats a
	 * purchase only while the flag is set.
	 */
	boolean hasTouchedUpgradeButton;
	boolean hasTouchedDowngradeButton;
	
	/**
	 * Time of the last purchase attempt or of the start of a hold, from System.currentTimeMillis.
	 * The repeat delay in renderUpgradeMenu is measured from this time.
	 */
	long upgradeButtonTouchedTimeInMilliseconds;
	long downgradeButtonTouchedTimeInMilliseconds;
	
	/**
	 * Formats displayed stat values with a dot as decimal separator, whatever the device locale,
	 * and with at most two decimals. For example, 0.1f prints as 0.1, 3.0 as 3 and 1.256 as 1.26.
	 */
	DecimalFormat df;
	
	/**
	 * Takes the shared batch and font from the game and sets up the fixed layout. The camera,
	 * viewport and stage are left to show, so render and input cannot run before show has.
	 */
	public UpgradeScreen(Game game) {
 
		this.game = game;
		scale = SpaceWars.scale;
		touchPointTemp = new Vector3();	
		batcher = ((SpaceWars) game).batch;
		font = ((SpaceWars) game).font;
		inputProcessor = new MyInputProcessor(); 
		
		// The three characteristic icons stack down the left column, 2.25 units apart. The other
		// five icons run along the top panel, 2.45 units apart.
		shipPowerIcon = new Rectangle(0.6f, 5.95f, 1.90625f, 1.90625f);
		shipSpeedIcon = new Rectangle(0.6f, 3.7f, 1.90625f, 1.90625f);
		shipConstructionSpeedIcon = new Rectangle(0.6f, 1.45f, 1.90625f, 1.90625f);
		manaPoolIcon = new Rectangle(3.65f, 5.83f, 1.90625f, 1.90625f);
		magicPowerIncreasingIcon = new Rectangle(6.1f, 5.83f, 1.90625f, 1.90625f);
		magicConstructionSpeedIcon = new Rectangle(8.55f, 5.83f, 1.90625f, 1.90625f);
		meteorIcon = new Rectangle(11, 5.83f, 1.90625f, 1.90625f);
		superShipIcon = new Rectangle(13.45f, 5.83f, 1.90625f, 1.90625f);
		
		upgradeButton = new Rectangle(12.85f, 2.23f, 2.3f, 0.89f);
		downgradeButton = new Rectangle(10.0f, 2.23f, 2.3f, 0.89f);
		hintButton = new Rectangle(14.55f, 4.25f, 0.8f, 0.8f);
		backButton = new Rectangle(0, 8.2125f, 1.575f, 0.871875f);
		resetUpgradesButton = new Rectangle(12, 1, 3.1f, 0.75f);
		
		// Explicit separators keep numbers like 0.25 from printing as 0,25 on locales that use a
		// comma.
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
		otherSymbols.setDecimalSeparator('.');
		otherSymbols.setGroupingSeparator(',');
		df = new DecimalFormat("#0.##", otherSymbols); 
	}

	
	/**
	 * Maps a target level to its star price, in four tiers of five levels. Levels 1 to 5 cost 2, 6
	 * to 10 cost 3, 11 to 15 cost 4 and 16 to 20 cost 5, so raising one stat from 0 to 20 costs 10
	 * + 15 + 20 + 25 = 70 stars. Any level of 5 or below, including 0, falls in the first tier.
	 * Any level above 20 returns -1.
	 */
	public static int getPriceForUpgrade(int levelOfDesirableUpgrade) {
		if (levelOfDesirableUpgrade <= 5) {
			return PRICE_FIRST_FIVE_LEVELS_UPGRADE;
		} else if (levelOfDesirableUpgrade <= 10) {
			return PRICE_SECOND_FIVE_LEVELS_UPGRADE;
		} else if (levelOfDesirableUpgrade <= 15) {
			return PRICE_THIRD_FIVE_LEVELS_UPGRADE;
		} else if (levelOfDesirableUpgrade <= 20) {
			return PRICE_FOURTH_FIVE_LEVELS_UPGRADE;
		} else {
			return -1;
		}
	}
	
	/**
	 * Returns true when at least one of the eight stats is below its maximum and the balance
	 * covers the price of that stat's next level; this is the same test upgradeButtonTouched
	 * applies to a single stat. For example, with 2 stars and every unmaxed stat at level 5 or
	 * higher, each next price is at least 3, so the result is false.
	 */
	public static boolean isEnoughStarsForUpgrade() { 
		return ((SpaceWars.settings.shipDamageLevel != Settings.maxShipDamageLevel) && (SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.shipDamageLevel + 1))) || ((SpaceWars.settings.shipSpeedLevel != Settings.maxShipSpeedLevel) && (SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.shipSpeedLevel + 1))) || ((SpaceWars.settings.shipGenerationSpeedBonusLevel != Settings.maxShipGenerationSpeedBonusLevel) && (SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.shipGenerationSpeedBonusLevel + 1))) ||
				((SpaceWars.settings.manaPoolLevel != Settings.maxManaPoolLevel) && (SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.manaPoolLevel + 1))) || 
				((SpaceWars.settings.meteorLevel != Settings.maxMeteorLevel) && (SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.meteorLevel + 1))) || 
				((SpaceWars.settings.magicConstructionSpeedBonusLevel != Settings.maxMagicConstructionSpeedBonusLevel) && (SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.magicConstructionSpeedBonusLevel + 1))) || 
				((SpaceWars.settings.magicPowerBonusLevel != Settings.maxMagicPowerBonusLevel) && (SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.magicPowerBonusLevel + 1))) || 
				((SpaceWars.settings.superShipLevel != Settings.maxSuperShipLevel) && (SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.superShipLevel + 1)));
	}
	
	/**
	 * Buys one level of the chosen stat if it is below its maximum and the balance covers the next
	 * level's price. The timestamp and the shared count are updated before that check, so a
	 * refused attempt still restarts the repeat delay and speeds up later repeats.
	 */
	public void upgradeButtonTouched()
	{
		upgradeButtonTouchedTimeInMilliseconds = System.currentTimeMillis();
		upgradeDowngradeButtonTouchedCount++;
		switch (iconChosen) {
		case ICON_SHIP_POWER:
			// Example: at level 5 with 4 stars, level 6 costs 3, so the level becomes 6 and 1 star
			// remains.
			if (SpaceWars.settings.shipDamageLevel != Settings.maxShipDamageLevel && SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.shipDamageLevel + 1)) {
				SpaceWars.playClickSound();
				// The level is raised first and then the price of the new level is subtracted.
				// That is the same price tested just above with level + 1.
				SpaceWars.settings.shipDamageLevel++;
				SpaceWars.settings.starsCollected -= getPriceForUpgrade(SpaceWars.settings.shipDamageLevel);
				// Settings are saved after every single level, so holding the button writes once
				// per repeat.
				SpaceWars.saveSettings();
			}
			break;
		// The remaining cases repeat the same check, raise and charge for the other seven stats.
		// Each compares against its own maximum in Settings.
		case ICON_SHIP_SPEED:
			if (SpaceWars.settings.shipSpeedLevel != Settings.maxShipSpeedLevel && SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.shipSpeedLevel + 1)) {
				SpaceWars.playClickSound();
				SpaceWars.settings.shipSpeedLevel++;
				SpaceWars.settings.starsCollected -= getPriceForUpgrade(SpaceWars.settings.shipSpeedLevel);
				SpaceWars.saveSettings();
			}
			break;		
		case ICON_SHIP_CONSTRUCTION_SPEED:
			if (SpaceWars.settings.shipGenerationSpeedBonusLevel != Settings.maxShipGenerationSpeedBonusLevel && SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.shipGenerationSpeedBonusLevel + 1)) {
				SpaceWars.playClickSound();
				SpaceWars.settings.shipGenerationSpeedBonusLevel++;
				SpaceWars.settings.starsCollected -= getPriceForUpgrade(SpaceWars.settings.shipGenerationSpeedBonusLevel);
				SpaceWars.saveSettings();
			}
			break;
		case ICON_MANA_POOL:
			if (SpaceWars.settings.manaPoolLevel != Settings.maxManaPoolLevel && SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.manaPoolLevel + 1)) {
				SpaceWars.playClickSound();
				SpaceWars.settings.manaPoolLevel++;
				SpaceWars.settings.starsCollected -= getPriceForUpgrade(SpaceWars.settings.manaPoolLevel);
				SpaceWars.saveSettings();
			}
			break; 
		case ICON_METEOR:
			if (SpaceWars.settings.meteorLevel != Settings.maxMeteorLevel && SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.meteorLevel + 1)) {
				SpaceWars.playClickSound();
				SpaceWars.settings.meteorLevel++;
				SpaceWars.settings.starsCollected -= getPriceForUpgrade(SpaceWars.settings.meteorLevel);
				SpaceWars.saveSettings();
			}
			break;
		case ICON_MAGIC_CONSTRUCTION_SPEED:
			if (SpaceWars.settings.magicConstructionSpeedBonusLevel != Settings.maxMagicConstructionSpeedBonusLevel && SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.magicConstructionSpeedBonusLevel + 1)) {
				SpaceWars.playClickSound();
				SpaceWars.settings.magicConstructionSpeedBonusLevel++;
				SpaceWars.settings.starsCollected -= getPriceForUpgrade(SpaceWars.settings.magicConstructionSpeedBonusLevel);
				SpaceWars.saveSettings();
			}
			break;
		case ICON_MAGIC_POWER:
			if (SpaceWars.settings.magicPowerBonusLevel != Settings.maxMagicPowerBonusLevel && SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.magicPowerBonusLevel + 1)) {
				SpaceWars.playClickSound();
				SpaceWars.settings.magicPowerBonusLevel++;
				SpaceWars.settings.starsCollected -= getPriceForUpgrade(SpaceWars.settings.magicPowerBonusLevel);
				SpaceWars.saveSettings();
			}
			break;
		case ICON_SUPER_SHIP:
			if (SpaceWars.settings.superShipLevel != Settings.maxSuperShipLevel && SpaceWars.settings.starsCollected >= getPriceForUpgrade(SpaceWars.settings.superShipLevel + 1)) {
				SpaceWars.playClickSound();
				SpaceWars.settings.superShipLevel++;
				SpaceWars.settings.starsCollected -= getPriceForUpgrade(SpaceWars.settings.superShipLevel);
				SpaceWars.saveSettings();
			}
			break;
		}
	}
	
	/**
	 * Refunds one level of the chosen stat if it is above 0. The refund is the price of the
	 * current level, read before the decrement, so it returns exactly what buying that level cost.
	 * For example, at level 6 it gives back 3 stars; decrementing first would give back the level
	 * 5 price of 2.
	 */
	public void downgradeButtonTouched()
	{
		downgradeButtonTouchedTimeInMilliseconds = System.currentTimeMillis();
		upgradeDowngradeButtonTouchedCount++;
		switch (iconChosen) {
		case ICON_SHIP_POWER:
			// Level 0 is the floor: nothing is refunded and no click sound plays.
			if (SpaceWars.settings.shipDamageLevel != 0) {
				SpaceWars.playClickSound();
				SpaceWars.settings.starsCollected += getPriceForUpgrade(SpaceWars.settings.shipDamageLevel);
				SpaceWars.settings.shipDamageLevel--;
				SpaceWars.saveSettings();
			}
			break;
		// The remaining cases use the same refund-then-decrement order for the other stats.
		case ICON_SHIP_SPEED:
			if (SpaceWars.settings.shipSpeedLevel != 0) {
				SpaceWars.playClickSound();
				SpaceWars.settings.starsCollected += getPriceForUpgrade(SpaceWars.settings.shipSpeedLevel);
				SpaceWars.settings.shipSpeedLevel--;
				SpaceWars.saveSettings();
			}
			break;
		case ICON_SHIP_CONSTRUCTION_SPEED:
			if (SpaceWars.settings.shipGenerationSpeedBonusLevel != 0) {
				SpaceWars.playClickSound();
				SpaceWars.settings.starsCollected += getPriceForUpgrade(SpaceWars.settings.shipGenerationSpeedBonusLevel);
				SpaceWars.settings.shipGenerationSpeedBonusLevel--;
				SpaceWars.saveSettings();
			}
			break;
		case ICON_MANA_POOL:
			if (SpaceWars.settings.manaPoolLevel != 0) {
				SpaceWars.playClickSound();
				SpaceWars.settings.starsCollected += getPriceForUpgrade(SpaceWars.settings.manaPoolLevel);
				SpaceWars.settings.manaPoolLevel--;
				SpaceWars.saveSettings();
			}
			break;
		case ICON_METEOR:
			if (SpaceWars.settings.meteorLevel != 0) {
				SpaceWars.playClickSound();
				SpaceWars.settings.starsCollected += getPriceForUpgrade(SpaceWars.settings.meteorLevel);
				SpaceWars.settings.meteorLevel--;
				SpaceWars.saveSettings();
			}
			break;
		case ICON_MAGIC_CONSTRUCTION_SPEED:
			if (SpaceWars.settings.magicConstructionSpeedBonusLevel != 0) {
				SpaceWars.playClickSound();
				SpaceWars.settings.starsCollected += getPriceForUpgrade(SpaceWars.settings.magicConstructionSpeedBonusLevel);
				SpaceWars.settings.magicConstructionSpeedBonusLevel--;
				SpaceWars.saveSettings();
			}
			break;
		case ICON_MAGIC_POWER:
			if (SpaceWars.settings.magicPowerBonusLevel != 0) {
				SpaceWars.playClickSound();
				SpaceWars.settings.starsCollected += getPriceForUpgrade(SpaceWars.settings.magicPowerBonusLevel);
				SpaceWars.settings.magicPowerBonusLevel--;
				SpaceWars.saveSettings();
			}
			break;
		case ICON_SUPER_SHIP:
			if (SpaceWars.settings.superShipLevel != 0) {
				SpaceWars.playClickSound();
				SpaceWars.settings.starsCollected += getPriceForUpgrade(SpaceWars.settings.superShipLevel);
				SpaceWars.settings.superShipLevel--;
				SpaceWars.saveSettings();
			}
			break;
		}
	}
	/**
	 * Draws one frame inside a single batch pass: first the static frame and the star balance,
	 * then exactly one of the share dialog, the thanks message or the upgrade menu. Hold-to-repeat
	 * and the scene2d hint live in the menu branch, so they run only when neither dialog is up.
	 */
	@Override
	public void render(float delta) {
		// Clears only the color buffer; the background drawn next covers the full 16 by 9 area.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batcher.begin();
		// The background is stretched over the whole 16 by 9 layout, so its aspect follows the
		// layout and not the texture.
		batcher.draw(Assets.missionScreenBg, 0, 0, 16f * scale, 9f * scale);
		
		// The frame is a black band 0.7125 units tall at both the bottom and the top, each lined
		// with a 0.025-unit gray line on its inner side. The bands start at x = -1 and span 18
		// units, so they also cover the extra width an ExtendViewport can show beside the 16-unit
		// layout.
		float menuStripeHeight = 0.7125f * scale;
		float whiteMenyStripWidth = 0.025f * scale;
		
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1f * scale, 0, 18f * scale, menuStripeHeight, Color.BLACK);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1f * scale, menuStripeHeight, 18f * scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1f * scale, 9f * scale - menuStripeHeight - whiteMenyStripWidth, 18f * scale, whiteMenyStripWidth, WorldRenderer.LIGHT_GRAY_COLOR);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -1f * scale, 9f * scale - menuStripeHeight, 18f * scale, menuStripeHeight, Color.BLACK);
		
		// Vertical gray lines just outside x = 0 and at x = 16 mark the layout edges between the
		// two bands. Their height is 9 minus both bands and both gray lines.
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, -whiteMenyStripWidth, menuStripeHeight + whiteMenyStripWidth, whiteMenyStripWidth, 9f * scale - 2 * (menuStripeHeight + whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);
		WorldRenderer.drawWithColor(batcher, Assets.whiteRectangle, 16f * scale, menuStripeHeight + whiteMenyStripWidth, whiteMenyStripWidth, 9f * scale - 2 * (menuStripeHeight + whiteMenyStripWidth), WorldRenderer.LIGHT_GRAY_COLOR);
		// The back arrow is centered horizontally in backButton (0.196875 is half of its 0.39375
		// width) and raised by a sixth of the button height.
		batcher.draw(Assets.arrowLeft, (backButton.x + backButton.width / 2 - 0.196875f) * scale, (backButton.y + backButton.height / 6) * scale, 0.39375f * scale, 0.58125f * scale);
		
		font.draw(batcher, upgradeMenuStr, 1.9f * scale, 8.77f * scale);
		batcher.draw(Assets.starGUI, 14.55f * scale, 8.42f * scale, 0.45625f * scale, 0.43125f * scale);
		// Shows the spendable balance, not the lifetime total that reset and the share dialog use.
		font.draw(batcher, SpaceWars.settings.starsCollected + "", 15.2f * scale, 8.77f * scale);
		
		// The share dialog takes priority over the thanks message, and both replace the menu,
		// buttons and stage entirely.
		if (showTellFriendsDialog) {	
			renderTellFriendsWindow();
		}
		else if(showthankGetYourStarsDialog) {
			// delta is in seconds, so the text below appears after about four seconds of the empty
			// window.
			deltaForThanksDialog += delta;
			// The window is shifted up and shortened by 1.25 units, giving a 7.5 by 2.5 box from y
			// = 3.875 that shares its top edge with the share dialog.
			Assets.hintWindow.draw(batcher, tellFriendsWindow.x * scale, (tellFriendsWindow.y + 1.25f) * scale , tellFriendsWindow.width * scale, (tellFriendsWindow.height - 1.25f) * scale);
			if (deltaForThanksDialog >= 4) {
				font.draw(batcher, thankGetYourStarsStr, (tellFriendsWindow.x + 0.25f) * scale, (tellFriendsWindow.y + tellFriendsWindow.height - 0.5f) * scale, (tellFriendsWindow.width - 0.5f) * scale, Align.center, true);
			}
		}
		else {
			renderUpgradeMenu(delta);
		}


		// Closes the pass opened at the top of the method. renderUpgradeMenu ends and reopens the
		// batch around stage.draw, so the batch is open again here.
		batcher.end();
	}
	
	/**
	 * Draws the share dialog and turns a button gold while pointer 0 is over it. It only draws:
	 * the reward, the sharing and the closing all happen in touchUp, so a press that slides off a
	 * button before release does nothing.
	 */
	public void renderTellFriendsWindow() {
		Assets.hintWindow.draw(batcher, tellFriendsWindow.x * scale, tellFriendsWindow.y * scale , tellFriendsWindow.width * scale, tellFriendsWindow.height * scale);
		// The text wraps to the window width minus 0.25 units on each side, is centered, and
		// starts 0.5 units below the window's top.
		font.draw(batcher, tellFriendsFullStr, (tellFriendsWindow.x + 0.25f) * scale, (tellFriendsWindow.y + tellFriendsWindow.height - 0.5f) * scale, (tellFriendsWindow.width - 0.5f) * scale, Align.center, true);
		
		NinePatch button = Assets.graySettingButton;

			if (Gdx.input.isTouched() == true) {
				// Reads pointer 0 in screen pixels and unprojects it through the viewport's screen
				// area. Dividing by scale then gives design units that can be compared with the
				// rectangles.
				Vector3 touchPoint  = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0), 0);
				guiCam.unproject(touchPoint, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
				
				touchPoint.x /= scale;
				touchPoint.y /= scale;
				
				if (OverlapTester.pointInRectangle(tellFriendsButton, new Vector2(touchPoint.x, touchPoint.y))) {
					button = Assets.goldSettingButton;
					// The font turns gold before the label below is drawn and back to white right
					// after, so only this label changes color.
					font.setColor(GOLD_COLOR);
				}
			}
			button.draw(batcher, tellFriendsButton.x * scale, tellFriendsButton.y * scale, tellFriendsButton.width * scale, tellFriendsButton.height * scale);		
			font.draw(batcher, tellStr, (tellFriendsButton.x + marginForButtons) * scale, (tellFriendsButton.y + tellFriendsButton.height - marginForButtons) * scale);
			
			
			font.setColor(Color.WHITE);
			// Resets the patch so the second button's highlight depends only on its own touch
			// test.
			button = Assets.graySettingButton;
	
				if (Gdx.input.isTouched() == true) {
					Vector3 touchPoint  = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0), 0);
					guiCam.unproject(touchPoint, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
					
					touchPoint.x /= scale;
					touchPoint.y /= scale;
					
					if (OverlapTester.pointInRectangle(notTellFriendsButton, new Vector2(touchPoint.x, touchPoint.y))) {
						button = Assets.goldSettingButton;
						font.setColor(GOLD_COLOR);
					}
				}
				button.draw(batcher, notTellFriendsButton.x * scale, notTellFriendsButton.y * scale, notTellFriendsButton.width * scale, notTellFriendsButton.height * scale);		
				font.draw(batcher, noThanksStr, (notTellFriendsButton.x + marginForButtons) * scale, (notTellFriendsButton.y + notTellFriendsButton.height - marginForButtons) * scale);
				
				font.setColor(Color.WHITE);
	}
	
	/**
	 * Draws the two panels, the eight icons with their level badges, the description of the chosen
	 * stat and the four buttons, highlighting whichever button pointer 0 is over. It also repeats
	 * purchases or refunds while a button is held, then acts and draws the stage on top. Font
	 * scale and color are changed several times, and each change is reset before the next element.
	 */
	public void renderUpgradeMenu(float delta) {
		// offsetX stays 0 throughout, so it adds nothing to any position below.
		float  offsetX;
		////////////////////////
		Assets.grayCapacityBackground.draw(batcher, 0.1f * scale, 0.9f * scale, 3f * scale, 7.25f * scale);
		Assets.grayCapacityBackground.draw(batcher, 3.3f * scale, 5.35f * scale, 12.6f * scale, 2.8f * scale);

	
		// The title's width is measured in pixels at the current font scale and halved, to center
		// the title on x = 9.4.
		SpaceWars.glyphL.setText(font, specialAbilitiesStr.toUpperCase());
		font.draw(batcher, specialAbilitiesStr.toUpperCase(), 9.4f * scale - SpaceWars.glyphL.width / 2f, 8.1f * scale);
		
		// Badge labels use 85 percent font size; the scale goes back to 1 after the last badge.
		font.getData().setScale(0.85f);
		
		/////// SHIP_POWER_ICON /////////
		offsetX = 0;
		if (iconChosen == ICON_SHIP_POWER) {
			// The highlight is 2.06875 units square and centered on the 1.90625-unit icon, so it
			// sticks out 0.08125 units on every side.
			batcher.draw(Assets.upgradeIconChosen, (shipPowerIcon.x + shipPowerIcon.width / 2 - 2.06875f / 2 + offsetX) * scale, (shipPowerIcon.y + shipPowerIcon.height / 2 - 2.06875f / 2) * scale, 2.06875f * scale, 2.06875f * scale);
		}
		
		batcher.draw(Assets.shipPowerIcon, shipPowerIcon.x * scale, shipPowerIcon.y * scale, shipPowerIcon.width * scale, shipPowerIcon.height * scale);
		
		// Each level badge sits at the icon's lower right, 1.3125 units to the right of its corner
		// and 0.4375 units below it.
		batcher.draw(Assets.upgradeLevelBg, (shipPowerIcon.x + 1.3125f + offsetX) * scale, (shipPowerIcon.y - 0.4375f) * scale, 1.10625f * scale, 1.10625f * scale);
		// Levels below 10 shift right by 0.1125 units, so a shorter label such as 7/20 still sits
		// centered in the badge. The /20 is fixed text.
		font.draw(batcher, SpaceWars.settings.shipDamageLevel + "/20", (shipPowerIcon.x + 1.4375f + (SpaceWars.settings.shipDamageLevel < 10 ? 0.1125f : 0.0f) + offsetX) * scale, (shipPowerIcon.y + 0.25f) * scale);
		
		/////// SHIP_SPEED_ICON /////////
		if (iconChosen == ICON_SHIP_SPEED) {
			batcher.draw(Assets.upgradeIconChosen, (shipSpeedIcon.x + shipSpeedIcon.width / 2 - 2.06875f / 2 + offsetX) * scale, (shipSpeedIcon.y + shipSpeedIcon.height / 2 - 2.06875f / 2) * scale, 2.06875f * scale, 2.06875f * scale);
		}
		
		batcher.draw(Assets.shipSpeedIcon, shipSpeedIcon.x * scale, shipSpeedIcon.y * scale, shipSpeedIcon.width * scale, shipSpeedIcon.height * scale);
		
		batcher.draw(Assets.upgradeLevelBg, (shipSpeedIcon.x + 1.3125f + offsetX) * scale, (shipSpeedIcon.y - 0.4375f) * scale, 1.10625f * scale, 1.10625f * scale);
		font.draw(batcher, SpaceWars.settings.shipSpeedLevel + "/20", (shipSpeedIcon.x + 1.4375f + (SpaceWars.settings.shipSpeedLevel < 10 ? 0.1125f : 0.0f) + offsetX) * scale, (shipSpeedIcon.y + 0.25f) * scale);
		
		/////// SHIP_CONSTRUCTION_SPEED_ICON /////////
		if (iconChosen == ICON_SHIP_CONSTRUCTION_SPEED) {
			batcher.draw(Assets.upgradeIconChosen, (shipConstructionSpeedIcon.x + shipConstructionSpeedIcon.width / 2 - 2.06875f / 2 + offsetX) * scale, (shipConstructionSpeedIcon.y + shipConstructionSpeedIcon.height / 2 - 2.06875f / 2) * scale, 2.06875f * scale, 2.06875f * scale);
		}
		
		batcher.draw(Assets.shipConstructionSpeedIcon, shipConstructionSpeedIcon.x * scale, shipConstructionSpeedIcon.y * scale, shipConstructionSpeedIcon.width * scale, shipConstructionSpeedIcon.height * scale);
		
		batcher.draw(Assets.upgradeLevelBg, (shipConstructionSpeedIcon.x + 1.3125f + offsetX) * scale, (shipConstructionSpeedIcon.y - 0.4375f) * scale, 1.10625f * scale, 1.10625f * scale);
		font.draw(batcher, SpaceWars.settings.shipGenerationSpeedBonusLevel + "/20", (shipConstructionSpeedIcon.x + 1.4375f + (SpaceWars.settings.shipGenerationSpeedBonusLevel < 10 ? 0.1125f : 0.0f) + offsetX) * scale, (shipConstructionSpeedIcon.y + 0.25f) * scale);
		
		/////// MANA_POOL_ICON /////////
		if (iconChosen == ICON_MANA_POOL) {
			batcher.draw(Assets.upgradeIconChosen, (manaPoolIcon.x + manaPoolIcon.width / 2 - 2.06875f / 2) * scale, (manaPoolIcon.y + manaPoolIcon.height / 2 - 2.06875f / 2) * scale, 2.06875f * scale, 2.06875f * scale);
		}
		
		batcher.draw(Assets.manaPoolIcon, manaPoolIcon.x * scale, manaPoolIcon.y * scale, manaPoolIcon.width * scale, manaPoolIcon.height * scale);
		
		batcher.draw(Assets.upgradeLevelBg, (manaPoolIcon.x + 1.3125f + offsetX) * scale, (manaPoolIcon.y - 0.4375f) * scale, 1.10625f * scale, 1.10625f * scale);
		font.draw(batcher, SpaceWars.settings.manaPoolLevel + "/20", (manaPoolIcon.x + 1.4375f + (SpaceWars.settings.manaPoolLevel < 10 ? 0.1125f : 0.0f) + offsetX) * scale, (manaPoolIcon.y + 0.25f) * scale);
		
		////////METEOR_ICON////////////
		if (iconChosen == ICON_METEOR) {
			batcher.draw(Assets.upgradeIconChosen, (meteorIcon.x + meteorIcon.width / 2 - 2.06875f / 2 + offsetX) * scale, (meteorIcon.y + meteorIcon.height / 2 - 2.06875f / 2) * scale, 2.06875f * scale, 2.06875f * scale);
		}
		
		// Special ability icons are drawn gray at level 0, while the ability is not enabled, and
		// in color from level 1 up.
		if (SpaceWars.settings.meteorLevel > 0) {
			batcher.draw(Assets.meteorIcon, meteorIcon.x * scale, meteorIcon.y * scale, meteorIcon.width * scale, meteorIcon.height * scale);
		}
		else {
			batcher.draw(Assets.meteorIconGray, meteorIcon.x * scale, meteorIcon.y * scale, meteorIcon.width * scale, meteorIcon.height * scale);
		}
		
		batcher.draw(Assets.upgradeLevelBg, (meteorIcon.x + 1.3125f + offsetX) * scale, (meteorIcon.y - 0.4375f) * scale, 1.10625f * scale, 1.10625f * scale);
		font.draw(batcher, SpaceWars.settings.meteorLevel + "/20", (meteorIcon.x + 1.4375f + (SpaceWars.settings.meteorLevel < 10 ? 0.1125f : 0.0f) + offsetX) * scale, (meteorIcon.y + 0.25f) * scale);
		
		/////// MAGIC_CONSTRUCTION_SPEED_ICON /////////
		if (iconChosen == ICON_MAGIC_CONSTRUCTION_SPEED) {
			batcher.draw(Assets.upgradeIconChosen, (magicConstructionSpeedIcon.x + magicConstructionSpeedIcon.width / 2 - 2.06875f / 2 + offsetX) * scale, (magicConstructionSpeedIcon.y + magicConstructionSpeedIcon.height / 2 - 2.06875f / 2) * scale, 2.06875f * scale, 2.06875f * scale);
		}
		
		if (SpaceWars.settings.magicConstructionSpeedBonusLevel > 0) {
			batcher.draw(Assets.populationIcon, magicConstructionSpeedIcon.x * scale, magicConstructionSpeedIcon.y * scale, magicConstructionSpeedIcon.width * scale, magicConstructionSpeedIcon.height * scale);
		}
		else {
			batcher.draw(Assets.populationIconGray, magicConstructionSpeedIcon.x * scale, magicConstructionSpeedIcon.y * scale, magicConstructionSpeedIcon.width * scale, magicConstructionSpeedIcon.height * scale);
		}
		batcher.draw(Assets.upgradeLevelBg, (magicConstructionSpeedIcon.x + 1.3125f + offsetX) * scale, (magicConstructionSpeedIcon.y - 0.4375f) * scale, 1.10625f * scale, 1.10625f * scale);
		font.draw(batcher, SpaceWars.settings.magicConstructionSpeedBonusLevel + "/20", (magicConstructionSpeedIcon.x + 1.4375f + (SpaceWars.settings.magicConstructionSpeedBonusLevel < 10 ? 0.1125f : 0.0f) + offsetX) * scale, (magicConstructionSpeedIcon.y + 0.25f) * scale);
		
		/////// MAGIC_POWER_ICON /////////
		if (iconChosen == ICON_MAGIC_POWER) {
			batcher.draw(Assets.upgradeIconChosen, (magicPowerIncreasingIcon.x + magicPowerIncreasingIcon.width / 2 - 2.06875f / 2 + offsetX) * scale, (magicPowerIncreasingIcon.y + magicPowerIncreasingIcon.height / 2 - 2.06875f / 2) * scale, 2.06875f * scale, 2.06875f * scale);
		}
		
		if (SpaceWars.settings.magicPowerBonusLevel > 0) {
			batcher.draw(Assets.strengthIcon, magicPowerIncreasingIcon.x * scale, magicPowerIncreasingIcon.y * scale, magicPowerIncreasingIcon.width * scale, magicPowerIncreasingIcon.height * scale);
		}
		else {
			batcher.draw(Assets.strengthIconGray, magicPowerIncreasingIcon.x * scale, magicPowerIncreasingIcon.y * scale, magicPowerIncreasingIcon.width * scale, magicPowerIncreasingIcon.height * scale);
		}
		batcher.draw(Assets.upgradeLevelBg, (magicPowerIncreasingIcon.x + 1.3125f + offsetX) * scale, (magicPowerIncreasingIcon.y - 0.4375f) * scale, 1.10625f * scale, 1.10625f * scale);
		font.draw(batcher, SpaceWars.settings.magicPowerBonusLevel + "/20", (magicPowerIncreasingIcon.x + 1.4375f + (SpaceWars.settings.magicPowerBonusLevel < 10 ? 0.1125f : 0.0f) + offsetX) * scale, (magicPowerIncreasingIcon.y + 0.25f) * scale);
		
		/////// SUPER_SHIP_ICON /////////
		if (iconChosen == ICON_SUPER_SHIP) {
			batcher.draw(Assets.upgradeIconChosen, (superShipIcon.x + superShipIcon.width / 2 - 2.06875f / 2 + offsetX) * scale, (superShipIcon.y + superShipIcon.height / 2 - 2.06875f / 2) * scale, 2.06875f * scale, 2.06875f * scale);
		}
		
		if (SpaceWars.settings.superShipLevel > 0) {
			batcher.draw(Assets.zeppelinIcon, superShipIcon.x * scale, superShipIcon.y * scale, superShipIcon.width * scale, superShipIcon.height * scale);
		}
		else {
			batcher.draw(Assets.zeppelinIconGray, superShipIcon.x * scale, superShipIcon.y * scale, superShipIcon.width * scale, superShipIcon.height * scale);
		}
		batcher.draw(Assets.upgradeLevelBg, (superShipIcon.x + 1.3125f + offsetX) * scale, (superShipIcon.y - 0.4375f) * scale, 1.10625f * scale, 1.10625f * scale);
		font.draw(batcher, SpaceWars.settings.superShipLevel + "/20", (superShipIcon.x + 1.4375f + (SpaceWars.settings.superShipLevel < 10 ? 0.1125f : 0.0f) + offsetX) * scale, (superShipIcon.y + 0.25f) * scale);
		
		
		/////////
		font.getData().setScale(1);
		float x, y;
		float desWindowWidth = 12.6f;
		float desWindowHeight = 3.35f;
		// The description window matches the top panel's width: 12.6 by 3.35 units from (3.3,
		// 1.95). The title centers on the window's middle x at y = 5, and the three text lines
		// start at x = 4, spaced 0.7 units apart.
		Rectangle descWindow = new Rectangle(3.3f, 1.95f, desWindowWidth, desWindowHeight);
		Assets.upgradeDescriptionWindow.draw(batcher, descWindow.x * scale, descWindow.y * scale, desWindowWidth * scale, desWindowHeight * scale);
		
		// The switch below sets these per stat: upgrade only below the maximum, downgrade only
		// above 0. priceOfUpgrade uses level + 1 and priceOfDowngrade uses the current level,
		// matching what the purchase and refund methods charge and return.
		boolean upgradeIsPossible = false;
		boolean downgradeIsPossible = false;
		x = (descWindow.x + desWindowWidth/2);
		
		y = 5f;
		float descriptionLine1X = 4;
		float descriptionLine1Y = 4.3f;
		
		float descriptionLine2X = 4;
		float descriptionLine2Y = 3.6f;
		
		float descriptionLine3X = 4;
		float descriptionLine3Y = 2.9f;
		
		// If iconChosen matches no case, both prices stay -1 and both flags stay false, so neither
		// button is drawn.
		int priceOfDowngrade = -1;
		int priceOfUpgrade = -1;
		switch (iconChosen) {
		
		case ICON_SHIP_POWER:
			SpaceWars.glyphL.setText(font, shipPowerStr.toUpperCase());
			// glyphL.width is in pixels. Dividing by scale and multiplying back gives x minus half
			// the text width, in pixels.
			font.draw(batcher, shipPowerStr.toUpperCase(), (x - SpaceWars.glyphL.width / scale / 2) * scale, y * scale);
			font.setColor(CREAM_COLOR);
			// The upgrade delta on the first line appears only below the maximum. The increment
			// shown is fixed text here, not computed from Settings.
			font.draw(batcher, currentWomenEndStr + " " + powerStr + ": " + df.format(SpaceWars.settings.getShipDamage()) + (SpaceWars.settings.shipDamageLevel != Settings.maxShipDamageLevel ? "       " + upgradeStr + ": " + "+" + df.format(0.1f) : ""), descriptionLine1X * scale, descriptionLine1Y * scale);
			font.setColor(Color.WHITE);
			
			if (SpaceWars.settings.shipDamageLevel != Settings.maxShipDamageLevel) {
				upgradeIsPossible = true;
			}
			
			priceOfUpgrade = getPriceForUpgrade(SpaceWars.settings.shipDamageLevel + 1);
			
			if (SpaceWars.settings.shipDamageLevel != 0) {
				downgradeIsPossible = true;
			}	
			priceOfDowngrade = getPriceForUpgrade(SpaceWars.settings.shipDamageLevel);
			
			break;
		case ICON_SHIP_SPEED:
			SpaceWars.glyphL.setText(font, shipSpeedStr.toUpperCase());
			font.draw(batcher, shipSpeedStr.toUpperCase(), (x - SpaceWars.glyphL.width / scale / 2) * scale, y * scale);
			font.setColor(CREAM_COLOR);
			// The bonus from Settings is multiplied by 100 and shown as a percent, so a value of
			// 0.12 prints as +12%.
			font.draw(batcher, currentStr + " " + bonusStr + ": " + "+" + df.format(SpaceWars.settings.getShipSpeedBonus() * 100) + "% " + (SpaceWars.settings.shipSpeedLevel != Settings.maxShipSpeedLevel ? "       " + upgradeStr + ": " + "+4%" : ""), descriptionLine1X * scale, descriptionLine1Y * scale);
			font.setColor(Color.WHITE);
			
			if (SpaceWars.settings.shipSpeedLevel != Settings.maxShipSpeedLevel) {
				upgradeIsPossible = true;
			}
			
			priceOfUpgrade = getPriceForUpgrade(SpaceWars.settings.shipSpeedLevel + 1);
			
			if (SpaceWars.settings.shipSpeedLevel != 0) {
				downgradeIsPossible = true;
			}	
			priceOfDowngrade = getPriceForUpgrade(SpaceWars.settings.shipSpeedLevel);
			
			break;
			
		case ICON_SHIP_CONSTRUCTION_SPEED:
			SpaceWars.glyphL.setText(font, shipConsSpeedStr.toUpperCase());
			font.draw(batcher, shipConsSpeedStr.toUpperCase(), (x - SpaceWars.glyphL.width / scale / 2) * scale, y * scale);
			font.setColor(CREAM_COLOR);
			font.draw(batcher, currentStr + " " + bonusStr + ": " + "+" + df.format(SpaceWars.settings.getShipGenerationSpeedBonus() * 100) + "% " + (SpaceWars.settings.shipGenerationSpeedBonusLevel != Settings.maxShipGenerationSpeedBonusLevel ? "       " + upgradeStr + ": " + "+2%" : ""), descriptionLine1X * scale, descriptionLine1Y * scale);
			font.setColor(Color.WHITE);
			
			if (SpaceWars.settings.shipGenerationSpeedBonusLevel != Settings.maxShipGenerationSpeedBonusLevel) {
				upgradeIsPossible = true;
			}
			
			priceOfUpgrade = getPriceForUpgrade(SpaceWars.settings.shipGenerationSpeedBonusLevel + 1);
			
			if (SpaceWars.settings.shipGenerationSpeedBonusLevel != 0) {
				downgradeIsPossible = true;
			}	
			priceOfDowngrade = getPriceForUpgrade(SpaceWars.settings.shipGenerationSpeedBonusLevel);
			break;
			
		case ICON_MANA_POOL:
			SpaceWars.glyphL.setText(font, manaPoolStr.toUpperCase());
			font.draw(batcher, manaPoolStr.toUpperCase(), (x - SpaceWars.glyphL.width / scale / 2) * scale, y * scale);
			font.setColor(CREAM_COLOR);
			// Energy shows two lines, maximum amount and regeneration per second, each with its
			// own fixed increment.
			font.draw(batcher, currentStr + " " + maxStock + ": " + df.format(SpaceWars.settings.getManaPool()) + (SpaceWars.settings.manaPoolLevel != Settings.maxManaPoolLevel ? "       " + upgradeStr + ": " + "+" + df.format(10f) : ""), descriptionLine1X * scale, descriptionLine1Y * scale);
			font.draw(batcher, currentWomenEndStr + " " + regSpeed + ": " + df.format(SpaceWars.settings.getManaRegeneration()) + "/" + secStr + (SpaceWars.settings.manaPoolLevel != Settings.maxManaPoolLevel ? "       " + upgradeStr + ": " + "+" + df.format(0.1f) +  "/" + secStr: ""), descriptionLine2X * scale, descriptionLine2Y * scale);
			
			font.setColor(Color.ORANGE);
			// The orange reminder appears only while all four special ability levels are 0. It
			// wraps within a 5.9-unit column below the second line.
			if (SpaceWars.settings.meteorLevel == 0 && SpaceWars.settings.superShipLevel == 0 && SpaceWars.settings.magicPowerBonusLevel == 0 && SpaceWars.settings.magicConstructionSpeedBonusLevel == 0) {
				font.draw(batcher, haventEnabledSpecAbYetStr, descriptionLine1X * scale, (descriptionLine2Y - 0.6f) * scale, 5.9f * scale, Align.left, true);	
			}
			font.setColor(Color.WHITE);
			
			if (SpaceWars.settings.manaPoolLevel != Settings.maxManaPoolLevel) {
				upgradeIsPossible = true;
			}
			
			priceOfUpgrade = getPriceForUpgrade(SpaceWars.settings.manaPoolLevel + 1);
			
			if (SpaceWars.settings.manaPoolLevel != 0) {
				downgradeIsPossible = true;
			}	
			priceOfDowngrade = getPriceForUpgrade(SpaceWars.settings.manaPoolLevel);
			
			break;
		case ICON_METEOR:
			SpaceWars.glyphL.setText(font, meteorStr.toUpperCase());
			font.draw(batcher, meteorStr.toUpperCase(), (x - SpaceWars.glyphL.width / scale / 2) * scale, y * scale);
			font.setColor(CREAM_COLOR);
			// For special abilities the delta is hidden at level 0 as well as at the maximum, so a
			// disabled ability shows only its current value.
			font.draw(batcher, currentStr + " " + damageStr + ": " + df.format(SpaceWars.settings.getMeteorDamage()) + "/" + secStr + " (" + basesGetDamageStr + ")" + (SpaceWars.settings.meteorLevel != Settings.maxMeteorLevel && SpaceWars.settings.meteorLevel != 0 ? "       " + upgradeStr + ": " + "+" + df.format(0.25) : ""), descriptionLine1X * scale, descriptionLine1Y * scale);
			// The energy cost and duration lines are fixed figures written into the text, not read
			// from Settings.
			font.draw(batcher, costStr + ": " + 120.0f + " " + energyStr, descriptionLine2X * scale, descriptionLine2Y * scale);
			font.setColor(Color.WHITE);
			
			if (SpaceWars.settings.meteorLevel != Settings.maxMeteorLevel) {
				upgradeIsPossible = true;
			}
			
			priceOfUpgrade = getPriceForUpgrade(SpaceWars.settings.meteorLevel + 1);
			
			if (SpaceWars.settings.meteorLevel != 0) {
				downgradeIsPossible = true;
			}	
			priceOfDowngrade = getPriceForUpgrade(SpaceWars.settings.meteorLevel);
			
			break;
			
		case ICON_MAGIC_CONSTRUCTION_SPEED:
			SpaceWars.glyphL.setText(font, magicConsSpeedStr.toUpperCase());
			font.draw(batcher, magicConsSpeedStr.toUpperCase(), (x - SpaceWars.glyphL.width / scale / 2) * scale, y * scale);
			font.setColor(CREAM_COLOR);
			font.draw(batcher, currentStr + " " + bonusStr + ": " + "+" + df.format(SpaceWars.settings.getMagicConstructionSpeedBonus() * 100) + "% " + (SpaceWars.settings.magicConstructionSpeedBonusLevel != Settings.maxMagicConstructionSpeedBonusLevel && SpaceWars.settings.magicConstructionSpeedBonusLevel != 0 ? "       " + upgradeStr + ": " + "+" + df.format(5.0) + "%" : ""), descriptionLine1X * scale, descriptionLine1Y * scale);
			font.draw(batcher, costStr + ": " + 100.0f + " " + energyStr, descriptionLine2X * scale, descriptionLine2Y * scale);
			font.draw(batcher, lastsStr + ": " + 10.0f + " " + secStr, descriptionLine3X * scale, descriptionLine3Y * scale);
			
			font.setColor(Color.WHITE);
			
			if (SpaceWars.settings.magicConstructionSpeedBonusLevel != Settings.maxMagicConstructionSpeedBonusLevel) {
				upgradeIsPossible = true;
			}
			
			priceOfUpgrade = getPriceForUpgrade(SpaceWars.settings.magicConstructionSpeedBonusLevel + 1);
			
			if (SpaceWars.settings.magicConstructionSpeedBonusLevel != 0) {
				downgradeIsPossible = true;
			}	
			priceOfDowngrade = getPriceForUpgrade(SpaceWars.settings.magicConstructionSpeedBonusLevel);
			
			break;
			
		case ICON_MAGIC_POWER:
			SpaceWars.glyphL.setText(font, magicShipPowerStr.toUpperCase());
			font.draw(batcher, magicShipPowerStr.toUpperCase(), (x - SpaceWars.glyphL.width / scale / 2) * scale, y * scale);
			font.setColor(CREAM_COLOR);
			font.draw(batcher, currentStr + " " + bonusStr + ": " + "+" + df.format(SpaceWars.settings.getMagicPowerBonus() * 100) + "% " + (SpaceWars.settings.magicPowerBonusLevel != Settings.maxMagicPowerBonusLevel && SpaceWars.settings.magicPowerBonusLevel != 0 ? "       " + upgradeStr + ": " + "+" + df.format(5.0) + "%" : ""), descriptionLine1X * scale, descriptionLine1Y * scale);
			font.draw(batcher, costStr + ": " + 100.0f + " " + energyStr, descriptionLine2X * scale, descriptionLine2Y * scale);
			font.draw(batcher, lastsStr + ": " + 10.0f + " " + secStr, descriptionLine3X * scale, descriptionLine3Y * scale);
			
			font.setColor(Color.WHITE);
			
			
			if (SpaceWars.settings.magicPowerBonusLevel != Settings.maxMagicPowerBonusLevel) {
				upgradeIsPossible = true;
			}
			
			priceOfUpgrade = getPriceForUpgrade(SpaceWars.settings.magicPowerBonusLevel + 1);
			
			if (SpaceWars.settings.magicPowerBonusLevel != 0) {
				downgradeIsPossible = true;
			}	
			priceOfDowngrade = getPriceForUpgrade(SpaceWars.settings.magicPowerBonusLevel);
			break;
			
		case ICON_SUPER_SHIP:
			SpaceWars.glyphL.setText(font, magicSuperShipStr.toUpperCase());
			font.draw(batcher, magicSuperShipStr.toUpperCase(), (x - SpaceWars.glyphL.width / scale / 2) * scale, y * scale);
			font.setColor(CREAM_COLOR);
			// The zeppelin's delta is computed as the damage at the next level minus the current
			// damage, so it follows whatever curve Settings uses.
			font.draw(batcher, currentWomenEndStr + " " + powerStr + ": " + df.format(SpaceWars.settings.getSuperShipDamage()) + ((SpaceWars.settings.superShipLevel != Settings.maxSuperShipLevel && SpaceWars.settings.superShipLevel != 0) ? "       " + upgradeStr + ": " + "+" + df.format(SpaceWars.settings.getSuperShipDamage(SpaceWars.settings.superShipLevel + 1) - SpaceWars.settings.getSuperShipDamage()) : ""), descriptionLine1X * scale, descriptionLine1Y * scale);
			font.draw(batcher, costStr + ": " + 150.0f + " " + energyStr, descriptionLine2X * scale, descriptionLine2Y * scale);
			
			font.setColor(Color.WHITE);
			
			if (SpaceWars.settings.superShipLevel != Settings.maxSuperShipLevel) {
				upgradeIsPossible = true;
			}
			
			priceOfUpgrade = getPriceForUpgrade(SpaceWars.settings.superShipLevel + 1);
			
			if (SpaceWars.settings.superShipLevel != 0) {
				downgradeIsPossible = true;
			}	
			priceOfDowngrade = getPriceForUpgrade(SpaceWars.settings.superShipLevel);
			
			break;
		}
		
		float x1;
		float y1;
		
		// The upgrade button is drawn only when a level can still be bought. When the balance is
		// short, the arrow and price turn gray and the highlight and repeat are skipped. A tap
		// still reaches upgradeButtonTouched from touchDown, which refuses it.
		if (upgradeIsPossible == true) {
			Color colorForArrow = Color.WHITE;
			NinePatch button = Assets.graySettingButton;
			if (Gdx.input.isTouched() == true && SpaceWars.settings.starsCollected >= priceOfUpgrade) {			
				Vector3 touchPoint  = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0), 0);
				guiCam.unproject(touchPoint, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
				
				touchPoint.x /= scale;
				touchPoint.y /= scale;
				
				if (OverlapTester.pointInRectangle(upgradeButton, new Vector2(touchPoint.x, touchPoint.y))) {
					colorForArrow = GOLD_COLOR;
					font.setColor(GOLD_COLOR);
					button = Assets.goldSettingButton;					
					// holding the button repeats the upgrade, faster with every repetition
					if ((System.currentTimeMillis() - upgradeButtonTouchedTimeInMilliseconds) >= timePeriodTouchInMilliseconds * MathUtils.clamp(1 - 0.35f * upgradeDowngradeButtonTouchedCount, 0.13f, 1.0f) && hasTouchedUpgradeButton) {
						upgradeButtonTouched();
					}
					else if (!hasTouchedUpgradeButton) {
						hasTouchedUpgradeButton = true;
						upgradeButtonTouchedTimeInMilliseconds = System.currentTimeMillis();
					}			
				}
			} 
			// Checked after the touch block, so an unaffordable button stays gray even while
			// pressed.
			if (SpaceWars.settings.starsCollected < priceOfUpgrade) {
				colorForArrow = Color.GRAY;
				font.setColor(Color.GRAY);
			}
			button.draw(batcher, upgradeButton.x * scale, upgradeButton.y * scale, upgradeButton.width * scale, upgradeButton.height * scale);		
			x1 = 0.4375f / 2;
			y1 = 0.75f / 2;
			
			float arrowWidth = 0.4375f;
			float arrowHeight = 0.75f;
			// The left-arrow texture is rotated -90 degrees around its center (x1 and y1 are half
			// its size), so it points up for upgrade. The downgrade arrow uses +90 and points
			// down.
			WorldRenderer.drawWithColor(batcher, Assets.arrowLeft, (upgradeButton.x + 0.4f) * scale, (upgradeButton.y + 0.05f) * scale, x1 * scale, y1 * scale, arrowWidth * scale, arrowHeight * scale, 1, 1, -90, colorForArrow);
			
			x = upgradeButton.width * 0.53f;
			y = 0.22f;
			batcher.draw(Assets.starGUI, (upgradeButton.x + x) * scale, (upgradeButton.y + y) * scale, 0.45625f * scale, 0.43125f * scale);
			
			x1 = upgradeButton.width * 0.78f;
			y1 = upgradeButton.height * 0.68f;
			
			// The price shows a minus sign for stars leaving the balance; the downgrade button
			// shows a plus.
			font.draw(batcher, "-" + priceOfUpgrade, (upgradeButton.x + x1) * scale, (upgradeButton.y + y1) * scale);
					
			font.setColor(Color.WHITE);
		}
		if (downgradeIsPossible == true) {
			Color colorForArrow = Color.WHITE;
			NinePatch button = Assets.graySettingButton;
			// Refunds need no balance, so this block has no star check.
			if (Gdx.input.isTouched() == true) {			
				Vector3 touchPoint  = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0), 0);
				guiCam.unproject(touchPoint, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
				
				touchPoint.x /= scale;
				touchPoint.y /= scale;
				
				if (OverlapTester.pointInRectangle(downgradeButton, new Vector2(touchPoint.x, touchPoint.y))) {
					colorForArrow = GOLD_COLOR;
					font.setColor(GOLD_COLOR);
					button = Assets.goldSettingButton;
					// Uses the same shared count and delay curve as the upgrade button.
					if ((System.currentTimeMillis() - downgradeButtonTouchedTimeInMilliseconds) >= timePeriodTouchInMilliseconds * MathUtils.clamp(1 - 0.35f * upgradeDowngradeButtonTouchedCount, 0.13f, 1.0f) && hasTouchedDowngradeButton) {
						downgradeButtonTouched();
					}
					else if (!hasTouchedDowngradeButton) {
						hasTouchedDowngradeButton = true;
						downgradeButtonTouchedTimeInMilliseconds = System.currentTimeMillis();
					}
				}
			}
			button.draw(batcher, downgradeButton.x * scale, downgradeButton.y * scale, downgradeButton.width * scale, downgradeButton.height * scale);	
			x1 = 0.4375f / 2;
			y1 = 0.75f / 2;
			
			float arrowWidth = 0.4375f;
			float arrowHeight = 0.75f;
			WorldRenderer.drawWithColor(batcher, Assets.arrowLeft, (downgradeButton.x + 0.4f) * scale, (downgradeButton.y + 0.05f) * scale, x1 * scale, y1 * scale, arrowWidth * scale, arrowHeight * scale, 1, 1, 90, colorForArrow);
			
			x = downgradeButton.width * 0.53f;
			y = 0.22f;
			batcher.draw(Assets.starGUI, (downgradeButton.x + x) * scale, (downgradeButton.y + y) * scale, 0.45625f * scale, 0.43125f * scale);
			
			x1 = downgradeButton.width * 0.76f;
			y1 = downgradeButton.height * 0.68f;
			
			font.draw(batcher, "+" + priceOfDowngrade, (downgradeButton.x + x1) * scale, (downgradeButton.y + y1) * scale);
			font.setColor(Color.WHITE);
		}
		
		//////////
		NinePatch button = Assets.graySettingButton;
		// Only highlights the button; the reset itself happens in touchDown, without confirmation.
		if (Gdx.input.isTouched() == true) {			
			Vector3 touchPoint  = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0), 0);
			guiCam.unproject(touchPoint, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
			
			touchPoint.x /= scale;
			touchPoint.y /= scale;
			
			if (OverlapTester.pointInRectangle(resetUpgradesButton, new Vector2(touchPoint.x, touchPoint.y))) {
				font.setColor(GOLD_COLOR);
				button = Assets.goldSettingButton;
			}
		}
		// Only the drawn width grows for Russian; resetUpgradesButton keeps its hit area.
		button.draw(batcher, resetUpgradesButton.x * scale, resetUpgradesButton.y * scale, (resetUpgradesButton.width + (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN ? 0.43f : 0.0f)) * scale, resetUpgradesButton.height * scale);		
		font.draw(batcher, resetUpgradesStr, (resetUpgradesButton.x + 0.2f) * scale, (resetUpgradesButton.y + resetUpgradesButton.height * 0.7f) * scale);

		font.setColor(Color.WHITE);
		
		//////////
		button = Assets.graySettingButton;
		if (Gdx.input.isTouched() == true) {			
			Vector3 touchPoint  = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0), 0);
			guiCam.unproject(touchPoint, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
			
			touchPoint.x /= scale;
			touchPoint.y /= scale;
			
			if (OverlapTester.pointInRectangle(hintButton, new Vector2(touchPoint.x, touchPoint.y))) {
				font.setColor(GOLD_COLOR);
				button = Assets.goldSettingButton;
			}
		}
		button.draw(batcher, hintButton.x * scale, hintButton.y * scale, hintButton.width * scale, hintButton.height * scale);	
		// The question mark is drawn at 1.7 times normal size and centered in the hint button
		// using its measured pixel size. The scale returns to 1 right after, so later text is
		// unaffected.
		font.getData().setScale(1.7f);
		SpaceWars.glyphL.setText(font, "?");
		font.draw(batcher, "?", (hintButton.x  + hintButton.width / 2f - SpaceWars.glyphL.width / 2f / scale) * scale, (hintButton.y  + hintButton.height / 2f + SpaceWars.glyphL.height / 2f / scale) * scale);		
		font.getData().setScale(1.0f);
		font.setColor(Color.WHITE);
		
		// stage is null only before the first show.
		if (stage != null) {
			stage.act(delta); //perform the actions
			// The stage was built on this same SpriteBatch and begins and ends it itself inside
			// draw. So the open pass must end here and reopen afterwards for render's final end
			// call.
			batcher.end();
			stage.draw(); //draw everything in the stage
			batcher.begin();
		}
	}
	
	@Override
	public void resize(int width, int height) {
		// update with centering puts the camera at the middle of the world the ExtendViewport
		// chose. Subtracting half of the extra width and height then centers the 16 by 9 layout.
		// Example: with a world 17 units wide times scale, the camera starts at 8.5 * scale and
		// the shift of 0.5 * scale moves it to 8 * scale, leaving half a unit of margin on each
		// side.
		viewport.update(width, height, true);
		guiCam.position.sub((viewport.getWorldWidth() - 16f * scale) / 2, (viewport.getWorldHeight() - 9f * scale) / 2, 0);
		guiCam.update();
		
		// The batch uses this projection until stage.draw sets its own, which comes from the same
		// camera.
		batcher.setProjectionMatrix(guiCam.combined);
	}

	@Override 
	public void show() {
		// Rebuilds the camera, viewport and stage each time the screen appears, and reads scale
		// and font again. It then decides whether to schedule the one-time share dialog and the
		// special ability hint. Input goes first to the inner processor and then to the stage
		// through a multiplexer, so the processor can keep dialog touches from the stage by
		// returning true.
		scale = SpaceWars.scale;
		font = ((SpaceWars) game).font;
		guiCam = new OrthographicCamera();
		// The world is at least 16 by 9 design units and at most 18 by 12, all times scale; within
		// that range the viewport extends the world instead of letterboxing.
		viewport = new ExtendViewport(16f * scale, 9f * scale, 18f * scale, 12f * scale, guiCam);
		// resize must run now, because the new viewport has no screen size yet.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		// A temporary setting; the multiplexer replaces it at the end of show.
		Gdx.input.setInputProcessor(inputProcessor);
		Gdx.input.setCatchBackKey(true);
		
		SpaceWars.SetBannerVisibility(true);
		
		// The share dialog is offered once, on Android only, after 10 or more stars have been
		// collected in total.
		if (!SpaceWars.settings.showedTellFriendsDialog && SpaceWars.settings.starsCollectedOverall >= 10 && Gdx.app.getType() == Application.ApplicationType.Android) {
			showTellFriendsDialog = true;

			if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH) {
				// nextInt(3) yields 0, 1 or 2, so one of the three cases always assigns the
				// message.
				switch (rand.nextInt(3)) {
				case 0:
					intentFriensAdviceStr = "Recommend game Plane Wars 2 - " + planeWarsLink;
					break;
				case 1:
					intentFriensAdviceStr = "I liked game Plane Wars 2 - " + planeWarsLink;
					break;
				case 2:
					intentFriensAdviceStr = "Excelent strategy Plane Wars 2 - " + planeWarsLink;
					break;
				}
				tellFriendsFullStr = "Tell friends about Plane Wars and get 2 stars";
				tellStr = "Tell";
				noThanksStr = "Cancel";
				thankGetYourStarsStr = "Thank you. You got 2 stars";
			
			} else if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN) {
				switch (rand.nextInt(3)) {
				case 0:
					intentFriensAdviceStr = "\u0420\u0435\u043a\u043e\u043c\u0435\u043d\u0434\u0443\u044e \u0438\u0433\u0440\u0443 Plane Wars 2 - " + planeWarsLink;
					break;
				case 1:
					intentFriensAdviceStr = "\u041c\u043d\u0435 \u043f\u043e\u043d\u0440\u0430\u0432\u0438\u043b\u0430\u0441\u044c \u0438\u0433\u0440\u0430 Plane Wars 2 - " + planeWarsLink;
					break;
				case 2:
					intentFriensAdviceStr = "\u041e\u0442\u043b\u0438\u0447\u043d\u0430\u044f \u0441\u0442\u0440\u0430\u0442\u0435\u0433\u0438\u044f Plane Wars 2 - " + planeWarsLink;
					break;
				}
				tellFriendsFullStr = "\u0420\u0430\u0441\u0441\u043a\u0430\u0436\u0438 \u0434\u0440\u0443\u0437\u044c\u044f\u043c \u043e Plane Wars \u0438 \u043f\u043e\u043b\u0443\u0447\u0438 2 \u0437\u0432\u0435\u0437\u0434\u044b";
				tellStr = "\u0420\u0430\u0441\u0441\u043a\u0430\u0437\u0430\u0442\u044c";
				noThanksStr = "\u041e\u0442\u043c\u0435\u043d\u0430";
				thankGetYourStarsStr = "\u0421\u043f\u0430\u0441\u0438\u0431\u043e. \u0412\u0430\u043c \u0431\u044b\u043b\u043e \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u043e 2 \u0437\u0432\u0435\u0437\u0434\u044b";
			}
			
			// The window is 7.5 by 3.75 units and centered on the 16 by 9 layout: 4.25 + 3.75 = 8
			// horizontally and 2.625 + 1.875 = 4.5 vertically.
			tellFriendsWindow = new Rectangle(4.25f, 2.625f, 7.5f, 3.75f);
			SpaceWars.glyphL.setText(font, tellStr);
			// Each button is sized to its label's measured pixel size, converted to design units,
			// plus a 0.125-unit margin on each side.
			float tellFriendsButtonWidth = SpaceWars.glyphL.width / scale + 2 * marginForButtons;
			float tellFriendsButtonHeight = SpaceWars.glyphL.height / scale + 2 * marginForButtons;
			// The button centers sit 1.875 units left and right of the window center at x = 8,
			// that is at 6.125 and 9.875, both 0.5625 units above the window's bottom edge.
			tellFriendsButton = new Rectangle(tellFriendsWindow.x + tellFriendsWindow.width / 2 - 3.75f / 2 - tellFriendsButtonWidth / 2, tellFriendsWindow.y + 0.5625f, tellFriendsButtonWidth, tellFriendsButtonHeight);
			
			SpaceWars.glyphL.setText(font, noThanksStr);
			float noTellFriendsButtonWidth = SpaceWars.glyphL.width / scale + 2 * marginForButtons;
			float noTellFriendsButtonHeight = SpaceWars.glyphL.height / scale + 2 * marginForButtons;
			notTellFriendsButton = new Rectangle(tellFriendsWindow.x + tellFriendsWindow.width / 2 + 3.75f / 2 - noTellFriendsButtonWidth / 2, tellFriendsWindow.y + 0.5625f, noTellFriendsButtonWidth, noTellFriendsButtonHeight);
		
			// The flag is saved as soon as the dialog is scheduled, so it is not offered again
			// even if the game closes before the player answers.
			SpaceWars.settings.showedTellFriendsDialog = true;
			SpaceWars.saveSettings();
		}
		// Strings must be set before the stage content below is built, since that content reads
		// characheristicsStr.
		setStrings();
		stage = new Stage(viewport, batcher);
		// The hint is built only when it was never dismissed, no special ability is enabled yet,
		// and at least 2 stars are available, the price of any first level.
		if (!SpaceWars.settings.hintsShownUpgradeScreen.contains(HINT_ID_SPECIAL_ABILITY_ENABLE) && SpaceWars.settings.meteorLevel == 0 && SpaceWars.settings.magicConstructionSpeedBonusLevel == 0 && SpaceWars.settings.magicPowerBonusLevel == 0 && SpaceWars.settings.superShipLevel == 0 && SpaceWars.settings.starsCollected >= 2) {
			final Table specialAbilityHintTextTable = new Table();
			specialAbilityHintTextTable.setBackground(new NinePatchDrawable(Assets.hintWindowGUI));
			// The table sits over the description window, covering the area from (5.2, 1.8) to
			// (12.7, 4.6).
			specialAbilityHintTextTable.setSize(7.5f * scale, 2.8f * scale);
			specialAbilityHintTextTable.setPosition(5.2f * scale, 1.8f * scale);
			
			String enableSpecialAbility = "You can enable any special ability for 2 stars";
			if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN) {
				enableSpecialAbility = "Вы можете активировать любую специальную способность за 2 звезды";
			}
			
			Label hintLabel = new Label(enableSpecialAbility, new Label.LabelStyle(font, Color.WHITE));
			hintLabel.setWrap(true);
			// The label wraps at 7 units inside the 7.5-unit-wide table.
			specialAbilityHintTextTable.add(hintLabel).width(7 * scale);
			
			final TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
			NinePatchDrawable upDr = new NinePatchDrawable(Assets.graySettingButton);
			textButtonStyle.up = upDr;
			NinePatchDrawable downDr = new NinePatchDrawable(Assets.goldSettingButton);
			textButtonStyle.down = downDr;
			textButtonStyle.font = font;
			textButtonStyle.fontColor = Color.WHITE;
			textButtonStyle.downFontColor = GOLD_COLOR;
			
			// Pulsing gold frame over the special ability panel. ImageFading keeps its changing
			// alpha from tinting other actors.
			final Image specialAbilitiesHintRect =  new ImageFading(Assets.goldSettingButton);
			specialAbilitiesHintRect.setPosition(6.05f * scale, 5.35f * scale);
			specialAbilitiesHintRect.setSize(9.88f * scale, 2.8f * scale);

		    // Alpha falls to 0.5 over half a second and returns to 1 over the next half, repeating
		    // as long as the actor stays on the stage.
		    Action fadeLoop = Actions.forever(Actions.sequence(Actions.alpha(0.5f, 0.5f), Actions.alpha(1.0f, 0.5f)));
		    specialAbilitiesHintRect.addAction(fadeLoop);
   
			stage.addActor(specialAbilitiesHintRect);
		
			final Image arrowHint = new Image(Assets.hintArrow);
			arrowHint.setSize(0.725f * scale, 0.8625f * scale);
			arrowHint.setPosition(10.5f * scale, 4.5f * scale);
			// Moves the arrow 0.05 units up and back down once per second.
			Action arrowMovement = Actions.forever(Actions.sequence(Actions.moveBy(0, 0.05f * scale, 0.5f), Actions.moveBy(0, - 0.05f * scale, 0.5f)));
			
			arrowHint.addAction(arrowMovement);
			
			stage.addActor(arrowHint);
			
			
			// A new row with 0.5-unit spacing puts the OK button below the wrapped text.
			specialAbilityHintTextTable.row().space(0.5f * scale);
			TextButton buttonOK = new TextButton("OK",textButtonStyle);
			buttonOK.pad(0.225f * scale);
			// OK removes the three hint actors and stores the hint id, so later shows skip the
			// hint. The rotated characteristics label stays.
			buttonOK.addListener(new ClickListener() {
	            @Override
	            public void clicked(InputEvent event, float x, float y) {
	            	specialAbilityHintTextTable.remove();
	            	arrowHint.remove();
	            	specialAbilitiesHintRect.remove();
	            	SpaceWars.settings.hintsShownUpgradeScreen.add(HINT_ID_SPECIAL_ABILITY_ENABLE);
	            	SpaceWars.saveSettings();
	            }
			});

			specialAbilityHintTextTable.add(buttonOK);
			
			stage.addActor(specialAbilityHintTextTable);
		}
		
		// setTransform lets the container rotate its child. The zero-duration rotateTo and moveTo
		// take effect on the stage's first act, which happens in renderUpgradeMenu.
		characteristicsLabel = new Label(characheristicsStr.toUpperCase(), new Label.LabelStyle(font, Color.WHITE));
		Container<Label> containerLabel = new Container<Label>(characteristicsLabel);
		containerLabel.setTransform(true);
		containerLabel.addAction(Actions.rotateTo(90));
		containerLabel.addAction(Actions.moveTo(0.35f * scale, 4.5f * scale));
		
		stage.addActor(containerLabel);
		
	    // Order matters: the inner processor sees each event first, and the stage gets it only
	    // when that processor returns false.
	    InputMultiplexer im = new InputMultiplexer(inputProcessor, stage);

	    Gdx.input.setInputProcessor(im);

		
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * Assigns every menu and hint text for the current language. Any other language value leaves
	 * the fields as they were.
	 */
	public void setStrings() {
		if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_ENGLISH) {
			upgradeMenuStr = "Upgrade menu";
			upgradeStr = "Upgrade";
			shipPowerStr = "Plane power";
			shipSpeedStr = "Plane speed";
			shipConsSpeedStr = "Plane construction speed";
			manaPoolStr = "Energy";
			secStr = "s";
			maxStock = "maximum amount";
			regSpeed = "regeneration speed";
			meteorStr = "Weather control";
			damageStr = "damage";
			magicConsSpeedStr = "Temporary construction bonus";
			magicShipPowerStr = "Temporary power bonus";
			magicSuperShipStr = "Zeppelin";
			powerStr = "power";
			resetUpgradesStr = "Reset upgrades";
			currentStr = "Current";
			currentWomenEndStr = "Current";
			bonusStr = "bonus";
			costStr = "Cost";
			lastsStr = "Lasts";
			energyStr = "energy";
			basesGetDamageStr = "bases get x4";
			hintStrShipPower = "permanently makes your planes/zeppelins stronger both in/out of bases";
			hintStrShipSpeed = "permanently makes all your planes/zeppelins move faster";
			hintStrShipConstructionSpeed = "permanently makes your airdrome bases to construct new planes faster";
			hintStrEnergy = "is needed to use special abilities (temporary power bonus, weather control etc). Upgrade increases max amount and regeneration speed of energy";
			hintStrWeatherControl = "storm cloud that you can place on battlefield to damage enemy planes/bases. Caution - it can damage your planes/bases too if placed incorrectly";
			hintStrMagicConstructionSpeed = "temporary noticeable increase of speed with which your airdrome bases construct new planes";
			hintStrMagicPower = "temporarily makes your planes/zeppelins noticeably stronger both in/out bases";
			hintStrZeppelin = "creates strong zeppelin near one of your bases. You can move it whenever you want on battlefield. It can damage enemy planes/bases but can not capture enemy bases";
			characheristicsStr = "Characteristics";
			specialAbilitiesStr = "Special abilities";
			haventEnabledSpecAbYetStr = "! - you have not enabled any special ability yet";
			
		} else if (SpaceWars.settings.LANGUAGE == Settings.LANGUAGE_RUSSIAN) {
			upgradeMenuStr = "\u041c\u0435\u043d\u044e \u0443\u043b\u0443\u0447\u0448\u0435\u043d\u0438\u0439";
			upgradeStr = "\u0423\u043b\u0443\u0447\u0448\u0438\u0442\u044c";
			shipPowerStr = "\u0421\u0438\u043b\u0430 \u0441\u0430\u043c\u043e\u043b\u0435\u0442\u043e\u0432";
			shipSpeedStr = "\u0421\u043a\u043e\u0440\u043e\u0441\u0442\u044c \u0441\u0430\u043c\u043e\u043b\u0435\u0442\u043e\u0432";
			shipConsSpeedStr = "\u0421\u043a\u043e\u0440\u043e\u0441\u0442\u044c \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u044f \u0441\u0430\u043c\u043e\u043b\u0435\u0442\u043e\u0432";
			manaPoolStr = "\u042d\u043d\u0435\u0440\u0433\u0438\u044f";
			secStr = "\u0441";
			maxStock = "\u043c\u0430\u043a\u0441\u0438\u043c\u0430\u043b\u044c\u043d\u044b\u0439 \u0437\u0430\u043f\u0430\u0441";
			regSpeed = "\u0441\u043a\u043e\u0440\u043e\u0441\u0442\u044c \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f";
			meteorStr = "\u0423\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u043f\u043e\u0433\u043e\u0434\u043e\u0439";
			damageStr = "\u0443\u0440\u043e\u043d";
			magicConsSpeedStr = "\u0412\u0440\u0435\u043c\u0435\u043d\u043d\u043e\u0435 \u0443\u0441\u043a\u043e\u0440\u0435\u043d\u0438\u0435 \u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0441\u0442\u0432\u0430";
			magicShipPowerStr = "\u0412\u0440\u0435\u043c\u0435\u043d\u043d\u043e\u0435 \u0443\u0441\u0438\u043b\u0435\u043d\u0438\u0435";
			magicSuperShipStr = "\u0414\u0438\u0440\u0438\u0436\u0430\u0431\u043b\u044c";
			powerStr = "\u0441\u0438\u043b\u0430";
			resetUpgradesStr = "\u0421\u0431\u0440\u043e\u0441 \u0443\u043b\u0443\u0447\u0448\u0435\u043d\u0438\u0439";
			currentStr = "\u0422\u0435\u043a\u0443\u0449\u0438\u0439";
			currentWomenEndStr = "\u0422\u0435\u043a\u0443\u0449\u0430\u044f";
			bonusStr = "\u0431\u043e\u043d\u0443\u0441";
			costStr = "\u0417\u0430\u0442\u0440\u0430\u0442\u044b";
			lastsStr = "\u0412\u0440\u0435\u043c\u044f \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f";
			energyStr = "\u044d\u043d\u0435\u0440\u0433\u0438\u0438";
			basesGetDamageStr = "\u043f\u043e \u0431\u0430\u0437\u0430\u043c x4";
			hintStrShipPower = "\u043f\u043e\u0441\u0442\u043e\u044f\u043d\u043d\u043e\u0435 \u0443\u0432\u0435\u043b\u0438\u0447\u0435\u043d\u0438\u0435 \u0441\u0438\u043b\u044b \u0432\u0430\u0448\u0438\u0445 \u0441\u0430\u043c\u043e\u043b\u0435\u0442\u043e\u0432/\u0434\u0438\u0440\u0438\u0436\u0430\u0431\u043b\u0435\u0439 \u0432/\u0432\u043d\u0435 \u0431\u0430\u0437";
			hintStrShipSpeed = "\u043f\u043e\u0441\u0442\u043e\u044f\u043d\u043d\u043e\u0435 \u0443\u0432\u0435\u043b\u0438\u0447\u0435\u043d\u0438\u0435 \u0441\u043a\u043e\u0440\u043e\u0441\u0442\u0438 \u0432\u0430\u0448\u0438\u0445 \u0441\u0430\u043c\u043e\u043b\u0435\u0442\u043e\u0432/\u0434\u0438\u0440\u0438\u0436\u0430\u0431\u043b\u0435\u0439";
			hintStrShipConstructionSpeed = "\u043f\u043e\u0441\u0442\u043e\u044f\u043d\u043d\u043e\u0435 \u0443\u0432\u0435\u043b\u0438\u0447\u0435\u043d\u0438\u0435 \u0441\u043a\u043e\u0440\u043e\u0441\u0442\u0438 \u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0441\u0442\u0432\u0430 \u0441\u0430\u043c\u043e\u043b\u0435\u0442\u043e\u0432 \u0432\u0430\u0448\u0438\u043c\u0438 \u0431\u0430\u0437\u0430\u043c\u0438 (\u0430\u044d\u0440\u043e\u0434\u0440\u043e\u043c\u0430\u043c\u0438)";
			hintStrEnergy = "\u0440\u0430\u0441\u0445\u043e\u0434\u0443\u0435\u0442\u0441\u044f \u043d\u0430 \u0441\u043f\u0435\u0446\u0438\u0430\u043b\u044c\u043d\u044b\u0435 \u0441\u043f\u043e\u0441\u043e\u0431\u043d\u043e\u0441\u0442\u0438 (\u0432\u0440\u0435\u043c\u0435\u043d\u043d\u043e\u0435 \u0443\u0441\u0438\u043b\u0435\u043d\u0438\u0435, \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u043f\u043e\u0433\u043e\u0434\u043e\u0439 \u0438 \u0442\u0434). \u0423\u043b\u0443\u0447\u0448\u0435\u043d\u0438\u0435 \u043f\u043e\u0432\u044b\u0448\u0430\u0435\u0442 \u043c\u0430\u043a\u0441\u0438\u043c\u0430\u043b\u044c\u043d\u044b\u0439 \u0437\u0430\u043f\u0430\u0441 \u0438 \u0441\u043a\u043e\u0440\u043e\u0441\u0442\u044c \u0440\u0435\u0433\u0435\u043d\u0435\u0440\u0430\u0446\u0438\u0438 \u044d\u043d\u0435\u0440\u0433\u0438\u0438";
			hintStrWeatherControl = "\u0433\u0440\u043e\u0437\u043e\u0432\u0430\u044f \u0442\u0443\u0447\u0430, \u043a\u043e\u0442\u043e\u0440\u0443\u044e \u0432\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u043f\u043e\u043c\u0435\u0441\u0442\u0438\u0442\u044c \u043d\u0430 \u043f\u043e\u043b\u0435 \u0441\u0440\u0430\u0436\u0435\u043d\u0438\u044f. \u041e\u043d\u0430 \u043f\u043e\u0432\u0440\u0435\u0436\u0434\u0430\u0435\u0442 \u0441\u0430\u043c\u043e\u043b\u0435\u0442\u044b/\u0431\u0430\u0437\u044b \u0432 \u043e\u0431\u043b\u0430\u0441\u0442\u0438 \u0441\u0432\u043e\u0435\u0433\u043e \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f. \u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 \u043e\u0441\u0442\u043e\u0440\u043e\u0436\u043d\u043e - \u043e\u043d\u0430 \u043c\u043e\u0436\u0435\u0442 \u0442\u0430\u043a\u0436\u0435 \u043f\u043e\u0432\u0440\u0435\u0434\u0438\u0442\u044c \u0438 \u0432\u0430\u0448\u0438 \u0441\u0430\u043c\u043e\u043b\u0435\u0442\u044b/\u0431\u0430\u0437\u044b";
			hintStrMagicConstructionSpeed = "\u0432\u0440\u0435\u043c\u0435\u043d\u043d\u043e\u0435 \u0437\u043d\u0430\u0447\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0435 \u0443\u0441\u043a\u043e\u0440\u0435\u043d\u0438\u044f \u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0441\u0442\u0432\u0430 \u0441\u0430\u043c\u043e\u043b\u0435\u0442\u043e\u0432 \u0432\u0430\u0448\u0438\u043c\u0438 \u0431\u0430\u0437\u0430\u043c\u0438 (\u0430\u044d\u0440\u043e\u0434\u0440\u043e\u043c\u0430\u043c\u0438)";
			hintStrMagicPower = "\u043d\u0430 \u0432\u0440\u0435\u043c\u044f \u0434\u0435\u043b\u0430\u0435\u0442 \u0432\u0430\u0448\u0438 \u0441\u0430\u043c\u043e\u043b\u0435\u0442\u044b/\u0434\u0438\u0440\u0438\u0436\u0430\u0431\u043b\u0438 \u0437\u043d\u0430\u0447\u0438\u0442\u0435\u043b\u044c\u043d\u043e \u0441\u0438\u043b\u044c\u043d\u0435\u0435 \u0432/\u0432\u043d\u0435 \u0431\u0430\u0437";
			hintStrZeppelin = "\u0441\u043e\u0437\u0434\u0430\u0435\u0442 \u043c\u043e\u0449\u043d\u044b\u0439 \u0434\u0438\u0440\u0438\u0436\u0430\u0431\u043b\u044c \u0440\u044f\u0434\u043e\u043c \u0441 \u043e\u0434\u043d\u043e\u0439 \u0438\u0437 \u0432\u0430\u0448\u0438\u0445 \u0431\u0430\u0437. \u0412\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u043f\u0435\u0440\u0435\u043c\u0435\u0449\u0430\u0442\u044c \u0435\u0433\u043e \u043a\u0430\u043a \u0443\u0433\u043e\u0434\u043d\u043e \u043d\u0430 \u043f\u043e\u043b\u0435 \u0441\u0440\u0430\u0436\u0435\u043d\u0438\u044f. \u041f\u0440\u0438 \u043a\u043e\u043d\u0442\u0430\u043a\u0442\u0435 \u043c\u043e\u0436\u0435\u0442 \u043f\u043e\u0432\u0440\u0435\u0436\u0434\u0430\u0442\u044c \u0432\u0440\u0430\u0436\u0435\u0441\u043a\u0438\u0435 \u0441\u0430\u043c\u043e\u043b\u0435\u0442\u044b/\u0431\u0430\u0437\u044b, \u043d\u043e \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0437\u0430\u0445\u0432\u0430\u0442\u044b\u0432\u0430\u0442\u044c \u0431\u0430\u0437\u044b";
			characheristicsStr = "\u0425\u0430\u0440\u0430\u043a\u0442\u0435\u0440\u0438\u0441\u0442\u0438\u043a\u0438";
			specialAbilitiesStr = "\u0421\u043f\u0435\u0446\u0438\u0430\u043b\u044c\u043d\u044b\u0435 \u0441\u043f\u043e\u0441\u043e\u0431\u043d\u043e\u0441\u0442\u0438";
			haventEnabledSpecAbYetStr = "! - \u0432\u044b \u043d\u0435 \u0430\u043a\u0442\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u043b\u0438 \u043d\u0438 \u043e\u0434\u043d\u0443 \u0441\u043f\u0435\u0446\u0438\u0430\u043b\u044c\u043d\u0443\u044e \u0441\u043f\u043e\u0441\u043e\u0431\u043d\u043e\u0441\u0442\u044c";
		}
	}
	
	/**
	 * Nothing is released here or in dispose. show replaces the camera, viewport and stage on the
	 * next appearance.
	 */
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
	 * Handles taps for the screen, in design units. touchDown selects icons and starts actions;
	 * touchUp ends holds and answers the share dialog. The other events return false, so they pass
	 * on to the stage.
	 */
	public class MyInputProcessor implements InputProcessor {
		
		@Override
		public boolean keyDown(int keycode) {
			return false;
		}

		@Override
		public boolean keyUp(int keycode) {
			// Back goes to the mission screen or the chapter screen, whichever opened this one;
			// from any other screen the key does nothing. Returning false lets the stage see the
			// event too.
			if (keycode == Input.Keys.BACK) {
				if (((SpaceWars)game).getPrevScreenClass() == MissionScreen.class) {
					SpaceWars.hideToast();
					game.setScreen(((SpaceWars) game).missionScreen);
				} else if (((SpaceWars)game).getPrevScreenClass() == ChapterScreen.class) {
					SpaceWars.hideToast();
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
			// Reuses touchPointTemp instead of allocating. unproject maps the pixel position
			// through the viewport's screen area, and dividing by scale gives design units.
			guiCam.unproject(touchPointTemp.set(x, y, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
			touchPointTemp.x /= scale;
			touchPointTemp.y /= scale;
			
			// While a dialog is up, only its buttons make a sound here, and returning true stops
			// the event at this processor so the stage gets nothing.
			if (showTellFriendsDialog == true) {
				if (OverlapTester.pointInRectangle(tellFriendsButton, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					SpaceWars.playClickSound();
				}
				
				if (OverlapTester.pointInRectangle(notTellFriendsButton, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					SpaceWars.playClickSound();
				}

				return true;
			} else if(showthankGetYourStarsDialog == true) {
				return true;
			}else {
				// Each rectangle is tested on its own, without else. None of the rectangles tested
				// here overlap, so at most one of them reacts to a touch.
				if (OverlapTester.pointInRectangle(backButton, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					if (((SpaceWars)game).getPrevScreenClass() == MissionScreen.class) {
						SpaceWars.hideToast();
						game.setScreen(((SpaceWars) game).missionScreen);
					} else if (((SpaceWars)game).getPrevScreenClass() == ChapterScreen.class) {
						SpaceWars.hideToast();
						game.setScreen(((SpaceWars) game).chapterScreen);
					}
					SpaceWars.playClickSound();
				}
				
				// Selecting an icon only changes iconChosen; the next render shows the new
				// description and buttons.
				if (OverlapTester.pointInRectangle(shipPowerIcon, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					iconChosen = ICON_SHIP_POWER;
					SpaceWars.playClickSound();
				}
				if (OverlapTester.pointInRectangle(shipSpeedIcon, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					iconChosen = ICON_SHIP_SPEED;
					SpaceWars.playClickSound();
				}
				if (OverlapTester.pointInRectangle(shipConstructionSpeedIcon, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					iconChosen = ICON_SHIP_CONSTRUCTION_SPEED;
					SpaceWars.playClickSound();
				}
				if (OverlapTester.pointInRectangle(manaPoolIcon, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					iconChosen = ICON_MANA_POOL;
					SpaceWars.playClickSound();
				}
				if (OverlapTester.pointInRectangle(meteorIcon, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					iconChosen = ICON_METEOR;
					SpaceWars.playClickSound();
				}
				if (OverlapTester.pointInRectangle(magicConstructionSpeedIcon, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					iconChosen = ICON_MAGIC_CONSTRUCTION_SPEED;
					SpaceWars.playClickSound();
				}
				if (OverlapTester.pointInRectangle(magicPowerIncreasingIcon, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					iconChosen = ICON_MAGIC_POWER;
					SpaceWars.playClickSound();
				}
				if (OverlapTester.pointInRectangle(superShipIcon, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					iconChosen = ICON_SUPER_SHIP;
					SpaceWars.playClickSound();
				}
				// Builds the hint as the stat title in capitals, a dash, then its explanation, and
				// shows it as a toast with 6 as the second argument.
				if (OverlapTester.pointInRectangle(hintButton , new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					String hintStr = null;
					switch (iconChosen) {
					case ICON_SHIP_POWER:
						hintStr = (shipPowerStr.toUpperCase() + " - " + hintStrShipPower); 
						break;
					case ICON_SHIP_SPEED:
						hintStr = (shipSpeedStr.toUpperCase() + " - " + hintStrShipSpeed); 
						break;
					case ICON_SHIP_CONSTRUCTION_SPEED:
						hintStr = (shipConsSpeedStr.toUpperCase() + " - " + hintStrShipConstructionSpeed); 
						break;
					case ICON_MANA_POOL:
						hintStr = (manaPoolStr.toUpperCase()+ " - " + hintStrEnergy); 
						break;
					case ICON_METEOR:
						hintStr = (meteorStr.toUpperCase()+ " - " + hintStrWeatherControl); 
						break;
					case ICON_MAGIC_CONSTRUCTION_SPEED:
						hintStr = (magicConsSpeedStr.toUpperCase()+ " - " + hintStrMagicConstructionSpeed); 
						break;
					case ICON_MAGIC_POWER:
						hintStr = (magicShipPowerStr.toUpperCase() + " - " + hintStrMagicPower); 
						break;
					case ICON_SUPER_SHIP:
						hintStr = (magicSuperShipStr.toUpperCase()+ " - " + hintStrZeppelin); 
						break;	
					}
					if (hintStr != null) {
						SpaceWars.playClickSound();
						SpaceWars.showToast(hintStr, 6);
					}
				}
				// A tap buys at once and sets the hold flag; further purchases come from
				// renderUpgradeMenu while the finger stays down. The purchase method itself
				// refuses when the stat is maxed or unaffordable.
				if (OverlapTester.pointInRectangle(upgradeButton , new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					hasTouchedUpgradeButton = true;
					upgradeButtonTouched();
				}
				if (OverlapTester.pointInRectangle(downgradeButton , new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					hasTouchedDowngradeButton = true;
					downgradeButtonTouched();
				}
				// Sets all eight levels to 0 and makes the lifetime star total the spendable
				// balance again, without confirmation.
				if (OverlapTester.pointInRectangle(resetUpgradesButton , new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					SpaceWars.playClickSound();
					SpaceWars.settings.shipDamageLevel = 0;
					SpaceWars.settings.shipSpeedLevel = 0;
					SpaceWars.settings.shipGenerationSpeedBonusLevel = 0;
					SpaceWars.settings.manaPoolLevel = 0;
					SpaceWars.settings.meteorLevel = 0;
					SpaceWars.settings.magicConstructionSpeedBonusLevel = 0;
					SpaceWars.settings.magicPowerBonusLevel = 0;
					SpaceWars.settings.superShipLevel = 0;
					SpaceWars.settings.starsCollected = SpaceWars.settings.starsCollectedOverall;
					
					SpaceWars.saveSettings();
				}
				
				// Returning false lets the stage handle the same touch, which is how the hint's OK
				// button still gets clicks.
				return false;
			}
		}

		@Override
		public boolean touchUp(int x, int y, int pointer, int button) {
			guiCam.unproject(touchPointTemp.set(x, y, 0), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
			touchPointTemp.x /= scale;
			touchPointTemp.y /= scale;
			
			if (showTellFriendsDialog == true) {
				// The reward and the share happen on release over the Tell button. 2 stars are
				// added to both the balance and the lifetime total, the settings are saved, and
				// the thanks message takes over.
				if (OverlapTester.pointInRectangle(tellFriendsButton, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					showTellFriendsDialog = false;
					showthankGetYourStarsDialog = true;
					SpaceWars.settings.starsCollected += 2;
					SpaceWars.settings.starsCollectedOverall += 2;
					SpaceWars.myRequestHandler.trackEvent("UX", "touch", "Tell friends");
					SpaceWars.saveSettings();
					
					//send intend to share on friends that you love this game
					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						// Sharing is requested only on Android, the only platform where show
						// schedules the dialog.
						SpaceWars.myRequestHandler.shareText(intentFriensAdviceStr);
					}
				}
				
				// Cancel only closes the dialog; show already saved that it was offered.
				if (OverlapTester.pointInRectangle(notTellFriendsButton, new Vector2(touchPointTemp.x, touchPointTemp.y))) {
					showTellFriendsDialog = false;
				}

				return true;
			} else if(showthankGetYourStarsDialog == true) {
				// Any release closes the thanks message, even before its text has appeared.
				showthankGetYourStarsDialog = false;
				return true;
			}else {
				// Any release, over the buttons or off them, resets the shared repeat counter, so
				// the next hold starts again at the 1200 ms delay.
				upgradeDowngradeButtonTouchedCount = 0;
				// Clearing both hold flags stops renderUpgradeMenu from repeating until a new
				// touchDown, or a finger entering a button, starts another hold.
				hasTouchedUpgradeButton = false;
				hasTouchedDowngradeButton = false;
				
				return false;
			}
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
