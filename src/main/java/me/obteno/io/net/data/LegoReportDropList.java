/*
 * Parses a paged list for the report title drop list: the baseHead header and a BODY with the page
 * items plus IS_LAST and TOTAL_CNT, both kept as strings.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * DESC : 리포트 제목 리스트 PAGER 객체
 */
public class LegoReportDropList extends baseHead implements Serializable {

    private static final long serialVersionUID = 7429426137834696663L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY implements Serializable {
        /**
         * Declared as Object, so Gson turns each JSON object into a generic map and each number
         * into a Double rather than a typed class; readers must cast or convert the elements.
         */
        @SerializedName("LIST")
        public List<Object> LIST;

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
        return "LegoReportDropList{" +
                "HEADER=" + header +""+
                "BODY=" + body +
                '}';
    }
}
