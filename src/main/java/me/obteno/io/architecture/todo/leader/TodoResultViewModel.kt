package me.obteno.io.architecture.todo.leader

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.chart3.CommaValueFormatter
import me.obteno.io.net.data.PlaceAttr
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.text.AppUtils
import app.injection.UseCaseProvider
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.domain.usecase.GetPlaceAttrList
import me.obteno.io.architecture.data.attr.usecase.GetUserAttrs
import me.obteno.io.architecture.data.todo.TodoDateStatistics
import me.obteno.io.architecture.data.todo.TodoSectionStatistics
import me.obteno.io.architecture.data.todo.TodoUserStatistics
import me.obteno.io.architecture.data.todo.TodoWorkRepetition
import me.obteno.io.architecture.data.todo.TodoWorkplaceStatistics
import me.obteno.io.architecture.data.todo.usecase.DeleteTodoWork
import me.obteno.io.architecture.data.todo.usecase.FinishTodoTemplateRepeat
import me.obteno.io.architecture.data.todo.usecase.GetTodoDateStatistics
import me.obteno.io.architecture.data.todo.usecase.GetTodoMapWorkplaceStatistics
import me.obteno.io.architecture.data.todo.usecase.GetTodoSectionStatistics
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserStatistics
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork
import me.obteno.io.architecture.data.todo.usecase.GetTodoWorkLeaderRepetition
import me.obteno.io.architecture.data.todo.usecase.GetTodoWorkplaceStatistics
import me.obteno.io.architecture.data.todo.usecase.ResendTodoPush
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.custom.view.ChipItem
import me.obteno.io.data.G.SORT_TYPE
import me.obteno.io.data.G.TODO.ACTION
import me.obteno.io.data.G.TODO.STATISTICS
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.util.FuncSet
import resources.R
import util.Analysis

