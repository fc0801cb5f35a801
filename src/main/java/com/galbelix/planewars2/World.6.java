package com.galbelix.planewars2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds the bases, ships and union groups of the level being played, the two upgrade switches, and
 * a float delta that generateLevel resets. Every Base built here gets this World as its last
 * constructor argument.
 */
public class World {
    /**
     * generateLevel replaces this list with a new empty one instead of clearing it. Code that kept
     * the old reference keeps seeing the previous level's ships, so read the field again after a
     * level is loaded.
     */
    public ArrayList<Ship> ShipArray = new ArrayList<>();
    /**
     * Replaced, not cleared, on every generateLevel call, like ShipArray. Bases are appended in
     * the order they are written in each case, so that order fixes each base's index in this list.
     * Reordering the add calls changes which index a base gets.
     */
    public List<Base> BaseArray = new ArrayList<>();
    /**
     * Each inner list is one group of Integer values. Unlike the two lists above, this outer list
     * is cleared in place, so one object lives across all levels. A reference held elsewhere sees
     * the new level's groups, or an empty list for levels that define none.
     */
    public ArrayList<ArrayList<Integer>> unionArray = new ArrayList<>();

    /**
     * generateLevel only ever sets these two to true, and only in levels 0 to 8. No path in it
     * sets them to false. Levels from 9 on leave them at whatever value they already had.
     */
    public boolean secondLevelUpgradeIsDisabled;
    /**
     * Levels 0 to 5 set both flags. Levels 6, 7 and 8 set only this one.
     */
    public boolean thirdLevelUpgradeIsDisabled;

    /**
     * Reset to 0 at the start of every level load, whatever the previous level left in it.
     */
    public float delta;

