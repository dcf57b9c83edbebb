/*
 * Holds one schedule template as Gson-mapped fields, each tied to an upper-case JSON key, plus a
 * few local-only fields that carry no annotation. A caller can build it empty, copy it from
 * another template, or print it with toString. The class implements Serializable, so it can also
 * travel through Java serialization, for example when nested in ScheduleData as TEMPLET_INFO. No
 * method checks or converts values: every time, type and flag field stays a raw string exactly as
 * the server sent it.
 */
package me.obteno.data.network.model.legacy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import javax.annotation.Nullable;

public class SCHTempletData implements Serializable {
    /**
     * Java serialization checks this id against the stored stream, so changing it makes instances
     * serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1789103346707257420L;

    @Expose
    @SerializedName("CLIENT_ID")
    public String CLIENT_ID = null;
    @Expose
    @SerializedName("GROUP_ID")
    public String GROUP_ID = null;
    @Expose
    @SerializedName("GROUP_NAME")
    public String GROUP_NAME = null;
    @Expose
    @SerializedName("TMPL_TYPE")
    public String TMPL_TYPE = null;
    /**
     * The copy constructor hands the same list object to the copy, so editing the list through one
     * instance changes the other.
     */
    @Expose
    @SerializedName("GROUP_LIST")
    public ArrayList<String> GROUP_LIST = null;
    @Expose
    @SerializedName("TMPL_ID")
    public String TMPL_ID = null;
    @Expose
    @SerializedName("TMPL_NAME")
    public String TMPL_NAME = null;

    @Expose
    @SerializedName("TMPL_COLOR")
    public String TMPL_COLOR = null;

    @Expose
    @SerializedName("SCH_TYPE")
    public String SCH_TYPE = null;

    @Expose
    @SerializedName("SCH_ATTENDANCE_TIME")
    public String SCH_ATTENDANCE_TIME = null;

    @Expose
    @SerializedName("SCH_QUITTING_TIME")
    public String SCH_QUITTING_TIME = null;

    @Expose
    @SerializedName("SCH_BREAK_TIME")
    public String SCH_BREAK_TIME = null;

    /**
     * The Java name has an underscore that the JSON key lacks, so look up this field by the key
     * when matching it against server payloads.
     */
    @Expose
    @SerializedName("SCH_DAYOFF_TYPE_ID")
    public String SCH_DAY_OFF_TYPE_ID = null;
    @Expose
    @SerializedName("SCH_LEAVE_TYPE_ID")
    public String SCH_LEAVE_TYPE_ID = null;
    @Expose
    @SerializedName("SCH_IS_HALF_LEAVE")
    public String SCH_IS_HALF_LEAVE = null;
    @Expose
    @SerializedName("SCH_ETC_MEMO")
    public String SCH_ETC_MEMO = null;
    @SerializedName("SCH_DAYOFF_TYPE_NAME")
    public String SCH_DAY_OFF_TYPE_NAME = null;
    @SerializedName("SCH_LEAVE_TYPE_NAME")
    public String SCH_LEAVE_TYPE_NAME = null;

    public String WORKPLACE_NAME;
    public String WORKPLACE_ID;

    /**
     * Starts at 0 and no constructor or annotation sets it, so only code outside this class ever
     * changes it.
     */
    public int UPDATE_FALG = 0;

    /**
     * Boxed Integer rather than int, so a key missing from the JSON leaves null, which callers can
     * tell apart from an explicit 0.
     */
    @Expose
    @SerializedName("BOOK_MARK_IDX")
    @Nullable
    public Integer BOOK_MARK_IDX;

    @Expose
    @SerializedName("BOOK_MARK_ON_OFF")
    @Nullable
    public Integer BOOK_MARK_ON_OFF;


