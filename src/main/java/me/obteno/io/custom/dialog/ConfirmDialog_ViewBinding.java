/*
 * Assigns ConfirmDialog's icon, its two text lines and its left and right buttons by looking up
 * their required ids in the source view. A missing view makes the lookup fail in the constructor.
 * unbind nulls those five fields and drops the target, so calling unbind again throws
 * IllegalStateException.
 */
package me.obteno.io.custom.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class ConfirmDialog_ViewBinding implements Unbinder {
  public ConfirmDialog target;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    target.mTitleIcon = Utils.findRequiredViewAsType(source, R.id.dialog_icon, "field 'mTitleIcon'", ImageView.class);
    target.mtxContent1 = Utils.findRequiredViewAsType(source, R.id.tx_desc_01, "field 'mtxContent1'", TextView.class);
    target.mtxContent2 = Utils.findRequiredViewAsType(source, R.id.tx_desc_02, "field 'mtxContent2'", TextView.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes the null check catch any repeated unbind.
    this.target = null;

    target.mTitleIcon = null;
    target.mtxContent1 = null;
    target.mtxContent2 = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
  }
}
