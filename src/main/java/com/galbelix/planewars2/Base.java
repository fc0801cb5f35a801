/*
 * Models one base on the map: its kind, size level, owner relation, hitbox and the float ship
 * count it holds. The constructor takes stats and hitbox size from the static tables by type and
 * size, then starts the base half full. upgrade and downgrade step the size by one and reload the
 * level stats, but only for generate, laser tower and telepate bases. The ship count changes only
 * through add, remove and setCapacity; add caps it at maxCapacity and remove floors it at zero.
 * The timers and order fields are public, and this class sets only a few of them.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

//base class for any type of base
public class Base {
	/**
	 * Shared counter behind every instance id; byte arithmetic wraps it from 127 to -128.
	 */
	public static byte idCount = 0;
	
	/**
	 * The pre-increment gives the first base id 1, and each construction advances the shared
	 * counter.
	 */
	public byte id = ++idCount;		//instance id of the base
	
	//size
	public static final int SMALL_SIZE = 0;
	/**
	 * Sizes are consecutive so upgrade and downgrade can move between levels with ++ and --; a
	 * size outside 0..2 matches no branch in either.
	 */
	public static final int NORMAL_SIZE = 1;
	public static final int LARGE_SIZE = 2;
	
	//type
	public static final int GENERATE_TYPE = 0;
	public static final int BONUS_ATTACK_TYPE = 1;
	public static final int LASER_TOWER_TYPE = 2;
	public static final int TELEPATE_TYPE = 3;
	public static final int AGITATION_TYPE = 4;
	public static final int ATOM_TYPE = 5;
	public static final int HEADQUARTERS_TYPE = 6;
	
	//relationType
	public static final byte ALLY = 0;
	public static final byte ENEMY_FIRST = 1;
	public static final byte ENEMY_SECOND = 2;
	public static final byte ENEMY_THIRD = 3;
	public static final byte NEUTRAL = 4;
        
    /**
     * Not final, because upgrade and downgrade reassign it for levelled types.
     */
    public int maxCapacity;	//original capacity
    public final float attackBonus;	//if the base buffs, this number contains the % of buff
    /**
     * Set only for generate bases, and it changes with their size.
     */
    public float generationSpeed;	//0 for non generation
    public final float reinforcementDelay;	//0 for non headquarters
    public final float constructionSpeedBonus;	//0 for non agitation
    public float laserDistance;
    public float damage;
    public float fireRate;
    
    
	//order related stuff:
		//base that is being attacked by planes
		public Base baseToAttack;
		public float deltaForShipsFlyAway;
		//time in ms when planes were last damaged
		public long timeInMillisecondsDamagedPlanesLastTime;
	
	//publics
	public int type;
	public int size;
	public byte relationType;	//enemy, ally or neutral	
	public Rectangle rectangle; //hitbox
	public World world;
	public float delta;	//for animation
	public float deltaForShooting;
	public float canonAngle;
	public float deltaForGliding;
	public int shipsWaitingToFly;	//for laser towers
	public boolean isUpgrading = false;
	public float deltaUpgrade;
	public long time_upgraded; //set in upgrade()
	public Ship target;	//currently for laser towers
	public int totalShipsSend = 0;	//sum of all ships that are sent by planes to this base at the current moment
	
	public float deltaForAnimation;	//for reinforcement (generation)
	public float deltaForReinforcement;

        /**
         * A float, so fractional ship counts are kept; add and remove hold it within
         * 0..maxCapacity, but setCapacity bypasses that.
         */
        private float ships; //number of ships/capacity
        
        // Used by agitation to measure the last time it started to control the base.
        public long time_changedSide; 

	public static final float LASER_BASE_FIRST_LEVEL_DAMAGE = 2.4f;
	public static final float LASER_BASE_FIRST_LEVEL_FIRE_RATE = 2.3f;
	public static final int LASER_BASE_FIRST_LEVEL_MAX_CAPACITY = 25;

	public static final float LASER_BASE_SECOND_LEVEL_DAMAGE = 2.7f;
	public static final float LASER_BASE_SECOND_LEVEL_FIRE_RATE = 2.7f;
	public static final int LASER_BASE_SECOND_LEVEL_MAX_CAPACITY = 30;
	
	public static final float LASER_BASE_THIRD_LEVEL_DAMAGE = 3f;
	public static final float LASER_BASE_THIRD_LEVEL_FIRE_RATE = 3.1f;
	public static final int LASER_BASE_THIRD_LEVEL_MAX_CAPACITY = 35;
	
	public static final float TELEPATE_BASE_FIRST_LEVEL_DAMAGE = 12f;
	public static final float TELEPATE_BASE_FIRST_LEVEL_DISTANCE = 2.6f;
	public static final int TELEPATE_BASE_FIRST_LEVEL_MAX_CAPACITY = 25;

	public static final float TELEPATE_BASE_SECOND_LEVEL_DAMAGE = 15f;
	public static final float TELEPATE_BASE_SECOND_LEVEL_DISTANCE = 2.8f;
	public static final int TELEPATE_BASE_SECOND_LEVEL_MAX_CAPACITY = 30;
	
	public static final float TELEPATE_BASE_THIRD_LEVEL_DAMAGE = 18f;
	public static final float TELEPATE_BASE_THIRD_LEVEL_DISTANCE = 3f;
	public static final int TELEPATE_BASE_THIRD_LEVEL_MAX_CAPACITY = 35;

	public static final float RADAR_ATTACK_BONUS = 0.3f;
	public static final int HEADQUARTERS_REINFORCEMENT = 8;
	public static final int HEADQUARTERS_REINFORCEMENT_DELAY = 30;

	public static final int RADAR_MAX_CAPACITY = 30;
	public static final int HEADQUARTERS_BASE_MAX_CAPACITY = 35;

	public static float DELAY_SHIPS_FLY = 0.14f;	//in second

	// These constants represent the amount of time a level has to sustain to become
	// upgraded.
	public static final float TIME_TO_UPGRADE = 4;
	
	/**
	 * Per-size table for generate bases, read by the constructor, upgrade, downgrade and the glow
	 * getters.
	 */
	public static int GENERATE_LARGE_maxCapacity = 45;
	public static float GENERATE_LARGE_generationSpeed = 1;
	public static float GENERATE_LARGE_width = 1.46875f;
	public static float GENERATE_LARGE_height = 1.56875f;
	public static float GENERATE_LARGE_GLOW_width = 1.9f;
	public static float GENERATE_LARGE_GLOW_height = 2.0375f;
	
	public static int GENERATE_NORMAL_maxCapacity = 30;
	public static float GENERATE_NORMAL_generationSpeed = 1.5f;
	public static float GENERATE_NORMAL_width = 1.40625f;
	public static float GENERATE_NORMAL_height = 1.5125f;
	public static float GENERATE_NORMAL_GLOW_width = 1.83125f;
	public static float GENERATE_NORMAL_GLOW_height = 1.98125f;
	
	public static int GENERATE_SMALL_maxCapacity = 20;
	public static float GENERATE_SMALL_generationSpeed = 2f;
	public static float GENERATE_SMALL_width = 1.28125f;
	public static float GENERATE_SMALL_height = 1.30625f;
	public static float GENERATE_SMALL_GLOW_width = 1.73125f;
	public static float GENERATE_SMALL_GLOW_height = 1.76875f;
	
	public static float BONUS_width = 0.7875f;
	public static float BONUS_height = 0.8375f;
	public static float BONUS_GLOW_width = 1.26875f;
	public static float BONUS_GLOW_height = 1.275f;
	
	public static float LASER_width = 0.8875f;
	public static float LASER_height = 0.95625f;
	public static float LASER_GLOW_width = 1.3375f;
	public static float LASER_GLOW_height = 1.4f;
	
	public static float TELEPATE_width = 0.94375f;
	public static float TELEPATE_height = 0.8875f;
	public static float TELEPATE_GLOW_width = 1.40625f;
	public static float TELEPATE_GLOW_height = 1.34375f;

	public static float AGITATION_width = 0.775f;
	public static float AGITATION_height = 0.8f;
	public static float AGITATION_GLOW_width = 1.2375f;
	public static float AGITATION_GLOW_height = 1.25625f;
	public static int AGITATION_MAX_CAPACITY = 30;
	
	public static float ATOM_width = 1.00625f;
	public static float ATOM_height = 1.1125f;
	public static float ATOM_GLOW_width = 1.475f;
	public static float ATOM_GLOW_height = 1.5375f;
	public static int ATOM_MAX_CAPACITY = 30;

	public static float HEADQUARTERS_width = 1.24375f;
	public static float HEADQUARTERS_height = 1.51875f;
	public static float HEADQUARTERS_GLOW_width = 1.7125f;
	public static float HEADQUARTERS_GLOW_height = 1.91875f;

	public Base(final int type, final int size, final byte relationType, final Vector2 position, final World world)
	{
		this.size = size;
		this.type = type;
		this.relationType = relationType;
                
		this.world = world;
		
		// Width and height stay 0 until the type branch below fills them; here x and y are the
		// lower-left corner, unlike setPos, which takes a center.
		rectangle = new Rectangle(position.x, position.y, 0,0);
		
		delta = 0;
		// Random phase in [0, 2).
		deltaForGliding = (float)Math.random() * 2f;
		
		// Every branch must assign attackBonus, reinforcementDelay and constructionSpeedBonus
		// exactly once, because they are final fields.
		if (type == GENERATE_TYPE)
		{
			if (size == SMALL_SIZE)
			{
				maxCapacity = GENERATE_SMALL_maxCapacity;
				generationSpeed = GENERATE_SMALL_generationSpeed;
				rectangle.width = GENERATE_SMALL_width;
				rectangle.height = GENERATE_SMALL_height;
			}
			else
				if (size == NORMAL_SIZE)
				{
					maxCapacity = GENERATE_NORMAL_maxCapacity;
					generationSpeed = GENERATE_NORMAL_generationSpeed;
					rectangle.width = GENERATE_NORMAL_width;
					rectangle.height = GENERATE_NORMAL_height;
				}
				else
				{
					// Any size other than small or normal gets the large stats.
					maxCapacity = GENERATE_LARGE_maxCapacity;
					generationSpeed = GENERATE_LARGE_generationSpeed;
					rectangle.width = GENERATE_LARGE_width;
					rectangle.height = GENERATE_LARGE_height;
				}
			
			attackBonus = 0;
			reinforcementDelay = 0;
			constructionSpeedBonus = 0;
		}
		else
			if (type == BONUS_ATTACK_TYPE)
			{
				maxCapacity = RADAR_MAX_CAPACITY;
				generationSpeed = 0;
				attackBonus = RADAR_ATTACK_BONUS;
				
				rectangle.width = BONUS_width;
				rectangle.height = BONUS_height;
				
				reinforcementDelay = 0;
				constructionSpeedBonus = 0;
			}
			else
				if (type == LASER_TOWER_TYPE)
				{
					// Hitbox size does not depend on level here, and laserDistance is fixed at 2.2
					// for every level; upgrade never changes it for this type.
					generationSpeed = 0;
					
					rectangle.width = LASER_width;
					rectangle.height = LASER_height;
					
					attackBonus = 0;
					reinforcementDelay = 0;
					constructionSpeedBonus = 0;
					
					laserDistance = 2.2f;
					
					if (size == SMALL_SIZE)
					{
						damage = LASER_BASE_FIRST_LEVEL_DAMAGE;
						fireRate = LASER_BASE_FIRST_LEVEL_FIRE_RATE;
						maxCapacity = LASER_BASE_FIRST_LEVEL_MAX_CAPACITY;
					}
					else
						if (size == NORMAL_SIZE)
						{
							damage = LASER_BASE_SECOND_LEVEL_DAMAGE;
							fireRate = LASER_BASE_SECOND_LEVEL_FIRE_RATE;
							maxCapacity = LASER_BASE_SECOND_LEVEL_MAX_CAPACITY;
						}
						else			//large
						{
							damage = LASER_BASE_THIRD_LEVEL_DAMAGE;
							fireRate = LASER_BASE_THIRD_LEVEL_FIRE_RATE;
							maxCapacity = LASER_BASE_THIRD_LEVEL_MAX_CAPACITY;
						}
				}
				else
					if (type == TELEPATE_TYPE)
					{
						// For this type laserDistance holds the per-level range, and fireRate
						// stays at its default 0.
						generationSpeed = 0;
						
						rectangle.width = TELEPATE_width;
						rectangle.height = TELEPATE_height;
						
						attackBonus = 0;
						reinforcementDelay = 0;
						constructionSpeedBonus = 0;
						
						if (size == SMALL_SIZE)
						{
							damage = TELEPATE_BASE_FIRST_LEVEL_DAMAGE;
							laserDistance = TELEPATE_BASE_FIRST_LEVEL_DISTANCE;
							maxCapacity = TELEPATE_BASE_FIRST_LEVEL_MAX_CAPACITY;
						}
						else
							if (size == NORMAL_SIZE)
							{
								damage = TELEPATE_BASE_SECOND_LEVEL_DAMAGE;
								laserDistance = TELEPATE_BASE_SECOND_LEVEL_DISTANCE;
								maxCapacity = TELEPATE_BASE_SECOND_LEVEL_MAX_CAPACITY;
							}
							else			//large
							{
								damage = TELEPATE_BASE_THIRD_LEVEL_DAMAGE;
								laserDistance = TELEPATE_BASE_THIRD_LEVEL_DISTANCE;
								maxCapacity = TELEPATE_BASE_THIRD_LEVEL_MAX_CAPACITY;
							}
					}
					else
						if (type == AGITATION_TYPE)
						{
							attackBonus = 0;
							maxCapacity = AGITATION_MAX_CAPACITY;
							generationSpeed = 0;
							constructionSpeedBonus = 0.3f;
							
							rectangle.width = AGITATION_width;
							rectangle.height = AGITATION_height;
							
							reinforcementDelay = 0;
						}
						else
							if (type == ATOM_TYPE)
							{
								maxCapacity = ATOM_MAX_CAPACITY;
								generationSpeed = 0;
								attackBonus = 0.6f;
								
								rectangle.width = ATOM_width;
								rectangle.height = ATOM_height;
								
								reinforcementDelay = 0;
								constructionSpeedBonus = 0;
							}
							else                            //headquarters
							{
								// Fallback for any type value not matched above, HEADQUARTERS_TYPE
								// included.
								attackBonus = 0;
								maxCapacity = HEADQUARTERS_BASE_MAX_CAPACITY;
								generationSpeed = 0;
								reinforcementDelay = HEADQUARTERS_REINFORCEMENT_DELAY;
								
								rectangle.width = HEADQUARTERS_width;
								rectangle.height = HEADQUARTERS_height;
								
								constructionSpeedBonus = 0;
							}
		
		// Both branches start the base half full using int division; e.g. maxCapacity 25 gives 12
		// ships.
		if (relationType == NEUTRAL)
			add(maxCapacity / 2);
		else
			add(maxCapacity / 2);
	}
        
    public void upgrade() {
        // Size is bumped first so the checks below select the new level; only generate bases get a
        // new hitbox size, and other types just get the new size and timestamp. Calling this at
        // LARGE_SIZE makes size 3, which no branch matches.
        size++;
        if (size == NORMAL_SIZE) {
            if (type == GENERATE_TYPE) {
                maxCapacity = Base.GENERATE_NORMAL_maxCapacity;
                generationSpeed = Base.GENERATE_NORMAL_generationSpeed;
                rectangle.width = Base.GENERATE_NORMAL_width;
                rectangle.height = Base.GENERATE_NORMAL_height;
            }
            else if (type == LASER_TOWER_TYPE) {
					damage = LASER_BASE_SECOND_LEVEL_DAMAGE;
					fireRate = LASER_BASE_SECOND_LEVEL_FIRE_RATE;
					maxCapacity = LASER_BASE_SECOND_LEVEL_MAX_CAPACITY;
            }
            else if (type == TELEPATE_TYPE) {
					damage = TELEPATE_BASE_SECOND_LEVEL_DAMAGE;
					laserDistance = TELEPATE_BASE_SECOND_LEVEL_DISTANCE;
					maxCapacity = TELEPATE_BASE_SECOND_LEVEL_MAX_CAPACITY;
            }
        }
        else if (size == LARGE_SIZE) {
            if (type == GENERATE_TYPE) {
                maxCapacity = Base.GENERATE_LARGE_maxCapacity;
                generationSpeed = Base.GENERATE_LARGE_generationSpeed;
                rectangle.width = Base.GENERATE_LARGE_width;
                rectangle.height = Base.GENERATE_LARGE_height;
            }
            else if (type == LASER_TOWER_TYPE) {
					damage = LASER_BASE_THIRD_LEVEL_DAMAGE;
					fireRate = LASER_BASE_THIRD_LEVEL_FIRE_RATE;
					maxCapacity = LASER_BASE_THIRD_LEVEL_MAX_CAPACITY;
            }
            else if (type == TELEPATE_TYPE) {
				damage = TELEPATE_BASE_THIRD_LEVEL_DAMAGE;
				laserDistance = TELEPATE_BASE_THIRD_LEVEL_DISTANCE;
				maxCapacity = TELEPATE_BASE_THIRD_LEVEL_MAX_CAPACITY;
            }
        }

        // Remember when the base was last upgraded.
        time_upgraded = System.currentTimeMillis();
    }
    
    public void downgrade() {
        // Steps down the same tables as upgrade but leaves time_upgraded alone; at SMALL_SIZE size
        // becomes -1 and no stats change. ships is not clamped to the lowered maxCapacity here, so
        // the count can stay above it until the next add.
        size--;
        if (size == NORMAL_SIZE) {
            if (type == GENERATE_TYPE) {
                maxCapacity = Base.GENERATE_NORMAL_maxCapacity;
                generationSpeed = Base.GENERATE_NORMAL_generationSpeed;
                rectangle.width = Base.GENERATE_NORMAL_width;
                rectangle.height = Base.GENERATE_NORMAL_height;
            }
            else if (type == LASER_TOWER_TYPE) {
					damage = LASER_BASE_SECOND_LEVEL_DAMAGE;
					fireRate = LASER_BASE_SECOND_LEVEL_FIRE_RATE;
					maxCapacity = LASER_BASE_SECOND_LEVEL_MAX_CAPACITY;
            }
            else if (type == TELEPATE_TYPE) {
                damage = TELEPATE_BASE_SECOND_LEVEL_DAMAGE;
                laserDistance = TELEPATE_BASE_SECOND_LEVEL_DISTANCE;
                maxCapacity = TELEPATE_BASE_SECOND_LEVEL_MAX_CAPACITY;
            }
        }
        else if (size == SMALL_SIZE) {
            if (type == GENERATE_TYPE) {
                maxCapacity = Base.GENERATE_SMALL_maxCapacity;
                generationSpeed = Base.GENERATE_SMALL_generationSpeed;
                rectangle.width = Base.GENERATE_SMALL_width;
                rectangle.height = Base.GENERATE_SMALL_height;
            }
            else if (type == LASER_TOWER_TYPE) {
					damage = LASER_BASE_FIRST_LEVEL_DAMAGE;
					fireRate = LASER_BASE_FIRST_LEVEL_FIRE_RATE;
					maxCapacity = LASER_BASE_FIRST_LEVEL_MAX_CAPACITY;
            }
            else if (type == TELEPATE_TYPE) {
                damage = TELEPATE_BASE_FIRST_LEVEL_DAMAGE;
                laserDistance = TELEPATE_BASE_FIRST_LEVEL_DISTANCE;
                maxCapacity = TELEPATE_BASE_FIRST_LEVEL_MAX_CAPACITY;
            }
        }
    }
        
	public void setPos(final Vector2 centerPos)
	{
		// Centers the hitbox on the point, so it must run after width and height are set; e.g.
		// width 0.8875 centered at x 5 gives a left edge of 4.55625.
		rectangle.x = centerPos.x - rectangle.width / 2f;
		rectangle.y = centerPos.y - rectangle.height / 2f;
	}
	
	public Base(final int type, final int size, final byte relationType, final Vector2 position, final float shipCount, final World world)
	{		
		this(type, size, relationType, position, world);
		// Empties the base, discarding the half-capacity start from the other constructor, then
		// fills it to shipCount. add clamps, so a small laser tower given 40 ends at 25. Passing
		// false leaves the damage timestamp untouched.
		remove(getCapacity(), false);
		add(shipCount);
	}
	
	//to draw "caustic"
	public float getGlowWidth()
	{
		// Glow depends on size only for generate bases; any size beyond normal uses the large
		// value.
		if (type == GENERATE_TYPE)
			if (size == SMALL_SIZE)
				return GENERATE_SMALL_GLOW_width;
			else if (size == NORMAL_SIZE)
				return GENERATE_NORMAL_GLOW_width;
			else
				return GENERATE_LARGE_GLOW_width;
		
		if (type == BONUS_ATTACK_TYPE)
			return BONUS_GLOW_width;
		
		if (type == LASER_TOWER_TYPE)
			return LASER_GLOW_width;
		
		if (type == TELEPATE_TYPE)
			return TELEPATE_GLOW_width;
		
		if (type == AGITATION_TYPE)
			return AGITATION_GLOW_width;
		
		if (type == ATOM_TYPE)
			return ATOM_GLOW_width;
		
		// Any other type value falls through to the headquarters glow.
		return HEADQUARTERS_GLOW_width;
	}	
	
	//to draw "caustic"
	public float getGlowHeight()
	{
		if (type == GENERATE_TYPE)
			if (size == SMALL_SIZE)
				return GENERATE_SMALL_GLOW_height;
			else if (size == NORMAL_SIZE)
				return GENERATE_NORMAL_GLOW_height;
			else
				return GENERATE_LARGE_GLOW_height;
		
		if (type == BONUS_ATTACK_TYPE)
			return BONUS_GLOW_height;
		
		if (type == LASER_TOWER_TYPE)
			return LASER_GLOW_height;
		
		if (type == TELEPATE_TYPE)
			return TELEPATE_GLOW_height;
		
		if (type == AGITATION_TYPE)
			return AGITATION_GLOW_height;
		
		if (type == ATOM_TYPE)
			return ATOM_GLOW_height;
		
		return HEADQUARTERS_GLOW_height;
	}
	
    public void add(final float countToAdd) {
        // Only the upper bound is enforced here; a negative count can take ships below zero.
        ships += countToAdd;
        if (ships > maxCapacity)
            ships = maxCapacity;
    }
	
    public void remove(final float countToRemove, final boolean damaged) {
        // Removing more than the base holds floors the count at zero; e.g. 5 ships minus 7 gives
        // 0.
        if (ships > countToRemove)
            ships -= countToRemove;
        else
            ships = 0;
		
        if (damaged) {
            // Only damaging removals stamp the time, so other removals keep the previous damage
            // time.
            timeInMillisecondsDamagedPlanesLastTime = System.currentTimeMillis();
        }
    }
	
    public float getCapacity() {
        // Returns the current ship count, not maxCapacity.
        return ships;
    }
	
    public void setCapacity(final float capacity) {
        // Writes the count directly, with no clamp to 0 or maxCapacity.
        ships = capacity;
	}
}
