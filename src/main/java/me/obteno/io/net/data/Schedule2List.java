/*
 * Gson model for a shared list query: the inherited header plus a BODY with schedule rows,
 * per-date worker counts and template summaries.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 공통화된 List 조회
 */
public class Schedule2List extends baseHead implements Serializable {
    private static final long serialVersionUID = -1712222738093234178L;

    @SerializedName("BODY")
    public BODY body;

    @Override
    public String toString() {
        return "Schedule2List{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }

    public class BODY {

        @SerializedName("LIST")
        public ArrayList<ScheduleRowData> list;

        /**
         * The JSON key WORKER_CNT is mapped to the field dateList, so the key and the field name
         * do not match.
         */
        @SerializedName("WORKER_CNT")
        public ArrayList<WorkerData> dateList;

        /**
         * Reuses ScheduleRowData for summary rows, which fill its template fields rather than its
         * user fields.
         */
        @SerializedName("TEMPLET_SUMMARY")
        public ArrayList<ScheduleRowData> summaries;

        /**
         * Leaves summaries out of the output.
         */
        @Override
        public String toString() {
            return "BODY{" +
                    "list=" + list +
                    ", dateList=" + dateList +
                    '}';
        }
    }
}
