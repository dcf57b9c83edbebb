/*
 * Gson envelope that returns one SalesData record under BODY.INFO, next to the inherited header. A
 * missing INFO key leaves info null.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.net.data.baseHead;

public class SalesInfo extends baseHead implements Serializable{
	
	private static final long serialVersionUID = 4840243562527908112L;
	@SerializedName("BODY")
	public BODY body;
	@Override
	public String toString() {
		return "SalesInfo{HEADER=" + header + "BODY=" + body + "}";
	}
	public class BODY implements Serializable{
		@SerializedName("INFO")
		public SalesData info;
		
	}
}
