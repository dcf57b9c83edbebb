/*
 * Connects the views of TAMLeaderWeightDialog's layout to its annotated fields and clears them
 * again. The constructor looks up each id in the source view and casts the view to the field's
 * type. The quoted text names the field in the error ButterKnife raises when a required view is
 * missing or has another type. unbind works only once: it drops the target reference, then nulls
 * each field, and a second call throws IllegalStateException.
 */
package me.obteno.io.architecture.tam.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;

import butterknife.internal.Utils;

public class TAMLeaderWeightDialog_ViewBinding implements Unbinder {
  public TAMLeaderWeightDialog target;

  @UiThread
  public TAMLeaderWeightDialog_ViewBinding(TAMLeaderWeightDialog target, View source) {
    this.target = target;

    target.mBody = Utils.findRequiredViewAsType(source, R.id.card_body, "field 'mBody'", CardView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", IRecyclerView.class);
    target.weightDesc = Utils.findRequiredViewAsType(source, R.id.weight_desc, "field 'weightDesc'", TextView.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TAMLeaderWeightDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBody = null;
    target.mBtnClose = null;
    target.recycler = null;
    target.weightDesc = null;
    target.emptyMessage = null;
  }
}
