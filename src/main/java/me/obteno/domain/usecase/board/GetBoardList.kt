/*
 * Requests the board post list and maps each menu item to a BoardEntity with GroupMenuMapper.
 * Unlike the other board use cases here, the success value can be null, which happens when the
 * response content is null.
 */
package me.obteno.domain.usecase.board

import app.board2.BoardEntity
import app.mapper2.GroupMenuMapper
import app.result.ApiResult
import me.obteno.data.network.model.FrGroupResponse
import javax.inject.Inject
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase

class GetBoardList @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<GetBoardList.GetBoardListRequestValues, List<BoardEntity>?>() {

    override suspend fun invoke(parameter: GetBoardListRequestValues): ApiResult<List<BoardEntity>?> {
        val result = repository.getBoardPostList(parameter.createParams())
        return when (result) {
            is ApiResult.Success -> {
                // The data is cast to ListMenu. The safe call skips mapping and yields null rather
                // than an empty list.
                val list = (result.data as FrGroupResponse.ListMenu).content?.map {
                    GroupMenuMapper().toGroupMenuModel(it)
                }
                ApiResult.Success(list)
            }
            is ApiResult.Error -> result
        }
    }

    class GetBoardListRequestValues() : UseCase.RequestValues {
        /**
         * Returns a new empty map on every call, so the request carries no parameters.
         */
        fun createParams(): HashMap<String, String> {
            val hmParams = hashMapOf<String, String>()
            return hmParams
        }
    }
}
