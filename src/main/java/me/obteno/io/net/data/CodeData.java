/*
 * A code entry made of an id and a name, used as a filter option. Gson fills CODE_ID and CODE_NAME
 * from any of three key names, so responses keyed LEAVE_TYPE_* or DAYOFF_TYPE_* map onto the same
 * class. The UNIT_* and APRV_USE strings travel with the entry, but none of its methods reads
 * them.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.architecture.common.filter.data.FilterOption;

public class CodeData extends FilterOption implements Serializable {
    private static final long serialVersionUID = -1158203136962803159L;

    @SerializedName("UNIT_DAY")
    public String UNIT_DAY;

    @SerializedName("UNIT_HALF")
    public String UNIT_HALF;

    @SerializedName("UNIT_QUARTER")
    public String UNIT_QUARTER;

    @SerializedName("APRV_USE")
    public String APRV_USE;

    /**
     * Gson reads whichever of CODE_ID, LEAVE_TYPE_ID or DAYOFF_TYPE_ID is present, and it always
     * writes CODE_ID when producing JSON; CODE_NAME below works the same way.
     */
    @SerializedName(value = "CODE_ID", alternate = {"LEAVE_TYPE_ID", "DAYOFF_TYPE_ID"})
    public String CODE_ID;

    @SerializedName(value = "CODE_NAME", alternate = {"LEAVE_TYPE_NAME", "DAYOFF_TYPE_NAME"})
    public String CODE_NAME;

    @Override
    public String getName() {
        return CODE_NAME;
    }

    /**
     * Lets code build an entry locally, leaving the unit and approval fields null.
     */
    public CodeData(String codeId, String codeName ) {
        this.CODE_ID = codeId;
        this.CODE_NAME = codeName;
    }

    @Override
    public String getId() {
        return CODE_ID;
    }

    @Override
    public String getLogo() {
        return null;
    }

    public String getParentId() {
        return null;
    }

    @Override
    public String getParentName() {
        return null;
    }

    @Override
    public String toString() {
        return "CodeData{" +
                "CODE_ID='" + CODE_ID + '\'' +
                ", CODE_NAME='" + CODE_NAME + '\'' +
                '}';
    }
}
