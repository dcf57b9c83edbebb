/*
 * Offers the same single-value, month-and-year, time, calendar and range picking as the first
 * dialog, through a DateTimePickListenerV2, with a text cancel button and a different layout.
 * Chainable setters cover the time-only mode, the time range, the enabled state and the starting
 * values. Every setting must be in place before onCreate, which calls updateViews to choose the
 * visible pickers and load starting values. onOkClick turns the picker state into Joda DateTime
 * values, calls the listener and dismisses, while cancel only dismisses.
 */
package me.obteno.io.custom.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.reflect.Field;

import logging.Logger;
import me.obteno.io.cps.R;

import org.joda.time.DateTime;

public class DatePickerDialogV2 extends BaseDialog {

    @BindView(R.id.date_picker)
    DatePicker mDatePicker;
    @BindView(R.id.date_picker_end)
    DatePicker mDatePickerEnd;
    @BindView(R.id.date_picker_calendar)
    DatePicker mDatePickerCalendar;
    @BindView(R.id.time_picker)
    TimePicker mTimePicker;
    @BindView(R.id.time_picker_end)
    TimePicker mTimePickerEnd;
    @BindView(R.id.tx_start)
    TextView mtxTimeStart;
    @BindView(R.id.tx_startDate)
    TextView mtxTimeStartDate;

    @BindView(R.id.btn_ok)
    TextView mBtnOK;
    @BindView(R.id.btn_cancel)
    TextView mBtnClose;
    @BindView(R.id.time_end_layer)
    ConstraintLayout mtimeEndLayer;
    @BindView(R.id.date_end_layer)
    LinearLayout mDateEndLayer;

    /**
     * A null listener makes OK do nothing and keeps the dialog open.
     */
    public DateTimePickListenerV2 listener;

    /**
     * updateViews honours only the first set flag, in the order dateMode, timeMode, calendarMode,
     * timeRangeMode, dateRangeMode. onOkClick checks only the two range flags, testing
     * timeRangeMode first.
     */
    public boolean calendarMode = false;
    public boolean dateMode = false;
    public boolean timeMode = false;
    public boolean timeRangeMode = false;

    public boolean dateRangeMode = false;
    /**
     * Applied only to mDatePicker. The time, end and calendar pickers stay enabled.
     */
    public boolean enabled = true;

    /**
     * Epoch-millisecond bounds for the three date pickers, where -1 leaves a bound unset. Nothing
     * applies them except updateViews.
     */
    public long maxDate = -1;
    public long minDate = -1;

    /**
     * Range starting values: the time range reads their hour and minute, the date range their
     * calendar date.
     */
    public DateTime startTime, endTime;

