/*
 * Copies a div's scalar fields and turns each category entity into a BoardCategory through
 * BoardCategoryMapper.
 */
package me.obteno.io.architecture.data.board.mapper

import app.board2.BoardDivEntity
import me.obteno.io.architecture.data.board.BoardDiv

class BoardDivMapper {
    fun toBoardDiv(entity: BoardDivEntity) =
        BoardDiv().apply {
            divId = entity.divId
            divName = entity.divName
            divIdx = entity.divIdx
            isDisable = entity.isDisable

            // A null list stays null and an empty list stays empty.
            categoryList = entity.categoryList?.map {
                BoardCategoryMapper().toBoardCategory(it)
            }
        }
}
