/*
 * Fills a delete row holder's name text and body layout from the row view, and clears both on
 * unbind. Both lookups are required, so a layout missing either id throws while binding. Calling
 * unbind twice throws because target is already null.
 */
package me.obteno.io.scheduleV2.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class TemplateAdapter$DViewHolder_ViewBinding implements Unbinder {
  public TemplateAdapter.DViewHolder target;

  @UiThread
  public TemplateAdapter$DViewHolder_ViewBinding(TemplateAdapter.DViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tx_tmp_name, "field 'name'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateAdapter.DViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.itemBody = null;
  }
}
