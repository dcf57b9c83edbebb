/*
 * Serializable summary of visit counts and rank positions for a schedule date, read by Gson with
 * every value kept as a String. It has no header and no BODY wrapper, so it is embedded inside
 * other responses rather than returned on its own.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisitInfo implements Serializable {

    private static final long serialVersionUID = 2858754388299987444L;

    /**
     * Each count and rank here is a String, so numeric comparisons need explicit parsing by the
     * caller.
     */
    @SerializedName("VISIT_CNT")
    public String VISIT_CNT;

    @SerializedName("RANK")
    public String RANK;

    @SerializedName("LAST_RANK")
    public String LAST_RANK;

    @SerializedName("TOTAL_WORKPLACE_CNT")
    public String TOTAL_WORKPLACE_CNT;

    @SerializedName("USER_CNT")
    public String USER_CNT;

    @SerializedName("SCH_DATE")
    public String SCH_DATE;

    /**
     * Lists all six fields, each value quoted.
     */
    @Override
    public String toString() {
        return "VisitInfo{" +
                "VISIT_CNT='" + VISIT_CNT + '\'' +
                ", RANK='" + RANK + '\'' +
                ", LAST_RANK='" + LAST_RANK + '\'' +
                ", TOTAL_WORKPLACE_CNT='" + TOTAL_WORKPLACE_CNT + '\'' +
                ", USER_CNT='" + USER_CNT + '\'' +
                ", SCH_DATE='" + SCH_DATE + '\'' +
                '}';
    }
}
