/*
 * Loads the image guide similarity score for one component and reports it through useCaseCallback.
 * Only IMAGE_GUIDE components are queried, by id, through getTodoAnswerStatisticsGuide. The Double
 * from the data source is wrapped unchanged in ResponseValue.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.shared.todo.Component
import me.obteno.io.shared.todo.TodoComponent

/**
 * Loads the image guide similarity of a component from the [TodoRepository]
 */
class GetTodoAnswerStatisticsGuide
@Inject
constructor(repository: TodoRepository) : UseCase<GetTodoAnswerStatisticsGuide.RequestValues, GetTodoAnswerStatisticsGuide.ResponseValue>() {
    private val repository: TodoRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    // A null request or a component without an id ends here silently, with no query and no
    // callback. A component of any other type, or with a null type, gets an error naming that
    // type.
    override fun executeUseCase(values: RequestValues?) {
        values?.let {
            val cpntId = values.component.cpntId
            cpntId?.let {
                when (values.component.cpntType) {
                    Component.Type.IMAGE_GUIDE -> repository.getTodoAnswerStatisticsGuide(cpntId, object : TodoDataSource.LoadTodoAnswerStatisticsGuideCallback {
                        override fun onLoaded(similarity: Double) {
                            val responseValue = ResponseValue(similarity)
                            useCaseCallback.onSuccess(responseValue)
                        }

                        override fun onError(s: String) {
                            useCaseCallback.onError(s)
                        }
                    })
                    else -> useCaseCallback.onError("componentType Error : " + values.component.cpntType)
                }
            }
        }
    }

    class RequestValues(val component: TodoComponent) : UseCase.RequestValues

    // Holds the score exactly as the data source delivered it, with no rounding or range check
    // here.
    class ResponseValue(val similarity: Double) : UseCase.ResponseValue
}
