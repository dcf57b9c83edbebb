/*
 * Shows a full-width dialog anchored at the bottom of the screen for picking one date and time, a
 * month and year, a time, a date from a calendar-style picker, or a start and end range, and
 * passes the result to a DateTimePickListener. Callers set the public mode flags, bounds and
 * initial values before the dialog is shown. onCreate binds the views and then calls updateViews,
 * which reads those fields to choose which pickers are visible and what they start on. Pressing OK
 * runs onOkClick, which reads the pickers, builds Joda DateTime values and reports either one
 * value or a range before dismissing. The close button dismisses without reporting.
 */
package me.obteno.io.custom.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.reflect.Field;

import logging.Logger;
import me.obteno.io.cps.R;

import org.joda.time.DateTime;

public class DatePickerDialog extends BaseDialog {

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
    @BindView(R.id.btn_close)
    ImageView mBtnClose;
    @BindView(R.id.time_end_layer)
    LinearLayout mtimeEndLayer;
    @BindView(R.id.date_end_layer)
    LinearLayout mDateEndLayer;

    /**
     * Receives the result. When it is null, OK returns at once and the dialog stays open.
     */
    public DateTimePickListener listener;

    /**
     * updateViews honours only the first flag that is set, in the order dateMode, timeMode,
     * calendarMode, timeRangeMode, dateRangeMode. onOkClick tests timeRangeMode before
     * dateRangeMode and ignores the other flags.
     */
    public boolean calendarMode = false;
    public boolean dateMode = false;
    public boolean timeMode = false;
    public boolean timeRangeMode = false;

    public boolean dateRangeMode = false;
    /**
     * Only mDatePicker follows this value. The end picker, the calendar picker and both time
     * pickers are not touched by it.
     */
    public boolean enabled = true;

    /**
     * Bounds in epoch milliseconds for all three date pickers, where -1 means no bound is set.
     * They are applied only when updateViews runs, so set them before showing the dialog or call
     * updateViews again afterwards.
     */
    public long maxDate = -1;
    public long minDate = -1;

    /**
     * Starting values for the range modes. timeRangeMode uses only their hour and minute, and
     * dateRangeMode uses only their year, month and day.
     */
    public DateTime startTime, endTime;

