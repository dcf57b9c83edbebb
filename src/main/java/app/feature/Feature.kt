/*
 * Bundles description lines with optional detail lines and an optional HelpWebViewType.
 */
package app.feature

import me.obteno.io.ui.help.HelpWebViewType

data class Feature(val desc: List<String>, val detail: List<String>? = null, val titleHelpWebViewType: HelpWebViewType? = null)
