/*
 * ScheduleData holds one day's schedule entry as bound by Gson from JSON keys, plus client-side
 * display state, and exposes it through the IContentData accessors. Entries come from Gson or from
 * copy constructors that take a pending schedule request, another entry or an AttendanceData. The
 * update overloads then overwrite the schedule and template fields in place. syncV3 flattens the
 * nested template and request objects into the top-level TMPL_*, LEAVE_REQUEST_* and REQUEST_ID
 * fields. editable combines hasRequestSchedule and hasApprovedLeave to decide whether the entry
 * may be changed, and several interface accessors return fixed null or zero values.
 */
package me.obteno.io.shared.schedule;

import util2.DateUtilsKtKt;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_HOLIDAY;
import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST;
import me.obteno.io.shared.attendance.AttendanceData;
import me.obteno.io.shared.attendance.IContentData;
import me.obteno.core.common.legacy_config.Schedule.HalfLeaveType;
import me.obteno.io.shared.leave.LEAVE_REQUEST;
import me.obteno.io.shared.maternity.MaternityInfo;
import me.obteno.io.shared.otw.OTW;
import me.obteno.io.shared.otw.OTW_REQUEST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

public class ScheduleData implements Serializable, IContentData {

	/**
	 * Java serialization checks this value when reading a stored instance, so changing it makes
	 * previously serialized ScheduleData objects unreadable.
	 */
	private static final long serialVersionUID = -2187900091638023076L;

	@SerializedName("CLIENT_ID")
	@Deprecated
	public String CLIENT_ID;
	@SerializedName("GROUP_ID")
	public String GROUP_ID;
	@SerializedName("HIST_GROUP_ID")
	@Deprecated
	public String HIST_GROUP_ID;
	@SerializedName("ROLE_TYPE")
	public String ROLE_TYPE;
	@SerializedName("SCH_USER_CNT")
	@Deprecated
	public String SCH_USER_CNT;
	@SerializedName("SCH_WORKING_TIME")
	public int SCH_WORKING_TIME;
	@SerializedName("SCH_WORKPLACE_NAME")
	public String SCH_WORKPLACE_NAME;
	@SerializedName("SCH_WORKPLACE_CODE")
	public String SCH_WORKPLACE_CODE;
	@SerializedName("USER_ID")
	public String USER_ID;
	@SerializedName("USER_NAME")
	public String USER_NAME;

	@SerializedName("IS_AUTO_GENERATED")
	public String IS_AUTO_GENERATED;
	@SerializedName("USER_REG_IMG")
	public String USER_REG_IMG;
	@SerializedName("GROUP_NAME")
	public String GROUP_NAME;
	@SerializedName("TEMP_WORKPLACE_ID")
	public String TEMP_WORKPLACE_ID;
	@SerializedName("TEMP_WORKPLACE_LAT")
	public String TEMP_WORKPLACE_LAT;
	@SerializedName("TEMP_WORKPLACE_LNG")
	public String TEMP_WORKPLACE_LNG;
	@SerializedName("TEMP_WORKPLACE_NAME")
	public String TEMP_WORKPLACE_NAME;
	@SerializedName("TEMP_WORKPLACE_REASON")
	public String TEMP_WORKPLACE_REASON;
	@Expose
	@SerializedName("ATTENDANCE_TIME")
	public String ATTENDANCE_TIME;
	@Expose
	@SerializedName("QUITTING_TIME")
	public String QUITTING_TIME;
	@SerializedName("DAYOFF_TYPE_NAME")
	public String DAY_OFF_TYPE_NAME;
	@Expose
	@SerializedName("LEAVE_TYPE_NAME")
	public String LEAVE_TYPE_NAME;
	@SerializedName("MATERNITY_INFO")
	public MaternityInfo MaternityInfo;

	@Expose
	@SerializedName("LEAVE_REQUEST_ID")
	public String LEAVE_REQUEST_ID;
	@Expose
	@SerializedName("LEAVE_REQUEST_PROGRESS")
	public String LEAVE_REQUEST_PROGRESS;

	//대기 중인 요청
	@Expose
	@SerializedName("REQUEST_SCHEDULE_WAIT_INFO")
	public SCHEDULE_REQUEST REQUEST_SCHEDULE_WAIT_INFO;
	@Expose
	@SerializedName("REQUEST_LEAVE_WAIT_LIST")
	public List<LEAVE_REQUEST> REQUEST_LEAVE_WAIT_LIST;
	//결재 완료된 요청
	@Expose
	@SerializedName("REQUEST_LEAVE_APRV_LIST")
	public List<LEAVE_REQUEST> REQUEST_LEAVE_APRV_LIST;

