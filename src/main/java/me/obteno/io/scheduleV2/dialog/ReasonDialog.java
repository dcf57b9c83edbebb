/*
 * Abstract base for a click-handling dialog whose constructor hands BaseDialog a null Activity.
 */
package me.obteno.io.scheduleV2.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.app.Activity;
import android.view.View;

public abstract class ReasonDialog extends BaseDialog implements View.OnClickListener {

    protected ReasonDialog(){
        super((Activity)null);
    }
}
