/*
 * Callback for the stored product list use case. onSuccess delegates to onProductsLoaded. For a
 * null response that method reports an error. Otherwise it sets the network state, passes the
 * products and message to the view model, copies each product's COLLECT_VALUE into
 * originCollectValue group by group, then stores the groups and sets loading. onError forwards the
 * message and posts an error network state.
 */
package me.obteno.io.architecture.fm.staff.dialog

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.staff.domain.usecase.GetFMSSProductStoredList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class ProductLoadCallback(val viewModel: FMDataViewModel) :
    UseCase.UseCaseCallback<GetFMSSProductStoredList.Response2>{

    fun onProductsLoaded(response: GetFMSSProductStoredList.Response2?) {
        if (response == null) {
            viewModel.setErrorMessage("")
        } else {
            viewModel.networkState.value = Event(NetworkState.success())
            // handleProducts is called even when products is null; the null branch below then also
            // sets an error message.
            viewModel.handleProducts(response.products, response.message)

            response.products?.let { stored ->
                // Keep each product's loaded value as its original value
                stored.map { group ->
                        group.PRODUCT_LIST.map { product -> product.originCollectValue = product.COLLECT_VALUE }
                    }
                // Groups are stored after the copy, so each product already carries its original
                // value.
                viewModel.setProductGroups(stored)
            } ?: run {
                viewModel.setErrorMessage("")
            }
            // Reached only for a non-null response, whether or not products were present.
            viewModel.loading.value = true
        }
        // Posted on every path through this method, including the null-response branch.
        viewModel.networkState.postValue(Event(NetworkState.success()))
    }

    override fun onSuccess(response: GetFMSSProductStoredList.Response2?) {
        onProductsLoaded(response)
    }

    override fun onError(message: String) {
        viewModel.setErrorMessage(message)
        viewModel.networkState.postValue(Event(NetworkState.error(message)))
    }
}
