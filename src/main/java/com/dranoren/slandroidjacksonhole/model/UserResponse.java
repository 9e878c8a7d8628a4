package com.dranoren.slandroidjacksonhole.model;

import com.squareup.moshi.Json;

/**
 * Wrapper for downloading user.
 *
 * *********************************************************************************************************************
 * SAMPLE
 * *********************************************************************************************************************
 * {
 *     "User": {
 *         "guid": "00000000-0000-0000-0000-000000000000",
 *         "app_version": "android-3"
 *     }
 * }
 */
public class UserResponse {
    public static class User {

        /**
         * Fields of the object found under the "User" key.
         */
        public static class UserMeta {
            public String guid;

            /**
             * Moshi reads the JSON key "app_version" into this field. Renaming the field does not
             * change the key it reads.
             */
            @Json(name = "app_version")
            public String appVersion;
        }

        /**
         * The JSON key is "User", not the field name.
         */
        @Json(name = "User")
        private UserMeta meta;
    }

    /**
     * The sample's top-level "User" object, read into its fields.
     */
    @Json(name = "User")
    public User.UserMeta user;
}
