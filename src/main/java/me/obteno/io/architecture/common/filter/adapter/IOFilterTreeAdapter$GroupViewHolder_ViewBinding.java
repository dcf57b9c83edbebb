/*
 * Fills the six optional view fields of a GroupViewHolder by looking up each id in the given
 * source view and casting it to the field's type, and nulls them again on unbind. The constructor
 * binds once; unbind may run only once, because a second call finds target already null and
 * throws.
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

public class IOFilterTreeAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  public IOFilterTreeAdapter.GroupViewHolder target;

  @UiThread
  public IOFilterTreeAdapter$GroupViewHolder_ViewBinding(IOFilterTreeAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // Optional lookups leave a field null rather than failing when the layout has no view with
    // that id, which is why the adapter null-checks icon, btnArrow and itemBody.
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
    IOFilterTreeAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.btnRadio = null;
    target.btnCheck = null;
    target.name = null;
    target.icon = null;
    target.btnArrow = null;
    target.itemBody = null;
  }
}
