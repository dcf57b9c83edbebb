/*
 * Copies each category from the category-list use case into a new SalesCategoryData that holds
 * only its id and name. The result then replaces the view model's categoryList, and an error
 * message is wrapped in an Event and posted to mutableFirst.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetFMCategoryList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.fm.CategoryData
import me.obteno.io.shared.fm.SalesCategoryData

class CategoryListCallback(private val model: QuaveTraCategoryTrendViewModel) : UseCase.UseCaseCallback<GetFMCategoryList.CategoryListResponse> {
    override fun onSuccess(response: GetFMCategoryList.CategoryListResponse?) {
        // A null response leaves categoryList untouched.
        response?.apply {
            val list = ArrayList<SalesCategoryData>()
            // An empty categories list still reaches categoryList, so the cache is replaced with
            // an empty list.
            for (item in categories) {
                // If this cast throws, onSuccess exits before categoryList is assigned, so the
                // previous list stays in place.
                val data = item as CategoryData
                val fmCategoryData = SalesCategoryData()
                fmCategoryData.CATEGORY_ID= data.CATEGORY_ID
                fmCategoryData.CATEGORY_NAME= data.CATEGORY_NAME
                list.add(fmCategoryData)
            }
            model.categoryList = list
        }
    }


    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }
}
