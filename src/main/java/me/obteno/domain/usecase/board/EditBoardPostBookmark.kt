/*
 * Sends a bookmark edit for one post by contents id. On success it returns the status code string
 * from the response header, or null when the header is missing; on failure it returns the
 * repository's error unchanged.
 */
package me.obteno.domain.usecase.board

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase

class EditBoardPostBookmark @Inject constructor(private val repository: BoardRemoteDelegate): UseCase<EditBoardPostBookmark.BookmarkRequest, String?>() {

    class BookmarkRequest(val contentsId: String): UseCase.RequestValues

    override suspend fun invoke(request: BookmarkRequest): ApiResult<String?> {
        return when (val editResult = repository.editBoardPostBookmark(request.contentsId)) {
            is ApiResult.Success -> ApiResult.Success(editResult.data.header?.statusCode)
            is ApiResult.Error -> editResult
        }
    }
}
