/*
 * Sends log lines to Android logging, mostly through SentryLogcatAdapter at debug or warning
 * level; logDebug and logTaggedInfo use Log directly. Caller-given tags pass through rT, and
 * untagged calls use TAG.
 */
package unnamed

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter

object AppLogger {

    private const val TAG = "APPLOG"

    /**
     * Appends a fixed suffix, so tag "Net" becomes "Net16843291".
     */
    private fun rT(tag: String): String = "${tag}16843291"

    fun logThrowable(tag: String, e: Throwable?) {
        // A null throwable logs "Throwable null"; otherwise message and localizedMessage are
        // joined by a space, and each prints "null" if absent.
        val message = e?.let { "${it.message} ${it.localizedMessage}" } ?: "Throwable null"
        SentryLogcatAdapter.d(rT(tag), message)
    }

    fun logDebugSentry(message: String) {
        SentryLogcatAdapter.d(TAG, message)
    }

    fun logTaggedDebug(tag: String, message: String) {
        SentryLogcatAdapter.d(rT(tag), message)
    }

    fun logDebugMessage(message: String) {
        SentryLogcatAdapter.d(TAG, message)
    }

    fun logDebug(message: String) {
        // Goes only to Logcat, unlike logDebugMessage, which also reports through SentryLogcatAdapter.
        Log.d(TAG, "$message")
    }

    fun logException(e: Throwable?) {
        logThrowable(TAG, e)
    }

    fun logTaggedInfo(tag: String, message: String) {
        Log.i(rT(tag), "$message")
    }

    fun logWarningSentry(message: String) {
        SentryLogcatAdapter.w(TAG, message)
    }
}
