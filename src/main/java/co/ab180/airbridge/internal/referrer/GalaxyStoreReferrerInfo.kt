package co.ab180.airbridge.internal.referrer

/**
 * Contains information about the app install referrer from Galaxy Store.
 *
 * @property referrer the referrer string<br/>
 * Can be used to recognize the origin of the app installation from Galaxy Store.
 * @property referrerClickTimestampSeconds When the referrer string is read from Galaxy Store, it may return the timestamp in which
 * the campaign was clicked.
 * @property installBeginTimestampSeconds When the referrer string is read from Galaxy Store, it may return the timestamp in which
 * the app was first installed.
 */
data class GalaxyStoreReferrerInfo(
    val referrer: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
)
