/*
 * Holds one approval request record for leave, away-from-work, overtime and
 * attendance-modification approvals, built on UserLegacy, and turns its state into the text,
 * colors and alpha of a list row. Most fields are filled by Gson from the keys in their
 * @SerializedName annotations, while leaveReminderType, planId,
 * attendanceTraceModificationRequestType, reminderDays and isChecked carry no annotation and are
 * set on the client. update() overwrites a fixed subset of fields from a newer instance and then
 * passes that instance to updateUser. Every display method branches on an integer tabIndex: tabs
 * 2, 3, 5 and 6 read the APRV_PROGRESS string, and other tabs read the numeric APPROVAL_STATUS, so
 * a row stays consistent only when label, background and alpha get the same tabIndex.
 */
package me.obteno.io.net.data;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.text.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.datetime.DateTimeUtils;

import app.resources2.ResourceIds;
import app.resources2.StringIds;

import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestType;
import me.obteno.io.IOApp;
import me.obteno.io.architecture.data.leave.LAST_YEAR_LEAVE_USAGES;
import me.obteno.io.architecture.data.leave.LEAVE_TYPE;
import me.obteno.io.architecture.data.ot.APRV_STEP_INFO;
import me.obteno.io.shared.leave.ApproveProcessType;
import me.obteno.io.shared.leave.LeaveReminderType;
import me.obteno.io.shared.otw.OTW;
import me.obteno.io.shared.otw.OTW_REQUEST;
import me.obteno.io.shared.schedule.ConstraintData;
import me.obteno.io.shared.schedule.ScheduleData;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.ApData;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import me.obteno.io.cps.R;

public class ApprovalLegacy extends UserLegacy implements Serializable {

	/**
	 * Fixed so Java serialization of this Serializable type keeps matching across builds; changing
	 * it makes instances written under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 9156514789854032654L;
	
	public String MODIFY_DT; //변경일자

	@SerializedName("CHECK_ID")
	public String CHECK_ID; //결재 고유키

	@SerializedName("REQUEST_ID")
	public String REQUEST_ID;//결재 고유키

	@SerializedName("REQUEST_TYPE")
	public String REQUEST_TYPE;//요청타입

	@SerializedName("LEAVE_TYPE")
	public LEAVE_TYPE LEAVE_TYPE;//휴가타입

	/**
	 * Primitive int, so it reads 0 when the JSON omits the key; update() copies it.
	 */
	@SerializedName("MAP_TYPE")
	public int MAP_TYPE;

	/******** 결재사유 관련 ********/

	@SerializedName("REQUEST_USER_INFO")
	public UserLegacy REQUEST_USER_INFO;	// 요청자 상세 정보

	/**
	 * On tab 3 a cancelled request shows the leader-cancel label and background when this is
	 * non-null, and the manager-cancel ones when it is null.
	 */
	@SerializedName("CANCEL_LEADER_INFO")
	public UserLegacy CANCEL_LEADER_INFO;	// 결재취소 사인자 정보

	@SerializedName("IS_ASSIGNMENT_RULE_VIOLATION")
	public String IS_ASSIGNMENT_RULE_VIOLATION;	// 대리권사용규칙위배여부

	@SerializedName("REQUEST_REASON")
	public String REQUEST_REASON;

	@SerializedName("REQUEST_MEMO")
	public String REQUEST_MEMO;

	@SerializedName("REQUEST_DT")
	public String REQUEST_DT;

	@SerializedName("REQUEST_QUITTING_TIME")
	public String REQUEST_QUITTING_TIME;

	@SerializedName("USER_WORKPLACE_NAME")
	public String USER_WORKPLACE_NAME;

	@SerializedName("IMG_1")
	public PlaceImageData IMG_1;

	@SerializedName("IMG_2")
	public PlaceImageData IMG_2;

	@SerializedName("IMG_3")
	public PlaceImageData IMG_3;

	@SerializedName("IMG_4")
	public PlaceImageData IMG_4;

	@SerializedName("REQUEST_USER_IMG")
	public String REQUEST_USER_IMG;


	@SerializedName("REQUEST_LEAVE_LISTS")
	public List<ScheduleData> REQUEST_LEAVE_LISTS;

	@SerializedName("BEFORE_REQUEST_LEAVE_LISTS")
	public List<ScheduleData> BEFORE_REQUEST_LEAVE_LISTS;

	/**
	 * 요청 신청.연차 정보
	 * **/

	@SerializedName("SUM_USAGE_UNIT")
	public Float SUM_USAGE_UNIT;

