package app.feature

import me.obteno.io.ui.help.HelpWebViewType

/**
 * A feature's intro for its detail page: the description strings, the detail entries (none for
 * features without a detail block) and the help page of its title (none when it has no title help).
 */
class HelpFeature(
    private val allBundles: List<Int>,
    private val detail: List<DetailInfo>? = null,
    private val webViewType: HelpWebViewType? = null
) {
    fun getDesc(): List<Int> = allBundles

    fun getDetail(): List<DetailInfo>? = detail

    fun getTitleHelpWebViewType(): HelpWebViewType? = webViewType
}
