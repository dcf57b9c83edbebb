/*
 * Builds a date-grouped, paged list of expense approvals and exposes display state for each
 * expense row. restoreState sets the title and calls loadExpenses, which wires a
 * LivePagedListBuilder to a factory of ExpenseDataSource objects. Each source first looks up
 * divisions through InitialPageCallback, then loads page 0 through loadPage, then later pages
 * through loadAfter. buildItems turns each page into date header rows, each followed by that
 * date's approval rows. The sources share the emptyState flag and the mutableFirst events with the
 * ViewModel, while bindExpense and onResult fill the per-item and detail LiveData.
 */
package me.obteno.io.architecture.expense.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.injection.UseCaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.expense.ExpenseData
import me.obteno.io.architecture.data.expense.usecase.GetExpenseDivs
import me.obteno.io.architecture.data.expense.usecase.GetExpensesApproval
import me.obteno.io.architecture.expense.ExpenseType
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import me.obteno.io.cps.R

@HiltViewModel
class ExpenseMainViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Both use cases are created once per ViewModel and handed to every data source the factory
     * creates, including the ones made after a refresh.
     */
    private val getExpensesApproval =
        UseCaseProvider.createGetExpensesApproval(context)
    private val getExpenseDivs = UseCaseProvider.createGetExpenseDivs(context)
    /**
     * Assigned only by loadExpenses, so refresh or any observer reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: LiveData<PagedList<ExpenseDateData>>

    /**
     * class that the data source and implement are called
     * */
    class ExpenseDataSource(
        internal val getExpenseDivs: GetExpenseDivs,
        private val getExpensesApproval: GetExpensesApproval,
        internal val itemEmptyLabel: MutableLiveData<Boolean>,
        internal val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope
    ) : PageKeyedDataSource<Int, ExpenseDateData>() {
        // The same executor runs both the division lookup and every page request of this source.
        internal val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

        // INITIAL means loadPage received a LoadInitialCallback and AFTER means a LoadCallback,
        // and loadPage casts the callback by this value.
        enum class CallTime {
            INITIAL, AFTER
        }

        internal fun setNetworkState(state: NetworkState) {
            // Sets the value inside viewModelScope.launch, so the write runs on the scope's main
            // dispatcher even when Paging calls in from a background thread.
            viewModelScope.launch { this@ExpenseDataSource.networkState.value = Event(state) }
        }

        /**
         * load initial call
         * load expenses approval divs call
         */
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, ExpenseDateData>
        ) {
            // Reports running before the division lookup, and loadPage reports running again when
            // page 0 starts.
            setNetworkState(NetworkState.FACTORY.running())
            val requestValue = GetExpenseDivs.RequestValues()
            // The divisions are looked up first; InitialPageCallback loads the first page, or marks the
            // list empty when the company has no expense division.
            useCaseHandler.execute(getExpenseDivs, requestValue, InitialPageCallback(this, callback))
        }

        // Does nothing and never calls the callback, so the list only grows forward through
        // loadAfter.
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, ExpenseDateData>
        ) {
        }

        /**
         * load after call
         * load expenses approval call
         */
        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, ExpenseDateData>
        ) {
            // params.key is the next key handed to the previous onResult: 1 after the initial
            // page, then page + 1 each time.
            loadPage(params.key, CallTime.AFTER, callback)
        }

        // The time value must match the callback's real type, because the casts below sit outside
        // the try blocks.
        internal fun loadPage(page: Int, time: CallTime, callback: Any?) {
            setNetworkState(NetworkState.FACTORY.running())

            val requestValues = GetExpensesApproval.RequestValues(page)
            useCaseHandler.execute(
                getExpensesApproval, requestValues,
                object : UseCase.UseCaseCallback<GetExpensesApproval.ResponseValue> {
                    // A null response is treated as an error rather than as an empty page.
                    override fun onSuccess(value: GetExpensesApproval.ResponseValue?) {
                        if (value != null) {
                            setNetworkState(NetworkState.FACTORY.success())
                            when (time) {
                                CallTime.INITIAL -> {
                                    val initialCallback =
                                        callback as LoadInitialCallback<Int, ExpenseDateData>
                                    try {
                                        // A null next key stops Paging from calling loadAfter,
                                        // while key 1 makes the next request ask for page 1; the
                                        // previous key is passed as 0 either way.
                                        if (value.isLast()) {
                                            initialCallback
                                                .onResult(buildItems(value.getExpense()), 0, null)
                                        } else {
                                            initialCallback
                                                .onResult(buildItems(value.getExpense()), 0, 1)
                                        }
                                    } catch (e: Exception) {
                                        // A failing onResult reports an error on both the initial
                                        // and the AFTER path.
                                        setNetworkState(NetworkState.FACTORY.error(""))
                                    }
                                }

                                CallTime.AFTER -> {
                                    val afterCallback =
                                        callback as LoadCallback<Int, ExpenseDateData>
                                    try {
                                        // Earlier pages already hold items, so an empty later page
                                        // leaves the empty-state flag untouched.
                                        val items = if (value.getExpense().isNullOrEmpty()) {
                                            emptyList()
                                        } else {
                                            buildItems(value.getExpense())
                                        }
                                        // For example, a non-last page 3 passes next key 4, and a
                                        // last page passes null, which ends paging.
                                        if (value.isLast()) {
                                            afterCallback
                                                .onResult(items, null)
                                        } else {
                                            afterCallback
                                                .onResult(items, page + 1)
                                        }
                                    } catch (e: Exception) {
                                        setNetworkState(NetworkState.FACTORY.error(""))
                                    }
                                }
                            }
                        } else {
                            setNetworkState(NetworkState.FACTORY.error(""))
                        }
                    }

                    // The use case's message is passed through unchanged, and it may be null.
                    override fun onError(errorMessage: String?) {
                        setNetworkState(NetworkState.FACTORY.error(errorMessage))
                    }
                }
            )
        }

        // Groups a page by expense_date and keeps dates in first-seen order. For example, items
        // dated [A, B, A] become DATE A, item 1, item 3, DATE B, item 2. An empty list sets the
        // empty flag and yields no rows, and a null list yields no rows and leaves the flag alone.
        // The rows are built by scanning every item once for each distinct date.
        internal fun buildItems(listExpenseData: List<ExpenseData>?): List<ExpenseDateData> {
            listExpenseData?.let {
                return if (it.isEmpty()) {
                    itemEmptyLabel.value = true
                    emptyList()
                } else {
                    val listDate = ArrayList<String>()
                    val resultList = ArrayList<ExpenseDateData>()
                    it.forEach { expenseData ->
                        if (!listDate.contains(expenseData.expense_date)) {
                            listDate.add(expenseData.expense_date)
                        }
                    }
                    listDate.forEach { date ->
                        resultList.add(ExpenseDateData(ExpenseType.DATE, date))
                        it.forEach { expenseData ->
                            if (date == expenseData.expense_date) {
                                resultList.add(ExpenseDateData(ExpenseType.APPROVAL, data = expenseData))
                            }
                        }
                    }
                    // Any page with items clears the empty flag, even if an earlier page had set
                    // it.
                    itemEmptyLabel.value = false
                    resultList
                }
            } ?: return emptyList()
        }

        /**
         * class that create new datasource
         * */
        class ExpenseDataSourceFactory(
            private val getExpenseDivs: GetExpenseDivs,
            private val getExpensesApproval: GetExpensesApproval,
            private val itemEmptyLabel: MutableLiveData<Boolean>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int, ExpenseDateData>() {
            /**
             * Paging calls create again after each invalidate, and every new source shares the
             * same LiveData targets and scope.
             */
            override fun create(): DataSource<Int, ExpenseDateData> {
                return ExpenseDataSource(
                    getExpenseDivs,
                    getExpensesApproval,
                    itemEmptyLabel,
                    networkState,
                    viewModelScope
                )
            }
        }
    }

    /**
     * title text
     */
    val titleText: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    /**
     * Observers read this view, but titleText itself stays public and mutable.
     */
    val title: LiveData<String> = titleText

    /**
     * empty state text
     */
    private val emptyState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    val emptyStateLive: LiveData<Boolean> = emptyState

    /**
     * action event handler
     */
    private val actionEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    /**
     * A SingleLiveEvent, so each action is delivered as a one-shot event.
     */
    val actionEvents: LiveData<Any> = actionEvent

    /**
     * status text
     */
    private val statusText: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    val statusTextLive: LiveData<String> = statusText

    /**
     * status icon
     */
    private val statusIcon: MutableLiveData<Drawable?> = MutableLiveData()
    val statusIconLive: LiveData<Drawable?> = statusIcon

    /**
     * amount text
     */
    private val amountText: MutableLiveData<SpannableString> =
        MutableLiveData<SpannableString>().apply { value = SpannableString("") }
    val amountTextLive: LiveData<SpannableString> = amountText

    /**
     * currency text
     */
    private val currencyText: MutableLiveData<SpannableString> =
        MutableLiveData<SpannableString>().apply { value = SpannableString("") }
    val currencyTextLive: LiveData<SpannableString> = currencyText

    /**
     * expense data
     */
    private val detail: SingleLiveEvent<ExpenseData> = SingleLiveEvent<ExpenseData>()
    /**
     * A one-shot event, so each selected expense is delivered once rather than replayed to new
     * observers.
     */
    val detailLive: LiveData<ExpenseData> = detail
    /**
     * Casts the result to ExpenseData, so any other item type throws ClassCastException.
     */
    override fun onResult(item: Any) {
        val expense = item as ExpenseData
        detail.value = expense
    }

    /**
     * set default title
     */
    private fun setDefaultTitle() {
        titleText.value = wrappedContext.getString(R.string.expenseMainTitle)
    }

    /**
     * restore state handler
     */
    override fun restoreState(bundle: Bundle?) {
        // The bundle is ignored, and every restore reloads from page 0 and replaces data.
        setDefaultTitle()
        loadExpenses()
    }

    /**
     * build the paged expense approval list
     */
    fun loadExpenses() {
        // With 20 per page, the initial hint is 20 and prefetch starts 10 items before the end;
        // placeholders are off, so the list holds only loaded rows. Each request passes only a
        // page number.
        val pageSize = 20
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .setPrefetchDistance(pageSize / 2)
            .setEnablePlaceholders(false)
            .build()
        // The data sources write their network state into mutableFirst and set their empty flag in
        // emptyState.
        val dataSourceFactory = ExpenseDataSource.ExpenseDataSourceFactory(
            getExpenseDivs,
            getExpensesApproval,
            emptyState,
            mutableFirst,
            viewModelScope
        )
        // Each call builds a new LiveData, so observers of the previous data must subscribe again.
        data = LivePagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<ExpenseDateData>() {
                // Sets mutableSecond to Event(false) when the first load yields no rows, and
                // refresh sets it to Event(true).
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    mutableSecond.value = Event(false)
                }
            }).build()
    }

    /**
     * bind expense approval data for item view
     * @param item   expense approval data
     */
    fun bindExpense(item: ExpenseData) {
        //General initialization
        statusText.value = when (item.aprv_state) {
            "1" -> {
                wrappedContext.getString(R.string.aprvState1Text)
            }

            "2" -> {
                wrappedContext.getString(R.string.aprvState2Text)
            }

            "9" -> {
                wrappedContext.getString(R.string.aprvState9Text)
            }

            else -> wrappedContext.getString(R.string.aprvStateDefaultText)
        }

        // The icon follows the same state codes as the text, and any other code, such as "3", gets
        // the default icon.
        statusIcon.value = when (item.aprv_state) {
            "1" -> {
                ContextCompat.getDrawable(wrappedContext, R.drawable.aprvState1Icon)
            }

            "2" -> {
                ContextCompat.getDrawable(
                    wrappedContext,
                    R.drawable.aprvState2Icon
                )
            }

            "9" -> {
                ContextCompat.getDrawable(wrappedContext, R.drawable.aprvState9Icon)
            }

            else -> ContextCompat.getDrawable(
                wrappedContext,
                R.drawable.aprvStateDefaultIcon
            )
        }

        // State "3" colours both the amount and the currency, while every other state colours only
        // the amount and leaves the currency without a span; each span covers the whole string.
        val amount = SpannableString(AppUtils.formatNumberString(item.expense))
        // The currency comes from the account's client data rather than from the expense item.
        val currency = SpannableString(Account.getClientData().CURRENCY)
        if (item.aprv_state == "3") {
            amount.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(wrappedContext, R.color.aprvState3Color)),
                0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            currency.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(wrappedContext, R.color.aprvState3Color)),
                0, currency.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            amount.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(wrappedContext, R.color.amountDefaultColor)),
                0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Each bind posts new SpannableString objects, so observers always receive fresh values.
        amountText.value = amount
        currencyText.value = currency
    }

    /**
     * reloads the expense list
     */
    fun refresh() {
        // Sends the true event first, then invalidates the current source so its PagedList stops
        // loading, then builds a new data. If no list has been delivered yet, the safe call skips
        // the invalidate.
        mutableSecond.value = Event(true)
        data.value?.dataSource?.invalidate()
        loadExpenses()
    }
}
