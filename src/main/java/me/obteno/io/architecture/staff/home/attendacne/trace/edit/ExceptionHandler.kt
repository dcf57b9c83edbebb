/*
 * Turns failures from the attendance trace edit screen's coroutines into user-facing feedback on
 * AttendanceTraceEditViewModel. handleException first resets mutableFourth and writes a debug log,
 * then picks a branch by exception type and, for most validation errors, by the view model's mode.
 * Popups go out through pastCreateEventsFlow from coroutines launched on viewModelScope, either
 * inline or through the AttendanceTraceEditViewModelCehClosure blocks. Plain failures set a
 * generic message on mutableThird straight away. The class takes its context key from the caller
 * and reads and writes only view model state.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit

import androidx.lifecycle.viewModelScope
import app.util.format
import errors.BaseError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.fromLinkedTreeMap
import me.obteno.core.common.legacy_config.exception.attendance.AwayOrMoveMustBeWithinAttendanceRangeException
import me.obteno.core.common.legacy_config.exception.attendance.ExistsModificationRequestException
import me.obteno.core.common.legacy_config.exception.attendance.ExistsNotValidRequestsException
import me.obteno.core.common.legacy_config.exception.attendance.ExistsPunchOutCreationRequestsException
import me.obteno.core.common.legacy_config.exception.attendance.ExistsUnacceptableRequestsException
import me.obteno.core.common.legacy_config.exception.attendance.InvalidRecordException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputAttendancePunchInException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputAttendancePunchOutException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputAwayBackToWorkException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputAwayStartException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputMoveArriveException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputMoveDepartureException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputPastAwayBackToWorkException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputPastMoveArriveException
import me.obteno.core.common.legacy_config.exception.NoPermissionException
import me.obteno.core.common.legacy_config.exception.attendance.RecordDoesNotEndWithPunchOutAfterDeletionException
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.AttendanceTraceEditViewModel.PopupEvent
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model.EditMode
import attendance.popup.AttendanceCloseInfo
import app.resources2.StringIds
import unnamed.ShopLogger
import util.Analysis.Att
import util.Analysis.AttCreate
import util.Analysis.AttCreateTracker
import util.Analysis.AttEdit
import util.Analysis.AttEditTracker
import util.Analysis.AttTracker
import util2.parseDateTime
import me.obteno.io.cps.R

/**
 * Coroutine exception handler for the trace edit screen. Each failure is mapped to either a popup
 * event on pastCreateEventsFlow or a plain message on mutableThird, and most branches also log an
 * analytics error.
 */
class ExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: AttendanceTraceEditViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    /**
     * The result is a side effect on the view model. Some branches set mutableThird at once.
     * Others start a coroutine, so their popup arrives after this method has returned, and the
     * analytics call comes first in every branch except ExistsModificationRequestException.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // This runs before any branch, so every failure sets mutableFourth to Event(false),
        // including the fallback and unmatched cases.
        viewModel.mutableFourth.value = Event(false)
        // If the exception has no localized message, the class's simple name is logged, so the
        // tagged line always has some text.
        ShopLogger.instance.logTaggedDebug("AttendanceTraceEditViewModel", exception.localizedMessage ?: exception.javaClass.simpleName)
        // Branches are tried in order, so an exception that is a BaseError never reaches the
        // AlreadyCompletedRecordException or IOCommonException branches, even if it is also one of
        // those types.
        when (exception) {
            is BaseError -> {
                // This inner when has no else. A BaseError subtype not listed here gets only the
                // reset and the log above, with no message or popup.
                when (exception) {
                    is NoInputAwayStartException -> {
                        AttCreateTracker.logWithError(AttCreate.SubAction.Save,AttCreate.Error.Popup)
                        // Like the other NoInput branches except the past-return ones, this one
                        // logs a Save/Popup create error and hands the work to a block built from
                        // the view model alone.
                        viewModel.viewModelScope.launch(block = AttendanceTraceEditViewModelCehClosure1x6(viewModel))
                    }
                    is NoInputMoveArriveException -> {
                        AttCreateTracker.logWithError(AttCreate.SubAction.Save,AttCreate.Error.Popup)
                        viewModel.viewModelScope.launch(block = AttendanceTraceEditViewModelCehClosure1x7(viewModel))
                    }
                    is NoInputPastMoveArriveException -> {
                        AttCreateTracker.logWithError(AttCreate.SubAction.Save,AttCreate.Error.Popup)
                        // The emit into pastCreateEventsFlow happens inside this launched
                        // coroutine, not in the handler itself.
                        viewModel.viewModelScope.launch {
                            // Either a null errorBody or a null errorData makes the message
                            // null.
                            val errorMessage = viewModel.extractErrorMessage(exception.errorBody?.errorData)
                            // If the message is found, the popup gets the dateErrorTitle string as
                            // its title. Its body is the dateErrorBodyLabel string, then " : ",
                            // then the extracted message.
                            if(errorMessage!=null){
                                viewModel.pastCreateEventsFlow.emit(viewModel.wrappedContext.getString(R.string.dateErrorTitle).let {title->
                                    PopupEvent.DateErrorPopup(title = title,body = viewModel.wrappedContext.getString(R.string.dateErrorBodyLabel) + " : " + errorMessage )
                                })
                            }else{
                                // Without an extracted message, the generic commonError text is
                                // used instead of a popup.
                                viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.commonError))
                            }
                        }
                    }
                    is NoInputMoveDepartureException -> {
                        AttCreateTracker.logWithError(AttCreate.SubAction.Save,AttCreate.Error.Popup)
                        viewModel.viewModelScope.launch(block = AttendanceTraceEditViewModelCehClosure1x8(viewModel))
                    }
                    is NoInputAttendancePunchInException -> {
                        AttCreateTracker.logWithError(AttCreate.SubAction.Save,AttCreate.Error.Popup)
                        viewModel.viewModelScope.launch(block = AttendanceTraceEditViewModelCehClosure1x3(viewModel))
                    }
                    is NoInputAttendancePunchOutException -> {
                        AttCreateTracker.logWithError(AttCreate.SubAction.Save,AttCreate.Error.Popup)
                        viewModel.viewModelScope.launch(block = AttendanceTraceEditViewModelCehClosure1x4(viewModel))
                    }
                    is NoInputAwayBackToWorkException -> {
                        AttCreateTracker.logWithError(AttCreate.SubAction.Save,AttCreate.Error.Popup)
                        viewModel.viewModelScope.launch(block = AttendanceTraceEditViewModelCehClosure1x5(viewModel))
                    }
                    is NoInputPastAwayBackToWorkException -> {
                        AttCreateTracker.logWithError(AttCreate.SubAction.Save,AttCreate.Error.Popup)
                        // Unlike the plain NoInput branches, this block also receives the
                        // exception, so it has the error's own data to work with.
                        viewModel.viewModelScope.launch(block = AttendanceTraceEditViewModelCehClosure1x9(exception, viewModel))
                    }
                    is AwayOrMoveMustBeWithinAttendanceRangeException -> {
                        AttCreateTracker.logWithError(AttCreate.SubAction.Save,AttCreate.Error.Popup)
                        viewModel.viewModelScope.launch {
                            // The out-of-range popup uses a fixed string and reads nothing from
                            // the exception.
                            viewModel.pastCreateEventsFlow.emit(
                                PopupEvent.CommonErrorPopup(viewModel.wrappedContext.getString(R.string.awayOrMoveOutOfRange))
                            )
                        }
                    }
                    is InvalidRecordException -> {
                        // The Doubled error is logged against a different tracker and sub-action
                        // for each mode. RequestModify logs Request, Modify logs an edit Save, and
                        // both create modes log a create Save.
                        when (viewModel.mode) {
                            is EditMode.RequestModify -> {
                                AttEditTracker.logWithError(AttEdit.SubAction.Request,AttEdit.Error.Doubled)
                            }
                            is EditMode.Create, EditMode.CreatePastPunchOut -> {
                                // CreatePastPunchOut is matched without is, so it is compared by
                                // equality as a single value rather than by type.
                                AttCreateTracker.logWithError(AttCreate.SubAction.Save,AttCreate.Error.Doubled)
                            }
                            is EditMode.Modify -> {
                                AttEditTracker.logWithError(AttEdit.SubAction.Save,AttEdit.Error.Doubled)
                            }
                        }
                        // The follow-up block receives both the exception and the view model,
                        // after the mode-specific log has been written.
                        viewModel.viewModelScope.launch(block = AttendanceTraceEditViewModelCehClosure1x2(exception, viewModel))
                    }
                    is NoPermissionException -> {
                        // Like the other generic-message branches below, this sets commonError
                        // synchronously and logs no analytics event.
                        viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.commonError))
                    }
                    is RecordDoesNotEndWithPunchOutAfterDeletionException -> {
                        viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.commonError))
                    }
                    is ExistsModificationRequestException -> {
                        viewModel.viewModelScope.launch {
                            // Both mode groups produce the same existsModificationRequest text.
                            // They differ only in which tracker records the popup, and here the
                            // logging runs inside the coroutine rather than before the launch.
                            val message = when (viewModel.mode) {
                                is EditMode.Create, EditMode.CreatePastPunchOut, is EditMode.Modify -> {
                                    AttTracker.logWithPopup(Att.Action.AttendD,Att.SubAction.Edit,Att.Popup.Alert)
                                    viewModel.wrappedContext.getString(R.string.existsModificationRequest)
                                }
                                is EditMode.RequestModify -> {
                                    AttEditTracker.logWithPopup(AttEdit.SubAction.Request,AttEdit.Popup.Pending)
                                    viewModel.wrappedContext.getString(R.string.existsModificationRequest)
                                }
                            }
                            viewModel.pastCreateEventsFlow.emit(
                                PopupEvent.CommonErrorPopup(message = message)
                            )
                        }
                    }
                    is ExistsPunchOutCreationRequestsException -> {
                        // The three Exists request branches below share the same outcome: the
                        // generic message only, with no popup and no analytics.
                        viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.commonError))
                    }
                    is ExistsNotValidRequestsException -> {
                        viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.commonError))
                    }
                    is ExistsUnacceptableRequestsException -> {
                        viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.commonError))
                    }
                }
            }
            is AlreadyCompletedRecordException -> {
                // Only RequestModify logs a Closure popup event. Create, CreatePastPunchOut and
                // Modify log nothing, but all modes still get the popup below.
                when (viewModel.mode) {
                    is EditMode.RequestModify -> {
                        AttEditTracker.logWithPopup(AttEdit.SubAction.Request,AttEdit.Popup.Closure)
                    }
                    is EditMode.Create, EditMode.CreatePastPunchOut,is EditMode.Modify -> {

                    }
                }
                viewModel.viewModelScope.launch {
                    // Each close execution in the converted error data becomes one
                    // AttendanceCloseInfo. Each date is parsed and formatted on its own, so a date
                    // that fails to parse becomes "" while the other two keep their formatted
                    // values.
                    val closeRequests = exception.errorBody.errorData.fromLinkedTreeMap().closeExecutions.map{
                        AttendanceCloseInfo(
                            startDate = it.startDate.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                            endDate = it.endDate.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                            closeDate = it.closeDate.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: ""
                        )
                    }
                    // A single popup carries the whole list, so with no close executions it is
                    // emitted with an empty list.
                    viewModel.pastCreateEventsFlow.emit(
                        PopupEvent.AttendanceClosePopup(closeRequests)
                    )
                }
            }
            is IOCommonException -> {
                // An IOCommonException gets the same generic message as the fallback below,
                // without analytics.
                viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.commonError))
            }
            else -> {
                // Any other throwable, including ones not tied to attendance, ends here with the
                // commonError string.
                viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.commonError))
            }
        }
    }
}
