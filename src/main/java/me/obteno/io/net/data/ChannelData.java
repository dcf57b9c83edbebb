package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.architecture.common.filter.data.TreeFilterItem;

/**
 * A sales channel as the top level of the tree filter; its retailers and groups are its children.
 */
public class ChannelData extends TreeFilterItem implements Serializable {
    @SerializedName("CHANNEL_DIV_ID")
    public String CHANNEL_ID;

    @SerializedName("CHANNEL_DIV_NAME")
    public String CHANNEL_NAME;

    public ChannelData(String channelId, String channelName) {
        this.CHANNEL_ID = channelId;
        this.CHANNEL_NAME = channelName;
    }

    @Override
    public String getId() {
        return CHANNEL_ID;
    }

    @Override
    public CharSequence getName() {
        return CHANNEL_NAME;
    }

    @Override
    public String getParentName() {
        return null;
    }

    @Override
    public String getLogo() {
        return null;
    }

    @Override
    public String getGroupId() {
        return CHANNEL_ID;
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public int getIsManaged() {
        return 1;
    }

    @Override
    public String getGroupDepth() {
        return CHANNEL_ID;
    }
}
