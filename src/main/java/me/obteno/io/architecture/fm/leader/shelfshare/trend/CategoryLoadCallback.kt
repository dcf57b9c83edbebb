/*
 * Handles the category list result for BelteLixSSTrendViewModel: a non-null response stores its
 * categories as chartItems and selects one through onCategorySelected, while a null response or an
 * error calls clearMessage.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetFMCategoryList
import me.obteno.io.net.data.fm.CategoryData

class CategoryLoadCallback(private val model: BelteLixSSTrendViewModel) :
    UseCase.UseCaseCallback<GetFMCategoryList.CategoryListResponse?> {
    override fun onSuccess(response: GetFMCategoryList.CategoryListResponse?) {
        handleCategories(response)
    }

    override fun onError(message: String) {
        model.clearMessage()
    }

    fun handleCategories(response: GetFMCategoryList.CategoryListResponse?) {
        if (null != response) {
            // Entries that aren't CategoryData are dropped; a null categories list leaves
            // chartItems null, so nothing is selected.
            model.chartItems = response.categories?.filterIsInstance<CategoryData>()

            if (null != model.chartItems && model.chartItems!!.isNotEmpty()) {
                // A stored periodKey picks the matching category, or the first category if none
                // matches; without a key the first category is used.
                val item: CategoryData = if (null != model.periodKey) {
                    model.chartItems!!.firstOrNull { x: CategoryData -> x.CATEGORY_ID == model.periodKey }
                        ?: model.chartItems!!.first()
                } else {
                    model.chartItems!!.first()
                }

                model.onCategorySelected(item)
                // periodKey steers just this one selection and is cleared afterwards, even when no
                // category matched it.
                model.periodKey = null
            }
            // An empty or null category list returns here without clearMessage.
            return
        }

        model.clearMessage()
    }
}
