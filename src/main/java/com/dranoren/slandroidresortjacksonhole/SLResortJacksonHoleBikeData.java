/*
 * Supplies the bike-park geometry for Jackson Hole as hard-coded point lists, through protected
 * bootstrap methods on a subclass of SLResortJacksonHoleBike. Each method that registers anything
 * follows the same steps. It builds one local ArrayList of SLDataPointEntry and appends entries
 * that pair a 2D position with a 3D position. It then passes that list to an inherited add method,
 * together with a name, a UUID-formatted identifier, the group label "Bike Park", integer codes
 * and the point count. Finally it clears the list and reuses it for the next feature. No method
 * shares state with another, and three of the eight register nothing.
 */
package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.skiinfo.SLDataPointEntry;

import java.util.ArrayList;

/**
 * Holds data only, since every entry is built from literals. Changing a feature means editing its
 * literal points and keeping the trailing count argument equal to the number of entries added
 * before that call. That equality holds for every add call shown here. The third component of
 * every 3D point is 7000.0.
 */
public class SLResortJacksonHoleBikeData extends SLResortJacksonHoleBike
{


    /**
     * Registers two lifts of four points each. In both lists the second 2D coordinate falls while
     * the first 3D component rises. Teewinot, for example, goes from (1048, 1454) with 43.589363
     * to (1663, 493) with 43.595749, so each lift's entries run in one direction along its line.
     */
    protected void bootstrapLifts()
    {
        // One list object is reused for both lifts. It must be cleared after each addLift so that
        // the next lift starts from zero entries instead of appending to the previous lift's
        // points.
        ArrayList<SLDataPointEntry> list;
        list = new ArrayList<>();
        list.add( new SLDataPointEntry( new ClVector2d( 1048.0f, 1454.0f ), new ClVector3d( 43.589363, -110.827851, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1318.0f, 1032.0f ), new ClVector3d( 43.590214, -110.828220, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1414.0f, 884.0f ), new ClVector3d( 43.591098, -110.828544, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1663.0f, 493.0f ), new ClVector3d( 43.595749, -110.830572, 7000.0 ) ) );
        // The final 4 matches the four entries appended above. The two integer codes are 0 and 0
        // here, and 1 and 0 for the gondola below.
        addLift( "Teewinot", "8dc884e3-5a35-4616-b8fb-ee44c2f59f6c", "Bike Park", 0, 0, list, 4 );
        // Without this clear, the gondola's four points would follow Teewinot's four, and the list
        // would hold eight entries while its call passed 4.
        list.clear();
        // The gondola's first 2D coordinate stays between 993 and 1033 while the second drops from
        // 1428 to 61, which gives a nearly vertical line in 2D.
        list.add( new SLDataPointEntry( new ClVector2d( 993.0f, 1428.0f ), new ClVector3d( 43.589356, -110.828193, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1023.0f, 790.0f ), new ClVector3d( 43.592773, -110.832709, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1031.0f, 599.0f ), new ClVector3d( 43.593813, -110.834109, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1033.0f, 61.0f ), new ClVector3d( 43.597619, -110.839029, 7000.0 ) ) );
        addLift( "Sweetwater Gondola", "96654ac1-4b1c-4707-922c-7e686856c47b", "Bike Park", 1, 0, list, 4 );
        list.clear();

    }

