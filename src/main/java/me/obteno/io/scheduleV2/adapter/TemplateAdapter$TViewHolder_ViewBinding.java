/*
 * Fills a template row holder's name text and card body from the row view, then nulls both on
 * unbind. The lookups are required, so a missing id throws during binding. A second unbind throws
 * because the first one set target to null.
 */
package me.obteno.io.scheduleV2.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class TemplateAdapter$TViewHolder_ViewBinding implements Unbinder {
  public TemplateAdapter.TViewHolder target;

  @UiThread
  public TemplateAdapter$TViewHolder_ViewBinding(TemplateAdapter.TViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tx_tmp_name, "field 'name'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateAdapter.TViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.itemBody = null;
  }
}
