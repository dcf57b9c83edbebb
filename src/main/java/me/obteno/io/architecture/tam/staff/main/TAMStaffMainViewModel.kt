/*
 * Exposes a staff member's TamCard list as paged data, filtered by a date range and an optional
 * status held in state flows. Every filter change or refresh clears the current page data and
 * calls loadTams, which builds a new Pager from the current flow values. The pager's pages are
 * pushed into pagingDataFlow for the UI to collect.
 */
package me.obteno.io.architecture.tam.staff.main

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.util.format
import app.util.ServerClock
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import attendance.tam.model.TamCard
import me.obteno.core.common.enums.TamStatus
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.usecase.workplace.GetStaffTams
import me.obteno.io.architecture.tam.staff.main.paging.TamPagingSource
import me.obteno.io.ui.base.BaseViewModel

@HiltViewModel
class TAMStaffMainViewModel @Inject constructor(
    private val getStaffTams: GetStaffTams
) : BaseViewModel() {

    /**
     * Default start is one year back plus 31 days from server time, formatted with the server date
     * format.
     */
    private val startDate = MutableStateFlow(
        ServerClock.instance.addYearsAndDays(years = -1, days = 31).format(DateTimePrintFormat.Server_yyyyMMdd)
    )
    val startDateFlow = startDate.asStateFlow()

    /**
     * Default end is 30 days ahead of server time.
     */
    private val endDate = MutableStateFlow(ServerClock.instance.addYearsAndDays(days = 30).format(DateTimePrintFormat.Server_yyyyMMdd))
    val endDateFlow = endDate.asStateFlow()

    private val isRefreshing = MutableStateFlow(false)
    val isRefreshingFlow = isRefreshing.asStateFlow()

    private val pagingData = MutableStateFlow<PagingData<TamCard>>(PagingData.empty())
    val pagingDataFlow = pagingData.asStateFlow()

    private val isBusy = MutableStateFlow(false)
    val isBusyFlow = isBusy.asStateFlow()

    private val status = MutableStateFlow<TamStatus?>(null)
    val statusFlow = status.asStateFlow()

    private val selectedPosition = MutableStateFlow(0)
    val selectedPositionFlow = selectedPosition.asStateFlow()

    private var loadJob: Job? = null

    /**
     * The first load runs at construction with the default range and no status filter.
     */
    init {
        loadTams()
    }

    private fun loadTams() {
        // Cancelling the previous job also drops its cachedIn cache, so only the newest pager
        // writes to pagingData.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val pagingConfig = PagingConfig(pageSize = 20)
            Pager(
                config = pagingConfig,
                pagingSourceFactory = {
                    val statusStr = when (statusFlow.value) {
                        TamStatus.SCHEDULED -> "0"
                        TamStatus.IN_PROGRESS -> "1"
                        // COMPLETED sends the comma-separated codes 2 and 3; a null status sends
                        // no filter.
                        TamStatus.COMPLETED -> "2,3"
                        else -> null
                    }
                    TamPagingSource(
                        useCase = getStaffTams,
                        startDate = startDateFlow.value,
                        endDate = endDateFlow.value,
                        status = statusStr
                    )
                }
            ).flow
                .cachedIn(this)
                .collectLatest {
                    pagingData.value = it
                    // The refresh flag clears on the first emission of the new pager.
                    isRefreshing.value = false
                }
        }
    }

    fun onRefresh() {
        viewModelScope.launch {
            isRefreshing.value = true
            // Clearing first lets the UI show an empty list rather than stale cards while
            // reloading.
            pagingData.value = PagingData.empty()
            loadTams()
        }
    }

    fun filterByStatus(status: TamStatus?) {
        pagingData.value = PagingData.empty()
        // The `this@` qualifier is needed because the parameter shadows the field of the same
        // name.
        this@TAMStaffMainViewModel.status.value = status
        loadTams()
    }

    fun filterByDateRange(startDate: String, endDate: String) {
        pagingData.value = PagingData.empty()
        this@TAMStaffMainViewModel.startDate.value = startDate
        this@TAMStaffMainViewModel.endDate.value = endDate
        loadTams()
    }
}
