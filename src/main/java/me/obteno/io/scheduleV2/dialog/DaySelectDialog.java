/*
 * Shows a calendar for picking either a single day or a day range and passes the result to the
 * range listener on OK; in range mode the current selection is also shown as text. Chained setters
 * must be called before the first show, because onCreate reads the limits, default date and
 * selection once, through initViews. In range mode the calendar reports each change back to
 * refreshSelectionText. In single mode the calendar returns the day it accepted, which replaces
 * defaultDate.
 */
package me.obteno.io.scheduleV2.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.CalendarView;

import org.joda.time.DateTime;
import org.joda.time.Days;

import dates.DateFormats;

@Deprecated
public class DaySelectDialog extends BaseDialog implements View.OnClickListener {

    public RangeChangeListener selectionListener;

    @BindView(R.id.btn_ok)
    TextView mBtnOK;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;

    @BindView(R.id.tx_select_date)
    TextView mtxSelectDate;

    @BindView(R.id.calendar01)
    CalendarView mCalendar01;

    /**
     * The minimum is passed on only when it is above zero; the maximum is passed as is, including
     * -1.
     */
    public long maxDateMillis = -1, minDateMillis = -1;
    public DateTime startDate, endDate, defaultDate;
    /**
     * Passed to the calendar as its day limit; it stays 42 unless setMaxDays is called.
     */
    public int maxDays = 42;

    public boolean rangeMode = false;


    public DaySelectDialog(Context context, RangeChangeListener selectionListener, boolean rangeMode) {
        super(context, R.style.MyDialog);
        this.selectionListener = selectionListener;
        this.rangeMode = rangeMode;
    }

    public DaySelectDialog(Context context, RangeChangeListener selectionListener) {
        super(context, R.style.MyDialog);
        this.selectionListener = selectionListener;
    }


    public DaySelectDialog setDefaultDate(DateTime defaultDate) {
        this.defaultDate = defaultDate;
        return this;
    }

    public DaySelectDialog setSelection(DateTime start, DateTime end) {
        this.startDate = start;
        this.endDate = end;
        return this;
    }

    public void initViews() {

        mBtnOK.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mCalendar01.setOnClickListener(this);

        if (minDateMillis > 0) mCalendar01.setMinDateMillis(minDateMillis);
        mCalendar01.setMaxDateMillis(maxDateMillis);
        mCalendar01.setMaxDay(maxDays);

        if (rangeMode) {
            mCalendar01.setDateRange(startDate, endDate, new RangeChangeListener() {
                @Override
                public void onRangeChanged(DateTime start, DateTime end) {
                    refreshSelectionText(mtxSelectDate, start, end);
                }
            });
        } else {
            defaultDate = mCalendar01.setSingleDate(defaultDate);
        }
        mCalendar01.refresh();

        // Outside range mode the text view keeps whatever visibility the layout gives it.
        if (rangeMode) mtxSelectDate.setVisibility(View.VISIBLE);
        // startDate and endDate come from setSelection; in single mode they stay null unless set,
        // and a null start clears the text.
        refreshSelectionText(mtxSelectDate, startDate, endDate);
    }

    public DaySelectDialog setMaxDateMillis(long time) {
        this.maxDateMillis = time;
        return this;
    }

    public DaySelectDialog setMaxDays(int maxDays) {
        this.maxDays = maxDays;
        return this;
    }

    public final void refreshSelectionText(TextView txSelectDate, DateTime start, DateTime end) {
        if (start != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(start.toString(DateFormats.DAY_FORMAT));
            sb.append(" ~ ");
            // An open range shows the start followed by the pick-up hint; a closed one shows
            // start, end and the inclusive day count.
            if (end != null) {
                // Counts calendar days, so a daylight-saving change inside the range does not
                // undercount by one.
                int day = Days.daysBetween(start.toLocalDate(), end.toLocalDate()).getDays() + 1;
                // For a start on the 3rd and an end on the 5th, daysBetween is 2 and the plus one
                // makes 3, so both end days count.
                sb.append(end.toString(DateFormats.RANGE_END_FORMAT))
                        .append("(").append(day).append(getContext().getString(R.string.schedule_detail_day)).append(")");
                txSelectDate.setText(sb);
            } else {
                String pickUp = getContext().getString(R.string.dialog_schedule_date_select_pick_up);
                SpannableString ss = new SpannableString(sb.toString() + pickUp);
                // The span begins at sb.length(), so only the appended hint turns grey and the
                // start date keeps its normal colour.
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_cacaca)), sb.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txSelectDate.setText(ss);
            }
        } else {
            txSelectDate.setText(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok: {
                startDate = mCalendar01.getStart();
                // With no end picked, the start is used as the end, so a single day is reported as
                // a one-day range.
                endDate = mCalendar01.getEnd() == null ? mCalendar01.getStart() : mCalendar01.getEnd();

                if (selectionListener != null)
                    selectionListener.onRangeChanged(startDate, endDate);

                dismiss();
                break;
            }
            case R.id.btn_cancel: {
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_day_select);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // Defaulting here means single mode always hands the calendar a non-null date to start
        // from.
        if (defaultDate == null) defaultDate = DateFormats.now();
        initViews();
    }
}
