package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.shared.common.category.Category

class GetTodoCategories @Inject
constructor(repository: TodoRepository) : UseCase<GetTodoCategories.RequestValues, GetTodoCategories.ResponseValue>() {

    private val repository: TodoRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    override fun executeUseCase(values: RequestValues?) {
        values?.let {
            repository.getTodoCategories(object : TodoDataSource.LoadCategoriesCallback {
                override fun onLoaded(categories: List<Category>) {
                    val responseValue = ResponseValue(categories)
                    useCaseCallback.onSuccess(responseValue)
                }

                // An empty result is not passed on as an empty list but reported through onError.
                // Callers must treat that error path as the no-categories case.
                override fun onEmpty() {
                    useCaseCallback.onError("")
                }
            })
        }
    }

    class RequestValues() : UseCase.RequestValues

    class ResponseValue(val categories: List<Category>) : UseCase.ResponseValue
}
