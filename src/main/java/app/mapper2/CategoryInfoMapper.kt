/*
 * Copies an Info response's category identifiers, writer and recipient types, flags, location type
 * and guide text onto a new BoardCategoryEntity. No target user, group, position or option lists
 * are read, so only the types travel, not the members they name.
 */
package app.mapper2

import app.board2.BoardCategoryEntity
import me.obteno.data.network.model.FrDivCategoryResponse

class CategoryInfoMapper {
    fun toCategoryModel(value: FrDivCategoryResponse.Info): BoardCategoryEntity {
        return BoardCategoryEntity().also {
            it.categoryId = value.categoryId
            it.categoryName = value.categoryName
            it.categoryType = value.categoryType
            it.writerType = value.writerType
            it.recipientType = value.recipientType
            it.isDisable = value.isDisable
            it.isNotiUse = value.isNotiUse
            it.locationType = value.locationType
            it.isAllowAlbum = value.isAllowAlbum
            it.guideDesc = value.guideDesc
            it.isWritePermit = value.isWritePermit
        }

    }

}
