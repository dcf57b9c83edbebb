/*
 * Gson envelope that pairs the inherited header with a BODY. The BODY's LIST holds BrandSummary
 * rows read from the key LIST, and toString prints the header and body.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.net.data.baseHead;

public class SSLeaderSummaryGeneralization extends baseHead implements Serializable{
	
	private static final long serialVersionUID = 2146744086779597716L;
	@SerializedName("BODY")
	public BODY body;
	@Override
	public String toString() {
		return "ProductList{HEADER=" + header + "BODY=" + body + "}";
	}
	public class BODY{
		@SerializedName("LIST")
		public List<BrandSummary> LIST;
		
	}

}
