/*
 * Loads the division filters for one frgId and turns each content item into a BoardDivEntity
 * through DivFilterMapper. Repository errors are passed back unchanged.
 */
package me.obteno.domain.usecase.board

import app.board2.BoardDivEntity
import app.mapper2.DivFilterMapper
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase

class GetBoardGroupDiv @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<GetBoardGroupDiv.GetBoardGroupDivRequestValues, List<BoardDivEntity>>() {

    override suspend fun invoke(parameter: GetBoardGroupDivRequestValues): ApiResult<List<BoardDivEntity>> {
        val result = repository.getBoardGroupDiv(parameter.frgId)
        return when (result) {
            is ApiResult.Success -> {
                // Content is mapped without a null check, and a new mapper is built for every
                // item. An empty content yields an empty list.
                val list = result.data.content.map {
                    DivFilterMapper().toDivFilterModel(it)
                }
                ApiResult.Success(list)
            }
            is ApiResult.Error -> result
        }
    }

    class GetBoardGroupDivRequestValues(
        val frgId: String
    ) : UseCase.RequestValues
}
