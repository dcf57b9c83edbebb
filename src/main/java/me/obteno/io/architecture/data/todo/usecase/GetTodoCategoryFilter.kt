package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases
import me.obteno.io.architecture.common.filter.data.OptionItem
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.shared.common.category.Category

class GetTodoCategoryFilter(repository: TodoRepository) : UseCase<C2ECategoryUseCases.C2ECategoryRequest, C2ECategoryUseCases.C2ECategoryResponse>() {

    private val repository: TodoRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(request: C2ECategoryUseCases.C2ECategoryRequest?) {
        repository.getTodoCategories(object : TodoDataSource.LoadCategoriesCallback {
            override fun onLoaded(categories: List<Category>) {
                val categoryOptions = ArrayList<OptionItem>()
                // Keeps the repository order. Each category gives one option built from its name
                // first and then its id, so a list of three categories yields three options.
                for (category in categories) {
                    categoryOptions.add(OptionItem(category.categoryName, category.categoryId))
                }
                val c2CategoryResponse = C2ECategoryUseCases.C2ECategoryResponse(categoryOptions)
                useCaseCallback.onSuccess(c2CategoryResponse)

            }

            override fun onEmpty() {
                useCaseCallback.onError("")
            }
        })
    }
}
