/*
 * Holds referrer details in an immutable data class, with each property tagged by a ParseKey
 * string, such as oneStorePID for pid.
 */
package co.ab180.airbridge.internal.network.model

import co.ab180.airbridge.internal.parser.ParseKey
import co.ab180.airbridge.internal.parser.RuleWith
import co.ab180.airbridge.internal.parser.rule.ValidationStatus

/**
 * All four fields are non-null and have no defaults, so each must be supplied at construction.
 */
@RuleWith(ValidationStatus::class)
@Deprecated("")
internal data class OneStoreReferrerDetails(
    @ParseKey("oneStorePID")
    val pid: String,
    @ParseKey("installReferrer")
    val referrer: String,
    @ParseKey("referrerClickTimestampSeconds")
    val referrerClickTimestampSeconds: Long,
    @ParseKey("installBeginTimestampSeconds")
    val installBeginTimestampSeconds: Long,
)
