/*
 * Holds one staff member's user profile together with that member's schedule, attendance, leave
 * and location data for a day, mapped from JSON by Gson and also Java-serializable. The class
 * extends UserLegacy and serves this data through the IContentData getters. Several constructors
 * build an instance from other user shapes. The time methods compare scheduled hour-minute strings
 * with the inherited actual working times parsed by DateTimeUtils. They turn minute differences
 * into localized text through the format_hours, format_hours_minutes and format_minutes resources,
 * and a parse failure ends in an empty string or zero.
 */
package me.obteno.io.net.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import text.AttendanceFormatter;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

import app.datetime.DateTimeUtils;

import app.resources2.StringIds;

import me.obteno.io.architecture.common.dialog.ProfileDialog;
import me.obteno.io.architecture.data.UserDao;
import me.obteno.io.architecture.data.leave.LEAVE_REQUEST;
import me.obteno.io.architecture.data.leave.LEAVE_REQUESTKtKt;
import me.obteno.io.shared.attendance.IContentData;
import me.obteno.io.shared.user.User;
import me.obteno.io.shared.user.UserLegacy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.base.AbstractDateTime;

import logging.Logger;
import me.obteno.io.cps.R;

/**
 * Status flags such as IS_LATE and IS_EARLY are strings, not booleans. The time methods test them
 * through AttendanceFormatter.isStringOne, and the no-arg constructor sets most of them to "0".
 */
public class StaffLegacy extends UserLegacy implements Serializable, IContentData {

	/**
	 * Pinned so that the serialized form stays readable across compatible changes to the fields.
	 */
	private static final long serialVersionUID = -3081881728541571188L;

	@Expose
	@SerializedName("SCH_LEAVE_LIST")
	public List<LEAVE_REQUEST> SCH_LEAVE_LIST;

	public boolean isSelected;

	@SerializedName("ATT_MASKED_IMG")
	public String ATT_MASKED_IMG;

	@SerializedName("IS_LATE")
	public String IS_LATE;

	@SerializedName("IS_EARLY")
	public String IS_EARLY;

	@SerializedName("IS_REQUEST")
	public String IS_REQUEST;

	@SerializedName("IS_HOLIDAY")
	public String IS_HOLIDAY;

	@SerializedName("IS_LEFT")
	public String IS_LEFT;

	@SerializedName("IS_ABSENT")
	public String IS_ABSENT;

	@SerializedName("IS_INSTALLED")
	public String IS_INSTALLED;

	@SerializedName("STATUS")
	public String STATUS;

	@SerializedName("IS_EDUCATION")
	public String IS_EDUCATION;

	@SerializedName("IS_LEAVE")
	public String IS_LEAVE;

	@SerializedName("IS_ETC")
	public String IS_ETC;

	@SerializedName("SCH_DATE")
	public String SCH_DATE;

	@SerializedName("SCH_WORKPLACE_ID")
	public String SCH_WORKPLACE_ID;

	@SerializedName("SCH_WORKPLACE_NAME")
	public String SCH_WORKPLACE_NAME;

	@SerializedName("SCH_WORKPLACE_CODE")
	public String SCH_WORKPLACE_CODE;

	@SerializedName("ATT_WORKPLACE_ID")
	public String ATT_WORKPLACE_ID;

	@SerializedName("ATT_WORKPLACE_NAME")
	public String ATT_WORKPLACE_NAME;

	@SerializedName("ATT_WORKPLACE_CODE")
	public String ATT_WORKPLACE_CODE;

	@SerializedName("SCH_LEAVE_TYPE_NAME")
	public String SCH_LEAVE_TYPE_NAME;

	@SerializedName("SCH_LEAVE_TYPE_ID")
	public String SCH_LEAVE_TYPE_ID;

	@SerializedName("IS_AUTO_CHECKOUT")
	public String IS_AUTO_CHECKOUT;

	@SerializedName("SCH_ETC_MEMO")
	public String SCH_ETC_MEMO;

	@SerializedName("SCH_BREAK_TIME")
	public String SCH_BREAK_TIME;

	/**
	 * Boxed, so it stays null when the JSON lacks the key; getLateTime(Context) reads it as a
	 * minute count when IS_LATE is not set.
	 */
	@SerializedName("LATE_TIME")
	public Integer LATE_TIME;

