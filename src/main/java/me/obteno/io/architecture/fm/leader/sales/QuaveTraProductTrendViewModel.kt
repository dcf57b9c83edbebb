/*
 * Keeps the state of a product trend screen: a daily or weekly period, a selected date inside it,
 * and optional workplace, product and filter selections, all exposed as LiveData. Setting a period
 * relabels it and moves the selected date to its end. Setting a date rewrites the date text in the
 * format of the period type and recomputes whether stepping forward or back is allowed. The
 * refresh methods build requests from the current selections and run the summary and trend use
 * cases. Results land in summaryValue (through SummaryCallback), summaryData and dateChangedEvent,
 * with loading state in the base class's mutableFirst.
 */
package me.obteno.io.architecture.fm.leader.sales

import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import app.resources2.StringIds

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.launch

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.architecture.data.DatePeriod.PERIOD
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductSummary
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductTrend
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.workplace.WorkplaceLegacy

import org.joda.time.DateTime
import me.obteno.io.cps.R

@HiltViewModel
@StabilityInferred(parameters = 0)
class QuaveTraProductTrendViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : KotlinBaseViewModel(context) {
    internal val summaryUseCase: GetQuaveTraProductSummary = UseCaseProvider.createGetQuaveTraProductSummary(context)
    private val trendUseCase: GetQuaveTraProductTrend = UseCaseProvider.createGetQuaveTraProductTrend(context)
    private var productSelection = MutableLiveData<ProductData>()
    private var productSelectionData: LiveData<ProductData>
    /**
     * Holds the selected date as request text: ISO_DATE for daily periods, WEEK_YEAR for weekly.
     * It starts as week text for now, matching the weekly initial period.
     */
    private var dateText = MutableLiveData<String>().apply { value = DateTimeUtils.WEEK_YEAR.print(ServerTimeSync.getNow()) }
    private var dateTextLive: LiveData<String>
    private var dateLabel = MutableLiveData<String>().apply { value = DateTimeUtils.formatWeekYearWeek(ServerTimeSync.getNow()) }
    private var dateLabelLive: LiveData<String>
    /**
     * The "6" agrees with the initial period below, which covers the current week and the five
     * before it.
     */
    private var periodLabel = MutableLiveData<String>().apply { value = context.getString(R.string.periodLabelFormat, "6") }
    private var periodLabelLive: LiveData<String>

    private val toggleFlag = MutableLiveData<Boolean>().apply { value = false }
    private val toggleFlagLive: LiveData<Boolean>
    private var toggleEvent = MutableLiveData<Event<Any>>()
    private val toggleEventLive: LiveData<Event<Any>>
    private val periodEvent = MutableLiveData<Event<Any>>()
    private val periodEventLive: LiveData<Event<Any>>
    private val dateEvent = MutableLiveData<Event<Any>>()
    private val dateEventLive: LiveData<Event<Any>>
    private val summaryValue = MutableLiveData<String>().apply { value = "0" }
    private val periodSelection = MutableLiveData<DatePeriod>().apply {
        // The initial selection is weekly, from five weeks before now up to now.
        value = DatePeriod(ServerTimeSync.getNow().minusWeeks(5), ServerTimeSync.getNow(), DatePeriod.PERIOD.WEEKLY)
    }
    private val periodSelectionLive: LiveData<DatePeriod>
    /**
     * These start with no next step and a previous step allowed, because the initial selected date
     * sits at the period end, which is now.
     */
    private val hasNextPeriod = MutableLiveData<Boolean>().apply { value = false }
    private val hasNextPeriodLive: LiveData<Boolean>
    private val hasPreviousPeriod = MutableLiveData<Boolean>().apply { value = true }
    private val hasPreviousPeriodLive: LiveData<Boolean>
    internal var dateChangedEvent = MutableLiveData<Event<Any>>()
    private val dateChangedEventLive: LiveData<Event<Any>>

    /**
     * Despite its name, this carries the trend list from the trend use case, wrapped in an Event.
     */
    internal var summaryData = MutableLiveData<Event<Any>>()
    private val summaryDataLive: LiveData<Event<Any>>
    private var refreshEvent = MutableLiveData<Event<Any>>()
    private val refreshEventLive: LiveData<Event<Any>>

    /**
     * Stays null until set and is passed unchanged into both the summary and trend requests.
     */
    private var filterParams = MutableLiveData<HashMap<*, *>>()

