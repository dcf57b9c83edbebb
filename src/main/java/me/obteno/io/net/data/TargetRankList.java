/*
 * Gson response wrapper for a page of ranking rows: the header comes from baseHead and the BODY
 * key holds the list plus paging fields.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TargetRankList extends baseHead implements Serializable {

	private static final long serialVersionUID = -4003641149897191454L;

	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		return "TargetRankList{" +
				"HEADER=" + header +
				"BODY=" + body +
				"}";
	}

	public class BODY {

		@SerializedName("LIST")
		public List<TargetRankLegacy> LIST;

		/**
		 * Holds 0 unless the response supplies IS_LAST; here it is an int, while TOTAL_CNT is kept
		 * as a string.
		 */
		@SerializedName("IS_LAST")
		public int IS_LAST = 0;

		@SerializedName("TOTAL_CNT")
		public String TOTAL_CNT;

		/**
		 * Prints only LIST and leaves out the paging fields.
		 */
		@Override
		public String toString() {
			return "BODY{" +
					", LIST=" + LIST +
					'}';
		}
	}
}
