/*
 * Holds one CS entry as read from a list response, with each field bound by Gson to the upper-case
 * key of the same name; CSList carries these in its BODY.
 */
package me.obteno.io.net.data.cs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CSData implements Serializable {
    private static final long serialVersionUID = 5746339116106709251L;

    @SerializedName("CS_ID")
    public int CS_ID;

    @SerializedName("CS_TYPE")
    public String CS_TYPE;

    @SerializedName("TITLE")
    public String TITLE;

    @SerializedName("REG_DT")
    public String REG_DT;

    @SerializedName("STATUS")
    public String STATUS;

    /**
     * Copies every field of src one by one, so the copy shares the same immutable strings. A null
     * src throws NullPointerException.
     */
    public CSData(CSData src) {
        CS_ID = src.CS_ID;
        CS_TYPE = src.CS_TYPE;
        TITLE = src.TITLE;
        REG_DT = src.REG_DT;
        STATUS = src.STATUS;
    }

    @Override
    public String toString() {
        return "CSData{" +
                "TITLE=" + TITLE +
                ", CS_ID='" + CS_ID + '\'' +
                ", CS_TYPE='" + CS_TYPE + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", REG_DT='" + REG_DT + '\'' +
                '}';
    }
}
