/*
 * Gson model for a schedule history response: the header inherited from baseHead plus a BODY. The
 * BODY can hold a paged LIST of history entries, or a single history and request entry with before
 * and after day summaries. Rule violations nest in three levels: BODY holds VIOLATIONS_BY_RULES
 * entries, and each of those holds VIOLATIONS entries.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchHistoryList extends baseHead implements Serializable {
	private static final long serialVersionUID = -1702945872261156567L;
	public SchHistoryList(){
		
	}
	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		return "SchHistoryList{" +
				"HEADER=" + header +
				"BODY=" + body +
				'}';
	}

	/**
	 * Inner rather than static nested class, so each BODY instance is tied to an enclosing
	 * SchHistoryList.
	 */
	public class BODY {

		@SerializedName("LIST")
		public ArrayList<SchHistoryLegacy> list;

		/**
		 * Kept as the raw string the server sends, so callers compare its text to decide whether
		 * more pages remain.
		 */
		@SerializedName("IS_LAST")
		public String IS_LAST;

		/**
		 * HISTORY_INFO and REQUEST_INFO decode into the same SchHistoryLegacy type and differ only
		 * by JSON key.
		 */
		@SerializedName("HISTORY_INFO")
		public SchHistoryLegacy schHistoryData;

		@SerializedName("REQUEST_INFO")
		public SchHistoryLegacy schApprovalData;

		@SerializedName("BEFORE_SUMMARY")
		public SchHistorySummaryData BEFORE_SUMMARY;

		@SerializedName("AFTER_SUMMARY")
		public SchHistorySummaryData AFTER_SUMMARY;

		@SerializedName("TOTAL_DAYS")
		public String TOTAL_DAYS;

		/** The rostering rules the requested schedule breaks, each with its violations. */
		@SerializedName("VIOLATIONS_BY_RULES")
		public List<VIOLATIONS_BY_RULES> VIOLATIONS_BY_RULES;

		/**
		 * Prints only whether the two single entries are present, and leaves out the summaries,
		 * TOTAL_DAYS and violations.
		 */
		@Override
		public String toString() {
			return "BODY{" +
					"list=" + list +
					"IS_LAST=" + IS_LAST +
					"schHistoryData=" + (schHistoryData != null) +
					"schApprovalData=" + (schApprovalData != null) +
					'}';
		}
	}

	public class VIOLATIONS_BY_RULES{
		@SerializedName("RULE_ID")
		public String RULE_ID;

		@SerializedName("RULE_MESSAGE")
		public String RULE_MESSAGE;

		@SerializedName("VIOLATIONS")
		public List<VIOLATIONS> VIOLATIONS;
	}

	/**
	 * One rule's violation in one validation period; every field is a message string to display as
	 * received.
	 */
	public class VIOLATIONS{
		@SerializedName("VALIDATION_START_DATE")
		public String VALIDATION_START_DATE;

		@SerializedName("VALIDATION_PERIOD_MESSAGE")
		public String VALIDATION_PERIOD_MESSAGE;

		@SerializedName("VIOLATION_THRESHOLD_MESSAGE")
		public String VIOLATION_THRESHOLD_MESSAGE;

		@SerializedName("VIOLATION_COUNT_MESSAGE")
		public String VIOLATION_COUNT_MESSAGE;
	}
}
