/*
 * Sets DB_KEY_LEADER_FINISH_ONBOARDING to true in PreferenceStore when the system reports that
 * this app's own package was replaced; any other action, or a null intent, does nothing.
 */
package me.obteno.io.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import prefs.PreferenceStore
class AppUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            PreferenceStore.getInstance().putBoolean("DB_KEY_LEADER_FINISH_ONBOARDING", true)
        }
    }
}
