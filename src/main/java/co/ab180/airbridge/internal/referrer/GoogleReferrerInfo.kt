package co.ab180.airbridge.internal.referrer

/**
 * Contains information about the app install referrer from Google Play Store.
 *
 * @property referrer the referrer string<br/>
 * Can be used to recognize the origin of the app installation from Google Play Store.
 * @property referrerClickTimestampSeconds When the referrer string is read from Google Play Store, it may return the timestamp in which
 * the campaign was clicked.
 * @property installBeginTimestampSeconds When the referrer string is read from Google Play Store, it may return the timestamp in which
 * the app was first installed.
 * @property referrerClickTimestampServerSeconds When the referrer string is read from Google Play Store, it may return the timestamp in which
 * the campaign was clicked on the server-side.
 * @property installBeginTimestampServerSeconds When the referrer string is read from Google Play Store, it may return the timestamp in which
 * the app was first installed on the server-side.
 * @property googlePlayInstantParam Google Play Instant flag of the referrer.
 * @property installVersion app version in which the referrer string was initially received.
 */
data class GoogleReferrerInfo(
    val referrer: String,
    val referrerClickTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val googlePlayInstantParam: Boolean,
    val installVersion: String?,
)
