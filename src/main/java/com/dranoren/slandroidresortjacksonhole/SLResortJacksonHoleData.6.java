package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.skiinfo.SLDataPointEntry;

import java.util.ArrayList;

/**
 * This file shows part of the class SLResortJacksonHoleData. This part defines the bootstrap
 * methods that build the bowl, base, ski, building and hike data for the resort.
 */
public class SLResortJacksonHoleData extends SLResortJacksonHole {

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

        // One list is filled, handed to an add call and cleared for each area in turn, so every
        // area in this method is built from the same list object.
        ArrayList<SLDataPointEntry> points = new ArrayList<>();

        // Rendezvous Mtn

        // Expert Chutes
        // Level 4

        points.add(new SLDataPointEntry(new ClVector2d(1148, 739), new ClVector3d(43.594997, -110.859351,7000)));
        // Every entry pairs a 2D point with a 3D point whose third component is 7000. That third
        // value is the same in every entry of this file, so only the first two components vary
        // between locations.
        points.add(new SLDataPointEntry(new ClVector2d(1294, 777), new ClVector3d(43.598058, -110.860913,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1294, 663), new ClVector3d(43.598700, -110.862716,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1250, 635), new ClVector3d(43.598785, -110.863898,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1115, 626), new ClVector3d(43.595770, -110.862903,7000)));

        // Arguments run name, id string, mountain, level, zone, points, then a count that equals
        // the number of entries just added: five points here, so 5. The level matches the "Level"
        // note above, and the zone is 0 wherever no zone is noted.
        addBowlArea("Expert Chutes", "284723f3-da77-4e24-9c3e-c9c68f3dda23", "Rendezvous Mtn", 4,0, points,5);
        // Clearing here means the next area starts from an empty list. Without it, the Tensleep
        // Bowl call would receive these five points plus its own five, ten in all, while still
        // passing 5 as the count.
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
        // Six entries give a count of 6. When a point is added or removed, this number has to
        // change with it, as in every call in this file.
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
        addBowlArea("Cirque", "d205cdba-59f7-4775-b86a-a0d6f6b71ed7", "Gondola Summit", 3,0,points, 6);
        points.clear();

        // Woolsey Woods
        // Level 4

        points.add(new SLDataPointEntry(new ClVector2d(1847, 1003), new ClVector3d(43.599407, -110.848922,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1945, 1021), new ClVector3d(43.600573, -110.847588,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2037, 946), new ClVector3d(43.602939, -110.848553,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1814, 828), new ClVector3d(43.600997, -110.851733,7000)));
        addBowlArea("Woolsey Woods", "b6d4bab5-bfbd-4feb-bac9-02c8216e3b10", "Gondola Summit", 4,0, points,4);
        points.clear();

        // Rendezvous Mtn

        // Cheyenne Bowl
        // Level 3

        points.add(new SLDataPointEntry(new ClVector2d(527, 643), new ClVector3d(43.592187, -110.870252,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(672, 689), new ClVector3d(43.591651, -110.866461,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(589, 813), new ClVector3d(43.590258, -110.867237,7000)));
        // Three entries, the fewest given to any area in this file, with a matching count of 3.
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
        // The name "Headwall" is used a second time here. This entry differs from the earlier one
        // by its id string, its mountain ("Gondola Summit" rather than "Rendezvous Mtn") and its
        // zone of 1. So the id string, not the name, is what tells the two apart.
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
        // Zone 1 here, as with the second Headwall and Crags Bowl, instead of the 0 used by the
        // earlier bowls.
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
        points.clear();
    }

    /**
     * Bootstrap the base areas
     */
    @Override
    protected void bootstrapBaseAreas() {

        // Same fill, add and clear pattern as the bowls, applied to a single area.
        ArrayList<SLDataPointEntry> points = new ArrayList<>();

        // Rendezvous Mtn

        // Casper Base Area
        // Level 1

        points.add(new SLDataPointEntry(new ClVector2d(2058, 1395), new ClVector3d(43.594925, -110.837902,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2173, 1364), new ClVector3d(43.596728, -110.836610,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2175, 1318), new ClVector3d(43.598302, -110.839485,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2074, 1320), new ClVector3d(43.596965, -110.840649,7000)));
        // Level 1 appears only here in this file; the bowls and the ski area pass 3 or 4.
        addBaseArea("Casper Base Area","c313d6f8-92b6-45f9-83a5-97c102b5194a", "Rendezvous Mtn", 1,0,points,4);
        points.clear();
    }

    /**
     * Bootstrap the ski areas
     */
    @Override
    protected void bootstrapSkiAreas() {

        // Ski areas take the same argument order as bowls and base areas: name, id string,
        // mountain, level, zone, points, count.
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
        // Zone 0 is passed to match the note above, and six entries give a count of 6.
        addSkiArea("Hoback Glades", "a6c46c36-a638-4e0c-93e9-4d8345846c68", "Rendezvous Mtn", 3,0, points,6);
        points.clear();
    }

    /**
     * Bootstrap the buildings
     */
    @Override
    protected void bootstrapBuildings() {

        // Same single reused list as the other bootstrap methods, cleared after each building.
        ArrayList<SLDataPointEntry> points = new ArrayList<>();

        // Gondola Summit

        // Casper
        // Zone 0
        points.add(new SLDataPointEntry(new ClVector2d(2147, 1406), new ClVector3d(43.597077, -110.838768,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2200, 1404), new ClVector3d(43.597436, -110.839010,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2199, 1364), new ClVector3d(43.597440, -110.839263,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2147, 1365), new ClVector3d(43.597079, -110.839275,7000)));
        // Buildings take no level argument: name, id string, mountain, zone, points, count. Four
        // corners here, so the count is 4.
        addBuilding("Casper", "10380415-b20a-4491-adaa-32010a27f8c6", "Gondola Summit", 0,points,4);
        points.clear();

        // Rendezvous Lodge
        // Zone 0
        points.add(new SLDataPointEntry(new ClVector2d(1798, 722), new ClVector3d(43.601820, -110.854537,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1799, 762), new ClVector3d(43.601971, -110.853814,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1747, 766), new ClVector3d(43.601715, -110.853057,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(1753, 727), new ClVector3d(43.601276, -110.854317,7000)));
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
        // Seven entries, so the count is 7. This is the largest point list passed anywhere in this
        // file.
        addBuilding("Teton Village","669962f5-7987-4a27-9ab5-3ad98c984177", "Gondola Summit", 0, points,7);
        points.clear();

        // Solitude Station
        points.add(new SLDataPointEntry(new ClVector2d(2179, 1745), new ClVector3d(43.593337, -110.832102,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2156, 1779), new ClVector3d(43.593089, -110.832012,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2092, 1775), new ClVector3d(43.593058, -110.832688,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2087, 1745), new ClVector3d(43.593171, -110.832771,7000)));
        points.add(new SLDataPointEntry(new ClVector2d(2128, 1734), new ClVector3d(43.593338, -110.832537,7000)));
        // Five entries give a count of 5. The zone is 0 although no zone note sits above this
        // building.
        addBuilding("Solitude Station","b71cde0c-6348-4a84-b9f1-3061e21f6417", "Gondola Summit", 0, points,5);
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
