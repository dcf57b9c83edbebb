package me.obteno.core.config.app

import me.obteno.core.config.client.ClientConfig
import java.util.Locale

/**
 * App-wide settings: the build's debug flag, the app's locale, and the languages the
 * translation feature compares (the user's app language against the client's).
 */
object AppConfig {

    const val applicationId: String = "me.obteno.io.cps"

    var isDebug: Boolean = false

    /**
     * The locale the app shows, set when the app starts.
     */
    var defaultLocale: Locale = Locale.getDefault()

    val userLanguage: String
        get() = defaultLocale.language

    val languageCode: String
        get() = userLanguage

    /**
     * The client's language; empty before the client's settings are known.
     */
    val clientLanguage: String
        get() = if (ClientConfig.initialized) ClientConfig.locale.language else ""

    /**
     * Content is offered for translation when the user reads another language than the client
     * writes.
     */
    val isNeedTranslate: Boolean
        get() = clientLanguage.isNotEmpty() && !userLanguage.equals(clientLanguage, ignoreCase = true)
}
