/*
 * One retailer, with its identity and logo fields and the SegmentData entries that belong to it;
 * Gson fills it and toString dumps every field.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SegmentInfo implements Serializable {
    private static final long serialVersionUID = 2904465895425140872L;

    @SerializedName("RETAILER_ID")
    public String RETAILER_ID;

    @SerializedName("RETAILER_NAME")
    public String RETAILER_NAME;

    @SerializedName("RETAILER_LOGO")
    public String RETAILER_LOGO;

    @SerializedName("CHANNEL_DIV_ID")
    public String CHANNEL_DIV_ID;

    /**
     * Nested SegmentData entries keep their own setup state; decoding this list calls setup on
     * none of them.
     */
    @SerializedName("SEGMENT_LIST")
    public List<SegmentData> SEGMENT_LIST;

    @Override
    public String toString() {
        return "SegmentInfo{" +
                "RETAILER_ID='" + RETAILER_ID + '\'' +
                ", RETAILER_NAME='" + RETAILER_NAME + '\'' +
                ", RETAILER_LOGO='" + RETAILER_LOGO + '\'' +
                ", CHANNEL_DIV_ID='" + CHANNEL_DIV_ID + '\'' +
                ", SEGMENT_LIST=" + SEGMENT_LIST +
                '}';
    }
}
