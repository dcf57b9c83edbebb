/*
 * Sends the frgId through the repository's getBoardSteps call and reduces a success to the
 * response header's status code, passing errors through unchanged.
 */
package me.obteno.domain.usecase.board

import javax.inject.Inject
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase
import app.result.ApiResult
import me.obteno.data.network.model.BaseHead

class PutBoardBookmark @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<PutBoardBookmark.PutBoardBookmarkRequestValues, String?>() {

    /**
     * The success data is cast to BaseHead; a missing header or status code gives Success(null).
     */
    override suspend fun invoke(values: PutBoardBookmarkRequestValues): ApiResult<String?> = when (val apiResult = repository.getBoardSteps(values.frgId)) {
        is ApiResult.Success -> ApiResult.Success((apiResult.data as BaseHead).header?.statusCode)
        is ApiResult.Error -> apiResult
    }

    class PutBoardBookmarkRequestValues(val frgId: String) : UseCase.RequestValues
}
