/*
 * Binds the views of a TAMStaffMainAdapter list row to the fields of its ListItemViewHolder, and
 * clears them again on unbind. The constructor looks up each view by id in the row's root view and
 * stores it in the holder. unbind nulls the same fields and can run only once per binding.
 */
package me.obteno.io.architecture.tam.staff.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.architecture.common.view.IOProgressLine;
import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class TAMStaffMainAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  public TAMStaffMainAdapter.ListItemViewHolder target;

  @UiThread
  public TAMStaffMainAdapter$ListItemViewHolder_ViewBinding(TAMStaffMainAdapter.ListItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the row layout must contain all six views.
    target.body = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'body'", ConstraintLayout.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.bumptech.glide.R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", IOProgressLine.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TAMStaffMainAdapter.ListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.category = null;
    target.status = null;
    target.title = null;
    target.date = null;
    target.rate = null;
  }
}
