package logging

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.util.Log

/**
 * Reports network and data-layer failures: each one goes to the debug log and, once init has run,
 * to Crashlytics as a non-fatal.
 */
object ApiLogger {
    private const val TAG = "ApiLogger"

    @Volatile
    private var crashlytics: FirebaseCrashlytics? = null

    fun init(context: Context) {
        crashlytics = try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            // Firebase is not set up for this context (no google-services config): log locally only.
            Log.e(TAG, "crash reporting unavailable: $e")
            null
        }
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        Log.w(TAG, throwable.toString())
        crashlytics?.recordException(throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.toString())
        crashlytics?.recordException(throwable)
    }

    fun report(throwable: Throwable, tag: String?) {
        Log.e(tag ?: TAG, throwable.toString())
        crashlytics?.let {
            if (tag != null) it.log(tag)
            it.recordException(throwable)
        }
    }
}
