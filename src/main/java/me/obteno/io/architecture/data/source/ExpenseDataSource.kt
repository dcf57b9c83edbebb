package me.obteno.io.architecture.data.source

import me.obteno.io.architecture.data.expense.ExpenseCheckLegacy
import me.obteno.io.architecture.data.expense.ExpenseData
import me.obteno.io.net.data.DivisionData

/**
 * Every call reports back through its callback instead of returning a value.
 */
interface ExpenseDataSource {

    fun load(param: HashMap<*,*>, callback: LoadCallback)

    fun loadDiv(param: HashMap<*,*>, callback: LoadDivCallback)

    fun check(param: HashMap<*, *>, callback: CheckCallback)

    fun upload(param: HashMap<*,*>, callback: UploadCallback)

    fun loadStatistics(param: HashMap<*,*>, callback: LoadStatisticsCallback)

    fun uploadMultiParts(param: HashMap<*,*>, multiParts: List<*>, callback: UploadCallback)

    /**
     * One page of expenses, whether it is the last page, and the count over all pages.
     */
    interface LoadCallback { fun onSuccess(expenses: List<ExpenseData>, isLast: Boolean, totalCount: Int); fun onError() }

    interface LoadDivCallback { fun onSuccess(divs: List<DivisionData>); fun onError() }

    interface CheckCallback { fun onSuccess(checks: List<ExpenseCheckLegacy>); fun onError() }

    /**
     * Upload failures carry a message, unlike the load callbacks, whose onError takes none.
     */
    interface UploadCallback { fun onSuccess(); fun onError(message: String); }

    interface LoadStatisticsCallback { fun onSuccess(list: List<ExpenseData>?, totalExpense: String); fun onError() }

}
