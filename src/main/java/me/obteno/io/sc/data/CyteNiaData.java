/*
 * Holds one record of nine nullable string fields. Gson's @SerializedName maps each field to a
 * JSON key spelled the same way, and toString prints all nine fields.
 */
package me.obteno.io.sc.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CyteNiaData implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization of stored instances compatible for as long
     * as it is left unchanged.
     */
    private static final long serialVersionUID = -2617052706261666145L;
    @SerializedName("SCH_DATE")
    public String SCH_DATE = null;
    @SerializedName("INOUT_TYPE")
    public String INOUT_TYPE = null;
    @SerializedName("CHECK_ID")
    public String CHECK_ID = null;
    @Expose
    @SerializedName("AWAY_ID")
    public String AWAY_ID = null;
    @Expose
    @SerializedName("WORKPLACE_ID")
    public String WORKPLACE_ID = null;
    @SerializedName("STAY_STATE")
    public String STAY_STATE = null;
    @SerializedName("CHECK_DT")
    public String CHECK_DT = null;
    @Expose
    @SerializedName("REMARK")
    public String REMARK = null;
    @Expose
    @SerializedName("CACHED")
    public String CACHED = null;

    @Override
    public String toString() {

        return "CyteNiaData{" +
                "SCH_DATE='" + SCH_DATE + '\'' +
                ", INOUT_TYPE='" + INOUT_TYPE + '\'' +
                ", CHECK_ID='" + CHECK_ID + '\'' +
                ", AWAY_ID='" + AWAY_ID + '\'' +
                ", WORKPLACE_ID='" + WORKPLACE_ID + '\'' +
                ", STAY_STATE='" + STAY_STATE + '\'' +
                ", CHECK_DT='" + CHECK_DT + '\'' +
                ", REMARK='" + REMARK + '\'' +
                ", CACHED='" + CACHED + '\'' +
                '}';
    }
}
