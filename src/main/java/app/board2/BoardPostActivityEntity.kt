package app.board2

import me.obteno.domain.entity.board.BoardPostCommentEntity

/**
 * 게시글 활동 내역 엔티티
 *
 * @property activeType 활동 유형
 *                  bookmark                    북마크
 *                  history                     찬성, 쓰기 이력
 *                  comment                     댓글
 * @property activeDt 활동 일시
 * @property history 게시글 히스토리 정보 엔티티, 타입이 'history'일 경우 값 있음.
 * @property comment 게시글 댓글 정보 엔티티, 타입이 'comment'일 경우 값 있음.
 */
class BoardPostActivityEntity (
    val activeType: String,                         // 활동 유형
    val activeDt: String,                           // 활동 일시
    val history: BoardPostHistoryEntity?,                  // 히스토리 정보
    val comment: BoardPostCommentEntity?                   // 댓글 정보
) {
    override fun toString(): String {
        return "BoardPostActivityEntity(activeType=$activeType, activeDt=$activeDt, history=$history, comment=$comment)"
    }

    /**
     * history and comment are both compared. Per the class doc, only the one that matches
     * activeType is expected to be non-null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardPostActivityEntity) return false

        if (activeType != other.activeType) return false
        if (activeDt != other.activeDt) return false
        // The nested entities' own equals decides this comparison.
        if (history != other.history) return false
        if (comment != other.comment) return false

        return true
    }

    /**
     * This hashes the same four fields as equals, and a null history or comment contributes 0.
     */
    override fun hashCode(): Int {
        var result = activeType.hashCode()
        result = 31 * result + activeDt.hashCode()
        result = 31 * result + (history?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }
}
