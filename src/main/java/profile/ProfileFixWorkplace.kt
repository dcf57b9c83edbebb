/*
 * Holds a fixed workplace's id and name, either of which may be null.
 */
package profile

data class ProfileFixWorkplace(
    val workplaceId: String?,
    val workplaceName: String?
)
