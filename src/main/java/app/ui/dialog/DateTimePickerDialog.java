/*
 * Lets the user pick a single date, a time, a start date, a time range on one day, or a date
 * range, and reports the choice through OnDateTimeSelectListener. Builder-style setters and public
 * fields store the mode, range, selection and limits before the dialog is created. onCreate sizes
 * the window, inflates and binds the views and calls updateView, which shows the pickers for the
 * first mode flag that is set and presets them. Confirming builds Joda DateTime values from the
 * pickers, calls onRangeSelected or onDateSelected and dismisses; cancelling only dismisses.
 */
package app.ui.dialog;

import app.di.ResourceIds2;
import logging.Logger;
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

import java.lang.reflect.Field;

import me.obteno.io.ui.base.BaseDialog;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

public class DateTimePickerDialog extends BaseDialog {

    /**
     * When this is null, the confirm button does nothing.
     */
    public OnDateTimeSelectListener listener;

    public DatePicker datePicker;
    public DatePicker startDatePicker;
    public DatePicker endDatePicker;
    public TimePicker startTimePicker;
    public TimePicker endTimePicker;

    /**
     * Preset start and end for the two range modes: dateTimeRangeMode uses only their hour and
     * minute, and dateRangeMode uses only their date.
     */
    public DateTime startRange;
    public DateTime endRange;
    public DateTime selectedDateTime;
    public TextView startLabel;
    public TextView endLabel;

    public TextView confirmButton;
    public TextView cancelButton;

    // start time and end time
    public ConstraintLayout timeLayout;
    // start date and end date
    public LinearLayout dateRangeLayout;

    /**
     * updateView checks the mode flags in this order: singleDateMode, timeMode, startDateMode,
     * dateTimeRangeMode, dateRangeMode. The first true flag wins, and with none set the default
     * mode presets both date and time.
     */
    public boolean startDateMode = false;
    public boolean singleDateMode = false;
    public boolean timeMode = false;
    public boolean dateTimeRangeMode = false;
    public boolean dateRangeMode = false;

    /**
     * Applied only to datePicker, not to the other date pickers or the time pickers.
     */
    public boolean enabled = true;

    /**
     * Epoch milliseconds passed to the pickers' setMinDate and setMaxDate; -1 leaves each picker's
     * own limit.
     */
    public long maxDate = -1;
    public long minDate = -1;

    public DateTimePickerDialog(Context context, OnDateTimeSelectListener listener) {
        super(context, R.style.Dialog_Custom);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero margins with MATCH_PARENT width and WRAP_CONTENT height stretch the dialog across
        // the screen and size it to its content.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.verticalMargin = 0;
        lp.horizontalMargin = 0;

        lp.horizontalWeight = 1.0f;
        lp.verticalWeight = 0f;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);

        setContentView(R.layout.datetime_picker_dialog);

        bindViews();

        // Both time pickers use a 24-hour display whatever the device setting.
        startTimePicker.setIs24HourView(true);
        endTimePicker.setIs24HourView(true);