	@SerializedName("LAST_YEAR_LEAVE_USAGES")
	public List<LAST_YEAR_LEAVE_USAGES> LAST_YEAR_LEAVE_USAGES;

	@SerializedName("START_DATE")
	public String START_DATE;
	
	/********* 관리자 정보 ********/
	
	@SerializedName("APPROVAL_USER_ID")
	public String APPROVAL_USER_ID;
	
	@SerializedName("APPROVAL_USER_NAME")
	public String APPROVAL_USER_NAME;
	
	@SerializedName("APPROVAL_USER_IMG")
	public String APPROVAL_USER_IMG;
	
	@SerializedName("APPROVAL_USER_GROUP_NAME")
	public String APPROVAL_USER_GROUP_NAME;
	
	@SerializedName("APPROVAL_MEMO")
	public String APPROVAL_MEMO;
	
	@SerializedName("APPROVAL_DT")
	public String APPROVAL_DT;
	
	@SerializedName("APPROVAL_QUITTING_TIME")
	public String APPROVAL_QUITTING_TIME;
	
	@SerializedName("APPROVAL_USER_WORKPLACE_NAME")
	public String APPROVAL_USER_WORKPLACE_NAME;
	
	/**
	 * The coordinate and radius fields are primitive doubles and read 0.0 when the JSON omits
	 * them, so a missing value cannot be told apart from a real zero.
	 */
	@SerializedName("WORKPLACE_LAT")
	public double WORKPLACE_LAT;
	
	@SerializedName("WORKPLACE_LNG")
	public double WORKPLACE_LNG;

	@SerializedName("WORKPLACE_RADIUS")
	public double WORKPLACE_RADIUS;

	@SerializedName("WIFI_LIST")
	public ArrayList<ApData> WIFI_LIST; //와이파이 리스트
	
	@SerializedName("USER_LOC_LAT")
	public double USER_LOC_LAT;
	
	@SerializedName("USER_LOC_LNG")
	public double USER_LOC_LNG;
	
	@SerializedName("APPROVAL_LAT")
	public double APPROVAL_LAT;
	
	@SerializedName("APPROVAL_LNG")
	public double APPROVAL_LNG;

	@SerializedName("BEFORE_LAT")
	public double BEFORE_LAT;

	@SerializedName("BEFORE_LNG")
	public double BEFORE_LNG;
	
	@SerializedName("DISTANCE")
	public String DISTANCE;
	
	@SerializedName("SCH_LIST_CNT")
	public int SCH_LIST_CNT;  //일정 데이터 갯수
	
	@SerializedName("SCH_DATE")
	public String SCH_DATE;

	/**
	 * getApprovalTitle on tab 3 adds " +N" after the schedule date only when this is above zero,
	 * e.g. 2 gives "<date> +2".
	 */
	@SerializedName("SCH_DATE_ADDITIONAL_CNT")
	public int SCH_DATE_ADDITIONAL_CNT;  //일정 데이터 추가 갯수
	
	@SerializedName("PENDING_DAY")
	public int PENDING_DAY;  //대기일수

	@SerializedName("OTW_TIME_MINUTE")
	public int OTW_TIME_MINUTE;  //외출시간(분)

	@SerializedName("ELAPSED_DAY")
	public String ELAPSED_DAY;  //미처리일수

	/**
	 * Left as the server key spells it; renaming the annotation value would stop Gson from filling
	 * the field.
	 */
	@SerializedName("IS_DEFAILT_WORKPLACE")
	public String IS_DEFAILT_WORKPLACE;
	
	@SerializedName("USER_ADDR")
	public String USER_ADDR;
	
	@SerializedName("USER_ADDR_DETAIL")
	public String USER_ADDR_DETAIL;
	
	@SerializedName("BEFORE_ADDR")
	public String BEFORE_ADDR;
	
	@SerializedName("BEFORE_ADDR_DETAIL")
	public String BEFORE_ADDR_DETAIL;
	
	@SerializedName("POINT_LIST")
	public ArrayList<PointData> POINT_LIST;
	
	@SerializedName("WORK_TIME_MINUTE")
	public int WORK_TIME_MINUTE;
	
	@SerializedName("IS_AUTO_APRV")
	public String IS_AUTO_APRV; //자동결재여부
	
	@SerializedName("IS_AUTO_APRV_CDT_STSF")
	public String IS_AUTO_APRV_CDT_STSF;
	
	@SerializedName("AUTO_APRV_CDT_FAIL_DATA")
	public ConstraintData AUTO_APRV_CDT_FAIL_DATA;

	@SerializedName("IS_DELETE")
	public String IS_DELETE;

	@SerializedName("REJECT_REASON_CODE")
	public String REJECT_REASON_CODE;
	
