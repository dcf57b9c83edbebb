/*
 * Holds a user's fixed workplace and persistent lists of managing workplace names and ids plus an
 * isEdit flag; only fixWorkplaceName can change after construction.
 */
package profile

import kotlinx.collections.immutable.PersistentList

data class ProfileWorkplace(
    val userId: String,
    var fixWorkplaceName: String?,
    val fixWorkplaceId: String?,
    val fixWorkplaceCode: String?,
    val managingWorkplaceNames: PersistentList<String>,
    val managingWorkplaceIds: PersistentList<String>,
    val isEdit: Boolean
)
