/*
 * Gson response wrapper whose BODY holds the list of RegionData entries.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkplaceRegionList extends baseHead implements Serializable {

	private static final long serialVersionUID = 7579964937774495392L;

	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		return "WorkplaceRegionList{" +
				"HEADER=" + header +
				"BODY=" + body +
				"}";
	}

	public class BODY {

		/**
		 * Null when the response has no REGION_LIST key.
		 */
		@SerializedName("REGION_LIST")
		public ArrayList<RegionData> REGION_LIST;

		@Override
		public String toString() {
			return "BODY{" +
					"REGION_LIST=" + REGION_LIST +
					'}';
		}
	}
}