	@SerializedName("CANCEL_REASON")
	public String CANCEL_REASON;
	
	@SerializedName("CANCEL_DT")
	public String CANCEL_DT;
	
	@SerializedName("OTW_DATE")
	public String OTW_DATE;

	@SerializedName("OTW_START_TIME")
	public String OTW_START_TIME;

	@SerializedName("OTW_END_TIME")
	public String OTW_END_TIME;
	
	@SerializedName("USER_SCHEDULE")
	public ScheduleData USER_SCHEDULE;

	@SerializedName("CURRENT_STEP_OWNER_TYPE")
	public String CURRENT_STEP_OWNER_TYPE;
	
	@SerializedName("IS_ATTACH")
	public int IS_ATTACH;
	
	@SerializedName("REQUEST_LEAVE_ATTACHS")
	public List<AttachFileData> REQUEST_LEAVE_ATTACHS;
	
	@SerializedName("OS_KIND")
	public String OS_KIND;
		
	@SerializedName("APPROVAL_ADDR")
	public String APPROVAL_ADDR;
	
	@SerializedName("APPROVAL_ADDR_DETAIL")
	public String APPROVAL_ADDR_DETAIL;

	/**
	 * for OTW
	 */

	@SerializedName("OTW_SCHEDULE")
	@Expose
	public OTW OTW_SCHEDULE;

	@SerializedName("OTW_REQUEST")
	@Expose
	public List<OTW_REQUEST> OTW_REQUEST;

	@SerializedName ("OT_DIVISION")
	public String OT_DIVISION;

	@SerializedName("IS_PROMOTED")
	public String isPromoted;

	@SerializedName("IS_REQUEST_DATE_CHANGE")
	public String isRequestDateChange;

	/**
	 * ApprovalData From Local
	 */

	public LeaveReminderType leaveReminderType; //미사용 휴가 촉진 결재 목록 구분
	/**
	 * The fields from here to isChecked are client-side state, and update() copies none of them,
	 * so a refresh keeps a row's reminder data and check mark.
	 */
	public String planId;
	public AttendanceTraceModificationRequestType attendanceTraceModificationRequestType;
	/**
	 * Boxed like SUM_USAGE_UNIT; getSubTitle2 on tab 5 unboxes it, so it must be set before that
	 * tab is drawn.
	 */
	public Float reminderDays; //미사용 휴가 촉진 결재 목록 남은휴가일
	/**
	 * Starts false for each new instance and is not touched by update(), so selection survives a
	 * refresh of the same object.
	 */
	public boolean isChecked = false;

	@SerializedName("APRV_PROGRESS")
	public String APRV_PROGRESS; //결재진행현황

	@SerializedName("APRV_STEP")
	public int APRV_STEP; //현재 결재단계 값

	@SerializedName("APRV_INFOS")
	public List<APRV_STEP_INFO> APRV_INFOS; //결재경로

	@SerializedName("APPROVAL_STATUS")
	public int APPROVAL_STATUS;

	/**
	 * Leaves every field at its Java default for Gson or callers to fill.
	 */
	public ApprovalLegacy() {
	}

	public ApprovalLegacy(String REQUEST_ID) {
		this.REQUEST_ID = REQUEST_ID;
	}

