// Replaces Sendbird UIKit's Logger (com.sendbird.uikit.log; a_2 is the name the app calls it by in
// places), which the Maven registry does not serve: writes to logcat at the level SendbirdUIKit is
// set to. m/n log a throwable, a a debug line, as the app calls them.
package com.sendbird.uikit.log

import android.util.Log
import com.sendbird.uikit.SendbirdUIKit

object Logger {
    private const val TAG = "SendbirdUIKit"

    @JvmStatic
    fun d(message: String) {
        if (SendbirdUIKit.logLevel == SendbirdUIKit.LogLevel.ALL) Log.d(TAG, message)
    }

    @JvmStatic
    fun e(t: Throwable) {
        Log.e(TAG, t.toString(), t)
    }

    @JvmStatic
    fun m(t: Throwable) = e(t)
}

object a_2 {
    @JvmStatic
    fun a(message: String) = Logger.d(message)

    @JvmStatic
    fun n(t: Throwable) = Logger.e(t)
}
