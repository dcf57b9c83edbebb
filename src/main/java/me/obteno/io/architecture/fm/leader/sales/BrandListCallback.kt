/*
 * Turns the brand-list use case result into view-model state. A non-empty list fills brandDataList
 * and preselects its first brand before a filtered reload, and an error message is wrapped in an
 * Event and posted to mutableFirst.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryBrandList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.shared.fm.BrandData

class BrandListCallback(private val model: QuaveTraCategoryTrendViewModel) : UseCase.UseCaseCallback<GetQuaveTraCategoryBrandList.CategoryBrandListResponse> {
    override fun onSuccess(response: GetQuaveTraCategoryBrandList.CategoryBrandListResponse?) {
        response?.apply {
            @Suppress("UNCHECKED_CAST")
            val brands = getBrands() as List<BrandData>
            if (brands.size > 0) {
                model.brandDataList.value = brands
                model.updateBrandState()
                // Only the first brand is selected: for brands A, B and C the selection becomes
                // just [A] before reloadFiltered runs.
                model.setSelectedBrands(arrayListOf(brands[0]))
                model.reloadFiltered()
            } else {
                // An empty list leaves brandDataList unchanged; only the selection is cleared.
                model.setSelectedBrands(ArrayList())
            }
        }
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }
}