	/**
	 * Copies only the fields assigned below, so REQUEST_ID, MODIFY_DT, the images, BEFORE_*
	 * values, addresses, OTW_SCHEDULE, OTW_REQUEST, attachments, APRV_INFOS,
	 * SCH_DATE_ADDITIONAL_CNT and the client-side fields keep their old values. Lists and objects
	 * are assigned by reference, so after the call both instances share them. A new field that
	 * must refresh has to be added here by hand.
	 */
	public void update(ApprovalLegacy legacy) {

		LEAVE_TYPE = legacy.LEAVE_TYPE;
		CANCEL_LEADER_INFO = legacy.CANCEL_LEADER_INFO;
		CANCEL_REASON = legacy.CANCEL_REASON;
		APPROVAL_USER_ID = legacy.APPROVAL_USER_ID;
		APPROVAL_USER_NAME = legacy.APPROVAL_USER_NAME;
		APPROVAL_USER_IMG = legacy.APPROVAL_USER_IMG;
		APPROVAL_USER_GROUP_NAME = legacy.APPROVAL_USER_GROUP_NAME;
		APPROVAL_USER_WORKPLACE_NAME = legacy.APPROVAL_USER_WORKPLACE_NAME;
		APPROVAL_MEMO = legacy.APPROVAL_MEMO;
		APPROVAL_DT = legacy.APPROVAL_DT;
		APPROVAL_QUITTING_TIME = legacy.APPROVAL_QUITTING_TIME;
		REQUEST_TYPE = legacy.REQUEST_TYPE;
		APPROVAL_STATUS = legacy.APPROVAL_STATUS;
		USER_WORKPLACE_NAME = legacy.USER_WORKPLACE_NAME;
		REQUEST_USER_IMG = legacy.REQUEST_USER_IMG;
		CHECK_ID = legacy.CHECK_ID;
		REQUEST_MEMO = legacy.REQUEST_MEMO;
		REQUEST_DT = legacy.REQUEST_DT;
		REQUEST_QUITTING_TIME = legacy.REQUEST_QUITTING_TIME;
		WORKPLACE_LAT = legacy.WORKPLACE_LAT;
		WORKPLACE_LNG = legacy.WORKPLACE_LNG;
		WIFI_LIST = legacy.WIFI_LIST;
		USER_LOC_LAT = legacy.USER_LOC_LAT;
		USER_LOC_LNG = legacy.USER_LOC_LNG;
		APPROVAL_LAT = legacy.APPROVAL_LAT;
		APPROVAL_LNG = legacy.APPROVAL_LNG;
		DISTANCE = legacy.DISTANCE;
		WORKPLACE_RADIUS = legacy.WORKPLACE_RADIUS;
		POINT_LIST = legacy.POINT_LIST;
		MAP_TYPE = legacy.MAP_TYPE;
		// SCH_TYPE, SCH_ATTENDANCE_TIME and SCH_QUITTING_TIME are not declared in this class, so
		// they come from UserLegacy.
		SCH_TYPE = legacy.SCH_TYPE;
		SCH_ATTENDANCE_TIME = legacy.SCH_ATTENDANCE_TIME;
		SCH_QUITTING_TIME = legacy.SCH_QUITTING_TIME;
		START_DATE = legacy.START_DATE;
		SCH_LIST_CNT = legacy.SCH_LIST_CNT;
		IS_AUTO_APRV = legacy.IS_AUTO_APRV;
		IS_AUTO_APRV_CDT_STSF = legacy.IS_AUTO_APRV_CDT_STSF;
		AUTO_APRV_CDT_FAIL_DATA = legacy.AUTO_APRV_CDT_FAIL_DATA;
		REQUEST_USER_INFO = legacy.REQUEST_USER_INFO;
		REQUEST_REASON = legacy.REQUEST_REASON;
		APRV_PROGRESS = legacy.APRV_PROGRESS;
		OTW_DATE = legacy.OTW_DATE;
		OTW_START_TIME = legacy.OTW_START_TIME;
		OTW_END_TIME = legacy.OTW_END_TIME;
		CURRENT_STEP_OWNER_TYPE = legacy.CURRENT_STEP_OWNER_TYPE;
		PENDING_DAY = legacy.PENDING_DAY;
		OTW_TIME_MINUTE = legacy.OTW_TIME_MINUTE;
		APRV_STEP = legacy.APRV_STEP;
		USER_SCHEDULE = legacy.USER_SCHEDULE;
		WORK_TIME_MINUTE = legacy.WORK_TIME_MINUTE;
		OT_DIVISION =  legacy.OT_DIVISION;
		REQUEST_LEAVE_LISTS = legacy.REQUEST_LEAVE_LISTS;
		SUM_USAGE_UNIT = legacy.SUM_USAGE_UNIT;
		isPromoted = legacy.isPromoted;
		isRequestDateChange = legacy.isRequestDateChange;
		SCH_DATE = legacy.SCH_DATE;

		// Runs after this class's own fields are copied, and hands the whole instance on for the
		// inherited part.
		updateUser(legacy);
	}

	/**
	 * Dims only cancelled rows on tabs 2 and 3, e.g. tab 3 with CANCEL gives 0.6, while tab 0 or
	 * tab 6 with CANCEL gives 1.0.
	 */
	public float getAlpha(int tabIndex) {
		return (2 == tabIndex || 3 == tabIndex) && "CANCEL".equals(APRV_PROGRESS) ? 0.6f : 1.0f;
	}

