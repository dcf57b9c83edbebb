/*
 * Wraps a response whose BODY carries a USER_NAME and a COLLECT_DATE string under the inherited
 * HEADER.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.net.data.baseHead;

public class IMEIResult extends baseHead implements Serializable {
    private static final long serialVersionUID = 540239301934051887L;

    @SerializedName("BODY") public BODY body;

    public class BODY{
        @SerializedName("USER_NAME") public String USER_NAME;
        @SerializedName("COLLECT_DATE") public String COLLECT_DATE;
    }

    @Override
    public String toString() {
        // String concatenation prints body as null when the response had no BODY key.
        return "IMEIResult{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
