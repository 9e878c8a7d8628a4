/*
 * String keys for extras passed between activities in Intents. Each key is the class prefix joined
 * to its constant name, and each name spells out the type of value the extra carries: BOOLEAN, INT
 * or STRING.
 */
package com.dranoren.slandroidjacksonhole;

public class AppIntents
{
	

	    /**
	     * Every key starts with this prefix, so EXTRA_INT_MODE becomes AppIntents.EXTRA_INT_MODE.
	     * Changing PREFIX changes every key, and senders and readers must use the same constants.
	     */
	    private static final String PREFIX = "AppIntents";


	    public static final String EXTRA_BOOLEAN_SHOW_GROUP = PREFIX + ".EXTRA_BOOLEAN_SHOW_GROUP";
	    public static final String EXTRA_BOOLEAN_SHOW_STORE = PREFIX + ".EXTRA_BOOLEAN_SHOW_STORE";
	    public static final String EXTRA_BOOLEAN_SHOW_PRIVATE_LEADERBOARD = PREFIX + ".EXTRA_BOOLEAN_SHOW_PRIVATE_LEADERBOARD";
	
	    public static final String EXTRA_INT_MODE= PREFIX + ".EXTRA_INT_MODE";
		    public static final String EXTRA_INT_INDEX = PREFIX + ".EXTRA_INT_INDEX";
		    public static final String EXTRA_STRING_GROUP_GUID = PREFIX + ".EXTRA_STRING_GROUP_GUID";
	    public static final String EXTRA_STRING_TITLE = PREFIX + ".EXTRA_STRING_TITLE";
	    public static final String EXTRA_STRING_LOCAL_ASSET_PATH = PREFIX + ".EXTRA_STRING_LOCAL_ASSET_PATH";
	    public static final String EXTRA_STRING_GUID = PREFIX + ".EXTRA_STRING_GUID";
	    public static final String EXTRA_BOOLEAN_ALLOW_ZOOM = PREFIX + ".EXTRA_BOOLEAN_ALLOW_ZOOM";
	    public static final String EXTRA_BOOLEAN_SHOW_INSTRUCTIONS = PREFIX + ".EXTRA_BOOLEAN_SHOW_INSTRUCTIONS";

	    public static final String EXTRA_BOOLEAN_START_ON_TRAILS = PREFIX + ".EXTRA_BOOLEAN_START_ON_TRAILS";
		public static final String EXTRA_BOOLEAN_START_ON_BIKE_TRAILS = PREFIX + ".EXTRA_BOOLEAN_START_ON_BIKE_TRAILS";


		public static final String EXTRA_STRING_LEADERBOARD_GUID = PREFIX + ".EXTRA_STRING_LEADERBOARD_GUID";



	public static final String EXTRA_STRING_BLE_TICKET_GUID = PREFIX + ".EXTRA_STRING_BLE_TICKET_GUID";

	
}
