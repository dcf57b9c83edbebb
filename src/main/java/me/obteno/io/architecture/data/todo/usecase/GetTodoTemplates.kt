/*
 * Loads one page of templates through the repository, filtered by options that RequestValues
 * builds into a JSON request body. The body always carries the page and the includeTempSave flag.
 * The "my templates" flag and the filters read from an optional string map are added only when
 * they are present. executeUseCase sends the body and delivers the returned templates, last-page
 * flag and total count unchanged. An empty result is reported through onError, and a null request
 * does nothing.
 */
package me.obteno.io.architecture.data.todo.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.net.NET
import java.io.Serializable
import java.util.HashMap
import javax.inject.Inject
import kotlin.jvm.JvmField
import okhttp3.RequestBody

class GetTodoTemplates @Inject constructor(
    repository: TodoRepository
) : UseCase<GetTodoTemplates.RequestValues, GetTodoTemplates.ResponseValue>() {
    private val repository: TodoRepository =
        Preconditions.checkNotNull(repository, "repository cannot be null")

    /**
     * _myTemplate takes three values, but only true changes the request; null and false both leave
     * isMyTmpl unset. Temporary saves are included unless _includeTempSave is set to false.
     */
    class RequestValues(
        private val _page: Int,
        private val _myTemplate: Boolean? = null,
        private val subParam: HashMap<String, String>? = null,
        private val _includeTempSave: Boolean = true
    ) : UseCase.RequestValues {
        // Each call fills a fresh RequestParam, so any filter without input stays null.
        fun buildRequestBody(): RequestBody {
            val param = RequestParam()
            param.page = _page
            val myTemplate = _myTemplate == true
            if (myTemplate) {
                param.isMyTmpl = "1"
            }

            param.includeTempSave = if (_includeTempSave) "1" else "0"

            // Only the six keys below are read, matched exactly. Other keys in the map are
            // ignored, and a missing key leaves its field null.
            subParam?.let { validSubParam ->
                validSubParam["REPEAT"] ?.let { param.isRepeat = it }
                validSubParam["START_DATE"] ?.let { param.startDate = it }
                validSubParam["END_DATE"] ?.let { param.endDate = it }
                validSubParam["SEARCH_TYPE"] ?.let { param.searchType = it }
                validSubParam["SEARCH_NAME"] ?.let { param.searchName = it }
                // CATEGORY_LIST is a comma-separated string that is split into a JSON array, so
                // "A,B" becomes ["A", "B"]. Parts are not trimmed, which means "A, B" gives "A"
                // and " B".
                validSubParam["CATEGORY_LIST"] ?.let { param.categoryList = it.split(",") }
            }
            return NET.createJsonBody(AppUtils.toJsonString(param))
        }

        class RequestParam : Serializable {
            @Expose
            @SerializedName("page")
            @JvmField
            var page: Int? = null

            @Expose
            @SerializedName("isMyTmpl")
            @JvmField
            var isMyTmpl: String? = null

            @Expose
            @SerializedName("isRepeat")
            @JvmField
            var isRepeat: String? = null

            @Expose
            @SerializedName("startDate")
            @JvmField
            var startDate: String? = null

            @Expose
            @SerializedName("endDate")
            @JvmField
            var endDate: String? = null

            @Expose
            @SerializedName("searchType")
            @JvmField
            var searchType: String? = null

            @Expose
            @SerializedName("searchName")
            @JvmField
            var searchName: String? = null

            @Expose
            @SerializedName("categoryList")
            @JvmField
            var categoryList: List<String>? = null

            @Expose
            @SerializedName("includeTempSave")
            @JvmField
            var includeTempSave: String? = null
        }
    }

    /**
     * last and totalCount come straight from the repository so that callers can page.
     */
    class ResponseValue(
        val templates: List<TodoTemplate>,
        val last: Boolean,
        val totalCount: Int
    ) : UseCase.ResponseValue

    /**
     * Unlike the task-result use case, no header, footer or empty-marker items are added here.
     */
    override fun executeUseCase(values: RequestValues?) {
        if (values != null) {
            val body = values.buildRequestBody()
            if (body != null) {
                repository.getTodoTemplates(body,
                    object : TodoDataSource.LoadTodoTemplatesCallback {
                        override fun onLoaded(templates: List<TodoTemplate>, isLast: Boolean, totalCount: Int) {
                            val responseValue = ResponseValue(templates, isLast, totalCount)
                            useCaseCallback.onSuccess(responseValue)
                        }

                        // An empty result reaches callers on the error path with an empty message.
                        override fun onEmpty() {
                            useCaseCallback.onError("")
                        }
                    }
                )
            }
        }
    }
}
