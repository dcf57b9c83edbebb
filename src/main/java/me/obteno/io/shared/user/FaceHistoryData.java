/*
 * Holds one face-image history entry read from JSON; FACE_IMG is filled from the USER_REG_IMG key,
 * while mDate and state carry no key mapping and state starts at 0.
 */
package me.obteno.io.shared.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;

public class FaceHistoryData implements Serializable {

    private static final long serialVersionUID = -8597799899873863275L;

    @SerializedName("USER_REG_IMG")
    public String FACE_IMG;

    @SerializedName("FACE_UPDATE_DT")
    public String FACE_UPDATE_DT;

    @SerializedName("AUTH_TYPE")
    public String AUTH_TYPE;

    public DateTime mDate;

    public int state = 0;
}
