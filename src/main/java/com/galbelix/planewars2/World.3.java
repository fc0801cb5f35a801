package com.galbelix.planewars2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class World {

    public int FRIENDLY_SIDE = 0;

    public ArrayList<Ship> ShipArray = new ArrayList<Ship>();
    public List<Base> BaseArray = new ArrayList<Base>();
    public ArrayList<Ship> ShipsMovingArray = new ArrayList<Ship>();
    public ArrayList<Explosion> ExplosionArray = new ArrayList<Explosion>();

    /**
     * These are per-side power multipliers: Alies for relationType 0, and First, Second and Third
     * for relationTypes 1 to 3. Side 4 falls back to 1.
     */
    public float powerBonusCoefAlies;
    public float powerBonusCoefEnemiesFirst;
    public float powerBonusCoefEnemiesSecond;
    public float powerBonusCoefEnemiesThird;

    public boolean exists_ENEMY_ALLY;
    public boolean exists_ENEMY_FIRST;
    public boolean exists_ENEMY_SECOND;
    public boolean exists_ENEMY_THIRD;

    public boolean gameWon, gameLost;

    //Проецируем направление от центра карты к базе на край поля и отодвигаем точку от углов
    public static Vector2 getHeadquarterAttackStartPoint(Base baseToAttack, int orderNumber) {
        float Xc = 16f / 2, Yc = 9f / 2;
        float xDiff = baseToAttack.rectangle.x + baseToAttack.rectangle.width / 2 - Xc;
        float yDiff = baseToAttack.rectangle.y + baseToAttack.rectangle.height / 2 - Yc;
        float distDiffForEachOrderNumber = 0.4f;
        // The divisors are half-extents larger than the 16x9 field (8 and 4.5), so the point lands
        // outside the field and is pushed 0.4 further out per orderNumber. For example, a base
        // centred at (14, 4.5) with order 0 gives (17.3, 4.5), and with order 1 gives (17.7, 4.5).
        float Xkoef = Math.abs(xDiff / (9.3f + orderNumber * distDiffForEachOrderNumber));
        float Ykoef = Math.abs(yDiff / (6.3f + orderNumber * distDiffForEachOrderNumber));
        Vector2 startPoint = new Vector2();
        // Dividing by the larger coefficient scales the vector out to the edge of the enlarged
        // rectangle that it reaches first. The base centre must differ from the map centre (8,
        // 4.5): there both coefficients are 0, 1/0 is infinite, and infinity times 0 makes both
        // coordinates NaN.
        if (Xkoef > Ykoef) {
            startPoint.x = 1 / Xkoef * xDiff + Xc;
            startPoint.y = 1 / Xkoef * yDiff + Yc;
        } else {
            startPoint.x = 1 / Ykoef * xDiff + Xc;
            startPoint.y = 1 / Ykoef * yDiff + Yc;
        }

        float lambda = 0.3f;

        // Only points past a corner on both axes are changed. The coordinate that sticks out less
        // is pulled back to lambda from the edge, and the other stays outside. For example, a base
        // centred at (15, 8.5) projects to about (17.3, 9.81). It overshoots by 1.6 in x and 1.11
        // in y, so y becomes 8.7.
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
        return startPoint;
    }

    public Base findClosestFriendlyBase(Ship ship) {
        float distanceMinimum = Float.POSITIVE_INFINITY;
        Base baseClosest = null;
        for (Base base : BaseArray) {
            // Only bases of exactly the same relationType match here; bases on friendly sides do
            // not count.
            if (base.relationType == ship.relationType) {//Проверяем, что база принадлежит стороне флота
                // Taking the first match guarantees a non-null result whenever a matching base
                // exists, even if every distance compares false. Squared distances rank the same
                // as real distances, so no square root is needed.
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

    public Base findClosestEnemyBase(Ship ship) {
        float distanceMinimum = Float.POSITIVE_INFINITY;
        Base baseClosest = null;
        for (Base base : BaseArray) {
            // Any base that checkIfFriends rejects counts as an enemy base. Returns null if there
            // is none.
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
     * The flags can only change from true to false here, and they are never set back. A side still
     * exists while it owns any base or any ship.
     */
    public void checkEnemiesExist() {
        boolean exists;

        if (exists_ENEMY_ALLY) {
            exists = false;
            for (Base base : BaseArray) {
                if (base.relationType == 0) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                for (Ship ship : ShipArray) {
                    if (ship.relationType == 0) {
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
                if (base.relationType == 1) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                for (Ship ship : ShipArray) {
                    if (ship.relationType == 1) {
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
                if (base.relationType == 2) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                for (Ship ship : ShipArray) {
                    if (ship.relationType == 2) {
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
                if (base.relationType == 3) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                for (Ship ship : ShipArray) {
                    if (ship.relationType == 3) {
                        exists = true;
                        break;
                    }
                }
            }
            if (!exists) exists_ENEMY_THIRD = false;
        }

    }

    public void moveShips(float deltaTime) {
        ArrayList<ArrayList<ArrayList<Ship>>> shipToMoveArray = new ArrayList<ArrayList<ArrayList<Ship>>>();
        ArrayList<Rectangle> zoneRectArray = new ArrayList<Rectangle>();

        //Для ускорения делим карту на 6 зон, в которых проверяем наложение объектов
        int i, j, j2, k;
        // The zones form a 3x2 grid of 16/3 by 4.5 cells. Each zone holds one list per side,
        // indexed by relationType, so relationType must be 0..3 for any ship that reaches the
        // sorting step.
        for (i = 0; i < 6; i++) { //Формируем зону и списки кораблей для каждой из 4 сторон
            zoneRectArray.add(new Rectangle((i % 3) * 16f / 3, (i / 3) * 9f / 2, 16f / 3, 9f / 2));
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
            if (ship != null) {

                // Scale grows by 0.375 per second and is capped at 1.
                if (ship.scale < 1) {
                    ship.scale += 0.3 * deltaTime / 0.8f;
                    if (ship.scale > 1) {
                        ship.scale = 1;
                    }
                }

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
                    if (ship.state == 0)
                        ship.moveOnLine(deltaTime);
                }

                //Проверка на попадание в цель
                if (ship.isSuperShip && ship.state == 0) {
                    // A super ship stops moving once it overlaps the 0.25 square at P2, because
                    // state 1 skips moveOnLine.
                    if (OverlapTester.overlapRectangles(ship.rectangle, new Rectangle(ship.P2.x - 0f, ship.P2.y - 0f, 0.25f, 0.25f)))
                        ship.state = 1;
                }

                // Ships that reached a base or died there are left out of the zone battle below.
                boolean shipRemoved = false;
                if (ship != null) if (!ship.isSuperShip) { //Проверка на попадание в центральную часть базы назначения
                    // Arrival counts only on the inner 70% of the base rectangle, inset 15% on
                    // each side.
                    if (OverlapTester.overlapRectangles(
                            new Rectangle(ship.destinationBase.rectangle.x + ship.destinationBase.rectangle.width * 0.15f, ship.destinationBase.rectangle.y + ship.destinationBase.rectangle.height * 0.15f, ship.destinationBase.rectangle.width * 0.7f, ship.destinationBase.rectangle.height * 0.7f),
                            ship.rectangle
                    )) {
                        ship.returnToBase = false;
                        if (ship.destinationBase.relationType == ship.relationType) { //База принадлежит стороне флота
                            ship.destinationBase.add(ship.power / ship.powerMax);
                            ship.destinationBase = null;
                            iterMovingShip.remove();
                            shipRemoved = true;
                            ShipArray.remove(ship);
                        } else if (ship.destinationBase.relationType != ship.relationType) { //Принадлежит другой стороне
                            // Each branch clears one loop condition: the first sets capacity to 0
                            // and the second sets power to 0. The body therefore runs at most
                            // once.
                            while ((ship.power > 0) && (ship.destinationBase.getCapacity() > 0)) {
                                //Расчет мощности атаки с учетом коэффициентов
                                float shipPowerWithModifiers_1 = ship.power * 1;
                                if (ship.relationType == 1) shipPowerWithModifiers_1 = ship.power * powerBonusCoefEnemiesFirst;
                                else if (ship.relationType == 2) shipPowerWithModifiers_1 = ship.power * powerBonusCoefEnemiesSecond;
                                else if (ship.relationType == 3) shipPowerWithModifiers_1 = ship.power * powerBonusCoefEnemiesThird;
                                else if (ship.relationType == 0) shipPowerWithModifiers_1 = ship.power * powerBonusCoefAlies;
                                if (ship.isAtomic) shipPowerWithModifiers_1 *= 1.6f;

                                float enemyPowerWithModifiers_1 = 5f;
                                if (ship.destinationBase.relationType == 1) enemyPowerWithModifiers_1 = 5f * powerBonusCoefEnemiesFirst;
                                if (ship.destinationBase.relationType == 2) enemyPowerWithModifiers_1 = 5f * powerBonusCoefEnemiesSecond;
                                if (ship.destinationBase.relationType == 3) enemyPowerWithModifiers_1 = 5f * powerBonusCoefEnemiesThird;
                                if (ship.destinationBase.relationType == 0) enemyPowerWithModifiers_1 = SpaceWars.settings.getShipDamage() * powerBonusCoefAlies;
                                if (ship.destinationBase.type == 5) enemyPowerWithModifiers_1 *= 1.6f;

                                // Attack is power times the attacker's side coefficient (times 1.6
                                // if atomic). Each capacity unit of the base costs 5 times the
                                // defender's coefficient, or ship damage times the ally
                                // coefficient for side 0, and type 5 bases cost 1.6 times more.
                                // For example, power 10 at coefficient 1 against capacity 1.5 at
                                // cost 5: 10 > 7.5, so the base falls and power becomes 2.5.
                                // Against capacity 3, 10 < 15, so 2 units are removed and the ship
                                // is spent. A tie goes to the second branch.
                                if (shipPowerWithModifiers_1 > ship.destinationBase.getCapacity() * enemyPowerWithModifiers_1) { //База захвачена
                                    float powerBonusCoefEnemies = 1;
                                    if (ship.relationType == 1) powerBonusCoefEnemies = powerBonusCoefEnemiesFirst;
                                    if (ship.relationType == 2) powerBonusCoefEnemies = powerBonusCoefEnemiesSecond;
                                    if (ship.relationType == 3) powerBonusCoefEnemies = powerBonusCoefEnemiesThird;
                                    if (ship.relationType == 0) powerBonusCoefEnemies = powerBonusCoefAlies;
                                    if (ship.isAtomic) powerBonusCoefEnemies *= 1.6f;
                                    // The spent strength is divided back by the attacker's
                                    // coefficient so that the remaining power stays in unmodified
                                    // units.
                                    ship.power -= ship.destinationBase.getCapacity() * enemyPowerWithModifiers_1 / powerBonusCoefEnemies;
                                    ship.destinationBase.setCapacity(0);
                                } else { // База не захвачена
                                    ship.destinationBase.remove(shipPowerWithModifiers_1 / enemyPowerWithModifiers_1, true);
                                    ship.power = 0;
                                }
                            }

                            boolean baseCaptured = false;
                            if (ship.destinationBase.getCapacity() == 0) { // Если база захвачена, то она переходит к стороне флота
                                // This must run before relationType is overwritten, because it
                                // tests the side that is losing the base.
                                if (ship.destinationBase.relationType == 0 && SpaceWars.settings.suddenDeathIsOn) gameLost = true;
                                ship.destinationBase.relationType = ship.relationType;
                                if (ship.destinationBase.type == 6)
                                    ship.destinationBase.deltaForReinforcement = 0;
                                ship.destinationBase.shipsWaitingToFly = 0;
                                // Leftover power joins the captured base as a fraction of
                                // powerMax, just like a ship arriving at its own base.
                                ship.destinationBase.add(ship.power / ship.powerMax);
                                ship.destinationBase.time_changedSide = System.currentTimeMillis();
                                if (ship.destinationBase.type == 2) ship.destinationBase.target = null;
                                ship.destinationBase = null;
                                iterMovingShip.remove();
                                shipRemoved = true;
                                baseCaptured = true;
                                ShipArray.remove(ship);
                            }

                            if (!baseCaptured) {
                                if (ship.power == 0) { // Если флот погиб
                                    killShip(ship);
                                    iterMovingShip.remove();
                                    shipRemoved = true;
                                }
                            }
                        }
                    }
                }

                // A ship that overlaps a zone boundary is added to every zone it touches.
                if (!shipRemoved) {
                    //Раскидываем участвующих в битве по зонам карты
                    for (i = 0; i < 6; i++) {
                        if (OverlapTester.overlapRectangles(ship.rectangle, zoneRectArray.get(i)))
                            shipToMoveArray.get(i).get(ship.relationType).add(ship);
                    }
                }
            } else iterMovingShip.remove();
        }

        for (i = 0; i < 6; i++) {
            ArrayList<ArrayList<Ship>> tempZoneArray = shipToMoveArray.get(i);
            for (j = 0; j < 3; j++) {
                ArrayList<Ship> arrayRelShip1 = tempZoneArray.get(j);
                // Each unordered pair of sides is compared once, with j < j2. Pairs that
                // checkIfFriends accepts never fight.
                for (j2 = j + 1; j2 < 4; j2++) {//Сравниваем каждую пару сторон в зоне
                    ArrayList<Ship> arrayRelShip2 = tempZoneArray.get(j2);
                    if (arrayRelShip1.size() > 0 && arrayRelShip2.size() > 0) {
                        ListIterator<Ship> iter1 = arrayRelShip1.listIterator();
                        while (iter1.hasNext()) {
                            ship = iter1.next();
                            ListIterator<Ship> iter2 = arrayRelShip2.listIterator();
                            while (iter2.hasNext()) {
                                ship2 = iter2.next();
                                // After ship2 dies, ship keeps fighting the remaining ship2
                                // entries with its reduced power. If ship dies, break moves on to
                                // the next ship.
                                if (!(checkIfFriends(ship.relationType, ship2.relationType)) && OverlapTester.overlapRectangles(ship.rectangle, ship2.rectangle)) {//Проверяем что флоты пересеклись
                                    float shipPowerBonusCoef = 1;
                                    if (ship.relationType == 1) shipPowerBonusCoef = powerBonusCoefEnemiesFirst;
                                    else if (ship.relationType == 2) shipPowerBonusCoef = powerBonusCoefEnemiesSecond;
                                    else if (ship.relationType == 3) shipPowerBonusCoef = powerBonusCoefEnemiesThird;
                                    else if (ship.relationType == 0) shipPowerBonusCoef = powerBonusCoefAlies;
                                    if (ship.isAtomic) shipPowerBonusCoef *= 1.6f;
                                    float shipPowerWithModifiers = ship.power * shipPowerBonusCoef;

                                    float ship2PowerBonusCoef = 1;
                                    if (ship2.relationType == 1) ship2PowerBonusCoef = powerBonusCoefEnemiesFirst;
                                    else if (ship2.relationType == 2) ship2PowerBonusCoef = powerBonusCoefEnemiesSecond;
                                    else if (ship2.relationType == 3) ship2PowerBonusCoef = powerBonusCoefEnemiesThird;
                                    else if (ship2.relationType == 0) ship2PowerBonusCoef = powerBonusCoefAlies;
                                    if (ship2.isAtomic) ship2PowerBonusCoef *= 1.6f;
                                    float ship2PowerWithModifiers = ship2.power * ship2PowerBonusCoef;

                                    if (shipPowerWithModifiers > ship2PowerWithModifiers) {//Если флот 1 мощнее
                                        // The loser's modified strength is converted into the
                                        // winner's unmodified power. For example, power 10 at
                                        // coefficient 1.2 beats power 8 at coefficient 1 (12 > 8),
                                        // and the winner keeps 10 - 8/1.2 ≈ 3.33.
                                        ship.power -= ship2PowerWithModifiers / (shipPowerBonusCoef);
                                        addExplosion(ship2);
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
                                        break; //Флот 1 уничтожен, переходим к следующему
                                    } else if (shipPowerWithModifiers == ship2PowerWithModifiers) {//Если равны
                                        // The explosion is placed halfway between the two
                                        // rectangles' x and y corners, not between their centres.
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

    public void addExplosion(Ship ship) {
        addExplosion(ship.rectangle.x + ship.rectangle.width / 2, ship.rectangle.y + ship.rectangle.height / 2);
    }

    public void addExplosion(float xCenter, float yCenter) {
        // This centres a 0.9375 square on the point, offset by 0.46875 on each axis.
        ExplosionArray.add(new Explosion(xCenter - 0.9375f / 2, yCenter - 0.9375f / 2, 0.9375f, 0.9375f, 0));
        ExplosionArray.get(ExplosionArray.size() - 1).delta = -0.025f;
    }

    /**
     * Both results start true, and each loop can only clear them. An earlier gameLost set by
     * sudden death is overwritten. With no bases and no ships, both stay true.
     */
    public void checkGameFinished() {
        gameLost = true;
        gameWon = true;
        for (Base base : BaseArray) if (base.relationType == FRIENDLY_SIDE) gameLost = false;
        for (Base base : BaseArray)
            if (base.relationType != 4 && !checkIfFriends(FRIENDLY_SIDE, base.relationType)) gameWon = false;
        for (Ship ship : ShipArray) {
            // Super ships do not keep the friendly side alive.
            if (ship.relationType == FRIENDLY_SIDE && !ship.isSuperShip) {
                gameLost = false;
                break;
            }
        }
        for (Ship ship : ShipArray)
            if (ship.relationType != 4 && !checkIfFriends(FRIENDLY_SIDE, ship.relationType)) {
                gameWon = false;
                break;
            }
    }

}
