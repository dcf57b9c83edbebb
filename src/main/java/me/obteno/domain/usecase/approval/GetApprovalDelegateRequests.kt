/*
 * Loads one page of approval delegation requests, filtered by date range, search text,
 * organisation ids and status. RequestValues turns the filter into a JSON RequestBody. invoke
 * sends it to the remote repository, casts the reply, and maps each entry with toDelegateRequest.
 * It then packs the list, the total and a last-page flag into ResponseValues.
 */
package me.obteno.domain.usecase.approval

import app.util.format
import javax.inject.Inject
import mapper2.toDelegateRequest
import me.obteno.data.network.model.approval.RestApprovalDelegationRequestLookupResponse
import me.obteno.core.common.legacy_config.ApprovalConst
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.model.approval.ApprovalDelegationRequestLookupRequest
import me.obteno.data.network.repository.ApprovalDelegateRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.approval.ApprovalDelegateRequest
import okhttp3.RequestBody
import org.joda.time.DateTime

class GetApprovalDelegateRequests @Inject constructor(
    private val repository: ApprovalDelegateRemoteRepository
) : UseCaseV2<GetApprovalDelegateRequests.RequestValues, GetApprovalDelegateRequests.ResponseValues>() {

    override suspend fun invoke(requestValues: RequestValues): ResponseValues {
        // The repository must return RestApprovalDelegationRequestLookupResponse here; any other
        // type makes this cast throw ClassCastException.
        val response = repository.getApprovalDelegateList(requestValues.toRequest()) as RestApprovalDelegationRequestLookupResponse
        return ResponseValues(
            requests = response.delegationRequests.map { it.toDelegateRequest() },
            totalCount = response.total,
            // a missing flag is treated as the last page
            last = response.isLast ?: true,
        )
    }

    /**
     * Null filters are handed on as null rather than dropped at this point, and page is passed as
     * given with no range check.
     */
    data class RequestValues(
        val delegationStartDate: DateTime,
        val delegationEndDate: DateTime,
        val searchType: String?,
        val searchName: String?,
        val groupIds: List<String>?,
        val positionIds: List<String>?,
        val gradeIds: List<String>?,
        val workplaceIds: List<String>?,
        val requestStatus: ApprovalConst.RequestStatus?,
        val page: Int
    ) : UseCaseV2.RequestValues {
        fun toRequest(): RequestBody {
            // Both dates are formatted with DateTimePrintFormat.Server_yyyyMMdd. requestStatus is
            // sent as its enum constant's name, or null when no status is given.
            val requestParams = ApprovalDelegationRequestLookupRequest(
                delegationStartDate = delegationStartDate.format(DateTimePrintFormat.Server_yyyyMMdd),
                delegationEndDate = delegationEndDate.format(DateTimePrintFormat.Server_yyyyMMdd),
                searchType = searchType,
                searchName = searchName,
                groupIds = groupIds,
                positionIds = positionIds,
                gradeIds = gradeIds,
                workplaceIds = workplaceIds,
                requestStatus = requestStatus?.name,
                page = page,
            )
            return CoreNet.createJsonBody(CoreNet.toJson2(requestParams))
        }
    }

    /**
     * totalCount comes from the response's total field and is kept apart from requests.size. last
     * tells the caller whether to ask for another page.
     */
    data class ResponseValues(
        val requests: List<ApprovalDelegateRequest>,
        val totalCount: Int,
        val last: Boolean,
    )
}
