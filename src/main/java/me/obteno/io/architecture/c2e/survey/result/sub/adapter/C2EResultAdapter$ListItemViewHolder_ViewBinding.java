/*
 * Connects a C2EResultAdapter.ListItemViewHolder to the result view inside its row layout, and
 * later disconnects it.
 */
package me.obteno.io.architecture.c2e.survey.result.sub.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.architecture.c2e.survey.result.sub.view.C2EResultView;
import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class C2EResultAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  public C2EResultAdapter.ListItemViewHolder target;

  @UiThread
  public C2EResultAdapter$ListItemViewHolder_ViewBinding(C2EResultAdapter.ListItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with R.id.result, or if that view is
    // not a C2EResultView. The quoted field name is used in that error message.
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", C2EResultView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C2EResultAdapter.ListItemViewHolder target = this.target;
    // Because target is set to null just after this check, a second unbind call throws here, so a
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result = null;
  }
}
