// Replaces the Airbridge SDK (co.ab180.airbridge: Airbridge, AirbridgeOption, AirbridgeOptionBuilder,
// AirbridgeLogLevel), which the Maven registry does not serve. Attribution and tracking are not
// rebuilt: init keeps the options, and handleDeeplink hands a deep link found in the intent to the
// success callback.
package co.ab180.airbridge

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import co.ab180.airbridge.common.OnFailure
import co.ab180.airbridge.common.OnSuccess

enum class AirbridgeLogLevel { DEBUG, INFO, WARNING, ERROR, FAULT }

class AirbridgeOption internal constructor(val name: String, val token: String, val logLevel: AirbridgeLogLevel)

class AirbridgeOptionBuilder(private val name: String, private val token: String) {
    private var logLevel = AirbridgeLogLevel.WARNING

    fun setLogLevel(level: AirbridgeLogLevel): AirbridgeOptionBuilder {
        logLevel = level
        return this
    }

    fun build(): AirbridgeOption = AirbridgeOption(name, token, logLevel)
}

object Airbridge {
    private const val TAG = "Airbridge"

    @JvmStatic
    var option: AirbridgeOption? = null
        private set

    private var application: Application? = null

    @JvmStatic
    fun initializeSDK(application: Application, option: AirbridgeOption) {
        this.application = application
        this.option = option
        log(AirbridgeLogLevel.INFO, "initialized for app " + option.name)
    }

    private fun log(level: AirbridgeLogLevel, message: String) {
        val min = option?.logLevel ?: AirbridgeLogLevel.WARNING
        if (level.ordinal >= min.ordinal) Log.println(if (level.ordinal >= AirbridgeLogLevel.ERROR.ordinal) Log.ERROR else Log.DEBUG, TAG, message)
    }

    /**
     * Hands the intent's deep link (its data uri) to onSuccess and returns true; returns false,
     * calling nothing, when the intent carries none. onFailure hears an error from the callback.
     */
    @JvmStatic
    fun handleDeeplink(intent: Intent?, onSuccess: OnSuccess<Uri>, onFailure: OnFailure): Boolean {
        val uri = intent?.data ?: return false
        if (uri.scheme.isNullOrEmpty()) return false
        try {
            onSuccess.invoke(uri)
        } catch (e: RuntimeException) {
            log(AirbridgeLogLevel.ERROR, "deep link handling failed: $e")
            onFailure.invoke(e)
        }
        return true
    }

    @JvmStatic
    fun handleDeeplink(intent: Intent?, onSuccess: OnSuccess<Uri>): Boolean =
        handleDeeplink(intent, onSuccess, OnFailure { log(AirbridgeLogLevel.ERROR, "deep link handling failed: $it") })

    /**
     * A deferred deep link comes from the attribution service after an install; without that
     * service none is known, so the callback is not called and false is returned.
     */
    @JvmStatic
    fun handleDeferredDeeplink(onSuccess: OnSuccess<Uri>): Boolean = false
}
