/*
 * Binds the six child views of a comment row from the inflated row view onto the fields of a
 * C2ECommentAdapter.ListItemViewHolder, and clears those fields again on unbind. The constructor
 * looks up each view by id in source. Utils.findRequiredViewAsType fails with an exception that
 * names the quoted field if the view is missing or has the wrong type. unbind can succeed only
 * once, because it nulls target before clearing the fields.
 */
package me.obteno.io.architecture.c2e.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.architecture.fieldreport.main.view.IOTranslatableView;
import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.Utils;

public class C2ECommentAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  public C2ECommentAdapter.ListItemViewHolder target;

  @UiThread
  public C2ECommentAdapter$ListItemViewHolder_ViewBinding(
      C2ECommentAdapter.ListItemViewHolder target, View source) {
    this.target = target;

    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", IProfileView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.translatableContent = Utils.findRequiredViewAsType(source, R.id.translatable_content, "field 'translatableContent'", IOTranslatableView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    // The underline is looked up from R.id.under_line as a plain View, so no cast is checked; the
    // field name differs from the id.
    target.line = Utils.findRequiredView(source, R.id.under_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    C2ECommentAdapter.ListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind call hit the check above and throw.
    this.target = null;

    target.profile = null;
    target.name = null;
    target.date = null;
    target.translatableContent = null;
    target.more = null;
    target.line = null;
  }
}
