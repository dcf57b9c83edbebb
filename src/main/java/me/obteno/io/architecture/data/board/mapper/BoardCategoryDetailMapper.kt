/*
 * Builds a BoardCategoryDetail from its entity field by field. Enum fields are looked up by exact
 * constant name. The writer and recipient target lists each go through the matching
 * CategoryTargetMapper class, one element at a time. Nullable entity fields carry their null
 * straight through.
 */
package me.obteno.io.architecture.data.board.mapper

import app.board2.BoardCategoryDetailEntity
import me.obteno.io.architecture.data.board.BoardCategoryDetail
import me.obteno.io.architecture.data.common.mapper.CategoryTargetMapper
import me.obteno.io.data.G.BOARD.CategoryType
import me.obteno.io.data.G.BOARD.RecipientOptionType
import me.obteno.io.data.G.BOARD.RecipientType
import me.obteno.io.data.G.BOARD.WriterType

class BoardCategoryDetailMapper {
    fun toBoardCategoryDetail(entity: BoardCategoryDetailEntity) =
        BoardCategoryDetail().apply {
            categoryId = entity.categoryId
            categoryName = entity.categoryName

            // valueOf matches names case-sensitively and throws IllegalArgumentException on an
            // unknown string, which aborts the whole mapping.
            categoryType = CategoryType.valueOf(entity.categoryType)

            // A null writerType stays null, but a non-null string that names no constant still
            // throws.
            writerType = entity.writerType?.let {
                WriterType.valueOf(it)
            }

            recipientType = entity.recipientType?.let {
                RecipientType.valueOf(it)
            }

            // A null list stays null and an empty list maps to an empty list; a new
            // CategoryTargetMapper object is made for each element.
            writerUserList = entity.writerUserList?.map {
                CategoryTargetMapper.SpecificUser().toSpecificUserModel(it)
            }
            writerGroupList = entity.writerGroupList?.map {
                CategoryTargetMapper.SpecificGroup().toSpecificGroupModel(it)
            }
            writerPositionList = entity.writerPositionList?.map {
                CategoryTargetMapper.SpecificPosition().toSpecificPositionModel(it)
            }

            recipientUserList = entity.recipientUserList?.map {
                CategoryTargetMapper.SpecificUser().toSpecificUserModel(it)
            }
            recipientGroupList = entity.recipientGroupList?.map {
                CategoryTargetMapper.SpecificGroup().toSpecificGroupModel(it)
            }
            recipientPositionList = entity.recipientPositionList?.map {
                CategoryTargetMapper.SpecificPosition().toSpecificPositionModel(it)
            }

            // Every option string must name a RecipientOptionType; a single unknown entry makes
            // the whole call throw.
            recipientOptionList = entity.recipientOptionList?.map {
                RecipientOptionType.valueOf(it)
            }

            isDisable = entity.isDisable
            // The entity's isNotiUse feeds the model's isNoticeUse.
            isNoticeUse = entity.isNotiUse

            locationType = entity.locationType

            isAllowAlbum = entity.isAllowAlbum

            guideDesc = entity.guideDesc

            isWritePermit = entity.isWritePermit
        }
}
