/*
 * Binds a journey-plan screen's views to a JourneyPlanActivity: a map card, a visit list, progress
 * and count texts, and four clickable controls. The constructor stores each view on the activity
 * and gives the date text and the three buttons debounced listeners that all call the activity's
 * onClick. unbind may run once: it nulls the activity's fields, then detaches the four listeners
 * through the binding's own view references.
 */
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

public class JourneyPlanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  public JourneyPlanActivity target;

  public View viewDate;

  public View viewBtnRight;

  /**
   * btn_left and btn_info have no matching activity field, so these two fields are the only
   * references unbind has to detach their listeners.
   */
  public View viewBtnLeft;

  public View viewBtnInfo;

  @UiThread
  public JourneyPlanActivity_ViewBinding(final JourneyPlanActivity target, View source) {
    this.target = target;

    View view;
    // Layout and display views are only looked up and stored; each throws if its id is missing or
    // of the wrong type.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'rootLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.mapCard = Utils.findRequiredViewAsType(source, R.id.header, "field 'mapCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tx_date, "field 'dateText' and method 'onClick'");
    target.dateText = Utils.castView(view, R.id.tx_date, "field 'dateText'", TextView.class);
    viewDate = view;
    // Captures target, so the activity stays reachable from the view until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call this one method, so the activity must branch on v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.btn_right, "field 'nextButton'", ImageView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", IOMapViewV2.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", IRecyclerView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.layer_body, "field 'mapContainer'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.empty_layer, "field 'noDataLayout'", LinearLayout.class);
    target.progressCircle = Utils.findRequiredViewAsType(source, R.id.percent_rate, "field 'progressCircle'", IOProgressCircle2.class);
    target.percentText = Utils.findRequiredViewAsType(source, R.id.tx_rate_percent, "field 'percentText'", TextView.class);
    target.requiredVisitText = Utils.findRequiredViewAsType(source, R.id.tx_schedule, "field 'requiredVisitText'", TextView.class);
    target.completeVisitText = Utils.findRequiredViewAsType(source, R.id.tx_visit, "field 'completeVisitText'", TextView.class);
    target.unscheduledText = Utils.findRequiredViewAsType(source, R.id.tx_unvisit, "field 'unscheduledText'", TextView.class);
    target.incompleteVisitText = Utils.findRequiredViewAsType(source, R.id.tx_unschedule, "field 'incompleteVisitText'", TextView.class);
    // Bound for its click only, with nothing assigned on the activity.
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
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.appBarLayout = null;
    target.mapCard = null;
    target.dateText = null;
    target.nextButton = null;
    target.mapView = null;
    target.recyclerView = null;
    target.mapContainer = null;
    target.noDataLayout = null;
    target.progressCircle = null;
    target.percentText = null;
    target.requiredVisitText = null;
    target.completeVisitText = null;
    target.unscheduledText = null;
    target.incompleteVisitText = null;

    // Runs after the activity fields are nulled, so it relies on the binding's view fields;
    // clearing each listener drops the captured activity.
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
