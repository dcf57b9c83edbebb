/*
 * Wraps a staff list response: baseHead supplies the header, and BODY holds the StaffLegacy users
 * with an IS_LAST string and a total user count.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StaffList extends baseHead implements Serializable {

	private static final long serialVersionUID = 117707438173307432L;

	@Override
	public String toString() {
		return "StaffList{" +
				"HEADER="+header+
				"BODY=" + body +
				'}';
	}

	@SerializedName("BODY")
	public BODY body;

	public class BODY {
		@SerializedName("USER_LIST")
		public ArrayList<StaffLegacy> staffDatas;

		@SerializedName("IS_LAST")
		public String IS_LAST;

		/**
		 * Primitive, so it reads 0 when the key is absent.
		 */
		@SerializedName("TOTAL_USER_CNT")
		public int TOTAL_USER_CNT;

		@Override
		public String toString() {
			return "BODY{" +
					", staffDatas=" + staffDatas +
					", IS_LAST=" + IS_LAST +
					", TOTAL_USER_CNT=" + TOTAL_USER_CNT +
					'}';
		}

	}
}
