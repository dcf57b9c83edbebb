/*
 * Binding class for the detail list row holder. Its constructor looks up an optional btn_profile
 * LinearLayout under source and then throws, and its unbind throws IllegalStateException on every
 * call.
 */
package me.obteno.io.scheduleV2.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class ScheduleDetailListViewRecyclerViewAdapter$ScheduleDetailLIstViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public ScheduleDetailListViewRecyclerViewAdapter$ScheduleDetailLIstViewHolder_ViewBinding(ScheduleDetailListViewRecyclerViewAdapter$ScheduleDetailLIstViewHolder target,
      View source) {
    LinearLayout btnProfile = Utils.findOptionalViewAsType(source, R.id.btn_profile, "field 'btnProfile'", LinearLayout.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
