package me.obteno.io.jp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.common.view.IOProgressCircle2;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the activity's views into its fields and sends the date, left, right and info buttons to
 * its single onClick(View).
 */
public class JourneyPlanActivity_ViewBinding implements Unbinder {
  public JourneyPlanActivity target;

  public View viewDate;

  public View viewBtnRight;

  public View viewBtnLeft;

  public View viewBtnInfo;

  /**
   * Runs on the UI thread. Every id is required, so a layout without one of them makes this
   * constructor throw.
   */
  @UiThread
  public JourneyPlanActivity_ViewBinding(final JourneyPlanActivity target, View source) {
    this.target = target;

    View view;
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CardView.class);
    // Date text is both stored in a field and clickable, so the view is also kept in viewDate for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tx_date, "field 'mtxDate' and method 'onClick'");
    target.mtxDate = Utils.castView(view, R.id.tx_date, "field 'mtxDate'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", ImageView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The map, list, summary and progress views are only stored; none of them gets a listener
    // here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", IOMapViewV2.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", IRecyclerView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.layer_body, "field 'body'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_layer, "field 'empty'", LinearLayout.class);
    target.mPercent = Utils.findRequiredViewAsType(source, R.id.percent_rate, "field 'mPercent'", IOProgressCircle2.class);
    target.txRate = Utils.findRequiredViewAsType(source, R.id.tx_rate_percent, "field 'txRate'", TextView.class);
    target.txSchedule = Utils.findRequiredViewAsType(source, R.id.tx_schedule, "field 'txSchedule'", TextView.class);
    target.txVisit = Utils.findRequiredViewAsType(source, R.id.tx_visit, "field 'txVisit'", TextView.class);
    target.txUnVisit = Utils.findRequiredViewAsType(source, R.id.tx_unvisit, "field 'txUnVisit'", TextView.class);
    target.txUnSchedule = Utils.findRequiredViewAsType(source, R.id.tx_unschedule, "field 'txUnSchedule'", TextView.class);
    // Left and info buttons have no target field, only a click handler, so viewBtnLeft and
    // viewBtnInfo are the only references to them.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info, "method 'onClick'");
    viewBtnInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JourneyPlanActivity target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinator = null;
    target.appBarLayout = null;
    target.header = null;
    target.mtxDate = null;
    target.mBtnRight = null;
    target.mMapView = null;
    target.mRecyclerView = null;
    target.body = null;
    target.empty = null;
    target.mPercent = null;
    target.txRate = null;
    target.txSchedule = null;
    target.txVisit = null;
    target.txUnVisit = null;
    target.txUnSchedule = null;

    // Listeners are cleared after the target fields are nulled, so they must be reached through
    // the saved views rather than through target.
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnInfo.setOnClickListener(null);
    viewBtnInfo = null;
  }
}
