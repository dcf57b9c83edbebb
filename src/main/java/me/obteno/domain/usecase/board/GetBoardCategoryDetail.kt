/*
 * Fetches the detail entries of one category, identified by frgId and divId, and maps each entry
 * to a BoardCategoryDetailEntity. One mapper instance is reused for all entries of a response.
 * Repository errors are returned unchanged.
 */
package me.obteno.domain.usecase.board

import app.board2.BoardCategoryDetailEntity
import app.mapper2.CategoryDetailMapper
import app.result.ApiResult
import me.obteno.data.network.model.FrDivCategoryResponse
import javax.inject.Inject
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCase

class GetBoardCategoryDetail @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<GetBoardCategoryDetail.GetBoardCategoryDetailRequestValues,
        List<BoardCategoryDetailEntity>>() {

    override suspend fun invoke(parameter: GetBoardCategoryDetailRequestValues):
            ApiResult<List<BoardCategoryDetailEntity>> {
        val result = repository.getBoardCategoryDetail(parameter.frgId, parameter.divId)
        return when (result) {
            is ApiResult.Success -> {
                val mapper = CategoryDetailMapper()
                // The success data is cast to ListDetail. A null content becomes an empty list, so
                // a successful result always holds a list.
                val list = (result.data as FrDivCategoryResponse.ListDetail).content?.map {
                    mapper.toCategoryDetailModel(it)
                } ?: listOf()

                ApiResult.Success(list)
            }
            is ApiResult.Error -> result
        }
    }

    /**
     * Both ids are forwarded to the repository in this order.
     */
    class GetBoardCategoryDetailRequestValues(val frgId: String, val divId: String) :
        UseCase.RequestValues
}
