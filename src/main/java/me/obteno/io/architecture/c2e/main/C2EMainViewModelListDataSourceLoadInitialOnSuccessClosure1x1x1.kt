/*
 * Finishes a paging data source's initial load from a GetC2Es response. Each response item is cast
 * to C2E and wrapped as a SurveyNotice using the data source's authMode. The data source then gets
 * the total count and a running network state, and the page goes to the callback. Any exception
 * instead sets an error state and completes the load with an empty page.
 */
package me.obteno.io.architecture.c2e.main

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.c2e.main.domain.usecase.GetC2Es
import me.obteno.io.architecture.data.C2E
import me.obteno.io.architecture.kotlin.NetworkState
import app.notice.model.SurveyNotice

internal class C2EMainViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(
    private val response: GetC2Es.Response2,
    private val self: C2EMainViewModel.ListDataSource,
    private val callback: PageKeyedDataSource.LoadInitialCallback<Int, SurveyNotice>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val items = ArrayList<SurveyNotice>()
            // A null item list leaves items empty. The load still succeeds with zero rows and the
            // reported total.
            response.getItems()
                ?.map { items.add(SurveyNotice(it as C2E, self.authMode)) }

            self.setTotalCount(response.getTotal().toString())
            self.setNetworkState(NetworkState.FACTORY.running())

            // The previous key is 0. The next key is null when getHasMore() is true and 1 when it
            // is false.
            callback.onResult(
                items,
                0,
                if (response.getHasMore()) null else 1
            )
        } catch (e: Exception) {
            // Any failure is printed, shown as an error state, and the initial load is completed
            // with an empty page.
            e.printStackTrace()
            self.setNetworkState(NetworkState.FACTORY.error(e.message))
            callback.onResult(ArrayList<SurveyNotice>(), null, null)
        }
    }
}
