/*
 * Receives the category use case's result and copies its items into the view model's categories
 * field.
 */
package me.obteno.io.architecture.todo

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.todo.TodoLeaderActivity.IOViewModel
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases.C2ECategoryResponse

class CategoriesCallback(private val viewModel: IOViewModel) : UseCase.UseCaseCallback<C2ECategoryResponse> {
    override fun onSuccess(useCaseResponse: C2ECategoryResponse?) {
        handleResult(useCaseResponse)
    }

    override fun onError(message: String) {
// TODO: not implemented yet
    }

    private fun handleResult(response: C2ECategoryResponse?) {
        // A null response keeps whatever categories were stored before instead of clearing them.
        if (response != null) {
            viewModel.categories = response.items
        }
    }

}
