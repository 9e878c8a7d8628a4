package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.skiinfo.SLDataPointEntry;

import java.util.ArrayList;

/*
 * Run definitions for the Jackson Hole resort: each run is added with its name,
 * identifier, area and data points.
 */
public class SLResortJacksonHoleData extends SLResortJacksonHole {
    /**
     * Registers a batch of runs, one after another. Each run follows the same pattern: add its
     * points in order, call addRun with its name, identifier, area, two meta integers, the list
     * and the point count, then clear the list.
     */
    private void bootstrapRunFunc2() {
        // One list collects the points of the run being built. It is filled, passed to addRun,
        // then emptied before the next run starts. Its contents at any moment belong to exactly
        // one run.
        ArrayList<SLDataPointEntry> L = new ArrayList<SLDataPointEntry>();

        // Pepi's Run
        // meta: 3, 0

        L.add(new SLDataPointEntry(new ClVector2d(843.f, 706.f), new ClVector3d(43.592406, -110.862799, 7000.)));
        // Each entry pairs a 2D float point with a 3D double vector. The vector holds latitude,
        // then longitude, in decimal degrees, with longitude negative for west. Its third
        // component is 7000 for every point in this method, so it never varies along a run or
        // between runs.
        L.add(new SLDataPointEntry(new ClVector2d(829.f, 871.f), new ClVector3d(43.590670, -110.860084, 7000.)));
        // Coordinates are written to six decimal places. At this latitude 0.000001 degree is about
        // 0.11 m north–south and about 0.08 m east–west, so dropping a digit moves a point by up
        // to about a metre.
        L.add(new SLDataPointEntry(new ClVector2d(883.f, 1126.f), new ClVector3d(43.589610, -110.856818, 7000.)));

        // The last argument equals the number of points added to L for this run: three here. That
        // holds for every addRun call in this method, from two points (Hanna (Upper)) up to nine
        // (Sundance (Lower)). Adding or removing a point means changing this number in the same
        // edit.
        addRun("Pepi's Run",
               "380f6de7-8fa0-4460-8925-3040bb3c7821",
                "Rendezvous Mtn", 3, 0, L, 3);

        // Clearing here is what keeps runs apart. L is one list shared by every run in this
        // method, so without this call the next run's points would be appended after Pepi's three.
        // Alta Chute 2 would then pass six entries while its count argument still says 3. Each
        // later L.clear() does the same job for the run above it.
        L.clear();

        // Alta Chute 2
        // meta: 4, 0
        L.add(new SLDataPointEntry(new ClVector2d(852.f, 828.f), new ClVector3d(43.591388, -110.860514, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(919.f, 894.f), new ClVector3d(43.591778, -110.859940, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(976.f, 944.f), new ClVector3d(43.591853, -110.859484, 7000.)));

        addRun("Alta Chute 2",
               "309caae6-67f7-42fc-98d2-84cf84665f35",
                "Rendezvous Mtn", 4, 0, L, 3);

        L.clear();

        // Big Horn
        //meta: 3, 0

        L.add(new SLDataPointEntry(new ClVector2d(3189.f, 1127.f), new ClVector3d(43.607701, -110.829228, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3131.f, 1315.f), new ClVector3d(43.606541, -110.828276, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3287.f, 1416.f), new ClVector3d(43.605785, -110.826648, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3356.f, 1499.f), new ClVector3d(43.604391, -110.825459, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3397.f, 1583.f), new ClVector3d(43.603122, -110.824454, 7000.)));

        // Five points were added above, so the count is 5.
        addRun("Big Horn",
                "bbeab4c1-a3fd-40ec-88ac-457d352f5cea",
                "Apres Vous Mtn", 3, 0, L, 5);

        L.clear();

        // Crowheart
        // meta: 3, 0

        L.add(new SLDataPointEntry(new ClVector2d(3271.f, 1213.f), new ClVector3d(43.608272, -110.826879, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3300.f, 1271.f), new ClVector3d(43.607408, -110.826181, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3407.f, 1341.f), new ClVector3d(43.606543, -110.825484, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3397.f, 1438.f), new ClVector3d(43.605928, -110.824765, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3482.f, 1551.f), new ClVector3d(43.604815, -110.824089, 7000.)));

        addRun("Crowheart",
                "4d17fa6b-d641-4843-b004-b79ceaa58a5a",
                "Apres Vous Mtn", 3, 0, L, 5);

        L.clear();

        // Pathfinder
        // meta: 3, 0

        L.add(new SLDataPointEntry(new ClVector2d(3211.f, 1133.f), new ClVector3d(43.608846, -110.829969, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3270.f, 1197.f), new ClVector3d(43.609272, -110.829057, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3382.f, 1224.f), new ClVector3d(43.608765, -110.825913, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3533.f, 1273.f), new ClVector3d(43.607653, -110.824658, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3616.f, 1361.f), new ClVector3d(43.606428, -110.824159, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3605.f, 1442.f), new ClVector3d(43.605816, -110.823910, 7000.)));
        L.add(new SLDataPointEntry(new ClVector2d(3522.f, 1539.f), new ClVector3d(43.605204, -110.823660, 7000.)));

        // Seven points were added above, so the count is 7.
        addRun("Pathfinder",
                "060fd0bc-8d28-43fd-b9ce-d17551f898b5",
                "Apres Vous Mtn", 3, 0, L, 7);

        L.clear();

        // Hanna (Upper)
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(2700.f, 1423.f), new ClVector3d(43.602487, -110.831811, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2675.f, 1560.f), new ClVector3d(43.600382, -110.830395, 7000.0)));

        // Upper and lower sections of a run are separate runs with their own identifiers. Their
        // ends are not shared points: Hanna (Upper) ends at (2675, 1560) and Hanna (Lower) starts
        // at (2663, 1612). Editing one section does not move the other.
        addRun("Hanna (Upper)",
                "4cb7c3b6-6054-4cb1-a052-5297c19a5da0",
                "Apres Vous Mtn", 2, 0, L, 2);

        L.clear();

        // Hanna (Lower)
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(2663.f, 1612.f), new ClVector3d(43.599674, -110.829987, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2573.f, 1707.f), new ClVector3d(43.598031, -110.828732, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2532.f, 1765.f), new ClVector3d(43.597166, -110.828570, 7000.0)));

        addRun("Hanna (Lower)",
                "3cde32c9-7e05-421e-b9e3-4126e4a71576",
                "Apres Vous Mtn", 2, 0, L, 3);

        L.clear();

        // Beaver Tooth
        // meta: 3, 0

        L.add(new SLDataPointEntry(new ClVector2d(2196.f, 1436.f), new ClVector3d(43.597903, -110.837197, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2227.f, 1657.f), new ClVector3d(43.596392, -110.834268, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2286.f, 1673.f), new ClVector3d(43.596498, -110.832229, 7000.0)));

        addRun("Beaver Tooth",
                "a19399b2-7777-478e-a950-e6dd4eca900b",
                "Apres Vous Mtn", 3, 0, L, 3);

        L.clear();

        // Ashley Ridge (Lower)
        // meta: 3, 0

        L.add(new SLDataPointEntry(new ClVector2d(2293.f, 1463.f), new ClVector3d(43.598268, -110.835512, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2331.f, 1554.f), new ClVector3d(43.598000, -110.834654, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2394.f, 1606.f), new ClVector3d(43.598114, -110.833248, 7000.0)));

        addRun("Ashley Ridge (Lower)",
                "57ba74d7-c7b2-4aa4-ac35-9a5b4f47c7ea",
                "Apres Vous Mtn", 3, 0, L, 3);

        L.clear();

        // Nez Perce
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(2006.f, 1422.f), new ClVector3d(43.595754, -110.839885, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1919.f, 1487.f), new ClVector3d(43.594975, -110.839943, 7000.0)));

        // This is the first run in the "Gondola Summit" area. The literal is repeated unchanged
        // for every later run there.
        addRun("Nez Perce",
                "933febf1-aee7-4fee-9de0-b7f46229a357",
                "Gondola Summit", 2, 0, L, 2);

        L.clear();

        // Jackson Face
        // meta: 3, 0

        L.add(new SLDataPointEntry(new ClVector2d(1982.f, 1459.f), new ClVector3d(43.594691, -110.837604, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1972.f, 1681.f), new ClVector3d(43.593749, -110.836119, 7000.0)));
        // 43.59318 is the same double as 43.593180. The shorter form does not change the stored
        // value.
        L.add(new SLDataPointEntry(new ClVector2d(1938.f, 1729.f), new ClVector3d(43.59318, -110.83562, 7000.0)));

        addRun("Jackson Face",
                "de71e808-d080-4a8c-8067-8d1cefb0b0df",
                "Gondola Summit", 3, 0, L, 3);

        L.clear();

        // F.I.S. Cut
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(1743.f, 1484.f), new ClVector3d(43.592727, -110.840716, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1651.f, 1594.f), new ClVector3d(43.591851, -110.840673, 7000.0)));

        addRun("F.I.S. Cut",
                "356689b4-21c9-44b7-bed3-6fc0e26e8419",
                "Gondola Summit", 2, 0, L, 2);

        L.clear();

        // Eagle's Rest
        // meta: 1, 0

        L.add(new SLDataPointEntry(new ClVector2d(1957.f, 1791.f), new ClVector3d(43.592095, -110.834472, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1960.f, 1907.f), new ClVector3d(43.591172, -110.832568, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1980.f, 1976.f), new ClVector3d(43.590524, -110.831387, 7000.0)));

        addRun("Eagle's Rest",
                "acccd5bd-1990-4825-8cfe-2d2033022e1a",
                "Gondola Summit", 1, 0, L, 3);

        L.clear();

        // Pooh Bear
        // meta: 1, 0

        L.add(new SLDataPointEntry(new ClVector2d(2032.f, 1792.f), new ClVector3d(43.592371, -110.833045, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2026.f, 1832.f), new ClVector3d(43.592095, -110.832562, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2018.f, 1941.f), new ClVector3d(43.590900, -110.830963, 7000.0)));

        addRun("Pooh Bear",
                "d610a81e-d051-4d36-99e8-37ebfa177a51",
                "Gondola Summit", 1, 0, L, 3);

        L.clear();

        // Werner (Lower)
        // meta: 1, 0

        L.add(new SLDataPointEntry(new ClVector2d(2385.f, 1754.f), new ClVector3d(43.595588, -110.831017, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2333.f, 1738.f), new ClVector3d(43.595147, -110.831296, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2283.f, 1768.f), new ClVector3d(43.594715, -110.831275, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2221.f, 1869.f), new ClVector3d(43.593235, -110.829861, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2135.f, 1989.f), new ClVector3d(43.591034, -110.828705, 7000.0)));

        addRun("Werner (Lower)",
                "12ab6159-c797-4c06-8b95-12449a76c794",
                "Gondola Summit", 1, 0, L, 5);

        L.clear();


        // Antelope Flats
        // meta: 1, 0

        L.add(new SLDataPointEntry(new ClVector2d(2381.f, 1665.f), new ClVector3d(43.596415, -110.831532, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2264.f, 1716.f), new ClVector3d(43.595118, -110.831902, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2105.f, 1826.f), new ClVector3d(43.593700, -110.831675, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2076.f, 1916.f), new ClVector3d(43.592175, -110.830853, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2106.f, 1992.f), new ClVector3d(43.590713, -110.829248, 7000.0)));

        addRun("Antelope Flats",
                "7498c405-0a79-4f00-bf0a-79af3666c18d",
                "Gondola Summit", 1, 0, L, 5);

        L.clear();


        // Buck Run
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(2948.f, 1511.f), new ClVector3d(43.603227, -110.827915, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2824.f, 1545.f), new ClVector3d(43.601146, -110.828998, 7000.0)));

        addRun("Buck Run",
                "146f2729-2414-4056-a5a9-5897e6363337",
                "Apres Vous Mtn", 2, 0, L, 2);

        L.clear();


        // St. John's
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(3172.f, 1144.f), new ClVector3d(43.607932, -110.830264, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(3159.f, 1200.f), new ClVector3d(43.607229, -110.829588, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(3042.f, 1328.f), new ClVector3d(43.605937, -110.829476, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(3023.f, 1414.f), new ClVector3d(43.604779, -110.828573, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2969.f, 1506.f), new ClVector3d(43.603621, -110.827670, 7000.0)));

        addRun("St. John's",
                "1a03f65e-6a08-4e64-abbf-26d9518f9162",
                "Apres Vous Mtn", 2, 0, L, 5);

        L.clear();

        // Saratoga Bowl Traverse
        // meta: 3, 0

        L.add(new SLDataPointEntry(new ClVector2d(3498.f, 1559.f), new ClVector3d(43.604793, -110.823655, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(3261.f, 1689.f), new ClVector3d(43.602653, -110.824041, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2979.f, 1756.f), new ClVector3d(43.600979, -110.824685, 7000.0)));

        addRun("Saratoga Bowl Traverse",
                "46f9ab03-d2d5-4f02-94a1-92f7a4a83aff",
                "Apres Vous Mtn", 3, 0, L, 3);

        L.clear();

        // Teewinot (Upper)
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(2846.f, 1290.f), new ClVector3d(43.604397, -110.832090, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2741.f, 1556.f), new ClVector3d(43.600933, -110.829685, 7000.0)));

        addRun("Teewinot (Upper)",
                "07085817-8986-4edb-af91-c379e1260350",
                "Apres Vous Mtn", 2, 0, L, 2);

        L.clear();

        // Symmetry
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(3141.f, 1091.f), new ClVector3d(43.608521, -110.831638, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(3083.f, 1128.f), new ClVector3d(43.607669, -110.831869, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(3014.f, 1140.f), new ClVector3d(43.607066, -110.832174, 7000.0)));

        addRun("Symmetry",
                "4f64b414-d823-4c52-88ba-bce47ed56497",
                "Apres Vous Mtn", 2, 0, L, 3);

        L.clear();


        // Grizzly Glade
        // meta: 4, 0

        L.add(new SLDataPointEntry(new ClVector2d(2812.f, 978.f), new ClVector3d(43.608009, -110.836015, 7000.0)));
        // Two points is the fewest any run here has. Grizzly Glade, like Moran Face and several
        // others, is a single segment.
        L.add(new SLDataPointEntry(new ClVector2d(2861.f, 1142.f), new ClVector3d(43.605066, -110.834631, 7000.0)));

        addRun("Grizzly Glade",
                "c542e57d-8b2c-4927-9362-2523c01037eb",
                "Apres Vous Mtn", 4, 0, L, 2);

        L.clear();

        // Washakie Glade
        // meta: 4, 0

        L.add(new SLDataPointEntry(new ClVector2d(2694.f, 918.f), new ClVector3d(43.607652, -110.838096, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2662.f, 1092.f), new ClVector3d(43.605982, -110.837071, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2710.f, 1266.f), new ClVector3d(43.604312, -110.836047, 7000.0)));

        addRun("Washakie Glade",
                "876b44d6-8e0f-48cb-a1c9-ae9a594d5413",
                "Apres Vous Mtn", 4, 0, L, 3);

        L.clear();

        // Moran Face
        // meta: 4, 0

        L.add(new SLDataPointEntry(new ClVector2d(2730.f, 937.f), new ClVector3d(43.607543, -110.836852, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2783.f, 1232.f), new ClVector3d(43.604506, -110.835167, 7000.0)));

        addRun("Moran Face",
                "a8240241-d986-467d-b515-8636efbdaa8a",
                "Apres Vous Mtn", 4, 0, L, 2);

        L.clear();


        // Kemmerer (Upper)
        // meta: 3, 0

        L.add(new SLDataPointEntry(new ClVector2d(2616.f, 883.f), new ClVector3d(43.606766, -110.841369, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2532.f, 1070.f), new ClVector3d(43.604533, -110.839599, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2509.f, 1272.f), new ClVector3d(43.602425, -110.836981, 7000.0)));

        addRun("Kemmerer (Upper)",
                "eb9ff755-862b-4cec-bcff-3f16256bd4ea",
                "Apres Vous Mtn", 3, 0, L, 3);

        L.clear();

        // Moran Woods
        // meta: 3, 0

        L.add(new SLDataPointEntry(new ClVector2d(2472.f, 1082.f), new ClVector3d(43.603799, -110.840070, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2390.f, 1274.f), new ClVector3d(43.601989, -110.837989, 7000.0)));

        addRun("Moran Woods",
                "9d4c9d2d-96b1-4747-9a15-0a58e0f65e69",
                "Apres Vous Mtn", 3, 0, L, 2);

        L.clear();

        // Werner (Middle)
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(2796.f, 1305.f), new ClVector3d(43.604218, -110.833032, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2656.f, 1452.f), new ClVector3d(43.601899, -110.832088, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2516.f, 1513.f), new ClVector3d(43.600717, -110.832319, 7000.0)));

        // Werner (Middle) lies between the other Werner sections but is registered under "Apres
        // Vous Mtn", while Werner (Lower) uses "Gondola Summit". Each section carries whatever
        // area its own call passes.
        addRun("Werner (Middle)",
                "5842b590-559c-452b-be98-9e4434b448dc",
                "Apres Vous Mtn", 2, 0, L, 3);

        L.clear();

        // Moran (Upper)
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(3024.f, 1085.f), new ClVector3d(43.608269, -110.833081, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2959.f, 1123.f), new ClVector3d(43.607458, -110.833851, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2870.f, 1163.f), new ClVector3d(43.605995, -110.833891, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2779.f, 1271.f), new ClVector3d(43.604620, -110.833622, 7000.0)));

        addRun("Moran (Upper)",
                "be4719b4-f220-4714-8ce8-4af08efbc6f8",
                "Apres Vous Mtn", 2, 0, L, 4);

        L.clear();


        // Cirque Gully
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(1427.f, 807.f), new ClVector3d(43.598872, -110.858794, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1444.f, 847.f), new ClVector3d(43.598539, -110.857431, 7000.0)));

        addRun("Cirque Gully",
                "9645a16d-8947-476d-984b-ecd15551afa7",
                "Gondola Summit", 2, 0, L, 2);

        L.clear();

        // Jerry's Way
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(1327.f, 794.f), new ClVector3d(43.598390, -110.860049, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1367.f, 810.f), new ClVector3d(43.598317, -110.859271, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1404.f, 837.f), new ClVector3d(43.598490, -110.858314, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1449.f, 873.f), new ClVector3d(43.598166, -110.857335, 7000.0)));

        addRun("Jerry's Way",
                "39174415-b01d-4604-aadb-de9cdd8befd9",
                "Gondola Summit", 2, 0, L, 4);

        L.clear();

        // Paint Brush
        // meta: 4, 0

        L.add(new SLDataPointEntry(new ClVector2d(1269.f, 794.f), new ClVector3d(43.596316, -110.859384, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1349.f, 860.f), new ClVector3d(43.596717, -110.858376, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1394.f, 938.f), new ClVector3d(43.596076, -110.856959, 7000.0)));

        addRun("Paint Brush",
                "2a73b70c-99aa-4c87-9a96-a241a4ac0270",
                "Gondola Summit", 4, 0, L, 3);

        L.clear();

        // Tower Three Chute
        // meta: 4, 0

        L.add(new SLDataPointEntry(new ClVector2d(1237.f, 862.f), new ClVector3d(43.594854, -110.857517, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1334.f, 919.f), new ClVector3d(43.595244, -110.856874, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1444.f, 988.f), new ClVector3d(43.596799, -110.855779, 7000.0)));

        addRun("Tower Three Chute",
                "34cac39e-37f5-4eb7-8fa9-254d2629e9a0",
                "Gondola Summit", 4, 0, L, 3);

        L.clear();


        // Hoops Gap
        // meta: 4, 0

        L.add(new SLDataPointEntry(new ClVector2d(1213.f, 927.f), new ClVector3d(43.594334, -110.856016, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1359.f, 995.f), new ClVector3d(43.594766, -110.854395, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1447.f, 1036.f), new ClVector3d(43.595719, -110.853011, 7000.0)));

        addRun("Hoops Gap",
                "98746cae-820e-45e6-b867-efad003d8cbb",
                "Gondola Summit", 4, 0, L, 3);

        L.clear();

        // Gannett
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(1190.f, 1005.f), new ClVector3d(43.592687, -110.854293, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1292.f, 1241.f), new ClVector3d(43.591403, -110.849739, 7000.0)));

        addRun("Gannett",
                "61ced6cf-e178-4204-ab4b-c9c8922037a6",
                "Gondola Summit", 2, 0, L, 2);

        L.clear();

        // Lander Bowl
        // meta: 3, 0

        L.add(new SLDataPointEntry(new ClVector2d(1329.f, 1292.f), new ClVector3d(43.591409, -110.848859, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1438.f, 1388.f), new ClVector3d(43.591543, -110.846799, 7000.0)));

        addRun("Lander Bowl",
                "a560819f-3b3b-4d01-b5e3-00d86a13dcab",
                "Gondola Summit", 3, 0, L, 2);

        L.clear();

        // Ranger
        // meta: 3, 0

        L.add(new SLDataPointEntry(new ClVector2d(1759.f, 798.f), new ClVector3d(43.600874, -110.852925, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1751.f, 839.f), new ClVector3d(43.600238, -110.852088, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1795.f, 915.f), new ClVector3d(43.599568, -110.849905, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1813.f, 1115.f), new ClVector3d(43.598697, -110.847719, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1864.f, 1159.f), new ClVector3d(43.598557, -110.846349, 7000.0)));

        addRun("Ranger",
                "ecdee15a-733f-4504-a74c-1abae45cbe41",
                "Gondola Summit", 3, 0, L, 5);

        L.clear();

        // Gros Ventre (Upper)
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(1740.f, 782.f), new ClVector3d(43.600653, -110.853875, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1716.f, 826.f), new ClVector3d(43.599445, -110.853000, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1743.f, 973.f), new ClVector3d(43.598566, -110.849986, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1690.f, 1065.f), new ClVector3d(43.597450, -110.848993, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1663.f, 1144.f), new ClVector3d(43.596395, -110.847939, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1671.f, 1215.f), new ClVector3d(43.595875, -110.846318, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1732.f, 1288.f), new ClVector3d(43.595604, -110.845469, 7000.0)));

        addRun("Gros Ventre (Upper)",
                "82fb8296-ef8a-4266-8b3e-e2e67a52a5de",
                "Gondola Summit", 2, 0, L, 7);

        L.clear();

        // Gros Ventre (Lower)
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(1749.f, 1330.f), new ClVector3d(43.595362, -110.844739, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1748.f, 1374.f), new ClVector3d(43.594916, -110.843709, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1644.f, 1486.f), new ClVector3d(43.592136, -110.841875, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1638.f, 1640.f), new ClVector3d(43.590731, -110.839005, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1712.f, 1779.f), new ClVector3d(43.590215, -110.836840, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1788.f, 1887.f), new ClVector3d(43.589698, -110.834676, 7000.0)));

        addRun("Gros Ventre (Lower)",
                "1da87f77-36e8-452a-aab3-940bc2f7d4c7",
                "Gondola Summit", 2, 0, L, 6);

        L.clear();


        // Slalom
        // meta: 2, 0
        L.add(new SLDataPointEntry(new ClVector2d(1743.f, 1407.f), new ClVector3d(43.594227, -110.842765, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1766.f, 1593.f), new ClVector3d(43.592204, -110.839117, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1754.f, 1780.f), new ClVector3d(43.590180, -110.835469, 7000.0)));


        addRun("Slalom",
                "bcddce56-5fd0-4ee0-b9b7-c117d986d280",
                "Gondola Summit", 2, 0, L, 3);

        L.clear();

        // Sundance (Upper)
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(1787.f, 767.f), new ClVector3d(43.601158, -110.852502, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1804.f, 862.f), new ClVector3d(43.601023, -110.852196, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1838.f, 906.f), new ClVector3d(43.600458, -110.850753, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1894.f, 991.f), new ClVector3d(43.600499, -110.848901, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1891.f, 1024.f), new ClVector3d(43.600245, -110.848261, 7000.0)));

        addRun("Sundance (Upper)",
                "26881cf0-7072-4b2f-8fc6-a722bbb44e18",
                "Gondola Summit", 2, 0, L, 5);

        L.clear();

        // Sundance (Lower)
        // meta: 2, 0
        L.add(new SLDataPointEntry(new ClVector2d(1884.f, 1454.f), new ClVector3d(43.595610, -110.841081, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1859.f, 1602.f), new ClVector3d(43.593665, -110.838903, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1861.f, 1658.f), new ClVector3d(43.592031, -110.835566, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1871.f, 1709.f), new ClVector3d(43.591354, -110.834949, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1879.f, 1767.f), new ClVector3d(43.591047, -110.834812, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1857.f, 1826.f), new ClVector3d(43.590767, -110.834705, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1820.f, 1904.f), new ClVector3d(43.589557, -110.833950, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1855.f, 1952.f), new ClVector3d(43.589076, -110.831212, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1855.f, 2035.f), new ClVector3d(43.588354, -110.830616, 7000.0)));


        // This is the longest run in the method: nine points were added above, so the count is 9.
        // It is the easiest place for the count and the list to drift apart when a point is
        // inserted.
        addRun("Sundance (Lower)",
                "33595a57-d84d-4a0b-b35c-c55c2a5cad8f",
                "Gondola Summit", 2, 0, L, 9);

        L.clear();

        // Cowboy Couloir
        // meta: 3, 0
        L.add(new SLDataPointEntry(new ClVector2d(1774.f, 1536.f), new ClVector3d(43.593124, -110.840147, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1839.f, 1556.f), new ClVector3d(43.593506, -110.839353, 7000.0)));

        addRun("Cowboy Couloir",
                "92160a99-f695-4e16-8ef9-74b94a48f666",
                "Gondola Summit", 3, 0, L, 2);

        L.clear();

        // Crags Run
        // meta: 2, 0
        L.add(new SLDataPointEntry(new ClVector2d(2666.f, 876.f), new ClVector3d(43.608083, -110.839062, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2719.f, 919.f), new ClVector3d(43.608633, -110.837501, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2905.f, 1007.f), new ClVector3d(43.609182, -110.835940, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2954.f, 1088.f), new ClVector3d(43.607889, -110.834320, 7000.0)));

        addRun("Crags Run",
                "0fea1af6-af11-4226-849a-0d62a4dbe2a3",
                "Apres Vous Mtn", 2, 0, L, 4);

        L.clear();

        // Broadway
        // meta: 3, 0
        L.add(new SLDataPointEntry(new ClVector2d(1339.f, 681.f), new ClVector3d(43.599343, -110.862192, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(1324.f, 762.f), new ClVector3d(43.598684, -110.861097, 7000.0)));

        addRun("Broadway",
                "b3acaaab-f0f2-4721-9954-ff22497d6969",
                "Gondola Summit", 3, 0, L, 2);

        L.clear();

        // Secret Slope
        // meta: 3, 0
        L.add(new SLDataPointEntry(new ClVector2d(2959.f, 1570.f), new ClVector3d(43.601461, -110.826702, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2899.f, 1656.f), new ClVector3d(43.600374, -110.826734, 7000.0)));

        addRun("Secret Slope",
                "e7c0bcac-8071-4199-98a2-5570d460f2a7",
                "Apres Vous Mtn", 3, 0, L, 2);

        L.clear();

        // Kemmerer (Lower)
        // meta: 2, 0
        L.add(new SLDataPointEntry(new ClVector2d(2501.f, 1309.f), new ClVector3d(43.601868, -110.836379, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2485.f, 1365.f), new ClVector3d(43.600893, -110.835800, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2480.f, 1442.f), new ClVector3d(43.600501, -110.834974, 7000.0)));

        addRun("Kemmerer (Lower)",
                "fad8ddcf-e1db-4b97-985c-a00f2001b290",
                "Apres Vous Mtn", 2, 0, L, 3);

        L.clear();

        // Easiest Way
        // meta: 2, 0

        L.add(new SLDataPointEntry(new ClVector2d(3055.f, 1138.f), new ClVector3d(43.606638, -110.832172, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(3080.f, 1169.f), new ClVector3d(43.606264, -110.831625, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(3044.f, 1254.f), new ClVector3d(43.605912, -110.830682, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2881.f, 1273.f), new ClVector3d(43.605047, -110.832054, 7000.0)));

        // The last point of this run lies west of the earlier ones: x falls from 3044 to 2881, and
        // longitude moves back toward -110.832. So points are not kept sorted by position; list
        // order is the only order.
        addRun("Easiest Way",
                "e76ee566-7ffa-4cd1-b524-f012757d77e0",
                "Apres Vous Mtn", 2, 0, L, 4);

        L.clear();

        // East Ridge Traverse
        // meta: 4, 0
        L.add(new SLDataPointEntry(new ClVector2d(863.f, 418.f), new ClVector3d(43.595194, -110.868581, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(885.f, 456.f), new ClVector3d(43.595332, -110.867591, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(934.f, 558.f), new ClVector3d(43.595230, -110.866496, 7000.0)));

        addRun("East Ridge Traverse",
                "6060f401-f95b-4f74-8a4d-8bcc656e5d08",
                "Rendezvous Mtn", 4, 0, L, 3);

        L.clear();

        // Sundog
        // meta: 2, 0
        L.add(new SLDataPointEntry(new ClVector2d(2199.f, 986.f), new ClVector3d(43.603111, -110.845047, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2158.f, 1075.f), new ClVector3d(43.602315, -110.844479, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2126.f, 1161.f), new ClVector3d(43.600943, -110.843465, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2116.f, 1198.f), new ClVector3d(43.600178, -110.842754, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2107.f, 1219.f), new ClVector3d(43.599361, -110.841422, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2091.f, 1248.f), new ClVector3d(43.598906, -110.841019, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(2052.f, 1370.f), new ClVector3d(43.598310, -110.840187, 7000.0)));

        addRun("Sundog",
                "ddeb2488-a507-451a-a2a1-1c80d2e3f55d",
                "Gondola Summit", 2, 0, L, 7);

        L.clear();

        // Alta Chute 1
        // meta: 4, 0
        L.add(new SLDataPointEntry(new ClVector2d(853.0F, 793.0F), new ClVector3d(43.591709, -110.861018, 7000.0)));
        // 853.0F and 843.f are the same kind of literal: both are float values, so the 2D points
        // keep the same type across runs.
        L.add(new SLDataPointEntry(new ClVector2d(904.0F, 840.0F), new ClVector3d(43.591959, -110.860460, 7000.0)));
        L.add(new SLDataPointEntry(new ClVector2d(966.0F, 903.0F), new ClVector3d(43.592026, -110.859940, 7000.0)));

        // Alta Chute 1 shares its area and meta values with Alta Chute 2, which is defined near
        // the top. The two differ in name, identifier and points only.
        addRun("Alta Chute 1",
                "b554a621-d6c3-4354-b888-845406533019",
                "Rendezvous Mtn", 4, 0, L, 3);

        // The final clear leaves L empty when the method ends. Nothing in this method reads L
        // after the last addRun.
        L.clear();


    }
}
