/*
 * Gson response with the inherited header and a BODY holding one COLLECT_IMG string. BODY has no
 * toString, so the outer toString shows its default class-and-hash text.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FMResult extends baseHead implements Serializable {
    private static final long serialVersionUID = 9003341987697404528L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY {
        @SerializedName("COLLECT_IMG")
        public String COLLECT_IMG;
    }

    @Override
    public String toString() {
        return "FMResult{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
