package me.obteno.domain.usecase.approval

import javax.inject.Inject
import com.google.gson.Gson
import mapper2.toDelegateRequest
import me.obteno.data.network.model.approval.RestApprovalDelegationRequestLookupResponse
import me.obteno.data.network.repository.ApprovalDelegateRemoteRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.approval.ApprovalDelegateRequest

/**
 * Loads a single approval delegation by its id and maps it to the shared request model.
 */
class GetApprovalDelegateRequest @Inject constructor(
    private val repository: ApprovalDelegateRemoteRepository
) : UseCaseV2<GetApprovalDelegateRequest.RequestValues, ApprovalDelegateRequest>() {

    override suspend fun invoke(requestValues: RequestValues): ApprovalDelegateRequest {
        // The data source hands the body over untyped; it is read as one delegation request.
        val body = repository.getApprovalDelegate(requestValues.delegationId)
        return Gson().fromJson(
            Gson().toJsonTree(body),
            RestApprovalDelegationRequestLookupResponse.ApprovalDelegationRequest::class.java
        ).toDelegateRequest()
    }

    /**
     * The delegation id is passed to the repository unchanged.
     */
    data class RequestValues(
        val delegationId: String
    ) : UseCaseV2.RequestValues
}
