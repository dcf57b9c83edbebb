package me.obteno.domain.usecase.leave

import app.result.ApiResult
import app.util.defaultFormat
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.leave.LeaveReminderPlanRequest
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.leave.LeaveReminderPlan
import okhttp3.RequestBody
import javax.inject.Inject

class SaveLeaveReminderPlan @Inject constructor(
    private val repository: LeaveReminderRepository2
) : UseCase<SaveLeaveReminderPlan.SaveLeaveReminderInput, String>() {

    /**
     * signFile (the signature as a data URI) may be null and is passed through unchanged to the
     * request.
     */
    class SaveLeaveReminderInput(val reminderId: String,
                                 val planList: List<LeaveReminderPlan>,
                                 val signFile: String?) : RequestValues {

        /**
         * An empty planList still produces a request, with an empty item list.
         */
        fun toRequestBody(): RequestBody {
            // Each plan becomes one item: its dateTime printed with the default date format, its
            // leaveUnit sent as the usage unit, and its id as the grant id.
            val dto = LeaveReminderPlanRequest.InsertByUser(
                reminderId,
                planList.map { plan ->
                    LeaveReminderPlanRequest.Item(
                        planDate = defaultFormat.print(plan.dateTime),
                        leaveUsageUnit = plan.leaveUnit.toDouble(),
                        grantId = plan.id
                    )
                },
                signFile
            )
            return CoreNet.createJsonBody(CoreNet.toJson2(dto))
        }
    }

    override suspend fun invoke(input: SaveLeaveReminderInput): ApiResult<String> {
        // Errors are returned as they are; success unwraps the result string, and a payload that
        // is not a ResultBodyDto throws rather than failing softly.
        return when (val result = repository.saveLeaveReminderPlan(input.toRequestBody())) {
            is ApiResult.Success -> ApiResult.Success((result.data as ResultBodyDto).result)
            is ApiResult.Error -> result
        }
    }
}
