/*
 * Wraps a response whose BODY holds a list of PositionData under the LIST key, with the header
 * taken from baseHead.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PositionList extends baseHead implements Serializable {
    private static final long serialVersionUID = -1180186576332835621L;
    @SerializedName("BODY")
    public BODY body;

    public PositionList() {
    }


    public class BODY {
        public BODY() {

        }

        /**
         * Because PositionData equality is by POSITION_ID, entries in this list can be matched or
         * deduplicated by id alone.
         */
        @SerializedName("LIST")
        public ArrayList<PositionData> LIST;

        @Override
        public String toString() {
            return "PositionList.BODY{" +
                    ", LIST='" + LIST + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PositionList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