	@Expose
	@SerializedName("SCH_DATE")
	public String SCH_DATE;
	@Expose
	@SerializedName("SCH_ID")
	public String SCH_ID;
	@Expose
	@SerializedName("SCH_TYPE")
	public String SCH_TYPE;
	@Expose
	@SerializedName("SCH_TYPE_NAME")
	public String SCH_TYPE_NAME;
	//스케줄 정보
	@Expose
	@SerializedName("SCH_ATTENDANCE_TIME")
	public String SCH_ATTENDANCE_TIME;
	@Expose
	@SerializedName("IS_LATE")
	public String IS_LATE;
	@Expose
	@SerializedName("IS_EARLY")
	public String IS_EARLY;
	@Expose
	@SerializedName("SCH_QUITTING_TIME")
	public String SCH_QUITTING_TIME;
	@Expose
	@SerializedName("SCH_BREAK_TIME")
	public String SCH_BREAK_TIME;
	@Expose
	@SerializedName("SCH_DAYOFF_TYPE_ID")
	public String SCH_DAY_OFF_TYPE_ID;
	@SerializedName("SCH_DAYOFF_TYPE_NAME")
	public String SCH_DAY_OFF_TYPE_NAME;
	@Expose
	@SerializedName("SCH_LEAVE_TYPE_ID")
	public String SCH_LEAVE_TYPE_ID;
	@SerializedName("SCH_LEAVE_TYPE_NAME")
	public String SCH_LEAVE_TYPE_NAME;
	@Expose
	@SerializedName("SCH_IS_HALF_LEAVE")
	public String SCH_IS_HALF_LEAVE;
	@Expose
	@SerializedName("SCH_WORKPLACE_ID")
	public String SCH_WORKPLACE_ID;

	@Expose
	@SerializedName("SCH_LEAVE_LIST")
	public List<LEAVE_REQUEST> SCH_LEAVE_LIST;
	@Expose
	@SerializedName("SCH_ETC_MEMO")
	public String SCH_ETC_MEMO;
	@Expose
	@SerializedName("REQUEST_ID")
	public String REQUEST_ID;
	//탬플릿 정보
	@Expose
	@SerializedName("TEMPLET_INFO")
	public SCHTempletData TEMPLET_INFO;

	//공휴일 정보
	@Expose
	@SerializedName("HOLIDAY_LIST")
	public List<SCHEDULE_HOLIDAY> HOLIDAY_LIST;
	@Expose
	@SerializedName("OTW_SCHEDULE")
	public OTW OTW_SCHEDULE;
	@Expose
	@SerializedName("OTW_REQUEST")
	public List<OTW_REQUEST> OTW_REQUEST;
	@Expose
	@SerializedName("TMPL_ID")
	public String TMPL_ID;
	@Expose
	@SerializedName("TMPL_TYPE")
	public String TMPL_TYPE;
	@Expose
	@SerializedName("TMPL_NAME")
	public String TMPL_NAME;
	@Expose
	@SerializedName("TMPL_COLOR")
	public String TMPL_COLOR;
	/**
	 * The "1" default survives only in constructors that do not call clean(); the no-arg
	 * constructor, which Gson uses when one exists, runs clean() and resets it to null, so JSON
	 * without this key leaves it null.
	 */
	@Expose
	@SerializedName("IS_AUTO_APRV_CDT_STSF")
	public String IS_AUTO_APRV_CDT_STSF = "1";
	@Expose
	@SerializedName("AUTO_APRV_CDT_FAIL_DATA")
	public ConstraintData AUTO_APRV_CDT_FAIL_DATA;
	@Expose
	@SerializedName("TMPL_CNT")
	public String TMPL_CNT;
	@Expose
	@SerializedName("SUMMARY")
	public HashMap<String, String> SUMMARY;

	/**
	 * The fields from here down carry no SerializedName and are used as client-side state; -1 is
	 * the unset index that clean() restores, and Clone and the copy constructor carry it over.
	 */
	public int index = -1;
	public boolean isOpen = false;
	public String schTime;
	public String desc;
	public String restTime;
	public String schWorkplace;
	/**
	 * Assigned through setModyData, which also pushes this entry's date and maternity info into
	 * the given object.
	 */
	public ScheduleData modyData;
	
