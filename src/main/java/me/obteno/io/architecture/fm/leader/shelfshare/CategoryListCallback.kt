/*
 * Stores the CategoryData entries of the category response in the model and picks the first one;
 * an empty list clears the search and sets emptyFlag false, while a null response, null list or
 * request error only clears the search.
 */
package me.obteno.io.architecture.fm.leader.shelfshare

import me.obteno.io.net.data.fm.CategoryData
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetFMCategoryList

/**
 * Callback for the category list request
 */
class CategoryListCallback(private val model: BelteLixSSViewModel) : UseCase.UseCaseCallback<GetFMCategoryList.CategoryListResponse> {

    override fun onSuccess(result: GetFMCategoryList.CategoryListResponse?) = handleCategories(result)

    override fun onError(message: String) = handleCategoriesFail()

    private fun handleCategories(result: GetFMCategoryList.CategoryListResponse?) {
        result?.let {
            model.categories.value = it.categories?.filterIsInstance<CategoryData>()

            model.categories.value?.let { categories ->
                if (categories.isNotEmpty()) {
                    val categoryId = categories[0].CATEGORY_ID
                    model.selectCategory(categoryId)

                    // True only with two or more categories; exactly one gives false.
                    model.emptyFlag.value = categories.count() > 1
                } else {
                    model.clearSearch()

                    model.emptyFlag.value = false
                }
            } ?: run {
                // Reached when the categories list was null, leaving emptyFlag untouched.
                model.clearSearch()
            }
        } ?: run {
            model.clearSearch()
        }
    }

    private fun handleCategoriesFail() {
        model.clearSearch()
    }
}
