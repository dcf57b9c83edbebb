/*
 * Attaches a ScheduleCalendarFragment to its layout: the constructor fills the fragment's layer,
 * text, arrow button, recycler and weekday fields by id. It routes clicks on the select-date text,
 * the year text and the left and right buttons to the fragment's single onClick. The four
 * clickable views are also kept in this binding's own fields, so unbind can remove their listeners
 * after clearing the fragment's fields. Every lookup is required, so a missing id or a wrong view
 * type fails during construction.
 */
package me.obteno.io.scheduleV2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScheduleCalendarFragment_ViewBinding implements Unbinder {
  public ScheduleCalendarFragment target;

  /**
   * Held only so unbind can detach the click listener; the same view is also assigned to the
   * fragment's mtxSelectDate.
   */
  public View selectDateView;

  public View yearView;

  public View leftView;

  public View rightView;

  @UiThread
  public ScheduleCalendarFragment_ViewBinding(final ScheduleCalendarFragment target, View source) {
    this.target = target;

    View view;
    target.mLayerDate = Utils.findRequiredViewAsType(source, R.id.date_layer, "field 'mLayerDate'", LinearLayout.class);
    // Fetched untyped first, so one lookup serves both the typed field and the click listener;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tx_select_date, "field 'mtxSelectDate' and method 'onClick'");
    target.mtxSelectDate = Utils.castView(view, R.id.tx_select_date, "field 'mtxSelectDate'", TextView.class);
    selectDateView = view;
    // Each click goes through the debouncing listener, which filters rapid repeat clicks, before
    // reaching the fragment's one onClick, which must tell the four views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_year, "field 'mtxYear' and method 'onClick'");
    target.mtxYear = Utils.castView(view, R.id.tx_year, "field 'mtxYear'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayerWeekly = Utils.findRequiredViewAsType(source, R.id.week_layer, "field 'mLayerWeekly'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", IRecyclerView.class);
    // Builds the weekday list in week01 to week07 order; each lookup is required, so no entry can
    // be null and the list always holds seven views.
    target.txWeekList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.week01, "field 'txWeekList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.week02, "field 'txWeekList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.week03, "field 'txWeekList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.week04, "field 'txWeekList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.week05, "field 'txWeekList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.week06, "field 'txWeekList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.week07, "field 'txWeekList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayerDate = null;
    target.mtxSelectDate = null;
    target.mtxYear = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.mLayerWeekly = null;
    target.mRecyclerView = null;
    target.txWeekList = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment from views
    // that may still be alive.
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
