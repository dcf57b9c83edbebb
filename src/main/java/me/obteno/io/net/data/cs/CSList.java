/*
 * Wraps the CS list response: the inherited HEADER plus a BODY holding CSData entries along with
 * IS_LAST and TOTAL_CNT.
 */
package me.obteno.io.net.data.cs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.net.data.baseHead;

public class CSList extends baseHead implements Serializable {

    private static final long serialVersionUID = -8847183681036153123L;

    @SerializedName("BODY") public BODY body;

    public class BODY implements Serializable{
        @SerializedName("LIST") public ArrayList<CSData> list;
        /**
         * IS_LAST and TOTAL_CNT arrive as strings, so any flag test or count use needs the caller
         * to compare or parse the text.
         */
        @SerializedName("IS_LAST") public String IS_LAST;
        @SerializedName("TOTAL_CNT") public String TOTAL_CNT;
    }

    @Override
    public String toString() {
        return "CSList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
