/*
 * Holds one option of a category, as listed in CategoryData.OPTION_LIST: an int OPT_IDX plus a
 * string id, name and type.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OptionData implements Serializable {
    private static final long serialVersionUID = -4215357478224073064L;

    /**
     * OPT_IDX is a primitive, so a missing key leaves 0 rather than null.
     */
    @SerializedName("OPT_IDX") public int OPT_IDX;
    @SerializedName("OPT_ID") public String OPT_ID;
    @SerializedName("OPT_NAME") public String OPT_NAME;
    @SerializedName("OPT_TYPE") public String OPT_TYPE;

    @Override
    public String toString() {
        return "OptionData{" +
                "OPT_IDX=" + OPT_IDX +
                ", OPT_ID='" + OPT_ID + '\'' +
                ", OPT_NAME='" + OPT_NAME + '\'' +
                ", OPT_TYPE='" + OPT_TYPE + '\'' +
                '}';
    }
}
