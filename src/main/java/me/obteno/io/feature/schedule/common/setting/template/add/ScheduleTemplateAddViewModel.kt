/*
 * Drives a screen that creates, edits or deletes a group schedule template, as a view model that
 * turns user intents into a single state stream. UI calls go into a channel through sendIntent,
 * the `scan` pipeline in uiState folds them into a ScheduleUiState, and one-shot UI actions such
 * as opening pickers, dialogs or closing go out through sideEffectFlow. Route arguments choose the
 * mode: a non-empty templateId loads the stored template first, an empty one starts a blank form.
 * Type ids, the chosen groups and the loaded state's hash live in private fields next to the
 * state, and the save path reads them through toTemplateData. Network work runs in coroutines
 * started by tryToExecute and feeds results back as intents or side effects.
 */
package me.obteno.io.feature.schedule.common.setting.template.add

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import app.util.format
import javax.inject.Inject
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.usecase.code.GetDayOffTypes
import me.obteno.domain.usecase.common.GetLeaveTypes
import me.obteno.domain.usecase.schedule.GetGroupScheduleTemplate
import me.obteno.domain.usecase.schedule.ScheduleRemover
import me.obteno.domain.usecase.schedule.TempletSaver
import me.obteno.domain.usecase.schedule.TempletUpdater
import me.obteno.io.feature.schedule.common.ScheduleCommonDestination
import me.obteno.io.feature.schedule.common.setting.template.add.intent.ScheduleTemplateAddIntent
import me.obteno.io.feature.schedule.common.setting.template.add.intent.ScheduleTemplateAddIntent.*
import me.obteno.io.shared.group.Group
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.shared.leave.LEAVE_TYPE
import model.DuplicatedScheduleItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import me.obteno.io.shared.schedule.SCHTempletData
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import org.joda.time.Duration
import app.resources2.StringIds
import app.result.ApiResult
import util2.parseDateTime
import app.setting.state.DayOffUiState
import app.setting.state.EtcUiState
import app.setting.state.LeaveUiState
import app.setting.state.ScheduleUiState
import app.setting.state.TrainingUiState
import app.setting.state.WorkUiState
import util.Analysis
import util.Analysis.SchSet.Action
import util.Analysis.SchSet.SubAction
import me.obteno.io.cps.R

/**
 * Hilt injects the route's SavedStateHandle and one use case for each remote operation: fetch,
 * save, update and remove a template, plus the leave and day-off type lists used by the pickers.
 */
