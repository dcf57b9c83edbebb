/*
 * Gson envelope whose BODY holds a single integer SUMMARY. An absent SUMMARY key leaves the
 * primitive at 0.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.net.data.baseHead;

public class SalesCategorySummary extends baseHead implements Serializable{
	
	private static final long serialVersionUID = 6676901861006701675L;
	@SerializedName("BODY")
	public BODY body;
	@Override
	public String toString() {
		return "CSList{HEADER=" + header + "BODY=" + body + "}";
	}
	public class BODY{
		@SerializedName("SUMMARY")
		public int SUMMARY;
		
	}
   
}
