/*
 * Dismiss listener that calls AppNavigator.openExit with the application whenever its dialog is
 * dismissed, by any means.
 */
package me.obteno.io.net;

import android.content.DialogInterface;

import me.obteno.io.IOApp;
import me.obteno.io.data.AppNavigator;

class IOAIRestClientClosure3 implements DialogInterface.OnDismissListener {
	IOAIRestClientClosure3() {
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		AppNavigator.openExit(IOApp.getApp());
	}
}