@HiltViewModel
class TodoResultViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context),
    ResultListener {
    /**
     * The injected use cases are run through the inherited useCaseHandler, and reading any
     * lateinit one before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getTodoWork: GetTodoWork

    @Inject
    lateinit var getTodoWorkLeaderRepetition: GetTodoWorkLeaderRepetition

    @Inject
    lateinit var deleteTodoWork: DeleteTodoWork

    @Inject
    lateinit var getTodoDateStatistics: GetTodoDateStatistics

    @Inject
    lateinit var getTodoSectionStatistics: GetTodoSectionStatistics

    @Inject
    lateinit var getTodoWorkplaceStatistics: GetTodoWorkplaceStatistics

    @Inject
    lateinit var getTodoUserStatistics: GetTodoUserStatistics

    @Inject
    lateinit var mapWorkplaceStatisticsUseCase: GetTodoMapWorkplaceStatistics

    @Inject
    lateinit var resendTodoPush: ResendTodoPush

    /**
     * Repetitions of the work's template; selectRepetition stores a list only while this is null,
     * and later lists only move selectedRepetition.
     */
    internal var repetitions: List<TodoWorkRepetition>? = null
    /**
     * The work on screen, set by showWork or setWork; the work-dependent actions read its id
     * through work and do nothing while this is null.
     */
    private var todoWork: TodoWork? = null
    /**
     * Built through UseCaseProvider rather than injected, so it is ready as soon as the
     * constructor runs.
     */
    private val userAttrsUseCase: GetUserAttrs = UseCaseProvider.createGetUserAttrs(context)
    private val placeAttrListUseCase: GetPlaceAttrList = UseCaseProvider.createGetPlaceAttrList(context)

    /**
     * Set in showWork from the work's isManaged value through AppUtils.isStringOne.
     */
    private val managedFlag = MutableLiveData(false)
    val managedFlagLive: LiveData<Boolean> = managedFlag

    private val completeRate = MutableLiveData<Double?>()
    val completeRateLive: LiveData<Double?> = completeRate

    private val completeRateText = MutableLiveData<String?>()
    val completeRateTextLive: LiveData<String?> = completeRateText
    private val completeCountText = MutableLiveData<String?>()
    val completeCountTextLive: LiveData<String?> = completeCountText

    private val confirmRate = MutableLiveData<Double?>()
    val confirmRateLive: LiveData<Double?> = confirmRate

    private val confirmRateText = MutableLiveData<String?>()
    val confirmRateTextLive: LiveData<String?> = confirmRateText

    private val confirmCountText = MutableLiveData<String?>()
    val confirmCountTextLive: LiveData<String?> = confirmCountText
    private val statusLabel = MutableLiveData<String?>()
    val statusLabelLive: LiveData<String?> = statusLabel

    private val statisticsTypeEvent = SingleLiveEvent<STATISTICS>()
    val statisticsTypeEventLive: LiveData<STATISTICS> = statisticsTypeEvent
    private val sectionReloadEvent = SingleLiveEvent<Any>()
    val sectionReloadEventLive: LiveData<Any> = sectionReloadEvent
    private val repetitionVisibilityEvent = SingleLiveEvent<Any>()
    val repetitionVisibilityEventLive: LiveData<Any> = repetitionVisibilityEvent
    /**
     * Carries the work's confirmers wrapped as UserLegacy, posted by onResult.
     */
    private val confirmerEvent = SingleLiveEvent<Any>()
    val confirmerEventLive: LiveData<Any> = confirmerEvent
    internal val chipSelectEvent = SingleLiveEvent<Any>()
    val chipSelectEventLive: LiveData<Any> = chipSelectEvent

    /**
     * Chooses the ordering for section, user and workplace statistics: true sends
     * COMPLETE_CNT_DESC and sorts locally with sortRateEntries, false sends COMPLETE_CNT_ASC and
     * uses sortBarEntries. It is read when a request starts and read again when the response
     * arrives.
     */
    private val accumulateFlag = MutableLiveData(true)
    val accumulateFlagLive: LiveData<Boolean> = accumulateFlag

    /**
     * Mirrors the argument of the last resetChips call: true while the two default collect and
     * accumulate chips are shown.
     */
    private val chipsAccumulateFlag = MutableLiveData(true)
    val chipsAccumulateFlagLive: LiveData<Boolean> = chipsAccumulateFlag

    private val workLoaded = MutableLiveData<Boolean>()
    val workLoadedLive: LiveData<Boolean> = workLoaded
    /**
     * Replaced by buildChipOptions once the work's target type is known; it is empty until then,
     * so resetChips(false) before that point publishes an empty list.
     */
    private var userChips = ArrayList<ChipItem>()
    /**
     * Collect comes first and starts selected; defaultChipsReset hands out these same two ChipItem
     * objects, so selection changes made through chipsList change them too.
     */
    private val defaultChips = arrayListOf(
        ChipItem(context.getString(R.string.statistics_collect), true),
        ChipItem(context.getString(R.string.statistics_accumulate), false),
    )
    /**
     * Property initializers run in declaration order, so this works only because defaultChips
     * above is already set when the defaultChipsReset getter reads it; moving defaultChips below
     * this line would give a null list at construction.
     */
    internal val chipsList = MutableLiveData<ArrayList<ChipItem>>(defaultChipsReset)
    val chipsListLive: LiveData<ArrayList<ChipItem>> = chipsList

    private val repetitionEvent = SingleLiveEvent<Any>()
    val repetitionEventLive: LiveData<Any> = repetitionEvent

    /**
     * Set to true by markChipsReset before each new statistics request; nothing in this class sets
     * it back to false.
     */
    private val chipsReset = MutableLiveData<Boolean>()
    val chipsResetLive: LiveData<Boolean> = chipsReset

    /**
     * Set in buildChipOptions to the negation of isUserType, so it is true for targets that aren't
     * user-typed.
     */
    private val hasTargetUser = MutableLiveData<Boolean>()
    val hasTargetUserLive: LiveData<Boolean> = hasTargetUser

    private val chipsFilterState = MutableLiveData<Boolean>()
    val chipsFilterStateLive: LiveData<Boolean> = chipsFilterState
    private val chipsSelection = MutableLiveData<Int>()
    val chipsSelectionLive: LiveData<Int> = chipsSelection

    /**
     * Index of the selected chip in chipsList; resetChips sets it to 0 and chipListener moves it
     * to the tapped chip.
     */
    internal val chipIndex = MutableLiveData(0)
    val chipIndexLive: LiveData<Int> = chipIndex
    /**
     * False on the date tab and true on the other two tabs, as set by selectedPair.
     */
    private val detailVisible = MutableLiveData(false)
    val detailVisibleLive: LiveData<Boolean> = detailVisible

    /**
     * Publishes the default chips with collect selected, and chipIndex 0, before any observer
     * attaches.
     */
    init {
        resetChips(true)
    }

    // Switching the result tab reloads the statistics that belong to it.
    var selectedPair: Pair<Int?, String?> = Pair(0, null)
        set(value) {
            // The change test uses Pair equality, so the index and the title must both match for
            // the value to count as unchanged; the new value is stored even when no work is
            // loaded, and in that case nothing reloads and setting the same pair later won't
            // trigger a reload either.
            val previous = field
            field = value
            if (previous != value) {
                todoWork?.workId?.let { workId ->
                    val second = value.second
                    // Tabs are told apart by their localized title compared with the string
                    // resources; a title that matches none of the three is stored with no reload.
                    if (second == context.getString(R.string.text_todo_date_stats)) {
                        // The date tab switches the date charts back to collect mode, shows the
                        // default chips and hides the detail part.
                        markChipsReset()
                        setCollectMode(true)
                        loadDateStatistics(workId)
                        resetChips(true)
                        detailVisible.value = false
                    } else if (second == context.getString(R.string.text_employee_stats)) {
                        // The employee and workspace tabs both start on STATE section statistics
                        // and switch to the chips that buildChipOptions built.
                        markChipsReset()
                        loadSectionStatistics(STATISTICS.STATE, workId)
                        resetChips(false)
                        detailVisible.value = true
                    } else if (second == context.getString(R.string.text_todo_result_workspace_stats)) {
                        markChipsReset()
                        loadSectionStatistics(STATISTICS.STATE, workId)
                        resetChips(false)
                        detailVisible.value = true
                    }
                }
            }
        }
    /**
     * Holds a Triple of data set list, bar titles and axis labels as built by postChartData, like
     * rateChartData below.
     */
    private val barChartData = MutableLiveData<Any>()
    val barChartDataLive: LiveData<Any> = barChartData
    private val rateChartData = MutableLiveData<Any>()
    val rateChartDataLive: LiveData<Any> = rateChartData
    private val sortDescending = MutableLiveData(false)
    val sortDescendingLive: LiveData<Boolean> = sortDescending
    private val contentVisible = MutableLiveData(true)
    val contentVisibleLive: LiveData<Boolean> = contentVisible
    /**
     * Picks collect values and rates versus accumulate ones in the two date charts; only
     * setCollectMode changes it.
     */
    private var isCollectMode = true

    private val repetitionIndexEvent = SingleLiveEvent<Any>()
    val repetitionIndexEventLive: LiveData<Any> = repetitionIndexEvent
    /**
     * -1 means no repetition is chosen; selectRepetition sets it, and currentRepetition and
     * emitRepetitions treat a negative value as none.
     */
    var selectedRepetition: Int = -1
        private set
    /**
     * True until the first pass through restoreState, after which restoreState reloads only on
     * pendingReload.
     */
    private var firstLoad = true

    /**
     * Attribute chips built by loadUserAttrs and loadPlaceAttrs; buildChipOptions appends one of
     * the two lists, depending on the work's target type.
     */
    internal var userAttrs: ArrayList<ChipItem> = ArrayList()
    internal var placeAttrs: ArrayList<ChipItem> = ArrayList()
    /**
     * Maps attribute name to id for user and place attributes alike; a name present in both lists
     * ends with the place id, because place attributes are written later. A LinkedHashMap keeps
     * the names in insertion order.
     */
    internal val attrIdMap = LinkedHashMap<String, String>()
    /**
     * Title of the attribute chip behind the last user or workplace request, or null for a request
     * without one; reloadStatistics passes it back and getAttrId turns it into an id at request
     * time.
     */
    private var statisticsTargetId: String? = null
    /**
     * Last section, user or workplace statistics type requested; stays null until the first such
     * request, which makes reloadStatistics do nothing.
     */
    private var statisticsType: STATISTICS? = null
    /**
     * Set from outside to ask restoreState to reload the header on its next call; reloadWork and
     * restoreState clear it.
     */
    var pendingReload = false
    /**
     * Handles a chip tap, given the chip and the index of the previously selected chip, and
     * returns the tapped chip's index in chipsList, or -1 when it isn't there. Requests run only
     * when the chip isn't already selected, so tapping the selected chip just reposts the list.
     */
    val chipListener: (ChipItem, Int?) -> Int = { chip, index ->
        val items = chipsList.value ?: ArrayList()
        when {
            // Fixed chips are matched by title before the attribute case, so an attribute chip
            // named like a fixed chip runs that fixed chip's statistics instead.
            chip.title == context.getString(R.string.statistics_state) -> {
                work?.workId?.let {
                    if (!chip.selected) {
                        markChipsReset()
                        loadSectionStatistics(STATISTICS.STATE, it)
                    }
                }
            }

            chip.title == context.getString(R.string.statistics_city) -> {
                work?.workId?.let {
                    if (!chip.selected) {
                        markChipsReset()
                        loadSectionStatistics(STATISTICS.CITY, it)
                    }
                }
            }

            chip.title == context.getString(R.string.statistics_group) -> {
                work?.workId?.let {
                    if (!chip.selected) {
                        markChipsReset()
                        loadUserStatistics(STATISTICS.GROUP, it)
                    }
                }
            }

            chip.title == context.getString(R.string.statistics_position) -> {
                work?.workId?.let {
                    if (!chip.selected) {
                        markChipsReset()
                        loadUserStatistics(STATISTICS.POSITION, it)
                    }
                }
            }

            chip.title == context.getString(R.string.statistics_grade) -> {
                work?.workId?.let {
                    if (!chip.selected) {
                        markChipsReset()
                        loadUserStatistics(STATISTICS.GRADE, it)
                    }
                }
            }

            chip.title == context.getString(R.string.statistics_channel) -> {
                work?.workId?.let {
                    if (!chip.selected) {
                        markChipsReset()
                        loadWorkplaceStatistics(STATISTICS.CHANNEL, it)
                    }
                }
            }

            chip.title == context.getString(R.string.statistics_retailer) -> {
                work?.workId?.let {
                    if (!chip.selected) {
                        markChipsReset()
                        loadWorkplaceStatistics(STATISTICS.RETAILER, it)
                    }
                }
            }

            chip.title == context.getString(R.string.statistics_region) -> {
                work?.workId?.let {
                    if (!chip.selected) {
                        markChipsReset()
                        loadWorkplaceStatistics(STATISTICS.REGION, it)
                    }
                }
            }

            // Collect and accumulate affect only the date charts and don't mark chipsReset;
            // setCollectMode reloads date statistics for the new mode.
            chip.title == context.getString(R.string.statistics_collect) -> {
                if (!chip.selected) {
                    setCollectMode(true)
                }
            }

            chip.title == context.getString(R.string.statistics_accumulate) -> {
                if (!chip.selected) {
                    setCollectMode(false)
                }
            }

            else -> {
                // Any other title is an attribute chip: user-typed targets query user statistics
                // for that attribute and other targets query workplace statistics. Nothing loads
                // if the work, its target type or its id is missing, though the selection below
                // still moves.
                if (!chip.selected) {
                    markChipsReset()
                    work?.let { item ->
                        item.targetType?.let { targetType ->
                            item.workId?.let { workId ->
                                if (targetType.isUserType) {
                                    loadUserStatistics(STATISTICS.USER_ATTR, workId, chip.title)
                                } else {
                                    loadWorkplaceStatistics(STATISTICS.WORKPLACE_ATTR, workId, chip.title)
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!chip.selected) {
            // The previous chip is deselected by the given index, so the caller must pass the
            // index of the current selection in this same list; for example, a tap on chip 2 with
            // index 0 leaves only chip 2 selected and sets chipIndex to 2.
            index?.let {
                items[it].selected = false
            }
            chip.selected = true
            chipIndex.value = items.indexOf(chip)
        }
        chipsList.value = items
        items.indexOf(chip)
    }

    val work: TodoWork?
        get() = todoWork

    /**
     * Flips the flag and turns a null value into false; the charts don't reload here, and the new
     * value applies from the next statistics request.
     */
    fun toggleAccumulate() {
        accumulateFlag.value?.let {
            accumulateFlag.value = !it
            return
        }
        accumulateFlag.value = false
    }

    /**
     * Posts the repetition list only when there are at least two repetitions and one is selected;
     * for example, three repetitions with selectedRepetition 1 post, and a single repetition never
     * does.
     */
    fun emitRepetitions() {
        if (repetitions?.size?.let { it > 1 } == true) {
            if (selectedRepetition >= 0) {
                sectionReloadEvent.value = repetitions
            }
        }
    }

    /**
     * A null value leaves the flag as it is; only the stored flag changes, and no data reloads.
     */
    fun toggleSortDescending() {
        sortDescending.value?.let {
            sortDescending.value = !it
        }
    }

    /**
     * The confirmer action is matched by identity rather than equals. It posts the work's
     * confirmers wrapped as UserLegacy and skips a null or empty list; a User result goes out
     * wrapped on firstEvent, and other items are ignored.
     */
    override fun onResult(item: Any) {
        if (item === ACTION.OPEN_CONFIRMER_DIALOG) {
            val worker = todoWork
            worker?.let {
                worker.confirmerList?.let {
                    if (it.isNotEmpty()) {
                        confirmerEvent.value = it.map { user -> UserLegacy(user) }
                    }
                }
            }
        } else {
            if (item is User) {
                firstEvent.value = UserLegacy(item)
            }
        }
    }

    /**
     * Builds one bar data set with an empty label and value text size 12, styled by percent:
     * PercentValueFormatter with the chart_rate colour for rates, CommaValueFormatter with the
     * chart_count colour for counts. It publishes a Triple of the data set list, the bar titles
     * and the axis labels that the caller built.
     */
    private fun postChartData(barEntries: ArrayList<BarEntry>, titleList: ArrayList<String>, xLabels: List<String>, percent: Boolean) {
        val barDataSet = BarDataSet(barEntries, "")
        if (percent) {
            barDataSet.valueFormatter = PercentValueFormatter()
            barDataSet.colors = arrayListOf(ContextCompat.getColor(context, R.color.chart_rate))
            barDataSet.highLightColor = ContextCompat.getColor(context, R.color.chart_rate)
            barDataSet.valueTextColor = ContextCompat.getColor(context, R.color.chart_rate)
        } else {
            barDataSet.valueFormatter = CommaValueFormatter()
            barDataSet.colors = arrayListOf(ContextCompat.getColor(context, R.color.chart_count))
            barDataSet.highLightColor = ContextCompat.getColor(context, R.color.chart_count)
            barDataSet.valueTextColor = ContextCompat.getColor(context, R.color.chart_count)
        }
        barDataSet.valueTextSize = 12f
        val iBarDataSet = arrayListOf<IBarDataSet>(barDataSet)
        if (percent) {
            barChartData.value = Triple(iBarDataSet, titleList, xLabels)
        } else {
            rateChartData.value = Triple(iBarDataSet, titleList, xLabels)
        }
    }

    /**
     * Nothing runs without a loaded work id; otherwise LOADING is posted inside the coroutine and
     * DeleteTodoWorkCallback gets the result.
     */
    fun deleteTodoWork() {
        val workId = work?.workId
        workId?.let {
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.LOADING)
                val requestValues = DeleteTodoWork.RequestValues(it)
                useCaseHandler.execute(deleteTodoWork, requestValues, DeleteTodoWorkCallback(this@TodoResultViewModel))
            }
        }
    }

    /**
     * Starts two independent requests, the work inside a coroutine and the date statistics right
     * away, so their results may arrive in either order; onlyHeader goes to LoadTodoWorkCallback.
     */
    fun loadTodoWork(workId: String, onlyHeader: Boolean = false) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.LOADING)
            val requestValues = GetTodoWork.RequestValues(workId)
            useCaseHandler.execute(getTodoWork, requestValues, LoadTodoWorkCallback(this@TodoResultViewModel, onlyHeader))
        }
        loadDateStatistics(workId)
    }

    /**
     * Null gives null, and a name that was never loaded also gives null, so the request then goes
     * without an attribute id.
     */
    fun getAttrId(attr: String?): String? {
        attr?.let {
            return attrIdMap[attr]
        }
        return null
    }

    /**
     * Records the type and the attribute title for reloadStatistics before sending. Because
     * accumulateFlag is read again on return, toggling it during a request changes only the local
     * sorting and not the server sort already sent.
     */
    fun loadUserStatistics(type: STATISTICS, workId: String, attr: String? = null) {
        statisticsType = type
        statisticsTargetId = attr
        mutableFirst.value = Event(NetworkState.LOADING)
        val requestValues = GetTodoUserStatistics.RequestValues(type, workId, getAttrId(attr), if (accumulateFlagLive.value == true) SORT_TYPE.COMPLETE_CNT_DESC else SORT_TYPE.COMPLETE_CNT_ASC)
        useCaseHandler.execute(getTodoUserStatistics, requestValues, object : UseCase.Callback<GetTodoUserStatistics.ResponseValue> {
            override fun onSuccess(response: GetTodoUserStatistics.ResponseValue?) {
                mutableFirst.value = Event(NetworkState.SUCCESS)
                if (response != null) {
                    if (accumulateFlagLive.value == true) {
                        // Both charts come from the same rows sorted separately, with isBar true
                        // for the rate chart and false for the count chart.
                        buildUserRateChart(type, sortRateEntries(type, true, response.statistics))
                        buildUserBarChart(type, sortRateEntries(type, false, response.statistics))
                    } else {
                        buildUserRateChart(type, sortBarEntries(type, true, response.statistics))
                        buildUserBarChart(type, sortBarEntries(type, false, response.statistics))
                    }
                }
            }

            override fun onError(message: String?) {
                mutableFirst.value = Event(NetworkState.error(message))
            }
        })
    }

    /**
     * Same flow as loadUserStatistics, against the workplace use case and the workplace chart
     * builders.
     */
    fun loadWorkplaceStatistics(type: STATISTICS, workId: String, attr: String? = null) {
        statisticsType = type
        statisticsTargetId = attr
        mutableFirst.value = Event(NetworkState.LOADING)
        val requestValues = GetTodoWorkplaceStatistics.RequestValues(type, workId, getAttrId(attr), if (accumulateFlagLive.value == true) SORT_TYPE.COMPLETE_CNT_DESC else SORT_TYPE.COMPLETE_CNT_ASC)
        useCaseHandler.execute(getTodoWorkplaceStatistics, requestValues, object : UseCase.Callback<GetTodoWorkplaceStatistics.ResponseValue> {
            override fun onSuccess(response: GetTodoWorkplaceStatistics.ResponseValue?) {
                mutableFirst.value = Event(NetworkState.SUCCESS)
                if (response != null) {
                    if (accumulateFlagLive.value == true) {
                        buildWorkplaceRateChart(type, sortRateEntries(type, true, response.statistics))
                        buildWorkplaceBarChart(type, sortRateEntries(type, false, response.statistics))
                    } else {
                        buildWorkplaceRateChart(type, sortBarEntries(type, true, response.statistics))
                        buildWorkplaceBarChart(type, sortBarEntries(type, false, response.statistics))
                    }
                }
            }

            override fun onError(message: String?) {
                mutableFirst.value = Event(NetworkState.error(message))
            }
        })
    }

    // Orders the statistics by value, with a tie-break that depends on the statistics type.
    internal fun <T : Any> sortBarEntries(type: STATISTICS, isBar: Boolean, entries: List<T>): List<T> {
        // sortedWith returns a new list and leaves the input untouched; it is a stable sort, so
        // rows equal under both comparators keep their server order.
        val valueComparator = StatisticsValueComparator(isBar)
        return entries.sortedWith(StatisticsTiebreakComparator(valueComparator, type))
    }

    // Same as sortBarEntries, but with the value order reversed.
    internal fun <T : Any> sortRateEntries(type: STATISTICS, isBar: Boolean, entries: List<T>): List<T> {
        // Also returns a new stable-sorted list, leaving the server rows untouched.
        val reversedComparator = ReversedStatisticsValueComparator(isBar)
        return entries.sortedWith(StatisticsSecondaryComparator(reversedComparator, type))
    }

    fun showResultByQuestion() {
        // The action is logged even when no work is loaded; the work is posted only when one is
        // present.
        Analysis.TodoTracker.log(Analysis.Todo.Action.InfoChild, Analysis.Todo.SubAction.ResultbyQuestion)
        todoWork?.let {
            repetitionEvent.value = it
        }
    }

    fun selectWorkplaceStatistics() {
        statisticsTypeEvent.value = STATISTICS.WORKPLACE
    }

    fun hideRepetitions() {
        // Like showRepetitions, posts only once a work is loaded.
        todoWork?.let {
            repetitionVisibilityEvent.value = false
        }
    }

    fun showRepetitions() {
        todoWork?.let {
            repetitionVisibilityEvent.value = true
        }
    }

    /**
     * Each bar's x is its position in the list and its height is collectValue or accumulateValue,
     * depending on isCollectMode.
     */
    internal fun buildDateBarChart(items: List<TodoDateStatistics>) {
        val list = ArrayList<BarEntry>()
        val list2 = ArrayList<String>()
        val list3 = ArrayList<Int>()
        // SimpleDateFormat uses the default locale and time zone; parsing with the first format
        // and printing with the second turns each collectDate into month.day without leading zeros
        // for the bar title.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val dateFormat2 = SimpleDateFormat("M.d")
        // The current server date, printed with DateTimeUtils.ISO_DATE, is compared as text with
        // collectDate; the loop adds that day's bar and then stops, dropping later rows, and if no
        // row matches, every row is charted.
        val str = DateTimeUtils.ISO_DATE.print(ServerTimeSync.getNow())
        var index = 0
        for (statistics in items) {
            val barEntry =
                if (isCollectMode) {
                    BarEntry(index.toFloat(), statistics.collectValue.toFloat())
                } else {
                    BarEntry(index.toFloat(), statistics.accumulateValue.toFloat())
                }
            list.add(barEntry)
            val date = dateFormat.parse(statistics.collectDate)
            val str2 = if (date == null) "" else dateFormat2.format(date) ?: ""
            list2.add(str2)
            // Bar heights are truncated to Int only to find the axis maximum.
            list3.add(barEntry.y.toInt())
            if (statistics.collectDate.equals(str)) {
                break
            }
            index++
        }
        val maxOrNull = list3.maxOrNull() ?: 0
        // Axis labels run from 0 to the largest height, one per integer; for example, a maximum of
        // 3 gives 0, 1, 2 and 3, while an empty or all-zero set gives 0 and 1 so the axis still
        // has two labels.
        postChartData(list, list2, if (maxOrNull == 0) listOf("0", "1") else IntRange(0, maxOrNull).map { it.toString() }, false)
    }

    internal fun buildDateRateChart(items: List<TodoDateStatistics>) {
        val list = ArrayList<BarEntry>()
        val list2 = ArrayList<String>()
        val list3 = ArrayList<String>()
        var index = 0
        // Rate axis labels are always the 101 strings 0 to 100, whatever the data holds.
        while (index < 101) {
            list3.add(index.toString())
            index++
        }
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val dateFormat2 = SimpleDateFormat("M.d")
        val str = DateTimeUtils.ISO_DATE.print(ServerTimeSync.getNow())
        var i3 = 0
        for (statistics in items) {
            val barEntry =
                if (isCollectMode) {
                    BarEntry(i3.toFloat(), statistics.collectRate.toFloat())
                } else {
                    BarEntry(i3.toFloat(), statistics.accumulateRate.toFloat())
                }
            list.add(barEntry)
            val date = dateFormat.parse(statistics.collectDate)
            val str2 = if (date == null) "" else dateFormat2.format(date) ?: ""
            list2.add(str2)
            // Stops after the current server day's bar, with the same text comparison as the count
            // chart.
            if (statistics.collectDate.equals(str)) {
                break
            }
            i3++
        }
        postChartData(list, list2, list3, true)
    }

    /**
     * Full reload, including the repetition index reset; pendingReload is cleared even when no
     * work is loaded.
     */
    fun reloadWork() {
        work?.workId?.let {
            loadTodoWork(it)
        }
        pendingReload = false
    }

    fun resendPush() {
        // Without a loaded work id nothing is sent; ResendPushCallback gets the result.
        work?.workId?.let { workId ->
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.LOADING)
                val requestValues = ResendTodoPush.RequestValues(workId)
                useCaseHandler.execute(resendTodoPush, requestValues, ResendPushCallback(this@TodoResultViewModel))
            }
        }
    }

    fun currentRepetition(): TodoWorkRepetition? {
        repetitions?.let { list ->
            val index = selectedRepetition
            val repetition = if (index >= 0 && index < list.size) list[index] else null
            if (repetition != null) {
                return repetition
            }
        }
        return todoWork?.let { item ->
            TodoWorkRepetition().apply {
                workId = item.workId
            }
        }
    }

    /**
     * Bars follow the order the sorters produced, titles come from formatStatistic for the type,
     * and the axis labels follow the same rule as buildDateBarChart.
     */
    internal fun buildSectionBarChart(type: STATISTICS, items: List<TodoSectionStatistics>) {
        val list = ArrayList<BarEntry>()
        val list2 = ArrayList<String>()
        val list3 = ArrayList<Int>()
        var index = 0
        for (statistics in items) {
            val barEntry = BarEntry(index.toFloat(), statistics.value.toFloat())
            list.add(barEntry)
            list3.add(statistics.value)
            list2.add(statistics.formatStatistic(type))
            index++
        }
        val maxOrNull = list3.maxOrNull() ?: 0
        postChartData(list, list2, if (maxOrNull == 0) listOf("0", "1") else IntRange(0, maxOrNull).map { it.toString() }, false)
    }

    /**
     * Rate bars have no date cutoff, so every row is charted against the fixed 0 to 100 labels.
     */
    internal fun buildSectionRateChart(type: STATISTICS, items: List<TodoSectionStatistics>) {
        val list = ArrayList<BarEntry>()
        val list2 = ArrayList<String>()
        val list3 = ArrayList<String>()
        var index = 0
        while (index < 101) {
            list3.add(index.toString())
            index++
        }
        var i2 = 0
        for (statistics in items) {
            list.add(
                BarEntry(
                    i2.toFloat(),
                    statistics.rate.toFloat(),
                ),
            )
            list2.add(statistics.formatStatistic(type))
            i2++
        }
        postChartData(list, list2, list3, true)
    }

    /**
     * Same construction as buildSectionBarChart, over user statistics rows.
     */
    internal fun buildUserBarChart(type: STATISTICS, items: List<TodoUserStatistics>) {
        val list = ArrayList<BarEntry>()
        val list2 = ArrayList<String>()
        val list3 = ArrayList<Int>()
        var index = 0
        for (statistics in items) {
            val barEntry = BarEntry(index.toFloat(), statistics.value.toFloat())
            list.add(barEntry)
            list3.add(statistics.value)
            list2.add(statistics.formatStatistic(type))
            index++
        }
        val maxOrNull = list3.maxOrNull() ?: 0
        postChartData(list, list2, if (maxOrNull == 0) listOf("0", "1") else IntRange(0, maxOrNull).map { it.toString() }, false)
    }

    /**
     * Same construction as buildSectionRateChart, over user statistics rows.
     */
    internal fun buildUserRateChart(type: STATISTICS, items: List<TodoUserStatistics>) {
        val list = ArrayList<BarEntry>()
        val list2 = ArrayList<String>()
        val list3 = ArrayList<String>()
        var index = 0
        while (index < 101) {
            list3.add(index.toString())
            index++
        }
        var i2 = 0
        for (statistics in items) {
            list.add(
                BarEntry(
                    i2.toFloat(),
                    statistics.rate.toFloat(),
                ),
            )
            list2.add(statistics.formatStatistic(type))
            i2++
        }
        postChartData(list, list2, list3, true)
    }

    /**
     * Same construction as buildSectionBarChart, over workplace statistics rows.
     */
    internal fun buildWorkplaceBarChart(type: STATISTICS, items: List<TodoWorkplaceStatistics>) {
        val list = ArrayList<BarEntry>()
        val list2 = ArrayList<String>()
        val list3 = ArrayList<Int>()
        var index = 0
        for (statistics in items) {
            val barEntry = BarEntry(index.toFloat(), statistics.value.toFloat())
            list.add(barEntry)
            list3.add(statistics.value)
            list2.add(statistics.formatStatistic(type))
            index++
        }
        val maxOrNull = list3.maxOrNull() ?: 0
        postChartData(list, list2, if (maxOrNull == 0) listOf("0", "1") else IntRange(0, maxOrNull).map { it.toString() }, false)
    }

    /**
     * Same construction as buildSectionRateChart, over workplace statistics rows.
     */
    internal fun buildWorkplaceRateChart(type: STATISTICS, items: List<TodoWorkplaceStatistics>) {
        val list = ArrayList<BarEntry>()
        val list2 = ArrayList<String>()
        val list3 = ArrayList<String>()
        var index = 0
        while (index < 101) {
            list3.add(index.toString())
            index++
        }
        var i2 = 0
        for (statistics in items) {
            list.add(
                BarEntry(
                    i2.toFloat(),
                    statistics.rate.toFloat(),
                ),
            )
            list2.add(statistics.formatStatistic(type))
            i2++
        }
        postChartData(list, list2, list3, true)
    }

    /**
     * With all true it publishes the shared default chips with collect selected; with false it
     * publishes a shallow clone of userChips with the first chip selected, so the list is new but
     * the ChipItem objects are shared and selection changes reach userChips. Either way chipIndex
     * goes back to 0.
     */
    fun resetChips(all: Boolean) {
        chipsAccumulateFlag.value = all
        chipIndex.value = 0
        if (all) {
            chipsList.value = defaultChipsReset
            return
        }
        chipsList.value = userChipsFresh.clone() as ArrayList<ChipItem>
    }

    /**
     * Stores the list only when none is held yet, then selects the last entry whose workId equals
     * the current work's id; with no match or no work, selectedRepetition keeps its old value,
     * which is -1 at first. For example, ids a, b, b with work b give index 2.
     */
    internal fun selectRepetition(list: List<TodoWorkRepetition>) {
        if (repetitions == null) {
            repetitions = list
        }
        todoWork?.let {
            list.lastOrNull { item -> item.workId == it.workId }?.let { repetition ->
                selectedRepetition = list.indexOf(repetition)
            }
        }
    }

    /**
     * Repeats the last section, user or workplace request; nothing runs without a work or before
     * any such request. Date statistics never set statisticsType, and any other type falls through
     * to nothing.
     */
    fun reloadStatistics() {
        val workId = work?.workId
        if (workId != null) {
            val type = statisticsType ?: return
            when (type) {
                STATISTICS.CITY,
                STATISTICS.STATE,
                -> loadSectionStatistics(type, workId)

                STATISTICS.REGION,
                STATISTICS.RETAILER,
                STATISTICS.CHANNEL,
                -> loadWorkplaceStatistics(type, workId)

                STATISTICS.WORKPLACE_ATTR -> loadWorkplaceStatistics(type, workId, statisticsTargetId)
                STATISTICS.USER_ATTR -> loadUserStatistics(type, workId, statisticsTargetId)

                STATISTICS.POSITION,
                STATISTICS.GRADE,
                STATISTICS.GROUP,
                -> loadUserStatistics(type, workId)

                else -> {}
            }
        }
    }

    /**
     * Only stores the work; unlike showWork it posts no header values, loads no attributes and
     * builds no chips.
     */
    fun setWork(work: TodoWork?) {
        this.todoWork = work
    }

    /**
     * The first call loads the work whose id is stored under EXTRA_KEY_ID, if the bundle has one.
     * Later calls reload only the header when pendingReload is set, and otherwise post SUCCESS so
     * that a pending loading state ends.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        if (firstLoad) {
            if (savedInstanceState != null) {
                savedInstanceState.getString("EXTRA_KEY_ID")?.let {
                    loadTodoWork(it)
                }
            }
            firstLoad = false
        } else {
            if (pendingReload) {
                work?.workId?.let {
                    loadTodoWork(it, true)
                } ?: run {
                    firstLoad = true
                    restoreState(savedInstanceState)
                }
                pendingReload = false
            } else {
                this.mutableFirst.value = Event(NetworkState.SUCCESS)
            }
        }
    }

    // Clears the selection and selects the first chip.
    private val defaultChipsReset: ArrayList<ChipItem>
        get() {
            // Mutates and returns the same list object on every read, so each caller receives the
            // shared defaultChips instance.
            defaultChips.forEach {
                it.selected = false
            }
            defaultChips.first().selected = true
            return defaultChips
        }

    // Clears the selection and selects the first chip.
    val userChipsFresh: ArrayList<ChipItem>
        get() {
            // Every read resets the selection in place, including the reads that buildChipOptions
            // uses only to add items; an empty list stays empty with nothing selected.
            userChips.forEach {
                it.selected = false
            }
            userChips.firstOrNull()?.selected = true
            return userChips
        }

    fun isSendPush(): Boolean {
        // True only for the text "1"; a null work or any other value gives false.
        return todoWork?.isSendPush == "1"
    }

    internal fun loadPlaceAttrs() {
        // Runs second in the chain started by loadUserAttrs and keeps only place attributes whose
        // DATA_TYPE is "4". A null list leaves placeAttrs as it was, but buildChipOptions and
        // SUCCESS still run.
        mutableFirst.value = Event(NetworkState.LOADING)
        useCaseHandler.execute(placeAttrListUseCase, GetPlaceAttrList.RequestValues(), object : UseCase.Callback<GetPlaceAttrList.ResponseValue> {
            override fun onSuccess(value: GetPlaceAttrList.ResponseValue?) {
                value?.list?.let {
                    placeAttrs = ArrayList(it.filterIsInstance<PlaceAttr>().filter { attr -> attr.DATA_TYPE == "4" }.map { attr ->
                        attrIdMap[attr.ATTR_NAME ?: ""] = attr.ATTR_ID ?: ""
                        ChipItem(attr.ATTR_NAME ?: "", false)
                    })
                }
                buildChipOptions()
                mutableFirst.value = Event(NetworkState.SUCCESS)
            }

            override fun onError(message: String?) {
                mutableFirst.value = Event(NetworkState.error(message))
            }
        })
    }

    private fun loadUserAttrs() {
        // Applies the same dataType filter to user attributes, and on success always continues to
        // loadPlaceAttrs, so buildChipOptions sees both lists; an error stops the chain and no
        // chips are built.
        mutableFirst.value = Event(NetworkState.LOADING)
        val requestValues = GetUserAttrs.RequestValues()
        useCaseHandler.execute(userAttrsUseCase, requestValues, object : UseCase.Callback<GetUserAttrs.ResponseValue> {
            override fun onSuccess(response: GetUserAttrs.ResponseValue?) {
                response?.attrs?.let {
                    userAttrs = ArrayList(it.filter { item -> item.dataType == "4" }.map { item ->
                        attrIdMap[item.attrName ?: ""] = item.attrId ?: ""
                        ChipItem(item.attrName ?: "", false)
                    })
                }
                loadPlaceAttrs()
            }

            override fun onError(message: String?) {
                mutableFirst.value = Event(NetworkState.error(message))
            }
        })
    }

    internal fun showWork(work: TodoWork, updateOnlyHeaderInfo: Boolean) {
        // Posts the header values first and then starts attribute, chip and repetition loading for
        // this work.
        this.todoWork = work
        managedFlag.value = AppUtils.isStringOne(work.isManaged)
        workLoaded.value = true
        // Rates post only when present, so a missing rate keeps the previous value; counts always
        // post, for example 3 of 10 done gives (3/10), with AppUtils.formatInt formatting each
        // number.
        work.tdWorkStatisticsDto?.let { statistics ->
            statistics.workCompleteRate?.let { rate ->
                val value = rate.toDouble()
                completeRate.value = value
                completeRateText.value = AppUtils.formatDouble(value)
            }
            completeCountText.value = "(" + AppUtils.formatInt(statistics.workCompleteCnt) + "/" + AppUtils.formatInt(statistics.taskTotalCnt) + ")"
            statistics.confirmCompleteRate?.let { rate ->
                val value = rate.toDouble()
                confirmRate.value = value
                confirmRateText.value = AppUtils.formatDouble(value)
            }
            confirmCountText.value = "(" + AppUtils.formatInt(statistics.confirmCompleteCnt) + "/" + AppUtils.formatInt(statistics.taskTotalCnt) + ")"
        }

        loadUserAttrs()

        // Known repetitions are reselected against this work; otherwise they are fetched by
        // template id, and neither happens when the work has no template id.
        repetitions?.let {
            selectRepetition(it)
        } ?: work.tmplId?.let {
            loadTodoLeaderRepetition(it)
        }
        // A header-only refresh keeps the repetition index that the screen currently shows.
        if (!updateOnlyHeaderInfo) {
            repetitionIndexEvent.value = 0
        }
        // The loaded work decides whether the target statistics tab is offered; the reload signal
        // lets a screen coming back to the work refresh its statistics.
        checkStatisticsTabs()
        reload.value = true
    }

    fun loadDateStatistics(workId: String) {
        // Leaves statisticsType alone, so reloadStatistics won't repeat this request; both date
        // charts use the same unsorted rows, with isCollectMode read at build time.
        mutableFirst.value = Event(NetworkState.LOADING)
        val requestValues = GetTodoDateStatistics.RequestValues(workId)
        useCaseHandler.execute(getTodoDateStatistics, requestValues, object : UseCase.Callback<GetTodoDateStatistics.ResponseValue> {
            override fun onSuccess(value: GetTodoDateStatistics.ResponseValue?) {
                mutableFirst.value = Event(NetworkState.SUCCESS)
                if (value != null) {
                    buildDateRateChart(value.statistics)
                    buildDateBarChart(value.statistics)
                }
            }

            override fun onError(message: String?) {
                mutableFirst.value = Event(NetworkState.error(message))
            }
        })
    }

    private fun loadTodoLeaderRepetition(tmplId: String) {
        // LoadLeaderRepetitionLambda runs as the coroutine body, with this view model passed in.
        viewModelScope.launch(block = LoadLeaderRepetitionLambda(tmplId, this))
    }

    fun loadSectionStatistics(type: STATISTICS, workId: String) {
        // Like loadUserStatistics, but it sends no attribute id and leaves statisticsTargetId as
        // it was.
        statisticsType = type
        mutableFirst.value = Event(NetworkState.LOADING)
        val requestValues = GetTodoSectionStatistics.RequestValues(type, workId, null, if (accumulateFlagLive.value == true) SORT_TYPE.COMPLETE_CNT_DESC else SORT_TYPE.COMPLETE_CNT_ASC)
        useCaseHandler.execute(getTodoSectionStatistics, requestValues, object : UseCase.Callback<GetTodoSectionStatistics.ResponseValue> {
            override fun onSuccess(value: GetTodoSectionStatistics.ResponseValue?) {
                mutableFirst.value = Event(NetworkState.SUCCESS)
                if (value != null) {
                    if (accumulateFlagLive.value == true) {
                        buildSectionRateChart(type, sortRateEntries(type, true, value.statistics))
                        buildSectionBarChart(type, sortRateEntries(type, false, value.statistics))
                    } else {
                        buildSectionRateChart(type, sortBarEntries(type, true, value.statistics))
                        buildSectionBarChart(type, sortBarEntries(type, false, value.statistics))
                    }
                }
            }

            override fun onError(message: String?) {
                mutableFirst.value = Event(NetworkState.error(message))
            }
        })
    }

    fun setCollectMode(enabled: Boolean) {
        // The date charts pick values by mode only when they are built, so the date statistics are
        // reloaded; without a work, only the mode changes.
        isCollectMode = enabled
        work?.workId?.let {
            loadDateStatistics(it)
        }
    }

    fun setContentVisible(visible: Boolean) {
        contentVisible.value = visible
    }

    fun markChipsReset() {
        // Flags that the chip state changed because a new statistics request is starting.
        chipsReset.value = true
    }

    internal fun buildChipOptions() {
        // Needs a work with a target type, otherwise nothing changes. It builds State and City,
        // then Group, Position and Grade (the last when FuncSet.useUserGrade() holds) for
        // user-typed targets, then Channel, Retailer and Region (the last when FuncSet.useRegion()
        // holds), and finally the attribute chips. It publishes nothing; resetChips(false) does.
        work?.let {
            it.targetType?.let { type ->
                hasTargetUser.value = !type.isUserType
                // Replaces the list, so earlier chips and their selection are dropped, with State
                // selected.
                userChips = arrayListOf(
                    ChipItem(context.getString(R.string.statistics_state), true),
                    ChipItem(context.getString(R.string.statistics_city), false),
                )
                if (type.isUserType) {
                    userChipsFresh.add(
                        ChipItem(
                            context.getString(R.string.statistics_group),
                            false,
                        ),
                    )
                    userChipsFresh.add(
                        ChipItem(
                            context.getString(R.string.statistics_position),
                            false,
                        ),
                    )
                    if (FuncSet.useUserGrade()) {
                        userChipsFresh.add(
                            ChipItem(
                                context.getString(R.string.statistics_grade),
                                false,
                            ),
                        )
                    }
                }
                userChipsFresh.add(
                    ChipItem(
                        context.getString(R.string.statistics_channel),
                        false,
                    ),
                )
                userChipsFresh.add(
                    ChipItem(
                        context.getString(R.string.statistics_retailer),
                        false,
                    ),
                )
                if (FuncSet.useRegion()) {
                    userChipsFresh.add(
                        ChipItem(
                            context.getString(R.string.statistics_region),
                            false,
                        ),
                    )
                }
                // Appends the attribute ChipItem objects themselves, so later selection changes
                // mark them inside userAttrs or placeAttrs too.
                if (type.isUserType) {
                    userChipsFresh.addAll(userAttrs)
                } else {
                    userChipsFresh.addAll(placeAttrs)
                }
            }
        }
    }

    /**
     * Used only by completeWork.
     */
    @Inject
    lateinit var finishTodoTemplateRepeat: FinishTodoTemplateRepeat

    private val rateInfoEvent = SingleLiveEvent<Boolean>()
    val rateInfoLive: LiveData<Boolean> = rateInfoEvent

    /**
     * Posted once completeWork succeeds.
     */
    private val finishEventData = SingleLiveEvent<Unit>()
    val finishEvent: LiveData<Unit> = finishEventData

    private val statsTabEnabled = MutableLiveData<Boolean>()
    val statsTabEnabledLive: LiveData<Boolean> = statsTabEnabled

    /**
     * Set each time a work is shown; a plain LiveData, so a new view gets the last value at once.
     */
    private val reload = MutableLiveData<Boolean>()
    val reloadLive: LiveData<Boolean> = reload

    /**
     * What the share dialog edits: the repetition on screen (see currentRepetition).
     */
    val shareData: TodoWorkRepetition?
        get() = currentRepetition()

    /**
     * Asks the screen to explain the confirm rate (true) or the complete rate (false).
     */
    fun showRateInfo(toConfirm: Boolean) {
        rateInfoEvent.value = toConfirm
    }

    /**
     * The target statistics tab is offered once the work and its target type are known.
     */
    fun checkStatisticsTabs() {
        statsTabEnabled.value = todoWork?.targetType != null
    }

    /**
     * After the shares changed, the work header is reloaded so its counts follow.
     */
    fun refreshShareData() {
        // Loads only the header, so the repetition index shown isn't reset.
        work?.workId?.let {
            loadTodoWork(it, true)
        }
    }

    /**
     * Ends the work's repetition through its template; on success the screen is closed.
     */
    fun completeWork() {
        // Needs the template id rather than the work id, and without one nothing happens; on error
        // only the network state is updated and finishEvent isn't posted.
        work?.tmplId?.let { tmplId ->
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.LOADING)
                useCaseHandler.execute(finishTodoTemplateRepeat, FinishTodoTemplateRepeat.RequestValues(tmplId), object : UseCase.UseCaseCallback<FinishTodoTemplateRepeat.ResponseValue> {
                    override fun onSuccess(response: FinishTodoTemplateRepeat.ResponseValue?) {
                        mutableFirst.value = Event(NetworkState.SUCCESS)
                        finishEventData.value = Unit
                    }

                    override fun onError(message: String) {
                        mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                    }
                })
            }
        }
    }
}
