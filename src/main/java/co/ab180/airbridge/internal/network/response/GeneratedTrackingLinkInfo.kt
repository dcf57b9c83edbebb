/*
 * Holds two non-null link strings, shortURL and qrcodeURL; GeneratedTrackingLinkResult nests one
 * of these under its data key.
 */
package co.ab180.airbridge.internal.network.response

import co.ab180.airbridge.internal.parser.ParseKey
import co.ab180.airbridge.internal.parser.RuleWith
import co.ab180.airbridge.internal.parser.rule.GeneratedTrackingLinkInfoRule

@RuleWith(GeneratedTrackingLinkInfoRule::class)
internal data class GeneratedTrackingLinkInfo(
    @ParseKey("shortURL")
    val shortURL: String,
    @ParseKey("qrcodeURL")
    val qrcodeURL: String,
)
