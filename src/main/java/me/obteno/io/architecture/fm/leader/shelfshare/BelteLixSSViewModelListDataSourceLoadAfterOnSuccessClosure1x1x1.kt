/*
 * Turns a successful response for a later page into LeaderProduct rows, scaling each COLLECT_CNT
 * against the data source's pageIndex, then marks the network state LOADED and hands the rows to
 * Paging with the next page key.
 */
package me.obteno.io.architecture.fm.leader.shelfshare

import androidx.paging.PageKeyedDataSource
import beltelix.LeaderProduct
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.fm.leader.shelfshare.usecase.GetBelteLixSSSummaryProduct
import me.obteno.io.architecture.kotlin.NetworkState

/**
 * Shelfshare list loading interface success processing for the following pages
 */
internal class BelteLixSSViewModelListDataSourceLoadAfterOnSuccessClosure1x1x1(
    private val result: GetBelteLixSSSummaryProduct.SummaryProductResponse,
    private val that: BelteLixSSViewModel.ListDataSource,
    private val callback: PageKeyedDataSource.LoadCallback<Int, Any>,
    private val params: PageKeyedDataSource.LoadParams<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val items = mutableListOf<LeaderProduct>()

        result.results?.forEach { item ->
            val shelfPercent = item.COLLECT_CNT.toFloat() / that.pageIndex * 100

            val product = LeaderProduct(item.PRODUCT_ID, item.PRODUCT_NAME, item.PRODUCT_MODEL, item.BRAND_NAME, item.BRAND_LOGO,
                item.COLLECT_CNT, item.WORKPLACE_CNT, item.PENT_RATE, shelfPercent)
            items.add(product)
        }

        that.setNetworkState(NetworkState.LOADED)

        callback.onResult(items, params.key + 1)
    }
}
