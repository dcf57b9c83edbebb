package me.obteno.io.architecture.c2e.main

import app.usecase.C2ECategoryResponse
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.filter.data.FilterOption

class CategoryListCallback(val viewModel: C2EMainViewModel) : UseCase.UseCaseCallback<C2ECategoryResponse> {

    override fun onSuccess(response: C2ECategoryResponse?) {
        updateCategories(response)
    }

    override fun onError(message: String) {
    }

    fun updateCategories(result: C2ECategoryResponse?) {
        result?.let {
            // The category list from the response is posted to the category list; a null response
            // leaves the current value unchanged.
            @Suppress("UNCHECKED_CAST")
            viewModel._categoryList.value = it.getItems() as List<FilterOption>?
        }
    }
}
