package co.ab180.airbridge.internal.referrer

/**
 * Contains information about the app install referrer from One Store.
 *
 * @property pid One Store ID used to recognize the origin of the app installation from One Store.
 * @property referrer the referrer string<br/>
 * Can be used to recognize the origin of the app installation from One Store.
 * @property referrerClickTimestampSeconds When the referrer string is read from One Store, it may return the timestamp in which
 * the campaign was clicked.
 * @property installBeginTimestampSeconds When the referrer string is read from One Store, it may return the timestamp in which
 * the app was first installed.
 */
@Deprecated(
    message = "OneStoreReferrerInfo is deprecated.",
    level = DeprecationLevel.WARNING,
)
/**
 * Because the deprecation level is WARNING, existing uses still compile and only produce a
 * warning. Raising it to ERROR or HIDDEN would break every caller that still builds this class.
 */
data class OneStoreReferrerInfo(
    val pid: String,
    val referrer: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
)
