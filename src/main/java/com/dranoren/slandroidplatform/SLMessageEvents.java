/*
 * Groups the message types that parts of the program post to signal events, with one nested class
 * per event. Most carry no data, so a receiver tells them apart only by their class. A few carry a
 * guid or coordinates, fixed at construction in final fields so a posted event cannot change
 * afterward.
 */
package com.dranoren.slandroidplatform;

public class SLMessageEvents {

    // ================== EVENTS

    public static class SL_EVENT_SCROLL_TO_USER {
        /**
         * Coordinates are floats, set together by the constructor and never changed afterward.
         */
        public final float   userX;
        public final float   userY;
        public SL_EVENT_SCROLL_TO_USER(float x, float y) {
            userX = x; userY = y; }
    }

    /**
     * Has no fields; posting an instance is itself the whole signal.
     */
    public static class SL_EVENT_SERVER_MESSAGE_TRIGGER {
        public SL_EVENT_SERVER_MESSAGE_TRIGGER() {  }
    }

    public static class SL_EVENT_LOCAL_MESSAGE_TRIGGER {
        public SL_EVENT_LOCAL_MESSAGE_TRIGGER() {
        }
    }

    /**
     * Carries the guid of the user whose picture changed, so receivers can refresh only that user.
     */
    public static class SL_EVENT_USER_PICTURE_CHANGED {
        public final String userGuid;
        public SL_EVENT_USER_PICTURE_CHANGED(String guid) {
            userGuid = guid;
        }
    }

    public static class SL_EVENT_GROUP_ABOUT_TO_BE_DESTROYED {
        public SL_EVENT_GROUP_ABOUT_TO_BE_DESTROYED() {}
    }

    public static class SL_EVENT_GROUP_DESTROYED {
        public SL_EVENT_GROUP_DESTROYED() {}
    }

    public static class SL_EVENT_GROUP_CREATE_FAILED {
        public SL_EVENT_GROUP_CREATE_FAILED() {}
    }

    public static class SL_EVENT_GROUP_CREATED {
        public SL_EVENT_GROUP_CREATED() {}
    }

    public static class SL_EVENT_GROUP_STATUS_UPDATE {
        public SL_EVENT_GROUP_STATUS_UPDATE() {}
    }

    public static class SL_EVENT_SERVER_GROUP_UPDATE {
        public SL_EVENT_SERVER_GROUP_UPDATE() {}
    }

    public static class SL_EVENT_APP_TO_BACKGROUND {
        public SL_EVENT_APP_TO_BACKGROUND() {}
    }

    public static class SL_EVENT_APP_TO_FOREGROUND {
        public SL_EVENT_APP_TO_FOREGROUND() {}
    }

    public static class SL_EVENT_LOCATION_CUSTOM_UPDATE {
        public SL_EVENT_LOCATION_CUSTOM_UPDATE() {}
    }

    public static class SL_EVENT_LOCATION_FOREGROUNDONLY_UPDATE {
        public SL_EVENT_LOCATION_FOREGROUNDONLY_UPDATE() {}
    }

    public static class SL_EVENT_LOCATION_ALWAYS_UPDATE {
        public SL_EVENT_LOCATION_ALWAYS_UPDATE() {}
    }

    public static class SL_EVENT_LOCATION_UPDATE {
        public SL_EVENT_LOCATION_UPDATE() {}
    }

    public static class SL_EVENT_LOCATION_MODE_UPDATE {
        public SL_EVENT_LOCATION_MODE_UPDATE() {}
    }

    /**
     * The guid identifies the object concerned, letting a receiver filter for the objects it
     * shows.
     */
    public static class SL_EVENT_USER_OBJECT_COMPLETED {
        public final String objGuid;
        public SL_EVENT_USER_OBJECT_COMPLETED(String guid) {objGuid = guid;}
    }

    /**
     * Has the same shape as the completed event; only the class tells a receiver which of the two
     * happened.
     */
    public static class SL_EVENT_USER_OBJECT_CHANGE {
        public final String objGuid;
        public SL_EVENT_USER_OBJECT_CHANGE(String guid) {objGuid = guid;}
    }

    public static class SL_EVENT_USER_INFO_UPDATE {
        public SL_EVENT_USER_INFO_UPDATE() {}
    }
}
