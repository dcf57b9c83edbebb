/*
 * Binds a work-info editing dialog's layout views to the fields of a WorkInfoModifyDialogFragment
 * and routes their clicks to it. The constructor looks up each view in the given source view,
 * stores it on the fragment and, for every clickable one, also keeps its own reference and
 * installs a debounced listener that calls the fragment's single onClick. unbind reverses this
 * once: it nulls the fragment's fields, then detaches each listener through the binding's own
 * references. Constructor and unbind are meant to be paired, with unbind called at most once per
 * binding.
 */
package me.obteno.io.fragment.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorkInfoModifyDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; unbind sets it to null, and that null state is how a second unbind
   * call is detected.
   */
  public WorkInfoModifyDialogFragment target;

  /**
   * This and the following view fields are the binding's own handles on every clickable view, so
   * unbind can still reach them after it has already nulled the matching fragment fields.
   */
  public View viewWorkingStart;

  public View viewWorkingEnd;

  public View viewRestTime;

  public View viewNoWorkTime;

  public View viewNoRest;

  public View viewNoPlace;

  public View viewPlace;

  public View viewWeekMon;

  public View viewWeekTue;

  public View viewWeekWed;

  public View viewWeekThu;

  public View viewWeekFri;

  public View viewWeekSat;

  public View viewWeekSun;

  public View viewBtnOk;

  /**
   * Runs on the UI thread; if any id is missing or has the wrong type, it throws midway and leaves
   * the fragment only partly bound.
   */
  @UiThread
  public WorkInfoModifyDialogFragment_ViewBinding(final WorkInfoModifyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The toolbar is only stored, with no click listener, so it gets no view field here.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.sub_toolbar, "field 'mToolBar'", IOSubToolBarV2View.class);
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // quoted description goes into that message.
    view = Utils.findRequiredView(source, R.id.tx_working_hours_start, "field 'mtxWorkingStart' and method 'onClick'");
    // castView fails if the layout view at this id is not a TextView; the same view object is then
    // kept below for unbind.
    target.mtxWorkingStart = Utils.castView(view, R.id.tx_working_hours_start, "field 'mtxWorkingStart'", TextView.class);
    viewWorkingStart = view;
    // The anonymous listener captures target, so it keeps the fragment reachable until unbind
    // removes it; DebouncingOnClickListener drops repeat clicks that arrive before it is
    // re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same onClick, so the fragment must
        // tell the views apart by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_working_hours_end, "field 'mtxWorkingEnd' and method 'onClick'");
    target.mtxWorkingEnd = Utils.castView(view, R.id.tx_working_hours_end, "field 'mtxWorkingEnd'", TextView.class);
    viewWorkingEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_rest_time, "field 'mtxRestTime' and method 'onClick'");
    target.mtxRestTime = Utils.castView(view, R.id.tx_rest_time, "field 'mtxRestTime'", TextView.class);
    viewRestTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three "no ..." toggles are bound as CheckBox rather than TextView, but their clicks
    // still go through the shared onClick.
    view = Utils.findRequiredView(source, R.id.cb_no_work_time, "field 'mchNoWorkTime' and method 'onClick'");
    target.mchNoWorkTime = Utils.castView(view, R.id.cb_no_work_time, "field 'mchNoWorkTime'", CheckBox.class);
    viewNoWorkTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_no_rest_time, "field 'mchNoRest' and method 'onClick'");
    target.mchNoRest = Utils.castView(view, R.id.cb_no_rest_time, "field 'mchNoRest'", CheckBox.class);
    viewNoRest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_no_place, "field 'mchNoPlace' and method 'onClick'");
    target.mchNoPlace = Utils.castView(view, R.id.cb_no_place, "field 'mchNoPlace'", CheckBox.class);
    viewNoPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_place, "field 'mtxPlace' and method 'onClick'");
    target.mtxPlace = Utils.castView(view, R.id.tx_place, "field 'mtxPlace'", TextView.class);
    viewPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The seven weekday buttons follow one identical pattern, each cast to TextView with its own
    // listener and its own view field.
    view = Utils.findRequiredView(source, R.id.btn_week_mon, "field 'mWeekMon' and method 'onClick'");
    target.mWeekMon = Utils.castView(view, R.id.btn_week_mon, "field 'mWeekMon'", TextView.class);
    viewWeekMon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_week_tue, "field 'mWeekTue' and method 'onClick'");
    target.mWeekTue = Utils.castView(view, R.id.btn_week_tue, "field 'mWeekTue'", TextView.class);
    viewWeekTue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_week_wed, "field 'mWeekWed' and method 'onClick'");
    target.mWeekWed = Utils.castView(view, R.id.btn_week_wed, "field 'mWeekWed'", TextView.class);
    viewWeekWed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_week_thu, "field 'mWeekThu' and method 'onClick'");
    target.mWeekThu = Utils.castView(view, R.id.btn_week_thu, "field 'mWeekThu'", TextView.class);
    viewWeekThu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_week_fri, "field 'mWeekFri' and method 'onClick'");
    target.mWeekFri = Utils.castView(view, R.id.btn_week_fri, "field 'mWeekFri'", TextView.class);
    viewWeekFri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_week_sat, "field 'mWeekSat' and method 'onClick'");
    target.mWeekSat = Utils.castView(view, R.id.btn_week_sat, "field 'mWeekSat'", TextView.class);
    viewWeekSat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_week_sun, "field 'mWeekSun' and method 'onClick'");
    target.mWeekSun = Utils.castView(view, R.id.btn_week_sun, "field 'mWeekSun'", TextView.class);
    viewWeekSun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The confirm control is a LinearLayout, so any casting layout change to btn_ok must keep that
    // type or castView fails.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", LinearLayout.class);
    viewBtnOk = view;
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
    WorkInfoModifyDialogFragment target = this.target;
    // A second call, or a call after a failed constructor left target unset, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the real work so that even a repeat call made during the cleanup hits the
    // check above.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the views.
    target.mToolBar = null;
    target.mtxWorkingStart = null;
    target.mtxWorkingEnd = null;
    target.mtxRestTime = null;
    target.mchNoWorkTime = null;
    target.mchNoRest = null;
    target.mchNoPlace = null;
    target.mtxPlace = null;
    target.mWeekMon = null;
    target.mWeekTue = null;
    target.mWeekWed = null;
    target.mWeekThu = null;
    target.mWeekFri = null;
    target.mWeekSat = null;
    target.mWeekSun = null;
    target.mBtnOk = null;

    // Removing each listener releases the captured fragment from the view; this step must use the
    // binding's view fields because the fragment's fields are already null.
    viewWorkingStart.setOnClickListener(null);
    viewWorkingStart = null;
    viewWorkingEnd.setOnClickListener(null);
    viewWorkingEnd = null;
    viewRestTime.setOnClickListener(null);
    viewRestTime = null;
    viewNoWorkTime.setOnClickListener(null);
    viewNoWorkTime = null;
    viewNoRest.setOnClickListener(null);
    viewNoRest = null;
    viewNoPlace.setOnClickListener(null);
    viewNoPlace = null;
    viewPlace.setOnClickListener(null);
    viewPlace = null;
    viewWeekMon.setOnClickListener(null);
    viewWeekMon = null;
    viewWeekTue.setOnClickListener(null);
    viewWeekTue = null;
    viewWeekWed.setOnClickListener(null);
    viewWeekWed = null;
    viewWeekThu.setOnClickListener(null);
    viewWeekThu = null;
    viewWeekFri.setOnClickListener(null);
    viewWeekFri = null;
    viewWeekSat.setOnClickListener(null);
    viewWeekSat = null;
    viewWeekSun.setOnClickListener(null);
    viewWeekSun = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
