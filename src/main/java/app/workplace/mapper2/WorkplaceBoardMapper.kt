/*
 * Converts the workplace board model into WorkplaceBoard and maps each board group through
 * toGroupResult. That function replaces a missing id or name with an empty string and missing
 * counts with 0.
 */
package app.workplace.mapper2

import app.attendance2.WorkplaceBoard
import me.obteno.data.network.model.workplace.WorkplaceBoardModel
import me.obteno.data.network.model.workplace.WorkplaceFrResponse

/**
 * boards is mapped with no null check, so it cannot be null here. hasAuthorCategories passes
 * through unchanged.
 */
fun WorkplaceBoardModel.toBoardModel(): WorkplaceBoard {
    return WorkplaceBoard(
        hasAuthorCategories = this.hasAuthorCategories,
        boards = this.boards.map { it.toGroupResult() }
    )
}

fun WorkplaceFrResponse.FrGroupResultDto.toGroupResult(): WorkplaceBoard.Board {
    return WorkplaceBoard.Board(
        boardId = this.boardId.orEmpty(),
        boardName = this.boardName.orEmpty(),
        totalCount = this.totalCount ?: 0,
        pendingCount = this.pendingCount ?: 0,
        newCount = this.newCount ?: 0
    )
}