    /**
     * Registers thirteen runs, each with its own ordered point list passed to addRun. List sizes
     * range from 3 (Deer Jump) to 22 (Bandit). Every list relies on the clear after the previous
     * addRun, because each call receives this same list object.
     */
    protected void bootstrapRuns()
    {
        ArrayList<SLDataPointEntry> list;
        list = new ArrayList<>();
        // Bandit's first point (1640, 497) lies 23 units along the first axis from Teewinot's top
        // point (1663, 493). Its last point (1103, 1454) shares its second coordinate with
        // Teewinot's bottom point (1048, 1454).
        list.add( new SLDataPointEntry( new ClVector2d( 1640.0f, 497.0f ), new ClVector3d( 43.595624, -110.831030, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1421.0f, 516.0f ), new ClVector3d( 43.594732, -110.832221, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1202.0f, 535.0f ), new ClVector3d( 43.594477, -110.833171, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1245.0f, 560.0f ), new ClVector3d( 43.593935, -110.832707, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1046.0f, 594.0f ), new ClVector3d( 43.593377, -110.833395, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 920.0f, 605.0f ), new ClVector3d( 43.592275, -110.833385, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 765.0f, 667.0f ), new ClVector3d( 43.591825, -110.833364, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 802.0f, 681.0f ), new ClVector3d( 43.591851, -110.832924, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 677.0f, 729.0f ), new ClVector3d( 43.591477, -110.833107, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 537.0f, 750.0f ), new ClVector3d( 43.590791, -110.833224, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 776.0f, 811.0f ), new ClVector3d( 43.591008, -110.831830, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 970.0f, 809.0f ), new ClVector3d( 43.591427, -110.831368, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 638.0f, 945.0f ), new ClVector3d( 43.590199, -110.831509, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1148.0f, 1020.0f ), new ClVector3d( 43.590626, -110.829288, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1276.0f, 1048.0f ), new ClVector3d( 43.590820, -110.828700, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1213.0f, 1071.0f ), new ClVector3d( 43.590537, -110.828830, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1241.0f, 1089.0f ), new ClVector3d( 43.590601, -110.828494, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1205.0f, 1132.0f ), new ClVector3d( 43.590362, -110.828540, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1323.0f, 1201.0f ), new ClVector3d( 43.590208, -110.827803, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1177.0f, 1240.0f ), new ClVector3d( 43.590006, -110.828035, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1263.0f, 1274.0f ), new ClVector3d( 43.589858, -110.827810, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1103.0f, 1454.0f ), new ClVector3d( 43.589565, -110.827769, 7000.0 ) ) );
        // The codes passed here are 2 and 0. Across the runs the first code takes values from 1 to
        // 4, while the second is 0 in every call in this class that passes two codes.
        addRun( "Bandit", "0e88c654-0d1c-4b2f-b165-d234b072d2fe", "Bike Park", 2, 0, list, 22 );
        // Clearing is required before Quick Draw, because addRun has just been handed this exact
        // list object and the next run refills it.
        list.clear();
        // Quick Draw has six points and starts at (1641, 488), again beside the Teewinot top
        // point.
        list.add( new SLDataPointEntry( new ClVector2d( 1641.0f, 488.0f ), new ClVector3d( 43.595447, -110.830757, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1540.0f, 533.0f ), new ClVector3d( 43.594897, -110.831087, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1514.0f, 601.0f ), new ClVector3d( 43.594242, -110.830480, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1265.0f, 698.0f ), new ClVector3d( 43.592723, -110.830816, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1158.0f, 899.0f ), new ClVector3d( 43.591390, -110.830033, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1200.0f, 928.0f ), new ClVector3d( 43.591354, -110.829690, 7000.0 ) ) );
        addRun( "Quick Draw", "16028636-a63a-4a44-89a0-848002b4a647", "Bike Park", 3, 0, list, 6 );
        list.clear();
        // Bronco's first 2D coordinate zigzags (1621, 1576, 1651, 1580, 1594, 1501, 1554, …),
        // while its second coordinate rises steadily from 515 to 935 across all twelve points.
        list.add( new SLDataPointEntry( new ClVector2d( 1621.0f, 515.0f ), new ClVector3d( 43.595306, -110.830628, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1576.0f, 563.0f ), new ClVector3d( 43.594709, -110.830630, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1651.0f, 607.0f ), new ClVector3d( 43.594213, -110.829821, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1580.0f, 661.0f ), new ClVector3d( 43.593503, -110.829441, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1594.0f, 776.0f ), new ClVector3d( 43.592520, -110.828734, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1501.0f, 796.0f ), new ClVector3d( 43.592281, -110.828707, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1554.0f, 845.0f ), new ClVector3d( 43.592016, -110.828493, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1389.0f, 861.0f ), new ClVector3d( 43.592044, -110.829137, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1223.0f, 877.0f ), new ClVector3d( 43.591514, -110.829786, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1277.0f, 922.0f ), new ClVector3d( 43.591457, -110.829199, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1247.0f, 929.0f ), new ClVector3d( 43.590888, -110.829525, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1217.0f, 935.0f ), new ClVector3d( 43.590777, -110.829122, 7000.0 ) ) );
        addRun( "Bronco", "235310b8-6749-4ab4-a5ab-2e5b4c66f933", "Bike Park", 2, 0, list, 12 );
        list.clear();
        // Upper Buck Knife begins at (956, 564). Its last point (1046, 588) is 6 units from
        // Bandit's (1046, 594) entry and close to the gondola's (1031, 599) point.
        list.add( new SLDataPointEntry( new ClVector2d( 956.0f, 564.0f ), new ClVector3d( 43.594230, -110.834378, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1079.0f, 553.0f ), new ClVector3d( 43.594386, -110.833595, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1011.0f, 573.0f ), new ClVector3d( 43.593392, -110.834206, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1066.0f, 574.0f ), new ClVector3d( 43.593749, -110.833745, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1046.0f, 588.0f ), new ClVector3d( 43.593478, -110.833659, 7000.0 ) ) );
        addRun( "Upper Buck Knife", "310bffb6-061f-40f7-841c-1790742ac573", "Bike Park", 1, 0, list, 5 );
        list.clear();
        // Buckaroo alternates between a left band (796 to 919) and a right band (1081 to 1144) on
        // the first axis. Its second coordinate rises through every one of its eight points, from
        // 712 to 995.
        list.add( new SLDataPointEntry( new ClVector2d( 796.0f, 712.0f ), new ClVector3d( 43.591519, -110.832790, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1131.0f, 744.0f ), new ClVector3d( 43.592200, -110.831669, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 917.0f, 780.0f ), new ClVector3d( 43.591677, -110.831913, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1144.0f, 847.0f ), new ClVector3d( 43.591490, -110.830308, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 857.0f, 911.0f ), new ClVector3d( 43.590658, -110.830991, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1081.0f, 931.0f ), new ClVector3d( 43.590938, -110.829943, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 919.0f, 969.0f ), new ClVector3d( 43.590561, -110.830380, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1117.0f, 995.0f ), new ClVector3d( 43.590673, -110.829690, 7000.0 ) ) );
        addRun( "Buckaroo", "71b9bf20-5210-4fd1-a604-683c6f8e91e3", "Bike Park", 1, 0, list, 8 );
        list.clear();
        // Trapper's first two steps are equal, each adding 118 and 73: (242, 851) to (360, 924) to
        // (478, 997). A longer step then reaches (713, 1143).
        list.add( new SLDataPointEntry( new ClVector2d( 242.0f, 851.0f ), new ClVector3d( 43.589944, -110.833734, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 360.0f, 924.0f ), new ClVector3d( 43.589803, -110.833429, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 478.0f, 997.0f ), new ClVector3d( 43.589565, -110.832034, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 713.0f, 1143.0f ), new ClVector3d( 43.589570, -110.829877, 7000.0 ) ) );
        // The count 4 matches the four Trapper entries; a point added or removed above must change
        // this argument too.
        addRun( "Trapper", "4be8f6e1-2996-4b53-ba9d-7b6e40fe6f6e", "Bike Park", 1, 0, list, 4 );
        list.clear();
        // True Grit ends at (1188, 1048), between Bandit's (1148, 1020) and (1276, 1048) entries
        // on the first axis.
        list.add( new SLDataPointEntry( new ClVector2d( 510.0f, 751.0f ), new ClVector3d( 43.590594, -110.833439, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 461.0f, 774.0f ), new ClVector3d( 43.590297, -110.833538, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 562.0f, 803.0f ), new ClVector3d( 43.590467, -110.832933, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 300.0f, 856.0f ), new ClVector3d( 43.589969, -110.833457, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 451.0f, 906.0f ), new ClVector3d( 43.589899, -110.832732, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 542.0f, 883.0f ), new ClVector3d( 43.590206, -110.832391, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 607.0f, 930.0f ), new ClVector3d( 43.590088, -110.832145, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 519.0f, 981.0f ), new ClVector3d( 43.589822, -110.832376, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 596.0f, 1030.0f ), new ClVector3d( 43.589884, -110.831910, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 892.0f, 1039.0f ), new ClVector3d( 43.589983, -110.830384, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1188.0f, 1048.0f ), new ClVector3d( 43.590331, -110.828922, 7000.0 ) ) );
        addRun( "True Grit", "49bba689-ec99-4859-93f9-b411e2c1e42f", "Bike Park", 2, 0, list, 11 );
        list.clear();
        // Sweet Timothy starts at (1692, 498), 29 units past Teewinot's top point on the first
        // axis. It reaches (1935, 557), then turns back and descends to (1277, 1077).
        list.add( new SLDataPointEntry( new ClVector2d( 1692.0f, 498.0f ), new ClVector3d( 43.595919, -110.830220, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1935.0f, 557.0f ), new ClVector3d( 43.596025, -110.828686, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1792.0f, 570.0f ), new ClVector3d( 43.595448, -110.829099, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1704.0f, 666.0f ), new ClVector3d( 43.594705, -110.829166, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1603.0f, 894.0f ), new ClVector3d( 43.593297, -110.828556, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1440.0f, 986.0f ), new ClVector3d( 43.591598, -110.828100, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1277.0f, 1077.0f ), new ClVector3d( 43.590901, -110.828546, 7000.0 ) ) );
        addRun( "Sweet Timothy", "567389a0-3e35-4652-8e5c-9220d83e52ab", "Bike Park", 2, 0, list, 7 );
        list.clear();
        // Solitoga Trail reaches 2823 on the first axis, the largest value among the runs, while
        // its second coordinate stays between 66 and 489. It starts at (1055, 66), beside the
        // gondola's top point (1033, 61), and ends at (1582, 489), near Teewinot's top point.
        list.add( new SLDataPointEntry( new ClVector2d( 1055.0f, 66.0f ), new ClVector3d( 43.598486, -110.839020, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1649.0f, 108.0f ), new ClVector3d( 43.600767, -110.835670, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2243.0f, 150.0f ), new ClVector3d( 43.602597, -110.830196, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2528.0f, 142.0f ), new ClVector3d( 43.603126, -110.826824, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2569.0f, 138.0f ), new ClVector3d( 43.603833, -110.825648, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2409.0f, 183.0f ), new ClVector3d( 43.602444, -110.827553, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2318.0f, 180.0f ), new ClVector3d( 43.602072, -110.827519, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2196.0f, 180.0f ), new ClVector3d( 43.602072, -110.829058, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2005.0f, 191.0f ), new ClVector3d( 43.601187, -110.830800, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2102.0f, 209.0f ), new ClVector3d( 43.601321, -110.829934, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2178.0f, 225.0f ), new ClVector3d( 43.600968, -110.828814, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2253.0f, 241.0f ), new ClVector3d( 43.600382, -110.827769, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2636.0f, 261.0f ), new ClVector3d( 43.601882, -110.825343, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2823.0f, 237.0f ), new ClVector3d( 43.603863, -110.823679, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2736.0f, 312.0f ), new ClVector3d( 43.602234, -110.824263, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2648.0f, 386.0f ), new ClVector3d( 43.600589, -110.824826, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2139.0f, 426.0f ), new ClVector3d( 43.598144, -110.827487, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1939.0f, 432.0f ), new ClVector3d( 43.597721, -110.829412, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1784.0f, 460.0f ), new ClVector3d( 43.596573, -110.830385, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1463.0f, 477.0f ), new ClVector3d( 43.595914, -110.832151, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1582.0f, 489.0f ), new ClVector3d( 43.595939, -110.831295, 7000.0 ) ) );
        // The 21 passed here matches the 21 entries above. If points are edited without updating
        // it, the count will disagree with list.size().
        addRun( "Solitoga Trail", "b0931a14-3a37-498b-ae46-301053ddb954", "Bike Park", 2, 0, list, 21 );
        list.clear();
        // Dirty Harry is the only run passed the code 4. Its eleven points run from (866, 98) to
        // (524, 704), with the second coordinate rising at every step.
        list.add( new SLDataPointEntry( new ClVector2d( 866.0f, 98.0f ), new ClVector3d( 43.597123, -110.840423, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 860.0f, 130.0f ), new ClVector3d( 43.596816, -110.840136, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 854.0f, 163.0f ), new ClVector3d( 43.596494, -110.839860, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 759.0f, 185.0f ), new ClVector3d( 43.595989, -110.839707, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 719.0f, 402.0f ), new ClVector3d( 43.593678, -110.836122, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 782.0f, 420.0f ), new ClVector3d( 43.593703, -110.835746, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 712.0f, 441.0f ), new ClVector3d( 43.593421, -110.835934, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 745.0f, 562.0f ), new ClVector3d( 43.593178, -110.835550, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 609.0f, 602.0f ), new ClVector3d( 43.592887, -110.835412, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 629.0f, 652.0f ), new ClVector3d( 43.592578, -110.834940, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 524.0f, 704.0f ), new ClVector3d( 43.591242, -110.835199, 7000.0 ) ) );
        addRun( "Dirty Harry", "e71b4c0c-aa0e-42c1-935a-0a2db5a7593c", "Bike Park", 4, 0, list, 11 );
        list.clear();
        // Lower Buck Knife's six points run from (726, 633) to (435, 723). That end lies near the
        // Lucky Charm point (426, 753) registered in bootstrapCrosscuts.
        list.add( new SLDataPointEntry( new ClVector2d( 726.0f, 633.0f ), new ClVector3d( 43.592404, -110.834534, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 772.0f, 628.0f ), new ClVector3d( 43.592024, -110.833827, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 642.0f, 675.0f ), new ClVector3d( 43.591737, -110.833832, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 763.0f, 690.0f ), new ClVector3d( 43.591621, -110.833429, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 496.0f, 717.0f ), new ClVector3d( 43.590762, -110.833722, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 435.0f, 723.0f ), new ClVector3d( 43.590482, -110.833853, 7000.0 ) ) );
        addRun( "Lower Buck Knife", "001df41d-069a-4107-9cea-0b3d84a957c2", "Bike Park", 1, 0, list, 6 );
        list.clear();
        // Deepest Darkest starts at (1008, 62), 25 units from the gondola's top point (1033, 61),
        // and ends at (613, 587).
        list.add( new SLDataPointEntry( new ClVector2d( 1008.0f, 62.0f ), new ClVector3d( 43.597654, -110.840166, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 877.0f, 81.0f ), new ClVector3d( 43.597387, -110.843653, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 466.0f, 162.0f ), new ClVector3d( 43.594857, -110.844639, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 605.0f, 247.0f ), new ClVector3d( 43.594655, -110.842307, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 419.0f, 299.0f ), new ClVector3d( 43.593269, -110.843634, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 576.0f, 310.0f ), new ClVector3d( 43.593729, -110.842350, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 480.0f, 421.0f ), new ClVector3d( 43.592970, -110.842942, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 613.0f, 587.0f ), new ClVector3d( 43.592449, -110.836604, 7000.0 ) ) );
        addRun( "Deepest Darkest", "8ec0d7ad-1b89-4ba8-91de-781fcfe2d972", "Bike Park", 2, 0, list, 8 );
        list.clear();
        // Deer Jump has only three points. Its first step is long, 887 units on the first axis
        // (1265 to 2152), and the last two points sit close together.
        list.add( new SLDataPointEntry( new ClVector2d( 1265.0f, 124.0f ), new ClVector3d( 43.598769, -110.836692, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2152.0f, 163.0f ), new ClVector3d( 43.601944, -110.830775, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2132.0f, 176.0f ), new ClVector3d( 43.602111, -110.829493, 7000.0 ) ) );
        // The code 3 is shared with Quick Draw; the count 3 matches this run's three entries.
        addRun( "Deer Jump", "e3ff6173-46ae-4705-93bb-5cd462f4c92a", "Bike Park", 3, 0, list, 3 );
        list.clear();


    }

