/*
 * Runs one match of a base-capture game. The constructor loads a level from an XML file through
 * parseLevel, prunes the alliance groups and builds the friendship matrix. After that the caller
 * drives the match by calling update once per frame. update advances timers; launches, produces
 * and heals ships in bases; runs the cannon towers; applies player and opponent orders; calls
 * moveShips for flight, arrivals and ship-against-ship fights; runs moveAI for computer sides
 * every 0.4 s; and checks for the end of the game. All state lives in public fields shared with
 * other classes, and side membership is always tested through checkIfFriends, so the matrix must
 * be built before the first update. generateLevel fills the same lists from hard-coded tables
 * instead of a file.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;

/**
 * The public lists and flags are the interface to the rest of the game. Input code fills order
 * fields such as sendShipsToBase with chosenBaseArray, baseChosenToUpgrade with upgradeBase, and
 * sendSuperShipsToLocation with chosenSuperShipArray. The next update acts on them and clears
 * them, so an order set twice between two updates keeps only the last value.
 */
public class World {

    // ВСЕ КОРАБЛИ
    public ArrayList<Ship> ShipArray = new ArrayList<Ship>();
    // Массив Кораблей для реализации их перемещения
  	public ArrayList<Ship> ShipsMovingArray = new ArrayList<Ship>();
  	
  	// массив мертвых кораблей
  	public ArrayList<Ship> killedShipsArray = new ArrayList<Ship>();

    // ВСЕ БАЗЫ
	public List<Base> BaseArray = new ArrayList<Base>();
    public List<Base> tempBaseArray = null;


  	// Ее корабли (на которые можно нажимать)
    public ArrayList<Ship> ShipToMoveArray = new ArrayList<Ship>();
    // Корабли, участвующие в реализации атаки
    public ArrayList<Ship> ShipToAttackArray = new ArrayList<Ship>();
    // массив супер корабле
  	public ArrayList<Ship> SuperShipsArray = new ArrayList<Ship>();


    /**
     * Visual explosions: addExplosion appends air explosions and laser-tower hits append cannon
     * explosions with a 2 s time to live. update advances the delta of each one and removes it
     * once its animation or its time to live has run out.
     */
    public ArrayList<Explosion> ExplosionArray = new ArrayList<Explosion>();
    /**
     * Decorative drifting clouds, created and moved only while CLOUDS_ON is set. Each one waits
     * out its own start delay before it moves, and is removed once it has drifted past the left
     * removal line.
     */
    public ArrayList<Cloud> cloudArray = new ArrayList<Cloud>();
    /**
     * Storm clouds shown over every ALLY base shortly before a sudden strike. An empty list is
     * what lets update add a new set, and each cloud is removed after its animation has played
     * once.
     */
    public ArrayList<StormCloud> cloudSuddenStrikeArray = new ArrayList<StormCloud>();

    // массив связок ( комбинация типов кораблей)
    public ArrayList<ArrayList<Integer>> unionArray = new ArrayList<ArrayList<Integer>>();
    
    /**
     * Friendship matrix read by checkIfFriends as [side][side] and filled by setFriendArray from
     * unionArray. Its 5 by 5 size limits side numbers to 0 through 4. Until setFriendArray runs,
     * every entry is false and no side counts as friendly even to itself.
     */
    boolean [][] unionSimpleArray = new boolean[5][5];
    /**
     * Set by setFriendArray: false when no alliance group survived the pruning in the constructor,
     * true otherwise.
     */
    boolean haveUnions = false;

    // переменные, которые обозначают создание или обновление здания базы
  	public boolean createModeOn;
    // монеты  
  	public float mana, manaMax, manaRegeneration;

	/**
	 * Remaining seconds of the strength spell. While it is positive, update counts it down and
	 * multiplies the ally attack coefficient by one plus the magic power bonus for that frame.
	 */
	public float strengthDelta; 
	/**
	 * Share of a base's ships sent by an opponent order. update replaces any value outside the
	 * range above 0 up to 1 with 0.75 before use, so the default of 0 becomes 0.75 on the first
	 * such order.
	 */
	float procentToAttackEnemySide;

  	/**
  	 * Match clock in seconds, summed from the deltaTime of every update and reset by parseLevel
  	 * and generateLevel. Cloud spawning, the start and finish of upgrades, AI pacing and the
  	 * game-over check all compare against it.
  	 */
  	public float delta;
	
    // не менять местами !!!
  	public int ENEMY_SIDE;
  	/**
  	 * Side of the local player. checkGameFinished decides loss and victory from it. update hands
  	 * to moveAI only sides that are neither this one nor ENEMY_SIDE, the side whose orders arrive
  	 * through the opponent order fields.
  	 */
  	public int FRIENDLY_SIDE;
  	
	/**
	 * Last touch point of the player; update sets it to null when it carries out a player attack
	 * order.
	 */
	public Vector2 touchedPos;
	// Игрок ВЫБИРАЮТ ВЫБРАННУЮ БАЗУ
	public Base chosenBaseInCreateMode;
	// Игрок ВЫБИРАЮТ ВЫБРАННУЮ БАЗУ ДЛЯ УЛУЧШЛЕНИЯ
	public Base baseChosenToUpgrade;
	/**
	 * Opponent's upgrade request, acted on only while upgradeEnemySideBase is also true. On the
	 * server, update checks the request against the upgrade rules before charging. Both fields are
	 * cleared whether or not the upgrade happened.
	 */
	public Base baseEnemySideChosenToUpgrade;
	// база, выбранная для атаки
  	public Base sendShipsToBase;
  	// база, выбранная для атаки противником
  	public Base sendEnemySideShipsToBase;
  	
  	/**
  	 * Paired with baseChosenToUpgrade: update charges for and starts the upgrade only when both
  	 * are set, then clears both.
  	 */
  	public boolean upgradeBase;
  	/**
  	 * Opponent counterpart of upgradeBase, paired with baseEnemySideChosenToUpgrade.
  	 */
  	public boolean upgradeEnemySideBase;
  	
  	// Что-бы не происходил прогон 
  	// по всем выбранным элементам 
  	// через равные промежутки времени
  	public float deltaForBaseChosenToUpgrade;
  	/**
  	 * Destination point for the superships in chosenSuperShipArray. update starts each of them
  	 * moving there unless it is returning, then clears both the point and the selection.
  	 */
  	public Vector2 sendSuperShipsToLocation;

	public boolean meteorChosen;

  	// создание нового облака с определнным интервалом
  	public float deltaCreatedCloud;
  	// слудующий параметр использует создание облака
  	public float someWaitTimeToCreateCloud;
  	// переменная, которая указывает, прошло ли хватит времени, 
  	// чтобы проверить, завершилась ли уже игра
  	// или у игрока не осталось баз и у него есть корабли:
  	// (играем дальше)
  	public float deltaCheckedGameFinished;
  	
  	// время, сколько отсутсвует корабли противника врагу,
  	// засекается для определения удобного момента
  	// для rushatti-страйка
  	public float timePassedSinceLastSuddenStrike;
  	// экземпляр-образец облака, который помещается
  	// в массив облаков, из него копируются 
  	// свойства(диаметр и самое главное, центр)
  	// для определения, куда полетит бомба
  	// генерируются самим игроком по его тапу
  	// (игрок имеет контроль на этим)
  	public StormCloud stormCloud;

      /**
       * Cooldown of the population spell in seconds. update lowers it only while it is positive,
       * so it can end slightly below zero: 0.01 left and a 0.016 s frame give -0.006.
       */
      public float delayForPopulation;
      /**
       * Set to true by parseLevel or generateLevel on levels that forbid the second upgrade level.
       * While it is set, upgradeIfPossible refuses to upgrade a SMALL_SIZE base. Nothing in this
       * class sets it back to false.
       */
      public boolean secondLevelUpgradeIsDisabled;
      /**
       * Same rule for the third level: while it is set, upgradeIfPossible refuses to upgrade a
       * NORMAL_SIZE base.
       */
      public boolean thirdLevelUpgradeIsDisabled;
      /**
       * Remaining seconds of the population spell. While it is positive, update multiplies the
       * ally ship-generation coefficient by one plus the magic construction speed bonus.
       */
      public float populationDelta;
    /**
     * Attack coefficient of the ALLY side, rebuilt from scratch in every update. Damage dealt by
     * ally ships is multiplied by it and damage taken by them is divided by it, so at 1.5 an ally
     * ship is worth 1.5 ships of a side at 1.
     */
    public float powerBonusCoefAlies = 0;
    /**
     * Attack coefficients of the three ENEMY sides. update resets each of them to 2 while x2IsOn
     * is set and to 1 otherwise, then adds the attack bonus of that side's BONUS_ATTACK_TYPE
     * bases.
     */
    public float powerBonusCoefEnemiesFirst = 0;
    public float powerBonusCoefEnemiesSecond = 0;
    public float powerBonusCoefEnemiesThird = 0;
    
    /**
     * Cooldowns in seconds of the strength, supership and meteor spells. update counts each of
     * them down only while it is positive.
     */
    public float delayForStrength;
	public float delayForSuperShip;
    public float delayForMeteor;
    /**
     * Remaining seconds of an active meteor storm. While it is positive, update damages every
     * moving ship and every base under the active rectangle of stormCloud.
     */
    public float meteorDelta;
    public Rectangle meteorIcon;
    public Rectangle populationIcon;
    public Rectangle strengthIcon;
    public Rectangle superShipIcon;
    
    /**
     * Clock value of the last AI upgrade check. This one field is shared by every AI side. When
     * several sides run in the same update, the first sets it to delta and the others then see a
     * difference of exactly 0, which moveAI also accepts. All sides therefore check upgrades in
     * the same AI step.
     */
    public float deltaLastTimeCheckedForUpgrade;
    /**
     * Clock value of the last checkEnemiesExist run. A value of 0 is treated as never checked, so
     * the first AI step always runs the check.
     */
    public float deltaCheckEnemyExist;
    /**
     * Clock value of the last AI step; update runs the AI again once at least 0.4 s have passed
     * since it.
     */
    public float deltaAIMoved;
    /**
     * Default share of a base's ships that computer sides send. A base of 10 ships gives 5.5,
     * which sendShipsToBase truncates to 5 and sendShipsToBaseCount rounds up to 6.
     */
    public float procentOfShipsToAttackForEnemy = 0.55f;
    
    /**
     * Ship-generation coefficients per side, rebuilt in every update: 1 plus the construction
     * speed bonus of the side's AGITATION_TYPE bases. The ally value is further scaled by settings
     * and by the population spell. A base's production time is divided by its side's value.
     */
    public float generationShipCoeffAlies;
    public float generationShipCoeffEnemiesFirst;
    public float generationShipCoeffEnemiesSecond;
    public float generationShipCoeffEnemiesThird;
    
    /**
     * Bases the player has selected as senders. update turns them into launch orders when
     * sendShipsToBase is set, then empties the set.
     */
    public HashSet<Base> chosenBaseArray = new HashSet<Base>();
    /**
     * Bases selected by the opponent. Only those still owned by ENEMY_SIDE take part when
     * sendEnemySideShipsToBase is set, and the set is emptied afterwards.
     */
    public HashSet<Base> chosenEnemySideBaseArray = new HashSet<Base>();
    /**
     * Superships selected by the player, emptied once sendSuperShipsToLocation has been applied.
     */
    public HashSet<Ship> chosenSuperShipArray  = new HashSet<Ship>();
    // урон вражеского метеорита
    public float meteorDamage = SpaceWars.settings.getMeteorDamage();
    
	/**
	 * Set by checkGameFinished when no base or ship of any non-neutral hostile side is left.
	 */
	public boolean gameWon;
	/**
	 * Set by checkGameFinished when the friendly side has neither a base nor a plain ship.
	 * moveShips also sets it directly when sudden death is on and an ALLY base is captured. Once
	 * it is true, update stops checking the game.
	 */
	public boolean gameLost;
	/**
	 * Whether each side still has a base or a ship. checkEnemiesExist only ever turns these from
	 * true to false, and update runs moveAI only for sides still marked true.
	 */
	public boolean exists_ENEMY_ALLY = true;
	public boolean exists_ENEMY_FIRST = true;
	public boolean exists_ENEMY_SECOND = true;
	public boolean exists_ENEMY_THIRD = true;
	
	SpriteBatch batch;

		  
	/*
	 * конструктор класса
	 * со всеми пер-ми и томее методами
	 */
	public World(SpriteBatch batch) {
		
		this.batch = batch;
		
		// Restart the static id counters of Base and Ship at zero before parseLevel creates the
		// bases of this match.
		Base.idCount = 0;
    	Ship.idCount = 0;
    	meteorIcon = new Rectangle();
    	populationIcon = new Rectangle();
    	strengthIcon = new Rectangle();
    	superShipIcon = new Rectangle();

        // Single storm cloud whose active rectangle the meteor code in update tests ships and
        // bases against.
        stormCloud = new StormCloud();

	    // Mana limits come from settings; the pool starts half full.
	    setInitialMana();

	    // Loads bases, alliance groups and upgrade limits from the XML file of the selected level.
	    // The clean-up below needs BaseArray filled, because it keeps only sides that own a base.
	    parseLevel(SpaceWars.settings.levelSelected);
	    
	    
	    // приводим связки к типам, которые есть на уровне
	    deleteFromUnionsRelationTypesThatNotExist();
	    // Pruning runs before small groups are removed. A group [1, 2] on a map without side 2
	    // becomes [1] and is then dropped, leaving side 1 with no allies.
	    deleteUnionArraysWithOneRelationType();
	    // With every side on the map in one group nobody would be hostile to anybody. The groups
	    // are therefore discarded, and setFriendArray falls back to each side being friendly only
	    // to itself.
	    if(ifAllRelationTypesInOneUnion())
	    {
	    	unionArray.clear();
	    }
	    // генерация массивов-врагов 
	    // и расставлянем  друзей дружно
	    setFriendArray();
	}

	/**
	 * Reads the mana pool and regeneration from settings and starts with half the pool; a pool of
	 * 100 gives 50 mana at the start.
	 */
	public void setInitialMana() {
  		
  		manaMax = SpaceWars.settings.getManaPool();
  		mana = manaMax/2; 
  		manaRegeneration = SpaceWars.settings.getManaRegeneration();
	}

	/**
	 * Reads levels/row-line.xml for the level number and fills BaseArray and unionArray from it;
	 * ships are cleared and the clock is reset. A SerializationException is printed and leaves in
	 * place whatever was read before it.
	 */
	public void parseLevel(int levelSelected) {
		
        delta = 0;
        
        // These are new lists rather than cleared ones, so any other object still holding the old
        // lists keeps the old contents.
        BaseArray = new ArrayList<Base>();
        ShipArray = new ArrayList<Ship>();
        unionArray.clear();
    	int levelRow = levelSelected / 100+1;
		int levelLine = levelSelected % 100 + 1;
		String levelInStr = "" + levelRow+"-"+levelLine;
    	String levelFileName = "levels/" + levelInStr + ".xml";

		
		
		XmlReader mReader = new XmlReader();
		XmlReader.Element mElement = null;
		try
		{
			// The file is read through libGDX internal files, that is, from the packaged assets.
			mElement = mReader.parse(Gdx.files.internal(levelFileName));
			// Optional root attributes that default to false. They can only switch the flags on,
			// so a flag set earlier in the same World stays set.
			if( mElement.getBoolean("secLevUpDis",false) == true)
			{
				secondLevelUpgradeIsDisabled = true;
			}
			if( mElement.getBoolean("thirdLevUpDis",false) == true)
			{
				thirdLevelUpgradeIsDisabled = true;
			}
			
			// Each Union element becomes one group in unionArray, holding the integer text of its
			// RT children in document order. The constructor later drops sides that own no base
			// and groups with fewer than two sides.
			com.badlogic.gdx.utils.Array<XmlReader.Element> unionArrayInXML = mElement.getChildrenByName("Union");
			
			for ( XmlReader.Element mUnion : unionArrayInXML)
			{
				unionArray.add(new ArrayList<Integer>());
				com.badlogic.gdx.utils.Array<XmlReader.Element> mRelationTypesIXML =  mUnion.getChildrenByName("RT");
				for ( XmlReader.Element mRT : mRelationTypesIXML)
				{
					// Non-numeric RT text throws NumberFormatException, which the SerializationException
					// handler below does not catch.
					unionArray.get(unionArray.size()-1).add(Integer.parseInt(mRT.getText()));
				}
			}
			
			com.badlogic.gdx.utils.Array<XmlReader.Element> BaseXMLArray = mElement.getChildrenByName("Base");
			
			for ( XmlReader.Element mBase : BaseXMLArray)
			{
				// Each Base element passes its t, s, rT, x, y and c attributes, in that order, to
				// the Base constructor, with rT narrowed to a byte.
				BaseArray.add( new Base( mBase.getInt("t"), mBase.getInt("s"), (byte)mBase.getInt("rT"), new Vector2( mBase.getFloat("x"), mBase.getFloat("y")),  mBase.getFloat("c"), this));  
			}
			
		} catch (SerializationException e) {
			// Only the stack trace is printed; the World carries on with the bases and groups
			// parsed before the error.
			e.printStackTrace();
		}

	    
	}

	/**
	 * Removes a ship from ShipArray. It leaves ShipsMovingArray alone, so callers that need the
	 * ship gone from that snapshot remove it themselves. In multiplayer the ship is also kept in
	 * killedShipsArray with its kill time.
	 */
	public void killShip(Ship ship) {

		ShipArray.remove(ship);
		if(Settings.isMultiplayer)
		{
			killedShipsArray.add(ship);
			ship.time_killed = System.currentTimeMillis();
		}
	}
	

