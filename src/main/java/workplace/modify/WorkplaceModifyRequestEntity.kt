/*
 * Groups the request, workplace and user parts of one workplace modify request into one value,
 * where approvalUserInfo may be null.
 */
package workplace.modify

data class WorkplaceModifyRequestEntity(
    val requestInfo: WorkplaceModifyRequestInfoEntity,

    val workplaceInfo: WorkplaceModifyWorkplaceInfoEntity,

    val userInfo: WorkplaceModifyUserInfoEntity,

    val approvalUserInfo: WorkplaceModifyUserInfoEntity?
)
