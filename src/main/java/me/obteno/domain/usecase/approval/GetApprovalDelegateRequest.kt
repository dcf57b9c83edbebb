/*
 * Looks up one approval delegation by its id and returns it as the shared ApprovalDelegateRequest
 * model. invoke fetches the body from the remote repository, casts it to the delegation subtype,
 * and maps it with toDelegateRequest. It returns the model directly, without a result wrapper.
 */
package me.obteno.domain.usecase.approval

import javax.inject.Inject
import mapper2.toDelegateRequest
import me.obteno.data.network.model.approval.RestApprovalDelegationRequestLookupResponse
import me.obteno.data.network.repository.ApprovalDelegateRemoteRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.approval.ApprovalDelegateRequest

class GetApprovalDelegateRequest @Inject constructor(
    private val repository: ApprovalDelegateRemoteRepository
) : UseCaseV2<GetApprovalDelegateRequest.RequestValues, ApprovalDelegateRequest>() {

    override suspend fun invoke(requestValues: RequestValues): ApprovalDelegateRequest {
        val body = repository.getApprovalDelegate(requestValues.delegationId)
        // If the repository returns any other type, this cast throws ClassCastException.
        return (body as RestApprovalDelegationRequestLookupResponse.ApprovalDelegationRequest).toDelegateRequest()
    }

    data class RequestValues(
        val delegationId: String
    ) : UseCaseV2.RequestValues
}