	/**
	 * Tabs 2 and 6 map the four progress strings the same way, tab 3 splits CANCEL by who
	 * cancelled, and tab 5 knows only reject and approve, so a WAIT row on tab 5 gets an empty
	 * label. Any tab not listed uses APPROVAL_STATUS and always gets a label.
	 */
	public CharSequence getApprovalStatusLabel(Context context, int tabIndex) {

		if (2 == tabIndex) {// 결재함

			if("WAIT".equals(APRV_PROGRESS)) {
				return context.getString(R.string.approval_wait); //결재준비
			}else if("REJECT".equals(APRV_PROGRESS)) {
				return context.getString(R.string.approval_reject);
			}else if("CANCEL".equals(APRV_PROGRESS)) {
				return context.getString(R.string.approval_cancel);
			}else if("FINAL_APRV".equals(APRV_PROGRESS)) {
				return context.getString(R.string.approval_final);
			}

		} else if (3 == tabIndex) { // 사용자 결재요청내역

			if ("WAIT".equals(APRV_PROGRESS)) {
				return context.getString(R.string.approval_wait); //결재준비
			} else if ("REJECT".equals(APRV_PROGRESS)) {
				return context.getString(R.string.approval_reject);
			} else if ("CANCEL".equals(APRV_PROGRESS)) {
				// A null cancel leader selects the manager-cancel string;
				// getApprovalStatusLabelBackground makes the same test so text and background
				// match.
				if (CANCEL_LEADER_INFO == null) {
					return context.getString(R.string.approval_mgr_cancel);
				} else {
					return context.getString(R.string.approval_leader_cancel);
				}
			} else if ("FINAL_APRV".equals(APRV_PROGRESS)) {
				return context.getString(R.string.approval_final);
			}

		} else if (5 == tabIndex) {
			//연차 사용 촉진 결재

			if (ApproveProcessType.REJECT.toString()
					.equals(APRV_PROGRESS)) {
				// Tab 5 matches the enum's toString() text, so APRV_PROGRESS must use exactly that
				// spelling to get a label.
				return context.getString(R.string.approval_reject);
			} else if (ApproveProcessType.APRV.toString().equals(APRV_PROGRESS)) {
				return context.getString(R.string.approval_final);
			}

		} else if (6 == tabIndex) {

			if ("WAIT".equals(APRV_PROGRESS)) {
				return context.getString(R.string.approval_wait); //결재준비
			} else if ("REJECT".equals(APRV_PROGRESS)) {
				return context.getString(R.string.approval_reject);
			} else if ("CANCEL".equals(APRV_PROGRESS)) {
				return context.getString(R.string.approval_cancel);
			} else if ("FINAL_APRV".equals(APRV_PROGRESS)) {
				return context.getString(R.string.approval_final);
			}

		} else {

			// This branch cannot fall through, so the empty string at the end is returned only for
			// tabs 2, 3, 5 and 6.
			if (APPROVAL_STATUS == 1) {
				return context.getString(R.string.approval_final);
			} else if (APPROVAL_STATUS == 2) {
				return context.getString(R.string.approval_reject);
			} else {
				return context.getString(R.string.approval_wait); //결재 준비
			}
		}

		// Reached when APRV_PROGRESS is null or matches no branch of its tab.
		return "";
	}

	@DrawableRes
	public int getApprovalStatusLabelBackground(int tabIndex) {
		if (2 == tabIndex) {// 결재함
			if ("WAIT".equals(APRV_PROGRESS)) {
				return R.string.approve_status_ready;
			} else if ("REJECT".equals(APRV_PROGRESS)) {
				return R.string.approve_status_reject;
			} else if ("CANCEL".equals(APRV_PROGRESS)) {
				return R.string.approve_status_cancel;
			} else if ("FINAL_APRV".equals(APRV_PROGRESS)) {
				return R.string.approve_status_aprv;
			}

		} else if (3 == tabIndex) { // 사용자 결재요청내역
			if ("WAIT".equals(APRV_PROGRESS)) {
				return R.string.approve_status_ready;
			} else if ("REJECT".equals(APRV_PROGRESS)) {
				return R.string.approve_status_reject;
			} else if ("CANCEL".equals(APRV_PROGRESS)) {
				if (CANCEL_LEADER_INFO == null) {
					return R.string.approve_status_mgr_cancel;
				} else {
					return R.string.approve_status_cancel_leader;
				}
			} else if ("FINAL_APRV".equals(APRV_PROGRESS)) {
				return R.string.approve_status_aprv;
			}

		} else if (5 == tabIndex) {

			if (ApproveProcessType.REJECT.toString()
					.equals(APRV_PROGRESS)) {
				return R.string.approve_status_reject;
			} else if (ApproveProcessType.APRV.toString().equals(APRV_PROGRESS)) {
				return R.string.approve_status_aprv;
			}

		} else if (6 == tabIndex) {

			if ("WAIT".equals(APRV_PROGRESS)) {
				return R.string.approve_status_ready;
			} else if ("REJECT".equals(APRV_PROGRESS)) {
				return R.string.approve_status_reject;
			} else if ("CANCEL".equals(APRV_PROGRESS)) {
				// Cancelled items on this tab use the plain cancel background, matching the plain
				// cancel label.
				return R.string.approve_status_cancel;
			} else if ("FINAL_APRV".equals(APRV_PROGRESS)) {
				return R.string.approve_status_aprv;
			}

		} else {

			if (APPROVAL_STATUS == 1) {
				return R.string.approve_status_aprv;
			} else if (APPROVAL_STATUS == 2) {
				return R.string.approve_status_reject;
			} else {
				return R.string.approve_status_ready;
			}
		}

		// When nothing matches, this returns the approved id, whereas the label method returns an
		// empty string in the same case.
		return R.string.approve_status_aprv;
	}

