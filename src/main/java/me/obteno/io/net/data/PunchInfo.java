/*
 * Wraps a punch response. Its BODY carries check and away identifiers with their times as strings,
 * plus the schedule returned under SCH_INFO as ScheduleData.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.shared.schedule.ScheduleData;

public class PunchInfo extends baseHead implements Serializable {
    private static final long serialVersionUID = -1346015028116659525L;
    @SerializedName("BODY")
    public BODY body;

    public PunchInfo() {
    }


    /**
     * As a non-static inner class, this BODY is written by Java serialization together with its
     * enclosing PunchInfo, which is Serializable too.
     */
    public class BODY implements Serializable {
        @SerializedName("CHECK_ID")
        public String CHECK_ID;
        @SerializedName("CHECK_TIME")
        public String CHECK_TIME;
        @SerializedName("AWAY_ID")
        public String AWAY_ID;
        @SerializedName("AWAY_TIME")
        public String AWAY_TIME;
        /**
         * Uses the same SCH_INFO key and ScheduleData type as the schedule field in Profile, so
         * both responses parse schedule data the same way.
         */
        @SerializedName("SCH_INFO")
        public ScheduleData SCH_INFO;

        public BODY() {
        }


        @Override
        public String toString() {
            return "BODY{" +
                    "CHECK_ID='" + CHECK_ID + '\'' +
                    ", CHECK_TIME='" + CHECK_TIME + '\'' +
                    ", AWAY_ID='" + AWAY_ID + '\'' +
                    ", AWAY_TIME='" + AWAY_TIME + '\'' +
                    ", SCH_INFO=" + SCH_INFO +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PunchInfo{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
