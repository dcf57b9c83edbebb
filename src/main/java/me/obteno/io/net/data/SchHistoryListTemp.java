/*
 * Gson model for a history list response whose BODY carries ApprovalLegacy entries and the IS_LAST
 * paging flag, under the inherited header.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SchHistoryListTemp extends baseHead implements Serializable {
	private static final long serialVersionUID = 1785952356568241377L;
	public SchHistoryListTemp(){
		
	}
	
	/**
	 * Same LIST and IS_LAST keys as SchHistoryList.BODY, but the list elements decode as
	 * ApprovalLegacy.
	 */
	public class BODY {

		@SerializedName("LIST")
		public ArrayList<ApprovalLegacy> list;

		@SerializedName("IS_LAST")
		public String IS_LAST;

		@Override
		public String toString() {
			return "BODY{" +
					"list=" + list +
					"IS_LAST=" + IS_LAST +
					'}';
		}
	}

	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		return "SchHistoryListTemp{" +
				"HEADER=" + header +
				"BODY=" + body +
				'}';
	}

}
