/*
 * Fills the four @BindView fields of UserListAdapter's item holder from its inflated row, and
 * nulls them again on unbind. ButterKnife.bind in the holder constructor creates this binding, so
 * the fields are set before that constructor attaches the click listener to body. A second unbind
 * throws because the first one clears target.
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

public class UserListAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  public UserListAdapter.ListItemViewHolder target;

  @UiThread
  public UserListAdapter$ListItemViewHolder_ViewBinding(UserListAdapter.ListItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null, so each field is non-null once the
    // constructor returns.
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", IProfileView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'body'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListAdapter.ListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.name = null;
    target.group = null;
    target.body = null;
  }
}
