/*
 * Holds the editable state of one attendance-trace card and exposes it as a read-only StateFlow
 * for the UI to collect. The constructor's trace type decides which form the init block builds
 * from the optional trace data: a workplace form for PUNCH_IN, PUNCH_OUT, ARRIVE and RETURN, a
 * basic form for MOVE and a reason form for AWAY. No method changes that form afterwards. The
 * public update methods edit fields within it and ignore calls that do not fit it. Server
 * rejections come in through validateInvalidRecords, which routes by trace type to a private
 * helper that writes the error text and marks the time dropdown as an error.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datetime.DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
import app.datetime.DateTimeUtils.HOUR_MINUTE
import app.datetime.DateTimeUtils.TIME_OF_DAY
import app.datetime.DateTimeUtils.formatDate
import app.datetime.ServerTimeSync
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import me.obteno.design_system.ValidationStatus as BadgeVariant
import me.obteno.io.IOApp
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType.ARRIVE
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType.AWAY
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType.MOVE
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType.PUNCH_IN
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType.PUNCH_OUT
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType.RETURN
import me.obteno.io.data.G
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import records.InvalidRecords
import app.resources2.StringIds
import attendance.mapping.EditCardUiState
import attendance.mapping.FormUiState
import attendance.mapping.ReasonType
import me.obteno.io.cps.R

/**
 * Trace type and trace data are passed to each instance through Factory.create rather than taken
 * from the graph. attTraceData may be null, and then every form field built from it starts as
 * null.
 */