	@SerializedName("EARLY_REASON")
	public String EARLY_REASON;

	@SerializedName("SCH_DAYOFF_TYPE_NAME")
	public String SCH_DAYOFF_TYPE_NAME;

	@SerializedName("SCH_DAYOFF_TYPE_ID")
	public String SCH_DAYOFF_TYPE_ID;

	@SerializedName("ATT_TEMP_WORKPLACE_NAME")
	public String ATT_TEMP_WORKPLACE_NAME;

	@SerializedName("TEMP_WORKPLACE_REASON")
	public String TEMP_WORKPLACE_REASON;

	@SerializedName("TEMP_WORKPLACE_LNG")
	public String TEMP_WORKPLACE_LNG;

	@SerializedName("TEMP_WORKPLACE_LAT")
	public String TEMP_WORKPLACE_LAT;

	@SerializedName("TEMP_WORKPLACE_NAME")
	public String TEMP_WORKPLACE_NAME;

	@SerializedName("TEMP_WORKPLACE_ID")
	public String TEMP_WORKPLACE_ID;

	@SerializedName("QUIT_MASKED_IMG")
	public String QUIT_MASKED_IMG;

	@SerializedName("SCH_IS_HALF_LEAVE")
	public String SCH_IS_HALF_LEAVE;

	/**
	 * Primitive, so it reads 0 when the key is absent.
	 */
	@SerializedName("STAY_RATE")
	public float STAY_RATE;

	@SerializedName("STAY_DATA")
	public String STAY_DATA;

	@SerializedName("ABNORMAL_ACO")
	public String ABNORMAL_ACO;

	@SerializedName("ABNORMAL_MOD")
	public String ABNORMAL_MOD;

	@SerializedName("ABNORMAL_NSA")
	public String ABNORMAL_NSA;

	@SerializedName("ABNORMAL_OWA")
	public String ABNORMAL_OWA;

	@SerializedName("ABNORMAL_TWA")
	public String ABNORMAL_TWA;

	public StaffLegacy() {
		Name = "";
		ProfileImage = "";
		IS_LATE = "0";
		IS_EARLY = "0";
		IS_REQUEST = "0";
		IS_HOLIDAY = "0";
		IS_LEFT = "0";
		IS_ABSENT = "0";
		IS_INSTALLED = "0";
		IS_LEADER = "0";
		STATUS = "0";
	}

	/**
	 * Takes lateness from one of two sources. When IS_LATE is set, it is the gap between
	 * SCH_ATTENDANCE_TIME and the actual workingHoursStart. Otherwise it is the LATE_TIME minute
	 * count. In both cases the result is rendered as hours, hours plus minutes, or minutes.
	 */
	public String getLateTime(Context context) {
		try {
			if(AttendanceFormatter.isStringOne(this.IS_LATE)) {
				DateTime schTime = DateTimeUtils.parseDate(SCH_ATTENDANCE_TIME, DateTimeUtils.HOUR_MINUTE);

				// A null from either parse skips the calculation and ends in the empty string.
				DateTime workStTime = DateTimeUtils.parseDate(workingHoursStart, DateTimeUtils.DATE_MINUTE);
				if (workStTime != null && schTime != null) {

					// Minute-of-day difference ignores the date, so a start recorded after
					// midnight gives a negative value and is moved forward by one day.
					// Example: scheduled 09:00 (540) and started 10:25 (625) give 85, shown as 1
					// hour 25 minutes.
					int iminute = workStTime.getMinuteOfDay() - schTime.getMinuteOfDay();
					if (iminute < 0)
						iminute += 24 * 60;
					// Example: 120 minutes has no remainder and yields format_hours with "2",
					// while 45 minutes yields format_minutes with "45".
					if (iminute >= 60) {
						if (iminute%60 == 0)
							return context.getString(R.string.format_hours, String.valueOf(iminute / 60) );
						else return context.getString(R.string.format_hours_minutes,  String.valueOf(iminute / 60), String.valueOf(iminute % 60));
					} else
						return context.getString(R.string.format_minutes,  String.valueOf(iminute % 60));
				}
			} else{
				// Only a positive count produces text; zero falls through to the empty string.
				if(LATE_TIME > 0) {
					if (LATE_TIME >= 60) {
						if (LATE_TIME%60 == 0)
							return context.getString(R.string.format_hours, String.valueOf(LATE_TIME / 60) );
						else return context.getString(R.string.format_hours_minutes,  String.valueOf(LATE_TIME / 60), String.valueOf(LATE_TIME % 60));
					} else
						return context.getString(R.string.format_minutes,  String.valueOf(LATE_TIME % 60));
				}
			}
		}catch (IllegalArgumentException e){
			Logger.logException(e);
		}
		return "";
	}

