/*
 * Gson model of a staff status response: the header comes from baseHead and the BODY key fills one
 * BODY holding the user's profile, last status, Wi-Fi and stay-check fields, schedule, stats and
 * attendance list. Keys missing from the JSON leave references null and ints at zero.
 */
package me.obteno.io.net.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.attendance.AttendanceData;
import me.obteno.io.shared.attendance.UserState;
import me.obteno.io.shared.schedule.ScheduleData;

public class StaffState extends baseHead implements Serializable {

    private static final long serialVersionUID = -343696745915751824L;
    @SerializedName("BODY") public BODY body;

    @Override
    public String toString() {
        return "StaffState{" +
                "header=" + header +
                ", body=" + body +
                '}';
    }

    public class BODY{
        public BODY(){}
        @SerializedName("USER_REG_IMG") public String USER_REG_IMG;   // 프로필 이미지
        @SerializedName("USER_NAME") public String USER_NAME;   // 이름
        @SerializedName("GROUP_NAME") public String GROUP_NAME;   // 팀 이름
        /**
         * The JSON key LAST_STATUS is read into state, so the field name and the key differ.
         */
        @SerializedName("LAST_STATUS") public UserState state;

        @SerializedName("MODIFY_PERMIT") public String MODIFY_PERMIT;
        @SerializedName("WIFI_MAC_LIST") public ArrayList<String> WIFI_MAC_LIST;
        @SerializedName("ACTIVE_WIFI_CNT") public int ACTIVE_WIFI_CNT;
        @SerializedName("STAY_CHECK_DATE") public String STAY_CHECK_DATE;
        @SerializedName("STAY_CHECK_WORKPLACE_ID") @Nullable public String STAY_CHECK_WORKPLACE_ID;

        @SerializedName("SCH_INFO") public ScheduleData ScheduleData;
        @SerializedName("STATS") public ReportData reportData;
        /**
         * Gson reads this from either ATTENDANCE_LIST or LIST, and always writes it back as
         * ATTENDANCE_LIST.
         */
        @SerializedName(value = "ATTENDANCE_LIST", alternate = {"LIST"}) public ArrayList<AttendanceData> attendanceDatas;

        /**
         * Joins most fields with no separators between them and leaves out the STAY_CHECK fields
         * and the schedule.
         */
        @Override
        public String toString() {
            return "BODY{"
                    + "state=" + state
                    + "GROUP_NAME="+ GROUP_NAME
                    + "USER_NAME="+ USER_NAME
                    + "USER_REG_IMG=" + USER_REG_IMG
                    + "MODIFY_PERMIT="+ MODIFY_PERMIT
                    + "WIFI_MAC_LIST="+WIFI_MAC_LIST
                    + "ACTIVE_WIFI_CNT="+ACTIVE_WIFI_CNT
                    + "reportData=" + reportData
                    + ", Datas=" + attendanceDatas
                    + "}";
        }
    }
}