@HiltViewModel(assistedFactory = AttendanceTraceEditViewModel2.Factory::class)
class AttendanceTraceEditViewModel2 @AssistedInject constructor(
    @Assisted private val traceType: TraceType,
    @Assisted private val attTraceData: AttTraceData?
) : BaseViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(tracePage: TraceType, attTraceData: AttTraceData?): AttendanceTraceEditViewModel2
    }

    companion object

    /**
     * Every change below is written through update. The public flow above only ever reflects the
     * latest copied state.
     */
    private val _editCardUiState = MutableStateFlow(EditCardUiState.initial())
    val editCardUiState: StateFlow<EditCardUiState> = _editCardUiState.asStateFlow()

    init {
        _editCardUiState.update {
            // The stored formatter and the initial time text use different patterns for PUNCH_IN:
            // it stores TIME_OF_DAY but formats its first value with HOUR_MINUTE.
            val timeFormatter: DateTimeFormatter = if (traceType == PUNCH_IN) {
                TIME_OF_DAY
            } else {
                DOT_DATE_WEEKDAY_MINUTE
            }

            val formUiState = when (traceType) {
                PUNCH_IN, PUNCH_OUT, ARRIVE, RETURN -> {
                    val newtime = if (traceType == PUNCH_IN) {
                        attTraceData?.mDate?.formatDate(HOUR_MINUTE)
                    } else {
                        attTraceData?.mDate?.formatDate(DOT_DATE_WEEKDAY_MINUTE)
                    }
                    FormUiState.WorkplaceForm(
                        timeFormatter = timeFormatter,
                        time = newtime,
                        dateTime = attTraceData?.mDate,
                        workplaceId = attTraceData?.getWORKPLACE_ID(),
                        workplaceName = attTraceData?.workplaceName?.run {
                            // Inside run, this is the regular workplace name, and a null name
                            // makes the whole field null. With no temporary name, the code is
                            // appended when present: name Office and code A1 give Office(A1), and
                            // no code gives just Office. With a temporary name set, the localized
                            // temporary-workplace label is shown with the regular name in
                            // parentheses.
                            if (attTraceData.getTEMP_WORKPLACE_NAME().isNullOrEmpty()) {
                                attTraceData.getWORKPLACE_CODE()?.let { "$this($it)" } ?: this
                            } else {
                                "${IOApp.localizedContext.getString(R.string.temporary_workplace)}($this)"
                            }
                        },
                        createReason = null
                    )
                }

                MOVE -> FormUiState.BasicForm(
                    time = attTraceData?.mDate?.formatDate(HOUR_MINUTE),
                    dateTime = attTraceData?.mDate,
                    createReason = null
                )

                AWAY -> FormUiState.ReasonForm(
                    time = attTraceData?.mDate?.formatDate(HOUR_MINUTE),
                    dateTime = attTraceData?.mDate,
                    reason = when {
                        // Only the MEAL, OTHER and BREAK away types map to a reason. OTHER carries
                        // the stored memo as its text, and any other or null awayType leaves the
                        // reason null.
                        G.AWAY.MEAL.equalsName(attTraceData?.awayType) -> ReasonType.Meal
                        G.AWAY.OTHER.equalsName(attTraceData?.awayType) -> ReasonType.Etc(reason = attTraceData?.awayMemo)
                        G.AWAY.BREAK.equalsName(attTraceData?.awayType) -> ReasonType.Rest
                        else -> null
                    },
                    createReason = null
                )
            }

            // The previous state is replaced entirely; only the trace type and the newly built
            // form are kept.
            EditCardUiState(traceType = traceType, formUiState = formUiState)
        }
    }

    /**
     * Handles PUNCH_IN and PUNCH_OUT. The start-time message is used for PUNCH_IN and the end-time
     * message otherwise. The dropdown is marked as an error even when the chosen field is null.
     */
    private fun validatePunchRecords(invalidRecords: InvalidRecords) {
        _editCardUiState.update {
            when (val currentFormState = it.formUiState) {
                is FormUiState.WorkplaceForm -> {
                    it.copy(
                        formUiState = currentFormState.copy(
                            timeErrorReason = if (traceType == PUNCH_IN) {
                                invalidRecords.punchVs?.toString()
                            } else {
                                invalidRecords.punchVe?.toString()
                            },
                            timeDropDownState = BadgeVariant.Error
                        )
                    )
                }

                else -> it
            }
        }
    }

    private fun validateArriveMoveRecords(invalidRecords: InvalidRecords) {
        when (val currentFormState = _editCardUiState.value.formUiState) {
            is FormUiState.WorkplaceForm -> {
                // In this branch the workplace-code message is shown through timeErrorReason, the
                // same slot used for time errors.
                val workplaceError = invalidRecords.mzWorkPlaceCode?.toString()
                _editCardUiState.update { editCardUiState ->
                    editCardUiState.copy(
                        formUiState = currentFormState.copy(
                            timeErrorReason = workplaceError,
                            timeDropDownState = BadgeVariant.Error
                        )
                    )
                }
            }

            is FormUiState.BasicForm -> {
                // The message comes from timeArr for ARRIVE and timeMove for MOVE. Any other type
                // leaves it null, yet the dropdown is still marked as an error.
                val timeError = when (traceType) {
                    ARRIVE -> invalidRecords.timeArr?.toString()
                    MOVE -> invalidRecords.timeMove?.toString()
                    else -> null
                }

                _editCardUiState.update { editCardUiState ->
                    editCardUiState.copy(
                        formUiState = currentFormState.copy(
                            timeErrorReason = timeError,
                            timeDropDownState = BadgeVariant.Error
                        )
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * AWAY holds a ReasonForm and takes its message from the awayType field. RETURN holds a
     * WorkplaceForm and takes the workplace-code message. A BasicForm is left untouched.
     */
    private fun validateReturnAwayRecords(invalidRecords: InvalidRecords) {
        when (val currentFormState = _editCardUiState.value.formUiState) {
            is FormUiState.ReasonForm -> {
                val reasonError = invalidRecords.awayType?.toString()
                _editCardUiState.update { editCardUiState ->
                    editCardUiState.copy(
                        formUiState = currentFormState.copy(
                            timeErrorReason = reasonError,
                            timeDropDownState = BadgeVariant.Error
                        )
                    )
                }
            }

            is FormUiState.WorkplaceForm -> {
                val workplaceError = invalidRecords.mzWorkPlaceCode?.toString()
                _editCardUiState.update { editCardUiState ->
                    editCardUiState.copy(
                        formUiState = currentFormState.copy(
                            timeErrorReason = workplaceError,
                            timeDropDownState = BadgeVariant.Error
                        )
                    )
                }
            }

            is FormUiState.BasicForm -> Unit
        }
    }

    /**
     * Edits the memo only when the current reason is already Etc. With Meal, Rest, a null reason
     * or a non-reason form, the state is returned unchanged, so Etc has to be selected through
     * updateReason first.
     */
    fun updateEtcReason(etcReason: String) {
        _editCardUiState.update { editCardUiState ->
            when (val currentFormState = editCardUiState.formUiState) {
                is FormUiState.ReasonForm -> {
                    when (currentFormState.reason) {
                        is ReasonType.Etc -> {
                            editCardUiState.copy(
                                formUiState = currentFormState.copy(
                                    reason = (currentFormState.reason as ReasonType.Etc).copy(
                                        reason = etcReason
                                    )
                                )
                            )
                        }

                        else -> editCardUiState
                    }
                }

                else -> editCardUiState
            }
        }
    }

    /**
     * Replaces the whole reason value, so any earlier Etc memo is lost unless the caller passes it
     * inside the new Etc.
     */
    fun updateReason(reasonType: ReasonType) {
        _editCardUiState.update { editCardUiState ->
            when (val currentFormState = editCardUiState.formUiState) {
                is FormUiState.ReasonForm -> {
                    editCardUiState.copy(formUiState = currentFormState.copy(reason = reasonType))
                }

                else -> editCardUiState
            }
        }
    }

    fun updateCreateReason(newCreateReason: String) {
        // Input longer than 100 characters is dropped with no state change: a 101-character value
        // keeps the previous text, and exactly 100 is accepted. Every form variant has a
        // createReason field, so the when lists all three.
        if (newCreateReason.length <= 100) {
            _editCardUiState.update {
                it.copy(
                    formUiState = when (val currentFormState = it.formUiState) {
                        is FormUiState.BasicForm -> currentFormState.copy(createReason = newCreateReason)
                        is FormUiState.ReasonForm -> currentFormState.copy(createReason = newCreateReason)
                        is FormUiState.WorkplaceForm -> currentFormState.copy(createReason = newCreateReason)
                    }
                )
            }
        }
    }

    fun updateDateTime(newDateTime: DateTime) {
        _editCardUiState.update {
            // PUNCH_IN, MOVE and AWAY show a bare time of day, while PUNCH_OUT, ARRIVE and RETURN
            // show date, weekday and minute.
            val newTime = when (traceType) {
                PUNCH_IN -> newDateTime.formatDate(TIME_OF_DAY)
                MOVE -> newDateTime.formatDate(TIME_OF_DAY)
                AWAY -> newDateTime.formatDate(TIME_OF_DAY)
                PUNCH_OUT -> newDateTime.formatDate(DOT_DATE_WEEKDAY_MINUTE)
                ARRIVE -> newDateTime.formatDate(DOT_DATE_WEEKDAY_MINUTE)
                RETURN -> newDateTime.formatDate(DOT_DATE_WEEKDAY_MINUTE)
            }

            // A time that is not before the current server time is rejected.
            val isValidTime = ServerTimeSync.getNow().isAfter(newDateTime)

            // A valid time clears both the error text and the error badge, which also removes any
            // message set earlier by validateInvalidRecords. An invalid time replaces them with
            // the localized future-time message. With server time at 10:00, picking 10:00 or 10:05
            // gives Error, while 09:59 gives Default.
            it.copy(
                formUiState = when (val currentFormState = it.formUiState) {
                    is FormUiState.BasicForm -> currentFormState.copy(
                        time = newTime,
                        dateTime = newDateTime,
                        timeDropDownState = if (isValidTime) BadgeVariant.Default else BadgeVariant.Error,
                        timeErrorReason = if (isValidTime) null else IOApp.localizedContext.getString(
                            R.string.future_time_error
                        )
                    )

                    is FormUiState.ReasonForm -> currentFormState.copy(
                        time = newTime,
                        dateTime = newDateTime,
                        timeDropDownState = if (isValidTime) BadgeVariant.Default else BadgeVariant.Error,
                        timeErrorReason = if (isValidTime) null else IOApp.localizedContext.getString(
                            R.string.future_time_error
                        )
                    )

                    is FormUiState.WorkplaceForm -> currentFormState.copy(
                        time = newTime,
                        dateTime = newDateTime,
                        timeDropDownState = if (isValidTime) BadgeVariant.Default else BadgeVariant.Error,
                        timeErrorReason = if (isValidTime) null else IOApp.localizedContext.getString(
                            R.string.future_time_error
                        )
                    )
                }
            )
        }
    }

    /**
     * Only a WorkplaceForm accepts a workplace, so MOVE and AWAY cards ignore the call. Any error
     * already shown stays as it is.
     */
    fun updateWorkplace(workplaceId: String, workplaceName: String) {
        _editCardUiState.update { editCardUiState ->
            when (val currentFormState = editCardUiState.formUiState) {
                is FormUiState.WorkplaceForm -> {
                    editCardUiState.copy(
                        formUiState = currentFormState.copy(
                            workplaceId = workplaceId,
                            workplaceName = workplaceName
                        )
                    )
                }

                else -> editCardUiState
            }
        }
    }

    /**
     * Called by the card's suspend callback. It routes by the constructor's trace type rather than
     * by the current form, and each helper then checks the form variant itself.
     */
    fun validateInvalidRecords(invalidRecords: InvalidRecords) {
        when (traceType) {
            PUNCH_IN, PUNCH_OUT -> validatePunchRecords(invalidRecords)
            ARRIVE, MOVE -> validateArriveMoveRecords(invalidRecords)
            RETURN, AWAY -> validateReturnAwayRecords(invalidRecords)
        }
    }
}
