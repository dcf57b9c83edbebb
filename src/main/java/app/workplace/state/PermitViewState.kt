/*
 * Tracks whether the workplace detail view permission is loading, has failed or has loaded a role
 * string, and turns a LoadState of WorkplaceViewPermit into that state. From a loaded role,
 * canView decides through the current user's role flags in UserConfig whether this user may view.
 */
package app.workplace.state

import app.attendance2.WorkplaceViewPermit
import me.obteno.core.config.user.UserConfig
import me.obteno.io.feature.workplace.detail.model.enums.AssignedUserViewPermitType
import app.result.LoadState

/**
 * Workplace detail 권한 상태.
 */
sealed interface PermitViewState {
    data object Loading : PermitViewState
    data object Error : PermitViewState
    data class Success(val roleType: String) : PermitViewState

    /** Success에서 RoleType 추출. 그 외는 빈 문자열. */
    val PermitViewState.roleType: String get() = if (this is Success) this.roleType else ""

    /** RoleType에 따른 현재 사용자의 보기 권한 여부. Success가 아니면 false. */
    val PermitViewState.canView: Boolean
        get() {
            if (this !is Success) return false
            // The role string is first mapped to a permit type, and each type widens who may view:
            // managers only, then approval leaders, then admin roles, and finally all staff.
            return when (AssignedUserViewPermitType.fromRoleType(this.roleType)) {
                AssignedUserViewPermitType.OPERATOR_ONLY -> UserConfig.isManagerRole()
                AssignedUserViewPermitType.OPERATOR_OR_APPROVAL_LEADERS ->
                    UserConfig.isManagerRole() || UserConfig.isApprovalLeader
                AssignedUserViewPermitType.OPERATOR_OR_ALL_LEADERS ->
                    UserConfig.isManagerRole() || UserConfig.isApprovalLeader || UserConfig.isAdminRole()
                AssignedUserViewPermitType.ALL_STAFF -> true
            }
        }

    /** 로드 결과를 권한 상태로 변환. */
    fun LoadState<WorkplaceViewPermit>.toPermitViewState(): PermitViewState = when (this) {
        // Loading and Error stay distinct here instead of being folded into a single empty state,
        // so callers can tell a pending load from a failed one.
        LoadState.Loading -> Loading
        is LoadState.Success -> Success(this.data.roleType)
        is LoadState.Error -> Error
    }
}
