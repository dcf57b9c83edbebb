package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoTaskReport
import javax.inject.Inject

class GetTodoUserReports@Inject
constructor(
        repository: TodoRepository
) : UseCase<GetTodoUserReports.RequestValues,
        GetTodoUserReports.ResponseValue>() {

    private val repository: TodoRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    override fun executeUseCase(values: RequestValues?) {
        // A null request makes no repository call and fires no callback.
        values?.let {
            repository.getTodoUserReports(values.taskId, values.toParams(), object : TodoDataSource.LoadTodoUserReportsCallback {
                override fun onLoaded(list: List<TodoTaskReport>?) {
                    val responseValue = ResponseValue(list)
                    useCaseCallback.onSuccess(responseValue)
                }

                // The repository's error text is not forwarded; callers receive an empty message.
                override fun onError(error: String?) {
                    useCaseCallback.onError("")
                }
            })
        }
    }

    class RequestValues(val taskId: String,
                        private val isManagedGroup: Boolean? = null) : UseCase.RequestValues {
        /**
         * Example: isManagedGroup true gives {isManagedGroup=1} and false gives
         * {isManagedGroup=0}, while the default null leaves the map empty so the key is not sent.
         */
        fun toParams(): HashMap<String, String> {
            val params = HashMap<String, String>()
            if (null != isManagedGroup) {
                params.put("isManagedGroup", if (isManagedGroup) "1" else "0")
            }
            return params
        }

    }

    class ResponseValue(val items: List<TodoTaskReport>?) : UseCase.ResponseValue

}
