/*
 * Looks up the four views of PlaceListDialogFragment in the inflated layout and stores them in its
 * fields; unbind nulls them again. No listeners are attached, because item taps reach the fragment
 * through its adapter.
 */
package me.obteno.io.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;

import butterknife.internal.Utils;

public class PlaceListDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind call throws because of that null.
   */
  public PlaceListDialogFragment target;

  @UiThread
  public PlaceListDialogFragment_ViewBinding(PlaceListDialogFragment target, View source) {
    this.target = target;

    // All four lookups are optional and give null on a missing ID. onSetLayout uses the toolbar,
    // the subtitle and the recycler view without null checks, so the layout must contain them.
    target.mToolBar = Utils.findOptionalViewAsType(source, R.id.sub_toolbar, "field 'mToolBar'", IOSubToolBarV2View.class);
    target.mTitleDesc = Utils.findOptionalViewAsType(source, R.id.title_desc, "field 'mTitleDesc'", TextView.class);
    target.mTitleDescSub = Utils.findOptionalViewAsType(source, R.id.title_desc_sub, "field 'mTitleDescSub'", TextView.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTitleDesc = null;
    target.mTitleDescSub = null;
    target.mRecyclerView = null;
  }
}
