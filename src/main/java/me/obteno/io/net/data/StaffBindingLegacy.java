/*
 * Wraps a StaffLegacy record with text and flags computed ahead of time for data binding. The
 * constructor copies the schedule and attendance fields of the source record. setup(Context) turns
 * those fields into localized strings for scheduled time, workplace, break, work time, lateness,
 * early leave and stay rate, and it also sets the icon ids and visibility flags. It does this once
 * per instance. The plain getters only return these cached values, so setup must run before
 * binding, or they give null and the initial defaults. getFormatName and getFormatStatus are
 * instead built on every call, with colored spans from IOApp theme colors.
 */
package me.obteno.io.net.data;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.datetime.DateTimeUtils;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.text.AppUtils;

import java.io.Serializable;
import java.util.Objects;

import me.obteno.io.IOApp;
import me.obteno.io.data.G;
import me.obteno.io.util.FuncSet;

import org.joda.time.base.AbstractDateTime;
import me.obteno.io.cps.R;

/**
 * 해당 테이블 데이터를 바인딩하기 위해 포멧된 데이터다. 포멧된 데이터를 데이터 베인딩하는데 사용한다.
 */
public class StaffBindingLegacy extends StaffLegacy implements Serializable {

    /**
     * The class is Serializable, so instances serialized earlier only read back while this value
     * stays the same.
     */
    private static final long serialVersionUID = 8208033286977943315L;
    private CharSequence formatLate; // 지각 시간
    private CharSequence formatGoEarly; // 조기 퇴근 시간
    private CharSequence formatScheduledTime; // 근로 스캐쥴 시간
    private CharSequence formatScheduledWorkplace; // 근로 스캐쥴 근로 지점
    private CharSequence formatTrainingTime; // 교육 시간
    private CharSequence formatTrainingMessage; // 교육 메세지
    private CharSequence formatBreakTime; // 휴식 시간 스캐쥴
    private CharSequence formatWorkTime; // 근무 시간
    private CharSequence formatWorkWorkPlace; // 근무 지점
    /**
     * setup resets both icon ids to these values before choosing a branch, because the STUDY
     * schedule type replaces them with the training icons.
     */
    private @DrawableRes int iconScheduledWorkplace = R.id.icScheduledWorkplace;
    private @DrawableRes int iconBreakTime = R.id.icBreakTime;
    private CharSequence formatStayRate; // 체류 비율
    /**
     * Guards setup so its work runs once. Fields changed after the first call are not reflected in
     * the formatted values.
     */
    private boolean isSetup = false;
    /**
     * 직원 얼굴 프로파일 이력 표시 여부
     * 얼굴 인식 기능을 사용하고 근무 시작 시간이 있으면 true 다.
     */
    private boolean visibleFaceHistory = false;
    /**
     * 교육 정보 표시 여부
     *
     * @see G.SCHEDULE#STUDY 인 경우에만 true 다.
     */
    private boolean visibleTraining = false;

    /**
     * updateUser runs first, and then the schedule and attendance fields are copied one at a time.
     * Name, IS_RESIGN and workingHoursStart are read later in this class but are not among these
     * assignments.
     */
    public StaffBindingLegacy(StaffLegacy staffLegacy) {
        updateUser(staffLegacy);

        IS_LATE = staffLegacy.IS_LATE;
        IS_EARLY = staffLegacy.IS_EARLY;
        IS_REQUEST = staffLegacy.IS_REQUEST;
        IS_HOLIDAY = staffLegacy.IS_HOLIDAY;
        IS_LEFT = staffLegacy.IS_LEFT;
        IS_ABSENT = staffLegacy.IS_ABSENT;
        IS_EDUCATION = staffLegacy.IS_EDUCATION;
        IS_LEAVE = staffLegacy.IS_LEAVE;
        IS_ETC = staffLegacy.IS_ETC;
        LATE_TIME = staffLegacy.LATE_TIME;
        IS_INSTALLED = staffLegacy.IS_INSTALLED;
        STATUS = staffLegacy.STATUS;
        SCH_TYPE = staffLegacy.SCH_TYPE;
        SCH_DATE = staffLegacy.SCH_DATE;
        SCH_ATTENDANCE_TIME = staffLegacy.SCH_ATTENDANCE_TIME;
        SCH_QUITTING_TIME = staffLegacy.SCH_QUITTING_TIME;
        SCH_WORKPLACE_ID = staffLegacy.SCH_WORKPLACE_ID;
        SCH_WORKPLACE_NAME = staffLegacy.SCH_WORKPLACE_NAME;
        SCH_WORKPLACE_CODE = staffLegacy.SCH_WORKPLACE_CODE;
        ATT_WORKPLACE_ID = staffLegacy.ATT_WORKPLACE_ID;
        ATT_WORKPLACE_NAME = staffLegacy.ATT_WORKPLACE_NAME;
        ATT_WORKPLACE_CODE = staffLegacy.ATT_WORKPLACE_CODE;
        SCH_LEAVE_TYPE_NAME = staffLegacy.SCH_LEAVE_TYPE_NAME;
        SCH_LEAVE_TYPE_ID = staffLegacy.SCH_LEAVE_TYPE_ID;
        IS_AUTO_CHECKOUT = staffLegacy.IS_AUTO_CHECKOUT;
        SCH_ETC_MEMO = staffLegacy.SCH_ETC_MEMO;
        SCH_BREAK_TIME = staffLegacy.SCH_BREAK_TIME;
        EARLY_REASON = staffLegacy.EARLY_REASON;
        STAY_RATE = staffLegacy.STAY_RATE;
        STAY_DATA = staffLegacy.STAY_DATA;
    }

