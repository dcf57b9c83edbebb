/*
 * Holds the full record of a single CS entry, as found under BODY.INFO of CSDetailInfo. It has the
 * list fields plus CONTENTS, CONFIRM_MSG, ANSWER_MSG, VIDEO_URL, MOD_DT and a list of CSImageData.
 * Gson binds each field to the key of its own name, and a copy constructor duplicates an instance
 * field by field.
 */
package me.obteno.io.net.data.cs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CSDetail implements Serializable {
    @SerializedName("CS_ID")
    public int CS_ID;

    @SerializedName("CS_TYPE")
    public String CS_TYPE;

    @SerializedName("TITLE")
    public String TITLE;

    @SerializedName("CONTENTS")
    public String CONTENTS;

    @SerializedName("STATUS")
    public String STATUS;

    @SerializedName("CONFIRM_MSG")
    public String CONFIRM_MSG;

    @SerializedName("ANSWER_MSG")
    public String ANSWER_MSG;

    @SerializedName("VIDEO_URL")
    public String VIDEO_URL;

    @SerializedName("REG_DT")
    public String REG_DT;

    @SerializedName("MOD_DT")
    public String MOD_DT;

    /**
     * Stays null when the response has no IMG_LIST key; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("IMG_LIST")
    public ArrayList<CSImageData> IMG_LIST;

    public CSDetail(CSDetail src){
        CS_ID = src.CS_ID;
        CS_TYPE = src.CS_TYPE;
        TITLE = src.TITLE;
        CONTENTS = src.CONTENTS;
        STATUS = src.STATUS;
        CONFIRM_MSG = src.CONFIRM_MSG;
        ANSWER_MSG = src.ANSWER_MSG;
        VIDEO_URL = src.VIDEO_URL;
        REG_DT = src.REG_DT;
        MOD_DT = src.MOD_DT;
        // Copies the list reference only, so the copy and src share one list and its CSImageData
        // items; a change through either is seen by both.
        IMG_LIST = src.IMG_LIST;
    }

    @Override
    public String toString() {
        return "CSData{" +
                "TITLE=" + TITLE +
                ", CS_ID='" + CS_ID + '\'' +
                ", CS_TYPE='" + CS_TYPE + '\'' +
                ", TITLE='" + TITLE + '\'' +
                ", CONTENTS='" + CONTENTS + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", CONFIRM_MSG='" + CONFIRM_MSG + '\'' +
                ", ANSWER_MSG='" + ANSWER_MSG + '\'' +
                ", VIDEO_URL='" + VIDEO_URL + '\'' +
                ", REG_DT='" + REG_DT + '\'' +
                ", MOD_DT='" + MOD_DT + '\'' +
                ", IMG_LIST='" + IMG_LIST + '\'' +
                '}';
    }
}
