package me.obteno.io.architecture.c2e.survey.result.sub;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;

import butterknife.internal.Utils;

/**
 * Binds the numeric summary fields (total, average, min, max) together with the answer list and
 * empty label.
 */
public class ResultEssayNumberOnlyFragment_ViewBinding implements Unbinder {
  public ResultEssayNumberOnlyFragment target;

  @UiThread
  public ResultEssayNumberOnlyFragment_ViewBinding(ResultEssayNumberOnlyFragment target,
      View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all six ids with the expected view
    // types.
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", TextView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", TextView.class);
    target.max = Utils.findRequiredViewAsType(source, R.id.max, "field 'max'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", IRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultEssayNumberOnlyFragment target = this.target;
    // A second unbind throws, since the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total = null;
    target.average = null;
    target.min = null;
    target.max = null;
    target.recyclerView = null;
    target.empty = null;
  }
}
