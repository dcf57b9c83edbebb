package me.obteno.io.architecture.c2e.main

import c2ecategory.C2ECategoryResponse
import me.obteno.io.architecture.UseCase

class CategoryListCallback(val viewModel: C2EMainViewModel) : UseCase.UseCaseCallback {

    override fun onSuccess(response: Any?) {
        val result = response as C2ECategoryResponse?
        updateCategories(result)
    }

    override fun onError(message: String) {
    }

    fun updateCategories(result: C2ECategoryResponse?) {
        result?.let {
            // The category list from the response is posted to networkStateLive; a null response
            // leaves the current value unchanged.
            viewModel.networkStateLive.value = it.getCategories()
        }
    }
}
