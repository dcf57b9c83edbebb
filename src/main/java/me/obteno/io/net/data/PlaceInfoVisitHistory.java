/*
 * Wraps a paged visit history response. Its BODY carries paging fields (IS_LAST, TOTAL_CNT), a
 * TYPE, a date range and a list of PlaceInfoVisitHistoryData rows. The list is read from either
 * LIST or HISTORY_LIST, so one class serves responses that use either key.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PlaceInfoVisitHistory extends baseHead implements Serializable {
    private static final long serialVersionUID = 2352229022258956001L;
    @SerializedName("BODY")
    public BODY body;

    public PlaceInfoVisitHistory() {
    }


    public class BODY implements Serializable {
        public BODY() {
        }

        @SerializedName("IS_LAST")
        public String IS_LAST;
        @SerializedName("TOTAL_CNT")
        public String TOTAL_CNT;
        @SerializedName("TYPE")
        public String TYPE;
        /**
         * On deserialization Gson accepts either key, and on serialization it writes LIST. If both
         * keys appear in one object, the one read last wins.
         */
        @SerializedName(value = "LIST", alternate = {"HISTORY_LIST"})
        public ArrayList<PlaceInfoVisitHistoryData> LIST;
        @SerializedName("START_DATE")
        public String START_DATE;
        @SerializedName("END_DATE")
        public String END_DATE;

        @Override
        public String toString() {
            return "PlaceInfoVisitHistory{" +
                    "IS_LAST='" + IS_LAST + '\'' +
                    ", TOTAL_CNT='" + TOTAL_CNT + '\'' +
                    ", TYPE='" + TYPE + '\'' +
                    ", LIST='" + LIST + '\'' +
                    ", START_DATE='" + START_DATE + '\'' +
                    ", END_DATE='" + END_DATE + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PlaceInfoVisitHistory{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
