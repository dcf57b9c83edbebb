/*
 * Dialog that lets the user pick either a day range or a week range, with one tab and one calendar
 * view for each. Callers configure it through chained setters before it is shown; onCreate binds
 * the views, and setupViews then pushes every configured field into the calendars and applies the
 * starting mode. In multi-select mode the calendars call back into updateDayText and
 * updateWeekText, so the range text follows each pick. Confirm reads the selection from the
 * calendar that the current mode names, reports it to the listener and dismisses the dialog.
 */
package me.obteno.io.scheduleV2.dialog;

import app.di.ResourceIds2;
import app.di.ResourceIdsD;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

import app.datetime.ServerTimeSync;
import app.datetime.DateTimeUtils;

import app.resources2.StringIds;

import me.obteno.io.scheduleV2.view.CalendarView;
import me.obteno.io.scheduleV2.view.WeekCalendarView;
import me.obteno.io.ui.base.BaseDialog;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import me.obteno.io.cps.R;

public class DateRangePickerDialog2 extends BaseDialog implements View.OnClickListener {

    /**
     * Values of mode. switchMode, setMode and setTabEnabled take these; their switches ignore any
     * other int, though switchMode and setMode still store it in mode.
     */
    private static final int MODE_DAY_RANGE = 0;
    private static final int MODE_WEEK_RANGE = 1;

    /**
     * May be null, in which case confirm only dismisses the dialog.
     */
    public DateRangeListener listener;

    /**
     * Range shown when the dialog opens. In multi-select mode it is handed to the day calendar,
     * and confirm overwrites it with that calendar's selection.
     */
    public DateTime dayStart;
    public DateTime dayEnd;
    /**
     * Single-select day. onCreate sets it to ServerTimeSync.getNow() when no caller has set it,
     * and setupViews replaces it with the value the calendar returns.
     */
    public DateTime dayFocus;

    /**
     * Week counterpart of dayStart and dayEnd, set through setWeekRange and overwritten on
     * confirm.
     */
    public DateTime weekStart;
    public DateTime weekEnd;
    public DateTime weekFocus;

    public TextView rangeText;
    public CalendarView dayCalendar;
    public WeekCalendarView weekCalendar;
    public TextView confirmButton;
    public TextView cancelButton;
    public View headerView;

    public View dayTab;
    public View weekTab;

    /**
     * Confirm reads this field to choose a calendar, but only switchMode updates the views to
     * match it.
     */
    public int mode = MODE_DAY_RANGE;

    public long maxDayMillis = -1L;
    public long minDayMillis = -1L;
    public long maxWeekMillis = -1L;
    public long minWeekMillis = -1L;

    /**
     * Passed to the calendars' setMaxDay and setMaxWeek in setupViews.
     */
    public int maxDays = 42;
    public int maxWeeks = 12;

    /**
     * Chooses range selection with live text updates over single-date focus in setupViews.
     */
    public boolean multiSelect;

    public boolean dayEnabled = true;
    public boolean weekEnabled = true;

    public boolean headerVisible = true;