	//----------------------------------//
	//--------------- UPDATES ----------//
	//----------------------------------//
	/** @param deltaTime time that passed since last rendering */
	public void update(float deltaTime){
		// Advance the match clock first; every interval test below compares against the updated
		// value.
		delta += deltaTime;

		//-------------------------------------------------------------//
		//----------------------- SUDDEN STRIKE -----------------------//
		//-------------------------------------------------------------//

		//show storm cloud and kill 50% of ships in player base
		if (SpaceWars.settings.suddenStrikeIsOn) {
			// The strike timer runs only while sudden strike is on. It is reset after each strike,
			// so strikes repeat every Settings.DELTA_FOR_SUDDEN_STRIKE seconds.
			timePassedSinceLastSuddenStrike += deltaTime;
			//show cloud half a second before the strike
			if (timePassedSinceLastSuddenStrike >= 19.5f) {
				//add clouds to every player base
				if (cloudSuddenStrikeArray.size() == 0) {
					// One storm cloud is centred on each ALLY base: its rectangle starts half its
					// default size left of and below the base centre. The empty-list test above
					// keeps this from adding a new set every frame between 19.5 s and the strike.
					for (Base base : BaseArray) {
						if (base.relationType == Base.ALLY) {
							cloudSuddenStrikeArray.add(new StormCloud(new Rectangle(
									base.rectangle.x + base.rectangle.width / 2 - StormCloud.DEFAULT_WIDTH / 2,
									base.rectangle.y + base.rectangle.height / 2 - StormCloud.DEFAULT_HEIGHT / 2,
									 StormCloud.DEFAULT_WIDTH, StormCloud.DEFAULT_HEIGHT)));
						}
					}
				}
				if (timePassedSinceLastSuddenStrike >= Settings.DELTA_FOR_SUDDEN_STRIKE) {
					for (Base base : BaseArray) {
						if (base.relationType == Base.ALLY) {
							// The strike costs every ALLY base half of its current capacity; 9
							// ships become 4.5.
							base.remove(base.getCapacity() / 2f, true);
						}
					}
					// Reset only here, so the storm clouds reappear the next time the timer passes
					// 19.5 s.
					timePassedSinceLastSuddenStrike = 0f;
				}
			}

			//clouds update
			ListIterator<StormCloud> itStormCloud = cloudSuddenStrikeArray.listIterator();
			while (itStormCloud.hasNext()) {
				// A storm cloud lives for exactly one run of its animation, frame duration times
				// frame count, after which the iterator removes it.
				StormCloud cloud = itStormCloud.next();
				cloud.delta += deltaTime;
				//pass away
				if (cloud.delta >= Assets.cloudAnimation.frameDuration * Assets.cloudAnimation.keyFrames.length) {
					itStormCloud.remove();
				}
			}
		}
		
		//remove recently destroyed ships
		if (Settings.isMultiplayer) {
			// Kill records are pruned by wall-clock time rather than by the match clock, because
			// killShip stores System.currentTimeMillis.
			ListIterator<Ship> itShip = killedShipsArray.listIterator();
			while(itShip.hasNext()){
				Ship ship = itShip.next();
				if (System.currentTimeMillis() - ship.time_killed > Settings.RECENTLY)	itShip.remove();
			}
		}

		//---------------------------------------------------------------//
		//------------------------- SHIP ARRAY  -------------------------//
		//---------------------------------------------------------------//
		
		//make array of only moving ships
		ShipsMovingArray.clear();

		//superships too
		SuperShipsArray.clear();
		// Rebuild both snapshots from ShipArray: ships in MOVE_STATE or WAIT_STATE, and the
		// superships among them. Ships launched later in this update are only in ShipArray, so
		// towers and the meteor ignore them until the next frame.
		for(Ship ship : ShipArray){
			if (ship.state == Ship.MOVE_STATE || ship.state == Ship.WAIT_STATE) {
				ShipsMovingArray.add(ship);
				if (ship.isSuperShip) SuperShipsArray.add(ship);
			}
		}

		//---------- MOVING CLOUDS --------------//
		if (SpaceWars.settings.CLOUDS_ON) {

			//create random clouds
			if (delta - deltaCreatedCloud >= someWaitTimeToCreateCloud) {
				// The first spawn happens on the first update, because both timing fields start at
				// 0. After each spawn the next one comes 12 to 19 seconds later.
				cloudArray.add(new Cloud());
				//wait some time before creating more clouds
				someWaitTimeToCreateCloud = 12f + (float)Math.random() * 7f;
				deltaCreatedCloud = delta;
			}

			//update clouds
			ListIterator<Cloud> itCloud = cloudArray.listIterator();
			while (itCloud.hasNext()) {
				Cloud cloud = itCloud.next();
				//must be less than 0 to move and render
				if (cloud.getDelayBeforeRenderingAndMoving() <= 0) {
					//move cloud
					cloud.rect.x += cloud.xVelocity * deltaTime;
					// Clouds move by their velocity in world units per second, scaled by the frame
					// time.
					cloud.rect.y += cloud.yVelocity * deltaTime;
					//kill cloud if it goes too much to the left
					if (cloud.rect.x + cloud.rect.width <=
							- (SpaceWars.gameScreen.viewport.getWorldWidth() / SpaceWars.gameScreen.scale - 16f) / 2f) {
						// The removal line lies left of x = 0 by half the part of the visible
						// world width that exceeds the 16-unit field. With a visible width of 20
						// after scaling it sits at -2, so a cloud has left the screen fully before
						// it is dropped.
						itCloud.remove();
					}
				}
				else cloud.setDelayBeforeRenderingAndMoving(cloud.getDelayBeforeRenderingAndMoving() - deltaTime);
			}
		}

		//---------------------------------------------------------------//
		//------------------------ ACTION WITH SHIPS ---------------------//
		//-------------------------- UPGRADE / SEND -----------------------//
		//-----------------------BASE ARRAY ------------------------------//
		//---------------------------------------------------------------//

		//-- or upgrade
		if (baseChosenToUpgrade != null && upgradeBase) {
			//upgrading costs half of max capacity
			baseChosenToUpgrade.remove(baseChosenToUpgrade.maxCapacity / 2, false);
			// The player upgrade is charged half of maxCapacity as soon as both fields are set.
			// The new level is applied later in this method, once Base.TIME_TO_UPGRADE has passed
			// since deltaUpgrade.
			baseChosenToUpgrade.isUpgrading = true;
			baseChosenToUpgrade.deltaUpgrade = delta;
			upgradeBase = false;
			// Clearing both fields makes the order one-shot.
			baseChosenToUpgrade = null;
		}

		//-------- EXPLOSIONS (destruction of bases or ships) --------//
		{
			ListIterator<Explosion> itExpl = ExplosionArray.listIterator();
			while (itExpl.hasNext()) {
				Explosion explosion = itExpl.next();
				explosion.delta += deltaTime;
				//in here is only for aerial explosion
				if (explosion.type == Explosion.AIR_EXPLOSION) {
					// Air explosions end when their animation has played once. Their delta starts
					// at -0.025, so they live 0.025 s longer than the animation.
					if (explosion.delta > Assets.aerialExplosionAnimation.frameDuration * Assets.aerialExplosionAnimation.keyFrames.length) {
						itExpl.remove();
					}
				}
				//explosions with a fixed time to live
				if (explosion.type == Explosion.CANON_EXPLOSION) {
					// Cannon explosions end after their own time to live, which is 2 s for
					// laser-tower hits.
					if(explosion.delta > explosion.timeToLive) itExpl.remove();
				}

			}
		}

		//----------------- MANA regeneration --------//
		{
			if (mana < manaMax) {
				mana += manaRegeneration * deltaTime;
				// Clamp after adding so mana never exceeds the pool. For example, 99.9 with a
				// regeneration of 5 per second and a 0.1 s frame would reach 100.4 and is cut back
				// to 100.
				if (mana > manaMax) mana = manaMax;
			}
		}

		//---------------- MAGIC events --------------//
		{
			// Spell cooldowns: each is lowered only while it is still positive.
			if (delayForMeteor > 0) delayForMeteor -= deltaTime;
			if (delayForPopulation > 0) delayForPopulation -= deltaTime;
			if (delayForStrength > 0) delayForStrength -= deltaTime;
			if (delayForSuperShip > 0) delayForSuperShip -= deltaTime;
		}

		//--------- DECREASE MAGIC ------------//
		float magickAttackBonus = 0f;
		// The strength and population spells add their bonus for this frame while their remaining
		// time is positive. The last frame may drive the remaining time slightly negative, which
		// stops the bonus.
		if (strengthDelta > 0) {
			strengthDelta -= deltaTime;
			magickAttackBonus = SpaceWars.settings.getMagicPowerBonus();
		}

		float magickPopulationBonus = 0f;
		if (populationDelta > 0) {
			populationDelta -= deltaTime;
			magickPopulationBonus = SpaceWars.settings.getMagicConstructionSpeedBonus();
		}

		//---------------------------------------------------------------//
		//-----------------------CALCULATING BONUSES ---------------------//
		//-----------------------FOR SHIPS GENERATION, BASES -------------//
		//---------------------------------------------------------------//

		//CALCULATING BONUSES
			//reset
			if (SpaceWars.settings.x2IsOn) {
				// Enemy attack coefficients start at 2 with x2 on and at 1 otherwise. The ally
				// coefficient and all generation coefficients start at 1. Everything is rebuilt
				// every frame, so a base that changes side affects the bonuses from the next frame
				// on.
				powerBonusCoefEnemiesFirst = 2f;
				powerBonusCoefEnemiesSecond = 2f;
				powerBonusCoefEnemiesThird = 2f;

			}
			else {
				powerBonusCoefEnemiesFirst = 1f;
				powerBonusCoefEnemiesSecond = 1f;
				powerBonusCoefEnemiesThird = 1f;
			}
			powerBonusCoefAlies = 1f;
			generationShipCoeffAlies = 1f;
			generationShipCoeffEnemiesFirst = 1f;
			generationShipCoeffEnemiesSecond = 1f;
			generationShipCoeffEnemiesThird = 1f;

			ListIterator<Base> it = BaseArray.listIterator();
			while (it.hasNext()) {
				// Each base adds its bonus to the coefficient of its own side: AGITATION_TYPE
				// bases add constructionSpeedBonus to ship generation, and BONUS_ATTACK_TYPE bases
				// add attackBonus to attack power. Bases of a side other than the four named ones
				// add nothing.
				Base base = it.next();
				//coeffecient for growth rate of ship generation
				if (base.type == Base.AGITATION_TYPE) {
					if (base.relationType == Base.ALLY) {
						generationShipCoeffAlies += base.constructionSpeedBonus;
					}
					if (base.relationType == Base.ENEMY_FIRST) {
						generationShipCoeffEnemiesFirst += base.constructionSpeedBonus;
					}
					if (base.relationType == Base.ENEMY_SECOND) {
						generationShipCoeffEnemiesSecond += base.constructionSpeedBonus;
					}
					if (base.relationType == Base.ENEMY_THIRD) {
						generationShipCoeffEnemiesThird += base.constructionSpeedBonus;
					}
				}

				//coeffecient for attack power
				if (base.type == Base.BONUS_ATTACK_TYPE && base.relationType == Base.ALLY) powerBonusCoefAlies += base.attackBonus;
				if (base.type == Base.BONUS_ATTACK_TYPE && base.relationType == Base.ENEMY_FIRST) powerBonusCoefEnemiesFirst += base.attackBonus;
				if (base.type == Base.BONUS_ATTACK_TYPE && base.relationType == Base.ENEMY_SECOND) powerBonusCoefEnemiesSecond += base.attackBonus;
				if (base.type == Base.BONUS_ATTACK_TYPE && base.relationType == Base.ENEMY_THIRD) powerBonusCoefEnemiesThird += base.attackBonus;
			}

			//SPECIFIC BONUSES
			//for ship generation
			generationShipCoeffAlies *= (1 + SpaceWars.settings.getShipGenerationSpeedBonus()) * (1 + magickPopulationBonus);
			powerBonusCoefAlies *= (1 + magickAttackBonus);
		

		//----------------- FOR every base in game -------------//
		{
			// Second pass over the bases. It runs after the coefficients are final, so production
			// and tower damage in this frame use the current values.
			it = BaseArray.listIterator();
			while(it.hasNext()){
				Base base = it.next();
				//constant animation
				base.deltaForAnimation += deltaTime;

				//constant gliding animation
				base.deltaForGliding += deltaTime;

				//send ships that are waiting to fly
				if (base.shipsWaitingToFly > 0) {
					// The launch timer runs only while ships are waiting. The loop then releases
					// one ship per Base.DELAY_SHIPS_FLY elapsed, so a long frame can release
					// several ships at once, and leftover time carries over to the next frame.
					base.deltaForShipsFlyAway += deltaTime;
					//generate ships that are waiting to be sent to other base
					ships:
					while(base.deltaForShipsFlyAway >= Base.DELAY_SHIPS_FLY && base.shipsWaitingToFly > 0) {
						//base wont generate ship if almost no capacity is left
						if (base.getCapacity() >= 0.01f) {
							// Each launched ship starts at the base centre, with the base's side
							// and its baseToAttack as destination. A base with less than 0.01
							// capacity left stops launching but keeps its waiting count and timer
							// for later frames.
							Ship ship = new Ship(new Vector2(base.rectangle.x + base.rectangle.width / 2f,
									base.rectangle.y + base.rectangle.height / 2f), 
									base.relationType, 
									base.baseToAttack);
							//if less than one ship is left then ships power is reduced.
							if (base.getCapacity() < 1f) {
								// A base with less than one ship left sends a partial ship whose
								// power is scaled by the remaining fraction; 0.4 capacity gives a
								// ship at 40% power.
								ship.power *= base.getCapacity();
								base.shipsWaitingToFly = 1;	//last, partial ship: the count below ends the order
							}
							// Capacity drops by one ship per launch, and the timer drops by one
							// delay so the remaining time still counts toward the next ship.
							base.remove(1f, false);
							base.deltaForShipsFlyAway -= Base.DELAY_SHIPS_FLY;
							base.shipsWaitingToFly--;
							//check if ship base type is atomic
							if (base.type == Base.ATOM_TYPE) ship.isAtomic = true;
							// Recording the origin lets moveShips send the ship back there when
							// its destination becomes allied, and lets a telepathic tower turn it
							// home without a base search.
							ship.base = base;
							ShipArray.add(ship);
						}
						else break ships;
					}
				}

				//>>>>>>>>>>>>>>>>> HEADQUARTER base
				//periodically sends reinforcements against every base that is neither dead nor friendly
				if (base.type == Base.HEADQUARTERS_TYPE && base.relationType != Base.NEUTRAL) {
					// HEADQUARTERS_TYPE bases of every side except NEUTRAL count up to
					// reinforcementDelay. The ships they send start outside the map and cost the
					// headquarters nothing.
					base.deltaForReinforcement += deltaTime;
					//wait time while reinforcements arrive
					if (base.deltaForReinforcement >= base.reinforcementDelay) {
						base.deltaForReinforcement = 0;
						// Every base that is neither neutral nor friendly to the headquarters gets
						// its own wave of Base.HEADQUARTERS_REINFORCEMENT ships. Each ship starts
						// from a different edge point given by getHeadquarterAttackStartPoint.
						for(Base baseToAttack : BaseArray) {
							if (baseToAttack.relationType != Base.NEUTRAL && !checkIfFriends(base.relationType, baseToAttack.relationType)) {
								//launch 8 ships at this base
								for(int i = 0; i < Base.HEADQUARTERS_REINFORCEMENT; i++) {
									Vector2 startPoint = getHeadquarterAttackStartPoint(baseToAttack, i);
									Ship shipToAdd = new Ship(startPoint, base.relationType, baseToAttack);
									// These ships have no origin base set, so code that sends them
									// home looks up the nearest friendly base instead.
									ShipArray.add(shipToAdd);
								}
							}
						}
					}
				}

				//>>>>>>>> GENERATION of ships in every common base besides DEAD ones
				if (base.type == Base.GENERATE_TYPE && base.relationType != Base.NEUTRAL) {
					//count time for production of ships
					base.delta += deltaTime;

					//add ship to the base when its production time is over
					if(	((Settings.isMultiplayer && Settings.isServer) || !Settings.isMultiplayer) &&
							((base.delta >= base.generationSpeed / generationShipCoeffAlies && base.relationType == Base.ALLY) ||
							(base.delta >= base.generationSpeed / generationShipCoeffEnemiesFirst && base.relationType == Base.ENEMY_FIRST) ||
							(base.delta >= base.generationSpeed / generationShipCoeffEnemiesSecond && base.relationType == Base.ENEMY_SECOND) ||
							(base.delta >= base.generationSpeed / generationShipCoeffEnemiesThird && base.relationType == Base.ENEMY_THIRD)))
					{
						// Production adds one ship when the base timer reaches generationSpeed
						// divided by its side's coefficient; 2 s over 1.5 gives a ship every 1.33
						// s. Only the server or a single-player game produces, though the timer
						// also runs on clients. The timer is set to 0 rather than reduced, so any
						// overshoot is lost.
						base.add(1f);
						base.delta = 0;
					}
				}

				//>>>>>> RESTORING capacity of base from damage after attack
				//if the fractional part of the capacity is damaged
				if(base.getCapacity() - (int)base.getCapacity() > 0.01 && base.getCapacity() - (int)base.getCapacity() < 0.99) {
					// Heals a damaged fraction at 0.2 ship per second, but never past x.99, so it
					// never produces a whole ship. For example, 6.3 reaches 6.99 after 3.45 s and
					// then stops, because a fraction of 0.99 lies outside the healing range.
					float recoveredHealth = 0.2f * deltaTime;
					if (base.getCapacity() - (int)base.getCapacity() + recoveredHealth > 0.99) {
						base.setCapacity((int)base.getCapacity() + 0.99f);
					}
					else base.add(recoveredHealth);
				}


				//>>>>>>>>>>>>> LASER cannon
				if (base.type == Base.TELEPATE_TYPE) {
					// Idle rotation: the cannon turns at 45 degrees per second (360 per 8 s) with
					// decreasing angle. The aiming below overrides it while there is a target.
					base.canonAngle =  base.canonAngle - deltaTime / 8f * 360f;
					//if target is destroyed
					if(base.target != null && !ShipsMovingArray.contains(base.target)) base.target = null;
					//>>>>>>>>>>>>>>>>	if target exist -> rotate cannon to look to the the ship target
					//only continue shooting to target, or accquire new target in this frame
					if (base.target != null){
						//calculate angle to the target
						float diffX = (base.rectangle.x + base.rectangle.width / 2f) - (base.target.rectangle.x + base.target.rectangle.width / 2f);
						float diffY = (base.rectangle.y + base.rectangle.height / 2f) - (base.target.rectangle.y + base.target.rectangle.height / 2f);
						// Angle in degrees from the tower centre to the target centre. atan of the
						// slope gives -90 to 90, and the branch below adds 180 when the target is
						// left of the tower and 360 otherwise. A target at offset (1, 1) gives
						// diff (-1, -1), atan 45, plus 360 = 405, that is 45 degrees; a target at
						// (-1, 1) gives diff (1, -1), atan -45, plus 180 = 135.
						float angle = (float) (Math.atan(diffY / diffX) * 180 / Math.PI);
						//cannon redirecting to the target
						if (base.target.rectangle.x + base.target.rectangle.width / 2f < base.rectangle.x + base.rectangle.width / 2f) angle += 180f;
						else angle += 360f;
						base.canonAngle = angle;
					}
					//>>>>>>>>>>>>>>>> if target exist	check if weve gone too far from target
					if (base.target != null) {
						//if target is moving stated
						if (base.target.state == Ship.MOVE_STATE) {
							//check if weve gone too far from target in this frame
							float distance = (float)(Math.pow(Math.pow((base.rectangle.x + base.rectangle.width / 2f) - (base.target.rectangle.x + base.target.rectangle.width / 2f), 2) + Math.pow((base.rectangle.y + base.rectangle.height / 2f) - (base.target.rectangle.y + base.target.rectangle.height / 2f), 2), 0.5));
							// A moving target is released when it leaves laser range, or when its
							// side owns no base it could be sent back to. A target in any other
							// state, such as waiting, is released at once.
							if (distance > base.laserDistance || findClosestFriendlyBase(base.target) == null) base.target = null;
						}
						else {
							base.target = null;
						}
					}

					//>>>>>>>> if target is null search new target among ships within laser distance
					if (base.target == null) {
						// A new target must be moving or waiting, not already returning, hostile
						// to the tower, and have an origin base or an own base to return to. The
						// first such ship in snapshot order within laserDistance is taken.
						newTargets:
						for(Ship ship : ShipsMovingArray) {
							//do NOT ATTACK already returning ships
							//if ship is moving
							if ((ship.state == Ship.MOVE_STATE || ship.state == Ship.WAIT_STATE) && !ship.returnToBase &&
							//dead bases attack everyone
							(base.relationType == Base.NEUTRAL || !checkIfFriends(base.relationType, ship.relationType)) &&
							//if ship has been launched from some base or has a base to return to
							(ship.base != null || findClosestFriendlyBase(ship) != null)) {
								//distance between base and ship
								float distance = (float)(
										Math.pow(
												Math.pow((base.rectangle.x + base.rectangle.width / 2f) - (ship.rectangle.x + ship.rectangle.width / 2f), 2) + 
												Math.pow((base.rectangle.y + base.rectangle.height / 2f) - (ship.rectangle.y + ship.rectangle.height / 2f), 2), 0.5));
								//if ship is within laser distance
								if (distance <= base.laserDistance) {
									//set ship as target
									base.target = ship;
									break newTargets;
								}
							}
						}
					}

					//if target availble
					if (base.target != null) {
						// Damage is divided by the target side's attack coefficient, so a ship of
						// a side at coefficient 2 takes half. A ship of a side other than the four
						// named ones keeps 1.
						float powerBonusCoef = 1f;
						//get powerBonusCoef in order to recalculate amount of damage that base inflicts on ship
						//get relationType of target
						if(base.target.relationType == Base.ENEMY_FIRST) powerBonusCoef = powerBonusCoefEnemiesFirst;
						else if(base.target.relationType == Base.ENEMY_SECOND) powerBonusCoef = powerBonusCoefEnemiesSecond;
						else if(base.target.relationType == Base.ENEMY_THIRD) powerBonusCoef = powerBonusCoefEnemiesThird;
						else if(base.target.relationType == Base.ALLY) powerBonusCoef = powerBonusCoefAlies;
						//atomic ships take 1.6 times less damage
						if (base.target.isAtomic) {
							powerBonusCoef *= Ship.ATOMIC_POWER_BONUS;
						}
						// The shooting timer is set one period back on every frame with a target;
						// the telepathic effect below does not read it.
						base.deltaForShooting = -1f / base.fireRate;
						float targetX = base.target.rectangle.x + base.target.rectangle.width / 2f;
						float targetY = base.target.rectangle.y + base.target.rectangle.height / 2f;	

						// Telepathic damage is continuous and leaves power untouched. It builds up
						// in telepaticDamageDealt until it reaches powerMax. With damage 2 per
						// second, coefficient 1 and powerMax 1, a target is turned back after 0.5
						// s.
						float damage = (base.damage * deltaTime) / powerBonusCoef;
						if(base.target.telepaticDamageDealt < base.target.powerMax) base.target.telepaticDamageDealt += damage;

						//send fully affected ship back to its base
						if(base.target.telepaticDamageDealt >= base.target.powerMax) {
							// A target without an origin is first given its nearest own base, then
							// sent back and released; the tower picks a new target on a later
							// frame.
							if (base.target.base == null) base.target.base = findClosestFriendlyBase(base.target);
							base.target.startMovingReturningToBase();
							base.target = null;
						}
					}
				}


				//>>>>>>>>>>>>>>>>>>>> military cannon
				if (base.type == Base.LASER_TOWER_TYPE) {
					// Laser towers share the idle rotation, target release and aiming of the
					// telepathic tower. Their target search, however, accepts returning ships and
					// ships with no base to return to.
					base.canonAngle =  base.canonAngle - deltaTime / 8f * 360f;
					//if target is destroyed
					if(base.target != null && !ShipsMovingArray.contains(base.target)) base.target = null;
					//>>>>>>>>>>>> if target exist	rotate cannon to look to the the ship target
					//only continue shooting to target, or accquire new target in this frame
					if (base.target != null) {
						//calculate angle to the target
						float diffX = (base.rectangle.x + base.rectangle.width / 2f) - (base.target.rectangle.x + base.target.rectangle.width / 2f);
						float diffY = (base.rectangle.y + base.rectangle.height / 2f) - (base.target.rectangle.y + base.target.rectangle.height / 2f);
						float angle = (float) (Math.atan(diffY / diffX) * 180 / Math.PI);
						//cannon redirecting to the target
						if (base.target.rectangle.x + base.target.rectangle.width / 2f < base.rectangle.x + base.rectangle.width / 2f) angle += 180f;
						else angle += 360f;
						base.canonAngle = angle;
					}

					if (base.target != null) {
						//if target is moving stated
						if (base.target.state == Ship.MOVE_STATE) {
							//check if weve gone too far from target in this frame
							float distance = (float)(Math.pow(Math.pow((base.rectangle.x + base.rectangle.width / 2f) - (base.target.rectangle.x + base.target.rectangle.width / 2f), 2) + Math.pow((base.rectangle.y + base.rectangle.height / 2f) - (base.target.rectangle.y + base.target.rectangle.height / 2f), 2), 0.5));
							// Unlike the telepathic tower, a laser tower keeps a moving target as
							// long as it stays in range, whether or not its side still owns a
							// base.
							if (distance > base.laserDistance) base.target = null;
						}
						else {
							base.target = null;
						}
					}


					//>>>>>>>> if target is null search new target among ships within laser distance
						if (base.target == null) {
							// Target search: the first hostile moving or waiting ship in snapshot
							// order within laserDistance.
							newTargets:
								for(Ship ship : ShipsMovingArray) {
									if (
									//if ship is moving
									(ship.state == Ship.MOVE_STATE || ship.state == Ship.WAIT_STATE) &&
									//dead bases attack everyone
									(base.relationType == Base.NEUTRAL || !checkIfFriends(base.relationType, ship.relationType))
									)
									{
										//distance between base and ship
										float distance = (float)(
												Math.pow(
														Math.pow((base.rectangle.x + base.rectangle.width / 2f) - (ship.rectangle.x + ship.rectangle.width / 2f), 2) + 
														Math.pow((base.rectangle.y + base.rectangle.height / 2f) - (ship.rectangle.y + ship.rectangle.height / 2f), 2), 0.5));
										//if ship is within laser distance
										if (distance <= base.laserDistance) {
											base.target = ship;
											//move the shooting timer just before the next shot
											if (base.deltaForShooting >= 0) {
												// On a new target, a non-negative shooting timer is
												// moved back by whole periods plus one, so it lands
												// just below 0 and the first shot fires as soon as
												// it crosses 0. With fireRate 2 (period 0.5) and a
												// timer of 0.7: int(0.7 / 0.5) + 1 = 2 periods,
												// giving -0.3, so the first shot comes 0.3 s later.
												base.deltaForShooting -= ((int)(base.deltaForShooting / (1f / base.fireRate)) + 1) * 1f / base.fireRate;
											}
											break newTargets;
										}
									}
								}
						}

					//if target is in sight -> shoot!
					//on the fire rate frequency we will shoot two times as now we have two curved laser cannons
					//or we can shoot on targeted ship even we dont have any ship to shoot
					boolean shoot = false;
					// The timer advances while there is a target, and also without one as long as
					// the timer is not negative, so a tower that lost its target finishes its
					// current cycle.
					if (base.target != null || (base.target == null && base.deltaForShooting >= 0)) {
						//to make syncronized shoot we must keep in mind some bounds
						if ((base.deltaForShooting <= 0 && base.deltaForShooting + deltaTime > 0) || 
						(base.deltaForShooting <= 1f / base.fireRate && base.deltaForShooting + deltaTime > 1f / base.fireRate) ||
						(base.deltaForShooting <= 2f / base.fireRate && base.deltaForShooting + deltaTime > 2f / base.fireRate))
						{
							// A shot fires in any frame whose interval crosses 0, one period or
							// two periods. The timer then wraps at two periods, giving two shots
							// per two periods, that is, fireRate shots per second. fireRate 2, a
							// timer of 0.45 and a 0.1 s frame cross 0.5 and fire.
							shoot = true;
						}
						//count fire TIME
						base.deltaForShooting += deltaTime; 

						//make 2 shoots every 2 times as fast
						if (base.deltaForShooting > 2f / base.fireRate) base.deltaForShooting -= 2f / base.fireRate;
						//shoot and not lose bullets when no enemies are available
						if(shoot && base.target == null) {
							// A shot due with no target is held back. The timer parks just below
							// 0, so the next target is hit in the frame its timer crosses 0 rather
							// than one period later.
							base.deltaForShooting = -0.0001f;
						}
					}
					//************* declare amount of damage on the target *******************************//
					//************************************************************************************//

					if (base.target != null && shoot) {
						// Each shot deals base.damage divided by the target side's coefficient,
						// with a further division for atomic ships.
						float powerBonusCoef = 1f;
						//get powerBonusCoef in order to recalculate amount of damage that base inflicts on ship
						//get relationType of target
						if(base.target.relationType == Base.ENEMY_FIRST) powerBonusCoef = powerBonusCoefEnemiesFirst;
						else if(base.target.relationType == Base.ENEMY_SECOND) powerBonusCoef = powerBonusCoefEnemiesSecond;
						else if(base.target.relationType == Base.ENEMY_THIRD) powerBonusCoef = powerBonusCoefEnemiesThird;
						else if(base.target.relationType == Base.ALLY) powerBonusCoef = powerBonusCoefAlies;
						//atomic ships take 1.6 times less damage
						if (base.target.isAtomic) {
							powerBonusCoef *= Ship.ATOMIC_POWER_BONUS;
						}

						//reduce health of ship that base will shoot on
						float targetXCenter = base.target.rectangle.x + base.target.rectangle.width / 2f;
						float targetYCenter = base.target.rectangle.y + base.target.rectangle.height / 2f;
						//flash rectangle
						Rectangle flashRectangle = new Rectangle(targetXCenter - 0.25f, targetYCenter - 0.225f, 0.5f, 0.5f);
						//smoke
						Rectangle smokeRectangle = new Rectangle(targetXCenter - 0.146875f, targetYCenter - 0.128125f, 0.50f * 0.5875f, 0.50f * 0.5125f);
						//explosion
						ExplosionArray.add(new Explosion(flashRectangle, smokeRectangle, Explosion.CANON_EXPLOSION, 2f));
						// The cannon explosion's delta starts at -0.025, so it begins slightly
						// after it is added.
						ExplosionArray.get(ExplosionArray.size() - 1).delta = -0.025f;

						// Discrete damage per shot, unlike the telepathic tower's damage per
						// second.
						float damage = base.damage / powerBonusCoef;
						//remove health of ship that base will shoot on
						if (base.target.power > damage) base.target.power -= damage;
						//if target ship destroyed
						else {
							// A shot that meets or exceeds the remaining power destroys the ship.
							// It leaves ShipArray and gets an air explosion, but stays in this
							// frame's ShipsMovingArray snapshot.
							killShip(base.target);
							addExplosion(base.target);
							base.target = null;
						}
					}
				}
				//>>>>>>>>>>>>>>>>>>>>>> end of military cannon



				//finish upgrade after 4 seconds
				if (base.isUpgrading && delta - base.deltaUpgrade >= Base.TIME_TO_UPGRADE) {
					// Upgrades of every side finish Base.TIME_TO_UPGRADE seconds of match time
					// after they started; base.upgrade applies the new level.
					base.isUpgrading = false;
					base.upgrade();
				}

			}
		}

		//---------------------------------------------------------------//
		//--------------------- ATTACK AND SEND SHIPS ----------------//
		//---------------------------------------------------------------//
		//ATTACK 
		if (sendShipsToBase != null) {
					
				// Every selected base except the target gets a launch order for int(capacity ×
				// procentOfShipsToAttack) ships, replacing any earlier order; 7.4 ships at a share
				// of 0.5 give 3.
				for(Base base : chosenBaseArray) {
					if (base != sendShipsToBase) {
						//how many procent of ships will be sent
						int shipsToAttack = (int)(base.getCapacity() * SpaceWars.settings.procentOfShipsToAttack);
						//ceil for ships to attack if max and full
						if (SpaceWars.settings.procentOfShipsToAttack == 1f && base.getCapacity() - (int)base.getCapacity() > 0.01) shipsToAttack++;
						// With the share at 1, a damaged fraction counts as one more ship: 7.4
						// sends 8, and the last one flies as a partial ship.
						base.shipsWaitingToFly = shipsToAttack;
						// A timer of 0 means the first ship leaves after one full
						// Base.DELAY_SHIPS_FLY.
						base.deltaForShipsFlyAway = 0f;
						base.baseToAttack = sendShipsToBase;
					}
				}
								
				// The order is one-shot: the touch point, the selection and the target are cleared
				// together.
				touchedPos = null;
				chosenBaseArray.clear();
				sendShipsToBase = null;
			}

		//------------------- ENEMY SIDE attack
		if (sendEnemySideShipsToBase != null) {
					
				for(Base base : chosenEnemySideBaseArray) {
					// Opponent orders move only bases still owned by ENEMY_SIDE, so a base
					// captured since the selection is skipped.
					if (base.relationType == ENEMY_SIDE && base != sendEnemySideShipsToBase) {
						//how many procent of ships will be sent
						if (procentToAttackEnemySide > 0f && procentToAttackEnemySide <= 1f);
						else procentToAttackEnemySide = 0.75f;
						// Truncated count with no rounding up: 9 ships at 0.75 send 6.
						int shipsToAttack = (int)(base.getCapacity() * procentToAttackEnemySide);
						base.shipsWaitingToFly = shipsToAttack;
						base.deltaForShipsFlyAway = 0f;
						base.baseToAttack = sendEnemySideShipsToBase;
					}
				}	
				chosenEnemySideBaseArray.clear();
				sendEnemySideShipsToBase = null;
			}

		//UPGRADE for enemy
		if (baseEnemySideChosenToUpgrade != null && upgradeEnemySideBase) {
			//the server validates the upgrade, clients perform the received command
			if (!Settings.isServer || Settings.isServer && 
					baseEnemySideChosenToUpgrade.relationType == ENEMY_SIDE &&
					!baseEnemySideChosenToUpgrade.isUpgrading &&
					baseEnemySideChosenToUpgrade.size != Base.LARGE_SIZE &&
					(baseEnemySideChosenToUpgrade.type == Base.GENERATE_TYPE ||
					baseEnemySideChosenToUpgrade.type == Base.LASER_TOWER_TYPE) &&
					baseEnemySideChosenToUpgrade.getCapacity() >= baseEnemySideChosenToUpgrade.maxCapacity / 2
					) {
				//upgrading costs half of max capacity
				baseEnemySideChosenToUpgrade.remove(baseEnemySideChosenToUpgrade.maxCapacity / 2, false);
				// Charging mirrors the player upgrade: half of maxCapacity at once, with the level
				// applied later in the base loop.
				baseEnemySideChosenToUpgrade.isUpgrading = true;
				baseEnemySideChosenToUpgrade.deltaUpgrade = delta;
			}
			
			// Cleared even when the server rejected the request, so a rejected request is dropped
			// rather than retried.
			upgradeEnemySideBase = false;
			baseEnemySideChosenToUpgrade = null;
		}

		//-----------------------------------------------------------------//
		//-------------------- action with superships ----------------------//
		//-----------------------------------------------------------------//
		if (sendSuperShipsToLocation != null) {
			// Superships already returning ignore the move order.
			for(Ship ship : chosenSuperShipArray) {
				//start moving ships only if ship hasnt begun to return to base
				if (!ship.returnToBase) ship.startMovingOnLine(sendSuperShipsToLocation);
			}
			sendSuperShipsToLocation = null;
			chosenSuperShipArray.clear();
		}

		
		//---------------------------------------------------------------//
		//--------------- MOVE SHIPS --------------------------------//
		//---------------------------------------------------------------//
		moveShips(deltaTime);

		//-------------------------------------//
		//--- COLLISION between ships and bases
		//------------------------------------//
		
		//>>>>>> CHECKING IF OUR SUPERSHIP HAS OVERLAPPED ENEMY BASE
		for(Ship ship : SuperShipsArray) {
			//a returning supership recovers from telepathic damage
			if (ship.returnToBase) {
				// A returning supership recovers a tenth of its powerMax of telepathic damage per
				// second. It stops returning once that reaches 0, so full damage takes 10 s.
				ship.telepaticDamageDealt -= ship.powerMax * deltaTime / 10f;
				if (ship.telepaticDamageDealt <= 0) ship.returnToBase = false;
			}
			// Each supership is tested against every base. Overlapping a hostile base starts a
			// fight on the spot, whatever the ship's destination.
			for(Base base : BaseArray) {
				//if ship overlaps base
				if (OverlapTester.overlapRectangles(base.rectangle, ship.rectangle) && 
						//if base is not friendly
						(!checkIfFriends(base.relationType, ship.relationType))) {
					//fight until either the ship or the base is exhausted
					while (ship.power > 0 && base.getCapacity() > 0) {
						//capacity left on base will be instantly deducted from ship capacity AND vice versa
						float powerBonusCoefForAllyTemp = powerBonusCoefAlies;
						// Supership power uses the ally attack coefficient. The base's ships each
						// count as Settings.baseShipDamage times their side's coefficient, times
						// the atomic bonus for ATOM_TYPE bases.
						if (ship.isAtomic) powerBonusCoefForAllyTemp *= Ship.ATOMIC_POWER_BONUS;
						float shipPowerWithModifiers = (ship.power * powerBonusCoefForAllyTemp);
						//default power of a ship of the base
						float enemyShipPowerWithModifiers = Settings.baseShipDamage;
						if (base.relationType == Base.ENEMY_FIRST) enemyShipPowerWithModifiers *= powerBonusCoefEnemiesFirst;
						if (base.relationType == Base.ENEMY_SECOND) enemyShipPowerWithModifiers *= powerBonusCoefEnemiesSecond;
						if (base.relationType == Base.ENEMY_THIRD) enemyShipPowerWithModifiers *= powerBonusCoefEnemiesThird;

						//if base type is atomic
						if (base.type == Base.ATOM_TYPE) enemyShipPowerWithModifiers *= Ship.ATOMIC_POWER_BONUS;
						//supership is stronger than all ships of the base
						if (shipPowerWithModifiers > base.getCapacity() * enemyShipPowerWithModifiers) {
							// When the ship is stronger than the whole garrison, the garrison's
							// strength, converted back to raw power through the ally coefficient,
							// is subtracted and the base is emptied. Power 10 at coefficient 1
							// against 4 ships of strength 1 leaves 6. The base is emptied but does
							// not change side here.
							ship.power -= (base.getCapacity() * enemyShipPowerWithModifiers) / powerBonusCoefForAllyTemp;
							base.setCapacity(0);
						}
						else {
							//if ship power is less then power of base ships then
							//what is left will be deducted from base
							base.remove(shipPowerWithModifiers / enemyShipPowerWithModifiers, true);
							// Otherwise the ship's strength, counted in garrison ships, is removed
							// from the base and the ship is spent; power 3 against ships of
							// strength 1 removes 3.
							ship.power = 0;
						}
					}
					//if target ship destroyed
					if (ship.power == 0) {
						// Each pass of the loop above either sets the ship's power to 0 or sets
						// the base's capacity to 0. A ship left at exactly 0 power is destroyed.
						killShip(ship);
						addExplosion(ship);
					}
				}
			}
		}
		
		
		//--------------------------------------------------------------//
		//-------------------------- ENEMY AI --------------------------//
		//--------------------------------------------------------------//
		//enemy calculates moves every 0.4 sec
		if (delta - deltaAIMoved >= 0.4f) {
			//checking enemy exist every 5 second
			if (deltaCheckEnemyExist == 0 || delta - deltaCheckEnemyExist >= 5f) {
				// Side existence is checked on the first AI step, while deltaCheckEnemyExist is
				// still 0, and after that every 5 s of match time rather than on every step.
				checkEnemiesExist();
				deltaCheckEnemyExist = delta;
			}
			//move every existing side that is neither the friendly nor the enemy side
			if (exists_ENEMY_ALLY && (FRIENDLY_SIDE != Base.ALLY) && (ENEMY_SIDE != Base.ALLY)) {
				// moveAI runs for each side still present that is neither the player's side nor
				// the opponent side, in the fixed order ALLY, ENEMY_FIRST, ENEMY_SECOND,
				// ENEMY_THIRD.
				moveAI(Base.ALLY);
			}
			if (exists_ENEMY_FIRST && (FRIENDLY_SIDE != Base.ENEMY_FIRST) && (ENEMY_SIDE != Base.ENEMY_FIRST))
				moveAI(Base.ENEMY_FIRST);
			if (exists_ENEMY_SECOND && (FRIENDLY_SIDE != Base.ENEMY_SECOND) && (ENEMY_SIDE != Base.ENEMY_SECOND))
				moveAI(Base.ENEMY_SECOND);
			if (exists_ENEMY_THIRD && (FRIENDLY_SIDE != Base.ENEMY_THIRD) && (ENEMY_SIDE != Base.ENEMY_THIRD))
				moveAI(Base.ENEMY_THIRD);
			// Marking the step after all sides have run measures the 0.4 s interval between whole
			// AI steps.
			deltaAIMoved = delta; 
		}
		
		//-------------------------------------------------------------//
		//------------------------ METEOR attack ----------------------//
		//-------------------------------------------------------------//
		//------------------------------------------------------------//
		//if metor exists
		if (meteorDelta > 0) {
			//meteor deals damage for the time of the storm
			float deltaTimeToCount = deltaTime;
			// Damage time is capped at the storm time left, so the last frame does not over-count:
			// 0.01 s left and a 0.016 s frame count 0.01 s.
			if (deltaTimeToCount > meteorDelta) deltaTimeToCount = meteorDelta;
			//raindown player and enemy ships
			meteorDelta -= deltaTime;
			// Only ships in this frame's snapshot are hit; ships launched earlier in this update
			// are spared until the next frame.
			for(Ship ship : ShipsMovingArray) {
				//if moving
				if((ship.state == Ship.MOVE_STATE || ship.state == Ship.WAIT_STATE) && OverlapTester.overlapRectangles(ship.rectangle, stormCloud.getActiveRectangle())) {
					float powerBonusCoef = 0f;
					//get powerBonusCoef in order to recalculate amount of damage that meteor inflicts on ship
					//get relationType of target
					if(ship.relationType == Base.ENEMY_FIRST) powerBonusCoef = powerBonusCoefEnemiesFirst;
					else if(ship.relationType == Base.ENEMY_SECOND) powerBonusCoef = powerBonusCoefEnemiesSecond;
					else if(ship.relationType == Base.ENEMY_THIRD) powerBonusCoef = powerBonusCoefEnemiesThird;
					else if(ship.relationType == Base.ALLY) powerBonusCoef = powerBonusCoefAlies;
					//atomic ships take 1.6 times less damage
					if (ship.isAtomic) {
						powerBonusCoef *= Ship.ATOMIC_POWER_BONUS;
					}
					
					// Ships lose meteorDamage per second divided by their side's coefficient;
					// superships take four times as much.
					if(!ship.isSuperShip) ship.power -= meteorDamage * deltaTimeToCount / powerBonusCoef;
					else ship.power -= meteorDamage * deltaTimeToCount * 4f / powerBonusCoef;
					// A ship at 0 or below is destroyed and leaves ShipArray. It stays in the
					// snapshot being iterated, so this loop is not disturbed.
					if (ship.power <= 0) {
						killShip(ship);
						addExplosion(ship);
					}
					
				}
			}
			
			//CHECK if the meteor hits a base
			for(Base base : BaseArray) {
				if (OverlapTester.overlapRectangles(base.rectangle, stormCloud.getActiveRectangle())) {
					//bases take 4 times the meteor damage
					float damageOfMeteor = meteorDamage * deltaTimeToCount * 4f;
					float shipPowerModifier = 1f;
					if (base.relationType == Base.ENEMY_FIRST) shipPowerModifier = powerBonusCoefEnemiesFirst;
					if (base.relationType == Base.ENEMY_SECOND) shipPowerModifier = powerBonusCoefEnemiesSecond;
					if (base.relationType == Base.ENEMY_THIRD) shipPowerModifier = powerBonusCoefEnemiesThird;
					if (base.relationType == Base.ALLY) shipPowerModifier = powerBonusCoefAlies;
					//if base type is atomic
					if (base.type == Base.ATOM_TYPE) shipPowerModifier *= Ship.ATOMIC_POWER_BONUS;
					//remove damage from base
					base.remove(damageOfMeteor / (SpaceWars.settings.getShipDamage() * shipPowerModifier), true); 
				}
			}
		}
		
		//checking game
		//interval of 1 sec
		//in multiplayer just one true player must check game. so it will be server
		if (!gameLost && delta - deltaCheckedGameFinished >= 1f) {
			// Only the server, or a single-player game, decides the outcome. The timestamp still
			// advances on clients, so they keep the 1 s rhythm.
			if (!Settings.isMultiplayer || Settings.isMultiplayer && Settings.isServer) {
				checkGameFinished();
			}
			// Updated on every check, so checks stay at least one second apart.
			deltaCheckedGameFinished = delta;
		}
		
	}

