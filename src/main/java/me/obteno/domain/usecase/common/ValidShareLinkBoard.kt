/*
 * Asks the server whether a shared board link is valid. The request fields are packed into a
 * ValidLinkFrRequest, serialized as a JSON text body, and sent through
 * CommonRepository.sendAgreement. A Success reply is reduced to its boolean result field, while an
 * Error is returned unchanged.
 */
package me.obteno.domain.usecase.common

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.share.ValidLinkFrRequest
import me.obteno.data.network.repository.CommonRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class ValidShareLinkBoard @Inject constructor(
    private val repository: CommonRepository
) : UseCase<ValidShareLinkBoard.ValidShareLinkBoardRequest, Boolean>() {
    /**
     * boardCategoryId and boardPostId may be null; writeMode is sent alongside them as given.
     */
    class ValidShareLinkBoardRequest(
        val boardId: String,
        val boardCategoryId: String?,
        val boardPostId: String?,
        val writeMode: Boolean,
    ) : RequestValues {
        fun toRequestBody(): RequestBody = with(CoreNet) {
            // Arguments keep the constructor order of board, category, post and writeMode, so
            // reordering the model's parameters must be mirrored here.
            createTextBody(toJson2(ValidLinkFrRequest(boardId, boardCategoryId, boardPostId, writeMode)))
        }
    }

    override suspend fun invoke(request: ValidShareLinkBoardRequest): ApiResult<Boolean> {
        return when (val result = repository.sendAgreement(request.toRequestBody())) {
            is ApiResult.Success -> ApiResult.Success(result.data.result)
            is ApiResult.Error -> result
        }
    }
}
