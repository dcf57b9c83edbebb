/*
 * Assigns an IOLeaderFilter's selected TextView from R.id.selected in source, which setFilterIndex
 * then writes to. unbind clears that field and the target reference, and calling it twice throws
 * IllegalStateException.
 */
package me.obteno.io.architecture.common.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class IOLeaderFilter_ViewBinding implements Unbinder {
  public IOLeaderFilter target;

  @UiThread
  public IOLeaderFilter_ViewBinding(IOLeaderFilter target, View source) {
    this.target = target;

    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IOLeaderFilter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selected = null;
  }
}
