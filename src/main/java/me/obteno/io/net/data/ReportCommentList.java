/*
 * Wraps a paged comment response. Its BODY holds ReportCommentLegacy entries under LIST, together
 * with the IS_LAST flag and the TOTAL_CNT and RECIPIENT_CNT strings, and the header comes from
 * baseHead.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportCommentList extends baseHead implements Serializable {
    private static final long serialVersionUID = -4794932375052256054L;
    @SerializedName("BODY")
    public BODY body;

    public ReportCommentList() {
    }


    public class BODY implements Serializable {
        @SerializedName("IS_LAST")
        public String IS_LAST;

        /**
         * Each entry carries its own isVisibleMore flag, so display state kept on these objects
         * resets to false when the list is replaced by a newly parsed response.
         */
        @SerializedName("LIST")
        public ArrayList<ReportCommentLegacy> LIST;

        @SerializedName("TOTAL_CNT")
        public String TOTAL_CNT;

        @SerializedName("RECIPIENT_CNT")
        public String RECIPIENT_CNT;

        public BODY() {
        }


        @Override
        public String toString() {
            return "BODY{" +
                    ", LIST=" + LIST +
                    ", IS_LAST=" + IS_LAST +
                    ", TOTAL_CNT=" + TOTAL_CNT +
                    ", RECIPIENT_CNT=" + RECIPIENT_CNT +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ReportCommentList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
