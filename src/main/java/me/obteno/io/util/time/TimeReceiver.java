/*
 * On any broadcast it receives, asks ServerTimeSync to fetch the server time, but only while the
 * app reports that it is busy.
 */
package me.obteno.io.util.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.datetime.ServerTimeSync;

import me.obteno.io.IOApp;

public class TimeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (IOApp.getApp().isBusy()) ServerTimeSync.getInstance().requestServerTime();
    }
}
