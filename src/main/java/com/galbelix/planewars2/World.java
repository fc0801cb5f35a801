package com.galbelix.planewars2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.XmlReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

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


    public ArrayList<Explosion> ExplosionArray = new ArrayList<Explosion>();
    public ArrayList<Cloud> cloudArray = new ArrayList<Cloud>();
    public ArrayList<StormCloud> cloudSuddenStrikeArray = new ArrayList<StormCloud>();

    // массив связок ( комбинаци€ типов кораблей)
    public ArrayList<ArrayList<Integer>> unionArray = new ArrayList<ArrayList<Integer>>();
    
    boolean [][] unionSimpleArray = new boolean[5][5];
    boolean haveUnions = false;

    // переменные, которые обозначают создание или обновление здани€ базы
  	public boolean createModeOn;
    // монеты  
  	public float mana, manaMax, manaRegeneration;

	public float strengthDelta; 
	float procentToAttackEnemySide;

  	public float delta;
	
    // не мен€ть местами !!!
  	public int ENEMY_SIDE;
  	public int FRIENDLY_SIDE;
  	
	public Vector2 touchedPos;
	// »грок ¬џЅ»–јё“ ¬џЅ–јЌЌ”ё Ѕј«”
	public Base chosenBaseInCreateMode;
	// »грок ¬џЅ»–јё“ ¬џЅ–јЌЌ”ё Ѕј«” ƒЋя ”Ћ”„ЎЋ≈Ќ»я
	public Base baseChosenToUpgrade;
	public Base baseEnemySideChosenToUpgrade;
	// база, выбранная для атаки
  	public Base sendShipsToBase;
  	// база, выбранная для атаки противником
  	public Base sendEnemySideShipsToBase;
  	
  	public boolean upgradeBase;
  	public boolean upgradeEnemySideBase;
  	
  	// „то-бы не происходил прогон 
  	// по всем выбранным элементам 
  	// через равные промежутки времени
  	public float deltaForBaseChosenToUpgrade;
  	public Vector2 sendSuperShipsToLocation;

	public boolean meteorChosen;

  	// создание нового облака с определнным интервалом
  	public float deltaCreatedCloud;
  	// слудующий параметр использует создание облака
  	public float someWaitTimeToCreateCloud;
  	// переменна€, котора€ указывает, прошло ли хватит времени, 
  	// чтобы проверить, завершилась ли уже игра
  	// или у игрока не осталось баз и у него есть корабли:
  	// (играем дальше)
  	public float deltaCheckedGameFinished;
  	
  	// время, сколько отсутсвует корабли противника врагу,
  	// засекаетс€ дл€ определени€ удобного момента
  	// дл€ rushatti-страйка
  	public float timePassedSinceLastSuddenStrike;
  	// экземпл€р-образец облака, который помещаетс€
  	// в массив облаков, из него копируютс€ 
  	// свойства(диаметр и самое главное, центр)
  	// дл€ определени€, куда полетит бомба
  	// генерируютс€ самим игроком по его тапу
  	// (игрок имеет контроль на этим)
  	public StormCloud stormCloud;

      public float delayForPopulation;
      public boolean secondLevelUpgradeIsDisabled;
      public boolean thirdLevelUpgradeIsDisabled;
      public float populationDelta;
    public float powerBonusCoefAlies = 0;
    public float powerBonusCoefEnemiesFirst = 0;
    public float powerBonusCoefEnemiesSecond = 0;
    public float powerBonusCoefEnemiesThird = 0;
    
    public float delayForStrength;
	public float delayForSuperShip;
    public float delayForMeteor;
    public float meteorDelta;
    public Rectangle meteorIcon;
    public Rectangle populationIcon;
    public Rectangle strengthIcon;
    public Rectangle superShipIcon;
    
    public float deltaLastTimeCheckedForUpgrade;
    public float deltaCheckEnemyExist;
    public float deltaAIMoved;
    public float procentOfShipsToAttackForEnemy = 0.55f;
    
    public float generationShipCoeffAlies;
    public float generationShipCoeffEnemiesFirst;
    public float generationShipCoeffEnemiesSecond;
    public float generationShipCoeffEnemiesThird;
    
    public HashSet<Base> chosenBaseArray = new HashSet<Base>();
    public HashSet<Base> chosenEnemySideBaseArray = new HashSet<Base>();
    public HashSet<Ship> chosenSuperShipArray  = new HashSet<Ship>();
    // урон вражеского метеорита
    public float meteorDamage = SpaceWars.settings.getMeteorDamage();
    
	public boolean gameWon;
	public boolean gameLost;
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
		
		// The id counters are static, so they are reset here so that ids of bases and ships start
		// from zero again in every new world.
		Base.idCount = 0;
    	Ship.idCount = 0;
    	meteorIcon = new Rectangle();
    	populationIcon = new Rectangle();
    	strengthIcon = new Rectangle();
    	superShipIcon = new Rectangle();

        stormCloud = new StormCloud();

	    setInitialMana();

	    // The level must be parsed first, because the pruning steps below work on the unions it
	    // fills in.
	    parseLevel(SpaceWars.settings.levelSelected);
	    
	    
	    // приводим связки к типам, которые есть на уровне
	    deleteFromUnionsRelationTypesThatNotExist();
	    deleteUnionArraysWithOneRelationType();
	    if(ifAllRelationTypesInOneUnion())
	    {
	    	unionArray.clear();
	    }
	    // генераци€ массивов-врагов 
	    // и расставл€нем  друзей дружно
	    setFriendArray();
	}

	public void setInitialMana() {
  		
  		manaMax = SpaceWars.settings.getManaPool();
  		// The game starts with half of the mana pool. For example, a pool of 100 gives 50.
  		mana = manaMax/2; 
  		manaRegeneration = SpaceWars.settings.getManaRegeneration();
	}

	public void parseLevel(int levelSelected) {
		
        delta = 0;
        
        // New lists replace the old ones, so references to the previous lists held elsewhere no
        // longer see changes.
        BaseArray = new ArrayList<Base>();
        ShipArray = new ArrayList<Ship>();
        unionArray.clear();
    	// Level number packs row and position: hundreds give the row, the remainder the position,
    	// both 1-based. Example: 205 gives row 3, position 6, so the file is "levels/3-6.xml".
    	int levelRow = levelSelected / 100+1;
		int levelLine = levelSelected % 100 + 1;
		String levelInStr = "" + levelRow+"-"+levelLine;
    	String levelFileName = "levels/" + levelInStr + ".xml";

		
		
		XmlReader mReader = new XmlReader();
		XmlReader.Element mElement = null;
		try
		{
			mElement = mReader.parse(Gdx.files.internal(levelFileName));
			// The flags are only ever set to true here. A second parse on the same world keeps
			// earlier true values.
			if( mElement.getBoolean("secLevUpDis",false) == true)
			{
				secondLevelUpgradeIsDisabled = true;
			}
			if( mElement.getBoolean("thirdLevUpDis",false) == true)
			{
				thirdLevelUpgradeIsDisabled = true;
			}
			
			com.badlogic.gdx.utils.Array<XmlReader.Element> unionArrayInXML = mElement.getChildrenByName("Union");
			
			for ( XmlReader.Element mUnion : unionArrayInXML)
			{
				// Each Union element opens a new list, and its RT children are appended to that
				// last list. An empty Union leaves an empty list.
				unionArray.add(new ArrayList<Integer>());
				com.badlogic.gdx.utils.Array<XmlReader.Element> mRelationTypesIXML =  mUnion.getChildrenByName("RT");
				for ( XmlReader.Element mRT : mRelationTypesIXML)
				{
					// Non-numeric RT text throws NumberFormatException, which the IOException
					// handler below does not catch.
					unionArray.get(unionArray.size()-1).add(Integer.parseInt(mRT.getText()));
				}
			}
			
			com.badlogic.gdx.utils.Array<XmlReader.Element> BaseXMLArray = mElement.getChildrenByName("Base");
			
			for ( XmlReader.Element mBase : BaseXMLArray)
			{
				// getInt and getFloat have no defaults here, so every Base element needs t, s, rT,
				// x, y and c. The rT value is narrowed to a byte, so values outside -128..127
				// wrap.
				BaseArray.add( new Base( mBase.getInt("t"), mBase.getInt("s"), (byte)mBase.getInt("rT"), new Vector2( mBase.getFloat("x"), mBase.getFloat("y")),  mBase.getFloat("c"), this));  
			}
			
		} catch (IOException e) {
			// On a read error the level stays partly loaded, keeping whatever unions and bases
			// were parsed before the failure.
			e.printStackTrace();
		}

	    
	}

	/**
	 * Removes the first occurrence and does nothing if the ship is absent. In multiplayer the ship
	 * is also kept in killedShipsArray with its kill time in milliseconds.
	 */
	public void killShip(Ship ship) {

		ShipArray.remove(ship);
		if(Settings.isMultiplayer)
		{
			killedShipsArray.add(ship);
			ship.time_killed = System.currentTimeMillis();
		}
	}


}
