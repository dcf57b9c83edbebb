/*
 * Gson envelope for trend data. Its BODY holds a generic TITLE_LIST of T and a CHART_DATA list of
 * ChartData, both filled by key name. T is resolved only with a parameterized Type.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.net.data.baseHead;

public class SSLeaderTrendList<T> extends baseHead implements Serializable {

	private static final long serialVersionUID = 2146744086779597716L;
	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		return "ProductList{HEADER=" + header + "BODY=" + body + "}";
	}
	public class BODY{
		@SerializedName("TITLE_LIST")
		public List<T> TITLE_LIST;
		@SerializedName("CHART_DATA")
		public List<ChartData> CHART_DATA;
	}
}
