/*
 * Holds one modification-history record read with Gson, with each field bound to the upper-case
 * JSON key in its annotation, and is Serializable so it can pass through Java serialization. Most
 * values are kept as raw strings, and paired fields share a suffix under the BE_ and AF_ prefixes.
 */
package me.obteno.io.shared.attendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.shared.user.UserLegacy;

public class ModifyHistoryData implements Serializable {

    /**
     * Fixed so serialized instances stay readable after the class changes; altering it makes
     * previously written data fail to deserialize.
     */
    private static final long serialVersionUID = -2338056318646109739L;

    @SerializedName("HISTORY_ID")
    public String HISTORY_ID;
    @SerializedName("USER_ID")
    public String USER_ID;
    @SerializedName("CLIENT_ID")
    public String CLIENT_ID;
    @SerializedName("CHECK_ID")
    public String CHECK_ID;
    @SerializedName("RECORD_ID")
    public String RECORD_ID;
    @SerializedName("SCH_DATE")
    public String SCH_DATE;
    @SerializedName("INOUT_TYPE")
    public String INOUT_TYPE;
    @SerializedName("BE_ATTENDANCE_TIME")
    public String BE_ATTENDANCE_TIME;
    @SerializedName("BE_WORKPLACE_ID")
    public String BE_WORKPLACE_ID;
    @SerializedName("BE_WORKPLACE_NAME")
    public String BE_WORKPLACE_NAME;
    @SerializedName("BE_WORKPLACE_CODE")
    public String BE_WORKPLACE_CODE;
    @SerializedName("BE_MODIFY_MEMO")
    public String BE_MODIFY_MEMO;
    @SerializedName("AF_ATTENDANCE_TIME")
    public String AF_ATTENDANCE_TIME;
    @SerializedName("AF_WORKPLACE_ID")
    public String AF_WORKPLACE_ID;
    @SerializedName("AF_WORKPLACE_NAME")
    public String AF_WORKPLACE_NAME;
    @SerializedName("AF_WORKPLACE_CODE")
    public String AF_WORKPLACE_CODE;
    @SerializedName("AF_MOD_USER_ID")
    public String AF_MOD_USER_ID;
    @SerializedName("AF_MODIFY_MEMO")
    public String AF_MODIFY_MEMO;
    /**
     * This field holds a nested object rather than a string. Serializing the record also writes
     * the UserLegacy value, so that type must itself be Serializable whenever the field is
     * non-null.
     */
    @SerializedName("MODIFY_USER_INFO")
    public UserLegacy MODIFY_USER_INFO;

    /**
     * The away fields come in AF_/BE_ pairs for type, start time, end time and memo; all are
     * strings, so no time is parsed here.
     */
    @SerializedName("AF_AWAY_TYPE")
    public String AF_AWAY_TYPE;
    @SerializedName("BE_AWAY_TYPE")
    public String BE_AWAY_TYPE;
    @SerializedName("AF_AWAY_START_TIME")
    public String AF_AWAY_START_TIME;
    @SerializedName("BE_AWAY_START_TIME")
    public String BE_AWAY_START_TIME;
    @SerializedName("AF_AWAY_END_TIME")
    public String AF_AWAY_END_TIME;
    @SerializedName("BE_AWAY_END_TIME")
    public String BE_AWAY_END_TIME;
    @SerializedName("AF_AWAY_ETC_MEMO")
    public String AF_AWAY_ETC_MEMO;
    @SerializedName("BE_AWAY_ETC_MEMO")
    public String BE_AWAY_ETC_MEMO;

    @SerializedName("AF_TEMP_WORKPLACE_NAME")
    public String AF_TEMP_WORKPLACE_NAME;
    @SerializedName("BE_TEMP_WORKPLACE_NAME")
    public String BE_TEMP_WORKPLACE_NAME;
    @SerializedName("AF_QUITTING_TIME")
    public String AF_QUITTING_TIME;
    @SerializedName("BE_QUITTING_TIME")
    public String BE_QUITTING_TIME;

    /**
     * Bound to the plain AWAY_TYPE key, which is separate from AF_AWAY_TYPE and BE_AWAY_TYPE; a
     * key missing from the JSON leaves this field null.
     */
    @SerializedName("AWAY_TYPE")
    public String awayType;


    /**
     * Prints the identifiers, the attendance time, workplace and memo fields, and the nested user.
     * AF_WORKPLACE_CODE and every field from AF_AWAY_TYPE onward, awayType included, are left out,
     * so inspect those fields directly.
     */
    @Override
    public String toString() {
        return "ModifyHistoryData{" +
                "HISTORY_ID='" + HISTORY_ID + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", CLIENT_ID='" + CLIENT_ID + '\'' +
                ", CHECK_ID='" + CHECK_ID + '\'' +
                ", RECORD_ID='" + RECORD_ID + '\'' +
                ", SCH_DATE='" + SCH_DATE + '\'' +
                ", INOUT_TYPE='" + INOUT_TYPE + '\'' +
                ", BE_ATTENDANCE_TIME='" + BE_ATTENDANCE_TIME + '\'' +
                ", BE_WORKPLACE_ID='" + BE_WORKPLACE_ID + '\'' +
                ", BE_WORKPLACE_NAME='" + BE_WORKPLACE_NAME + '\'' +
                ", BE_WORKPLACE_CODE='" + BE_WORKPLACE_CODE + '\'' +
                ", BE_MODIFY_MEMO='" + BE_MODIFY_MEMO + '\'' +
                ", AF_ATTENDANCE_TIME='" + AF_ATTENDANCE_TIME + '\'' +
                ", AF_WORKPLACE_ID='" + AF_WORKPLACE_ID + '\'' +
                ", AF_WORKPLACE_NAME='" + AF_WORKPLACE_NAME + '\'' +
                ", AF_MOD_USER_ID='" + AF_MOD_USER_ID + '\'' +
                ", AF_MODIFY_MEMO='" + AF_MODIFY_MEMO + '\'' +
                ", MODIFY_USER_INFO=" + MODIFY_USER_INFO +
                '}';
    }
}
