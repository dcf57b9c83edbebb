/*
 * Keeps the month or year picked on the leave history screen and feeds a paged list of leave usage
 * records for that period. LeaveHistoryViewModel holds the selected date, the whole-year flag and
 * the label LiveData, and builds a LivePagedListBuilder over ListDataSourceFactory. Each
 * ListDataSource reads the selected date and flag when it loads, asks GetLeaveUsageList through
 * the shared use case handler, and posts results and state changes back on viewModelScope. A new
 * period reaches the list only after invalidation, so updateDate is followed by refreshList.
 */
package me.obteno.io.architecture.leave

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import app.leave3.LeaveHistory
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.leave.domain.usecase.GetLeaveUsageList
import me.obteno.io.architecture.leave.filter.LeaveHistoryFilter
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime

@HiltViewModel
class LeaveHistoryViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    /**
     * Field-injected, so it is set only after construction and must not be read from an
     * initializer.
     */
    @Inject
    lateinit var getLeaveUsageList: GetLeaveUsageList

    /**
     * Assigned only by loadPagedList. Until that runs, reading it (for example from refreshList or
     * onRelease) throws UninitializedPropertyAccessException.
     */
    lateinit var items: LiveData<PagedList<LeaveHistory>>

    /**
     * Starts as the server-side current month in YEAR_MONTH_DOT form; updateDate rewrites it in
     * YEAR form when the whole year is chosen.
     */
    private val monthLabel = MutableLiveData<String>().apply {
        value = DateTimeUtils.YEAR_MONTH_DOT.print(ServerTimeSync.getNow())
    }

    val monthLabelLive: LiveData<String> = monthLabel

    private val networkState = MutableLiveData<String>()

    val networkStateLive: LiveData<String> = networkState

    private val dateChangeEvent = MutableLiveData<Event<DateTime>>()

    val dateChangeEventLive: LiveData<Event<DateTime>> = dateChangeEvent


    /**
     * Seeded with the server time so the first load already has a non-null date, which the data
     * source reads with `!!`.
     */
    private val currentDate = MutableLiveData<DateTime>().apply {
        value = ServerTimeSync.getNow()
    }
    private val currentDateLive: LiveData<DateTime> = currentDate


    /**
     * Seeded with false for the same reason: the data source reads it with `!!` on every load.
     */
    private val allMonth = MutableLiveData<Boolean>().apply {
        value = false
    }

    private val allMonthLive: LiveData<Boolean> = allMonth

    /**
     * Falls back to false when the value is null.
     */
    val isAllMonth: Boolean
        get() = allMonthLive.value ?: false

    /**
     * Read once when the view model is created and not refreshed afterwards.
     */
    private val permissionLeaveReminder = MutableLiveData(FuncSet.permissionLeaveReminderAprv())
    val permissionLeaveReminderLive: LiveData<Boolean> = permissionLeaveReminder

    private val refreshTrigger = SingleLiveEvent<Unit>()

    val refreshTriggerLive: LiveData<Unit> = refreshTrigger

    fun triggerRefresh() {
        refreshTrigger.call()
    }

    /**
     * A release reloads the list, so it relies on loadPagedList having run first.
     */
    override fun onRelease() {
        refreshList()
    }

    override fun restoreState(bundle: Bundle?) {
        loadPagedList()
    }

    /**
     * With page size 20 and prefetch distance 10, the next page is requested once the visible
     * position comes within 10 items of the end of the loaded list.
     */
    fun loadPagedList() {
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()

        // The arguments fill the factory's slots by position. The view model's networkState goes
        // into totalCount, so it receives the formatted total. mutableFirst receives the network
        // state events.
        items = LivePagedListBuilder(ListDataSource.ListDataSourceFactory(
                getLeaveUsageList,
                networkState,
                currentDateLive,
                allMonthLive,
                mutableFirst,
                viewModelScope
        ), pagedListConfig).setBoundaryCallback(object : PagedList.BoundaryCallback<LeaveHistory>() {
            // Runs when the first load returns an empty list, and sets mutableSecond to false.
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                mutableSecond.value = Event(false)
            }
        }).build()
    }

    /**
     * Emits nothing while currentDate is null.
     */
    fun triggerDateChange() {
        currentDateLive.value?.let {
            dateChangeEvent.value = Event(it)
        }
    }

    /**
     * mutableSecond is set to true before invalidation. The builder then asks the factory for a
     * new ListDataSource, which loads again from loadInitial with the current date and flag.
     */
    fun refreshList() {
        mutableSecond.value = Event(true)
        items.value?.dataSource?.invalidate()
    }

    /**
     * Changes only the period and the label. Loaded pages stay until refreshList invalidates the
     * data source.
     */
    fun updateDate(date: DateTime, allMonth: Boolean) {
        currentDate.value = date
        this.allMonth.value = allMonth
        // For example, a date in month 5 with allMonth true shows only the year. With allMonth
        // false it shows year and month.
        val dataTimeFormat = if (allMonth) DateTimeUtils.YEAR else DateTimeUtils.YEAR_MONTH_DOT

        monthLabel.value = dataTimeFormat.print(date)
    }

    /**
     * Each instance is used for a single load sequence. Invalidation replaces it with a new one
     * from the factory, while the LiveData and scope it writes to are shared.
     */
    class ListDataSource(
            private val getLeaveUsageList: GetLeaveUsageList,
            private val totalCount: MutableLiveData<String>,
            private val currentDate: LiveData<DateTime>,
            private val allMonth: LiveData<Boolean>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
    ) : PageKeyedDataSource<Int, LeaveHistory>() {

        class ListDataSourceFactory(
                private val getLeaveUsageList: GetLeaveUsageList,
                private val totalCount: MutableLiveData<String>,
                private val currentDate: LiveData<DateTime>,
                private val allMonth: LiveData<Boolean>,
                private val networkState: MutableLiveData<Event<NetworkState>>,
                private val viewModelScope: CoroutineScope
        ) : androidx.paging.DataSource.Factory<Int, LeaveHistory>() {
            /**
             * Called again after each invalidation. It passes the same shared holders, so every
             * new source writes to the same LiveData.
             */
            override fun create(): androidx.paging.DataSource<Int, LeaveHistory> {
                return ListDataSource(
                        getLeaveUsageList,
                        totalCount,
                        currentDate,
                        allMonth,
                        networkState,
                        viewModelScope
                )
            }
        }

        /**
         * Launching on viewModelScope moves the LiveData write onto the main dispatcher, since the
         * use case callback may arrive on another thread.
         */
        private fun setNetworkState(network: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(network)
            }
        }

        private fun setTotalCount(total: String) {
            viewModelScope.launch {
                totalCount.value = AppUtils.formatNumberString(total)
            }
        }

        /**
         * Taken once per data source instance.
         */
        private val useCaseHandler = UseCaseProvider.getArchitectureInstance()

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, LeaveHistory>) {

            // Both `!!` reads rely on the view model's non-null seed values. For a date in month
            // 5, allMonth gives a range from month 1 to month 12 of that year; otherwise from and
            // to are both month 5.
            val dateTime = currentDate.value!!
            val allMonth = allMonth.value!!

            // Whole year when all months are selected, otherwise the current month only
            var from = DateTimeUtils.YEAR_MONTH.print(if (allMonth) {
                dateTime.withMonthOfYear(1)
            } else {
                dateTime
            })
            var to = DateTimeUtils.YEAR_MONTH.print(if (allMonth) {
                dateTime.withMonthOfYear(12)
            } else {
                dateTime
            })

            // Marks the load as running before the request, so the success or error from the
            // callback follows it.
            setNetworkState(NetworkState.FACTORY.running())
            getLeaveUsageList.let { useCase ->
                useCaseHandler.execute(useCase, GetLeaveUsageList.Params(
                        params.key,
                        period = "YEAR_MONTH",
                        from = from,
                        to = to,
                        filter = LeaveHistoryFilter.getInstance().params), object : UseCase.UseCaseCallback<GetLeaveUsageList.Result> {
                    // A null response leaves the callback unanswered and the network state still
                    // running.
                    override fun onSuccess(response: GetLeaveUsageList.Result?) {
                        response?.let {
                            viewModelScope.launch {
                                try {
                                    // Entries are converted one by one. A null entry fails at
                                    // `!!`, goes to the catch, and this page's onResult is never
                                    // called.
                                    val items = ArrayList<LeaveHistory>()

                                    it.usages?.map {
                                        items.add(LeaveHistory(it!!))
                                    }

                                    setTotalCount(response.total.toString())
                                    setNetworkState(NetworkState.FACTORY.success())
                                    callback.onResult(items, if (response.hasNext)
                                        null
                                    else
                                        params.key + 1)
                                } catch (e: Exception) {
                                    // After an exception only the stack trace is printed. The
                                    // network state is not set to error, and the callback gets no
                                    // result.
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    // Only the state is updated on error; callback.onResult is not invoked for
                    // this page.
                    override fun onError(message: String) {
                        setNetworkState(NetworkState.FACTORY.error(message))
                    }
                })
            }
        }

        /**
         * Empty, so pages are only ever appended after the initial page and never prepended.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LeaveHistory>) {

        }

        /**
         * Builds the same from/to range as loadAfter, but always requests page 0. The load size
         * hint in params is not passed to the use case.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, LeaveHistory>) {
            val dateTime = currentDate.value!!
            val allMonth = allMonth.value!!

            var from = DateTimeUtils.YEAR_MONTH.print(if (allMonth) {
                dateTime.withMonthOfYear(1)
            } else {
                dateTime
            })
            var to = DateTimeUtils.YEAR_MONTH.print(if (allMonth) {
                dateTime.withMonthOfYear(12)
            } else {
                dateTime
            })
            setNetworkState(NetworkState.FACTORY.running())

            getLeaveUsageList.let { useCase ->
                useCaseHandler.execute(useCase, GetLeaveUsageList.Params(
                        page = 0,
                        period = "YEAR_MONTH",
                        from = from,
                        to = to,
                        filter = LeaveHistoryFilter.getInstance().params), object : UseCase.UseCaseCallback<GetLeaveUsageList.Result> {
                    override fun onSuccess(response: GetLeaveUsageList.Result?) {
                        response?.let {
                            viewModelScope.launch {
                                try {
                                    val items = ArrayList<LeaveHistory>()

                                    it.usages?.map {
                                        items.add(LeaveHistory(it!!))
                                    }

                                    setTotalCount(response.total.toString())
                                    setNetworkState(NetworkState.FACTORY.success())
                                    // The 0 passed here is the previous-page key; loadBefore
                                    // ignores it.
                                    callback.onResult(items, 0, if (response.hasNext) {
                                        null
                                    } else {
                                        1
                                    })
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    // Same handling as in loadAfter: an error only sets the network state.
                    override fun onError(message: String) {
                        setNetworkState(NetworkState.FACTORY.error(message))
                    }
                })
            }
        }
    }
}