    /**
     * Starting value for the single-value modes. Returns this for chaining.
     */
    public DatePickerDialogV2 setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
        return this;
    }

    /**
     * Sets enabled, which updateViews passes to mDatePicker alone.
     */
    public DatePickerDialogV2 setPickerEnabled(boolean mode) {
        this.enabled = mode;
        return this;
    }

    /**
     * Turns on the time range. If dateMode, timeMode or calendarMode is also set, the layout
     * follows that mode, yet OK still reports a range.
     */
    public DatePickerDialogV2 setTimeRangeMode(boolean mode) {
        this.timeRangeMode = mode;
        return this;
    }
    /**
     * Turns on the time-only layout. A set dateMode takes precedence over it in updateViews.
     */
    public DatePickerDialogV2 setTimeOnlyMode(boolean mode) {
        this.timeMode = mode;
        return this;
    }

    /**
     * Either argument may be null, in which case that time picker keeps its current value.
     */
    public DatePickerDialogV2 setTimeRange(DateTime start,DateTime end) {
        this.startTime = start;
        this.endTime = end;
        return this;
    }

    /**
     * Null leaves the pickers at the value they already show.
     */
    public DateTime dateTime;

    /**
     * Closing reports nothing to the listener.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    private void onOkClick(View view) {
        if (listener == null) {
            return;
        }
        // Both time pickers are read whatever the mode, so hidden pickers still feed the hour and
        // minute.
        int hour = mTimePicker.getHour();
        int minute = mTimePicker.getMinute();
        int hourEnd = mTimePickerEnd.getHour();
        int minuteEnd = mTimePickerEnd.getMinute();

        int day, month, year;
        // Visibility decides the source, and only calendarMode shows the calendar picker.
        if (mDatePickerCalendar.getVisibility() == View.VISIBLE) {
            year = mDatePickerCalendar.getYear();
            // Converts the 0-based DatePicker month to Joda's 1-based month: December is 11 and
            // becomes 12.
            month = mDatePickerCalendar.getMonth() + 1;
            day = mDatePickerCalendar.getDayOfMonth();
        } else {
            year = mDatePicker.getYear();
            month = mDatePicker.getMonth() + 1;
            day = mDatePicker.getDayOfMonth();
        }
        int dayEnd, monthEnd, yearEnd;
        if (dateRangeMode) {
            yearEnd = mDatePickerEnd.getYear();
            monthEnd = mDatePickerEnd.getMonth() + 1;
            dayEnd = mDatePickerEnd.getDayOfMonth();
        } else {
            // Outside dateRangeMode the end date equals the start date.
            dayEnd = day;
            monthEnd = month;
            yearEnd = year;
        }

        // Second is fixed at 0, and the default time zone applies.
        DateTime time = new DateTime(year, month, day, hour, minute, 0);
        // Wins over dateRangeMode, and its end reuses the start date. Example: start 22:00 and end
        // 06:00 give an end eight hours before the start on the same day.
        if (timeRangeMode) {
            DateTime rangeEnd = new DateTime(year, month, day, hourEnd, minuteEnd, 0);
            listener.onRangePicked(time, rangeEnd);

        } else if (dateRangeMode) {
            // The end time comes from mTimePickerEnd, which this mode leaves hidden, so it holds
            // whatever it last had.
            DateTime rangeEnd = new DateTime(yearEnd, monthEnd, dayEnd, hourEnd, minuteEnd, 0);
            listener.onRangePicked(time, rangeEnd);
        } else {
            listener.onDatePicked(time);
        }
        // Skipped if the listener throws.
        dismiss();
    }

    /**
     * Range modes receive start and end, and every other mode gets one value.
     */
    public interface DateTimePickListenerV2 {

        void onRangePicked(DateTime start, DateTime end);

        void onDatePicked(DateTime value);
    }

    /**
     * Accepts any Context and applies the MyDialog style.
     */
    public DatePickerDialogV2(Context context, DateTimePickListenerV2 listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // No gravity is set here, so placement follows the window defaults and the MyDialog style.
        // Width fills the screen and height wraps the content.
        layoutParams.verticalMargin = 0;
        layoutParams.horizontalMargin = 0;
        layoutParams.horizontalWeight = 1;
        layoutParams.verticalWeight = 0;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        setContentView(R.layout.dialog_date_picker_v2);
        // Fills the picker fields, which onCreate and updateViews then use.
        ButterKnife.bind(this);
        // 24-hour display, and getHour reports 0 to 23 regardless.
        mTimePicker.setIs24HourView(true);
        mTimePickerEnd.setIs24HourView(true);
        // Applies fields that were set before show().
        updateViews();
    }

    /**
     * Can be called again after show(), and it replaces the click handlers each time.
     */
    public void updateViews() {
        if (minDate != -1) {
            mDatePicker.setMinDate(minDate);
            mDatePickerEnd.setMinDate(minDate);
            mDatePickerCalendar.setMinDate(minDate);
        }
        if (maxDate != -1) {
            mDatePicker.setMaxDate(maxDate);
            mDatePickerEnd.setMaxDate(maxDate);
            mDatePickerCalendar.setMaxDate(maxDate);
        }

        if (dateMode) {
            mDatePicker.setVisibility(View.VISIBLE);
            mTimePicker.setVisibility(View.GONE);
            //MONTH AND YEAR ONLY
            try {
                // Hides the day column through reflection. It looks up an mDelegate field on the
                // picker's runtime class and an mDaySpinner field inside the delegate, and also
                // checks for an mDaySpinner on the picker itself. Superclass fields are not
                // searched, and no match means nothing is hidden.
                Field[] f = mDatePicker.getClass().getDeclaredFields();
                for (Field field : f) {
                    if ("mDelegate".equals(field.getName())) {
                        field.setAccessible(true);
                        Object o = field.get(mDatePicker);
                        Field[] childFields = o.getClass().getDeclaredFields();
                        for (Field childField : childFields) {
                            if ("mDaySpinner".equals(childField.getName())) {
                                childField.setAccessible(true);
                                View view = (View) childField.get(o);
                                view.setVisibility(View.GONE);
                            }
                        }
                    }if ("mDaySpinner".equals(field.getName())) {
                        field.setAccessible(true);
                        View view = (View) field.get(mDatePicker);
                        view.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // On any exception the day column stays visible, and the error is logged only.
                Logger.logException(e);
            }

            // The hidden day is still loaded from dateTime and reported on OK.
            if (dateTime != null)
                mDatePicker.updateDate(dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
        } else if (timeMode) {
            mDatePicker.setVisibility(View.GONE);
            mTimePicker.setVisibility(View.VISIBLE);
            if (dateTime != null) {
                mTimePicker.setHour(dateTime.getHourOfDay());
                mTimePicker.setMinute(dateTime.getMinuteOfHour());
            }
        } else if (calendarMode) {
            // Becoming visible is what makes onOkClick read this picker.
            mDatePickerCalendar.setVisibility(View.VISIBLE);
            if (dateTime != null)
                mDatePickerCalendar.updateDate(dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
            mDatePicker.setVisibility(View.GONE);
            mTimePicker.setVisibility(View.GONE);
        } else if (timeRangeMode) {
            mDatePicker.setVisibility(View.GONE);
            mTimePicker.setVisibility(View.VISIBLE);
            // Shows the start label and the end time row.
            mtxTimeStart.setVisibility(View.VISIBLE);
            mtimeEndLayer.setVisibility(View.VISIBLE);
            if (startTime != null) {
                mTimePicker.setHour(startTime.getHourOfDay());
                mTimePicker.setMinute(startTime.getMinuteOfHour());
            }
            if (endTime != null) {
                mTimePickerEnd.setHour(endTime.getHourOfDay());
                mTimePickerEnd.setMinute(endTime.getMinuteOfHour());
            }
        } else if (dateRangeMode) {
            mTimePicker.setVisibility(View.GONE);
            mDatePicker.setVisibility(View.VISIBLE);
            // Shows the start label and the end date row, and preloads both dates.
            mtxTimeStartDate.setVisibility(View.VISIBLE);
            mDateEndLayer.setVisibility(View.VISIBLE);
            if (startTime != null) {
                mDatePicker.updateDate(startTime.getYear(), startTime.getMonthOfYear() - 1, startTime.getDayOfMonth());
            }
            if (endTime != null) {
                mDatePickerEnd.updateDate(endTime.getYear(), endTime.getMonthOfYear() - 1, endTime.getDayOfMonth());
            }
        } else {
            // With no flag, the pickers keep their layout visibility, and dateTime fills date and
            // time.
            if (dateTime != null) {
                mDatePicker.updateDate(dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
                mTimePicker.setHour(dateTime.getHourOfDay());
                mTimePicker.setMinute(dateTime.getMinuteOfHour());
            }
        }
        // Only the main date picker is disabled by enabled.
        mDatePicker.setEnabled(enabled);
        mBtnClose.setOnClickListener(this::onCloseClick);
        mBtnOK.setOnClickListener(this::onOkClick);
    }

}
