/*
 * Gson model for a paged segment response: the inherited header plus a BODY with a total count, a
 * last-page flag and SegmentData entries.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SegmentList extends baseHead implements Serializable {
    private static final long serialVersionUID = 3955459412048737216L;

    @SerializedName("BODY")
    public BODY body;

    @Override
    public String toString() {
        return "SegmentList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }

    public class BODY implements Serializable {
        /**
         * TOTAL_CNT stays a string, while IS_LAST here is an int; the int keeps its 0 default when
         * the key is absent.
         */
        @SerializedName("TOTAL_CNT")
        public String TOTAL_CNT;

        @SerializedName("IS_LAST")
        public int IS_LAST = 0;

        @SerializedName("LIST")
        public List<SegmentData> LIST;

        /**
         * Prints only LIST, and leaves out TOTAL_CNT and IS_LAST.
         */
        @Override
        public String toString() {
            return "BODY{" +
                    ", LIST=" + LIST +
                    '}';
        }
    }
}
