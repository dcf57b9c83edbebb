/*
 * Holds one schedule entry for a user and group on a date, as Gson maps it from JSON. It covers
 * the schedule type, attendance and quitting times, break and meal times, the workplace, and the
 * day-off or leave type with its name. It also carries the linked request ID and a registration
 * timestamp. Every value, including times and the half-leave flag, is kept as a raw String.
 * Nothing here parses, checks or orders these values, so that work falls to whatever reads them.
 * The class is marked @Deprecated.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class RequestScheduleData implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable across compatible edits.
     */
    private static final long serialVersionUID = 5721761517338914959L;

    @SerializedName("CLIENT_ID")
    public String CLIENT_ID;

    @SerializedName("USER_ID")
    public String USER_ID;

    @SerializedName("GROUP_ID")
    public String GROUP_ID;

    @SerializedName("SCH_DATE")
    public String SCH_DATE;

    @SerializedName("SCH_TYPE")
    public String SCH_TYPE;

    @SerializedName("SCH_ATTENDANCE_TIME")
    public String SCH_ATTENDANCE_TIME;

    @SerializedName("SCH_QUITTING_TIME")
    public String SCH_QUITTING_TIME;

    @SerializedName("SCH_BREAK_TIME")
    public String SCH_BREAK_TIME;

    @SerializedName("SCH_MEAL_START_TIME")
    public String SCH_MEAL_START_TIME;

    @SerializedName("SCH_MEAL_END_TIME")
    public String SCH_MEAL_END_TIME;

    @SerializedName("SCH_WORKPLACE_ID")
    public String SCH_WORKPLACE_ID;

    @SerializedName("SCH_WORKPLACE_NAME")
    public String SCH_WORKPLACE_NAME;

    /**
     * The JSON key is spelled DAYOFF, but the field name is DAY_OFF.
     */
    @SerializedName("SCH_DAYOFF_TYPE_ID")
    public String SCH_DAY_OFF_TYPE_ID;

    @SerializedName("SCH_DAYOFF_TYPE_NAME")
    public String SCH_DAY_OFF_TYPE_NAME;

    @SerializedName("SCH_LEAVE_TYPE_ID")
    public String SCH_LEAVE_TYPE_ID;

    @SerializedName("SCH_LEAVE_TYPE_NAME")
    public String SCH_LEAVE_TYPE_NAME;

    /**
     * This flag is a String here, so its truth value depends on the text the server sends.
     */
    @SerializedName("SCH_IS_HALF_LEAVE")
    public String SCH_IS_HALF_LEAVE;

    @SerializedName("REQUEST_ID")
    public String REQUEST_ID;

    @SerializedName("REG_DT")
    public String REG_DT;

    @Override
    public String toString() {
        // The labels SCH_DAY_OFF_TYPE and SCH_LEAVE_TYPE print the *_ID fields, so log text does
        // not match the field names.
        return "RequestScheduleData{" +
                "CLIENT_ID='" + CLIENT_ID + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", GROUP_ID='" + GROUP_ID + '\'' +
                ", SCH_DATE='" + SCH_DATE + '\'' +
                ", SCH_TYPE='" + SCH_TYPE + '\'' +
                ", SCH_ATTENDANCE_TIME='" + SCH_ATTENDANCE_TIME + '\'' +
                ", SCH_QUITTING_TIME='" + SCH_QUITTING_TIME + '\'' +
                ", SCH_BREAK_TIME='" + SCH_BREAK_TIME + '\'' +
                ", SCH_MEAL_START_TIME='" + SCH_MEAL_START_TIME + '\'' +
                ", SCH_MEAL_END_TIME='" + SCH_MEAL_END_TIME + '\'' +
                ", SCH_WORKPLACE_ID='" + SCH_WORKPLACE_ID + '\'' +
                ", SCH_WORKPLACE_NAME='" + SCH_WORKPLACE_NAME + '\'' +
                ", SCH_DAY_OFF_TYPE='" + SCH_DAY_OFF_TYPE_ID + '\'' +
                ", SCH_DAY_OFF_TYPE_NAME='" + SCH_DAY_OFF_TYPE_NAME + '\'' +
                ", SCH_LEAVE_TYPE='" + SCH_LEAVE_TYPE_ID + '\'' +
                ", SCH_LEAVE_TYPE_NAME='" + SCH_LEAVE_TYPE_NAME + '\'' +
                ", SCH_IS_HALF_LEAVE='" + SCH_IS_HALF_LEAVE + '\'' +
                ", REQUEST_ID='" + REQUEST_ID + '\'' +
                ", REG_DT='" + REG_DT + '\'' +
                '}';
    }
}
