/*
 * Describes one retailer from JSON and serves as a checkable item in an expandable list through
 * ExpandableCheckItem. The getters expose the channel as the category and the retailer as the ID,
 * logo and name.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.architecture.common.adapter.data.ExpandableCheckItem;

public class RetailerData extends ExpandableCheckItem implements Serializable {

	private static final long serialVersionUID = 3360855871044708669L;

	@SerializedName("RETAILER_ID")
    public String RETAILER_ID;

    @SerializedName("RETAILER_NAME")
    public String RETAILER_NAME;

	@SerializedName("RETAILER_LOGO")
	public String RETAILER_LOGO;

    @SerializedName("WORKPLACE_CNT")
    public String WORKPLACE_CNT;

    @SerializedName("VISIT_CNT")
    public String VISIT_CNT;

	/**
	 * The JSON keys CHANNEL_DIV_ID and CHANNEL_DIV_NAME are stored under shorter field names.
	 */
	@SerializedName("CHANNEL_DIV_ID")
	public String CHANNEL_ID;

	@SerializedName("CHANNEL_DIV_NAME")
	public String CHANNEL_NAME;

	/**
	 * Sets the inherited header flag to false, so an object built this way is a child entry under
	 * its channel, not a group header.
	 */
	public RetailerData(String channelId, String retailerId, String retailerName) {
		this.RETAILER_NAME = retailerName;
		this.RETAILER_ID = retailerId;
		this.CHANNEL_ID = channelId;
		setHeader(false);
	}

	/**
	 * The channel ID serves as the category, so retailers that share a channel share a category.
	 */
	public String getCategory() {
		return CHANNEL_ID;
	}

	public String getId() {
		return RETAILER_ID;
	}

	public String getLogo() {
		return RETAILER_LOGO;
	}

	public String getName() {
		return RETAILER_NAME;
	}

	@Override
	public String toString() {
		// Channel ID and name are not part of this string.
		return "RetailerData{" +
                "RETAILER_ID='" + RETAILER_ID + '\'' +
                ", RETAILER_NAME='" + RETAILER_NAME + '\'' +
                ", RETAILER_LOGO='" + RETAILER_LOGO + '\'' +
                ", WORKPLACE_CNT='" + WORKPLACE_CNT + '\'' +
                ", VISIT_CNT='" + VISIT_CNT + '\'' +
                '}';
    }
}
