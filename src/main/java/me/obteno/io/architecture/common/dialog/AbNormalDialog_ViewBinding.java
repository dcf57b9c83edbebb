/*
 * Connects AbNormalDialog's @BindView fields to views found under a given source view, and clears
 * them later. The constructor runs on the UI thread when ButterKnife binds the dialog. It looks up
 * each id under source and assigns the view to the matching field of target, failing with an
 * exception that names the field if the view is absent or of the wrong type. unbind reverses this
 * by nulling every field, so the dialog no longer holds its views.
 */
package me.obteno.io.architecture.common.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.obteno.io.cps.R;

public class AbNormalDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, so a non-null target means the bindings are still live.
   */
  public AbNormalDialog target;

  @UiThread
  public AbNormalDialog_ViewBinding(AbNormalDialog target, View source) {
    this.target = target;

    target.layerNsa = Utils.findRequiredViewAsType(source, R.id.layer_nsa, "field 'layerNsa'", ConstraintLayout.class);
    // Fields typed as plain View use findRequiredView, which needs no type check. The typed fields
    // pass their class so the found view can be verified.
    target.lineNsa = Utils.findRequiredView(source, R.id.line_nsa, "field 'lineNsa'");
    target.layerOwa = Utils.findRequiredViewAsType(source, R.id.layer_owa, "field 'layerOwa'", ConstraintLayout.class);
    target.assignedWorkplaceOwa = Utils.findRequiredViewAsType(source, R.id.assigned_workplace_owa, "field 'assignedWorkplaceOwa'", TextView.class);
    target.actualWorkplaceOwa = Utils.findRequiredViewAsType(source, R.id.actual_workplace_owa, "field 'actualWorkplaceOwa'", TextView.class);
    target.lineOwa = Utils.findRequiredView(source, R.id.line_owa, "field 'lineOwa'");
    target.layerMod = Utils.findRequiredViewAsType(source, R.id.layer_mod, "field 'layerMod'", LinearLayout.class);
    target.modPunch = Utils.findRequiredViewAsType(source, R.id.mod_punch, "field 'modPunch'", ConstraintLayout.class);
    target.approvalPunchOut = Utils.findRequiredViewAsType(source, R.id.approval_punch_out, "field 'approvalPunchOut'", LinearLayout.class);
    target.lineMod = Utils.findRequiredView(source, R.id.line_mod, "field 'lineMod'");
    target.layerAco = Utils.findRequiredViewAsType(source, R.id.layer_aco, "field 'layerAco'", ConstraintLayout.class);
    target.valueAco = Utils.findRequiredViewAsType(source, R.id.value_aco, "field 'valueAco'", TextView.class);
    target.lineAco = Utils.findRequiredView(source, R.id.line_aco, "field 'lineAco'");
    target.layerTwa = Utils.findRequiredViewAsType(source, R.id.layer_twa, "field 'layerTwa'", ConstraintLayout.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbNormalDialog target = this.target;
    // A second unbind call fails here. target is cleared before the fields, so the binding is
    // already marked spent while they are being nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layerNsa = null;
    target.lineNsa = null;
    target.layerOwa = null;
    target.assignedWorkplaceOwa = null;
    target.actualWorkplaceOwa = null;
    target.lineOwa = null;
    target.layerMod = null;
    target.modPunch = null;
    target.approvalPunchOut = null;
    target.lineMod = null;
    target.layerAco = null;
    target.valueAco = null;
    target.lineAco = null;
    target.layerTwa = null;
    target.mBtnOK = null;
  }
}
