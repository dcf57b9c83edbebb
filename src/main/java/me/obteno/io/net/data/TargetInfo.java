/*
 * Gson model of one target's detail response: the baseHead header plus a BODY with the TargetData
 * under INFO and its segment and workplace-rank lists.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TargetInfo extends baseHead implements Serializable {
    private static final long serialVersionUID = -1885032145097883291L;

    @SerializedName("BODY") public BODY body;

    @Override
    public String toString() {
        return "TargetInfo{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }

    public class BODY{
        @SerializedName("INFO") public TargetData INFO;
        @SerializedName("SEGMENT_LIST") public List<SegmentData> SEGMENT_LIST;
        @SerializedName("WORKPLACE_LIST") public List<TargetWorkplaceRank> WORKPLACE_LIST;

        /**
         * Prints only INFO, after a leading comma, and leaves out both lists.
         */
        @Override
        public String toString() {
            return "BODY{" +
                    ", INFO=" + INFO +
                    '}';
        }
    }
}
