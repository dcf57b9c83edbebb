package attendance.punch

/**
 * A point on the map: where the user stood when the punch-out request was made.
 */
data class GeoLocation(
    val latitude: Double,
    val longitude: Double
)
