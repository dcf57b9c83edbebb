/*
 * Extends UserLegacy with one auth record and its warning: the auth id, type and status, the
 * original and masked images, the registration date, the record id, and the warning flag, message
 * and date. Gson fills the inherited user fields and these from the same JSON object.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.shared.user.UserLegacy;

public class FaceWarningLegacy extends UserLegacy implements Serializable {
    private static final long serialVersionUID = 8401792009848122664L;

    @SerializedName("AUTH_ID")
    public String AUTH_ID;

    @SerializedName("AUTH_TYPE")
    public String AUTH_TYPE;

    @SerializedName("AUTH_STATUS")
    public String AUTH_STATUS;

    @SerializedName("AUTH_IMG")
    public String AUTH_IMG;

    @SerializedName("MASKED_IMG")
    public String MASKED_IMG;

    @SerializedName("REG_DT")
    public String REG_DT;

    @SerializedName("RECORD_ID")
    public String RECORD_ID;

    @SerializedName("IS_WARN")
    public String IS_WARN;

    @SerializedName("WARN_MSG")
    public String WARN_MSG;

    @SerializedName("WARN_DT")
    public String WARN_DT;

    /**
     * The warner is a separate UserLegacy object nested under WARNER_INFO, not the user this
     * object describes through its inherited fields.
     */
    @SerializedName("WARNER_INFO")
    public UserLegacy WARNER_INFO;

    /**
     * Labels itself FaceWarningData and lists only the fields declared here; inherited UserLegacy
     * fields are not printed.
     */
    @Override
    public String toString() {
        return "FaceWarningData{" +
                "AUTH_ID='" + AUTH_ID + '\'' +
                ", AUTH_TYPE='" + AUTH_TYPE + '\'' +
                ", AUTH_STATUS='" + AUTH_STATUS + '\'' +
                ", AUTH_IMG='" + AUTH_IMG + '\'' +
                ", MASKED_IMG='" + MASKED_IMG + '\'' +
                ", REG_DT='" + REG_DT + '\'' +
                ", RECORD_ID='" + RECORD_ID + '\'' +
                ", IS_WARN='" + IS_WARN + '\'' +
                ", WARN_MSG='" + WARN_MSG + '\'' +
                ", WARN_DT='" + WARN_DT + '\'' +
                ", WARNER_INFO=" + WARNER_INFO +
                '}';
    }
}
