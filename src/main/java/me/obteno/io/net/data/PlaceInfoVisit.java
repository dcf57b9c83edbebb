/*
 * Wraps a visit statistics response. The header comes from baseHead, and the BODY key fills the
 * inner BODY, whose fields hold counts, ranks and a date range. All of these stay strings exactly
 * as sent and are not parsed here, and toString nests the header and body strings for logging.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlaceInfoVisit extends baseHead implements Serializable {
    private static final long serialVersionUID = -135817261839660500L;
    @SerializedName("BODY")
    public BODY body;

    public PlaceInfoVisit() {

    }


    /**
     * A non-static inner class, so each instance is tied to an enclosing PlaceInfoVisit. Counts
     * and ranks stay strings, so callers must parse them before doing arithmetic and handle null
     * when a key is missing.
     */
    public class BODY {
        @SerializedName("VISIT_CNT")
        public String VISIT_CNT; //! 방문 횟수
        @SerializedName("RANK")
        public String RANK;  //! 방문순위
        @SerializedName("LAST_RANK")
        public String LAST_RANK;  //! 전월 방문순위
        @SerializedName("TOTAL_WORKPLACE_CNT")
        public String TOTAL_WORKPLACE_CNT; //! 사업장 전체 개수
        @SerializedName("POSITION_CNT")
        public String POSITION_CNT; //!순위 기준 '직무' 개수
        @SerializedName("USER_CNT")
        public String USER_CNT; //!순위 기준 '직원' 개수
        @SerializedName("START_DATE")
        public String START_DATE;
        @SerializedName("END_DATE")
        public String END_DATE;

        public BODY() {
        }


        @Override
        public String toString() {
            return "VisitInfo{" +
                    "VISIT_CNT='" + VISIT_CNT + '\'' +
                    ", RANK='" + RANK + '\'' +
                    ", LAST_RANK='" + LAST_RANK + '\'' +
                    ", TOTAL_WORKPLACE_CNT='" + TOTAL_WORKPLACE_CNT + '\'' +
                    ", POSITION_CNT='" + POSITION_CNT + '\'' +
                    ", USER_CNT='" + USER_CNT + '\'' +
                    ", START_DATE='" + START_DATE + '\'' +
                    ", END_DATE='" + END_DATE + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PlaceInfoVisit{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
