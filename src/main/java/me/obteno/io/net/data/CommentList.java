/*
 * Gson response for a page of comments: the inherited header plus a BODY with the CommentData
 * list, an IS_LAST flag and TOTAL_CNT.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentList extends baseHead implements Serializable {
    private static final long serialVersionUID = 6688396670110489356L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY {
        @SerializedName("LIST")
        public ArrayList<CommentData> list;

        /**
         * A string rather than a boolean or number, so it stays null when the key is absent, and
         * nothing here parses it.
         */
        @SerializedName("IS_LAST")
        public String IS_LAST;

        @SerializedName("TOTAL_CNT")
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
        return "CommentList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
