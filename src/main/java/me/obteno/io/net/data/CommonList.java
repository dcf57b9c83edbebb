/*
 * Generic paged response whose LIST is untyped: Gson turns each JSON object in it into a map and
 * each number into a double, so callers convert the items themselves. SUMMARY reads as 0 when
 * absent, and toString prints only the body, not the header.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommonList extends baseHead implements Serializable {
    private static final long serialVersionUID = 6676901861006701675L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY {
        @SerializedName("LIST")
        public List<Object> LIST;

        @SerializedName("IS_LAST")
        public String IS_LAST;

        @SerializedName("TOTAL_CNT")
        public String TOTAL_CNT;

        @SerializedName("SUMMARY")
        public int SUMMARY;
    }

    @Override
    public String toString() {
        return "CommonList{" +
                "body=" + body +
                '}';
    }
}
