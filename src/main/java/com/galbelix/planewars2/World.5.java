package com.galbelix.planewars2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class World {
    public float delta; //need to count time between Frames
    public boolean secondLevelUpgradeIsDisabled = false; //disabled second level upgrade
    public Base sendShipsToBase;
    public boolean thirdLevelUpgradeIsDisabled = false; //disabled third level upgrade
    public List<Base> BaseArray = new ArrayList<Base>();
    public ArrayList<ArrayList<Integer>> unionArray = new ArrayList<ArrayList<Integer>>(); //unions of relation types
    boolean[][] unionSimpleArray;
    boolean haveUnions = false;
    public float procentOfShipsToAttackForEnemy;

    /**
     * Returns the length of the part of the segment that lies inside the circle, or -1 if they do
     * not meet. The caller's vectors are not modified.
     */
    public static float intersectSegmentCircle(Vector2 start, Vector2 end, Vector2 center, float radius) {
        Vector3 tmp = new Vector3();
        Vector3 tmp1 = new Vector3();
        Vector3 tmp2 = new Vector3();
        Vector3 tmp3 = new Vector3();
        Vector2 perpendPointOnSegment = new Vector2();

        tmp.set(end.x - start.x, end.y - start.y, 0);
        tmp1.set(center.x - start.x, center.y - start.y, 0);
        float segmentLength = tmp.len();//длина отрезка
        // nor() normalizes tmp in place, so segmentLength must be read before this line; from here
        // on tmp is the unit direction of the segment.
        float projection = tmp1.dot(tmp.nor()); //проекция
        // Is the projection before the start of the segment?
        if (projection <= 0) {
            tmp2.set(start.x, start.y, 0);
        }
        // Is the projection past the end of the segment?
        else if (projection >= segmentLength) {
            tmp2.set(end.x, end.y, 0);
        }
        // Projection still on segment.
        else {
            // tmp is a unit vector here, so scaling by projection gives the foot of the
            // perpendicular relative to start.
            tmp3.set(tmp.scl(projection));
            tmp2.set(tmp3.x + start.x, tmp3.y + start.y, 0);
            perpendPointOnSegment = new Vector2(tmp3.x + start.x, tmp3.y + start.y);
        }
        float offsetX = center.x - tmp2.x;
        float offsetY = center.y - tmp2.y;

        float hitDistance;
        // compare distance from our end point to edge of circle.
        if (((offsetX * offsetX) + (offsetY * offsetY)) <= (radius * radius)) {
            if (!(projection <= 0) && !(projection >= segmentLength)) {
                Vector2 c = new Vector2(center);
                //перпендикуляр из центра окружности на отрезок
                float perpendLengthToCenter = c.sub(perpendPointOnSegment).len();
                com.badlogic.gdx.math.Circle outerCircle = new com.badlogic.gdx.math.Circle(center, radius);
                if (outerCircle.contains(start) && outerCircle.contains(end)) {
                    //если внутри окружности

                    hitDistance = (new Vector2(start)).sub(end).len();
                } else if (outerCircle.contains(start)) {
                    Vector2 a2 = (new Vector2(start));
                    // One endpoint is inside: its distance to the foot plus the half chord
                    // sqrt(r^2 - d^2). For example, r = 5 and d = 3 give a half chord of 4.
                    hitDistance = a2.sub(perpendPointOnSegment).len() + (float) Math.pow(radius * radius - perpendLengthToCenter * perpendLengthToCenter, 0.5);

                } else if (outerCircle.contains(end)) {
                    Vector2 b = (new Vector2(end));
                    hitDistance = b.sub(perpendPointOnSegment).len() + (float) Math.pow(radius * radius - perpendLengthToCenter * perpendLengthToCenter, 0.5);

                } else {
                    //если не определили куда провести дуги
                    hitDistance = 2 * (float) Math.pow(radius * radius - perpendLengthToCenter * perpendLengthToCenter, 0.5);
                }
            } else {
                // Here the closest point is an endpoint inside the circle. The swap puts that
                // endpoint in start, which the angle formula below measures from.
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
                    float distStartToCenter = (new Vector2(center)).sub(start).len();
                    float radAngleSegmAndLineToCenter = (new Vector2(center)).sub(start).angle((new Vector2(end)).sub(start)) * MathUtils.degRad; //turn to radians

                    // Law of sines in the triangle of start, center and exit point: the asin gives
                    // the angle at the exit point, so this is the sine of the angle at the center.
                    // The sign of the signed angle cancels against the divisor below.
                    float angleBeta = MathUtils.sin(MathUtils.PI - radAngleSegmAndLineToCenter - (float) Math.asin(MathUtils.sin(radAngleSegmAndLineToCenter) * distStartToCenter / radius));
                    // A zero sine means the segment points straight away from the center, so the
                    // exit point lies radius minus distance ahead.
                    if (angleBeta == 0) {
                        hitDistance = radius - distStartToCenter;
                    } else {
                        // Chord from start to exit point is radius * sin(center angle) / sin(start
                        // angle). For example, with radius 5, start at the center and a start
                        // angle of 90 degrees, this gives 5.
                        hitDistance = radius * angleBeta / (MathUtils.sin(radAngleSegmAndLineToCenter));
                    }
                }
            }
        } else {
            hitDistance = -1;
        }
        return hitDistance;
    }

    public boolean upgradeIfPossible(Base baseToUpgrade) {
        boolean result = true;
        //base must be filled at least to 0.55 of its max capacity to upgrade
        if (baseToUpgrade.getCapacity() - baseToUpgrade.shipsWaitingToFly >= baseToUpgrade.maxCapacity * 0.55f && baseToUpgrade.size != 2 && (baseToUpgrade.type == 0 || baseToUpgrade.type == 2)) {
            if (!(baseToUpgrade.size == 0 && secondLevelUpgradeIsDisabled)) { //second level
                if (!(baseToUpgrade.size == 1 && thirdLevelUpgradeIsDisabled)) {//third level
                    boolean isFarEnaughForUpgrade = checkIfFarEnoughForUpgrade(baseToUpgrade);
                    if (isFarEnaughForUpgrade) {
                        result = true;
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

    public boolean checkIfFarEnoughForUpgrade(Base baseToUpgrade) {
        boolean result;
        //we find distance between this Base and all Base if distance < 3 then result is false.
        for (Base i : BaseArray) {
            //skip friendly bases
            if (!checkIfFriends(i.relationType, baseToUpgrade.relationType)) {
                Vector2 a = new Vector2(baseToUpgrade.rectangle.x + baseToUpgrade.rectangle.width / 2, baseToUpgrade.rectangle.y + baseToUpgrade.rectangle.height / 2);
                Vector2 b = new Vector2(i.rectangle.x + i.rectangle.width / 2, i.rectangle.y + i.rectangle.height / 2);
                if (calculateDistance(a, b) < 3) {
                    return false;
                }
            }
        }
            result = true;
        return result;
    }

    public void sendShipsToBase(HashSet<Base> readyToAttackBaseArray, Base sendShipsToBase) {

        for (Base base : readyToAttackBaseArray) {
            // The share is floored, so a small capacity can give 0 ships.
            int shipsToAttack = (int) (base.getCapacity() * procentOfShipsToAttackForEnemy);
            base.shipsWaitingToFly = shipsToAttack;
            base.deltaForShipsFlyAway = 0;
            base.baseToAttack = sendShipsToBase;
        }
    }

    public float calculateDistance(Vector2 v1, Vector2 v2) {
        float distance;
        float distanceByX = v1.x - v2.x;
        float distanceByY = v1.y - v2.y;
        distance = (float) Math.pow(distanceByX * distanceByX + distanceByY * distanceByY, 0.5);
        return distance;
    }

    public void sendShipsToBaseCount(HashSet<Base> readyToAttackBaseArray, Base sendShipsToBase, int countToSend, boolean vabank) {
        int shipsToAttack;

        for (Base base : readyToAttackBaseArray) {
            shipsToAttack = (int) (base.getCapacity() * procentOfShipsToAttackForEnemy);
            // The share is rounded up when its fraction exceeds 0.01. For example, 10 * 0.25 = 2.5
            // becomes 3.
            if (base.getCapacity() * procentOfShipsToAttackForEnemy - (int) (base.getCapacity() * procentOfShipsToAttackForEnemy) > 0.01) {
                shipsToAttack++;
            }
            // Without vabank the share is replaced by capacity minus a reserve kept by type. Types
            // not listed keep the percentage share.
            if (!vabank) {
                int capacity = (int) base.getCapacity();
                if (base.getCapacity() - (int) base.getCapacity() > 0.01f) {
                    capacity++;
                }
                //keep part of the ships at home depending on base type
                if (base.type == 2) {
                    shipsToAttack = capacity - (int) (base.maxCapacity * 0.6f);
                }
                if (base.type == 1) {
                    shipsToAttack = capacity - (int) (base.maxCapacity * 0.35f);
                }
                if(base.type == 3){
                    shipsToAttack = capacity - (int) (base.maxCapacity * 0.6f);
                }
                if(base.type == 4){
                    shipsToAttack = capacity - (int) (base.maxCapacity * 0.35f);
                }
                if(base.type == 5){
                    shipsToAttack = capacity - (int) (base.maxCapacity * 0.15f);
                }
                if(base.type == 6){
                    shipsToAttack = capacity - (int) (base.maxCapacity * 0.6f);
                }
            }
            // countToSend is spent across bases in HashSet iteration order, which is unspecified.
            // For example, 10 over offers of 6 and 8 sends 6 then 4.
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

        // The sort works on a copied list in ascending value order. The map itself is not
        // reordered.
        List<Map.Entry<K, V>> sortedEntries = new ArrayList<Map.Entry<K, V>>(map.entrySet());

        Collections.sort(sortedEntries, new Comparator<Map.Entry<K, V>>() {
            @Override
            public int compare(Map.Entry<K, V> e1, Map.Entry<K, V> e2) {
                return e1.getValue().compareTo(e2.getValue());
            }
        });

        return sortedEntries;
    }

    public boolean checkIfFriends(int relationType1, int relationType2) {
        // unionSimpleArray must cover every relation type passed here, or the lookup throws.
        return unionSimpleArray[relationType1][relationType2];
    }

    public void deleteUnionArraysWithOneRelationType() {
        // Removing through the iterator avoids ConcurrentModificationException. A union of one
        // type links nobody.
        for (ListIterator<ArrayList<Integer>> itUnionArray = unionArray.listIterator(); itUnionArray.hasNext(); ) {
            ArrayList<Integer> union = itUnionArray.next();
            if (union.size() < 2) itUnionArray.remove();
        }
    }

    /**
     * This can leave unions with fewer than two members, so deleteUnionArraysWithOneRelationType
     * should run after it.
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
     * True when every present type 0 to 3 has the same union index, including when none is in any
     * union.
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
     * Returns the index of the first union holding the type, or -1.
     */
    public int hasUnion(int relationType) {
        for (int i = 0; i < unionArray.size(); i++) {
            ArrayList<Integer> union = unionArray.get(i);
            if (union.contains(new Integer(relationType))) return i;
        }
        return -1;
    }

    public boolean relationTypeExistOnMap(int relationType) {
        boolean result;
        for (Base i : BaseArray) {
            if (i.relationType == relationType) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    public int relationTypesExistOnMap() {
        boolean[] relationTypes = new boolean[4];
        for (Base i : BaseArray) {
            // Type 4 is not counted. Any type outside 0 to 4 would index out of bounds.
            if (i.relationType != 4) relationTypes[i.relationType] = true;
        }
        int count = 0;
        for (int i = 0; i < relationTypes.length; i++) {
            if (relationTypes[i]) count++;
        }
        return count;
    }

    public void setFriendArray() {
        // Every entry is cleared first, so friendships from earlier unions do not persist.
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
        for (ArrayList<Integer> i : unionArray) {
            for (int j = 0; j < unionSimpleArray.length; j++) {
                for (int u = 0; u < unionSimpleArray.length; u++) {
                    // && binds tighter than ||, so the diagonal is always true and union members
                    // become friends in both directions.
                    if (j == u || (i.contains(j)) && (i.contains(u))) unionSimpleArray[j][u] = true;
                }
            }
        }
    }
}
