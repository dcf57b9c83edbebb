/*
 * Gson envelope whose BODY carries only a generic TITLE_LIST of T. As with the other generic
 * envelopes, T is filled only when the response is deserialized with a parameterized Type.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.net.data.baseHead;

public class SSLeaderTrendTargetList<T> extends baseHead implements Serializable{
	private static final long serialVersionUID = -4862767681954248731L;
	@SerializedName("BODY")
	public BODY body;
	
	@Override
	public String toString() {
		return "ProductList{HEADER=" + header + "BODY=" + body + "}";
	}
	public class BODY{
		@SerializedName("TITLE_LIST")
		public List<T> TITLE_LIST;
		
	}

}
