package me.obteno.io.feature.approval.attendance

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordException
import me.obteno.core.common.legacy_config.exception.SelfApprovalNotAllowedException
import me.obteno.core.common.legacy_config.exception.attendance.InvalidRecordException
import me.obteno.io.cps.R
import me.obteno.io.ui.base.BaseViewModel
import unnamed.ShopLogger

/**
 * Failure handling shared by the attendance approval screens: the progress is dismissed first,
 * then the failure is told to the user as a toast.
 */
class AttendanceApprovalExceptionHandler(
    private val model: BaseViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ShopLogger.logDebugMessage(exception.toString())
        model.dismissProgress()
        when (exception) {
            is SelfApprovalNotAllowedException -> model.showToast(R.string.selfApprovalNotAllowed)
            is AlreadyCompletedRecordException -> model.showToast(R.string.apprnav_already_completed)
            is InvalidRecordException -> model.showToast(R.string.apprnav_invalid_record)
            else -> model.showToast(R.string.commonError)
        }
    }
}
