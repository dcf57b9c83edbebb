/*
 * An Unbinder for BlueInfoDialog. Its constructor requires a CardView with id card_body in the
 * given source view. The unbind method throws IllegalStateException on every call.
 */
package me.obteno.io.custom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class BlueInfoDialog_ViewBinding implements Unbinder {

  @UiThread
  public BlueInfoDialog_ViewBinding(BlueInfoDialog target, View source) {

    CardView bodyView = Utils.findRequiredViewAsType(source, R.id.card_body, "field 'mBody'", CardView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
