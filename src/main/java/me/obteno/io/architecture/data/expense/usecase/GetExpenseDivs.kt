/*
 * Loads the division list from the repository and hands it to the use case callback wrapped in a
 * ResponseValue. The request carries no parameters because buildRequestMap returns an empty map.
 * Failures reach the callback through onError without any detail from the repository.
 */
package me.obteno.io.architecture.data.expense.usecase

import com.google.common.base.Preconditions
import java.util.HashMap
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.ExpenseDataSource
import me.obteno.io.architecture.data.source.ExpenseRepository
import me.obteno.io.net.data.DivisionData

class GetExpenseDivs(repository: ExpenseRepository) : UseCase<GetExpenseDivs.RequestValues, GetExpenseDivs.ResponseValue>() {
    private val repository: ExpenseRepository = Preconditions.checkNotNull(repository, "Repository cannot be null")

    /**
     * When values is null, the safe call stops before loadDiv, so no callback is invoked.
     */
    override fun executeUseCase(values: RequestValues?) {
        values?.buildRequestMap()?.let {
            repository.loadDiv(it, object : ExpenseDataSource.LoadDivCallback {
                override fun onError() {
                    useCaseCallback.onError("")
                }

                override fun onSuccess(divs: List<DivisionData>) {
                    val value = ResponseValue(divs)
                    useCaseCallback.onSuccess(value)
                }
            })
        }
    }

    class RequestValues(): UseCase.RequestValues {
        fun buildRequestMap(): HashMap<String, String> {
            val map = HashMap<String, String>()
            return map
        }
    }

    /**
     * divs is declared nullable, but the only constructor call here passes the non-null list from
     * onSuccess.
     */
    class ResponseValue(val divs: List<DivisionData>?) : UseCase.ResponseValue {

    }
}
