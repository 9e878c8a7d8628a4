/*
 * Loads hard-coded summer map data by overriding the bootstrap hooks inherited from
 * SLResortJacksonHoleSummer. Each hook that adds data fills one local ArrayList with
 * SLDataPointEntry points and passes it to an inherited method: addLift, addBowlArea, addBuilding
 * or addHike. Each call also gets a name, a UUID-form id string, the string "dummy", one or two
 * integers and a count, and the list is cleared before the next feature's points go in. Every
 * point pairs a ClVector2d of whole numbers with a ClVector3d whose third component is 7000. In
 * every call the count passed last equals the number of points added just before it.
 */
package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.skiinfo.SLDataPointEntry;

import java.util.ArrayList;

/**
 * Declares no fields of its own. Every feature defined here reaches the superclass only through
 * the inherited add calls made inside the overridden hooks, so adding or removing a feature means
 * editing the matching hook.
 */
public class SLResortJacksonHoleSummerData extends SLResortJacksonHoleSummer {

    /**
     * Adds three lifts with four points each. Within each lift the 2D points change steadily in
     * one direction. In the first lift, y falls 1244, 1006, 691, 250 while x drifts only from 1582
     * to 1529. Over the same points the first 3D component rises from 43.588746 to 43.601460, so
     * in this data a smaller 2D y goes with a larger first 3D component.
     */
    @Override
    protected void bootstrapLifts() {

        // One list is shared by all three lifts, so each addLift call must be followed by clear().
        // Without it, the second lift's list would start with the first lift's four points,
        // holding eight entries while its count argument still says 4.
        ArrayList<SLDataPointEntry> temp = new ArrayList<>();

        // lift 1

        temp.add(new SLDataPointEntry(new ClVector2d(1582, 1244),   new ClVector3d(43.588746, -110.828485, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1570, 1006),   new ClVector3d(43.591860, -110.834599, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1554, 691 ),   new ClVector3d(43.595074, -110.840911, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1529, 250 ),   new ClVector3d(43.601460, -110.853465, 7000)));

        // The last argument, 4, matches the four entries just added. The two integers before the
        // list are 1 and 0 here, as for the Sweetwater Gondola, while the Teewinot Chair call
        // passes 0 and 0.
        addLift("Bridger Gondola",                  "d3c2af1b-4877-400d-9afd-e66b0e086d4c", "dummy", 1, 0, temp, 4);

        // Emptying the list here keeps the Bridger Gondola's points from also heading the Teewinot
        // Chair's list.
        temp.clear();

        // lift 2

        temp.add(new SLDataPointEntry(new ClVector2d(1657, 1239),   new ClVector3d(43.589360, -110.827853, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1773, 1150),   new ClVector3d(43.592527, -110.829191, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1920, 1037),   new ClVector3d(43.594151, -110.829885, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2051, 933 ),   new ClVector3d(43.595776, -110.830580, 7000)));

        // This is the only addLift call whose first integer is 0. The count is again 4, matching
        // the four points above.
        addLift("Teewinot Chair",                   "f05c0f5b-40bf-4a93-9ce2-52ba074338e2", "dummy", 0, 0, temp, 4);

        temp.clear();

        // lift 3

        temp.add(new SLDataPointEntry(new ClVector2d(1646, 1236),   new ClVector3d(43.589343, -110.828179, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1692, 1023),   new ClVector3d(43.592827, -110.832645, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1735, 821 ),   new ClVector3d(43.595238, -110.835854, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1781, 611 ),   new ClVector3d(43.597649, -110.839063, 7000)));

        // Passes the same integer pair, 1 and 0, as the Bridger Gondola call, and a count of 4 for
        // the four points above.
        addLift("Sweetwater Gondola",               "e91914e2-7cbf-4d16-b071-135b9ed94692", "dummy", 1, 0, temp, 4);

        temp.clear();
    }

    private void bootstrapRunFunc1() {

        ArrayList<SLDataPointEntry> temp = new ArrayList<>();
    }

    @Override
    protected void bootstrapRuns() {

        bootstrapRunFunc1();
    }

