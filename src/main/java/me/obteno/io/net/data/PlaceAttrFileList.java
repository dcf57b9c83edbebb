/*
 * Gson envelope for a page of attribute files: baseHead supplies header, and BODY.LIST holds
 * AttachFileData entries. IS_LAST and TOTAL_CNT arrive as strings.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlaceAttrFileList extends baseHead implements Serializable {

	private static final long serialVersionUID = 4125578274409787237L;

	@SerializedName("BODY")
	public BODY body;


	public class BODY implements Serializable {
		/**
		 * Declared as List, which Gson fills with an ArrayList. The field stays null when LIST is
		 * absent.
		 */
		@SerializedName("LIST")
		public List<AttachFileData> LIST;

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
		return "PlaceAttrFileList{" +
				"body=" + body +
				", header=" + header +
				'}';
	}
}