	/**
	 * Builds a day count followed by the localized days unit and colors only the number. Example:
	 * SUM_USAGE_UNIT 1.5 gives Float.toString "1.5", formatted by AppUtils and followed by the
	 * unit. Tabs other than 3 and 5 return null.
	 */
	public CharSequence getSubTitle2(int tabIndex) {
		if (3 == tabIndex) {
			String usageText = AppUtils.formatNumberString(Float.toString(SUM_USAGE_UNIT));
			String withdrawalText = usageText + IOApp.getLocalizedContext().getString(R.string.days_unit);
			// On tab 3 the number turns themeColor26 only for cancelled requests; every other
			// progress, null included, gets themeColor01.
			if ("CANCEL".equals(ApprovalLegacy.this.APRV_PROGRESS)) {
				return AppUtils.colorSubstring(withdrawalText, usageText, IOApp.themeColor26);
			} else {
				return AppUtils.colorSubstring(withdrawalText, usageText, IOApp.themeColor01);
			}
		} else if (5 == tabIndex) {
			String daysText = AppUtils.formatNumberString(Float.toString(reminderDays));
			String remindText = daysText + IOApp.getLocalizedContext().getString(R.string.days_unit);
			// On tab 5 any non-null progress turns the number themeColor26, and only a null
			// progress keeps themeColor01.
			if (null != APRV_PROGRESS) {
				return AppUtils.colorSubstring(remindText, daysText, IOApp.themeColor26);
			} else {
				return AppUtils.colorSubstring(remindText, daysText, IOApp.themeColor01);
			}
		}
		return null;
	}

	/**
	 * Returns null for every other tab, and on tabs 3 and 6 when the field being read is null, so
	 * callers must handle a missing subtitle.
	 */
	public String getSubTitle1(int tabIndex) {
		if (3 == tabIndex && null != LEAVE_TYPE) {
			return LEAVE_TYPE.LEAVE_TYPE_NAME;
		}

		if (6 == tabIndex && null != attendanceTraceModificationRequestType) {
			switch (attendanceTraceModificationRequestType) {
				case PUNCH_IN_MOD: return IOApp.getLocalizedContext().getString(R.string.punch_in_mod);
				case PUNCH_OUT_MOD: return IOApp.getLocalizedContext().getString(R.string.punch_out_mod);
				case AWAY_START_MOD: return IOApp.getLocalizedContext().getString(R.string.away_start_mod);
				case AWAY_BACK_TO_WORK_MOD: return IOApp.getLocalizedContext().getString(R.string.away_back_to_work_mod);
				case MOVE_DEPARTURE_MOD: return IOApp.getLocalizedContext().getString(R.string.move_departure_mod);
				case MOVE_ARRIVAL_MOD: return IOApp.getLocalizedContext().getString(R.string.move_arrival_mod);
				case PUNCH_OUT_CREATION: return IOApp.getLocalizedContext().getString(R.string.punch_out_creation);
				// Reached only for an AttendanceTraceModificationRequestType constant outside the
				// seven handled cases, so adding a constant to that enum without a case here
				// throws on tab 6.
				default: throw new IllegalArgumentException("Unknown request type: " + attendanceTraceModificationRequestType);
			}
		}
		return null;
	}

	/**
	 * Parses MODIFY_DT, or REQUEST_DT when MODIFY_DT is null, as an ISO date-time and compares it
	 * with the start of today. A date on the same day gives the "today" string, and any other date
	 * gives the elapsed-days string, colored in full with themeColor32.
	 */
	public CharSequence getPendingDate(Context context) {
		final DateTime today = DateTimeUtils.getTodayStart();
		final DateTime date = DateTimeUtils.parseDate(MODIFY_DT == null ? REQUEST_DT : MODIFY_DT, DateTimeUtils.ISO_DATE_TIME);
		if (DateTimeUtils.isSameDay(today, date)) {
			return context.getString(R.string.today); //오늘
		} else {
			// Counts whole calendar days between the two local dates and drops the sign, so a date
			// two days back and one two days ahead both give 2.
			final int elapsedDay = Math.abs(Days.daysBetween(date.toLocalDate(), today.toLocalDate()).getDays());
			final String messageFormat = context.getString(R.string.elapsed_days, elapsedDay);
			return AppUtils.colorSubstring(messageFormat, messageFormat, IOApp.themeColor32);
		}
	}

