/*
 * Gson model of a route lookup response. The header comes from BaseHead, and BODY carries the
 * regular and abnormal trace entries, the user, the workplaces, the permission flag, the last
 * status, the schedule and three time totals.
 */
package me.obteno.data.network.model.attendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.data.network.model.BaseHead;
import me.obteno.data.network.model.legacy.ScheduleData;
import me.obteno.data.network.model.legacy.UserLegacy;
import me.obteno.data.network.model.legacy.WorkplaceLegacy;

/**
 * 동선 조회 정보
 */

public class TraceList extends BaseHead implements Serializable {
    /**
     * Fixed version id; keep it unchanged so previously serialized instances stay readable.
     */
    private static final long serialVersionUID = 7406060824737773047L;
    @SerializedName("BODY")
    public BODY body;

    public TraceList() {
    }

    /**
     * Inner class bound to its enclosing TraceList; serializing it also writes the outer object.
     */
    public class BODY implements Serializable {
        @SerializedName("LIST")
        public List<AttTraceData> traceDatas;

        /**
         * Same element type as traceDatas but read from the separate ABNORMAL_LIST array.
         */
        @SerializedName("ABNORMAL_LIST")
        public List<AttTraceData> abNormals;

        @SerializedName("USER_INFO")
        public UserLegacy USER_INFO;

        @SerializedName("WORKPLACE_LIST")
        public List<WorkplaceLegacy> places;

        @SerializedName("MODIFY_PERMIT")
        public String MODIFY_PERMIT;

        /**
         * Reuses the status type nested in UserStateResponse, so changes there change how this key
         * is parsed.
         */
        @SerializedName("LAST_STATUS")
        public UserStateResponse.StatusResponse lastState;

        @SerializedName("SCH_INFO")
        public ScheduleData scheduleData;

        /**
         * The totals are ints, so a missing key reads as 0.
         */
        @SerializedName("TOTAL_WORKING_TIME")
        public int TOTAL_WORKING_TIME;

        @SerializedName("TOTAL_MOVING_TIME")
        public int TOTAL_MOVING_TIME;

        @SerializedName("TOTAL_AWAY_TIME")
        public int TOTAL_AWAY_TIME;
    }
}
