package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Paged approval list response (schedule and place requests). As in the other string-paged lists,
 * IS_LAST and TOTAL_CNT arrive as strings and the items sit under LIST.
 */
public class ApprovalList extends baseHead implements Serializable {
	private static final long serialVersionUID = 4193021739018823046L;

	public ApprovalList() {

	}

	@SerializedName("BODY")
	public BODY body;

	public class BODY implements Serializable {

		@SerializedName("LIST")
		public ArrayList<ApprovalLegacy> ApprovalDatas;

		@SerializedName("IS_LAST")
		public String IS_LAST;

		@SerializedName("TOTAL_CNT")
		public String TOTAL_CNT;

		@Override
		public String toString() {
			return "BODY{" +
					"ApprovalDatas=" + ApprovalDatas +
					"IS_LAST=" + IS_LAST +
					"TOTAL_CNT=" + TOTAL_CNT +
					'}';
		}
	}

	@Override
	public String toString() {
		return "ApprovalList{" +
				"HEADER=" + header +
				"BODY=" + body +
				'}';
	}
}
