/*
 * Describes a schedule template: its client and group, the template type, name and colour, and the
 * schedule type with attendance, quitting and break times, day-off and leave types, a memo,
 * bookmark state and the owning user. Gson maps most fields from upper-case JSON keys. The copy
 * constructor duplicates the template-level fields, and toString prints every field.
 */
package me.obteno.io.shared.schedule;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SCHTempletData implements Serializable {
    
    @Expose
    @SerializedName("CLIENT_ID")
    public String CLIENT_ID;
    @Expose
    @SerializedName("GROUP_ID")
    public String GROUP_ID;
    @Expose
    @SerializedName("GROUP_NAME")
    public String GROUP_NAME;
    
    @Expose
    @SerializedName("GROUP_LIST")
    public ArrayList<String> GROUP_LIST;
    
    @Expose
    @SerializedName("TMPL_TYPE")
    public String TMPL_TYPE;
    
    @Expose
    @SerializedName("TMPL_ID")
    public String TMPL_ID;
    @Expose
    @SerializedName("TMPL_NAME")
    public String TMPL_NAME;
    @Expose
    @SerializedName("TMPL_COLOR")
    public String TMPL_COLOR;
    @Expose
    @SerializedName("SCH_TYPE")
    public String SCH_TYPE;
    @Expose
    @SerializedName("SCH_ATTENDANCE_TIME")
    public String SCH_ATTENDANCE_TIME;
    @Expose
    @SerializedName("SCH_QUITTING_TIME")
    public String SCH_QUITTING_TIME;
    @Expose
    @SerializedName("SCH_BREAK_TIME")
    public String SCH_BREAK_TIME;
    @Expose
    @SerializedName("SCH_DAYOFF_TYPE_ID")
    public String SCH_DAY_OFF_TYPE_ID;
    @Expose
    @SerializedName("SCH_LEAVE_TYPE_ID")
    public String SCH_LEAVE_TYPE_ID;
    @Expose
    @SerializedName("SCH_IS_HALF_LEAVE")
    public String SCH_IS_HALF_LEAVE;
    @Expose
    @SerializedName("SCH_ETC_MEMO")
    public String SCH_ETC_MEMO;
    @SerializedName("SCH_DAYOFF_TYPE_NAME")
    public String SCH_DAY_OFF_TYPE_NAME;
    @SerializedName("SCH_LEAVE_TYPE_NAME")
    public String SCH_LEAVE_TYPE_NAME;

    /**
     * Integer rather than int, so a missing JSON key leaves null instead of 0; BOOK_MARK_ON_OFF
     * behaves the same way.
     */
    @Expose
    @SerializedName("BOOK_MARK_IDX")
    @Nullable
    public Integer BOOK_MARK_IDX;
    @Expose
    @SerializedName("BOOK_MARK_ON_OFF")
    @Nullable
    public Integer BOOK_MARK_ON_OFF;
    
    public String WORKPLACE_NAME;
    public String WORKPLACE_ID;
    @Expose
    @SerializedName("USER_ID")
    public String USER_ID;
    
    /**
     * Starts at 0 on every new instance, copies included, because the copy constructor does not
     * assign it.
     */
    public int UPDATE_FALG = 0;
    
    /**
     * Sets the string and list fields to null; the bookmark, workplace and user fields keep their
     * Java defaults.
     */
    public SCHTempletData() {
        GROUP_LIST = null;
        CLIENT_ID = null;
        GROUP_ID = null;
        GROUP_NAME = null;
        TMPL_TYPE = null;
        TMPL_ID = null;
        TMPL_NAME = null;
        TMPL_COLOR = null;
        SCH_TYPE = null;
        SCH_ATTENDANCE_TIME = null;
        SCH_QUITTING_TIME = null;
        SCH_BREAK_TIME = null;
        SCH_DAY_OFF_TYPE_ID = null;
        SCH_LEAVE_TYPE_ID = null;
        SCH_IS_HALF_LEAVE = null;
        SCH_ETC_MEMO = null;
        SCH_DAY_OFF_TYPE_NAME = null;
        SCH_LEAVE_TYPE_NAME = null;
    }
    
    /**
     * Copies field references, so GROUP_LIST is the same list object in both instances and an
     * element added through one shows in the other. WORKPLACE_NAME, WORKPLACE_ID, USER_ID and
     * UPDATE_FALG are not copied and come out as null, null, null and 0.
     */
    public SCHTempletData(final SCHTempletData data) {
        GROUP_LIST = data.GROUP_LIST;
        CLIENT_ID = data.CLIENT_ID;
        GROUP_ID = data.GROUP_ID;
        GROUP_NAME = data.GROUP_NAME;
        TMPL_TYPE = data.TMPL_TYPE;
        TMPL_ID = data.TMPL_ID;
        TMPL_NAME = data.TMPL_NAME;
        TMPL_COLOR = data.TMPL_COLOR;
        SCH_TYPE = data.SCH_TYPE;
        SCH_ATTENDANCE_TIME = data.SCH_ATTENDANCE_TIME;
        SCH_QUITTING_TIME = data.SCH_QUITTING_TIME;
        SCH_BREAK_TIME = data.SCH_BREAK_TIME;
        SCH_DAY_OFF_TYPE_ID = data.SCH_DAY_OFF_TYPE_ID;
        SCH_LEAVE_TYPE_ID = data.SCH_LEAVE_TYPE_ID;
        SCH_IS_HALF_LEAVE = data.SCH_IS_HALF_LEAVE;
        SCH_ETC_MEMO = data.SCH_ETC_MEMO;
        SCH_DAY_OFF_TYPE_NAME = data.SCH_DAY_OFF_TYPE_NAME;
        SCH_LEAVE_TYPE_NAME = data.SCH_LEAVE_TYPE_NAME;
        BOOK_MARK_IDX = data.BOOK_MARK_IDX;
        BOOK_MARK_ON_OFF = data.BOOK_MARK_ON_OFF;
    }
    
    
    private static final long serialVersionUID = 1789103346707257420L;
    
    
    @Override
    public String toString() {
        // Prints every field, including the ones the copy constructor leaves out.
        return "SCHTempletData{" + "CLIENT_ID='" + CLIENT_ID + '\'' + ", GROUP_ID='" + GROUP_ID + '\'' + ", GROUP_NAME='" + GROUP_NAME + '\'' + ", TMPL_TYPE='" + TMPL_TYPE + '\'' + ", GROUP_LIST=" + GROUP_LIST + ", TMPL_ID='" + TMPL_ID + '\'' + ", TMPL_NAME='" + TMPL_NAME + '\'' + ", TMPL_COLOR='" + TMPL_COLOR + '\'' + ", SCH_TYPE='" + SCH_TYPE + '\'' + ", SCH_ATTENDANCE_TIME='" + SCH_ATTENDANCE_TIME + '\'' + ", SCH_QUITTING_TIME='" + SCH_QUITTING_TIME + '\'' + ", SCH_BREAK_TIME='" + SCH_BREAK_TIME + '\'' + ", SCH_DAY_OFF_TYPE_ID='" + SCH_DAY_OFF_TYPE_ID + '\'' + ", SCH_LEAVE_TYPE_ID='" + SCH_LEAVE_TYPE_ID + '\'' + ", SCH_IS_HALF_LEAVE='" + SCH_IS_HALF_LEAVE + '\'' + ", SCH_ETC_MEMO='" + SCH_ETC_MEMO + '\'' + ", SCH_DAY_OFF_TYPE_NAME='" + SCH_DAY_OFF_TYPE_NAME + '\'' + ", SCH_LEAVE_TYPE_NAME='" + SCH_LEAVE_TYPE_NAME + '\'' + ", WORKPLACE_NAME='" + WORKPLACE_NAME + '\'' + ", WORKPLACE_ID='" + WORKPLACE_ID + '\'' + ", UPDATE_FALG=" + UPDATE_FALG + ", BOOK_MARK_ON_OFF=" + BOOK_MARK_ON_OFF + ", BOOK_MARK_IDX=" + BOOK_MARK_IDX + ", USER_ID='" + USER_ID + '\'' + '}';
    }
    
}
