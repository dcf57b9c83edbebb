/*
 * Generic Gson model of one summary row, identified by channel division, retailer, brand, region
 * and item fields. Each row carries a nested list of T. Rows appear as elements of
 * SSLeaderSummaryList's BODY. toString prints only the channel fields and the list.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.net.data.baseHead;

public class SSLeaderSummary<T> extends baseHead implements Serializable{
	private static final long serialVersionUID = -1536287167266922030L;
	@SerializedName("CHANNEL_DIV_ID")
	public String CHANNEL_DIV_ID;
	@SerializedName("CHANNEL_DIV_NAME")
	public String CHANNEL_DIV_NAME;

	@SerializedName("RETAILER_NAME")
	public String RETAILER_NAME;
	@SerializedName("RETAILER_LOGO")
	public String RETAILER_LOGO;
	@SerializedName("RETAILER_ID")
	public String RETAILER_ID;	

	@SerializedName("BRAND_NAME")
	public String BRAND_NAME;
	@SerializedName("BRAND_LOGO")
	public String BRAND_LOGO;
	@SerializedName("BRAND_ID")
	public String BRAND_ID;
	@SerializedName("BRAND_TYPE")
	public String BRAND_TYPE;

	@SerializedName("REGION_ID")
	public String REGION_ID;
	@SerializedName("REGION_NAME")
	public String REGION_NAME;

	@SerializedName("ITEM_ID")
	public String ITEM_ID;
	@SerializedName("ITEM_NAME")
	public String ITEM_NAME;

	/**
	 * Gson fills T only when the caller deserializes with a fully parameterized Type such as a
	 * TypeToken. With the raw class, the elements arrive as maps.
	 */
	@SerializedName("LIST")
	public List<T> LIST;

	@Override
	public String toString() {
		return "SSLeaderSummary{CHANNEL_DIV_ID='" + CHANNEL_DIV_ID + "', CHANNEL_DIV_NAME='" + CHANNEL_DIV_NAME + "', LIST=" + LIST + "}";
	}
}