    /**
     * Field initializers have already set these fields to null, so an empty template has every
     * string and the list null, and both bookmark fields null too.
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
     * Copies field references one by one, so it is a shallow copy. WORKPLACE_NAME, WORKPLACE_ID,
     * UPDATE_FALG and USER_ID are not copied and keep their defaults of null, 0 and null. A null
     * argument throws NullPointerException on the first read.
     */
    public SCHTempletData(SCHTempletData data)
    {
        this.GROUP_LIST = data.GROUP_LIST;
        this.CLIENT_ID = data.CLIENT_ID;
        this.GROUP_ID  = data.GROUP_ID;
        this.GROUP_NAME = data.GROUP_NAME;
        this.TMPL_TYPE = data.TMPL_TYPE;
        this.TMPL_ID = data.TMPL_ID;
        this.TMPL_NAME = data.TMPL_NAME;
        this.TMPL_COLOR = data.TMPL_COLOR;
        this.SCH_TYPE= data.SCH_TYPE;
        this.SCH_ATTENDANCE_TIME = data.SCH_ATTENDANCE_TIME;
        this.SCH_QUITTING_TIME = data.SCH_QUITTING_TIME;
        this.SCH_BREAK_TIME =  data.SCH_BREAK_TIME;
        this.SCH_DAY_OFF_TYPE_ID = data.SCH_DAY_OFF_TYPE_ID;
        this.SCH_LEAVE_TYPE_ID = data.SCH_LEAVE_TYPE_ID;
        this.SCH_IS_HALF_LEAVE = data.SCH_IS_HALF_LEAVE;
        this.SCH_ETC_MEMO = data.SCH_ETC_MEMO;
        this.SCH_DAY_OFF_TYPE_NAME = data.SCH_DAY_OFF_TYPE_NAME;
        this.SCH_LEAVE_TYPE_NAME = data.SCH_LEAVE_TYPE_NAME;
        this.BOOK_MARK_IDX = data.BOOK_MARK_IDX;
        this.BOOK_MARK_ON_OFF = data.BOOK_MARK_ON_OFF;
    }

    /**
     * Declared after the constructors, but it is still an ordinary instance field that starts as
     * null.
     */
    @Expose
    @SerializedName("USER_ID")
    public String USER_ID;

    /**
     * Prints every field, including the unannotated ones. Strings are wrapped in single quotes,
     * and null values print as the bare word null.
     */
    @Override
    public String toString() {
        return "SCHTempletData{" +
                "CLIENT_ID='" + CLIENT_ID + '\'' +
                ", GROUP_ID='" + GROUP_ID + '\'' +
                ", GROUP_NAME='" + GROUP_NAME + '\'' +
                ", TMPL_TYPE='" + TMPL_TYPE + '\'' +
                ", GROUP_LIST=" + GROUP_LIST +
                ", TMPL_ID='" + TMPL_ID + '\'' +
                ", TMPL_NAME='" + TMPL_NAME + '\'' +
                ", TMPL_COLOR='" + TMPL_COLOR + '\'' +
                ", SCH_TYPE='" + SCH_TYPE + '\'' +
                ", SCH_ATTENDANCE_TIME='" + SCH_ATTENDANCE_TIME + '\'' +
                ", SCH_QUITTING_TIME='" + SCH_QUITTING_TIME + '\'' +
                ", SCH_BREAK_TIME='" + SCH_BREAK_TIME + '\'' +
                ", SCH_DAY_OFF_TYPE_ID='" + SCH_DAY_OFF_TYPE_ID + '\'' +
                ", SCH_LEAVE_TYPE_ID='" + SCH_LEAVE_TYPE_ID + '\'' +
                ", SCH_IS_HALF_LEAVE='" + SCH_IS_HALF_LEAVE + '\'' +
                ", SCH_ETC_MEMO='" + SCH_ETC_MEMO + '\'' +
                ", SCH_DAY_OFF_TYPE_NAME='" + SCH_DAY_OFF_TYPE_NAME + '\'' +
                ", SCH_LEAVE_TYPE_NAME='" + SCH_LEAVE_TYPE_NAME + '\'' +
                ", WORKPLACE_NAME='" + WORKPLACE_NAME + '\'' +
                ", WORKPLACE_ID='" + WORKPLACE_ID + '\'' +
                ", UPDATE_FALG=" + UPDATE_FALG +
                ", BOOK_MARK_ON_OFF=" + BOOK_MARK_ON_OFF +
                ", BOOK_MARK_IDX=" + BOOK_MARK_IDX +
                ", USER_ID='" + USER_ID + '\'' +
                '}';
    }
}
