/*
 * Implements ButterKnife's Unbinder for the group list holder: the constructor looks up the radio
 * button by id in the source view, and unbind keeps no state to clear.
 */
package me.obteno.io.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bumptech.glide.R;

import butterknife.internal.Utils;

public class GroupListRecyclerViewAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public GroupListRecyclerViewAdapter$GroupViewHolder_ViewBinding(GroupListRecyclerViewAdapter$GroupViewHolder target,
      View source) {
    // R here is Glide's resource class imported above, so R.id.radio resolves through that class
    // rather than the app's own.
    RadioButton radioButton = Utils.findOptionalViewAsType(source, R.id.radio, "field 'radioButton'", RadioButton.class);
    // This holder has no field to receive the view, so binding always fails here.
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // With no stored target, every call reports the bindings as already cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
