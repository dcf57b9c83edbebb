/*
 * Holds one schedule change-history entry from JSON and extends ApprovalLegacy with approval data.
 * It records who made the change and their group and workplace, the change type and time, and the
 * schedules before and after. It also carries the approving user and any rule violations. toString
 * picks between two outputs based on the inherited REQUEST_ID.
 */
package me.obteno.io.net.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.shared.schedule.ScheduleData;
import me.obteno.io.shared.user.UserLegacy;

public class SchHistoryLegacy extends ApprovalLegacy {

    private static final long serialVersionUID = -765087945353134588L;
    @SerializedName("HIST_GROUP_ID")
    public String HIST_GROUP_ID;

    @SerializedName("HIST_TYPE")
    public String HIST_TYPE;

    @SerializedName("MOD_USER_ID")
    public String MOD_USER_ID;

    @SerializedName("MOD_GROUP_NAME")
    public String MOD_GROUP_NAME;

    @SerializedName("MOD_USER_REG_IMG")
    public String MOD_USER_REG_IMG;

    @SerializedName("MOD_USER_WORKPLACE_NAME")
    public String MOD_USER_WORKPLACE_NAME;

    @SerializedName("REG_DT")
    public String REG_DT;

    /**
     * BEFORE_LIST and AFTER_LIST hold the full ScheduleData objects from before and after the
     * change, so a caller can compare them entry by entry.
     */
    @SerializedName("BEFORE_LIST")
    public ArrayList<ScheduleData> BEFORE_LIST;

    @SerializedName("AFTER_LIST")
    public ArrayList<ScheduleData> AFTER_LIST;

    @SerializedName("APPROVAL_USER_INFO")
    public UserLegacy APPROVAL_USER_INFO;

    @SerializedName("MOD_USER_NAME")
    public String MOD_USER_NAME;

    /**
     * Reuses the VIOLATIONS_BY_RULES type nested in SchHistoryList instead of declaring its own.
     */
    @SerializedName("VIOLATIONS_BY_RULES")
    public List<SchHistoryList.VIOLATIONS_BY_RULES> VIOLATIONS_BY_RULES;

    @Override
    public String toString() {
        // TextUtils.isEmpty is true for null or "". When REQUEST_ID is null or empty, this prints
        // the history fields here plus inherited fields such as START_DATE and IS_AUTO_APRV.
        // Otherwise it wraps super.toString() and shows none of this class's own fields. For
        // example, REQUEST_ID "" takes the first branch.
        if (TextUtils.isEmpty(REQUEST_ID))
            return "SchHistoryData{" +
                    "REG_DT='" + REG_DT + '\'' +
                    ", MOD_USER_NAME='" + MOD_USER_NAME + '\'' +
                    ", HIST_GROUP_ID='" + HIST_GROUP_ID + '\'' +
                    ", HIST_TYPE='" + HIST_TYPE + '\'' +
                    ", MOD_USER_ID='" + MOD_USER_ID + '\'' +
                    ", MOD_GROUP_NAME='" + MOD_GROUP_NAME + '\'' +
                    ", MOD_USER_REG_IMG='" + MOD_USER_REG_IMG + '\'' +
                    ", MOD_USER_WORKPLACE_NAME='" + MOD_USER_WORKPLACE_NAME + '\'' +
                    ", START_DATE='" + START_DATE + '\'' +
                    ", SCH_LIST_CNT='" + SCH_LIST_CNT + '\'' +
                    ", AFTER_LIST=" + AFTER_LIST +
                    ", BEFORE_LIST=" + BEFORE_LIST +
                    ", IS_AUTO_APRV='" + IS_AUTO_APRV + '\'' +
                    ", IS_AUTO_APRV_CDT_STSF='" + IS_AUTO_APRV_CDT_STSF + '\'' +
                    ", AUTO_APRV_CDT_FAIL_DATA='" + AUTO_APRV_CDT_FAIL_DATA + '\'' +
                    '}';
        else return "SchHistoryData{" + super.toString() + "}";
    }
}
