/*
 * Backs the attendance-trace edit screen. restoreState reads the user, EditMode, date and
 * ScheduleData from a Bundle into uiStateFlow, and the screen then pushes form and tab changes
 * through updateForm and selectTab. The EditMode picks the submit path: submitCreate and
 * submitPastCreate turn the selected AttendanceTabState into a CreateAttendanceTrace call,
 * submitModify builds a ModifyAttendanceTrace request from the stored FormUiState by trace type,
 * and submitRequestModification builds a RequestAttendanceTraceModification request. Each submit
 * sets mutableFourth to Event(true) first; after the use case returns, it sets mutableFourth back
 * to Event(false) and emits on successEventsFlow. restoreState has to run before updateForm or any
 * submit, because mode, user and dateTime are lateinit.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit

import android.content.Context
import android.os.Build
import android.os.Bundle
import apierror.ErrorResponse
import apierror.InvalidRecords
import app.datetime.DateTimeUtils
import attendance.mapping.AttendanceTabState
import attendance.mapping.FormUiState
import attendance.mapping.ReasonType
import attendance.mapping.toAwayTrace
import attendance.mapping.toAwayWorkRequest
import attendance.mapping.toArriveRequest
import attendance.mapping.toMoveTrace
import attendance.mapping.toPunchTrace
import attendance.mapping.toPunchWorkRequest
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceType
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AwayType
import me.obteno.domain.usecase.attendance.CreateAttendanceTrace
import me.obteno.domain.usecase.attendance.ModifyAttendanceTrace
import me.obteno.domain.usecase.attendance.RequestAttendanceTraceModification
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model.AttendanceTraceEditUiState
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model.EditMode
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.ZallaLin
import org.joda.time.DateTime

/**
 * Hilt supplies the application Context and the three attendance use cases; the Context is passed
 * only to KotlinBaseViewModel and is not kept as a property here.
 */
