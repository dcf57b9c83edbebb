/*
 * Deprecated Gson model for one workplace record, extending TraceData. Each annotated public field
 * takes the JSON value whose key is named in its @SerializedName, so the annotation string, not
 * the field name, decides parsing.
 */
package me.obteno.data.network.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import javax.annotation.Nullable;

@Deprecated
public class WorkplaceLegacy extends TraceData {
    /**
     * Fixes the serialization version; changing it makes instances serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = -2510917936050626299L;

    @SerializedName("REGION_ID")
    public String REGION_ID;

    @SerializedName("REGION_NAME")
    public String REGION_NAME;

    @SerializedName("CITY_ID")
    public String CITY_ID;

    @SerializedName("CITY_NAME")
    public String CITY_NAME;

    @SerializedName("STATE_ID")
    public String STATE_ID;

    @SerializedName("STATE_NAME")
    public String STATE_NAME;

    @SerializedName("RETAILER_ID")
    public String RETAILER_ID;

    @SerializedName("RETAILER_NAME")
    public String RETAILER_NAME;

    @SerializedName("RETAILER_LOGO")
    public String RETAILER_LOGO;

    @SerializedName("RANK")
    public String RANK;

    @SerializedName("LAST_RANK")
    public String LAST_RANK;

    @SerializedName("VISIT_CNT")
    public String VISIT_CNT;

    @SerializedName("USER_CNT")
    public String USER_CNT;

    @SerializedName("IS_BOOKMARK")
    public String IS_BOOKMARK;

    /**
     * Unlike the String ID, rank and count fields, this and the two flags below are ints, so an
     * absent key leaves 0.
     */
    @SerializedName("MAP_TYPE")
    public int MAP_TYPE;

    @SerializedName("WORKPLACE_ADDR")
    public String WORKPLACE_ADDR;

    @SerializedName("IS_USE_GPS")
    public int IS_USE_GPS;

    @SerializedName("IS_USER_WORKPLACE")
    public int IS_USER_WORKPLACE;

    @SerializedName("REP_IMG_INFO")
    public AttachImageData REP_IMG_INFO;

    @SerializedName("AP_LIST")
    public String apListJsonStr;

    @SerializedName("UPDATE_DATE")
    public String updateDate;

    @SerializedName("WIFI_CNT")
    public int wifiCount;
    @SerializedName("WIFI_LIST")
    @Nullable
    public ArrayList<ApData> wifiList;
    @SerializedName("WORKPLACE_ADDR_DETAIL")
    public String WORKPLACE_ADDR_DETAIL;

    public String authWifiList;
}
