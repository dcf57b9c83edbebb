/*
 * Fetches one user's schedule change history for a single date and turns it into domain types.
 * invoke formats the date as a server day string and sends it with the user id to the repository.
 * It then maps the returned user info and each change record separately and pairs them in the
 * response object.
 */
package me.obteno.domain.usecase.schedule

import app.history.mapping.toChangeHistory
import app.mapper3.toUserFromDefault
import app.util.format
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.history.ChangeHistory
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import javax.inject.Inject

class GetUserScheduleChangeHistory @Inject constructor(
    private val repository: ScheduleRepository,
) : UseCaseV2<GetUserScheduleChangeHistory.ChangeHistoryRequestValues, GetUserScheduleChangeHistory.ChangeHistoryResponseValues>() {
    override suspend fun invoke(requestValues: ChangeHistoryRequestValues): ChangeHistoryResponseValues {
        // Only the formatted string reaches the repository, so two DateTime values that print the
        // same under this pattern produce the same request.
        val response = repository.getUserScheduleChangeHistory(
            requestValues.userId, requestValues.schDate.format(DateTimePrintFormat.Server_yyyyMMdd)
        )
        val userInfo = response.userInfo.toUserFromDefault()
        // Records keep the order of the response; an empty list gives an empty history.
        val histories = response.changeHistories.map {
            it.toChangeHistory()
        }
        return ChangeHistoryResponseValues(userInfo, histories)
    }

    data class ChangeHistoryRequestValues(
        val userId: String,
        val schDate: DateTime
    ) : UseCaseV2.RequestValues {
        /**
         * Prints both fields under the label RequestValues rather than the class name.
         */
        override fun toString(): String = "RequestValues(userId=$userId, schDate=$schDate)"
    }

    data class ChangeHistoryResponseValues(
        val user: User,
        val histories: List<ChangeHistory>
    ) {
        override fun toString(): String = "ResponseValues(user=$user, histories=$histories)"
    }
}
