/*
 * Adapts a region entry from JSON to FilterOption. The name and id come from REGION_NAME and
 * REGION_ID, while the logo and parent getters return null.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.architecture.common.filter.data.FilterOption;

public class RegionData extends FilterOption implements Serializable {
    private static final long serialVersionUID = 5052610255066150197L;
    @SerializedName("REGION_ID")
    public String REGION_ID;
    @SerializedName("REGION_NAME")
    public String REGION_NAME;
    /**
     * Counts are kept as the strings that were received.
     */
    @SerializedName("WORKPLACE_CNT")
    public String WORKPLACE_CNT;
    @SerializedName("VISIT_CNT")
    public String VISIT_CNT;


    @Override
    public String getName() {
        return REGION_NAME;
    }

    /**
     * The only constructor, so code that builds a region must supply an id and a name.
     * WORKPLACE_CNT and VISIT_CNT stay null until Gson or a caller sets them.
     */
    public RegionData(String regionId, String regionName) {
        REGION_ID = regionId;
        REGION_NAME = regionName;
    }

    @Override
    public String getId() {
        return REGION_ID;
    }

    @Override
    public String getLogo() {
        return null;
    }

    @Override
    public String getParentName() {
        return null;
    }

    public String getParentId() {
        return null;
    }


    @Override
    public String toString() {
        return "RetailerData{" +
                "REGION_ID='" + REGION_ID + '\'' +
                ", REGION_NAME='" + REGION_NAME + '\'' +
                ", WORKPLACE_CNT='" + WORKPLACE_CNT + '\'' +
                ", VISIT_CNT='" + VISIT_CNT + '\'' +
                '}';
    }

}
