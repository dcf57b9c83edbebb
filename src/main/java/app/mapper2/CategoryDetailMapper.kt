/*
 * Converts a category detail response into a BoardCategoryDetailEntity. Scalar settings are
 * carried over, and each writer and recipient target list is turned into entity lists through
 * SpecificUserMapper, SpecificGroupMapper and SpecificPositionMapper. The six target lists and the
 * option list are first collected into fresh mutable lists, then assigned to a newly constructed
 * entity in one block.
 */
package app.mapper2

import app.board2.BoardCategoryDetailEntity
import app.model2.SpecificGroupEntity
import app.model2.SpecificPositionEntity
import app.model2.SpecificUserEntity
import me.obteno.data.network.model.FrDivCategoryResponse

class CategoryDetailMapper {
    fun toCategoryDetailModel(value: FrDivCategoryResponse.Detail): BoardCategoryDetailEntity {
        // Each list starts empty and is filled only if its source list is present, so the entity
        // always receives a non-null list; a null response list and an empty one both end up as an
        // empty list.
        val writerUsers = mutableListOf<SpecificUserEntity>()
        val writerGroups = mutableListOf<SpecificGroupEntity>()
        val writerPositions = mutableListOf<SpecificPositionEntity>()
        val recipientUsers = mutableListOf<SpecificUserEntity>()
        val recipientGroups = mutableListOf<SpecificGroupEntity>()
        val recipientPositions = mutableListOf<SpecificPositionEntity>()
        val recipientOptions = mutableListOf<String>()

        // 작성자 처리
        val writerUserList = value.writerUserList
        val writerGroupList = value.writerGroupList
        val writerPositionList = value.writerPositionList
        if (writerUserList != null) {
            // A new mapper is created per element, and elements keep their response order, e.g.
            // three writer users yield three SpecificUserEntity items in the same order.
            writerUserList.forEach { writerUsers.add(SpecificUserMapper().toSpecificUserModel(it)) }
        }
        if (writerGroupList != null) {
            writerGroupList.forEach { writerGroups.add(SpecificGroupMapper().toSpecificGroupModel(it)) }
        }
        if (writerPositionList != null) {
            writerPositionList.forEach {
                writerPositions.add(SpecificPositionMapper().toSpecificPositionModel(it))
            }
        }

        // 수신자 처리
        val recipientUserList = value.recipientUserList
        val recipientGroupList = value.recipientGroupList
        val recipientPositionList = value.recipientPositionList
        if (recipientUserList != null) {
            recipientUserList.forEach {
                recipientUsers.add(SpecificUserMapper().toSpecificUserModel(it))
            }
        }
        if (recipientGroupList != null) {
            recipientGroupList.forEach {
                recipientGroups.add(SpecificGroupMapper().toSpecificGroupModel(it))
            }
        }
        if (recipientPositionList != null) {
            recipientPositionList.forEach {
                recipientPositions.add(SpecificPositionMapper().toSpecificPositionModel(it))
            }
        }
        val recipientOptionList = value.recipientOptionList
        if (recipientOptionList != null) {
            // Options are plain strings, so they are copied one by one into the new list rather
            // than mapped.
            recipientOptionList.forEach { recipientOptions.add(it) }
        }

        // Scalar fields are copied exactly as received; no defaults are applied here.
        return BoardCategoryDetailEntity().also {
            it.categoryId = value.categoryId
            it.categoryName = value.categoryName
            it.categoryType = value.categoryType
            it.writerType = value.writerType
            it.recipientType = value.recipientType
            it.writerUserList = writerUsers
            it.writerGroupList = writerGroups
            it.writerPositionList = writerPositions
            it.recipientUserList = recipientUsers
            it.recipientGroupList = recipientGroups
            it.recipientPositionList = recipientPositions
            it.recipientOptionList = recipientOptions
            it.isDisable = value.isDisable
            it.isNotiUse = value.isNotiUse
            it.locationType = value.locationType
            it.isAllowAlbum = value.isAllowAlbum
            it.guideDesc = value.guideDesc
            it.isWritePermit = value.isWritePermit
        }

    }
}
