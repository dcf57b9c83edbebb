/*
 * Maps a category entity to BoardCategory with the same scalar and enum steps as
 * BoardCategoryDetailMapper, but without the writer and recipient target lists or recipient
 * options.
 */
package me.obteno.io.architecture.data.board.mapper

import app.board2.BoardCategoryEntity
import me.obteno.io.architecture.data.board.BoardCategory
import me.obteno.io.data.G.BOARD.CategoryType
import me.obteno.io.data.G.BOARD.RecipientType
import me.obteno.io.data.G.BOARD.WriterType

class BoardCategoryMapper {
    fun toBoardCategory(entity: BoardCategoryEntity) =
        BoardCategory().apply {
            categoryId = entity.categoryId
            categoryName = entity.categoryName

            // Throws IllegalArgumentException if categoryType is not an exact CategoryType name.
            categoryType = CategoryType.valueOf(entity.categoryType)

            writerType = entity.writerType?.let {
                WriterType.valueOf(it)
            }

            recipientType = entity.recipientType?.let {
                RecipientType.valueOf(it)
            }

            isDisable = entity.isDisable
            isNoticeUse = entity.isNotiUse

            locationType = entity.locationType

            isAllowAlbum = entity.isAllowAlbum

            guideDesc = entity.guideDesc

            isWritePermit = entity.isWritePermit
        }
}
