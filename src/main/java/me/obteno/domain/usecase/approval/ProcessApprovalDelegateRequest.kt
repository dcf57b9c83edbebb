/*
 * Sends a decision on an approval delegation request. invoke builds a DelegationProcessRequest
 * from the id, processType and optional memo, serialises it to a JSON body and hands it to the
 * repository.
 */
package me.obteno.domain.usecase.approval

import javax.inject.Inject
import me.obteno.data.network.model.approval.DelegationProcessRequest
import me.obteno.data.network.repository.ApprovalDelegateRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2

/**
 * 결재 대리자 신청 처리 UseCase
 */
class ProcessApprovalDelegateRequest @Inject constructor(
    private val repository: ApprovalDelegateRemoteRepository
) : UseCaseV2<ProcessApprovalDelegateRequest.RequestValues, Boolean>() {

    data class RequestValues(
        val delegationId: String,
        val processType: String,
        val memo: String?
    ) : UseCaseV2.RequestValues {
        fun buildRequest() = CoreNet.createJsonBody(
            CoreNet.toJson2(
                DelegationProcessRequest(
                    delegationRequestId = delegationId,
                    processType = processType,
                    memo = memo
                )
            )
        )
    }

    /**
     * Returns true whenever processApprovalDelegate completes without throwing; the repository's
     * result is not read, so a failure reaches the caller only as an exception.
     */
    override suspend fun invoke(requestValues: RequestValues): Boolean {
        repository.processApprovalDelegate(requestValues.buildRequest())
        return true
    }
}
