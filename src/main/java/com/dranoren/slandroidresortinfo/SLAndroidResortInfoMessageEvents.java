/*
 * Declares the message payloads as nested static classes in three groups: three action markers and
 * five data markers that hold nothing, and three event classes that each carry a single guid
 * string. A sender creates a new instance for each message, and a receiver branches on its class.
 */
package com.dranoren.slandroidresortinfo;

/**
 * Payload classes for the resort info messages. Most carry no data, so the class type alone is
 * the signal, and receivers tell events apart by type.
 */
public class SLAndroidResortInfoMessageEvents {

    // ================== ACTIONS

    public static class ACTION_UPDATE_RESORT_INFO {
        public ACTION_UPDATE_RESORT_INFO() {}
    }

    /**
     * Holds no error detail, so a receiver learns only that the update failed.
     */
    public static class ACTION_UPDATE_RESORT_INFO_FAILURE {
        public ACTION_UPDATE_RESORT_INFO_FAILURE() {}
    }

    public static class ACTION_NETWORK_CHANGE {
        public ACTION_NETWORK_CHANGE() {}
    }

    // ================== DATA

    public static class DATA_SERVER_LIFTINFO_UPDATE {
        public DATA_SERVER_LIFTINFO_UPDATE() {}
    }

    public static class DATA_SERVER_LEADERBOARD_USER_UPDATE {
        public DATA_SERVER_LEADERBOARD_USER_UPDATE() {}
    }

    public static class DATA_SERVER_PRIVATE_LEADERBOARD_UPDATE {
        public DATA_SERVER_PRIVATE_LEADERBOARD_UPDATE() {}
    }

    public static class DATA_SERVER_NOTIFICATION_USER_UPDATE {
        public DATA_SERVER_NOTIFICATION_USER_UPDATE() {}
    }

    public static class LOCAL_SEASON_CHANGED {
        public LOCAL_SEASON_CHANGED() {}
    }

    // ================== EVENTS

    public static class SL_EVENT_ACHIEVEMENT_STEP_TRIGGER {
        /**
         * Final and set once in the constructor, so the guid cannot change after the event is
         * sent; it is not checked for null or empty.
         */
        public final String guid;
        public SL_EVENT_ACHIEVEMENT_STEP_TRIGGER(String guid) {
            this.guid = guid;
        }
    }

    /**
     * Same shape as the step trigger; only the class tells the two apart.
     */
    public static class SL_EVENT_ACHIEVEMENT_TRIGGER {
        public final String guid;
        public SL_EVENT_ACHIEVEMENT_TRIGGER(String guid) {
            this.guid = guid;
        }
    }

    /**
     * A third guid event; receivers branch on the class, not on the guid.
     */
    public static class SL_EVENT_MEDAL_TRIGGER {
        public final String guid;
        public SL_EVENT_MEDAL_TRIGGER(String guid) {
            this.guid = guid;
        }
    }
}
