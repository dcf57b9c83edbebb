/*
 * Fills WorkplaceSummaryDialog's view fields from a root view and clears them again. The
 * constructor resolves each id with Utils.findRequiredViewAsType, which throws if the view is
 * missing or has the wrong type. unbind nulls the same fields and the stored target, so calling
 * unbind a second time throws IllegalStateException.
 */
package me.obteno.io.architecture.approval.place.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.obteno.io.cps.R;

public class WorkplaceSummaryDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public WorkplaceSummaryDialog target;

  @UiThread
  public WorkplaceSummaryDialog_ViewBinding(WorkplaceSummaryDialog target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception message when the lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.workplace_name, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.codeGroup = Utils.findRequiredViewAsType(source, R.id.group_code, "field 'codeGroup'", Group.class);
    target.retailer = Utils.findRequiredViewAsType(source, R.id.retailer, "field 'retailer'", TextView.class);
    target.retailerIcon = Utils.findRequiredViewAsType(source, R.id.icon_retailer, "field 'retailerIcon'", ImageView.class);
    target.retailerGroup = Utils.findRequiredViewAsType(source, R.id.group_retailer, "field 'retailerGroup'", Group.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.regionGroup = Utils.findRequiredViewAsType(source, R.id.group_region, "field 'regionGroup'", Group.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkplaceSummaryDialog target = this.target;
    // Makes unbind one-shot: the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the dialog holds no view references
    // after unbinding.
    target.title = null;
    target.mBtnOK = null;
    target.name = null;
    target.code = null;
    target.codeGroup = null;
    target.retailer = null;
    target.retailerIcon = null;
    target.retailerGroup = null;
    target.region = null;
    target.regionGroup = null;
    target.address = null;
  }
}
