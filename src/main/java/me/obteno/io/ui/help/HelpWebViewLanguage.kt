/*
 * Maps the app's language setting to the language code that the help URL expects. Each entry pairs
 * a lowercase, underscore-style localeCode with the hyphen-and-region primaryCode that goes into
 * the URL.
 */
package me.obteno.io.ui.help

enum class HelpWebViewLanguage(
    val primaryCode: String,
    val localeCode: String,
) {
    EN(
        primaryCode = "en",
        localeCode = "en"
    ),
    ES(
        primaryCode = "es",
        localeCode = "es"
    ),
    CN(
        primaryCode = "zh-CN",
        localeCode = "zh_cn"
    ),
    TW(
        primaryCode = "zh-TW",
        localeCode = "zh_tw"
    ),
    KO(
        primaryCode = "ko",
        localeCode = "ko"
    ),
    DE(
        primaryCode = "de",
        localeCode = "de"
    ),
    JA(
        primaryCode = "ja",
        localeCode = "ja"
    ),
    HU(
        primaryCode = "hu",
        localeCode = "hu"
    ),
    VI(
        primaryCode = "vi",
        localeCode = "vi"
    ),
    TH(
        primaryCode = "th",
        localeCode = "th"
    ),
    PT(
        primaryCode = "pt",
        localeCode = "pt"
    );

    companion object {
        /**
         * Scans entries in declaration order and returns the first match, comparing the input only
         * against localeCode and ignoring case. "zh_tw" returns "zh-TW", but "zh-TW" returns null
         * because the hyphen does not match the underscore. A null result makes the activity skip
         * loading.
         */
        fun findPrimaryCode(locale: String): String? {
            for (entry in entries) {
                if (locale.equals(other = entry.localeCode, ignoreCase = true)) {
                    return entry.primaryCode
                }
            }
            return null
        }
    }
}
