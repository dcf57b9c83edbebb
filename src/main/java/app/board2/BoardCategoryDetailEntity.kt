package app.board2

import app.model2.BaseText
import app.model2.SpecificGroupEntity
import app.model2.SpecificPositionEntity
import app.model2.SpecificUserEntity

/**
 * 게시판 구분 상세 엔티티
 *
 * @property categoryType 구분 유형
 *                  BA      GeneralNotice,          // 일반공지
 *                  BBA     UrgentNews,             // 긴급뉴스
 *                  BC      Community,              // 커뮤니티
 *                  BCA     CommunityCustom,        // 커스텀 커뮤니티
 *                  BG      General,                // 일반게시판
 *                  BGA     GeneralCustom,          // 커스텀 일반게시판
 *                  BGB     GeneralCompair,         // 비교투표합의
 *                  BN      BoardNeed               // 실무요청
 * @property writerType 게시글 작성 유형
 *                  ALL     allow,                  // 전체허용
 *                  APP     app only,               // 지정 사용자(앱)
 *                  WEB     web only,               // 지정 사용자(웹)
 *                  NONE    not allow               // 차단
 * @property recipientType 수신대상 유형
 *                  ALL     allCompany,             // 전사
 *                  OG      organise,               // 조직
 *                  SG      subGroup,               // 하부그룹
 * @property writerUserList 게시글 작성자 사용자 리스트
 * @property writerGroupList 게시글 작성자 그룹 리스트
 * @property writerPositionList 게시글 작성자 직책 리스트
 * @property recipientUserList 게시글 수신자 사용자 리스트
 * @property recipientGroupList 게시글 수신자 그룹 리스트
 * @property recipientPositionList 게시글 수신자 직책 리스트
 * @property isDisable 활성화 여부;
 *                  false       활성화
 *                  true        비활성화
 * @property isNotiUse 알림 사용 여부 ('Y', 'N')
 * @property locationType 위치 정보 미사용 여부(BoardLocationUseType)
 *                  NU      Not Used     사용하지 않음
 *                  RQ      Request      사용
 *                  APP     Approve      승인 시 사용
 * @property isAllowAlbum 사진첩 사용 여부
 *                  true        사용
 *                  false       사용하지 않음
 */
class BoardCategoryDetailEntity(
    var categoryType: String = "",
    var writerType: String? = null,
    var recipientType: String? = null,
    var writerUserList: List<SpecificUserEntity>? = null,
    var writerGroupList: List<SpecificGroupEntity>? = null,
    var writerPositionList: List<SpecificPositionEntity>? = null,
    var recipientUserList: List<SpecificUserEntity>? = null,
    var recipientGroupList: List<SpecificGroupEntity>? = null,
    var recipientPositionList: List<SpecificPositionEntity>? = null,
    var recipientOptionList: List<String>? = null,
    var isDisable: Boolean = false,
    var isNotiUse: String = "",
    var locationType: String = "",
    var isAllowAlbum: Boolean = true,
    var guideDesc: String? = null,
    var isWritePermit: Boolean? = null
) : BaseText() {
    var categoryId: String? = null
    var categoryName: String? = null

    /**
     * Every field is printed, so the writer and recipient lists appear in full in any log line
     * that prints this entity.
     */
    override fun toString(): String {
        return "BoardCategoryDetailEntity(categoryType=$categoryType, writerType=$writerType, recipientType=$recipientType, writerUserList=$writerUserList, writerGroupList=$writerGroupList, writerPositionList=$writerPositionList, recipientUserList=$recipientUserList, recipientGroupList=$recipientGroupList, recipientPositionList=$recipientPositionList, recipientOptionList=$recipientOptionList, isDisable=$isDisable, isNotiUse=$isNotiUse, locationType=$locationType, isAllowAlbum=$isAllowAlbum, guideDesc=$guideDesc, isWritePermit=$isWritePermit)"
    }

    /**
     * Equality is by value over all sixteen fields, including every list and the nullable
     * isWritePermit, so two entities that differ only in one list compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardCategoryDetailEntity) return false

        if (categoryType != other.categoryType) return false
        if (writerType != other.writerType) return false
        if (recipientType != other.recipientType) return false
        // The lists are typed List<*>, so this comparison relies on the element classes' own
        // equals; elements without value equality make otherwise identical lists differ.
        if (writerUserList != other.writerUserList) return false
        if (writerGroupList != other.writerGroupList) return false
        if (writerPositionList != other.writerPositionList) return false
        if (recipientUserList != other.recipientUserList) return false
        if (recipientGroupList != other.recipientGroupList) return false
        if (recipientPositionList != other.recipientPositionList) return false
        // recipientOptionList is compared here like the other lists, so any change to it changes
        // equality.
        if (recipientOptionList != other.recipientOptionList) return false
        if (isDisable != other.isDisable) return false
        if (isNotiUse != other.isNotiUse) return false
        if (locationType != other.locationType) return false
        if (isAllowAlbum != other.isAllowAlbum) return false
        if (guideDesc != other.guideDesc) return false
        // isWritePermit is a nullable Boolean, so null, false and true are three distinct values
        // here.
        if (isWritePermit != other.isWritePermit) return false

        return true
    }

    /**
     * This must combine exactly the fields equals compares. If a field is added to one method and
     * not the other, equal objects can hash differently.
     */
    override fun hashCode(): Int {
        var result = categoryType.hashCode()
        result = 31 * result + (writerType?.hashCode() ?: 0)
        result = 31 * result + (recipientType?.hashCode() ?: 0)
        // A null list adds 0, and so may an empty list, so null and empty lists can hash alike
        // while equals still tells them apart.
        result = 31 * result + (writerUserList?.hashCode() ?: 0)
        result = 31 * result + (writerGroupList?.hashCode() ?: 0)
        result = 31 * result + (writerPositionList?.hashCode() ?: 0)
        result = 31 * result + (recipientUserList?.hashCode() ?: 0)
        result = 31 * result + (recipientGroupList?.hashCode() ?: 0)
        result = 31 * result + (recipientPositionList?.hashCode() ?: 0)
        result = 31 * result + (recipientOptionList?.hashCode() ?: 0)
        // The lists are mutable. Changing one after this entity is placed in a hash set or map key
        // leaves it under a stale hash.
        result = 31 * result + isDisable.hashCode()
        result = 31 * result + isNotiUse.hashCode()
        result = 31 * result + locationType.hashCode()
        result = 31 * result + isAllowAlbum.hashCode()
        result = 31 * result + (guideDesc?.hashCode() ?: 0)
        result = 31 * result + (isWritePermit?.hashCode() ?: 0)
        return result
    }
}
