/*
 * Wraps the custom attribute list for a place: baseHead supplies header, and BODY.LIST holds
 * PlaceAttr entries. Gson builds those entries without running the PlaceAttr constructor. This
 * body carries no paging markers.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlaceAttrList extends baseHead implements Serializable {

	private static final long serialVersionUID = 9071418820712573494L;

	@SerializedName("BODY")
	public BODY body;


	public class BODY implements Serializable {
		@SerializedName("LIST")
		public List<PlaceAttr> LIST;


		@Override
		public String toString() {
			return "BODY{" +
					", LIST=" + LIST +
					'}';
		}
	}


	@Override
	public String toString() {
		return "PlaceAttrList{" +
				"body=" + body +
				", header=" + header +
				'}';
	}
}
