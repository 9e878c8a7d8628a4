package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.skiinfo.SLDataPointEntry;

import java.util.ArrayList;

// Builds the list of crosscuts for the resort by filling a list of data point entries and
// registering each crosscut.
public class SLResortJacksonHoleData extends SLResortJacksonHole {

    /**
     * Registers each crosscut in turn by filling the shared list with that crosscut's entries,
     * passing it to addCrosscut and then clearing it, so the list is empty when the method
     * returns. Each entry pairs a float 2D point with a 3D vector. Every 3D vector in this method
     * has 7000 as its third component, so no two entries differ in that component.
     */
    @Override
    protected void bootstrapCrosscuts() {

        // One list is reused for every crosscut. It is empty at the start of each block only
        // because the block before it ends with clear(). Dropping one clear would hand the next
        // addCrosscut the previous crosscut's entries as well, and its count argument would no
        // longer match the list.
        ArrayList<SLDataPointEntry> dataPointList = new ArrayList<>();

        //*** Crosscut: Hanging Rock
        dataPointList.add(new SLDataPointEntry(new ClVector2d(845f, 477f), new ClVector3d(43.594639, -110.867163, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(747f, 532f), new ClVector3d(43.593937, -110.868042, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(623f, 584f), new ClVector3d(43.593356, -110.868654, 7000.000000)));

        // The last argument always equals the number of entries added since the previous clear: 3
        // here, 36 for South Pass Traverse and 28 for Teton Traverse. Every call in this method
        // keeps that match, so adding or removing a point means changing this number too. Each
        // call also passes its own id string, and none repeats within the method, so a copied
        // block needs a new one.
        addCrosscut("Hanging Rock", "4807bb5a-600d-4ef9-a46b-f3f9813f54ca", "Rendezvous Mtn", 2, 0, dataPointList, 3);
        // Clearing right after the call means addCrosscut has to take everything it needs from the
        // list before it returns. A crosscut that held on to this list object would see its
        // entries emptied here and then replaced by the next block's entries.
        dataPointList.clear();

        //*** Crosscut: Laramie Traverse
        dataPointList.add(new SLDataPointEntry(new ClVector2d(617f, 588f), new ClVector3d(43.592770, -110.868225, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(796f, 666f), new ClVector3d(43.592847, -110.864362, 7000.000000)));
        // This is the first entry in the method with -1,-1 in the 2D slot. Such entries are not
        // always midpoints: the neighbours of this one average to 43.5931265 in the first
        // component, while this entry holds 43.592940. Like every -1,-1 entry, it still counts
        // toward the last addCrosscut argument.
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.592940, -110.863383, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(900f, 693f), new ClVector3d(43.593406, -110.863263, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(986f, 701f), new ClVector3d(43.594291, -110.862949, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1116f, 738f), new ClVector3d(43.594897, -110.862077, 7000.000000)));

        // The 6 counts all six entries in this block, including the one at -1,-1.
        addCrosscut("Laramie Traverse", "6bd3debf-bbe7-47a5-8b41-83a0141855eb", "Rendezvous Mtn", 2, 0, dataPointList, 6);
        dataPointList.clear();

        //*** Crosscut: Tensleep
        dataPointList.add(new SLDataPointEntry(new ClVector2d(876f, 521f), new ClVector3d(43.594976, -110.865711, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(924f, 574f), new ClVector3d(43.595225, -110.865330, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1039f, 580f), new ClVector3d(43.595980, -110.865913, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1056f, 580f), new ClVector3d(43.596201, -110.865892, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1074f, 580f), new ClVector3d(43.596749, -110.865677, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1161f, 587f), new ClVector3d(43.597330, -110.865045, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1240f, 618f), new ClVector3d(43.598353, -110.864691, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1290f, 630f), new ClVector3d(43.599680, -110.864080, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1377f, 631f), new ClVector3d(43.599877, -110.862841, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1413f, 647f), new ClVector3d(43.600758, -110.861559, 7000.000000)));

        addCrosscut("Tensleep", "a739e4e7-f2a7-4bf6-9cb0-76995e172084", "Rendezvous Mtn", 3, 0, dataPointList, 10);
        dataPointList.clear();

        //*** Crosscut: Teewinot (Lower)
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2657f, 1737f), new ClVector3d(43.598277, -110.827976, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2650f, 1788f), new ClVector3d(43.597292, -110.826942, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2504f, 1870f), new ClVector3d(43.595329, -110.827603, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2331f, 1893f), new ClVector3d(43.593624, -110.828496, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2112f, 2060f), new ClVector3d(43.591397, -110.827981, 7000.000000)));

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
        // The -1,-1 pair leaves this entry without a 2D point, and only its 3D vector carries a
        // position. Here that vector is the exact midpoint of its two neighbours: (43.597972 +
        // 43.597936) / 2 = 43.597954 and (-110.852552 + -110.851974) / 2 = -110.852263.
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.597954, -110.852263, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1628f, 951f), new ClVector3d(43.597936, -110.851974, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1654f, 959f), new ClVector3d(43.597950, -110.851139, 7000.000000)));
        // This is again the midpoint of its neighbours: (43.597950 + 43.598010) / 2 = 43.597980
        // and (-110.851139 + -110.850535) / 2 = -110.850837.
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.597980, -110.850837, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1684f, 963f), new ClVector3d(43.598010, -110.850535, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1713f, 965f), new ClVector3d(43.598278, -110.850080, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.598486, -110.849916, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1740f, 969f), new ClVector3d(43.598695, -110.849751, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1787f, 973f), new ClVector3d(43.599114, -110.849152, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.599218, -110.848978, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1812f, 975f), new ClVector3d(43.599323, -110.848805, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1860f, 985f), new ClVector3d(43.599882, -110.848218, 7000.000000)));

        // The 14 includes the four entries at -1,-1, so only ten of them have a 2D point.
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
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1514f, 1573f), new ClVector3d(43.590994, -110.843248, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1517f, 1581f), new ClVector3d(43.590711, -110.842958, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1551f, 1687f), new ClVector3d(43.590145, -110.840061, 7000.000000)));

        addCrosscut("Tram Line", "3e7ef3ee-5d85-43b7-ada8-b59092a3527d", "Gondola Summit", 2, 0, dataPointList, 6);
        dataPointList.clear();

        //*** Crosscut: Eagle's Rest Cutoff
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1871f, 1955f), new ClVector3d(43.589413, -110.832004, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1913f, 1977f), new ClVector3d(43.589400, -110.831334, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1959f, 1998f), new ClVector3d(43.589414, -110.830320, 7000.000000)));

        addCrosscut("Eagle's Rest Cutoff", "e599692d-79a8-45c9-97eb-c53c70de8355", "Gondola Summit", 2, 0, dataPointList, 3);
        dataPointList.clear();

        //*** Crosscut: Way Home
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1850f, 1709f), new ClVector3d(43.591214, -110.835384, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1775f, 1703f), new ClVector3d(43.590923, -110.836177, 7000.000000)));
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

        // The 14 includes the two entries at -1,-1.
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

        addCrosscut("Rendezvous Trail", "0109ce32-eb2d-407a-a23e-ebc592426612", "Rendezvous Mtn", 2, 0, dataPointList, 8);
        dataPointList.clear();

        //*** Crosscut: South Pass Traverse
        dataPointList.add(new SLDataPointEntry(new ClVector2d(969f, 1159f), new ClVector3d(43.590083, -110.853017, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1242f, 1186f), new ClVector3d(43.591157, -110.850340, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1118f, 1239f), new ClVector3d(43.590012, -110.850716, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1286f, 1274f), new ClVector3d(43.590895, -110.849318, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1391f, 1261f), new ClVector3d(43.592059, -110.848888, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1462f, 1266f), new ClVector3d(43.592610, -110.849004, 7000.000000)));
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

        // The 36 counts every entry in this block, including the six at -1,-1. This is the largest
        // crosscut here, so a miscount in this call is the easiest one to miss.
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

        // The 9 includes the two entries at -1,-1.
        addCrosscut("Moran Traverse", "ee3e8f56-277b-4dcb-ad76-ef13238dd19e", "Apres Vous Mtn", 2, 0, dataPointList, 9);
        dataPointList.clear();

        //*** Crosscut: Togwotee Pass Traverse
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2830f, 1280f), new ClVector3d(43.604618, -110.832720, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2786f, 1282f), new ClVector3d(43.604380, -110.833395, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(-1f, -1f), new ClVector3d(43.604282, -110.833681, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2740f, 1285f), new ClVector3d(43.604183, -110.833968, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2720f, 1285f), new ClVector3d(43.604018, -110.834359, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2677f, 1284f), new ClVector3d(43.603106, -110.835568, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2631f, 1291f), new ClVector3d(43.602854, -110.836220, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2553f, 1293f), new ClVector3d(43.602447, -110.836593, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2475f, 1295f), new ClVector3d(43.601921, -110.837199, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2246f, 1335f), new ClVector3d(43.599669, -110.838682, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2076f, 1418f), new ClVector3d(43.598613, -110.839134, 7000.000000)));

        // The 11 includes the one entry at -1,-1.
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

        // The 28 includes the eight entries at -1,-1, which leaves twenty entries with a 2D point.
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

        // The 20 includes the three entries at -1,-1.
        addCrosscut("Amphitheater Traverse", "c61d4f7e-d439-4bbe-97d2-b8c80a165d12", "Gondola Summit", 2, 0, dataPointList, 20);
        dataPointList.clear();

        //*** Crosscut: U.P. Connection
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1568f, 1732f), new ClVector3d(43.589263, -110.839587, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1701f, 1848f), new ClVector3d(43.589413, -110.836797, 7000.000000)));

        // Two entries is the fewest any crosscut in this method has.
        addCrosscut("U.P. Connection", "fd692085-05c4-4e00-8d78-e83cfe3554d1", "Gondola Summit", 2, 0, dataPointList, 2);
        dataPointList.clear();

        //*** Crosscut: Corbet's Couloir
        dataPointList.add(new SLDataPointEntry(new ClVector2d(900f, 373f), new ClVector3d(43.608036, -110.856935, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(1007f, 536f), new ClVector3d(43.607994, -110.856200, 7000.000000)));

        // Like U.P. Connection, this crosscut has only two entries, and neither of them is at
        // -1,-1.
        addCrosscut("Corbet's Couloir", "cdf6e827-f076-43e0-93a7-2a4fb7b07d0c", "Rendezvous Mtn", 4, 0, dataPointList, 2);
        dataPointList.clear();

        //*** Crosscut: Bronco
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2399f, 1797f), new ClVector3d(43.595650, -110.829387, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2331f, 1857f), new ClVector3d(43.594783, -110.829086, 7000.000000)));
        dataPointList.add(new SLDataPointEntry(new ClVector2d(2225f, 1946f), new ClVector3d(43.593985, -110.828818, 7000.000000)));

        // Bronco is the only call here whose fifth argument is 1; every other call passes 0.
        addCrosscut("Bronco", "5e309eb0-f9bd-43b7-b0c2-a728b26287ca", "Gondola Summit", 1, 1, dataPointList, 3);
        dataPointList.clear();

    }

}