    @Override
    protected void bootstrapCrosscuts() {

        ArrayList<SLDataPointEntry> temp = new ArrayList<>();
    }

    /**
     * Adds two areas. Their point lists wrap around instead of running one way. In the first area,
     * x climbs from 1603 to 2680 and then comes back down to 1427. The two lists hold 13 and 9
     * points, and each count goes to addBowlArea as its last argument.
     */
    @Override
    protected void bootstrapBowlAreas() {

        // This list is reused for both areas, so the clear() after the first addBowlArea call is
        // what keeps the second area's nine points from being appended after the first area's
        // thirteen.
        ArrayList<SLDataPointEntry> temp = new ArrayList<>();

        // bowl area 1

        temp.add(new SLDataPointEntry(new ClVector2d(1603, 1172), new ClVector3d(43.589594, -110.830174, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1807, 1155), new ClVector3d(43.591039, -110.828315, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2192, 941 ), new ClVector3d(43.596649, -110.828580, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2680, 871 ), new ClVector3d(43.601062, -110.825197, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2288, 731 ), new ClVector3d(43.600388, -110.831534, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2525, 667 ), new ClVector3d(43.603035, -110.829541, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2213, 614 ), new ClVector3d(43.602229, -110.834907, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1901, 562 ), new ClVector3d(43.600740, -110.839458, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1725, 645 ), new ClVector3d(43.598001, -110.838795, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1641, 634 ), new ClVector3d(43.597070, -110.839570, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1485, 739 ), new ClVector3d(43.594756, -110.841493, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1513, 945 ), new ClVector3d(43.591868, -110.835620, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1427, 1058), new ClVector3d(43.589940, -110.833607, 7000)));

        // The count 13 equals the entries added in this block. The integers are 1 and 0, the same
        // pair most calls in this class use.
        addBowlArea("Bike Park",                "18ed3042-f557-4217-89d1-ceb2ad778263", "dummy", 1, 0, temp, 13);

        temp.clear();

        // bowl area 2

        temp.add(new SLDataPointEntry(new ClVector2d(919, 18  ), new ClVector3d(43.598234, -110.872316, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1980, 146), new ClVector3d(43.611099, -110.846456, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2903, 631), new ClVector3d(43.604848, -110.824526, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2993, 938), new ClVector3d(43.600896, -110.819934, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2387, 1186),new ClVector3d(43.593343, -110.819361, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(523, 1331), new ClVector3d(43.581252, -110.834238, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(5, 823   ), new ClVector3d(43.565675, -110.852633, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(15, 188  ), new ClVector3d(43.576168, -110.895584, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(108, 91  ), new ClVector3d(43.589428, -110.897937, 7000)));

        // The count 9 matches the points of this second area, passed with the integers 1 and 0.
        addBowlArea("Jackson Hole",             "f607f10a-5576-43db-89c0-2edf61f4cc84", "dummy", 1, 0, temp, 9);

        temp.clear();
    }

    @Override
    protected void bootstrapBaseAreas() {

        ArrayList<SLDataPointEntry> temp = new ArrayList<>();
    }

    @Override
    protected void bootstrapSkiAreas() {

        ArrayList<SLDataPointEntry> temp = new ArrayList<>();
    }

    /**
     * Adds one building outlined by eight points. addBuilding takes one integer fewer than the
     * other add methods: only 0 comes between the "dummy" string and the list.
     */
    @Override
    protected void bootstrapBuildings() {

        ArrayList<SLDataPointEntry> temp = new ArrayList<>();

        // The eight 2D points stay within x 1409 to 1749 and y 1247 to 1346. That places them
        // right next to the starting points of the three lifts, for example lift 1's (1582, 1244).
        // The x values rise to 1749 and fall back to 1409, so the list wraps around like the area
        // outlines.
        temp.add(new SLDataPointEntry(new ClVector2d(1551, 1277), new ClVector3d(43.588489, -110.828176, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1650, 1273), new ClVector3d(43.589091, -110.827368, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1708, 1247), new ClVector3d(43.591053, -110.827810, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1749, 1253), new ClVector3d(43.591143, -110.825757, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1709, 1315), new ClVector3d(43.588870, -110.824734, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1479, 1346), new ClVector3d(43.585160, -110.829165, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1409, 1306), new ClVector3d(43.586493, -110.831785, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1494, 1260), new ClVector3d(43.588160, -110.830059, 7000)));

        // The count 8 equals the eight entries added above. The list is cleared afterwards,
        // following the same pattern as the other hooks.
        addBuilding("Teton Village",    "30e0b5e0-8b5f-45fb-bec3-c73fecd9a1f8", "dummy", 0, temp, 8);

        temp.clear();
    }

    /**
     * Adds nineteen hikes, each block following the same three steps: add points, call addHike
     * with the matching count, then clear. Counts range from 2 points (hikes 15 and 19) to 61
     * (hike 5). The two integers before the list are 1 and 0 for hikes 1 to 16 and 1 and 1 for
     * hikes 17 to 19.
     */
    @Override
    protected void bootstrapHikes() {

        // This list is shared by all nineteen blocks. If any clear() were dropped, the next hike's
        // list would begin with the earlier hike's points and no longer agree with the count
        // passed beside it.
        ArrayList<SLDataPointEntry> temp = new ArrayList<>();

        // hike 1

        temp.add(new SLDataPointEntry(new ClVector2d(1665, 1250), new ClVector3d(43.589757, -110.827819, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1755, 1198), new ClVector3d(43.593083, -110.828434, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1805, 1177), new ClVector3d(43.593961, -110.828417, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2002, 1060), new ClVector3d(43.595337, -110.827854, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2174, 1013), new ClVector3d(43.596405, -110.827057, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2329, 992 ), new ClVector3d(43.596575, -110.826472, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2470, 1006), new ClVector3d(43.597009, -110.826165, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2518, 1017), new ClVector3d(43.597483, -110.825384, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2559, 1027), new ClVector3d(43.597568, -110.824003, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2605, 1009), new ClVector3d(43.598064, -110.823686, 7000)));

        // The count 10 matches the ten entries above, with the integers 1 and 0.
        addHike("Valley Trail",                 "ba34902e-9400-4f04-97fe-ed954a056d82", "dummy", 1, 0, temp, 10);

        temp.clear();

        // hike 2

        temp.add(new SLDataPointEntry(new ClVector2d(1158, 889), new ClVector3d(43.589342, -110.840421, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1232, 879), new ClVector3d(43.590080, -110.839567, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1306, 879), new ClVector3d(43.590640, -110.838963, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1366, 892), new ClVector3d(43.591013, -110.837629, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1403, 898), new ClVector3d(43.591110, -110.837156, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1433, 901), new ClVector3d(43.591299, -110.836806, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1463, 902), new ClVector3d(43.592018, -110.836122, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1477, 902), new ClVector3d(43.592277, -110.835764, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1495, 901), new ClVector3d(43.592530, -110.835720, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1503, 903), new ClVector3d(43.592504, -110.835365, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1563, 905), new ClVector3d(43.593880, -110.834783, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1866, 881), new ClVector3d(43.595552, -110.833370, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2000, 899), new ClVector3d(43.596205, -110.831606, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2105, 904), new ClVector3d(43.596519, -110.830826, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2198, 916), new ClVector3d(43.596929, -110.829691, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2216, 915), new ClVector3d(43.597189, -110.829499, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2226, 923), new ClVector3d(43.597175, -110.828946, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2224, 936), new ClVector3d(43.597020, -110.828670, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2265, 944), new ClVector3d(43.597203, -110.828076, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2308, 962), new ClVector3d(43.597057, -110.827361, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2340, 972), new ClVector3d(43.597113, -110.826751, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2364, 972), new ClVector3d(43.597246, -110.826270, 7000)));

        // The count 22 equals the points of this block, passed with 1 and 0.
        addHike("Seven Bridges Trail",          "153cc600-24df-45fd-a9b9-2b0b31e379ce", "dummy", 1, 0, temp, 22);

        temp.clear();

        // hike 3

        temp.add(new SLDataPointEntry(new ClVector2d(1849, 1133), new ClVector3d(43.593413, -110.828599, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2066, 964 ), new ClVector3d(43.595717, -110.829750, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2142, 969 ), new ClVector3d(43.596034, -110.828590, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2250, 987 ), new ClVector3d(43.596470, -110.827044, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2372, 985 ), new ClVector3d(43.597212, -110.826120, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2596, 969 ), new ClVector3d(43.597822, -110.825970, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2758, 979 ), new ClVector3d(43.599940, -110.823049, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2621, 1025), new ClVector3d(43.598015, -110.823443, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2641, 1039), new ClVector3d(43.598174, -110.822570, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2610, 1047), new ClVector3d(43.597569, -110.822574, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2507, 1037), new ClVector3d(43.597167, -110.823866, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2457, 1028), new ClVector3d(43.596913, -110.824655, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2457, 1012), new ClVector3d(43.597305, -110.825103, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2427, 1001), new ClVector3d(43.597368, -110.825676, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2397, 991 ), new ClVector3d(43.597125, -110.826067, 7000)));

        // The count 15 matches this block's entries.
        addHike("Saratoga Trail",               "d440c3c4-b9d7-4369-ab93-a4a645260f5b", "dummy", 1, 0, temp, 15);

        temp.clear();

        // hike 4

        temp.add(new SLDataPointEntry(new ClVector2d(1500, 236), new ClVector3d(43.601346, -110.854815, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1494, 227), new ClVector3d(43.601493, -110.855807, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1401, 210), new ClVector3d(43.600778, -110.857430, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1442, 197), new ClVector3d(43.601881, -110.856671, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1348, 197), new ClVector3d(43.601256, -110.858336, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1226, 196), new ClVector3d(43.600956, -110.860581, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1079, 171), new ClVector3d(43.599437, -110.864232, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(926, 128 ), new ClVector3d(43.598250, -110.865628, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(893, 116 ), new ClVector3d(43.596942, -110.864245, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(893, 93  ), new ClVector3d(43.597352, -110.865581, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(881, 86  ), new ClVector3d(43.596128, -110.864736, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(853, 78  ), new ClVector3d(43.594785, -110.865773, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(889, 53  ), new ClVector3d(43.596009, -110.869274, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(914, 53  ), new ClVector3d(43.596684, -110.869372, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(916, 50  ), new ClVector3d(43.597079, -110.870629, 7000)));

        // The count 15 matches the points above, passed with the integers 1 and 0.
        addHike("Cirque Trail",                 "b9c0ac26-27c5-4e7a-abc0-2711daf0d070", "dummy", 1, 0, temp, 15);

        temp.clear();

        // hike 5

        temp.add(new SLDataPointEntry(new ClVector2d(1605, 1232), new ClVector3d(43.589256, -110.828662, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1607, 1184), new ClVector3d(43.589500, -110.829377, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1497, 1129), new ClVector3d(43.589369, -110.831054, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1447, 1095), new ClVector3d(43.589378, -110.832547, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1405, 1055), new ClVector3d(43.589651, -110.834148, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1424, 1036), new ClVector3d(43.589994, -110.834012, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1400, 971 ), new ClVector3d(43.590197, -110.835016, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1491, 951 ), new ClVector3d(43.591243, -110.835449, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1434, 929 ), new ClVector3d(43.590921, -110.836204, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1502, 915 ), new ClVector3d(43.592012, -110.836087, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1441, 884 ), new ClVector3d(43.591730, -110.837302, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1392, 864 ), new ClVector3d(43.591622, -110.838311, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1479, 841 ), new ClVector3d(43.592430, -110.837872, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1484, 832 ), new ClVector3d(43.592664, -110.838174, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1453, 832 ), new ClVector3d(43.591809, -110.839210, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1473, 823 ), new ClVector3d(43.592943, -110.838677, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1476, 814 ), new ClVector3d(43.593051, -110.838915, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1382, 807 ), new ClVector3d(43.592290, -110.839517, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1470, 791 ), new ClVector3d(43.592981, -110.839506, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1466, 769 ), new ClVector3d(43.593712, -110.840413, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1407, 765 ), new ClVector3d(43.593162, -110.840264, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1443, 750 ), new ClVector3d(43.593649, -110.840758, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1443, 736 ), new ClVector3d(43.593231, -110.840866, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1467, 726 ), new ClVector3d(43.593357, -110.841285, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1467, 715 ), new ClVector3d(43.593694, -110.841290, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1416, 695 ), new ClVector3d(43.594400, -110.841856, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1569, 619 ), new ClVector3d(43.596583, -110.842588, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1595, 609 ), new ClVector3d(43.596841, -110.842244, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1646, 608 ), new ClVector3d(43.597347, -110.841084, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1716, 613 ), new ClVector3d(43.597010, -110.839963, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1818, 588 ), new ClVector3d(43.598111, -110.839343, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1899, 542 ), new ClVector3d(43.600290, -110.840085, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1836, 533 ), new ClVector3d(43.600072, -110.841113, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1811, 530 ), new ClVector3d(43.599689, -110.841399, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1786, 519 ), new ClVector3d(43.599533, -110.842126, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1817, 511 ), new ClVector3d(43.600177, -110.842002, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1765, 496 ), new ClVector3d(43.599695, -110.842927, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1827, 484 ), new ClVector3d(43.600658, -110.842504, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1684, 461 ), new ClVector3d(43.599407, -110.845002, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1607, 444 ), new ClVector3d(43.599240, -110.846916, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1514, 432 ), new ClVector3d(43.598129, -110.847854, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1494, 424 ), new ClVector3d(43.597942, -110.848683, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1463, 419 ), new ClVector3d(43.597437, -110.849747, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1423, 406 ), new ClVector3d(43.599061, -110.849035, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1524, 388 ), new ClVector3d(43.598899, -110.849288, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1629, 374 ), new ClVector3d(43.600532, -110.848685, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1658, 367 ), new ClVector3d(43.601053, -110.848419, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1628, 363 ), new ClVector3d(43.600901, -110.848844, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1650, 354 ), new ClVector3d(43.601214, -110.848976, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1610, 347 ), new ClVector3d(43.600791, -110.849471, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1641, 339 ), new ClVector3d(43.601291, -110.849461, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1620, 330 ), new ClVector3d(43.601086, -110.849804, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1668, 323 ), new ClVector3d(43.602007, -110.849701, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1635, 315 ), new ClVector3d(43.601591, -110.850027, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1677, 303 ), new ClVector3d(43.602622, -110.850120, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1597, 291 ), new ClVector3d(43.601249, -110.851395, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1582, 287 ), new ClVector3d(43.601177, -110.852007, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1558, 289 ), new ClVector3d(43.600798, -110.853231, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1505, 270 ), new ClVector3d(43.600792, -110.854199, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1477, 261 ), new ClVector3d(43.601136, -110.853938, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1496, 256 ), new ClVector3d(43.601210, -110.854232, 7000)));

        // The count 61 matches the long list above. An added or removed point in that block would
        // need this number changed to match.
        addHike("Wildflower Trail",             "74bd6c79-9640-4f33-90db-16d31d5af28b", "dummy", 1, 0, temp, 61);

        temp.clear();

        // hike 6

        temp.add(new SLDataPointEntry(new ClVector2d(1515, 233), new ClVector3d(43.601984, -110.854753, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1529, 218), new ClVector3d(43.602347, -110.855333, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1554, 203), new ClVector3d(43.602539, -110.855067, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1599, 197), new ClVector3d(43.603066, -110.853881, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1603, 181), new ClVector3d(43.603507, -110.854190, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1678, 190), new ClVector3d(43.604720, -110.853788, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1747, 180), new ClVector3d(43.605249, -110.853570, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1778, 183), new ClVector3d(43.605793, -110.853353, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1821, 185), new ClVector3d(43.606767, -110.852286, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1884, 178), new ClVector3d(43.607855, -110.850609, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1926, 177), new ClVector3d(43.607726, -110.849461, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1954, 174), new ClVector3d(43.607589, -110.848738, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1962, 189), new ClVector3d(43.607323, -110.848390, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1944, 187), new ClVector3d(43.607102, -110.848699, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1925, 187), new ClVector3d(43.607182, -110.848962, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1900, 188), new ClVector3d(43.607289, -110.849665, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1811, 200), new ClVector3d(43.606687, -110.851285, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1750, 198), new ClVector3d(43.605896, -110.851788, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1698, 202), new ClVector3d(43.605352, -110.852734, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1617, 196), new ClVector3d(43.603473, -110.853541, 7000)));

        // The count 20 matches this block, passed with 1 and 0.
        addHike("Casper Ridge Loop",            "98ed49ec-c2f0-4fbb-bb1b-93d729cf50c6", "dummy", 1, 0, temp, 20);

        temp.clear();

        // hike 7

        temp.add(new SLDataPointEntry(new ClVector2d(1125, 888), new ClVector3d(43.588913, -110.841203, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(811,  895), new ClVector3d(43.586902, -110.842474, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(498,  901), new ClVector3d(43.583635, -110.845460, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(547,  923), new ClVector3d(43.583906, -110.844737, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(471,  937), new ClVector3d(43.583412, -110.844472, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(496,  973), new ClVector3d(43.583197, -110.843713, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(405,  988), new ClVector3d(43.582561, -110.842839, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(450,  1020),new ClVector3d(43.582656, -110.842447, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(567,  991), new ClVector3d(43.583674, -110.842321, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(727,  979), new ClVector3d(43.585361, -110.841165, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(818,  970), new ClVector3d(43.586224, -110.840921, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1014, 908), new ClVector3d(43.588121, -110.841106, 7000)));

        // The count 12 equals the twelve entries above.
        addHike("Lower Faces Loop",             "c3cfdf5f-5a81-4972-bff2-98245420b6d7", "dummy", 1, 0, temp, 12);

        temp.clear();

        // hike 8

        temp.add(new SLDataPointEntry(new ClVector2d(861, 876),  new ClVector3d(43.588086, -110.842666, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(431, 865),  new ClVector3d(43.587165, -110.844661, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(371, 845),  new ClVector3d(43.586865, -110.845584, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(379, 812),  new ClVector3d(43.586672, -110.845949, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(331, 836),  new ClVector3d(43.586479, -110.846314, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(168, 812),  new ClVector3d(43.584553, -110.850487, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(5,   788),  new ClVector3d(43.583964, -110.852558, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(122, 770),  new ClVector3d(43.585046, -110.851834, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(135, 761),  new ClVector3d(43.585231, -110.851642, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(157, 770),  new ClVector3d(43.585432, -110.851450, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(414, 748),  new ClVector3d(43.587169, -110.848534, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(438, 740),  new ClVector3d(43.587438, -110.848269, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(442, 762),  new ClVector3d(43.587707, -110.848003, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(701, 756),  new ClVector3d(43.588279, -110.846332, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(755, 749), new ClVector3d(43.588588, -110.845969, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(829, 766), new ClVector3d(43.588975, -110.845434, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1237, 717), new ClVector3d(43.591558, -110.842977, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1269, 677), new ClVector3d(43.591862, -110.842609, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1299, 708), new ClVector3d(43.592135, -110.842285, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1408, 683), new ClVector3d(43.593138, -110.841832, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1320, 648), new ClVector3d(43.592692, -110.843708, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1460, 651), new ClVector3d(43.594069, -110.842607, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1324, 607), new ClVector3d(43.593717, -110.844782, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1428, 604), new ClVector3d(43.594605, -110.843617, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1496, 603), new ClVector3d(43.595290, -110.842886, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1570, 589), new ClVector3d(43.596083, -110.841961, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1697, 598), new ClVector3d(43.596783, -110.840263, 7000)));

        // The count 27 matches this block's points.
        addHike("Hoback Trail",                 "e88a2261-8c54-4ec2-abbf-c973b1931f97", "dummy", 1, 0, temp, 27);

        temp.clear();

        // hike 9

        temp.add(new SLDataPointEntry(new ClVector2d(639, 240), new ClVector3d(43.597116, -110.871526, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(562, 278), new ClVector3d(43.595929, -110.874101, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(509, 317), new ClVector3d(43.595559, -110.874659, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(540, 315), new ClVector3d(43.595142, -110.875067, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(574, 285), new ClVector3d(43.595636, -110.874133, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(644, 253), new ClVector3d(43.596830, -110.871505, 7000)));

        // The count 6 matches the six points above.
        addHike("Top of the World",             "a41d29c5-155c-4f1e-9f13-825de312f2fe", "dummy", 1, 0, temp, 6);

        temp.clear();

        // hike 10

        temp.add(new SLDataPointEntry(new ClVector2d(1489, 247), new ClVector3d(43.600794, -110.855047, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1430, 268), new ClVector3d(43.600454, -110.855466, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1437, 295), new ClVector3d(43.599748, -110.853406, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1339, 308), new ClVector3d(43.599216, -110.855933, 7000)));

        // The count 4 equals the points just added.
        addHike("Lupine Way",                   "accb316d-fba3-4887-8226-da447a38be3d", "dummy", 1, 0, temp, 4);

        temp.clear();

        // hike 11

        temp.add(new SLDataPointEntry(new ClVector2d(1148, 900),    new ClVector3d(43.589360, -110.839541, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1248, 924),    new ClVector3d(43.590104, -110.837224, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1325, 992),    new ClVector3d(43.589733, -110.835636, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1378, 1048),   new ClVector3d(43.589580, -110.834552, 7000)));

        // The count 4 matches this four-point block.
        addHike("Tram Line",                    "f64f3f48-adb0-4538-8721-b6a2ff888acd", "dummy", 1, 0, temp, 4);

        temp.clear();

        // hike 12

        temp.add(new SLDataPointEntry(new ClVector2d(228, 474),   new ClVector3d(43.592739, -110.882399, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(129, 505),   new ClVector3d(43.592915, -110.886165, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(46,  544),   new ClVector3d(43.589735, -110.890167, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(43,  587),   new ClVector3d(43.588281, -110.891594, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(75,  589),   new ClVector3d(43.586901, -110.891406, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(45,  611),   new ClVector3d(43.585521, -110.890188, 7000)));

        // The count 6 matches the entries above, passed with 1 and 0.
        addHike("Cody Bowl Trail",              "f305d866-53c6-4d28-a860-6f78a63d63ee", "dummy", 1, 0, temp, 6);

        temp.clear();

        // hike 13

        temp.add(new SLDataPointEntry(new ClVector2d(175, 538),    new ClVector3d(43.587455, -110.883536, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(126, 578),    new ClVector3d(43.585104, -110.885360, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(63,  622),    new ClVector3d(43.582629, -110.885318, 7000)));

        // The count 3 equals the three entries of this block.
        addHike("Green River Overlook",         "14aee174-e34d-4f6c-b2de-7116531f753f", "dummy", 1, 0, temp, 3);

        temp.clear();

        // hike 14

        temp.add(new SLDataPointEntry(new ClVector2d(488, 326),    new ClVector3d(43.594602, -110.875790, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(288, 398),    new ClVector3d(43.593715, -110.878650, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(335, 427),    new ClVector3d(43.593272, -110.880079, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(245, 470),    new ClVector3d(43.592828, -110.881509, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(220, 513),    new ClVector3d(43.591568, -110.880259, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(215, 525),    new ClVector3d(43.590309, -110.883390, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(194, 531),    new ClVector3d(43.588661, -110.883302, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(337, 535),    new ClVector3d(43.589228, -110.880534, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(362, 509),    new ClVector3d(43.590095, -110.879579, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(421, 524),    new ClVector3d(43.589985, -110.876969, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(519, 518),    new ClVector3d(43.589930, -110.875664, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(617, 513),    new ClVector3d(43.589875, -110.874359, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(589, 472),    new ClVector3d(43.590737, -110.875087, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(644, 485),    new ClVector3d(43.590516, -110.873413, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(715, 435),    new ClVector3d(43.592097, -110.871009, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(704, 417),    new ClVector3d(43.592582, -110.871502, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(860, 362),    new ClVector3d(43.594093, -110.866308, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(698, 345),    new ClVector3d(43.594252, -110.870899, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(559, 355),    new ClVector3d(43.593399, -110.875534, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(501, 338),    new ClVector3d(43.593821, -110.876928, 7000)));

        // The count 20 matches this block's points.
        addHike("Rock Springs Loop",            "00a1a9ca-147d-44b5-a9a9-3efd825d5e1b", "dummy", 1, 0, temp, 20);

        temp.clear();

        // hike 15

        temp.add(new SLDataPointEntry(new ClVector2d(363, 444),    new ClVector3d(43.592847, -110.879439, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(342, 428),    new ClVector3d(43.592328, -110.878623, 7000)));

        // The count 2 matches the pair of points above.
        addHike("Rock Springs Overlook",        "52dc46d4-02bd-4ddc-b120-0067c29d7748", "dummy", 1, 0, temp, 2);

        temp.clear();

        // hike 16

        temp.add(new SLDataPointEntry(new ClVector2d(673, 160),    new ClVector3d(43.592303, -110.869976, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(734, 169),    new ClVector3d(43.592748, -110.868222, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(853, 197),    new ClVector3d(43.592971, -110.863461, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(919, 194),    new ClVector3d(43.595087, -110.861874, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1004, 203),   new ClVector3d(43.594824, -110.858999, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1163, 261),   new ClVector3d(43.598687, -110.860802, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1258, 275),   new ClVector3d(43.599033, -110.858700, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1319, 305),   new ClVector3d(43.599239, -110.856876, 7000)));

        // The count 8 equals the entries above. This is the last hike passing the integers 1 and
        // 0.
        addHike("Summer Road",                  "1166563c-b89e-447e-ba35-9b4dad67e384", "dummy", 1, 0, temp, 8);

        temp.clear();

        // hike 17

        temp.add(new SLDataPointEntry(new ClVector2d(2613, 969), new ClVector3d(43.598565, -110.824807, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2706, 944), new ClVector3d(43.599579, -110.824335, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2417, 905), new ClVector3d(43.599278, -110.826266, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2671, 891), new ClVector3d(43.600656, -110.825043, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2943, 835), new ClVector3d(43.602376, -110.823691, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2533, 792), new ClVector3d(43.601110, -110.828213, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2388, 731), new ClVector3d(43.600917, -110.830611, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2558, 731), new ClVector3d(43.601707, -110.828377, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2809, 721), new ClVector3d(43.603267, -110.825243, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2814, 694), new ClVector3d(43.603490, -110.825606, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2493, 682), new ClVector3d(43.602578, -110.830024, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2229, 644), new ClVector3d(43.600413, -110.834400, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1795, 607), new ClVector3d(43.598247, -110.838776, 7000)));

        // From here to the end, each addHike call passes 1 and 1 instead of the 1 and 0 used by
        // hikes 1 through 16. The count is 13.
        addHike("Solitoga Trail",               "bd1141f8-5d7a-40ad-a4b3-ad1523633577", "dummy", 1, 1, temp, 13);

        temp.clear();

        // hike 18

        temp.add(new SLDataPointEntry(new ClVector2d(2486, 672), new ClVector3d(43.602465, -110.831158, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2403, 664), new ClVector3d(43.601949, -110.832928, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2297, 637), new ClVector3d(43.602056, -110.834919, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(2221, 615), new ClVector3d(43.601239, -110.836622, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1873, 570), new ClVector3d(43.600003, -110.839205, 7000)));

        // Passes 1 and 1, as the other two hikes at the end do, with the count 5.
        addHike("Solitude Road",                "f77b1c9e-f8e7-4d8b-b821-7e933a1e9231", "dummy", 1, 1, temp, 5);

        temp.clear();

        // hike 19

        temp.add(new SLDataPointEntry(new ClVector2d(2410, 915), new ClVector3d(43.598923, -110.827242, 7000)));
        temp.add(new SLDataPointEntry(new ClVector2d(1990, 919), new ClVector3d(43.595918, -110.831319, 7000)));

        // The last hike, passed with 1 and 1 and a count of 2 matching its two points.
        addHike("Lower Solitoga",               "5a8b2e2f-ac30-48e6-82d3-5847ca2e4f44", "dummy", 1, 1, temp, 2);

        temp.clear();
    }
}
