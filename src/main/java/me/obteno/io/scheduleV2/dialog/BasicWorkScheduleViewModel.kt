/*
 * Holds the state of a dialog that lists a staff member's basic work schedules by weekday and lets
 * the user edit, remove and save them. The mutable list 排程數據 is the working copy: restoreState
 * fills it from a saved Bundle or from GetUserBasicWorkSchedule, the edit methods change it in
 * place, and after each change the list is converted and pushed to scheduleListFlow and
 * summaryStateFlow. saveSchedule sends the whole list through EditUserBasicWorkSchedule and, on
 * success, hands it to the view in a DismissDialogFragmentWithScheduleData event. Both requests
 * take the user id from staffFlow, so the staff should be restored first; otherwise the default
 * StaffLegacy() is used.
 */
package me.obteno.io.scheduleV2.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.user.EditUserBasicWorkSchedule
import me.obteno.domain.usecase.user.GetUserBasicWorkSchedule
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo
import me.obteno.io.data.G
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.architecture.users.edit.adapter.data.UserWorkSchedule
import app.resources2.StringIds
import app.result.ApiResult
import app.schedule3.getUnselectedWeekDays
import app.schedule3.toBasicWorkInfo
import app.schedule3.toSchedules
import app.schedule3.toUserWorkSchedules
import me.obteno.io.cps.R

