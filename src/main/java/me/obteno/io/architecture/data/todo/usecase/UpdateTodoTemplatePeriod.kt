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
import me.obteno.io.data.G.TODO.REPEAT_TYPE
import me.obteno.io.net.NET
import okhttp3.RequestBody

class UpdateTodoTemplatePeriod @Inject constructor(repository: TodoRepository) : UseCase<UpdateTodoTemplatePeriod.RequestValues, UpdateTodoTemplatePeriod.ResponseValue>() {

    private val repository: TodoRepository

    init {
        // Guava's checkNotNull throws a NullPointerException with this message when the injected
        // repository is null, so a bad injection fails at construction rather than at the first
        // execute.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    override fun executeUseCase(requestValues: RequestValues?) {
        // The run block makes a null RequestValues a silent no-op; inside it, buildRequestBody is
        // resolved on the RequestValues receiver.
        requestValues?.run {
            repository.submitTodoAnswerResults(buildRequestBody(), object : CommonDataSource.RequestDataCallback {

                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }

                override fun onSuccess(data: Any?) {
                    // Whatever data the repository returns is discarded; only the fact of success
                    // is reported.
                    useCaseCallback.onSuccess(ResponseValue())
                }
            })
        }
    }


    /**
     * Holds the template id and the schedule view model until buildRequestBody turns them into the
     * payload.
     */
    class RequestValues(private val _tmplId: String?, private val periodItem: TodoScheduleViewModel) : UseCase.RequestValues {

        fun buildRequestBody(): RequestBody {


            // A repeatFlag of "0" forces REPEAT_TYPE.NONE whatever repeatType the view model
            // holds; any other flag, null included, keeps periodItem.repeatType. For example, flag
            // "0" with a repeating type still sends "NONE" and a null repeatInterval.
            val repeatType = when (periodItem.repeatFlag.value == "0") {
                true -> REPEAT_TYPE.NONE
                else -> periodItem.repeatType
            }

            // Without a set time the period covers the whole days
            val startTime = if (periodItem.allDay.value == false) periodItem.startTime.withTime(0, 0, 0, 0) else
                periodItem.startTime

            // When allDay is not false (true or null), the chosen end time is sent unchanged.
            // Otherwise it is widened to 23:59:59.999, the last millisecond of its day.
            val endTime = if (periodItem.allDay.value == false) periodItem.endTime.withTime(23, 59, 59, 999) else
                periodItem.endTime

            // Fills the payload from the adjusted start and end times and the view model's repeat
            // and schedule fields.
            val param = RequestParam().also { param ->
                param.tmplId = _tmplId
                // Both ends use the same ISO_DATE_TIME formatter, so when allDay is false the
                // period runs from 00:00:00.000 on the start day to 23:59:59.999 on the end day.
                param.startDt = DateTimeUtils.ISO_DATE_TIME.print(startTime)
                param.endDt = DateTimeUtils.ISO_DATE_TIME.print(endTime)
                // The repeat end is printed as a date only; it is null when noRepeatEnd is true or
                // when repeatEnd itself is null.
                param.repeatEndDate = if (!periodItem.noRepeatEnd) periodItem.repeatEnd?.let { DateTimeUtils.ISO_DATE.print(it) } else null
                // The enum constant's name is what goes into the JSON, e.g. "NONE".
                param.repeatType = repeatType.name
                // The interval is sent only for a repeating type; with NONE it is null even if the
                // view model holds an interval.
                param.repeatInterval = if (repeatType != REPEAT_TYPE.NONE) periodItem.repeatInterval.toString() else null
                // repeatData is passed through unchanged, without checking it against the repeat
                // type.
                param.repeatData = periodItem.repeatData
                // A null scheduleFlag defaults to "0".
                param.isScheduleUse = periodItem.scheduleFlag.value ?: "0"
                // Only "1" attaches a ScheduleTarget, which reuses CreateTodoTemplate's payload
                // type; any other value sends allowedScheduleInfo as null.
                param.allowedScheduleInfo = when (param.isScheduleUse) {
                    "1" -> CreateTodoTemplate.RequestValues.RequestParam.ScheduleTarget().also { target ->
                        target.allowedWork = if (periodItem.allowedWork.value == true) "1" else "0"
                        // Each allowed flag becomes "1" only when its value is exactly true; false
                        // and null both become "0".
                        target.allowedTraining = if (periodItem.allowedTraining.value == true) "1" else "0"
                        target.allowedEtc = if (periodItem.allowedEtc.value == true) "1" else "0"
                    }
                    else -> null
                }

            }

            // The payload is turned into a JSON string and wrapped by NET.createJsonBody into the
            // OkHttp RequestBody that the repository sends.
            val requestBody = NET.createJsonBody(AppUtils.toJsonString(param))


            return requestBody
        }

        class RequestParam : Serializable {
            @Expose
            @SerializedName("tmplId")
            @JvmField
            var tmplId: String? = null

            @Expose
            @SerializedName("startDt")
            @JvmField
            var startDt: String? = null

            @Expose
            @SerializedName("endDt")
            @JvmField
            var endDt: String? = null

            @Expose
            @SerializedName("repeatType")
            @JvmField
            var repeatType: String? = null

            @Expose
            @SerializedName("repeatInterval")
            @JvmField
            var repeatInterval: String? = null

            @Expose
            @SerializedName("repeatData")
            @JvmField
            var repeatData: String? = null

            @Expose
            @SerializedName("repeatEndDate")
            @JvmField
            var repeatEndDate: String? = null

            @Expose
            @SerializedName("allowedScheduleInfo")
            @JvmField
            var allowedScheduleInfo: CreateTodoTemplate.RequestValues.RequestParam.ScheduleTarget? = null

            @Expose
            @SerializedName("isScheduleUse")
            @JvmField
            var isScheduleUse: String? = null


        }
    }

    /**
     * Carries no data and only signals success.
     */
    class ResponseValue : UseCase.ResponseValue {

    }


}
