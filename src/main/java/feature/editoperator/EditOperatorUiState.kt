/*
 * Holds the state of the operator editing screen: view or select mode, search text, counts, the
 * selected operator ids, and separate loading, error and success flags for the initial load,
 * removal and addition. Getters derive select mode, the selected count and display text from these
 * stored fields, so only the stored fields change through copy. OperatorUiModel carries one
 * operator's display data plus a UserInfoForLegacy block with the remaining user fields.
 */
package feature.editoperator

import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf
import config.ServerConfig
import me.obteno.io.feature.setting.client_setting.client_operator.model.enums.OperatorScreenMode
import ui.Navigation
import util2.formatInteger

/**
 * Selection is a PersistentSet of user ids, so an id is selected at most once and each change
 * yields a new set for the copied state.
 */
data class EditOperatorUiState(
    val screenMode: OperatorScreenMode = OperatorScreenMode.VIEW,
    val searchQuery: String = "",
    val totalOperatorCount: Int = 0,
    val totalSelectedCount: Int = 0,
    val selectedOperatorIds: PersistentSet<String> = persistentSetOf(),

    val isRemoveLoading: Boolean = false,
    val isRemoveError: Boolean = false,
    val isRemoveSuccess: Boolean = false,

    // 최초 상태
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isSuccess: Boolean = false,

    val isAddLoading: Boolean = false,
    val isAddError: Boolean = false,
    val isAddSuccess: Boolean = false,
) : Navigation.LoadedUiState {

    val isSelectMode: Boolean
        get() = screenMode == OperatorScreenMode.SELECT

    val selectedOperatorCount: Int
        get() = selectedOperatorIds.size

    val hasSelectedOperators: Boolean
        get() = selectedOperatorCount > 0

    /**
     * Renders as "(selected/total)" with both numbers passed through formatInteger; the selected
     * part is the set size, not totalSelectedCount.
     */
    val selectionSummary: String
        get() = "(${selectedOperatorCount.formatInteger()}/$totalCountText)"

    val totalCountText: String
        get() = totalOperatorCount.formatInteger()


    /**
     * False before the initial load succeeds, and also when it succeeds with a total count of
     * zero.
     */
    val isSuccessWithOperators: Boolean
        get() = isSuccess && totalOperatorCount != 0

    /**
     * 담당자 정보 UI 모델
     */
    data class OperatorUiModel(
        val totalCount: Int,
        val userId: String,
        val userRoleType: String,
        val name: String,
        val userRegImg: String,
        val groupName: String,
        val registrationDate: String, // 등록일
        val userInfoForLegacy: UserInfoForLegacy,
    ) {

        /**
         * Prefixes the stored relative path with the server's image base URL; an empty path yields
         * the base URL alone.
         */
        val userRegImgUrl: String
            get() = ServerConfig.imageBaseUrl() + userRegImg

        fun isSelected(selectedIds: PersistentSet<String>): Boolean = userId in selectedIds

        /**
         * EditOperator 기능에서 사용하는 User 정보만 저장하는 DTO
         */
        data class UserInfoForLegacy(
            val email: String,
            val empId: String,
            val phone: String,
            val isResign: String,
            val resignDate: String,
            val groupId: String,
            val isAuth: String,
            val hireDate: String,
            val workplaceId: String,
            val workplaceName: String,
            val workplaceCode: String,
            val isZallaLin: Boolean,
            val positionId: String,
            val positionName: String,
            val gradeId: String,
            val gradeName: String,
            val gradeIcon: String,
            val isMaternity: Boolean,
            val isAccountDelete: String,
            val accountDeletedDate: String,
        )
    }
}