    /**
     * Registers one crosscut, Lucky Charm. Its fifteen points start at (1633, 492), near
     * Teewinot's top point, and end at (821, 1461), near the lifts' bottom points.
     */
    protected void bootstrapCrosscuts()
    {
        ArrayList<SLDataPointEntry> list;
        list = new ArrayList<>();
        list.add( new SLDataPointEntry( new ClVector2d( 1633.0f, 492.0f ), new ClVector3d( 43.595861, -110.830881, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1266.0f, 490.0f ), new ClVector3d( 43.595133, -110.833616, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 939.0f, 555.0f ), new ClVector3d( 43.594131, -110.834723, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 688.0f, 625.0f ), new ClVector3d( 43.593083, -110.835218, 7000.0 ) ) );
        // This is the only entry in the class with negative 2D values, (-1, -1). Its 3D point
        // still lies between its neighbours (43.592867 between 43.593083 and 43.592650), and it
        // counts toward the 15 passed below.
        list.add( new SLDataPointEntry( new ClVector2d( -1.0f, -1.0f ), new ClVector3d( 43.592867, -110.835272, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 571.0f, 618.0f ), new ClVector3d( 43.592650, -110.835326, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 243.0f, 645.0f ), new ClVector3d( 43.591041, -110.837268, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 222.0f, 716.0f ), new ClVector3d( 43.590741, -110.836374, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 324.0f, 734.0f ), new ClVector3d( 43.590456, -110.834705, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 426.0f, 753.0f ), new ClVector3d( 43.590152, -110.834024, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 53.0f, 865.0f ), new ClVector3d( 43.589458, -110.834254, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 233.0f, 956.0f ), new ClVector3d( 43.589387, -110.832775, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 412.0f, 1046.0f ), new ClVector3d( 43.589293, -110.831972, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 772.0f, 1227.0f ), new ClVector3d( 43.589434, -110.829496, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 821.0f, 1461.0f ), new ClVector3d( 43.588905, -110.828343, 7000.0 ) ) );
        // The codes are 1 and 0, and 15 counts every entry above, the (-1, -1) one included.
        addCrosscut( "Lucky Charm", "2f1370f7-107a-4ded-b9c5-14d7e6a92f8f", "Bike Park", 1, 0, list, 15 );
        list.clear();

    }