	/**
	 * Applies the defaults first so that updateUser overwrites them with the base user's values.
	 */
	public StaffLegacy(UserLegacy _user) {
		this();
		updateUser(_user);
	}

	public StaffLegacy(String usrId) {
		this();
		UserId = usrId;
	}

	@Override
	public int getLateTime() {
	    return LATE_TIME;
	}

	/**
	 * Does not call this(), so the status flags other than IS_LEADER stay null rather than "0".
	 */
	public StaffLegacy(ScheduleRowData scheduleRowData) {
		this.UserId = scheduleRowData.USER_ID;
		this.GroupID = scheduleRowData.GROUP_ID;
		this.IS_LEADER = scheduleRowData.IS_LEADER;
		this.RoleType = scheduleRowData.ROLE_TYPE;

		this.Name = scheduleRowData.USER_NAME;
		this.ProfileImage = scheduleRowData.USER_REG_IMG;
		this.Group = scheduleRowData.GROUP_NAME;

		this.PlaceID = scheduleRowData.WORKPLACE_ID;
		this.Place = scheduleRowData.WORKPLACE_NAME;
	}

	/**
	 * IS_LEADER from the DAO replaces the "0" default set by this().
	 */
	public StaffLegacy(UserDao user) {
		this();
		this.UserId = user.getUserId();
		this.RoleType = user.getRoleType();
		this.Group = user.getGroupName();
		this.Name = user.getUserName();
		this.Position = user.getPositionName();
		this.ProfileImage = user.getUserRegImg();
		this.GroupID = user.getGroupId();
		this.Place = user.getWorkplaceName();
		this.IS_LEADER = user.getIsLeader();
	}

	public StaffLegacy(ProfileDialog.ProfileInfo info) {
		this();
		UserId = info.getUserId();
		Group = info.getGroup();
		Name = info.getName();
		Position = info.getPosition();
		ProfileImage = info.getProfile();
		IS_LEADER = info.getIsLeader();
	}

	/**
	 * Does not call this(); updateUser fills the base user, then the schedule and status fields
	 * are copied as they are, while the stay, abnormal, leave list and temporary workplace fields
	 * are not copied.
	 */
	public StaffLegacy(StaffBindingLegacy _user) {
		updateUser(_user);
		this.IS_LATE = _user.IS_LATE;
		this.IS_EARLY = _user.IS_EARLY;
		this.IS_REQUEST = _user.IS_REQUEST;
		this.IS_HOLIDAY = _user.IS_HOLIDAY;
		this.IS_LEFT = _user.IS_LEFT;
		this.IS_ABSENT = _user.IS_ABSENT;
		this.IS_EDUCATION = _user.IS_EDUCATION;
		this.IS_LEAVE = _user.IS_LEAVE;
		this.IS_ETC = _user.IS_ETC;
		this.IS_INSTALLED = _user.IS_INSTALLED;
		this.IS_MANAGED = _user.IS_MANAGED;
		this.STATUS = _user.STATUS;
		this.SCH_TYPE = _user.SCH_TYPE;
		this.SCH_DATE = _user.SCH_DATE;
		this.SCH_ATTENDANCE_TIME = _user.SCH_ATTENDANCE_TIME;
		this.SCH_QUITTING_TIME = _user.SCH_QUITTING_TIME;
		this.SCH_WORKPLACE_ID = _user.SCH_WORKPLACE_ID;
		this.SCH_WORKPLACE_NAME = _user.SCH_WORKPLACE_NAME;
		this.SCH_WORKPLACE_CODE = _user.SCH_WORKPLACE_CODE;
		this.ATT_WORKPLACE_ID = _user.ATT_WORKPLACE_ID;
		this.ATT_WORKPLACE_NAME = _user.ATT_WORKPLACE_NAME;
		this.ATT_WORKPLACE_CODE = _user.ATT_WORKPLACE_CODE;
		this.SCH_LEAVE_TYPE_NAME = _user.SCH_LEAVE_TYPE_NAME;
		this.SCH_LEAVE_TYPE_ID = _user.SCH_LEAVE_TYPE_ID;
		this.IS_AUTO_CHECKOUT = _user.IS_AUTO_CHECKOUT;
		this.SCH_ETC_MEMO = _user.SCH_ETC_MEMO;
	}

