/*
 * Loads divisions from the repository and turns them into one flat list of depth entries for the
 * callback. Each DivisionData becomes a OneDepthData row, and its categories follow as
 * TwoDepthData rows that repeat the division's ID, so order in the list encodes nesting. The
 * request map is empty, and a null values argument makes no call.
 */
package me.obteno.io.architecture.data.expense.usecase

import com.google.common.base.Preconditions
import java.util.HashMap
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.fragment.data.DepthData
import me.obteno.io.architecture.common.fragment.data.OneDepthData
import me.obteno.io.architecture.common.fragment.data.TwoDepthData
import me.obteno.io.architecture.data.source.ExpenseDataSource
import me.obteno.io.architecture.data.source.ExpenseRepository
import me.obteno.io.net.data.fm.CategoryData
import me.obteno.io.net.data.DivisionData

class GetExpenseDivsCategory(repository: ExpenseRepository) : UseCase<GetExpenseDivsCategory.RequestValues, GetExpenseDivsCategory.ResponseValues>() {
    private val repository: ExpenseRepository = Preconditions.checkNotNull(repository, "Repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        values?.buildRequestMap()?.let {
            repository.loadDiv(it, object : ExpenseDataSource.LoadDivCallback {
                override fun onError() {
                    useCaseCallback.onError("")
                }

                override fun onSuccess(divs: List<DivisionData>) {
                    // Flatten each division followed by its categories into one list
                    val datas = ArrayList<DepthData>()
                    // Example: division A (ID 1) with categories x and y, then division B (ID 2)
                    // with none, gives [One(A,1), Two(1,x), Two(1,y), One(B,2)].
                    divs.forEach { divisionData ->
                        datas.add(OneDepthData(divisionData.DIV_NAME, divisionData.DIV_ID))
                        // A null or empty CATEGORY_LIST makes this check false, which leaves only
                        // the division row.
                        if (divisionData.CATEGORY_LIST?.isNotEmpty() == true) {
                            divisionData.CATEGORY_LIST.forEach { categoryData: CategoryData ->
                                datas.add(TwoDepthData(divisionData.DIV_ID, categoryData.CATEGORY_NAME, categoryData.CATEGORY_ID))
                            }
                        }
                    }

                    val values = ResponseValues(datas)
                    useCaseCallback.onSuccess(values)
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

    class ResponseValues(val depthData: List<DepthData>?) : UseCase.ResponseValue {

    }
}
