/*
 * Gson model of a response that pairs the header inherited from baseHead with a BODY. The BODY
 * holds the collection status, the collect date, product groups, a brand summary and the IDs of
 * brands not sold. Each field is filled by its JSON key.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.net.data.baseHead;
import me.obteno.io.shared.fm.BrandData;

public class ProductListV2 extends baseHead implements Serializable{
	
	private static final long serialVersionUID = 6868362867919074653L;
	@SerializedName("BODY")
	public BODY body;
	@Override
	public String toString() {
		return "ProductListV2{HEADER=" + header + "BODY=" + body + "}";
	}
	public class BODY{
		/**
		 * Gson reads this from the key NO_SOLD or from its alternate NO_COLLECT. If both keys
		 * appear in one object, the one read last wins.
		 */
		@SerializedName(alternate = { "NO_COLLECT" }, value = "NO_SOLD")
		public String STATUS;
		
		@SerializedName("COLLECT_DATE")
		public String collectDate;
	
		@SerializedName("LIST")
		public List<ProductGroupData> list;
		@SerializedName("SUMMARY")
		public List<BrandData> summary;
		@SerializedName("NO_SOLD_BRAND_LIST")
		public List<String> NO_SOLD_BRAND_LIST;
	}

}