	/**
	 * Nested info objects are checked one by one, so a missing workplace, group, position or grade
	 * section leaves just those fields null.
	 */
	public StaffLegacy(User _user) {
		this.UserId = _user.getUserId();
		this.Name = _user.getUserName();
		this.ProfileImage= _user.getUserRegImg();
		this.EMP_ID = _user.getEmpId();
		this.Phone = _user.getPhone();
		this.IS_LEADER = _user.isLeader();
		this.IS_RESIGN = _user.isResign();
		this.IS_AUTH = _user.isAuth();
		this.HIRE_DATE = _user.getHireDate();
		this.RESIGN_DT = _user.getResignDate();
		this.Email = _user.getEmail();

		// The user's workplace goes into the ATT_ fields, not the SCH_ ones.
		if(_user.getWorkplaceInfo() != null){
			this.ATT_WORKPLACE_CODE = _user.getWorkplaceInfo().workplaceCode;
			this.ATT_WORKPLACE_ID = _user.getWorkplaceInfo().workplaceId;
			this.ATT_WORKPLACE_NAME = _user.getWorkplaceInfo().workplaceName;
		}

		if(_user.getGroupInfo() != null){
			this.Group = _user.getGroupInfo().getGroupName();
			this.GroupID = _user.getGroupInfo().getGroupId();
		}

		if(_user.getPositionInfo() != null){
			this.Position = _user.getPositionInfo().getPositionName();
			this.PositionID = _user.getPositionInfo().getPositionId();
		}

		if(_user.getUserGradeInfo() != null){
			this.USER_GRADE_ICON = _user.getUserGradeInfo().getUserGradeIcon();
			this.USER_GRADE_ID = _user.getUserGradeInfo().getUserGradeId();
			this.USER_GRADE_NAME = _user.getUserGradeInfo().getUserGradeName();
		}

		this.RoleType = _user.getUserRoleType();
		// Stores the approval permission as the string flags "1" or "0".
		if(_user.isPermitApproval())
			this.IPA = "1";
		else
			this.IPA = "0";
		this.isAccountDelete = _user.isAccountDelete();
	}

	@Override
    public @NotNull String getAbnormalACO() {
	    return ABNORMAL_ACO;
	}

	@Override
    public @NotNull String getAbnormalMOD() {
	    return ABNORMAL_MOD;
	}

	@Override
    public @NotNull String getAbnormalNSA() {
	    return ABNORMAL_NSA;
	}

	@Override
    public @NotNull String getAbnormalQWA() {
        return ABNORMAL_OWA;
	}

	@Override
    public @Nullable String getAbnormalTWA() {
	    return ABNORMAL_TWA;
	}

	@Override
	public String getAttMaskedImg() {
		return ATT_MASKED_IMG;
	}

	/**
	 * Uses the date-minute format only, with no ISO fallback as in getWorkingTime.
	 */
	@Override
    public DateTime getAttendanceTime() {
	    return DateTimeUtils.parseDate(workingHoursStart, DateTimeUtils.DATE_MINUTE);
	}

