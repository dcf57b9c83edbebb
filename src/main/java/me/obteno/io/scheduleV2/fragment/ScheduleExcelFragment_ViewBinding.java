/*
 * Attaches a ScheduleExcelFragment to its layout. The constructor fills the three recycler views,
 * the date and total controls, the date and year texts and the empty-state layer by id. It sends
 * clicks on the date button and the total text to the fragment's onClick. Those two views are kept
 * in this binding, so unbind can clear their listeners after nulling the fragment's fields.
 */
package me.obteno.io.scheduleV2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScheduleExcelFragment_ViewBinding implements Unbinder {
  public ScheduleExcelFragment target;

  public View dateView;

  public View totalView;

  @UiThread
  public ScheduleExcelFragment_ViewBinding(final ScheduleExcelFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewDate = Utils.findRequiredViewAsType(source, R.id.recyclerview_date, "field 'mRecyclerViewDate'", IRecyclerView.class);
    target.mRecyclerViewTotal = Utils.findRequiredViewAsType(source, R.id.recyclerview_total, "field 'mRecyclerViewTotal'", IRecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", IRecyclerView.class);
    // Fetched untyped, so the same view feeds the LinearLayout field and the listener; castView
    // fails if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'mBtnDate' and method 'onClick'");
    target.mBtnDate = Utils.castView(view, R.id.btn_date, "field 'mBtnDate'", LinearLayout.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The total layer is bound without a click listener; of the total controls, only tx_total
    // routes to onClick.
    target.mBtnTotal = Utils.findRequiredViewAsType(source, R.id.total_layer, "field 'mBtnTotal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tx_total, "field 'mtxTotal' and method 'onClick'");
    target.mtxTotal = Utils.castView(view, R.id.tx_total, "field 'mtxTotal'", TextView.class);
    totalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtxDate = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'mtxDate'", TextView.class);
    target.mtxYear = Utils.findRequiredViewAsType(source, R.id.tx_year, "field 'mtxYear'", TextView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty_layer, "field 'mEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleExcelFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewDate = null;
    target.mRecyclerViewTotal = null;
    target.mRecyclerView = null;
    target.mBtnDate = null;
    target.mBtnTotal = null;
    target.mtxTotal = null;
    target.mtxDate = null;
    target.mtxYear = null;
    target.mEmpty = null;

    // Detaching the listeners keeps these views from holding the fragment through the anonymous
    // classes after unbind.
    dateView.setOnClickListener(null);
    dateView = null;
    totalView.setOnClickListener(null);
    totalView = null;
  }
}
