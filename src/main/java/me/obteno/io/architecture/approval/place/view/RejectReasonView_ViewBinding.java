/*
 * Binds RejectReasonView's single TextView field to a view found in the given root and clears it
 * on unbind. The lookup throws if the view is absent or is not a TextView. A second unbind throws
 * IllegalStateException, because the target is nulled by the first.
 */
package me.obteno.io.architecture.approval.place.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.obteno.io.cps.R;

public class RejectReasonView_ViewBinding implements Unbinder {
  public RejectReasonView target;

  @UiThread
  public RejectReasonView_ViewBinding(RejectReasonView target, View source) {
    this.target = target;

    // The id comes from the app's R class: the reason view of reject_reason_view.
    target.reasonTextView = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reasonTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RejectReasonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonTextView = null;
  }
}
