/*
 * Checks whether one reminder can be submitted manually by asking the repository with its id, and
 * turns success into the result string of the ResultBodyDto body.
 */
package me.obteno.domain.usecase.leave

import app.result.ApiResult
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.domain.usecase.UseCase
import javax.inject.Inject

class ValidSubmitManualLeaveReminder @Inject constructor(
    private val repository: LeaveReminderRepository2
) : UseCase<ValidSubmitManualLeaveReminder.ValidateSubmitReminderInput, String>() {

    class ValidateSubmitReminderInput(val reminderId: String) : RequestValues

    override suspend fun invoke(input: ValidateSubmitReminderInput): ApiResult<String> {
        // The id is sent as is, with no request body; an Error from the repository passes through
        // unchanged.
        return when (val v = repository.validSubmitManualLeaveReminder(input.reminderId)) {
            is ApiResult.Success -> ApiResult.Success((v.data as ResultBodyDto).result)
            is ApiResult.Error -> v
        }
    }
}