    //Проецируем направление от центра карты к базе на край поля и отодвигаем точку от углов
    public static Vector2 getHeadquarterAttackStartPoint(Base baseToAttack, int orderNumber) {
        // The map is 16 by 9 units with its centre at (8, 4.5); the start point lies on the ray
        // from the centre through the target base's centre.
        float Xc = 16f / 2, Yc = 9f / 2;
        float xDiff = baseToAttack.rectangle.x + baseToAttack.rectangle.width / 2 - Xc;
        float yDiff = baseToAttack.rectangle.y + baseToAttack.rectangle.height / 2 - Yc;
        float distDiffForEachOrderNumber = 0.4f;
        // Scale factors for reaching an outer box of half-size 9.3 by 6.3 around the centre. The
        // box grows by 0.4 in both directions for each further ship, so a wave starts in a
        // staggered line beyond the map's half-size of 8 by 4.5.
        float Xkoef = Math.abs(xDiff / (9.3f + orderNumber * distDiffForEachOrderNumber));
        float Ykoef = Math.abs(yDiff / (6.3f + orderNumber * distDiffForEachOrderNumber));
        Vector2 startPoint = new Vector2();
        // The larger factor tells which side of the outer box the ray hits first, and dividing the
        // offset by it puts the point on that side. For a target centre at (12, 4.5): offset (4,
        // 0), Xkoef = 4 / 9.3, so ship 0 starts at x = 8 + 9.3 = 17.3, y = 4.5, and ship 1 starts
        // at 17.7.
        if (Xkoef > Ykoef) {
            startPoint.x = 1 / Xkoef * xDiff + Xc;
            startPoint.y = 1 / Xkoef * yDiff + Yc;
        } else {
            startPoint.x = 1 / Ykoef * xDiff + Xc;
            startPoint.y = 1 / Ykoef * yDiff + Yc;
        }

        float lambda = 0.3f;

        // For example, at (-1.3, -0.5): 0.3 + 1.3 = 1.6 is not less than 0.3 + 0.5 = 0.8, so y
        // becomes 0.3, giving (-1.3, 0.3), left of the field.
        if (startPoint.x < lambda && startPoint.y < lambda) {
            if (lambda - startPoint.x < lambda - startPoint.y) {
                startPoint.x = lambda;
            }
            else startPoint.y = lambda;
        } else if (startPoint.x < lambda && startPoint.y > 9f - lambda) {
            if (lambda - startPoint.x < startPoint.y - (9f - lambda)) {
                startPoint.x = lambda;
            }
            else startPoint.y = 9f - lambda;
        } else if (startPoint.x > 16f - lambda && startPoint.y > 9f - lambda) {
            if (startPoint.x - (16f - lambda) < startPoint.y - (9f - lambda)) {
                startPoint.x = 16f - lambda;
            }
            else startPoint.y = 9f - lambda;
        } else if (startPoint.x > 16f - lambda && startPoint.y < lambda) {
            if (startPoint.x - (16f - lambda) < lambda - startPoint.y) {
                startPoint.x = 16f - lambda;
            }
            else startPoint.y = lambda;
        }
        // A new vector is returned on every call.
        return startPoint;
    }

