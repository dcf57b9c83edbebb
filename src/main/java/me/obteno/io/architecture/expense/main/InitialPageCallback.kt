/*
 * Handles the division lookup that starts each ExpenseDataSource's first load. When divisions
 * exist, it asks loadPage for page 0 as INITIAL, using Paging's initial callback. An empty list
 * reports success and sets the empty flag without calling that callback. A null response or null
 * divs changes nothing.
 */
package me.obteno.io.architecture.expense.main

import androidx.paging.PageKeyedDataSource
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.expense.usecase.GetExpenseDivs
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class InitialPageCallback(
    private val source: ExpenseMainViewModel.ExpenseDataSource,
    private val callback: PageKeyedDataSource.LoadInitialCallback<Int, ExpenseDateData>
) : UseCase.UseCaseCallback<GetExpenseDivs.ResponseValue> {
    override fun onSuccess(value: GetExpenseDivs.ResponseValue?) {
        value?.divs?.let {
            if (it.isEmpty()) {
                source.networkState.value = Event(NetworkState.FACTORY.success())
                source.itemEmptyLabel.value = true
            } else {
                source.loadPage(
                    0,
                    ExpenseMainViewModel.ExpenseDataSource.CallTime.INITIAL,
                    callback
                )
            }
        }
    }

    /**
     * Writes networkState directly rather than through setNetworkState's launch.
     */
    override fun onError(errorMessage: String?) {
        source.networkState.value =
            Event(NetworkState.FACTORY.error(errorMessage))
    }
}
