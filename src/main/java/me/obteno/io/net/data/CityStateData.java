/*
 * A state entry used as a filter option, read by Gson from STATE_ID, STATE_NAME and CITY_LIST. It
 * reports its own id and name and returns null for logo, parent id and parent name, since it has
 * no parent level; its cities sit in CITY_LIST.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.architecture.common.filter.data.FilterOption;

public class CityStateData extends FilterOption implements Serializable {
    private static final long serialVersionUID = -8156963770042726360L;

    @SerializedName("STATE_ID")
    public String STATE_ID;

    @SerializedName("STATE_NAME")
    public String STATE_NAME;

    @SerializedName("CITY_LIST")
    public List<CityData> CITY_LIST;

    @Override
    public String getName() {
        return STATE_NAME;
    }

    @Override
    public String getId() {
        return STATE_ID;
    }

    @Override
    public String getLogo() {
        return null;
    }

    /**
     * null because a state has no parent, unlike CityData, whose parent id is the state id.
     */
    public String getParentId() {
        return null;
    }

    @Override
    public String getParentName() {
        return null;
    }

    @Override
    public String toString() {
        return "CityStateData{" +
                "STATE_ID='" + STATE_ID + '\'' +
                ", STATE_NAME='" + STATE_NAME + '\'' +
                ", CITY_LIST=" + CITY_LIST +
                '}';
    }
}
