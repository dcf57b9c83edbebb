/*
 * Dialog with a year picker and an optional month picker that reports the chosen values to a
 * listener when confirmed. The year range runs from minYear to maxYear, and a value of zero or
 * less falls back to the epoch year or the current year. The month picker holds 13 entries: index
 * 0 is the "all months" label and indexes 1 to 12 show "01" to "12", so the reported month is the
 * month number, or 0 for all months.
 */
package me.obteno.io.scheduleV2.dialog;

import app.di.ResourceIds2;
import app.di.ResourceIdsD;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.datetime.DateTimeUtils;

import app.resources2.StringIds;

import me.obteno.io.ui.base.BaseDialog;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;
import me.obteno.io.cps.R;

public class YearMonthPickerDialog extends BaseDialog {
    /**
     * A value of zero or less means "use the default bound" in updatePickers.
     */
    public int minYear = 0;
    public int maxYear = 0;

    public DateTime initialDate;
    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public boolean showMonth = true;
    /**
     * When true, the month picker starts on the "all months" entry instead of the initial date's
     * month.
     */
    public boolean allMonths;
    public View monthRow;
    public TextView confirmButton;
    public TextView cancelButton;

    public OnYearMonthSetListener listener;

    public interface OnYearMonthSetListener {
        void onYearMonthSet(int year, int month);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate, so the base class already sees the bottom, full-width
        // gravity while it creates the dialog.
        gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_year_month_picker);
        bindViews();
        // bindViews must come first, because updatePickers uses every bound view and attaches the
        // button listeners.
        updatePickers();
    }

    private void bindViews() {
        yearPicker = findViewById(R.id.picker_year);
        monthPicker = findViewById(R.id.picker_month);
        monthRow = findViewById(R.id.layout_month);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
    }

    public YearMonthPickerDialog(Activity context, OnYearMonthSetListener listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
        // initialDate is always null at this point, so every dialog starts at today's start until
        // setInitialDate replaces it.
        if (initialDate == null) {
            initialDate = DateTimeUtils.getTodayStart();
        }
    }

    public YearMonthPickerDialog setInitialDate(DateTime initialDate) {
        this.initialDate = initialDate;
        return this;
    }

    public YearMonthPickerDialog setShowMonth(boolean show) {
        this.showMonth = show;
        return this;
    }

    public YearMonthPickerDialog setAllMonths(boolean allMonths) {
        this.allMonths = allMonths;
        return this;
    }

    public void updatePickers() {
        AbstractDateTime current = DateTimeUtils.getTodayStart();
        // For example, with minYear and maxYear both 0, the picker spans the epoch year through
        // the current year.
        yearPicker.setMinValue(minYear <= 0 ? DateTimeUtils.EPOCH.getYear() : minYear);
        yearPicker.setMaxValue(maxYear <= 0 ? current.getYear() : maxYear);
        yearPicker.setValue(initialDate.getYear());
        if (showMonth) {
            monthRow.setVisibility(View.VISIBLE);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(12);
            // The labels line up with picker values 0 to 12, so value 3 shows "03" and means
            // March, while value 0 shows the all-months string.
            monthPicker.setDisplayedValues(new String[]{hostContext.getString(R.string.all_months), "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"});
            monthPicker.setValue(allMonths ? 0 : initialDate.getMonthOfYear());
        } else {
            monthRow.setVisibility(View.GONE);
        }

        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * The month is sent even when showMonth is false, in which case it is whatever value the
     * unconfigured month picker holds.
     */
    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onYearMonthSet(yearPicker.getValue(), monthPicker.getValue());
        }
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }
}
