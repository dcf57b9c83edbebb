/*
 * When the first page of the brand-detail list comes back, the closure stores the row count, a
 * success network state and the formatted sales total on the list data source, then starts paging
 * with the matching list. The source's productType chooses between the product list and the
 * product group list. Any other value passes nothing to the callback. Exceptions inside the try
 * are only logged.
 */
package me.obteno.io.architecture.fm.leader.sales.detail

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import text.AttendanceFormatter
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryStatsList
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.G.PRODUCT_TYPE
import unnamed.ShopLogger

internal class QuaveTraBrandDetailViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(private val source: QuaveTraBrandDetailViewModel.ListDataSource,
                           private val response: GetQuaveTraCategoryStatsList.ResponseValue,
                           private val callback: PageKeyedDataSource.LoadInitialCallback<Int, Any>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The list answer's TOTAL_CNT (the rows) comes as the cursor and its SUMMARY (the brand's
        // sales) as the total.
        source.setTotalCount(response.cursor)
        source.setNetworkState(NetworkState.FACTORY.success())
        // Set before the try, so the count, state and total survive a failure in delivering the
        // page.
        source.totalSales.value = AttendanceFormatter.formatInt(response.total)
        try {
            // the first page is 0; page 1 follows only if this is not the last page
            when {
                source.productType.value == PRODUCT_TYPE.PRODUCT.type -> {
                    // The callback's second argument is the previous-page key and the third the
                    // next-page key. When hasMore is true the next key is 1, so the later-page
                    // closure gets params.key 1 and asks for key 2.
                    callback.onResult(response.getProductList() as ArrayList<Any>,
                            0,
                            if (response.hasMore)1 else null)
                }
                source.productType.value == PRODUCT_TYPE.GROUP.type -> {
                    callback.onResult(response.getProductGroupList() as ArrayList<Any>,
                            0,
                            if (response.hasMore) 1 else null)
                }
                else -> {
                }
            }
        } catch (e : Exception) {
            ShopLogger.instance.logDebugSentry(e.message.toString())
        }
        return
    }
}
