/*
 * Gson envelope for a page of notices: baseHead supplies header, and BODY.list holds the
 * NoticeData rows. The IS_LAST and TOTAL_CNT paging markers arrive as strings, which callers must
 * parse, and any of the three body fields stays null when its key is absent.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NoticeList extends baseHead implements Serializable {

	private static final long serialVersionUID = -4251861591583300278L;

	@SerializedName("BODY")
	public BODY body;
	
	public class BODY {
		
		@SerializedName("LIST")
		public ArrayList<NoticeData> list;
		
		@SerializedName("IS_LAST")
		public String IS_LAST;
		
		@SerializedName("TOTAL_CNT")
		public String TOTAL_CNT;

		@Override
		public String toString() {
			return "BODY{" +
					"list=" + list +
					", IS_LAST='" + IS_LAST + '\'' +
					", TOTAL_CNT='" + TOTAL_CNT + '\'' +
					'}';
		}
	}

	@Override
	public String toString() {
		return "NoticeList{" +
				"HEADER=" +
				header +
				"BODY=" +
				body +
				'}';
	}
}
