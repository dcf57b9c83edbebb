/*
 * Reports a failed approval-workplace coroutine to the user: invoke logs a message picked by the
 * exception type, then emits UI events on the view model's events. Three exception types
 * (self-approval, self-reject, workplace deleted) get their own toast and return early. Every
 * other type only logs, then falls through to a shared generic-error toast. Each path emits
 * ShowToast before HideLoading, so the loading state always ends after the message is sent.
 */
package me.obteno.io.architecture.approvalV2.workplace

import kotlinx.coroutines.CoroutineScope
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.NoPermissionException
import me.obteno.core.common.legacy_config.exception.RequestApprovalAlreadyException
import me.obteno.core.common.legacy_config.exception.RequestDetailNotFoundException
import me.obteno.core.common.legacy_config.exception.RequestInfoNotFoundException
import me.obteno.core.common.legacy_config.exception.SelfApprovalNotAllowedException
import me.obteno.core.common.legacy_config.exception.SelfRejectNotAllowedException
import me.obteno.core.common.legacy_config.exception.WorkplaceDeleteException
import me.obteno.core.common.legacy_config.exception.WorkplaceInfoNotFoundException
import app.resources2.StringIds
import unnamed.ShopLogger
import me.obteno.io.cps.R

// ==================================================
// 에러 처리 – 예외별 메시지를 로그로 남기고 토스트 / 로딩 종료 이벤트를 보냄
// ==================================================
internal class ApprovalWorkplaceViewModelCehClosure1x1(
    private val throwable: Throwable,
    private val viewModel: ApprovalWorkplaceViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Branches are checked top to bottom and the first type match wins, so a subclass must come
     * before any parent type it extends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (throwable) {
            is IOCommonException -> {
                // This type carries a reason instead of an errorBody, so its text is logged
                // through toString.
                ShopLogger.instance.logDebugMessage(throwable.reason.toString())
            }

            is RequestDetailNotFoundException -> {
                ShopLogger.instance.logDebugMessage(throwable.errorBody.errorMessage)
            }

            is NoPermissionException -> {
                ShopLogger.instance.logDebugMessage(throwable.errorBody.errorMessage)
            }

            is RequestInfoNotFoundException -> {
                ShopLogger.instance.logDebugMessage(throwable.errorBody.errorMessage)
            }

            is RequestApprovalAlreadyException -> {
                ShopLogger.instance.logDebugMessage(throwable.errorBody.errorMessage)
            }

            is WorkplaceInfoNotFoundException -> {
                ShopLogger.instance.logDebugMessage(throwable.errorBody.errorMessage)
            }

            is SelfApprovalNotAllowedException -> {
                ShopLogger.instance.logDebugMessage(throwable.errorBody.errorMessage)
                viewModel.events.emit(ApprovalWorkplaceViewModel.UiEvent.ShowToast(R.string.selfApprovalNotAllowed))
                viewModel.events.emit(ApprovalWorkplaceViewModel.UiEvent.HideLoading)

                // The return skips the generic toast below, so only the specific toast is shown.
                return
            }

            is SelfRejectNotAllowedException -> {
                ShopLogger.instance.logDebugMessage(throwable.errorBody.errorMessage)
                viewModel.events.emit(ApprovalWorkplaceViewModel.UiEvent.ShowToast(R.string.selfRejectNotAllowed))
                viewModel.events.emit(ApprovalWorkplaceViewModel.UiEvent.HideLoading)

                return
            }

            is WorkplaceDeleteException -> {
                ShopLogger.instance.logDebugMessage(throwable.errorBody.errorMessage)
                viewModel.events.emit(ApprovalWorkplaceViewModel.UiEvent.ShowToast(R.string.workplaceDeleted))
                viewModel.events.emit(ApprovalWorkplaceViewModel.UiEvent.HideLoading)

                return
            }

            else -> {
                // Throwables with no known errorBody log their localizedMessage instead.
                ShopLogger.instance.logDebugMessage(throwable.localizedMessage)
            }
        }

        // 그 외 예외 → 공통 오류 토스트
        viewModel.events.emit(ApprovalWorkplaceViewModel.UiEvent.ShowToast(R.string.genericError))
        // Shared by the non-returning branches, so every such failure ends with one generic toast
        // and the loading state cleared.
        viewModel.events.emit(ApprovalWorkplaceViewModel.UiEvent.HideLoading)
    }
}