    /**
     * Registers one bowl area whose name and group label are both "Bike Park". Its six 2D points
     * span 6 to 2843 on the first axis and 5 to 1474 on the second. Its 3D first components run
     * from 43.587406 to 43.606377.
     */
    protected void bootstrapBowlAreas()
    {
        ArrayList<SLDataPointEntry> list;
        list = new ArrayList<>();
        list.add( new SLDataPointEntry( new ClVector2d( 1163.0f, 1474.0f ), new ClVector3d( 43.589427, -110.826513, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 622.0f, 1467.0f ), new ClVector3d( 43.587406, -110.829233, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 6.0f, 864.0f ), new ClVector3d( 43.594172, -110.853266, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 417.0f, 74.0f ), new ClVector3d( 43.604474, -110.841434, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1451.0f, 5.0f ), new ClVector3d( 43.606377, -110.820348, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 2843.0f, 242.0f ), new ClVector3d( 43.601631, -110.819517, 7000.0 ) ) );
        // The codes 2 and 0 and the count 6 follow the same pattern as the other add calls; the
        // list is cleared after the call, as elsewhere.
        addBowlArea( "Bike Park", "45627308-a834-47c3-936c-e5d67ff51368", "Bike Park", 2, 0, list, 6 );
        list.clear();
    }

