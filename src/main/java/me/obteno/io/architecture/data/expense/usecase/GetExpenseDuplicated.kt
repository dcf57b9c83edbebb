/*
 * Asks the repository to check an invoice number and passes the resulting ExpenseCheckLegacy list
 * to the use case callback. RequestValues puts the number under INVOICE_NUM, the same key
 * UploadExpense uses for its trimmed receipt number. The check callback's success and error paths
 * map directly onto the use case callback.
 */
package me.obteno.io.architecture.data.expense.usecase

import com.google.common.base.Preconditions
import java.util.HashMap
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.expense.ExpenseCheckLegacy
import me.obteno.io.architecture.data.source.ExpenseDataSource
import me.obteno.io.architecture.data.source.ExpenseRepository

class GetExpenseDuplicated(repository: ExpenseRepository) : UseCase<GetExpenseDuplicated.RequestValues, GetExpenseDuplicated.ResponseValue>() {
    private val repository: ExpenseRepository = Preconditions.checkNotNull(repository, "Repository cannot be null")

    /**
     * A null values argument stops at the safe call, so the check never runs and no callback
     * fires.
     */
    override fun executeUseCase(values: RequestValues?) {
        values?.buildParams()?.let {
            repository.check(it, object : ExpenseDataSource.CheckCallback {
                override fun onError() {
                    useCaseCallback.onError("")
                }

                override fun onSuccess(checks: List<ExpenseCheckLegacy>) {
                    val value = ResponseValue(checks)
                    useCaseCallback.onSuccess(value)
                }
            })
        }
    }

    class RequestValues(private val number: String) : UseCase.RequestValues {
        /**
         * The number is sent as given, without the trimming UploadExpense applies to the receipt.
         */
        fun buildParams(): HashMap<String, String> {
            val map = HashMap<String, String>()
            map["INVOICE_NUM"] = number
            return map
        }
    }


    class ResponseValue(private val checks: List<ExpenseCheckLegacy>) : UseCase.ResponseValue {
        fun getChecks(): List<ExpenseCheckLegacy> {
            return checks
        }
    }
}
