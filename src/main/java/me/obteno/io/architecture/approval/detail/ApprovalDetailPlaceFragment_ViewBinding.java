/*
 * Fills the views of an ApprovalDetailPlaceFragment: the constructor assigns twelve optional views
 * by id and wires the required OK button so a click calls the fragment's OnClickOK. unbind must
 * run at most once after construction; it clears all twelve fields, removes the button's listener
 * and drops both references.
 */
package me.obteno.io.architecture.approval.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import me.obteno.io.architecture.common.view.IOUserInfoView;
import me.obteno.io.cps.R;

import binding.ClickListener;
import butterknife.internal.Utils;

public class ApprovalDetailPlaceFragment_ViewBinding implements Unbinder {
  public ApprovalDetailPlaceFragment target;

  /**
   * The button is kept so unbind can detach its listener later.
   */
  public View okButton;

  @UiThread
  public ApprovalDetailPlaceFragment_ViewBinding(final ApprovalDetailPlaceFragment target, View source) {
    this.target = target;

    // Each optional lookup leaves its field null when the layout has no view with that id.
    target.requestDate = Utils.findOptionalViewAsType(source, R.id.request_date, "field 'requestDate'", TextView.class);
    target.userInfoView = Utils.findOptionalViewAsType(source, R.id.user_view, "field 'userInfoView'", IOUserInfoView.class);
    target.defaultWorkplace = Utils.findOptionalViewAsType(source, R.id.default_workplace, "field 'defaultWorkplace'", TextView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.workplace_name, "field 'name'", TextView.class);
    target.code = Utils.findOptionalViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.codeGroup = Utils.findOptionalViewAsType(source, R.id.group_code, "field 'codeGroup'", Group.class);
    target.retailer = Utils.findOptionalViewAsType(source, R.id.retailer, "field 'retailer'", TextView.class);
    target.retailerIcon = Utils.findOptionalViewAsType(source, R.id.icon_retailer, "field 'retailerIcon'", ImageView.class);
    target.retailerGroup = Utils.findOptionalViewAsType(source, R.id.group_retailer, "field 'retailerGroup'", Group.class);
    target.region = Utils.findOptionalViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.regionGroup = Utils.findOptionalViewAsType(source, R.id.group_region, "field 'regionGroup'", Group.class);
    target.address = Utils.findOptionalViewAsType(source, R.id.address, "field 'address'", TextView.class);
    View view;
    // Unlike the fields, the button is required: ButterKnife throws if btn_ok is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'OnClickOK'");
    okButton = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void handleClick(View clickedView) {
        // The click is forwarded to the fragment through the captured target.
        target.OnClickOK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalDetailPlaceFragment target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requestDate = null;
    target.userInfoView = null;
    target.defaultWorkplace = null;
    target.name = null;
    target.code = null;
    target.codeGroup = null;
    target.retailer = null;
    target.retailerIcon = null;
    target.retailerGroup = null;
    target.region = null;
    target.regionGroup = null;
    target.address = null;

    // Detaching the listener stops later clicks from reaching a fragment whose fields were just
    // cleared.
    okButton.setOnClickListener(null);
    okButton = null;
  }
}
