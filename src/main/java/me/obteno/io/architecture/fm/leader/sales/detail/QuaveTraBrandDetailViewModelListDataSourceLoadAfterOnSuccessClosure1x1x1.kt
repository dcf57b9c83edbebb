package me.obteno.io.architecture.fm.leader.sales.detail

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import text.AttendanceFormatter
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryStatsList
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.G.PRODUCT_TYPE
import unnamed.ShopLogger

/**
 * Runs after a later page loads; the next key is the current key plus one, so key 2 leads to key
 * 3.
 */
internal class QuaveTraBrandDetailViewModelListDataSourceLoadAfterOnSuccessClosure1x1x1(private val source: QuaveTraBrandDetailViewModel.ListDataSource,
                         private val response: GetQuaveTraCategoryStatsList.ResponseValue,
                         private val callback: PageKeyedDataSource.LoadCallback<Int, Any>,
                         private val params : PageKeyedDataSource.LoadParams<Int>) : suspend (CoroutineScope) -> Unit {

    /**
     * Source state is updated before the page is delivered, so total count, network state and
     * summary are set even when the result hands no items on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val total = response.totalCount
        source.setTotalCount(total)
        source.setNetworkState(NetworkState.success())
        source.countLive.value = AttendanceFormatter.formatInt(response.totalSales)
        source.setSummary(response.lastUpdated)
        // A failed cast or a rejected onResult is only logged, so the callback is not invoked and
        // the page stays unloaded.
        try {
            // the next page key is only handed on while more pages remain
            when {
                source.useCaseHandler.value == PRODUCT_TYPE.PRODUCT.type -> {
                    callback.onResult(response.products as ArrayList<Any>,
                            if (source.isLastPage().not()) params.key + 1 else null)
                }
                source.useCaseHandler.value == PRODUCT_TYPE.GROUP.type -> {
                    callback.onResult(response.groups as ArrayList<Any>,
                            if (source.isLastPage().not()) params.key + 1 else null)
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
