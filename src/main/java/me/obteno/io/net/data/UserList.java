/*
 * Gson response wrapper for a paged list of UserLegacy entries, with the header coming from
 * baseHead.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.user.UserLegacy;

public class UserList extends baseHead implements Serializable {

	private static final long serialVersionUID = 117707438173307432L;

	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		return "UserList{" +
				"HEADER=" + header +
				"BODY=" + body +
				"}";
	}

	public class BODY {

		@SerializedName("LIST")
		public ArrayList<UserLegacy> list;

		@SerializedName("TOTAL_CNT")
		public String TOTAL_CNT;

		/**
		 * Stays 0 unless the response sets IS_LAST.
		 */
		@SerializedName("IS_LAST")
		public int IS_LAST = 0;

		/**
		 * Prints only the list, omitting TOTAL_CNT and IS_LAST.
		 */
		@Override
		public String toString() {
			return "BODY{" +
					", list=" + list +
					'}';
		}
	}
}
