/*
 * Gson response wrapper describing a workplace's identity, address and coordinates, along with its
 * Wi-Fi data. It holds both the raw WIFI_LIST string and a parsed LIST of WifiData entries.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.workplace.WifiData;

public class WifiInfo extends baseHead implements Serializable {

	private static final long serialVersionUID = -2482683129077134030L;
	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		return "WifiInfo{" +
				"HEADER=" + header +
				"BODY=" + body +
				"}";
	}

	public class BODY {
		@SerializedName("WORKPLACE_NAME")
		public String WORKPLACE_NAME;

		/**
		 * An int count that stays 0 when the key is absent.
		 */
		@SerializedName("MATCH_CNT")
		public int MATCH_CNT;

		@SerializedName("WORKPLACE_ID")
		public String WORKPLACE_ID;

		@SerializedName("WORKPLACE_CODE")
		public String WORKPLACE_CODE;

		/**
		 * A single string, separate from the structured WifiDataList read from LIST.
		 */
		@SerializedName("WIFI_LIST")
		public String WIFI_LIST;

		@SerializedName("WORKPLACE_ADDR")
		public String WORKPLACE_ADDR;

		/**
		 * The coordinates are doubles and default to 0.0 if the response leaves them out.
		 */
		@SerializedName("WORKPLACE_LAT")
		public double WORKPLACE_LAT;

		@SerializedName("WORKPLACE_LNG")
		public double WORKPLACE_LNG;

		@SerializedName("LIST")
		public ArrayList<WifiData> WifiDataList;

		@Override
		public String toString() {
			return "BODY{" +
					"WORKPLACE_NAME='" + WORKPLACE_NAME + '\'' +
					", MATCH_CNT=" + MATCH_CNT +
					", WORKPLACE_ID='" + WORKPLACE_ID + '\'' +
					", WIFI_LIST='" + WIFI_LIST + '\'' +
					", WORKPLACE_ADDR='" + WORKPLACE_ADDR + '\'' +
					", WORKPLACE_LAT=" + WORKPLACE_LAT +
					", WORKPLACE_LNG=" + WORKPLACE_LNG +
					", WifiDataList=" + WifiDataList +
					'}';
		}
	}
}
