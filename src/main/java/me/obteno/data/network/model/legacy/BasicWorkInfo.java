/*
 * Gson model of basic work settings: holidays, attendance, quitting and break times as raw
 * strings, plus the workplace they apply to.
 */
package me.obteno.data.network.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasicWorkInfo implements Serializable {

    /**
     * Fixed version id for serialization compatibility.
     */
    private static final long serialVersionUID = -5636696189678899871L;

    @SerializedName("HOLIDAYS")
    public String HOLIDAYS;

    @SerializedName("ATTENDANCE_TIME")
    public String ATTENDANCE_TIME;

    @SerializedName("QUITTING_TIME")
    public String QUITTING_TIME;

    @SerializedName("BREAK_TIME")
    public String BREAK_TIME;

    @SerializedName("WORKPLACE_INFO")
    public WorkplaceLegacy WORKPLACE_INFO;
}
