/*
 * Fills the view fields of one IOFilterTreeSearchAdapter.GroupViewHolder from its row view and
 * clears them again on unbind. The constructor looks up six views by id in the source view and
 * stores both the holder and the views. Because every lookup is optional, a layout without one of
 * these ids leaves that field null instead of failing.
 */
package me.obteno.io.architecture.common.filter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.bumptech.glide.R;

import butterknife.internal.Utils;

public class IOFilterTreeSearchAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  public IOFilterTreeSearchAdapter.GroupViewHolder target;

  @UiThread
  public IOFilterTreeSearchAdapter$GroupViewHolder_ViewBinding(
      IOFilterTreeSearchAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error text if a found view has the wrong type.
    target.btnRadio = Utils.findOptionalViewAsType(source, R.id.radio, "field 'btnRadio'", RadioButton.class);
    target.btnCheck = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.check, "field 'btnCheck'", CheckBox.class);
    target.name = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.tx_name, "field 'name'", TextView.class);
    target.icon = Utils.findOptionalViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.btnArrow = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.btn_arrow, "field 'btnArrow'", ImageView.class);
    target.itemBody = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.item_body, "field 'itemBody'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IOFilterTreeSearchAdapter.GroupViewHolder target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRadio = null;
    target.btnCheck = null;
    target.name = null;
    target.icon = null;
    target.btnArrow = null;
    target.itemBody = null;
  }
}
