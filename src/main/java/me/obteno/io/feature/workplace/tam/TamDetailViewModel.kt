/*
 * Backs the TAM detail screen for one workplace, whose id comes from the navigation route. It
 * keeps a date window, an optional status filter and a refresh flag, and exposes paged TAM cards,
 * a per-status summary and a total count as read-only StateFlows. Both loads start once in init.
 * Changing the filter or the dates clears the shown pages and restarts both loads, which read the
 * current values when they build their requests.
 */
package me.obteno.io.feature.workplace.tam

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import attendance.tam.model.TamCard
import attendance.tam.model.TamCardStatusSummary
import app.result.LoadState
import app.util.format
import app.util.ServerClock

import me.obteno.core.common.enums.AppMode
import me.obteno.core.common.enums.TamStatus
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.usecase.workplace.GetTams
import me.obteno.domain.usecase.workplace.GetWorkplaceTamStatusSummary
import me.obteno.io.feature.workplace.navigation.TamDetail
import me.obteno.io.feature.workplace.paging.TamPagingSource
import me.obteno.io.ui.base.BaseViewModel

@HiltViewModel
class TamDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getTams : GetTams,
    private val getWorkplaceTamStatusSummary: GetWorkplaceTamStatusSummary
) : BaseViewModel() {

    /**
     * The route's workplaceId is passed as workplaceId to both the pager and the summary request.
     */
    val tamId: String = savedStateHandle.toRoute<TamDetail>().workplaceId
    /**
     * The default start is the server clock shifted by years = -1 and days = 31, formatted as the
     * server yyyyMMdd string that the requests receive.
     */
    private val startDate = MutableStateFlow(
        ServerClock.instance.addYearsAndDays(years = -1, days = 31).format(DateTimePrintFormat.Server_yyyyMMdd))
    val startDateState: StateFlow<String> = startDate.asStateFlow()

    /**
     * The default end is the server clock shifted forward by 30 days, in the same server date
     * format.
     */
    private val endDate = MutableStateFlow(
        ServerClock.instance.addYearsAndDays(days = 30).format(DateTimePrintFormat.Server_yyyyMMdd)
    )
    val endDateState: StateFlow<String> = endDate.asStateFlow()

    private val isRefreshing = MutableStateFlow(false)
    val isRefreshingState: StateFlow<Boolean> = isRefreshing.asStateFlow()

    private val pagingData = MutableStateFlow<PagingData<TamCard>>(PagingData.empty())
    val pagingDataState: StateFlow<PagingData<TamCard>> = pagingData.asStateFlow()

    private val tamSummary = MutableStateFlow<LoadState<List<TamCardStatusSummary>?>>(LoadState.Loading)
    val tamSummaryState : StateFlow<LoadState<List<TamCardStatusSummary>?>> = tamSummary.asStateFlow()

    private val selectedStatus = MutableStateFlow<TamStatus?>(null)
    val selectedStatusState : StateFlow<TamStatus?> = selectedStatus.asStateFlow()

    private val tamCount = MutableStateFlow(0)
    val tamCountState : StateFlow<Int> = tamCount.asStateFlow()

    /**
     * Only the paging collection is kept here, so a new loadTams call can stop the previous one;
     * summary coroutines are launched without a handle.
     */
    private var loadJob: Job? = null

    init {
          this.loadTams()
          this.loadTamStatusSummary()
    }

    private fun loadTams() {
        // Cancelling first stops the old pager's collection, so only the newest pager writes to
        // pagingData.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = {
                    TamPagingSource(
                        tamsUseCase = getTams,
                        appMode = AppMode.fromLeaderFlag(UserConfig.isLeaderMode).modeName,
                        workplaceId = tamId,
                        startDate = startDateState.value,
                        endDate = endDateState.value,
                        status = selectedStatusState.value?.name,
                    )
                }
            ).flow
            .cachedIn(this)
            .collectLatest { pagingData.value = it }
        }
    }

    fun loadTamStatusSummary() {
        viewModelScope.launch {
            getWorkplaceTamStatusSummary.observeStatusSummary(
                mode = AppMode.fromLeaderFlag(UserConfig.isLeaderMode).modeName,
                startDate = startDateState.value,
                endDate = endDateState.value,
                workplaceId = tamId
            ).collect {
                // A Success carries a pair: first is the total count and second is the raw
                // per-status list, which is regrouped before it is published.
                when (it) {
                    is LoadState.Success -> {
                        tamCount.value = it.data.first
                        tamSummary.value = LoadState.Success(groupCountsByStatus(it.data.second))
                    }

                    is LoadState.Error -> {
                        // The error details are not kept, and tamCount keeps whatever value it
                        // last had.
                        tamSummary.value = LoadState.Error()
                    }

                    LoadState.Loading -> tamSummary.value = LoadState.Loading
                }
            }
        }
    }

    /**
     * The result has one entry per TamStatus, in enum order, and statuses missing from the input
     * get 0. If two inputs share a status name, associateBy keeps the last one. For example, an
     * input with only one status at count 5 yields that status with 5 and every other status with
     * 0.
     */
    private fun groupCountsByStatus(tamSummary: List<TamCardStatusSummary>): List<TamCardStatusSummary> {
        val summaryMap = tamSummary.associateBy { it.getStatusName() }
        return TamStatus.entries.map {
            TamCardStatusSummary(
                tamStatus = it.name,
                count = summaryMap[it.name]?.getCountValue() ?: 0
            )
        }
    }

    /**
     * A refresh reloads only the status summary, not the paged list.
     */
    fun onRefresh() {
        viewModelScope.launch {
            isRefreshing.value = true
            loadTamStatusSummary()
            isRefreshing.value = false
        }
    }

    fun onStatusSelected(status : TamStatus?) {
        selectedStatus.value = status
        // Emptying the pages first keeps the list blank until the new pager emits, instead of
        // showing cards from the old filter.
        pagingData.value = PagingData.empty()
        loadTams()
        loadTamStatusSummary()
    }

    /**
     * Both strings go straight into the new paging source and the summary request without any
     * checks.
     */
    fun onDateRangeChanged(startDate: String, endDate: String) {
        this.startDate.value = startDate
        this.endDate.value = endDate
        pagingData.value = PagingData.empty()
        loadTams()
        loadTamStatusSummary()
    }
}
