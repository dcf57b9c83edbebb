package co.ab180.airbridge.internal.referrer

/**
 * Contains information about the app install referrer from Meta.
 *
 * @property referrer the referrer string<br/>
 * Can be used to recognize the origin of the app installation from Meta.
 * @property actualTimestampSeconds When the referrer string is read from Meta, it may return the timestamp in which
 * the campaign was clicked.
 * @property isCT click-through flag of the referrer.
 * @property error Error string.
 */
data class MetaReferrerInfo(
    val referrer: String? = null,
    val actualTimestampSeconds: Long? = null,
    val isCT: Int? = null,
    val error: String? = null,
)
