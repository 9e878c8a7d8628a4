/*
 * Registers one resort's lifts, runs, crosscuts, bowl areas, base areas, ski areas and buildings
 * by calling inherited add methods with literal data, one call per feature. Each call passes a
 * display name, an id string, an area string, one or two small integers, a list of
 * SLDataPointEntry values and, last, a count that equals the list's size in every call here. The
 * area string is always one of "Rendezvous Mtn", "Gondola Summit" or "Apres Vous Mtn". Every entry
 * pairs a ClVector2d with a ClVector3d whose third component is 7000 throughout. Each method fills
 * one local ArrayList, passes it on, clears it and refills it for the next feature, so no list is
 * shared between methods. bootstrapRuns spreads its calls over three private helpers run in a
 * fixed order.
 */
package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.skiinfo.SLDataPointEntry;

import java.util.ArrayList;

/**
 * Declares no fields, no constructor and no add methods of its own. Every override below only
 * builds entry lists and hands them to methods inherited through SLResortJacksonHole, so the class
 * keeps no state between calls and each bootstrap method can be read and edited on its own.
 */
public class SLResortJacksonHoleData extends SLResortJacksonHole
{

    /**
     * Calls addLift once per lift. In each lift's list the ClVector2d second component falls from
     * the first entry to the last, while the ClVector3d first component rises. For the first lift
     * that is 2073 down to 310 and 43.587671 up to 43.597210. The first run in bootstrapRunFunc1
     * goes the other way, so a new lift list written in the lift direction stays consistent with
     * the lifts already here.
     */
    @Override
    protected void bootstrapLifts()
    {
        // This single list object is handed to every addLift call in the method and emptied by the
        // clear that follows each one. Anything addLift needs from the entries has to be taken
        // before it returns, because the same object is refilled with the next lift's points
        // straight afterwards.
        ArrayList<SLDataPointEntry> geoMarkers1 = new ArrayList<SLDataPointEntry>();

        // Lift entries build ClVector2d from integer literals such as 1873, while the run helpers
        // write the same kind of value with float literals such as 433.000000f; both forms appear
        // side by side across the file.
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1873,2073), new ClVector3d(43.587671,-110.828357,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1772,1948), new ClVector3d(43.589365,-110.835813,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1636,1683), new ClVector3d(43.590466,-110.840726,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1525,1480), new ClVector3d(43.591017,-110.843183,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1255,999), new ClVector3d(43.593770,-110.855468,7000) ));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1134,735), new ClVector3d(43.595241,-110.861889,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1037,525), new ClVector3d(43.596226,-110.866216,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(939,310), new ClVector3d(43.597210,-110.870542,7000)));

        // Argument order for addLift, shared by addRun, addCrosscut, addBowlArea, addBaseArea and
        // addSkiArea: name, id string, area string, two integers, entry list, entry count. The
        // count here is 8 for the eight entries above. This lift is the only one whose first
        // integer is 1; every other addLift call passes 0 there.
        addLift("Aerial Tram", "392fb3ab-cbc3-446c-898e-4a990cc9e453", "Rendezvous Mtn", 1, 0, geoMarkers1, 8);
        // Clearing before the next lift's adds keeps each lift's list separate. If this clear were
        // skipped, the next call would hand over 12 entries, the eight above plus its own four,
        // while still passing 4 as its count.
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry( new ClVector2d(927,1150), new ClVector3d(43.589244,-110.854674,7000) ));
        // These ClVector3d values sit on equal steps. From the entry above to this one, the first
        // component rises 0.002714 and the second falls 0.005982, exactly two steps of 0.001357
        // and 0.002991. The next two entries each move one step, to within a millionth. The
        // ClVector2d values do not follow that spacing: along the second component they move 302,
        // then 326, then 47.
        geoMarkers1.add(new SLDataPointEntry( new ClVector2d(899,848),new ClVector3d(43.591958,-110.860656,7000) ));
        geoMarkers1.add(new SLDataPointEntry( new ClVector2d(870,522), new ClVector3d(43.593315, -110.863648,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(865,475), new ClVector3d(43.594672,-110.866639,7000) ));

        addLift("Sublette Quad", "c10a30f0-deb1-4338-8c4e-41aae7964b26", "Rendezvous Mtn", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1101,1919), new ClVector3d(43.584126,-110.840440,7000) ));
        // Shows the same two-to-one spacing as the lift before, in both components. The first
        // component climbs 0.002562 to this entry and then 0.00128 and 0.001281; the second climbs
        // 0.000112 and then 0.000057 and 0.000056. The second component hardly changes along this
        // lift, staying between -110.840440 and -110.840215.
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1184,1882), new ClVector3d(43.586688,-110.840328,7000) ));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1499,1737), new ClVector3d(43.587968,-110.840271,7000) ));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1551,1713), new ClVector3d(43.589249,-110.840215,7000) ));

        addLift("Union Pass Quad", "902204da-97bf-4690-baeb-16a2dcdca0fa", "Rendezvous Mtn", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1963,2086),new ClVector3d(43.588752,-110.828499,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1891,1556), new ClVector3d(43.594126,-110.838996,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1853,1292), new ClVector3d(43.596567,-110.843832,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1780,749), new ClVector3d(43.601460,-110.853464,7000)));

        // Passes "Gondola Summit", the first lift in this method not passed "Rendezvous Mtn". The
        // area string is written out on each call; it is not worked out from the entries or the
        // name.
        addLift("Bridger Gondola", "b30b961f-dbdb-4e3d-bea6-64f40dc5382c", "Gondola Summit", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        // Two entries, the fewest any lift here passes. Only this lift and the last lift in the
        // method have two, and both pass 2 as the count.
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1047,1968), new ClVector3d(43.582332,-110.837664,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(994,1852), new ClVector3d(43.583523,-110.842113,7000)));

        addLift("Moose Creek Quad", "4f676d17-7151-48c5-b283-076bd7f6e1e9", "Rendezvous Mtn", 0, 0, geoMarkers1, 2);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2007,2021), new ClVector3d(43.589942,-110.829865,7000)));
        // This entry is only 2 and 12 away from the one above in ClVector2d, from (2007, 2021) to
        // (2005, 2009). It still counts as one of the four entries that the call below reports.
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2005,2009), new ClVector3d(43.590245,-110.830423,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1972,1833), new ClVector3d(43.591977,-110.833707,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1965,1772), new ClVector3d(43.592458,-110.834673,7000)));

        addLift("Eagle's Rest Quad", "975a3366-6b20-4e8b-8083-94a261e2ce74", "Rendezvous Mtn", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2044,1448), new ClVector3d(43.596033,-110.838775,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2092,1322), new ClVector3d(43.598086,-110.840586,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2206,1026), new ClVector3d(43.600821,-110.842801,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2226,971), new ClVector3d(43.603557,-110.845015,7000)));

        // Passes "Gondola Summit". A run, a bowl area, a base area and a building also carry
        // "Casper" in their names, each registered through its own add call with its own id
        // string.
        addLift("Casper Quad", "a4aa318c-ebb9-45cc-b887-17ef3244cee5", "Gondola Summit", 0, 0, geoMarkers1, 4 );
        geoMarkers1.clear();

        // Five entries, the only lift list of that length; the call below passes 5 to match.
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2508,1842), new ClVector3d(43.596017,-110.827769,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2740,1612), new ClVector3d(43.600881,-110.829077,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2999,1354), new ClVector3d(43.603312,-110.829730,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(3033,1321), new ClVector3d(43.605744,-110.830384,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(3184,1109), new ClVector3d(43.608752,-110.831182,7000)));
        addLift("Apr\u00e8s Vous Quad", "52b74cd4-c0b9-4415-bf25-5752285bf808", "Apres Vous Mtn", 0, 0, geoMarkers1, 5 );
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2055,2075), new ClVector3d(43.589495,-110.827894,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2083,2050), new ClVector3d(43.592532,-110.829201,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2319,1835), new ClVector3d(43.594145,-110.829889,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2400,1761), new ClVector3d(43.595758,-110.830577,7000)));

        addLift("Teewinot Quad", "85d0cd86-4240-443a-99bc-0178127a9cdc", "Apres Vous Mtn", 0, 0, geoMarkers1, 4 );
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1489,1262), new ClVector3d(43.593603,-110.848211,7000)));
        // From the first entry, the ClVector3d first component steps 0.000371, 0.000371 and then
        // 0.000742, twice the step. The second component keeps the same 1:1:2 spacing: 0.00312,
        // 0.00312, then 0.00624.
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1459,1216), new ClVector3d(43.593974,-110.851331,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1284,953), new ClVector3d(43.594345,-110.854451,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1155,759), new ClVector3d(43.595087,-110.860691,7000)));

        // A crosscut named "Thunder" is registered separately in bootstrapCrosscuts. Names are
        // reused across categories, and each use has its own id string, so the name alone does not
        // identify a feature.
        addLift("Thunder Quad", "55f3e07c-3851-4646-869e-849e7e3ee5b1", "Rendezvous Mtn", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1523,1284), new ClVector3d(43.594175,-110.847716,7000)));
        // The ClVector3d steps along this lift are 0.001807, 0.001807 and 0.003614 in the first
        // component, and 0.001467, 0.001467 and 0.002935 in the second. That is the same 1:1:2
        // spacing as the lift above it.
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1548,1229), new ClVector3d(43.595982,-110.849183,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1668,965), new ClVector3d(43.597789,-110.850650,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1762,765), new ClVector3d(43.601403,-110.853585,7000)));

        addLift("Marmot Double", "f37dad2a-deb3-41ef-ab27-c793c06d234d", "Gondola Summit", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2509,1507), new ClVector3d(43.600023,-110.833446,7000)));
        // Again 1:1:2 spacing, this time with steps of 0.001988, 0.001988 and 0.003977 in the
        // ClVector3d first component.
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2540,1348), new ClVector3d(43.602011,-110.835619,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2591,1088), new ClVector3d(43.603999,-110.837792,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2634,868), new ClVector3d(43.607976,-110.842137,7000)));

        // One of two lifts passed "Apres Vous Mtn", together with the lift whose name carries the
        // accent escape; both spell the area the same way.
        addLift("Teton Lift Quad", "b0865536-5dbf-48ec-b8f8-ea740e29ead2", "Apres Vous Mtn", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2029,2060), new ClVector3d(43.589359,-110.828187,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2032,2023), new ClVector3d(43.591390,-110.830858,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2076,1581), new ClVector3d(43.593485,-110.833604,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2100,1340), new ClVector3d(43.596229,-110.837294,7000)));

        // Passes "Rendezvous Mtn", while the two-entry lift that follows, whose name also contains
        // Sweetwater, passes "Gondola Summit". The two calls keep separate id strings and entry
        // lists.
        addLift("Sweetwater Gondola", "27fd7259-3799-40e0-aaec-ae377165af7f", "Rendezvous Mtn", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        // Only two entries. Between them the ClVector2d second component drops 557 (1874 to 1317),
        // far more than the other two-entry lift's drop of 116.
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2079,1874), new ClVector3d(43.592391,-110.833034,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2115,1317), new ClVector3d(43.597607,-110.839139,7000)) );

        // The only addLift call whose second integer is 1; every other lift passes 0 there. As for
        // all lifts, the count matches the list, here 2.
        addLift("OLDSweetwater", "338e70e9-72d9-4759-97dc-f8d1b14e3068", "Gondola Summit", 0, 1, geoMarkers1, 2);
        // Leaves the local list empty at the end of the method. It goes out of scope here, so none
        // of its entries reach the run or area methods.
        geoMarkers1.clear();

    }



	/**
	 * First run helper, called first by bootstrapRuns. Each block is a lowercase block comment
	 * naming the run, then its entries, one addRun call and a clear. addRun takes its arguments in
	 * the addLift order. In this helper every run passes 0 as the second integer and 2, 3 or 4 as
	 * the first, and every count equals the entries in its block.
	 */
	private void bootstrapRunFunc1(){
		// Passed to every addRun in this helper and cleared after each, so at any moment it holds
		// only the block being built. A block's count must be taken from its own adds, never from
		// a running total.
		ArrayList<SLDataPointEntry> dataPointEntries = new ArrayList<SLDataPointEntry>();
		/* middle hoback */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(433.000000f,1054.000000f), new ClVector3d(43.584934,-110.860349, 7000.0)));
		// Down this run the ClVector2d second component grows from 1054 to 1661, while the
		// ClVector3d first component falls from 43.584934 to 43.580825. That is the reverse of the
		// direction used in every lift list.
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(420.000000f,1113.000000f), new ClVector3d(43.584315,-110.859816, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(432.000000f,1198.000000f), new ClVector3d(43.583889,-110.858917, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(411.000000f,1272.000000f), new ClVector3d(43.583109,-110.857442, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(422.000000f,1341.000000f), new ClVector3d(43.582638,-110.856456, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(399.000000f,1553.000000f), new ClVector3d(43.581716,-110.854063, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(420.000000f,1661.000000f), new ClVector3d(43.580825,-110.851949, 7000.0)));
		// Seven entries above, so the count is 7. The area is "Rendezvous Mtn" for this run and
		// for each run after it until the first "Gondola Summit" run further down.
		addRun("Middle Hoback","6184e5fe-03fd-40c0-a0fc-aab09272d73d", "Rendezvous Mtn",3,0,dataPointEntries, 7);
		// Cleared before the next block so that the following run starts from an empty list. Each
		// later clear in this helper does the same for its own block.
		dataPointEntries.clear();

		/* south hoback */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(449.000000f,994.000000f), new ClVector3d(43.586197,-110.861680, 7000.0)));
		// After the first entry at (449, 994), this run jumps 213 and 303 in ClVector2d to (236,
		// 1297). That step is much larger than the ones that follow, which stay under 200 in each
		// component.
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(236.000000f,1297.000000f), new ClVector3d(43.581049,-110.859030, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(240.000000f,1414.000000f), new ClVector3d(43.580864,-110.857434, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(221.000000f,1463.000000f), new ClVector3d(43.579777,-110.856225, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(319.000000f,1657.000000f), new ClVector3d(43.579500,-110.853033, 7000.0)));
		addRun("South Hoback","1bc6d406-c611-4b3b-84f4-75f4e2478c46", "Rendezvous Mtn",3,0, dataPointEntries, 5);
		dataPointEntries.clear();

		/*north hoback*/
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(457.000000f,914.000000f), new ClVector3d(43.587930,-110.863923, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(465.000000f,981.000000f), new ClVector3d(43.586902,-110.861863, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(500.000000f,1077.000000f), new ClVector3d(43.585875,-110.859803, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(597.000000f,1283.000000f), new ClVector3d(43.584561,-110.855232, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(604.000000f,1349.000000f), new ClVector3d(43.584284,-110.853923, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(653.000000f,1393.000000f), new ClVector3d(43.584078,-110.852303, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(661.000000f,1637.000000f), new ClVector3d(43.582578,-110.849729, 7000.0)));
		addRun("North Hoback","9d4e6455-baaf-40ab-b13a-759a75cffd67", "Rendezvous Mtn",3,0, dataPointEntries, 7);
		dataPointEntries.clear();

		/* cheyenne gully */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(729.000000f,1077.000000f), new ClVector3d(43.587941,-110.858344, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(785.000000f,1232.000000f), new ClVector3d(43.587184,-110.855479, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(783.000000f,1301.000000f), new ClVector3d(43.586860,-110.854765, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(825.000000f,1328.000000f), new ClVector3d(43.586832,-110.853977, 7000.0)));
		// Four entries, count 4. A bowl area named "Cheyenne Bowl" is added later by
		// bootstrapBowlAreas; the two share part of a name but are separate calls with separate id
		// strings.
		addRun("Cheyenne Gully","28c6a461-c218-486d-b2c3-a933d78870c0", "Rendezvous Mtn",3,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* lower sublette ridge */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(906.000000f,1164.000000f), new ClVector3d(43.588143,-110.853311, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(943.000000f,1269.000000f), new ClVector3d(43.587555,-110.851678, 7000.0)));
		// The jump to this entry, 331 along the second ClVector2d component (1269 to 1600), is the
		// largest step in this run. The steps either side are 105 and 166.
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(915.000000f,1600.000000f), new ClVector3d(43.586221,-110.849358, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(942.000000f,1766.000000f), new ClVector3d(43.584299,-110.845405, 7000.0)));
		addRun("Lower Sublette Ridge","8515b558-5188-4d87-80cf-13e339478a11", "Rendezvous Mtn",3,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* rawlins bowl */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1002.000000f,1181.000000f), new ClVector3d(43.589154,-110.851906, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1043.000000f,1325.000000f), new ClVector3d(43.588358,-110.850275, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1044.000000f,1476.000000f), new ClVector3d(43.587725,-110.849693, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1068.000000f,1520.000000f), new ClVector3d(43.587744,-110.848940, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1084.000000f,1594.000000f), new ClVector3d(43.586632,-110.845930, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1133.000000f,1690.000000f), new ClVector3d(43.586328,-110.844337, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1133.000000f,1797.000000f), new ClVector3d(43.585651,-110.843087, 7000.0)));
		// Apostrophes inside a double-quoted Java string need no escaping, so run names containing
		// one are written as plain text here. The same holds for every such name in this class.
		addRun("Rawlin's Bowl","05525792-876d-4d1f-989d-55161ea138ea", "Rendezvous Mtn",3,0, dataPointEntries, 7);
		dataPointEntries.clear();

		/* south colter ridge */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1098.000000f,1194.000000f), new ClVector3d(43.589915,-110.851112, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1098.000000f,1299.000000f), new ClVector3d(43.588988,-110.849471, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1179.000000f,1483.000000f), new ClVector3d(43.588213,-110.847706, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1197.000000f,1605.000000f), new ClVector3d(43.587297,-110.846416, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1193.000000f,1711.000000f), new ClVector3d(43.586451,-110.843797, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1196.000000f,1798.000000f), new ClVector3d(43.585604,-110.842036, 7000.0)));
		addRun("South Colter Ridge","8dd3b941-51d0-41c6-925c-c548d3f0d7a5", "Rendezvous Mtn",3,0, dataPointEntries, 6);
		dataPointEntries.clear();

		/* buffalo bowl */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1231.000000f,1277.000000f), new ClVector3d(43.589977,-110.849160, 7000.0)));
		// Three entries whose first ClVector2d component goes 1231, 1310, then back to 1241. Lists
		// in this class are not sorted by either component; each entry sits where it was written.
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1310.000000f,1550.000000f), new ClVector3d(43.587737,-110.843355, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1241.000000f,1797.000000f), new ClVector3d(43.586708,-110.841532, 7000.0)));
		addRun("Buffalo Bowl","4fb641df-5650-46f1-ad73-1e8c62f37459", "Rendezvous Mtn",3,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* north colter ridge */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1295.000000f,1293.000000f), new ClVector3d(43.590739,-110.848194, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1315.000000f,1335.000000f), new ClVector3d(43.590430,-110.847706, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1322.000000f,1450.000000f), new ClVector3d(43.589887,-110.846874, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1379.000000f,1679.000000f), new ClVector3d(43.588444,-110.843581, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1274.000000f,1795.000000f), new ClVector3d(43.587423,-110.841714, 7000.0)));
		addRun("North Colter Ridge","f6298ff6-38ca-4b7d-89c9-a946fe58c4b5", "Rendezvous Mtn",3,0, dataPointEntries, 5);
		dataPointEntries.clear();

		/* elk alley */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1465.000000f,1469.000000f), new ClVector3d(43.590257,-110.845662, 7000.0)));
		// The last entry's ClVector3d first component, 43.590174, is higher than the two before it
		// (43.589640 and 43.589519). Along this run it does not fall steadily the way it does on
		// the runs above.
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1446.000000f,1544.000000f), new ClVector3d(43.589640,-110.845083, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1478.000000f,1612.000000f), new ClVector3d(43.589519,-110.843892, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1531.000000f,1656.000000f), new ClVector3d(43.590174,-110.842551, 7000.0)));
		addRun("Elk Alley","30c30d8e-4223-49ae-8893-0f549a1ef56e", "Rendezvous Mtn",3,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* union pass traverse */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(338.000000f,1685.000000f), new ClVector3d(43.579874,-110.851842, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(767.000000f,1750.000000f), new ClVector3d(43.582094,-110.847851, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(853.000000f,1765.000000f), new ClVector3d(43.582148,-110.846692, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(990.000000f,1784.000000f), new ClVector3d(43.583122,-110.845898, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1195.000000f,1815.000000f), new ClVector3d(43.584750,-110.843259, 7000.0)));
		// First integer 2 here, after every earlier run in this helper passed 3. A lift named
		// "Union Pass Quad" is a separate addLift call with its own id string.
		addRun("Union Pass Traverse","fcd253ce-be52-4a34-95a8-e9c1e8c07e33", "Rendezvous Mtn",2,0, dataPointEntries, 5);
		dataPointEntries.clear();

		/* dick's ditch */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1608.000000f,1303.000000f), new ClVector3d(43.594593,-110.846499, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1583.000000f,1380.000000f), new ClVector3d(43.593904,-110.845909, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1586.000000f,1457.000000f), new ClVector3d(43.592966,-110.844868, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1564.000000f,1667.000000f), new ClVector3d(43.590811,-110.841521, 7000.0)));
		// This is the "(Lower)" part. The "(Upper)" part with the same base name is added in
		// bootstrapRunFunc3 with its own id string and two entries, so the two halves are edited
		// in two places.
		addRun("Dick's Ditch (Lower)","d857079b-d41a-4ebd-839e-173abb0f0495", "Rendezvous Mtn",3,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* avalanche */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1697.000000f,1222.000000f), new ClVector3d(43.595948,-110.845630, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1766.000000f,1258.000000f), new ClVector3d(43.596232,-110.844364, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1879.000000f,1344.000000f), new ClVector3d(43.596517,-110.843098, 7000.0)));
		// First run in this helper passed "Gondola Summit" rather than "Rendezvous Mtn". Every
		// block chooses its area on the addRun line.
		addRun("Avalanche","15862fb5-9f78-450f-a3c5-2ab83f63eadd", "Gondola Summit",3,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* amphitheater */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1455.000000f,895.000000f), new ClVector3d(43.597976,-110.856777, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1466.000000f,1047.000000f), new ClVector3d(43.596326,-110.853902, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1490.000000f,1091.000000f), new ClVector3d(43.595781,-110.851456, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1533.000000f,1167.000000f), new ClVector3d(43.595478,-110.850672, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1508.000000f,1246.000000f), new ClVector3d(43.595174,-110.849889, 7000.0)));
		// A crosscut named "Amphitheater Traverse" is registered in bootstrapCrosscuts with its
		// own twenty entries; this run and that crosscut do not share a list.
		addRun("Amphitheater","5c6a21e8-a9d6-4d06-8f8e-29c86ac810c8", "Rendezvous Mtn",2,0, dataPointEntries, 5);
		dataPointEntries.clear();

		/* bivouac */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(392.000000f,734.000000f), new ClVector3d(43.588724,-110.868039, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(565.000000f,833.000000f), new ClVector3d(43.589760,-110.867245, 7000.0)));
		// Two entries, the smallest list this helper passes. Several later runs share the same
		// count of 2.
		addRun("Bivouac","67768d57-b68c-4804-98fa-7f91da210b71", "Rendezvous Mtn",3,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* central chute */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(544.000000f,580.000000f), new ClVector3d(43.591848,-110.870957, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(504.000000f,656.000000f), new ClVector3d(43.591115,-110.869960, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(525.000000f,689.000000f), new ClVector3d(43.591354,-110.869353, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(573.000000f,821.000000f), new ClVector3d(43.590215,-110.867870, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(616.000000f,870.000000f), new ClVector3d(43.589723,-110.865390, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(634.000000f,947.000000f), new ClVector3d(43.589232,-110.862911, 7000.0)));
		// First integer 4, the first run in this helper to pass it; every run before it passes 2
		// or 3.
		addRun("Central Chute","3523e64f-bdd6-417b-9ef9-abe4a010c0c5", "Rendezvous Mtn",4,0, dataPointEntries, 6);
		dataPointEntries.clear();

		/* wally world */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(454.000000f,651.000000f), new ClVector3d(43.589381,-110.869375, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(450.000000f,706.000000f), new ClVector3d(43.590157,-110.869187, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(534.000000f,756.000000f), new ClVector3d(43.590335,-110.868538, 7000.0)));
		addRun("Wally World","c86e2e30-f1ec-426f-b677-9a9bbf03fe6f", "Rendezvous Mtn",3,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* bird in the hand */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(724.000000f,786.000000f), new ClVector3d(43.591685,-110.864263, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(674.000000f,816.000000f), new ClVector3d(43.591177,-110.865228, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(625.000000f,855.000000f), new ClVector3d(43.590327,-110.865679, 7000.0)));
		addRun("Bird In The Hand","ca969ed6-2e8a-4ca3-b089-bcc2784dbbcb", "Rendezvous Mtn",3,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* two in the bush */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(759.000000f,841.000000f), new ClVector3d(43.591266,-110.862889, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(711.000000f,870.000000f), new ClVector3d(43.590726,-110.863072, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(634.000000f,886.000000f), new ClVector3d(43.590094,-110.863941, 7000.0)));
		// Capitalisation in the name strings varies ("In The" in the run above, "in the" here).
		// addRun receives each string exactly as written.
		addRun("Two in the Bush","0f2e235b-56ef-4e6d-bf8b-002928ed9aeb", "Rendezvous Mtn",3,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* split rock */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(754.000000f,786.000000f), new ClVector3d(43.591716,-110.863555, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(799.000000f,836.000000f), new ClVector3d(43.591441,-110.862224, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(766.000000f,934.000000f), new ClVector3d(43.590620,-110.861516, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(689.000000f,978.000000f), new ClVector3d(43.588820,-110.860786, 7000.0)));
		// Along this run the ClVector2d second component climbs 786, 836, 934, 978, while the
		// first component moves back and forth between 689 and 799.
		addRun("Split Rock","54a9d4d9-18d3-4cd8-a7ba-36ba56c2163b", "Rendezvous Mtn",3,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* dog face */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(856.000000f,506.000000f), new ClVector3d(43.594401,-110.866483, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(833.000000f,610.000000f), new ClVector3d(43.593490,-110.865738, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(810.000000f,714.000000f), new ClVector3d(43.592871,-110.863919, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(762.000000f,763.000000f), new ClVector3d(43.592223,-110.863587, 7000.0)));
		addRun("Dog Face","caebdf7b-f34c-4dc3-8337-9c57020e7faf", "Rendezvous Mtn",3,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* pair a chute */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1437.000000f,651.000000f), new ClVector3d(43.600892,-110.860647, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1565.000000f,667.000000f), new ClVector3d(43.600547,-110.858791, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1503.000000f,787.000000f), new ClVector3d(43.599456,-110.857150, 7000.0)));
		// The name string is "Pair-a-chutes", while the block comment above reads "pair a chute".
		// Only the string passed to addRun is registered; the comment has no effect on the call.
		addRun("Pair-a-chutes","2206c5b5-05ab-4b0c-8441-2118be0d7cc3", "Rendezvous Mtn",3,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* snag tree */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1427.000000f,668.000000f), new ClVector3d(43.600534,-110.860776, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1402.000000f,720.000000f), new ClVector3d(43.599366,-110.860036, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1413.000000f,769.000000f), new ClVector3d(43.599223,-110.859210, 7000.0)));
		addRun("Snag Tree","a288d64b-2554-4bfe-a250-43c7a3350cd3", "Rendezvous Mtn",3,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* downhill */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1286.000000f,645.000000f), new ClVector3d(43.599400,-110.863501, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1373.000000f,667.000000f), new ClVector3d(43.599762,-110.861430, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1358.000000f,761.000000f), new ClVector3d(43.598788,-110.860519, 7000.0)));
		addRun("Downhill","559ebc34-bf62-42ff-a584-5bd5da4ba519", "Rendezvous Mtn",3,0, dataPointEntries, 3);
		dataPointEntries.clear();
		
		/* coombs */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1634.000000f,627.000000f), new ClVector3d(43.601979,-110.858094, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1601.000000f,703.000000f), new ClVector3d(43.601059,-110.857708, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1598.000000f,772.000000f), new ClVector3d(43.600700,-110.856377, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1586.000000f,816.000000f), new ClVector3d(43.599735,-110.855433, 7000.0)));
		// The area switches to "Gondola Summit" for this run, although the runs just above pass
		// "Rendezvous Mtn"; the choice is made on each call.
		addRun("Coombs","acac2c1e-8d1f-4fa8-9c16-12614a0e449e", "Gondola Summit", 3,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* lupine way */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1744.000000f,735.000000f), new ClVector3d(43.600993,-110.854580, 7000.0)));
		// The ClVector2d first component zigzags along this run: 1744, 1670, 1724, 1660, 1605,
		// 1531. The entries keep the order they are written in.
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1670.000000f,758.000000f), new ClVector3d(43.600484,-110.855433, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1724.000000f,790.000000f), new ClVector3d(43.599791,-110.853448, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1660.000000f,828.000000f), new ClVector3d(43.599429,-110.853808, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1605.000000f,845.000000f), new ClVector3d(43.599544,-110.854781, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1531.000000f,843.000000f), new ClVector3d(43.599192,-110.856012, 7000.0)));
		// Six entries with first integer 2, so the count is 6.
		addRun("Lupine Way","5c6bb642-2fb2-48b4-bff4-f2028e852543", "Gondola Summit",2,0, dataPointEntries, 6);
		dataPointEntries.clear();

		/* cascade */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1679.000000f,835.000000f), new ClVector3d(43.599349,-110.853223, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1669.000000f,900.000000f), new ClVector3d(43.598545,-110.852493, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1576.000000f,994.000000f), new ClVector3d(43.597739,-110.852107, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1559.000000f,1059.000000f), new ClVector3d(43.596934,-110.851721, 7000.0)));
		addRun("Cascade","3e977cc1-5a07-4d23-9ede-8507cecc2be4", "Gondola Summit",3,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* casper traverse */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1818.000000f,814.000000f), new ClVector3d(43.601151,-110.851764, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1874.000000f,811.000000f), new ClVector3d(43.602049,-110.850519, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1944.000000f,853.000000f), new ClVector3d(43.603151,-110.850026, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2069.000000f,946.000000f), new ClVector3d(43.603196,-110.848202, 7000.0)));
		// Its first ClVector2d entry (1818, 814) is near the first entry of the "Casper Bowl" area
		// (1814, 800), though the two lists go to different add methods.
		addRun("Casper Traverse","bc35c0bb-0f2b-40ba-ac6a-c5e7c7ddc688", "Gondola Summit",3,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* beartooth */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1903.000000f,744.000000f), new ClVector3d(43.603000,-110.852343, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1933.000000f,828.000000f), new ClVector3d(43.603056,-110.850519, 7000.0)));
		// Two entries with first integer 4. "Beaver Tooth" in bootstrapRunFunc2 is a different run
		// with its own id string.
		addRun("Beartooth","9f42b28b-92f2-436b-81c7-e2d367a315f7", "Gondola Summit",4,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* camp ground */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2009.000000f,1016.000000f), new ClVector3d(43.601967,-110.847934, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2010.000000f,1106.000000f), new ClVector3d(43.601013,-110.846646, 7000.0)));
		// Two entries with first integer 2. bootstrapRunFunc3 adds a "Stash Park - Campground" run
		// with first integer 5; it is separate from this one.
		addRun("Camp Ground","36f95fed-8738-49f9-a9d3-9ef1663a7a90", "Gondola Summit",2,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* croaky point */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1923.000000f,1068.000000f), new ClVector3d(43.600273,-110.847719, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1976.000000f,1138.000000f), new ClVector3d(43.600425,-110.846217, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2049.000000f,1200.000000f), new ClVector3d(43.600446,-110.845605, 7000.0)));
		addRun("Croaky Point","64e55718-984d-41df-8b7f-9502ef8b33e0", "Gondola Summit",2,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* easy does it */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2108.000000f,994.000000f), new ClVector3d(43.602767,-110.847043, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2091.000000f,1060.000000f), new ClVector3d(43.601925,-110.845530, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2081.000000f,1156.000000f), new ClVector3d(43.600625,-110.844345, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2073.000000f,1230.000000f), new ClVector3d(43.599039,-110.841796, 7000.0)));
		addRun("Easy Does It","6e5ff53f-a337-47be-a4eb-d9bf21f3f010", "Gondola Summit",2,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* surprise */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2004.000000f,1201.000000f), new ClVector3d(43.599089,-110.843041, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1995.000000f,1290.000000f), new ClVector3d(43.597812,-110.842012, 7000.0)));
		addRun("Surprise","1a5a0187-3545-4b56-a83b-f0dc1dd7b886", "Gondola Summit",3,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* blacktail */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2026.000000f,1302.000000f), new ClVector3d(43.598432,-110.841314, 7000.0)));
		// The ClVector2d steps along this run are nearly equal: (2026, 1302) to (1969, 1363) is
		// -57 and +61, and then -58 and +60 to (1911, 1423).
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1969.000000f,1363.000000f), new ClVector3d(43.597201,-110.841121, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1911.000000f,1423.000000f), new ClVector3d(43.596188,-110.841207, 7000.0)));
		addRun("Blacktail","3a27bffb-5de7-4536-b2d7-86d0b78fc350", "Gondola Summit",2,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* sleeping indian */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2280.000000f,1026.000000f), new ClVector3d(43.603202,-110.843330, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2164.000000f,1245.000000f), new ClVector3d(43.600060,-110.841099, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2176.000000f,1314.000000f), new ClVector3d(43.599125,-110.839404, 7000.0)));
		addRun("Sleeping Indian","d2fe9a67-546e-48a1-b25d-13ef59d85ff4", "Gondola Summit",2,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* ashley ridge */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2259.000000f,1351.000000f), new ClVector3d(43.599714,-110.838342, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2288.000000f,1445.000000f), new ClVector3d(43.598814,-110.836464, 7000.0)));
		addRun("Ashley Ridge (Upper)","19e25748-8ec9-4d9c-aaa8-c4f552489d7b", "Gondola Summit",2,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* wide open */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2591.000000f,878.000000f), new ClVector3d(43.607428,-110.842387, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2481.000000f,939.000000f), new ClVector3d(43.606191,-110.842612, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2375.000000f,1046.000000f), new ClVector3d(43.604198,-110.841910, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2302.000000f,1164.000000f), new ClVector3d(43.602748,-110.840928, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2260.000000f,1313.000000f), new ClVector3d(43.600290,-110.839222, 7000.0)));
		// Five entries. bootstrapRunFunc3 adds "Upper Wide Open", whose first two entries, (2597,
		// 876) and (2481, 937), nearly coincide with the first two here, (2591, 878) and (2481,
		// 939). The two calls carry separate id strings and second integers of 1 and 0.
		addRun("Wide Open","3ef3099c-66e0-4fa5-a92a-a5c778057227", "Gondola Summit",2,0, dataPointEntries, 5);
		dataPointEntries.clear();

		/* dayton bowl */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2531.000000f,774.000000f), new ClVector3d(43.608252,-110.844103, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2502.000000f,868.000000f), new ClVector3d(43.607360,-110.843417, 7000.0)));
		// First run in this helper passed "Apres Vous Mtn"; this run and the five that follow it
		// all pass that area.
		addRun("Dayton Bowl","034df3bd-8975-440c-8c1f-5771c9de3224", "Apres Vous Mtn",4,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* sheridan bowl */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2391.000000f,713.000000f), new ClVector3d(43.607895,-110.846700, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2427.000000f,839.000000f), new ClVector3d(43.606710,-110.844576, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2391.000000f,935.000000f), new ClVector3d(43.605215,-110.843395, 7000.0)));
		addRun("Sheridan Bowl","e5722b95-7f93-4aed-85ba-a5b2959a0ad0", "Apres Vous Mtn",4,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* limber pine chute */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2458.000000f,727.000000f), new ClVector3d(43.608035,-110.845434, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2440.000000f,822.000000f), new ClVector3d(43.607484,-110.845026, 7000.0)));
		addRun("Limber Pine Chute","f0edc78c-b123-425a-bb02-7bc909ae9663", "Apres Vous Mtn",4,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* shot 7 */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2298.000000f,764.000000f), new ClVector3d(43.606497,-110.846571, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2273.000000f,870.000000f), new ClVector3d(43.605340,-110.845627, 7000.0)));
		// The three numbered "Shot" runs each pass two entries, first integer 4 and "Apres Vous
		// Mtn". They differ only in name, id string and entries.
		addRun("Shot 7","3d16f7e2-29e0-4cd3-b8b4-5ec87e8ac9ab", "Apres Vous Mtn",4,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* shot 8 */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2272.000000f,715.000000f), new ClVector3d(43.606901,-110.847537, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2250.000000f,805.000000f), new ClVector3d(43.605635,-110.846764, 7000.0)));
		addRun("Shot 8","b1bdb662-0d5a-410f-a673-332c55e1d291", "Apres Vous Mtn",4,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* shot 9 */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2246.000000f,701.000000f), new ClVector3d(43.606605,-110.847923, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2223.000000f,773.000000f), new ClVector3d(43.605386,-110.847107, 7000.0)));
		addRun("Shot 9","aed527f8-b62f-4c67-93f7-771fcba16ea8", "Apres Vous Mtn",4,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* liars slide */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2166.000000f,864.000000f), new ClVector3d(43.604865,-110.847236, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2104.000000f,920.000000f), new ClVector3d(43.603693,-110.847687, 7000.0)));
		// The area returns to "Gondola Summit" after the six "Apres Vous Mtn" runs above.
		addRun("Liar's Slide","95f65d7f-a6a7-415f-91a5-0363cab0750b", "Gondola Summit",4,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* fremont */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2155.000000f,737.000000f), new ClVector3d(43.605735,-110.848202, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2124.000000f,836.000000f), new ClVector3d(43.604408,-110.848116, 7000.0)));
		addRun("Fremont","8f37372b-4398-4475-8475-fb27213a866f", "Gondola Summit",4,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* moccasin */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2131.000000f,713.000000f), new ClVector3d(43.606403,-110.849275, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2100.000000f,795.000000f), new ClVector3d(43.605014,-110.849082, 7000.0)));
		addRun("Moccasin","20ce4e90-15cc-4e1a-af25-36fd12edd4c3", "Gondola Summit",3,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* greybull */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2037.000000f,728.000000f), new ClVector3d(43.605207,-110.850348, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2050.000000f,773.000000f), new ClVector3d(43.604582,-110.849650, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2041.000000f,824.000000f), new ClVector3d(43.603864,-110.849425, 7000.0)));
		// Three entries with first integer 4. The ClVector2d first component stays between 2037
		// and 2050 while the second climbs from 728 to 824.
		addRun("Greybull","ab6ca72c-6e90-4669-9c2c-fc1a8ad065ad", "Gondola Summit",4,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* flip point */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(913.000000f,715.000000f), new ClVector3d(43.593509,-110.862734, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(961.000000f,799.000000f), new ClVector3d(43.593288,-110.861543, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(982.000000f,930.000000f), new ClVector3d(43.592959,-110.860546, 7000.0)));
		// The area returns to "Rendezvous Mtn" for the last three runs of this helper.
		addRun("Flip Point","b5de8a5e-9594-4c00-b913-e4f426437105", "Rendezvous Mtn",3,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* laramie */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1129.000000f,752.000000f), new ClVector3d(43.595017,-110.861168, 7000.0)));
		// The first three entries step mostly along the first ClVector2d component (1129 to 1055
		// to 1035). After that the run grows along the second, from 782 up to 1138.
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1055.000000f,746.000000f), new ClVector3d(43.594911,-110.861795, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1035.000000f,782.000000f), new ClVector3d(43.594510,-110.861758, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(982.000000f,951.000000f), new ClVector3d(43.591874,-110.858636, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(988.000000f,999.000000f), new ClVector3d(43.590505,-110.856544, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(970.000000f,1138.000000f), new ClVector3d(43.590251,-110.856008, 7000.0)));
		// A crosscut named "Laramie Traverse" is added in bootstrapCrosscuts. Its last entry
		// (1116, 738) is near this run's first entry (1129, 752).
		addRun("Laramie","404b21d2-9e82-4060-a21b-ad22a1eacd7e", "Rendezvous Mtn",2,0, dataPointEntries, 6);
		dataPointEntries.clear();

		/* grand */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1150.000000f,770.000000f), new ClVector3d(43.594901,-110.860353, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1180.000000f,834.000000f), new ClVector3d(43.594545,-110.858057, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1144.000000f,907.000000f), new ClVector3d(43.593863,-110.857102, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1137.000000f,950.000000f), new ClVector3d(43.593374,-110.855681, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1129.000000f,985.000000f), new ClVector3d(43.592617,-110.855442, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1105.000000f,1043.000000f), new ClVector3d(43.591797,-110.854817, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(992.000000f,1113.000000f), new ClVector3d(43.590442,-110.854602, 7000.0)));
		// Seven entries, count 7. No list in this helper is longer; three other runs here also
		// have seven.
		addRun("Grand","a4e84067-cf89-4465-9bcb-1e66a0c4bf14", "Rendezvous Mtn",2,0, dataPointEntries, 7);
		// Last clear of this helper. The list is local and ends empty, so bootstrapRunFunc2 starts
		// from a fresh list of its own.
		dataPointEntries.clear();
	}

    /**
     * Second run helper, called between the other two by bootstrapRuns. Each block opens with a
     * line comment giving the run name and a "meta" line. In every block here, the two numbers on
     * the meta line equal, in order, the two integers passed to addRun, so changing one without
     * the other leaves the comment out of step with the call. First integers range from 1 to 4,
     * and every second integer is 0.
     */
    private void bootstrapRunFunc2() {
        // Uses the explicit form new ArrayList<SLDataPointEntry>(), where bootstrapRunFunc3 uses
        // the diamond; both produce the same list type.
        ArrayList<SLDataPointEntry> points = new ArrayList<SLDataPointEntry>();

        // Pepi's Run
        // meta: 3, 0

        points.add(new SLDataPointEntry(new ClVector2d(843.f, 706.f), new ClVector3d(43.592406, -110.862799, 7000.)));
        // 843.f and 7000. are short literal forms: 843.f is the float 843.0f, and 7000. is the
        // double 7000.0.
        points.add(new SLDataPointEntry(new ClVector2d(829.f, 871.f), new ClVector3d(43.590670, -110.860084, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(883.f, 1126.f), new ClVector3d(43.589610, -110.856818, 7000.)));

        // The last argument equals the number of points added to the list for this run: three here. That
        // holds for every addRun call in this method, from two points (Hanna (Upper)) up to nine
        // (Sundance (Lower)). Adding or removing a point means changing this number in the same
        // edit.
        addRun("Pepi's Run",
               "380f6de7-8fa0-4460-8925-3040bb3c7821",
                "Rendezvous Mtn", 3, 0, points, 3);

        // Clearing here is what keeps runs apart. points is one list shared by every run in this
        // method, so without this call the next run's points would be appended after Pepi's three.
        // Alta Chute 2 would then pass six entries while its count argument still says 3. Each
        // later points.clear() does the same job for the run above it.
        points.clear();

        // Alta Chute 2
        // meta: 4, 0
        points.add(new SLDataPointEntry(new ClVector2d(852.f, 828.f), new ClVector3d(43.591388, -110.860514, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(919.f, 894.f), new ClVector3d(43.591778, -110.859940, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(976.f, 944.f), new ClVector3d(43.591853, -110.859484, 7000.)));

        // Three runs share the base name Alta Chute: 2 here, 1 at the end of this helper and 3 in
        // bootstrapRunFunc3. Their first entries sit close together in ClVector2d at (852, 828),
        // (853, 793) and (844, 858), and all three pass first integer 4.
        addRun("Alta Chute 2",
               "309caae6-67f7-42fc-98d2-84cf84665f35",
                "Rendezvous Mtn", 4, 0, points, 3);

        points.clear();

        // Big Horn
        //meta: 3, 0

        points.add(new SLDataPointEntry(new ClVector2d(3189.f, 1127.f), new ClVector3d(43.607701, -110.829228, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3131.f, 1315.f), new ClVector3d(43.606541, -110.828276, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3287.f, 1416.f), new ClVector3d(43.605785, -110.826648, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3356.f, 1499.f), new ClVector3d(43.604391, -110.825459, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3397.f, 1583.f), new ClVector3d(43.603122, -110.824454, 7000.)));

        // First run in this helper passed "Apres Vous Mtn"; the next six runs pass it as well.
        addRun("Big Horn",
                "bbeab4c1-a3fd-40ec-88ac-457d352f5cea",
                "Apres Vous Mtn", 3, 0, points, 5);

        points.clear();

        // Crowheart
        // meta: 3, 0

        points.add(new SLDataPointEntry(new ClVector2d(3271.f, 1213.f), new ClVector3d(43.608272, -110.826879, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3300.f, 1271.f), new ClVector3d(43.607408, -110.826181, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3407.f, 1341.f), new ClVector3d(43.606543, -110.825484, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3397.f, 1438.f), new ClVector3d(43.605928, -110.824765, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3482.f, 1551.f), new ClVector3d(43.604815, -110.824089, 7000.)));

        addRun("Crowheart",
                "4d17fa6b-d641-4843-b004-b79ceaa58a5a",
                "Apres Vous Mtn", 3, 0, points, 5);

        points.clear();

        // Pathfinder
        // meta: 3, 0

        points.add(new SLDataPointEntry(new ClVector2d(3211.f, 1133.f), new ClVector3d(43.608846, -110.829969, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3270.f, 1197.f), new ClVector3d(43.609272, -110.829057, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3382.f, 1224.f), new ClVector3d(43.608765, -110.825913, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3533.f, 1273.f), new ClVector3d(43.607653, -110.824658, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3616.f, 1361.f), new ClVector3d(43.606428, -110.824159, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3605.f, 1442.f), new ClVector3d(43.605816, -110.823910, 7000.)));
        points.add(new SLDataPointEntry(new ClVector2d(3522.f, 1539.f), new ClVector3d(43.605204, -110.823660, 7000.)));

        // Seven entries and a count of 7, the longest list among this helper's "Apres Vous Mtn"
        // runs.
        addRun("Pathfinder",
                "060fd0bc-8d28-43fd-b9ce-d17551f898b5",
                "Apres Vous Mtn", 3, 0, points, 7);

        points.clear();

        // Hanna (Upper)
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(2700.f, 1423.f), new ClVector3d(43.602487, -110.831811, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2675.f, 1560.f), new ClVector3d(43.600382, -110.830395, 7000.0)));

        addRun("Hanna (Upper)",
                "4cb7c3b6-6054-4cb1-a052-5297c19a5da0",
                "Apres Vous Mtn", 2, 0, points, 2);

        points.clear();

        // Hanna (Lower)
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(2663.f, 1612.f), new ClVector3d(43.599674, -110.829987, 7000.0)));
        // The lower part begins at (2663, 1612), 52 further along the second ClVector2d component
        // than the upper part's last entry (2675, 1560). The two parts are separate calls and
        // share no entry.
        points.add(new SLDataPointEntry(new ClVector2d(2573.f, 1707.f), new ClVector3d(43.598031, -110.828732, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2532.f, 1765.f), new ClVector3d(43.597166, -110.828570, 7000.0)));

        addRun("Hanna (Lower)",
                "3cde32c9-7e05-421e-b9e3-4126e4a71576",
                "Apres Vous Mtn", 2, 0, points, 3);

        points.clear();

        // Beaver Tooth
        // meta: 3, 0

        points.add(new SLDataPointEntry(new ClVector2d(2196.f, 1436.f), new ClVector3d(43.597903, -110.837197, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2227.f, 1657.f), new ClVector3d(43.596392, -110.834268, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2286.f, 1673.f), new ClVector3d(43.596498, -110.832229, 7000.0)));

        addRun("Beaver Tooth",
                "a19399b2-7777-478e-a950-e6dd4eca900b",
                "Apres Vous Mtn", 3, 0, points, 3);

        points.clear();

        // Ashley Ridge (Lower)
        // meta: 3, 0

        points.add(new SLDataPointEntry(new ClVector2d(2293.f, 1463.f), new ClVector3d(43.598268, -110.835512, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2331.f, 1554.f), new ClVector3d(43.598000, -110.834654, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2394.f, 1606.f), new ClVector3d(43.598114, -110.833248, 7000.0)));

        // The "(Lower)" part of the run whose "(Upper)" part is in bootstrapRunFunc1. This part
        // passes "Apres Vous Mtn" and first integer 3; the upper part passes "Gondola Summit" and
        // 2.
        addRun("Ashley Ridge (Lower)",
                "57ba74d7-c7b2-4aa4-ac35-9a5b4f47c7ea",
                "Apres Vous Mtn", 3, 0, points, 3);

        points.clear();

        // Nez Perce
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(2006.f, 1422.f), new ClVector3d(43.595754, -110.839885, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1919.f, 1487.f), new ClVector3d(43.594975, -110.839943, 7000.0)));

        // A crosscut named "Nez Perce Traverse" is registered separately in bootstrapCrosscuts
        // with fourteen entries; this run has two.
        addRun("Nez Perce",
                "933febf1-aee7-4fee-9de0-b7f46229a357",
                "Gondola Summit", 2, 0, points, 2);

        points.clear();

        // Jackson Face
        // meta: 3, 0

        points.add(new SLDataPointEntry(new ClVector2d(1982.f, 1459.f), new ClVector3d(43.594691, -110.837604, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1972.f, 1681.f), new ClVector3d(43.593749, -110.836119, 7000.0)));
        // 43.59318 and -110.83562 are written with five decimals where neighbouring values have
        // six; they equal 43.593180 and -110.835620.
        points.add(new SLDataPointEntry(new ClVector2d(1938.f, 1729.f), new ClVector3d(43.59318, -110.83562, 7000.0)));

        addRun("Jackson Face",
                "de71e808-d080-4a8c-8067-8d1cefb0b0df",
                "Gondola Summit", 3, 0, points, 3);

        points.clear();

        // F.I.S. Cut
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(1743.f, 1484.f), new ClVector3d(43.592727, -110.840716, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1651.f, 1594.f), new ClVector3d(43.591851, -110.840673, 7000.0)));

        addRun("F.I.S. Cut",
                "356689b4-21c9-44b7-bed3-6fc0e26e8419",
                "Gondola Summit", 2, 0, points, 2);

        points.clear();

        // Eagle's Rest
        // meta: 1, 0

        points.add(new SLDataPointEntry(new ClVector2d(1957.f, 1791.f), new ClVector3d(43.592095, -110.834472, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1960.f, 1907.f), new ClVector3d(43.591172, -110.832568, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1980.f, 1976.f), new ClVector3d(43.590524, -110.831387, 7000.0)));

        // First run in this helper with first integer 1. The next three runs also pass 1, and no
        // run in bootstrapRunFunc1 does.
        addRun("Eagle's Rest",
                "acccd5bd-1990-4825-8cfe-2d2033022e1a",
                "Gondola Summit", 1, 0, points, 3);

        points.clear();

        // Pooh Bear
        // meta: 1, 0

        points.add(new SLDataPointEntry(new ClVector2d(2032.f, 1792.f), new ClVector3d(43.592371, -110.833045, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2026.f, 1832.f), new ClVector3d(43.592095, -110.832562, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2018.f, 1941.f), new ClVector3d(43.590900, -110.830963, 7000.0)));

        addRun("Pooh Bear",
                "d610a81e-d051-4d36-99e8-37ebfa177a51",
                "Gondola Summit", 1, 0, points, 3);

        points.clear();

        // Werner (Lower)
        // meta: 1, 0

        points.add(new SLDataPointEntry(new ClVector2d(2385.f, 1754.f), new ClVector3d(43.595588, -110.831017, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2333.f, 1738.f), new ClVector3d(43.595147, -110.831296, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2283.f, 1768.f), new ClVector3d(43.594715, -110.831275, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2221.f, 1869.f), new ClVector3d(43.593235, -110.829861, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2135.f, 1989.f), new ClVector3d(43.591034, -110.828705, 7000.0)));

        // The "(Lower)" part of a base name that also appears with "(Middle)" in this helper, and
        // with "(Upper)", with "Face" and on its own in bootstrapRunFunc3. Each is a separate call
        // with its own id string.
        addRun("Werner (Lower)",
                "12ab6159-c797-4c06-8b95-12449a76c794",
                "Gondola Summit", 1, 0, points, 5);

        points.clear();


        // Antelope Flats
        // meta: 1, 0

        points.add(new SLDataPointEntry(new ClVector2d(2381.f, 1665.f), new ClVector3d(43.596415, -110.831532, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2264.f, 1716.f), new ClVector3d(43.595118, -110.831902, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2105.f, 1826.f), new ClVector3d(43.593700, -110.831675, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2076.f, 1916.f), new ClVector3d(43.592175, -110.830853, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2106.f, 1992.f), new ClVector3d(43.590713, -110.829248, 7000.0)));

        // bootstrapRunFunc3 adds a "Stash Park - Antelope Flats" run with first integer 5; that
        // run is independent of this five-entry one.
        addRun("Antelope Flats",
                "7498c405-0a79-4f00-bf0a-79af3666c18d",
                "Gondola Summit", 1, 0, points, 5);

        points.clear();


        // Buck Run
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(2948.f, 1511.f), new ClVector3d(43.603227, -110.827915, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2824.f, 1545.f), new ClVector3d(43.601146, -110.828998, 7000.0)));

        addRun("Buck Run",
                "146f2729-2414-4056-a5a9-5897e6363337",
                "Apres Vous Mtn", 2, 0, points, 2);

        points.clear();


        // St. John's
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(3172.f, 1144.f), new ClVector3d(43.607932, -110.830264, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(3159.f, 1200.f), new ClVector3d(43.607229, -110.829588, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(3042.f, 1328.f), new ClVector3d(43.605937, -110.829476, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(3023.f, 1414.f), new ClVector3d(43.604779, -110.828573, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2969.f, 1506.f), new ClVector3d(43.603621, -110.827670, 7000.0)));

        // Five entries. bootstrapRunFunc3 adds an "Extension" run under the same base name, with
        // six entries and its own id string.
        addRun("St. John's",
                "1a03f65e-6a08-4e64-abbf-26d9518f9162",
                "Apres Vous Mtn", 2, 0, points, 5);

        points.clear();

        // Saratoga Bowl Traverse
        // meta: 3, 0

        points.add(new SLDataPointEntry(new ClVector2d(3498.f, 1559.f), new ClVector3d(43.604793, -110.823655, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(3261.f, 1689.f), new ClVector3d(43.602653, -110.824041, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2979.f, 1756.f), new ClVector3d(43.600979, -110.824685, 7000.0)));

        // A bowl area "Saratoga Bowl" is registered by bootstrapBowlAreas. This run's first entry
        // (3498, 1559) lies within that area's ClVector2d span of 2996 to 3691 and 1136 to 1725.
        addRun("Saratoga Bowl Traverse",
                "46f9ab03-d2d5-4f02-94a1-92f7a4a83aff",
                "Apres Vous Mtn", 3, 0, points, 3);

        points.clear();

        // Teewinot (Upper)
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(2846.f, 1290.f), new ClVector3d(43.604397, -110.832090, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2741.f, 1556.f), new ClVector3d(43.600933, -110.829685, 7000.0)));

        // The "(Lower)" part of this name is a crosscut, not a run; it is added in
        // bootstrapCrosscuts with first integer 1.
        addRun("Teewinot (Upper)",
                "07085817-8986-4edb-af91-c379e1260350",
                "Apres Vous Mtn", 2, 0, points, 2);

        points.clear();

        // Symmetry
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(3141.f, 1091.f), new ClVector3d(43.608521, -110.831638, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(3083.f, 1128.f), new ClVector3d(43.607669, -110.831869, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(3014.f, 1140.f), new ClVector3d(43.607066, -110.832174, 7000.0)));

        addRun("Symmetry",
                "4f64b414-d823-4c52-88ba-bce47ed56497",
                "Apres Vous Mtn", 2, 0, points, 3);

        points.clear();


        // Grizzly Glade
        // meta: 4, 0

        points.add(new SLDataPointEntry(new ClVector2d(2812.f, 978.f), new ClVector3d(43.608009, -110.836015, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2861.f, 1142.f), new ClVector3d(43.605066, -110.834631, 7000.0)));

        // Level 4 with only two entries, count 2. This is the first of three consecutive runs here
        // that pass first integer 4.
        addRun("Grizzly Glade",
                "c542e57d-8b2c-4927-9362-2523c01037eb",
                "Apres Vous Mtn", 4, 0, points, 2);

        points.clear();

        // Washakie Glade
        // meta: 4, 0

        points.add(new SLDataPointEntry(new ClVector2d(2694.f, 918.f), new ClVector3d(43.607652, -110.838096, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2662.f, 1092.f), new ClVector3d(43.605982, -110.837071, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2710.f, 1266.f), new ClVector3d(43.604312, -110.836047, 7000.0)));

        addRun("Washakie Glade",
                "876b44d6-8e0f-48cb-a1c9-ae9a594d5413",
                "Apres Vous Mtn", 4, 0, points, 3);

        points.clear();

        // Moran Face
        // meta: 4, 0

        points.add(new SLDataPointEntry(new ClVector2d(2730.f, 937.f), new ClVector3d(43.607543, -110.836852, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2783.f, 1232.f), new ClVector3d(43.604506, -110.835167, 7000.0)));

        // bootstrapBowlAreas adds an area also named "Moran Face" with second integer 1; this run
        // passes 0.
        addRun("Moran Face",
                "a8240241-d986-467d-b515-8636efbdaa8a",
                "Apres Vous Mtn", 4, 0, points, 2);

        points.clear();


        // Kemmerer (Upper)
        // meta: 3, 0

        points.add(new SLDataPointEntry(new ClVector2d(2616.f, 883.f), new ClVector3d(43.606766, -110.841369, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2532.f, 1070.f), new ClVector3d(43.604533, -110.839599, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2509.f, 1272.f), new ClVector3d(43.602425, -110.836981, 7000.0)));

        addRun("Kemmerer (Upper)",
                "eb9ff755-862b-4cec-bcff-3f16256bd4ea",
                "Apres Vous Mtn", 3, 0, points, 3);

        points.clear();

        // Moran Woods
        // meta: 3, 0

        points.add(new SLDataPointEntry(new ClVector2d(2472.f, 1082.f), new ClVector3d(43.603799, -110.840070, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2390.f, 1274.f), new ClVector3d(43.601989, -110.837989, 7000.0)));

        addRun("Moran Woods",
                "9d4c9d2d-96b1-4747-9a15-0a58e0f65e69",
                "Apres Vous Mtn", 3, 0, points, 2);

        points.clear();

        // Werner (Middle)
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(2796.f, 1305.f), new ClVector3d(43.604218, -110.833032, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2656.f, 1452.f), new ClVector3d(43.601899, -110.832088, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2516.f, 1513.f), new ClVector3d(43.600717, -110.832319, 7000.0)));

        addRun("Werner (Middle)",
                "5842b590-559c-452b-be98-9e4434b448dc",
                "Apres Vous Mtn", 2, 0, points, 3);

        points.clear();

        // Moran (Upper)
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(3024.f, 1085.f), new ClVector3d(43.608269, -110.833081, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2959.f, 1123.f), new ClVector3d(43.607458, -110.833851, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2870.f, 1163.f), new ClVector3d(43.605995, -110.833891, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2779.f, 1271.f), new ClVector3d(43.604620, -110.833622, 7000.0)));

        // Four entries. A "(Lower)" part is added in bootstrapRunFunc3, and a "Moran Traverse"
        // crosscut in bootstrapCrosscuts, each through its own call.
        addRun("Moran (Upper)",
                "be4719b4-f220-4714-8ce8-4af08efbc6f8",
                "Apres Vous Mtn", 2, 0, points, 4);

        points.clear();


        // Cirque Gully
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(1427.f, 807.f), new ClVector3d(43.598872, -110.858794, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1444.f, 847.f), new ClVector3d(43.598539, -110.857431, 7000.0)));

        // A bowl area named "Cirque" is added by bootstrapBowlAreas; this two-entry run is a
        // separate feature with its own id string.
        addRun("Cirque Gully",
                "9645a16d-8947-476d-984b-ecd15551afa7",
                "Gondola Summit", 2, 0, points, 2);

        points.clear();

        // Jerry's Way
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(1327.f, 794.f), new ClVector3d(43.598390, -110.860049, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1367.f, 810.f), new ClVector3d(43.598317, -110.859271, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1404.f, 837.f), new ClVector3d(43.598490, -110.858314, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1449.f, 873.f), new ClVector3d(43.598166, -110.857335, 7000.0)));

        addRun("Jerry's Way",
                "39174415-b01d-4604-aadb-de9cdd8befd9",
                "Gondola Summit", 2, 0, points, 4);

        points.clear();

        // Paint Brush
        // meta: 4, 0

        points.add(new SLDataPointEntry(new ClVector2d(1269.f, 794.f), new ClVector3d(43.596316, -110.859384, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1349.f, 860.f), new ClVector3d(43.596717, -110.858376, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1394.f, 938.f), new ClVector3d(43.596076, -110.856959, 7000.0)));

        // The first of three consecutive "Gondola Summit" runs with first integer 4, each with
        // three entries.
        addRun("Paint Brush",
                "2a73b70c-99aa-4c87-9a96-a241a4ac0270",
                "Gondola Summit", 4, 0, points, 3);

        points.clear();

        // Tower Three Chute
        // meta: 4, 0

        points.add(new SLDataPointEntry(new ClVector2d(1237.f, 862.f), new ClVector3d(43.594854, -110.857517, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1334.f, 919.f), new ClVector3d(43.595244, -110.856874, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1444.f, 988.f), new ClVector3d(43.596799, -110.855779, 7000.0)));

        addRun("Tower Three Chute",
                "34cac39e-37f5-4eb7-8fa9-254d2629e9a0",
                "Gondola Summit", 4, 0, points, 3);

        points.clear();


        // Hoops Gap
        // meta: 4, 0

        points.add(new SLDataPointEntry(new ClVector2d(1213.f, 927.f), new ClVector3d(43.594334, -110.856016, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1359.f, 995.f), new ClVector3d(43.594766, -110.854395, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1447.f, 1036.f), new ClVector3d(43.595719, -110.853011, 7000.0)));

        addRun("Hoops Gap",
                "98746cae-820e-45e6-b867-efad003d8cbb",
                "Gondola Summit", 4, 0, points, 3);

        points.clear();

        // Gannett
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(1190.f, 1005.f), new ClVector3d(43.592687, -110.854293, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1292.f, 1241.f), new ClVector3d(43.591403, -110.849739, 7000.0)));

        addRun("Gannett",
                "61ced6cf-e178-4204-ab4b-c9c8922037a6",
                "Gondola Summit", 2, 0, points, 2);

        points.clear();

        // Lander Bowl
        // meta: 3, 0

        points.add(new SLDataPointEntry(new ClVector2d(1329.f, 1292.f), new ClVector3d(43.591409, -110.848859, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1438.f, 1388.f), new ClVector3d(43.591543, -110.846799, 7000.0)));

        addRun("Lander Bowl",
                "a560819f-3b3b-4d01-b5e3-00d86a13dcab",
                "Gondola Summit", 3, 0, points, 2);

        points.clear();

        // Ranger
        // meta: 3, 0

        points.add(new SLDataPointEntry(new ClVector2d(1759.f, 798.f), new ClVector3d(43.600874, -110.852925, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1751.f, 839.f), new ClVector3d(43.600238, -110.852088, 7000.0)));
        // From this entry to the next, the ClVector2d second component jumps 200 (915 to 1115),
        // the largest step in this run.
        points.add(new SLDataPointEntry(new ClVector2d(1795.f, 915.f), new ClVector3d(43.599568, -110.849905, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1813.f, 1115.f), new ClVector3d(43.598697, -110.847719, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1864.f, 1159.f), new ClVector3d(43.598557, -110.846349, 7000.0)));

        addRun("Ranger",
                "ecdee15a-733f-4504-a74c-1abae45cbe41",
                "Gondola Summit", 3, 0, points, 5);

        points.clear();

        // Gros Ventre (Upper)
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(1740.f, 782.f), new ClVector3d(43.600653, -110.853875, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1716.f, 826.f), new ClVector3d(43.599445, -110.853000, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1743.f, 973.f), new ClVector3d(43.598566, -110.849986, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1690.f, 1065.f), new ClVector3d(43.597450, -110.848993, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1663.f, 1144.f), new ClVector3d(43.596395, -110.847939, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1671.f, 1215.f), new ClVector3d(43.595875, -110.846318, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1732.f, 1288.f), new ClVector3d(43.595604, -110.845469, 7000.0)));

        // Seven entries ending at (1732, 1288). The "(Lower)" part below starts at (1749, 1330),
        // 17 and 42 further on, as a separate call.
        addRun("Gros Ventre (Upper)",
                "82fb8296-ef8a-4266-8b3e-e2e67a52a5de",
                "Gondola Summit", 2, 0, points, 7);

        points.clear();

        // Gros Ventre (Lower)
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(1749.f, 1330.f), new ClVector3d(43.595362, -110.844739, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1748.f, 1374.f), new ClVector3d(43.594916, -110.843709, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1644.f, 1486.f), new ClVector3d(43.592136, -110.841875, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1638.f, 1640.f), new ClVector3d(43.590731, -110.839005, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1712.f, 1779.f), new ClVector3d(43.590215, -110.836840, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1788.f, 1887.f), new ClVector3d(43.589698, -110.834676, 7000.0)));

        addRun("Gros Ventre (Lower)",
                "1da87f77-36e8-452a-aab3-940bc2f7d4c7",
                "Gondola Summit", 2, 0, points, 6);

        points.clear();


        // Slalom
        // meta: 2, 0
        points.add(new SLDataPointEntry(new ClVector2d(1743.f, 1407.f), new ClVector3d(43.594227, -110.842765, 7000.0)));
        // The ClVector2d second component steps 186 and then 187 across this run. The ClVector3d
        // first component falls 0.002023 and then 0.002024, and the second rises 0.003648 twice.
        points.add(new SLDataPointEntry(new ClVector2d(1766.f, 1593.f), new ClVector3d(43.592204, -110.839117, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1754.f, 1780.f), new ClVector3d(43.590180, -110.835469, 7000.0)));


        addRun("Slalom",
                "bcddce56-5fd0-4ee0-b9b7-c117d986d280",
                "Gondola Summit", 2, 0, points, 3);

        points.clear();

        // Sundance (Upper)
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(1787.f, 767.f), new ClVector3d(43.601158, -110.852502, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1804.f, 862.f), new ClVector3d(43.601023, -110.852196, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1838.f, 906.f), new ClVector3d(43.600458, -110.850753, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1894.f, 991.f), new ClVector3d(43.600499, -110.848901, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1891.f, 1024.f), new ClVector3d(43.600245, -110.848261, 7000.0)));

        addRun("Sundance (Upper)",
                "26881cf0-7072-4b2f-8fc6-a722bbb44e18",
                "Gondola Summit", 2, 0, points, 5);

        points.clear();

        // Sundance (Lower)
        // meta: 2, 0
        points.add(new SLDataPointEntry(new ClVector2d(1884.f, 1454.f), new ClVector3d(43.595610, -110.841081, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1859.f, 1602.f), new ClVector3d(43.593665, -110.838903, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1861.f, 1658.f), new ClVector3d(43.592031, -110.835566, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1871.f, 1709.f), new ClVector3d(43.591354, -110.834949, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1879.f, 1767.f), new ClVector3d(43.591047, -110.834812, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1857.f, 1826.f), new ClVector3d(43.590767, -110.834705, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1820.f, 1904.f), new ClVector3d(43.589557, -110.833950, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1855.f, 1952.f), new ClVector3d(43.589076, -110.831212, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1855.f, 2035.f), new ClVector3d(43.588354, -110.830616, 7000.0)));


        // bootstrapRunFunc3 adds a run named just "Sundance" with area "Rendezvous Mtn", while
        // both suffixed parts here pass "Gondola Summit".
        addRun("Sundance (Lower)",
                "33595a57-d84d-4a0b-b35c-c55c2a5cad8f",
                "Gondola Summit", 2, 0, points, 9);

        points.clear();

        // Cowboy Couloir
        // meta: 3, 0
        points.add(new SLDataPointEntry(new ClVector2d(1774.f, 1536.f), new ClVector3d(43.593124, -110.840147, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1839.f, 1556.f), new ClVector3d(43.593506, -110.839353, 7000.0)));

        addRun("Cowboy Couloir",
                "92160a99-f695-4e16-8ef9-74b94a48f666",
                "Gondola Summit", 3, 0, points, 2);

        points.clear();

        // Crags Run
        // meta: 2, 0
        points.add(new SLDataPointEntry(new ClVector2d(2666.f, 876.f), new ClVector3d(43.608083, -110.839062, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2719.f, 919.f), new ClVector3d(43.608633, -110.837501, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2905.f, 1007.f), new ClVector3d(43.609182, -110.835940, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2954.f, 1088.f), new ClVector3d(43.607889, -110.834320, 7000.0)));

        // Bowl areas "The Crags" and "Crags Bowl" are registered in bootstrapBowlAreas; this run
        // shares part of their names but not their calls.
        addRun("Crags Run",
                "0fea1af6-af11-4226-849a-0d62a4dbe2a3",
                "Apres Vous Mtn", 2, 0, points, 4);

        points.clear();

        // Broadway
        // meta: 3, 0
        points.add(new SLDataPointEntry(new ClVector2d(1339.f, 681.f), new ClVector3d(43.599343, -110.862192, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(1324.f, 762.f), new ClVector3d(43.598684, -110.861097, 7000.0)));

        addRun("Broadway",
                "b3acaaab-f0f2-4721-9954-ff22497d6969",
                "Gondola Summit", 3, 0, points, 2);

        points.clear();

        // Secret Slope
        // meta: 3, 0
        points.add(new SLDataPointEntry(new ClVector2d(2959.f, 1570.f), new ClVector3d(43.601461, -110.826702, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2899.f, 1656.f), new ClVector3d(43.600374, -110.826734, 7000.0)));

        // bootstrapRunFunc3 adds "OLDSecret Slope" with first integer 4 and second integer 1; this
        // run passes 3 and 0.
        addRun("Secret Slope",
                "e7c0bcac-8071-4199-98a2-5570d460f2a7",
                "Apres Vous Mtn", 3, 0, points, 2);

        points.clear();

        // Kemmerer (Lower)
        // meta: 2, 0
        points.add(new SLDataPointEntry(new ClVector2d(2501.f, 1309.f), new ClVector3d(43.601868, -110.836379, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2485.f, 1365.f), new ClVector3d(43.600893, -110.835800, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2480.f, 1442.f), new ClVector3d(43.600501, -110.834974, 7000.0)));

        // The "(Upper)" part appears earlier in this helper with first integer 3; this part passes
        // 2.
        addRun("Kemmerer (Lower)",
                "fad8ddcf-e1db-4b97-985c-a00f2001b290",
                "Apres Vous Mtn", 2, 0, points, 3);

        points.clear();

        // Easiest Way
        // meta: 2, 0

        points.add(new SLDataPointEntry(new ClVector2d(3055.f, 1138.f), new ClVector3d(43.606638, -110.832172, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(3080.f, 1169.f), new ClVector3d(43.606264, -110.831625, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(3044.f, 1254.f), new ClVector3d(43.605912, -110.830682, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2881.f, 1273.f), new ClVector3d(43.605047, -110.832054, 7000.0)));

        addRun("Easiest Way",
                "e76ee566-7ffa-4cd1-b524-f012757d77e0",
                "Apres Vous Mtn", 2, 0, points, 4);

        points.clear();

        // East Ridge Traverse
        // meta: 4, 0
        points.add(new SLDataPointEntry(new ClVector2d(863.f, 418.f), new ClVector3d(43.595194, -110.868581, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(885.f, 456.f), new ClVector3d(43.595332, -110.867591, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(934.f, 558.f), new ClVector3d(43.595230, -110.866496, 7000.0)));

        // The only run in this helper with first integer 4 passed "Rendezvous Mtn" other than the
        // numbered Alta Chute runs.
        addRun("East Ridge Traverse",
                "6060f401-f95b-4f74-8a4d-8bcc656e5d08",
                "Rendezvous Mtn", 4, 0, points, 3);

        points.clear();

        // Sundog
        // meta: 2, 0
        points.add(new SLDataPointEntry(new ClVector2d(2199.f, 986.f), new ClVector3d(43.603111, -110.845047, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2158.f, 1075.f), new ClVector3d(43.602315, -110.844479, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2126.f, 1161.f), new ClVector3d(43.600943, -110.843465, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2116.f, 1198.f), new ClVector3d(43.600178, -110.842754, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2107.f, 1219.f), new ClVector3d(43.599361, -110.841422, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2091.f, 1248.f), new ClVector3d(43.598906, -110.841019, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(2052.f, 1370.f), new ClVector3d(43.598310, -110.840187, 7000.0)));

        // Seven entries; the ClVector3d first component falls at every step, from 43.603111 to
        // 43.598310.
        addRun("Sundog",
                "ddeb2488-a507-451a-a2a1-1c80d2e3f55d",
                "Gondola Summit", 2, 0, points, 7);

        points.clear();

        // Alta Chute 1
        // meta: 4, 0
        points.add(new SLDataPointEntry(new ClVector2d(853.0F, 793.0F), new ClVector3d(43.591709, -110.861018, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(904.0F, 840.0F), new ClVector3d(43.591959, -110.860460, 7000.0)));
        points.add(new SLDataPointEntry(new ClVector2d(966.0F, 903.0F), new ClVector3d(43.592026, -110.859940, 7000.0)));

        // Last run of this helper, passed 4 and 0 like the second Alta Chute run near its start.
        addRun("Alta Chute 1",
                "b554a621-d6c3-4354-b888-845406533019",
                "Rendezvous Mtn", 4, 0, points, 3);

        // The final clear leaves points empty when the method ends. Nothing in this method reads points
        // after the last addRun.
        points.clear();


    }

	/**
	 * Calls the three helpers one after another. Each helper builds its own local list, so nothing
	 * passes between them. The order only decides the sequence of addRun calls:
	 * bootstrapRunFunc1's runs first, then bootstrapRunFunc2's, then bootstrapRunFunc3's.
	 */
	@Override
	protected void bootstrapRuns()
	{
		bootstrapRunFunc1();
		bootstrapRunFunc2();
		bootstrapRunFunc3();
	}

	// ------------------------------------------------------------------------

	private void bootstrapRunFunc3()
	{
		// Third run helper, called last by bootstrapRuns. Its blocks carry no comment naming the
		// run; the name is only the first addRun argument. First integers run from 1 to 5, and 5
		// is used by no other helper. The second integer is 0 for the first twelve runs and 1 for
		// every run after them.
		ArrayList<SLDataPointEntry> points = new ArrayList<>();

		// 7000.f is a float literal. 7000 is exactly representable as a float, so it yields the
		// same value as the 7000.0 written in the other helpers.
		points.add(new SLDataPointEntry(

				new ClVector2d(844f, 858f), new ClVector3d(43.591085, -110.859859,7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(955f, 948f), new ClVector3d(43.591311, -110.859392, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(978f, 1023f), new ClVector3d(43.591304, -110.858689, 7000.f)));

		addRun("Alta Chute 3", "88ab301e-4935-476e-a2df-e9ce4414dfff",
				"Rendezvous Mtn", 4, 0, points, 3);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(3118f, 1084f), new ClVector3d(43.608929, -110.831734, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(3049f, 1088f), new ClVector3d(43.608682, -110.832528, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2993f, 1141f), new ClVector3d(43.607421, -110.832808, 7000.f)));
		// -110.83255 has five decimals where its neighbours have six; it is the same value as
		// -110.832550.
		points.add(new SLDataPointEntry(
				new ClVector2d(2936f, 1195f), new ClVector3d(43.605942, -110.83255, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2848f, 1260f), new ClVector3d(43.604991, -110.832689, 7000.f)));

		addRun("Werner (Upper)", "c6140f1d-d16b-44ee-b548-dbb850f53904",
				"Apres Vous Mtn", 2, 0, points, 5);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(1573f, 1145f), new ClVector3d(43.595901, -110.849492, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(1616f, 1255f), new ClVector3d(43.595227, -110.847851, 7000.f)));

		addRun("Dick's Ditch (Upper)", "3e68b5d2-41f9-468f-8964-56114c108fcf",
				"Rendezvous Mtn", 3, 0, points, 2);
		points.clear();

		// For four entries the ClVector2d first component stays between 2960 and 2968 while the
		// second climbs. The last two entries then swing back to 2798 and 2644.
		points.add(new SLDataPointEntry(
				new ClVector2d(2964f, 1532f), new ClVector3d(43.602964, -110.827563, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2967f, 1597f), new ClVector3d(43.602382, -110.827355, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2968f, 1683f), new ClVector3d(43.601241, -110.825999, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2960f, 1758f), new ClVector3d(43.600296, -110.824317, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2798f, 1820f), new ClVector3d(43.598394, -110.825425, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2644f, 1831f), new ClVector3d(43.596493, -110.826533, 7000.f)));

		// Six entries, count 6, the longest list in this helper.
		addRun("St. John's Extension", "d47672dc-04d1-43ca-9504-2e8951e67998",
				"Apres Vous Mtn", 2, 0, points, 6);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(1881f, 1053f), new ClVector3d(43.599638, -110.847556, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(1891f, 1186f), new ClVector3d(43.598400, -110.845410, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(1898f, 1302f), new ClVector3d(43.597291, -110.843275, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(1890f, 1432f), new ClVector3d(43.596058, -110.841677, 7000.f)));

		addRun("Sundance", "3b68cd55-12ad-4850-a0c1-853e57b790e5",
				"Rendezvous Mtn", 2, 0, points, 4);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2487f, 1526f), new ClVector3d(43.599038, -110.832664, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2401f, 1632f), new ClVector3d(43.597873, -110.832428, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2396f, 1744f), new ClVector3d(43.596762, -110.831334, 7000.f)));

		addRun("Werner", "dfa2668f-f68b-43a0-921a-6b239c54a06e",
				"Apres Vous Mtn", 2, 0, points, 3);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2043f, 1021f), new ClVector3d(43.608004, -110.856882, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2044f, 1115f), new ClVector3d(43.607958, -110.855991, 7000.f)));

		// First integer 5, a value passed by no run in the other two helpers; six runs in this
		// helper use it.
		addRun("Stash Park - Campground", "16aa96d6-2aaa-4293-8ad0-7979e98f3998",
				"Gondola Summit", 5, 0, points, 2);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2302f, 1363f), new ClVector3d(43.608092, -110.856968, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2317f, 1405f), new ClVector3d(43.607954, -110.856024, 7000.f)));

		// The three "Stash Park - " names differ only after the dash. Each has its own id string
		// and area: "Gondola Summit" twice and "Apres Vous Mtn" once.
		addRun("Stash Park - Ashley Ridge", "dc3e8c1f-6f79-4615-bed8-8f50016722ee",
				"Apres Vous Mtn", 5, 0, points, 2);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2174f, 1880f), new ClVector3d(43.608034, -110.856885, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2133f, 1942f), new ClVector3d(43.607951, -110.856015, 7000.f)));

		addRun("Stash Park - Antelope Flats", "f938fd86-b346-4dfa-be8d-3fb54778622b",
				"Gondola Summit", 5, 0, points, 2);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2400f, 1798f), new ClVector3d(43.607968, -110.856123, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2242f, 1940f), new ClVector3d(43.608024, -110.856863, 7000.f)));

		// A crosscut named "Bronco" is added in bootstrapCrosscuts with first and second integers
		// 1; this run passes 5 and 0.
		addRun("Bronco Terrain Park", "e2d2f116-c17a-48d3-88e8-62c3509b0f14",
				"Gondola Summit", 5, 0, points, 2);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2723f, 1344f), new ClVector3d(43.607970, -110.856046, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2642f, 1443f), new ClVector3d(43.608006, -110.856507, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2607f, 1461f), new ClVector3d(43.608049, -110.856947, 7000.f)));

		// Three entries with first integer 5 and second 0, the last run here that passes 5
		// together with 0.
		addRun("Race Arena", "08a8c137-1b5a-4b10-a079-852c9d56e9cc",
				"Apres Vous Mtn", 5, 0, points, 3);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2754f, 1294f), new ClVector3d(43.603974, -110.833730, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2592f, 1386f), new ClVector3d(43.602008, -110.833896, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2539f, 1488f), new ClVector3d(43.601224, -110.833526, 7000.f)));

		// The last run in this helper that passes 0 as the second integer.
		addRun("Moran (Lower)", "cfeab389-c1df-43e5-9eb6-2ac8920d38f6",
				"Apres Vous Mtn", 2, 0, points, 3);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(590f, 1322f), new ClVector3d(43.583698, -110.854889, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(536f, 1479f), new ClVector3d(43.582693, -110.852883, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(557f, 1680f), new ClVector3d(43.581501, -110.849975, 7000.f)));

		// Shares its base name with the seven-entry "North Hoback" run in bootstrapRunFunc1, but
		// this call passes three entries and second integer 1.
		addRun("North Hoback (South)", "399aa867-c591-4468-82bd-d8814f8b3622",
				"Rendezvous Mtn", 3, 1, points, 3);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(1703f, 632f), new ClVector3d(43.602193, -110.857387, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(1685f, 691f), new ClVector3d(43.601630, -110.856540, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(1695f, 720f), new ClVector3d(43.601238, -110.855435, 7000.f)));

		// The name "Headwall" is also used by two bowl areas in bootstrapBowlAreas, one per area
		// string; this run passes 3 and 1.
		addRun("Headwall", "15309982-c8bd-4714-82da-73ccc62517bf",
				"Rendezvous Mtn", 3, 1, points, 3);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(899f, 291f), new ClVector3d(43.596143, -110.871092, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(757f, 335f), new ClVector3d(43.594838, -110.871880, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(700f, 415f), new ClVector3d(43.593986, -110.872161, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(601f, 562f), new ClVector3d(43.592908, -110.871854, 7000.f)));

		// Four entries. bootstrapBowlAreas adds an area of the same name with six entries and
		// second integer 0; its last ClVector2d entry (596, 567) is near this run's last (601,
		// 562).
		addRun("Rendezvous Bowl", "896ded75-723e-47d4-ab76-ced425106540",
				"Rendezvous Mtn", 3, 1, points, 4);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(1262f, 650f), new ClVector3d(43.598941, -110.863812, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(1274f, 684f), new ClVector3d(43.598410, -110.862943, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(1147f, 685f), new ClVector3d(43.595882, -110.862149, 7000.f)));

		// bootstrapBowlAreas adds an "Expert Chutes" area with 4 and 0; this run passes 4 and 1,
		// so the second integer is what differs between the two calls.
		addRun("Expert Chutes", "dbbd610d-8a5c-49b2-94c0-e7ca67a97f40",
				"Rendezvous Mtn", 4, 1, points, 3);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2597f, 876f), new ClVector3d(43.607444, -110.842409, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2481f, 937f), new ClVector3d(43.606205, -110.842622, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2404f, 1010f), new ClVector3d(43.604734, -110.842044, 7000.f)));

		addRun("Upper Wide Open", "7311a660-0528-4230-a22e-668de8539172",
				"Apres Vous Mtn", 3, 1, points, 3);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2500f, 1630f), new ClVector3d(43.598619, -110.831380, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2490f, 1731f), new ClVector3d(43.597385, -110.830211, 7000.f)));

		// Uses first integer 5 like the park runs above, but second integer 1; it is the only run
		// passing 5 together with 1.
		addRun("Half Pipe", "953665b4-2084-4c16-b718-1ec925c628e0",
				"Apres Vous Mtn", 5, 1, points, 2);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(878f, 319f), new ClVector3d(43.596081, -110.870456, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(755f, 469f), new ClVector3d(43.593518, -110.871164, 7000.f)));

		addRun("Dean's Slide", "77a3c04b-a078-4e50-8c58-6f8a11881340",
				"Rendezvous Mtn", 3, 1, points, 2);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2468f, 1543f), new ClVector3d(43.599179, -110.832732, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2420f, 1616f), new ClVector3d(43.597932, -110.832410, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2393f, 1698f), new ClVector3d(43.596748, -110.831294, 7000.f)));

		addRun("Werner Face", "24e84d33-8c0b-472c-830d-03dc3790c353",
				"Apres Vous Mtn", 2, 1, points, 3);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2561f, 1367f), new ClVector3d(43.601670, -110.834974, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2506f, 1444f), new ClVector3d(43.601205, -110.834652, 7000.f)));

		// Two entries. The run below and the building "Solitude Station" reuse the word Solitude
		// through separate calls.
		addRun("Solitude Gully", "2f409aee-169c-4b46-8dd3-0295704ca562",
				"Apres Vous Mtn", 3, 1, points, 2);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(3054f, 1499f), new ClVector3d(43.604682, -110.827930, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(3081f, 1597f), new ClVector3d(43.602869, -110.824980, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2964f, 1681f), new ClVector3d(43.601700, -110.825978, 7000.f)));

		addRun("OLDSecret Slope", "16747d0b-b747-45f9-b412-13e4722234e8",
				"Apres Vous Mtn", 4, 1, points, 3);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2283f, 1740f), new ClVector3d(43.595311, -110.831543, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2122f, 1738f), new ClVector3d(43.594333, -110.833871, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2063f, 1771f), new ClVector3d(43.593588, -110.834204, 7000.f)));

		// The only run in this helper with first integer 1. It pairs that 1 with second integer 1,
		// which no run in bootstrapRunFunc2 does.
		addRun("Solitude Way", "3a30e7b9-5a92-4b20-86be-f08ea92623e5",
				"Gondola Summit", 1, 1, points, 3);
		// Final clear; this helper ends with its list empty.
		points.clear();

	}



    /**
     * Registers crosscuts with addCrosscut, in the same argument order as addRun. It is the only
     * method in this class whose lists include entries with ClVector2d (-1, -1). Such entries
     * still carry a ClVector3d and are counted in the final argument like any other.
     */
    @Override
    protected void bootstrapCrosscuts() {

        // Declared with the diamond form like the area methods below. It is refilled and cleared
        // once per crosscut, so each addCrosscut call sees only its own block's entries.
        ArrayList<SLDataPointEntry> dataPointList = new ArrayList<>();

        //*** Crosscut: Hanging Rock
        dataPointList.add(new SLDataPointEntry(new ClVector2d(845f, 477f), new ClVector3d(43.594639, -110.867163, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(747f, 532f), new ClVector3d(43.593937, -110.868042, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(623f, 584f), new ClVector3d(43.593356, -110.868654, 7000.000000)));

        // First integer 2, second 0. Across this method first integers run from 1 to 4, and only
        // the last crosscut passes a second integer of 1.
        addCrosscut("Hanging Rock", "4807bb5a-600d-4ef9-a46b-f3f9813f54ca", "Rendezvous Mtn", 2, 0, dataPointList, 3);
        dataPointList.clear();

        //*** Crosscut: Laramie Traverse
        dataPointList.add(new SLDataPointEntry(new ClVector2d(617f, 588f), new ClVector3d(43.592770, -110.868225, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(796f, 666f), new ClVector3d(43.592847, -110.864362, 7000.000000)));
        // An entry with ClVector2d (-1, -1). It is listed in sequence between its neighbours, with
        // its own ClVector3d values.
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.592940, -110.863383, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(900f, 693f), new ClVector3d(43.593406, -110.863263, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(986f, 701f), new ClVector3d(43.594291, -110.862949, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1116f, 738f), new ClVector3d(43.594897, -110.862077, 7000.000000)));

        // The 6 counts all six entries above, including the (-1, -1) one. Every count in this
        // method includes such entries.
        addCrosscut("Laramie Traverse", "6bd3debf-bbe7-47a5-8b41-83a0141855eb", "Rendezvous Mtn", 2, 0, dataPointList, 6);
        dataPointList.clear();

        //*** Crosscut: Tensleep
        dataPointList.add(new SLDataPointEntry(new ClVector2d(876f, 521f), new ClVector3d(43.594976, -110.865711, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(924f, 574f), new ClVector3d(43.595225, -110.865330, 7000.000000)));
        // Three consecutive entries share the ClVector2d second component 580, at first components
        // 1039, 1056 and 1074, steps of 17 and 18.
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1039f, 580f), new ClVector3d(43.595980, -110.865913, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1056f, 580f), new ClVector3d(43.596201, -110.865892, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1074f, 580f), new ClVector3d(43.596749, -110.865677, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1161f, 587f), new ClVector3d(43.597330, -110.865045, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1240f, 618f), new ClVector3d(43.598353, -110.864691, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1290f, 630f), new ClVector3d(43.599680, -110.864080, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1377f, 631f), new ClVector3d(43.599877, -110.862841, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1413f, 647f), new ClVector3d(43.600758, -110.861559, 7000.000000)));

        // Ten entries with first integer 3. bootstrapBowlAreas adds a separate "Tensleep Bowl"
        // area with its own five entries.
        addCrosscut("Tensleep", "a739e4e7-f2a7-4bf6-9cb0-76995e172084", "Rendezvous Mtn", 3, 0, dataPointList, 10);
        dataPointList.clear();

        //*** Crosscut: Teewinot (Lower)
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2657f, 1737f), new ClVector3d(43.598277, -110.827976, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2650f, 1788f), new ClVector3d(43.597292, -110.826942, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2504f, 1870f), new ClVector3d(43.595329, -110.827603, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2331f, 1893f), new ClVector3d(43.593624, -110.828496, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2112f, 2060f), new ClVector3d(43.591397, -110.827981, 7000.000000)));

        // First integer 1, one of two crosscuts passing 1; the other is the last crosscut in this
        // method.
        addCrosscut("Teewinot (Lower)", "a2985c63-d731-4bcc-93cf-a5ca1d275138", "Apres Vous Mtn", 1, 0, dataPointList, 5);
        dataPointList.clear();

        //*** Crosscut: Teewinot Gully
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2709f, 1620f), new ClVector3d(43.600259, -110.829159, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2668f, 1650f), new ClVector3d(43.599378, -110.829084, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2642f, 1692f), new ClVector3d(43.598666, -110.828448, 7000.000000)));

        addCrosscut("Teewinot Gully", "5b1bb0e8-3c30-4ef9-b5c4-a7db96cc3048", "Apres Vous Mtn", 2, 0, dataPointList, 3);
        dataPointList.clear();

        //*** Crosscut: Nez Perce Traverse
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1474f, 890f), new ClVector3d(43.598058, -110.855726, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1611f, 946f), new ClVector3d(43.597972, -110.852552, 7000.000000)));
        // Each of the four (-1, -1) entries in this crosscut has ClVector3d values halfway between
        // its neighbours', to six decimals. Here (43.597972 + 43.597936) / 2 = 43.597954 and
        // (-110.852552 + -110.851974) / 2 = -110.852263.
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.597954, -110.852263, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1628f, 951f), new ClVector3d(43.597936, -110.851974, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1654f, 959f), new ClVector3d(43.597950, -110.851139, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.597980, -110.850837, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1684f, 963f), new ClVector3d(43.598010, -110.850535, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1713f, 965f), new ClVector3d(43.598278, -110.850080, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.598486, -110.849916, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1740f, 969f), new ClVector3d(43.598695, -110.849751, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1787f, 973f), new ClVector3d(43.599114, -110.849152, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.599218, -110.848978, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1812f, 975f), new ClVector3d(43.599323, -110.848805, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1860f, 985f), new ClVector3d(43.599882, -110.848218, 7000.000000)));

        // 14 is the ten ordinary entries plus the four (-1, -1) entries above.
        addCrosscut("Nez Perce Traverse", "2ca109d9-061a-4d23-9f65-adf8189712de", "Gondola Summit", 2, 0, dataPointList, 14);
        dataPointList.clear();

        //*** Crosscut: Thunder
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1263f, 992f), new ClVector3d(43.593803, -110.854438, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1304f, 1015f), new ClVector3d(43.594048, -110.853762, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1352f, 1043f), new ClVector3d(43.594334, -110.852791, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1456f, 1089f), new ClVector3d(43.595071, -110.850726, 7000.000000)));

        addCrosscut("Thunder", "36de9e99-3907-40bb-a01f-1989a43bbeb4", "Gondola Summit", 3, 0, dataPointList, 4);
        dataPointList.clear();

        //*** Crosscut: Riverton Bowl
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1235f, 992f), new ClVector3d(43.593228, -110.854288, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1248f, 1054f), new ClVector3d(43.592713, -110.853210, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1292f, 1118f), new ClVector3d(43.592696, -110.852046, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1360f, 1155f), new ClVector3d(43.593068, -110.851139, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1431f, 1246f), new ClVector3d(43.593074, -110.849974, 7000.000000)));

        addCrosscut("Riverton Bowl", "a740351b-38ab-44ec-a8c6-004a2a2f0b63", "Gondola Summit", 3, 0, dataPointList, 5);
        dataPointList.clear();

        //*** Crosscut: Tram Line
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1438f, 1275f), new ClVector3d(43.592645, -110.847497, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1461f, 1387f), new ClVector3d(43.592036, -110.846499, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1512f, 1565f), new ClVector3d(43.591277, -110.843538, 7000.000000)));
        // These three ClVector3d values are evenly spaced: the first component falls 0.000283
        // twice and the second rises 0.00029 twice. The ClVector2d steps are 2 and 8, then 3 and
        // 8.
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1514f, 1573f), new ClVector3d(43.590994, -110.843248, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1517f, 1581f), new ClVector3d(43.590711, -110.842958, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1551f, 1687f), new ClVector3d(43.590145, -110.840061, 7000.000000)));

        addCrosscut("Tram Line", "3e7ef3ee-5d85-43b7-ada8-b59092a3527d", "Gondola Summit", 2, 0, dataPointList, 6);
        dataPointList.clear();

        //*** Crosscut: Eagle's Rest Cutoff
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1871f, 1955f), new ClVector3d(43.589413, -110.832004, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1913f, 1977f), new ClVector3d(43.589400, -110.831334, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1959f, 1998f), new ClVector3d(43.589414, -110.830320, 7000.000000)));

        // The ClVector3d first component stays between 43.589400 and 43.589414 across all three
        // entries, while the second moves from -110.832004 to -110.830320.
        addCrosscut("Eagle's Rest Cutoff", "e599692d-79a8-45c9-97eb-c53c70de8355", "Gondola Summit", 2, 0, dataPointList, 3);
        dataPointList.clear();

        //*** Crosscut: Way Home
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1850f, 1709f), new ClVector3d(43.591214, -110.835384, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1775f, 1703f), new ClVector3d(43.590923, -110.836177, 7000.000000)));
        // The first of two (-1, -1) entries in this crosscut. Unlike the Nez Perce entries, its
        // ClVector3d is not the average of its neighbours: their first components average
        // 43.590771, not 43.590717.
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.590717, -110.836553, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1746f, 1699f), new ClVector3d(43.590619, -110.836757, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1683f, 1695f), new ClVector3d(43.590487, -110.837019, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.590356, -110.837280, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1653f, 1693f), new ClVector3d(43.590202, -110.837631, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1618f, 1691f), new ClVector3d(43.589959, -110.838353, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1573f, 1702f), new ClVector3d(43.590050, -110.839515, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1468f, 1728f), new ClVector3d(43.588929, -110.840922, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1260f, 1820f), new ClVector3d(43.587161, -110.841223, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1213f, 1836f), new ClVector3d(43.585625, -110.841106, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1089f, 1877f), new ClVector3d(43.584886, -110.841690, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1054f, 1972f), new ClVector3d(43.584287, -110.841383, 7000.000000)));

        // 14 here is twelve ordinary entries plus two (-1, -1) entries. The list runs from (1850,
        // 1709) to (1054, 1972), with the first ClVector2d component falling along the way.
        addCrosscut("Way Home", "1cbf4f44-ebd0-4734-9782-c99ed497be49", "Gondola Summit", 2, 0, dataPointList, 14);
        dataPointList.clear();

        //*** Crosscut: Rendezvous Trail
        dataPointList.add(new SLDataPointEntry(new ClVector2d(521f, 588f), new ClVector3d(43.592080, -110.871627, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(389f, 695f), new ClVector3d(43.589675, -110.870103, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(365f, 829f), new ClVector3d(43.588528, -110.868622, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(420f, 874f), new ClVector3d(43.587923, -110.865929, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(643f, 970f), new ClVector3d(43.588848, -110.863231, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(744f, 1070f), new ClVector3d(43.588363, -110.859178, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(840f, 1131f), new ClVector3d(43.588687, -110.857678, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(943f, 1157f), new ClVector3d(43.588631, -110.856498, 7000.000000)));

        // Eight entries, all ordinary, passed with "Rendezvous Mtn" and first integer 2.
        addCrosscut("Rendezvous Trail", "0109ce32-eb2d-407a-a23e-ebc592426612", "Rendezvous Mtn", 2, 0, dataPointList, 8);
        dataPointList.clear();

        //*** Crosscut: South Pass Traverse
        dataPointList.add(new SLDataPointEntry(new ClVector2d(969f, 1159f), new ClVector3d(43.590083, -110.853017, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1242f, 1186f), new ClVector3d(43.591157, -110.850340, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1118f, 1239f), new ClVector3d(43.590012, -110.850716, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1286f, 1274f), new ClVector3d(43.590895, -110.849318, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1391f, 1261f), new ClVector3d(43.592059, -110.848888, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1462f, 1266f), new ClVector3d(43.592610, -110.849004, 7000.000000)));
        // The first of six (-1, -1) entries in this crosscut's list.
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.593625, -110.847425, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1550f, 1275f), new ClVector3d(43.595147, -110.847284, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1653f, 1289f), new ClVector3d(43.594641, -110.845328, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1752f, 1311f), new ClVector3d(43.595519, -110.845068, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1821f, 1299f), new ClVector3d(43.595760, -110.844196, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1839f, 1297f), new ClVector3d(43.596096, -110.844085, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.596338, -110.843996, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1864f, 1295f), new ClVector3d(43.596628, -110.843906, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1878f, 1293f), new ClVector3d(43.597235, -110.843710, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.597355, -110.843503, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1920f, 1298f), new ClVector3d(43.597459, -110.843189, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1986f, 1308f), new ClVector3d(43.597598, -110.841875, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.597634, -110.841298, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2019f, 1343f), new ClVector3d(43.597585, -110.840839, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2046f, 1408f), new ClVector3d(43.597431, -110.840446, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.596106, -110.838316, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2065f, 1440f), new ClVector3d(43.597962, -110.838012, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2197f, 1422f), new ClVector3d(43.598416, -110.837800, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2291f, 1450f), new ClVector3d(43.598475, -110.835829, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2462f, 1457f), new ClVector3d(43.599350, -110.835369, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2488f, 1502f), new ClVector3d(43.599571, -110.834624, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.599668, -110.833181, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2511f, 1544f), new ClVector3d(43.599383, -110.831814, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2595f, 1574f), new ClVector3d(43.599822, -110.831047, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2656f, 1590f), new ClVector3d(43.599991, -110.830158, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2710f, 1594f), new ClVector3d(43.600526, -110.829542, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2720f, 1618f), new ClVector3d(43.600558, -110.829034, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2731f, 1643f), new ClVector3d(43.599659, -110.828021, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2939f, 1691f), new ClVector3d(43.600128, -110.825921, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2673f, 1719f), new ClVector3d(43.598756, -110.827734, 7000.000000)));

        // 36 entries, the longest list in this class: thirty ordinary entries and six (-1, -1)
        // entries.
        addCrosscut("South Pass Traverse", "7d883b37-11ce-4e80-8edb-f287e29bf23e", "Gondola Summit", 2, 0, dataPointList, 36);
        dataPointList.clear();

        //*** Crosscut: Horn's Hole Traverse
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1168f, 755f), new ClVector3d(43.595116, -110.858995, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1194f, 797f), new ClVector3d(43.595991, -110.859542, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1255f, 787f), new ClVector3d(43.596801, -110.860588, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1321f, 787f), new ClVector3d(43.598512, -110.860574, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1397f, 783f), new ClVector3d(43.599048, -110.858969, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1520f, 821f), new ClVector3d(43.599138, -110.856568, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1467f, 859f), new ClVector3d(43.598637, -110.857085, 7000.000000)));

        addCrosscut("Horn's Hole Traverse", "d6c73744-b5dd-41b3-8a8e-8ca55200c86c", "Rendezvous Mtn", 2, 0, dataPointList, 7);
        dataPointList.clear();

        //*** Crosscut: Moran Traverse
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2245f, 983f), new ClVector3d(43.603585, -110.844318, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2281f, 1014f), new ClVector3d(43.603735, -110.843379, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2358f, 1031f), new ClVector3d(43.603963, -110.842376, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.604128, -110.841681, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2417f, 1042f), new ClVector3d(43.604320, -110.841119, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2509f, 1067f), new ClVector3d(43.604682, -110.840192, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.604772, -110.839730, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2552f, 1078f), new ClVector3d(43.604955, -110.839288, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2631f, 1095f), new ClVector3d(43.605253, -110.837421, 7000.000000)));

        // 9 is seven ordinary entries plus two (-1, -1) entries.
        addCrosscut("Moran Traverse", "ee3e8f56-277b-4dcb-ad76-ef13238dd19e", "Apres Vous Mtn", 2, 0, dataPointList, 9);
        dataPointList.clear();

        //*** Crosscut: Togwotee Pass Traverse
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2830f, 1280f), new ClVector3d(43.604618, -110.832720, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2786f, 1282f), new ClVector3d(43.604380, -110.833395, 7000.000000)));
        // This (-1, -1) entry also sits halfway between its neighbours to within a millionth:
        // (43.604380 + 43.604183) / 2 = 43.6042815 against 43.604282, and (-110.833395 +
        // -110.833968) / 2 = -110.8336815 against -110.833681.
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.604282, -110.833681, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2740f, 1285f), new ClVector3d(43.604183, -110.833968, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2720f, 1285f), new ClVector3d(43.604018, -110.834359, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2677f, 1284f), new ClVector3d(43.603106, -110.835568, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2631f, 1291f), new ClVector3d(43.602854, -110.836220, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2553f, 1293f), new ClVector3d(43.602447, -110.836593, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2475f, 1295f), new ClVector3d(43.601921, -110.837199, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2246f, 1335f), new ClVector3d(43.599669, -110.838682, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2076f, 1418f), new ClVector3d(43.598613, -110.839134, 7000.000000)));

        // 11 is ten ordinary entries plus one (-1, -1) entry.
        addCrosscut("Togwotee Pass Traverse", "be9fe933-a768-4ce0-a341-6791ec8a2f0e", "Gondola Summit", 2, 0, dataPointList, 11);
        dataPointList.clear();

        //*** Crosscut: Teton Traverse
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1538f, 1087f), new ClVector3d(43.596653, -110.850927, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1588f, 1099f), new ClVector3d(43.596640, -110.849961, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.596650, -110.849709, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1621f, 1115f), new ClVector3d(43.596619, -110.849502, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1649f, 1133f), new ClVector3d(43.596468, -110.848283, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.596512, -110.848062, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1680f, 1151f), new ClVector3d(43.596556, -110.847797, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1752f, 1185f), new ClVector3d(43.596841, -110.846030, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1811f, 1187f), new ClVector3d(43.597061, -110.845743, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.597522, -110.845687, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1853f, 1186f), new ClVector3d(43.597734, -110.845674, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1879f, 1184f), new ClVector3d(43.598174, -110.845648, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.598348, -110.845294, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1908f, 1185f), new ClVector3d(43.598522, -110.844940, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1980f, 1216f), new ClVector3d(43.598712, -110.843180, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.598923, -110.841893, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2134f, 1239f), new ClVector3d(43.599041, -110.840798, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2156f, 1239f), new ClVector3d(43.599305, -110.840251, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.599464, -110.840066, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2184f, 1242f), new ClVector3d(43.599624, -110.839881, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2240f, 1249f), new ClVector3d(43.599890, -110.839365, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2318f, 1313f), new ClVector3d(43.600334, -110.838506, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.600400, -110.838237, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2342f, 1328f), new ClVector3d(43.600545, -110.837904, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2543f, 1364f), new ClVector3d(43.601153, -110.836980, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.601252, -110.836033, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2566f, 1374f), new ClVector3d(43.601787, -110.835451, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2589f, 1384f), new ClVector3d(43.602040, -110.834168, 7000.000000)));

        // 28 is twenty ordinary entries plus eight (-1, -1) entries, more (-1, -1) entries than
        // any other crosscut.
        addCrosscut("Teton Traverse", "d9b4b4aa-a76b-4ff0-9084-cfb03ae9474d", "Gondola Summit", 2, 0, dataPointList, 28);
        dataPointList.clear();

        //*** Crosscut: Amphitheater Traverse
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2425f, 976f), new ClVector3d(43.605227, -110.842901, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2253f, 964f), new ClVector3d(43.603929, -110.844458, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2214f, 961f), new ClVector3d(43.603687, -110.845329, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2107f, 972f), new ClVector3d(43.603142, -110.847542, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2005f, 977f), new ClVector3d(43.602351, -110.848156, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1965f, 1008f), new ClVector3d(43.601436, -110.847969, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1945f, 1034f), new ClVector3d(43.600644, -110.847232, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.600171, -110.847324, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1862f, 1038f), new ClVector3d(43.599751, -110.847853, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1837f, 1037f), new ClVector3d(43.599036, -110.847995, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.598835, -110.848199, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1790f, 1045f), new ClVector3d(43.598664, -110.848297, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1723f, 1063f), new ClVector3d(43.597700, -110.848614, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.597440, -110.848886, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1669f, 1067f), new ClVector3d(43.597180, -110.849159, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1640f, 1070f), new ClVector3d(43.596958, -110.849667, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1617f, 1069f), new ClVector3d(43.596907, -110.849901, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1594f, 1069f), new ClVector3d(43.596855, -110.850136, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1548f, 1073f), new ClVector3d(43.596617, -110.851432, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1495f, 1077f), new ClVector3d(43.596333, -110.852278, 7000.000000)));

        // 20 is seventeen ordinary entries plus three (-1, -1) entries.
        addCrosscut("Amphitheater Traverse", "c61d4f7e-d439-4bbe-97d2-b8c80a165d12", "Gondola Summit", 2, 0, dataPointList, 20);
        dataPointList.clear();

        //*** Crosscut: U.P. Connection
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1568f, 1732f), new ClVector3d(43.589263, -110.839587, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1701f, 1848f), new ClVector3d(43.589413, -110.836797, 7000.000000)));

        // Two entries with first integer 2, the shortest crosscut list together with the one after
        // it.
        addCrosscut("U.P. Connection", "fd692085-05c4-4e00-8d78-e83cfe3554d1", "Gondola Summit", 2, 0, dataPointList, 2);
        dataPointList.clear();

        //*** Crosscut: Corbet's Couloir
        dataPointList.add(new SLDataPointEntry(new ClVector2d(900f, 373f), new ClVector3d(43.608036, -110.856935, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1007f, 536f), new ClVector3d(43.607994, -110.856200, 7000.000000)));

        // The only crosscut passing first integer 4.
        addCrosscut("Corbet's Couloir", "cdf6e827-f076-43e0-93a7-2a4fb7b07d0c", "Rendezvous Mtn", 4, 0, dataPointList, 2);
        dataPointList.clear();

        //*** Crosscut: Bronco
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2399f, 1797f), new ClVector3d(43.595650, -110.829387, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2331f, 1857f), new ClVector3d(43.594783, -110.829086, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2225f, 1946f), new ClVector3d(43.593985, -110.828818, 7000.000000)));

        // The only crosscut whose second integer is 1. A "Bronco Terrain Park" run is registered
        // separately in bootstrapRunFunc3.
        addCrosscut("Bronco", "5e309eb0-f9bd-43b7-b0c2-a728b26287ca", "Gondola Summit", 1, 1, dataPointList, 3);
        // Final clear; the crosscut list ends empty.
        dataPointList.clear();

    }



    /////////////////////
    //
    // Setup Each Area With Locations
    //
    /////////////////////

    /**
     * Bootstrap the bowl areas
     */
    @Override
    protected void bootstrapBowlAreas() {

        // Blocks here are headed by the area string, the bowl name and a "Level N" line. N equals
        // the first integer passed to addBowlArea. Where a "Zone 1" line appears the second
        // integer is 1; otherwise it is 0.
        ArrayList<SLDataPointEntry> points = new ArrayList<>();

        // Rendezvous Mtn

        // Expert Chutes
        // Level 4

        points.add(new SLDataPointEntry(new ClVector2d(1148, 739), new ClVector3d(43.594997, -110.859351,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1294, 777), new ClVector3d(43.598058, -110.860913,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1294, 663), new ClVector3d(43.598700, -110.862716,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1250, 635), new ClVector3d(43.598785, -110.863898,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1115, 626), new ClVector3d(43.595770, -110.862903,7000)));

        // A run also named "Expert Chutes" is added by bootstrapRunFunc3 with 4 and 1; this area
        // passes 4 and 0.
        addBowlArea("Expert Chutes", "284723f3-da77-4e24-9c3e-c9c68f3dda23", "Rendezvous Mtn", 4,0, points,5);
        points.clear();

        // Tensleep Bowl
        // Level 3

        points.add(new SLDataPointEntry(new ClVector2d(1089, 564), new ClVector3d(43.596349, -110.865746,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1376, 635), new ClVector3d(43.599845, -110.864306,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1392, 542), new ClVector3d(43.601507, -110.864668,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1245, 531), new ClVector3d(43.601435, -110.869668,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1062, 523), new ClVector3d(43.597643, -110.871067,7000)));
        addBowlArea("Tensleep Bowl", "f935ed7f-947a-4d8c-ab68-ea91501c8470", "Rendezvous Mtn", 3,0, points,5);
        points.clear();

        // Gondola Summit

        // Casper Bowl
        // Level 4

        points.add(new SLDataPointEntry(new ClVector2d(1814, 800), new ClVector3d(43.601767, -110.851690,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2089, 936), new ClVector3d(43.603290, -110.850047,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2178, 956), new ClVector3d(43.603507, -110.846429,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2222, 676), new ClVector3d(43.607961, -110.849390,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2148, 655), new ClVector3d(43.608220, -110.850420,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1851, 617), new ClVector3d(43.603434, -110.856069,7000)));
        // Six entries, count 6. The ClVector2d first component spans 1814 to 2222 and the second
        // 617 to 956.
        addBowlArea("Casper Bowl", "8b6096c2-05ae-464e-959d-80768603d588", "Gondola Summit", 4,0,points, 6);
        points.clear();

        // Cirque
        // Level 3

        points.add(new SLDataPointEntry(new ClVector2d(1399, 638), new ClVector3d(43.600721, -110.861400,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1555, 645), new ClVector3d(43.601047, -110.860754,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1577, 655), new ClVector3d(43.600705, -110.858821,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1509, 802), new ClVector3d(43.599435, -110.856879,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1387, 771), new ClVector3d(43.598892, -110.859713,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1406, 666), new ClVector3d(43.600111, -110.861078,7000)));
        // Six entries. The last, (1406, 666), lies close to the first, (1399, 638), but is a
        // distinct entry and counts toward the 6.
        addBowlArea("Cirque", "d205cdba-59f7-4775-b86a-a0d6f6b71ed7", "Gondola Summit", 3,0,points, 6);
        points.clear();

        // Woolsey Woods
        // Level 4

        points.add(new SLDataPointEntry(new ClVector2d(1847, 1003), new ClVector3d(43.599407, -110.848922,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1945, 1021), new ClVector3d(43.600573, -110.847588,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2037, 946), new ClVector3d(43.602939, -110.848553,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1814, 828), new ClVector3d(43.600997, -110.851733,7000)));
        // Four entries with level 4, the smallest "Gondola Summit" bowl list.
        addBowlArea("Woolsey Woods", "b6d4bab5-bfbd-4feb-bac9-02c8216e3b10", "Gondola Summit", 4,0, points,4);
        points.clear();

        // Rendezvous Mtn

        // Cheyenne Bowl
        // Level 3

        points.add(new SLDataPointEntry(new ClVector2d(527, 643), new ClVector3d(43.592187, -110.870252,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(672, 689), new ClVector3d(43.591651, -110.866461,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(589, 813), new ClVector3d(43.590258, -110.867237,7000)));
        // Three entries, the fewest of any bowl area.
        addBowlArea("Cheyenne Bowl", "507827bc-39c8-4eb8-aa3d-63c6dc5118c7", "Rendezvous Mtn", 3,0,points, 3);
        points.clear();

        // Bernie's Bowl
        // Level 3

        points.add(new SLDataPointEntry(new ClVector2d(618, 841), new ClVector3d(43.590227, -110.866102,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(599, 826), new ClVector3d(43.590196, -110.866999,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(684, 691), new ClVector3d(43.591724, -110.866194,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(787, 718), new ClVector3d(43.591693, -110.864986,7000)));
        addBowlArea("Bernie's Bowl", "d3215c92-835a-44f7-8a2a-a55167eaab74", "Rendezvous Mtn", 3,0,points, 4);
        points.clear();

        // Apres Vous Mtn

        // Saratoga Bowl
        // Level 3

        points.add(new SLDataPointEntry(new ClVector2d(3028, 1443), new ClVector3d(43.605456, -110.828769,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2996, 1725), new ClVector3d(43.600880, -110.824872,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(3410, 1605), new ClVector3d(43.602853, -110.824151,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(3691, 1384), new ClVector3d(43.606732, -110.823228,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(3414, 1178), new ClVector3d(43.609958, -110.826790,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(3191, 1136), new ClVector3d(43.608777, -110.829756,7000)));
        // Reaches 3691 in the ClVector2d first component, the largest first-component value in
        // this class.
        addBowlArea("Saratoga Bowl", "40fc7683-ab58-46d6-87b6-ac01ed4a4684", "Apres Vous Mtn", 3,0,points, 6);
        points.clear();

        // Rendezvous Mtn

        // Rendezvous Bowl
        // Level 3

        points.add(new SLDataPointEntry(new ClVector2d(484, 567), new ClVector3d(43.592449, -110.874468,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(598, 339), new ClVector3d(43.594019, -110.877020,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(938, 274), new ClVector3d(43.596427, -110.871910,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(886, 395), new ClVector3d(43.595220, -110.870366,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(747, 492), new ClVector3d(43.594357, -110.870529,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(596, 567), new ClVector3d(43.593495, -110.870692,7000)));
        addBowlArea("Rendezvous Bowl", "eba86f86-6e61-4695-beaf-75677b092835", "Rendezvous Mtn", 3,0,points,6);
        points.clear();

        // Apres Vous Mtn

        // Teewinot Face
        // Level 3

        points.add(new SLDataPointEntry(new ClVector2d(3039, 1271), new ClVector3d(43.605776, -110.830013,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2986, 1468), new ClVector3d(43.603601, -110.828002,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2784, 1530), new ClVector3d(43.601181, -110.829547,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2871, 1286), new ClVector3d(43.604639, -110.831890,7000)));
        // Four entries on "Apres Vous Mtn" with level 3; its ClVector2d span overlaps the start of
        // the "Teewinot (Upper)" run at (2846, 1290).
        addBowlArea("Teewinot Face", "ef8f744a-4001-4057-ad3c-7fe833e29c41", "Apres Vous Mtn", 3,0,points,4);
        points.clear();

        // Rendezvous Mtn

        // Headwall
        // Level 3

        points.add(new SLDataPointEntry(new ClVector2d(1588, 640), new ClVector3d(43.600813, -110.858781,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1516, 804), new ClVector3d(43.599484, -110.856751,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1809, 801), new ClVector3d(43.601668, -110.851653,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1846, 613), new ClVector3d(43.603374, -110.856062,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1530, 635), new ClVector3d(43.601128, -110.860552,7000)));
        // The first of two bowl areas named "Headwall"; this one passes "Rendezvous Mtn" and
        // second integer 0.
        addBowlArea("Headwall", "a3392a85-1612-47dd-8221-f75486779b6a", "Rendezvous Mtn", 3,0,points,5);
        points.clear();

        // Apres Vous Mtn

        // The Crags
        // Level 4

        points.add(new SLDataPointEntry(new ClVector2d(2179, 958), new ClVector3d(43.603659, -110.846259,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2431, 973), new ClVector3d(43.605624, -110.842714,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2619, 825), new ClVector3d(43.608573, -110.843475,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2446, 691), new ClVector3d(43.608480, -110.847040,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2230, 672), new ClVector3d(43.607905, -110.849166,7000)));
        // "Crags Bowl" further down uses five nearby points, for example (2197, 941) against
        // (2179, 958) here. It is registered separately, with its own id string and second integer
        // 1.
        addBowlArea("The Crags", "1f1d7cd6-c54d-4136-b497-711d6203740e", "Apres Vous Mtn", 4,0,points,5);
        points.clear();

        // Gondola Summit

        // Headwall
        // Level 3
        // Zone 1
        points.add(new SLDataPointEntry(new ClVector2d(1659, 520), new ClVector3d(43.602601, -110.859458,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1754, 613), new ClVector3d(43.603238, -110.856621,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1794, 722), new ClVector3d(43.602077, -110.853783,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1673, 717), new ClVector3d(43.600667, -110.855666,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1575, 718), new ClVector3d(43.600052, -110.857254,7000)));
        // The second "Headwall" area. It has the same name as the earlier one but a different id
        // string, area "Gondola Summit" and second integer 1, so the name alone does not tell the
        // two apart.
        addBowlArea("Headwall", "a76021df-d6c4-4ac2-bed3-28887e545afd", "Gondola Summit", 3, 1,points,5);
        points.clear();

        // Apres Vous Mtn

        // Moran Face
        // Level 4
        // Zone 1
        points.add(new SLDataPointEntry(new ClVector2d(2606, 1272), new ClVector3d(43.603156, -110.836071,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2743, 1245), new ClVector3d(43.603669, -110.835165,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2942, 1111), new ClVector3d(43.604642, -110.833749,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2895, 1031), new ClVector3d(43.609624, -110.834350,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2650, 902), new ClVector3d(43.608272, -110.839783,7000)));
        addBowlArea("Moran Face", "fe4ba00f-4ec1-4161-92a7-c95934fb9114", "Apres Vous Mtn", 4,1,points,5);
        points.clear();

        // Crags Bowl
        // Level 4
        // Zone 1
        points.add(new SLDataPointEntry(new ClVector2d(2197, 941), new ClVector3d(43.603649, -110.846070,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2513, 1039), new ClVector3d(43.604364, -110.841495,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2624, 821), new ClVector3d(43.608936, -110.840551,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2458, 688), new ClVector3d(43.608478, -110.844834,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2237, 667), new ClVector3d(43.608019, -110.849117,7000)));
        addBowlArea("Crags Bowl", "a0455a94-6442-4dbd-b9ac-7d9f77c6f157", "Apres Vous Mtn", 4,1, points,5);
        // Final clear; the bowl list ends empty.
        points.clear();
    }

    /**
     * Bootstrap the base areas
     */
    @Override
    protected void bootstrapBaseAreas() {

        // Holds the single base area's entries.
        ArrayList<SLDataPointEntry> points = new ArrayList<>();

        // Rendezvous Mtn

        // Casper Base Area
        // Level 1

        points.add(new SLDataPointEntry(new ClVector2d(2058, 1395), new ClVector3d(43.594925, -110.837902,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2173, 1364), new ClVector3d(43.596728, -110.836610,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2175, 1318), new ClVector3d(43.598302, -110.839485,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2074, 1320), new ClVector3d(43.596965, -110.840649,7000)));
        // Four entries with first integer 1 and second 0, under the "Rendezvous Mtn" heading and
        // area string.
        addBaseArea("Casper Base Area","c313d6f8-92b6-45f9-83a5-97c102b5194a", "Rendezvous Mtn", 1,0,points,4);
        points.clear();
    }

    /**
     * Bootstrap the ski areas
     */
    @Override
    protected void bootstrapSkiAreas() {

        // Holds the single ski area's entries.
        ArrayList<SLDataPointEntry> points = new ArrayList<>();

        // Rendezvous Mtn

        // Hoback Glades
        // Level 3
        // Zone 0
        points.add(new SLDataPointEntry(new ClVector2d(487, 960), new ClVector3d(43.588263, -110.863609,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(523, 947), new ClVector3d(43.588651, -110.863336,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(635, 998), new ClVector3d(43.588470, -110.862177,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(704, 1072), new ClVector3d(43.587732, -110.858489,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(737, 1228), new ClVector3d(43.586375, -110.857498,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(603, 1081), new ClVector3d(43.586900, -110.860969,7000)));
        // Six entries, level 3 and zone 0, matching the header lines above.
        addSkiArea("Hoback Glades", "a6c46c36-a638-4e0c-93e9-4d8345846c68", "Rendezvous Mtn", 3,0, points,6);
        points.clear();
    }

    /**
     * Bootstrap the buildings
     */
    @Override
    protected void bootstrapBuildings() {

        // Reused for every building: filled, passed to addBuilding, then cleared.
        ArrayList<SLDataPointEntry> points = new ArrayList<>();

        // Gondola Summit

        // Casper
        // Zone 0
        points.add(new SLDataPointEntry(new ClVector2d(2147, 1406), new ClVector3d(43.597077, -110.838768,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2200, 1404), new ClVector3d(43.597436, -110.839010,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2199, 1364), new ClVector3d(43.597440, -110.839263,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2147, 1365), new ClVector3d(43.597079, -110.839275,7000)));
        // addBuilding takes one integer instead of two, placed after the area string; the "Zone 0"
        // line above matches it. Every building in this method passes "Gondola Summit" and 0.
        addBuilding("Casper", "10380415-b20a-4491-adaa-32010a27f8c6", "Gondola Summit", 0,points,4);
        points.clear();

        // Rendezvous Lodge
        // Zone 0
        points.add(new SLDataPointEntry(new ClVector2d(1798, 722), new ClVector3d(43.601820, -110.854537,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1799, 762), new ClVector3d(43.601971, -110.853814,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1747, 766), new ClVector3d(43.601715, -110.853057,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1753, 727), new ClVector3d(43.601276, -110.854317,7000)));
        // Four entries spanning about 52 by 44 in ClVector2d.
        addBuilding("Rendezvous Lodge", "6591c8e7-4355-4e5b-88f1-d89a63415aed", "Gondola Summit", 0, points,4);
        points.clear();

        // Corbet's Cabin
        // Zone 0
        points.add(new SLDataPointEntry(new ClVector2d(944, 265), new ClVector3d(43.597021, -110.870963,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(933, 293), new ClVector3d(43.597111, -110.870631,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(891, 296), new ClVector3d(43.596933, -110.870524,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(898, 268), new ClVector3d(43.596874, -110.870828,7000)));
        addBuilding("Corbet's Cabin", "747fcc8f-101e-4ffb-a2dc-3da3a4ce3638", "Gondola Summit", 0, points, 4);
        points.clear();

        // Teton Village
        points.add(new SLDataPointEntry(new ClVector2d(1840, 2283), new ClVector3d(43.585539, -110.826063,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2061, 2159), new ClVector3d(43.590427, -110.826101,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2039, 2131), new ClVector3d(43.589893, -110.827464,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2017, 2102), new ClVector3d(43.588737, -110.827882,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1887, 2152), new ClVector3d(43.587028, -110.827507,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1818, 2049), new ClVector3d(43.587813, -110.830845,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1707, 2088), new ClVector3d(43.585885, -110.831770,7000)));
        addBuilding("Teton Village","669962f5-7987-4a27-9ab5-3ad98c984177", "Gondola Summit", 0, points,7);
        points.clear();

        // Solitude Station
        points.add(new SLDataPointEntry(new ClVector2d(2179, 1745), new ClVector3d(43.593337, -110.832102,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2156, 1779), new ClVector3d(43.593089, -110.832012,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2092, 1775), new ClVector3d(43.593058, -110.832688,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2087, 1745), new ClVector3d(43.593171, -110.832771,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2128, 1734), new ClVector3d(43.593338, -110.832537,7000)));
        addBuilding("Solitude Station","b71cde0c-6348-4a84-b9f1-3061e21f6417", "Gondola Summit", 0, points,5);
        // Final clear; the building list ends empty.
        points.clear();
    }

    /**
     * Bootstrap the hikes
     */
    @Override
    protected void bootstrapHikes() {

        // No areas are defined for hikes

        ArrayList<SLDataPointEntry> points = new ArrayList<>();
    }
}
