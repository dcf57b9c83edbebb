/*
 * Holds one schedule record from the server, mapped by Gson from JSON keys. It carries the times,
 * the day-off and leave ids, template fields, leave and overtime request lists, holidays,
 * workplace and temporary-workplace details, and a nested SCHTempletData. The class has no
 * methods, so every conversion of these strings and lists is done by the code that reads them.
 * Some fields have @Expose and others do not, so what a Gson instance reads depends on how that
 * instance was built.
 */
package me.obteno.data.network.model.legacy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import me.obteno.data.network.model.leave.RequestLeaveList;
import me.obteno.data.network.model.otw.RequestOtwResponse;
import me.obteno.data.network.model.otw.UserScheduleOtw;

public class ScheduleData implements Serializable {

    private static final long serialVersionUID = -2187900091638023076L;

    @Expose
    @SerializedName("SCH_ID")
    public String SCH_ID;
    @Expose
    @SerializedName("SCH_DATE")
    public String SCH_DATE;
    @Expose
    @SerializedName("SCH_TYPE")
    public String SCH_TYPE;
    @Expose
    @SerializedName("SCH_TYPE_NAME")
    public String SCH_TYPE_NAME;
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
    /**
     * Two separate keys, SCH_DAYOFF_TYPE_NAME and DAYOFF_TYPE_NAME, fill two separate fields, so a
     * payload can set either one, both or neither.
     */
    @SerializedName("SCH_DAYOFF_TYPE_NAME")
    public String SCH_DAY_OFF_TYPE_NAME;
    @SerializedName("DAYOFF_TYPE_NAME")
    public String DAY_OFF_TYPE_NAME;
    @Expose
    @SerializedName("SCH_LEAVE_TYPE_ID")
    public String SCH_LEAVE_TYPE_ID;
    @SerializedName("SCH_LEAVE_TYPE_NAME")
    public String SCH_LEAVE_TYPE_NAME;
    @Expose
    @SerializedName("SCH_IS_HALF_LEAVE")
    public String SCH_IS_HALF_LEAVE;
    @Expose
    @SerializedName("SCH_ETC_MEMO")
    public String SCH_ETC_MEMO;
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
    @SerializedName("TMPL_TYPE")
    public String TMPL_TYPE;
    @Expose
    @SerializedName("TMPL_CNT")
    public String TMPL_CNT;

    @Expose
    @SerializedName("LEAVE_REQUEST_PROGRESS")
    public String LEAVE_REQUEST_PROGRESS;
    @Expose
    @SerializedName("LEAVE_REQUEST_ID")
    public String LEAVE_REQUEST_ID;
    @Expose
    @SerializedName("LEAVE_TYPE_NAME")
    public String LEAVE_TYPE_NAME;
    @Expose
    @SerializedName("REQUEST_ID")
    public String REQUEST_ID;
    /**
     * Both lists use the same element type. A key missing from the JSON leaves the list null, not
     * empty, so check for null before iterating.
     */
    @Expose
    @SerializedName("REQUEST_LEAVE_WAIT_LIST")
    public List<RequestLeaveList> REQUEST_LEAVE_WAIT_LIST;
    @Expose
    @SerializedName("REQUEST_LEAVE_APRV_LIST")
    public List<RequestLeaveList> REQUEST_LEAVE_APRV_LIST;
    @Expose
    @SerializedName("HOLIDAY_LIST")
    public List<SCHEDULE_HOLIDAY> HOLIDAY_LIST;

    @Expose
    @SerializedName("REQUEST_SCHEDULE_WAIT_INFO")
    public SCHEDULE_REQUEST REQUEST_SCHEDULE_WAIT_INFO;

    @Deprecated
    @SerializedName("USER_ID")
    public String USER_ID;

    @Deprecated
    @SerializedName("USER_NAME")
    public String USER_NAME;

    @Deprecated
    @SerializedName("GROUP_ID")
    public String GROUP_ID;

    @Deprecated
    @SerializedName("GROUP_NAME")
    public String GROUP_NAME;

    @Deprecated
    @SerializedName("USER_REG_IMG")
    public String USER_REG_IMG;

    @SerializedName("IS_AUTO_GENERATED")
    public String IS_AUTO_GENERATED;

    /**
     * A primitive int, so a missing key leaves 0, which looks the same as an explicit zero.
     */
    @SerializedName("SCH_WORKING_TIME")
    public int SCH_WORKING_TIME;

    @SerializedName("SCH_WORKPLACE_ID")
    @Expose
    public String SCH_WORKPLACE_ID;

    @SerializedName("SCH_WORKPLACE_CODE")
    public String SCH_WORKPLACE_CODE;

    @SerializedName("SCH_WORKPLACE_NAME")
    public String SCH_WORKPLACE_NAME;

    @Deprecated
    @SerializedName("CLIENT_ID")
    public String CLIENT_ID;

    @Deprecated
    @SerializedName("SCH_USER_CNT")
    public String SCH_USER_CNT;

    @SerializedName("TEMP_WORKPLACE_ID")
    public String TEMP_WORKPLACE_ID;

    @SerializedName("TEMP_WORKPLACE_NAME")
    public String TEMP_WORKPLACE_NAME;

    @SerializedName("TEMP_WORKPLACE_LNG")
    public String TEMP_WORKPLACE_LNG;

    @SerializedName("TEMP_WORKPLACE_LAT")
    public String TEMP_WORKPLACE_LAT;

    @SerializedName("TEMP_WORKPLACE_REASON")
    public String TEMP_WORKPLACE_REASON;

    @Deprecated
    @SerializedName("HIST_GROUP_ID")
    public String HIST_GROUP_ID;

    /**
     * Inside this class, a bare MaternityInfo in an expression names this field rather than the
     * type, so any static access to the type here needs the fully qualified name.
     */
    @SerializedName("MATERNITY_INFO")
    public MaternityInfo MaternityInfo;

    @Expose
    @SerializedName("SCH_LEAVE_LIST")
    public List<RequestLeaveList> SCH_LEAVE_LIST;

    /**
     * Boxed Float, so an absent USAGE_UNIT stays null; unboxing it without a check throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("USAGE_UNIT")
    public Float USAGE_UNIT;

    @Expose
    @SerializedName("OTW_REQUEST")
    public List<RequestOtwResponse.Info> OTW_REQUEST;

    /**
     * Nests a full template object; because it is a field, Java serialization of this record also
     * writes the template.
     */
    @Expose
    @SerializedName("TEMPLET_INFO")
    public SCHTempletData TEMPLET_INFO;

    @Expose
    @SerializedName("ATTENDANCE_TIME")
    public String ATTENDANCE_TIME;

    @Expose
    @SerializedName("QUITTING_TIME")
    public String QUITTING_TIME;

    @Expose
    @SerializedName("IS_LATE")
    public String IS_LATE;

    @Expose
    @SerializedName("IS_EARLY")
    public String IS_EARLY;



    /**
     * Gson reads this key into a string-to-string map, one entry for each member of the JSON
     * object.
     */
    @Expose
    @SerializedName("SUMMARY")
    public HashMap<String,String> SUMMARY;

    @Expose
    @SerializedName("AUTO_APRV_CDT_FAIL_DATA")
    public ConstraintData AUTO_APRV_CDT_FAIL_DATA;

    @Expose
    @SerializedName("IS_AUTO_APRV_CDT_STSF")
    public String IS_AUTO_APRV_CDT_STSF;

    @Expose
    @SerializedName("OTW_SCHEDULE")
    public UserScheduleOtw OTW_SCHEDULE;

}
