/*
 * Binds the four views of a TAMStaffUpcomingAdapter row to its ListItemViewHolder fields and
 * clears them on unbind. The body is looked up under item_body_upcoming, so the binding fits only
 * the upcoming row layout. A missing id or a wrong view type makes the lookup throw an exception
 * naming the field.
 */
package me.obteno.io.architecture.tam.staff.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class TAMStaffUpcomingAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  public TAMStaffUpcomingAdapter.ListItemViewHolder target;

  @UiThread
  public TAMStaffUpcomingAdapter$ListItemViewHolder_ViewBinding(TAMStaffUpcomingAdapter.ListItemViewHolder target,
      View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source, R.id.item_body_upcoming, "field 'body'", ConstraintLayout.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.bumptech.glide.R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TAMStaffUpcomingAdapter.ListItemViewHolder target = this.target;
    // A cleared target means unbind has already run, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.category = null;
    target.title = null;
    target.date = null;
  }
}
