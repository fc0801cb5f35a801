package com.galbelix.planewars2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

public class World {
	
	//---------------- DELTA VALUES ---------------//
	public float delta = 0;
	//enemy
	public float deltaAIMoved = 0;
	
	public float deltaCheckedGameFinished = 0;

	public float deltaCheckEnemyExist = 0;
	public float timePassedSinceLastSuddenStrike = 0;

	//-------------- DELTAS FOR MAGIC of specific type -----------------//
	public float delayForMeteor = 0f;
	public float meteorDelta = 0f;
	public float meteorDamage;
	public float delayForPopulation = 0f;
	public float populationDelta = 0f;
	public float delayForStrength = 0f;
	public float strengthDelta = 0f;
	public float delayForSuperShip = 0f;

	//----------- STUFF ----------------//	
	public Vector2 touchedPos;
	public boolean gameLost;
	public StormCloud stormCloud;
	public float someWaitTimeToCreateCloud;
	public float deltaCreatedCloud = 0f;
	
	//----------------- ARRAYS --------------------------//
	public HashSet<Base> chosenBaseArray;
	public HashSet<Base> chosenEnemySideBaseArray;
	public HashSet<Ship> chosenSuperShipArray;
	public Base sendShipsToBase;
	public Base sendEnemySideShipsToBase;
	public ArrayList<Ship> ShipArray = new ArrayList<Ship>();
	public ArrayList<Ship> killedShipsArray = new ArrayList<Ship>();
	public List<Base> BaseArray = new ArrayList<Base>();
	public ArrayList<Ship> ShipsMovingArray = new ArrayList<Ship>();
	public ArrayList<Ship> SuperShipsArray = new ArrayList<Ship>();
	public ArrayList<Explosion> ExplosionArray = new ArrayList<Explosion>();
	public ArrayList<Cloud> cloudArray = new ArrayList<Cloud>();
	public ArrayList<StormCloud> cloudSuddenStrikeArray = new ArrayList<StormCloud>();
	public Base baseChosenToUpgrade;
	public boolean upgradeBase;
	public Base baseEnemySideChosenToUpgrade;
	public boolean upgradeEnemySideBase;
	
	public Vector2 sendSuperShipsToLocation;
	public boolean exists_ENEMY_ALLY;
	public boolean exists_ENEMY_FIRST;
	public boolean exists_ENEMY_SECOND;
	public boolean exists_ENEMY_THIRD;
	public float mana;
	public float manaMax;
	public float manaRegeneration;
	public int FRIENDLY_SIDE;
	public int ENEMY_SIDE;
	float procentToAttackEnemySide;
	
	//------------- BONUSES OF DIFFERENT SORTS ---------//
	public float powerBonusCoefAlies;
	public float powerBonusCoefEnemiesFirst;
	public float powerBonusCoefEnemiesSecond;
	public float powerBonusCoefEnemiesThird;

	//this is for growth rate of ships of all bases
	public float generationShipCoeffAlies;
	public float generationShipCoeffEnemiesFirst;
	public float generationShipCoeffEnemiesSecond;
	public float generationShipCoeffEnemiesThird;
	

