/*
 * Shows a CalendarView-based picker for one date or, in range mode, a start and an end date, and
 * reports the choice through RangeChangeListener on confirm. The fluent setters fill fields that
 * setupCalendar reads once from onCreate, so they must be called before the dialog is first shown.
 * In range mode the calendar reports each change through updateRangeLabel. That rewrites the label
 * with the start, the end and an inclusive day count, or with a highlighted prompt while the end
 * is missing.
 */
package me.obteno.io.scheduleV2.dialog;

import app.di.ResourceIds2;
import app.di.ResourceIdsD;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;
import app.resources2.StringIds;

import me.obteno.io.scheduleV2.view.CalendarView;
import me.obteno.io.ui.base.BaseDialog;

import org.joda.time.DateTime;
import org.joda.time.Days;
import me.obteno.io.cps.R;

public class DateRangePickerDialog extends BaseDialog implements View.OnClickListener {

    public RangeChangeListener rangeCallback;
    public DateTime initialDate, startDate, endDate;
    public TextView rangeLabel, confirmView, cancelView;
    public CalendarView calendarView;
    /**
     * Largest span the calendar allows, passed to setMaxDay; it is 42 unless setMaxDays changes
     * it.
     */
    public int maxDays = 42;
    /**
     * -1 means unset. minDateMillis is passed on only when above zero, while maxDateMillis is
     * always passed, -1 included.
     */
    public long minDateMillis = -1, maxDateMillis = -1;
    /**
     * true enables start and end selection; the three-argument constructor sets it from its
     * onlyOne parameter.
     */
    public boolean rangeMode = false;

    /** 日期範圍改變監聽事件 (預設單日期模式) */
    public DateRangePickerDialog(Context context, RangeChangeListener listener) {

        super(context, ResourceIdsD.resourceIdSixth);
        this.rangeCallback = listener;
    }

    /** 日期範圍改變監聽事件 (可指定範圍模式) */
    public DateRangePickerDialog(Context context, RangeChangeListener listener, boolean onlyOne) {

        super(context, ResourceIdsD.resourceIdSixth);
        this.rangeCallback = listener;
        this.rangeMode = onlyOne;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialogDateRange);

        bindViews();

        setCanceledOnTouchOutside(true);

        //防呆
        if (initialDate == null) {

            // Defaults to server time so setSingleDate always receives a date.
            initialDate = ServerTimeSync.getNow();
        }

        setupCalendar();
    }

    /** 設定初始顯示日期 */
    public DateRangePickerDialog setInitialDate(DateTime targetMillis) {

        this.initialDate = targetMillis;
        return this;
    }

    /** 設定日期範圍 */
    public DateRangePickerDialog setRange(DateTime startMills, DateTime endMills) {

        this.startDate = startMills;
        this.endDate = endMills;
        return this;
    }

    /** 設定可選範圍上限 */
    public DateRangePickerDialog setMaxDateMillis(long max) {

        this.maxDateMillis = max;
        return this;
    }

    /** 設定可選範圍跨越天數最大值 */
    public DateRangePickerDialog setMaxDays(int maxDays) {

        this.maxDays = maxDays;
        return this;
    }

    /**
     * 綁定介面上 View, 設定行事曆要用到的
     */
    private void bindViews() {

        rangeLabel = findViewById(R.id.rangeLabel);
        calendarView = findViewById(R.id.calendar);
        confirmView = findViewById(R.id.confirm);
        cancelView = findViewById(R.id.cancel);
    }

    /** 設定行事曆 */
    public void setupCalendar() {

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        calendarView.setOnClickListener(this);

        if (minDateMillis > 0) {

            calendarView.setMinDateMillis(minDateMillis);
        }
        calendarView.setMaxDateMillis(maxDateMillis);
        calendarView.setMaxDay(maxDays);

        //可指定單/雙日期模式
        if (rangeMode) {

            // The calendar calls this listener on each range change, so the label follows the
            // selection before confirm.
            calendarView.setDateRange(startDate, endDate, new RangeChangeListener() {

                @Override
                public void onRangeChanged(DateTime startMills, DateTime endMills) {

                    updateRangeLabel(DateRangePickerDialog.this, rangeLabel, startMills, endMills);
                }
            });
        }
        else {

            // Single-date mode ignores startDate and endDate; initialDate takes whatever
            // setSingleDate returns.
            initialDate = calendarView.setSingleDate(initialDate);
        }

        calendarView.refresh();

        //範圍模式才顯示提示字串
        if (rangeMode) {

            // The label is shown only in range mode, but it is still formatted below in both
            // modes.
            rangeLabel.setVisibility(View.VISIBLE);
        }

        // Uses the startDate and endDate passed to setRange; a null start clears the label.
        formatRangeLabel(rangeLabel, startDate, endDate);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.confirm) {

            startDate = calendarView.getStart();
            // With no end, the end falls back to the start, so single-date mode reports the same
            // date twice; a missing start gives null for both.
            endDate = calendarView.getEnd() == null ? calendarView.getStart() : calendarView.getEnd();

            if (rangeCallback != null) {

                rangeCallback.onRangeChanged(startDate, endDate);
            }

            dismiss();
        }
        else if (id == R.id.cancel) {

            dismiss();
        }
    }

    /**
     * 將起迄時間以較友善的格式顯示
     */
    private void formatRangeLabel(TextView rangeLabel, DateTime start, DateTime end) {

        if (start != null) {

            StringBuilder text = new StringBuilder();

            text.append(start.toString(DateTimeUtils.DOT_DATE));
            text.append(" ~ ");

            if (end != null) {

                // Inclusive day count. Example: start on the 1st and end on the 3rd at the same
                // time gives 2 whole days + 1 = 3. daysBetween counts whole days, so an end earlier
                // in the day counts one less.
                int totalDays = Days.daysBetween(start, end).getDays() + 1;

                rangeLabel.setText(text.append(end.toString(DateTimeUtils.MONTH_DAY)).append("(").append(totalDays).append(getContext().getString(R.string.unitDay)).append(")"));
            }
            else {

                //沒有結束時間則顯示選取中字樣
                String prompt = getContext().getString(R.string.promptSelectEnd);

                SpannableString suffixSpanned = new SpannableString(text.toString() + prompt);
                // The span begins at the length of the start text plus " ~ ", so only the prompt
                // is coloured.
                suffixSpanned.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.highlight)), text.length(), suffixSpanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //顯示用
                rangeLabel.setText(suffixSpanned);
            }
        }
        else {

            // No start clears the label entirely.
            rangeLabel.setText(null);
        }
    }

    /**
     * Static entry used by the range listener in setupCalendar; it forwards to the given dialog's
     * formatRangeLabel with whichever label is passed.
     */
    public static void updateRangeLabel(DateRangePickerDialog dialog, TextView label, DateTime start, DateTime end) {

        //直接讓物件方法去處理, 單/雙日期面板外部可指定
        dialog.formatRangeLabel(label, start, end);
    }
}
