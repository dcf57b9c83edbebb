/*
 * Gson response wrapper for a page of TrendData items along with a total count and an int summary.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.net.data.fm.TrendData;

public class TrendList extends baseHead implements Serializable {
	private static final long serialVersionUID = 6676901861006701675L;

	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		// Prints only the body, not the inherited header.
		return "CommonList{" +
				"body=" + body +
				'}';
	}

	public class BODY {
		@SerializedName("TOTAL_CNT")
		public String TOTAL_CNT;

		/**
		 * Here IS_LAST is a String, whereas the rank and user list bodies declare it as an int.
		 */
		@SerializedName("IS_LAST")
		public String IS_LAST;

		@SerializedName("SUMMARY")
		public int SUMMARY;

		@SerializedName("LIST")
		public List<TrendData> LIST;
	}


}
