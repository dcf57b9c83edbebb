/*
 * Gson response wrapper matching WorkplaceChannelList, except that the retailers are read as
 * RetailerDataTree elements.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkplaceChannelTreeList extends baseHead implements Serializable {

	private static final long serialVersionUID = -1387210804470408651L;

	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		return "WorkplaceChannelList{" +
				"HEADER=" + header +
				"BODY=" + body +
				"}";
	}

	public class BODY {

		@SerializedName("CHANNEL_DIV_LIST")
		public ArrayList<ChannelData> CHANNEL_DIV_LIST;

		/**
		 * The same RETAILER_LIST key as the flat variant, deserialized into the tree element type.
		 */
		@SerializedName("RETAILER_LIST")
		public ArrayList<RetailerDataTree> RETAILER_LIST;

		@Override
		public String toString() {
			return "BODY{" +
					"CHANNEL_DIV_LIST=" + CHANNEL_DIV_LIST +
					", RETAILER_LIST=" + RETAILER_LIST +
					'}';
		}
	}
}
