package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryBrandList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.shared.fm.BrandData
import unnamed.ShopLogger

class BrandListCallback(private val model: QuaveTraCategoryViewModel)
    : UseCase.UseCaseCallback {

    fun handleBrandList(response: GetQuaveTraCategoryBrandList.CategoryBrandListResponse?) {

        response?.let { brandResponse ->

            if (brandResponse.getBrands().size > 0) {
                model.getBrandListLive().value = brandResponse.getBrands()

                // Defaults to the first brand so a selection always exists, even when the
                // previously chosen brand is absent from the new list.
                var brandData: BrandData = brandResponse.getBrands()[0]

                //has brand
                val currentBrandData = model.getBrandLive().value
                // Keeps the earlier selection when a brand with the same BRAND_ID is still
                // present, so a reload does not reset the user's choice.
                currentBrandData?.let {
                    for (_brandData in brandResponse.getBrands()) {
                        if (_brandData.BRAND_ID == it.BRAND_ID) {
                            brandData = _brandData
                            break
                        }
                    }
                }

                model.getBrandSelectionLive().value = brandData
                model.updateHasProductGroup()
                // Runs only after the selection is set, so the refresh uses the newly chosen
                // brand.
                model.refresh()

            } else {

                // An empty list leaves the previous brand list and selection unchanged and
                // triggers no refresh.
                ShopLogger.logDebug("brand is empty.")
            }
        }
    }

    override fun onError(errorMessage: String?) {

        model.getNetworkStateLive().value = Event(NetworkState.FACTORY.error(errorMessage))
    }

    override fun onSuccess(response: Any?) {

        handleBrandList(response as GetQuaveTraCategoryBrandList.CategoryBrandListResponse?)
    }
}
