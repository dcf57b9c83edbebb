/*
 * Wraps a single non-null GeneratedTrackingLinkInfo under the ParseKey data, adding one level of
 * nesting around its two URLs.
 */
package co.ab180.airbridge.internal.network.response

import co.ab180.airbridge.internal.parser.ParseKey
import co.ab180.airbridge.internal.parser.RuleWith
import co.ab180.airbridge.internal.parser.rule.ClientDataSource

@RuleWith(ClientDataSource::class)
internal data class GeneratedTrackingLinkResult(
    @ParseKey("data")
    val data: GeneratedTrackingLinkInfo,
)