    public void setup(Context context) {
        // A second call returns right away, even with a different Context, so strings keep the
        // locale of the first call.
        if (isSetup) {
            return;
        }

        // Restores the default icons in case the STUDY branch below does not run.
        iconScheduledWorkplace = R.id.icScheduledWorkplace;
        iconBreakTime = R.id.icBreakTime;

        // SCH_TYPE is compared by calling equals on it, so it must be non-null before setup; a
        // value matching no G.SCHEDULE branch leaves formatScheduledTime null.
        if (SCH_TYPE.equals(G.SCHEDULE.WORK.toString())) {
            // With no schedule time, formatScheduledTime gets noScheduledTime and
            // formatScheduledWorkplace stays null, because the workplace text is only built when a
            // time exists.
            String time = getScheduleTime();
            if (!TextUtils.isEmpty(time)) {
                formatScheduledTime = time;
                if (!TextUtils.isEmpty(SCH_WORKPLACE_NAME)) {
                    if (!TextUtils.isEmpty(SCH_WORKPLACE_CODE)) {
                        // With both a name and a code, the code is appended as formatted by
                        // AppUtils.wrapParentheses. With only a name, the name is used alone. With
                        // neither, the noScheduledWorkplace string is used.
                        formatScheduledWorkplace = SCH_WORKPLACE_NAME + AppUtils.wrapParentheses(SCH_WORKPLACE_CODE);
                    } else {
                        formatScheduledWorkplace = SCH_WORKPLACE_NAME;
                    }
                } else {
                    formatScheduledWorkplace = context.getString(R.string.noScheduledWorkplace);
                }
            } else {
                formatScheduledTime = context.getString(R.string.noScheduledTime);
            }

            if (!TextUtils.isEmpty(SCH_BREAK_TIME)) {
                // Only the hour field is shown. A value that parses to 1 hour 30 minutes gives
                // breakTimeHours with 1. A break under an hour, or a value that fails to parse,
                // gives noBreakTime.
                AbstractDateTime breakTime = DateTimeUtils.parseDate(SCH_BREAK_TIME, DateTimeUtils.HOUR_MINUTE);
                if (breakTime != null && breakTime.getHourOfDay() > 0) {
                    formatBreakTime = context.getString(R.string.breakTimeHours, breakTime.getHourOfDay());
                } else {
                    formatBreakTime = context.getString(R.string.noBreakTime);
                }
            } else {
                formatBreakTime = context.getString(R.string.noBreakTime);
            }
        } else if (SCH_TYPE.equals(G.SCHEDULE.HOLIDAY.toString())) {
            formatScheduledTime = context.getString(G.SCHEDULE.HOLIDAY.getStrId());
        } else if (SCH_TYPE.equals(G.SCHEDULE.LEAVE.toString())) {
            // Leave shows the leave label followed by the leave type name, as wrapped by
            // AppUtils.wrapParentheses.
            formatScheduledTime = context.getString(G.SCHEDULE.LEAVE.getStrId()) + (AppUtils.wrapParentheses(SCH_LEAVE_TYPE_NAME));
        } else if (SCH_TYPE.equals(G.SCHEDULE.STUDY.toString())) {
            formatScheduledTime = context.getString(G.SCHEDULE.STUDY.getStrId());
            // The training range is only built when both ends are non-null. For example, start
            // "09:00" and end "18:00" give "09:00~18:00". Otherwise formatTrainingTime stays null.
            if (SCH_ATTENDANCE_TIME != null && SCH_QUITTING_TIME != null) {
                formatTrainingTime = SCH_ATTENDANCE_TIME + "~" + SCH_QUITTING_TIME;
            }
            if (!TextUtils.isEmpty(SCH_ETC_MEMO)) {
                formatTrainingMessage = SCH_ETC_MEMO;
            }

            iconScheduledWorkplace = R.id.icTrainingWorkplace;
            iconBreakTime = R.id.icTrainingBreakTime;

            // STUDY is the only branch that makes the training section visible, and it also swaps
            // the icons to the training ones.
            visibleTraining = true;
        } else if (SCH_TYPE.equals(G.SCHEDULE.ETC.toString())) {
            formatScheduledTime = context.getString(G.SCHEDULE.ETC.getStrId());
        } else if (SCH_TYPE.equals(G.SCHEDULE.NOSCHEDULE.toString())) {
            formatScheduledTime = context.getString(G.SCHEDULE.NOSCHEDULE.getStrId());
        }

        // The working time, lateness and early-leave text come from getWorkingTime, getLateTime
        // and getGoEarlyTime and are stored without change. They are computed whatever SCH_TYPE
        // is.
        formatWorkTime = getWorkingTime();
        // When ATT_WORKPLACE_NAME is empty, formatWorkWorkPlace stays null and is not set to a
        // placeholder string.
        if (!TextUtils.isEmpty(ATT_WORKPLACE_NAME)) {
            if (!TextUtils.isEmpty(ATT_WORKPLACE_CODE)) {
                formatWorkWorkPlace = ATT_WORKPLACE_NAME + AppUtils.wrapParentheses(ATT_WORKPLACE_CODE);
            } else {
                formatWorkWorkPlace = ATT_WORKPLACE_NAME;
            }
        }
        formatLate = getLateTime(context);
        formatGoEarly = getGoEarlyTime(context);

        // The face history flag is set on each run of this block. It needs both the FuncSet check
        // and a non-empty workingHoursStart.
        if (FuncSet.isNeedRekognition() && !TextUtils.isEmpty(workingHoursStart)) {
            visibleFaceHistory = true;
        } else {
            visibleFaceHistory = false;
        }
        // A STAY_DATA value ending in "/0", such as "5/0", shows no stay rate. "5/8" shows the
        // stayRate string with STAY_RATE formatted to one decimal and followed by "%". If the
        // condition fails, formatStayRate stays null.
        if (FuncSet.useCyteNia() && !TextUtils.isEmpty(STAY_DATA) && !STAY_DATA.endsWith("/0")) {
            formatStayRate = context.getString(R.string.stayRate, AppUtils.formatOneDecimal(STAY_RATE) + "%");
        }

        isSetup = true;
    }

