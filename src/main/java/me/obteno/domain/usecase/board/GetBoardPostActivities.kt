/*
 * Fetches activity records for a content item through the board repository and turns each one into
 * a BoardPostActivityEntity, returning any repository error unchanged.
 */
package me.obteno.domain.usecase.board

import app.board2.BoardPostActivityEntity
import app.mapper2.ContentsActiveMapper
import app.result.ApiResult
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase
import javax.inject.Inject

@Deprecated("")
class GetBoardPostActivities @Inject constructor(private val repository: BoardRemoteDelegate): UseCase<GetBoardPostActivities.RequestValues, List<BoardPostActivityEntity>>() {

    override suspend fun invoke(requestValues: RequestValues): ApiResult<List<BoardPostActivityEntity>> {
        // The repository is called with the content id and the optional type. On success, each
        // entry of the response's content list is mapped with a new ContentsActiveMapper, which
        // keeps both the order and the count.
        return when (val result = repository.deleteBoardCategory(requestValues.contentsId, requestValues.type)) {
            is ApiResult.Success -> ApiResult.Success(result.data.content.map { ContentsActiveMapper().toContentsActiveModel(it) })
            is ApiResult.Error -> result
        }
    }

    class RequestValues(val contentsId: String, val type: String?) : UseCase.RequestValues
}
