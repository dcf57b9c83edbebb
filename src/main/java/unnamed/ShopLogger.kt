package unnamed

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import logging.Logger

/**
 * Logcat through Logger, plus Sentry for the calls that name it: breadcrumbs for the debug
 * trail, events for warnings and exceptions.
 */
class ShopLogger private constructor() {

    fun logDebugMessage(message: String?) = Logger.debug(message)

    fun logDebug(message: String?) = Logger.debug(message)

    fun logTaggedDebug(tag: String?, message: String?) = Logger.debug(tag, message)

    fun logException(throwable: Throwable?) {
        Logger.logException(throwable)
        throwable?.let { Sentry.captureException(it) }
    }

    /**
     * Logged and kept as a Sentry breadcrumb, so it shows with the next event.
     */
    fun logDebugSentry(message: String?) {
        Logger.debug(message)
        Sentry.addBreadcrumb(Breadcrumb.debug(message.toString()))
    }

    fun logWarningSentry(message: String?) {
        Logger.warn(message)
        Sentry.captureMessage(message.toString(), SentryLevel.WARNING)
    }

    companion object {
        @JvmStatic
        val instance: ShopLogger = ShopLogger()

        @JvmStatic
        val logger: ShopLogger
            get() = instance

        fun logDebugMessage(message: String?) = instance.logDebugMessage(message)

        fun logDebug(message: String?) = instance.logDebug(message)

        fun logTaggedDebug(tag: String?, message: String?) = instance.logTaggedDebug(tag, message)

        fun logException(throwable: Throwable?) = instance.logException(throwable)

        fun logDebugSentry(message: String?) = instance.logDebugSentry(message)

        fun logWarningSentry(message: String?) = instance.logWarningSentry(message)

        @JvmStatic
        fun e(message: String?) = Logger.e(message)

        @JvmStatic
        fun error(message: String?) = Logger.error(message)

        @JvmStatic
        fun log(message: String?) = Logger.log(message)

        @JvmStatic
        fun logTaggedInfo(tag: String?, message: String?) = Logger.info(tag, message)

        @JvmStatic
        fun logEvent(tag: String?, message: String?) = Logger.info(tag, message)
    }
}