    private var workplaceSelection = MutableLiveData<WorkplaceLegacy>()

    /**
     * Each read-only field points at the same object as its mutable partner, so observers of the
     * getters see every write made to the private fields.
     */
    init {
        productSelectionData = productSelection
        dateTextLive = dateText
        dateLabelLive = dateLabel
        periodLabelLive = periodLabel
        toggleFlagLive = toggleFlag
        toggleEventLive = toggleEvent
        periodEventLive = periodEvent
        dateEventLive = dateEvent
        periodSelectionLive = periodSelection
        hasNextPeriodLive = hasNextPeriod
        hasPreviousPeriodLive = hasPreviousPeriod
        dateChangedEventLive = dateChangedEvent
        summaryDataLive = summaryData
        refreshEventLive = refreshEvent
    }

    /**
     * Does nothing while no period is set. Workplace and product are read inside the coroutine, so
     * they hold their values at coroutine start. The request sends the selected date text and the
     * period type, not the period range.
     */
    private fun loadSummary() {
        periodSelectionLive.value?.let {
            viewModelScope.launch {
                val workplace = workplaceSelection.value
                val product = productSelectionData.value
                val summaryRequest =
                    GetQuaveTraProductSummary.ProductSummaryRequest(
                        dateTextLive.value,
                        it.period,
                        workplace?.WORKPLACE_ID,
                        product?.PRODUCT_ID,
                        filterParams.value,
                    )
                useCaseHandler.execute(
                    summaryUseCase,
                    summaryRequest,
                    SummaryCallback(this@QuaveTraProductTrendViewModel),
                )
            }
        }
    }

    /**
     * Sets loading before the call. Unlike the summary request, this one sends the whole
     * DatePeriod range, and it is started directly rather than in a coroutine.
     */
    private fun loadTrend() {
        periodSelectionLive.value?.let {
            mutableFirst.value = Event(NetworkState.loading())
            val workplace = workplaceSelection.value
            val product = productSelectionData.value

            val trendRequest =
                GetQuaveTraProductTrend.ProductTrendRequest(
                    it,
                    workplace?.WORKPLACE_ID,
                    product?.PRODUCT_ID,
                    filterParams.value,
                )
            useCaseHandler.execute(
                trendUseCase,
                trendRequest,
                object : UseCase.UseCaseCallback<GetQuaveTraProductTrend.ProductTrendResponse> {
                    override fun onError(message: String?) {
                        mutableFirst.value = Event(NetworkState.error(message))
                    }

                    override fun onSuccess(response: GetQuaveTraProductTrend.ProductTrendResponse?) {
                        handleTrend(response)
                    }

                    // Loading ends even for a null response. On success the current date text is
                    // emitted again, so date-bound views re-sync with the new trend data.
                    private fun handleTrend(response: GetQuaveTraProductTrend.ProductTrendResponse?) {
                        response?.let {
                            summaryData.value = Event(it.trends)
                            getSelectedDateText().value?.let { date ->
                                dateChangedEvent.value = Event(date)
                            }
                        }
                        mutableFirst.value = Event(NetworkState.loaded())
                    }
                },
            )
        }
    }

    /**
     * Periods that are neither DAILY nor WEEKLY keep the previous label.
     */
    private fun updatePeriodLabel() {
        val period = periodSelectionLive.value
        period?.let {
            when (it.period) {
                PERIOD.DAILY ->
                    periodLabel.value =
                        DateTimeUtils.DOT_DATE.print(it.start) +
                            "~" +
                            DateTimeUtils.MONTH_DAY.print(it.end)

                PERIOD.WEEKLY ->
                    periodLabel.value =
                        DateTimeUtils.formatWeekYearWeek(it.start) +
                            "~" +
                            DateTimeUtils.formatWeekOfYear(it.end)

                else -> {
                }
            }
        }
    }

    fun getWorkplaceSelection(): MutableLiveData<WorkplaceLegacy> {
        return workplaceSelection
    }