@HiltViewModel
class ScheduleTemplateAddViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getGroupScheduleTemplate: GetGroupScheduleTemplate,
    private val addGroupScheduleTemplate: TempletSaver,
    private val updateGroupScheduleTemplate: TempletUpdater,
    private val deleteGroupScheduleTemplate: ScheduleRemover,
    private val getLeaveTypes: GetLeaveTypes,
    private val getDayOffTypes: GetDayOffTypes,
) : BaseViewModel() {

    /**
     * Declared above uiState on purpose, because Kotlin runs property initializers top to bottom
     * and the stateIn call in uiState reads this handler during construction; moved below, it
     * would still be null at that point.
     */
    override val exceptionHandler: CoroutineExceptionHandler =
        ScheduleTemplateAddExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * A BUFFERED channel lets each sender launched by emitSideEffect finish without waiting for
     * the screen to collect. receiveAsFlow gives every effect to exactly one collector and never
     * replays it, so an effect sent while nothing collects waits in the buffer until collection
     * resumes.
     */
    private val sideEffectChannel = Channel<ScheduleTemplateAddSideEffect>(Channel.BUFFERED)
    val sideEffectFlow = sideEffectChannel.receiveAsFlow()

    /**
     * A rendezvous channel with no buffer: every send suspends inside its own coroutine started by
     * sendIntent until the scan pipeline takes the intent, so callers never block.
     */
    private val intentChannel = Channel<ScheduleTemplateAddIntent>()

    /**
     * The three route values are read once at construction. An empty templateId means create mode
     * and a non-empty one means edit mode, and that choice sets both the start of uiState and the
     * isEdit flag.
     */
    private val groupId: String =
        savedStateHandle.toRoute<ScheduleCommonDestination.TemplateAdd>().groupId
    private val groupName: String =
        savedStateHandle.toRoute<ScheduleCommonDestination.TemplateAdd>().groupName
    private val templateId: String =
        savedStateHandle.toRoute<ScheduleCommonDestination.TemplateAdd>().templateId
    /**
     * The selected day-off and leave type ids are held outside the UI state, which stores only the
     * display names. They are set by the Select intents or by loadTemplate, passed to the pickers
     * as the current choice, and read by toTemplateData when saving.
     */
    private var dayOffTypeId: String? = null
    private var leaveTypeId: String? = null
    /**
     * Starts with the group from the route and is replaced entirely by SelectGroups.
     * toTemplateData sends it only when creating a template.
     */
    private val selectedGroups: MutableList<Group> = mutableListOf(Group(groupId, groupName))
    /**
     * Hash of the state built by loadTemplate. It stays 0 for a new template, and every editing
     * branch of reduceState copies it into previousHashCode.
     */
    private var stateHash: Int = 0

    /**
     * Events the screen handles once and that are not part of the state: navigation, pickers
     * filled with the current values, and dialogs for an invalid break time, a delete confirmation
     * or a duplicate template.
     */
    sealed interface ScheduleTemplateAddSideEffect {
        data class Close(val refresh: Boolean = false) : ScheduleTemplateAddSideEffect
        data class OpenUsageGroupSelect(val currentGroups: List<Group>) : ScheduleTemplateAddSideEffect
        data class OpenDayOffTypeSelect(val currentTypeId: String?, val dayOffTypes: List<DayOffType>) : ScheduleTemplateAddSideEffect
        data class OpenLeaveTypeSelect(val currentTypeId: String?, val leaveTypes: List<LEAVE_TYPE>) : ScheduleTemplateAddSideEffect
        data class OpenTrainingTimeSelect(
            val currentStartTime: String?,
            val currentEndTime: String?,
            val isClickStart: Boolean,
        ) : ScheduleTemplateAddSideEffect

        data class OpenWorkTimeSelect(
            val currentAttendanceTime: String?,
            val currentQuittingTime: String?,
            val isClickStart: Boolean,
        ) : ScheduleTemplateAddSideEffect

        data class OpenBreakTimeSelect(val currentBreakTime: String?) : ScheduleTemplateAddSideEffect
        data object OpenInvalidBreakTime : ScheduleTemplateAddSideEffect
        data object OpenDeleteConfirm : ScheduleTemplateAddSideEffect
        data class OpenTemplateNameDuplicated(val result: List<DuplicatedScheduleItem>) : ScheduleTemplateAddSideEffect
        data class OpenTemplateContentDuplicated(val result: List<DuplicatedScheduleItem>) : ScheduleTemplateAddSideEffect
    }

    /**
     * The state starts as Idle, with isEdit taken from the route, and SharingStarted.Eagerly
     * begins collecting at once, so the initial load runs as soon as the view model is built. Each
     * intent received from intentChannel is folded into the previous state by the accumulator
     * handed to scan.
     */
    val uiState: StateFlow<ScheduleUiState> =
        intentChannel.receiveAsFlow()
            .onStart {
                // onStart runs when collection begins, before any received intent. In edit mode
                // the load result comes back later as a Loaded intent. In create mode a blank
                // Success state, labelled with the route group's name, is queued straight away.
                if (templateId.isNotEmpty())
                    loadTemplate(groupId, templateId)
                else
                    sendIntent(
                        Loaded(
                            ScheduleUiState.Success(
                                isEdit = false,
                                templateUsageGroupsLabel = groupName
                            )
                        )
                    )
            }
            .scan<ScheduleTemplateAddIntent, ScheduleUiState>(
                ScheduleUiState.Idle(isEdit = templateId.isNotEmpty()),
                ScheduleTemplateAddViewModelUiStateClosure2(this)
            )
            .stateIn(viewModelScope + exceptionHandler, SharingStarted.Eagerly, ScheduleUiState.Idle(isEdit = templateId.isNotEmpty()))

    /**
     * Takes the current state and one intent and returns the next state, which is the shape scan
     * needs for an accumulator. Branches may also launch side effects or use-case calls as they
     * go. Apart from Loaded and ClickClose, every branch acts only on a Success state, and many
     * act only when scheduleType matches the section being edited; in every other case the state
     * comes back unchanged.
     */
    fun reduceState(state: ScheduleUiState, intent: ScheduleTemplateAddIntent): ScheduleUiState {
        return when (intent) {
            /**
             * 초기화
             */
            is Loaded -> {
                // The only branch that replaces the state with a new one. It is how both the blank
                // form and the loaded template move the screen out of Idle.
                intent.uiState
            }

            /**
             * 뒤로가기
             */
            ClickClose -> {
                // Works in any state, so the screen can be closed while it is still loading; a
                // plain close carries refresh = false.
                emitSideEffect(ScheduleTemplateAddSideEffect.Close())
                state
            }

            /**
             * 저장
             */
            ClickConfirm -> {
                if (state is ScheduleUiState.Success) {
                    // Only work templates, type "1", are checked, because only they carry a break
                    // time.
                    if (state.scheduleType == "1") {
                        val attendanceTime =
                            state.workUiState.attendanceTime?.parseDateTime()
                        val quittingTime =
                            state.workUiState.quittingTime?.parseDateTime()
                        val breakTime =
                            state.workUiState.breakTime?.parseDateTime()
                        // A missing attendance or quitting time also fails this check, so a work
                        // template cannot be saved without both times; the state stays the same
                        // and the dialog opens.
                        if (!isValidBreakTime(attendanceTime, quittingTime, breakTime)) {
                            emitSideEffect(ScheduleTemplateAddSideEffect.OpenInvalidBreakTime)
                            return state
                        }
                    }

                    // The save runs in the background through tryToExecute, and this branch
                    // returns before it completes.
                    if (state.isEdit)
                        updateTemplate(state)
                    else
                        addTemplate(state)

                    // isRefreshing stays true until a ConfirmFailed intent resets it or the save
                    // path closes the screen.
                    state.copy(isRefreshing = true)
                } else {
                    state
                }
            }

            /**
             * 저장 실패
             */
            is ConfirmFailed -> {
                // ConfirmFailed carries the duplicates that were found. NAME and CONTENT open
                // different dialogs with the same list, and both clear isRefreshing so the form
                // can be used again.
                if (state is ScheduleUiState.Success) {
                    when (intent.type) {
                        ScheduleTemplateAddIntent.ConfirmFailedType.NAME -> {
                            emitSideEffect(ScheduleTemplateAddSideEffect.OpenTemplateNameDuplicated(intent.failedList))
                        }

                        ScheduleTemplateAddIntent.ConfirmFailedType.CONTENT -> {
                            emitSideEffect(ScheduleTemplateAddSideEffect.OpenTemplateContentDuplicated(intent.failedList))
                        }
                    }
                    state.copy(isRefreshing = false)
                } else {
                    state
                }
            }

            /**
             * 삭제
             */
            ClickDelete -> {
                if (state is ScheduleUiState.Success) {
                    emitSideEffect(ScheduleTemplateAddSideEffect.OpenDeleteConfirm)
                    state
                } else {
                    state
                }
            }

            // Starts the removal at once with no further check; the confirmation step belongs to
            // ClickDelete's dialog.
            DeleteTemplate -> {
                if (state is ScheduleUiState.Success) {
                    deleteTemplate()
                    state
                } else {
                    state
                }
            }

            ClickUsageGroups -> {
                if (state is ScheduleUiState.Success) {
                    // toList hands the picker a snapshot, so a later clear of selectedGroups does
                    // not change the list the picker was given.
                    emitSideEffect(ScheduleTemplateAddSideEffect.OpenUsageGroupSelect(selectedGroups.toList()))
                    state
                } else {
                    state
                }
            }

            is SelectGroups -> {
                if (state is ScheduleUiState.Success) {
                    // The previous selection is replaced, not merged.
                    selectedGroups.clear()
                    val selected = intent.selectedGroups
                    selectedGroups += selected

                    val count =
                        if (selected.size > 1)
                            " + ${selected.size - 1}"
                        else
                            ""

                    // The label is the first group's name plus the count of the other groups; for
                    // three groups named A, B and C it reads "A + 2". The selection must be
                    // non-empty, because first() throws on an empty list.
                    state.copy(
                        templateUsageGroupsLabel = "${selected.first().groupName}$count"
                    )
                } else {
                    state
                }
            }

            is SelectScheduleType -> {
                if (state is ScheduleUiState.Success) {
                    when (intent.scheduleType) {
                        "1" -> {
                            // When switching to work, a name tied to the work time is rebuilt from
                            // the stored times, for example "09:00~18:00", or set to empty if
                            // either time is missing. Otherwise the typed name is kept. The data
                            // for other types stays in the state, but toTemplateData sends only
                            // the fields of the active type.
                            val name =
                                if (state.workUiState.isTemplateNameAssignWorkTime) {
                                    if (state.workUiState.attendanceTime != null && state.workUiState.quittingTime != null) {
                                        state.workUiState.attendanceTime + "~" + state.workUiState.quittingTime
                                    } else ""
                                } else {
                                    state.templateName
                                }

                            state.copy(scheduleType = "1", templateName = name, previousHashCode = stateHash)
                        }

                        "2" -> {
                            // Types "2", "3", "4" and "9" only switch the type. Any other value
                            // leaves the state as it was.
                            state.copy(scheduleType = "2", previousHashCode = stateHash)
                        }

                        "3" -> {
                            state.copy(scheduleType = "3", previousHashCode = stateHash)
                        }

                        "4" -> {
                            state.copy(scheduleType = "4", previousHashCode = stateHash)
                        }

                        "9" -> {
                            state.copy(scheduleType = "9", previousHashCode = stateHash)
                        }

                        else -> state
                    }
                } else {
                    state
                }
            }

            is ChangeTemplateName -> {
                if (state is ScheduleUiState.Success) {
                    // Names longer than 12 characters are dropped and the previous name stays, so
                    // the field cannot grow past that limit.
                    if (intent.name.length <= 12) {
                        state.copy(templateName = intent.name, previousHashCode = stateHash)
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            is CheckTemplateNameAssignWorkTime -> {
                if (state is ScheduleUiState.Success) {
                    // Checking the box on a work template replaces the name with "start~end", or
                    // with empty if a time is missing. Unchecking it, or checking it on any other
                    // type, keeps the current name. The flag is stored either way.
                    val name =
                        if (state.scheduleType == "1" && intent.isChecked) {
                            if (state.workUiState.attendanceTime != null && state.workUiState.quittingTime != null) {
                                state.workUiState.attendanceTime + "~" + state.workUiState.quittingTime
                            } else ""
                        } else {
                            state.templateName
                        }

                    state.copy(
                        templateName = name,
                        workUiState = state.workUiState.copy(isTemplateNameAssignWorkTime = intent.isChecked),
                        previousHashCode = stateHash
                    )
                } else {
                    state
                }
            }

            is SelectTemplateColor -> {
                if (state is ScheduleUiState.Success) {
                    state.copy(templateColor = intent.color, previousHashCode = stateHash)
                } else {
                    state
                }
            }

            is ClickWorkTime -> {
                if (state is ScheduleUiState.Success) {
                    // The picker opens with both current times; isClickStart tells it which end
                    // the user tapped.
                    if (state.scheduleType == "1") {
                        emitSideEffect(
                            ScheduleTemplateAddSideEffect.OpenWorkTimeSelect(
                                currentAttendanceTime = state.workUiState.attendanceTime,
                                currentQuittingTime = state.workUiState.quittingTime,
                                isClickStart = intent.isClickStart
                            )
                        )
                    }
                    state
                } else {
                    state
                }
            }

            is SelectWorkTime -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "1") {
                        // Both times are stored as strings formatted with
                        // DateTimePrintFormat.HHmm. These strings build the linked name and are
                        // later parsed again by ClickConfirm.
                        val attendance = intent.attendanceTime.format(DateTimePrintFormat.HHmm)
                        val quitting = intent.quittingTime.format(DateTimePrintFormat.HHmm)
                        // A name linked to the work time follows each new pair of times; a name
                        // typed by hand is left alone.
                        val name = if (state.workUiState.isTemplateNameAssignWorkTime) {
                            "${attendance}~${quitting}"
                        } else {
                            state.templateName
                        }

                        state.copy(
                            workUiState =
                            state.workUiState.copy(
                                attendanceTime = attendance,
                                quittingTime = quitting
                            ),
                            templateName = name,
                            previousHashCode = stateHash
                        )
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            ClickResetWorkTime -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "1") {
                        // Clearing the times empties the name only when the name is linked to
                        // them, which matches what SelectWorkTime wrote.
                        state.copy(
                            templateName =
                            if (state.workUiState.isTemplateNameAssignWorkTime)
                                ""
                            else
                                state.templateName,
                            workUiState =
                            state.workUiState.copy(
                                attendanceTime = null,
                                quittingTime = null
                            ),
                            previousHashCode = stateHash
                        )
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            ClickBreakTime -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "1") {
                        emitSideEffect(
                            ScheduleTemplateAddSideEffect.OpenBreakTimeSelect(
                                currentBreakTime = state.workUiState.breakTime
                            )
                        )
                        state
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            ClickResetBreakTime -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "1") {
                        state.copy(
                            workUiState = state.workUiState.copy(breakTime = null),
                            previousHashCode = stateHash
                        )
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            is SelectBreakTime -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "1") {
                        // The break length is stored as an HHmm string; isValidBreakTime reads it
                        // back as minutes of the day.
                        val time = intent.breakTime.format(DateTimePrintFormat.HHmm)
                        state.copy(
                            workUiState = state.workUiState.copy(breakTime = time),
                            previousHashCode = stateHash
                        )
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            is ChangeWorkMemo -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "1") {
                        // Memos longer than 500 characters are dropped. The same limit applies to
                        // the training and other memos below.
                        if (intent.memo.length <= 500) {
                            state.copy(
                                workUiState = state.workUiState.copy(memo = intent.memo),
                                previousHashCode = stateHash
                            )
                        } else {
                            state
                        }
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            ClickDayOffType -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "2") {
                        // The picker does not open from this branch; loadDayOffTypes opens it
                        // after the list arrives, or shows a toast if the fetch fails.
                        loadDayOffTypes()
                        state
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            is SelectDayOffType -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "2") {
                        // The id goes to the private field and only the name goes into the state,
                        // so both must be set together for a save to send a matching id and name.
                        dayOffTypeId = intent.typeId
                        state.copy(
                            dayOffUiState = state.dayOffUiState.copy(dayOffTypeName = intent.typeName),
                            previousHashCode = stateHash
                        )
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            ClickLeaveType -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "3") {
                        // As with day-off types, the leave picker opens only after loadLeaveTypes
                        // gets a usable list.
                        loadLeaveTypes()
                        state
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            is SelectLeaveType -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "3") {
                        // Same split as for day-off types: the id is kept in the field and the
                        // name in leaveUiState.
                        leaveTypeId = intent.typeId
                        state.copy(
                            leaveUiState = state.leaveUiState.copy(leaveTypeName = intent.typeName),
                            previousHashCode = stateHash
                        )
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            is ClickTrainingTime -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "4") {
                        emitSideEffect(
                            ScheduleTemplateAddSideEffect.OpenTrainingTimeSelect(
                                currentStartTime = state.trainingUiState.startTime,
                                currentEndTime = state.trainingUiState.endTime,
                                isClickStart = intent.isClickStart
                            )
                        )
                        state
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            is SelectTrainingTime -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "4") {
                        // Training times use the same HHmm format. toTemplateData later sends them
                        // in the attendance and quitting fields.
                        val startTime = intent.startTime.format(DateTimePrintFormat.HHmm)
                        val endTime = intent.endTime.format(DateTimePrintFormat.HHmm)
                        state.copy(
                            trainingUiState = state.trainingUiState.copy(
                                startTime = startTime,
                                endTime = endTime
                            ),
                            previousHashCode = stateHash
                        )
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            ClickResetTrainingTime -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "4") {
                        state.copy(
                            trainingUiState = state.trainingUiState.copy(
                                startTime = null,
                                endTime = null
                            ),
                            previousHashCode = stateHash
                        )
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            is ChangeTrainingMemo -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "4") {
                        if (intent.memo.length <= 500) {
                            state.copy(
                                trainingUiState = state.trainingUiState.copy(memo = intent.memo),
                                previousHashCode = stateHash
                            )
                        } else {
                            state
                        }
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            is ChangeEtcMemo -> {
                if (state is ScheduleUiState.Success) {
                    if (state.scheduleType == "9") {
                        if (intent.memo.length <= 500) {
                            state.copy(
                                etcUiState = state.etcUiState.copy(memo = intent.memo),
                                previousHashCode = stateHash
                            )
                        } else {
                            state
                        }
                    } else {
                        state
                    }
                } else {
                    state
                }
            }
        }
    }

    /**
     * Fetches day-off types on each tap and opens the picker with the current id, so a choice made
     * earlier is marked as selected. An ApiResult.Error shows a toast and opens nothing.
     */
    private fun loadDayOffTypes() = tryToExecute {
        when (val result = getDayOffTypes(GetDayOffTypes.GetDayOffTypesRequest())) {
            is ApiResult.Success -> {
                emitSideEffect(
                    ScheduleTemplateAddSideEffect.OpenDayOffTypeSelect(
                        currentTypeId = dayOffTypeId,
                        dayOffTypes = result.data
                    )
                )
            }

            is ApiResult.Error -> {
                showFetchError(R.string.dayOffTypesLoadFailed)
            }
        }
    }

    /**
     * Keeps only leave types whose LEADER_MODIFY is "1". If none remain, a toast is shown in place
     * of an empty picker.
     */
    private fun loadLeaveTypes() = tryToExecute {
        getLeaveTypes()
            .filter { it.LEADER_MODIFY == "1" }
            .let {
                if (it.isNotEmpty()) {
                    emitSideEffect(
                        ScheduleTemplateAddSideEffect.OpenLeaveTypeSelect(
                            currentTypeId = leaveTypeId,
                            leaveTypes = it
                        )
                    )
                } else {
                    showFetchError(R.string.noLeaveTypes)
                }
            }
    }

    /**
     * A null result from fetchTemplate sends nothing, so the state stays Idle. Otherwise the ids
     * that the UI state does not hold are restored from the data first, then the mapped state is
     * recorded and sent as Loaded.
     */
    private fun loadTemplate(groupId: String, templateId: String) = tryToExecute {
        getGroupScheduleTemplate.fetchTemplate(
            groupId = groupId,
            templetId = templateId
        )?.apply {
            when (SCH_TYPE) {
                "2" -> dayOffTypeId = SCH_DAY_OFF_TYPE_ID
                "3" -> leaveTypeId = SCH_LEAVE_TYPE_ID
            }
            this.toUiState().apply {
                // The hash is taken from the state just as it was loaded, before any edit, and
                // editing branches copy it into previousHashCode from then on.
                this@ScheduleTemplateAddViewModel.stateHash = hashCode()
            }.also {
                sendIntent(Loaded(it))
            }
        }
    }

    /**
     * The steps run one after another in a single coroutine, so if saveTemplet throws, the log
     * entry, the toast and the close are all skipped.
     */
    private fun addTemplate(uiState: ScheduleUiState.Success) = tryToExecute {
        addGroupScheduleTemplate.saveTemplet(uiState.toTemplateData())

        Analysis.SchSetTracker.log(
            Action.TemplateSave,
            SubAction.Completed
        )

        // Shows the saved message as a toast, then closes with refresh = true.
        showFetchError(R.string.templateSaved)
        emitSideEffect(ScheduleTemplateAddSideEffect.Close(refresh = true))
    }

    /**
     * Same sequence as addTemplate, but through the update use case. toTemplateData fills in the
     * template and group ids because isEdit is true.
     */
    private fun updateTemplate(uiState: ScheduleUiState.Success) = tryToExecute {
        updateGroupScheduleTemplate.updateTemplet(uiState.toTemplateData())

        Analysis.SchSetTracker.log(
            Action.TemplateSave,
            SubAction.Completed
        )

        showFetchError(R.string.templateSaved)
        emitSideEffect(ScheduleTemplateAddSideEffect.Close(refresh = true))
    }

    /**
     * Removes the template named by the route ids, then shows a toast and closes with refresh.
     */
    private fun deleteTemplate() = tryToExecute {
        deleteGroupScheduleTemplate.remove(groupId = groupId, templetId = templateId)
        showFetchError(R.string.templateDeleted)
        emitSideEffect(ScheduleTemplateAddSideEffect.Close(refresh = true))
    }

    /**
     * Launching keeps callers from suspending on the rendezvous intentChannel. It also lets
     * reduceState queue Loaded and other intents from inside the pipeline without deadlocking it.
     */
    fun sendIntent(intent: ScheduleTemplateAddIntent) {
        viewModelScope.launch { intentChannel.send(intent) }
    }

    /**
     * Each effect is sent from its own coroutine, so reduceState can emit effects while it stays a
     * plain, non-suspending function.
     */
    fun emitSideEffect(sideEffect: ScheduleTemplateAddSideEffect) {
        viewModelScope.launch {
            sideEffectChannel.send(sideEffect)
        }
    }

    /**
     * Builds the request from the Success state plus the private fields. Values that do not belong
     * to the selected type are sent as null.
     */
    private fun ScheduleUiState.Success.toTemplateData(): SCHTempletData {
        return SCHTempletData().apply {

            // An edit identifies the stored template by its template and group ids and sends no
            // group list. A create sends no ids and sends the selected group ids instead.
            TMPL_ID = if (isEdit) templateId else null
            GROUP_ID = if (isEdit) groupId else null
            GROUP_LIST =
                if (!isEdit) {
                    val groupIds = selectedGroups.map { it.groupId }
                    // the id list is sent only when every entry is a string, otherwise an empty list
                    groupIds.filterIsInstanceTo(ArrayList<String>()).takeIf { it.size == groupIds.size } ?: ArrayList()
                } else null
            SCH_TYPE = scheduleType
            TMPL_NAME = templateName
            TMPL_COLOR = templateColor
            // Training start and end times go in the same fields as work attendance and quitting
            // times, and the type decides how they are read.
            SCH_ATTENDANCE_TIME =
                if (scheduleType == "1") workUiState.attendanceTime
                else if (scheduleType == "4") trainingUiState.startTime
                else null
            SCH_QUITTING_TIME =
                if (scheduleType == "1") workUiState.quittingTime
                else if (scheduleType == "4") trainingUiState.endTime
                else null
            // A break of "00:00" is sent as null, the same as having no break.
            SCH_BREAK_TIME = if (scheduleType == "1" && workUiState.breakTime != "00:00") workUiState.breakTime else null

            SCH_ETC_MEMO = when (scheduleType) {
                "1" -> workUiState.memo
                "4" -> trainingUiState.memo
                "9" -> etcUiState.memo
                else -> null
            }

            // 주/휴일
            SCH_DAY_OFF_TYPE_ID = if (scheduleType == "2") dayOffTypeId else null
            // Day-off and leave names are sent together with the ids held in the private fields.
            SCH_DAY_OFF_TYPE_NAME = if (scheduleType == "2") dayOffUiState.dayOffTypeName else null
            SCH_LEAVE_TYPE_ID = if (scheduleType == "3") leaveTypeId else null
            SCH_LEAVE_TYPE_NAME = if (scheduleType == "3") leaveUiState.leaveTypeName else null
        }
    }

    private fun SCHTempletData.toUiState(): ScheduleUiState.Success {
        // Loaded templates always open in edit mode with enable = false, and the group label uses
        // the route's group name, not the stored groups. The link flag is inferred: a name of
        // "09:00~18:00" with times 09:00 and 18:00 sets it to true. Types "4" and "9" read back
        // the shared time and memo fields.
        return ScheduleUiState.Success(
            isEdit = true,
            scheduleType = SCH_TYPE,
            templateUsageGroupsLabel = groupName,
            templateName = TMPL_NAME,
            templateColor = TMPL_COLOR,
            enable = false,
            workUiState =
            if (SCH_TYPE == "1")
                WorkUiState(
                    attendanceTime = SCH_ATTENDANCE_TIME,
                    quittingTime = SCH_QUITTING_TIME,
                    breakTime = SCH_BREAK_TIME,
                    isTemplateNameAssignWorkTime = TMPL_NAME == "${SCH_ATTENDANCE_TIME}~${SCH_QUITTING_TIME}",
                    memo = SCH_ETC_MEMO
                )
            else
                WorkUiState(),
            dayOffUiState = if (SCH_TYPE == "2") DayOffUiState(SCH_DAY_OFF_TYPE_NAME) else DayOffUiState(),
            leaveUiState = if (SCH_TYPE == "3") LeaveUiState(SCH_LEAVE_TYPE_NAME) else LeaveUiState(),
            trainingUiState = if (SCH_TYPE == "4") TrainingUiState(SCH_ATTENDANCE_TIME, SCH_QUITTING_TIME, SCH_ETC_MEMO) else TrainingUiState(),
            etcUiState = if (SCH_TYPE == "9") EtcUiState(SCH_ETC_MEMO) else EtcUiState()
        )
    }

    /**
     * True only when both times are present and the break is shorter than the shift. A shift that
     * passes midnight counts as ending on the next day.
     */
    private fun isValidBreakTime(
        attendanceTime: DateTime?,
        quittingTime: DateTime?,
        breakTime: DateTime?
    ): Boolean {
        if (attendanceTime == null) return false
        if (quittingTime == null) return false
        // Example: attendance 22:00 and quitting 06:00. Quitting is before attendance, so one day
        // is added, giving 480 minutes. A break of 01:00 is 60 minutes, and since 60 is less than
        // 480 the time is valid. Equal start and end times give 0 minutes, and no break is less
        // than that.
        val actualQuittingTime =
            if (quittingTime.isBefore(attendanceTime)) quittingTime.plusDays(1) else quittingTime
        val duration = Duration(attendanceTime, actualQuittingTime).standardMinutes.absoluteValue.toInt()
        // With no break value, 0 minutes is used, so any shift of at least one minute passes.
        val breakMinute = breakTime?.minuteOfDay ?: 0

        return breakMinute < duration
    }

    /** Runs [block] on the view model scope; failures go to [exceptionHandler]. */
    private fun tryToExecute(block: suspend CoroutineScope.() -> Unit): Job = launchSafety(block = block)

    /** Shows the message of [resId] as a toast. */
    private fun showFetchError(resId: Int) = emitToastEvent(resId)
}
