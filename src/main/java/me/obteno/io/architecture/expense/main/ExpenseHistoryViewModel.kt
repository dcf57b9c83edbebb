/*
 * Drives a monthly expense-history screen by tracking a current month against today and requesting
 * that month's expenses through a use case. The response becomes a total and a flat list of date
 * headers and expense rows, all exposed as LiveData. restoreState sets the title and resets both
 * dates to server time. Every month change goes through refreshMonth, which updates the label and
 * starts loadExpenses. Item taps arrive through onResult and are forwarded as one-shot events, as
 * is the dismiss request.
 */
package me.obteno.io.architecture.expense.main

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.expense.ExpenseData
import me.obteno.io.architecture.data.expense.usecase.GetExpensesHistory
import me.obteno.io.architecture.expense.ExpenseType
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import org.joda.time.DateTime
import me.obteno.io.cps.R

@HiltViewModel
class ExpenseHistoryViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context),
    ResultListener {
    /**
     * Nullable, and passed as is to useCaseHandler.execute in loadExpenses.
     */
    private val expensesHistoryUseCase: GetExpensesHistory? = UseCaseProvider.createGetExpensesHistory(context)
    private val titleLive = MutableLiveData<String?>().apply { value = String() }
    val title: LiveData<String?> = titleLive
    private val dateLabelLive = MutableLiveData<String?>().apply { value = String() }
    val dateLabel: LiveData<String?> = dateLabelLive
    private val amountLive = MutableLiveData<String?>().apply { value = String() }
    val amount: LiveData<String?> = amountLive
    private val currencyLive = MutableLiveData<String?>().apply { value = String() }
    val currency: LiveData<String?> = currencyLive
    private val itemsLive = MutableLiveData<ArrayList<Any?>?>().apply { value = ArrayList() }
    val items: LiveData<ArrayList<Any?>?> = itemsLive
    private val isDifferentMonthLive = MutableLiveData<Boolean>().apply { value = true }
    val isDifferentMonth: LiveData<Boolean> = isDifferentMonthLive
    private val isEnabledLive = MutableLiveData<Boolean>().apply { value = true }
    val isEnabled: LiveData<Boolean> = isEnabledLive
    private val showContentLive = MutableLiveData<Boolean>().apply { value = false }
    val showContent: LiveData<Boolean> = showContentLive
    /**
     * The screen starts with progress shown and content hidden until the first response arrives.
     */
    private val showProgressLive = MutableLiveData<Boolean>().apply { value = true }
    val showProgress: LiveData<Boolean> = showProgressLive

    private val itemAmountLive = MutableLiveData<String?>().apply { value = String() }
    val itemAmount: LiveData<String?> = itemAmountLive

    private val itemCurrencyLive = MutableLiveData<String?>().apply { value = String() }
    val itemCurrency: LiveData<String?> = itemCurrencyLive
    private val selectedItemEvent = SingleLiveEvent<ExpenseData>()
    val selectedItem: LiveData<ExpenseData> = selectedItemEvent

    private val dismissEvent = SingleLiveEvent<Boolean>()
    val dismiss: LiveData<Boolean> = dismissEvent

    /**
     * Both dates must be set, through resetToToday, before refreshMonth, shiftMonth or selectDate
     * runs, or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var current: DateTime
    lateinit var today: DateTime
    private val entries = ArrayList<Any?>()
    val firstPage = 1
    /**
     * Nothing here changes it, so it stays 0 and decides the direction in shiftMonth.
     */
    var selectedIndex: Int = 0
        private set

    private fun loadTitle() {
        titleLive.value = wrappedContext.getString(R.string.expense_history_title)
    }

    // Builds a flat list: one date header followed by that date's expenses, in order of first appearance.
    private fun buildItems(entries: List<ExpenseData>) {
        // An empty month hides both the progress indicator and the content.
        if (entries.isEmpty()) {
            setLoadingState(false, false)
            return
        }

        setLoadingState(true, true)

        // For expenses dated A, B, A, the groups are [A, B], and the list becomes header A, first
        // expense, third expense, header B, second expense.
        val groups = ArrayList<String>()
        entries.map {
            if (!groups.contains(it.expense_date)) {
                groups.add(it.expense_date)
            }
        }

        val lists: ArrayList<Any?> = ArrayList<Any?>()
        groups.map { date ->
            lists.add(ExpenseDateData(ExpenseType.DATE, date))
            entries.map {
                if (date == it.expense_date) {
                    lists.add(ExpenseDateData(ExpenseType.HISTORY, data = it))
                }
            }
        }

        // Replaces the whole list, so the rows never carry over from an earlier month.
        itemsLive.value = lists
    }

    fun resetToToday() {
        today = ServerTimeSync.getNow()
        current = ServerTimeSync.getNow()
        refreshMonth()
    }

    fun shiftMonth(direction: Int) {
        // A direction equal to selectedIndex moves back one month; any other value moves forward.
        // With selectedIndex 0, direction 0 goes back and direction 1 goes forward.
        current = if (direction == selectedIndex) {
            current.minusMonths(1)
        } else {
            current.plusMonths(1)
        }
        refreshMonth()
    }

    fun selectDate(time: DateTime) {
        current = time
        refreshMonth()
    }

    fun requestDismiss() {
        dismissEvent.value = true
    }

    fun showItemAmount(item: ExpenseData) {
        itemAmountLive.value = AppUtils.formatNumberString(item.expense)
        itemCurrencyLive.value = Account.getClientData().CURRENCY
    }

    fun refreshMonth() {
        // Both year and month are compared, so the same month in another year still counts as a
        // different month.
        isDifferentMonthLive.value = current.year() != today.year() ||
                current.monthOfYear() != today.monthOfYear()

        dateLabelLive.value = DateTimeUtils.YEAR_MONTH_DOT.print(current)
        viewModelScope.launch { loadExpenses() }
    }

    fun setAmount(amount: String?) {
        amountLive.value = AppUtils.formatNumberString(amount)
        currencyLive.value = Account.getClientData().CURRENCY
    }

    /**
     * The bundle is ignored, so each restore shows today's month and reloads it.
     */
    override fun restoreState(bundle: Bundle?) {
        loadTitle()
        resetToToday()
    }

    override fun onResult(item: Any) {
        // Any item that is not ExpenseData makes this cast throw ClassCastException.
        val selectedItem = item as ExpenseData
        selectedItemEvent.value = selectedItem
    }

    fun setLoadingState(progress: Boolean, content: Boolean) {
        showProgressLive.setValue(progress)
        showContentLive.setValue(content)
    }

    fun loadExpenses() {
        // The spinner is shown and the list cleared before the request, so the previous month's
        // rows never show under the new label.
        setLoadingState(true, false)
        itemsLive.value = ArrayList<Any?>()
        mutableFirst.value = Event(NetworkState.loading())

        // The request carries only the year and month of current, formatted with YEAR_MONTH.
        val value = GetExpensesHistory.RequestValues(DateTimeUtils.YEAR_MONTH.print(current))
        useCaseHandler.execute(expensesHistoryUseCase,
            value,
            object : UseCase.UseCaseCallback<GetExpensesHistory.ResponseValue> {
                override fun onSuccess(response: GetExpensesHistory.ResponseValue?) {
                    mutableFirst.value = Event(NetworkState.success())
                    // With a null response, neither the total nor the list is updated.
                    if (response != null) {
                        setAmount(response.getTotalExpense())
                        // The total is set first; buildItems then sets the loading flags from
                        // whether the month has any entries.
                        buildItems(response.getExpenses())
                    }
                }

                override fun onError(error: String?) {
                    // Only the network state changes here, while the list stays empty as cleared
                    // above.
                    mutableFirst.value = Event(NetworkState.error(error))
                }
            })
    }
}