    public CharSequence getFormatName(Context context) {
        // For a resigned staff member, the "[resigned] " prefix gets themeColor07 and the name
        // gets themeColor15. Any other name is colored with themeColor26 over its whole length, so
        // Name must be non-null on that path.
        if (AppUtils.isStringOne(IS_RESIGN)) {
            String prefix = "[" + context.getString(R.string.resigned) + "] ";
            String text = prefix + Name;
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            spannable.setSpan(new ForegroundColorSpan(IOApp.themeColor07), 0, prefix.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(IOApp.themeColor15), prefix.length(), text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        } else {
            SpannableStringBuilder spannable = new SpannableStringBuilder(Name);
            spannable.setSpan(new ForegroundColorSpan(IOApp.themeColor26), 0, Name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
    }

    /**
     * Returns an empty string, not null, when STATUS matches no G.WORK_STATUS.
     */
    public CharSequence getFormatStatus(Context context) {
        if (G.WORK_STATUS.LEFT.equalsName(STATUS)) {
            return context.getString(R.string.statusLeft);
        } else if (G.WORK_STATUS.WORKING.equalsName(STATUS)) {
            return context.getString(R.string.statusWorking);
        } else if (G.WORK_STATUS.PUNCHOUT.equalsName(STATUS)) {
            // Calling equals on the literal handles a null IS_AUTO_CHECKOUT, which gives the plain
            // punch-out text.
            if ("1".equals(IS_AUTO_CHECKOUT)) {
                String checkout = context.getString(R.string.statusPunchOut);
                String autoCheckOut = " - " + context.getString(R.string.autoCheckout);

                SpannableStringBuilder spannable = new SpannableStringBuilder(checkout + autoCheckOut);
                spannable.setSpan(new ForegroundColorSpan(IOApp.themeColor26), 0, checkout.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span starts one character after the punch-out text, at the hyphen.
                // For a 4-character label it covers index 5 to the end, leaving the space between
                // the two parts outside both spans.
                spannable.setSpan(new ForegroundColorSpan(IOApp.themeColor26), checkout.length() + 1, spannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            } else {
                return context.getString(R.string.statusPunchOut);
            }
        } else if (G.WORK_STATUS.PREWORK.equalsName(STATUS)) {
            return context.getString(R.string.statusPrework);
        } else if (G.WORK_STATUS.MOVE.equalsName(STATUS)) {
            return context.getString(R.string.statusMove);
        } else if (G.WORK_STATUS.NOSHOW.equalsName(STATUS)) {
            return context.getString(R.string.statusNoShow);
        } else {
            return "";
        }
    }

    /**
     * This and the other format getters return null until setup has run. They also return null
     * when no setup branch assigned the value, for example the break time for a non-WORK schedule.
     */
    public CharSequence getFormatGoEarly() {
        return formatGoEarly;
    }

    public CharSequence getFormatLate() {
        return formatLate;
    }

    public CharSequence getFormatScheduledTime() {
        return formatScheduledTime;
    }

    public CharSequence getFormatScheduledWorkplace() {
        return formatScheduledWorkplace;
    }

    public CharSequence getFormatWorkTime() {
        return formatWorkTime;
    }

    public CharSequence getFormatWorkWorkPlace() {
        return formatWorkWorkPlace;
    }

    public CharSequence getFormatBreakTime() {
        return formatBreakTime;
    }

    public CharSequence getFormatStayRate() {
        return formatStayRate;
    }

    public CharSequence getFormatTrainingTime() {
        return formatTrainingTime;
    }

    public CharSequence getFormatTrainingMessage() {
        return formatTrainingMessage;
    }

    /**
     * Returns R.id values picked in setup: the training variants for STUDY and the defaults for
     * every other type.
     */
    public int getIconScheduledWorkplace() {
        return iconScheduledWorkplace;
    }

    public int getIconBreakTime() {
        return iconBreakTime;
    }

    /**
     * Stays false until setup runs.
     */
    public boolean isVisibleFaceHistory() {
        return visibleFaceHistory;
    }

    public boolean isVisibleTraining() {
        return visibleTraining;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) { return true; }

        // Instances of StaffLegacy that are not StaffBindingLegacy never compare equal to this
        // object.
        if (!(o instanceof StaffBindingLegacy)) { return false; }

        StaffBindingLegacy that = (StaffBindingLegacy) o;
        // Only the setup flag, the two visibility flags and six formatted strings are compared.
        // Inherited fields, break time, stay rate, training text and icons are ignored, so two
        // staff members with the same formatted text compare equal.
        return (isSetup == that.isSetup) &&
                (visibleFaceHistory == that.visibleFaceHistory) &&
                (visibleTraining == that.visibleTraining) &&
                Objects.equals(formatLate, that.formatLate) &&
                Objects.equals(formatGoEarly, that.formatGoEarly) &&
                Objects.equals(formatScheduledTime, that.formatScheduledTime) &&
                Objects.equals(formatScheduledWorkplace, that.formatScheduledWorkplace) &&
                Objects.equals(formatWorkTime, that.formatWorkTime) &&
                Objects.equals(formatWorkWorkPlace, that.formatWorkWorkPlace);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(isSetup,
                formatLate, formatGoEarly,
                formatScheduledTime, formatScheduledWorkplace, formatWorkTime, formatWorkWorkPlace,
                visibleFaceHistory, visibleTraining);
    }

    @NonNull
    @Override
    public String toString() {
        // Lists the same fields that equals compares, under the name StaffBindingData.
        return "StaffBindingData{" +
                "isSetup=" + isSetup +
                ", formatLate=" + formatLate +
                ", formatGoEarly=" + formatGoEarly +
                ", formatScheduledTime=" + formatScheduledTime +
                ", formatScheduledWorkplace=" + formatScheduledWorkplace +
                ", formatWorkTime=" + formatWorkTime +
                ", formatWorkWorkPlace=" + formatWorkWorkPlace +
                ", visibleFaceHistory=" + visibleFaceHistory +
                ", visibleTraining=" + visibleTraining +
                '}';
    }
}
