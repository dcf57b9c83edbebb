/*
 * Models a map point as one of four sealed variants, so callers can branch over them exhaustively
 * with when. Every variant carries the same fields (id, name, code, address, user count, distance,
 * coordinates, a marker icon resource id and a bookmark flag), and they differ only in type and in
 * whether the bookmark flag may be null.
 */
package workplace

sealed class Workplace2 {
    abstract val id: String?
    abstract val name: String?
    abstract val lat: Double
    /**
     * Coordinates are the only data fields that can't be null, so even a User with no workplace
     * details keeps a position.
     */
    abstract val lng: Double
    abstract val markerIconResId: Int
    /**
     * This flag is nullable here, but BasicWorkplace and ManagingWorkplace narrow it to a non-null
     * Boolean, while FixWorkplace and User still allow null.
     */
    abstract val isBookmarked: Boolean?

    data class BasicWorkplace(
        override val id: String?,
        override val name: String?,
        val code: String?,
        val address: String?,
        val userCount: Int?,
        val distance: Double?,
        override val lat: Double,
        override val lng: Double,
        override val isBookmarked: Boolean,
        override val markerIconResId: Int,
    ) : Workplace2()

    data class ManagingWorkplace(
        override val id: String?,
        override val name: String?,
        val code: String?,
        val address: String?,
        val userCount: Int?,
        val distance: Double?,
        override val lat: Double,
        override val lng: Double,
        override val isBookmarked: Boolean,
        override val markerIconResId: Int,
    ) : Workplace2()

    data class FixWorkplace(
        override val id: String?,
        override val name: String?,
        val code: String?,
        val address: String?,
        val userCount: Int?,
        val distance: Double?,
        override val lat: Double,
        override val lng: Double,
        override val isBookmarked: Boolean?,
        override val markerIconResId: Int,
    ) : Workplace2()

    data class User(
        override val id: String?,
        override val name: String?,
        val code: String?,
        val address: String?,
        val userCount: Int?,
        val distance: Double?,
        override val lat: Double,
        override val lng: Double,
        override val isBookmarked: Boolean?,
        override val markerIconResId: Int,
    ) : Workplace2()
}
