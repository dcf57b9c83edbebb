/*
 * A dialog for picking either a day range or a week range, with two tabs that switch between a
 * daily CalendarView and a WeekCalendarView. Callers set public fields through the chained setters
 * before the dialog is shown. onCreate then binds the views, makes sure a default date exists and
 * calls refresh, which hands the limits and the starting selection to both calendars. selectMode
 * is shared by the tabs and the OK button, so OK reads whichever calendar is visible. It reports
 * that calendar's start and end to the listener, using the start as the end when no end was
 * picked.
 */
package me.obteno.io.scheduleV2.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.TimeUnit;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.CalendarView;
import me.obteno.io.scheduleV2.view.WeekCalendarView;

import org.joda.time.DateTime;
import org.joda.time.Days;

import dates.DateFormats;

public class DayWeekSelectDialog extends BaseDialog implements View.OnClickListener {

  @BindView(R.id.btn_cancel) TextView mBtnCancel;
  @BindView(R.id.btn_ok) TextView mBtnOK;
  @BindView(R.id.tx_select_date) TextView mtxSelectDate;

  @BindView(R.id.calendar01) CalendarView mCalendar01;
  @BindView(R.id.calendar02) WeekCalendarView mCalendar02;

  @BindView(R.id.tab_layout) View tabLayout;
  @BindView(R.id.tab_daily) View tabDaily;
  @BindView(R.id.tab_weekly) View tabWeekly;

  /**
   * May be null: onClick checks it before each callback, so the dialog still closes on OK without
   * reporting anything.
   */
  public DateRangeListener listener;

  /**
   * Decides in refresh whether the calendars take a range with live label updates or a single
   * preselected date. The range label is made visible only when this is true.
   */
  public boolean multiSelect;

  /** 1: weekly , 0: daily */
  public int selectMode = 0;

  /**
   * Passed unchanged to the calendars in refresh; -1 is the value they receive when no setter was
   * called.
   */
  public long maxDateMillis = -1;
  public long minDateMillis = -1;

  public long maxWeekMillis = -1;
  public long minWeekMillis = -1;

  /**
   * Public fields with no setters, handed to the calendars in refresh. Change them before onCreate
   * for them to take effect.
   */
  public int maxDay = 42;
  public int maxWeek = 12;

  /**
   * Seeds the daily calendar's range in multi-select mode. Overwritten with the confirmed range
   * when OK is pressed in daily mode.
   */
  public DateTime startDate;
  public DateTime endDate;

  /**
   * The weekly counterpart of startDate and endDate, seeded into the week calendar and overwritten
   * on OK in weekly mode.
   */
  public DateTime weekStart;
  public DateTime weekEnd;

  /**
   * refresh replaces this with the value that setSingleDate returns, so after onCreate it holds
   * what the calendar actually selected.
   */
  public DateTime defaultDate;
  public DateTime weekDefaultDate;

  public boolean dailyEnabled = true;
  public boolean weeklyEnabled = true;

  public boolean tabLayoutVisible = true;

  public DayWeekSelectDialog(Context context, DateRangeListener listener, boolean multiSelect) {
    super(context, R.style.MyDialog);
    this.listener = listener;
    this.multiSelect = multiSelect;
  }

  public DayWeekSelectDialog setSelectMode(int selectMode) {
    this.selectMode = selectMode;
    return this;
  }

  public DayWeekSelectDialog setTabLayoutVisible(boolean tabLayoutVisible) {
    this.tabLayoutVisible = tabLayoutVisible;
    return this;
  }

  /**
   * Tab 0 is daily and tab 1 is weekly; any other value changes nothing. The flags only reach the
   * tab views when refresh runs.
   */
  public DayWeekSelectDialog setTabEnabled(int tab, boolean enabled) {
    switch (tab) {
      case 0:
        dailyEnabled = enabled;
        break;
      case 1:
        weeklyEnabled = enabled;
      default:
        break;
    }
    return this;
  }

  public DayWeekSelectDialog setMaxDateMillis(long maxDateMillis) {
    this.maxDateMillis = maxDateMillis;
    return this;
  }

