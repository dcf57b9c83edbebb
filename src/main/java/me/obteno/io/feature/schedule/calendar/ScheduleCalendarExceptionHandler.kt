/*
 * Turns coroutine failures on the schedule calendar screen into UI feedback. Every throwable is
 * logged and the progress indicator is dismissed. An IOCommonException then shows the common error
 * toast, and an AlreadyCompletedRecordLegacyException opens the attendance-close popup; other
 * throwables get nothing more.
 */
package me.obteno.io.feature.schedule.calendar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordLegacyException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import app.resources2.StringIds
import logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import me.obteno.io.cps.R

class ScheduleCalendarExceptionHandler(
	key: CoroutineExceptionHandler.Key,
	private val viewModel: ScheduleCalendarScreenViewModel
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        throwable: Throwable
    ) {
		Logger.debugWithTag("CoroutineExceptionHandler", "throwable : $throwable")
		viewModel.dismissProgress()
		when(throwable) {
			is IOCommonException -> {
				viewModel.showToast(R.string.commonErrorMessage)
			}

			is AlreadyCompletedRecordLegacyException -> {
				// The popup action suspends, so it runs in a new coroutine on the view model's
				// scope rather than inside this non-suspending callback.
				viewModel.viewModelScope.launch {
					SyraRelPopupAction(
						throwable, viewModel
					).execute()
				}
			}

			else -> {

			}
		}
    }
}
