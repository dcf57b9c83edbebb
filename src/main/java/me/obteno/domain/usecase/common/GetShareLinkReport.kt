/*
 * Turns a group id, an optional password, an optional expiry date and an enabled flag into a JSON
 * body. The body is posted through the repository's submitForm, and only the share link is
 * returned. ShareLinkReportRequest builds the body, and invoke sends it and unwraps the answer.
 */
package me.obteno.domain.usecase.common

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.share.ShareLinkLgrRequest
import me.obteno.data.network.model.share.ShareLinkResponse
import me.obteno.data.network.repository.CommonRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class GetShareLinkReport @Inject constructor(private val repository: CommonRepository) :
    UseCase<GetShareLinkReport.ShareLinkReportRequest, String>() {

    class ShareLinkReportRequest(
        val groupId: String,
        val password: String?,
        val expiryDate: String?,
        val enabled: Boolean
    ) : UseCase.RequestValues {

        fun buildRequest(): RequestBody {
            return ShareLinkLgrRequest(groupId, password, expiryDate, enabled).let {
                CoreNet.createJsonBody(CoreNet.toJson2(it))
            }
        }
    }

    override suspend fun invoke(params: ShareLinkReportRequest): ApiResult<String> {
        // A success whose data is not a ShareLinkResponse throws on the cast; an error result is
        // returned as it came.
        return repository.submitForm(params.buildRequest()).let { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success((result.data as ShareLinkResponse).link)
                is ApiResult.Error -> result
            }
        }
    }
}
