/*
 * Turns a board id, an optional password, an optional expiry date and an enabled flag into a JSON
 * request body. The body is sent through the repository's submitRequest, and only the share link
 * is returned. ShareLinkBoardRequest builds the body, and invoke sends it and unwraps the answer.
 */
package me.obteno.domain.usecase.common

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.share.ShareLinkFrRequest
import me.obteno.data.network.model.share.ShareLinkResponse
import me.obteno.data.network.repository.CommonRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class GetShareLinkBoard @Inject constructor(private val repository: CommonRepository) :
    UseCase<GetShareLinkBoard.ShareLinkBoardRequest, String>() {

    class ShareLinkBoardRequest(
        val boardId: String,
        val password: String?,
        val expiryDate: String?,
        val enabled: Boolean
    ) : UseCase.RequestValues {
        fun buildRequest(): RequestBody {
            return ShareLinkFrRequest(boardId, password, expiryDate, enabled).let {
                CoreNet.createJsonBody(CoreNet.toJson2(it))
            }
        }
    }

    override suspend fun invoke(params: ShareLinkBoardRequest): ApiResult<String> {
        // Success data is cast directly to ShareLinkResponse, so another type throws; an error
        // passes through unchanged.
        return repository.submitRequest(params.buildRequest()).let { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success((result.data as ShareLinkResponse).link)
                is ApiResult.Error -> result
            }
        }
    }
}