	/**
	 * Joins the base and detail address with one space, e.g. "A" and "B" give "A B". An empty or
	 * null detail returns USER_ADDR unchanged, which may itself be null.
	 */
	public String getFullUserAddress() {
		if (TextUtils.isEmpty(USER_ADDR_DETAIL)) {
			return USER_ADDR;
		} else {
			return USER_ADDR + " " + USER_ADDR_DETAIL;
		}
	}

	/**
	 * Each tab builds its title from different fields: 0 uses START_DATE and SCH_LIST_CNT, 4 uses
	 * Place and PlaceCode, 2 uses the OTW date and times, 3 uses SCH_DATE, 5 uses
	 * leaveReminderType and 6 uses REQUEST_DT. Other tabs, and tab 5 without a known reminder
	 * type, return an empty string.
	 */
	public CharSequence getApprovalTitle(Context context, int tabIndex) {
		if (0 == tabIndex) {
			//휴일 근로
			String workTitle = AppUtils.formatCountString(context, DateTimeUtils.formatLocalizedDate(START_DATE, DateTimeUtils.DOT_DATE_WEEKDAY), SCH_LIST_CNT);

			// Uses the whole title as both text and target, so the entire string is bold.
			return AppUtils.styleSubstring(workTitle, workTitle, Typeface.BOLD);

		} else if (4 == tabIndex) {
			//조기출근 야간연장
			String text = AppUtils.wrapParentheses(PlaceCode);

			// Place and PlaceCode are not declared here, so they come from UserLegacy; when the
			// wrapped code is empty only Place is shown, bold.
			if (!TextUtils.isEmpty(text)) {
				text = Place + text;
				return AppUtils.styleSubstring(text, Place, Typeface.BOLD);
			}

			return AppUtils.styleSubstring(Place, Place, Typeface.BOLD);

		} else if (2 == tabIndex) {
			//외출
			final StringBuilder sb = new StringBuilder();
			sb.append(DateTimeUtils.convertDateString(OTW_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY));
			sb.append(" ");

			// Both times are parsed as time of day only, so the day they belong to is not known
			// and overnight outings have to be handled below.
			final DateTime startTime = DateTimeUtils.parseDate(OTW_START_TIME, DateTimeUtils.HOUR_MINUTE_SECOND);
			DateTime endTime = DateTimeUtils.parseDate(OTW_END_TIME, DateTimeUtils.HOUR_MINUTE_SECOND);
			sb.append(DateTimeUtils.TIME_OF_DAY.print(startTime));
			sb.append("~");
			sb.append(DateTimeUtils.TIME_OF_DAY.print(endTime));

			// NOTE 들어오는 시간이 나가는 시간 이전이라면 다음 날로 계산
			if (endTime.isBefore(startTime)) {
				// An outing that ends past midnight would otherwise measure the wrong way round:
				// start 23:00 and end 01:00 would give an absolute gap of 22 hours, and after
				// moving the end one day ahead it gives 120 minutes. The shift happens after the
				// times are printed, so the displayed clock times do not change.
				endTime = endTime.plusDays(1);
			}

			// NOTE 시간 표시
			final int times = (int) Math.abs(new Duration(startTime, endTime).getStandardMinutes());
			// The times value is the absolute outing length in whole minutes, used to pick which
			// duration string to append.
			sb.append("(");

			// Example: 120 minutes uses duration_hours with 2, 90 minutes uses
			// duration_hours_minutes with "1" and "30", and 45 minutes falls to duration_minutes.
			// The hours-only format gets an Integer while the other two get Strings.
			if (times >= 60) {
				final int otwMinutes = times % 60;

				if (otwMinutes == 0) {
					sb.append(context.getString(R.string.duration_hours, Integer.valueOf(times / 60)));
				} else {
					sb.append(context.getString(R.string.duration_hours_minutes, String.valueOf(times / 60), String.valueOf(otwMinutes)));
				}
			} else {
				// Here times is under 60, so times % 60 equals times.
				sb.append(context.getString(R.string.duration_minutes, String.valueOf(times % 60)));
			}

			sb.append(")");
			return sb.toString();

		} else if (3 == tabIndex) {
			// Example: SCH_DATE with SCH_DATE_ADDITIONAL_CNT 3 gives the formatted date followed
			// by " +3".
			if (SCH_DATE_ADDITIONAL_CNT > 0) {
				return DateTimeUtils.formatLocalizedDate(SCH_DATE, DateTimeUtils.DOT_DATE_WEEKDAY) + " +" + SCH_DATE_ADDITIONAL_CNT;
			} else {
				return DateTimeUtils.formatLocalizedDate(SCH_DATE, DateTimeUtils.DOT_DATE_WEEKDAY);
			}

		} else if (5 == tabIndex) {
			//미사용 연차 촉진
			if (leaveReminderType == LeaveReminderType.ANNUAL) {
				// A null or unlisted reminder type matches none of these branches and reaches the
				// empty string at the end.
				return context.getString(R.string.reminder_annual);//연차사용
			} else if (leaveReminderType == LeaveReminderType.MONTH_1_TIME) {
				return context.getString(R.string.reminder_first);//1차촉진
			} else if (leaveReminderType == LeaveReminderType.MONTH_2_TIME) {
				return context.getString(R.string.reminder_second);//2차촉진
			}
		} else if (6 == tabIndex) {
			// Shows only the request date from REQUEST_DT, parsed as an ISO date-time and printed
			// with the weekday format.
			return DateTimeUtils.convertDateString(REQUEST_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY);
		}
		return "";
	}

