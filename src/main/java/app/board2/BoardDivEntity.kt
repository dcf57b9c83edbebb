/*
 * Holds one board division and its optional category list; equality, hashing and text output use
 * only isDisable and categoryList.
 */
package app.board2

import app.model2.BaseContent

/**
 * 게시판 구분 그룹 엔티티
 *
 * @property isDisable 활성화 여부;
 * @property categoryList 게시판 구분 리스트;
 */
class BoardDivEntity(
    var isDisable: Boolean? = false,
    var categoryList: List<BoardCategoryEntity>? = null
) : BaseContent() {
    var divId: String = ""
    var divName: String = ""
    var divIdx: Int = 0

    override fun toString(): String {
        return "BoardDivEntity(isDisable=$isDisable, categoryList=$categoryList)"
    }

    /**
     * divId, divName and divIdx are ignored here, so divisions that differ only by id compare
     * equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardDivEntity) return false

        if (isDisable != other.isDisable) return false
        if (categoryList != other.categoryList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isDisable?.hashCode() ?: 0
        result = 31 * result + (categoryList?.hashCode() ?: 0)
        return result
    }
}
