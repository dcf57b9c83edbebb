package profile

import app.collections.PersistentSubList

/**
 * fixWorkplaceName is var, so this object can change after use as a data-class key. Id lists are
 * PersistentSubList.
 */
data class ProfileWorkplace(
    val userId: String,
    var fixWorkplaceName: String?,
    val fixWorkplaceId: String?,
    val fixWorkplaceCode: String?,
    val managingWorkplaceNames: PersistentSubList<String>,
    val managingWorkplaceIds: PersistentSubList<String>,
    val isEdit: Boolean
)
