/*
 * Loads one page of search history of a given type through the repository and passes the result to
 * the use case callback. executeUseCase hands the page and type to loadSearchHistory with an
 * anonymous callback. A successful load wraps the list, the last-page flag and the total count in
 * a ResponseValue for onSuccess, and a failure becomes onError.
 */
package me.obteno.io.architecture.data.search.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.search.SearchHistory
import me.obteno.io.architecture.data.source.SearchHistoryDataSource
import me.obteno.io.architecture.data.source.SearchHistoryRepository
import unnamed.ShopLogger

class GetSearchHistories(repository: SearchHistoryRepository)
    : UseCase<GetSearchHistories.RequestValues,
        GetSearchHistories.ResponseValue>() {

    /**
     * Checked at construction, so a null repository from a Java caller fails here instead of on
     * the first load.
     */
    private val repository: SearchHistoryRepository =
        Preconditions.checkNotNull(repository, "repository cannot be null")


    override fun executeUseCase(values: RequestValues?) {
        // When values is null no load starts and neither callback method is ever called.
        if (values != null) {
            repository.loadSearchHistory(values.page, values.type, object : SearchHistoryDataSource.LoadHistoryCallback {
                override fun onFailure() {
                    // The data source failure carries no reason, so there is nothing to forward.
                    getUseCaseCallback().onError("")
                }

                override fun onHistoryLoaded(histories: MutableList<SearchHistory>, isLast: Boolean, totalCount: String) {
                    ShopLogger.logDebugMessage("Search onLoaded size : " + histories.size)
                    val res = ResponseValue(histories, isLast, totalCount)
                    getUseCaseCallback().onSuccess(res)
                }
            })
        }
    }

    class RequestValues(val page: Int, val type: String) : UseCase.RequestValues

    /**
     * Holds the same list the repository delivered, not a copy.
     */
    class ResponseValue(private val histories: MutableList<SearchHistory>,
                        private val isLast: Boolean, private val totalCount: String) : UseCase.ResponseValue {
        fun getHistories() = histories
        fun isLast() = isLast
    }

}
