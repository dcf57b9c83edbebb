/*
 * Gson envelope whose BODY carries a single ProductData under SUMMARY. Because the field is
 * declared as the base type, Gson fills only ProductData's fields, never those of subclasses such
 * as SSProductSummary.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.net.data.baseHead;
import me.obteno.io.shared.telnolor.ProductData;

public class SalesProductSummary extends baseHead implements Serializable{
	
	private static final long serialVersionUID = 7096543004692695376L;
	@SerializedName("BODY")
	public BODY body;
	@Override
	public String toString() {
		return "SalesProductSummary {HEADER=" + header + "BODY=" + body + "}";
	}
	
	public class BODY{
		@SerializedName("SUMMARY")
		public ProductData SUMMARY;	
	}
   	
}
