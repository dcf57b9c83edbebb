/*
 * Dialog dismiss listener that reports the dismissal to the fragment's host activity by calling
 * notifyAction with code 13 and a null payload.
 */
package me.obteno.io.fragment;

import android.content.DialogInterface;

public class FaceValidationDismissListener implements DialogInterface.OnDismissListener {
    public final FaceValidationFragment fragment;

    public FaceValidationDismissListener(FaceValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        FaceValidationFragment.getHostActivity(this.fragment).notifyAction(13, null);
    }
}