	@Override
	public String toString() {
		// Prints only a subset of fields, skipping request lists, images, OTW data and the
		// client-side fields. The label reads "ApprovalData", not this class's name.
		// APPROVAL_STATUS and SCH_LIST_CNT are quoted even though they are ints.
		return "ApprovalData{" +
				"APPROVAL_USER_ID='" + APPROVAL_USER_ID + '\'' +
				", APPROVAL_USER_NAME='" + APPROVAL_USER_NAME + '\'' +
				", APPROVAL_USER_IMG='" + APPROVAL_USER_IMG + '\'' +
				", APPROVAL_USER_GROUP_NAME='" + APPROVAL_USER_GROUP_NAME + '\'' +
				", APPROVAL_MEMO='" + APPROVAL_MEMO + '\'' +
				", APPROVAL_DT='" + APPROVAL_DT + '\'' +
				", APPROVAL_USER_WORKPLACE_NAME='" + APPROVAL_USER_WORKPLACE_NAME + '\'' +
				", APPROVAL_QUITTING_TIME='" + APPROVAL_QUITTING_TIME + '\'' +
				", REQUEST_ID='" + REQUEST_ID + '\'' +
				", REQUEST_TYPE='" + REQUEST_TYPE + '\'' +
				", APPROVAL_STATUS='" + APPROVAL_STATUS + '\'' +
				", USER_WORKPLACE_NAME='" + USER_WORKPLACE_NAME + '\'' +
				", REQUEST_USER_IMG='" + REQUEST_USER_IMG + '\'' +
				", CHECK_ID='" + CHECK_ID + '\'' +
				", REQUEST_MEMO='" + REQUEST_MEMO + '\'' +
				", REQUEST_DT='" + REQUEST_DT + '\'' +
				", REQUEST_QUITTING_TIME='" + REQUEST_QUITTING_TIME + '\'' +
				", WORKPLACE_LAT=" + WORKPLACE_LAT +
				", WORKPLACE_LNG=" + WORKPLACE_LNG +
				", WIFI_LIST=" + WIFI_LIST +
				", USER_LOC_LAT=" + USER_LOC_LAT +
				", USER_LOC_LNG=" + USER_LOC_LNG +
				", APPROVAL_LAT=" + APPROVAL_LAT +
				", APPROVAL_LNG=" + APPROVAL_LNG +
				", DISTANCE='" + DISTANCE + '\'' +
				", START_DATE='" + START_DATE + '\'' +
				", SCH_LIST_CNT='" + SCH_LIST_CNT + '\'' +
				", WORKPLACE_RADIUS=" + WORKPLACE_RADIUS +
				", POINT_LIST=" + POINT_LIST +
				", MAP_TYPE=" + MAP_TYPE +
				", IS_AUTO_APRV='" + IS_AUTO_APRV + '\'' +
				", IS_AUTO_APRV_CDT_STSF='" + IS_AUTO_APRV_CDT_STSF + '\'' +
				", AUTO_APRV_CDT_FAIL_DATA='" + AUTO_APRV_CDT_FAIL_DATA + '\'' +
				'}';
	}
}
