/*
 * Gson envelope for a paged list response: baseHead supplies header, and BODY carries the items
 * plus the paging markers.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LegoReportShareList extends baseHead implements Serializable {

	private static final long serialVersionUID = 5952277898408474136L;


	@SerializedName("BODY")
	public BODY body;


	public class BODY {
		@SerializedName("LIST")
		public List<Object> LIST;

		@SerializedName("IS_LAST")
		public String IS_LAST;

		@SerializedName("TOTAL_CNT")
		public String TOTAL_CNT;


		@Override
		public String toString() {
			return "BODY{" +
					", LIST=" + LIST +
					", IS_LAST=" + IS_LAST +
					", TOTAL_CNT=" + TOTAL_CNT +
					'}';
		}
	}


	@Override
	public String toString() {
		return "LegoReportShareList{" +
				"body=" + body +
				", header=" + header +
				'}';
	}
}
