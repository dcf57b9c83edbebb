/*
 * Binds the number-only essay result screen: four text fields read from the total, average, min
 * and max ids, plus the list and the empty-state text. unbind nulls all six again.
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

public class ResultEssayNumberOnlyFragment_ViewBinding implements Unbinder {
  public ResultEssayNumberOnlyFragment target;

  @UiThread
  public ResultEssayNumberOnlyFragment_ViewBinding(ResultEssayNumberOnlyFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when an id is missing or the view has another class,
    // so layout changes surface here rather than at first use.
    target.sumView = Utils.findRequiredViewAsType(source, R.id.total, "field 'sumView'", TextView.class);
    target.avgView = Utils.findRequiredViewAsType(source, R.id.average, "field 'avgView'", TextView.class);
    target.minView = Utils.findRequiredViewAsType(source, R.id.min, "field 'minView'", TextView.class);
    target.maxView = Utils.findRequiredViewAsType(source, R.id.max, "field 'maxView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", IRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultEssayNumberOnlyFragment target = this.target;
    // Clearing target first means a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sumView = null;
    target.avgView = null;
    target.minView = null;
    target.maxView = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
