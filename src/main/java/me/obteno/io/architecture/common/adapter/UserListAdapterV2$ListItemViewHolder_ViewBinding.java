/*
 * Fills the six @BindView fields of UserListAdapterV2's item holder, body first, from the row
 * inflated from list_item_user_info_v2, and nulls them on unbind. ButterKnife.bind in the holder
 * constructor creates this binding. As a result, body is set before a non-null click listener is
 * attached to it, and onBindViewHolder can toggle the visibility of id and position without null
 * checks.
 */
package me.obteno.io.architecture.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.Utils;

public class UserListAdapterV2$ListItemViewHolder_ViewBinding implements Unbinder {
  public UserListAdapterV2.ListItemViewHolder target;

  @UiThread
  public UserListAdapterV2$ListItemViewHolder_ViewBinding(UserListAdapterV2.ListItemViewHolder target, View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'body'", ConstraintLayout.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", IProfileView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    // Both id and position must exist in the row, since onBindViewHolder hides them with GONE when
    // the user's value is empty.
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListAdapterV2.ListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.profile = null;
    target.name = null;
    target.group = null;
    target.id = null;
    target.position = null;
  }
}
