/*
 * Holds one chart entry: collection and penetration rates, two counts, a COLLECT_DATE string, a
 * DATA_KEY and a string array VALUES, each bound by Gson to its same-named key.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChartData implements Serializable {
    private static final long serialVersionUID = 5196853133703295164L;

    @SerializedName("COLLECT_RATE")
    public float COLLECT_RATE;

    @SerializedName("PENT_RATE")
    public float PENT_RATE;

    @SerializedName("DATA_KEY")
    public String DATA_KEY;

    @SerializedName("COLLECT_CNT")
    public int COLLECT_CNT;

    @SerializedName("WORKPLACE_CNT")
    public int WORKPLACE_CNT;

    @SerializedName("COLLECT_DATE")
    public String COLLECT_DATE;

    @SerializedName("VALUES")
    public String[] VALUES;
}
