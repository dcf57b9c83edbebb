/*
 * Runs the approval-history screen: it picks a list type from a menu code, builds a paged list of
 * ApprovalLegacy items for it, and exposes status-filter chips with optional counts. restoreState
 * must run first, with a non-null bundle. It reads the mode, the preset filter and the menu code,
 * seeds the chips and the shared ApprovalHistoryFilter entry for that menu and mode, and assigns
 * `data` through one of six data-source factories. After that, chip taps, the applicant/leader
 * toggle and refresh all write into that filter entry and invalidate the current data source, so
 * the pager reloads with the new criteria. Menus 2, 3 and 5 also fetch per-status counts, which
 * replace the chips once they arrive.
 */
package me.obteno.io.architecture.approvalV2.history

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.approval.GetProcessedAttendanceRequests
import me.obteno.domain.usecase.attendance.GetAttendanceTraceModificationRequests
import me.obteno.domain.usecase.leave.GetLeaveReminderApprovalCompleteList
import me.obteno.domain.usecase.leave.GetLeaveReminderApproveCompleteStats
import me.obteno.io.architecture.approvalV2.datasource.AttendanceRecordApprovalDataSource
import me.obteno.io.architecture.approvalV2.datasource.LeaveApprovalDataSource
import me.obteno.io.architecture.approvalV2.datasource.LeaveReminderApprovalDataSource
import me.obteno.io.architecture.approvalV2.datasource.OTApprovalDataSource
import me.obteno.io.architecture.approvalV2.datasource.PlaceApprovalDataSource
import me.obteno.io.architecture.approvalV2.datasource.ScheduleApprovalDataSource
import me.obteno.io.architecture.approvalV2.domain.usecase.GetLeaveApprovals
import me.obteno.io.architecture.approvalV2.domain.usecase.GetLeaveProgressCount
import me.obteno.io.architecture.approvalV2.domain.usecase.GetLeaveProgressCount.LeaveProgressParams
import me.obteno.io.architecture.approvalV2.domain.usecase.GetOTApprovals
import me.obteno.io.architecture.approvalV2.domain.usecase.GetOTProgressCount
import me.obteno.io.architecture.approvalV2.domain.usecase.GetPlaceApprovals
import me.obteno.io.architecture.approvalV2.domain.usecase.GetScheduleApprovals
import me.obteno.io.architecture.approvalV2.filter.ApprovalHistoryFilter
import me.obteno.io.architecture.common.view.IOSelectView
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.shared.user.UserLegacy
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.result.ApiResult
import app.attendance.trace.ApprovalStatistics
import me.obteno.io.cps.R

/**
 * Two use cases come in through the constructor and the rest through field injection, so the
 * lateinit use-case fields can be used only after Hilt has finished injecting. As a
 * ResultListener, this ViewModel receives item or user results through onResult.
 */