	public boolean hasTmp = false;
	/**
	 * Parsed with Android's Color class each time an instance is created, before any constructor
	 * body runs.
	 */
	public int tmpColor = Color.parseColor("#2A2A2A");
	public boolean isSelected = false;
	
	public HalfLeaveType leaveType = null;

	@Expose
	@SerializedName("USAGE_UNIT")
	public Float USAGE_UNIT;

	@Override
	@NotNull
	public String getScheduleDate() {
		return SCH_DATE;
	}

	@Override
	@NotNull
	public String getScheduleType() {
		return SCH_TYPE;
	}

	@Override
	public String getScheduleDayOffTypeName() {
		// TextUtils.isEmpty treats null and "" alike, so the schedule-level name wins only when it
		// has text; e.g. SCH_DAY_OFF_TYPE_NAME "" with DAY_OFF_TYPE_NAME "A" yields "A", and both
		// null yields null.
		return !TextUtils.isEmpty(SCH_DAY_OFF_TYPE_NAME) ? SCH_DAY_OFF_TYPE_NAME : DAY_OFF_TYPE_NAME;
	}

	@NotNull
	@Override
	public String getLeaveTypeName() {
		// Same fallback as the day-off name: SCH_LEAVE_TYPE_NAME when non-empty, otherwise
		// LEAVE_TYPE_NAME, which may itself be null.
		return !TextUtils.isEmpty(SCH_LEAVE_TYPE_NAME) ? SCH_LEAVE_TYPE_NAME : LEAVE_TYPE_NAME;
	}

	@Nullable
	public String getStatus() {
		return null;
	}

	@Override
	public String getSchMemo() {
		return SCH_ETC_MEMO;
	}

	@Override
	@Nullable
	public String getZallaLinName() {
		return TEMP_WORKPLACE_NAME;
	}

	@Override
	@NotNull
	public String getSchWorkplace() {
		return SCH_WORKPLACE_NAME;
	}

	@Override
	public String getSchTemplateColor() {
		return TMPL_COLOR;
	}

	@Override
	public String getSchTemplateName() {
		return TMPL_NAME;
	}

	@Override
	public String getWorkWorkplace() {
		return null;
	}

	@Override
	public DateTime getSchAttendanceTime() {
		// Only null is guarded here; an empty or malformed string still goes to parseDateTime, and
		// the result depends on that helper.
		if (SCH_ATTENDANCE_TIME == null) return null;
		return DateUtilsKtKt.parseDateTime(SCH_ATTENDANCE_TIME);
	}

	@Override
	public String isHalfLeave() {
		return SCH_IS_HALF_LEAVE;
	}

	@Override
	public DateTime getSchQuittingTime() {
		if (SCH_QUITTING_TIME == null) return null;
		return DateUtilsKtKt.parseDateTime(SCH_QUITTING_TIME);
	}

	@Override
	@Nullable
	public List<LEAVE_REQUEST> getSchLeaveList() {
		return SCH_LEAVE_LIST;
	}

	@Override
	public String getSchBreakTime() {
		return SCH_BREAK_TIME;
	}

	@Override
	public DateTime getAttendanceTime() {
		if (ATTENDANCE_TIME == null) return null;
		return DateUtilsKtKt.parseDateTime(ATTENDANCE_TIME);
	}

	@Override
	public DateTime getQuittingTime() {
		if (QUITTING_TIME == null) return null;
		return DateUtilsKtKt.parseDateTime(QUITTING_TIME);
	}

	@Override
	@NotNull
	public String isEarly() {
		return IS_EARLY;
	}

	@NotNull
	public String isLate() {
		return IS_LATE;
	}

	@Nullable
	public String isAutoCheckout() {
		return null;
	}

	@Nullable
	@Override
	public String getAbnormalTWA() {
		return null;
	}

	@Override
	public String getAbnormalMOD() {
		return null;
	}

	@Override
	public String getQuitMaskedImg() {
		return null;
	}

	@Override
	public String getAbnormalNSA() {
		return null;
	}

	@Override
	public String getAbnormalQWA() {
		return null;
	}

	@Override
	public String getAttMaskedImg() {
		return null;
	}