    /**
     * Stores the starting value for the single-value modes and returns this so calls can be
     * chained before show().
     */
    public DatePickerDialog setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
        return this;
    }

    /**
     * When null, the pickers keep whatever value they already hold.
     */
    public DateTime dateTime;

    /**
     * Dismisses without calling the listener, so nothing is reported.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Reads both time pickers even when they are hidden. In dateMode or calendarMode, the reported
     * hour and minute are whatever the hidden mTimePicker holds.
     */
    private void onOkClick(View view) {
        if (listener == null) {
            return;
        }
        int hour = mTimePicker.getHour();
        int minute = mTimePicker.getMinute();
        int hourEnd = mTimePickerEnd.getHour();
        int minuteEnd = mTimePickerEnd.getMinute();

        int day, month, year;
        // Only calendarMode makes the calendar picker visible. In every other mode the date comes
        // from mDatePicker.
        if (mDatePickerCalendar.getVisibility() == View.VISIBLE) {
            year = mDatePickerCalendar.getYear();
            // DatePicker months run 0 to 11 and Joda months run 1 to 12, so March is read as 2 and
            // becomes 3.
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
            // Without a date range, the end date copies the start date, so only the end time can
            // differ.
            dayEnd = day;
            monthEnd = month;
            yearEnd = year;
        }

        // Seconds are always 0, and Joda builds the value in the default time zone.
        DateTime time = new DateTime(year, month, day, hour, minute, 0);
        // Checked before dateRangeMode, so the end always has the start's date. Example: start
        // 09:30 and end picker 17:00 give an end of 17:00 on the same day. With an end picker of
        // 08:00 the end comes before the start, and nothing here reorders the two.
        if (timeRangeMode) {
            DateTime rangeEnd = new DateTime(year, month, day, hourEnd, minuteEnd, 0);
            listener.onRangePicked(time, rangeEnd);

        } else if (dateRangeMode) {
            // The date comes from mDatePickerEnd and the time from mTimePickerEnd. dateRangeMode
            // never shows or preloads mTimePickerEnd, so the end time is whatever it currently
            // holds.
            DateTime rangeEnd = new DateTime(yearEnd, monthEnd, dayEnd, hourEnd, minuteEnd, 0);
            listener.onRangePicked(time, rangeEnd);
        } else {
            listener.onDatePicked(time);
        }
        // Reached only after the listener returns, so a listener that throws leaves the dialog
        // open.
        dismiss();
    }

    public DatePickerDialog setMaxDate(long maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    /**
     * onRangePicked receives start then end in the two range modes. onDatePicked receives the
     * single value in every other case.
     */
    public interface DateTimePickListener {
        void onRangePicked(DateTime start, DateTime end);

        void onDatePicked(DateTime value);
    }

    /**
     * Applies the MyDialog style. The listener may be null, in which case OK does nothing.
     */
    public DatePickerDialog(Activity context, DateTimePickListener listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom gravity together with MATCH_PARENT width and WRAP_CONTENT height makes a
        // full-width sheet on the lower edge of the screen.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.verticalMargin = 0;
        layoutParams.horizontalMargin = 0;
        layoutParams.horizontalWeight = 1;
        layoutParams.verticalWeight = 0;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        setContentView(R.layout.dialog_date_picker);
        // The picker fields stay null until this binding, so no picker call may come earlier.
        ButterKnife.bind(this);
        // Both pickers show a 24-hour clock. getHour returns 0 to 23 in either display.
        mTimePicker.setIs24HourView(true);
        mTimePickerEnd.setIs24HourView(true);
        // Runs last so that fields set before show() are applied with the views already in place.
        updateViews();
    }

    /**
     * Public so callers can reapply fields changed after showing. Each call attaches the click
     * handlers again, replacing the previous ones.
     */
    public void updateViews() {
        // All three date pickers get the same bounds, so the limits hold in every mode.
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
                // Uses reflection to reach the day column. It reads a field named mDelegate on the
                // picker's own class, then hides a view field named mDaySpinner in the delegate's
                // class. An mDaySpinner declared directly on the picker is hidden too.
                // getDeclaredFields covers only that exact class and not its superclasses, so if
                // no name matches, nothing is hidden and no error is raised.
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
                // Any reflection failure is only logged, and the day column stays visible.
                Logger.logException(e);
            }

            // The day is still set from dateTime while its column is hidden, so OK reports that
            // day.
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
            // onOkClick reads from this picker precisely because it is visible.
            mDatePickerCalendar.setVisibility(View.VISIBLE);
            if (dateTime != null)
                mDatePickerCalendar.updateDate(dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
            mDatePicker.setVisibility(View.GONE);
            mTimePicker.setVisibility(View.GONE);
        } else if (timeRangeMode) {
            mDatePicker.setVisibility(View.GONE);
            mTimePicker.setVisibility(View.VISIBLE);
            // Shows the start label and the end time row. The end date picker is not shown in this
            // mode.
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
            // Shows the start label and the end date row. Both date pickers are preloaded from
            // startTime and endTime.
            mtxTimeStartDate.setVisibility(View.VISIBLE);
            mDateEndLayer.setVisibility(View.VISIBLE);
            if (startTime != null) {
                mDatePicker.updateDate(startTime.getYear(), startTime.getMonthOfYear() - 1, startTime.getDayOfMonth());
            }
            if (endTime != null) {
                mDatePickerEnd.updateDate(endTime.getYear(), endTime.getMonthOfYear() - 1, endTime.getDayOfMonth());
            }
        } else {
            // With no flag set, the visibility from the layout is kept, and dateTime fills both
            // mDatePicker and mTimePicker.
            if (dateTime != null) {
                mDatePicker.updateDate(dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
                mTimePicker.setHour(dateTime.getHourOfDay());
                mTimePicker.setMinute(dateTime.getMinuteOfHour());
            }
        }
        mDatePicker.setEnabled(enabled);
        mBtnClose.setOnClickListener(this::onCloseClick);
        mBtnOK.setOnClickListener(this::onOkClick);
    }

}
