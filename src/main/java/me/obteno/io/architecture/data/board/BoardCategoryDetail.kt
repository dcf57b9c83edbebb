/*
 * Holds one board category's settings as a mutable, serializable data class extending Category: a
 * writer type and a recipient type, each paired with user, group and position target lists, plus
 * read options and per-category flags for pinning, maps, photo attachments, guide text, write
 * permission and selection.
 */
package me.obteno.io.architecture.data.board

import java.io.Serializable

import me.obteno.io.architecture.data.common.category.CategoryTarget
import me.obteno.io.data.G.BOARD.CategoryType
import me.obteno.io.data.G.BOARD.RecipientOptionType
import me.obteno.io.data.G.BOARD.RecipientType
import me.obteno.io.data.G.BOARD.WriterType
import me.obteno.io.shared.common.category.Category

/**
 * Defaults are POST, USERS writers and USERS recipients, with every target list null rather than
 * empty. Generated equals, hashCode and copy cover only these constructor properties, not state
 * inherited from Category.
 */
data class BoardCategoryDetail(
    var categoryType: CategoryType? = CategoryType.POST,
    var writerType: WriterType? = WriterType.USERS,
    var recipientType: RecipientType? = RecipientType.USERS,
    // 작성권한
    var writerUserList: List<CategoryTarget.SpecificUserModel>? = null,
    var writerGroupList: List<CategoryTarget.SpecificGroupModel>? = null,
    var writerPositionList: List<CategoryTarget.SpecificPositionModel>? = null,

    // 열람권한
    var recipientUserList: List<CategoryTarget.SpecificUserModel>? = null,
    var recipientGroupList: List<CategoryTarget.SpecificGroupModel>? = null,
    var recipientPositionList: List<CategoryTarget.SpecificPositionModel>? = null,

    // 열람옵션
    var recipientOptionList: List<RecipientOptionType>? = null,

    var isDisable: Boolean = false,

    var isNoticeUse: String = "", // 상단고정

    var locationType: String = "", // 지도사용

    var isAllowAlbum: Boolean = true, // 사진첨부사용

    var guideDesc: String? = null, // 게시판별 작성 가이드 안내

    var isWritePermit: Boolean? = null,// 게시글 작성 권한

    var isSelected : Boolean? = null// 선택 여부

) : Category(), Serializable
