/*
 * Builds a BoardCategoryEntity from the Simple category response with a reduced field set;
 * DivFilterMapper and HistoryInfoMapper use it. writerType, recipientType and isNotiUse are not
 * assigned, so they keep whatever BoardCategoryEntity starts with.
 */
package app.mapper2

import app.board2.BoardCategoryEntity
import me.obteno.data.network.model.FrDivCategoryResponse

class CategorySimpleMapper {
    fun toCategorySimpleModel(value: FrDivCategoryResponse.Simple): BoardCategoryEntity {
        return BoardCategoryEntity().also {
            it.categoryId = value.categoryId
            it.categoryName = value.categoryName
            it.categoryType = value.categoryType
            it.isWritePermit = value.isWritePermit
            it.locationType = value.locationType
            it.guideDesc = value.guideDesc
            it.isAllowAlbum = value.isAllowAlbum
            it.isDisable = value.isDisable
        }
    }
}
