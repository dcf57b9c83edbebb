/*
 * Loads a month's expense statistics from the repository and returns the expense list together
 * with the total amount. RequestValues sends the month string as MONTH. The loadStatistics
 * callback's list and total are wrapped into a ResponseValue, while errors go straight to the use
 * case callback.
 */
package me.obteno.io.architecture.data.expense.usecase

import com.google.common.base.Preconditions
import java.util.HashMap
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.expense.ExpenseData
import me.obteno.io.architecture.data.source.ExpenseDataSource
import me.obteno.io.architecture.data.source.ExpenseRepository

class GetExpensesHistory(repository: ExpenseRepository) : UseCase<GetExpensesHistory.RequestValues, GetExpensesHistory.ResponseValue>() {
    private val repository: ExpenseRepository = Preconditions.checkNotNull(repository, "Repository cannot be null")

    /**
     * A null values argument skips loadStatistics, so neither callback path runs.
     */
    override fun executeUseCase(values: RequestValues?) {
        values?.buildParams()?.let {
            repository.loadStatistics(it, object : ExpenseDataSource.LoadStatisticsCallback {
                override fun onError() {
                    useCaseCallback.onError("")
                }

                override fun onSuccess(list: List<ExpenseData>?, totalExpense: String) {
                    // The nullable list from the callback is cast to a non-null list so that
                    // ResponseValue can expose it through a non-null getter.
                    val value = ResponseValue(list as List<ExpenseData>, totalExpense)
                    useCaseCallback.onSuccess(value)
                }
            })
        }
    }

    class RequestValues(private val month: String) : UseCase.RequestValues {
        fun buildParams(): HashMap<String, String> {
            val map = HashMap<String, String>()
            map["MONTH"] = month
            return map
        }
    }


    /**
     * totalExpense stays the string the repository delivered, with no parsing or formatting here.
     */
    class ResponseValue(private val expenses: List<ExpenseData>, private val totalExpense: String) : UseCase.ResponseValue {
        fun getExpenses(): List<ExpenseData> {
            return expenses
        }

        fun getTotalExpense(): String {
            return totalExpense
        }
    }
}