        // Must follow bindViews, since updateView touches every bound view.
        updateView();
    }

    private void bindViews() {
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        endDatePicker = (DatePicker) findViewById(R.id.date_picker_start);
        startDatePicker = (DatePicker) findViewById(R.id.date_picker_end);
        startTimePicker = (TimePicker) findViewById(R.id.time_picker_start);
        endTimePicker = (TimePicker) findViewById(R.id.time_picker_end);
        startLabel = (TextView) findViewById(R.id.tv_start_label);
        endLabel = (TextView) findViewById(R.id.tv_end_label);

        confirmButton = (TextView) findViewById(R.id.btn_ok);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);

        timeLayout = (ConstraintLayout) findViewById(R.id.time_layout);
        dateRangeLayout = (LinearLayout) findViewById(R.id.date_range_layout);

    }

    /**
     * The setters only store values and return this for chaining; they take effect when updateView
     * runs, which onCreate does.
     */
    public DateTimePickerDialog setSelectedDateTime(DateTime selectedDateTime) {
        this.selectedDateTime = selectedDateTime;
        return this;
    }

    public DateTimePickerDialog setRange(DateTime start, DateTime end) {
        this.startRange = start;
        this.endRange = end;
        return this;
    }

    public DateTimePickerDialog setRangeMode(boolean rangeMode) {
        this.dateTimeRangeMode = rangeMode;
        return this;
    }

    public DateTimePickerDialog setTimeOnly(boolean timeMode) {
        this.timeMode = timeMode;
        return this;
    }

    public DateTimePickerDialog setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void updateView() {

        // The limits go to all three date pickers, so every mode shares the same bounds.
        if (this.minDate != -1) {
            datePicker.setMinDate(this.minDate);
            endDatePicker.setMinDate(this.minDate);
            startDatePicker.setMinDate(this.minDate);
        }
        if (this.maxDate != -1) {
            datePicker.setMaxDate(this.maxDate);
            endDatePicker.setMaxDate(this.maxDate);
            startDatePicker.setMaxDate(this.maxDate);
        }

        if (singleDateMode) {

            datePicker.setVisibility(View.VISIBLE);

            startTimePicker.setVisibility(View.GONE);

            // hide the day spinner through reflection so only year and month remain
            try {
                // The day spinner is a private field found either on the picker itself or on its
                // mDelegate object, so both places are searched by name.
                Field fields[] = datePicker.getClass().getDeclaredFields();
                for (Field f : fields) {
                    if ("mDelegate".equals(f.getName())) {

                        f.setAccessible(true);

                        Object objDatePicker = f.get(datePicker);

                        Field[] datePickerfields = objDatePicker.getClass().getDeclaredFields();

                        for (Field datePickerfield : datePickerfields) {
                            if ("mDaySpinner".equals(datePickerfield.getName())) {
                                datePickerfield.setAccessible(true);
                                Object dayPicker = datePickerfield.get(objDatePicker);
                                ((View) dayPicker).setVisibility(View.GONE);
                            }
                        }
                    } else if ("mDaySpinner".equals(f.getName())) {

                        f.setAccessible(true);
                        Object dayPicker = f.get(datePicker);
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                // If reflection fails, the error is logged and the picker keeps its day column.
                Logger.logException(ex);
            }

            if (selectedDateTime != null) {
                // Joda months run from 1 to 12 and DatePicker months from 0 to 11, hence the minus
                // one: March, month 3, becomes index 2.
                datePicker.updateDate(selectedDateTime.getYear(),
                        selectedDateTime.getMonthOfYear() - 1,
                        selectedDateTime.getDayOfMonth());
            }

        } else if (timeMode) {
            datePicker.setVisibility(View.GONE);
            startTimePicker.setVisibility(View.VISIBLE);

            if (selectedDateTime != null) {
                // Only the hour and minute of the selection are used here.
                startTimePicker.setHour(selectedDateTime.getHourOfDay());
                startTimePicker.setMinute(selectedDateTime.getMinuteOfHour());
            }
        } else if (startDateMode) {

            // Showing startDatePicker instead of datePicker makes onConfirmClick read the start
            // date from it.
            startDatePicker.setVisibility(View.VISIBLE);
            if (selectedDateTime != null) {
                startDatePicker.updateDate(selectedDateTime.getYear(),
                        selectedDateTime.getMonthOfYear() - 1,
                        selectedDateTime.getDayOfMonth());
            }

            datePicker.setVisibility(View.GONE);
            startTimePicker.setVisibility(View.GONE);

        } else if (dateTimeRangeMode) {
            datePicker.setVisibility(View.GONE);

            // The date picker is hidden, so both times are combined with whatever date datePicker
            // holds when confirmed.
            startTimePicker.setVisibility(View.VISIBLE);

            startLabel.setVisibility(View.VISIBLE);

            timeLayout.setVisibility(View.VISIBLE);

            if (startRange != null) {
                startTimePicker.setHour(startRange.getHourOfDay());
                startTimePicker.setMinute(startRange.getMinuteOfHour());
            }
            if (endRange != null) {
                endTimePicker.setHour(endRange.getHourOfDay());
                endTimePicker.setMinute(endRange.getMinuteOfHour());
            }
        } else if (dateRangeMode) {
            startTimePicker.setVisibility(View.GONE);

            datePicker.setVisibility(View.VISIBLE);

            endLabel.setVisibility(View.VISIBLE);

            dateRangeLayout.setVisibility(View.VISIBLE);

            // The start date goes into datePicker and the end date into endDatePicker;
            // onConfirmClick reads them back from the same two pickers.
            if (startRange != null) {
                datePicker.updateDate(startRange.getYear(),
                        startRange.getMonthOfYear() - 1,
                        startRange.getDayOfMonth());
            }
            if (endRange != null) {
                endDatePicker.updateDate(endRange.getYear(),
                        endRange.getMonthOfYear() - 1,
                        endRange.getDayOfMonth());
            }

        } else {

            // The default mode presets both date and time from the selection.
            if (selectedDateTime != null) {
                datePicker.updateDate(selectedDateTime.getYear(),
                        selectedDateTime.getMonthOfYear() - 1,
                        selectedDateTime.getDayOfMonth());
                startTimePicker.setHour(selectedDateTime.getHourOfDay());
                startTimePicker.setMinute(selectedDateTime.getMinuteOfHour());
            }
        }

        datePicker.setEnabled(enabled);

        // Listeners are reattached on every updateView call.
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }


    private void onCancelClick(View view) {

        dismiss();
    }

    private void onConfirmClick(View view) {

        if (null != listener) {
            // Both time pickers are read in every mode, so date-only results carry whatever hour
            // and minute the start time picker holds, even when it is hidden.
            int sh = startTimePicker.getHour();
            int sm = startTimePicker.getMinute();

            int eh = endTimePicker.getHour();
            int em = endTimePicker.getMinute();

            int sy, sM, sd;
            // Visibility, not a mode flag, decides where the start date comes from:
            // startDatePicker if shown, otherwise datePicker.
            if (startDatePicker.getVisibility() == View.VISIBLE) {
                sy = startDatePicker.getYear();
                sM = startDatePicker.getMonth() + 1;
                sd = startDatePicker.getDayOfMonth();
            } else {
                sy = datePicker.getYear();
                sM = datePicker.getMonth() + 1;
                sd = datePicker.getDayOfMonth();
            }

            int ey, eM, ed;
            // Outside dateRangeMode the end date equals the start date.
            if (dateRangeMode) {
                ey = endDatePicker.getYear();
                eM = endDatePicker.getMonth() + 1;
                ed = endDatePicker.getDayOfMonth();
            } else {
                ey = sy;
                eM = sM;
                ed = sd;
            }

            // Seconds are always zero, and Joda's field constructor uses the default time zone.
            DateTime start = new DateTime(sy, sM, sd, sh, sm, 0);

            if (dateTimeRangeMode) {
                // Both ends share the picked date, so 09:30 and 18:00 give a range within that one
                // day; start and end are not compared.
                DateTime end = new DateTime(sy, sM, sd, eh, em, 0);
                listener.onRangeSelected(start, end);
            } else if (dateRangeMode) {
                DateTime end = new DateTime(ey, eM, ed, eh, em, 0);
                listener.onRangeSelected(start, end);
            } else {
                listener.onDateSelected(start);
            }

            // Dismissal comes only after the listener has been called.
            dismiss();

        }
    }

    /**
     * onRangeSelected serves both range modes; onDateSelected serves the single date, time, start
     * date and default modes.
     */
    public interface OnDateTimeSelectListener {

        void onRangeSelected(DateTime start, DateTime end);

        void onDateSelected(DateTime dt);
    }
}
