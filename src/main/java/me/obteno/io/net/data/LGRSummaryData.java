/*
 * Summary read by Gson: a list of LegoReportGroupData groups under LGRG_LIST and a count under
 * LGR_CNT.
 */
package me.obteno.io.net.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LGRSummaryData implements Serializable {

    private static final long serialVersionUID = 3751189689451229047L;
    @SerializedName("LGRG_LIST")
    public ArrayList<LegoReportGroupData> groups;
    /**
     * Read from the server separately from the list, so it need not equal groups.size(); it
     * defaults to 0 when the key is missing.
     */
    @SerializedName("LGR_CNT")
    public int LGR_CNT;
    @NonNull
    @Override
    public String toString() {
        return "LGRSummaryData{" +
                "LGR_CNT=" + LGR_CNT +
                ", groups=" + groups +
                '}';
    }
}
