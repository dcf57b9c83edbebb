/*
 * Adds collection statistics to a brand record and exposes them through CollectStats.
 * COLLECT_RATE, WORKPLACE_CNT and PENT_RATE come from the response, while the count, title, logo
 * and id are read through BrandData getters. This lets a brand summary be passed wherever a
 * CollectStats is expected, just like ChannelSummary and OptionSummary.
 */
package me.obteno.io.net.data.fm;

import app.collect.stats.CollectStats;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.shared.fm.BrandData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BrandSummary extends BrandData implements Serializable, CollectStats {
    private static final long serialVersionUID = -1684269293495256542L;

    @SerializedName("COLLECT_RATE")
    public float COLLECT_RATE;

    @SerializedName("WORKPLACE_CNT")
    public int WORKPLACE_CNT;

    @SerializedName("PENT_RATE")
    public float PENT_RATE;

    @Override
    public float getPenetrationRate() {
        return PENT_RATE;
    }

    @Override
    public float getCollectRate() {
        return COLLECT_RATE;
    }

    @Override
    public int getCollectCount() {
        // Unlike the rate fields, the count is not declared here; it is read through the inherited
        // getCOLLECT_CNT.
        return getCOLLECT_CNT();
    }

    @Override
    public int getWorkplaceCount() {
        return WORKPLACE_CNT;
    }

    @NotNull
    @Override
    public String getTitle() {
        return getBRAND_NAME();
    }

    @Nullable
    @Override
    public String getLogo() {
        return getBRAND_LOGO();
    }

    @NotNull
    @Override
    public String getId() {
        return getBRAND_ID();
    }

    /**
     * Prints only the three fields declared here, not the inherited brand fields.
     */
    @Override
    public String toString() {
        return "BrandSummary{" +
                "COLLECT_RATE=" + COLLECT_RATE +
                ", WORKPLACE_CNT=" + WORKPLACE_CNT +
                ", PENT_RATE=" + PENT_RATE +
                '}';
    }
}