  public DayWeekSelectDialog setMinDateMillis(long minDateMillis) {
    this.minDateMillis = minDateMillis;
    return this;
  }

  public DayWeekSelectDialog setDateRange(DateTime start, DateTime end) {
    startDate = start;
    endDate = end;
    return this;
  }

  public DayWeekSelectDialog setWeekRange(DateTime start, DateTime end) {
    weekStart = start;
    weekEnd = end;
    return this;
  }

  public DayWeekSelectDialog setMaxWeekMillis(long maxWeekMillis) {
    this.maxWeekMillis = maxWeekMillis;
    return this;
  }

  public DayWeekSelectDialog setMinWeekMillis(long minWeekMillis) {
    this.minWeekMillis = minWeekMillis;
    return this;
  }

  public DayWeekSelectDialog setDefaultDate(DateTime date) {
    defaultDate = date;
    return this;
  }

  public DayWeekSelectDialog setWeekDefaultDate(DateTime date) {
    weekDefaultDate = date;
    return this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_day_week_select);
    ButterKnife.bind(this);
    setCanceledOnTouchOutside(true);
    // Without this fallback, single-select mode would hand a null default to mCalendar01.setSingleDate.
    if (defaultDate == null) {
      defaultDate = DateFormats.now();
    }
    refresh();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_ok:
        switch (selectMode) {
          case 0:
            startDate = mCalendar01.getStart();
            // A single tapped day leaves the end null, so the range becomes start to start. For
            // example, picking only Mar 5 reports Mar 5 ~ Mar 5.
            endDate = mCalendar01.getEnd() == null ? mCalendar01.getStart() : mCalendar01.getEnd();
            if (listener != null) {
              listener.onDayRangeSelected(startDate, endDate);
            }
            break;
          case 1:
            weekStart = mCalendar02.getStartWeek();
            weekEnd = mCalendar02.getEndWeek() == null ? mCalendar02.getStartWeek() : mCalendar02.getEndWeek();
            if (listener != null) {
              listener.onWeekRangeSelected(weekStart, weekEnd);
            }
            break;
          default:
            break;
        }
        // Reached for every selectMode value, so the dialog closes even when mode is neither 0 nor
        // 1.
        dismiss();
        break;
      case R.id.btn_cancel:
        dismiss();
        break;
      default:
        break;
    }
  }

  @OnClick({R.id.tab_daily, R.id.tab_weekly})
  public void onClickTab(View v) {
    switch (v.getId()) {
      case R.id.tab_daily:
        selectTab(0);
        break;
      case R.id.tab_weekly:
        selectTab(1);
        break;
      default:
        break;
    }
  }

  /**
   * Shows one calendar, hides the other and flips the tab highlight. It redraws the label from the
   * stored fields, not from the calendar's live selection.
   */
  public final void selectTab(int tab) {
    switch (tab) {
      case 0:
        tabDaily.setActivated(true);
        tabWeekly.setActivated(false);
        mCalendar01.setVisibility(View.VISIBLE);
        mCalendar02.setVisibility(View.GONE);
        showDailyRange(mtxSelectDate, startDate, endDate);
        break;
      case 1:
        tabWeekly.setActivated(true);
        tabDaily.setActivated(false);
        mCalendar01.setVisibility(View.GONE);
        mCalendar02.setVisibility(View.VISIBLE);
        showWeeklyRange(mtxSelectDate, weekStart, weekEnd);
        break;
      default:
        break;
    }
    // Stored even for an unknown tab value, and OK's switch then takes its default branch.
    selectMode = tab;
  }

  private void updateDailyLabel(DateTime start, DateTime end) {
    showDailyRange(mtxSelectDate, start, end);
  }

  /**
   * Builds "start ~ end(N days)". With no end yet, it appends a pick-up hint instead, and clears
   * the label when start is null.
   */
  public final void showDailyRange(TextView textView, DateTime start, DateTime end) {
    if (start != null) {
      StringBuilder sb = new StringBuilder();
      sb.append(start.toString(DateFormats.DAY_FORMAT));
      sb.append(" ~ ");
      if (end != null) {
        // Inclusive calendar-day count. For example, start Jan 1 and end Jan 3 give 2 days + 1 = 3,
        // whatever the times of day or a daylight-saving change in between.
        int day = Days.daysBetween(start.toLocalDate(), end.toLocalDate()).getDays() + 1;
        sb.append(end.toString(DateFormats.RANGE_END_FORMAT))
                .append("(")
                .append(day)
                .append(getContext().getString(R.string.schedule_detail_day))
                .append(")");
        textView.setText(sb);
      } else {
        String endHint = getContext().getString(R.string.dialog_schedule_date_select_pick_up);
        String label = sb.toString() + endHint;
        Spannable spannable = new SpannableString(label);
        // The span starts at sb.length(), so only the appended hint turns grey and the formatted
        // start date keeps the normal colour.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_cacaca)),
                sb.length(),
                spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
      }
    } else {
      textView.setText(null);
    }
  }

  private void updateWeeklyLabel(DateTime start, DateTime end) {
    showWeeklyRange(mtxSelectDate, start, end);
  }

  public final void showWeeklyRange(TextView textView, DateTime start, DateTime end) {
    if (start != null) {
      StringBuilder sb = new StringBuilder();
      sb.append(DateFormats.formatWeek(start));
      sb.append(" ~ ");
      if (end != null) {
        // The cast applies to the day difference before the integer division. For example, start
        // Mar 4 and end Mar 18 are 14 epoch days apart, giving 14 / 7 + 1 = 3 weeks; a 13-day gap
        // gives 1 + 1 = 2.
        int weekOfYear = (int) (TimeUnit.MILLISECONDS.toDays(end.getMillis()) - TimeUnit.MILLISECONDS.toDays(start.getMillis())) / 7 + 1;
        sb.append(DateFormats.formatWeek(end))
                .append("(")
                .append(weekOfYear)
                .append(getContext().getString(R.string.week))
                .append(")");
        textView.setText(sb);
      } else {
        String endHint = getContext().getString(R.string.dialog_schedule_date_select_pick_up);
        String label = sb.toString() + endHint;
        Spannable spannable = new SpannableString(label);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_cacaca)),
                sb.length(),
                spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
      }
    } else {
      textView.setText(null);
    }
  }

  /**
   * Wires the buttons, passes the limits to both calendars, applies the tab flags, seeds the
   * selection for the current mode and finishes with selectTab, which sets the visible calendar
   * and label.
   */
  public void refresh() {
    mBtnOK.setOnClickListener(this);
    mBtnCancel.setOnClickListener(this);
    mCalendar01.setOnClickListener(this);
    mCalendar01.setMinDateMillis(minDateMillis);
    mCalendar01.setMaxDateMillis(maxDateMillis);
    mCalendar01.setMaxDay(maxDay);
    tabDaily.setEnabled(dailyEnabled);
    mCalendar02.setMaxWeekMillis(maxWeekMillis);
    mCalendar02.setMinWeekMillis(minWeekMillis);
    mCalendar02.setMaxWeek(maxWeek);
    tabWeekly.setEnabled(weeklyEnabled);
    tabLayout.setVisibility(tabLayoutVisible ? View.VISIBLE : View.GONE);
    if (multiSelect) {
      // The lambdas redraw the shared label each time the user changes a range, using the matching
      // daily or weekly format.
      mCalendar01.setDateRange(startDate, endDate, (start, end) -> updateDailyLabel(start, end));
      mCalendar02.setRange(weekStart, weekEnd, (start, end) -> updateWeeklyLabel(start, end));
      mCalendar02.setMultiSelect(true);
    } else {
      // Each calendar's return value is written back, so later reads see the date it accepted
      // rather than the one requested.
      defaultDate = mCalendar01.setSingleDate(defaultDate);
      weekDefaultDate = mCalendar02.selectDate(weekDefaultDate);
    }
    mCalendar01.refresh();
    if (multiSelect) {
      // In single-select mode the visibility is left as the layout declares it.
      mtxSelectDate.setVisibility(View.VISIBLE);
    }
    // Runs last, after both calendars are configured, so the chosen tab and its label reflect the
    // final state.
    selectTab(selectMode);
  }
}
