/*
 * ViewModel for a one-day sales view of a selected product and workplace, showing six header
 * figures as formatted strings. The chosen day is stored as DOT_DATE_WEEKDAY text and converted to
 * ISO for each request. refresh() clears the loaded flag and picks a request by expandedState: the
 * detailed stats request when expanded, the product summary when collapsed. It then recomputes
 * whether the next day can be selected, using server time. setDate, setParams and setSelection
 * only store values, so callers must follow them with refresh().
 */
package me.obteno.io.architecture.fm.leader.sales

import dagger.hilt.android.qualifiers.ApplicationContext

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.architecture.data.sales.usecase.GetLeaderQuaveTraStatsDate
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductSummary
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.joda.time.DateTime
import unnamed.ShopLogger
import java.util.HashMap
import javax.inject.Inject

@HiltViewModel
class QuaveTraProductViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    /**
     * Set true only when the stats request succeeds with a non-null response. Only refresh()
     * clears it. While it is true, toggleExpanded() does not reload the stats.
     */
    var loaded = false
    private val salesStatsDateUseCase: GetLeaderQuaveTraStatsDate = UseCaseProvider.createGetLeaderQuaveTraStatsDate(context)
    private val productSummaryUseCase: GetQuaveTraProductSummary = UseCaseProvider.createGetQuaveTraProductSummary(context)

    /* 날짜 선택 */
    private val selectedDateState: MutableLiveData<Event<DateTime>> = MutableLiveData()
    val selectedDateLive: LiveData<Event<DateTime>> = selectedDateState

    /* header 영역 값 */
    val collectValue: MutableLiveData<String> = MutableLiveData("0")
    /**
     * The stats response fills the header fields this way: collectValue from totalSalesCnt,
     * unitsValue from collectWorkplaceCnt, amountValue from salesZeroWorkplaceCnt, averageValue
     * from salesAvg, countValue from maxSalesCnt and totalValue from minSalesCnt. The summary
     * request updates only collectValue.
     */
    val unitsValue: MutableLiveData<String> = MutableLiveData("0")
    val amountValue: MutableLiveData<String> = MutableLiveData("0")
    val averageValue: MutableLiveData<String> = MutableLiveData("0")
    val countValue: MutableLiveData<String> = MutableLiveData("0")
    val totalValue: MutableLiveData<String> = MutableLiveData("0")

    /* 선택된 상품 */
    private var selectedProduct: MutableLiveData<ProductData> = MutableLiveData()
    val selectedProductLive: LiveData<ProductData> = selectedProduct

    /* 선택된 날짜 */
    private val selectedDateText: MutableLiveData<String> = MutableLiveData()
    val selectedDateTextLive: LiveData<String> = selectedDateText

    /* 다음 날짜가 선택 가능한지 여부 */
    var nextDayAvailable: MutableLiveData<Boolean> = MutableLiveData()
    val nextDayAvailableLive: LiveData<Boolean> = nextDayAvailable

    /* 강제 refresh가 필요할 경우 */
    var refreshTrigger: MutableLiveData<Event<Unit>> = MutableLiveData()
    val refreshTriggerLive: LiveData<Event<Unit>> = refreshTrigger

    /* request parameter */
    var queryParams: MutableLiveData<HashMap<String, String>> = MutableLiveData()

    /* selected product */
    var productEvent: MutableLiveData<Event<ProductData>> = MutableLiveData()
    val productEventLive: LiveData<Event<ProductData>> = productEvent

    /* expand state */
    var expandedState: MutableLiveData<Boolean> = MutableLiveData(false)
    val expandedStateLive: LiveData<Boolean> = expandedState

    /* 선택된 매장 */
    var workplaceData: MutableLiveData<WorkplaceLegacy> = MutableLiveData()

    /* 날짜별 매출현황 조회 */
    private fun loadSalesStatsDate() {

        // Guards against a second stats request for the same date, product and params, for example
        // when the view is collapsed and expanded again.
        if (loaded) {
            ShopLogger.instance.logDebug("it is loaded already.")
            return
        }

        // mutableFourth is set true here and set back to false in both callbacks, including when a
        // success carries a null response.
        mutableFourth.value = Event(true)

        viewModelScope.launch {

            // Converts the shown text, such as a dot-separated date with weekday, into the ISO
            // date string the request expects. selectedDateText must already be set.
            val code = DateTimeUtils.convertDateString(
                selectedDateTextLive.value,
                DateTimeUtils.DOT_DATE_WEEKDAY,
                DateTimeUtils.ISO_DATE
            )

            // The arguments are positional: the date code, a DAILY period, the workplace id and
            // the product id, plus the current query map. The nulls fill slots this screen does
            // not use.
            val requestValues = GetLeaderQuaveTraStatsDate.RequestValues(
                code,
                DatePeriod.PERIOD.DAILY,
                null,
                workplaceData.value?.WORKPLACE_ID,
                null,
                selectedProduct.value?.PRODUCT_ID,
                null,
                queryParams.value,
            )

            useCaseHandler.execute(
                salesStatsDateUseCase,
                requestValues,
                object: UseCase.UseCaseCallback<GetLeaderQuaveTraStatsDate.ResponseValue> {
                    override fun onSuccess(response: GetLeaderQuaveTraStatsDate.ResponseValue?) {
                        response?.let {
                            collectValue.value = AppUtils.formatInt(response.totalSalesCnt)
                            unitsValue.value = AppUtils.formatInt(response.collectWorkplaceCnt)
                            amountValue.value = AppUtils.formatInt(response.salesZeroWorkplaceCnt)
                            averageValue.value = AppUtils.formatFloatOneDecimal(response.salesAvg)
                            countValue.value = AppUtils.formatInt(response.maxSalesCnt)
                            totalValue.value = AppUtils.formatInt(response.minSalesCnt)
                            // A null response or an error leaves loaded false, so the next
                            // expansion tries the request again.
                            loaded = true
                        }
                        mutableFourth.value = Event(false)
                    }

                    override fun onError(message: String) {
                        mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                        mutableFourth.value = Event(false)
                    }
                }
            )
        }
    }

    /* 상품별 매출 조회를 위한 조회 */
    fun loadSalesProductSummary() {

        viewModelScope.launch {
            val code = DateTimeUtils.convertDateString(
                selectedDateTextLive.value,
                DateTimeUtils.DOT_DATE_WEEKDAY,
                DateTimeUtils.ISO_DATE
            )

            val params = GetQuaveTraProductSummary.ProductSummaryRequest(
                code,
                DatePeriod.PERIOD.DAILY,
                workplaceData.value?.WORKPLACE_ID,
                selectedProduct.value?.PRODUCT_ID,
                queryParams.value,
            )

            // Only the summary path reports a running state through mutableFirst. The stats path
            // signals progress through mutableFourth.
            mutableFirst.value = Event(NetworkState.FACTORY.running())
            useCaseHandler.execute(
                productSummaryUseCase,
                params,
                object: UseCase.UseCaseCallback<GetQuaveTraProductSummary.ResponseValue> {
                    override fun onSuccess(response: GetQuaveTraProductSummary.ResponseValue?) {
                        response?.let {
                            // COLLECT_VALUE is converted with toInt before formatting. The other
                            // five header values keep whatever they last showed.
                            val salesValue = response.product.COLLECT_VALUE.toInt()
                            collectValue.value = AppUtils.formatInt(salesValue)
                        }
                        mutableFirst.value = Event(NetworkState.FACTORY.success())
                    }

                    override fun onError(message: String) {
                        mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                    }
                }
            )
        }
    }

    fun moveToNextDay() {
        // Parses the text, adds one day and prints it back in the same format before reloading.
        // This step runs without checking nextDayAvailable.
        val dateString = DateTimeUtils.DOT_DATE_WEEKDAY.print(DateTimeUtils.parseDate(selectedDateText.value, DateTimeUtils.DOT_DATE_WEEKDAY).plusDays(1))
        selectedDateText.value = dateString
        refresh()
    }

    fun publishSelectedDate() {
        selectedDateState.value = Event(DateTimeUtils.parseDate(selectedDateText.value, DateTimeUtils.DOT_DATE_WEEKDAY))
    }

    fun publishSelectedProduct() {
        // Emits nothing when no product has been selected yet.
        selectedProductLive?.value?.let {
            productEvent.value = Event(it)
        }
    }

    fun moveToPreviousDay() {
        val dateString = DateTimeUtils.DOT_DATE_WEEKDAY.print(DateTimeUtils.parseDate(selectedDateText.value, DateTimeUtils.DOT_DATE_WEEKDAY).minusDays(1))
        selectedDateText.value = dateString
        refresh()
    }

    fun refresh() {
        // loaded is cleared before the branch, so the stats request cannot be skipped after the
        // date or params change.
        mutableSecond.value = Event(true)
        loaded = false

        // expandedState starts as false, so the non-null assertion holds unless something assigns
        // null to it.
        if (expandedStateLive.value!!) {
            loadSalesStatsDate()
        } else {
            loadSalesProductSummary()
        }

        // This runs right after the request is launched and does not wait for its result, because
        // it depends only on the selected date.
        updateNextDayAvailability()
    }

    fun setParamsAndRefresh(params: HashMap<String, String>) {
        // HashMap equality compares the contents. A new map with the same entries causes no
        // reload. The first call always reloads while queryParams is still null.
        if (queryParams.value != params) {
            queryParams.value = params
            refresh()
        }
    }

    fun setDate(dateTime: DateTime) {
        // Stores the date text only. No reload happens, and nextDayAvailable is not updated until
        // refresh().
        selectedDateText.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(dateTime)
    }

    fun setParams(params: HashMap<String, String>) {
        this.queryParams.value = params
    }

    /**
     * Collapsing never triggers a request. Expanding loads the stats only if the current ones are
     * missing.
     */
    fun toggleExpanded() {
        expandedState.value = !expandedState.value!!

        if (expandedState.value!!) {
            if (!loaded) {
                loadSalesStatsDate()
            }
        }
    }

    /**
     * The bundle is ignored. Only the next-day flag is recomputed from the current date text.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        updateNextDayAvailability()
    }

    private fun updateNextDayAvailability() {
        // The flag is true only when the selected date plus one day is still before the server's
        // current time. If today's server date is selected, the next day is tomorrow, which is
        // after now, so the flag is false.
        var next = DateTimeUtils.parseDate(selectedDateText.value, DateTimeUtils.DOT_DATE_WEEKDAY).plusDays(1)
        val availablePoint = ServerTimeSync.getNow()
        val available = next.isBefore(availablePoint)
        nextDayAvailable.value = available
    }

    fun setSelection(productData: ProductData, collectDate: String) {
        // Both values are set without a reload. The date must be in DOT_DATE_WEEKDAY form because
        // every later parse expects it.
        selectedProduct.value = productData
        selectedDateText.value = collectDate
    }

    fun triggerRefresh() {
        // Emits a new Event on refreshTriggerLive and does not call refresh() itself.
        refreshTrigger.value = Event(Unit)
    }
}
