/*
 * Fills the four view fields of a TAMWeightAdapter row holder from the row's inflated layout and
 * clears them again. Each id is looked up in the source view and cast to the field's type. The
 * quoted text names the field in the error ButterKnife raises when a view is missing or has
 * another type. unbind can run only once: a second call finds no target and throws
 * IllegalStateException.
 */
package me.obteno.io.architecture.tam.dialog.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class TAMWeightAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  public TAMWeightAdapter.ListItemViewHolder target;

  @UiThread
  public TAMWeightAdapter$ListItemViewHolder_ViewBinding(TAMWeightAdapter.ListItemViewHolder target,
      View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'body'", ConstraintLayout.class);
    target.retailer = Utils.findRequiredViewAsType(source, R.id.retailer_name, "field 'retailer'", TextView.class);
    target.weights = Utils.findRequiredViewAsType(source, R.id.weight_list, "field 'weights'", LinearLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TAMWeightAdapter.ListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.retailer = null;
    target.weights = null;
    target.total = null;
  }
}
