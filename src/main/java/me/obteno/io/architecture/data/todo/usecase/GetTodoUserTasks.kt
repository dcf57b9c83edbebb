package me.obteno.io.architecture.data.todo.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.data.G
import me.obteno.io.net.NET
import me.obteno.io.shared.todo.TodoTask
import okhttp3.RequestBody
import kotlin.jvm.JvmField
import java.io.Serializable
import javax.inject.Inject

class GetTodoUserTasks@Inject
constructor(
        repository: TodoRepository
) : UseCase<GetTodoUserTasks.RequestValues,
        GetTodoUserTasks.ResponseValue>() {

    private val repository: TodoRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    override fun executeUseCase(values: RequestValues?) {
        values?.let {
            var body = values.toRequestBody()
            body?.let {
                repository.getTodoUserTasks(body, object : TodoDataSource.LoadTodoUserTasksCallback {
                    override fun onEmpty() {
                        useCaseCallback.onError("")
                    }

                    override fun onLoaded(todoTasks: List<TodoTask>, last: Boolean?, totalCount: Int?) {
                        respond(todoTasks, last!!, totalCount!!)
                    }

                    // Helper on the anonymous callback that builds the ResponseValue from non-null
                    // values once onLoaded has unwrapped the flag and the count.
                    fun respond(todoTasks: List<TodoTask>, last: Boolean, totalCount: Int) {
                        val responseValue = ResponseValue(todoTasks, last, totalCount)
                        useCaseCallback.onSuccess(responseValue)
                    }
                })
            }
        }
    }

    // _records defaults to 20 per page and every other filter defaults to null. Only the
    // CATEGORY_LIST key of subParam is read; other entries are ignored.
    class RequestValues(private val _page: Int,
                        private val _records: Int? = 20,
                        private val _confirmType: G.TODO.CONFIRM_TYPE? = null,
                        private val _date: String? = null,
                        private val _searchName: String? = null,
                        private val subParam: HashMap<String, String>? = null
    ) : UseCase.RequestValues {

        fun toRequestBody(): RequestBody {
            val requestParam = RequestParam()
            requestParam.page = _page
            requestParam.records = _records
            requestParam.confirmType = _confirmType
            requestParam.date = _date
            // Comma-separated category list from the sub-params
            subParam?.let {
                // The value is split on commas without trimming, so "a,b" becomes [a, b] while "a,
                // b" keeps a leading space in " b".
                val p = it.get("CATEGORY_LIST")
                p?.let { requestParam.categoryList = p.split(",") }
            }

            requestParam.searchName = _searchName
            // Example: page 2 with default arguments and CATEGORY_LIST "x,y" gives page 2, records
            // 20, categoryList [x, y] and null for the rest, before AppUtils.toJsonString and
            // NET.createJsonBody build the body.
            val json = AppUtils.toJsonString(requestParam)
            return NET.createJsonBody(json)
        }

        class RequestParam : Serializable {
            // Sub-param
            @SerializedName("categoryList")
            @Expose
            @JvmField
            var categoryList: List<String>? = null
            // Main-param
            @SerializedName("confirmType")
            @Expose
            @JvmField
            var confirmType: G.TODO.CONFIRM_TYPE? = null

            @SerializedName("date")
            @Expose
            @JvmField
            var date: String? = null

            @SerializedName("page")
            @Expose
            @JvmField
            var page: Int? = null

            @SerializedName("records")
            @Expose
            @JvmField
            var records: Int? = null

            @SerializedName("searchName")
            @Expose
            @JvmField
            var searchName: String? = null

        }
    }

    class ResponseValue(val todoTasks: List<TodoTask>?, val isLast: Boolean, val totalCount: Int) : UseCase.ResponseValue
}
