/*
 * Holds appName, deeplink and fallback as nullable strings with no defaults, so each must be
 * passed explicitly even when null.
 */
package co.ab180.airbridge.internal.network.response

import co.ab180.airbridge.internal.parser.ParseKey
import co.ab180.airbridge.internal.parser.RuleWith
import co.ab180.airbridge.internal.parser.rule.TrackingLinkResultRule

@RuleWith(TrackingLinkResultRule::class)
internal data class TrackingLinkResult(
    @ParseKey("appName")
    val appName: String?,
    @ParseKey("deeplink")
    val deeplink: String?,
    @ParseKey("fallback")
    val fallback: String?,
)
