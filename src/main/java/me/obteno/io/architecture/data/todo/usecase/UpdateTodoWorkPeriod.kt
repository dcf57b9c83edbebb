package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.datetime.DateTimeUtils
import app.text.AppUtils
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.todo.leader.util.TodoScheduleViewModel
import me.obteno.io.net.NET
import okhttp3.RequestBody

class UpdateTodoWorkPeriod @Inject constructor(repository: TodoRepository) : UseCase<UpdateTodoWorkPeriod.RequestValues, UpdateTodoWorkPeriod.ResponseValue>() {

    private val repository: TodoRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    override fun executeUseCase(requestValues: RequestValues?) {
        requestValues?.run {
            // The repository's success data is ignored and only the status string of a failure is
            // passed on.
            repository.submitTodoReport(buildRequestBody(), object : CommonDataSource.RequestDataCallback {

                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }

                override fun onSuccess(data: Any?) {
                    useCaseCallback.onSuccess(ResponseValue())
                }
            })
        }
    }


    class RequestValues(private val _workId: String?, private val periodItem: TodoScheduleViewModel) : UseCase.RequestValues {

        fun buildRequestBody(): RequestBody {

            // Only endTime is read from the view model, and it is printed exactly as held. The
            // all-day widening used for template periods is not applied, and start and repeat
            // values are ignored.
            val param = RequestParam().also { param ->
                param.workId = _workId
                param.endDt = DateTimeUtils.ISO_DATE_TIME.print(periodItem.endTime)
            }

            // The two fields are serialized to JSON and wrapped as the OkHttp body the repository
            // sends.
            val requestBody = NET.createJsonBody(AppUtils.toJsonString(param))


            return requestBody
        }

        /**
         * Gson payload with just the work id and the ISO date-time end.
         */
        class RequestParam : Serializable {
            @Expose
            @SerializedName("workId")
            @JvmField
            var workId: String? = null

            @Expose
            @SerializedName("endDt")
            @JvmField
            var endDt: String? = null


        }
    }

    class ResponseValue : UseCase.ResponseValue {

    }


}
