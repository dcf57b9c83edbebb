/*
 * Builds the first page of LeaderProduct rows by raising the shared pageIndex to the largest
 * COLLECT_CNT in the response, then scaling every count against it, before marking LOADED and
 * delivering the page.
 */
package me.obteno.io.architecture.fm.leader.shelfshare

import androidx.paging.PageKeyedDataSource
import beltelix.LeaderProduct
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.fm.leader.shelfshare.usecase.GetBelteLixSSSummaryProduct
import me.obteno.io.architecture.kotlin.NetworkState

/**
 * Shelfshare list loading interface success processing for the first page
 */
internal class BelteLixSSViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(
    private val result: GetBelteLixSSSummaryProduct.SummaryProductResponse,
    private val that: BelteLixSSViewModel.ListDataSource,
    private val callback: PageKeyedDataSource.LoadInitialCallback<Int, Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val items = mutableListOf<LeaderProduct>()

            // Two passes are needed because the maximum must be known before any percent is
            // computed, so counts 40 and 80 with pageIndex 0 give pageIndex 80 and percents 50.0
            // and 100.0.
            result.results?.let { its ->
                its.forEach { item ->
                    if (item.COLLECT_CNT > that.pageIndex) that.pageIndex = item.COLLECT_CNT
                }

                its.forEach { item ->
                    val shelfPercent = item.COLLECT_CNT.toFloat() / that.pageIndex * 100

                    val product = LeaderProduct(item.PRODUCT_ID, item.PRODUCT_NAME, item.PRODUCT_MODEL, item.BRAND_NAME, item.BRAND_LOGO,
                        item.COLLECT_CNT, item.WORKPLACE_CNT, item.PENT_RATE, shelfPercent)
                    items.add(product)
                }
            }

            that.setNetworkState(NetworkState.LOADED)

            // Previous key 0 and next key 1; after an exception neither this nor LOADED is
            // reached.
            callback.onResult(items, 0, 1)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
