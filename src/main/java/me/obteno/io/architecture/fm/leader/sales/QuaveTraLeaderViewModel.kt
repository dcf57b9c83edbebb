/*
 * Holds the state for the brand sales screen: the selected brand, an optional workplace, the day
 * as formatted text, the category items and the load events. The day exists only as a
 * DOT_DATE_WEEKDAY string, so each day step parses it, shifts it, prints it again and reloads. The
 * first load runs loadBrandList, then BrandListCallback stores the brands and defaults the
 * selection, then loadList calls the stats use case, and StatsCallback publishes the items and
 * marks the load as finished. setDate must run before any load, because loadList and
 * updateCanGoNext parse the date text.
 */
package me.obteno.io.architecture.fm.leader.sales

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraBrandList
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraStats
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.joda.time.DateTime
import unnamed.ShopLogger

@HiltViewModel
class QuaveTraLeaderViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    /**
     * Both use cases are built from the application context through UseCaseProvider and are reused
     * for every request.
     */
    private val statsUseCase: GetQuaveTraStats = UseCaseProvider.createGetQuaveTraStats(context)
    private val brandListUseCase: GetQuaveTraBrandList = UseCaseProvider.createGetQuaveTraBrandList(context)

    private val dateEvent: MutableLiveData<Event<DateTime>> = MutableLiveData<Event<DateTime>>()
    val dateEvents: LiveData<Event<DateTime>> = dateEvent

    private val selectedBrandState: MutableLiveData<BrandData?> = MutableLiveData<BrandData?>()
    val selectedBrandEvents: LiveData<BrandData?> = selectedBrandState

    /**
     * Set only through initialize. Its WORKPLACE_ID filters the stats request, and the fragment
     * passes it on when navigating.
     */
    var place: WorkplaceLegacy? = null
        private set

    /**
     * Starts as an empty list, so observers see no items before the first response.
     */
    private val items: MutableLiveData<Any> = MutableLiveData<Any>().also {
        it.setValue(arrayListOf<Any>())
    }
    val itemsEvents: LiveData<Any> = items

    private val loadingState: MutableLiveData<String> = MutableLiveData<String>()
    val loadingEvents: LiveData<String> = loadingState

    private val dateState: MutableLiveData<String> = MutableLiveData<String>()
    val dateStateEvents: LiveData<String> = dateState

    private val dateText: MutableLiveData<String> = MutableLiveData<String>()
    val dateTextEvents: LiveData<String> = dateText

    private val brandListState: MutableLiveData<Event<List<BrandData>>> = MutableLiveData<Event<List<BrandData>>>()
    val brandListEvents: LiveData<Event<List<BrandData>>> = brandListState

    /**
     * Holds the last non-empty brand list. emitBrandList does nothing until one has arrived.
     */
    private var brands: List<BrandData>? = null

    private val canGoNext: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val canGoNextEvents: LiveData<Boolean> = canGoNext

    /**
     * A null brand is allowed here; BrandListCallback then selects the first brand it receives.
     */
    fun initialize(brand: BrandData?, workplace: WorkplaceLegacy?) {
        selectedBrandState.setValue(brand)
        place = workplace
    }

    public override fun restoreState(savedInstanceState: Bundle?) {
        updateCanGoNext()
    }

    fun setDate(date: DateTime) {
        dateText.setValue(DateTimeUtils.DOT_DATE_WEEKDAY.print(date))
    }

    fun emitDatePicker() {
        val findDate = DateTimeUtils.parseDate(dateText.getValue(), DateTimeUtils.DOT_DATE_WEEKDAY)
        dateEvent.setValue(Event<DateTime>(findDate))
    }

    fun nextDay() {
        val date = DateTimeUtils.parseDate(dateText.getValue(), DateTimeUtils.DOT_DATE_WEEKDAY)
        dateText.setValue(DateTimeUtils.DOT_DATE_WEEKDAY.print(date.plusDays(1)))
        reload()
    }

    fun previousDay() {
        val date = DateTimeUtils.parseDate(dateText.getValue(), DateTimeUtils.DOT_DATE_WEEKDAY)
        dateText.setValue(DateTimeUtils.DOT_DATE_WEEKDAY.print(date.minusDays(1)))
        reload()
    }

    /**
     * Raises the second event, clears the old items so stale rows are not shown, starts a new
     * stats load and then recomputes canGoNext from the current date text.
     */
    override fun reload() {
        mutableSecond.setValue(Event(true));
        items.setValue(arrayListOf<Any>());
        loadList();
        updateCanGoNext();
    }

    fun selectBrand(brand: BrandData) {
        selectedBrandState.setValue(brand);
    }

    fun loadBrandList() {
        viewModelScope.launch {
            useCaseHandler.execute(brandListUseCase, GetQuaveTraBrandList.SalesBrandListRequest(), BrandListCallback(this@QuaveTraLeaderViewModel));
        }
    }

    fun emitBrandList() {
        if (brands != null) {
            brandListState.setValue(Event<List<BrandData>>(brands!!));
        }
    }

    private fun loadList() {
        // Loading requires a selected brand. Calling reload before a brand is set through
        // initialize, selectBrand or the brand callback throws here.
        if (selectedBrandEvents.getValue() == null) {
            throw java.lang.IllegalAccessError("brand id is null!");
        }
        viewModelScope.launch {
            // The stats request takes the date as ISO text, so the displayed date is converted
            // first.
            val findDt = DateTimeUtils.convertDateString(dateText.getValue(), DateTimeUtils.DOT_DATE_WEEKDAY, DateTimeUtils.ISO_DATE)
            val req = GetQuaveTraStats.SalesStatsRequest(findDt, selectedBrandState.getValue()?.BRAND_ID, place?.WORKPLACE_ID)
            // The loading event is published before the use case runs, so observers see RUNNING
            // before the result or error.
            mutableFirst.setValue(Event(NetworkState.loading()));
            useCaseHandler.execute(statsUseCase, req, StatsCallback(this@QuaveTraLeaderViewModel));
        }
    }

    // Moving to the next day is allowed only while that day lies before the current server time.
    private fun updateCanGoNext() {
        val date = DateTimeUtils.parseDate(dateText.getValue(), DateTimeUtils.DOT_DATE_WEEKDAY);
        // For example, when the shown day is the server's current day, the next day lies after
        // now, so canGoNext becomes false.
        canGoNext.setValue(date.plusDays(1).isBefore(ServerTimeSync.getNow()));
    }

    /**
     * Nested so that it can write the view model's private brands and selection state and call
     * loadList.
     */
    private class BrandListCallback(private val model: QuaveTraLeaderViewModel) : UseCase.UseCaseCallback<GetQuaveTraBrandList.SalesBrandListResponse> {

        override fun onSuccess(response: GetQuaveTraBrandList.SalesBrandListResponse?) {
            if (response != null) {
                @Suppress("UNCHECKED_CAST")
                val brands = response.brands!! as List<BrandData>
                if (brands.size > 0) {
                    model.brands = brands
                    // Keeps a brand passed through initialize and picks the first brand only when
                    // none is selected.
                    if (model.selectedBrandState.value == null) {
                        model.selectedBrandState.setValue(brands[0])
                    }
                    // This call starts the first stats load after onCreate's loadBrandList.
                    model.loadList()
                } else {
                    ShopLogger.instance!!.logDebug("brand is empty.")
                }
            }
        }

        /**
         * Brand-list failures go to the same load-state events as stats failures, so the fragment
         * shows the same error toast for both.
         */
        override fun onError(error: String?) {
            model.mutableFirst.setValue(Event(NetworkState.error(error)))
        }

    }

    private class StatsCallback(private val model: QuaveTraLeaderViewModel) : UseCase.UseCaseCallback<GetQuaveTraStats.SalesStatsResponse> {

        /**
         * A null response leaves the items and date texts unchanged but still sends the loaded
         * event.
         */
        override fun onSuccess(response: GetQuaveTraStats.SalesStatsResponse?) {
            if (response != null) {
                model.items.setValue(response.items)
                model.loadingState.setValue(DateTimeUtils.convertDateString(response.workplaceId, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE))
                model.dateState.setValue(DateTimeUtils.convertDateString(response.brandId, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE))
            }
            model.mutableFirst.setValue(Event(NetworkState.loaded()))
        }

        override fun onError(error: String?) {
            model.mutableFirst.setValue(Event(NetworkState.error(error)))
        }

    }
}
