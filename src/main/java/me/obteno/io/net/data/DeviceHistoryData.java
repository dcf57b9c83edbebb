/*
 * One device history entry read by Gson. It holds the user with their registered and auth images,
 * client and face ids, a face-reset flag, the device model, the registration date, an activity
 * flag, the host user and group, and a reason type and detail. With no toString, logging it prints
 * Object's default class-and-hash text.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceHistoryData implements Serializable {
    private static final long serialVersionUID = 2949264238294399637L;

    @SerializedName("USER_ID")
    public String USER_ID;

    @SerializedName("USER_NAME")
    public String USER_NAME;

    @SerializedName("USER_AUTH_IMG")
    public String USER_AUTH_IMG;

    @SerializedName("USER_REG_IMG")
    public String USER_REG_IMG;

    @SerializedName("CLIENT_ID")
    public String CLIENT_ID;

    @SerializedName("FACE_ID")
    public String FACE_ID;

    @SerializedName("IS_FACE_RESET")
    public String IS_FACE_RESET;

    @SerializedName("EMAIL")
    public String email;

    @SerializedName("REG_DT")
    public String REG_DT;

    /**
     * An int, so a missing IS_ACTIVE reads as 0, unlike the string flags here, which read as null.
     */
    @SerializedName("IS_ACTIVE")
    public int IS_ACTIVE;

    @SerializedName("DEVICE_MODEL")
    public String DEVICE_MODEL;

    @SerializedName("HOST_USER_NAME")
    public String HOST_USER_NAME;

    @SerializedName("HOST_USER_ID")
    public String HOST_USER_ID;

    @SerializedName("HOST_USER_IMG")
    public String HOST_USER_IMG;

    @SerializedName("GROUP_NAME")
    public String GROUP_NAME;

    @SerializedName("HOST_GROUP_NAME")
    public String HOST_GROUP_NAME;

    @SerializedName("REASON_TYPE")
    public String REASON_TYPE;

    @SerializedName("REASON_DETAIL")
    public String REASON_DETAIL;
}
