package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of a single-choice workplace attribute (PlaceAttr.OPTION_LIST); the attribute's
 * OPTION_ID names the one chosen.
 */
public class AttachRadioData implements Serializable {
    private static final long serialVersionUID = 4471392650274819036L;

    @SerializedName("OPTION_ID")
    public String OPTION_ID;

    @SerializedName("OPTION_NAME")
    public String OPTION_NAME;
}
