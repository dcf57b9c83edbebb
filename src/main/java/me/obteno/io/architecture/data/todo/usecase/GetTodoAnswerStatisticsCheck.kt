/*
 * Loads checklist answer statistics for one component, choosing the repository query by the
 * component's type. A CHECKLIST component uses getTodoAnswerStatisticsCheck, and a
 * SIMPLE_CHECKLIST component uses getTodoAnswerStatisticsCheckByUser. Both pass the component id
 * and wrap the returned list in the same ResponseValue. Results and error texts reach the caller
 * only through useCaseCallback.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoAnswerStatisticsCheck
import me.obteno.io.shared.todo.Component
import me.obteno.io.shared.todo.TodoComponent

/**
 * Loads the answer statistics of a checklist component from the [TodoRepository]
 */
class GetTodoAnswerStatisticsCheck
@Inject
constructor(repository: TodoRepository) : UseCase<GetTodoAnswerStatisticsCheck.RequestValues, GetTodoAnswerStatisticsCheck.ResponseValue>() {
    private val repository: TodoRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    // Nothing runs when the request is null or the component has no id: no query is made, and
    // neither success nor error is reported. Only the two checklist types reach the repository.
    override fun executeUseCase(values: RequestValues?) {
        values?.let {
            val cpntId = values.component.cpntId
            cpntId?.let {
                when (values.component.cpntType) {
                    Component.Type.CHECKLIST -> {
                        repository.getTodoAnswerStatisticsCheck(cpntId, object : TodoDataSource.LoadTodoAnswerStatisticsCheckCallback {
                            // The data source's list is untyped; both queries fill it with
                            // TodoAnswerStatisticsCheck items.
                            @Suppress("UNCHECKED_CAST")
                            override fun onLoaded(statistics: List<*>?) {
                                val responseValue = ResponseValue(statistics as List<TodoAnswerStatisticsCheck>)
                                useCaseCallback.onSuccess(responseValue)
                            }

                            override fun onError(s: String) {
                                useCaseCallback.onError(s)
                            }
                        })
                    }
                    Component.Type.SIMPLE_CHECKLIST -> {
                        repository.getTodoAnswerStatisticsCheckByUser(cpntId, object : TodoDataSource.LoadTodoAnswerStatisticsCheckCallback {
                            // The data source's list is untyped; both queries fill it with
                            // TodoAnswerStatisticsCheck items.
                            @Suppress("UNCHECKED_CAST")
                            override fun onLoaded(statistics: List<*>?) {
                                val responseValue = ResponseValue(statistics as List<TodoAnswerStatisticsCheck>)
                                useCaseCallback.onSuccess(responseValue)
                            }

                            override fun onError(s: String) {
                                useCaseCallback.onError(s)
                            }
                        })
                    }
                    else -> {
                        // Any other type, including a null one, fails without a query. The type's
                        // string form is appended to the message, so the caller sees which type
                        // was rejected.
                        useCaseCallback.onError("componentType Error : " + values.component.cpntType)
                    }
                }

            }
        }
    }

    // Carries the whole component because the use case needs its id for the query and its type for
    // choosing which query to run.
    class RequestValues(val component: TodoComponent) : UseCase.RequestValues

    class ResponseValue(val statistics: List<TodoAnswerStatisticsCheck>) : UseCase.ResponseValue
}