	/**
	 * Late and early minutes are not carried by this type, so both report 0 regardless of IS_LATE
	 * and IS_EARLY.
	 */
	@Override
	public int getLateTime() {
		return 0;
	}

	@Override
	public int getEarlyTime() {
		return 0;
	}

	@Override
	public String getAbnormalACO() {
		return null;
	}

	@Override
	public float getStayRate() {
		return 0;
	}

	@Override
	public String getStayData() {
		return null;
	}

	@Override
	public String getSchWorkWorkplaceCode() {
		return SCH_WORKPLACE_CODE;
	}

	/**
	 * Stores the reference itself rather than a copy and then writes SCH_DATE and MaternityInfo
	 * into it, so the caller's object is changed; passing null simply clears the link.
	 */
	public void setModyData(ScheduleData modyData) {
		this.modyData = modyData;

		if (this.modyData != null) {
			this.modyData.SCH_DATE = this.SCH_DATE;
			this.modyData.MaternityInfo = this.MaternityInfo;
		}
	}


	/**
	 * Copies only the listed fields from the request, which must be non-null; everything else
	 * keeps its initializer value, e.g. index -1 and IS_AUTO_APRV_CDT_STSF "1".
	 */
	public ScheduleData(SCHEDULE_REQUEST p) {
		SCH_DATE = p.SCH_DATE;
		SCH_TYPE = p.SCH_TYPE;
		SCH_IS_HALF_LEAVE = p.SCH_IS_HALF_LEAVE;
		SCH_ATTENDANCE_TIME = p.SCH_ATTENDANCE_TIME;
		SCH_QUITTING_TIME = p.SCH_QUITTING_TIME;
		SCH_BREAK_TIME = p.SCH_BREAK_TIME;
		SCH_WORKPLACE_ID = p.SCH_WORKPLACE_ID;
		SCH_WORKPLACE_NAME = p.SCH_WORKPLACE_NAME;
		REQUEST_ID = p.REQUEST_ID;
	}

	/**
	 * The date is assigned before delegating, so it changes even when p is null and the template
	 * copy is skipped.
	 */
	public void update(SCHTempletData p, String dt) {
		this.SCH_DATE = dt;
		update(p);
	}

	/**
	 * Overwrites the schedule times, type, day-off and leave types, workplace and memo with the
	 * template's values, taking the workplace from WORKPLACE_ID and WORKPLACE_NAME; TEMPLET_INFO
	 * and the request fields are left alone, and a null template is a no-op.
	 */
	public void update(SCHTempletData p) {
		if (p != null) {
			this.SCH_TYPE = p.SCH_TYPE;
			this.SCH_ATTENDANCE_TIME = p.SCH_ATTENDANCE_TIME;
			this.SCH_QUITTING_TIME = p.SCH_QUITTING_TIME;
			this.SCH_BREAK_TIME = p.SCH_BREAK_TIME;
			this.SCH_DAY_OFF_TYPE_ID = p.SCH_DAY_OFF_TYPE_ID;
			this.SCH_DAY_OFF_TYPE_NAME = p.SCH_DAY_OFF_TYPE_NAME;
			this.SCH_LEAVE_TYPE_ID = p.SCH_LEAVE_TYPE_ID;
			this.SCH_LEAVE_TYPE_NAME = p.SCH_LEAVE_TYPE_NAME;
			this.SCH_IS_HALF_LEAVE = p.SCH_IS_HALF_LEAVE;
			this.SCH_WORKPLACE_ID = p.WORKPLACE_ID;
			this.SCH_WORKPLACE_NAME = p.WORKPLACE_NAME;
			this.SCH_ETC_MEMO = p.SCH_ETC_MEMO;
			this.TMPL_ID = p.TMPL_ID;
			this.TMPL_TYPE = p.TMPL_TYPE;
			this.TMPL_NAME = p.TMPL_NAME;
			this.TMPL_COLOR = p.TMPL_COLOR;
		}
	}

	/**
	 * Copies only the date and index, leaving every other field at its initializer value.
	 */
	public ScheduleData(ScheduleData p) {
		SCH_DATE = p.SCH_DATE;
		index = p.index;
	}

	public void update(ScheduleData p, String dt) {
		this.SCH_DATE = dt;
		update(p);
	}

