/*
 * Binds the five child views of a recipient row onto a C2ERecipientAdapter.ListItemViewHolder and
 * clears them on unbind. Each view is looked up by id in source with a required lookup that fails,
 * naming the quoted field, when the view is absent or has the wrong type. A second unbind throws,
 * because target is cleared first.
 */
package me.obteno.io.architecture.c2e.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.Utils;

public class C2ERecipientAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  public C2ERecipientAdapter.ListItemViewHolder target;

  @UiThread
  public C2ERecipientAdapter$ListItemViewHolder_ViewBinding(
      C2ERecipientAdapter.ListItemViewHolder target, View source) {
    this.target = target;

    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", IProfileView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    // The row's clickable container comes from R.id.item_body and is cast to ConstraintLayout; the
    // field name differs from the id.
    target.body = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'body'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C2ERecipientAdapter.ListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind reach the IllegalStateException above.
    this.target = null;

    target.status = null;
    target.profile = null;
    target.name = null;
    target.group = null;
    target.body = null;
  }
}
