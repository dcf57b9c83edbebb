package app.board2

import app.model2.BaseText

/**
 * 게시판 구분 리스트 엔티티
 *
 * @property categoryType 구분 유형;
 *                  BA      GeneralNotice,          // 일반공지
 *                  BBA     UrgentNews,             // 긴급뉴스
 *                  BC      Community,              // 커뮤니티
 *                  BCA     CommunityCustom,        // 커스텀 커뮤니티
 *                  BG      General,                // 일반게시판
 *                  BGA     GeneralCustom,          // 커스텀 일반게시판
 *                  BGB     GeneralCompair,         // 비교투표합의
 *                  BN      BoardNeed               // 실무요청
 * @property writerType 게시글 작성 유형;
 *                  ALL     allow,                  // 전체허용
 *                  APP     app only,               // 지정 사용자(앱)
 *                  WEB     web only,               // 지정 사용자(웹)
 *                  NONE    not allow               // 차단
 * @property recipientType 수신대상 유형;
 *                  ALL     allCompany,             // 전사
 *                  OG      organise,               // 조직
 *                  SG      subGroup,               // 하부 그룹
 * @property isDisable 활성화 여부;
 *                  false       활성화
 *                  true        비활성화
 * @property isNotiUse 알림 사용 여부
 * @property locationType 위치 정보 미사용 여부(BoardLocationUseType);
 *                  NU      Not Used     사용하지 않음
 *                  RQ      Request      사용
 *                  APP     Approve      승인시 사용
 * @property isAllowAlbum 사진첩 사용 여부;
 *                  true        사용
 *                  false       사용하지 않음
 */
class BoardCategoryEntity(
    var categoryType: String = "",                 // 구분 유형
    var writerType: String? = null,                 // 게시글 작성 유형
    var recipientType: String? = null,             // 수신대상 유형
    var isDisable: Boolean = false,                 // 활성화 여부
    var isNotiUse: String = "",                    // 알림 사용 여부
    var locationType: String = "",                  // 위치 정보 미사용 여부
    var isAllowAlbum: Boolean = true,               // 사진첩 사용 여부
    var guideDesc: String? = null,

    var isWritePermit: Boolean? = null              // 쓰기 권한 여부
) : BaseText() {
    var categoryId: String? = null
    var categoryName: String? = null

    /**
     * This entity carries no writer or recipient lists, so this text and equality cover only the
     * nine scalar fields.
     */
    override fun toString(): String {
        return "BoardCategoryEntity(categoryType=$categoryType, writerType=$writerType, recipientType=$recipientType, isDisable=$isDisable, isNotiUse=$isNotiUse, locationType=$locationType, isAllowAlbum=$isAllowAlbum, guideDesc=$guideDesc, isWritePermit=$isWritePermit)"
    }

    /**
     * Equality is by value over all nine constructor fields. The type check means a
     * BoardCategoryDetailEntity with the same values never equals this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardCategoryEntity) return false

        if (categoryType != other.categoryType) return false
        if (writerType != other.writerType) return false
        if (recipientType != other.recipientType) return false
        if (isDisable != other.isDisable) return false
        if (isNotiUse != other.isNotiUse) return false
        if (locationType != other.locationType) return false
        if (isAllowAlbum != other.isAllowAlbum) return false
        if (guideDesc != other.guideDesc) return false
        // isWritePermit is nullable, so null (unknown) differs from false here.
        if (isWritePermit != other.isWritePermit) return false

        return true
    }

    /**
     * This combines the same nine fields equals compares, in the same order, each folded in with
     * the usual 31 multiplier. Nullable fields contribute 0 when null.
     */
    override fun hashCode(): Int {
        var result = categoryType.hashCode()
        result = 31 * result + (writerType?.hashCode() ?: 0)
        result = 31 * result + (recipientType?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the flags change the hash
        // even at their defaults.
        result = 31 * result + isDisable.hashCode()
        result = 31 * result + isNotiUse.hashCode()
        result = 31 * result + locationType.hashCode()
        result = 31 * result + isAllowAlbum.hashCode()
        result = 31 * result + (guideDesc?.hashCode() ?: 0)
        result = 31 * result + (isWritePermit?.hashCode() ?: 0)
        return result
    }
}
