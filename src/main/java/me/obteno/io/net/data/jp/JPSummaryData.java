package me.obteno.io.net.data.jp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Summary counts for the journey plan; missing keys stay 0 and 0.0f.
 */
public class JPSummaryData implements Serializable {
    private static final long serialVersionUID = 4851171139483088399L;
    @SerializedName("TOTAL_CNT")
    public int TOTAL_CNT;
    @SerializedName("VISIT_CNT")
    public int VISIT_CNT;
    @SerializedName("VISIT_RATE")
    public float VISIT_RATE;
}
