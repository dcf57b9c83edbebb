/*
 * Turns taps on staff task items into one-shot StaffTaskEvent values and holds the device location
 * state. handleTaskClick routes each task type either straight to a screen event or to
 * CheckGPSPermission. For Lego report tasks, checkWorkplace then queries nearby workplaces and, on
 * a non-empty result, hands off to openLegoReportDetailActivity, which looks for a temporary save
 * in preferences. All screen events share the single taskLiveData slot, so each post replaces the
 * last one and null may be posted. Location is tracked separately on staffStateFlow.
 */
package me.obteno.io.architecture.staff.task

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datetime.ServerTimeSync
import app.result.ApiResult
import app.resources2.ResourceIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import prefs.PreferenceStore
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.ext.me.obteno.io.shared.task.DocumentTaskData
import me.obteno.domain.usecase.location.GetCurrentLocation
import me.obteno.domain.usecase.workplace.GetWorkplacesByLocation
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.legoreport.detail.domain.usecase.GetLegoReportDetail
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.data.G
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.NoticeData
import me.obteno.io.shared.journeyplan.JPData
import me.obteno.io.shared.journeyplan.JPMapData
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.task.C2ETaskData
import me.obteno.io.shared.task.LGRTaskDetailData
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskPSID
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import me.obteno.io.cps.R

