/*
 * Loads the history entries for a content item through the board repository, always requesting the
 * type HISTORY. It returns a plain list instead of an ApiResult and signals failure by throwing
 * IOCommonException, which callers must catch.
 */
package me.obteno.domain.usecase.board

import app.board2.BoardPostHistoryEntity
import app.mapper2.ContentsActiveMapper
import app.result.ApiResult
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.domain.usecase.UseCaseV2
import javax.inject.Inject

class GetBoardPostHistories @Inject constructor(private val repository: BoardRemoteDelegate): UseCaseV2<GetBoardPostHistories.RequestValues, List<BoardPostHistoryEntity>>() {

    override suspend fun invoke(requestValues: RequestValues): List<BoardPostHistoryEntity> {
        return when (val result = repository.deleteBoardCategory(requestValues.contentsId,
            "HISTORY")) {
            is ApiResult.Success -> {
                // Each content item is mapped to its activity model, and only non-null history
                // values are kept. Items without a history are skipped, so the list can be shorter
                // than the response.
                result.data.content.mapNotNull { ContentsActiveMapper().toContentsActiveModel(it).history }
            }
            is ApiResult.Error -> throw IOCommonException()
        }
    }

    class RequestValues(val contentsId: String) : UseCaseV2.RequestValues
}
