/*
 * A year and month picker dialog built on two NumberPickers and shown at the bottom of the screen
 * across its full width. The chained setters adjust fields before show, and onCreate binds the
 * views and calls setupPickers. setupPickers sets the year bounds, the optional month column and
 * the button handlers. OK passes the raw picker values to the listener, where month 0 stands for
 * the "all" entry.
 */
package me.obteno.io.scheduleV2.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.cps.R;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

import dates.DateFormats;

public class IDatePickerDialog extends BaseDialog {

  @BindView(R.id.year_picker) NumberPicker mYearPicker;
  @BindView(R.id.month_picker) NumberPicker mMonthPicker;
  @BindView(R.id.btn_cancel) TextView mBtnClose;
  @BindView(R.id.btn_ok) TextView mBtnOK;
  @BindView(R.id.month_view) View mMonthView;
  public DateSetListener listener;
  public DateTime selectedDate;
  /**
   * A value of 0 or less means no bound was set, and setupPickers falls back to the earliest
   * supported year and the current year.
   */
  public int minYear = 0;
  public int maxYear = 0;
  /**
   * When true, the month picker opens on index 0, the "all" entry, instead of the selected date's
   * month.
   */
  public boolean allMonths;
  public boolean showMonth = true;
  public IDatePickerDialog(Activity activity, DateSetListener listener) {
    super(activity, R.style.MyDialog);
    this.listener = listener;
    // A new dialog starts on the current date. setSelectedDate replaces it, and setupPickers reads
    // its year and month, so it must not be null by then.
    if (selectedDate == null) {
      selectedDate = DateFormats.now();
    }
  }

  public IDatePickerDialog setShowMonth(boolean flag) {
    showMonth = flag;
    return this;
  }

  public IDatePickerDialog setAllMonths(boolean allMonths) {
    this.allMonths = allMonths;
    return this;
  }

  public IDatePickerDialog setSelectedDate(DateTime date) {
    this.selectedDate = date;
    return this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Assigned before super.onCreate, so the inherited field already holds the bottom, full-width
    // gravity while the base setup runs.
    gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_idate_picker);
    ButterKnife.bind(this);
    setupPickers();
  }

  public void setupPickers() {
    AbstractDateTime today = DateFormats.now();
    mYearPicker.setMinValue(minYear <= 0 ? DateFormats.MIN_DATE.getYear() : minYear);
    // For example, with maxYear left at 0 the last selectable year is the current one.
    mYearPicker.setMaxValue(maxYear <= 0 ? today.getYear() : maxYear);
    mYearPicker.setValue(selectedDate.getYear());

    if (showMonth) {
      mMonthView.setVisibility(View.VISIBLE);
      // There are 13 slots: index 0 is the "all" label and indices 1 to 12 are the months, so each
      // index equals Joda's month of year, with 1 meaning January.
      mMonthPicker.setMinValue(0);
      mMonthPicker.setMaxValue(12);
      mMonthPicker.setDisplayedValues(
          new String[] {
              getContext().getString(R.string.staff_info_filter_all),
              "01",
              "02",
              "03",
              "04",
              "05",
              "06",
              "07",
              "08",
              "09",
              "10",
              "11",
              "12"
          });
      mMonthPicker.setValue(allMonths ? 0 : selectedDate.getMonthOfYear());
    } else {
      mMonthView.setVisibility(View.GONE);
    }

    mBtnClose.setOnClickListener(view -> onCloseClick(view));
    mBtnOK.setOnClickListener(view -> onOkClick(view));
  }

  private void onOkClick(View v) {
    if (listener != null) {
      // Sends the month picker's value even when the month column is hidden; 0 means all months,
      // and 1 to 12 are the months.
      listener.onDateSet(mYearPicker.getValue(), mMonthPicker.getValue());
    }
    dismiss();
  }

  private void onCloseClick(View v) {
    dismiss();
  }

  public interface DateSetListener {
    void onDateSet(int year, int month);
  }
}
