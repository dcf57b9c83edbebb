/*
 * Gson envelope that returns SSProductSummary rows in BODY.LIST. It also reads an IS_LAST integer
 * from the top level of the response, beside BODY rather than inside it.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.net.data.baseHead;

public class SSLeaderSummaryProductList extends baseHead implements Serializable{
	private static final long serialVersionUID = -1615548039375534313L;
	@SerializedName("BODY")
	public BODY body;
	
	@SerializedName("IS_LAST")
	public int IS_LAST;
	
	@Override
	public String toString() {
		return "ProductList{HEADER=" + header + "BODY=" + body + "}";
	}
	public class BODY{
		@SerializedName("LIST")
		public List<SSProductSummary> LIST;
		
	}

}
