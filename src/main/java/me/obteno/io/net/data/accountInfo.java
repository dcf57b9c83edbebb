/*
 * Gson response wrapper for account data returned to the app, with the header coming from
 * baseHead. BODY carries the session token and user id, host user and group details, face and
 * device fields, client names, login-failure and lockout counters, and a list of Admin entries.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.architecture.data.account.Admin;

public class accountInfo extends baseHead implements Serializable {

	private static final long serialVersionUID = -2415933655500245029L;

	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		return "AppInfo{" +
				"HEADER=" + header +
				"BODY=" + body +
				"}";
	}

	public class BODY {

		/**
		 * Most fields keep their JSON key as the Java name; the client name, email and display
		 * name map to camel-case fields instead.
		 */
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

		@SerializedName("CLIENT_NAME")
		public String clientName;

		@SerializedName("EMAIL")
		public String email;

		@SerializedName("CLIENT_DISPLAY_NAME")
		public String clientDisplayName;

		/**
		 * The two counters are ints and read as 0 when the response omits them.
		 */
		@SerializedName("LOGIN_FAIL_CNT")
		public int LOGIN_FAIL_CNT;

		@SerializedName("LOCKOUT_TIME_REMAINING")
		public int LOCKOUT_TIME_REMAINING;

		/**
		 * Admin entries are read from ADMIN_LIST into this list.
		 */
		@SerializedName("ADMIN_LIST")
		public ArrayList<Admin> adminList;

		/**
		 * Leaves out email, LOGIN_FAIL_CNT and LOCKOUT_TIME_REMAINING, and prints adminList inside
		 * quotes.
		 */
		@Override
		public String toString() {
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