	//----------------------------------//
	//--------------- UPDATES ----------//
	//----------------------------------//
	/** @param deltaTime time that passed since last rendering */
	public void update(float deltaTime){
		// Running game time in seconds. Every stored timestamp (deltaAIMoved, deltaCreatedCloud,
		// deltaUpgrade, deltaCheckedGameFinished) is compared against it.
		delta += deltaTime;

		//-------------------------------------------------------------//
		//----------------------- SUDDEN STRIKE -----------------------//
		//-------------------------------------------------------------//

		//show storm cloud and kill 50% of ships in player base
		if (SpaceWars.settings.suddenStrikeIsOn) {
			// One cycle: clouds appear at 19.5 s, and the strike at 20 s resets the timer, so
			// there is one strike every 20 s.
			timePassedSinceLastSuddenStrike += deltaTime;
			//show cloud half a second before the strike
			if (timePassedSinceLastSuddenStrike >= 19.5f) {
				//add clouds to every player base
				if (cloudSuddenStrikeArray.size() == 0) {
					for (Base base : BaseArray) {
						if (base.relationType == 0) {
							cloudSuddenStrikeArray.add(new StormCloud(new Rectangle(
									base.rectangle.x + base.rectangle.width / 2 - StormCloud.DEFAULT_WIDTH / 2,
									base.rectangle.y + base.rectangle.height / 2 - StormCloud.DEFAULT_HEIGHT / 2,
									 StormCloud.DEFAULT_WIDTH, StormCloud.DEFAULT_HEIGHT)));
						}
					}
				}
				if (timePassedSinceLastSuddenStrike >= 20f) {
					for (Base base : BaseArray) {
						if (base.relationType == 0) {
							// Removes half of the current capacity, for example 13 becomes 6.5.
							base.remove(base.getCapacity() / 2f, true);
						}
					}
					timePassedSinceLastSuddenStrike = 0f;
				}
			}

			//clouds update
			ListIterator<StormCloud> itStormCloud = cloudSuddenStrikeArray.listIterator();
			while (itStormCloud.hasNext()) {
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
			ListIterator<Ship> itShip = killedShipsArray.listIterator();
			while(itShip.hasNext()){
				Ship ship = itShip.next();
				// Time is measured in wall-clock milliseconds, independent of deltaTime.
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
		// Rebuilt every frame from states 0 and 1. Ships launched later in this update are not in
		// it until the next frame.
		for(Ship ship : ShipArray){
			if (ship.state == 0 || ship.state == 1) {
				ShipsMovingArray.add(ship);
				if (ship.isSuperShip) SuperShipsArray.add(ship);
			}
		}

		//---------- MOVING CLOUDS --------------//
		if (SpaceWars.settings.CLOUDS_ON) {

			//create random clouds
			if (delta - deltaCreatedCloud >= someWaitTimeToCreateCloud) {
				// someWaitTimeToCreateCloud starts at 0, so the first frame with clouds on creates
				// one at once. After that the wait is between 12 and 19 s.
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
					cloud.rect.y += cloud.yVelocity * deltaTime;
					//kill cloud if it goes too much to the left
					if (cloud.rect.x + cloud.rect.width <=
							- (SpaceWars.gameScreen.viewport.getWorldWidth() / SpaceWars.gameScreen.scale - 16f) / 2f) {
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
			baseChosenToUpgrade.isUpgrading = true;
			// The upgrade completes in the base loop once delta - deltaUpgrade reaches 4 s.
			baseChosenToUpgrade.deltaUpgrade = delta;
			upgradeBase = false;
			baseChosenToUpgrade = null;
		}

		//-------- EXPLOSIONS (destruction of bases or ships) --------//
		{
			ListIterator<Explosion> itExpl = ExplosionArray.listIterator();
			while (itExpl.hasNext()) {
				Explosion explosion = itExpl.next();
				explosion.delta += deltaTime;
				//in here is only for aerial explosion
				if (explosion.type == 0) {
					// Type 0 explosions end with their animation and type 1 explosions after
					// timeToLive. Other types are never removed here.
					if (explosion.delta > Assets.aerialExplosionAnimation.frameDuration * Assets.aerialExplosionAnimation.keyFrames.length) {
						itExpl.remove();
					}
				}
				//explosions with a fixed time to live
				if (explosion.type == 1) {
					if(explosion.delta > explosion.timeToLive) itExpl.remove();
				}

			}
		}

		//----------------- MANA regeneration --------//
		{
			if (mana < manaMax) {
				mana += manaRegeneration * deltaTime;
				if (mana > manaMax) mana = manaMax;
			}
		}

		//---------------- MAGIC events --------------//
		{
			// Cooldowns stop at the first non-positive value, which can be slightly below zero.
			if (delayForMeteor > 0) delayForMeteor -= deltaTime;
			if (delayForPopulation > 0) delayForPopulation -= deltaTime;
			if (delayForStrength > 0) delayForStrength -= deltaTime;
			if (delayForSuperShip > 0) delayForSuperShip -= deltaTime;
		}

		//--------- DECREASE MAGIC ------------//
		float magickAttackBonus = 0f;
		// The bonus applies for the whole frame in which its timer crosses zero.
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
				Base base = it.next();
				//coeffecient for growth rate of ship generation
				if (base.type == 4) {
					if (base.relationType == 0) {
						generationShipCoeffAlies += base.constructionSpeedBonus;
					}
					if (base.relationType == 1) {
						generationShipCoeffEnemiesFirst += base.constructionSpeedBonus;
					}
					if (base.relationType == 2) {
						generationShipCoeffEnemiesSecond += base.constructionSpeedBonus;
					}
					if (base.relationType == 3) {
						generationShipCoeffEnemiesThird += base.constructionSpeedBonus;
					}
				}

				//coeffecient for attack power
				if (base.type == 1 && base.relationType == 0) powerBonusCoefAlies += base.attackBonus;
				if (base.type == 1 && base.relationType == 1) powerBonusCoefEnemiesFirst += base.attackBonus;
				if (base.type == 1 && base.relationType == 2) powerBonusCoefEnemiesSecond += base.attackBonus;
				if (base.type == 1 && base.relationType == 3) powerBonusCoefEnemiesThird += base.attackBonus;
			}

			//SPECIFIC BONUSES
			//for ship generation
			generationShipCoeffAlies *= (1 + SpaceWars.settings.getShipGenerationSpeedBonus()) * (1 + magickPopulationBonus);
			powerBonusCoefAlies *= (1 + magickAttackBonus);
		

		//----------------- FOR every base in game -------------//
		{
			it = BaseArray.listIterator();
			while(it.hasNext()){
				Base base = it.next();
				//constant animation
				base.deltaForAnimation += deltaTime;

				//constant gliding animation
				base.deltaForGliding += deltaTime;

				//send ships that are waiting to fly
				if (base.shipsWaitingToFly > 0) {
					// Several ships can launch in one frame when deltaTime exceeds
					// DELAY_SHIPS_FLY. Subtracting the delay keeps the leftover time for the next
					// launch.
					base.deltaForShipsFlyAway += deltaTime;
					//generate ships that are waiting to be sent to other base
					ships:
					while(base.deltaForShipsFlyAway >= Base.DELAY_SHIPS_FLY && base.shipsWaitingToFly > 0) {
						//base wont generate ship if almost no capacity is left
						if (base.getCapacity() >= 0.01f) {
							Ship ship = new Ship(new Vector2(base.rectangle.x + base.rectangle.width / 2f,
									base.rectangle.y + base.rectangle.height / 2f), 
									base.relationType, 
									base.baseToAttack);
							//if less than one ship is left then ships power is reduced.
							if (base.getCapacity() < 1f) {
								// A partial last ship carries only the fraction, for example
								// capacity 0.4 gives power x 0.4. It also ends the order.
								ship.power *= base.getCapacity();
								base.shipsWaitingToFly = 0;	//last, partial ship
							}
							base.remove(1f, false);
							base.deltaForShipsFlyAway -= Base.DELAY_SHIPS_FLY;
							base.shipsWaitingToFly--;
							//check if ship base type is atomic
							if (base.type == 5) ship.isAtomic = true;
							ship.base = base;
							ShipArray.add(ship);
						}
						else break ships;
					}
				}

				//>>>>>>>>>>>>>>>>> HEADQUARTER base
				//periodically sends reinforcements against every base that is neither dead nor friendly
				if (base.type == 6 && base.relationType != 4) {
					// Relation type 4 bases neither send reinforcements nor receive them. Each
					// cycle launches 8 ships at every non-friendly base, and these ships have no
					// launch base.
					base.deltaForReinforcement += deltaTime;
					//wait time while reinforcements arrive
					if (base.deltaForReinforcement >= base.reinforcementDelay) {
						// Reset to 0 rather than reduced by the delay, so any leftover time is
						// dropped.
						base.deltaForReinforcement = 0;
						for(Base baseToAttack : BaseArray) {
							if (baseToAttack.relationType != 4 && !checkIfFriends(base.relationType, baseToAttack.relationType)) {
								//launch 8 ships at this base
								for(int i = 0; i < 8; i++) {
									Vector2 startPoint = getHeadquarterAttackStartPoint(baseToAttack, i);
									Ship shipToAdd = new Ship(startPoint, base.relationType, baseToAttack);
									ShipArray.add(shipToAdd);
								}
							}
						}
					}
				}

				//>>>>>>>> GENERATION of ships in every common base besides DEAD ones
				if (base.type == 0 && base.relationType != 4) {
					//count time for production of ships
					base.delta += deltaTime;

					//add ship to the base when its production time is over
					if(	((Settings.isMultiplayer && Settings.isServer) || !Settings.isMultiplayer) &&
							((base.delta >= base.generationSpeed / generationShipCoeffAlies && base.relationType == 0) ||
							(base.delta >= base.generationSpeed / generationShipCoeffEnemiesFirst && base.relationType == 1) ||
							(base.delta >= base.generationSpeed / generationShipCoeffEnemiesSecond && base.relationType == 2) ||
							(base.delta >= base.generationSpeed / generationShipCoeffEnemiesThird && base.relationType == 3)))
					{
						base.add(1f);
						base.delta = 0;
					}
				}

				//>>>>>> RESTORING capacity of base from damage after attack
				//if the fractional part of the capacity is damaged
				if(base.getCapacity() - (int)base.getCapacity() > 0.01 && base.getCapacity() - (int)base.getCapacity() < 0.99) {
					float recoveredHealth = 0.2f * deltaTime;
					if (base.getCapacity() - (int)base.getCapacity() + recoveredHealth > 0.99) {
						base.setCapacity((int)base.getCapacity() + 0.99f);
					}
					else base.add(recoveredHealth);
				}


				//>>>>>>>>>>>>> LASER cannon
				if (base.type == 3) {
					// Idle rotation runs at 45 degrees per second, one full turn every 8 s. It is
					// overwritten whenever a target exists.
					base.canonAngle =  base.canonAngle - deltaTime / 8f * 360f;
					//if target is destroyed
					if(base.target != null && !ShipsMovingArray.contains(base.target)) base.target = null;
					//>>>>>>>>>>>>>>>>	if target exist -> rotate cannon to look to the the ship target
					//only continue shooting to target, or accquire new target in this frame
					if (base.target != null){
						//calculate angle to the target
						float diffX = (base.rectangle.x + base.rectangle.width / 2f) - (base.target.rectangle.x + base.target.rectangle.width / 2f);
						float diffY = (base.rectangle.y + base.rectangle.height / 2f) - (base.target.rectangle.y + base.target.rectangle.height / 2f);
						// atan gives -90..90 degrees. Adding 180 or 360 puts the angle in (90,
						// 450), and it is not normalized to 0-360.
						float angle = (float) (Math.atan(diffY / diffX) * 180 / Math.PI);
						//cannon redirecting to the target
						if (base.target.rectangle.x + base.target.rectangle.width / 2f < base.rectangle.x + base.rectangle.width / 2f) angle += 180f;
						else angle += 360f;
						base.canonAngle = angle;
					}
					//>>>>>>>>>>>>>>>> if target exist	check if weve gone too far from target
					if (base.target != null) {
						//if target is moving stated
						if (base.target.state == 0) {
							//check if weve gone too far from target in this frame
							float distance = (float)(Math.pow(Math.pow((base.rectangle.x + base.rectangle.width / 2f) - (base.target.rectangle.x + base.target.rectangle.width / 2f), 2) + Math.pow((base.rectangle.y + base.rectangle.height / 2f) - (base.target.rectangle.y + base.target.rectangle.height / 2f), 2), 0.5));
							// A moving ship is dropped when it leaves laser range or has no
							// friendly base to return to. Any other state drops the target at
							// once.
							if (distance > base.laserDistance || findClosestFriendlyBase(base.target) == null) base.target = null;
						}
						else {
							base.target = null;
						}
					}

					//>>>>>>>> if target is null search new target among ships within laser distance
					if (base.target == null) {
						newTargets:
						for(Ship ship : ShipsMovingArray) {
							//do NOT ATTACK already returning ships
							//if ship is moving
							if ((ship.state == 0 || ship.state == 1) && !ship.returnToBase &&
							//dead bases attack everyone
							(base.relationType == 4 || !checkIfFriends(base.relationType, ship.relationType)) &&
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
						float powerBonusCoef = 1f;
						//get powerBonusCoef in order to recalculate amount of damage that base inflicts on ship
						//get relationType of target
						if(base.target.relationType == 1) powerBonusCoef = powerBonusCoefEnemiesFirst;
						else if(base.target.relationType == 2) powerBonusCoef = powerBonusCoefEnemiesSecond;
						else if(base.target.relationType == 3) powerBonusCoef = powerBonusCoefEnemiesThird;
						else if(base.target.relationType == 0) powerBonusCoef = powerBonusCoefAlies;
						//atomic ships take 1.6 times less damage
						if (base.target.isAtomic) {
							// Damage is divided by the coefficient, so stronger sides take less.
							// The 1.6 factor applies the atomic reduction on top of that.
							powerBonusCoef *= 1.6f;
						}
						base.deltaForShooting = -1f / base.fireRate;
						float targetX = base.target.rectangle.x + base.target.rectangle.width / 2f;
						float targetY = base.target.rectangle.y + base.target.rectangle.height / 2f;	

						// Laser damage is continuous and goes into telepaticDamageDealt, not
						// power. For example, damage 10, coefficient 2 and a 0.016 s frame add
						// 0.08.
						float damage = ((float)base.damage * deltaTime) / powerBonusCoef;
						if(base.target.telepaticDamageDealt < base.target.powerMax) base.target.telepaticDamageDealt += damage;

						//send fully affected ship back to its base
						if(base.target.telepaticDamageDealt >= base.target.powerMax) {
							if (base.target.base == null) base.target.base = findClosestFriendlyBase(base.target);
							base.target.startMovingReturningToBase();
							base.target = null;
						}
					}
				}


				//>>>>>>>>>>>>>>>>>>>> military cannon
				if (base.type == 2) {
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
						if (base.target.state == 0) {
							//check if weve gone too far from target in this frame
							float distance = (float)(Math.pow(Math.pow((base.rectangle.x + base.rectangle.width / 2f) - (base.target.rectangle.x + base.target.rectangle.width / 2f), 2) + Math.pow((base.rectangle.y + base.rectangle.height / 2f) - (base.target.rectangle.y + base.target.rectangle.height / 2f), 2), 0.5));
							if (distance > base.laserDistance) base.target = null;
						}
						else {
							base.target = null;
						}
					}


					//>>>>>>>> if target is null search new target among ships within laser distance
						if (base.target == null) {
							newTargets:
								for(Ship ship : ShipsMovingArray) {
									if (
									//if ship is moving
									(ship.state == 0 || ship.state == 1) &&
									//dead bases attack everyone
									(base.relationType == 4 || !checkIfFriends(base.relationType, ship.relationType))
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
												// Move the timer to just before the next shot,
												// landing in [-1/fireRate, 0). For example, with
												// fireRate 2 (a 0.5 s period) and deltaForShooting
												// 0.7: (int)(0.7 / 0.5) + 1 = 2, so the timer
												// becomes 0.7 - 1.0 = -0.3.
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
					if (base.target != null || (base.target == null && base.deltaForShooting >= 0)) {
						//to make syncronized shoot we must keep in mind some bounds
						if ((base.deltaForShooting <= 0 && base.deltaForShooting + deltaTime > 0) || 
						(base.deltaForShooting <= 1f / base.fireRate && base.deltaForShooting + deltaTime > 1f / base.fireRate) ||
						(base.deltaForShooting <= 2f / base.fireRate && base.deltaForShooting + deltaTime > 2f / base.fireRate))
						{
							shoot = true;
						}
						//count fire TIME
						base.deltaForShooting += deltaTime; 

						//make 2 shoots every 2 times as fast
						if (base.deltaForShooting > 2f / base.fireRate) base.deltaForShooting -= 2f / base.fireRate;
						//shoot and not lose bullets when no enemies are available
						if(shoot && base.target == null) {
							// With no target, a fired slot is parked just below zero. The block
							// above is then skipped until a target appears, and the next frame
							// with a target crosses zero and fires at once.
							base.deltaForShooting = -0.0001f;
						}
					}
					//************* declare amount of damage on the target *******************************//
					//************************************************************************************//

					if (base.target != null && shoot) {
						float powerBonusCoef = 1f;
						//get powerBonusCoef in order to recalculate amount of damage that base inflicts on ship
						//get relationType of target
						if(base.target.relationType == 1) powerBonusCoef = powerBonusCoefEnemiesFirst;
						else if(base.target.relationType == 2) powerBonusCoef = powerBonusCoefEnemiesSecond;
						else if(base.target.relationType == 3) powerBonusCoef = powerBonusCoefEnemiesThird;
						else if(base.target.relationType == 0) powerBonusCoef = powerBonusCoefAlies;
						//atomic ships take 1.6 times less damage
						if (base.target.isAtomic) {
							powerBonusCoef *= 1.6f;
						}

						//reduce health of ship that base will shoot on
						float targetXCenter = base.target.rectangle.x + base.target.rectangle.width / 2f;
						float targetYCenter = base.target.rectangle.y + base.target.rectangle.height / 2f;
						//flash rectangle
						Rectangle flashRectangle = new Rectangle(targetXCenter - 0.25f, targetYCenter - 0.225f, 0.5f, 0.5f);
						//smoke
						Rectangle smokeRectangle = new Rectangle(targetXCenter - 0.146875f, targetYCenter - 0.128125f, 0.50f * 0.5875f, 0.50f * 0.5125f);
						//explosion
						ExplosionArray.add(new Explosion(flashRectangle, smokeRectangle, 1, 2f));
						// The flash starts 0.025 s behind, so it lives timeToLive + 0.025 s.
						ExplosionArray.get(ExplosionArray.size() - 1).delta = -0.025f;

						// The cannon deals damage per shot, not per second like the laser.
						float damage = (float)base.damage / powerBonusCoef;
						//remove health of ship that base will shoot on
						if (base.target.power > damage) base.target.power -= damage;
						//if target ship destroyed
						else {
							killShip(base.target);
							addExplosion(base.target);
							base.target = null;
						}
					}
				}
				//>>>>>>>>>>>>>>>>>>>>>> end of military cannon



				//finish upgrade after 4 seconds
				if (base.isUpgrading && delta - base.deltaUpgrade >= 4f) {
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
					
				for(Base base : chosenBaseArray) {
					if (base != sendShipsToBase) {
						//how many procent of ships will be sent
						int shipsToAttack = (int)((float)base.getCapacity() * SpaceWars.settings.procentOfShipsToAttack);
						//ceil for ships to attack if max and full
						if (SpaceWars.settings.procentOfShipsToAttack == 1f && base.getCapacity() - (int)base.getCapacity() > 0.01) shipsToAttack++;
						base.shipsWaitingToFly = shipsToAttack;
						base.deltaForShipsFlyAway = 0f;
						base.baseToAttack = sendShipsToBase;
					}
				}
								
				touchedPos = null;
				chosenBaseArray.clear();
				sendShipsToBase = null;
			}

		//------------------- ENEMY SIDE attack
		if (sendEnemySideShipsToBase != null) {
					
				for(Base base : chosenEnemySideBaseArray) {
					if (base.relationType == ENEMY_SIDE && base != sendEnemySideShipsToBase) {
						//how many procent of ships will be sent
						if (procentToAttackEnemySide > 0f && procentToAttackEnemySide <= 1f);
						else procentToAttackEnemySide = 0.75f;
						int shipsToAttack = (int)((float)base.getCapacity() * procentToAttackEnemySide);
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
					baseEnemySideChosenToUpgrade.size != 2 &&
					(baseEnemySideChosenToUpgrade.type == 0 ||
					baseEnemySideChosenToUpgrade.type == 2) &&
					baseEnemySideChosenToUpgrade.getCapacity() >= baseEnemySideChosenToUpgrade.maxCapacity / 2
					) {
				//upgrading costs half of max capacity
				baseEnemySideChosenToUpgrade.remove(baseEnemySideChosenToUpgrade.maxCapacity / 2, false);
				baseEnemySideChosenToUpgrade.isUpgrading = true;
				baseEnemySideChosenToUpgrade.deltaUpgrade = delta;
			}
			
			// Cleared whether the upgrade was accepted or not, so a rejected request is not
			// retried.
			upgradeEnemySideBase = false;
			baseEnemySideChosenToUpgrade = null;
		}

		//-----------------------------------------------------------------//
		//-------------------- action with superships ----------------------//
		//-----------------------------------------------------------------//
		if (sendSuperShipsToLocation != null) {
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
				// A returning supership recovers 10% of powerMax per second and resumes once the
				// damage is at or below 0.
				ship.telepaticDamageDealt -= ship.powerMax * deltaTime / 10f;
				if (ship.telepaticDamageDealt <= 0) ship.returnToBase = false;
			}
			for(Base base : BaseArray) {
				//if ship overlaps base
				if (OverlapTester.overlapRectangles(base.rectangle, ship.rectangle) && 
						//if base is not friendly
						(!checkIfFriends(base.relationType, ship.relationType))) {
					//fight until either the ship or the base is exhausted
					while (ship.power > 0 && base.getCapacity() > 0) {
						//capacity left on base will be instantly deducted from ship capacity AND vice versa
						float powerBonusCoefForAllyTemp = powerBonusCoefAlies;
						if (ship.isAtomic) powerBonusCoefForAllyTemp *= 1.6f;
						float shipPowerWithModifiers = (ship.power * powerBonusCoefForAllyTemp);
						//default power of a ship of the base
						float enemyShipPowerWithModifiers = 5f;
						if (base.relationType == 1) enemyShipPowerWithModifiers *= powerBonusCoefEnemiesFirst;
						if (base.relationType == 2) enemyShipPowerWithModifiers *= powerBonusCoefEnemiesSecond;
						if (base.relationType == 3) enemyShipPowerWithModifiers *= powerBonusCoefEnemiesThird;

						//if base type is atomic
						if (base.type == 5) enemyShipPowerWithModifiers *= 1.6f;
						//supership is stronger than all ships of the base
						if (shipPowerWithModifiers > base.getCapacity() * enemyShipPowerWithModifiers) {
							ship.power -= (base.getCapacity() * enemyShipPowerWithModifiers) / powerBonusCoefForAllyTemp;
							base.setCapacity(0);
						}
						else {
							//if ship power is less then power of base ships then
							//what is left will be deducted from base
							base.remove(shipPowerWithModifiers / enemyShipPowerWithModifiers, true);
							ship.power = 0;
						}
					}
					//if target ship destroyed
					if (ship.power == 0) {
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
				checkEnemiesExist();
				deltaCheckEnemyExist = delta;
			}
			//move every existing side that is neither the friendly nor the enemy side
			if (exists_ENEMY_ALLY && (FRIENDLY_SIDE != 0) && (ENEMY_SIDE != 0)) {
				moveAI(0);
			}
			if (exists_ENEMY_FIRST && (FRIENDLY_SIDE != 1) && (ENEMY_SIDE != 1))
				moveAI(1);
			if (exists_ENEMY_SECOND && (FRIENDLY_SIDE != 2) && (ENEMY_SIDE != 2))
				moveAI(2);
			if (exists_ENEMY_THIRD && (FRIENDLY_SIDE != 3) && (ENEMY_SIDE != 3))
				moveAI(3);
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
			// On the storm's last frame only the remaining time counts, for example 0.01 s of a
			// 0.016 s frame.
			if (deltaTimeToCount > meteorDelta) deltaTimeToCount = meteorDelta;
			//raindown player and enemy ships
			meteorDelta -= deltaTime;
			for(Ship ship : ShipsMovingArray) {
				//if moving
				if((ship.state == 0 || ship.state == 1) && OverlapTester.overlapRectangles(ship.rectangle, stormCloud.getActiveRectangle())) {
					float powerBonusCoef = 0f;
					//get powerBonusCoef in order to recalculate amount of damage that meteor inflicts on ship
					//get relationType of target
					if(ship.relationType == 1) powerBonusCoef = powerBonusCoefEnemiesFirst;
					else if(ship.relationType == 2) powerBonusCoef = powerBonusCoefEnemiesSecond;
					else if(ship.relationType == 3) powerBonusCoef = powerBonusCoefEnemiesThird;
					else if(ship.relationType == 0) powerBonusCoef = powerBonusCoefAlies;
					//atomic ships take 1.6 times less damage
					if (ship.isAtomic) {
						powerBonusCoef *= 1.6f;
					}
					
					if(!ship.isSuperShip) ship.power -= meteorDamage * deltaTimeToCount / powerBonusCoef;
					else ship.power -= meteorDamage * deltaTimeToCount * 4f / powerBonusCoef;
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
					if (base.relationType == 1) shipPowerModifier = powerBonusCoefEnemiesFirst;
					if (base.relationType == 2) shipPowerModifier = powerBonusCoefEnemiesSecond;
					if (base.relationType == 3) shipPowerModifier = powerBonusCoefEnemiesThird;
					if (base.relationType == 0) shipPowerModifier = powerBonusCoefAlies;
					//if base type is atomic
					if (base.type == 5) shipPowerModifier *= 1.6f;
					//remove damage from base
					base.remove(damageOfMeteor / (SpaceWars.settings.getShipDamage() * shipPowerModifier), true); 
				}
			}
		}
		
		//checking game
		//interval of 1 sec
		//in multiplayer just one true player must check game. so it will be server
		if (!gameLost && delta - deltaCheckedGameFinished >= 1f) {
			// The game end is checked once per second and only by the server or a single player
			// game. Clients still advance the timestamp.
			if (!Settings.isMultiplayer || Settings.isMultiplayer && Settings.isServer) {
				checkGameFinished();
			}
			deltaCheckedGameFinished = delta;
		}
		
	}
}
