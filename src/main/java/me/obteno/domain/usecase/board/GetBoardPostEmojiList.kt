/*
 * Loads the emoji reactions for a board post by its id and converts the repository response into
 * one EmojiEmpathyEntity using EmojiResponseMapper.
 */
package me.obteno.domain.usecase.board

import app.mapper2.EmojiResponseMapper
import app.model2.EmojiEmpathyEntity
import app.result.ApiResult
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase
import javax.inject.Inject

class GetBoardPostEmojiList @Inject constructor(private val repository: BoardRemoteDelegate) : UseCase<GetBoardPostEmojiList.RequestValues, EmojiEmpathyEntity>() {


    override suspend fun invoke(requestValues: RequestValues) : ApiResult<EmojiEmpathyEntity> {
        // On success this wraps a single mapped entity, not a list. On failure the repository's
        // error is discarded and a new ApiResult.Error with a fixed string is returned in its
        // place.
        return when (val result = repository.getBoardPostEmojiList(requestValues.contentId)) {
            is ApiResult.Success -> ApiResult.Success(EmojiResponseMapper().toEmojiResponseModel(result.data))
            is ApiResult.Error -> ApiResult.Error("")

        }
    }

    class RequestValues(val contentId: String) : UseCase.RequestValues
}