@HiltViewModel
class AttendanceTraceEditViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val createAttendanceTrace: CreateAttendanceTrace,
    internal val modifyAttendanceTrace: ModifyAttendanceTrace,
    internal val requestAttendanceTraceModification: RequestAttendanceTraceModification
) : KotlinBaseViewModel(context) {

    /**
     * A new ExceptionHandler, bound to this view model, is built on every read of this property.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = ExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * REQUEST is emitted only by submitRequestModification; submitModify, submitCreate and
     * submitPastCreate all emit MODIFY.
     */
    enum class SuccessType { MODIFY, REQUEST }

    sealed class PopupEvent {
        data class CommonErrorPopup(val message: String) : PopupEvent()
        data class DateErrorPopup(val title: String, val body: String) : PopupEvent()

        data class AttendanceClosePopup(val closeInfos: List<Any?>) : PopupEvent()
    }

    // Popups for a failed save or request, emitted by ExceptionHandler and shown by the edit
    // screen.
    internal val pastCreateEventsFlow = MutableSharedFlow<PopupEvent>()

    /**
     * Created with default settings, so it has no replay: a success emitted while nobody collects
     * successEventsFlow is not delivered later.
     */
    internal val successEvents = MutableSharedFlow<SuccessType>()
    val successEventsFlow: SharedFlow<SuccessType> = successEvents.asSharedFlow()

    /**
     * Assigned only by restoreState, and only when its bundle is non-null; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var mode: EditMode
    lateinit var user: User
        private set
    lateinit var dateTime: DateTime
        private set


    /**
     * Starts from createDefault(), so collectors see default values until restoreState copies in
     * mode, date, dateTime and scheduleInfo.
     */
    private val _uiState = MutableStateFlow(AttendanceTraceEditUiState.createDefault())
    val uiStateFlow: StateFlow<AttendanceTraceEditUiState> = _uiState.asStateFlow()

    // 사용자가 선택한 탭을 저장
    private val _selectedTab = MutableStateFlow<AttendanceTabState?>(null)
    /**
     * Stays null until selectTab or resolveCreateTab sets it; submitCreate throws
     * IOCommonException if it is still null.
     */
    val selectedTabFlow: StateFlow<AttendanceTabState?> = _selectedTab.asStateFlow()

    // 폼 데이터가 담기는 객체
    private var traceEditFormUiState: FormUiState? = null

    // -------------- [EVENT_BUS] ---------------
    private val pendingCreateEvents = MutableSharedFlow<Unit>()
    val pendingCreateEventsFlow: SharedFlow<Unit> = pendingCreateEvents.asSharedFlow()
    internal val pendingPastCreateEvents = MutableSharedFlow<Unit>()
    val pendingPastCreateEventsFlow: SharedFlow<Unit> = pendingPastCreateEvents.asSharedFlow()
    // -------------------------------------------

    override fun restoreState(bundle: Bundle?) {
        // Only a non-null bundle initializes mode, user and dateTime; with a null bundle the
        // lateinit fields stay unset.
        if (bundle != null) {
            // API 33 added the typed getSerializable(key, Class); older releases use the untyped
            // overload with a safe cast, so a value of the wrong type becomes null and takes the
            // fallback.
            val sdkInt = Build.VERSION.SDK_INT
            user = (if (sdkInt >= 33) {
                bundle.getSerializable("EXTRA_KEY_USER_ID", User::class.java)
            } else {
                bundle.getSerializable("EXTRA_KEY_USER_ID") as? User
            }) ?: User()
            mode = (if (sdkInt >= 33) {
                bundle.getSerializable("EXTRA_KEY_MODE", EditMode::class.java)
            } else {
                bundle.getSerializable("EXTRA_KEY_MODE") as? EditMode
            }) ?: EditMode.createMode(true)
            // A missing date falls back to DateTime(), which in Joda-Time is the current moment in
            // the default time zone.
            dateTime = (if (sdkInt >= 33) {
                bundle.getSerializable("EXTRA_KEY_DATE", DateTime::class.java)
            } else {
                bundle.getSerializable("EXTRA_KEY_DATE") as? DateTime
            }) ?: DateTime()
            // The formatted string is stored as date in the UI state, next to the raw dateTime.
            val dateStr = DateTimeUtils.formatWithWeekdayName(dateTime, DateTimeUtils.LOCALIZED_FULL_DATE)
            // Every create and modify builder later reads SCH_DATE from this scheduleInfo and
            // throws IOCommonException when it is null.
            val scheduleData = (if (sdkInt >= 33) {
                bundle.getSerializable("EXTRA_KEY_SCHEDULE", ScheduleData::class.java)
            } else {
                bundle.getSerializable("EXTRA_KEY_SCHEDULE") as? ScheduleData
            }) ?: ScheduleData()

            // update applies the copy to the latest state, so fields restoreState does not set,
            // such as saveBtnEnable, keep their values.
            _uiState.update {
                it.copy(mode = mode, date = dateStr, dateTime = dateTime, scheduleInfo = scheduleData)
            }
        }
    }

    /**
     * The form is kept for the modify and request-modification builders, which read it only when a
     * submit runs; saveBtnEnable follows the form's isValid on each call.
     */
    fun updateForm(traceEditFormUiState: FormUiState) {
        _uiState.update { it.copy(saveBtnEnable = traceEditFormUiState.isValid()) }
        this.traceEditFormUiState = traceEditFormUiState
        resolveCreateTab(traceEditFormUiState)
    }

    /**
     * A tab change overrides saveBtnEnable with the tab's own isValid, so whichever of updateForm
     * and selectTab runs last decides the button state.
     */
    fun selectTab(traceEditTab: AttendanceTabState) {
        _uiState.update { it.copy(saveBtnEnable = traceEditTab.isValid()) }
        _selectedTab.update { traceEditTab }
    }

    /**
     * Rebuilds the selected tab around one edited form for the non-create modes: the edited side
     * is checked and holds editForm, and the other side gets a default form. Example: Modify with
     * traceType RETURN yields Away(returnChecked = true, awayForm = default ReasonForm, returnForm
     * = editForm).
     */
    fun resolveCreateTab(editForm: FormUiState) {
        // In Create mode the tab is set only through selectTab, so form updates leave it
        // untouched.
        if (mode is EditMode.Create) return
        _selectedTab.update {
            // Explicit casts are needed because mode is a mutable property and cannot be
            // smart-cast; the Create branch only keeps the when exhaustive.
            val traceType = when (mode) {
                is EditMode.Modify -> (mode as EditMode.Modify).traceType
                is EditMode.RequestModify -> (mode as EditMode.RequestModify).traceType
                // CreatePastPunchOut is a single object matched by equality, and it always edits
                // the punch-out side.
                EditMode.CreatePastPunchOut -> TraceType.PUNCH_OUT
                is EditMode.Create -> null
            }

            // Each cast assumes the form type that fits the trace type: WorkplaceForm for punch,
            // arrive and return, BasicForm for move, ReasonForm for away. A mismatch throws
            // ClassCastException inside update.
            when (traceType) {
                TraceType.PUNCH_IN -> {
                    AttendanceTabState.Attendance(
                        punchInChecked = true,
                        punchInForm = editForm as FormUiState.WorkplaceForm,
                        punchOutForm = FormUiState.WorkplaceForm.createDefault()
                    )
                }

                TraceType.PUNCH_OUT -> {
                    AttendanceTabState.Attendance(
                        punchOutChecked = true,
                        punchInForm = FormUiState.WorkplaceForm.createDefault(),
                        punchOutForm = editForm as FormUiState.WorkplaceForm
                    )
                }

                TraceType.MOVE -> {
                    AttendanceTabState.Move(
                        moveToOtherWorkplaceChecked = true,
                        moveToOtherWorkplaceForm = editForm as FormUiState.BasicForm,
                        arriveForm = FormUiState.WorkplaceForm.createDefault()
                    )
                }

                TraceType.ARRIVE -> {
                    AttendanceTabState.Move(
                        arriveChecked = true,
                        moveToOtherWorkplaceForm = FormUiState.BasicForm.createDefault(),
                        arriveForm = editForm as FormUiState.WorkplaceForm
                    )
                }

                TraceType.AWAY -> {
                    AttendanceTabState.Away(
                        awayChecked = true,
                        awayForm = editForm as FormUiState.ReasonForm,
                        returnForm = FormUiState.WorkplaceForm.createDefault()
                    )
                }

                TraceType.RETURN -> {
                    AttendanceTabState.Away(
                        returnChecked = true,
                        awayForm = FormUiState.ReasonForm.createDefault(),
                        returnForm = editForm as FormUiState.WorkplaceForm
                    )
                }

                // no trace type: keep the current tab
                null -> it
            }
        }
    }

    /**
     * Sends the stored form as a change request for an existing record; it does nothing unless
     * mode is RequestModify.
     */
    fun submitRequestModification() {
        if (mode !is EditMode.RequestModify) return

        launchSafely {
            mutableFourth.value = Event(true)
            // A recordId that is null or not an integer becomes 0; for example "123" gives 123 and
            // "abc" gives 0.
            val requestValues = buildRequestModification(
                (mode as EditMode.RequestModify)
                    .attTraceData.recordId?.toIntOrNull() ?: 0
            )
            // The Event(false) reset and the REQUEST emit run only if this call returns without
            // throwing; a throw skips both.
            requestAttendanceTraceModification(requestValues)
            mutableFourth.value = Event(false)
            successEvents.emit(SuccessType.REQUEST)
        }
    }

    /**
     * Applies the stored form directly to an existing record; it does nothing unless mode is
     * Modify.
     */
    fun submitModify() {
        if (mode !is EditMode.Modify) return

        launchSafely {
            mutableFourth.value = Event(true)
            // build modified Value Object
            val requestValues = when ((mode as EditMode.Modify).traceType) {
                // Each trace type maps to one builder, which fills only its half of the form pair
                // and leaves the other half null; for example ARRIVE sets MoveForm.arrival and
                // MOVE sets MoveForm.departure.
                TraceType.AWAY -> buildAwayReasonModifyRequest()
                TraceType.ARRIVE -> buildMoveWorkplaceModifyRequest()
                TraceType.MOVE -> buildMoveBasicModifyRequest()
                TraceType.RETURN -> buildReturnModifyRequest()
                TraceType.PUNCH_IN -> buildPunchInModifyRequest()
                TraceType.PUNCH_OUT -> buildPunchOutModifyRequest()
            }

            modifyAttendanceTrace(requestValues)
            mutableFourth.value = Event(false)
            successEvents.emit(SuccessType.MODIFY)
        }
    }

    /**
     * Has no mode check, and unlike the modify paths it reads the whole selected tab rather than
     * the single stored form.
     */
    fun submitCreate() {
        launchSafely {
            mutableFourth.value = Event(true)
            // build created Value Object
            when (selectedTabFlow.value) {
                is AttendanceTabState.Away -> createAwayRecord(
                    selectedTabFlow.value as AttendanceTabState.Away
                )

                is AttendanceTabState.Move -> createMoveRecord(
                    selectedTabFlow.value as AttendanceTabState.Move
                )

                is AttendanceTabState.Attendance -> createAttendanceRecord(
                    selectedTabFlow.value as AttendanceTabState.Attendance
                )

                // Reached when no tab was ever selected or resolved; the message says selectedTab
                // cannot be null when create is attempted.
                null -> throw IOCommonException(reason = "create 시도 시, selectedTab은 null일 수 없음")
            }
            mutableFourth.value = Event(false)
            successEvents.emit(SuccessType.MODIFY)
        }
    }

    fun submitPastCreate() {
        launchSafely {
            mutableFourth.value = Event(true)
            // build created Value Object
            (selectedTabFlow.value as? AttendanceTabState.Attendance)?.let {
                // Only an Attendance tab is sent. With any other tab, or with null, nothing is
                // sent, yet the Event(false) reset and the MODIFY emit still follow.
                createPastAttendanceRecord(it)
            }
            mutableFourth.value = Event(false)
            successEvents.emit(SuccessType.MODIFY)
        }
    }

    // --- [create] --- //
    internal suspend fun createPastAttendanceRecord(punchTab: AttendanceTabState.Attendance) {
        // Identical to createAttendanceRecord except that the request is flagged with
        // isCreatePastRecord = true.
        val traceType = AttendanceTraceType.ATTENDANCE
        val userId = user.userId ?: ""
        // SCH_DATE comes from the current UI state, so it is the schedule that restoreState
        // stored; if it is null, IOCommonException aborts before any request is built.
        val schDate = uiStateFlow.value.scheduleInfo.SCH_DATE
            ?: throw IOCommonException(reason = "schDate가 null..")

        val punchRequest = punchTab.toPunchTrace()

        val createValues = CreateAttendanceTrace.RequestValues(
            type = traceType,
            userId = userId,
            schDate = schDate,
            attendance = punchRequest,
            isCreatePastRecord = true
        )

        createAttendanceTrace(createValues)
    }

    /**
     * Converts the whole Attendance tab with toPunchTrace and sends it as an ATTENDANCE create for
     * the schedule date.
     */
    internal suspend fun createAttendanceRecord(punchTab: AttendanceTabState.Attendance) {
        val traceType = AttendanceTraceType.ATTENDANCE
        val userId = user.userId ?: ""
        val schDate = uiStateFlow.value.scheduleInfo.SCH_DATE
            ?: throw IOCommonException(reason = "schDate가 null..")

        val punchRequest = punchTab.toPunchTrace()

        val createValues = CreateAttendanceTrace.RequestValues(
            type = traceType,
            userId = userId,
            schDate = schDate,
            attendance = punchRequest
        )

        createAttendanceTrace(createValues)
    }

    /**
     * Converts the Away tab with toAwayTrace and passes it as the only payload of an AWAY create.
     */
    internal suspend fun createAwayRecord(awayTab: AttendanceTabState.Away) {
        val traceType = AttendanceTraceType.AWAY
        val userId = user.userId ?: ""
        val schDate = uiStateFlow.value.scheduleInfo.SCH_DATE
            ?: throw IOCommonException(reason = "schDate가 null..")

        val awayRequest = awayTab.toAwayTrace()

        val createValues = CreateAttendanceTrace.RequestValues(
            type = traceType,
            userId = userId,
            schDate = schDate,
            away = awayRequest
        )


        createAttendanceTrace(createValues)
    }

    /**
     * Converts the Move tab with toMoveTrace and passes it as the only payload of a MOVE create.
     */
    internal suspend fun createMoveRecord(moveTab: AttendanceTabState.Move) {
        val traceType = AttendanceTraceType.MOVE
        val userId = user.userId ?: ""
        val schDate = uiStateFlow.value.scheduleInfo.SCH_DATE
            ?: throw IOCommonException(reason = "schDate가 null..")
        val moveRequest = moveTab.toMoveTrace()

        val createValues = CreateAttendanceTrace.RequestValues(
            type = traceType,
            userId = userId,
            schDate = schDate,
            move = moveRequest
        )

        createAttendanceTrace(createValues)
    }

    // --- [modify] --- //
    internal fun buildPunchInModifyRequest(): ModifyAttendanceTrace.RequestValues {
        // The modify builders cast mode to EditMode.Modify and rely on submitModify having checked
        // that first; any other mode makes the cast throw.
        val traceType = AttendanceTraceType.ATTENDANCE
        val userId = user.userId ?: ""
        val recordId =
            (mode as EditMode.Modify).attTraceData.recordId?.toIntOrNull() ?: 0
        val schDate = uiStateFlow.value.scheduleInfo.SCH_DATE
            ?: throw IOCommonException(reason = "schDate가 null..")

        // run works on the nullable stored form, so a null form fails the cast and throws before
        // any request is sent.
        val punchInForm = traceEditFormUiState.run {
            val editForm = this as FormUiState.WorkplaceForm
            // Punch-in time is formatted with DateTimeUtils.TIME_OF_DAY, while the other
            // WorkplaceForm builders use DATE_MINUTE.
            ModifyAttendanceTrace.AttendanceForm(
                punchIn = editForm.toPunchWorkRequest(DateTimeUtils.TIME_OF_DAY),
                punchOut = null
            )
        }

        return ModifyAttendanceTrace.RequestValues(
            type = traceType,
            userId = userId,
            recordId = recordId,
            schDate = schDate,
            attendance = punchInForm
        )
    }

    /**
     * Mirrors the punch-in builder: only punchOut is filled, formatted with DATE_MINUTE, and
     * punchIn is null.
     */
    internal fun buildPunchOutModifyRequest(): ModifyAttendanceTrace.RequestValues {
        val traceType = AttendanceTraceType.ATTENDANCE
        val userId = user.userId ?: ""
        val recordId =
            (mode as EditMode.Modify).attTraceData.recordId?.toIntOrNull() ?: 0
        val schDate = uiStateFlow.value.scheduleInfo.SCH_DATE
            ?: throw IOCommonException(reason = "schDate가 null..")

        val punchOutForm = traceEditFormUiState.run {
            val editForm = this as FormUiState.WorkplaceForm
            ModifyAttendanceTrace.AttendanceForm(
                punchIn = null,
                punchOut = editForm.toPunchWorkRequest(DateTimeUtils.DATE_MINUTE)
            )
        }

        return ModifyAttendanceTrace.RequestValues(
            type = traceType,
            userId = userId,
            recordId = recordId,
            schDate = schDate,
            attendance = punchOutForm
        )
    }

    /**
     * For ARRIVE, the WorkplaceForm fills MoveForm.arrival and departure stays null.
     */
    internal fun buildMoveWorkplaceModifyRequest(): ModifyAttendanceTrace.RequestValues {
        val traceType = AttendanceTraceType.MOVE
        val userId = user.userId ?: ""
        val recordId =
            (mode as EditMode.Modify).attTraceData.recordId?.toIntOrNull() ?: 0
        val schDate = uiStateFlow.value.scheduleInfo.SCH_DATE
            ?: throw IOCommonException(reason = "schDate가 null..")

        val moveForm = traceEditFormUiState.run {
            val editForm = this as FormUiState.WorkplaceForm
            ModifyAttendanceTrace.MoveForm(
                departure = null,
                arrival = editForm.toPunchWorkRequest(DateTimeUtils.DATE_MINUTE)
            )
        }

        return ModifyAttendanceTrace.RequestValues(
            type = traceType,
            userId = userId,
            recordId = recordId,
            schDate = schDate,
            move = moveForm
        )
    }

    /**
     * For MOVE, the BasicForm fills departure through toArriveRequest and arrival stays null.
     */
    internal fun buildMoveBasicModifyRequest(): ModifyAttendanceTrace.RequestValues {
        val traceType = AttendanceTraceType.MOVE
        val userId = user.userId ?: ""
        val recordId =
            (mode as EditMode.Modify).attTraceData.recordId?.toIntOrNull() ?: 0
        val schDate = uiStateFlow.value.scheduleInfo.SCH_DATE
            ?: throw IOCommonException(reason = "schDate가 null..")

        val moveForm = traceEditFormUiState.run {
            val editForm = this as FormUiState.BasicForm
            ModifyAttendanceTrace.MoveForm(
                departure = editForm.toArriveRequest(),
                arrival = null
            )
        }

        return ModifyAttendanceTrace.RequestValues(
            type = traceType,
            userId = userId,
            recordId = recordId,
            schDate = schDate,
            move = moveForm
        )
    }

    /**
     * For RETURN, the WorkplaceForm fills AwayForm.backToWork and start stays null.
     */
    internal fun buildReturnModifyRequest(): ModifyAttendanceTrace.RequestValues {
        val traceType = AttendanceTraceType.AWAY
        val userId = user.userId ?: ""
        val recordId =
            (mode as EditMode.Modify).attTraceData.recordId?.toIntOrNull() ?: 0
        val schDate = uiStateFlow.value.scheduleInfo.SCH_DATE
            ?: throw IOCommonException(reason = "schDate가 null..")

        val returnForm = traceEditFormUiState.run {
            val editForm = this as FormUiState.WorkplaceForm
            ModifyAttendanceTrace.AwayForm(
                start = null,
                backToWork = editForm.toPunchWorkRequest(DateTimeUtils.DATE_MINUTE)
            )
        }

        return ModifyAttendanceTrace.RequestValues(
            type = traceType,
            userId = userId,
            recordId = recordId,
            schDate = schDate,
            away = returnForm
        )
    }

    /**
     * For AWAY, the ReasonForm fills AwayForm.start through toAwayWorkRequest and backToWork stays
     * null.
     */
    internal fun buildAwayReasonModifyRequest(): ModifyAttendanceTrace.RequestValues {
        val traceType = AttendanceTraceType.AWAY
        val userId = user.userId ?: ""
        val recordId =
            (mode as EditMode.Modify).attTraceData.recordId?.toIntOrNull() ?: 0
        val schDate = uiStateFlow.value.scheduleInfo.SCH_DATE
            ?: throw IOCommonException(reason = "schDate가 null..")

        val awayForm = traceEditFormUiState.run {
            val editForm = this as FormUiState.ReasonForm
            ModifyAttendanceTrace.AwayForm(
                start = editForm.toAwayWorkRequest(),
                backToWork = null
            )
        }

        return ModifyAttendanceTrace.RequestValues(
            type = traceType,
            userId = userId,
            recordId = recordId,
            schDate = schDate,
            away = awayForm
        )
    }


    /**
     * Chooses the request shape from the stored FormUiState subtype; every subtype needs dateTime
     * and createReason, and a missing one throws IOCommonException that names the field.
     */
    internal fun buildRequestModification(recordId: Int): RequestAttendanceTraceModification.RequestValues {
        val editForm = traceEditFormUiState

        return when (editForm) {
            is FormUiState.BasicForm -> RequestAttendanceTraceModification.RequestValues(
                recordId = recordId,
                requestDateTime = editForm.dateTime
                    ?: throw IOCommonException(reason = "editForm.dateTime is null"),
                createReason = editForm.createReason
                    ?: throw IOCommonException(reason = "editForm.createReason is null")
            )

            is FormUiState.ReasonForm -> {
                // A ReasonForm also carries awayType, taken from its reason; only ReasonType.Etc
                // supplies awayReason text, so Meal and Rest send null there.
                RequestAttendanceTraceModification.RequestValues(
                    recordId = recordId,
                    requestDateTime = editForm.dateTime
                        ?: throw IOCommonException(reason = "editForm.dateTime is null"),
                    createReason = editForm.createReason
                        ?: throw IOCommonException(reason = "editForm.createReason is null"),
                    awayType = when (editForm.reason) {
                        is ReasonType.Etc -> AwayType.ETC
                        // Meal and Rest are objects matched by equality, while Etc is a class
                        // matched with is; a null reason throws.
                        ReasonType.Meal -> AwayType.MEAL
                        ReasonType.Rest -> AwayType.REST
                        null -> throw IOCommonException(reason = "editForm.reason(자리비움 사유) is null")
                    },
                    awayReason = (editForm.reason as? ReasonType.Etc)?.reason
                )
            }

            is FormUiState.WorkplaceForm -> RequestAttendanceTraceModification.RequestValues(
                recordId = recordId,
                requestDateTime = editForm.dateTime
                    ?: throw IOCommonException(reason = "editForm.dateTime is null"),
                createReason = editForm.createReason
                    ?: throw IOCommonException(reason = "editForm.createReason is null"),
                replaceWorkplaceId = editForm.workplaceId,
                zallaLin = ZallaLin(
                    0.0,
                    (mode as EditMode.RequestModify).attTraceData.zallaLinReason
                ).apply {
                    // workplace name inside the parentheses
                    val realName = Regex("\\((.*?)\\)").find(editForm.workplaceName.orEmpty())
                        ?.groups?.get(1)?.value.orEmpty()
                    // realName is the text inside the first pair of parentheses in workplaceName,
                    // matched lazily: "HQ (Seoul) (B)" gives "Seoul", and a name without
                    // parentheses, or a null name, gives an empty string.
                    workplaceId = editForm.workplaceId
                    workplaceName = realName
                    // The coordinates come from the record being changed, not from the form; a
                    // value that does not parse as a Double becomes null.
                    workplaceLat =
                        (mode as EditMode.RequestModify).attTraceData.zallaLinLat?.toDoubleOrNull()
                    workplaceLng =
                        (mode as EditMode.RequestModify).attTraceData.zallaLinLng?.toDoubleOrNull()
                }
            )

            // Reached when submitRequestModification runs before updateForm has ever stored a
            // form.
            null -> throw IOCommonException(reason = "editForm is null")
        }

    }

    /**
     * Gson decodes untyped JSON objects into LinkedTreeMap, so the map is serialized back to JSON
     * and parsed as InvalidRecords; any other input, including null, returns null.
     */
    internal fun reportError(errorObj: Any?): InvalidRecords? {
        if (errorObj is LinkedTreeMap<*, *>) {
            Gson().toJson(errorObj).run {
                return Gson().fromJson(this, InvalidRecords::class.java)
            }
        }

        return null
    }

    /**
     * Makes the same JSON round trip as reportError but into ErrorResponse, and returns only its
     * message; any input that is not a LinkedTreeMap gives null.
     */
    internal fun extractErrorMessage(errorObj: Any?): String? {
        if (errorObj is LinkedTreeMap<*, *>) {
            Gson().toJson(errorObj).run {
                return Gson().fromJson(this, ErrorResponse::class.java).message
            }
        }

        return null
    }

}