    // Fills the base and ship lists and the union groups for the selected level.
    public void generateLevel(int LevelSelected) {
        // Zeroed before any list is touched, so every key, including one that matches no case,
        // leaves delta at 0.
        delta = 0;
        // New list objects rather than clear(). The previous level's bases stay intact for any
        // holder of the old reference, and this World points only at the new list. Every case
        // below only appends, so this list must start empty here.
        BaseArray = new ArrayList<Base>();
        // Same replacement as BaseArray. No case adds ships, so after any level ShipArray is a
        // new, empty list.
        ShipArray = new ArrayList<Ship>();
        // Cleared rather than replaced. The cases that add groups reach them through get(0) and
        // get(1), which point at the groups just added only because the list is empty at this
        // point.
        unionArray.clear();
        // Only case 2000 assigns these three. The fixed levels pass literal values in the same
        // argument positions.
        byte relType;
        byte size;
        byte baseType;
        // Level keys come in bands: 0-11, 100-111, 200-211, 300-311, 1000-1011, and 2000 for a
        // random map. The bands are not contiguous, so adding one past the end of a band lands on
        // no case. There is no default branch. For an unmatched key the method returns with empty
        // BaseArray, ShipArray and unionArray, delta at 0, and both upgrade flags unchanged.
        switch (LevelSelected) {
            case 0:

                // Every fixed base uses the argument order of case 2000: baseType, size and
                // relType values, then a position, then the value that case 2000 passes as
                // countOfShipsInBase, then this World. Across all fixed levels the x values run
                // from about 0.2 to 14.5 and the y values from about 0.15 to 7.0. That is close to
                // the range case 2000 draws positions from.
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(2.484375f, 6.034376f), 15, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(3.534375f, 1.021875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 2, new Vector2(11.609375f, 5.371876f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(11.671875f, 3.146875f), 10, this));
                // Levels 0 to 5 each set both upgrade flags to true.
                secondLevelUpgradeIsDisabled = true;
                thirdLevelUpgradeIsDisabled = true;
                break;
            case 1:

                // No level below 111 adds a union group, so unionArray stays empty from the clear
                // above.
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
                // This is the only fixed base built with 0 as its fifth argument. Every other one
                // passes at least 5.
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
                // Levels 6, 7 and 8 set only the third-level flag. The second-level flag keeps
                // whatever value an earlier call left.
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

                // From level 9 on, no case touches the upgrade flags. A game that loads level 3
                // and then level 9 still has both flags true from the earlier call.
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(0.993217f, 6.287236f), 16, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(0.805978f, 0.857277f), 16, this));
                BaseArray.add(new Base(1, 0, (byte) 2, new Vector2(14.434266f, 2.726881f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(12.196277f, 1.088025f), 23, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(12.058968f, 4.982615f), 23, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(1.642229f, 3.525304f), 27, this));
                // Levels 9 and 10 pass first-argument values up to 6. Case 2000 only draws 0 to 2
                // for that position.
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

                // Level 11 is the last of the first band. Key 12 matches no case and produces an
                // empty map.
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(2.140625f, 5.915625f), 45, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(7.340625f, 5.840626f), 10, this));
                BaseArray.add(new Base(2, 0, (byte) 4, new Vector2(7.70625f, 4.321876f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(13.715625f, 5.765625f), 25, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(5.209375f, 0.84375f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(1.221875f, 0.81875f), 15, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(9.034375f, 0.85625f), 10, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(13.509375f, 0.89375f), 15, this));
                break;
            // Start of the second band. Like every level from 9 on, these cases leave the upgrade
            // flags as they were.
            case 100:
                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(12.390625f, 1.390625f), 20, this));
                BaseArray.add(new Base(0, 1, (byte) 0, new Vector2(12.371875f, 4.318751f), 20, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(0.665625f, 5.540626f), 45, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(6.496875f, 2.484375f), 10, this));
                // Level 100 is the first to pass 3 in the third argument. The fixed levels use 0
                // to 4 there, while case 2000 only uses 0, 1 and 4.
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
                // These two positions are the same as two bases of level 100. Each level keeps its
                // own copy, so editing one does not move the other.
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
                // This position also appears in levels 100 and 106. The copies are independent
                // literals.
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
                // First level with a union group: one group holding 2 and 3. get(0) reaches the
                // group just added only because unionArray was cleared at the top of the method.
                unionArray.add(new ArrayList<Integer>());
                // new Integer always creates a fresh object. Compare these elements with equals or
                // after unboxing, because == compares object identity.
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
            case 200:
                // Levels 200 to 210 all build the same two groups, {0, 1} and {2, 3}. get(1) is
                // valid only after the second add on the line above, which makes index 1 exist.
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(0));
                unionArray.get(0).add(new Integer(1));
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(1).add(new Integer(2));
                unionArray.get(1).add(new Integer(3));

                BaseArray.add(new Base(0, 2, (byte) 0, new Vector2(0.528125f, 3.665625f), 20, this));
                // Level 200 is the first to pass 1 in the third argument.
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

                // Levels 207 and 208 share most of their positions. They differ in the third
                // argument of several bases and in one position. The two blocks are separate
                // literals, so a change to one is not reflected in the other.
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

                // Same position as the first base of level 207, with 3 instead of 0 in the third
                // argument.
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
            case 211:
                // From level 211 on, a single group holds 1, 2 and 3. Only get(0) is used, so only
                // one group exists.
                unionArray.add(new ArrayList<Integer>());
                unionArray.get(0).add(new Integer(1));
                unionArray.get(0).add(new Integer(2));
                unionArray.get(0).add(new Integer(3));
                // This and the base two lines down use the same positions as the first and third
                // bases of level 301.
                BaseArray.add(new Base(0, 1, (byte) 3, new Vector2(0.921875f, 5.356251f), 10, this));
                BaseArray.add(new Base(0, 2, (byte) 1, new Vector2(12.978125f, 4.840625f), 15, this));
                BaseArray.add(new Base(0, 2, (byte) 2, new Vector2(0.953125f, 1.165625f), 20, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.246875f, 4.734375f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 4, new Vector2(7.296875f, 2.546875f), 10, this));
                BaseArray.add(new Base(0, 0, (byte) 0, new Vector2(13.271875f, 0.796875f), 10, this));
                break;

            case 300:
                // Levels 300 to 311 all rebuild the single {1, 2, 3} group from level 211.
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
                // These four positions are repeated in level 302. Each level keeps its own copy.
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

            // Levels 1000 to 1011 add no union groups and do not touch the upgrade flags.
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

                // These two flags force the order of placement. The relation-0 base is tried until
                // it fits. Only then is the relation-1 base tried, and only after both are placed
                // do the relation-4 bases begin. Each flag flips once, so at most one base of each
                // of the first two kinds is placed.
                boolean allyAdded = false;
                boolean enemyAdded = false;

                // Counts attempts, whether the base was placed or rejected. It caps the loop at
                // 10000, so a map too crowded for more bases cannot loop forever. If the cap is
                // reached, the map holds fewer than baseToAdd bases. In the extreme case the
                // relation-1 base could also be missing.
                int count = 0;

                // nextInt(10) returns 0 to 9, so baseToAdd is 8 to 17. That total includes the two
                // first bases. For example, a draw of 3 gives 11 bases: one relation-0, one
                // relation-1 and nine relation-4.
                int baseToAdd = rand.nextInt(10) + 8, baseAdded = 0;
                // Every random base gets the same value, 10, in the fifth argument.
                int countOfShipsInBase = 10;
                // Each existing base's rectangle is widened by this total before the test, 0.075
                // on each side. For example, a base at x = 2 with width 1 rejects candidates whose
                // rectangle reaches into 1.925 to 3.075 on that axis, when the y ranges also meet.
                float marginBetweenBases = 0.15f;

                // Ends either when baseAdded reaches baseToAdd, through the break below, or after
                // 10000 attempts.
                while (count < 10000) {
                    // The target is checked before a new position is drawn, so no extra attempt
                    // runs once enough bases exist.
                    if (baseAdded >= baseToAdd) {
                        break;
                    }

                    // Math.random() returns a value in [0, 1), so x falls in [0.1, 14.4) and y in
                    // [0.1, 7.0). Positions come from Math.random, while sizes and types come from
                    // rand. The two sources are independent, so seeding rand alone does not make
                    // the map repeatable.
                    float x = (float) Math.random() * 14.3f + 0.1f;
                    float y = (float) Math.random() * 6.9f + 0.1f;

                    // Incremented on every pass, before the outcome is known. Rejected placements
                    // therefore use up the 10000-attempt budget too.
                    count++;

                    // Ally attempt: first argument 0, size 0, relType 0.
                    if (!allyAdded) {
                        size = 0;
                        relType = 0;

                        // The candidate is built before the test because the overlap check needs
                        // its rectangle. If it is rejected, it is not added to BaseArray, and the
                        // next pass builds a new one at a new position.
                        Base baseAdd = new Base(0, size, relType, new Vector2(x, y), countOfShipsInBase, this);
                        boolean overlap = false;

                        // Only the widened rectangle of each existing base is tested against the
                        // unwidened candidate, so the margin applies once between any two bases.
                        // BaseArray is empty on the very first pass, so the first ally candidate
                        // is always accepted.
                        for (Base base : BaseArray) {
                            // What counts as overlapping, including whether edges that just touch
                            // count, is decided by OverlapTester.overlapRectangles.
                            if (OverlapTester.overlapRectangles(new Rectangle(
                                            base.rectangle.x - marginBetweenBases / 2,
                                            base.rectangle.y - marginBetweenBases / 2,
                                            base.rectangle.width + marginBetweenBases,
                                            base.rectangle.height + marginBetweenBases),
                                            baseAdd.rectangle)) {
                                overlap = true;
                                // One overlap is enough to reject the candidate, so the scan stops
                                // here.
                                break;
                            }
                        }

                        // On rejection allyAdded stays false, so the next pass retries the ally at
                        // a fresh position.
                        if (!overlap) {
                            BaseArray.add(baseAdd);
                            allyAdded = true;
                            baseAdded++;
                        }
                    } else if (!enemyAdded) {
                        // Reached only after the ally exists. It is built like the ally except
                        // that relType is 1.
                        size = 0;
                        relType = 1;

                        Base baseAdd = new Base(0, size, relType, new Vector2(x, y), countOfShipsInBase, this);
                        boolean overlap = false;

                        // The candidate is tested against every base placed so far, which at this
                        // point is the ally alone.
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
                        // On rejection enemyAdded stays false, so no relation-4 base is tried
                        // until this one fits.
                        if (!overlap) {
                            BaseArray.add(baseAdd);
                            enemyAdded = true;
                            baseAdded++;
                        }
                    } else {
                        // nextInt(3) returns 0, 1 or 2. Size and baseType are drawn independently
                        // on every attempt, including attempts that end up rejected.
                        size = (byte) rand.nextInt(3);
                        // Every base after the first two gets relType 4.
                        relType = 4;
                        baseType = (byte) rand.nextInt(3);

                        // Same argument order as the fixed levels: baseType, size and relType,
                        // then position, countOfShipsInBase and this World.
                        Base baseAdd = new Base(baseType, size, relType, new Vector2(x, y), countOfShipsInBase, this);
                        boolean overlap = false;

                        // Larger candidates are rejected more often as the map fills, so late
                        // attempts fail more. This is where the 10000 cap matters.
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
                        // A rejected base costs one attempt but does not raise baseAdded. The loop
                        // keeps drawing until it reaches the target or the cap.
                        if (!overlap) {
                            BaseArray.add(baseAdd);
                            baseAdded++;
                        }
                    }
                }

                break;
        }
    }
}
