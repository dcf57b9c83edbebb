/*
 * Binds the photo result fragment's list and its empty-state text from the layout, and releases
 * both in unbind.
 */
package me.obteno.io.architecture.c2e.survey.result.sub;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;

import butterknife.internal.Utils;

public class ResultPhotoFragment_ViewBinding implements Unbinder {
  public ResultPhotoFragment target;

  @UiThread
  public ResultPhotoFragment_ViewBinding(ResultPhotoFragment target, View source) {
    this.target = target;

    // Fails at bind time, naming the field, if recycler or empty is absent or of another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", IRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultPhotoFragment target = this.target;
    // Only the first unbind clears the fields; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
