/*
 * Stores the categories from the collect-list use case on the view model and selects one, falling
 * back to the empty state when nothing usable arrives. onError, a null result, a null list and an
 * empty list all end in showEmptyState. Otherwise the category whose id matches selectedCategoryId
 * is chosen, or the first category when no id is given or none matches.
 */
package me.obteno.io.architecture.fm.staff

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.staff.domain.usecase.GetFMCategoryCollectList
import me.obteno.io.net.data.fm.CategoryData

/**
 * Callback for loading categories usecase completion.
 */
class LoadCategoriesCallback(
    private val model: FMStaffViewModel,
    private val selectedCategoryId: String?
) : UseCase.UseCaseCallback<GetFMCategoryCollectList.CategoryCollectResult> {

    override fun onSuccess(result: GetFMCategoryCollectList.CategoryCollectResult?) {
        handleCategories(result)
    }

    override fun onError(message: String) {
        model.showEmptyState()
    }

    fun handleCategories(res: GetFMCategoryCollectList.CategoryCollectResult?) {
        res?.let {
            // The list is stored before it is checked, so a null or empty list still replaces the
            // previous categoryList.
            model.categoryList = it.categories
            val categories = model.categoryList

            if (null != categories) {
                if (!categories.isEmpty()) {
                    // collectCountTextLive is triggered only when exactly one category came back.
                    if (categories.size == 1) {
                        model.collectCountTextLive.call()
                    }

                    val targetCategory: CategoryData? =
                        if (!selectedCategoryId.isNullOrEmpty()) {
                            // find returns the first matching category, so for ids [3, 7, 7] and
                            // target "7" the first 7 is chosen.
                            categories.find { it.CATEGORY_ID == selectedCategoryId }
                        } else {
                            null
                        }

                    if (targetCategory != null) {
                        // setSelectedCategory and selectCategoryData are always called as a pair
                        // with the same item.
                        model.setSelectedCategory(targetCategory)
                        model.selectCategoryData(targetCategory)
                    } else {
                        model.setSelectedCategory(categories.get(0))
                        model.selectCategoryData(categories.get(0))
                    }
                    return
                } else {
                    model.showEmptyState()
                }
            } else {
                model.showEmptyState()
            }
        } ?: run {
            model.showEmptyState()
        }
    }
}
