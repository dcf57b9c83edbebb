/*
 * Carries collection statistics for one item and exposes them through CollectStats, like
 * BrandSummary and ChannelSummary. It has no parent class, so every value comes from its own
 * fields. ITEM_ID and ITEM_NAME serve as the id and title, and there is no logo.
 */
package me.obteno.io.net.data.fm;

import app.collect.stats.CollectStats;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OptionSummary implements Serializable, CollectStats {
    private static final long serialVersionUID = -3415743360862534759L;

    @SerializedName("ITEM_ID")
    public String ITEM_ID;

    @SerializedName("ITEM_NAME")
    public String ITEM_NAME;

    @SerializedName("COLLECT_RATE")
    public float COLLECT_RATE;

    @SerializedName("WORKPLACE_CNT")
    public int WORKPLACE_CNT;

    @SerializedName("PENT_RATE")
    public float PENT_RATE;

    @SerializedName("COLLECT_CNT")
    public int COLLECT_CNT;

    @Override
    public float getCollectRate() {
        return COLLECT_RATE;
    }

    @Override
    public float getPenetrationRate() {
        return PENT_RATE;
    }

    @Override
    public int getWorkplaceCount() {
        return WORKPLACE_CNT;
    }

    @Override
    public int getCollectCount() {
        return COLLECT_CNT;
    }

    @NotNull
    @Override
    public String getId() {
        return ITEM_ID;
    }

    @Nullable
    @Override
    public String getLogo() {
        // No logo field exists for an item, so this always returns null, which @Nullable allows.
        return null;
    }

    @NotNull
    @Override
    public String getTitle() {
        return ITEM_NAME;
    }


    /**
     * Prints only the three statistic fields, not ITEM_ID, ITEM_NAME or COLLECT_CNT.
     */
    @Override
    public String toString() {
        return "BrandSummary{" +
                ", COLLECT_RATE=" + COLLECT_RATE +
                ", WORKPLACE_CNT=" + WORKPLACE_CNT +
                ", PENT_RATE=" + PENT_RATE +
                '}';
    }
}