	/**
	 * Returns the minutes between the actual end and the scheduled quitting time. It returns 0
	 * when IS_EARLY is not set or either time fails to parse.
	 */
	@Override
	public int getEarlyTime() {
		int iminute = 0;
		if ( AttendanceFormatter.isStringOne(this.IS_EARLY) ) {
			DateTime schTime = DateTimeUtils.parseDate(SCH_QUITTING_TIME,DateTimeUtils.HOUR_MINUTE );
			DateTime workEndTime = DateTimeUtils.parseDate(workingHoursEnd,DateTimeUtils.DATE_MINUTE );
			if (workEndTime != null && schTime != null) {
				// The scheduled time has only hour and minute, so it is moved onto the date of the
				// actual end. It is moved one day later when it is not after that end. Example:
				// leaving at 23:50 on the 3rd against a 00:30 schedule gives 00:30 on the 4th, or
				// 40 minutes.
				schTime = schTime.withDate(workEndTime.getYear(), workEndTime.getMonthOfYear(), workEndTime.getDayOfMonth());
				if ( schTime.isBefore(workEndTime) || schTime.equals(workEndTime))
					schTime = schTime.plusDays(1);
				iminute = new Duration(workEndTime, schTime).toStandardMinutes().getMinutes();
			}
		}
		return iminute;
	}

	/**
	 * 시간조건통합 - 조기퇴근시간 표시
	 */
	public String getGoEarlyTime(Context context){
		try {

			if ( AttendanceFormatter.isStringOne(this.IS_EARLY) ) {
				DateTime schTime = DateTimeUtils.parseDate(SCH_QUITTING_TIME,DateTimeUtils.HOUR_MINUTE );
				DateTime workEndTime = DateTimeUtils.parseDate(workingHoursEnd,DateTimeUtils.DATE_MINUTE );
				if (workEndTime != null && schTime != null) {
					schTime = schTime.withDate(workEndTime.getYear(), workEndTime.getMonthOfYear(), workEndTime.getDayOfMonth());

					if ( schTime.isBefore(workEndTime) || schTime.equals(workEndTime))
						schTime = schTime.plusDays(1);
					int iminute = new Duration(workEndTime, schTime).toStandardMinutes().getMinutes();

					// Example: 90 minutes yields format_hours_minutes with "1" and "30".
					if (iminute >= 60) {
						if (iminute%60 == 0)
							return context.getString(R.string.format_hours, String.valueOf(iminute / 60) );
						else return context.getString(R.string.format_hours_minutes,  String.valueOf(iminute / 60), String.valueOf(iminute % 60));
					} else
						return context.getString(R.string.format_minutes,  String.valueOf(iminute % 60));
				}


			}
		}catch(IllegalArgumentException e){
			Logger.logException(e);
		}
		return "";
	}

	@Override
	@NotNull
	public String isEarly() {
	    return IS_EARLY;
	}

	@Override
	@NotNull
	public String getLeaveTypeName() {
	    return SCH_LEAVE_TYPE_NAME;
	}

	@Override
	public String getQuitMaskedImg() {
	    return QUIT_MASKED_IMG;
	}

	@Override
    public DateTime getQuittingTime() {
	    return DateTimeUtils.parseDate(workingHoursEnd, DateTimeUtils.DATE_MINUTE);
	}

	@Override
	public String isHalfLeave() {
		return SCH_IS_HALF_LEAVE;
	}

	@Override
    public DateTime getSchAttendanceTime() {
	    DateTime schTime = DateTimeUtils.parseDate(SCH_ATTENDANCE_TIME, DateTimeUtils.HOUR_MINUTE);
	    // Accepts either an hour-minute string or a full ISO date-time from the server; the result
	    // may be null when neither format matches.
	    return (schTime != null) ? schTime : DateTimeUtils.parseDate(SCH_ATTENDANCE_TIME, DateTimeUtils.ISO_DATE_TIME);
	}

	@Override
	public String getSchBreakTime() {
	    return SCH_BREAK_TIME;
	}

	@Override
	@Nullable
	public List<me.obteno.io.shared.leave.LEAVE_REQUEST> getSchLeaveList() {
	    // A null list stays null rather than becoming empty.
	    if (SCH_LEAVE_LIST == null)
	        return null;
	    // Builds a new list on each call, converting each element into the shared LEAVE_REQUEST
	    // type.
	    return SCH_LEAVE_LIST
	            .stream()
	            .map(LEAVE_REQUESTKtKt::toSharedLeaveRequest)
	            .collect(Collectors.toList());
	}

	@Override
	public String getSchMemo() {
	    return SCH_ETC_MEMO;
	}