    /**
     * Finds the nearest base of exactly the ship's side by squared centre distance; alliance
     * partners do not count. Returns null when the side owns no base, which the telepathic tower
     * uses to decide whether a ship can be turned back.
     */
    public Base findClosestFriendlyBase(Ship ship) {
        float distanceMinimum = Float.POSITIVE_INFINITY;
        Base baseClosest = null;
        for (Base base : BaseArray) {
            if (base.relationType == ship.relationType) {//Проверяем, что база принадлежит стороне флота
                if (baseClosest == null) {
                    baseClosest = base;
                }
                // Squared distances order bases the same way as true distances, so no square root
                // is needed.
                float distanceSquared = (float) (Math.pow(base.rectangle.x + base.rectangle.width / 2 - (ship.rectangle.x + ship.rectangle.width / 2), 2) + Math.pow(base.rectangle.y + base.rectangle.height / 2 - (ship.rectangle.y + ship.rectangle.height / 2), 2));
                if (distanceSquared < distanceMinimum) {
                    distanceMinimum = distanceSquared;
                    baseClosest = base;
                }
            }
        }
        return baseClosest;
    }

    /**
     * Finds the nearest base not friendly to the ship by squared centre distance, neutral bases
     * included; returns null when every base is friendly. moveShips falls back to it when a ship
     * has no own base to return to.
     */
    public Base findClosestEnemyBase(Ship ship) {
        float distanceMinimum = Float.POSITIVE_INFINITY;
        Base baseClosest = null;
        for (Base base : BaseArray) {
            if (!checkIfFriends(base.relationType, ship.relationType)) {
                if (baseClosest == null) {
                    baseClosest = base;
                }
                float distanceSquared = (float) (Math.pow(base.rectangle.x + base.rectangle.width / 2 - (ship.rectangle.x + ship.rectangle.width / 2), 2) + Math.pow(base.rectangle.y + base.rectangle.height / 2 - (ship.rectangle.y + ship.rectangle.height / 2), 2));
                if (distanceSquared < distanceMinimum) {
                    distanceMinimum = distanceSquared;
                    baseClosest = base;
                }
            }
        }
        return baseClosest;
    }

    /**
     * Clears the existence flag of each side that has neither a base nor a ship. Sides already
     * marked gone are never rechecked, so a side that later regains a base stays out of moveAI.
     */
    public void checkEnemiesExist() {
        boolean exists;

        if (exists_ENEMY_ALLY) {
            exists = false;
            for (Base base : BaseArray) {
                if (base.relationType == Base.ALLY) {
                    exists = true;
                    break;
                }
            }
            // Ships count only when no base was found, so the ship scan runs only for sides
            // without bases.
            if (!exists) {
                for (Ship ship : ShipArray) {
                    if (ship.relationType == Base.ALLY) {
                        exists = true;
                        break;
                    }
                }
            }
            if (!exists) exists_ENEMY_ALLY = false;
        }

        if (exists_ENEMY_FIRST) {
            exists = false;
            for (Base base : BaseArray) {
                if (base.relationType == Base.ENEMY_FIRST) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                for (Ship ship : ShipArray) {
                    if (ship.relationType == Base.ENEMY_FIRST) {
                        exists = true;
                        break;
                    }
                }
            }
            if (!exists) exists_ENEMY_FIRST = false;
        }

        if (exists_ENEMY_SECOND) {
            exists = false;
            for (Base base : BaseArray) {
                if (base.relationType == Base.ENEMY_SECOND) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                for (Ship ship : ShipArray) {
                    if (ship.relationType == Base.ENEMY_SECOND) {
                        exists = true;
                        break;
                    }
                }
            }
            if (!exists) exists_ENEMY_SECOND = false;
        }

        if (exists_ENEMY_THIRD) {
            exists = false;
            for (Base base : BaseArray) {
                if (base.relationType == Base.ENEMY_THIRD) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                for (Ship ship : ShipArray) {
                    if (ship.relationType == Base.ENEMY_THIRD) {
                        exists = true;
                        break;
                    }
                }
            }
            if (!exists) exists_ENEMY_THIRD = false;
        }

    }