@HiltViewModel
class BasicWorkScheduleViewModel @Inject constructor(
    @ApplicationContext context: Context,
    internal val getUseCase: GetUserBasicWorkSchedule,
    internal val editUseCase: EditUserBasicWorkSchedule
) : KotlinBaseViewModel(context) {

    /**
     * Starts as a default StaffLegacy() and is replaced only by restoreState; its UserId feeds
     * both the load and the save request.
     */
    private val staffInfo = MutableStateFlow(StaffLegacy())
    val staffFlow: StateFlow<StaffLegacy> = staffInfo

    private val _scheduleList = MutableStateFlow<List<UserWorkSchedule>>(arrayListOf())
    private val _summaryList = MutableStateFlow<List<G.WEEKDAY>>(listOf())

    private val _uiState = MutableStateFlow<ResultState>(ResultState.Success)

    private val _hasSchedules = MutableStateFlow(false)
    private val 載中 = MutableStateFlow<Boolean>(false)

    val uiStateFlow: StateFlow<ResultState> = _uiState
    val summaryStateFlow: StateFlow<List<G.WEEKDAY>> = _summaryList

    val loadingStateFlow: StateFlow<Boolean> = 載中
    val hasScheduleFlow: StateFlow<Boolean> = _hasSchedules
    val scheduleListFlow: StateFlow<List<UserWorkSchedule>> = _scheduleList

    /**
     * Working list of schedules that every edit, load and save acts on; scheduleListFlow and
     * summaryStateFlow are derived from it and are only refreshed when a method republishes it.
     */
    internal var 排程數據 = arrayListOf<BasicWorkSchedule>()
    internal val _eventFlow = SingleLiveEvent<ViewEvent>()
    val eventFlow: LiveData<ViewEvent> = _eventFlow

    /** Set once the user changed the schedules in this dialog. */
    var isEdited: Boolean = false

    /**
     * Gives the setter the JVM name setLoadingState for Java callers; reads and writes go through
     * the 載中 flow, so observers of loadingStateFlow see every change.
     */
    @set:JvmName("setLoadingState")
    var isLoading: Boolean
        get() = loadingStateFlow.value
        set(value) {
            載中.value = value
        }

    /**
     * Restores the staff before the schedules, because loadScheduleData, the fallback at the end,
     * reads the user id from staffFlow.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val staff = when {
                // From API 33 the typed getSerializable overload is used; older versions use the
                // untyped call with a safe cast, so a value of another type yields null and the
                // staff is left unchanged.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> it.getSerializable(EXTRA_KEY_DATA, StaffLegacy::class.java)
                else -> it.getSerializable(EXTRA_KEY_DATA) as? StaffLegacy
            }
            staff?.let { staffInfo.value = it }
        }
        savedInstanceState?.let { its ->
            val temp = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    val valueKEY = its.getSerializable(EXTRA_KEY_DATA_LIST, ArrayList::class.java)
                    valueKEY
                }
                else -> its.getSerializable(EXTRA_KEY_DATA_LIST) as? ArrayList<*>
            }
            // A saved list skips the network load and is published directly; a null Bundle or a
            // missing list falls through to loadScheduleData.
            if (temp != null) {
                排程數據 = temp as ArrayList<BasicWorkSchedule>
                publishSchedules()
                return
            }
        }
        // No saved list: fetch the schedules from the server
        loadScheduleData()
    }

    /**
     * Forwards Cancel, Confirm, Dismiss, EditSchedule and RemoveSchedule to _eventFlow for the
     * view to handle; only Save is handled here, by starting saveSchedule.
     */
    fun onViewEvent(viewEvent: ViewEvent) {
        when {
            viewEvent == ViewEvent.Cancel -> {
                _eventFlow.value = ViewEvent.Cancel
            }
            viewEvent == ViewEvent.Confirm -> {
                _eventFlow.value = ViewEvent.Confirm
            }
            viewEvent == ViewEvent.Save -> {
                saveSchedule()
            }
            viewEvent == ViewEvent.Dismiss -> {
                _eventFlow.value = ViewEvent.Dismiss
            }
            viewEvent is ViewEvent.EditSchedule -> {
                _eventFlow.value = ViewEvent.EditSchedule(viewEvent.scheduledData)
            }
            viewEvent is ViewEvent.RemoveSchedule -> {
                _eventFlow.value = ViewEvent.RemoveSchedule(viewEvent.scheduleData)
            }
        }
    }

    /**
     * Returns the schedules that remain after taking out one entry for each weekday already
     * selected in basicWorkInfo, or null when nothing remains. Example: schedules for days 1, 2
     * and 3 with day 2 selected give info built from days 1 and 3. The per-item copies keep 排程數據
     * unchanged.
     */
    fun toBasicWorkInfo(basicWorkInfo: BasicWorkInfo?): BasicWorkInfo? {
        if (排程數據.isEmpty()) {
            return null
        }
        val schedule = 排程數據.map { it.copy() }.toMutableList()
        basicWorkInfo?.selectedWeekDays?.forEach { day ->
            val indexOfDay = schedule.indexOfFirst { it.dayOfWeek == day.value }
            when {
                indexOfDay >= 0 -> {
                    schedule.removeAt(indexOfDay)
                }
            }
        }
        return when {
            schedule.isNotEmpty() -> schedule.toBasicWorkInfo()
            else -> null
        }
    }

    fun loadScheduleData() {
        val userId = staffFlow.value.UserId
        // mutableFourth is set to Event(true) before the request and back to Event(false) on both
        // success and error.
        mutableFourth.value = Event(true)
        viewModelScope.launch {
            val request = GetUserBasicWorkSchedule.RequestValues(userId!!)
            val result = getUseCase.invoke(request)
            when (result) {
                is ApiResult.Success -> {
                    // Only accept the payload when every item is a BasicWorkSchedule
                    val data = result.data as List<*>
                    // If any item is not a BasicWorkSchedule the two sizes differ and the list
                    // becomes empty: three items with two matches give an empty list, not two
                    // schedules.
                    val schedule = data.filterIsInstanceTo(ArrayList<BasicWorkSchedule>())
                    排程數據 = when (data.size == schedule.size) {
                        true -> schedule
                        else -> null
                    } ?: arrayListOf<BasicWorkSchedule>()
                    publishSchedules()
                    mutableFourth.value = Event(false)
                }
                is ApiResult.Error -> {
                    mutableFourth.value = Event(false)
                    // Error code "52001" appends the code to the generic error message; any other
                    // code or a missing error body shows the message alone.
                    when (result.errorBody?.errorCode) {
                        "52001" -> {
                            mutableThird.value = Event("${wrappedContext.getString(R.string.errorMessage)}\n ${result.errorBody?.errorCode}")
                        }
                        else -> {
                            mutableThird.value = Event(wrappedContext.getString(R.string.errorMessage))
                        }
                    }
                }
            }
        }
    }

    /**
     * True when getUnselectedWeekDays returns at least one weekday for the current list.
     */
    fun updateHasSchedules() {
        _hasSchedules.value = when {
            排程數據.getUnselectedWeekDays().isNotEmpty() -> {
                true
            }
            else -> false
        }
    }

    /**
     * Refreshes all three derived flows from 排程數據; call it after the list has been replaced
     * wholesale.
     */
    internal fun publishSchedules() {
        _scheduleList.value = 排程數據.toUserWorkSchedules()
        _summaryList.value = 排程數據.getUnselectedWeekDays()
        updateHasSchedules()
    }

    /**
     * Removes the last entry for each weekday in the old info, then for each weekday in the new
     * info drops any existing entry and appends the new one, so each new weekday ends up with a
     * single entry even when the old info is null. Example: old info with Monday and new info with
     * Tuesday removes Monday and replaces or adds Tuesday.
     */
    fun replaceSchedule(info: BasicWorkInfo?, basicWorkInfo: BasicWorkInfo) {
        info?.toSchedules()?.forEach { removingSchedule ->
            val removingIndex = 排程數據.indexOfLast {
                it.dayOfWeek == removingSchedule.dayOfWeek
            }
            when {
                removingIndex >= 0 -> {
                    排程數據.removeAt(removingIndex)
                }
            }
        }
        basicWorkInfo.toSchedules().forEach { adding ->
            val targetIndex = 排程數據.indexOfLast {
                it.dayOfWeek == adding.dayOfWeek
            }
            when {
                targetIndex >= 0 -> {
                    排程數據.removeAt(targetIndex)
                }
            }
            排程數據.add(adding)
        }
        // Sorting is skipped for zero or one entries.
        when (排程數據.size > 1) {
            true -> {
                排程數據.sortWith(ScheduleIdComparator())
            }
            else -> Unit
        }
        // Only the list and summary flows are refreshed here; hasScheduleFlow keeps its previous
        // value until updateHasSchedules or publishSchedules runs.
        _scheduleList.value = 排程數據.toUserWorkSchedules()
        _summaryList.value = 排程數據.getUnselectedWeekDays()
    }

    /**
     * For each given schedule, removes the last entry with the same weekday; weekdays not in the
     * list are ignored, and an empty argument only re-sorts and republishes.
     */
    fun removeSchedules(basicWorkSchedules: List<BasicWorkSchedule>) {
        basicWorkSchedules.forEach { removingSchedule ->
            val targetIndex = 排程數據.indexOfLast {
                it.dayOfWeek == removingSchedule.dayOfWeek
            }
            when {
                targetIndex >= 0 -> {
                    排程數據.removeAt(targetIndex)
                }
            }
        }
        when (排程數據.size > 1) {
            true -> {
                排程數據.sortWith(ScheduleIdSortComparator())
            }
            else -> Unit
        }

        _scheduleList.value = 排程數據.toUserWorkSchedules()
        _summaryList.value = 排程數據.getUnselectedWeekDays()
    }

    /**
     * Sends the full current list for the staff's user id. On success the view receives that same
     * list in DismissDialogFragmentWithScheduleData.
     */
    fun saveSchedule() {
        mutableFourth.value = Event(true)
        viewModelScope.launch {
            val userId = staffFlow.value.UserId
            val request = EditUserBasicWorkSchedule.RequestValues(userId, 排程數據)
            val result = editUseCase.invoke(request)
            when (result) {
                is ApiResult.Success -> {
                    mutableFourth.value = Event(false)
                    _eventFlow.value = ViewEvent.DismissDialogFragmentWithScheduleData(排程數據)
                }
                is ApiResult.Error -> {
                    mutableFourth.value = Event(false)
                    // PARAM_VALIDATION_NOT_MATCH and DAY_OFF_TYPE_NOT_FOUND append their code to
                    // the message; other codes and a null error body fall back to the plain
                    // message via the elvis operator.
                    val debugMessage = result.errorBody?.let {
                        when (it.errorCode) {
                            "PARAM_VALIDATION_NOT_MATCH" -> {
                                "${wrappedContext.getString(R.string.errorMessage)}\n ${it.errorCode}"
                            }
                            "DAY_OFF_TYPE_NOT_FOUND" -> {
                                "${wrappedContext.getString(R.string.errorMessage)}\n ${it.errorCode}"
                            }
                            else -> null
                        }
                    } ?: wrappedContext.getString(R.string.errorMessage)

                    mutableThird.value = Event(debugMessage)
                }
            }
        }
    }

    /**
     * The state flow starts as Success.
     */
    sealed class ResultState {
        object Success : ResultState()
        object Failure : ResultState()
    }

    /**
     * Save reaches saveSchedule; DismissDialogFragmentWithScheduleData is only emitted by
     * saveSchedule after a successful save, and the other events are relayed to the view by
     * onViewEvent.
     */
    sealed class ViewEvent {
        object Save : ViewEvent()
        object Dismiss : ViewEvent()
        object Cancel : ViewEvent()
        object Confirm : ViewEvent()
        data class EditSchedule(val scheduledData: BasicWorkInfo) : ViewEvent()
        data class RemoveSchedule(val scheduleData: List<BasicWorkSchedule>) : ViewEvent()

        data class DismissDialogFragmentWithScheduleData(val scheduleData: List<BasicWorkSchedule>) : ViewEvent()
    }

    companion object {
        /**
         * Bundle keys read by restoreState, the first for the StaffLegacy and the second for the
         * schedule ArrayList.
         */
        private const val EXTRA_KEY_DATA = "EXTRA_KEY_DATA"
        private const val EXTRA_KEY_DATA_LIST = "EXTRA_KEY_DATA_LIST"
    }
}
