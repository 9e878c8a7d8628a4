package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.skiinfo.SLDataPointEntry;

import java.util.ArrayList;

public class SLResortJacksonHoleData extends SLResortJacksonHole
{

    /**
     * Registers every lift of this resort. Each lift follows the same pattern: fill the shared
     * list, call addLift, then clear the list before the next lift begins.
     */
    @Override
    protected void bootstrapLifts()
    {
        // The same list instance is reused for every lift instead of making a new one each time.
        ArrayList<SLDataPointEntry> geoMarkers1 = new ArrayList<SLDataPointEntry>();

        // Each entry pairs a 2D coordinate with a 3D value. The first two 3D components are in
        // latitude and longitude ranges, and the third is always 7000.
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1873,2073), new ClVector3d(43.587671,-110.828357,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1772,1948), new ClVector3d(43.589365,-110.835813,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1636,1683), new ClVector3d(43.590466,-110.840726,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1525,1480), new ClVector3d(43.591017,-110.843183,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1255,999), new ClVector3d(43.593770,-110.855468,7000) ));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1134,735), new ClVector3d(43.595241,-110.861889,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1037,525), new ClVector3d(43.596226,-110.866216,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(939,310), new ClVector3d(43.597210,-110.870542,7000)));

        // The last argument equals the number of entries in the list at the call (8 here). Every
        // call keeps this match, so update it whenever a point is added or removed. The fourth and
        // fifth arguments are 1 and 0 here, which differs from most lifts' 0 and 0.
        addLift("Aerial Tram", "392fb3ab-cbc3-446c-898e-4a990cc9e453", "Rendezvous Mtn", 1, 0, geoMarkers1, 8);
        // Clearing here lets the next lift start from an empty list. Without it, the Sublette Quad
        // call would receive 12 entries, including the tram's 8.
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry( new ClVector2d(927,1150), new ClVector3d(43.589244,-110.854674,7000) ));
        geoMarkers1.add(new SLDataPointEntry( new ClVector2d(899,848),new ClVector3d(43.591958,-110.860656,7000) ));
        geoMarkers1.add(new SLDataPointEntry( new ClVector2d(870,522), new ClVector3d(43.593315, -110.863648,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(865,475), new ClVector3d(43.594672,-110.866639,7000) ));

        addLift("Sublette Quad", "c10a30f0-deb1-4338-8c4e-41aae7964b26", "Rendezvous Mtn", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1101,1919), new ClVector3d(43.584126,-110.840440,7000) ));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1184,1882), new ClVector3d(43.586688,-110.840328,7000) ));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1499,1737), new ClVector3d(43.587968,-110.840271,7000) ));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1551,1713), new ClVector3d(43.589249,-110.840215,7000) ));

        addLift("Union Pass Quad", "902204da-97bf-4690-baeb-16a2dcdca0fa", "Rendezvous Mtn", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1963,2086),new ClVector3d(43.588752,-110.828499,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1891,1556), new ClVector3d(43.594126,-110.838996,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1853,1292), new ClVector3d(43.596567,-110.843832,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1780,749), new ClVector3d(43.601460,-110.853464,7000)));

        addLift("Bridger Gondola", "b30b961f-dbdb-4e3d-bea6-64f40dc5382c", "Gondola Summit", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1047,1968), new ClVector3d(43.582332,-110.837664,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(994,1852), new ClVector3d(43.583523,-110.842113,7000)));

        // This lift has only two points, so its count argument is 2.
        addLift("Moose Creek Quad", "4f676d17-7151-48c5-b283-076bd7f6e1e9", "Rendezvous Mtn", 0, 0, geoMarkers1, 2);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2007,2021), new ClVector3d(43.589942,-110.829865,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2005,2009), new ClVector3d(43.590245,-110.830423,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1972,1833), new ClVector3d(43.591977,-110.833707,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1965,1772), new ClVector3d(43.592458,-110.834673,7000)));

        addLift("Eagle's Rest Quad", "975a3366-6b20-4e8b-8083-94a261e2ce74", "Rendezvous Mtn", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2044,1448), new ClVector3d(43.596033,-110.838775,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2092,1322), new ClVector3d(43.598086,-110.840586,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2206,1026), new ClVector3d(43.600821,-110.842801,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2226,971), new ClVector3d(43.603557,-110.845015,7000)));

        addLift("Casper Quad", "a4aa318c-ebb9-45cc-b887-17ef3244cee5", "Gondola Summit", 0, 0, geoMarkers1, 4 );
        geoMarkers1.clear();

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
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1459,1216), new ClVector3d(43.593974,-110.851331,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1284,953), new ClVector3d(43.594345,-110.854451,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1155,759), new ClVector3d(43.595087,-110.860691,7000)));

        addLift("Thunder Quad", "55f3e07c-3851-4646-869e-849e7e3ee5b1", "Rendezvous Mtn", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1523,1284), new ClVector3d(43.594175,-110.847716,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1548,1229), new ClVector3d(43.595982,-110.849183,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1668,965), new ClVector3d(43.597789,-110.850650,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(1762,765), new ClVector3d(43.601403,-110.853585,7000)));

        addLift("Marmot Double", "f37dad2a-deb3-41ef-ab27-c793c06d234d", "Gondola Summit", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2509,1507), new ClVector3d(43.600023,-110.833446,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2540,1348), new ClVector3d(43.602011,-110.835619,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2591,1088), new ClVector3d(43.603999,-110.837792,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2634,868), new ClVector3d(43.607976,-110.842137,7000)));

        addLift("Teton Lift Quad", "b0865536-5dbf-48ec-b8f8-ea740e29ead2", "Apres Vous Mtn", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2029,2060), new ClVector3d(43.589359,-110.828187,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2032,2023), new ClVector3d(43.591390,-110.830858,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2076,1581), new ClVector3d(43.593485,-110.833604,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2100,1340), new ClVector3d(43.596229,-110.837294,7000)));

        addLift("Sweetwater Gondola", "27fd7259-3799-40e0-aaec-ae377165af7f", "Rendezvous Mtn", 0, 0, geoMarkers1, 4);
        geoMarkers1.clear();

        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2079,1874), new ClVector3d(43.592391,-110.833034,7000)));
        geoMarkers1.add(new SLDataPointEntry(new ClVector2d(2115,1317), new ClVector3d(43.597607,-110.839139,7000)) );

        // The fourth and fifth arguments are 0 and 1 here, the reverse of the tram's pairing. This
        // call also uses its own id string, separate from "Sweetwater Gondola".
        addLift("OLDSweetwater", "338e70e9-72d9-4759-97dc-f8d1b14e3068", "Gondola Summit", 0, 1, geoMarkers1, 2);
        geoMarkers1.clear();

    }


}
