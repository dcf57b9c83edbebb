/*
 * Fetches a single board post by its id through the board repository and maps the response into a
 * BoardPostEntity using ContentsMapper.
 */
package me.obteno.domain.usecase.board

import app.board2.BoardPostEntity
import app.mapper2.ContentsMapper
import app.result.ApiResult
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase
import javax.inject.Inject

class GetBoardPostDetail @Inject constructor(private val repository: BoardRemoteDelegate) : UseCase<GetBoardPostDetail.RequestValues, BoardPostEntity>() {


    override suspend fun invoke(requestValues: RequestValues) : ApiResult<BoardPostEntity> {
        // Any repository error is replaced by a new ApiResult.Error built from a fixed string, so
        // the repository's own error detail is not passed on to the caller.
        return when (val result = repository.getBoardPostDetail(requestValues.contentId)) {
            is ApiResult.Success -> ApiResult.Success(ContentsMapper().map(result.data))
            is ApiResult.Error -> ApiResult.Error("")

        }
    }

    class RequestValues(val contentId: String) : UseCase.RequestValues
}
