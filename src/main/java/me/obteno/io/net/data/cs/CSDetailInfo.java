/*
 * Wraps the detail response: the inherited HEADER plus a BODY whose INFO key holds one CSDetail,
 * reached as body.info.
 */
package me.obteno.io.net.data.cs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.net.data.baseHead;

public class CSDetailInfo extends baseHead implements Serializable{

    private static final long serialVersionUID = -6655824034409418394L;

    /**
     * Stays null if the response has no BODY key, and reading body.info then throws
     * NullPointerException.
     */
    @SerializedName("BODY") public BODY body;

    public class BODY implements Serializable{
        @SerializedName("INFO") public CSDetail info;
    }

    @Override
    public String toString() {
        return "CSList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
