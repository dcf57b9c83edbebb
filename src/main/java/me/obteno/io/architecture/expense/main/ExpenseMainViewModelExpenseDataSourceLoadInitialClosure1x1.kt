/*
 * Runs the initial page load for ExpenseMainViewModel.ExpenseDataSource as a suspend function
 * object, handing the given request values and callback to the source's GetExpenseDivs use case.
 */
package me.obteno.io.architecture.expense.main

import androidx.paging.w_2
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.expense.usecase.GetExpenseDivs

internal class ExpenseMainViewModelExpenseDataSourceLoadInitialClosure1x1(private val source: ExpenseMainViewModel.ExpenseDataSource,
                                                                          private val requestValue: GetExpenseDivs.RequestValues,
                                                                          private val callback: w_2.b_2) : suspend (CoroutineScope) -> Unit {

    /**
     * Ignores scope and passes results through ExpenseDataSourceLoadInitialCallback wrapping
     * source and callback.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        source.useCaseHandler.execute(source.getExpenseDivs, requestValue, ExpenseDataSourceLoadInitialCallback(source, callback))
    }
}
