/*
 * Deletes one board post by contents id through the remote delegate, turning success into the
 * response's result string and returning an error result unchanged, so callers get that string or
 * the original error.
 */
package me.obteno.domain.usecase.board

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase

class DeleteBoardPostStep @Inject constructor(private val repository: BoardRemoteDelegate): UseCase<DeleteBoardPostStep.DeleteRequest, String>() {

    class DeleteRequest(val contentsId: String): UseCase.RequestValues

    override suspend fun invoke(request: DeleteRequest): ApiResult<String> {
        return when (val deleteResult = repository.deleteBoardPostStep(request.contentsId)) {
            is ApiResult.Success -> ApiResult.Success(deleteResult.data.result)
            is ApiResult.Error -> deleteResult
        }
    }
}
