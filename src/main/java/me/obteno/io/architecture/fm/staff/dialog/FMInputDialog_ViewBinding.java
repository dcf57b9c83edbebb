/*
 * Fills each view field of an FMInputDialog from the dialog's layout by id, and each lookup fails
 * at bind time if the view is missing or of the wrong type. Unlike IOTranslatableView's binding,
 * it sets no click listeners, because the dialog registers itself as the listener in initViews.
 * unbind nulls every field and may run only once.
 */
package me.obteno.io.architecture.fm.staff.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class FMInputDialog_ViewBinding implements Unbinder {
  public FMInputDialog target;

  @UiThread
  public FMInputDialog_ViewBinding(FMInputDialog target, View source) {
    // The target is kept so that unbind can later reach the same dialog's fields.
    this.target = target;

    // The quoted text names the field in the error raised when the lookup fails.
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", TextView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txModel = Utils.findRequiredViewAsType(source, R.id.tx_model, "field 'txModel'", TextView.class);
    target.txBrand = Utils.findRequiredViewAsType(source, R.id.tx_brand, "field 'txBrand'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'imgLogo'", ImageView.class);
    target.mBtnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'mBtnMinus'", ImageView.class);
    target.mBtnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'mBtnPlus'", ImageView.class);
    target.metValue = Utils.findRequiredViewAsType(source, R.id.input_value, "field 'metValue'", EditText.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    target.mInputBody = Utils.findRequiredViewAsType(source, R.id.input_body, "field 'mInputBody'", LinearLayout.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMInputDialog target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;
    target.txName = null;
    target.txModel = null;
    target.txBrand = null;
    target.imgLogo = null;
    target.mBtnMinus = null;
    target.mBtnPlus = null;
    target.metValue = null;
    target.mBtnOK = null;
    target.mBtnCancel = null;
    target.mInputBody = null;
    target.mBtnDelete = null;
  }
}
