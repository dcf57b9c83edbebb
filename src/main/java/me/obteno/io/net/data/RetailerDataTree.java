/*
 * Presents one retailer as a node in a filter tree via TreeFilterItem, with its channel as the
 * parent. The constructor builds a childless node, and getDepth always returns 1. The parent ID
 * and group depth both come from the CHANNEL_ID field. The retailer ID supplies the node ID and
 * the group ID alike.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.architecture.common.filter.data.TreeFilterItem;

public class RetailerDataTree extends TreeFilterItem implements Serializable {

    private static final long serialVersionUID = 1727836380313233216L;
    @SerializedName("RETAILER_ID")
    public String RETAILER_ID;

    @SerializedName("RETAILER_NAME")
    public String RETAILER_NAME;

    @Override
    public String getName() {
        return RETAILER_NAME;
    }

    @SerializedName("RETAILER_LOGO")
    public String RETAILER_LOGO;

    @SerializedName("WORKPLACE_CNT")
    public String WORKPLACE_CNT;

    @SerializedName("VISIT_CNT")
    public String VISIT_CNT;

    @SerializedName("CHANNEL_DIV_ID")
    public String CHANNEL_ID;

    @SerializedName("CHANNEL_DIV_NAME")
    public String CHANNEL_NAME;

    /**
     * Calls setHasChild(false), so a retailer node is always built as a leaf.
     */
    public RetailerDataTree(String channelId, String retailerId, String retailerName) {
        this.RETAILER_NAME = retailerName;
        this.RETAILER_ID = retailerId;
        this.CHANNEL_ID = channelId;
        setHasChild(false);
    }

    /**
     * The depth is fixed at 1, one level below its channel, whatever the data says.
     */
    @Override
    public int getDepth() {
        return 1;
    }

    @Override
    public String getGroupDepth() {
        return this.CHANNEL_ID;
    }

    /**
     * The group ID and node ID return the same RETAILER_ID.
     */
    @Override
    public String getGroupId() {
        return RETAILER_ID;
    }

    @Override
    public String getId() {
        return RETAILER_ID;
    }

    /**
     * Always 1, so every retailer node reports itself as managed.
     */
    @Override
    public int getIsManaged() {
        return 1;
    }

    @Override
    public String getLogo() {
        return RETAILER_LOGO;
    }

    /**
     * Same value as getGroupDepth; both read CHANNEL_ID.
     */
    public String getParentId() {
        return this.CHANNEL_ID;
    }

    @Override
    public String getParentName() {
        return this.CHANNEL_NAME;
    }

    /**
     * Writes CHANNEL_ID, so it also changes what getParentId and getCategory-style lookups return;
     * the parent name is not updated.
     */
    public void setGroupDepth(String groupDepth) {
        this.CHANNEL_ID = groupDepth;
    }

    @Override
    public String toString() {
        // The prefix reads RetailerData, not RetailerDataTree, so both classes look alike in logs.
        return "RetailerData{" +
            "RETAILER_ID='" + RETAILER_ID + '\'' +
            ", RETAILER_NAME='" + RETAILER_NAME + '\'' +
            ", RETAILER_LOGO='" + RETAILER_LOGO + '\'' +
            ", WORKPLACE_CNT='" + WORKPLACE_CNT + '\'' +
            ", VISIT_CNT='" + VISIT_CNT + '\'' +
            '}';
    }
}
