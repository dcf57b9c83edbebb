/*
 * Models a report answer as a list of components, each keyed by CPNT_ID and CPNT_TYPE. Each
 * component carries whichever value fields its type needs: text, dates, times, choices, ID lists,
 * table cells, files, images or checklist entries. A caller builds Result objects, fills only the
 * relevant fields and adds them to CPNT_LIST, then calls toJString to get the JSON. Fields left
 * null are dropped from that JSON.
 */
package me.obteno.io.net.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.workplace.AttachImageData;

public class ReportResult implements Serializable {

	private static final long serialVersionUID = -7027805692634624464L;

	/**
	 * Starts as an empty list, so callers can add to it at once and toJString writes [] rather
	 * than omitting the key.
	 */
	@SerializedName("CPNT_LIST")
	public ArrayList<Result> CPNT_LIST = new ArrayList<>();

	/**
	 * A default Gson is built on each call; by default Gson skips null fields, so unused component
	 * fields add no keys.
	 */
	public String toJString() {
		return new Gson().toJson(this);
	}

	public static class Result implements Serializable {

		@SerializedName("CPNT_ID")
		public String CPNT_ID;

		@SerializedName("CPNT_TYPE")
		public String CPNT_TYPE;

		@SerializedName("FILE_LIST")
		public ArrayList<AttachFileData> FILE_LIST;

		@SerializedName("IMG_LIST")
		public ArrayList<AttachImageData> IMG_LIST;

		/**
		 * The field is named CHECK_LIST, but its JSON key is CKL_LIST.
		 */
		@SerializedName("CKL_LIST")
		public ArrayList<SubCheckList> CHECK_LIST;

		@SerializedName("VALUE")
		public String VALUE;

		@SerializedName("CHOICE_ID")
		public String CHOICE_ID;

		@SerializedName("CHOICE_LIST")
		public ArrayList<String> CHOICE_LIST;

		@SerializedName("WORKPLACE_LIST")
		public ArrayList<String> WORKPLACE_LIST;

		@SerializedName("BRAND_LIST")
		public ArrayList<String> BRAND_LIST;

		@SerializedName("RETAILER_LIST")
		public ArrayList<String> RETAILER_LIST;

		@SerializedName("USER_LIST")
		public ArrayList<String> USER_LIST;

		@SerializedName("VALUE_LIST")
		public ArrayList<SubValue> VALUE_LIST;

		@SerializedName("TIME")
		public String TIME;

		@SerializedName("DATE")
		public String DATE;

		@SerializedName("START_TIME")
		public String START_TIME;

		@SerializedName("END_TIME")
		public String END_TIME;

		@SerializedName("START_DATE")
		public String START_DATE;

		@SerializedName("END_DATE")
		public String END_DATE;

		@SerializedName("ETC_MEMO")
		public String ETC_MEMO;

		/**
		 * Only the ID and type are set here; every list starts null, so the caller must create any
		 * list before adding to it.
		 */
		public Result(String cpntId, String cpntType) {
			CPNT_ID = cpntId;
			CPNT_TYPE = cpntType;
		}

		public static class SubCheckList implements Serializable {
			@SerializedName("CKL_ID")
			public String CKL_ID;
			@SerializedName("VALUE")
			public String VALUE;
			@SerializedName("DESCRIPTION")
			public String DESCRIPTION;
			@SerializedName("IMG_LIST")
			public ArrayList<AttachImageData> IMG_LIST;

			public SubCheckList(String cklId) {
				CKL_ID = cklId;
			}
		}

		public static class SubValue implements Serializable {
			@SerializedName("ROW_ID")
			public String ROW_ID;
			@SerializedName("COL_ID")
			public String COL_ID;
			@SerializedName("VALUE")
			public String VALUE;

			/**
			 * The column ID comes first and the row ID second; this constructor passes rowId to
			 * the one-argument form, then sets COL_ID.
			 */
			public SubValue(String colId, String rowId) {
				this(rowId);
				COL_ID = colId;
			}

			/**
			 * Leaves COL_ID and VALUE null, so a row-only cell serializes with just ROW_ID until
			 * VALUE is set.
			 */
			public SubValue(String rowId) {
				ROW_ID = rowId;
			}
		}
	}


}
