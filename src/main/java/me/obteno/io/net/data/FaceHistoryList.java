/*
 * Gson response with the inherited header and a BODY whose list holds FaceHistoryData entries from
 * the shared user package. Unlike the other list responses here, it carries no IS_LAST flag or
 * count.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.user.FaceHistoryData;

public class FaceHistoryList extends baseHead implements Serializable {
    private static final long serialVersionUID = 5967358453500458217L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY {
        @SerializedName("LIST")
        public ArrayList<FaceHistoryData> list;

        @Override
        public String toString() {
            return "BODY{" +
                    "list=" + list +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "FaceHistoryList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
