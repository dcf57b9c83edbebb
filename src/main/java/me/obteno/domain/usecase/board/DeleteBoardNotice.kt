package me.obteno.domain.usecase.board

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase

/**
 * Takes one post off its board's notices; callers only look at success or error.
 */
class DeleteBoardNotice @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<DeleteBoardNotice.RequestValues, Any?>() {

    override suspend fun invoke(parameter: RequestValues): ApiResult<Any?> {
        return repository.deleteBoardNotice(parameter.boardId, parameter.contentsId)
    }

    class RequestValues(val boardId: String, val contentsId: String) : UseCase.RequestValues
}
