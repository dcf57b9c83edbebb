/*
 * Parses one page of reports: the baseHead header and a BODY with the report items, plus IS_LAST
 * and TOTAL_CNT kept as strings, so callers compare or parse them as text.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * DESC : Report 리스트의 경우는 PAGER 객체로 결과가 온다
 */
public class LegoReportList extends baseHead implements Serializable {
    private static final long serialVersionUID = 3009993267286689301L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY implements Serializable {
        /**
         * Typed as LegoReport, so Gson builds full report objects here, unlike the Object list of
         * LegoReportDropList.
         */
        @SerializedName("LIST")
        public List<LegoReport> LIST;

        @SerializedName("IS_LAST")
        public String IS_LAST;

        @SerializedName("TOTAL_CNT")
        public String TOTAL_CNT;

        @Override
        public String toString() {
            return "BODY{" +
                    "LIST=" + LIST +
                    ", IS_LAST='" + IS_LAST + '\'' +
                    ", TOTAL_CNT='" + TOTAL_CNT + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "LegoReportList{" +
                "HEADER=" + header +""+
                "BODY=" + body +
                '}';
    }
}
