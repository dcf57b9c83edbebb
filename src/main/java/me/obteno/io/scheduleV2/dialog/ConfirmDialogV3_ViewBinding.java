/*
 * Looks up each view of ConfirmDialogV3 by id in the given root view and stores it in the matching
 * dialog field, then clears those fields again on unbind. The quoted field names are passed along
 * so that a failed required lookup can name the field it was filling.
 */
package me.obteno.io.scheduleV2.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class ConfirmDialogV3_ViewBinding implements Unbinder {

    public ConfirmDialogV3 target;

    @UiThread
    public ConfirmDialogV3_ViewBinding(final ConfirmDialogV3 target, View source) {
        this.target = target;

        target.txTitme = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitme'", TextView.class);
        target.txDesc = Utils.findRequiredViewAsType(source, R.id.tx_desc, "field 'txDesc'", TextView.class);
        target.txDoNotShowToday = Utils.findRequiredViewAsType(source, R.id.do_not_show_today, "field 'txDoNotShowToday'", TextView.class);
        target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConfirmDialogV3 target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txTitme = null;
        target.txDesc = null;
        target.txDoNotShowToday = null;
        target.mBtnOK = null;
        target.mBtnCancel = null;
    }
}
