package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions.checkNotNull
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.work.WorkFunction

class DeleteWorkComponent @Inject constructor(repository: TodoRepository) :
        UseCase<DeleteWorkComponent.RequestValues, DeleteWorkComponent.ResponseValue>() {
    private val repository: TodoRepository = checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(requestValues: RequestValues) {
        when (requestValues.workFunction) {
            WorkFunction.TODO_WORK -> {
                repository.cancelTodo(requestValues.componentId, object : CommonDataSource.RequestCallback {
                    override fun onError(status: String) {
                        useCaseCallback.onError(status)
                    }

                    override fun onSuccess() {
                        useCaseCallback.onSuccess(ResponseValue())
                    }
                })
            }
            WorkFunction.TODO_TEMPLATE -> {
                repository.archiveTodo(requestValues.componentId, object : CommonDataSource.RequestCallback {
                    override fun onError(status: String) {
                        useCaseCallback.onError(status)
                    }

                    override fun onSuccess() {
                        useCaseCallback.onSuccess(ResponseValue())
                    }
                })
            }
        }
    }

    /**
     * workFunction picks which repository call runs; componentId is the id handed to that call.
     */
    class RequestValues(
            val workFunction: WorkFunction,
            val componentId: String
    ) : UseCase.RequestValues

    class ResponseValue : UseCase.ResponseValue
}