@HiltViewModel
class ApprovalHistoryViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getProcessedAttendanceRequests: GetProcessedAttendanceRequests,
    private val getAttendanceTraceModificationRequests: GetAttendanceTraceModificationRequests
) : KotlinBaseViewModel(context), ResultListener {

    // UseCase
    @Inject
    lateinit var getScheduleApprovals : GetScheduleApprovals
    /**
     * Called through useCaseHandler or invoked directly, depending on the load function; a plain
     * read before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getPlaceApprovals : GetPlaceApprovals
    @Inject
    lateinit var getOTApprovals : GetOTApprovals
    @Inject
    lateinit var getLeaveApprovals : GetLeaveApprovals
    // 휴가촉진 리스트
    @Inject
    lateinit var getLeaveReminderApproveCompleteList : GetLeaveReminderApprovalCompleteList
    /**
     * The two progress-count use cases run through useCaseHandler with callback objects, while the
     * completion-stats use case below is called directly inside a coroutine and its ApiResult is
     * handled in place.
     */
    @Inject
    lateinit var getOTProgressCount : GetOTProgressCount
    @Inject
    lateinit var getLeaveProgressCount : GetLeaveProgressCount
    @Inject
    lateinit var getLeaveReminderApproveCompleteStats : GetLeaveReminderApproveCompleteStats

    // Approval DataSource 관련 변수
    private var filterValue: Int? = null

    /* Approval History 페이지 타입 (0 : 일정, 2 : 연장근로, 3 : 휴가, 4 : 장소기록, 5 : 휴가촉진, 6 : 출퇴근기록) */
    internal var menuType: Int = 0

    /**
     * Decides which attendance use case is passed, whether WAIT appears in the status sets, and,
     * together with menuType, which ApprovalHistoryFilter entry every read and write uses.
     */
    internal var applicantMode = false

    /**
     * Each load function replaces this with a new LiveData, so anything still holding the previous
     * reference keeps observing the old list. Reading it before any load function has run throws,
     * because it is lateinit.
     */
    lateinit var data : LiveData<PagedList<ApprovalLegacy>>

    /**
     * Pages hold 20 items and the first load asks for 20. The next page is fetched when the list
     * is within 10 items of its end. Placeholders are off, so the list size always equals the
     * number of items loaded so far.
     */
    private val pagedListConfig = PagedList.Config.Builder().setPageSize(20)
        .setInitialLoadSizeHint(20).setPrefetchDistance(10).setEnablePlaceholders(false).build()

    /**
     * Chip list for the filter view. It is written by restoreState, buildSelectItems and the
     * leave-reminder stats result, and its internal visibility lets other code in the module set
     * it as well.
     */
    internal val _selectItems: MutableLiveData<List<IOSelectView.SelectItem>> = MutableLiveData()
    val selectItemsData: LiveData<List<IOSelectView.SelectItem>> = _selectItems

    private val _progressVisible = MutableLiveData<Boolean>()
    val progressVisibleData: LiveData<Boolean> = _progressVisible

    private val _loadStatus = MutableLiveData<String>()
    val loadStatusData: LiveData<String> = _loadStatus

    private val _emptyVisible = MutableLiveData<Boolean>()
    val emptyVisibleData: LiveData<Boolean> = _emptyVisible

    /**
     * Starts false and changes only in menu 3, where it becomes true when the CANCEL chip is
     * chosen and false for any other chip.
     */
    private val _cancelChecked = MutableLiveData<Boolean>().apply { value = false }
    val cancelCheckedData: LiveData<Boolean> = _cancelChecked

    /**
     * Seeded from string resources at construction; internal so code in the module can replace the
     * header text.
     */
    internal val _title = MutableLiveData<String>().apply { value = context.getString(R.string.historyTitle) }
    val title: LiveData<String> = _title
    internal val _subTitle = MutableLiveData<String>().apply { value = context.getString(R.string.historySubtitle) }
    val subTitle: LiveData<String> = _subTitle

    /**
     * Starts true, meaning the applicant side is selected. setApplicantSelected compares against
     * this value, so repeating the current choice does nothing.
     */
    private val _applicantSelected = MutableLiveData<Boolean>().apply { value = true }
    val applicantSelectedData: LiveData<Boolean> = _applicantSelected

    /**
     * One-shot event, so an observer gets each tapped approval once rather than again after a
     * configuration change. It is fed by onResult.
     */
    private val _selectedApproval = SingleLiveEvent<ApprovalLegacy>()
    val selectedApprovalData: LiveData<ApprovalLegacy> = _selectedApproval

    /**
     * Forwards the chip id to onSelectItem. The id may be a comma-joined status set, a single
     * status, one of the numeric codes used by menus 0 and 4, or null for "all" in those menus.
     */
    val itemClickHandler: ((IOSelectView.SelectItem) -> Unit) = { item -> onSelectItem(item.id) }

    /**
     * Exactly one request source is non-null. Applicant mode passes the trace-modification use
     * case, and otherwise the processed-requests use case is passed. The total count goes to
     * _loadStatus and network state to mutableFirst.
     */
    private fun loadAttendanceRecords() {

        data =
            AttendanceRecordApprovalDataSource.AttendanceRecordApprovalDataSourceFactory(
                processedRequests = if (applicantMode) null else getProcessedAttendanceRequests,
                traceModificationRequests = if (applicantMode) getAttendanceTraceModificationRequests else null,
                totalCount = _loadStatus,
                networkState = mutableFirst,
                viewModelScope = viewModelScope,
                onInitLoaded = ApprovalHistoryViewModelLoadAttendanceRecordDataSourceDataSourceFactoryClosure(this)
            ).let {
                // The builder keeps one LiveData across invalidations and asks the factory for a
                // fresh data source each time. That is why the invalidate calls elsewhere reload
                // the list without replacing `data`. The zero-items callback lowers the refresh
                // indicator when a load comes back empty; the other load functions attach the same
                // callback.
                LivePagedListBuilder(it, pagedListConfig)
                    .setBoundaryCallback(object : PagedList.BoundaryCallback<ApprovalLegacy>() {
                        override fun onZeroItemsLoaded() {
                            super.onZeroItemsLoaded()
                            // Hide Pull to refresh progress
                            mutableSecond.value = Event(false)
                        }
                    }).build()
            }

    }

    /**
     * Same wiring as the overtime and schedule loaders. applicantMode is forwarded so the data
     * source can query the matching side.
     */
    private fun loadLeaveApprovals() {
        data =
            LeaveApprovalDataSource.Factory(
                getLeaveApprovals,
                1,
                applicantMode,
                _loadStatus,
                mutableFirst,
                viewModelScope
            ).let {
                LivePagedListBuilder(it, pagedListConfig)
                    .setBoundaryCallback(object : PagedList.BoundaryCallback<ApprovalLegacy>() {
                        override fun onZeroItemsLoaded() {
                            super.onZeroItemsLoaded()
                            // Hide Pull to refresh progress
                            mutableSecond.value = Event(false)
                        }
                    }).build()
            }
    }

    // 휴가촉진 리스트
    private fun loadLeaveReminderApprovals() {
        // Neither applicantMode nor the literal 1 used by the other factories is passed here, and
        // the first and last arguments are null. The resulting list therefore does not vary with
        // the mode flag.
        data =
            LeaveReminderApprovalDataSource.LeaveReminderDataSourceFactory(
                null,
                getLeaveReminderApproveCompleteList,
                _loadStatus,
                mutableFirst,
                viewModelScope,
                null
            ).let {
                LivePagedListBuilder(it, pagedListConfig)
                    .setBoundaryCallback(object : PagedList.BoundaryCallback<ApprovalLegacy>() {
                        override fun onZeroItemsLoaded() {
                            super.onZeroItemsLoaded()
                            // Hide Pull to refresh progress
                            mutableSecond.value = Event(false)
                        }
                    }).build()
            }
    }

    private fun loadOverTimeApprovals() {
        data =
            OTApprovalDataSource.Factory(
                getOTApprovals,
                1,
                applicantMode,
                _loadStatus,
                mutableFirst,
                viewModelScope
            ).let {
                LivePagedListBuilder(it, pagedListConfig)
                    .setBoundaryCallback(object : PagedList.BoundaryCallback<ApprovalLegacy>() {
                        override fun onZeroItemsLoaded() {
                            super.onZeroItemsLoaded()
                            // Hide Pull to refresh progress
                            mutableSecond.value = Event(false)
                        }
                    }).build()
            }
    }

    /**
     * Place records take no applicantMode, which matches menu 4 building the same chips in both
     * modes.
     */
    private fun loadPlaceApprovals() {
        data =
            PlaceApprovalDataSource.Factory(
                getPlaceApprovals,
                1,
                _loadStatus,
                mutableFirst,
                viewModelScope
            ).let {
                LivePagedListBuilder(it, pagedListConfig)
                    .setBoundaryCallback(object : PagedList.BoundaryCallback<ApprovalLegacy>() {
                        override fun onZeroItemsLoaded() {
                            super.onZeroItemsLoaded()
                            // Hide Pull to refresh progress
                            mutableSecond.value = Event(false)
                        }
                    }).build()
            }
    }

    private fun loadScheduleApprovals() {
        data =
            ScheduleApprovalDataSource.Factory(
                getScheduleApprovals,
                1,
                applicantMode,
                _loadStatus,
                mutableFirst,
                viewModelScope
            ).let {
                LivePagedListBuilder(it, pagedListConfig)
                    .setBoundaryCallback(object : PagedList.BoundaryCallback<ApprovalLegacy>() {
                        override fun onZeroItemsLoaded() {
                            super.onZeroItemsLoaded()
                            // Hide Pull to refresh progress
                            mutableSecond.value = Event(false)
                        }
                    }).build()
            }
    }

    /**
     * The request parameters are a snapshot of the filter entry for the current menu and mode at
     * launch time. The result is delivered to LeaveProgressCallback, which receives this
     * ViewModel. Launching on viewModelScope cancels the work when the ViewModel is cleared.
     */
    fun loadLeaveProgressCount() {
        viewModelScope.launch {

            // Get Filter And Make Params
            LeaveProgressParams(
                applicantMode,
                ApprovalHistoryFilter.getInstance(menuType, applicantMode).params
            ).run {
                useCaseHandler.execute(this@ApprovalHistoryViewModel.getLeaveProgressCount, this, LeaveProgressCallback(this@ApprovalHistoryViewModel))
            }

        }

    }

    /**
     * This always reads the menu-5 filter entry with applicant mode off, whatever applicantMode
     * currently holds. The counts are therefore leader-side figures.
     */
    fun loadLeaveReminderProgressCount() {
        viewModelScope.launch {

            // Get Filter And Make Params (휴가촉진 메뉴 필터, 신청자 모드 아님)
            val params = ApprovalHistoryFilter.getInstance(5, false).params
            val startDate = params["START_DATE"]
            val endDate = params["END_DATE"]
            // Comma-joined id lists become string lists; for example, "7,9" gives ["7","9"]. A key
            // that is absent yields null, which is passed on unchanged.
            val myInfo = params["GROUP_LIST"]?.split(',')
            val workLabels = params["POSITION_LIST"]?.split(',')
            val userGradeIds = params["USER_GRADE_LIST"]?.split(',')
            val searchText = params["SEARCH_NAME"]
            val searchType = params["SEARCH_TYPE"]

            val params2 = GetLeaveReminderApproveCompleteStats.CompleteStatsRequest(
                startDate = startDate,
                endDate = endDate,
                groupIds = myInfo,
                workLabels = workLabels,
                userGradeIds = userGradeIds,
                searchType = searchType,
                searchText = searchText,
            )

            // On success this builds three chips, all, approved and rejected, with their counts as
            // text; a total of 14 shows as "14". On error it posts a load-failure message through
            // mutableThird and leaves the current chips untouched.
            getLeaveReminderApproveCompleteStats(params2).run {
                when (this) {
                    is ApiResult.Success -> {
                        val items: MutableList<IOSelectView.SelectItem> = mutableListOf()
                        items.add(
                            IOSelectView.SelectItem(
                                "FINAL_APRV,REJECT,CANCEL",
                                wrappedContext.getString(R.string.filterAll),
                                R.drawable.filterAllIcon,
                                this.data.totalCnt.toString()
                            )
                        )
                        items.add(
                            IOSelectView.SelectItem(
                                "FINAL_APRV",
                                wrappedContext.getString(R.string.filterApproved),
                                R.drawable.filterApprovedIcon,
                                this.data.approveCnt.toString()
                            )
                        )
                        items.add(
                            IOSelectView.SelectItem(
                                "REJECT",
                                wrappedContext.getString(R.string.filterRejected),
                                R.drawable.filterRejectedIcon,
                                this.data.rejectCnt.toString()
                            )
                        )

                        _selectItems.value = items
                    }
                    is ApiResult.Error -> {
                        mutableThird.value = Event(wrappedContext.getString(R.string.loadFailed))
                    }
                }
            }

        }

    }

    /**
     * Mirrors loadLeaveProgressCount for overtime. It takes the same filter snapshot and hands its
     * result to OverTimeProgressCallback.
     */
    fun loadOverTimeProgressCount() {
        viewModelScope.launch {

            // Get Filter And Make Params
            GetOTProgressCount.OTProgressCountParams(
                applicantMode,
                ApprovalHistoryFilter.getInstance(menuType, applicantMode).params
            ).run {
                useCaseHandler.execute(getOTProgressCount, this, OverTimeProgressCallback(this@ApprovalHistoryViewModel))
            }

        }

    }

    /**
     * Order matters here. Counts are re-requested first for menus 2, 3 and 5, then the refresh
     * indicator is raised, and then the current data source is invalidated so the pager reloads
     * with the filter as it now stands. `data` must already be assigned by restoreState.
     */
    fun refresh() {
        this.reloadByMenu()
        mutableSecond.value = Event(true)
        data.value?.dataSource?.invalidate()
    }

    /**
     * Menus 0, 4 and 6 have no count request, so their chips keep what restoreState gave them. Any
     * other menu code does nothing here.
     */
    fun reloadByMenu() {
        when (menuType) {
            2 -> loadOverTimeProgressCount()
            3 -> loadLeaveProgressCount()
            5 -> loadLeaveReminderProgressCount()
        }
    }

    /**
     * Turns count statistics into chips. Applicant mode yields five chips, adding WAIT both as its
     * own chip and inside the "all" id. Leader mode yields four chips without WAIT. Each count is
     * shown via toString, so 3 pending shows "3".
     */
    internal fun buildSelectItems(statistics: ApprovalStatistics) {
        if (applicantMode) {
            _selectItems.value =
                listOf(
                    IOSelectView.SelectItem(
                        "WAIT,FINAL_APRV,REJECT,CANCEL",
                        wrappedContext.getString(R.string.filterAll),
                        R.drawable.filterAllIcon,
                        statistics.all.toString()
                    ),
                    IOSelectView.SelectItem(
                        "WAIT",
                        wrappedContext.getString(R.string.filterWait),
                        R.drawable.filterWaitIcon,
                        statistics.wait.toString()
                    ),
                    IOSelectView.SelectItem(
                        "FINAL_APRV",
                        wrappedContext.getString(R.string.filterApproved),
                        R.drawable.filterApprovedIcon,
                        statistics.approve.toString()
                    ),
                    IOSelectView.SelectItem(
                        "REJECT",
                        wrappedContext.getString(R.string.filterRejected),
                        R.drawable.filterRejectedIcon,
                        statistics.reject.toString()
                    ),
                    IOSelectView.SelectItem(
                        "CANCEL",
                        wrappedContext.getString(R.string.filterCanceled),
                        R.drawable.filterCanceledIcon,
                        statistics.cancel.toString()
                    )
                )
        } else {
            _selectItems.value =
                listOf(
                    IOSelectView.SelectItem(
                        "FINAL_APRV,REJECT,CANCEL",
                        wrappedContext.getString(R.string.filterAll),
                        R.drawable.filterAllIcon,
                        statistics.all.toString()
                    ),
                    IOSelectView.SelectItem(
                        "FINAL_APRV",
                        wrappedContext.getString(R.string.filterApproved),
                        R.drawable.filterApprovedIcon,
                        statistics.approve.toString()
                    ),
                    IOSelectView.SelectItem(
                        "REJECT",
                        wrappedContext.getString(R.string.filterRejected),
                        R.drawable.filterRejectedIcon,
                        statistics.reject.toString()
                    ),
                    IOSelectView.SelectItem(
                        "CANCEL",
                        wrappedContext.getString(R.string.filterCanceled),
                        R.drawable.filterCanceledIcon,
                        statistics.cancel.toString()
                    )
                )
        }
    }

    /**
     * The base class's reload request is treated exactly like a pull-to-refresh.
     */
    override fun reload() {
        refresh()
    }

    /**
     * A null bundle changes nothing and leaves `data` unassigned. The mode and filter value are
     * read before the menu switch because the branches depend on them. Missing keys default to
     * false and 0, which leads to menu 0 in leader mode.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            this.applicantMode = it.getBoolean("EXTRA_KEY_MODE")
        }
        savedInstanceState?.let {
            this.filterValue = it.getInt("EXTRA_KEY_FILTER")
        }
        savedInstanceState?.let {
            this.menuType = it.getInt("EXTRA_KEY_MENU")

            when (menuType) {
                0 -> {

                    // In applicant mode, schedule history shows no progress or empty views and
                    // sets no chips. The leader chips carry null for "all" and numeric codes for
                    // the others, and onSelectItem passes these to updateFilter rather than
                    // setProgressStatus.
                    if (applicantMode) {
                        _progressVisible.value = false
                        _emptyVisible.value = false
                    } else {
                        _progressVisible.value = true
                        _emptyVisible.value = true

                        // Progress & Filter 뷰
                        val items: MutableList<IOSelectView.SelectItem> = mutableListOf()
                        items.add(IOSelectView.SelectItem(null, wrappedContext.getString(R.string.filterAll), R.drawable.filterAllIcon))
                        items.add(IOSelectView.SelectItem("41", wrappedContext.getString(R.string.filterApproved), R.drawable.filterApprovedIcon))
                        items.add(IOSelectView.SelectItem("42", wrappedContext.getString(R.string.filterRejected), R.drawable.filterRejectedIcon))
                        _selectItems.value = items
                    }

                    loadScheduleApprovals()
                }
                // The status is written into the filter before the list is built, so the first
                // page already uses it. Chip counts start as a single space, and
                // loadOverTimeProgressCount is launched before the list is created.
                2 -> {
                    _progressVisible.value = true
                    _emptyVisible.value = false

                    if (applicantMode) {
                        val status = "WAIT,FINAL_APRV,REJECT,CANCEL"
                        ApprovalHistoryFilter.getInstance(menuType, applicantMode).setProgressStatus(status)

                        val items: MutableList<IOSelectView.SelectItem> = mutableListOf()
                        items.add(IOSelectView.SelectItem(status, wrappedContext.getString(R.string.filterAll), R.drawable.filterAllIcon, " "))
                        items.add(IOSelectView.SelectItem("WAIT", wrappedContext.getString(R.string.filterWait), R.drawable.filterWaitIcon, " "))
                        items.add(IOSelectView.SelectItem("FINAL_APRV", wrappedContext.getString(R.string.filterApproved), R.drawable.filterApprovedIcon, " "))
                        items.add(IOSelectView.SelectItem("REJECT", wrappedContext.getString(R.string.filterRejected), R.drawable.filterRejectedIcon, " "))
                        items.add(IOSelectView.SelectItem("CANCEL", wrappedContext.getString(R.string.filterCanceled), R.drawable.filterCanceledIcon, " "))
                        _selectItems.value = items

                    } else {
                        val status = "FINAL_APRV,REJECT,CANCEL"
                        ApprovalHistoryFilter.getInstance(menuType, applicantMode).setProgressStatus(status)

                        val items: MutableList<IOSelectView.SelectItem> = mutableListOf()
                        items.add(IOSelectView.SelectItem(status, wrappedContext.getString(R.string.filterAll), R.drawable.filterAllIcon, " "))
                        items.add(IOSelectView.SelectItem("FINAL_APRV", wrappedContext.getString(R.string.filterApproved), R.drawable.filterApprovedIcon, " "))
                        items.add(IOSelectView.SelectItem("REJECT", wrappedContext.getString(R.string.filterRejected), R.drawable.filterRejectedIcon, " "))
                        items.add(IOSelectView.SelectItem("CANCEL", wrappedContext.getString(R.string.filterCanceled), R.drawable.filterCanceledIcon, " "))
                        _selectItems.value = items
                    }

                    loadOverTimeProgressCount()
                    loadOverTimeApprovals()
                }
                // Same chip sets and ordering as menu 2, but wired to the leave count and leave
                // list.
                3 -> {
                    _progressVisible.value = true
                    _emptyVisible.value = false

                    if (applicantMode) {
                        val status = "WAIT,FINAL_APRV,REJECT,CANCEL"
                        ApprovalHistoryFilter.getInstance(menuType, applicantMode).setProgressStatus(status)

                        val items: MutableList<IOSelectView.SelectItem> = mutableListOf()
                        items.add(IOSelectView.SelectItem(status, wrappedContext.getString(R.string.filterAll), R.drawable.filterAllIcon, " "))
                        items.add(IOSelectView.SelectItem("WAIT", wrappedContext.getString(R.string.filterWait), R.drawable.filterWaitIcon, " "))
                        items.add(IOSelectView.SelectItem("FINAL_APRV", wrappedContext.getString(R.string.filterApproved), R.drawable.filterApprovedIcon, " "))
                        items.add(IOSelectView.SelectItem("REJECT", wrappedContext.getString(R.string.filterRejected), R.drawable.filterRejectedIcon, " "))
                        items.add(IOSelectView.SelectItem("CANCEL", wrappedContext.getString(R.string.filterCanceled), R.drawable.filterCanceledIcon, " "))
                        _selectItems.value = items

                    } else {
                        val status = "FINAL_APRV,REJECT,CANCEL"
                        ApprovalHistoryFilter.getInstance(menuType, applicantMode).setProgressStatus(status)

                        val items: MutableList<IOSelectView.SelectItem> = mutableListOf()
                        items.add(IOSelectView.SelectItem(status, wrappedContext.getString(R.string.filterAll), R.drawable.filterAllIcon, " "))
                        items.add(IOSelectView.SelectItem("FINAL_APRV", wrappedContext.getString(R.string.filterApproved), R.drawable.filterApprovedIcon, " "))
                        items.add(IOSelectView.SelectItem("REJECT", wrappedContext.getString(R.string.filterRejected), R.drawable.filterRejectedIcon, " "))
                        items.add(IOSelectView.SelectItem("CANCEL", wrappedContext.getString(R.string.filterCanceled), R.drawable.filterCanceledIcon, " "))
                        _selectItems.value = items
                    }

                    loadLeaveProgressCount()
                    loadLeaveApprovals()
                }
                // filterValue sets the initial status. For example, 2 stores "REJECT", yet the
                // chips are still the same three with "all" first. The applicant "all" id includes
                // WAIT and CANCEL, though there are no chips for them.
                5 -> {
                    _progressVisible.value = true
                    _emptyVisible.value = false

                    if (applicantMode) {
                        val status = when (filterValue) {
                            1 -> "FINAL_APRV"
                            2 -> "REJECT"
                            else -> "WAIT,FINAL_APRV,REJECT,CANCEL"
                        }
                        ApprovalHistoryFilter.getInstance(menuType, applicantMode).setProgressStatus(status)

                        val items: MutableList<IOSelectView.SelectItem> = mutableListOf()
                        items.add(IOSelectView.SelectItem("WAIT,FINAL_APRV,REJECT,CANCEL", wrappedContext.getString(R.string.filterAll), R.drawable.filterAllIcon, " "))
                        items.add(IOSelectView.SelectItem("FINAL_APRV", wrappedContext.getString(R.string.filterApproved), R.drawable.filterApprovedIcon, " "))
                        items.add(IOSelectView.SelectItem("REJECT", wrappedContext.getString(R.string.filterRejected), R.drawable.filterRejectedIcon, " "))
                        _selectItems.value = items
                    } else {
                        val status = when (filterValue) {
                            1 -> "FINAL_APRV"
                            2 -> "REJECT"
                            else -> "FINAL_APRV,REJECT,CANCEL"
                        }
                        ApprovalHistoryFilter.getInstance(menuType, applicantMode).setProgressStatus(status)

                        val items: MutableList<IOSelectView.SelectItem> = mutableListOf()
                        items.add(IOSelectView.SelectItem("FINAL_APRV,REJECT,CANCEL", wrappedContext.getString(R.string.filterAll), R.drawable.filterAllIcon, " "))
                        items.add(IOSelectView.SelectItem("FINAL_APRV", wrappedContext.getString(R.string.filterApproved), R.drawable.filterApprovedIcon, " "))
                        items.add(IOSelectView.SelectItem("REJECT", wrappedContext.getString(R.string.filterRejected), R.drawable.filterRejectedIcon, " "))
                        _selectItems.value = items
                    }

                    loadLeaveReminderProgressCount()
                    loadLeaveReminderApprovals()
                }
                // Place history builds the same null/numeric chips in both modes and sets no
                // progress status, so the filter entry keeps whatever it already held.
                4 -> {
                    _progressVisible.value = true
                    _emptyVisible.value = true

                    val items: MutableList<IOSelectView.SelectItem> = mutableListOf()
                    items.add(IOSelectView.SelectItem(null, wrappedContext.getString(R.string.filterAll), R.drawable.filterAllIcon))
                    items.add(IOSelectView.SelectItem("41", wrappedContext.getString(R.string.filterApproved), R.drawable.filterApprovedIcon))
                    items.add(IOSelectView.SelectItem("42", wrappedContext.getString(R.string.filterRejected), R.drawable.filterRejectedIcon))
                    _selectItems.value = items

                    loadPlaceApprovals()
                }
                // Attendance records set chips but no status here, so the first load uses whatever
                // status the filter entry already holds. Applicant mode adds WAIT to both the chip
                // set and the "all" id.
                6 -> {
                    _progressVisible.value = true
                    _emptyVisible.value = false

                    val items: MutableList<IOSelectView.SelectItem> = mutableListOf()
                    if (applicantMode) {
                        items.add(IOSelectView.SelectItem("WAIT,FINAL_APRV,REJECT,CANCEL", wrappedContext.getString(R.string.filterAll), R.drawable.filterAllIcon, " "))
                        items.add(IOSelectView.SelectItem("WAIT", wrappedContext.getString(R.string.filterWait), R.drawable.filterWaitIcon, " "))
                        items.add(IOSelectView.SelectItem("FINAL_APRV", wrappedContext.getString(R.string.filterApproved), R.drawable.filterApprovedIcon, " "))
                        items.add(IOSelectView.SelectItem("REJECT", wrappedContext.getString(R.string.filterRejected), R.drawable.filterRejectedIcon, " "))
                        items.add(IOSelectView.SelectItem("CANCEL", wrappedContext.getString(R.string.filterCanceled), R.drawable.filterCanceledIcon, " "))
                    } else {
                        items.add(IOSelectView.SelectItem("FINAL_APRV,REJECT,CANCEL", wrappedContext.getString(R.string.filterAll), R.drawable.filterAllIcon, " "))
                        items.add(IOSelectView.SelectItem("FINAL_APRV", wrappedContext.getString(R.string.filterApproved), R.drawable.filterApprovedIcon, " "))
                        items.add(IOSelectView.SelectItem("REJECT", wrappedContext.getString(R.string.filterRejected), R.drawable.filterRejectedIcon, " "))
                        items.add(IOSelectView.SelectItem("CANCEL", wrappedContext.getString(R.string.filterCanceled), R.drawable.filterCanceledIcon, " "))
                    }
                    _selectItems.value = items

                    loadAttendanceRecords()
                }
            }
        }

    }

    /**
     * A String result becomes a UserLegacy on firstEvent, an ApprovalLegacy goes to the one-shot
     * selection event, and any other type is ignored.
     */
    override fun onResult(item: Any) {

        when(item) {
            is String -> {
                firstEvent.value = UserLegacy(item)
            }
            is ApprovalLegacy -> {
                _selectedApproval.value = item
            }
            else -> {
            }
        }
    }

    /**
     * This does nothing when the side is unchanged. Otherwise it raises the refresh indicator,
     * records the new side and writes APPLICANT or LEADER into the filter entry. Note that the
     * entry is keyed by applicantMode, not by the new selection. It then invalidates the current
     * data source to reload.
     */
    fun setApplicantSelected(selected: Boolean) {
        if (_applicantSelected.value != selected) {
            mutableSecond.value = Event(true)
            _applicantSelected.value = selected

            if (selected) {
                ApprovalHistoryFilter.getInstance(menuType, applicantMode).updateStatus("APPLICANT")
            } else {
                ApprovalHistoryFilter.getInstance(menuType, applicantMode).updateStatus("LEADER")
            }

            data.value?.dataSource?.invalidate()
        }
    }

    /**
     * Every tap raises the refresh indicator first. Each branch then updates the filter entry for
     * the current menu and mode and invalidates the data source, so the next load uses the new
     * status.
     */
    fun onSelectItem(status: String?) {

        mutableSecond.value = Event(true)

        when (menuType) {
            2,
            3,
            5 -> {
                // Only leave history tracks the cancel chip. Choosing CANCEL also reapplies the
                // APPLICANT or LEADER side from the toggle, with anything other than true counting
                // as leader, before the status is stored.
                if (menuType == 3) {
                    if (status == "CANCEL") {
                        _cancelChecked.value = true
                        ApprovalHistoryFilter.getInstance(menuType, applicantMode).updateStatus(if (_applicantSelected.value == true) "APPLICANT" else "LEADER")
                    } else {
                        _cancelChecked.value = false
                    }
                }

                ApprovalHistoryFilter.getInstance(menuType, applicantMode).setProgressStatus(status)
                data.value?.dataSource?.invalidate()
            }
            6 -> {
                // Attendance records accept only a single status. "REJECT" is stored as-is, while
                // a combined id such as "FINAL_APRV,REJECT,CANCEL" splits into three parts and
                // stores null, as does a null id.
                val statuses = status?.split(",") ?: emptyList()
                if (statuses.size == 1) {
                    ApprovalHistoryFilter.getInstance(menuType, applicantMode).setProgressStatus(statuses.first())
                } else {
                    ApprovalHistoryFilter.getInstance(menuType, applicantMode).setProgressStatus(null)
                }

                data.value?.dataSource?.invalidate()
            }
            else -> {

                // Menus 0 and 4, and any unlisted menu code, pass the raw chip id, possibly null,
                // to updateFilter instead of setting a progress status.
                ApprovalHistoryFilter.getInstance(menuType, applicantMode).updateFilter(status)
                data.value?.dataSource?.invalidate()
            }
        }
    }
}
