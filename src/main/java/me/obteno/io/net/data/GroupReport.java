/*
 * Gson response model for a group's user report. It holds a baseHead header and a BODY with a
 * summary ReportData, a list of StaffBindingLegacy entries, an IS_LAST marker and a total user
 * count.
 */
package me.obteno.io.net.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupReport extends baseHead implements Serializable {

	private static final long serialVersionUID = 6008487036187425312L;
	@SerializedName("BODY")
	public BODY body;

	public class BODY {
		@SerializedName("GROUP_USER_REPORT")
		public ReportData report;
		@SerializedName("GROUP_USER_LIST")
		public ArrayList<StaffBindingLegacy> staffDatas;
		/**
		 * IS_LAST and TOTAL_USER_CNT are kept as strings exactly as received, so callers must
		 * parse or compare them as text.
		 */
		@SerializedName("IS_LAST")
		public String IS_LAST;
		@SerializedName("TOTAL_USER_CNT")
		public String TOTAL_USER_CNT;
		@NonNull
		@Override
		public String toString() {
			return  "BODY{"+
					"report="+ report +
					"IS_LAST="+ IS_LAST +
					"TOTAL_USER_CNT=" +TOTAL_USER_CNT+
					", staffDatas="+staffDatas+
					'}';
		}
	}
	@NonNull
	@Override
	public String toString() {
		return  "GroupReport{"+
				"HEADER="+ header +
				"BODY="+body+
				'}';
	}
}
