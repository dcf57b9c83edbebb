/*
 * Fills the essay result fragment's list field and empty-state text field from its layout,
 * throwing at once if either id is missing or has the wrong class, and nulls both again in unbind.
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

public class ResultEssayFragment_ViewBinding implements Unbinder {
  public ResultEssayFragment target;

  @UiThread
  public ResultEssayFragment_ViewBinding(ResultEssayFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", IRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultEssayFragment target = this.target;
    // A second unbind throws, because the first one clears target before nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
