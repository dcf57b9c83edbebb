/*
 * Declares a BaseDialog subclass whose protected constructor passes a null Activity.
 */
package me.obteno.io.custom.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.app.Activity;

public class AssignPlaceDialog extends BaseDialog {

    protected AssignPlaceDialog() {
        super((Activity) null);
    }
}
