/*
 * Gson model of a user's current attendance state. Times and dates are kept as the strings the
 * server sends, with no parsing, while inoutType and isAutoRecord are ints. It also includes the
 * workplace, away, schedule and temporary-workplace details.
 */
package me.obteno.data.network.model.attendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserState implements Serializable {
    /**
     * Fixed version id for Java serialization compatibility.
     */
    private static final long serialVersionUID = 507535424553846828L;

    /**
     * Int field, so if the key is missing it reads as 0, the same as an explicit 0.
     */
    @SerializedName("INOUT_TYPE")
    public int inoutType;

    @SerializedName("QUITTING_TIME")
    public String quittingTime;

    @SerializedName("ATTENDANCE_TIME")
    public String attendanceTime;

    /**
     * Also an int, so a missing key and a sent 0 look the same.
     */
    @SerializedName("IS_AUTO_RECORD")
    public int isAutoRecord;

    @SerializedName("CHECK_ID")
    public String checkId;

    /**
     * Kept as the raw string; any date parsing is left to callers.
     */
    @SerializedName("REG_DT")
    public String regDt;

    @SerializedName("WORKPLACE_NAME")
    public String workplaceName;

    @SerializedName("WORKPLACE_CODE")
    public String workplaceCode;

    @SerializedName("WORKPLACE_ID")
    public String workplaceId;

    @SerializedName("AWAY_TYPE")
    public String awayType;

    @SerializedName("AWAY_START_TIME")
    public String awayStartTime;

    @SerializedName("AWAY_ID")
    public String awayId;

    @SerializedName("SCH_TYPE")
    public String schType;

    @SerializedName("SCH_ATTENDANCE_TIME")
    public String schAttendanceTime;

    @SerializedName("SCH_QUITTING_TIME")
    public String schQuittingTime;

    @SerializedName("SCH_DATE")
    public String schDate;

    /**
     * The five TEMP_WORKPLACE_* keys are read into the zallaLin fields, whose names do not match
     * the keys.
     */
    @SerializedName("TEMP_WORKPLACE_ID")
    public String zallaLinId;

    @SerializedName("TEMP_WORKPLACE_NAME")
    public String zallaLinName;

    @SerializedName("TEMP_WORKPLACE_REASON")
    public String zallaLinReason;

    /**
     * Latitude and longitude arrive as strings and must be parsed before any numeric use; null if
     * absent.
     */
    @SerializedName("TEMP_WORKPLACE_LAT")
    public String zallaLinLat;

    @SerializedName("TEMP_WORKPLACE_LNG")
    public String zallaLinLng;
}
