package co.ab180.airbridge.internal.referrer

/**
 * Contains information about the device identifier.
 * @property uuid device identifier
 * @property limitAdTracking whether limit tracking is enabled for the device identifier.
 */
data class IdentifierInfo(
    val uuid: String?,
    val limitAdTracking: Boolean,
)
