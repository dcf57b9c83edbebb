/*
 * Binds and clears the five view fields of AutoScheduleDialog2, finding each by ID under the
 * source view and failing with the field's name when a view is missing or has another type.
 */
package me.obteno.io.scheduleV2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class AutoScheduleDialog2_ViewBinding implements Unbinder {
  public AutoScheduleDialog2 target;

  @UiThread
  public AutoScheduleDialog2_ViewBinding(AutoScheduleDialog2 target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'mTitle'", TextView.class);
    target.mtxContent = Utils.findRequiredViewAsType(source, R.id.tx_desc, "field 'mtxContent'", TextView.class);
    target.mtxDate = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'mtxDate'", TextView.class);
    // The icon ID comes from the Glide library's R class, the same ID the dialog's @BindView
    // names.
    target.mIcon = Utils.findRequiredViewAsType(source, com.bumptech.glide.R.id.icon, "field 'mIcon'", ImageView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoScheduleDialog2 target = this.target;
    // unbind clears the dialog reference before nulling the fields, so a second call throws
    // instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mtxContent = null;
    target.mtxDate = null;
    target.mIcon = null;
    target.mBtnClose = null;
  }
}
