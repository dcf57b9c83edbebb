/*
 * Declares a BaseDialog subclass whose protected constructor hands the superclass a null Activity.
 */
package me.obteno.io.custom.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.app.Activity;

public class AutoScheduleConfirmDialog extends BaseDialog {

    protected AutoScheduleConfirmDialog() {
        super((Activity) null);
    }
}
