/*
 * Adds collection statistics to a channel record and exposes them through CollectStats, like
 * BrandSummary but with its own COLLECT_CNT field. The id and name go to ChannelData through the
 * constructor, and getTitle returns the inherited CHANNEL_NAME.
 */
package me.obteno.io.net.data.fm;

import app.collect.stats.CollectStats;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.net.data.ChannelData;

import org.jetbrains.annotations.NotNull;

public class ChannelSummary extends ChannelData implements Serializable, CollectStats {
    private static final long serialVersionUID = -7483902129391570009L;

    @SerializedName("COLLECT_RATE")
    public float COLLECT_RATE;

    @SerializedName("WORKPLACE_CNT")
    public int WORKPLACE_CNT;

    @SerializedName("PENT_RATE")
    public float PENT_RATE;

    @SerializedName("COLLECT_CNT")
    public int COLLECT_CNT;

    /**
     * Passes channelId and channeName to the ChannelData constructor; the statistic fields start
     * at zero until they are set.
     */
    public ChannelSummary(String channelId, String channeName){
        super(channelId, channeName);
    }

    @Override
    public float getPenetrationRate() {
        return PENT_RATE;
    }

    @Override
    public float getCollectRate() {
        return COLLECT_RATE;
    }

    @Override
    public int getCollectCount() { return COLLECT_CNT; }

    @Override
    public int getWorkplaceCount() {
        return WORKPLACE_CNT;
    }

    /**
     * getId and getLogo are not overridden here, so whatever they return comes from ChannelData or
     * CollectStats.
     */
    @NotNull
    @Override
    public String getTitle() {
        return CHANNEL_NAME;
    }


    @Override
    public String toString() {
        return "ChannelSummary{" +
                "COLLECT_RATE=" + COLLECT_RATE +
                ", WORKPLACE_CNT=" + WORKPLACE_CNT +
                ", PENT_RATE=" + PENT_RATE +
                ", COLLECT_CNT=" + COLLECT_CNT +
                '}';
    }
}
