/*
 * Binds the single-choice result fragment's list from the layout and clears it in unbind. The
 * lookup fails at once if recycler is missing or is not an IRecyclerView.
 */
package me.obteno.io.architecture.c2e.survey.result.sub;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;

import butterknife.internal.Utils;

public class ResultSingleChoiceFragment_ViewBinding implements Unbinder {
  public ResultSingleChoiceFragment target;

  @UiThread
  public ResultSingleChoiceFragment_ViewBinding(ResultSingleChoiceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultSingleChoiceFragment target = this.target;
    // A repeated unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
