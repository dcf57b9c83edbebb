/*
 * Fills the four view fields of a MultiChoiceAdapter.ListItemViewHolder from the row's layout and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor reaches this class, so
 * these lookups finish before that constructor attaches the click listener to itemBody. If any of
 * the ids is missing from the inflated layout, the lookup fails while the holder is being created.
 */
package me.obteno.io.architecture.common.fragment.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class MultiChoiceAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  public MultiChoiceAdapter.ListItemViewHolder target;

  @UiThread
  public MultiChoiceAdapter$ListItemViewHolder_ViewBinding(MultiChoiceAdapter.ListItemViewHolder target,
      View source) {
    this.target = target;

    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    // underLine needs no cast because the field is a plain View.
    target.underLine = Utils.findRequiredView(source, R.id.under_line, "field 'underLine'");
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiChoiceAdapter.ListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
    target.value = null;
    target.underLine = null;
    target.itemBody = null;
  }
}
