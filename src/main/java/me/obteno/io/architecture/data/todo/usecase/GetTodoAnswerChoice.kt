/*
 * Turns a page request for a choice or dropbox component into a JSON request body and loads one
 * page of answer options from the repository. executeUseCase picks the query by component type.
 * Single and multiple choice go to getTodoAnswersByWorkplace with choiceRequestBody, and the
 * dropbox family goes to getTodoAnswersByStatus with dropboxRequestBody. Both callbacks wrap the
 * loaded list and its last-page flag in a ResponseValue, then pass success or the error text on
 * through useCaseCallback.
 */
package me.obteno.io.architecture.data.todo.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoAnswer
import me.obteno.io.net.NET
import me.obteno.io.shared.todo.Component
import okhttp3.RequestBody

class GetTodoAnswerChoice @Inject constructor(repository: TodoRepository) : UseCase<GetTodoAnswerChoice.RequestValues, GetTodoAnswerChoice.ResponseValue>() {
    private val repository: TodoRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    /**
     * A null request returns without calling the repository or either callback. Any other
     * component type, including a null type, ends in onError with a fixed message and no query.
     */
    override fun executeUseCase(values: GetTodoAnswerChoice.RequestValues?) {
        values?.let {
            val type = values.componentType

            when (type) {
                Component.Type.CHOICE_SINGLE, Component.Type.CHOICE_MULTI -> repository.getTodoAnswersByWorkplace(values.choiceRequestBody, object : TodoDataSource.LoadTodoAnswerCallback {
                    override fun onLoaded(answers: List<*>?, last: Boolean, totalCount: Int) {
                        @Suppress("UNCHECKED_CAST")
                        val responseValue = GetTodoAnswerChoice.ResponseValue(answers as List<TodoAnswer>, last, totalCount)
                        useCaseCallback.onSuccess(responseValue)
                    }

                    override fun onError(s: String) {
                        useCaseCallback.onError(s)
                    }
                })
                // Every dropbox variant shares the status query: plain, brand and product, plus
                // their all and filtered forms. The variants differ only in the type the caller
                // supplied, not in the request that is sent.
                Component.Type.DROPBOX, Component.Type.DROPBOX_BRAND, Component.Type.DROPBOX_PRODUCT,
                Component.Type.DROPBOX_BRAND_ALL, Component.Type.DROPBOX_PRODUCT_ALL, Component.Type.DROPBOX_BRAND_FILTERED, Component.Type.DROPBOX_PRODUCT_FILTERED -> repository.getTodoAnswersByStatus(values.dropboxRequestBody, object : TodoDataSource.LoadTodoAnswerCallback {
                    override fun onLoaded(answers: List<*>?, last: Boolean, totalCount: Int) {
                        @Suppress("UNCHECKED_CAST")
                        val responseValue = GetTodoAnswerChoice.ResponseValue(answers as List<TodoAnswer>, last, totalCount)
                        useCaseCallback.onSuccess(responseValue)
                    }

                    override fun onError(s: String) {
                        useCaseCallback.onError(s)
                    }
                })
                else -> useCaseCallback.onError("Invalid component type")
            }
        }
    }

    class RequestValues(private val _page: Int, private val _cpntId: String, private val _choiceId: String, private val _componentType: Component.Type?) : UseCase.RequestValues {
        val componentType: Component.Type?
            get() = _componentType

        /**
         * Built anew on each read from the constructor values, so the request object never holds a
         * body itself. For example, page 2, component c1 and choice x give a body with cpntId c1,
         * choiceId x and page 2.
         */
        val choiceRequestBody: RequestBody
            get() {
                val param = ChoiceRequestParam()
                param.cpntId = _cpntId
                param.choiceId = _choiceId
                param.page = _page
                return NET.createJsonBody(AppUtils.toJsonString(param))
            }

        /**
         * Sends the same constructor choice id, stored here as dropboxId but serialized under the
         * key choiceId. Both bodies therefore carry identical keys and differ only in which
         * repository query receives them.
         */
        val dropboxRequestBody: RequestBody
            get() {
                val param = DropboxRequestParam()
                param.cpntId = _cpntId
                param.dropboxId = _choiceId
                param.page = _page
                return NET.createJsonBody(AppUtils.toJsonString(param))
            }

        class ChoiceRequestParam : Serializable {
            @Expose
            @SerializedName("cpntId")
            @JvmField
            var cpntId: String? = null

            @Expose
            @SerializedName("choiceId")
            @JvmField
            var choiceId: String? = null

            @Expose
            @SerializedName("page")
            @JvmField
            var page: Int? = null
        }

        class DropboxRequestParam : Serializable {
            @Expose
            @SerializedName("cpntId")
            @JvmField
            var cpntId: String? = null

            @Expose
            @SerializedName("choiceId")
            @JvmField
            var dropboxId: String? = null

            @Expose
            @SerializedName("page")
            @JvmField
            var page: Int? = null
        }
    }

    class ResponseValue(
            private val answers: List<TodoAnswer>,
            private val last: Boolean, private val totalCount: Int) : UseCase.ResponseValue {

        fun getAnswers(): List<TodoAnswer> {
            return answers
        }

        /**
         * Whether the loaded page is the last one, exactly as the data source reported it to
         * onLoaded.
         */
        val isLast: Boolean
            get() = last
    }
}
