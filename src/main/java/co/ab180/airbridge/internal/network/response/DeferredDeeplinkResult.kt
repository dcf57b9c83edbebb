/*
 * Pairs a Long timestamp, tagged at, with a nullable deeplink string, so a result can exist
 * without any deeplink.
 */
package co.ab180.airbridge.internal.network.response

import co.ab180.airbridge.internal.parser.ParseKey
import co.ab180.airbridge.internal.parser.RuleWith
import co.ab180.airbridge.internal.parser.rule.CategoryInfo

@RuleWith(CategoryInfo::class)
internal data class DeferredDeeplinkResult(
    @ParseKey("at")
    val timestamp: Long,
    @ParseKey("deeplink")
    val deeplink: String?,
)
