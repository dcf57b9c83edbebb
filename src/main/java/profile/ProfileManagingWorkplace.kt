/*
 * Holds managing workplace ids, which may be null, and names defaulting to an empty list.
 */
package profile

data class ProfileManagingWorkplace(
    val managingWorkplaceIds: List<String>?,
    val managingWorkplaceNames: List<String> = emptyList()
)
