/*
 * Asks the repository to validate approval of the given plan ids and reports only success or
 * failure, dropping any success payload.
 */
package me.obteno.domain.usecase.leave

import app.result.ApiResult
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.domain.usecase.UseCase
import javax.inject.Inject

class ValidReminderApproval @Inject constructor(
    private val repository: LeaveReminderRepository2
) : UseCase<ValidReminderApproval.ReminderApprovalInput, Unit>() {

    class ReminderApprovalInput(val planIds: List<String>) : RequestValues

    override suspend fun invoke(input: ReminderApprovalInput): ApiResult<Unit> {
        // Success becomes Unit; an Error is returned as is.
        return when (val v = repository.validReminderApproval(input.planIds)) {
            is ApiResult.Success -> ApiResult.Success(Unit)
            is ApiResult.Error -> v
        }
    }
}
