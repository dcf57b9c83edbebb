package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetFMCategoryList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.shared.fm.SalesCategoryData

/**
 * Copies each category's id and name into fresh SalesCategoryData objects before caching them in
 * the view model.
 */
class CategoryListCallback(private val model: QuaveTraCategoryTrendViewModel) : UseCase.UseCaseCallback<GetFMCategoryList.CategoryListResponse> {
    override fun onSuccess(response: GetFMCategoryList.CategoryListResponse?) {
        response?.apply {
            val list = ArrayList<SalesCategoryData>()
            // An empty categories list still reaches setCachedItems, so the cache is replaced with
            // an empty list.
            for (data in categories) {
                val fmCategoryData = SalesCategoryData()
                fmCategoryData.CATEGORY_ID= data.CATEGORY_ID
                fmCategoryData.CATEGORY_NAME= data.CATEGORY_NAME
                list.add(fmCategoryData)
            }
            // A null response skips this, leaving the cached items as they were.
            model.setCachedItems(list)
        }
    }


    override fun onError(message: String) {
        model.errorState.value = Event(NetworkState.FACTORY.error(message))
    }
}
