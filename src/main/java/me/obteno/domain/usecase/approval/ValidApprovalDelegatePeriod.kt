/*
 * Asks the approval-delegate repository whether a user can be made a delegate for a date range.
 * The user id and the two dates go into a DelegatableUserValidationRequest, with the dates
 * formatted as day-only strings. CoreNet serializes that request into a JSON body for
 * ApprovalDelegateRemoteRepository.validApprovalDelegatePeriod.
 */
package me.obteno.domain.usecase.approval

import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.model.approval.DelegatableUserValidationRequest
import me.obteno.data.network.repository.ApprovalDelegateRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import app.util.format
import org.joda.time.DateTime

class ValidApprovalDelegatePeriod @Inject constructor(
    private val repository: ApprovalDelegateRemoteRepository
) : UseCaseV2<ValidApprovalDelegatePeriod.DelegatePeriodRequestValues, Boolean> () {

    /**
     * Returns true whenever the repository call completes; the body is never inspected, so any
     * failure has to surface from the call itself.
     */
    override suspend fun invoke(requestValues: DelegatePeriodRequestValues) : Boolean {
        repository.validApprovalDelegatePeriod(requestValues.toRequest())
        return true
    }

    data class DelegatePeriodRequestValues(
        val userId: String,
        val startDate: DateTime,
        val endDate: DateTime
    ) : RequestValues {
        /**
         * Both dates use DateTimePrintFormat.Server_yyyyMMdd, so any time-of-day part of startDate
         * or endDate is not sent. Nothing here checks that startDate falls before endDate.
         */
        fun toRequest() = DelegatableUserValidationRequest(
            userId,
            startDate.format(DateTimePrintFormat.Server_yyyyMMdd),
            endDate.format(DateTimePrintFormat.Server_yyyyMMdd)).run {
                CoreNet.createJsonBody(CoreNet.toJson2(this))
        }

        /**
         * The dates print as full DateTime values, not in the day-only form sent to the
         * repository.
         */
        override fun toString() = "RequestValues(userId=$userId, startDate=$startDate, endDate=$endDate)"
    }
}
