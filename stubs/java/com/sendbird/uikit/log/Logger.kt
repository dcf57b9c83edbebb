// Replaces Sendbird UIKit's Logger (com.sendbird.uikit.log), which the Maven registry does not
// serve: writes to logcat at the level SendbirdUIKit is set to.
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
}
