/*
 * Connects SearchPositionFragment to its layout by looking up the required RecyclerView with id
 * recyclerview and assigning it to mRecyclerView. unbind clears both the field and the target
 * reference, so a second unbind throws IllegalStateException.
 */
package me.obteno.io.common.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class SearchPositionFragment_ViewBinding implements Unbinder {
  public SearchPositionFragment target;

  @UiThread
  public SearchPositionFragment_ViewBinding(SearchPositionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPositionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
