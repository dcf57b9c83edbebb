/*
 * Backs the attendance trace screen for one user and one ISO date. It loads that day's schedule,
 * traces and deleted traces through the use cases and publishes them as StateFlows, while
 * navigation, dialogs and errors go out once through the viewEvents and locationEvents
 * SharedFlows. getAttendanceTrace reads its date from _selectedDateFlow and its user from
 * _currentUserFlow, falling back to fallbackUserId. loadPrevDay, loadNextDay and loadSelectedDay
 * change that date and then reload, and both delete methods reload after their request. Each
 * successful load is also copied into the private attendanceData, which holds the user id, the
 * schedule fields and the punch-in/out list.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.result.ApiResult
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.attendance.CheckTraceCreationAvailability
import me.obteno.domain.usecase.attendance.DeleteAllAttendanceTrace
import me.obteno.domain.usecase.attendance.DeleteAttendanceTrace
import me.obteno.domain.usecase.attendance.GetAttendanceTrace
import me.obteno.domain.usecase.attendance.GetDeletedAttendanceTrace
import me.obteno.domain.usecase.location.GetCurrentLocation
import me.obteno.io.architecture.ext.copyScheduleFields
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model.EditMode
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.TraceData
import org.joda.time.DateTime
import util.Analysis
import util.Analysis.Att.Action
import util.Analysis.Att.SubAction
import util2.parseDateTime
import me.obteno.io.cps.R

@HiltViewModel
class AttendanceTraceViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getAttendanceTrace: GetAttendanceTrace,
    private val getCurrentLocation: GetCurrentLocation,
    private val checkTraceAttributeConstants: CheckTraceCreationAvailability,
    private val deleteAttendanceTrace: DeleteAttendanceTrace,
    private val deleteAllAttendanceTrace: DeleteAllAttendanceTrace,
    private val getDeletedAttendanceTrace: GetDeletedAttendanceTrace,
) :
    KotlinBaseViewModel(context) {

    /**
     * User id sent by getAttendanceTrace, getAbnormalAttendance and getScheduleData when the
     * current user's userId is null; if both are null an empty string is sent. The delete and
     * creation-check requests use only userId, falling back to an empty string.
     */
    internal var fallbackUserId: String? = null
    /**
     * Kept in step with the latest load: getAttendanceTrace and getScheduleData set UserId,
     * applySchedule copies the schedule fields and updateAttList stores the punch-in and punch-out
     * traces.
     */
    private var attendanceData: AttendanceData = AttendanceData()

    /**
     * One-shot UI commands; the screen picks navigation or a dialog from the subtype it receives
     * on viewEvents.
     */
    sealed class ViewEvent {
        data class GoOTW(val dateTime: DateTime) : ViewEvent()
        data class GoSchedule(val dateTime: DateTime, val user: User) : ViewEvent()

        data class GoAttendanceTraceEdit(
            val mode: EditMode, val dateTime: DateTime, val scheduleData: ScheduleData, val user: User
        ) : ViewEvent()

        data class Error(val message: String) : ViewEvent()
        data class ShowHistoryDialog(val user: User, val date: DateTime) : ViewEvent()
        data class ShowNoInputDateDialog(val user: User, val date: DateTime) : ViewEvent()
        data class ShowAttendanceClosePopup(val executions: List<*>) : ViewEvent()
    }

    /**
     * Created with no replay and no buffer, so emit suspends until active collectors take the
     * event, and an event emitted while nothing collects is not delivered later.
     */
    private val _viewEvents = MutableSharedFlow<ViewEvent>()
    val viewEvents: SharedFlow<ViewEvent> = _viewEvents

    /**
     * States of the current-location request; loadCurrentLocation emits Loading first and then
     * Success or Error.
     */
    sealed class TraceEntry {
        data object Wait : TraceEntry()
        data object Loading : TraceEntry()
        data class Success(val locationData: TraceData) : TraceEntry()
        data object Error : TraceEntry()
    }

    /**
     * Same no-replay SharedFlow setup as _viewEvents, so a location result emitted before the
     * screen collects is not replayed.
     */
    private val _locationEvent: MutableSharedFlow<TraceEntry> = MutableSharedFlow()
    val locationEvents: SharedFlow<TraceEntry> = _locationEvent

    /**
     * Starts from Account.getTodaySchedule() so a schedule exists before the first load;
     * applySchedule replaces it on each successful load.
     */
    private val _scheduleDataFlow = MutableStateFlow(Account.getTodaySchedule())
    val scheduleDataFlow: StateFlow<ScheduleData> = _scheduleDataFlow.asStateFlow()

    /**
     * Filled from the OTW_REQUEST list of the schedule that applySchedule publishes.
     */
    private val _otwListFlow = MutableStateFlow<List<OTW_REQUEST>>(listOf())
    val otwListFlow: StateFlow<List<OTW_REQUEST>> = _otwListFlow.asStateFlow()

    /**
     * Traces of the loaded day in response order; affectedTraces uses this order to find pairs.
     */
    private val _traceListFlow = MutableStateFlow<List<AttTraceData>>(listOf())
    val traceListFlow: StateFlow<List<AttTraceData>> = _traceListFlow.asStateFlow()

    /**
     * Map marker entries built by updateTraces, one per trace and in the same order as
     * traceListFlow.
     */
    private val _traceDataFlow = MutableStateFlow<List<TraceData>>(listOf())
    val traceDataFlow: StateFlow<List<TraceData>> = _traceDataFlow.asStateFlow()

    /**
     * Set to true at the start of getAttendanceTrace and of both delete methods.
     */
    internal val _loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loading.asStateFlow()


    /**
     * Starts as an empty User; a successful load replaces it with the response's userInfo when
     * that is present.
     */
    internal val _currentUserFlow = MutableStateFlow(User())
    val currentUserFlow: StateFlow<User> = _currentUserFlow.asStateFlow()

    private val _userStateFlow = MutableStateFlow<UserState?>(null)
    val userStateFlow: StateFlow<UserState?> = _userStateFlow.asStateFlow()

    /**
     * Derived from the response's modifyPermit through AppUtils.isStringOne on each successful
     * load.
     */
    private val _modifyPermitFlow = MutableStateFlow(false)
    val modifyPermitFlow: StateFlow<Boolean> = _modifyPermitFlow.asStateFlow()


    /**
     * ISO date string of the displayed day, empty until something sets it; the day-changing
     * methods write it with DateTimeUtils.ISO_DATE, and the other methods parse it back with the
     * same format.
     */
    internal val _selectedDateFlow = MutableStateFlow<String>("")
    val selectedDateFlow: StateFlow<String> = _selectedDateFlow.asStateFlow()

    internal val _titleFlow = MutableStateFlow<String>("")
    val titleFlow: StateFlow<String> = _titleFlow.asStateFlow()

    /**
     * Holds the response's abnormals value unchanged, typed as Any?.
     */
    private val _abnormalsFlow = MutableStateFlow<Any?>(null)
    val abnormalsFlow: StateFlow<Any?> = _abnormalsFlow.asStateFlow()

    /**
     * Refilled by getAbnormalAttendance at the start of every getAttendanceTrace run.
     */
    private val _deletedTracesFlow = MutableStateFlow<List<AttTraceData>>(listOf())
    val deletedTracesFlow: StateFlow<List<AttTraceData>> = _deletedTracesFlow.asStateFlow()


    /**
     * A new ExceptionHandler is built on each read, keyed with CoroutineExceptionHandler.Key and
     * bound to this view model.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = ExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * 出退勤足跡を読み込みます。
     */
    suspend fun getAttendanceTrace() {
        // Works in a fixed order: it fetches deleted traces, then runs the main trace request,
        // then either publishes the response or emits an Error event, and in both cases it finally
        // runs onLoaded.
        launchSafely {
            _loading.value = true
            // Set before the request, so attendanceData carries this user id even when the request
            // fails.
            attendanceData.UserId = _currentUserFlow.value.userId ?: fallbackUserId ?: ""
            // Suspends until the deleted-trace request for the same user and date finishes, so the
            // main request starts only after it.
            getAbnormalAttendance()
            val result = getAttendanceTrace.invoke(
                GetAttendanceTrace.RequestValues(
                    _currentUserFlow.value.userId ?: fallbackUserId ?: "", _selectedDateFlow.value
                )
            )
            // Created before the result is handled and invoked after either branch, so it runs on
            // Success and on Error alike.
            val onLoaded = AttendanceTraceViewModelGetAttendanceTraceClosure2x3(this@AttendanceTraceViewModel)
            // On Error the data flows keep their previous values and only an Error event is
            // emitted, with one message for status code 50002 and another message for any other
            // code.
            when (result) {
                is ApiResult.Success -> {
                    val response = result.data
                    // Must run before updateTraces, which compares each trace's date with the
                    // SCH_DATE that applySchedule has just published in _scheduleDataFlow.
                    applySchedule(response.scheduleData)
                    updateTraces(response.traces)
                    updateAttList(response.traces)
                    _userStateFlow.value = response.userState
                    _modifyPermitFlow.value = AppUtils.isStringOne(response.modifyPermit)
                    // userInfo is optional; when it is null the current user is left as it was.
                    response.userInfo?.let {
                        _currentUserFlow.value = it.toUser()
                    }
                    response.abnormals.let {
                        _abnormalsFlow.value = it
                    }
                }

                is ApiResult.Error -> emitViewEvent(
                    ViewEvent.Error(
                        if (result.statusCode == "50002") wrappedContext.getString(R.string.Zp)
                        else wrappedContext.getString(R.string.W8)
                    )
                )
            }
            onLoaded()
        }
    }

    fun loadPrevDay() {
        viewModelScope.launch {
            // Steps back one day from the parsed ISO date and writes the result back before
            // reloading; unlike loadNextDay there is no limit.
            val prevDate = DateTimeUtils.parseDate(_selectedDateFlow.value, DateTimeUtils.ISO_DATE).minusDays(1)
            _selectedDateFlow.value = DateTimeUtils.formatDate(prevDate, DateTimeUtils.ISO_DATE)
            getAttendanceTrace()
        }
    }

    fun loadNextDay() {
        // 選択日が当日の場合は何もしない
        val now = ServerTimeSync.getNow()
        // Only the server's current day blocks the step, using ServerTimeSync rather than the
        // device clock; any other selected day, earlier or later, moves forward by one.
        if (DateTimeUtils.isSameDay(now, DateTimeUtils.parseDate(_selectedDateFlow.value, DateTimeUtils.ISO_DATE))) return
        viewModelScope.launch {
            val nextDate = DateTimeUtils.parseDate(_selectedDateFlow.value, DateTimeUtils.ISO_DATE).plusDays(1)
            _selectedDateFlow.value = DateTimeUtils.formatDate(nextDate, DateTimeUtils.ISO_DATE)
            getAttendanceTrace()
        }
    }

    private fun applySchedule(data: ScheduleData) {
        // Mutates the passed ScheduleData by writing a display name into SCH_TYPE_NAME. Codes 2
        // and 5 share the same string, and every other code, including null, gets the default
        // string.
        when (data.SCH_TYPE) {
            "1" -> data.SCH_TYPE_NAME = wrappedContext.getString(R.string.pC)
            "2" -> data.SCH_TYPE_NAME = wrappedContext.getString(R.string.qC)
            "3" -> data.SCH_TYPE_NAME = wrappedContext.getString(R.string.rC)
            "4" -> data.SCH_TYPE_NAME = wrappedContext.getString(R.string.sC)
            "5" -> data.SCH_TYPE_NAME = wrappedContext.getString(R.string.qC)
            "9" -> data.SCH_TYPE_NAME = wrappedContext.getString(R.string.uC)
            else -> data.SCH_TYPE_NAME = wrappedContext.getString(R.string.tC);
        }

        // The flows are updated first, so copyScheduleFields reads the same object that
        // _scheduleDataFlow now holds.
        _scheduleDataFlow.value = data
        _otwListFlow.value = data.OTW_REQUEST
        attendanceData.copyScheduleFields(_scheduleDataFlow.value)
    }

    /**
     * Mutates each trace in place (prevAwayType, isOtherDay, index, icon) and builds one marker
     * per trace. The numbers are assigned by first appearance of the workplace name: for names A,
     * B, A the indices are 1, 2, 1 and the icons are iconFor(0), iconFor(1), iconFor(0).
     */
    private fun updateTraces(traces: List<AttTraceData>) {
        // namespace === WORKPLACE_NAME
        val namespaceList = arrayListOf<String>()
        val lastSecretData = arrayListOf<TraceData>()
        traces.forEachIndexed { index, data ->
            // 戻り(4)の場合は直前の足跡の外出種別を使う
            val awayType = if (data.INOUT_TYPE == 4) traces.getOrNull(index - 1)?.awayType else null
            data.prevAwayType = awayType
            // A trace without mDate keeps its existing isOtherDay value.
            data.mDate?.let {
                // スケジュールの日付と足跡日の比較
                data.isOtherDay = !DateTimeUtils.isSameDay(
                    DateTimeUtils.parseDate(
                        _scheduleDataFlow.value.SCH_DATE, DateTimeUtils.ISO_DATE
                    ), it
                )
            }

            // A trace with an empty workplaceName keeps the index it already had and does not take
            // up a number.
            if (data.workplaceName.isNotEmpty()) {
                val foundIndex = namespaceList.indexOf(data.workplaceName)
                data.index =
                    if (foundIndex != -1) foundIndex + 1
                    else {
                        namespaceList.add(data.workplaceName)
                        namespaceList.size
                    }
            }
            // マーカーアイコンの番号を設定します。
            data.icon = iconFor(data.index - 1)
            //=== マーカー
            val markers = TraceData().apply {
                WORKPLACE_LAT = coalesceNonZero(
                    data.workplaceLat, data.zallaLinLat?.toDoubleOrNull()
                )
                WORKPLACE_LNG = coalesceNonZero(
                    data.workplaceLng, data.zallaLinLng?.toDoubleOrNull()
                )

                // The marker copies the trace's index, so the list and the map show the same
                // number.
                this.index = data.index
            }
            lastSecretData.add(markers)
        }

        // Both lists are published with the same length and order, markers first and traces
        // second.
        _traceDataFlow.value = lastSecretData
        _traceListFlow.value = traces
    }

    // 出勤・退勤の足跡だけを勤怠データに設定します。
    private fun updateAttList(traces: List<AttTraceData>) {
        // Keeps only INOUT_TYPE 1 and 2, so away (3) and return (4) traces are left out of
        // ATT_LIST.
        attendanceData.ATT_LIST = traces.filter { it.INOUT_TYPE == 1 || it.INOUT_TYPE == 2 }
    }

    /**
     * Returns R.id.j3 offset by index for 0 to 29, and R.id.k3 for -1 or for 30 and above. For
     * example, a trace with index 3 calls iconFor(2) and gets R.id.j3 + 2.
     */
    fun iconFor(index: Int): Int {
        return if (index >= 30 || index == -1) R.id.k3 else R.id.j3 + index

    }

    /**
     * Parses the selected ISO date and sends it with GoOTW.
     */
    fun clickOTW() {
        viewModelScope.launch {
            _viewEvents.emit(
                ViewEvent.GoOTW(DateTimeUtils.parseDate(_selectedDateFlow.value, DateTimeUtils.ISO_DATE))
            )
        }
    }

    /**
     * Sends the parsed selected date together with the current user in GoSchedule.
     */
    fun clickSchedule() {
        viewModelScope.launch {
            _viewEvents.emit(
                ViewEvent.GoSchedule(
                    DateTimeUtils.parseDate(
                        _selectedDateFlow.value, DateTimeUtils.ISO_DATE
                    ), _currentUserFlow.value
                )
            )
        }
    }

    /**
     * Launches in viewModelScope, so it returns before the event is delivered; callers such as the
     * error branches and the edit openers do not wait for delivery.
     */
    fun emitViewEvent(viewEvent: ViewEvent) {
        viewModelScope.launch {
            _viewEvents.emit(viewEvent)
        }
    }


    /**
     * Accepts any date, with no same-day guard like the one in loadNextDay, then reloads.
     */
    fun loadSelectedDay(targetDate: DateTime) {
        viewModelScope.launch {
            _selectedDateFlow.value = DateTimeUtils.formatDate(targetDate, DateTimeUtils.ISO_DATE)
            getAttendanceTrace()
        }
    }

    /**
     * Sends the schedule's SCH_DATE as the date, not _selectedDateFlow, and userId without
     * fallbackUserId. After the call returns, mutableThird gets a two-line message joined by a
     * newline, and then the day is reloaded.
     */
    fun deleteAttendanceTrace(target: List<AttTraceData>, reason: String) {
        launchSafely {
            _loading.value = true
            val userId = _currentUserFlow.value.userId ?: ""
            val date = _scheduleDataFlow.value.SCH_DATE
            // Ids make a round trip through Int, so "007" is sent as "7", and a null recordId or
            // "abc" is dropped; targets with no usable ids send an empty list.
            val selectedIds = target.mapNotNull { it.recordId?.toIntOrNull() }
            deleteAttendanceTrace.invoke(
                DeleteAttendanceTrace.RequestValues(
                    userId, date, reason, selectedIds.map { it.toString() }
                )
            )
            mutableThird.value =
                Event("${wrappedContext.getString(R.string.hq)}\n${wrappedContext.getString(R.string.dq)}")
            getAttendanceTrace()
        }
    }

    /**
     * Same flow as deleteAttendanceTrace, but without selecting ids: it sends only the user, the
     * SCH_DATE and the reason, then sets the same message and reloads.
     */
    fun deleteAllAttendanceTrace(reason: String) {
        launchSafely {
            _loading.value = true
            val userId = _currentUserFlow.value.userId ?: ""
            val date = _scheduleDataFlow.value.SCH_DATE
            deleteAllAttendanceTrace.invoke(
                DeleteAllAttendanceTrace.RequestValues(
                    userId, date, reason
                )
            )
            mutableThird.value =
                Event("${wrappedContext.getString(R.string.hq)}\n${wrappedContext.getString(R.string.dq)}")
            getAttendanceTrace()
        }
    }

    /**
     * mutableFourth gets Event(true) before the check and Event(false) after it. When creation is
     * available the create editor opens. Otherwise the no-input dialog is shown only if
     * noInputPastDate is non-null, and nothing else happens.
     */
    fun checkTraceCreationAvailability(isTraceEmpty: Boolean) {
        launchSafely {
            mutableFourth.value = Event(true)
            val userId = _currentUserFlow.value.userId ?: ""
            val date = _scheduleDataFlow.value.SCH_DATE ?: ""
            val result = checkTraceAttributeConstants.invoke(
                CheckTraceCreationAvailability.TraceCreationValues(userId, date)
            )
            if (result.creationAvailable) openCreateEdit(isTraceEmpty)
            else result.noInputPastDate?.let {
                showNoInputDate(it)
            }
            mutableFourth.value = Event(false)
        }
    }

    /**
     * EditMode.createMode chooses the mode from isTraceEmpty; the schedule and user sent are the
     * flow values at the moment of the call.
     */
    fun openCreateEdit(isTraceEmpty: Boolean) {
        emitViewEvent(
            ViewEvent.GoAttendanceTraceEdit(
                EditMode.createMode(isTraceEmpty),
                DateTimeUtils.parseDate(_selectedDateFlow.value, DateTimeUtils.ISO_DATE),
                _scheduleDataFlow.value,
                _currentUserFlow.value
            )
        )

    }

    // 足跡の修正画面を開きます。
    fun openModifyEdit(attTraceData: AttTraceData) {
        val dateTime = DateTimeUtils.parseDate(_selectedDateFlow.value, DateTimeUtils.ISO_DATE)
        // Type 3 becomes MOVE or AWAY and type 4 becomes ARRIVE or RETURN, depending on
        // G.AWAY.MOVE.equalsName. Type 4 tests prevAwayType, which updateTraces copied from the
        // preceding trace. Unknown types fall back to PUNCH_IN.
        val type = when (attTraceData.INOUT_TYPE) {
            1 -> TraceType.PUNCH_IN
            2 -> TraceType.PUNCH_OUT
            3 -> if (G.AWAY.MOVE.equalsName(attTraceData.awayType)) TraceType.MOVE else TraceType.AWAY
            4 -> if (G.AWAY.MOVE.equalsName(attTraceData.prevAwayType)) TraceType.ARRIVE else TraceType.RETURN
            else -> TraceType.PUNCH_IN
        }
        emitViewEvent(
            ViewEvent.GoAttendanceTraceEdit(
                EditMode.Modify(type, attTraceData),
                dateTime,
                _scheduleDataFlow.value,
                _currentUserFlow.value
            )
        )
    }

    // 足跡の修正申請画面を開きます。
    fun openRequestModifyEdit(attTraceData: AttTraceData) {
        val dateTime = DateTimeUtils.parseDate(_selectedDateFlow.value, DateTimeUtils.ISO_DATE)
        // Uses the same type mapping as openModifyEdit, and only the EditMode differs, so a change
        // to one mapping must be made in both.
        val type = when (attTraceData.INOUT_TYPE) {
            1 -> TraceType.PUNCH_IN
            2 -> TraceType.PUNCH_OUT
            3 -> if (G.AWAY.MOVE.equalsName(attTraceData.awayType)) TraceType.MOVE else TraceType.AWAY
            4 -> if (G.AWAY.MOVE.equalsName(attTraceData.prevAwayType)) TraceType.ARRIVE else TraceType.RETURN
            else -> TraceType.PUNCH_IN
        }
        emitViewEvent(
            ViewEvent.GoAttendanceTraceEdit(
                EditMode.RequestModify(type, attTraceData),
                dateTime,
                _scheduleDataFlow.value,
                _currentUserFlow.value
            )
        )
    }

    /**
     * Emits directly and suspends, inside the coroutine of checkTraceCreationAvailability, rather
     * than launching through emitViewEvent.
     */
    private suspend fun showNoInputDate(time: DateTime) {
        _viewEvents.emit(ViewEvent.ShowNoInputDateDialog(_currentUserFlow.value, time))
    }

    fun showHistoryDialog() {
        launchSafely {
            // The analytics entry is logged before the dialog event is emitted.
            Analysis.AttTracker.log(Action.AttendD, SubAction.ChangeD)
            _viewEvents.emit(
                ViewEvent.ShowHistoryDialog(
                    _currentUserFlow.value,
                    DateTimeUtils.parseDate(_selectedDateFlow.value, DateTimeUtils.ISO_DATE)
                )
            )
        }
    }


    /**
     * Publishes a UserLegacy built from the current user to firstEvent only when userId is
     * non-null and not empty.
     */
    fun updateUserLegacy(name: String? = null) {
        currentUserFlow.value.userId?.let {
            if (it.isNotEmpty()) firstEvent.value = UserLegacy(_currentUserFlow.value)
        }
    }


    /**
     * Fetches the deleted traces for the current user, or fallbackUserId, and the selected date,
     * and stores them in _deletedTracesFlow.
     */
    private suspend fun getAbnormalAttendance() {
        _deletedTracesFlow.value = getDeletedAttendanceTrace.invoke(
            GetDeletedAttendanceTrace.DeletedTraceRequestValues(
                _currentUserFlow.value.userId ?: fallbackUserId ?: "",
                _selectedDateFlow.value
            )
        )
    }

    // 指定日のスケジュールを取得します。取得できなければ null を返します。
    suspend fun getScheduleData(time: DateTime): ScheduleData? {
        // Runs the same request as getAttendanceTrace but for the given date and returns only the
        // schedule. No flows change, but attendanceData.UserId is overwritten. The SCH_TYPE table
        // repeats the one in applySchedule and must be kept the same. On Error it emits an Error
        // event and returns null.
        val date = DateTimeUtils.formatDate(time, DateTimeUtils.ISO_DATE)
        attendanceData.UserId = _currentUserFlow.value.userId ?: fallbackUserId ?: ""
        val result = getAttendanceTrace.invoke(
            GetAttendanceTrace.RequestValues(_currentUserFlow.value.userId ?: fallbackUserId ?: "", date)
        )
        return when (result) {
            is ApiResult.Success -> {
                val data = result.data.scheduleData
                data.SCH_TYPE_NAME = when (data.SCH_TYPE) {
                    "1" -> wrappedContext.getString(R.string.pC)
                    "2" -> wrappedContext.getString(R.string.qC)
                    "3" -> wrappedContext.getString(R.string.rC)
                    "4" -> wrappedContext.getString(R.string.sC)
                    "5" -> wrappedContext.getString(R.string.qC)
                    "9" -> wrappedContext.getString(R.string.uC)
                    else -> wrappedContext.getString(R.string.tC)
                }
                data
            }

            is ApiResult.Error -> {
                emitViewEvent(
                    ViewEvent.Error(
                        if (result.statusCode == "50002") wrappedContext.getString(R.string.Zp)
                        else wrappedContext.getString(R.string.W8)
                    )
                )
                null
            }
        }
    }


    // 対象の足跡と組になる足跡の一覧を取得します。
    fun affectedTraces(target: AttTraceData): List<AttTraceData> {
        // Whether the day is today comes from the loaded schedule's SCH_DATE, not from
        // _selectedDateFlow.
        val selectedDate = _scheduleDataFlow.value.SCH_DATE.parseDateTime()
        val isToday = DateTimeUtils.isToday(selectedDate)
        // Step 1: 対象の AttTraceData の位置を取得
        val traceIndex = traceListFlow.value.indexOfFirst { it.recordId == target.recordId }
        if (traceIndex == -1) return emptyList() // 対象が見つからなければ空リスト
        // 当日で最後の足跡の場合は対象のみ
        if (isToday && traceIndex == traceListFlow.value.lastIndex) return listOf(target)
        // Step 2: INOUT_TYPE に応じて対象レコードを処理
        return when (target.INOUT_TYPE) {
            // For types [1, 3, 4, 2, 1], a target at index 0 gives indices 0 to 3; a target at
            // index 4 has no later punch-out and returns only itself.
            1 -> { // 出勤 => 次の退勤まで
                val startIndex = traceIndex
                val nearestLeaveIndex =
                    traceListFlow.value.toMutableList().withIndex().indexOfFirst { (index, data) -> index >= startIndex && data.INOUT_TYPE == 2 }
                if (nearestLeaveIndex == -1) listOf(target) // 対応する退勤が見つからなければ自身を返す
                else traceListFlow.value.toMutableList().slice(startIndex..nearestLeaveIndex)
            }

            // For types [1, 3, 4, 2], a target at index 3 searches indices 0 to 3, finds the last
            // punch-in at 0, and returns indices 0 to 3.
            2 -> { // 退勤 => 直前の出勤から
                val leaveIndex = traceIndex
                val previousStartIndex =
                    traceListFlow.value.toMutableList().subList(0, leaveIndex + 1).indexOfLast { it.INOUT_TYPE == 1 }
                if (previousStartIndex == -1) listOf(target)
                else traceListFlow.value.toMutableList().slice(previousStartIndex..leaveIndex)
            }

            // An away trace takes the next trace whatever its type, or only itself when it is
            // last.
            3 -> { // 外出 => 次の足跡まで
                val awayIndex = traceIndex
                if (awayIndex == traceListFlow.value.toMutableList().lastIndex) listOf(target)
                else traceListFlow.value.toMutableList().slice(awayIndex..awayIndex + 1)
            }

            4 -> { // 戻り => 直前の足跡から
                val returnIndex = traceIndex
                // A return (4) is paired with the trace just before it; at index 0 only the
                // target is returned.
                if (returnIndex == 0) listOf(target)
                else traceListFlow.value.toMutableList().slice(returnIndex - 1..returnIndex)
            }

            else -> emptyList()
        }
    }

    /**
     * Emits Loading first. On Success it wraps the coordinates in a TraceData with index -1, which
     * keeps it apart from the 1-based workplace numbers set by updateTraces, and sets markerSvgId
     * to R.layout.i3.
     */
    fun loadCurrentLocation(){
        viewModelScope.launch {
            _locationEvent.emit(TraceEntry.Loading)
            val result = getCurrentLocation.fetchCurrentLocation(
                GetCurrentLocation.CurrentLocationParams()
            )
            when (result) {
                is ApiResult.Success -> {
                    _locationEvent.emit(
                        TraceEntry.Success(
                            TraceData(result.data.latitude, result.data.longitude, -1).apply {
                                markerSvgId = R.layout.i3
                            })
                    )
                }

                is ApiResult.Error -> _locationEvent.emit(TraceEntry.Error)
            }
        }
    }

    /**
     * Runs the start closure with the saved state through launchSafely, and separately collects
     * selectedDateFlow into StartDateCollector for the whole life of viewModelScope. StateFlow
     * hands over its current value first, so the collector also receives the date held at that
     * moment, even an empty string. Each call adds another collector.
     */
    override fun restoreState(state: Bundle?) {
        launchSafely(block = AttendanceTraceViewModelStartClosure(state, this))
        viewModelScope.launch {
            selectedDateFlow.collect(StartDateCollector(this@AttendanceTraceViewModel))
        }
    }
}
