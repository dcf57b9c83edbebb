package me.obteno.domain.usecase.leave

import app.result.ApiResult
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.leave.LeaveReminderPlan
import javax.inject.Inject

/**
 * Sends the changed plan of a reminder, with the signature, in the body a new plan is saved with.
 */
class ModifyLeaveReminderPlan @Inject constructor(
    private val repository: LeaveReminderRepository2
) : UseCase<ModifyLeaveReminderPlan.ModifyLeaveReminderInput, Any?>() {

    class ModifyLeaveReminderInput(val reminderId: String,
                                   val planList: List<LeaveReminderPlan>,
                                   val signFile: String?) : RequestValues {

        fun toRequestBody() =
            SaveLeaveReminderPlan.SaveLeaveReminderInput(reminderId, planList, signFile).toRequestBody()
    }

    override suspend fun invoke(input: ModifyLeaveReminderInput): ApiResult<Any?> =
        repository.modifyLeaveReminderPlan(input.toRequestBody())
}