    /**
     * A next step is allowed only when one step ahead is strictly before both the period end and
     * now. Example: weekly, selected date equal to the end gives next = end + 1 week, which is not
     * before the end, so false.
     */
    private fun updateNextAvailability() {
        val period = periodSelectionLive.value
        period?.let {
            if (it.period == PERIOD.DAILY) {
                val currentDate = DateTimeUtils.parseDate(dateTextLive.value, DateTimeUtils.ISO_DATE)
                val next = currentDate.plusDays(1)
                hasNextPeriod.value = next.isBefore(it.end) && next.isBefore(ServerTimeSync.getNow())
            } else if (it.period == PERIOD.WEEKLY) {
                val currentDate = DateTimeUtils.parseDate(dateTextLive.value, DateTimeUtils.WEEK_YEAR)
                val next = currentDate.plusWeeks(1)
                hasNextPeriod.value = next.isBefore(it.end) && next.isBefore(ServerTimeSync.getNow())
            }
        }
    }

    /**
     * A previous step is allowed when one step back is still after start minus one step. Example:
     * daily with the selected date at start + 1 day gives previous = start, which is after start −
     * 1 day, so true; with the selected date at start it gives false.
     */
    private fun updatePreviousAvailability() {
        val period = periodSelectionLive.value
        period?.let {
            if (period.period == PERIOD.DAILY) {
                val currentDate = DateTimeUtils.parseDate(dateTextLive.value, DateTimeUtils.ISO_DATE)
                val previous = currentDate.minusDays(1)
                hasPreviousPeriod.value = previous.isAfter(period.start.minusDays(1))
            } else if (period.period == PERIOD.WEEKLY) {
                val currentDate = DateTimeUtils.parseDate(dateTextLive.value, DateTimeUtils.WEEK_YEAR)
                val previous = currentDate.minusWeeks(1)
                hasPreviousPeriod.value = previous.isAfter(period.start.minusWeeks(1))
            }
        }
    }

    /**
     * Only stores the product; nothing reloads until a refresh method runs.
     */
    fun selectProduct(productData: ProductData) {
        productSelection.value = productData
    }

    /**
     * Only emits an event; whoever observes it decides what to reload.
     */
    fun refresh() {
        refreshEvent.value = Event(Unit)
    }

    fun getToggleFlag(): LiveData<Boolean> {
        return toggleFlagLive
    }

    fun getHasNextPeriod(): LiveData<Boolean> {
        return hasNextPeriodLive
    }

    fun getHasPreviousPeriod(): LiveData<Boolean> {
        return hasPreviousPeriodLive
    }

    fun getPeriodLabel(): LiveData<String> {
        return periodLabelLive
    }

    /**
     * Returns the mutable holder itself, so writes through it skip the comparison and reload done
     * by applyFilters.
     */
    fun getFilterParams(): MutableLiveData<HashMap<*, *>> {
        return filterParams
    }

    fun getSelectedDateText(): LiveData<String> {
        return dateTextLive
    }

    fun getDateLabelLive(): LiveData<String> {
        return dateLabelLive
    }

    fun getRefreshEventLive(): LiveData<Event<Any>> {
        return refreshEventLive
    }

    fun getDateChangedEventLive(): LiveData<Event<Any>> {
        return dateChangedEventLive
    }

    fun getDateEventLive(): LiveData<Event<Any>> {
        return dateEventLive
    }

    fun getPeriodEventLive(): LiveData<Event<Any>> {
        return periodEventLive
    }

    fun getProductData(): LiveData<ProductData> {
        return productSelectionData
    }

    fun getSummaryDataLive(): LiveData<Event<Any>> {
        return summaryDataLive
    }

    fun getPeriodSelectionLive(): LiveData<DatePeriod> {
        return periodSelectionLive
    }

    fun getCurrentPeriod(): DatePeriod? {
        return periodSelectionLive.value
    }

    fun getToggleEventLive(): LiveData<Event<Any>> {
        return toggleEventLive
    }

    fun getSummaryValue(): MutableLiveData<String> {
        return summaryValue
    }

    // Exposes the base loading state to callbacks declared outside this class.
    internal fun firstStateEvent() = mutableFirst

    /**
     * Steps one day or week from the parsed date text, without consulting hasNextPeriod. Only the
     * summary is reloaded, because the period range, and so the trend, is unchanged.
     */
    fun moveToNextPeriod() {
        var date: DateTime? = null
        val period = periodSelectionLive.value
        period?.let {
            if (it.period == PERIOD.DAILY) {
                val currentDate = DateTimeUtils.ISO_DATE.parseDateTime(dateTextLive.value)
                val next = currentDate.plusDays(1)
                date = next
            } else if (it.period == PERIOD.WEEKLY) {
                val currentDate = DateTimeUtils.parseDate(dateTextLive.value, DateTimeUtils.WEEK_YEAR)
                val next = currentDate.plusWeeks(1)
                date = next
            }
            date?.let { targetDate ->
                setSelectedDate(targetDate)
                refreshSummary()
            }
        }
    }

