/*
 * Connects IOFilterDateFragment's recycler field to the layout's recycler view and clears it again
 * on unbind, after the base binding has handled the shared title. The base class constructor runs
 * first, and unbind clears this class's field before handing off to the base.
 */
package me.obteno.io.architecture.common.filter.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;

public class IOFilterDateFragment_ViewBinding extends IOFilterFragment_ViewBinding {
  public IOFilterDateFragment target;

  @UiThread
  public IOFilterDateFragment_ViewBinding(IOFilterDateFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup, so a layout without this id fails here instead of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    IOFilterDateFragment target = this.target;
    // A second unbind is rejected, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Called last so the base binding clears its own fields after this one.
    super.unbind();
  }
}
