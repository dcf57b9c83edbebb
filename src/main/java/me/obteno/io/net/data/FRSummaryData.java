/*
 * Summary read by Gson: an int count FR_CNT, which is 0 when absent, and the FRG_LIST entries,
 * held in the field named groups as FieldReportGroupData.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FRSummaryData implements Serializable {
    private static final long serialVersionUID = 5643931791691116213L;

    @SerializedName("FR_CNT")
    public int FR_CNT;

    @SerializedName("FRG_LIST")
    public ArrayList<FieldReportGroupData> groups;

    @Override
    public String toString() {
        return "FRSummaryData{" +
                "FR_CNT=" + FR_CNT +
                ", FRG_LIST=" + groups +
                '}';
    }
}
