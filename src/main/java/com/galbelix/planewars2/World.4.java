package com.galbelix.planewars2;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class World {
	public float delta;
	public float deltaLastTimeCheckedForUpgrade;
	public ArrayList<Ship> ShipArray = new ArrayList<Ship>();
	public List<Base> BaseArray = new ArrayList<Base>();

	/*
	 * AI move logic for one side: chooses which bases to defend, reinforce, upgrade and attack,
	 * and sends ships there.
	 */
	public void moveAI(int relationType) {
		// flyingNotOurs holds every other side's ships, allies included; only ships with a
		// destination are counted.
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
				// Ships already queued to take off are subtracted, so a base is not counted on
				// twice for the same ships.
				int capacity = (int) base.getCapacity()
							- base.shipsWaitingToFly;
				// Round a fractional capacity up unless the fraction is tiny, so 4.5 counts as 5
				// and 4.005 stays 4.
				if (base.getCapacity() - ((int) base.getCapacity()) > 0.01f) {
					capacity++;
				}
				// Each type has its own fill level before it may send ships. Type 5 bases can only
				// attack; they never defend or reinforce.
				if ((capacity > (int) (base.maxCapacity * 0.6) && base.type == 0)
						|| (capacity > (int) (base.maxCapacity * 0.60) && base.type == 2)
						|| (capacity > (int) (base.maxCapacity * 0.35) && base.type == 1)
						|| (capacity > (int) (base.maxCapacity * 0.60) && base.type == 3)
						|| (capacity > (int) (base.maxCapacity * 0.35) && base.type == 4)
						|| (capacity > (int) (base.maxCapacity * 0.15) && base.type == 5)
						|| (capacity > (int) (base.maxCapacity * 0.60) && base.type == 6)) {
					readyToAttackBaseArray.add(base);
					if (base.type != 5) {
						readyToDefendBaseArray.add(base);
						readyToReinforceBaseArray.add(base);
					}
				}
			}
		}
		if (readyToDefendBaseArray.size() > 0) {
				for (Base base : BaseArray) {
				int capacity = (int) base.getCapacity();
				if (base.getCapacity() - ((int) base.getCapacity()) > 0.01f) {
					capacity++;
				}

					// Headquarters (type 6) is defended at any fill level; other bases only when
					// below 35% of maxCapacity.
					if ((capacity < (int) (base.maxCapacity * 0.35) && base.relationType == relationType)
							|| base.type == 6 && base.relationType == relationType) {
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
							// Enough to refill the base and cover every incoming enemy, less our
							// ships already on the way: max 20, 5 enemies, 3 present, 4 ours
							// flying gives 18.
							int countToSend = base.maxCapacity + flyingHereEnemies
									- capacity - flyingHereFriendly;
							sendShipsToBaseCount(readyToDefendBaseArray, base,
									countToSend, false);
							// Clearing the sets ends this call's defence, reinforcement and attack
							// from ready bases, so only one endangered base is helped per call.
							readyToAttackBaseArray.clear();
							readyToDefendBaseArray.clear();
							readyToReinforceBaseArray.clear();
							break;
						}
					}
				}
			}
			// Only reached with ready bases left if no defence was sent above. Type 0 bases are
			// never reinforced.
			if (readyToReinforceBaseArray.size() > 0) {
				for (Base base : BaseArray) {
					if (base.relationType == relationType && base.type != 0) {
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
						// Our ships already flying here count as present, so the same base is not
						// topped up twice.
						capacity = capacity + flyingHere;
						if ((capacity < (int) (base.maxCapacity * 0.60) && base.type == 2)
								|| (capacity < (int) (base.maxCapacity * 0.35) && base.type == 1)
								|| (capacity < (int) (base.maxCapacity * 0.60) && base.type == 3)
								|| (capacity < (int) (base.maxCapacity * 0.35) && base.type == 4)
								|| (capacity < (int) (base.maxCapacity * 0.60) && base.type == 5)
								|| (capacity < (int) (base.maxCapacity * 0.60) && base.type == 6)) {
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
			// Upgrades are checked at most once per unit of delta. A difference of exactly zero
			// also passes, so a later side called in the same frame still gets its check.
			if (delta - deltaLastTimeCheckedForUpgrade > 1 || (delta - deltaLastTimeCheckedForUpgrade) == 0) {
				boolean oneOfBasesIsBeingUpgraded = false;
				for (Base base: BaseArray) {
					if (base.relationType == relationType && base.isUpgrading) {
						oneOfBasesIsBeingUpgraded = true;
						break;
					}
				}
				boolean beingAttacked = false;
				// Stays 0 when an upgrade is running or we are under attack, which also blocks the
				// upgrade step below.
				int baseCount = 0;
				if (!oneOfBasesIsBeingUpgraded) {
					for (Ship ship : flyingNotOurs) {
						// Every ship in flyingNotOurs has a destination, so this lookup relies on
						// the filter at the top.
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
					if (!checkIfFriends(relationType, base.relationType) && base.type == 6) {
						// An enemy headquarters past half of its reinforcement delay blocks
						// upgrades this check.
						if (base.deltaForReinforcement/base.reinforcementDelay >= 0.5f) {
							enemyHeadquartersAttackSoon = true;
						}
					}
				}
				if (!oneOfBasesIsBeingUpgraded && !beingAttacked && baseCount > 1 && !enemyHeadquartersAttackSoon) {
					// A type 0 base of any owner that passes checkIfFarEnoughForUpgrade and is
					// below size 2 holds back type 2 upgrades.
					boolean generateStillToBeUpgraded = false;
					for (Base base: BaseArray) {
						if (checkIfFarEnoughForUpgrade(base)) {
							if (base.type == 0 && base.size < 2) {
								generateStillToBeUpgraded = true;
								break;
							}
						}
					}
					for (Base base: BaseArray) {
						if (base.relationType == relationType && base.type == 0) {
							if (upgradeIfPossible(base)) {
								// After a successful upgrade no attack is sent in the same call.
								readyToAttackBaseArray.clear();
								oneOfBasesIsBeingUpgraded = true;
								break;
							}
						}
					}
					if (!oneOfBasesIsBeingUpgraded && !generateStillToBeUpgraded) {
						for (Base base: BaseArray) {
							if (base.relationType == relationType && base.type == 2) {
								if (upgradeIfPossible(base)) {
									readyToAttackBaseArray.clear();
									break;
								}
							}
						}
					}
				}

			deltaLastTimeCheckedForUpgrade = delta;
		}
		boolean noGenerateBases = true;
		for (Base base: BaseArray) {
			if (base.relationType == relationType && base.type == 0) {
				noGenerateBases = false;
				break;
			}
		}
		boolean noHeadquartersBases = true;
		for (Base base: BaseArray) {
			if (base.relationType == relationType && base.type == 6) {
				noHeadquartersBases = false;
				break;
			}
		}
		Map<Base, Float> attractionForAttack = new HashMap<Base, Float>();
		// Scores are also built when we own neither a type 0 nor a type 6 base, for the final
		// all-out send.
		if (readyToAttackBaseArray.size() > 0 || (noGenerateBases && noHeadquartersBases)) {
			int enemyBases = 0;
			int ourBases = 0;
			int ourGenerateBases = 0;
			int ourAgitBases = 0;
			for (Base base : BaseArray ) {
				if (!checkIfFriends(relationType, base.relationType) && base.relationType != 4) {
					enemyBases++;
				}
				if (base.relationType == relationType) {
					ourBases++;
				}
				if (relationType == base.relationType && base.type == 0) {
					ourGenerateBases++;
				}
				if (relationType == base.relationType && base.type == 4) {
					ourAgitBases++;
				}
			}
			ArrayList<Base> laserBases = new ArrayList<Base>();
			ArrayList<Base> telepateBases = new ArrayList<Base>();
			for (Base base: BaseArray) {
				if (!checkIfFriends(base.relationType, relationType)) {
					if (base.type == 3) {
						telepateBases.add(base);
					}
					if (base.type == 2) {
						laserBases.add(base);
					}
				}
			}
			for (Base base: BaseArray) {
				float distance = 0;
				float additionalTelepateMultiplier = 1;
				float additionalLaserCapacity = 0;
				if (!checkIfFriends(base.relationType, relationType)) {
					// distance becomes the mean distance from this target to all ready bases:
					// ready bases 100 and 300 away give 200. With no ready bases it stays 0, so
					// every score is 0.
					for(Base baseToAttack: readyToAttackBaseArray) {
						// average distance between base centres
						distance = (float) (distance + Math.pow(
								Math.pow(((base.rectangle.x + base.rectangle.width/2) - (baseToAttack.rectangle.x + baseToAttack.rectangle.width/2)), 2) +
								Math.pow(((base.rectangle.y + base.rectangle.height/2) - (baseToAttack.rectangle.y + baseToAttack.rectangle.height/2)), 2),
								0.5)/readyToAttackBaseArray.size());
						for(Base telepateEnemy: telepateBases) {
							Vector2 startVec = new Vector2(baseToAttack.rectangle.x+baseToAttack.rectangle.width/2, baseToAttack.rectangle.y+baseToAttack.rectangle.height/2);
							Vector2 endVec = new Vector2(base.rectangle.x+base.rectangle.width/2, base.rectangle.y+base.rectangle.height/2);
							// The path ends short of the target centre by 0.7 of half its width
							// less half a ship: width 100 and ship width 10 end it 30 units from
							// the centre.
							endVec.add((new Vector2(startVec)).sub(endVec).nor().scl(base.rectangle.width*0.7f/2 - Ship.SHIP_ALLY_WIDTH/2));
							float dist = intersectSegmentCircle(new Vector2(startVec), new Vector2(endVec), new Vector2(telepateEnemy.rectangle.x+telepateEnemy.rectangle.width/2,
								telepateEnemy.rectangle.y+telepateEnemy.rectangle.height/2),
								telepateEnemy.laserDistance+Ship.SHIP_ALLY_WIDTH/2);
							if (dist>0) {
								float percentageIncrease = 0;
								if (telepateEnemy.size == 0) {
									percentageIncrease = 20;
								} else
								if (telepateEnemy.size == 1) {
									percentageIncrease = 25;
								} else
								if (telepateEnemy.size == 2) {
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
							if (dist>0) {
								if (laserEnemy.size == 0) {
									// Assigned, not added: the last laser base crossed, over all
									// ready bases, sets the value.
									additionalLaserCapacity = 4;
								} else
								if (laserEnemy.size == 1) {
									additionalLaserCapacity = 5;
								} else
								if (laserEnemy.size == 2) {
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
						// A target that an allied ship is already flying to gets no score and is
						// never attacked.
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
					float attractiveKoef = (3 + base.getCapacity() + additionalLaserCapacity + flyingHereEnemies - flyingHereFriendly) * distance * additionalTelepateMultiplier;
					if (base.type == 5) {
						attractiveKoef = attractiveKoef * 0.90f;
					}
					if (base.relationType != 4) {
						attractiveKoef = attractiveKoef * 0.70f;
					}
					if (base.type == 0) {
						attractiveKoef = attractiveKoef * 0.6f;
						if (ourAgitBases >= 5) {
							attractiveKoef = attractiveKoef * 0.5f;
						} else if (ourAgitBases == 0) {
						} else {
							// One to four of our type 4 bases give factors 0.9 down to 0.6. Five
							// or more gives 0.5. None leaves the score unchanged.
							attractiveKoef = attractiveKoef * (1 - 0.1f*ourAgitBases);
						}
					}
					if (base.type == 6) {
						attractiveKoef = attractiveKoef * 0.80f;
						int basesMax = Math.max(enemyBases, ourBases);
						if (enemyBases > ourBases) {
							// enemyBases 4 and ourBases 3 give basesMax 3, a factor of 1 - 0.36 =
							// 0.64. Six or more gives 0.35.
							basesMax--;
						}
						if (basesMax >= 6) {
							attractiveKoef = attractiveKoef * 0.35f;
						} else if (basesMax <= 1) {
						} else {
							attractiveKoef = attractiveKoef * (1 - 0.12f*basesMax);
						}
					}
					if (base.type == 4) {
						if (ourGenerateBases >= 5) {
							attractiveKoef = attractiveKoef * 0.5f;
						} else if (ourGenerateBases == 0) {
						} else {
							// Same scale as above, counted over our type 0 bases.
							attractiveKoef = attractiveKoef * (1 - 0.1f*ourGenerateBases);
						}
					}
					attractionForAttack.put(base, attractiveKoef);
					}
				}
			}
		}
			List<Map.Entry<Base, Float>> sortedAttractionList = entriesSortedByValues(attractionForAttack);
			// An ordinary attack needs a ready base and at least one type 0 or type 6 base of
			// ours.
			if (readyToAttackBaseArray.size() != 0 && sortedAttractionList.size() > 0 && (!noGenerateBases || !noHeadquartersBases)) {
			int baseNumberToAttack = 0;
			boolean haveSentAttack = false;
			// Entries are tried in list order until one needs a positive count. The index never
			// passes the list size, so the loop ends.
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
						if (base.type == 3) {
							telepateBases.add(base);
						}
						if (base.type == 2) {
							laserBases.add(base);
						}
					}
				}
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
							if (telepateEnemy.size == 0) {
								mightReturnShips = 7;
							} else
							if (telepateEnemy.size == 1) {
								mightReturnShips = 10.5f;
							} else
							if (telepateEnemy.size == 2) {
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
							if (laserEnemy.size == 0) {
								mightKillShips = 3;
							} else
							if (laserEnemy.size == 1) {
								mightKillShips = 3.5f;
							} else
							if (laserEnemy.size == 2) {
								mightKillShips = 4;
							}
							// рассчитываем сколько в среднем кораблей может умереть
							ourShipsMightBeKilledByLaserBases += dist/(2*(laserEnemy.laserDistance+Ship.SHIP_ALLY_WIDTH/2)) * mightKillShips;
						}
					}
				}
				// Losses are summed before truncation: max 20, capacity 8.6 read as 8, 2 enemies,
				// 5 ours flying, 1.75 expected losses give 20+8+2-5+1 = 26.
				int countToSend = baseToAttack.maxCapacity + (int) baseToAttack.getCapacity() + flyingHereEnemies - flyingHereFriendly +
						(int) ourShipsMightBeKilledByLaserBases + (int) ourShipsMightBeReturnedByTelepaticBases;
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
				// With no type 0 or type 6 base left, every base we own becomes a source.
				if (base.relationType == relationType) {
					readyToAttackBaseArray.add(base);
				}
			}
		if (sortedAttractionList.size() > 0) {
			for (int i=0; i != sortedAttractionList.size(); i++) {
				// Only the first scored type 0 or type 6 target is sent ships, with true as the
				// last argument, unlike every other send here.
				if (sortedAttractionList.get(i).getKey().type == 0 || sortedAttractionList.get(i).getKey().type == 6) {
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
}
