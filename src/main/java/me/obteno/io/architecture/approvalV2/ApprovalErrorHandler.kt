/*
 * Handles exceptions thrown inside approval coroutines by turning each one into updates on
 * ApprovalV2ViewModel. Every case first resets model.titleText to Event(false), and then the
 * exception type picks a branch. Four typed failures fire a model event, two of them also log an
 * alert popup through Analysis, and all four end with model.resetPagedState(). The two self-action
 * failures and any other exception only post a localized message to model.messageLiveData and do
 * not reset paged state.
 */
package me.obteno.io.architecture.approvalV2

import android.content.Context
import app.resources2.StringIds
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordException
import me.obteno.core.common.legacy_config.exception.SelfApprovalNotAllowedException
import me.obteno.core.common.legacy_config.exception.SelfRejectNotAllowedException
import me.obteno.core.common.legacy_config.exception.attendance.ExistsPunchOutCreationRequestsException
import me.obteno.core.common.legacy_config.exception.attendance.ExistsUnacceptableRequestsException
import me.obteno.core.common.legacy_config.exception.attendance.InvalidRecordException
import me.obteno.io.architecture.kotlin.Event
import util.Analysis
import util.Analysis.LeaderAppr.Action
import util.Analysis.LeaderAppr.Popup
import util.Analysis.LeaderAppr.SubAction
import me.obteno.io.cps.R

/**
 * Passing CoroutineExceptionHandler.Key as the key lets a coroutine context find this element as
 * its exception handler.
 */
class ApprovalErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: ApprovalV2ViewModel,
    private val context: Context
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.titleText.value = Event(false)
        // Branches are tried top to bottom, so the first matching type wins; an exception that
        // matches none gets the generic approval_request_failed message.
        when (exception) {
            is ExistsPunchOutCreationRequestsException -> {
                model.titleLiveData.call()
                Analysis.LeaderApprTracker.logWithPopup(Action.Attendance, SubAction.BulkReject, Popup.Alert)
                model.resetPagedState()
            }
            is InvalidRecordException -> {
                model.pagedData.call()
                Analysis.LeaderApprTracker.logWithPopup(Action.Attendance, SubAction.BulkApprove, Popup.Alert)
                model.resetPagedState()
            }
            is AlreadyCompletedRecordException -> {
                model.pagedData.call()
                model.resetPagedState()
            }
            is ExistsUnacceptableRequestsException -> {
                model.pagedData.call()
                model.resetPagedState()
            }
            is SelfApprovalNotAllowedException -> {
                // The parameter named context is the coroutine context and hides the Android
                // Context field, so string lookups here must use this.context.
                model.messageLiveData.value = Event(this.context.getString(R.string.self_approval_not_allowed))
            }
            is SelfRejectNotAllowedException -> {
                model.messageLiveData.value = Event(this.context.getString(R.string.self_reject_not_allowed))
            }
            else -> {
                model.messageLiveData.value = Event(this.context.getString(R.string.approval_request_failed))
            }
        }
    }
}
