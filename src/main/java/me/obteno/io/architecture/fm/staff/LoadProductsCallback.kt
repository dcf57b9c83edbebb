/*
 * Turns the product-list use case result into view model state. A non-null result marks the
 * expand-all network state as loaded, then pushes product items, the summary, group selection,
 * status visibility and status products. onError and a null result both go to postProductError,
 * the null case with an empty message. The success callback always ends by setting expandAll to
 * false, while onError leaves it unchanged.
 */
package me.obteno.io.architecture.fm.staff

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.staff.domain.usecase.GetFMSSProductList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

/**
 * Callback for load products usecase completion.
 */
class LoadProductsCallback(
    private val model: FMStaffViewModel
) : UseCase.UseCaseCallback<GetFMSSProductList.SSProductListResult> {

    override fun onSuccess(result: GetFMSSProductList.SSProductListResult?) {
        handleProducts(result)
    }

    override fun onError(message: String) {
        model.postProductError(message)
    }

    fun handleProducts(res: GetFMSSProductList.SSProductListResult?) {
        if (res != null) {
            model.expandAllLive.setValue(Event<NetworkState?>(NetworkState.loaded()))

            val groupList = res.productGroups
            if (groupList != null) {
                // Each group with a non-null PRODUCT_LIST triggers its own setProductItems call,
                // in list order, and the list map builds is discarded.
                groupList.map { group ->
                    group.PRODUCT_LIST?.let { model.setProductItems(it) }
                }
            }

            model.setSummaryItems(res.summary)
            model.updateGroupSelection(res.productGroups, res.thirdList)
            // Visibility depends on res.status and on whether productGroups is empty.
            model.updateStatusVisibility(res.status, res.productGroups.isEmpty())
            model.updateStatusProducts(res.status, res.productGroups)
        } else {
            model.postProductError("")
        }
        model.expandAll.setValue(false)
    }
}
