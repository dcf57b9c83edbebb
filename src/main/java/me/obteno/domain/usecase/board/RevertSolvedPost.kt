/*
 * Calls revertSolvedPost on the repository for one contentsId and returns the result field of the
 * response data on success; an Error is passed through as the repository returned it.
 */
package me.obteno.domain.usecase.board

import javax.inject.Inject
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase
import app.result.ApiResult

class RevertSolvedPost @Inject constructor(
    private val repository: BoardRemoteDelegate
): UseCase<RevertSolvedPost.RevertSolvedPostRequestValues, String>() {

    override suspend fun invoke(values: RevertSolvedPostRequestValues): ApiResult<String> = when (
        val apiResult = repository.revertSolvedPost(values.contentsId)
    ) {
        is ApiResult.Success -> ApiResult.Success(apiResult.data.result)
        is ApiResult.Error -> apiResult
    }

    class RevertSolvedPostRequestValues(val contentsId: String): UseCase.RequestValues
}