	@Override
    public DateTime getSchQuittingTime() {
	    DateTime time = DateTimeUtils.parseDate(SCH_QUITTING_TIME, DateTimeUtils.HOUR_MINUTE);
	    return (time != null) ? time : DateTimeUtils.parseDate(SCH_QUITTING_TIME, DateTimeUtils.ISO_DATE_TIME);
	}

	/**
	 * Always null for this type, and so is getSchTemplateName.
	 */
	@Override
    public String getSchTemplateColor() {
	    return null;
	}

	@Override
    public String getSchTemplateName() {
	    return null;
	}

	@Override
	public String getSchWorkWorkplaceCode() {
		return SCH_WORKPLACE_CODE;
	}

	@NotNull
	@Override
	public String getSchWorkplace() {
		return SCH_WORKPLACE_NAME;
	}

	@NotNull
	@Override
	public String getScheduleDate() {
		return SCH_DATE;
	}

	@Override
	public String getScheduleDayOffTypeName() {
	    return SCH_DAYOFF_TYPE_NAME;
	}

	/**
	 * Renders the scheduled range as "start ~ end" from SCH_ATTENDANCE_TIME and SCH_QUITTING_TIME,
	 * both placed on SCH_DATE. An empty start yields an empty string.
	 */
	public String getScheduleTime() {
        try {
            StringBuilder sb = new StringBuilder();
            try {
                if (!TextUtils.isEmpty(SCH_ATTENDANCE_TIME)) {
                    // SCH_DATE supplies the calendar day, because the two time fields hold only
                    // hours and minutes.
                    AbstractDateTime scheduledDate = DateTimeUtils.parseDate(SCH_DATE, DateTimeUtils.ISO_DATE);

                    DateTime SchStArrivested = DateTimeUtils.HOUR_MINUTE.parseDateTime(SCH_ATTENDANCE_TIME)
                            .withDate(scheduledDate.getYear(), scheduledDate.getMonthOfYear(), scheduledDate.getDayOfMonth());
                    sb.append(SchStArrivested.toString(DateTimeUtils.TIME_OF_DAY));
                    sb.append(" ~ ");
                    if (!TextUtils.isEmpty(SCH_QUITTING_TIME)) {
                        // a quitting time not after the start belongs to the next day
                        DateTime schEndQuitted = DateTimeUtils.HOUR_MINUTE.parseDateTime(SCH_QUITTING_TIME)
                                .withDate(scheduledDate.getYear(), scheduledDate.getMonthOfYear(), scheduledDate.getDayOfMonth());
                        // Example: 22:00 to 06:00 renders the end as 06:00 of the following day in
                        // the month-day-time format, while 09:00 to 18:00 renders 18:00 as time
                        // only.
                        if (schEndQuitted.isBefore(SchStArrivested) || schEndQuitted.equals(SchStArrivested))
                            sb.append(schEndQuitted.plusDays(1).toString(DateTimeUtils.MONTH_DAY_TIME));
                        else sb.append(schEndQuitted.toString(DateTimeUtils.TIME_OF_DAY));
                    }
                }
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
            return sb.toString();
        } catch (IllegalArgumentException e) {
            Logger.logException(e);
            return "";
        }
	}

	@NotNull
	@Override
	public String getScheduleType() {
		return SCH_TYPE;
	}

	/**
	 * Defaults to "0" through the no-arg constructor.
	 */
	@Nullable
	public String getStatus(){ return STATUS;}

	@Override
    public String getStayData() {
	    return STAY_DATA;
	}

	@Override
    public float getStayRate() {
	    return STAY_RATE;
	}

	/**
	 * 임시위치명칭 형성순서 검토 요망
	 */
	@Override
	public @Nullable String getZallaLinName() {
		// TEMP_WORKPLACE_NAME wins when non-empty; otherwise ATT_TEMP_WORKPLACE_NAME is returned,
		// which may be null.
		if(!TextUtils.isEmpty(TEMP_WORKPLACE_NAME))
			return TEMP_WORKPLACE_NAME;
		else
			return ATT_TEMP_WORKPLACE_NAME;
	}

	@Override
	public String getWorkWorkplace() {
		return ATT_WORKPLACE_NAME;
	}

	/**
	 * Renders the actual working range from workingHoursStart and workingHoursEnd, each tried as
	 * date-minute and then as ISO date-time.
	 */
	public String getWorkingTime() {
        try {
            StringBuilder sb = new StringBuilder();
            try {
                if (!TextUtils.isEmpty(workingHoursStart)) {
                    DateTime workStart = DateTimeUtils.parseDate(workingHoursStart, DateTimeUtils.DATE_MINUTE);
                    workStart = (workStart == null) ? DateTimeUtils.parseDate(workingHoursStart, DateTimeUtils.ISO_DATE_TIME) : workStart;

                    sb.append(workStart.toString(DateTimeUtils.TIME_OF_DAY));
                    sb.append(" ~ ");
                    if (!TextUtils.isEmpty(workingHoursEnd)) {

                        DateTime workEnd = DateTimeUtils.parseDate(workingHoursEnd, DateTimeUtils.DATE_MINUTE);
                        workEnd = (workEnd == null) ? DateTimeUtils.parseDate(workingHoursEnd, DateTimeUtils.ISO_DATE_TIME) : workEnd;

                        // These values carry their own dates, so the end is compared by day rather
                        // than inferred as in getScheduleTime, and the month and day appear only
                        // when the end falls on another day.
                        if (DateTimeUtils.isSameDay(workStart, workEnd)) 
                            sb.append(workEnd.toString(DateTimeUtils.TIME_OF_DAY));
                        else sb.append(workEnd.toString(DateTimeUtils.MONTH_DAY_TIME));
                    }
                }
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
            return sb.toString();
        } catch (IllegalArgumentException e) {
            Logger.logException(e);
            return "";
        }
	}

	@Nullable
	public String isAutoCheckout() {
	    return IS_AUTO_CHECKOUT;
	}

	@NotNull
	public String isLate() {
	    return IS_LATE;
	}

	@Override
	public String toString() {
		// Labelled StaffData and lists only the status and schedule fields, not identity, leave
		// list or stay data.
		return "StaffData{" +
				"IS_LATE='" + IS_LATE + '\'' +
				", IS_EARLY='" + IS_EARLY + '\'' +
				", IS_REQUEST='" + IS_REQUEST + '\'' +
				", IS_HOLIDAY='" + IS_HOLIDAY + '\'' +
				", IS_LEFT='" + IS_LEFT + '\'' +
				", IS_ABSENT='" + IS_ABSENT + '\'' +
				", IS_EDUCATION='" + IS_EDUCATION + '\'' +
				", IS_LEAVE='" + IS_LEAVE + '\'' +
				", IS_ETC='" + IS_ETC + '\'' +
				", IS_INSTALLED='" + IS_INSTALLED + '\'' +
				", STATUS='" + STATUS + '\'' +
                ", SCH_TYPE='" + SCH_TYPE + '\'' +
				", SCH_DATE='" + SCH_DATE + '\'' +
				", SCH_ATTENDANCE_TIME='" + SCH_ATTENDANCE_TIME + '\'' +
				", SCH_QUITTING_TIME='" + SCH_QUITTING_TIME + '\'' +
				", SCH_WORKPLACE_ID='" + SCH_WORKPLACE_ID + '\'' +
				", SCH_WORKPLACE_NAME='" + SCH_WORKPLACE_NAME + '\'' +
				", SCH_WORKPLACE_CODE='" + SCH_WORKPLACE_CODE + '\'' +
				", ATT_WORKPLACE_ID='" + ATT_WORKPLACE_ID + '\'' +
				", ATT_WORKPLACE_NAME='" + ATT_WORKPLACE_NAME + '\'' +
				", ATT_WORKPLACE_CODE='" + ATT_WORKPLACE_CODE + '\'' +
				", SCH_LEAVE_TYPE_NAME='" + SCH_LEAVE_TYPE_NAME + '\'' +
				", SCH_LEAVE_TYPE='" + SCH_LEAVE_TYPE_ID + '\'' +
				", IS_AUTO_CHECKOUT='" + IS_AUTO_CHECKOUT + '\'' +
				", SCH_ETC_MEMO='" + SCH_ETC_MEMO + '\'' +
				'}';
	}

}
