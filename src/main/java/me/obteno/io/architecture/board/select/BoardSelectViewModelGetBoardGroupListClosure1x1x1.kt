package me.obteno.io.architecture.board.select

import app.board2.BoardEntity
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.board.mapper.BoardMapper
import app.result.ApiResult

internal class BoardSelectViewModelGetBoardGroupListClosure1x1x1(
    private val model: BoardSelectViewModel,
    private val result: ApiResult<List<BoardEntity>?>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Valid only for an ApiResult.Success. Any other result fails the cast with
     * ClassCastException. Each entity is mapped to a board in order, and the result is handed to
     * setBoardList.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // a missing list is passed on as null, not as an empty list
        val boardList = (result as ApiResult.Success<List<BoardEntity>?>).data?.map { entity ->
            val mapper = BoardMapper()
            mapper.toBoard(entity)
        }
        model.setBoardList(boardList)
    }
}
