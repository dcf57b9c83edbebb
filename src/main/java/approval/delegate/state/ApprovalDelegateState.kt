/*
 * Two-state model for loading a delegate approval request: Loading until it is read, then Success
 * carrying the request.
 */
package approval.delegate.state

import me.obteno.io.shared.approval.ApprovalDelegateRequest

/**
 * 代理承認リクエストの読み込み状態
 */
sealed interface ApprovalDelegateState {
    data object Loading : ApprovalDelegateState

    data class Success(val request: ApprovalDelegateRequest) : ApprovalDelegateState
}