    /**
     * Mirrors moveToNextPeriod, one step back, again without checking hasPreviousPeriod.
     */
    fun moveToPreviousPeriod() {
        var date: DateTime? = null
        val period = periodSelectionLive.value
        period?.let {
            if (it.period == PERIOD.DAILY) {
                val currentDate = DateTimeUtils.ISO_DATE.parseDateTime(dateTextLive.value)
                val next = currentDate.minusDays(1)
                date = next
            } else if (it.period == PERIOD.WEEKLY) {
                val currentDate = DateTimeUtils.parseDate(dateTextLive.value, DateTimeUtils.WEEK_YEAR)
                val next = currentDate.minusWeeks(1)
                date = next
            }
            date?.let { targetDate ->
                setSelectedDate(targetDate)
                refreshSummary()
            }
        }
    }

    /**
     * Emits the selected date parsed with the format of the current period type; other types emit
     * nothing.
     */
    fun updateDateEvent() {
        val period = periodSelectionLive.value
        period?.let {
            when (it.period) {
                PERIOD.DAILY ->
                    dateEvent.value =
                        Event(DateTimeUtils.parseDate(dateTextLive.value, DateTimeUtils.ISO_DATE))

                PERIOD.WEEKLY ->
                    dateEvent.value =
                        Event(DateTimeUtils.parseDate(dateTextLive.value, DateTimeUtils.WEEK_YEAR))
                else -> {
                }
            }
        }
    }

    fun emitPeriodEvent() {
        periodSelectionLive.value?.let {
            periodEvent.value = Event(it)
        }
    }

    /**
     * Marks the base class's second state true, then starts only the summary load.
     */
    fun refreshSummary() {
        mutableSecond.value = Event(true)
        loadSummary()
    }

    /**
     * Starts the summary coroutine first, then the trend request, which sets the loading state at
     * once.
     */
    fun refreshAll() {
        mutableSecond.value = Event(true)
        loadSummary()
        loadTrend()
    }

    /**
     * HashMap equality compares contents, so an equal map skips the reload; the first call always
     * reloads, since the stored value starts null.
     */
    fun applyFilters(params: HashMap<*, *>) {
        if (filterParams.value != params) {
            filterParams.value = params
            refreshAll()
        }
    }

    /**
     * Stores the filters without reloading, so they apply to the next refresh.
     */
    fun setFilterParams(params: HashMap<*, *>) {
        filterParams.value = params
    }

    /**
     * The date text must be written before the availability checks, which parse it back with the
     * period's format. With no period set, the texts stay unchanged but the checks and the event
     * still run.
     */
    fun setSelectedDate(date: DateTime) {
        val period = periodSelectionLive.value

        period?.let {
            if (it.period == PERIOD.DAILY) {
                dateText.value = DateTimeUtils.ISO_DATE.print(date)
                dateLabel.value = DateTimeUtils.DOT_DATE.print(date)
            } else if (it.period == PERIOD.WEEKLY) {
                dateText.value = DateTimeUtils.WEEK_YEAR.print(date)
                dateLabel.value = DateTimeUtils.formatWeekYearWeek(date)
            }
        }

        updateNextAvailability()
        updatePreviousAvailability()
        dateTextLive.value?.let {
            dateChangedEvent.value = Event(it)
        }
    }

    /**
     * The period is stored first because setSelectedDate picks the text format from it. The date
     * snaps to the period end, and no load starts here.
     */
    fun setPeriod(datePeriod: DatePeriod) {
        periodSelection.value = datePeriod
        updatePeriodLabel()
        setSelectedDate(datePeriod.end)
    }

    /**
     * The flag starts false, so the first call emits true. A null flag would stay null and make
     * the !! throw.
     */
    fun toggleFlagAndEmit() {
        toggleFlag.value = toggleFlag.value?.let { !it }
        toggleEvent.value = Event(toggleFlagLive.value!!)
    }

    /**
     * The bundle is ignored; the trend and summary are simply reloaded from the current
     * selections.
     */
    override fun restoreState(savedState: Bundle?) {
        loadTrend()
        loadSummary()
    }
}
