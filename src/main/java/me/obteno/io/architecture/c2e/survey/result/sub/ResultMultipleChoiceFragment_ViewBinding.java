/*
 * Binds the only view of the multiple-choice result fragment, its list, from the layout and clears
 * it in unbind. Binding fails right away if recycler is missing or is not an IRecyclerView.
 */
package me.obteno.io.architecture.c2e.survey.result.sub;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;

import butterknife.internal.Utils;

public class ResultMultipleChoiceFragment_ViewBinding implements Unbinder {
  public ResultMultipleChoiceFragment target;

  @UiThread
  public ResultMultipleChoiceFragment_ViewBinding(ResultMultipleChoiceFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultMultipleChoiceFragment target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
