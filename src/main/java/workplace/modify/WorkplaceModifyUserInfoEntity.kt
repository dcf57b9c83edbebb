/*
 * Domain copy of one user's details in a modify request, used for both userInfo and
 * approvalUserInfo.
 */
package workplace.modify

data class WorkplaceModifyUserInfoEntity(
    val userId: String,
    val userName: String,
    val userRegImg: String?,
    val empId: String?,
    val positionName: String?,
    val groupId: String,
    val groupName: String,
    val workplaceId: String?,
    val workplaceName: String?,
    val phone: String,
    val isResign: Boolean,
    val rolType: String
)
