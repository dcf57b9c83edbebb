/*
 * Fills the leave code row holder's radio, name, underline and body from the row view. Each lookup
 * is optional, so a missing view leaves its field null. unbind clears all four fields and throws
 * if called a second time.
 */
package me.obteno.io.scheduleV2.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.bumptech.glide.R;

import butterknife.internal.Utils;

public class LeaveCodeListRecyclerViewAdapter2$GroupViewHolder_ViewBinding implements Unbinder {
  public LeaveCodeListRecyclerViewAdapter2.GroupViewHolder target;

  @UiThread
  public LeaveCodeListRecyclerViewAdapter2$GroupViewHolder_ViewBinding(LeaveCodeListRecyclerViewAdapter2.GroupViewHolder target,
      View source) {
    this.target = target;

    target.radio = Utils.findOptionalViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
    target.name = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.tx_name, "field 'name'", TextView.class);
    // A plain findViewById, so the underline is null when absent and gets no type check.
    target.line = source.findViewById(me.obteno.io.cps.R.id.under_line);
    target.itemBody = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.item_body, "field 'itemBody'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveCodeListRecyclerViewAdapter2.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.radio = null;
    target.name = null;
    target.line = null;
    target.itemBody = null;
  }
}
