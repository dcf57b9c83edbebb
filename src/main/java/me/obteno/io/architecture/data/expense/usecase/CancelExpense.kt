/*
 * Sends a single expense ID to the repository's upload call and relays the outcome to the use case
 * callback. executeUseCase builds the one-entry map from RequestValues and passes it with an
 * anonymous UploadCallback. Success becomes an empty ResponseValue, and errors are passed on with
 * their status string.
 */
package me.obteno.io.architecture.data.expense.usecase

import com.google.common.base.Preconditions
import java.util.HashMap
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.ExpenseDataSource
import me.obteno.io.architecture.data.source.ExpenseRepository

class CancelExpense(repository: ExpenseRepository) : UseCase<CancelExpense.RequestValues, CancelExpense.ResponseValue>() {
    private val repository: ExpenseRepository = Preconditions.checkNotNull(repository, "Repository cannot be null")

    /**
     * A null values argument skips the repository call entirely, so neither callback fires.
     */
    override fun executeUseCase(values: RequestValues?) {
        values?.buildRequestMap()?.let {
            repository.upload(it, object : ExpenseDataSource.UploadCallback {
                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }

                override fun onSuccess() {
                    val value = ResponseValue()
                    useCaseCallback.onSuccess(value)
                }
            })
        }
    }

    class RequestValues(private val expenseId: String) : UseCase.RequestValues {
        fun buildRequestMap(): HashMap<String, String> {
            val map = HashMap<String, String>()
            map["EXR_ID"] = expenseId
            return map
        }
    }

    class ResponseValue : UseCase.ResponseValue
}
