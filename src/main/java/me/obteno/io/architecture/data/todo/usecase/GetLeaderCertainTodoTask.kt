package me.obteno.io.architecture.data.todo.usecase

import android.text.TextUtils
import com.google.common.base.Preconditions.checkNotNull
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.text.AppUtils
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.data.G
import me.obteno.io.net.NET
import okhttp3.RequestBody

/**
 * 取得指定確認任務, 給主管看
 */
class GetLeaderCertainTodoTask @Inject constructor(repository: TodoRepository) : UseCase<GetLeaderCertainTodoTask.RequestValues, GetLeaderCertainTodoTask.ResponseValue>() {
    private val repository: TodoRepository = checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        // The !! throws NullPointerException for a null request, so this use case cannot run
        // without values, unlike its siblings that silently skip.
        val jsonBody: RequestBody = values!!.buildRequestBody()
        repository.getTodoTaskResultsByWork(jsonBody, object : TodoDataSource.LoadTodoTaskResultsCallback {

            // An empty result is routed to onError, so callers never receive a ResponseValue from
            // this path.
            override fun onEmpty() {
                useCaseCallback.onError("")
            }

            override fun onLoaded(taskResults: List<*>?, last: Boolean?, totalCount: Int?) {
                @Suppress("UNCHECKED_CAST")
                useCaseCallback.onSuccess(ResponseValue(taskResults as List<TodoTaskResult>?, last, totalCount))
            }
        })
    }

    /**
     * Only _page is required; records defaults to 20 and every filter defaults to null, which
     * leaves the matching RequestParam field unset.
     */
    class RequestValues(startDate: String?, endDate: String?, workplaceId: String? = null, userId: String? = null, confirmType: G.TODO.CONFIRM_TYPE? = null, isMyConfirmList: String? = null, private val _page: Int, records: Int? = 20
    ) : UseCase.RequestValues {
        private val _startDate: String? = startDate
        private val _endDate: String? = endDate
        private val _workplaceId: String? = workplaceId
        private val _userId: String? = userId
        private val _confirmType: G.TODO.CONFIRM_TYPE? = confirmType
        private val _isMyConfirmList: String? = isMyConfirmList
        private val _records: Int? = records

        internal fun buildRequestBody(): RequestBody {

            val requestParam = RequestParam()
            // TextUtils.isEmpty is true for both null and "", so an empty string is treated like
            // an absent filter and the field stays null.
            if (!TextUtils.isEmpty(_startDate)) {
                requestParam.startDate = _startDate
            }
            if (!TextUtils.isEmpty(_endDate)) {
                requestParam.endDate = _endDate
            }

            // page and records are copied unconditionally, so an explicit null records stays null
            // instead of becoming 20. Example: RequestValues(startDate = "", endDate = null, _page
            // = 2) yields page 2, records 20, and every other field null.
            requestParam.page = _page
            requestParam.records = _records
            if (!TextUtils.isEmpty(_workplaceId)) {
                requestParam.workplaceId = _workplaceId
            }
            if (!TextUtils.isEmpty(_userId)) {
                requestParam.userId = _userId
            }
            // confirmType is a nullable enum, so it is checked against null rather than with
            // isEmpty.
            if (_confirmType != null) {
                requestParam.confirmType = _confirmType
            }
            if (!TextUtils.isEmpty(_isMyConfirmList)) {
                requestParam.isMyConfirmList = _isMyConfirmList
            }

            return NET.createJsonBody(AppUtils.toJsonString(requestParam))
        }

        class RequestParam : Serializable {
            @SerializedName("startDate")
            @Expose
            @JvmField
            var startDate: String? = null
            @SerializedName("endDate")
            @Expose
            @JvmField
            var endDate: String? = null
            @SerializedName("page")
            @Expose
            @JvmField
            var page: Int? = null
            @SerializedName("records")
            @Expose
            @JvmField
            var records: Int? = null
            @SerializedName("workplaceId")
            @Expose
            @JvmField
            var workplaceId: String? = null
            @SerializedName("userId")
            @Expose
            @JvmField
            var userId: String? = null
            @SerializedName("confirmType")
            @Expose
            @JvmField
            var confirmType: G.TODO.CONFIRM_TYPE? = null
            @SerializedName("isMyConfirmList")
            @Expose
            @JvmField
            var isMyConfirmList: String? = null

        }

    }

    /**
     * items and totalCount pass through exactly as the repository delivered them, nulls included.
     */
    class ResponseValue(val items: List<TodoTaskResult>?, private val last: Boolean?, val totalCount: Int?) : UseCase.ResponseValue
}