	/**
	 * Copies schedule, template and request state but not SCH_DATE, SCH_ID, actual attendance
	 * times or SCH_LEAVE_LIST; the lists, TEMPLET_INFO and request objects are assigned by
	 * reference, so both entries share them afterwards.
	 */
	public void update(ScheduleData p) {
		if (p != null) {
			this.SCH_TYPE = p.SCH_TYPE;
			this.SCH_ATTENDANCE_TIME = p.SCH_ATTENDANCE_TIME;
			this.SCH_QUITTING_TIME = p.SCH_QUITTING_TIME;
			this.SCH_BREAK_TIME = p.SCH_BREAK_TIME;
			this.SCH_DAY_OFF_TYPE_ID = p.SCH_DAY_OFF_TYPE_ID;
			this.SCH_DAY_OFF_TYPE_NAME = p.SCH_DAY_OFF_TYPE_NAME;
			this.SCH_LEAVE_TYPE_ID = p.SCH_LEAVE_TYPE_ID;
			this.SCH_LEAVE_TYPE_NAME = p.SCH_LEAVE_TYPE_NAME;
			this.SCH_IS_HALF_LEAVE = p.SCH_IS_HALF_LEAVE;
			this.SCH_WORKPLACE_ID = p.SCH_WORKPLACE_ID;
			this.SCH_WORKPLACE_NAME = p.SCH_WORKPLACE_NAME;
			this.SCH_ETC_MEMO = p.SCH_ETC_MEMO;
			this.TMPL_ID = p.TMPL_ID;
			this.TMPL_TYPE = p.TMPL_TYPE;
			this.TMPL_NAME = p.TMPL_NAME;
			this.TMPL_COLOR = p.TMPL_COLOR;
			this.TEMPLET_INFO = p.TEMPLET_INFO;

			this.REQUEST_SCHEDULE_WAIT_INFO = p.REQUEST_SCHEDULE_WAIT_INFO;
			this.REQUEST_LEAVE_WAIT_LIST = p.REQUEST_LEAVE_WAIT_LIST;
			this.REQUEST_LEAVE_APRV_LIST = p.REQUEST_LEAVE_APRV_LIST;

			this.IS_AUTO_APRV_CDT_STSF = p.IS_AUTO_APRV_CDT_STSF;
			this.AUTO_APRV_CDT_FAIL_DATA = p.AUTO_APRV_CDT_FAIL_DATA;
		}
	}

	/**
	 * Maps the schedule part of an attendance record; p must be non-null, and the workplace and
	 * leave-type IDs are read again further down with the same getters, so the final values match
	 * the first ones.
	 */
	public ScheduleData(AttendanceData p) {
		SCH_DATE = p.getSCH_DATE();
		SCH_TYPE = p.getSCH_TYPE();
		SCH_ETC_MEMO = p.getSCH_ETC_MEMO();
		SCH_LEAVE_LIST = p.getSCH_LEAVE_LIST();
		SCH_IS_HALF_LEAVE = p.getSCH_IS_HALF_LEAVE();
		SCH_ATTENDANCE_TIME = p.getSCH_ATTENDANCE_TIME();
		SCH_QUITTING_TIME = p.getSCH_QUITTING_TIME();
		SCH_BREAK_TIME = p.getSCH_BREAK_TIME();
		SCH_WORKPLACE_ID = p.getSCH_WORKPLACE_ID();
		SCH_DAY_OFF_TYPE_ID = p.getSCH_DAY_OFF_TYPE_ID();
		SCH_DAY_OFF_TYPE_NAME = p.getSCH_DAY_OFF_TYPE_NAME();
		SCH_LEAVE_TYPE_ID = p.getSCH_LEAVE_TYPE_ID();

		SCH_WORKPLACE_NAME = p.getSCH_WORKPLACE_NAME();
		SCH_WORKPLACE_ID = p.getSCH_WORKPLACE_ID();
		SCH_WORKPLACE_CODE = p.getSCH_WORKPLACE_CODE();
		SCH_LEAVE_TYPE_NAME = p.getSCH_LEAVE_TYPE_NAME();
		SCH_LEAVE_TYPE_ID = p.getSCH_LEAVE_TYPE_ID();
		TMPL_COLOR = p.getTmplColor();
		TMPL_NAME = p.getTmplName();

	}

	public ScheduleData(String date) {
		SCH_DATE = date;
	}

	/**
	 * Running clean() here nulls fields that have initializers, including IS_AUTO_APRV_CDT_STSF.
	 */
	public ScheduleData() {
		clean();
	}