    /**
     * Moves every ship in the moving snapshot, settles arrivals at bases (landing, attacking and
     * capturing), then resolves collisions between ships of hostile sides. Collision tests are
     * limited to ships sharing one of six map zones and are made side against side.
     */
    public void moveShips(float deltaTime) {
        ArrayList<ArrayList<ArrayList<Ship>>> shipToMoveArray = new ArrayList<ArrayList<ArrayList<Ship>>>();
        ArrayList<Rectangle> zoneRectArray = new ArrayList<Rectangle>();

        //Для ускорения делим карту на 6 зон, в которых проверяем наложение объектов
        int i, j, j2, k;
        for (i = 0; i < 6; i++) { //Формируем зону и списки кораблей для каждой из 4 сторон
            // Zone i covers column i % 3 and row i / 3 of a 3 by 2 grid over the 16 by 9 map, each
            // zone 16/3 by 4.5 units; zone 4 spans x 5.33 to 10.67 and y 4.5 to 9.
            zoneRectArray.add(new Rectangle((i % 3) * 16f / 3, (i / 3) * 9f / 2, 16f / 3, 9f / 2));
            // Each zone holds four lists indexed by a ship's relationType further down, so moving
            // ships must have relation types 0 to 3.
            shipToMoveArray.add(new ArrayList<ArrayList<Ship>>());
            shipToMoveArray.get(shipToMoveArray.size() - 1).add(new ArrayList<Ship>());
            shipToMoveArray.get(shipToMoveArray.size() - 1).add(new ArrayList<Ship>());
            shipToMoveArray.get(shipToMoveArray.size() - 1).add(new ArrayList<Ship>());
            shipToMoveArray.get(shipToMoveArray.size() - 1).add(new ArrayList<Ship>());
        }
        Ship ship;
        Ship ship2;

        ListIterator<Ship> iterMovingShip = ShipsMovingArray.listIterator();
        while (iterMovingShip.hasNext()) {
            ship = iterMovingShip.next();
            // Null entries are dropped from the snapshot instead of moved.
            if (ship != null) {

                // New ships grow to full size at 0.375 scale per second; growing from 0.7 takes
                // 0.8 s.
                if (ship.scale < 1) {
                    ship.scale += 0.3 * deltaTime / 0.8f;
                    if (ship.scale > 1) {
                        ship.scale = 1;
                    }
                }

                // An ordinary ship whose destination now belongs to an allied side (friendly but
                // not its own) turns back: to its origin if known, else to its nearest own base,
                // else to the nearest hostile base, which becomes its base. Returning ships fly
                // straight with moveUsualShipOnLine; all others use move.
                if (!ship.isSuperShip) {
                    //Если база назначения перешла к союзнику, то флот возвращается на базу
                    if ((ship.relationType != ship.destinationBase.relationType) && checkIfFriends(ship.relationType, ship.destinationBase.relationType)) {
                        if (ship.base != null) {
                            ship.startMovingReturningToBase();
                        } else { //Если базы отправки нету, то выбираем ее
                            if (findClosestFriendlyBase(ship) != null) { //Если есть свои базы
                                ship.base = findClosestFriendlyBase(ship);
                                ship.startMovingReturningToBase();
                            } else if (findClosestEnemyBase(ship) != null) {//Если есть вражеские базы
                                ship.base = findClosestEnemyBase(ship);
                                ship.startMovingReturningToBase();
                            }
                        }
                    } else if (ship.returnToBase)
                        ship.moveUsualShipOnLine(deltaTime);
                    else
                        ship.move(deltaTime);
                } else {
                    // Superships move only in MOVE_STATE. They switch to WAIT_STATE once they
                    // touch a 0.25 square whose lower-left corner is their target point P2.
                    if (ship.state == Ship.MOVE_STATE)
                        ship.moveOnLine(deltaTime);
                }

                //Проверка на попадание в цель
                if (ship.isSuperShip && ship.state == Ship.MOVE_STATE) {
                    if (OverlapTester.overlapRectangles(ship.rectangle, new Rectangle(ship.P2.x - 0f, ship.P2.y - 0f, 0.25f, 0.25f)))
                        ship.state = Ship.WAIT_STATE;
                }

                boolean shipRemoved = false;
                if (ship != null) if (!ship.isSuperShip) { //Проверка на попадание в центральную часть базы назначения
                    // Arrival counts only when the ship overlaps the inner 70% of the destination
                    // rectangle, inset 15% on every side; a base 1 unit wide has a core 0.7 wide
                    // starting 0.15 in.
                    if (OverlapTester.overlapRectangles(
                            new Rectangle(ship.destinationBase.rectangle.x + ship.destinationBase.rectangle.width * 0.15f, ship.destinationBase.rectangle.y + ship.destinationBase.rectangle.height * 0.15f, ship.destinationBase.rectangle.width * 0.7f, ship.destinationBase.rectangle.height * 0.7f),
                            ship.rectangle
                    )) {
                        ship.returnToBase = false;
                        if (ship.destinationBase.relationType == ship.relationType) { //База принадлежит стороне флота
                            // Landing at an own base adds the ship's power as a share of a ship; a
                            // ship at half power adds 0.5. The ship is then removed from both
                            // lists without a kill record.
                            ship.destinationBase.add(ship.power / ship.powerMax);
                            ship.destinationBase = null;
                            iterMovingShip.remove();
                            shipRemoved = true;
                            ShipArray.remove(ship);
                        } else if (ship.destinationBase.relationType != ship.relationType) { //Принадлежит другой стороне
                            // Attack: the ship's power times its side's coefficient (and the
                            // atomic bonus) is compared with the garrison count times the
                            // defenders' strength per ship. One branch sets the garrison to 0 and
                            // the other sets the ship's power to 0.
                            while ((ship.power > 0) && (ship.destinationBase.getCapacity() > 0)) {
                                //Расчет мощности атаки с учетом коэффициентов
                                float shipPowerWithModifiers_1 = ship.power * 1;
                                if (ship.relationType == Base.ENEMY_FIRST) shipPowerWithModifiers_1 = ship.power * powerBonusCoefEnemiesFirst;
                                else if (ship.relationType == Base.ENEMY_SECOND) shipPowerWithModifiers_1 = ship.power * powerBonusCoefEnemiesSecond;
                                else if (ship.relationType == Base.ENEMY_THIRD) shipPowerWithModifiers_1 = ship.power * powerBonusCoefEnemiesThird;
                                else if (ship.relationType == Base.ALLY) shipPowerWithModifiers_1 = ship.power * powerBonusCoefAlies;
                                if (ship.isAtomic) shipPowerWithModifiers_1 *= Ship.ATOMIC_POWER_BONUS;

                                float enemyPowerWithModifiers_1 = Settings.baseShipDamage;
                                if (ship.destinationBase.relationType == Base.ENEMY_FIRST) enemyPowerWithModifiers_1 = Settings.baseShipDamage * powerBonusCoefEnemiesFirst;
                                if (ship.destinationBase.relationType == Base.ENEMY_SECOND) enemyPowerWithModifiers_1 = Settings.baseShipDamage * powerBonusCoefEnemiesSecond;
                                if (ship.destinationBase.relationType == Base.ENEMY_THIRD) enemyPowerWithModifiers_1 = Settings.baseShipDamage * powerBonusCoefEnemiesThird;
                                // Defending ALLY bases count the settings ship damage times the
                                // ally coefficient per ship. The three enemy sides use
                                // Settings.baseShipDamage times their own coefficient, and any
                                // other side uses plain baseShipDamage.
                                if (ship.destinationBase.relationType == Base.ALLY) enemyPowerWithModifiers_1 = SpaceWars.settings.getShipDamage() * powerBonusCoefAlies;
                                if (ship.destinationBase.type == Base.ATOM_TYPE) enemyPowerWithModifiers_1 *= Ship.ATOMIC_POWER_BONUS;

                                // Capture: the ship keeps its power minus the garrison's strength
                                // converted back through its own coefficient. Power 10 at
                                // coefficient 1.5 (strength 15) against 6 defenders of strength 1
                                // leaves 10 - 6 / 1.5 = 6.
                                if (shipPowerWithModifiers_1 > ship.destinationBase.getCapacity() * enemyPowerWithModifiers_1) { //База захвачена
                                    float powerBonusCoefEnemies = 1;
                                    if (ship.relationType == Base.ENEMY_FIRST) powerBonusCoefEnemies = powerBonusCoefEnemiesFirst;
                                    if (ship.relationType == Base.ENEMY_SECOND) powerBonusCoefEnemies = powerBonusCoefEnemiesSecond;
                                    if (ship.relationType == Base.ENEMY_THIRD) powerBonusCoefEnemies = powerBonusCoefEnemiesThird;
                                    if (ship.relationType == Base.ALLY) powerBonusCoefEnemies = powerBonusCoefAlies;
                                    if (ship.isAtomic) powerBonusCoefEnemies *= Ship.ATOMIC_POWER_BONUS;
                                    ship.power -= ship.destinationBase.getCapacity() * enemyPowerWithModifiers_1 / powerBonusCoefEnemies;
                                    ship.destinationBase.setCapacity(0);
                                } else { // База не захвачена
                                    // Failed attack: the ship's strength, counted in defender
                                    // ships, is removed and the ship is spent; power 2 at 1.5
                                    // against defenders of strength 1 removes 3 ships.
                                    ship.destinationBase.remove(shipPowerWithModifiers_1 / enemyPowerWithModifiers_1, true);
                                    ship.power = 0;
                                }
                            }

                            boolean baseCaptured = false;
                            // Capture requires a capacity of exactly 0, which the capture branch
                            // sets.
                            if (ship.destinationBase.getCapacity() == 0) { // Если база захвачена, то она переходит к стороне флота
                                // With sudden death on, losing any ALLY base ends the game at
                                // once.
                                if (ship.destinationBase.relationType == Base.ALLY && SpaceWars.settings.suddenDeathIsOn) gameLost = true;
                                // The base switches to the attacker's side. It drops pending
                                // launches and resets its headquarters timer, and is garrisoned
                                // with what is left of the ship as a share of a ship. A laser
                                // tower also forgets its old target.
                                ship.destinationBase.relationType = ship.relationType;
                                if (ship.destinationBase.type == Base.HEADQUARTERS_TYPE)
                                    ship.destinationBase.deltaForReinforcement = 0;
                                ship.destinationBase.shipsWaitingToFly = 0;
                                ship.destinationBase.add(ship.power / ship.powerMax);
                                ship.destinationBase.time_changedSide = System.currentTimeMillis();
                                if (ship.destinationBase.type == Base.LASER_TOWER_TYPE) ship.destinationBase.target = null;
                                ship.destinationBase = null;
                                iterMovingShip.remove();
                                shipRemoved = true;
                                baseCaptured = true;
                                ShipArray.remove(ship);
                            }

                            if (!baseCaptured) {
                                // A spent ship that did not capture dies through killShip, so in
                                // multiplayer it is recorded as a kill.
                                if (ship.power == 0) { // Если флот погиб
                                    killShip(ship);
                                    iterMovingShip.remove();
                                    shipRemoved = true;
                                }
                            }
                        }
                    }
                }

                // Surviving ships are filed into every zone their rectangle overlaps, so a ship
                // near a corner can fight in up to four zones.
                if (!shipRemoved) {
                    //Раскидываем участвующих в битве по зонам карты
                    for (i = 0; i < 6; i++) {
                        if (OverlapTester.overlapRectangles(ship.rectangle, zoneRectArray.get(i)))
                            shipToMoveArray.get(i).get(ship.relationType).add(ship);
                    }
                }
            } else iterMovingShip.remove();
        }

        // In each zone, each pair of side lists j < j2 is compared once. Ships of the same side
        // never meet here, and allied sides are skipped by checkIfFriends.
        for (i = 0; i < 6; i++) {
            ArrayList<ArrayList<Ship>> tempZoneArray = shipToMoveArray.get(i);
            for (j = 0; j < 3; j++) {
                ArrayList<Ship> arrayRelShip1 = tempZoneArray.get(j);
                for (j2 = j + 1; j2 < 4; j2++) {//Сравниваем каждую пару сторон в зоне
                    ArrayList<Ship> arrayRelShip2 = tempZoneArray.get(j2);
                    if (arrayRelShip1.size() > 0 && arrayRelShip2.size() > 0) {
                        ListIterator<Ship> iter1 = arrayRelShip1.listIterator();
                        while (iter1.hasNext()) {
                            ship = iter1.next();
                            ListIterator<Ship> iter2 = arrayRelShip2.listIterator();
                            while (iter2.hasNext()) {
                                ship2 = iter2.next();
                                if (!(checkIfFriends(ship.relationType, ship2.relationType)) && OverlapTester.overlapRectangles(ship.rectangle, ship2.rectangle)) {//Проверяем что флоты пересеклись
                                    float shipPowerBonusCoef = 1;
                                    if (ship.relationType == Base.ENEMY_FIRST) shipPowerBonusCoef = powerBonusCoefEnemiesFirst;
                                    else if (ship.relationType == Base.ENEMY_SECOND) shipPowerBonusCoef = powerBonusCoefEnemiesSecond;
                                    else if (ship.relationType == Base.ENEMY_THIRD) shipPowerBonusCoef = powerBonusCoefEnemiesThird;
                                    else if (ship.relationType == Base.ALLY) shipPowerBonusCoef = powerBonusCoefAlies;
                                    if (ship.isAtomic) shipPowerBonusCoef *= Ship.ATOMIC_POWER_BONUS;
                                    // Strength is power times the side's coefficient, times the
                                    // atomic bonus for atomic ships.
                                    float shipPowerWithModifiers = ship.power * shipPowerBonusCoef;

                                    float ship2PowerBonusCoef = 1;
                                    if (ship2.relationType == Base.ENEMY_FIRST) ship2PowerBonusCoef = powerBonusCoefEnemiesFirst;
                                    else if (ship2.relationType == Base.ENEMY_SECOND) ship2PowerBonusCoef = powerBonusCoefEnemiesSecond;
                                    else if (ship2.relationType == Base.ENEMY_THIRD) ship2PowerBonusCoef = powerBonusCoefEnemiesThird;
                                    else if (ship2.relationType == Base.ALLY) ship2PowerBonusCoef = powerBonusCoefAlies;
                                    if (ship2.isAtomic) ship2PowerBonusCoef *= Ship.ATOMIC_POWER_BONUS;
                                    float ship2PowerWithModifiers = ship2.power * ship2PowerBonusCoef;

                                    if (shipPowerWithModifiers > ship2PowerWithModifiers) {//Если флот 1 мощнее
                                        // The stronger ship pays the loser's strength converted
                                        // back through its own coefficient: power 1 at 1.5 against
                                        // power 1 at 1 leaves 1 - 1 / 1.5 = 0.33.
                                        ship.power -= ship2PowerWithModifiers / (shipPowerBonusCoef);
                                        addExplosion(ship2);
                                        // The loser is removed from ShipArray, from the snapshot,
                                        // from the other zones' lists and, through the iterator,
                                        // from this zone's list, so it cannot fight again this
                                        // frame.
                                        killShip(ship2);
                                        //Убираем корабль из ShipsMovingArray
                                        ShipsMovingArray.remove(ship2);
                                        //Убираем корабль из массивов возможных потенциально вступивших друг с другом в бой других зон на карте
                                        for (k = 0; k < 6; k++)
                                            if (k != i)
                                                shipToMoveArray.get(k).get(ship2.relationType).remove(ship2);
                                        iter2.remove();
                                    } else if (shipPowerWithModifiers < ship2PowerWithModifiers) {//Если ship2 мощнее
                                        ship2.power -= shipPowerWithModifiers / ship2PowerBonusCoef;
                                        killShip(ship);
                                        addExplosion(ship);
                                        //Убираем корабль из ShipsMovingArray
                                        ShipsMovingArray.remove(ship);
                                        //Убираем корабль из массивов возможных потенциально вступивших друг с другом в бой других зон на карте
                                        for (k = 0; k < 6; k++)
                                            if (k != i) shipToMoveArray.get(k).get(ship.relationType).remove(ship);
                                        iter1.remove();
                                        // The first ship died, so the inner loop stops and the
                                        // outer iterator moves to the next ship.
                                        break; //Флот 1 уничтожен, переходим к следующему
                                    } else if (shipPowerWithModifiers == ship2PowerWithModifiers) {//Если равны
                                        // Equal strength destroys both ships; the explosion is
                                        // placed halfway between the corners of the two
                                        // rectangles.
                                        addExplosion(ship.rectangle.x - (ship.rectangle.x - ship2.rectangle.x) / 2, ship.rectangle.y - (ship.rectangle.y - ship2.rectangle.y) / 2);
                                        killShip(ship);
                                        //Убираем корабль из ShipsMovingArray
                                        ShipsMovingArray.remove(ship);
                                        //Убираем корабль из массивов возможных потенциально вступивших друг с другом в бой других зон на карте
                                        for (k = 0; k < 6; k++)
                                            if (k != i) shipToMoveArray.get(k).get(ship.relationType).remove(ship);
                                        iter1.remove();

                                        killShip(ship2);
                                        ShipsMovingArray.remove(ship2);

                                        for (k = 0; k < 6; k++)
                                            if (k != i) shipToMoveArray.get(k).get(ship2.relationType).remove(ship2);

                                        iter2.remove();
                                        break; //Оба флота уничтожены, переходим к следующему
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Explosion centred on the ship's rectangle.
     */
    public void addExplosion(Ship ship) {
        addExplosion(ship.rectangle.x + ship.rectangle.width / 2, ship.rectangle.y + ship.rectangle.height / 2);
    }

    public void addExplosion(float xCenter, float yCenter) {
        // Air explosions are a square of 0.9375 units centred on the point. A starting delta of
        // -0.025 delays them by that much and lengthens their life by the same amount.
        ExplosionArray.add(new Explosion(xCenter - 0.9375f / 2, yCenter - 0.9375f / 2, 0.9375f, 0.9375f, Explosion.AIR_EXPLOSION));
        ExplosionArray.get(ExplosionArray.size() - 1).delta = -0.025f;
    }

    /**
     * Starts by assuming both outcomes and clears each one when evidence against it is found. Any
     * base of FRIENDLY_SIDE, or any plain ship of it, keeps the game from being lost. Any base or
     * ship of a non-neutral hostile side keeps it from being won. Superships alone do not keep the
     * player alive.
     */
    public void checkGameFinished() {
        gameLost = true;
        gameWon = true;
        for (Base base : BaseArray) if (base.relationType == FRIENDLY_SIDE) gameLost = false;
        for (Base base : BaseArray)
            if (base.relationType != Base.NEUTRAL && !checkIfFriends(FRIENDLY_SIDE, base.relationType)) gameWon = false;
        for (Ship ship : ShipArray) {
            if (ship.relationType == FRIENDLY_SIDE && !ship.isSuperShip) {
                gameLost = false;
                break;
            }
        }
        for (Ship ship : ShipArray)
            if (ship.relationType != Base.NEUTRAL && !checkIfFriends(FRIENDLY_SIDE, ship.relationType)) {
                gameWon = false;
                break;
            }
    }

	/*
	 * AI move logic for one side: chooses which bases to defend, reinforce, upgrade and attack,
	 * and sends ships there.
	 */
	public void moveAI(int relationType) {
		// Ships with a destination are split into this side's ships and everybody else's, allies
		// included. The counts of each per target base feed the defence, reinforcement and attack
		// sizes below.
		ArrayList<Ship> flyingOurs = new ArrayList<Ship>();
		ArrayList<Ship> flyingNotOurs = new ArrayList<Ship>();
		for (Ship ship : ShipArray) {
			if (ship.destinationBase != null) {
				if (ship.relationType == relationType) {
					flyingOurs.add(ship);
				} else {
					if (ship.relationType != relationType) {
						flyingNotOurs.add(ship);
					}
				}
			}
		}
		HashSet<Base> readyToAttackBaseArray = new HashSet<Base>();
		HashSet<Base> readyToDefendBaseArray = new HashSet<Base>();
		HashSet<Base> readyToReinforceBaseArray = new HashSet<Base>();
		for (Base base : BaseArray) {
			if (base.relationType == relationType) {
				// Free ships are whole ships not already ordered out, with a damaged fraction
				// counting as one more: 7.5 ships with 2 waiting give 7 - 2 + 1 = 6.
				int capacity = (int) base.getCapacity()
							- base.shipsWaitingToFly;
				if (base.getCapacity() - ((int) base.getCapacity()) > 0.01f) {
					capacity++;
				}
				// A base is ready to act when its free ships exceed a share of maxCapacity that
				// depends on its type. The share is 60% for generate, laser, telepathic and
				// headquarters bases, 35% for bonus attack and agitation bases, and 15% for atomic
				// bases. A generate base of 20 needs more than 12.
				if ((capacity > (int) (base.maxCapacity * 0.6) && base.type == Base.GENERATE_TYPE)
						|| (capacity > (int) (base.maxCapacity * 0.60) && base.type == Base.LASER_TOWER_TYPE)
						|| (capacity > (int) (base.maxCapacity * 0.35) && base.type == Base.BONUS_ATTACK_TYPE)
						|| (capacity > (int) (base.maxCapacity * 0.60) && base.type == Base.TELEPATE_TYPE)
						|| (capacity > (int) (base.maxCapacity * 0.35) && base.type == Base.AGITATION_TYPE)
						|| (capacity > (int) (base.maxCapacity * 0.15) && base.type == Base.ATOM_TYPE)
						|| (capacity > (int) (base.maxCapacity * 0.60) && base.type == Base.HEADQUARTERS_TYPE)) {
					readyToAttackBaseArray.add(base);
					// Atomic bases may attack but are never used to defend or reinforce.
					if (base.type != Base.ATOM_TYPE) {
						readyToDefendBaseArray.add(base);
						readyToReinforceBaseArray.add(base);
					}
				}
			}
		}
		// Defence comes first. An own base below 35% of maxCapacity, or any own headquarters, is
		// defended if a ship of another side is heading to it.
		if (readyToDefendBaseArray.size() > 0) {
				for (Base base : BaseArray) {
				int capacity = (int) base.getCapacity();
				if (base.getCapacity() - ((int) base.getCapacity()) > 0.01f) {
					capacity++;
				}

					if ((capacity < (int) (base.maxCapacity * 0.35) && base.relationType == relationType)
							|| base.type == Base.HEADQUARTERS_TYPE && base.relationType == relationType) {
						boolean beingAttacked = false;
						for (Ship ship : ShipArray) {
							if (ship.destinationBase == base
									&& ship.relationType != relationType) {
								beingAttacked = true;
								break;
							}
						}
						if (beingAttacked) {
							int flyingHereEnemies = 0;
							for (Ship ship : flyingNotOurs) {
								if (ship.destinationBase == base) {
									flyingHereEnemies++;
								}
							}
							int flyingHereFriendly = 0;
							for (Ship ship : flyingOurs) {
								if (ship.destinationBase == base) {
									flyingHereFriendly++;
								}
							}
							// Ships needed = maxCapacity + incoming foreign ships - ships there -
							// own ships already flying there. With a maximum of 20, 5 ships, 6
							// foreign and 3 own incoming, that is 20 + 6 - 5 - 3 = 18.
							int countToSend = base.maxCapacity + flyingHereEnemies
									- capacity - flyingHereFriendly;
							// A base that our flying ships already cover needs no help.
							if (countToSend > 0) {
								sendShipsToBaseCount(readyToDefendBaseArray, base,
										countToSend, false);
								// After a defence order all ready sets are emptied, so this step
								// sends neither reinforcements nor an attack.
								readyToAttackBaseArray.clear();
								readyToDefendBaseArray.clear();
								readyToReinforceBaseArray.clear();
								break;
							}
						}
					}
				}
			}
			// Reinforcement: own bases other than generate bases fall below their keep level when
			// own ships already on the way are counted. The keep level is 60%, or 35% for bonus
			// attack and agitation bases. Such a base is topped up to maxCapacity from the ready
			// bases, and only the first such base is served per step.
			if (readyToReinforceBaseArray.size() > 0) {
				for (Base base : BaseArray) {
					if (base.relationType == relationType && base.type != Base.GENERATE_TYPE) {
						int flyingHere = 0;
						for (Ship ship : flyingOurs) {
							if (ship.destinationBase == base) {
								flyingHere++;
							}
						}
					int capacity = (int) base.getCapacity();
					if (base.getCapacity() - ((int) base.getCapacity()) > 0.01f) {
						capacity++;
					}
						// For example, a laser tower of 20 holding 8 ships with 2 own ships flying
						// in counts 10, which is below 12, so it asks for 20 - 10 = 10.
						capacity = capacity + flyingHere;
						if ((capacity < (int) (base.maxCapacity * 0.60) && base.type == Base.LASER_TOWER_TYPE)
								|| (capacity < (int) (base.maxCapacity * 0.35) && base.type == Base.BONUS_ATTACK_TYPE)
								|| (capacity < (int) (base.maxCapacity * 0.60) && base.type == Base.TELEPATE_TYPE)
								|| (capacity < (int) (base.maxCapacity * 0.35) && base.type == Base.AGITATION_TYPE)
								|| (capacity < (int) (base.maxCapacity * 0.60) && base.type == Base.ATOM_TYPE)
								|| (capacity < (int) (base.maxCapacity * 0.60) && base.type == Base.HEADQUARTERS_TYPE)) {
							int shipToSend = base.maxCapacity - capacity;
							if (shipToSend > 0) {
								sendShipsToBaseCount(readyToReinforceBaseArray, base, shipToSend, false);
								readyToAttackBaseArray.clear();
								readyToDefendBaseArray.clear();
								readyToReinforceBaseArray.clear();
								break;
							}
						}
					}
				}
			}
			// Upgrade planning runs when more than 1 s has passed since the last check, or when
			// the difference is exactly 0. That is the case at the very start, and for each
			// further side run in the same AI step as the side that set the field.
			if (delta - deltaLastTimeCheckedForUpgrade > 1 || (delta - deltaLastTimeCheckedForUpgrade) == 0) {
				boolean oneOfBasesIsBeingUpgraded = false;
				for (Base base: BaseArray) {
					if (base.relationType == relationType && base.isUpgrading) {
						oneOfBasesIsBeingUpgraded = true;
						break;
					}
				}
				boolean beingAttacked = false;
				int baseCount = 0;
				// Upgrades are considered only while no own base is upgrading, no foreign ship is
				// heading to an own base, the side owns more than one base, and no headquarters
				// hostile to it is at least halfway to its next reinforcement wave.
				if (!oneOfBasesIsBeingUpgraded) {
					for (Ship ship : flyingNotOurs) {
						if (ship.destinationBase.relationType == relationType) {
							beingAttacked = true;
							break;
						}
					}
					if (!beingAttacked) {
						for (Base base: BaseArray) {
							if (base.relationType == relationType) {
								baseCount++;
							}
						}
					}
				}
				
				boolean enemyHeadquartersAttackSoon = false;
				
				for (Base base: BaseArray) {
					if (!checkIfFriends(relationType, base.relationType) && base.type == Base.HEADQUARTERS_TYPE) {
						if (base.deltaForReinforcement/base.reinforcementDelay >= 0.5f) {
							enemyHeadquartersAttackSoon = true;
						}
					}
				}
				if (!oneOfBasesIsBeingUpgraded && !beingAttacked && baseCount > 1 && !enemyHeadquartersAttackSoon) {
					boolean generateStillToBeUpgraded = false;
					for (Base base: BaseArray) {
						// generateStillToBeUpgraded looks at bases of every side. Any generate
						// base below LARGE_SIZE that is at least 3 units from every base hostile
						// to it holds back laser-tower upgrades.
						if (checkIfFarEnoughForUpgrade(base)) {
							if (base.type == Base.GENERATE_TYPE && base.size < Base.LARGE_SIZE) {
								generateStillToBeUpgraded = true;
								break;
							}
						}
					}
					// Own generate bases are tried first, in BaseArray order. The first successful
					// upgrade ends the search and cancels this step's attack.
					for (Base base: BaseArray) {
						if (base.relationType == relationType && base.type == Base.GENERATE_TYPE) {
							if (upgradeIfPossible(base)) {
								readyToAttackBaseArray.clear();
								oneOfBasesIsBeingUpgraded = true;
								break;
							}
						}
					}
					// Laser towers are tried only when no generate base was upgraded and none that
					// could be upgraded is left anywhere.
					if (!oneOfBasesIsBeingUpgraded && !generateStillToBeUpgraded) {
						for (Base base: BaseArray) {
							if (base.relationType == relationType && base.type == Base.LASER_TOWER_TYPE) {
								if (upgradeIfPossible(base)) {
									readyToAttackBaseArray.clear();
									break;
								}
							}
						}
					}
				}

			// Set at the end of the check block, so the next side in the same update sees a
			// difference of 0.
			deltaLastTimeCheckedForUpgrade = delta;
		}
		// A side with neither a generate base nor a headquarters cannot grow, so it skips the
		// normal attack and goes all-in below.
		boolean noGenerateBases = true;
		for (Base base: BaseArray) {
			if (base.relationType == relationType && base.type == Base.GENERATE_TYPE) {
				noGenerateBases = false;
				break;
			}
		}
		boolean noHeadquartersBases = true;
		for (Base base: BaseArray) {
			if (base.relationType == relationType && base.type == Base.HEADQUARTERS_TYPE) {
				noHeadquartersBases = false;
				break;
			}
		}
		Map<Base, Float> attractionForAttack = new HashMap<Base, Float>();
		// Targets are scored when there are ready bases or when the side cannot grow. Every base
		// not friendly to the side, neutral ones included, gets a score, and a lower score means a
		// more attractive target.
		if (readyToAttackBaseArray.size() > 0 || (noGenerateBases && noHeadquartersBases)) {
			int enemyBases = 0;
			int ourBases = 0;
			int ourGenerateBases = 0;
			int ourAgitBases = 0;
			for (Base base : BaseArray ) {
				if (!checkIfFriends(relationType, base.relationType) && base.relationType != Base.NEUTRAL) {
					enemyBases++;
				}
				if (base.relationType == relationType) {
					ourBases++;
				}
				if (relationType == base.relationType && base.type == Base.GENERATE_TYPE) {
					ourGenerateBases++;
				}
				if (relationType == base.relationType && base.type == Base.AGITATION_TYPE) {
					ourAgitBases++;
				}
			}
			ArrayList<Base> laserBases = new ArrayList<Base>();
			ArrayList<Base> telepateBases = new ArrayList<Base>();
			for (Base base: BaseArray) {
				if (!checkIfFriends(base.relationType, relationType)) {
					if (base.type == Base.TELEPATE_TYPE) {
						telepateBases.add(base);
					}
					if (base.type == Base.LASER_TOWER_TYPE) {
						laserBases.add(base);
					}
				}
			}
			for (Base base: BaseArray) {
				float distance = 0;
				float additionalTelepateMultiplier = 1;
				float additionalLaserCapacity = 0;
				if (!checkIfFriends(base.relationType, relationType)) {
					for(Base baseToAttack: readyToAttackBaseArray) {
						// average distance between base centres
						distance = (float) (distance + Math.pow(
								Math.pow(((base.rectangle.x + base.rectangle.width/2) - (baseToAttack.rectangle.x + baseToAttack.rectangle.width/2)), 2) +
								Math.pow(((base.rectangle.y + base.rectangle.height/2) - (baseToAttack.rectangle.y + baseToAttack.rectangle.height/2)), 2),
								0.5)/readyToAttackBaseArray.size());
						for(Base telepateEnemy: telepateBases) {
							Vector2 startVec = new Vector2(baseToAttack.rectangle.x+baseToAttack.rectangle.width/2, baseToAttack.rectangle.y+baseToAttack.rectangle.height/2);
							Vector2 endVec = new Vector2(base.rectangle.x+base.rectangle.width/2, base.rectangle.y+base.rectangle.height/2);
							// For each ready base, the straight flight to the target is tested
							// against the reach of every hostile tower (laserDistance plus half a
							// ship width). The flight ends short of the target centre by the
							// core's half-width minus half a ship, where ships land.
							endVec.add((new Vector2(startVec)).sub(endVec).nor().scl(base.rectangle.width*0.7f/2 - Ship.SHIP_ALLY_WIDTH/2));
							float dist = intersectSegmentCircle(new Vector2(startVec), new Vector2(endVec), new Vector2(telepateEnemy.rectangle.x+telepateEnemy.rectangle.width/2,
								telepateEnemy.rectangle.y+telepateEnemy.rectangle.height/2),
								telepateEnemy.laserDistance+Ship.SHIP_ALLY_WIDTH/2);
							// A telepathic tower raises the score by up to 20, 25 or 30% for
							// small, normal or large towers, scaled by how much of its diameter
							// the flight crosses. Crossing a normal tower's full diameter
							// multiplies by 1.25, and half of it by 1.125. Multipliers from
							// several towers and ready bases compound.
							if (dist>0) {
								float percentageIncrease = 0;
								if (telepateEnemy.size == Base.SMALL_SIZE) {
									percentageIncrease = 20;
								} else
								if (telepateEnemy.size == Base.NORMAL_SIZE) {
									percentageIncrease = 25;
								} else
								if (telepateEnemy.size == Base.LARGE_SIZE) {
									percentageIncrease = 30;
								}
								// рассчитываем на сколько процентов увеличивается
								additionalTelepateMultiplier *= (1+(dist/(2*(telepateEnemy.laserDistance+Ship.SHIP_ALLY_WIDTH/2)))*percentageIncrease/100);
							}
						}
						for (Base laserEnemy: laserBases) {
							Vector2 startVec = new Vector2(baseToAttack.rectangle.x+baseToAttack.rectangle.width/2, baseToAttack.rectangle.y+baseToAttack.rectangle.height/2);
							Vector2 endVec = new Vector2(base.rectangle.x+base.rectangle.width/2, base.rectangle.y+base.rectangle.height/2);
							endVec.add((new Vector2(startVec)).sub(endVec).nor().scl(base.rectangle.width*0.7f/2 - Ship.SHIP_ALLY_WIDTH/2));
							float dist = intersectSegmentCircle(new Vector2(startVec), new Vector2(endVec), new Vector2(laserEnemy.rectangle.x+laserEnemy.rectangle.width/2,
									laserEnemy.rectangle.y+laserEnemy.rectangle.height/2),
									laserEnemy.laserDistance+Ship.SHIP_ALLY_WIDTH/2);
							// A crossed laser tower adds 4, 5 or 6 ships to the score, depending
							// on its size. The value is set rather than summed, so the last
							// crossed tower decides it.
							if (dist>0) {
								if (laserEnemy.size == Base.SMALL_SIZE) {
									additionalLaserCapacity = 4;
								} else
								if (laserEnemy.size == Base.NORMAL_SIZE) {
									additionalLaserCapacity = 5;
								} else
								if (laserEnemy.size == Base.LARGE_SIZE) {
									additionalLaserCapacity = 6;
								}
								
							}
						}
					}
					int flyingHereEnemies = 0;
					boolean flyingHereUnionShips = false;
					for (Ship ship : flyingNotOurs) {
						if (ship.destinationBase == base) {
							flyingHereEnemies++;
						}
						// Targets that an allied side's ships are already flying to are left to
						// that ally and get no score.
						if (ship.destinationBase == base && checkIfFriends(ship.relationType, relationType)) {
							flyingHereUnionShips = true;
						}
					}
					int flyingHereFriendly = 0;
					for (Ship ship : flyingOurs) {
						if (ship.destinationBase == base) {
							flyingHereFriendly++;
						}
					}
					if (!flyingHereUnionShips) {
					// Score = (3 + capacity + laser extra + foreign ships flying there - own ships
					// flying there) × average distance × telepathic multiplier, then discounted by
					// type. A neutral generate base of 10 ships with 2 foreign ships incoming,
					// distance 4 and 2 own agitation bases gives 15 × 4 = 60, × 0.6 = 36, × 0.8 =
					// 28.8.
					float attractiveKoef = (3 + base.getCapacity() + additionalLaserCapacity + flyingHereEnemies - flyingHereFriendly) * distance * additionalTelepateMultiplier;
					if (base.type == Base.ATOM_TYPE) {
						attractiveKoef = attractiveKoef * 0.90f;
					}
					// Bases owned by a side are discounted by 30% compared with neutral ones.
					if (base.relationType != Base.NEUTRAL) {
						attractiveKoef = attractiveKoef * 0.70f;
					}
					if (base.type == Base.GENERATE_TYPE) {
						attractiveKoef = attractiveKoef * 0.6f;
						// Generate targets get a further 10% discount per own agitation base,
						// capped at 50% from five bases on.
						if (ourAgitBases >= 5) {
							attractiveKoef = attractiveKoef * 0.5f;
						} else if (ourAgitBases == 0) {
						} else {
							attractiveKoef = attractiveKoef * (1 - 0.1f*ourAgitBases);
						}
					}
					if (base.type == Base.HEADQUARTERS_TYPE) {
						attractiveKoef = attractiveKoef * 0.80f;
						// Headquarters targets: take the larger of the hostile and own base
						// counts, minus one if the hostile side has more. That number discounts
						// the score by 12% per base from 2 up, with a floor of 35% from 6 on. 5
						// hostile and 3 own bases give 4 and a factor of 0.52.
						int basesMax = Math.max(enemyBases, ourBases);
						if (enemyBases > ourBases) {
							basesMax--;
						}
						if (basesMax >= 6) {
							attractiveKoef = attractiveKoef * 0.35f;
						} else if (basesMax <= 1) {
						} else {
							attractiveKoef = attractiveKoef * (1 - 0.12f*basesMax);
						}
					}
					// Agitation targets follow the same rule with own generate bases: 10% per
					// base, capped at 50%.
					if (base.type == Base.AGITATION_TYPE) {
						if (ourGenerateBases >= 5) {
							attractiveKoef = attractiveKoef * 0.5f;
						} else if (ourGenerateBases == 0) {
						} else {
							attractiveKoef = attractiveKoef * (1 - 0.1f*ourGenerateBases);
						}
					}
					attractionForAttack.put(base, attractiveKoef);
					}
				}
			}
		}
			// Entries come out in ascending score order, so index 0 is the most attractive target.
			List<Map.Entry<Base, Float>> sortedAttractionList = entriesSortedByValues(attractionForAttack);
			// Normal attack, for sides with a generate base or a headquarters and at least one
			// ready base: walk the sorted targets until one still needs ships.
			if (readyToAttackBaseArray.size() != 0 && sortedAttractionList.size() > 0 && (!noGenerateBases || !noHeadquartersBases)) {
			int baseNumberToAttack = 0;
			boolean haveSentAttack = false;
			while(!haveSentAttack) {
				Base baseToAttack = sortedAttractionList.get(baseNumberToAttack).getKey();
				int flyingHereEnemies = 0;
				for (Ship ship : flyingNotOurs) {
					if (ship.destinationBase == baseToAttack) {
						flyingHereEnemies++;
					}
				}
				int flyingHereFriendly = 0;
				for (Ship ship : flyingOurs) {
					if (ship.destinationBase == baseToAttack) {
						flyingHereFriendly++;
					}
				}
				float ourShipsMightBeKilledByLaserBases = 0;
				float ourShipsMightBeReturnedByTelepaticBases = 0;
				ArrayList<Base> laserBases = new ArrayList<Base>();
				ArrayList<Base> telepateBases = new ArrayList<Base>();
				for (Base base: BaseArray) {
					if (!checkIfFriends(base.relationType, relationType)) {
						if (base.type == Base.TELEPATE_TYPE) {
							telepateBases.add(base);
						}
						if (base.type == Base.LASER_TOWER_TYPE) {
							laserBases.add(base);
						}
					}
				}
				// Expected losses on the way: for each ready base and each hostile tower its
				// flight crosses, add the crossed share of the tower's diameter times 3, 3.5 or 4
				// ships for laser towers, or 7, 10.5 or 14 ships for telepathic towers, by size.
				for (Base base: readyToAttackBaseArray) {
					for (Base telepateEnemy: telepateBases) {
						Vector2 startVec = new Vector2(base.rectangle.x+base.rectangle.width/2, base.rectangle.y+base.rectangle.height/2);
						Vector2 endVec = new Vector2(baseToAttack.rectangle.x+baseToAttack.rectangle.width/2, baseToAttack.rectangle.y+baseToAttack.rectangle.height/2);
						endVec.add((new Vector2(startVec)).sub(endVec).nor().scl(baseToAttack.rectangle.width*0.7f/2 - Ship.SHIP_ALLY_WIDTH/2));
						float dist = intersectSegmentCircle(new Vector2(startVec), new Vector2(endVec), new Vector2(telepateEnemy.rectangle.x+telepateEnemy.rectangle.width/2,
							telepateEnemy.rectangle.y+telepateEnemy.rectangle.height/2),
							telepateEnemy.laserDistance+Ship.SHIP_ALLY_WIDTH/2);
						if (dist>0) {
							float mightReturnShips = 0;
							if (telepateEnemy.size == Base.SMALL_SIZE) {
								mightReturnShips = 7;
							} else
							if (telepateEnemy.size == Base.NORMAL_SIZE) {
								mightReturnShips = 10.5f;
							} else
							if (telepateEnemy.size == Base.LARGE_SIZE) {
								mightReturnShips = 14;
							}
							// рассчитываем сколько в среднем кораблей может возвратиться
							ourShipsMightBeReturnedByTelepaticBases += dist/(2*(telepateEnemy.laserDistance+Ship.SHIP_ALLY_WIDTH/2)) * mightReturnShips;
						}
					}
					for (Base laserEnemy: laserBases) {
						Vector2 startVec = new Vector2(base.rectangle.x+base.rectangle.width/2, base.rectangle.y+base.rectangle.height/2);
						Vector2 endVec = new Vector2(baseToAttack.rectangle.x+baseToAttack.rectangle.width/2, baseToAttack.rectangle.y+baseToAttack.rectangle.height/2);
						endVec.add((new Vector2(startVec)).sub(endVec).nor().scl(baseToAttack.rectangle.width*0.7f/2 - Ship.SHIP_ALLY_WIDTH/2));
						float dist = intersectSegmentCircle(new Vector2(startVec), new Vector2(endVec), new Vector2(laserEnemy.rectangle.x+laserEnemy.rectangle.width/2,
								laserEnemy.rectangle.y+laserEnemy.rectangle.height/2),
								laserEnemy.laserDistance+Ship.SHIP_ALLY_WIDTH/2);
						if (dist>0) {
							float mightKillShips = 0;
							if (laserEnemy.size == Base.SMALL_SIZE) {
								mightKillShips = 3;
							} else
							if (laserEnemy.size == Base.NORMAL_SIZE) {
								mightKillShips = 3.5f;
							} else
							if (laserEnemy.size == Base.LARGE_SIZE) {
								mightKillShips = 4;
							}
							// рассчитываем сколько в среднем кораблей может умереть
							ourShipsMightBeKilledByLaserBases += dist/(2*(laserEnemy.laserDistance+Ship.SHIP_ALLY_WIDTH/2)) * mightKillShips;
						}
					}
				}
				// Ships needed = maxCapacity + capacity + foreign ships flying there - own ships
				// flying there + whole expected losses. A target of 20 holding 8, with 1 foreign
				// and 4 own ships incoming and 2.6 expected losses, gives 20 + 8 + 1 - 4 + 2 = 27.
				int countToSend = baseToAttack.maxCapacity + (int) baseToAttack.getCapacity() + flyingHereEnemies - flyingHereFriendly +
						(int) ourShipsMightBeKilledByLaserBases + (int) ourShipsMightBeReturnedByTelepaticBases;
				// A target already covered by own incoming ships yields 0 or less, and the next
				// target is tried. When no target is left, the AI only logs and sends nothing.
				if (countToSend > 0) {
					sendShipsToBaseCount(readyToAttackBaseArray, baseToAttack, countToSend, false);
					haveSentAttack = true;
					readyToAttackBaseArray.clear();
				} else {
					if (sortedAttractionList.size() > baseNumberToAttack+1) {
						baseNumberToAttack++;
					} else {
						haveSentAttack = true;
						Log.log("No bases to attack where we havent send already max ships count");
					}
				}
			}
	} if (noGenerateBases && noHeadquartersBases) {
			// no generate and no headquarters bases left: send everything to the first such enemy base
			for (Base base: BaseArray) {
				// All-in: every own base joins the sending set, and sendShipsToBaseCount is called
				// with vabank so no base keeps a reserve.
				if (base.relationType == relationType) {
					readyToAttackBaseArray.add(base);
				}
			}
		if (sortedAttractionList.size() > 0) {
			for (int i=0; i != sortedAttractionList.size(); i++) {
				// The first generate base or headquarters in score order is attacked with its
				// capacity plus maxCapacity plus foreign minus own incoming ships. Other target
				// types are not considered here.
				if (sortedAttractionList.get(i).getKey().type == Base.GENERATE_TYPE || sortedAttractionList.get(i).getKey().type == Base.HEADQUARTERS_TYPE) {
					int flyingHereEnemies = 0;
					for (Ship ship : flyingNotOurs) {
						if (ship.destinationBase == sortedAttractionList.get(i).getKey()) {
							flyingHereEnemies++;
						}
					}
					int flyingHereFriendly = 0;
					for (Ship ship : flyingOurs) {
						if (ship.destinationBase == sortedAttractionList.get(i).getKey()) {
							flyingHereFriendly++;
						}
					}
					int maxCapacity = sortedAttractionList.get(i).getKey().maxCapacity;
					int countToSend = (int) sortedAttractionList.get(i).getKey().getCapacity() + maxCapacity + flyingHereEnemies - flyingHereFriendly;
					sendShipsToBaseCount(readyToAttackBaseArray, sortedAttractionList.get(i).getKey(), countToSend, true);
					break;
				}
			}
		}
		}

	} // MoveAI end

    /**
     * Returns how far a path from start to end runs inside the circle, or -1 when the point of the
     * segment nearest the centre lies outside it. moveAI divides the length by the circle's
     * diameter to weigh how much of a flight passes through a tower's reach. A segment passing 0.6
     * from the centre of a unit circle, with both ends outside, returns the chord 2·√(1 − 0.36) =
     * 1.6.
     */
    public static float intersectSegmentCircle(Vector2 start, Vector2 end, Vector2 center, float radius) {
        Vector3 tmp = new Vector3();
        Vector3 tmp1 = new Vector3();
        Vector3 tmp2 = new Vector3();
        Vector3 tmp3 = new Vector3();
        Vector2 perpendPointOnSegment = new Vector2();

        // tmp is the segment vector and tmp1 runs from start to the centre.
        tmp.set(end.x - start.x, end.y - start.y, 0);
        tmp1.set(center.x - start.x, center.y - start.y, 0);
        // The length is taken before nor() normalises tmp in place. After that, the projection is
        // the signed distance along the segment to the foot of the perpendicular from the centre:
        // start (0, 0), end (4, 0) and centre (1, 2) give 1.
        float segmentLength = tmp.len();//длина отрезка
        float projection = tmp1.dot(tmp.nor()); //проекция
        // Is the projection before the start of the segment?
        if (projection <= 0) {
            // A projection at or before start makes start the nearest point; one at or past the
            // length makes end the nearest point.
            tmp2.set(start.x, start.y, 0);
        }
        // Is the projection past the end of the segment?
        else if (projection >= segmentLength) {
            tmp2.set(end.x, end.y, 0);
        }
        // Projection still on segment.
        else {
            // tmp, now a unit vector, scaled by the projection gives the foot's offset from start.
            // perpendPointOnSegment is set only in this case, which is also the only branch that
            // reads it.
            tmp3.set(tmp.scl(projection));
            tmp2.set(tmp3.x + start.x, tmp3.y + start.y, 0);
            perpendPointOnSegment = new Vector2(tmp3.x + start.x, tmp3.y + start.y);
        }
        // The offset from the nearest point to the centre is compared in squares against the
        // radius, so no square root is needed.
        float offsetX = center.x - tmp2.x;
        float offsetY = center.y - tmp2.y;

        float hitDistance;
        // compare distance from our end point to edge of circle.
        if (((offsetX * offsetX) + (offsetY * offsetY)) <= (radius * radius)) {
            // The foot lies inside the segment: the result is built from the half-chord √(r² −
            // d²), where d is the distance of the centre from the line.
            if (!(projection <= 0) && !(projection >= segmentLength)) {
                Vector2 c = new Vector2(center);
                //перпендикуляр из центра окружности на отрезок
                float perpendLengthToCenter = c.sub(perpendPointOnSegment).len();
                com.badlogic.gdx.math.Circle outerCircle = new com.badlogic.gdx.math.Circle(center, radius);
                // Both ends inside the circle: the whole segment length.
                if (outerCircle.contains(start) && outerCircle.contains(end)) {
                    //если внутри окружности

                    hitDistance = (new Vector2(start)).sub(end).len();
                } else if (outerCircle.contains(start)) {
                    // Start inside: the distance from start to the foot plus the half-chord beyond
                    // it. With r = 1, d = 0.6 and start 0.3 before the foot, that is 0.3 + 0.8 =
                    // 1.1.
                    hitDistance = new Vector2(start).sub(perpendPointOnSegment).len() + (float) Math.pow(radius * radius - perpendLengthToCenter * perpendLengthToCenter, 0.5);

                } else if (outerCircle.contains(end)) {
                    hitDistance = new Vector2(end).sub(perpendPointOnSegment).len() + (float) Math.pow(radius * radius - perpendLengthToCenter * perpendLengthToCenter, 0.5);

                } else {
                    //если не определили куда провести дуги
                    hitDistance = 2 * (float) Math.pow(radius * radius - perpendLengthToCenter * perpendLengthToCenter, 0.5);
                }
            } else {
                // The nearest point is an endpoint and lies inside the circle. If it is end, the
                // two are swapped so start is always the inside endpoint.
                if (projection > 0 && projection >= segmentLength) {
                    Vector2 buff;
                    buff = new Vector2(start);
                    start = new Vector2(end);
                    end = new Vector2(buff);
                }
                com.badlogic.gdx.math.Circle outerCircle = new com.badlogic.gdx.math.Circle(center, radius);
                if (outerCircle.contains(start) && outerCircle.contains(end)) {
                    //если внутри окружности
                    hitDistance = (new Vector2(start)).sub(end).len();
                } else {
                    // Triangle of centre, start and exit point: alpha is the angle at start
                    // between the direction to the centre and the segment, in radians.
                    float distStartToCenter = (new Vector2(center)).sub(start).len();
                    float radAngleSegmAndLineToCenter = (new Vector2(center)).sub(start).angle((new Vector2(end)).sub(start)) * MathUtils.degRad; //turn to radians

                    // Law of sines: sin(exit angle) = sin(alpha)·|start − centre| / r. The angle
                    // at the centre is π − alpha − exit angle, and the length is r·sin(centre
                    // angle) / sin(alpha).
                    float angleBeta = MathUtils.sin(MathUtils.PI - radAngleSegmAndLineToCenter - (float) Math.asin(MathUtils.sin(radAngleSegmAndLineToCenter) * distStartToCenter / radius));
                    // When the centre angle's sine is zero, the segment is lined up with the
                    // centre. The result is then the radius minus the start's distance from the
                    // centre: 1 − 0.4 = 0.6.
                    if (angleBeta == 0) {
                        hitDistance = radius - distStartToCenter;
                    } else {
                        hitDistance = radius * angleBeta / (MathUtils.sin(radAngleSegmAndLineToCenter));
                    }
                }
            }
        } else {
            // Callers treat only results above 0 as a crossing.
            hitDistance = -1;
        }
        return hitDistance;
    }

    /**
     * Starts an upgrade for a generate base or laser tower below LARGE_SIZE whose ships not
     * ordered out reach 55% of maxCapacity. The level's limits must allow the next size, and no
     * hostile base may be within 3 units. Returns whether the upgrade started.
     */
    public boolean upgradeIfPossible(Base baseToUpgrade) {
        boolean result = true;
        //base must be filled at least to 0.55 of its max capacity to upgrade
        if (baseToUpgrade.getCapacity() - baseToUpgrade.shipsWaitingToFly >= baseToUpgrade.maxCapacity * 0.55f && baseToUpgrade.size != Base.LARGE_SIZE && (baseToUpgrade.type == Base.GENERATE_TYPE || baseToUpgrade.type == Base.LASER_TOWER_TYPE)) {
            if (!(baseToUpgrade.size == Base.SMALL_SIZE && secondLevelUpgradeIsDisabled)) { //second level
                if (!(baseToUpgrade.size == Base.NORMAL_SIZE && thirdLevelUpgradeIsDisabled)) {//third level
                    boolean isFarEnaughForUpgrade = checkIfFarEnoughForUpgrade(baseToUpgrade);
                    if (isFarEnaughForUpgrade) {
                        result = true;
                        // Upgrading costs half of maxCapacity at once: a base of 20 needs 11
                        // available ships and pays 10. update applies the new level after
                        // Base.TIME_TO_UPGRADE.
                        baseToUpgrade.remove(baseToUpgrade.maxCapacity / 2, false);
                        baseToUpgrade.isUpgrading = true;
                        baseToUpgrade.deltaUpgrade = delta;
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * True when no base hostile to this base's side, neutral ones included, has its centre within
     * 3 units of this base's centre; friendly bases are ignored.
     */
    public boolean checkIfFarEnoughForUpgrade(Base baseToUpgrade) {
        //we find distance between this Base and all Base if distance < 3 then result is false.
        for (Base base : BaseArray) {
            //skip friendly bases
            if (!checkIfFriends(base.relationType, baseToUpgrade.relationType)) {
                Vector2 a = new Vector2(baseToUpgrade.rectangle.x + baseToUpgrade.rectangle.width / 2, baseToUpgrade.rectangle.y + baseToUpgrade.rectangle.height / 2);
                Vector2 b = new Vector2(base.rectangle.x + base.rectangle.width / 2, base.rectangle.y + base.rectangle.height / 2);
                if (calculateDistance(a, b) < 3) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Orders every base in the set to send 55% of its capacity, truncated, replacing earlier
     * orders; the first ship leaves after one launch delay.
     */
    public void sendShipsToBase(HashSet<Base> readyToAttackBaseArray, Base sendShipsToBase) {

        for (Base base : readyToAttackBaseArray) {
            int shipsToAttack = (int) (base.getCapacity() * procentOfShipsToAttackForEnemy);
            base.shipsWaitingToFly = shipsToAttack;
            base.deltaForShipsFlyAway = 0;
            base.baseToAttack = sendShipsToBase;
        }
    }

    /**
     * Plain Euclidean distance.
     */
    public float calculateDistance(Vector2 v1, Vector2 v2) {
        float distanceByX = v1.x - v2.x;
        float distanceByY = v1.y - v2.y;
        return (float) Math.pow(distanceByX * distanceByX + distanceByY * distanceByY, 0.5);
    }

    /**
     * Spreads countToSend over the sending bases in the HashSet's iteration order. Each base
     * offers its share and the remainder passes to the next base, stopping as soon as the count is
     * met. Each base's earlier launch order is replaced.
     */
    public void sendShipsToBaseCount(HashSet<Base> readyToAttackBaseArray, Base sendShipsToBase, int countToSend, boolean vabank) {
        int shipsToAttack;

        for (Base base : readyToAttackBaseArray) {
            // Default share: 55% of capacity, with any fraction above 0.01 rounded up, so 10 ships
            // offer 6. Generate bases always use this.
            shipsToAttack = (int) (base.getCapacity() * procentOfShipsToAttackForEnemy);
            if (base.getCapacity() * procentOfShipsToAttackForEnemy - (int) (base.getCapacity() * procentOfShipsToAttackForEnemy) > 0.01) {
                shipsToAttack++;
            }
            // Unless going all-in, other base types offer everything above what they keep home,
            // with the capacity rounded up first. A laser tower of maximum 20 holding 14.3 counts
            // 15 and keeps 12, offering 3.
            if (!vabank) {
                int capacity = (int) base.getCapacity();
                if (base.getCapacity() - (int) base.getCapacity() > 0.01f) {
                    capacity++;
                }
                //keep part of the ships at home depending on base type
                if (base.type == Base.LASER_TOWER_TYPE) {
                    shipsToAttack = capacity - (int) (base.maxCapacity * 0.6f);
                }
                if (base.type == Base.BONUS_ATTACK_TYPE) {
                    shipsToAttack = capacity - (int) (base.maxCapacity * 0.35f);
                }
                if(base.type == Base.TELEPATE_TYPE){
                    shipsToAttack = capacity - (int) (base.maxCapacity * 0.6f);
                }
                if(base.type == Base.AGITATION_TYPE){
                    shipsToAttack = capacity - (int) (base.maxCapacity * 0.35f);
                }
                if(base.type == Base.ATOM_TYPE){
                    shipsToAttack = capacity - (int) (base.maxCapacity * 0.15f);
                }
                if(base.type == Base.HEADQUARTERS_TYPE){
                    shipsToAttack = capacity - (int) (base.maxCapacity * 0.6f);
                }
            }
            // A base that can cover the remaining count sends just that many and ends the order.
            // Otherwise it sends its whole offer and the rest is left for the next base.
            if (countToSend <= shipsToAttack) {
                shipsToAttack = countToSend;
                countToSend = 0;
            } else {
                countToSend = countToSend - shipsToAttack;
            }

            base.shipsWaitingToFly = shipsToAttack;
            base.deltaForShipsFlyAway = 0;
            base.baseToAttack = sendShipsToBase;
            if (countToSend == 0) break;

        }
    }

    // sort map entries by values.
    static <K, V extends Comparable<? super V>> List<Map.Entry<K, V>> entriesSortedByValues(Map<K, V> map) {

        // Copies the map entries and sorts them by value, smallest first. Equal values keep the
        // map's iteration order because the sort is stable.
        List<Map.Entry<K, V>> sortedEntries = new ArrayList<Map.Entry<K, V>>(map.entrySet());

        Collections.sort(sortedEntries, new Comparator<Map.Entry<K, V>>() {
            @Override
            public int compare(Map.Entry<K, V> e1, Map.Entry<K, V> e2) {
                return e1.getValue().compareTo(e2.getValue());
            }
        });

        return sortedEntries;
    }

    /**
     * Looks up unionSimpleArray; both sides must be 0 to 4.
     */
    public boolean checkIfFriends(int relationType1, int relationType2) {
        return unionSimpleArray[relationType1][relationType2];
    }

    /**
     * Drops groups left with fewer than two sides, which can ally nobody.
     */
    public void deleteUnionArraysWithOneRelationType() {
        for (ListIterator<ArrayList<Integer>> itUnionArray = unionArray.listIterator(); itUnionArray.hasNext(); ) {
            ArrayList<Integer> union = itUnionArray.next();
            if (union.size() < 2) itUnionArray.remove();
        }
    }

    /**
     * Removes from every group the sides that own no base in BaseArray, so it must run after the
     * bases are loaded.
     */
    public void deleteFromUnionsRelationTypesThatNotExist() {
        ListIterator<ArrayList<Integer>> itUnionArray;
        for (itUnionArray = unionArray.listIterator(); itUnionArray.hasNext(); ) {
            ArrayList<Integer> union = itUnionArray.next();
            ListIterator<Integer> itUnion;
            for (itUnion = union.listIterator(); itUnion.hasNext(); ) {
                int relationType = itUnion.next();
                if (!relationTypeExistOnMap(relationType)) {
                    itUnion.remove();
                }
            }
        }
    }

    /**
     * True when every pair among sides 0 to 3 that own a base has the same group index from
     * hasUnion, including the case where no such side is in any group. Groups [1, 2, 3] on a map
     * where only sides 1 and 3 own bases give index 0 for both, so the result is true.
     */
    public boolean ifAllRelationTypesInOneUnion() {
        for (int i = 0; i <= 2; i++) {
            for (int u = i + 1; u <= 3; u++) {
                if (relationTypeExistOnMap(i) && relationTypeExistOnMap(u)) {
                    if (hasUnion(i) != hasUnion(u)) return false;
                }
            }
        }
        return true;
    }

    /**
     * Index of the first group containing the side, or -1.
     */
    public int hasUnion(int relationType) {
        for (int i = 0; i < unionArray.size(); i++) {
            ArrayList<Integer> union = unionArray.get(i);
            if (union.contains(new Integer(relationType))) return i;
        }
        return -1;
    }

    /**
     * A side exists when it owns at least one base; ships alone do not count here.
     */
    public boolean relationTypeExistOnMap(int relationType) {
        for (Base base : BaseArray) {
            if (base.relationType == relationType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Number of distinct sides other than NEUTRAL that own a base; the four-slot array means those
     * side numbers must be 0 to 3.
     */
    public int relationTypesExistOnMap() {
        boolean[] relationTypes = new boolean[4];
        for (Base base : BaseArray) {
            if (base.relationType != Base.NEUTRAL) relationTypes[base.relationType] = true;
        }
        int count = 0;
        for (int i = 0; i < relationTypes.length; i++) {
            if (relationTypes[i]) count++;
        }
        return count;
    }

    /**
     * Rebuilds the friendship matrix. Every side is its own friend, and when groups exist, every
     * two sides of the same group are friends in both directions. Groups [0, 1] and [2, 3] make 0
     * and 1 friends and 2 and 3 friends, and leave 4 friendly only to itself.
     */
    public void setFriendArray() {
        for (int i = 0; i < unionSimpleArray.length; i++) {
            for (int j = 0; j < unionSimpleArray.length; j++) {
                unionSimpleArray[i][j] = false;
            }
        }
        if (unionArray.size() == 0) {
            haveUnions = false;
            for (int i = 0; i < unionSimpleArray.length; i++) {
                for (int j = 0; j < unionSimpleArray.length; j++) {
                    if (i == j) unionSimpleArray[i][j] = true;
                }
            }
            return;
        }
        haveUnions = true;
        for (ArrayList<Integer> union : unionArray) {
            for (int j = 0; j < unionSimpleArray.length; j++) {
                for (int u = 0; u < unionSimpleArray.length; u++) {
                    if (j == u || (union.contains(j)) && (union.contains(u))) unionSimpleArray[j][u] = true;
                }
            }
        }
    }

    // Fills the base and ship lists and the union groups for the selected level.
    public void generateLevel(int LevelSelected) {
        // Hard-coded level tables. Like parseLevel, this replaces the base and ship lists, clears
        // the groups and resets the clock. It does not rebuild the friendship matrix, so groups
        // added here take effect only after setFriendArray runs.
        delta = 0;
        BaseArray = new ArrayList<Base>();
        ShipArray = new ArrayList<Ship>();
        unionArray.clear();
        byte relType;
        byte size;
        byte baseType;
        // A level number without a case leaves the map without bases.
        switch (LevelSelected) {
            // Each entry passes two small integers, a relation byte, a position and a count to the
            // Base constructor, in the same order as the t, s, rT, position and c values of the
            // XML format.
            case 0:

                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(2.484375f, 6.034376f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(3.534375f, 1.021875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(11.609375f, 5.371876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(11.671875f, 3.146875f), 10, this));
                // Levels 0 to 5 forbid both further upgrade levels; levels 6 to 8 below forbid
                // only the third.
                secondLevelUpgradeIsDisabled = true;
                thirdLevelUpgradeIsDisabled = true;
                break;
            case 1:

                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(1.284375f, 4.296875f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(11.684375f, 4.884376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(11.621875f, 2.321875f), 5, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(1.246875f, 2.209375f), 5, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.359375f, 3.821875f), 10, this));
                secondLevelUpgradeIsDisabled = true;
                thirdLevelUpgradeIsDisabled = true;
                break;
            case 2:

                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(2.346875f, 5.459376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(2.321875f, 1.159375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.346875f, 5.496876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.359375f, 0.909375f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(7.65625f, 3.856251f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(11.046875f, 3.559376f), 5, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(0.64375f, 5.15625f), 5, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(0.53125f, 2.35625f), 5, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(2.74375f, 3.81875f), 0, this));
                secondLevelUpgradeIsDisabled = true;
                thirdLevelUpgradeIsDisabled = true;
                break;
            case 3:

                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(3.346875f, 5.146876f), 5, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(11.771875f, 5.596876f), 5, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(3.409375f, 2.246875f), 5, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(10.659375f, 3.696875f), 12, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(11.909375f, 1.621875f), 5, this));
                BaseArray.add(new Base(2, 0, (byte) 0, new Vector2(6.94375f, 5.196876f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 0, new Vector2(7.00625f, 2.421875f), 10, this));
                secondLevelUpgradeIsDisabled = true;
                thirdLevelUpgradeIsDisabled = true;
                break;
            case 4:

                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.959375f, 5.946876f), 5, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.759375f, 0.996875f), 5, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(5.584375f, 4.146876f), 5, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(1.571875f, 4.059376f), 5, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(9.384375f, 4.146876f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(13.15625f, 4.256251f), 5, this));
                secondLevelUpgradeIsDisabled = true;
                thirdLevelUpgradeIsDisabled = true;
                break;
            case 5:

                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(7.334375f, 3.571875f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.171875f, 3.796875f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(1.534375f, 5.259376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.384375f, 0.634375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(1.421875f, 2.371875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(10.45625f, 2.56875f), 5, this));
                secondLevelUpgradeIsDisabled = true;
                thirdLevelUpgradeIsDisabled = true;
                break;
            case 6:

                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(7.371875f, 3.709375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.309375f, 6.146876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.384375f, 1.196875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(1.021875f, 6.146876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(1.109375f, 1.334375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.934375f, 1.246875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(10.631249f, 6.44375f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(4.54375f, 1.60625f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(10.66875f, 1.484375f), 5, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(4.43125f, 6.371876f), 5, this));
                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(13.959375f, 6.118751f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(4.171875f, 3.618751f), 20, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(10.371875f, 3.69375f), 20, this));
                thirdLevelUpgradeIsDisabled = true;
                break;
            case 7:

                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(2.403125f, 1.840625f), 15, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(2.321875f, 5.956251f), 15, this));
                BaseArray.add(new Base(1, 0, (byte) 0, new Vector2(6.60625f, 6.106251f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(9.34375f, 6.056251f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(9.29375f, 3.109375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(6.39375f, 3.196875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(10.759375f, 4.321876f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(12.946875f, 4.1625f), 20, this));
                thirdLevelUpgradeIsDisabled = true;
                break;
            case 8:

                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(7.265625f, 6.078125f), 25, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(7.484375f, 0.421875f), 20, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(13.109375f, 2.38125f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(4.36875f, 5.831251f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(11.131249f, 5.806251f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(7.346875f, 2.29375f), 20, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(1.621875f, 2.19375f), 10, this));
                thirdLevelUpgradeIsDisabled = true;
                break;
            case 9:

                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(0.993217f, 6.287236f), 16, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(0.805978f, 0.857277f), 16, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(14.434266f, 2.726881f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(12.196277f, 1.088025f), 23, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(12.058968f, 4.982615f), 23, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(1.642229f, 3.525304f), 27, this));
                BaseArray.add(new Base(6, 0, (byte) 4, new Vector2(7.203368f, 5.856437f), 10, this));
                BaseArray.add(new Base(3, 0, (byte) 4, new Vector2(7.428264f, 4.461937f), 10, this));
                BaseArray.add(new Base(5, 0, (byte) 4, new Vector2(7.446944f, 0.741947f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.468872f, 2.667506f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(14.396818f, 4.399559f), 10, this));
                BaseArray.add(new Base(4, 0, (byte) 4, new Vector2(3.655496f, 1.497365f), 10, this));
                BaseArray.add(new Base(4, 0, (byte) 4, new Vector2(3.655496f, 6.003606f), 10, this));
                break;
            case 10:

                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(0.971606f, 1.117079f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(1.313339f, 6.050867f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(3.12715f, 3.623409f), 10, this));
                BaseArray.add(new Base(4, 2, (byte) 2, new Vector2(9.110867f, 1.291334f), 10, this));
                BaseArray.add(new Base(4, 2, (byte) 2, new Vector2(12.528193f, 5.848296f), 30, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(6.837736f, 3.850989f), 10, this));
                BaseArray.add(new Base(6, 0, (byte) 0, new Vector2(4.057187f, 6.268862f), 10, this));
                BaseArray.add(new Base(5, 0, (byte) 2, new Vector2(7.689648f, 5.490489f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(10.503904f, 3.327489f), 10, this));
                break;
            case 11:

                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(2.140625f, 5.915625f), 45, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(7.340625f, 5.840626f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.70625f, 4.321876f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(13.715625f, 5.765625f), 25, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(5.209375f, 0.84375f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(1.221875f, 0.81875f), 15, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(9.034375f, 0.85625f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(13.509375f, 0.89375f), 15, this));
                break;
            // Levels 100 to 110 declare no alliance groups, so after setFriendArray each side is
            // friendly only to itself.
            case 100:
                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(12.390625f, 1.390625f), 20, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(12.371875f, 4.318751f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(0.665625f, 5.540626f), 45, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(6.496875f, 2.484375f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(9.246875f, 4.38125f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(0.653125f, 1.565625f), 45, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(6.353125f, 6.228125f), 15, this));
                break;
            case 101:
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(7.378125f, 2.290625f), 25, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(12.421875f, 6.18125f), 25, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(7.353125f, 5.653126f), 25, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(12.296875f, 2.06875f), 25, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(1.503125f, 5.790625f), 35, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(4.64375f, 4.368751f), 15, this));
                BaseArray.add(new Base(2, 0, (byte) 0, new Vector2(10.318749f, 4.384375f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(4.66875f, 6.106251f), 15, this));
                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(4.68125f, 2.73125f), 15, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(1.465625f, 2.340625f), 35, this));
                break;
            case 102:
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(12.353125f, 5.965626f), 43, this));
                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(7.315625f, 3.228125f), 45, this));
                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(7.278125f, 6.003126f), 40, this));
                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(7.253125f, 0.478125f), 40, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(12.453125f, 3.315625f), 33, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(12.428125f, 0.678125f), 43, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(1.078125f, 6.153125f), 43, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(1.190625f, 0.340625f), 43, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(1.128125f, 3.215626f), 33, this));

                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(4.43125f, 5.093751f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(4.40625f, 2.35625f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(10.33125f, 5.131251f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(10.29375f, 2.61875f), 10, this));
                break;
            case 103:
                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(0.928125f, 5.415626f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(12.790625f, 0.490625f), 45, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(12.828125f, 5.303125f), 40, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(8.828125f, 0.415625f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(5.878125f, 5.290626f), 25, this));

                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(6.01875f, 3.06875f), 15, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(9.24375f, 3.05625f), 15, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(8.96875f, 5.446876f), 15, this));
                BaseArray.add(new Base(2, 1, (byte) 3, new Vector2(6.01875f, 0.909375f), 15, this));
                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(0.790625f, 0.653125f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(12.921875f, 3.184375f), 10, this));
                break;
            case 104:
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(3.171875f, 0.471875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(0.784375f, 3.621876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(3.046875f, 3.659375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(0.834375f, 6.209375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(3.009375f, 6.196876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(6.471875f, 0.446875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.321875f, 0.446875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.209375f, 3.584375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(6.171875f, 3.559376f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(10.943749f, 4.618751f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(10.99375f, 1.94375f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(13.203125f, 0.365625f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(13.328125f, 2.790625f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(13.315625f, 5.153125f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(8.153125f, 6.153125f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(6.090625f, 6.190625f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(0.709375f, 0.39375f), 10, this));
                break;
            case 105:
                BaseArray.add(new Base(0, 2, (byte) 4, new Vector2(6.090625f, 3.278126f), 45, this));
                BaseArray.add(new Base(0, 2, (byte) 4, new Vector2(8.053125f, 3.265625f), 45, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(7.040625f, 6.265625f), 30, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(6.965625f, 0.540625f), 30, this));

                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(10.896875f, 5.709376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.084375f, 4.721876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(10.959375f, 0.584375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(13.109375f, 2.121875f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(1.896875f, 5.793751f), 20, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(2.884375f, 1.39375f), 20, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(10.859375f, 3.371876f), 10, this));
                break;
            case 106:
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(12.640625f, 1.553125f), 30, this));
                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(12.646875f, 4.73125f), 25, this));
                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(0.665625f, 5.540626f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(0.653125f, 1.565625f), 20, this));

                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(7.01875f, 4.646875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(8.518749f, 4.609375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(7.10625f, 2.909375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(8.54375f, 2.921875f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(7.353125f, 6.303125f), 25, this));
                BaseArray.add(new Base(0, 2, (byte) 4, new Vector2(7.365625f, 0.578125f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(4.06875f, 4.409375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(4.05625f, 3.146875f), 10, this));
                break;
            case 107:
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(0.665625f, 5.540626f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(0.640625f, 0.690625f), 15, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.74375f, 1.896875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.34375f, 1.909375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(8.78125f, 1.934375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.76875f, 3.921875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.29375f, 3.909375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(8.74375f, 3.984375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(8.693749f, 5.909376f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.26875f, 5.946876f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.78125f, 5.921875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.80625f, 0.209375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.26875f, 0.184375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(8.706249f, 0.184375f), 10, this));

                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(13.409375f, 0.48125f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(3.071875f, 5.606251f), 15, this));
                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(3.159375f, 0.79375f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(13.693749f, 5.44375f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(13.65625f, 3.49375f), 10, this));
                break;
            case 108:
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(6.259375f, 4.159376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.109375f, 4.184376f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(6.49375f, 2.609375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(8.268749f, 2.609375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(9.818749f, 2.609375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(9.693749f, 4.421875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(9.60625f, 6.259375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(8.05625f, 6.284376f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(6.50625f, 6.309376f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(4.95625f, 6.334375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(4.83125f, 4.446875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(4.80625f, 2.671875f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(10.85625f, 5.509375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(10.831249f, 3.834375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(3.54375f, 3.746875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(3.59375f, 5.609375f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(0.409375f, 0.259375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(2.234375f, 0.146875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(11.634375f, 0.184375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(13.496875f, 0.221875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(14.421875f, 6.171876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(0.271875f, 6.121875f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(4.33125f, 0.46875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(10.43125f, 0.51875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(0.49375f, 3.934375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(13.943749f, 3.784375f), 10, this));
                break;
            case 109:
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(5.834375f, 1.771875f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(5.759375f, 5.771876f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(9.109375f, 5.821876f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(9.159375f, 1.796875f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(7.465625f, 3.740625f), 45, this));

                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(13.384375f, 0.609375f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(13.359375f, 2.809375f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.68125f, 6.084376f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.88125f, 4.009375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(9.331249f, 4.084375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.73125f, 1.984375f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(0.684375f, 5.896876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(0.609375f, 3.721875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(0.571875f, 0.846875f), 10, this));
                break;
            case 110:
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(4.953125f, 4.903125f), 30, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(0.596875f, 0.509375f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(6.75625f, 5.259375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(6.71875f, 6.971876f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(6.74375f, 3.534375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.20625f, 3.509375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(3.64375f, 3.546875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(3.66875f, 5.209375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(3.68125f, 6.984375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.26875f, 6.971876f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(10.518749f, 2.946875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(10.518749f, 1.359375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(12.09375f, 1.346875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(13.631249f, 1.234375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(13.568749f, 2.859375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(13.55625f, 4.621875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(11.98125f, 4.609375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(10.581249f, 4.559376f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(11.803125f, 2.628125f), 30, this));
                break;
            case 111:
                // Level 111 declares one group of sides 2 and 3.
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));

                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(9.371875f, 0.44375f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(12.646875f, 5.318751f), 15, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(12.665625f, 3.078125f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.496875f, 0.521875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.334375f, 4.796875f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(0.484375f, 2.93125f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(0.471875f, 5.731251f), 15, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(5.88125f, 5.081251f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(9.53125f, 5.00625f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(5.271875f, 0.48125f), 10, this));
                break;
            // Levels 200 to 210 declare the groups [0, 1] and [2, 3]. The pruning methods drop any
            // side of a group that owns no base on the map, and then any group left with one side.
            case 200:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(0));
                unionArray.get(0).add(new Integer(1));
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(1).add(new Integer(2));
                unionArray.get(1).add(new Integer(3));

                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(0.528125f, 3.665625f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(13.015625f, 3.465626f), 15, this));

                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(5.853125f, 3.628125f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(8.578125f, 3.615626f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(7.265625f, 1.340625f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(7.178125f, 5.765625f), 10, this));

                BaseArray.add(new Base(0, 1, (byte) 1, new Vector2(0.471875f, 5.956251f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 1, new Vector2(0.496875f, 1.34375f), 10, this));
                break;
            case 201:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(0));
                unionArray.get(0).add(new Integer(1));
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(1).add(new Integer(2));
                unionArray.get(1).add(new Integer(3));

                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(3.096875f, 0.40625f), 15, this));
                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(2.953125f, 6.253126f), 20, this));
                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(9.771875f, 1.21875f), 15, this));
                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(13.284375f, 1.26875f), 15, this));
                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(12.903125f, 5.028125f), 15, this));

                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(7.68125f, 5.271876f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(0.471875f, 2.56875f), 15, this));
                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(7.64375f, 1.58125f), 10, this));

                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(9.271875f, 3.581251f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(5.159375f, 2.60625f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(3.134375f, 2.634375f), 10, this));
                break;
            case 202:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(0));
                unionArray.get(0).add(new Integer(1));
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(1).add(new Integer(2));
                unionArray.get(1).add(new Integer(3));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.68125f, 5.271876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(5.384375f, 2.284375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.55625f, 3.421875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.59375f, 1.521875f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(9.234375f, 4.484375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(9.221875f, 2.471875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(5.471875f, 4.446876f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(7.693749f, 6.968751f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(7.53125f, 0.26875f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(0.534375f, 4.796875f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(0.471875f, 2.371875f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(8.98125f, 6.968751f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(8.881249f, 0.25625f), 10, this));

                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(13.540625f, 2.390625f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(13.465625f, 4.965626f), 10, this));
                break;
            case 203:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(0));
                unionArray.get(0).add(new Integer(1));
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(1).add(new Integer(2));
                unionArray.get(1).add(new Integer(3));

                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(1.178125f, 5.628125f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(9.834375f, 0.921875f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 4, new Vector2(7.140625f, 5.903126f), 20, this));
                BaseArray.add(new Base(1, 1, (byte) 4, new Vector2(9.443749f, 4.59375f), 15, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(10.99375f, 2.934375f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(13.884375f, 0.64375f), 15, this));
                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(11.565625f, 5.640625f), 20, this));
                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(13.018749f, 4.534375f), 10, this));

                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(7.140625f, 3.340626f), 20, this));

                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(13.903125f, 5.553125f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(11.509375f, 0.71875f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(7.896875f, 0.809375f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(3.86875f, 6.021875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.35625f, 5.984375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(3.81875f, 4.284375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.24375f, 4.296875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(1.41875f, 4.246875f), 10, this));
                break;
            case 204:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(0));
                unionArray.get(0).add(new Integer(1));
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(1).add(new Integer(2));
                unionArray.get(1).add(new Integer(3));

                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(6.503125f, 3.640625f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 4, new Vector2(6.442668f, 6.018155f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(0.915625f, 6.028125f), 20, this));

                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(6.35625f, 1.59375f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(6.29375f, 0.31875f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(7.53125f, 0.31875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(8.73125f, 1.61875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(8.70625f, 0.31875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(5.09375f, 1.58125f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(5.06875f, 0.30625f), 10, this));

                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(0.653125f, 0.978125f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(12.328125f, 3.190625f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(10.271875f, 3.25625f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(10.328125f, 5.303125f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(12.303125f, 5.340626f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(14.365625f, 0.465625f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(3.14375f, 6.721876f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(3.03125f, 4.509375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(1.06875f, 4.471875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(3.03125f, 2.696875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(2.98125f, 0.834375f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(7.51875f, 1.60625f), 10, this));
                break;
            case 205:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(0));
                unionArray.get(0).add(new Integer(1));
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(1).add(new Integer(2));
                unionArray.get(1).add(new Integer(3));

                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(14.009375f, 0.63125f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(14.161905f, 6.595903f), 15, this));
                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(0.821875f, 6.006251f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(0.771875f, 0.871875f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(6.359375f, 2.559375f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.159375f, 2.521875f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.121875f, 4.496876f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(6.409375f, 4.459376f), 20, this));

                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(9.581249f, 3.809375f), 10, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(5.16875f, 3.821875f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(12.006249f, 3.918751f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(2.88125f, 3.90625f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(12.04375f, 1.10625f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(2.88125f, 6.418751f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(13.83125f, 3.89375f), 10, this));
                break;
            case 206:

                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(0));
                unionArray.get(0).add(new Integer(1));
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(1).add(new Integer(2));
                unionArray.get(1).add(new Integer(3));

                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(13.390625f, 0.965625f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(0.946875f, 0.859375f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.134375f, 0.584375f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.159375f, 2.521875f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.121875f, 4.496876f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.209375f, 6.346876f), 20, this));

                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(6.75625f, 6.721876f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(11.95625f, 2.90625f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(11.93125f, 4.643751f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(0.915625f, 6.137501f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(13.528125f, 5.528126f), 20, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.43125f, 6.696875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.41875f, 4.959376f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(6.79375f, 4.971875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.21875f, 1.034375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(6.63125f, 1.096875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(6.66875f, 2.921875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.25625f, 2.959375f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(1.009375f, 3.609375f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(10.34375f, 4.656251f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(10.29375f, 2.89375f), 10, this));
                break;

            case 207:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(0));
                unionArray.get(0).add(new Integer(1));
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(1).add(new Integer(2));
                unionArray.get(1).add(new Integer(3));

                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(0.965625f, 2.028125f), 25, this));
                BaseArray.add(new Base(0, 2, (byte) 4, new Vector2(7.690625f, 5.528126f), 25, this));

                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.384375f, 5.946876f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(11.956249f, 6.434376f), 10, this));

                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(1.028125f, 5.665625f), 25, this));

                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.484375f, 4.134376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(13.534375f, 2.184375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(13.496875f, 0.184375f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(10.506249f, 6.434376f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(10.518749f, 4.921875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(11.956249f, 4.921875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(11.956249f, 3.421875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(11.99375f, 1.809375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(12.018749f, 0.209375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(10.53125f, 3.396875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(10.53125f, 1.734375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(10.54375f, 0.221875f), 10, this));

                BaseArray.add(new Base(0, 2, (byte) 4, new Vector2(7.678125f, 2.115625f), 25, this));
                break;
            case 208:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(0));
                unionArray.get(0).add(new Integer(1));
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(1).add(new Integer(2));
                unionArray.get(1).add(new Integer(3));

                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(0.965625f, 2.028125f), 25, this));
                BaseArray.add(new Base(0, 2, (byte) 4, new Vector2(7.690625f, 5.528126f), 25, this));

                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(13.421875f, 6.109376f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(11.956249f, 6.434376f), 10, this));

                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(1.028125f, 5.665625f), 25, this));

                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(13.484375f, 4.134376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(13.534375f, 2.184375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(13.496875f, 0.184375f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(10.506249f, 6.434376f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(10.518749f, 4.921875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(11.956249f, 4.921875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(11.956249f, 3.421875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(11.99375f, 1.809375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(12.018749f, 0.209375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(10.53125f, 3.396875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(10.53125f, 1.734375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(10.54375f, 0.221875f), 10, this));

                BaseArray.add(new Base(0, 2, (byte) 4, new Vector2(7.678125f, 2.115625f), 25, this));
                break;


            case 209:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(0));
                unionArray.get(0).add(new Integer(1));
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(1).add(new Integer(2));
                unionArray.get(1).add(new Integer(3));

                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(0.878125f, 0.765625f), 25, this));
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(13.421875f, 5.321876f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(7.84375f, 6.346876f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(13.665625f, 0.440625f), 25, this));
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(11.571875f, 5.384376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(0.796875f, 5.871876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(0.934375f, 3.396875f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(6.56875f, 6.334375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(7.85625f, 4.896875f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(6.59375f, 4.921875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(7.88125f, 3.371875f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(6.54375f, 1.884375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(7.91875f, 0.346875f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(6.56875f, 3.396875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(7.85625f, 1.871875f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 3, new Vector2(6.53125f, 0.359375f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(9.28125f, 6.368751f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(9.28125f, 5.018751f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(9.29375f, 3.46875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(9.29375f, 1.91875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(9.28125f, 0.43125f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(11.434375f, 0.709375f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(3.396875f, 0.884375f), 20, this));


                break;

            case 210:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(0));
                unionArray.get(0).add(new Integer(1));
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(1).add(new Integer(2));
                unionArray.get(1).add(new Integer(3));

                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(0.565625f, 5.378126f), 25, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(13.209375f, 5.071876f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(13.203125f, 0.615625f), 25, this));
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(9.171875f, 1.946875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(6.321875f, 4.571876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(13.234375f, 3.059375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.671875f, 1.859375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.734375f, 4.509376f), 10, this));

                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(7.84375f, 6.346876f), 20, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(6.56875f, 6.334375f), 20, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(9.23125f, 6.309376f), 20, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(6.53125f, 0.359375f), 20, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(7.91875f, 0.346875f), 20, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(9.23125f, 0.371875f), 20, this));

                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(9.246875f, 4.421876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(6.159375f, 1.934375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(0.696875f, 3.021875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(0.809375f, 0.521875f), 10, this));
                break;
            // Level 211 and levels 300 to 311 declare one group of sides 1, 2 and 3.
            // ifAllRelationTypesInOneUnion discards it on a map where these are the only sides
            // with bases.
            case 211:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));
                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(0.921875f, 5.356251f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(12.978125f, 4.840625f), 15, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(0.953125f, 1.165625f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.246875f, 4.734375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.296875f, 2.546875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(13.271875f, 0.796875f), 10, this));
                break;

            case 300:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));
                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(0.871875f, 4.081251f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(6.953125f, 4.890625f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(9.371875f, 4.971876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.296875f, 2.546875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(9.371875f, 2.671875f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(3.48125f, 5.893751f), 10, this));

                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(13.246875f, 4.831251f), 20, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(3.45625f, 4.331251f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(3.46875f, 2.81875f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(11.581249f, 5.234375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(0.971875f, 2.046875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(11.65625f, 3.05625f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 1, new Vector2(5.16875f, 5.381251f), 10, this));
                break;
            case 301:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));
                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(0.921875f, 5.356251f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(12.403125f, 5.040625f), 30,  this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(0.953125f, 1.165625f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(4.446875f, 5.009376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(4.484375f, 2.296875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(13.496875f, 0.396875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 0, new Vector2(11.66875f, 0.646875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 0, new Vector2(11.631249f, 2.621875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 0, new Vector2(13.756249f, 2.546875f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 1, new Vector2(10.84375f, 5.44375f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 1, new Vector2(14.34375f, 5.418751f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(1.20625f, 3.609375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(3.24375f, 3.596875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(6.084375f, 3.609375f), 10, this));
                break;
            case 302:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));
                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(0.634375f, 5.843751f), 30, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(2.846875f, 5.846875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(0.746875f, 3.746876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(13.496875f, 0.396875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 0, new Vector2(11.66875f, 0.646875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 0, new Vector2(11.631249f, 2.621875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 0, new Vector2(13.756249f, 2.546875f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(13.334375f, 6.234376f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(13.71875f, 4.509375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(11.506249f, 6.296875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(11.581249f, 4.559376f), 10, this));

                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(0.665625f, 0.715625f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(2.971875f, 3.846875f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(0.96875f, 2.58125f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(3.28125f, 2.56875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(3.25625f, 0.96875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(7.346875f, 5.796875f), 5, this));
                break;
            case 303:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));
                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(0.828125f, 3.190625f), 15, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(0.890625f, 1.053125f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.246875f, 4.734375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.296875f, 2.546875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(12.809375f, 4.584376f), 10, this));

                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(0.890625f, 5.328125f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(5.134375f, 4.746876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(5.096875f, 2.521875f), 10, this));
                break;
            case 304:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(4.271875f, 1.359375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(0.521875f, 1.321875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(13.271875f, 0.796875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(3.846875f, 5.434376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(0.984375f, 5.459376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(2.609375f, 3.496876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.059375f, 5.584376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.109375f, 3.684376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.121875f, 1.446875f), 10, this));

                BaseArray.add(new Base(2, 2, (byte) 3, new Vector2(6.85625f, 4.034375f), 10, this));
                BaseArray.add(new Base(2, 2, (byte) 1, new Vector2(7.01875f, 1.734375f), 10, this));
                BaseArray.add(new Base(2, 2, (byte) 2, new Vector2(6.91875f, 5.884376f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 1, new Vector2(1.05625f, 3.83125f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(2.93125f, 1.85625f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(4.50625f, 3.76875f), 10, this));
                break;

            case 305:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));

                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(0.734375f, 3.871875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(9.534375f, 0.796875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(13.634375f, 5.596876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(13.621875f, 3.296875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.659375f, 0.746875f), 10, this));

                BaseArray.add(new Base(2, 2, (byte) 1, new Vector2(6.84375f, 6.696875f), 10, this));
                BaseArray.add(new Base(2, 2, (byte) 2, new Vector2(8.10625f, 6.684376f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 1, new Vector2(6.78125f, 0.23125f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(11.384375f, 5.659376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(11.596875f, 0.796875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(9.446875f, 5.709376f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(8.11875f, 4.871876f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(6.80625f, 3.109375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(8.18125f, 1.696875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(6.83125f, 4.821875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(8.15625f, 3.159375f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(11.01875f, 3.70625f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(12.39375f, 3.71875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(9.631249f, 3.78125f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(6.70625f, 1.809375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(8.18125f, 0.209375f), 10, this));
                break;

            case 306:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));

                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(0.921875f, 5.356251f), 15, this));
                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(0.778125f, 2.778126f), 15, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(0.815625f, 0.503125f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.309375f, 3.409375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(13.271875f, 0.796875f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(3.43125f, 5.818751f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(4.71875f, 5.818751f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(3.43125f, 4.168751f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(4.70625f, 4.19375f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(3.45625f, 2.56875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(4.71875f, 2.60625f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(3.45625f, 1.03125f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(4.74375f, 0.96875f), 10, this));

                BaseArray.add(new Base(2, 2, (byte) 2, new Vector2(6.09375f, 3.609375f), 20, this));
                BaseArray.add(new Base(2, 2, (byte) 3, new Vector2(6.03125f, 1.071875f), 10, this));
                BaseArray.add(new Base(2, 2, (byte) 1, new Vector2(6.01875f, 5.784375f), 10, this));
                break;
            case 307:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));

                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(7.628125f, 0.478125f), 25, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(0.915625f, 1.190625f), 25, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(3.771875f, 2.984375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(5.271875f, 4.359375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(12.584375f, 4.584376f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(6.634375f, 2.896875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.721875f, 4.446876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.934375f, 3.071875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(9.984375f, 4.359375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(11.246875f, 2.971875f), 10, this));

                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(0.978125f, 5.690626f), 25, this));
                break;
            case 308:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));

                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(3.928125f, 5.965626f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(3.753125f, 1.303125f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(1.646875f, 6.059376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(1.646875f, 3.734375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(12.859375f, 4.009376f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(1.534375f, 1.121875f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(3.840625f, 3.703125f), 20, this));

                BaseArray.add(new Base(1, 0, (byte) 3, new Vector2(8.35625f, 4.256251f), 15, this));
                BaseArray.add(new Base(1, 0, (byte) 1, new Vector2(8.28125f, 6.456251f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(5.971875f, 5.984376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 3, new Vector2(5.959375f, 3.834375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(5.884375f, 1.409375f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(8.39375f, 1.89375f), 15, this));
                BaseArray.add(new Base(2, 0, (byte) 0, new Vector2(11.30625f, 4.346875f), 10, this));
                break;

            case 309:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.484375f, 3.821875f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(8.521875f, 2.096875f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(0.796875f, 3.559376f), 10, this));

                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(10.143749f, 2.421875f), 20, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(10.09375f, 4.096875f), 20, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(9.98125f, 5.796875f), 20, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(8.568749f, 5.796875f), 20, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(10.04375f, 0.921875f), 20, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(8.581249f, 0.884375f), 20, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(3.29375f, 5.418751f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(3.28125f, 2.39375f), 10, this));

                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(7.14375f, 5.784375f), 25, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(7.16875f, 4.059375f), 25, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(7.19375f, 2.384375f), 25, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(7.21875f, 0.859375f), 25, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(11.68125f, 4.418751f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(11.756249f, 2.13125f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(13.015625f, 2.890625f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(13.090625f, 0.565625f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(13.003125f, 5.140625f), 20, this));
                break;
            case 310:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));

                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(12.834375f, 3.559376f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 1, new Vector2(8.41875f, 3.93125f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 1, new Vector2(3.159375f, 3.456251f), 15, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(0.890625f, 5.328125f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(0.953125f, 1.165625f), 20, this));
                break;

            case 311:
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));

                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(2.084375f, 3.521875f), 5, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(1.19375f, 2.64375f), 20, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(1.28125f, 4.806251f), 20, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(7.18125f, 3.14375f), 30, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(7.15625f, 4.581251f), 30, this));

                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(11.778125f, 3.165625f), 25, this));
                BaseArray.add(new Base(0, 1, (byte) 2, new Vector2(13.284375f, 5.281251f), 20, this));
                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(13.534375f, 0.81875f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 3, new Vector2(9.903125f, 0.928125f), 25, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(9.965625f, 5.165626f), 25, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(13.73125f, 3.50625f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(12.08125f, 1.11875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(10.16875f, 3.56875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(11.90625f, 5.618751f), 10, this));

                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(6.39375f, 5.959376f), 35, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(6.36875f, 1.809375f), 35, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(7.84375f, 1.846875f), 35, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(7.79375f, 5.934375f), 35, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(4.31875f, 5.693751f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(3.35625f, 4.818751f), 20, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(3.45625f, 2.68125f), 20, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(4.45625f, 1.68125f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(0.20625f, 1.69375f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(0.25625f, 5.868751f), 10, this));
                break;

            // Levels 1000 to 1011 declare no groups either.
            case 1000:
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(4.584375f, 3.884375f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(7.74375f, 1.01875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(13.48125f, 0.95625f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(10.371875f, 3.946876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(12.121875f, 5.296876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(2.559375f, 5.609375f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(1.58125f, 1.06875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(7.693749f, 6.44375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(2.584375f, 2.434375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(12.146875f, 2.246875f), 10, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(7.68125f, 4.021875f), 25, this));
                break;
            case 1001:
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(2.496875f, 3.234375f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(12.006249f, 0.61875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(13.18125f, 0.63125f), 5, this));
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(12.296875f, 3.184375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(11.371875f, 5.771876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(1.434375f, 5.734376f), 10, this));

                BaseArray.add(new Base(0, 1, (byte) 4, new Vector2(7.459375f, 4.56875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(1.99375f, 0.70625f), 5, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(3.44375f, 0.69375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(3.434375f, 5.721876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(13.084375f, 5.721876f), 10, this));
                BaseArray.add(new Base(2, 1, (byte) 4, new Vector2(7.80625f, 3.396875f), 20, this));
                break;

            case 1002:
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(1.173534f, 3.355725f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(2.952295f, 5.06369f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(2.996543f, 1.338026f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.155835f, 3.603513f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(11.589463f, 5.161035f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(11.686809f, 1.939796f), 10, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(14.41875f, 1.61875f), 7, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(14.455808f, 5.917534f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(0.659347f, 1.554702f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(0.730144f, 6.085676f), 7, this));
                BaseArray.add(new Base(2, 1, (byte) 4, new Vector2(7.901383f, 2.513026f), 10, this));
                BaseArray.add(new Base(2, 1, (byte) 4, new Vector2(7.910232f, 4.902407f), 10, this));
                break;

            case 1003:
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(7.721294f, 3.882135f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(13.41875f, 3.71875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(1.19375f, 3.76875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(5.820401f, 3.757724f), 7, this));
                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(9.55625f, 3.696722f), 7, this));
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(0.880847f, 6.02479f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(3.776553f, 3.472642f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(0.905387f, 0.846875f), 7, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(11.150786f, 3.472642f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.163055f, 0.613746f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(13.064896f, 5.853012f), 7, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.334835f, 0.466507f), 10, this));
                break;

            case 1004:
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(0.880847f, 6.02479f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(5.752013f, 1.374482f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.813364f, 5.853012f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.580234f, 2.380617f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.432995f, 4.932765f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(5.875268f, 3.856231f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(9.666679f, 3.782611f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(9.396185f, 1.288593f), 10, this));
                break;

            case 1005:
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.534375f, 3.284375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(0.946875f, 3.346875f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(4.446875f, 0.421875f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(4.546875f, 5.709376f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(10.721875f, 0.371875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(10.759375f, 5.759375f), 15, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.61875f, 5.871876f), 15, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.63125f, 1.059375f), 15, this));

                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(7.69375f, 3.471875f), 10, this));
                break;

            case 1006:
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(1.096875f, 6.071876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(4.621875f, 4.634376f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(4.734375f, 2.209375f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(10.209375f, 4.771875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(10.284375f, 2.321875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.61875f, 3.734375f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(1.134375f, 0.721875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(7.64375f, 0.53125f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(7.631249f, 6.668751f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.184375f, 0.796875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(13.121875f, 5.959375f), 10, this));
                break;

            case 1007:
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(0.571875f, 3.884375f), 15, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(7.55625f, 6.459375f), 10, this));
                BaseArray.add(new Base(2, 2, (byte) 4, new Vector2(7.68125f, 1.071875f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 4, new Vector2(7.440625f, 3.653126f), 20, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(4.278816f, 6.324614f), 5, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(10.61875f, 6.293751f), 5, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(4.121875f, 0.959375f), 7, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(10.471875f, 0.834375f), 7, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(13.221875f, 3.759375f), 15, this));
                break;

            case 1008:
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(5.371875f, 3.721875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.396875f, 3.734375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(9.621875f, 3.721875f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.53125f, 6.234375f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.54375f, 1.634375f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(1.471875f, 3.684376f), 5, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(12.846875f, 3.771875f), 5, this));

                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(1.496875f, 0.809375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(12.796875f, 0.946875f), 10, this));
                break;

            case 1009:
                BaseArray.add(new Base(2, 0, (byte) 1, new Vector2(6.55625f, 4.471875f), 20, this));
                BaseArray.add(new Base(2, 0, (byte) 2, new Vector2(9.068749f, 4.409375f), 20, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.496875f, 0.709375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(0.996875f, 5.121876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(13.359375f, 5.096876f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(3.471875f, 2.346875f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(11.671875f, 2.621875f), 15, this));
                break;
            case 1010:
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(0.659375f, 5.609375f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(13.584375f, 5.684376f), 15, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(11.071875f, 4.734375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(0.696875f, 0.684375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(11.159375f, 1.859375f), 10, this));

                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.48125f, 6.346876f), 25, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.46875f, 0.959375f), 25, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(0.659375f, 3.334375f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 4, new Vector2(7.178125f, 3.515625f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(13.759375f, 0.496875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(13.696875f, 3.296875f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(3.446875f, 4.896876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(3.446875f, 2.284375f), 10, this));
                break;

            case 1011:
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(7.60625f, 1.01875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(11.818749f, 0.80625f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 1, new Vector2(13.571875f, 0.484375f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(7.693749f, 6.44375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(9.546875f, 3.584375f), 10, this));

                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(0.796875f, 5.796875f), 10, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(3.13125f, 6.168751f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(2.28125f, 4.709375f), 8, this));

                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(0.78125f, 3.668751f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(12.46875f, 2.309375f), 8, this));
                BaseArray.add(new Base(1, 0, (byte) 4, new Vector2(13.83125f, 3.00625f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(5.360772f, 3.582909f), 10, this));
                break;

            case 2000:
                // Random map: one base with relation 0, one with relation 1, then further bases
                // with relation 4, each placed where it doesn't overlap an existing one.
                Random rand = new Random();

                // Placement is by rejection. Each try draws a random position and keeps the base
                // only if its rectangle clears every placed base's rectangle widened by the
                // margin. The first two kept bases are the side 0 and side 1 bases.
                boolean allyAdded = false;
                boolean enemyAdded = false;

                int count = 0;

                // Between 8 and 17 bases are wanted, all starting with 10 ships.
                int baseToAdd = rand.nextInt(10) + 8, baseAdded = 0;
                int countOfShipsInBase = 10;
                // The margin adds 0.075 on each side of every placed base, keeping gaps of at
                // least 0.075 between rectangles.
                float marginBetweenBases = 0.15f;

                // At most 10000 tries are made, so a crowded map can end with fewer bases than
                // wanted, or even without the second side.
                while (count < 10000) {
                    if (baseAdded >= baseToAdd) {
                        break;
                    }

                    // Positions are drawn in x from 0.1 to 14.4 and in y from 0.1 to 7.0.
                    float x = (float) Math.random() * 14.3f + 0.1f;
                    float y = (float) Math.random() * 6.9f + 0.1f;

                    count++;

                    // The side 0 base is placed first; later tries go to side 1 only once side 0
                    // has a base.
                    if (!allyAdded) {
                        size = 0;
                        relType = 0;

                        Base baseAdd = new Base(0, size, relType, new Vector2(x, y), countOfShipsInBase, this);
                        boolean overlap = false;

                        for (Base base : BaseArray) {
                            if (OverlapTester.overlapRectangles(new Rectangle(
                                            base.rectangle.x - marginBetweenBases / 2,
                                            base.rectangle.y - marginBetweenBases / 2,
                                            base.rectangle.width + marginBetweenBases,
                                            base.rectangle.height + marginBetweenBases),
                                            baseAdd.rectangle)) {
                                overlap = true;
                                break;
                            }
                        }

                        if (!overlap) {
                            BaseArray.add(baseAdd);
                            allyAdded = true;
                            baseAdded++;
                        }
                    } else if (!enemyAdded) {
                        size = 0;
                        relType = 1;

                        Base baseAdd = new Base(0, size, relType, new Vector2(x, y), countOfShipsInBase, this);
                        boolean overlap = false;

                        for (Base base : BaseArray) {
                            if (OverlapTester.overlapRectangles(new Rectangle(
                                            base.rectangle.x - marginBetweenBases / 2,
                                            base.rectangle.y - marginBetweenBases / 2,
                                            base.rectangle.width + marginBetweenBases,
                                            base.rectangle.height + marginBetweenBases),
                                    baseAdd.rectangle)) {
                                overlap = true;
                                break;
                            }
                        }
                        if (!overlap) {
                            BaseArray.add(baseAdd);
                            enemyAdded = true;
                            baseAdded++;
                        }
                    } else {
                        // Further bases get a random size byte and a random first constructor
                        // value, each from 0 to 2.
                        size = (byte) rand.nextInt(3);
                        relType = 4;
                        baseType = (byte) rand.nextInt(3);

                        Base baseAdd = new Base(baseType, size, relType, new Vector2(x, y), countOfShipsInBase, this);
                        boolean overlap = false;

                        for (Base base : BaseArray) {
                            if (OverlapTester.overlapRectangles(new Rectangle(
                                            base.rectangle.x - marginBetweenBases / 2,
                                            base.rectangle.y - marginBetweenBases / 2,
                                            base.rectangle.width + marginBetweenBases,
                                            base.rectangle.height + marginBetweenBases),
                                    baseAdd.rectangle)) {
                                overlap = true;
                                break;
                            }
                        }
                        if (!overlap) {
                            BaseArray.add(baseAdd);
                            baseAdded++;
                        }
                    }
                }

                // The random map sets no upgrade limits and no groups.
                break;
        }
    }


}
