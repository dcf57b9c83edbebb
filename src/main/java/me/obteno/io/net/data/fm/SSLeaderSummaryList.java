/*
 * Gson envelope whose BODY.LIST holds SSLeaderSummary rows, each with its own list of T. The T
 * given here flows into every row, so one parameterized Type resolves both levels.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.net.data.baseHead;

public class SSLeaderSummaryList<T> extends baseHead implements Serializable{
	private static final long serialVersionUID = -1615548039375534313L;
	@SerializedName("BODY")
	public BODY body;
	
	@Override
	public String toString() {
		return "ProductList{HEADER=" + header + "BODY=" + body + "}";
	}
	public class BODY{
		@SerializedName("LIST")
		public List<SSLeaderSummary<T>> LIST;
		
	}

}
