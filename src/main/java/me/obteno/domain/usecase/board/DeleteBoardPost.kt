package me.obteno.domain.usecase.board

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase

/**
 * Deletes one board post; callers only look at success or error.
 */
class DeleteBoardPost @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<DeleteBoardPost.RequestValues, Any?>() {

    override suspend fun invoke(parameter: RequestValues): ApiResult<Any?> {
        return repository.deleteBoardPost(parameter.contentsId)
    }

    class RequestValues(val contentsId: String) : UseCase.RequestValues
}
