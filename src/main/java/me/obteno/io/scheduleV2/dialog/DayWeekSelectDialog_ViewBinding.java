/*
 * ButterKnife binding for DayWeekSelectDialog, created when the dialog calls
 * ButterKnife.bind(this) in onCreate. It looks up each annotated view in the inflated tree,
 * assigns it to the dialog's field and routes clicks on both tab views to onClickTab. Each
 * required lookup throws if an id is missing or has the wrong type, and the error names the field.
 * unbind reverses all of this and may run once.
 */
package me.obteno.io.scheduleV2.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.CalendarView;
import me.obteno.io.scheduleV2.view.WeekCalendarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DayWeekSelectDialog_ViewBinding implements Unbinder {
  public DayWeekSelectDialog target;

  /**
   * Kept here so unbind can detach the click listeners after the dialog's own fields are cleared.
   */
  public View viewTabDaily;

  public View viewTabWeekly;

  @UiThread
  public DayWeekSelectDialog_ViewBinding(DayWeekSelectDialog target, View source) {
    this.target = target;

    View view;
    target.mtxSelectDate = Utils.findRequiredViewAsType(source, R.id.tx_select_date, "field 'mtxSelectDate'", TextView.class);
    target.mCalendar01 = Utils.findRequiredViewAsType(source, R.id.calendar01, "field 'mCalendar01'", CalendarView.class);
    target.mCalendar02 = Utils.findRequiredViewAsType(source, R.id.calendar02, "field 'mCalendar02'", WeekCalendarView.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    target.tabLayout = Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    // One view serves both as the tabDaily field and as the onClickTab click source, which is why
    // the message names both.
    view = Utils.findRequiredView(source, R.id.tab_daily, "field 'tabDaily' and method 'onClickTab'");
    target.tabDaily = view;
    viewTabDaily = view;
    // ButterKnife's debouncing listener drops a second click that arrives while the first is still
    // pending, so a double tap switches the tab only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_weekly, "field 'tabWeekly' and method 'onClickTab'");
    target.tabWeekly = view;
    viewTabWeekly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DayWeekSelectDialog target = this.target;
    if (target == null) {
      // A second unbind throws, because target is nulled on the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mtxSelectDate = null;
    target.mCalendar01 = null;
    target.mCalendar02 = null;
    target.mBtnOK = null;
    target.mBtnCancel = null;
    target.tabLayout = null;
    target.tabDaily = null;
    target.tabWeekly = null;

    // Removing the listeners stops the tab views from calling onClickTab on a dialog whose fields
    // are now null.
    viewTabDaily.setOnClickListener(null);
    viewTabDaily = null;
    viewTabWeekly.setOnClickListener(null);
    viewTabWeekly = null;
  }
}
