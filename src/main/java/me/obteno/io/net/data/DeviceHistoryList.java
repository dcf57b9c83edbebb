/*
 * Gson response for a page of DeviceHistoryData: the inherited header plus a BODY with the list,
 * an IS_LAST flag and a total count.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceHistoryList extends baseHead implements Serializable {
    private static final long serialVersionUID = -3830916282365760628L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY {
        @SerializedName("LIST")
        public ArrayList<DeviceHistoryData> list;

        @SerializedName("IS_LAST")
        public String IS_LAST;

        /**
         * Accepts either TOTAL_CNT or CNT, so responses that name the count either way share this
         * class; Gson writes TOTAL_CNT when producing JSON.
         */
        @SerializedName(value = "TOTAL_CNT", alternate = "CNT")
        public String TOTAL_CNT;

        @Override
        public String toString() {
            return "BODY{" +
                    "list=" + list +
                    ", IS_LAST='" + IS_LAST + '\'' +
                    ", TOTAL_CNT='" + TOTAL_CNT + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "DeviceHistoryList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
