/*
 * Holds the filter status and search type for the delegate approval list, and fromInitStatus
 * builds it from a raw status string.
 */
package approval.delegate.state

import me.obteno.core.common.legacy_config.ApprovalConst.RequestStatus
import me.obteno.io.feature.approval.delegate.ApprovalDelegateListViewModel

/**
 * 代理承認一覧の UI 状態
 * - 絞り込み対象のステータス（未指定なら null）
 * - 申請者 or 承認者 を選択するための検索種別
 */
data class ApprovalDelegateListUiState(
    val requestStatus: RequestStatus?,
    val searchType: ApprovalDelegateListViewModel.SearchType = ApprovalDelegateListViewModel.SearchType.APPLICANT,
) {
    companion object {
        // 空文字なら null、該当するステータスが無ければ WAIT とする
        fun fromInitStatus(initStatus: String): ApprovalDelegateListUiState {
            val status = if (initStatus.isEmpty()) {
                null
            } else {
                // Only an exact constant name matches here, so any other text throws and is caught
                // below.
                try {
                    RequestStatus.valueOf(initStatus)
                } catch (e: IllegalArgumentException) {
                    RequestStatus.WAIT
                }
            }

            // searchType does not come from the input and keeps its APPLICANT default.
            return ApprovalDelegateListUiState(status)
        }
    }
}
