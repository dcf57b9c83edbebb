/*
 * Wires the progress field of a ListProgressViewHolder to the row view with id progress, and fails
 * at bind time if that view is missing or is not a ProgressBar. unbind clears the field and may
 * run only once, because a second call throws.
 */
package me.obteno.io.architecture.common.view.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class ListProgressViewHolder_ViewBinding implements Unbinder {
  public ListProgressViewHolder target;

  @UiThread
  public ListProgressViewHolder_ViewBinding(ListProgressViewHolder target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListProgressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
  }
}
