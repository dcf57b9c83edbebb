/*
 * Binding used by ButterKnife.bind on a WhiteDialog: it copies the card body, description text and
 * close button from the source view into the dialog's fields, each required to exist with the
 * right type, and unbind clears them again.
 */
package me.obteno.io.scheduleV2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class WhiteDialog_ViewBinding implements Unbinder {
  public WhiteDialog target;

  @UiThread
  public WhiteDialog_ViewBinding(WhiteDialog target, View source) {
    this.target = target;

    target.mBody = Utils.findRequiredViewAsType(source, R.id.card_body, "field 'mBody'", CardView.class);
    target.txDesc = Utils.findRequiredViewAsType(source, R.id.tx_desc, "field 'txDesc'", TextView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteDialog target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBody = null;
    target.txDesc = null;
    target.mBtnClose = null;
  }
}
