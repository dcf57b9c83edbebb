/*
 * Loads the attendance report for a chosen date under the current filter selection and turns it
 * into the row models that the sub fragment shows. loadReports cancels any earlier request, posts
 * a running state, and collects the use case's flow through ReportCollector. ReportCollector
 * either posts success and calls buildItems, or calls showEmpty. buildItems assembles rows that
 * differ for today and for other dates, then replaces mutableContent in a single assignment. Row
 * click lambdas and onResult feed the event streams that the fragment observes to open help sheets
 * and the detail dialog. selectedDate is the only date input; changeDate and reload both go
 * through loadReports.
 */
package me.obteno.io.architecture.attendance.sub

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.dashboard.entity.AttendanceReportParams
import app.data.state.ActionItem
import app.data.state.ActionItem2
import app.data.state.ApprovalDetailModel
import app.data.state.ChartItem
import app.data.state.DualValueRow
import app.data.state.EtcNoScheduleItem
import app.data.state.FloatStatsSection
import app.data.state.NoticeItem
import app.data.state.ProgressSection
import app.data.state.TrainingLeaveItem
import app.data.state.WorkHolidayItem
import app.data.state.WorkplaceStatsSection
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.filter.FilterManager
import app.result.LoadState
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.attendance.GetAttendanceReportUseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.shared.attendance.ReportData
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime

