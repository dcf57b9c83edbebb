/*
 * A dialog that edits a main date range and, optionally, a second "load" range chosen on a second
 * CalendarView in load mode. Each change to the main range passes its day span to the second
 * calendar through setLoadCount. The two header labels act as toggles that open one calendar at a
 * time, and the delete button clears the load range. OK reports the main range, plus the load
 * range once a load start exists. Every close, through OK, cancel or back, sends null to the
 * optional BundleRestoreListener.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callbacks.BundleRestoreListener;

import java.util.ArrayList;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.CalendarView;

import org.joda.time.DateTime;
import org.joda.time.Days;

import dates.DateFormats;

public class EditDateSelectDialog extends BaseDialog implements View.OnClickListener {

  public BundleRestoreListener callback;
  @BindView(R.id.btn_cancel) TextView mBtnCancel;
  @BindView(R.id.btn_ok) TextView mBtnOK;
  @BindView(R.id.tx_select_date) TextView mtxSelectDate;
  @BindView(R.id.btn_delete) ImageView mBtnDelete;
  @BindView(R.id.tx_select_load_date) TextView mtxSelectLoadDate;
  @BindView(R.id.calendar01) CalendarView mCalendar01;
  @BindView(R.id.calendar02) CalendarView mCalendar02;
  @BindView(R.id.under_line_01) View mUnderLine01;
  @BindView(R.id.under_line_02) View mUnderLine02;
  public RangeChangeListener selectListener;
  public RangeChangeListener loadSelectListener;
  /**
   * The first day of the start's month with the time of day kept, for example Mar 17 10:00 gives
   * Mar 1 10:00. Null when no start was given.
   */
  public DateTime monthStart;
  public ArrayList<DateTime> dates;
  public DateTime startDate;
  public DateTime endDate;

  public EditDateSelectDialog(
      Context context,
      DateTime start,
      DateTime end,
      RangeChangeListener selectListener,
      RangeChangeListener loadSelectListener) {
    super(context, R.style.MyDialog);
    this.selectListener = selectListener;
    this.loadSelectListener = loadSelectListener;
    dates = new ArrayList<>();
    startDate = start;
    endDate = end;
    if (start != null) {
      monthStart = start.withDayOfMonth(1);
    }
  }

  /**
   * Identical to the other constructor except that it also stores the callback that dismiss and
   * back notify.
   */
  public EditDateSelectDialog(
      Context context,
      DateTime start,
      DateTime end,
      RangeChangeListener selectListener,
      RangeChangeListener loadSelectListener,
      BundleRestoreListener callback) {
    super(context, R.style.MyDialog);
    this.selectListener = selectListener;
    this.loadSelectListener = loadSelectListener;
    this.callback = callback;
    dates = new ArrayList<>();
    startDate = start;
    endDate = end;
    if (start != null) {
      monthStart = start.withDayOfMonth(1);
    }
  }

  /**
   * Static entry point used by both anonymous range listeners to redraw a given label through the
   * dialog instance.
   */
  public static void updateDateLabel(EditDateSelectDialog dialog, TextView textView, DateTime start, DateTime end) {
    dialog.showDateRange(textView, start, end);
  }

  @Override
  public void dismiss() {
    if (callback != null) {
      callback.onRestore(null);
    }
    super.dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_edit_date_select);
    ButterKnife.bind(this);
    setupViews();
  }

  /**
   * Sets up the click targets, gives each calendar a listener that redraws its own label, and
   * seeds the main range from the constructor. It ends by opening the main calendar tab.
   */
  public void setupViews() {
    mBtnDelete.setOnClickListener(this);
    mBtnOK.setOnClickListener(this);
    mBtnCancel.setOnClickListener(this);
    mtxSelectDate.setOnClickListener(this);
    mtxSelectLoadDate.setOnClickListener(this);
    mCalendar01.setDateRange(
        startDate,
        endDate,
        new RangeChangeListener() {
          @Override
          public void onRangeChanged(DateTime date, DateTime endDate) {
            updateDateLabel(EditDateSelectDialog.this, mtxSelectDate, date, endDate);
            if (date != null && endDate != null) {
              // Passes the span in days, for example Jan 1 to Jan 3 gives 2, or -1 while either
              // end is missing.
              mCalendar02.setLoadCount(Days.daysBetween(date, endDate).getDays());
            } else {
              mCalendar02.setLoadCount(-1);
            }
          }
        });
    // Load mode is set first, and the second calendar then starts with an empty range.
    mCalendar02.setLoadMode(true);
    mCalendar02.setDateRange(
        null,
        null,
        new RangeChangeListener() {
          @Override
          public void onRangeChanged(DateTime date, DateTime endDate) {
            updateDateLabel(EditDateSelectDialog.this, mtxSelectLoadDate, date, endDate);
          }
        });
    // Gives the load calendar the same count the first listener would compute, for the range
    // passed to the constructor.
    if (startDate != null && endDate != null) {
      mCalendar02.setLoadCount(Days.daysBetween(startDate, endDate).getDays());
    }
    showDateRange(mtxSelectDate, startDate, endDate);
    selectDateTab();
  }

  /**
   * The starting state: the main calendar open, the load calendar and delete button hidden, and
   * the main label highlighted.
   */
  public final void selectDateTab() {
    mtxSelectDate.setActivated(true);
    mCalendar01.setVisibility(View.VISIBLE);
    mUnderLine01.setVisibility(View.GONE);
    mCalendar02.setVisibility(View.GONE);
    mBtnDelete.setVisibility(View.GONE);
    mUnderLine02.setVisibility(View.VISIBLE);
    mtxSelectLoadDate.setActivated(false);
  }

  @Override
  public void show() {
    super.show();
  }

  @Override
  public void onBackPressed() {
    // Notifies the callback with null before the default back handling runs.
    if (callback != null) {
      callback.onRestore(null);
    }
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_ok:
        if (selectListener != null) {
          selectListener.onRangeChanged(
              mCalendar01.getStart(),
              mCalendar01.getEnd() == null ? mCalendar01.getStart() : mCalendar01.getEnd());
        }
        // The load range is reported only when a start was picked, so an empty or deleted load
        // range sends nothing.
        if (mCalendar02.getStart() != null && loadSelectListener != null) {
          loadSelectListener.onRangeChanged(
              mCalendar02.getStart(),
              mCalendar02.getEnd() == null ? mCalendar02.getStart() : mCalendar02.getEnd());
        }
        dismiss();
        break;
      case R.id.btn_cancel:
        dismiss();
        break;
      case R.id.tx_select_date:
        // Opening one label's calendar closes the other. Closing it again hides only its own
        // calendar, so both can end up closed.
        v.setActivated(!v.isActivated());
        if (v.isActivated()) {
          mCalendar01.setVisibility(View.VISIBLE);
          mUnderLine01.setVisibility(View.GONE);
          mCalendar02.setVisibility(View.GONE);
          mBtnDelete.setVisibility(View.GONE);
          mUnderLine02.setVisibility(View.VISIBLE);
          mtxSelectLoadDate.setActivated(false);
        } else {
          mCalendar01.setVisibility(View.GONE);
          mUnderLine01.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.btn_delete:
        // Resets the load calendar to an empty range but keeps its existing listener, and clears
        // the label directly.
        mCalendar02.setDateRange(null, null, mCalendar02.rangeListener);
        mtxSelectLoadDate.setText(null);
        break;
      case R.id.tx_select_load_date:
        v.setActivated(!v.isActivated());
        if (v.isActivated()) {
          mCalendar01.setVisibility(View.GONE);
          mUnderLine01.setVisibility(View.VISIBLE);
          mCalendar02.setVisibility(View.VISIBLE);
          mBtnDelete.setVisibility(View.VISIBLE);
          mUnderLine02.setVisibility(View.GONE);
          mtxSelectDate.setActivated(false);
        } else {
          mCalendar02.setVisibility(View.GONE);
          mBtnDelete.setVisibility(View.GONE);
          mUnderLine02.setVisibility(View.VISIBLE);
        }
        break;
      default:
        break;
    }
  }

  public final void showDateRange(TextView textView, DateTime start, DateTime end) {
    if (start != null) {
      StringBuilder sb = new StringBuilder();
      sb.append(start.toString(DateFormats.DAY_FORMAT));
      sb.append(" ~ ");
      if (end != null) {
        // Days.daysBetween on DateTimes counts whole days between the instants. For example, Jan 1
        // 09:00 to Jan 3 09:00 gives 2 + 1 = 3, but Jan 1 10:00 to Jan 3 09:00 gives 1 + 1 = 2.
        int day = Days.daysBetween(start, end).getDays() + 1;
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
        // Only the text after the formatted start, that is the hint, is drawn in grey.
        spannable.setSpan(
            new ForegroundColorSpan(
                ContextCompat.getColor(getContext(), R.color.color_cacaca)),
            sb.length(),
            spannable.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
      }
    } else {
      textView.setText(null);
    }
  }
}
