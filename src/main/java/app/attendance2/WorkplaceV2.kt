/*
 * Describes a workplace: address, coordinates, user count, distance, and whether it is the user's,
 * managed or bookmarked.
 */
package app.attendance2

data class WorkplaceV2(
    val id: String,
    val name: String,
    val code: String,
    val address: String,
    val addressDetail: String,
    val workplaceLat: Double,
    val workplaceLng: Double,
    val userCount: Int,
    val distance: Double,
    val isUserWorkplace: Boolean,
    val isManagingWorkplace: Boolean,
    val isBookmark: Boolean
)
