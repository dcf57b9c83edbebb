/*
 * Gson model of an account response: the header comes from BaseHead, and the account fields are
 * read from the "BODY" object into the inner class BODY. toString joins the inherited header with
 * the body's own toString for logging.
 */
package me.obteno.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class accountInfo extends BaseHead implements Serializable {
    /**
     * Fixed version id; changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -2415933655500245029L;

    @SerializedName("BODY")
    public BODY body;


    @Override
    public String toString() {
        // The label printed is "AppInfo", and the header and body parts have no separator between
        // them.
        return "AppInfo{" +
                "HEADER=" + super.getHeader() +
                "BODY=" + body +
                '}';
    }

    /**
     * Non-static inner class, so each BODY holds a reference to its enclosing accountInfo, and
     * serializing a BODY also serializes that outer object.
     */
    public class BODY implements Serializable {
        @SerializedName("USER_TOKEN")
        public String USER_TOKEN;

        @SerializedName("USER_ID")
        public String USER_ID;

        @SerializedName("IS_FACE_RESET")
        public String IS_FACE_RESET;

        @SerializedName("DEVICE_MODEL")
        public String DEVICE_MODEL;

        @SerializedName("HOST_USER_NAME")
        public String HOST_USER_NAME;

        @SerializedName("HOST_USER_IMG")
        public String HOST_USER_IMG;

        @SerializedName("HOST_GROUP_NAME")
        public String HOST_GROUP_NAME;

        @SerializedName("HOST_USER_ID")
        public String HOST_USER_ID;

        @SerializedName("FACE_ID")
        public String FACE_ID;

        @SerializedName("CLIENT_ID")
        public String CLIENT_ID;

        /**
         * From here on, some field names differ from their JSON keys; the SerializedName value is
         * the key that is read.
         */
        @SerializedName("CLIENT_NAME")
        public String clientName;

        @SerializedName("CLIENT_DISPLAY_NAME")
        public String clientDisplayName;

        /**
         * Each element is an Admin read from the ADMIN_LIST array; if the key is absent the field
         * stays null.
         */
        @SerializedName("ADMIN_LIST")
        public ArrayList<Admin> adminList;

        @SerializedName("EMAIL")
        public String email;

        /**
         * Primitive int, so an absent key leaves 0, which cannot be told apart from a sent 0.
         */
        @SerializedName("LOCKOUT_TIME_REMAINING")
        public int LOCKOUT_TIME_REMAINING;

        @SerializedName("LOGIN_FAIL_CNT")
        public int LOGIN_FAIL_CNT;

        /**
         * Explicit no-argument constructor; being an inner class, it still needs an enclosing
         * accountInfo.
         */
        public BODY() {
        }

        @Override
        public String toString() {
            // Prints the fields through ADMIN_LIST; email, LOCKOUT_TIME_REMAINING and
            // LOGIN_FAIL_CNT are not included.
            return "BODY{" +
                    "USER_TOKEN='" + USER_TOKEN + '\'' +
                    ", USER_ID='" + USER_ID + '\'' +
                    ", IS_FACE_RESET='" + IS_FACE_RESET + '\'' +
                    ", DEVICE_MODEL='" + DEVICE_MODEL + '\'' +
                    ", HOST_USER_NAME='" + HOST_USER_NAME + '\'' +
                    ", HOST_USER_IMG='" + HOST_USER_IMG + '\'' +
                    ", HOST_GROUP_NAME='" + HOST_GROUP_NAME + '\'' +
                    ", HOST_USER_ID='" + HOST_USER_ID + '\'' +
                    ", FACE_ID='" + FACE_ID + '\'' +
                    ", CLIENT_ID='" + CLIENT_ID + '\'' +
                    ", CLIENT_NAME='" + clientName + '\'' +
                    ", CLIENT_DISPLAY_NAME='" + clientDisplayName + '\'' +
                    ", ADMIN_LIST='" + adminList + '\'' +
                    '}';
        }
    }
}
