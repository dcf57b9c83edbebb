/*
 * Looks up the view with id item_body in source as a ConstraintLayout for the list-item holder.
 * The required lookup throws if that id is absent or holds another view type.
 */
package me.obteno.io.architecture.common.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class MultiSelectFilterAdapter$ListItemViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public MultiSelectFilterAdapter$ListItemViewHolder_ViewBinding(MultiSelectFilterAdapter$ListItemViewHolder holder, View source) {
    ConstraintLayout constraintLayout;
    // The quoted text names the field in the error message raised when the lookup fails.
    constraintLayout = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'body'", ConstraintLayout.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
