package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import app.text.AppUtils
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync

import java.io.Serializable
import java.util.HashMap

import javax.inject.Inject

import kotlin.jvm.JvmField

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoStatistics
import me.obteno.io.net.NET

import okhttp3.RequestBody

class GetTodoStatistics @Inject constructor(repository : TodoRepository) : UseCase<GetTodoStatistics.RequestValues, GetTodoStatistics.ResponseValue>() {
    private val repository : TodoRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        // toRequestBody never returns null, so the safe call only guards against a null request.
        values?.toRequestBody()?.apply {
            repository.getTodoStatistics(this, object : TodoDataSource.LoadTodoStatisticsCallback {
                override fun onLoaded(todoStatistics: TodoStatistics) {
                    val statistics = todoStatistics

                    useCaseCallback.onSuccess(ResponseValue(statistics))
                }

                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }
            })
        }
    }

    class RequestValues(private val subParam : HashMap<String, String>?) : UseCase.RequestValues {
        fun toRequestBody() : RequestBody {
            val param = RequestParam()
            // A key missing from the map, or a null map, leaves the matching field null. Values
            // are copied as given, without checks.
            subParam?.get("WORK_STATUS")?.apply { param.workCompletionType = this }
            subParam?.get("CONFIRM_STATUS")?.apply { param.confirmCompletionType = this }
            subParam?.get("START_DATE")?.apply { param.startDate = this }
            subParam?.get("END_DATE")?.apply { param.endDate = this }
            subParam?.get("SEARCH_TYPE")?.apply { param.searchType = this }
            subParam?.get("SEARCH_NAME")?.apply { param.searchName = this }
            // A comma-separated value becomes a list: "a,b" gives ["a", "b"]. Surrounding spaces
            // are kept, and an empty string gives a one-element list holding an empty entry.
            subParam?.get("CATEGORY_LIST")?.apply { param.categoryList = this.split(",") }//split으로 생성해야 배열로 변환

            // 기간과 검색어가 모두 없으면 최근 99일로 조회
            if(param.startDate.isNullOrEmpty() && param.endDate.isNullOrEmpty() && param.searchName.isNullOrEmpty())
            {
                // Search type alone does not prevent this default. A lone start or end date is
                // sent without its partner being filled in. Both bounds come from the same
                // server-synced now, so the range is exactly 99 days.
                val now = ServerTimeSync.getNow()
                param.startDate = DateTimeUtils.ISO_DATE.print(now.minusDays(99))
                param.endDate = DateTimeUtils.ISO_DATE.print(now)
            }

            return NET.createJsonBody(AppUtils.toJsonString(param))
        }

        class RequestParam : Serializable {
            @SerializedName("confirmCompletionType")
            @Expose
            @JvmField
            var confirmCompletionType: String? = null
            @SerializedName("workCompletionType")
            @Expose
            @JvmField
            var workCompletionType: String? = null
            @SerializedName("categoryList")
            @Expose
            @JvmField
            var categoryList: List<String>? = null
            @SerializedName("endDate")
            @Expose
            @JvmField
            var endDate: String? = null
            @SerializedName("startDate")
            @Expose
            @JvmField
            var startDate: String? = null
            @SerializedName("searchName")
            @Expose
            @JvmField
            var searchName: String? = null
            @SerializedName("searchType")
            @Expose
            @JvmField
            var searchType: String? = null
            @SerializedName("isMyAssignWork")
            @Expose
            @JvmField
            var isMyAssignWork: String? = null
        }
    }

    class ResponseValue(val statistics : TodoStatistics) : UseCase.ResponseValue
}
