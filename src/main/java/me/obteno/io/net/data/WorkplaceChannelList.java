/*
 * Gson response wrapper whose BODY carries the channel divisions and a flat list of RetailerData.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkplaceChannelList extends baseHead implements Serializable {

	private static final long serialVersionUID = 5003439858161337824L;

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
		 * Flat retailer list; WorkplaceChannelTreeList reads the same key into RetailerDataTree
		 * instead.
		 */
		@SerializedName("RETAILER_LIST")
		public ArrayList<RetailerData> RETAILER_LIST;

		@Override
		public String toString() {
			return "BODY{" +
					"CHANNEL_DIV_LIST=" + CHANNEL_DIV_LIST +
					", RETAILER_LIST=" + RETAILER_LIST +
					'}';
		}
	}
}