	/**
	 * Builds on the no-arg constructor plus update(this), so the copy holds only what update
	 * copies together with the date and index; fields such as SCH_ID, ATTENDANCE_TIME or OTW data
	 * are not carried, and lists stay shared with the source.
	 */
	public ScheduleData Clone() {
		ScheduleData p = new ScheduleData();
		p.update(this);
		p.SCH_DATE = SCH_DATE;
		p.index = index;
		return p;
	}

	/**
	 * Resets schedule, template, request and display fields, but leaves user and group data,
	 * HOLIDAY_LIST, OTW fields, SCH_LEAVE_LIST, LEAVE_REQUEST_ID, hasTmp, tmpColor and leaveType
	 * untouched.
	 */
	public void clean() {
		SCH_DATE = null;
		SCH_ID = null;
		SCH_TYPE = null;
		SCH_TYPE_NAME = null;
		SCH_ATTENDANCE_TIME = null;
		SCH_QUITTING_TIME = null;
		SCH_BREAK_TIME = null;
		SCH_DAY_OFF_TYPE_ID = null;
		SCH_DAY_OFF_TYPE_NAME = null;
		SCH_LEAVE_TYPE_ID = null;
		SCH_LEAVE_TYPE_NAME = null;
		SCH_IS_HALF_LEAVE = null;
		SCH_WORKPLACE_ID = null;
		SCH_WORKPLACE_NAME = null;
		SCH_ETC_MEMO = null;
		REQUEST_ID = null;

		ATTENDANCE_TIME = null;
		QUITTING_TIME = null;

		IS_LATE = null;
		IS_EARLY = null;

		TMPL_ID = null;
		TMPL_TYPE = null;
		TMPL_NAME = null;
		TMPL_COLOR = null;

		IS_AUTO_APRV_CDT_STSF = null;
		AUTO_APRV_CDT_FAIL_DATA = null;

		index = -1;
		isOpen = false;
		schTime = null;
		desc = null;
		modyData = null;

		REQUEST_SCHEDULE_WAIT_INFO = null;
		REQUEST_LEAVE_APRV_LIST = null;
		REQUEST_LEAVE_WAIT_LIST = null;
	}

	public boolean hasRequestSchedule() {
		// True when a pending schedule request exists or the pending leave list has at least one
		// item; e.g. null wait info with an empty wait list gives false.
		return !(REQUEST_SCHEDULE_WAIT_INFO == null && (REQUEST_LEAVE_WAIT_LIST == null || REQUEST_LEAVE_WAIT_LIST.isEmpty()));
	}

	public boolean hasApprovedLeave() {
		return (REQUEST_LEAVE_APRV_LIST != null && !REQUEST_LEAVE_APRV_LIST.isEmpty());
	}

	/**
	 * With permission only an approved leave blocks editing; without it any pending request also
	 * blocks, e.g. a pending leave with permission gives true, and without permission gives false.
	 */
	public boolean editable(boolean permission) {
		if (permission) {
			return !hasApprovedLeave();
		} else {
			return !hasRequestSchedule() && !hasApprovedLeave();
		}
	}

	/**
	 * The flat template and request fields reflect the nested objects only after this runs; when
	 * both leave lists are null or empty, LEAVE_REQUEST_ID and LEAVE_REQUEST_PROGRESS keep their
	 * earlier values.
	 */
	public void syncV3() {
		if (TEMPLET_INFO != null) {
			TMPL_ID = TEMPLET_INFO.TMPL_ID;
			TMPL_TYPE = TEMPLET_INFO.TMPL_TYPE;
			TMPL_NAME = TEMPLET_INFO.TMPL_NAME;
			TMPL_COLOR = TEMPLET_INFO.TMPL_COLOR;
		}
		// The first pending leave takes precedence over approved ones, so with one item in each
		// list the pending request's ID and progress are used.
		if (!(REQUEST_LEAVE_WAIT_LIST == null || REQUEST_LEAVE_WAIT_LIST.isEmpty())) {
			LEAVE_REQUEST_ID = REQUEST_LEAVE_WAIT_LIST.get(0).REQUEST_ID;
			LEAVE_REQUEST_PROGRESS = REQUEST_LEAVE_WAIT_LIST.get(0).APRV_PROGRESS;
		} else if (!(REQUEST_LEAVE_APRV_LIST == null || REQUEST_LEAVE_APRV_LIST.isEmpty())) {
			LEAVE_REQUEST_ID = REQUEST_LEAVE_APRV_LIST.get(0).REQUEST_ID;
			LEAVE_REQUEST_PROGRESS = REQUEST_LEAVE_APRV_LIST.get(0).APRV_PROGRESS;
		}

		if (REQUEST_SCHEDULE_WAIT_INFO != null) {
			REQUEST_ID = REQUEST_SCHEDULE_WAIT_INFO.REQUEST_ID;
		}
	}

