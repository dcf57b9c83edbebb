/*
 * Gson model for a response whose BODY holds a list of SegmentInfo retailers under the inherited
 * header.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SegmentInfoList extends baseHead implements Serializable {
    private static final long serialVersionUID = 9177596036341257120L;

    @SerializedName("BODY")
    public BODY body;

    @Override
    public String toString() {
        return "SegmentInfoList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }

    public class BODY implements Serializable {
        @SerializedName("LIST")
        public List<SegmentInfo> LIST;

        /**
         * The output begins with ", " before LIST, so the text reads "BODY{, LIST=...}".
         */
        @Override
        public String toString() {
            return "BODY{" +
                    ", LIST=" + LIST +
                    '}';
        }
    }
}
