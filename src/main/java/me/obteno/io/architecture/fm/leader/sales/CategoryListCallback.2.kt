package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetFMCategoryList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.shared.fm.SalesCategoryData

class CategoryListCallback(private val model: QuaveTraCategoryViewModel)
    : UseCase.UseCaseCallback {

    fun handleCategoryList(response: GetFMCategoryList.CategoryListResponse?) {

        response?.let {

            // Only the ID and name are copied; other fields of each category keep the defaults of
            // a new SalesCategoryData.
            val categories = ArrayList<SalesCategoryData>()
            for (categoryData in it.getCategories()) {
                val salesCategoryData = SalesCategoryData()
                salesCategoryData.CATEGORY_ID = categoryData.CATEGORY_ID
                salesCategoryData.CATEGORY_NAME = categoryData.CATEGORY_NAME

                categories.add(salesCategoryData)
            }

            // A null response skips this, so the item list is never cleared on an empty reply.
            model.setItemList(categories)
        }
    }

    override fun onError(error: String?) {

        model.getNetworkStateLive().value = Event(NetworkState.FACTORY.error(error))
    }

    override fun onSuccess(response: Any?) {

        handleCategoryList(response as GetFMCategoryList.CategoryListResponse?)
    }
}