	public boolean hasTemplate() {
		return TEMPLET_INFO != null;
	}

	public boolean hasOverTime() {
		// Either a scheduled overtime entry or at least one overtime request counts; an empty
		// request list with no schedule gives false.
		if(OTW_SCHEDULE !=null || (OTW_REQUEST!=null && !OTW_REQUEST.isEmpty())){
			return true;
		}
		return false;
	}

	public String getFormattedSchMemo() {
		if (!TextUtils.isEmpty(SCH_ETC_MEMO)) {
			// Text longer than 12 characters is cut to its first 11 plus "...", e.g. a
			// 13-character memo becomes 11 characters and "..." (14 in all); 12 characters or
			// fewer, null and "" are returned as they are.
			if (SCH_ETC_MEMO.length() > 12) {
				return SCH_ETC_MEMO.substring(0, 11) + "...";
			} else {
				return SCH_ETC_MEMO;
			}
		}
		return SCH_ETC_MEMO;
	}

	public String getFormattedSchWorkplace() {
		if (!TextUtils.isEmpty(SCH_WORKPLACE_NAME)) {
			// Same truncation as the memo: a 20-character workplace name becomes its first 11
			// characters plus "...".
			if (SCH_WORKPLACE_NAME.length() > 12) {
				return SCH_WORKPLACE_NAME.substring(0, 11) + "...";
			} else {
				return SCH_WORKPLACE_NAME;
			}
		}
		return SCH_WORKPLACE_NAME;
	}

	@Override
	public String toString() {
		// Lists only a subset of the fields; nested objects and lists are rendered through their
		// own toString.
		return "ScheduleData{" +
				"SCH_DATE='" + SCH_DATE + '\'' +
				", SCH_ID='" + SCH_ID + '\'' +
				", SCH_TYPE='" + SCH_TYPE + '\'' +
				", SCH_TYPE_NAME='" + SCH_TYPE_NAME + '\'' +
				", SCH_ATTENDANCE_TIME='" + SCH_ATTENDANCE_TIME + '\'' +
				", SCH_QUITTING_TIME='" + SCH_QUITTING_TIME + '\'' +
				", SCH_BREAK_TIME='" + SCH_BREAK_TIME + '\'' +
				", SCH_DAY_OFF_TYPE='" + SCH_DAY_OFF_TYPE_ID + '\'' +
				", SCH_DAY_OFF_TYPE_NAME='" + SCH_DAY_OFF_TYPE_NAME + '\'' +
				", SCH_LEAVE_TYPE='" + SCH_LEAVE_TYPE_ID + '\'' +
				", SCH_LEAVE_TYPE_NAME='" + SCH_LEAVE_TYPE_NAME + '\'' +
				", SCH_IS_HALF_LEAVE='" + SCH_IS_HALF_LEAVE + '\'' +
				", SCH_WORKPLACE_ID='" + SCH_WORKPLACE_ID + '\'' +
				", SCH_WORKPLACE_NAME='" + SCH_WORKPLACE_NAME + '\'' +
				", SCH_ETC_MEMO='" + SCH_ETC_MEMO + '\'' +
				", REQUEST_ID='" + REQUEST_ID + '\'' +
				", LEAVE_REQUEST_ID='" + LEAVE_REQUEST_ID + '\'' +
				", REQUEST_SCHEDULE_WAIT_INFO='" + REQUEST_SCHEDULE_WAIT_INFO + '\'' +
				", ATTENDANCE_TIME='" + ATTENDANCE_TIME + '\'' +
				", QUITTING_TIME='" + QUITTING_TIME + '\'' +
				", TEMPLET_INFO='" + TEMPLET_INFO + '\'' +
				", OTW_SCHEDULE='" + OTW_SCHEDULE + '\'' +
				", OTW_REQUEST='" + OTW_REQUEST + '\'' +
				", USER_ID='" + USER_ID + '\'' +
				'}';
	}
}
