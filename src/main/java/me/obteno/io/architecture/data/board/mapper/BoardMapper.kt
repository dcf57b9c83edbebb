/*
 * Builds a Board by passing entity fields in constructor order and mapping each div through
 * BoardDivMapper.
 */
package me.obteno.io.architecture.data.board.mapper

import app.board2.BoardEntity
import me.obteno.io.architecture.data.board.Board

class BoardMapper {
    fun toBoard(entity: BoardEntity) =
        Board(
            entity.frgIdx,
            entity.frgId,
            entity.frgName,
            entity.imgPath,
            entity.isFavorites,
            entity.favoritesIdx,
            entity.frgDesc,
            entity.isDisable,
            entity.divList?.map {
                // The mapped divs are copied into a mutable list; a null divList stays null
                // instead of becoming empty.
                BoardDivMapper().toBoardDiv(it)
            }?.toMutableList(),
            entity.listCount,
            entity.bookmarkCount,
            entity.isFrgOperator,
            entity.isNewContents
        )
}
