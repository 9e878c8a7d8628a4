package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.skiinfo.SLDataPointEntry;

import java.util.ArrayList;

/**
 * Subclass of SLResortJacksonHole that supplies fixed run data through addRun. Every value passed
 * is a literal written in this file.
 */
public class SLResortJacksonHoleData extends SLResortJacksonHole
{
	/**
	 * Registers each run with addRun using, in order: a display name, an identifier string, a
	 * group name, two integers, the ordered point list and the point count. The calls are not
	 * sorted by group name. "Gondola Summit" runs such as Avalanche sit between "Rendezvous Mtn"
	 * runs, so the order of calls is simply the order written here.
	 */
	private void bootstrapRunFunc1(){
		// One local list is shared by every run in this method and refilled between addRun calls.
		// Each run's entries must be added after the previous clear() and before that run's own
		// addRun. Each entry pairs a 2D float point with a 3D double point. The 2D values are
		// whole numbers written as floats, with x from 221 to 2591 and y from 506 to 1815 in this
		// method. The third 3D component is 7000.0 for every point here, so only the first two 3D
		// components differ between points.
		ArrayList<SLDataPointEntry> dataPointEntries = new ArrayList<SLDataPointEntry>();
		/* middle hoback */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(433.000000f,1054.000000f), new ClVector3d(43.584934,-110.860349, 7000.0)));
		// Points keep the order in which they are added, so moving an add line reorders that run's
		// points. The first entry of a run is always the one directly after the preceding clear().
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(420.000000f,1113.000000f), new ClVector3d(43.584315,-110.859816, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(432.000000f,1198.000000f), new ClVector3d(43.583889,-110.858917, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(411.000000f,1272.000000f), new ClVector3d(43.583109,-110.857442, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(422.000000f,1341.000000f), new ClVector3d(43.582638,-110.856456, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(399.000000f,1553.000000f), new ClVector3d(43.581716,-110.854063, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(420.000000f,1661.000000f), new ClVector3d(43.580825,-110.851949, 7000.0)));
		// The last argument equals the number of entries added just above it: 7 here for Middle
		// Hoback. Every run in this method follows the same rule, from Bivouac with 2 to Grand
		// with 7. Adding or removing a point means changing this number as well, or the two will
		// disagree. Across this method the fourth argument is only ever 2, 3 or 4, and the fifth
		// is always 0.
		addRun("Middle Hoback","6184e5fe-03fd-40c0-a0fc-aab09272d73d", "Rendezvous Mtn",3,0,dataPointEntries, 7);
		// clear() empties the same list object in place, so the next run starts with no leftover
		// points. Reusing the list this way is only sound while addRun does not keep this list
		// object itself. If it did, the stored reference would lose its points here and then pick
		// up the next run's points.
		dataPointEntries.clear();

		/* south hoback */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(449.000000f,994.000000f), new ClVector3d(43.586197,-110.861680, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(236.000000f,1297.000000f), new ClVector3d(43.581049,-110.859030, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(240.000000f,1414.000000f), new ClVector3d(43.580864,-110.857434, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(221.000000f,1463.000000f), new ClVector3d(43.579777,-110.856225, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(319.000000f,1657.000000f), new ClVector3d(43.579500,-110.853033, 7000.0)));
		// Every run carries its own identifier string in the 8-4-4-4-12 hexadecimal form. A new
		// run needs a fresh identifier, not a copy of a neighbouring run's.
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
		addRun("Cheyenne Gully","28c6a461-c218-486d-b2c3-a933d78870c0", "Rendezvous Mtn",3,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* lower sublette ridge */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(906.000000f,1164.000000f), new ClVector3d(43.588143,-110.853311, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(943.000000f,1269.000000f), new ClVector3d(43.587555,-110.851678, 7000.0)));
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
		// Union Pass Traverse passes 2 as the fourth argument, unlike the 3 used by the runs
		// around it. That value is set per run and is not tied to the group name, which is still
		// "Rendezvous Mtn".
		addRun("Union Pass Traverse","fcd253ce-be52-4a34-95a8-e9c1e8c07e33", "Rendezvous Mtn",2,0, dataPointEntries, 5);
		dataPointEntries.clear();

		/* dick's ditch */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1608.000000f,1303.000000f), new ClVector3d(43.594593,-110.846499, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1583.000000f,1380.000000f), new ClVector3d(43.593904,-110.845909, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1586.000000f,1457.000000f), new ClVector3d(43.592966,-110.844868, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1564.000000f,1667.000000f), new ClVector3d(43.590811,-110.841521, 7000.0)));
		// The name passed to addRun is the string the run is given, and it can differ from the
		// block label above. Here "(Lower)" is added. "Rawlin's Bowl" and "Ashley Ridge (Upper)"
		// differ from their labels in the same way.
		addRun("Dick's Ditch (Lower)","d857079b-d41a-4ebd-839e-173abb0f0495", "Rendezvous Mtn",3,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* avalanche */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1697.000000f,1222.000000f), new ClVector3d(43.595948,-110.845630, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1766.000000f,1258.000000f), new ClVector3d(43.596232,-110.844364, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1879.000000f,1344.000000f), new ClVector3d(43.596517,-110.843098, 7000.0)));
		// First run in this method filed under "Gondola Summit". It is placed among "Rendezvous
		// Mtn" runs, and the next run returns to that group.
		addRun("Avalanche","15862fb5-9f78-450f-a3c5-2ab83f63eadd", "Gondola Summit",3,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* amphitheater */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1455.000000f,895.000000f), new ClVector3d(43.597976,-110.856777, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1466.000000f,1047.000000f), new ClVector3d(43.596326,-110.853902, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1490.000000f,1091.000000f), new ClVector3d(43.595781,-110.851456, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1533.000000f,1167.000000f), new ClVector3d(43.595478,-110.850672, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1508.000000f,1246.000000f), new ClVector3d(43.595174,-110.849889, 7000.0)));
		addRun("Amphitheater","5c6a21e8-a9d6-4d06-8f8e-29c86ac810c8", "Rendezvous Mtn",2,0, dataPointEntries, 5);
		dataPointEntries.clear();

		/* bivouac */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(392.000000f,734.000000f), new ClVector3d(43.588724,-110.868039, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(565.000000f,833.000000f), new ClVector3d(43.589760,-110.867245, 7000.0)));
		// Bivouac has only two points, the fewest any run in this method has, and its count
		// argument is 2 to match.
		addRun("Bivouac","67768d57-b68c-4804-98fa-7f91da210b71", "Rendezvous Mtn",3,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* central chute */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(544.000000f,580.000000f), new ClVector3d(43.591848,-110.870957, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(504.000000f,656.000000f), new ClVector3d(43.591115,-110.869960, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(525.000000f,689.000000f), new ClVector3d(43.591354,-110.869353, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(573.000000f,821.000000f), new ClVector3d(43.590215,-110.867870, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(616.000000f,870.000000f), new ClVector3d(43.589723,-110.865390, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(634.000000f,947.000000f), new ClVector3d(43.589232,-110.862911, 7000.0)));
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
		addRun("Two in the Bush","0f2e235b-56ef-4e6d-bf8b-002928ed9aeb", "Rendezvous Mtn",3,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* split rock */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(754.000000f,786.000000f), new ClVector3d(43.591716,-110.863555, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(799.000000f,836.000000f), new ClVector3d(43.591441,-110.862224, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(766.000000f,934.000000f), new ClVector3d(43.590620,-110.861516, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(689.000000f,978.000000f), new ClVector3d(43.588820,-110.860786, 7000.0)));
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
		// This call is written with a space after the group name, unlike most others. That has no
		// effect on the values passed.
		addRun("Coombs","acac2c1e-8d1f-4fa8-9c16-12614a0e449e", "Gondola Summit", 3,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* lupine way */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1744.000000f,735.000000f), new ClVector3d(43.600993,-110.854580, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1670.000000f,758.000000f), new ClVector3d(43.600484,-110.855433, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1724.000000f,790.000000f), new ClVector3d(43.599791,-110.853448, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1660.000000f,828.000000f), new ClVector3d(43.599429,-110.853808, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1605.000000f,845.000000f), new ClVector3d(43.599544,-110.854781, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1531.000000f,843.000000f), new ClVector3d(43.599192,-110.856012, 7000.0)));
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
		addRun("Casper Traverse","bc35c0bb-0f2b-40ba-ac6a-c5e7c7ddc688", "Gondola Summit",3,0, dataPointEntries, 4);
		dataPointEntries.clear();

		/* beartooth */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1903.000000f,744.000000f), new ClVector3d(43.603000,-110.852343, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1933.000000f,828.000000f), new ClVector3d(43.603056,-110.850519, 7000.0)));
		addRun("Beartooth","9f42b28b-92f2-436b-81c7-e2d367a315f7", "Gondola Summit",4,0, dataPointEntries, 2);
		dataPointEntries.clear();

		/* camp ground */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2009.000000f,1016.000000f), new ClVector3d(43.601967,-110.847934, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2010.000000f,1106.000000f), new ClVector3d(43.601013,-110.846646, 7000.0)));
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
		addRun("Wide Open","3ef3099c-66e0-4fa5-a92a-a5c778057227", "Gondola Summit",2,0, dataPointEntries, 5);
		dataPointEntries.clear();

		/* dayton bowl */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2531.000000f,774.000000f), new ClVector3d(43.608252,-110.844103, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(2502.000000f,868.000000f), new ClVector3d(43.607360,-110.843417, 7000.0)));
		// First use of "Apres Vous Mtn". The three group strings have to be spelled identically
		// each time they recur, because a change in spacing, case or punctuation produces a
		// different string.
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
		// Liar's Slide goes back to "Gondola Summit" right after the "Apres Vous Mtn" shots. This
		// again shows the calls are not grouped by their third argument.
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
		addRun("Greybull","ab6ca72c-6e90-4669-9c2c-fc1a8ad065ad", "Gondola Summit",4,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* flip point */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(913.000000f,715.000000f), new ClVector3d(43.593509,-110.862734, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(961.000000f,799.000000f), new ClVector3d(43.593288,-110.861543, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(982.000000f,930.000000f), new ClVector3d(43.592959,-110.860546, 7000.0)));
		addRun("Flip Point","b5de8a5e-9594-4c00-b913-e4f426437105", "Rendezvous Mtn",3,0, dataPointEntries, 3);
		dataPointEntries.clear();

		/* laramie */
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1129.000000f,752.000000f), new ClVector3d(43.595017,-110.861168, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1055.000000f,746.000000f), new ClVector3d(43.594911,-110.861795, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(1035.000000f,782.000000f), new ClVector3d(43.594510,-110.861758, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(982.000000f,951.000000f), new ClVector3d(43.591874,-110.858636, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(988.000000f,999.000000f), new ClVector3d(43.590505,-110.856544, 7000.0)));
		dataPointEntries.add(new SLDataPointEntry(new ClVector2d(970.000000f,1138.000000f), new ClVector3d(43.590251,-110.856008, 7000.0)));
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
		addRun("Grand","a4e84067-cf89-4465-9bcb-1e66a0c4bf14", "Rendezvous Mtn",2,0, dataPointEntries, 7);
		// After this last clear() the shared list is empty when the method returns.
		dataPointEntries.clear();
	}
}
