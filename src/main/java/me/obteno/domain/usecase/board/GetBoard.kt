/*
 * Loads one frgId's category list and maps the whole response into a single BoardEntity with
 * GroupInfoMapper. Repository errors are returned as they are.
 */
package me.obteno.domain.usecase.board

import app.board2.BoardEntity
import app.mapper2.GroupInfoMapper
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase

class GetBoard @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<GetBoard.GetBoardRequestValues, BoardEntity>() {

    override suspend fun invoke(parameter: GetBoardRequestValues): ApiResult<BoardEntity> {
        val result = repository.getBoardCategoryList(parameter.frgId)
        return when (result) {
            is ApiResult.Success -> {
                // A new mapper is created on every call.
                val board = GroupInfoMapper().toGroupModel(result.data)
                ApiResult.Success(board)
            }
            is ApiResult.Error -> result
        }
    }

    class GetBoardRequestValues(val frgId: String) : UseCase.RequestValues
}