@HiltViewModel
class StaffTaskViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getCurrentLocation: GetCurrentLocation,
    private val getWorkplaceForResult: GetWorkplacesByLocation,
    private val getLegoReportDetail: GetLegoReportDetail
) : KotlinBaseViewModel(context) {

    /**
     * Starts as Failure. Once it reaches Success, getCurrentLocation returns early, so a found
     * location is never refreshed.
     */
    private val staffStateFlow =
        MutableStateFlow<StaffViewModel.LocationState>(StaffViewModel.LocationState.Failure)
    val staffState: StateFlow<StaffViewModel.LocationState> = staffStateFlow

    override fun restoreState(bundle: Bundle?) {

    }

    /**
     * Mutable only inside the module. Observers read through taskLiveDataView. Null is posted by
     * several branches when nothing should open.
     */
    internal val taskLiveData = MutableLiveData<StaffTaskEvent?>()
    val taskLiveDataView: LiveData<StaffTaskEvent?> = taskLiveData

    /**
     * Events the screen reacts to. Data classes carry the payload the screen needs, and objects
     * are plain signals.
     */
    sealed class StaffTaskEvent {
        data class OpenLGRDetailViewMode(val data: LegoReport) : StaffTaskEvent()
        data class OpenUndoTaskReasonDialogFragment(val tasks: List<*>, val currentDate: DateTime?) :
            StaffTaskEvent()

        data class OpenNoticeDetailActivity(val data: NoticeData) : StaffTaskEvent()

        /**
         * Typed Any because handleTaskClick posts it for TaskPSID, LGRTaskDetailData and JPMapData
         * alike.
         */
        data class CheckGPSPermission(val data: Any) : StaffTaskEvent()

        data class CheckLegoReportPlaceToSubmit(val lgrData: LGRTaskDetailData) : StaffTaskEvent()

        data class OpenLGRTempSaveDataOpenConfirmDialog(val data: LGRTaskDetailData, val tempSaveData: LegoReport) :
            StaffTaskEvent()

        object ShowWorkplaceError : StaffTaskEvent()
        object OpenJourneyPlan : StaffTaskEvent()
        object WifiScanFailed : StaffTaskEvent()
        object MockLocationDetected : StaffTaskEvent()
        data class OpenTodoStaffResultActivity(val data: TodoTask) : StaffTaskEvent()
        data class OpenDocumentTaskDetail(val taskId: String): StaffTaskEvent()
        data class OpenLGRDetailUploadMode(val lgrTaskDetailData: LGRTaskDetailData?) : StaffTaskEvent()
    }

    // 0 keeps the given date, 1 always uses today, otherwise dates older than the allowed days fall back to today
    fun calculateStartTime(data: TaskPSID, currentDate: DateTime?): DateTime? {
        // Each known task type reads its own allowed-days setting. Unknown types use the
        // shelf-share value, matching the fallback in getFmTypeByTaskId.
        val diffDate = when (data.taskType) {
            G.FM_TYPE.SHELF_SHARE.taskId -> FuncSet.getFmDisplayUploadPreviousDay()
            G.FM_TYPE.SALES.taskId -> FuncSet.getQuaveTraUploadPreviousDay()
            G.FM_TYPE.INVENTORY.taskId -> FuncSet.getFmInventoryUploadPreviousDay()
            G.FM_TYPE.PRICE.taskId -> FuncSet.getFmPriceUploadPreviousDay()
            else -> FuncSet.getFmDisplayUploadPreviousDay()
        }

        return when (diffDate) {
            0 -> {
                currentDate
            }
            1 -> {
                ServerTimeSync.getNow();
            }
            else -> {
                var newDate = currentDate

                if (newDate != null) {
                    // The cutoff is today at 23:59:59.099 minus diffDate days. For example, with
                    // diffDate 3 on day D the cutoff is D-3 at 23:59:59.099, so a date on D-3 is
                    // replaced by now while one on D-2 is kept.
                    if (newDate.isBefore(ServerTimeSync.getNow().withTime(23, 59, 59, 99).minusDays(diffDate).millis)) {
                        newDate = ServerTimeSync.getNow()
                    }
                } else {
                    // A null date becomes now here, whereas the 0 branch returns null unchanged.
                    newDate = ServerTimeSync.getNow()
                }
                newDate
            }

        }
    }

    fun showLgrTaskDetail(data: LGRTaskDetailData) {
        taskLiveData.value = StaffTaskEvent.CheckLegoReportPlaceToSubmit(data)
    }

    /**
     * A null or unrecognised id resolves to SHELF_SHARE.
     */
    internal fun getFmTypeByTaskId(taskId: String?): G.FM_TYPE {
        return when (taskId) {
            G.FM_TYPE.SALES.taskId -> G.FM_TYPE.SALES
            G.FM_TYPE.PRICE.taskId -> G.FM_TYPE.PRICE
            G.FM_TYPE.INVENTORY.taskId -> G.FM_TYPE.INVENTORY
            G.FM_TYPE.SHELF_SHARE.taskId -> G.FM_TYPE.SHELF_SHARE
            else -> G.FM_TYPE.SHELF_SHARE
        }
    }

    fun getCurrentLocation() {
        // Skips the lookup when a location is already held, so repeated calls start no extra
        // requests.
        if (staffState.value is StaffViewModel.LocationState.Success) return
        // Search is set synchronously, before the coroutine runs, so observers see the in-progress
        // state at once.
        staffStateFlow.value = StaffViewModel.LocationState.Search

        viewModelScope.launch {
            val result = getCurrentLocation.fetchCurrentLocation(
                GetCurrentLocation.CurrentLocationParams()
            )
            if (result is ApiResult.Success) {
                // Assumes a successful result always carries an IOGpsLocation; any other payload
                // would throw ClassCastException.
                val location = result.data as IOGpsLocation
                val traceData = TraceData().apply {
                    WORKPLACE_LAT = location.latitude
                    WORKPLACE_LNG = location.longitude
                    // Tags the trace as the current-location marker rather than a workplace.
                    markerSvgId = R.id.currentLocationMarker
                }
                staffStateFlow.value = StaffViewModel.LocationState.Success(traceData)
            } else {
                // Any failed fetch sets None, which is distinct from the initial Failure state.
                staffStateFlow.value = StaffViewModel.LocationState.None
            }
        }
    }

    fun checkWorkplace(data: LGRTaskDetailData) {
        viewModelScope.launch {
            // Set to Event(true) before the lookup and back to Event(false) in both branches
            // before any task event is posted.
            mutableFourth.value = Event(true)
            val result = getWorkplaceForResult.invoke(
                GetWorkplacesByLocation.RequestValues()
            )
            if (result is ApiResult.Success) {
                mutableFourth.value = Event(false)
                val response = result.data as GetWorkplacesByLocation.ResponseValues
                // An empty workplace list is treated like a lookup error.
                if (response.result.isEmpty()) {
                    taskLiveData.value = StaffTaskEvent.ShowWorkplaceError
                } else {
                    // Passes no report data. This matters only for non-today tasks, where the
                    // state "1" branch would then post null.
                    openLegoReportDetailActivity(data, null)
                }
            } else {
                mutableFourth.value = Event(false)
                // Assumes every non-success result is ApiResult.Error; any other subtype would
                // throw here.
                val error = result as ApiResult.Error
                when (error.statusCode) {
                    "WIFI_SCANNING_FAILED" -> {
                        taskLiveData.value = StaffTaskEvent.WifiScanFailed
                    }
                    "MOCK_LOCATION" -> {
                        taskLiveData.value = StaffTaskEvent.MockLocationDetected
                    }
                    else -> {
                        taskLiveData.value = StaffTaskEvent.ShowWorkplaceError
                    }
                }
            }
        }
    }

    fun getLegoReportDetailData(data: LGRTaskDetailData) {
        // Without a completed report id there is nothing to fetch, so nothing is posted and
        // mutableFourth is left untouched.
        if (data.completeLgrReportId == null) return
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            val request = GetLegoReportDetail.GetLegoReportDetailRequest(data.completeLgrReportId)
            // The outcome is delivered through LegoReportDetailCallback, which receives this
            // ViewModel and the original task data. Unlike checkWorkplace, this method does not
            // reset mutableFourth to Event(false) itself.
            useCaseHandler.execute(
                getLegoReportDetail, request,
                LegoReportDetailCallback(this@StaffTaskViewModel, data)
            )
        }
    }

    /**
     * Copies only the id, type, title and send time into a fresh NoticeData for the notice detail
     * screen.
     */
    private fun toNoticeData(data: C2ETaskData): NoticeData {
        val noticeData = NoticeData()
        noticeData.C2E_ID = data.c2eId
        noticeData.C2E_TYPE = data.c2eType
        noticeData.TITLE = data.title
        noticeData.SEND_DT = data.sendDt
        return noticeData
    }

    fun openLegoReportDetailActivity(lgrTaskDetailData: LGRTaskDetailData, lgrReportData: LegoReport?) {
        // Today's tasks can resume an unsent draft. Past tasks can only be viewed, and only in
        // state "1".
        if (lgrTaskDetailData.isToday) {
            val pref = PreferenceStore.getInstance()
            // Supplies the generic map type so the stored object deserialises as a map of
            // LegoReport values.
            val type = StaffTaskViewModelOpenLegoReportDetailActivityMapTypeClosure().type

            // Drafts are stored in one map under "DB_KEY_TEMP_LGR", keyed by template id. A
            // missing map or key falls through to upload mode.
            val mapTempLGR = pref.getObject("DB_KEY_TEMP_LGR", type) as HashMap<String, LegoReport>?
            if (mapTempLGR != null && mapTempLGR.containsKey(lgrTaskDetailData.tmplId) && mapTempLGR[lgrTaskDetailData.tmplId] != null) {

                val legoReportData = mapTempLGR[lgrTaskDetailData.tmplId] //If data is exist move to confirm dialog
                taskLiveData.value = if (legoReportData != null) {
                    StaffTaskEvent.OpenLGRTempSaveDataOpenConfirmDialog(lgrTaskDetailData, legoReportData)
                } else {
                    null
                }
            } else {
                taskLiveData.value = StaffTaskEvent.OpenLGRDetailUploadMode(lgrTaskDetailData)
            }
        } else {
            // Any other state posts nothing, so the previous event value stays in place.
            if (lgrTaskDetailData.state == "1") {
                taskLiveData.value = if (lgrReportData != null)
                    StaffTaskEvent.OpenLGRDetailViewMode(lgrReportData)
                else null;
            }
        }
    }

    /**
     * Types not listed below post nothing, because the when has no else branch.
     */
    fun handleTaskClick(data: TaskData) {
        when (data) {
            is TodoTask -> {
                taskLiveData.value = StaffTaskEvent.OpenTodoStaffResultActivity(data)
            }
            is TaskPSID -> {
                taskLiveData.value = StaffTaskEvent.CheckGPSPermission(data)
            }
            is C2ETaskData -> {
                taskLiveData.value = StaffTaskEvent.OpenNoticeDetailActivity(toNoticeData(data))
            }
            is LGRTaskDetailData -> {
                taskLiveData.value = StaffTaskEvent.CheckGPSPermission(data)
            }
            is JPMapData -> {
                // Journey plan map items open the plan directly only when flagged; otherwise they
                // first go through the GPS permission check.
                if (data.isGotoJPDetail) {
                    taskLiveData.value = StaffTaskEvent.OpenJourneyPlan
                } else {
                    taskLiveData.value = StaffTaskEvent.CheckGPSPermission(data)
                }
            }
            is JPData -> {
                taskLiveData.value = StaffTaskEvent.OpenJourneyPlan
            }
            is DocumentTaskData -> {
                // A missing taskId posts null instead of an event.
                taskLiveData.value = data.taskId?.let {
                    StaffTaskEvent.OpenDocumentTaskDetail(it)
                }
            }
        }
    }

    /**
     * Forwards the list and date unchanged. The receiving screen interprets the untyped list.
     */
    fun openUndoTaskReasonDialog(tasks: List<*>, currentDate: DateTime?) {
        taskLiveData.value = StaffTaskEvent.OpenUndoTaskReasonDialogFragment(tasks, currentDate)
    }

}
