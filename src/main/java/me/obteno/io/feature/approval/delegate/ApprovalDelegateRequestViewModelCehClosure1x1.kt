/*
 * Turns a failed delegation request into UI events on the view model: it always dismisses the
 * progress indicator, then maps known IOCommonException error codes to dialog events and any other
 * IOCommonException to a toast. Each dialog branch first parses the error payload with
 * viewModel.parseErrorData and emits only when that succeeds. The instance carries the error it
 * reports, and invoke emits to the view model's _uiEvent and _dialogEvent flows in that order.
 */
package me.obteno.io.feature.approval.delegate

import kotlinx.coroutines.CoroutineScope
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.io.ui.base.BaseViewModel
import app.resources2.StringIds
import me.obteno.io.cps.R

internal class ApprovalDelegateRequestViewModelCehClosure1x1(
    private val viewModel: ApprovalDelegateRequestViewModel,
    private val cehError: Throwable,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Dismissing comes before any check, so even an error that is not an IOCommonException
        // still hides the progress, and it then produces no other event.
        viewModel._uiEvent.emit(BaseViewModel.UiEvent.DismissProgress)
        if (cehError is IOCommonException) {
            // A missing body gives a null code, which matches no branch and falls through to the
            // toast below.
            val errorCode = cehError.errorBody?.errorCode
            when (errorCode) {
                "DUPLICATE_DELEGATION_PERIOD_FOR_TARGET_USER" -> {
                    // The !! holds because a code that matched a string literal can only have come
                    // from a non-null errorBody.
                    val duplicatedDelegationPeriod = viewModel.parseErrorData(cehError.errorBody!!.errorData)
                    if (duplicatedDelegationPeriod != null) {
                        viewModel._dialogEvent.emit(ApprovalDelegateRequestViewModel.DialogEvent.DuplicatePeriodEvent(R.string.app_delegate_something_went_wrong, R.string.app_cant_select_delegate, R.string.app_delegate_period_duplicated_error_user_has_period, duplicatedDelegationPeriod.userName, duplicatedDelegationPeriod))
                    }
                    // Each matched code returns even when parsing yields null, so a recognised
                    // code never reaches the generic toast.
                    return
                }
                "RESTRICTED_LEAVE_PERIODS_OVERLAP" -> {
                    val duplicatedDelegationPeriod = viewModel.parseErrorData(cehError.errorBody!!.errorData)
                    if (duplicatedDelegationPeriod != null) {
                        viewModel._dialogEvent.emit(ApprovalDelegateRequestViewModel.DialogEvent.DuplicatePeriodEvent(R.string.app_delegate_something_went_wrong, R.string.app_leave_period_overlap_error, R.string.app_delegate_period_duplicated_error_user_in_leave, duplicatedDelegationPeriod.userName, duplicatedDelegationPeriod))
                    }
                    return
                }
                "LEAVE_PERIODS_OVERLAP" -> {
                    val duplicatedDelegationPeriod = viewModel.parseErrorData(cehError.errorBody!!.errorData)
                    if (duplicatedDelegationPeriod != null) {
                        // This code alone emits OverlapEvent, which takes only the parsed period
                        // and no string resources or user name.
                        viewModel._dialogEvent.emit(ApprovalDelegateRequestViewModel.DialogEvent.OverlapEvent(duplicatedDelegationPeriod))
                    }
                    return
                }
                "DUPLICATE_DELEGATION_PERIOD_FOR_APPLICANT" -> {
                    val duplicatedDelegationPeriod = viewModel.parseErrorData(cehError.errorBody!!.errorData)
                    if (duplicatedDelegationPeriod != null) {
                        // The user name argument is left at its default here
                        viewModel._dialogEvent.emit(ApprovalDelegateRequestViewModel.DialogEvent.DuplicatePeriodEvent(R.string.app_my_something_went_wrong, R.string.app_cant_select_delegate_user, R.string.app_delegate_period_duplicated_error_user_has_period, duplicatedDelegationPeriod = duplicatedDelegationPeriod))
                    }
                    return
                }
            }
            // Reached for unmatched or null codes, and shows the server's message, or the literal
            // fallback text when that message is null.
            viewModel._uiEvent.emit(BaseViewModel.UiEvent.stringToast(cehError.errorBody?.errorMessage ?: "Unknown error"))
        }
    }
}
