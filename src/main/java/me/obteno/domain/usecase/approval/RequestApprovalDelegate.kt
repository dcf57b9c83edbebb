package me.obteno.domain.usecase.approval

import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.model.approval.ApprovalDelegationSaveRequest
import me.obteno.data.network.repository.ApprovalDelegateRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import app.util.format
import org.joda.time.DateTime

/**
 * Saves a request to have [RequestValues.delegationTargetUserId] approve in the applicant's place
 * over the period; returns true once the repository call completes, a failure propagates.
 */
class RequestApprovalDelegate @Inject constructor(
    private val repository: ApprovalDelegateRemoteRepository
) : UseCaseV2<RequestApprovalDelegate.RequestValues, Boolean>() {

    data class RequestValues(
        val applicantId: String,
        val delegationTargetUserId: String,
        val startDate: DateTime,
        val endDate: DateTime,
        val requestMemo: String?
    ) : UseCaseV2.RequestValues {
        /**
         * The dates go as Server_yyyyMMdd, so only the day part reaches the server.
         */
        fun buildRequest() = CoreNet.createJsonBody(
            CoreNet.toJson2(
                ApprovalDelegationSaveRequest(
                    applicantId = applicantId,
                    delegationTargetUserId = delegationTargetUserId,
                    startDate = startDate.format(DateTimePrintFormat.Server_yyyyMMdd),
                    endDate = endDate.format(DateTimePrintFormat.Server_yyyyMMdd),
                    requestMemo = requestMemo
                )
            )
        )
    }

    override suspend fun invoke(values: RequestValues): Boolean {
        repository.requestApprovalDelegate(values.buildRequest())
        return true
    }
}