    /**
     * Creates an empty list, and no entries or add call follow, so this method registers nothing.
     */
    protected void bootstrapBaseAreas()
    {
        ArrayList<SLDataPointEntry> list;
        list = new ArrayList<>();
    }

    /**
     * Like bootstrapBaseAreas, this only creates an empty local list and registers nothing.
     */
    protected void bootstrapSkiAreas()
    {
        ArrayList<SLDataPointEntry> list;
        list = new ArrayList<>();
    }

    /**
     * Registers one building, Teton Village, through addBuilding. That call takes a single integer
     * code (0) instead of the pair passed elsewhere. The 2D points cluster tightly, 898 to 1052 on
     * the first axis and 1449 to 1478 on the second. The 3D first components spread from 43.585437
     * to 43.591053.
     */
    protected void bootstrapBuildings()
    {
        ArrayList<SLDataPointEntry> list;
        list = new ArrayList<>();
        list.add( new SLDataPointEntry( new ClVector2d( 1052.0f, 1474.0f ), new ClVector3d( 43.590996, -110.827725, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 899.0f, 1478.0f ), new ClVector3d( 43.591053, -110.825616, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 898.0f, 1459.0f ), new ClVector3d( 43.588867, -110.824802, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 925.0f, 1452.0f ), new ClVector3d( 43.585437, -110.829246, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 962.0f, 1456.0f ), new ClVector3d( 43.586949, -110.831760, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 982.0f, 1455.0f ), new ClVector3d( 43.588336, -110.829896, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1005.0f, 1449.0f ), new ClVector3d( 43.588437, -110.828119, 7000.0 ) ) );
        list.add( new SLDataPointEntry( new ClVector2d( 1027.0f, 1458.0f ), new ClVector3d( 43.589035, -110.827371, 7000.0 ) ) );
        // The count 8 matches the eight entries above, and clearing afterwards leaves the local
        // list empty when the method returns.
        addBuilding( "Teton Village", "ea1ef32f-3c48-44de-bc52-3f25e72b11fe", "Bike Park", 0, list, 8 );
        list.clear();
    }

    /**
     * Like the other empty methods, this creates a local list, adds no entries and makes no add
     * call.
     */
    protected void bootstrapHikes()
{
    ArrayList<SLDataPointEntry> list;
    list = new ArrayList<>();
}

}
