package me.obteno.domain.usecase.board

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase

/**
 * Deletes one comment of a board post; callers only look at success or error.
 */
class DeleteBoardPostComment @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<DeleteBoardPostComment.RequestValues, Any?>() {

    override suspend fun invoke(parameter: RequestValues): ApiResult<Any?> {
        return repository.deleteBoardPostComment(parameter.boardId, parameter.commentId)
    }

    class RequestValues(val boardId: String, val commentId: String) : UseCase.RequestValues
}