    public DateRangePickerDialog2(Context context, DateRangeListener listener, boolean multiSelect) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
        this.multiSelect = multiSelect;
    }

    /**
     * Writes the start date, a tilde, and then either the end date with an inclusive day count or
     * a highlighted hint asking for the end. A null start clears the text.
     */
    private void formatDayRange(TextView textView, DateTime start, DateTime end) {
        if (start != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(start.toString(DateTimeUtils.DOT_DATE));
            sb.append(" ~ ");
            if (end != null) {
                // Both ends count, so a range from the 3rd to the 5th gives 2 full days plus 1,
                // which is 3. daysBetween counts only whole days, so a part day past midnight is
                // not counted.
                long days = Days.daysBetween(start, end).getDays() + 1;
                sb.append(end.toString(DateTimeUtils.MONTH_DAY))
                    .append("(").append(((int) days)).append(getContext().getString(R.string.day_count_unit)).append(")");
                textView.setText(sb);
            } else {
                String hint = getContext().getString(R.string.select_end_hint);
                // The span runs from the end of the built prefix to the end of the string, so only
                // the hint is coloured and the date keeps the normal colour.
                SpannableString spannableString = new SpannableString(sb.toString() + hint);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.hint_highlight)), sb.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            }
        } else {
            textView.setText(null);
        }
    }

    /**
     * Same layout as formatDayRange, but with week-of-year labels and a count of weeks.
     */
    private void formatWeekRange(TextView textView, DateTime start, DateTime end) {
        if (start != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(DateTimeUtils.formatWeekOfYear(start));
            sb.append(" ~ ");
            if (end != null) {
                // Day numbers come from raw epoch millis, so they count UTC days rather than days
                // in the DateTime's own zone. The count is whole 7-day steps plus one: ends 0 days
                // apart give 1 week, 7 apart give 2, and 13 apart also give 2.
                int days = (int) (TimeUnit.MILLISECONDS.toDays(end.getMillis())
                    - TimeUnit.MILLISECONDS.toDays(start.getMillis()));
                int weeks = days / 7 + 1;

                sb.append(DateTimeUtils.formatWeekOfYear(end))
                    .append("(").append(weeks).append(getContext().getString(R.string.week_count_unit)).append(")");
                textView.setText(sb);
            } else {
                String hint = getContext().getString(R.string.select_end_hint);
                SpannableString spannableString = new SpannableString(sb.toString() + hint);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.hint_highlight)), sb.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            }
        } else {
            textView.setText(null);
        }
    }

    /**
     * Needs the layout to be set first. The tabs get their click listener here, while the buttons
     * and the day calendar get theirs in setupViews.
     */
    private void bindViews() {
        rangeText = findViewById(R.id.tv_range);
        dayCalendar = findViewById(R.id.calendar_view);
        weekCalendar = findViewById(R.id.week_calendar_view);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        headerView = findViewById(R.id.layout_header);

        dayTab = findViewById(R.id.tab_day);
        dayTab.setOnClickListener(this);
        weekTab = findViewById(R.id.tab_week);
        weekTab.setOnClickListener(this);
    }

    /**
     * An open-ended pick with no end is reported with end equal to start, as a single day or week.
     * The dialog is dismissed in every case, even when mode matches neither constant.
     */
    private void onConfirmClicked(View view) {
        if (mode == MODE_DAY_RANGE) {
            dayStart = dayCalendar.getStart();
            dayEnd = dayCalendar.getEnd() == null ? dayCalendar.getStart() : dayCalendar.getEnd();
            if (listener != null) {
                listener.onDayRangeSelected(dayStart, dayEnd);
            }
        } else if (mode == MODE_WEEK_RANGE) {
            weekStart = weekCalendar.getStartWeek();
            weekEnd = weekCalendar.getEndWeek() == null ? weekCalendar.getStartWeek() : weekCalendar.getEndWeek();
            if (listener != null) {
                listener.onWeekRangeSelected(weekStart, weekEnd);
            }
        }
        dismiss();
    }

    /**
     * Builder-style setter. setupViews reads the stored values once, from onCreate, so calls made
     * after creation do not reach the calendars.
     */
    public DateRangePickerDialog2 setWeekRange(DateTime start, DateTime end) {
        this.weekStart = start;
        this.weekEnd = end;
        return this;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Needs bindViews to have run. It redraws the text from the stored range fields, not from the
     * calendar's current pick.
     */
    public final void switchMode(int mode) {
        switch (mode) {
            case MODE_DAY_RANGE:
                dayTab.setActivated(true);
                weekTab.setActivated(false);
                dayCalendar.setVisibility(View.VISIBLE);
                weekCalendar.setVisibility(View.GONE);
                formatDayRange(rangeText, dayStart, dayEnd);
                break;
            case MODE_WEEK_RANGE:
                weekTab.setActivated(true);
                dayTab.setActivated(false);
                dayCalendar.setVisibility(View.GONE);
                weekCalendar.setVisibility(View.VISIBLE);
                formatWeekRange(rangeText, weekStart, weekEnd);
                break;
        }
        this.mode = mode;
    }

    /**
     * Handed to the day calendar as a method reference in setupViews, so the text updates on each
     * range change.
     */
    public final void updateDayText(DateTime start, DateTime end) {
        formatDayRange(rangeText, start, end);
    }

    public final void updateWeekText(DateTime start, DateTime end) {
        formatWeekRange(rangeText, start, end);
    }

    /**
     * Only stores the mode; setupViews applies it through switchMode when the dialog is created.
     */
    public DateRangePickerDialog2 setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_confirm) {
            onConfirmClicked(view);
        } else if (id == R.id.btn_cancel) {
            onCancelClicked(view);
        } else if (id == R.id.tab_day) {
            switchMode(MODE_DAY_RANGE);
        } else if (id == R.id.tab_week) {
            switchMode(MODE_WEEK_RANGE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, and bindViews must run before setupViews, which
        // uses every bound view.
        setContentView(R.layout.dialog_date_range_picker);
        bindViews();
        setCanceledOnTouchOutside(true);

        // The default is filled in before setupViews hands the focus to the day calendar.
        if (dayFocus == null) {
            dayFocus = ServerTimeSync.getNow();
        }
        setupViews();
    }

    public DateRangePickerDialog2 setDayFocus(DateTime dayFocus) {
        this.dayFocus = dayFocus;
        return this;
    }

    public DateRangePickerDialog2 setWeekFocus(DateTime weekFocus) {
        this.weekFocus = weekFocus;
        return this;
    }

    public DateRangePickerDialog2 setDayRange(DateTime start, DateTime end) {
        this.dayStart = start;
        this.dayEnd = end;
        return this;
    }

    public DateRangePickerDialog2 setMaxDayMillis(long maxDayMillis) {
        this.maxDayMillis = maxDayMillis;
        return this;
    }

    public DateRangePickerDialog2 setMinDayMillis(long minDayMillis) {
        this.minDayMillis = minDayMillis;
        return this;
    }

    public DateRangePickerDialog2 setMaxWeekMillis(long maxWeekMillis) {
        this.maxWeekMillis = maxWeekMillis;
        return this;
    }

    public DateRangePickerDialog2 setMinWeekMillis(long minWeekMillis) {
        this.minWeekMillis = minWeekMillis;
        return this;
    }

    public DateRangePickerDialog2 setHeaderVisible(boolean visible) {
        this.headerVisible = visible;
        return this;
    }

    /**
     * Only controls whether the tab can be tapped. If the starting mode names a disabled tab, its
     * calendar is still shown.
     */
    public DateRangePickerDialog2 setTabEnabled(int mode, boolean enabled) {
        switch (mode) {
            case MODE_DAY_RANGE:
                dayEnabled = enabled;
                break;
            case MODE_WEEK_RANGE:
                weekEnabled = enabled;
                break;
        }
        return this;
    }

    /**
     * Runs from onCreate after bindViews. The limits are set on both calendars before the range or
     * focus is given to them.
     */
    public void setupViews() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dayCalendar.setOnClickListener(this);

        dayCalendar.setMinDateMillis(minDayMillis);
        dayCalendar.setMaxDateMillis(maxDayMillis);
        dayCalendar.setMaxDay(maxDays);
        dayTab.setEnabled(dayEnabled);

        weekCalendar.setMaxWeekMillis(maxWeekMillis);
        weekCalendar.setMinWeekMillis(minWeekMillis);
        weekCalendar.setMaxWeek(maxWeeks);
        weekTab.setEnabled(weekEnabled);
        headerView.setVisibility(headerVisible ? View.VISIBLE : View.GONE);

        if (multiSelect) {
            dayCalendar.setDateRange(dayStart, dayEnd, this::updateDayText);
            weekCalendar.setRange(weekStart, weekEnd, this::updateWeekText);
            weekCalendar.setMultiSelect(multiSelect);
        } else {
            dayFocus = dayCalendar.setSingleDate(dayFocus);
            // Each call stores its result in the focus field of its own calendar.
            weekFocus = weekCalendar.selectDate(weekFocus);
        }
        dayCalendar.refresh();
        // rangeText is made visible only in range mode; otherwise it keeps whatever visibility the
        // layout gives it.
        if (multiSelect) {
            rangeText.setVisibility(View.VISIBLE);
        }
        // Runs last, so the visible calendar, the tabs and the text match mode once every field is
        // in place.
        switchMode(mode);
    }
}
