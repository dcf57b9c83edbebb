/*
 * Extends SCHTempletData with the IDs of the users who registered and last changed a schedule
 * template. The class name suggests it is the record given back for a template that failed to
 * save. Its toString lists these two fields first, then the template fields it inherits.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import me.obteno.io.shared.schedule.SCHTempletData;

public class SCHTempletFailData extends SCHTempletData {

    private static final long serialVersionUID = 9114107998531621248L;

    @SerializedName("REG_USER_ID")
    public String REG_USER_ID;

    @SerializedName("MOD_USER_ID")
    public String MOD_USER_ID;

    /**
     * SCH_IS_HALF_LEAVE is printed without quotes, unlike the fields around it.
     */
    @Override
    public String toString() {
        return "SCHTempletFailData{" +
            "REG_USER_ID='" + REG_USER_ID + '\'' +
            ", MOD_USER_ID='" + MOD_USER_ID + '\'' +
            ", CLIENT_ID='" + CLIENT_ID + '\'' +
            ", GROUP_ID='" + GROUP_ID + '\'' +
            ", GROUP_NAME='" + GROUP_NAME + '\'' +
            ", TMPL_ID='" + TMPL_ID + '\'' +
            ", TMPL_TYPE='" + TMPL_TYPE + '\'' +
            ", TMPL_NAME='" + TMPL_NAME + '\'' +
            ", TMPL_COLOR='" + TMPL_COLOR + '\'' +
            ", SCH_TYPE='" + SCH_TYPE + '\'' +
            ", SCH_ATTENDANCE_TIME='" + SCH_ATTENDANCE_TIME + '\'' +
            ", SCH_QUITTING_TIME='" + SCH_QUITTING_TIME + '\'' +
            ", SCH_BREAK_TIME='" + SCH_BREAK_TIME + '\'' +
            ", SCH_DAY_OFF_TYPE='" + SCH_DAY_OFF_TYPE_ID + '\'' +
            ", SCH_DAY_OFF_TYPE_NAME='" + SCH_DAY_OFF_TYPE_NAME + '\'' +
            ", SCH_LEAVE_TYPE='" + SCH_LEAVE_TYPE_ID + '\'' +
            ", SCH_LEAVE_TYPE_NAME='" + SCH_LEAVE_TYPE_NAME + '\'' +
            ", SCH_IS_HALF_LEAVE=" + SCH_IS_HALF_LEAVE +
            ", SCH_ETC_MEMO='" + SCH_ETC_MEMO + '\'' +
            '}';
    }
}
