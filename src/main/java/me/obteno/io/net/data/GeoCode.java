/*
 * Gson response model for a geocoding result: the header comes from baseHead, and BODY carries
 * latitude, longitude, a location type string and a formatted address.
 */
package me.obteno.io.net.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoCode extends baseHead implements Serializable {

	private static final long serialVersionUID = 7480660546287201332L;
	@SerializedName("BODY")
	public BODY body;
	
	/**
	 * Non-static inner class, so every BODY instance is tied to an enclosing GeoCode instance.
	 */
	public class BODY {
		@SerializedName("lat")
		public double lat;
		/**
		 * Doubles default to 0.0 when the key is missing, which cannot be told apart from a real
		 * zero coordinate.
		 */
		@SerializedName("lng")
		public double lng;
		@SerializedName("locationType")
		public String locationType;
		@SerializedName("formattedAddr")
		public String formattedAddr;
		@NonNull
		@Override
		public String toString() {
			return  "BODY{"+
					"lat="+lat+
					"lng="+lng+
					"locationType="+locationType+
					"formattedAddr="+formattedAddr+
					'}';
		}
	}
	@NonNull
	@Override
	public String toString() { 
		return  "GeoCode{"+
				"HEADER="+header+
				"BODY="+body+
				'}';
	}
}
