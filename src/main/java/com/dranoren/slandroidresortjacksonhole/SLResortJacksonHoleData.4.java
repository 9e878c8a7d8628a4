package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.skiinfo.SLDataPointEntry;

import java.util.ArrayList;

/**
 * class to contain runs information
 */


public class SLResortJacksonHoleData extends SLResortJacksonHole
{
	/**
	 * The three helpers always run in this order, so runs are added from bootstrapRunFunc1 first
	 * and bootstrapRunFunc3 last, and within each helper in source order.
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
		// One list is reused for every run: it is filled, passed to addRun, then cleared. This
		// only holds up if addRun does not keep a reference to this list, because the next clear()
		// would empty whatever it kept.
		ArrayList<SLDataPointEntry> points = new ArrayList<>();

		// Each entry pairs a 2D coordinate with a 3D one whose first two components read as
		// latitude and longitude in degrees. The third component is 7000 for every point in this
		// method, so elevation does not vary between points or runs here.
		points.add(new SLDataPointEntry(

				new ClVector2d(844f, 858f), new ClVector3d(43.591085, -110.859859,7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(955f, 948f), new ClVector3d(43.591311, -110.859392, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(978f, 1023f), new ClVector3d(43.591304, -110.858689, 7000.f)));

		// The last argument always equals the number of points just added; here three entries give
		// 3. Keep the two in step when adding or removing a point. Every run in this method also
		// carries a different UUID-format string.
		addRun("Alta Chute 3", "88ab301e-4935-476e-a2df-e9ce4414dfff",
				"Rendezvous Mtn", 4, 0, points, 3);
		// Clearing here starts the next run from an empty list; without it the next run's points
		// would be appended after these three and its count argument would no longer match the
		// list size.
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(3118f, 1084f), new ClVector3d(43.608929, -110.831734, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(3049f, 1088f), new ClVector3d(43.608682, -110.832528, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2993f, 1141f), new ClVector3d(43.607421, -110.832808, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2936f, 1195f), new ClVector3d(43.605942, -110.83255, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2848f, 1260f), new ClVector3d(43.604991, -110.832689, 7000.f)));

		// Five points here, so the count argument is 5; the runs that follow use between two and
		// six points.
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

		// This is the longest run in this method, with six points, so its count argument is 6.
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

		addRun("Stash Park - Campground", "16aa96d6-2aaa-4293-8ad0-7979e98f3998",
				"Gondola Summit", 5, 0, points, 2);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2302f, 1363f), new ClVector3d(43.608092, -110.856968, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2317f, 1405f), new ClVector3d(43.607954, -110.856024, 7000.f)));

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

		addRun("Bronco Terrain Park", "e2d2f116-c17a-48d3-88e8-62c3509b0f14",
				"Gondola Summit", 5, 0, points, 2);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2723f, 1344f), new ClVector3d(43.607970, -110.856046, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2642f, 1443f), new ClVector3d(43.608006, -110.856507, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2607f, 1461f), new ClVector3d(43.608049, -110.856947, 7000.f)));

		addRun("Race Arena", "08a8c137-1b5a-4b10-a079-852c9d56e9cc",
				"Apres Vous Mtn", 5, 0, points, 3);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(2754f, 1294f), new ClVector3d(43.603974, -110.833730, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2592f, 1386f), new ClVector3d(43.602008, -110.833896, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(2539f, 1488f), new ClVector3d(43.601224, -110.833526, 7000.f)));

		addRun("Moran (Lower)", "cfeab389-c1df-43e5-9eb6-2ac8920d38f6",
				"Apres Vous Mtn", 2, 0, points, 3);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(590f, 1322f), new ClVector3d(43.583698, -110.854889, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(536f, 1479f), new ClVector3d(43.582693, -110.852883, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(557f, 1680f), new ClVector3d(43.581501, -110.849975, 7000.f)));

		// From here on the fifth argument is 1, while every run above passes 0, so the two groups
		// stay contiguous in insertion order. A new run should go into the group whose value it
		// uses to keep that split.
		addRun("North Hoback (South)", "399aa867-c591-4468-82bd-d8814f8b3622",
				"Rendezvous Mtn", 3, 1, points, 3);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(1703f, 632f), new ClVector3d(43.602193, -110.857387, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(1685f, 691f), new ClVector3d(43.601630, -110.856540, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(1695f, 720f), new ClVector3d(43.601238, -110.855435, 7000.f)));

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

		addRun("Rendezvous Bowl", "896ded75-723e-47d4-ab76-ced425106540",
				"Rendezvous Mtn", 3, 1, points, 4);
		points.clear();

		points.add(new SLDataPointEntry(
				new ClVector2d(1262f, 650f), new ClVector3d(43.598941, -110.863812, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(1274f, 684f), new ClVector3d(43.598410, -110.862943, 7000.f)));
		points.add(new SLDataPointEntry(
				new ClVector2d(1147f, 685f), new ClVector3d(43.595882, -110.862149, 7000.f)));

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

		addRun("Solitude Way", "3a30e7b9-5a92-4b20-86be-f08ea92623e5",
				"Gondola Summit", 1, 1, points, 3);
		points.clear();

	}

}
