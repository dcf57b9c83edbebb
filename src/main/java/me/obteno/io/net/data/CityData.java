/*
 * Holds one city read by Gson into the four annotated fields and exposes it as a subtitled filter
 * item. The city's id and name identify it, while the state name serves as both its subtitle and
 * its parent name, and it has no logo.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.architecture.common.filter.data.SubtitledFilterItem;

public class CityData extends SubtitledFilterItem implements Serializable {
    private static final long serialVersionUID = -3420458085587913411L;

    @SerializedName("STATE_ID")
    public String STATE_ID;

    @SerializedName("STATE_NAME")
    public String STATE_NAME;

    @SerializedName("CITY_ID")
    public String CITY_ID;

    @SerializedName("CITY_NAME")
    public String CITY_NAME;

    @Override
    public String getName() {
        return CITY_NAME;
    }

    @Override
    public String getId() {
        return CITY_ID;
    }

    @Override
    public String getLogo() {
        return null;
    }

    /**
     * Returns the state id, the same key that CityStateData.getId returns, which links a city to
     * its state.
     */
    public String getParentId() {
        return STATE_ID;
    }

    @Override
    public String getParentName() {
        return STATE_NAME;
    }

    @Override
    public String getSubTitle() {
        return STATE_NAME;
    }
}
