/*
 * Connects the six annotated views of TAMWeightDialog's layout to its fields and clears them
 * again. The constructor finds each id in the source view and casts it to the field's type. The
 * quoted text names the field in the error ButterKnife raises when a required view is missing or
 * has another type. unbind can run once: it drops the target reference, then nulls every field,
 * and a second call throws IllegalStateException.
 */
package me.obteno.io.architecture.tam.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class TAMWeightDialog_ViewBinding implements Unbinder {
  public TAMWeightDialog target;

  @UiThread
  public TAMWeightDialog_ViewBinding(TAMWeightDialog target, View source) {
    this.target = target;

    target.mBody = Utils.findRequiredViewAsType(source, R.id.card_body, "field 'mBody'", CardView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    target.layerWeight = Utils.findRequiredViewAsType(source, R.id.layer_weight, "field 'layerWeight'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.layer_weight_list, "field 'list'", LinearLayout.class);
    target.weightDesc = Utils.findRequiredViewAsType(source, R.id.weight_desc, "field 'weightDesc'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TAMWeightDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBody = null;
    target.mBtnClose = null;
    target.layerWeight = null;
    target.list = null;
    target.weightDesc = null;
    target.total = null;
  }
}
