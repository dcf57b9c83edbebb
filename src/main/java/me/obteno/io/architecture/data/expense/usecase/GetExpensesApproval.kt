/*
 * Loads one page of expenses from the repository and returns them with the paging values the
 * repository reports. The constructor is marked for injection. RequestValues turns the page number
 * into the PAGE parameter, and the LoadCallback's list, isLast flag and total count are copied
 * into a ResponseValue.
 */
package me.obteno.io.architecture.data.expense.usecase

import com.google.common.base.Preconditions
import java.util.HashMap
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.expense.ExpenseData
import me.obteno.io.architecture.data.source.ExpenseDataSource
import me.obteno.io.architecture.data.source.ExpenseRepository

class GetExpensesApproval @Inject constructor(repository: ExpenseRepository) : UseCase<GetExpensesApproval.RequestValues, GetExpensesApproval.ResponseValue>() {
    private val repository: ExpenseRepository = Preconditions.checkNotNull(repository, "Repository cannot be null")

    /**
     * If values is null, load is never called and the use case callback receives nothing.
     */
    override fun executeUseCase(values: RequestValues?) {
        values?.buildParams()?.let {
            repository.load(it, object : ExpenseDataSource.LoadCallback {
                override fun onError() {
                    useCaseCallback.onError("")
                }

                override fun onSuccess(expenses: List<ExpenseData>, isLast: Boolean, totalCount: Int) {
                    val value = ResponseValue(expenses, isLast, totalCount)
                    useCaseCallback.onSuccess(value)
                }
            })
        }
    }

    class RequestValues(private val page: Int) : UseCase.RequestValues {
        fun buildParams(): HashMap<String, String> {
            val map = HashMap<String, String>()
            // The page number is sent as its decimal string; for example, page 3 becomes "3".
            map["PAGE"] = page.toString()
            return map
        }
    }


    /**
     * totalCount is kept alongside the list, but only expense and isLast have accessors.
     */
    class ResponseValue(private val expense: List<ExpenseData>?, private val isLast: Boolean, private val totalCount: Int) : UseCase.ResponseValue {
        fun getExpense(): List<ExpenseData>? {
            return expense
        }

        fun isLast(): Boolean {
            return isLast
        }
    }
}