@HiltViewModel
class AttendanceSubViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context),
    ResultListener {
    @Inject
    lateinit var getAttendanceReportUseCase: GetAttendanceReportUseCase

    /**
     * Holds the mixed row list. It starts empty, and within this class it is only replaced whole
     * by buildItems.
     */
    val mutableContent = MutableLiveData<List<Any>>()

    init {
        mutableContent.value = emptyList()
    }

    fun getContent(): LiveData<List<Any>> = mutableContent
    /**
     * Filled by onResult and observed by the fragment, which opens the detail dialog for each
     * delivered item.
     */
    private val mutableDialog = MutableLiveData<Event<Any>>()
    val dialog: LiveData<Event<Any>>
        get() = mutableDialog
    /**
     * Each of these three SingleLiveEvent streams is fired from a row click lambda in buildItems
     * and opens one help sheet in the fragment.
     */
    private val mutableLoadingHelp = SingleLiveEvent<Unit>()
    val loading: LiveData<Unit>
        get() = mutableLoadingHelp
    private val mutableRefresh = SingleLiveEvent<Unit>()
    val refresh: LiveData<Unit>
        get() = mutableRefresh
    private val mutableNavigation = SingleLiveEvent<Unit>()
    val navigation: LiveData<Unit>
        get() = mutableNavigation

    /**
     * Starts at server time when the view model is created. loadReports formats it as the request
     * date, and buildItems compares it with server time to choose the today layout.
     */
    var selectedDate: DateTime = ServerTimeSync.getNow()

    private var reportJob: Job? = null

    /**
     * Nothing is restored, so a newly created instance falls back to server time for selectedDate.
     */
    override fun restoreState(savedInstanceState: Bundle?) { }

    /**
     * Called as ResultListener; the item becomes the payload of a detail-dialog event.
     */
    override fun onResult(item: Any) {
        mutableDialog.value = Event(item)
    }

    fun loadReports() {
        // Filter values are read once, before launch, so a later filter change needs another call.
        val params = FilterManager.getInstance().getParams()
        // Cancelling the previous job means only the latest request keeps delivering results to
        // the LiveData below.
        reportJob?.cancel()
        reportJob = viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so LiveData values can be set directly
            // here and in ReportCollector.
            mutableFirst.value = Event(NetworkState.running())
            // Each list parameter comes from the filter map by its key; a key that is absent
            // passes null.
            getAttendanceReportUseCase(AttendanceReportParams(
                date = DateTimeUtils.ISO_DATE.print(selectedDate),
                groupList = params["GROUP_LIST"],
                positionList = params["POSITION_LIST"],
                gradeList = params["USER_GRADE_LIST"],
                retailerList = params["RETAILER_LIST"],
                regionList = params["REGION_LIST"],
                stateList = params["STATE_LIST"],
                cityList = params["CITY_LIST"],
                workplaceList = params["WORKPLACE_LIST"]
            )).collect(ReportCollector(this@AttendanceSubViewModel))
        }
    }
    
    /**
     * Posts an error state with an empty message and leaves mutableContent untouched, so earlier
     * rows remain.
     */
    fun showEmpty() {
        mutableFirst.value = Event(NetworkState.error(""))
    }
    
    fun buildItems(data: ReportData) {
        // isToday chooses between the live-status rows and the past-day rows below.
        val isToday = DateTimeUtils.isSameDay(
            ServerTimeSync.getNow(),
            selectedDate
        )

        val workingPercent: Float
        val awayPercent: Float
        val relocatedPercent: Float
        val leftPercent: Float
        val items = mutableListOf<Any>()

        // The trailing lambda calls clear() on the loading event, whose fragment observer opens
        // the attendance-rate help sheet when it fires.
        items.add(ProgressSection(
            data.targetUserCnt,
            data.todayWorkerCnt,
            data.attendanceRate,
            data.todayWorkerCnt,
            data.noShowCnt,
        ) { mutableLoadingHelp.clear() })
        items.add(DualValueRow(data.todayWorkerCnt, data.noShowCnt, data.targetUserCnt))

        if (isToday) {
            items.add(NoticeItem(data.attWaitCnt, data.targetUserCnt))

            // Live-status shares use todayWorkerCnt + notTodayWorkerCnt as the base, not the
            // target count. For example, 6 today, 2 not today and workingCnt 4 give 4 / 8 * 100 =
            // 50%. A zero base yields 0 instead of NaN or infinity.
            val workingAway = data.todayWorkerCnt + data.notTodayWorkerCnt
            workingPercent = if (workingAway != 0) data.workingCnt.toFloat() / workingAway * 100f else 0f
            awayPercent = if (workingAway != 0) data.awayCnt.toFloat() / workingAway * 100f else 0f
            relocatedPercent = if (workingAway != 0) data.moveCnt.toFloat() / workingAway * 100f else 0f
            leftPercent = if (workingAway != 0) data.punchOutCnt.toFloat() / workingAway * 100f else 0f
            items.add(FloatStatsSection(
                workingPercent, data.workingCnt, 
                awayPercent, data.awayCnt,
                relocatedPercent, data.moveCnt,
                leftPercent, data.punchOutCnt
            ) { mutableRefresh.clear() })
            // For today the late and early figures go into ApprovalDetailModel. Other days pass
            // the same fields as ActionItem, and both use todayWorkerCnt as the count base.
            items.add(ApprovalDetailModel(
                lateCount = data.lateCnt,
                lateCountBase = data.todayWorkerCnt,
                lateWeightedTime = data.lateTimeAvg,
                earlyCount = data.earlyCnt,
                earlyCountBase = data.todayWorkerCnt,
                earlyWeightedTime = data.earlyTimeAvg,
            ))
            // Abnormal counts row; its lambda fires the navigation event, which opens the
            // non-cancellable abnormal help sheet.
            items.add(WorkplaceStatsSection(
                data.abnormalNsaCnt, data.abnormalOwaCnt, data.abnormalModCnt, data.abnormalAcoCnt, data.abnormalTwaCnt
            ) { mutableNavigation.clear() })
        } else {
            items.add(ActionItem(
                lateCount = data.lateCnt,
                lateCountBase = data.todayWorkerCnt,
                lateWeightedTime = data.lateTimeAvg,
                earlyCount = data.earlyCnt,
                earlyCountBase = data.todayWorkerCnt,
                earlyWeightedTime = data.earlyTimeAvg,
            ))
            items.add(WorkplaceStatsSection(data.abnormalNsaCnt,
                data.abnormalOwaCnt, data.abnormalModCnt, data.abnormalAcoCnt, data.abnormalTwaCnt
            ) { mutableNavigation.clear() })
            // The stay-rate row appears only when FuncSet.useCyteNia() allows it, and only for
            // days other than today.
            if (FuncSet.useCyteNia()) items.add(ActionItem2(
                stayAvg = data.avgStayRate,
                stayMax = data.maxStayRate,
                stayMin = data.minStayRate,
            ))
        }

        // Schedule shares use totalUserCnt as the base and are 0 when it is not positive. For
        // example, totalUserCnt 200 and dayOffCnt 30 give 30 / 200 * 100 = 15%.
        val targetAllPercent = if (data.totalUserCnt > 0)
            data.targetUserCnt.toFloat() / data.totalUserCnt * 100f else 0f
        val offdayAllPercent = if (data.totalUserCnt > 0)
            data.dayOffCnt.toFloat() / data.totalUserCnt * 100f else 0f
        val trainingAllPercent = if (data.totalUserCnt > 0)
            data.trainingCnt.toFloat() / data.totalUserCnt * 100f else 0f
        val leaveAllPercent = if (data.totalUserCnt > 0)
            data.leaveCnt.toFloat() / data.totalUserCnt * 100f else 0f
        val etcAllPercent = if (data.totalUserCnt > 0)
            data.etcCnt.toFloat() / data.totalUserCnt * 100f else 0f
        val noScheduleAllPercent = if (data.totalUserCnt > 0)
            data.noSchCnt.toFloat() / data.totalUserCnt * 100f else 0f

        items.add(ChartItem(
            targetAllPercent, offdayAllPercent, trainingAllPercent,
            leaveAllPercent, etcAllPercent, noScheduleAllPercent
        ))

        // The following rows pass counts formatted by AppUtils.getCommaValue together with
        // totalUserCnt-based percentages. These are computed exactly as the matching chart
        // percentages above; for example, workAllPercent equals targetAllPercent.
        val targetAllFormatted = AppUtils.getCommaValue(data.targetUserCnt)
        val offdayAllFormatted = AppUtils.getCommaValue(data.dayOffCnt)
        val workAllPercent = if (data.totalUserCnt > 0)
            data.targetUserCnt.toFloat() / data.totalUserCnt * 100f else 0f
        val offdayOnlyPercent = if (data.totalUserCnt > 0)
            data.dayOffCnt.toFloat() / data.totalUserCnt * 100f else 0f
        items.add(WorkHolidayItem(
            targetAllFormatted, offdayAllFormatted, workAllPercent, offdayOnlyPercent
        ))

        val trainingAllFormatted = AppUtils.getCommaValue(data.trainingCnt)
        val leaveAllFormatted = AppUtils.getCommaValue(data.leaveCnt)
        val trainingOnlyPercent = if (data.totalUserCnt > 0)
            data.trainingCnt.toFloat() / data.totalUserCnt * 100f else 0f
        val leaveOnlyPercent = if (data.totalUserCnt > 0)
            data.leaveCnt.toFloat() / data.totalUserCnt * 100f else 0f
        items.add(TrainingLeaveItem(
            trainingAllFormatted, leaveAllFormatted, trainingOnlyPercent, leaveOnlyPercent
        ))

        val etcAllFormatted = AppUtils.getCommaValue(data.etcCnt)
        val noScheduleOnlyFormatted = AppUtils.getCommaValue(data.noSchCnt)
        val etcOnlyPercent = if (data.totalUserCnt > 0)
            data.etcCnt.toFloat() / data.totalUserCnt * 100f else 0f
        val noSchedulePercent = if (data.totalUserCnt > 0)
            data.noSchCnt.toFloat() / data.totalUserCnt * 100f else 0f
        items.add(EtcNoScheduleItem(
            etcAllFormatted, noScheduleOnlyFormatted, etcOnlyPercent, noSchedulePercent
        ))

        // A single assignment replaces the whole list, so observers see every row at once, in the
        // order added above.
        mutableContent.value = items
    }

    /**
     * Reloads the current date through changeDate, which calls loadReports again.
     */
    override fun reload() {
        changeDate(selectedDate)
    }

    fun changeDate(dateTime: DateTime) {
        selectedDate = dateTime
        loadReports()
    }

    /**
     * Bridges the use-case flow into the view model's LiveData. It holds the view model so that it
     * can set mutableFirst and call buildItems.
     */
    private class ReportCollector(
        private val model: AttendanceSubViewModel
    ) : FlowCollector<LoadState<ReportData>> {
        
        override suspend fun emit(value: LoadState<ReportData>) {
            when (value) {
                // Loading is ignored because loadReports has already posted the running state
                // before collecting.
                LoadState.Loading -> { }
                is LoadState.Success -> {
                    // The success state is posted before buildItems replaces the content.
                    model.mutableFirst.value = Event(NetworkState.success())
                    model.buildItems(value.data)
                }
                is LoadState.Error -> model.showEmpty()
            }
        }
    }

}
