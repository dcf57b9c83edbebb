package app.board2

/**
 * FRG 페이지 정보 엔티티
 *
 * @property frgIdx FRG 인덱스
 * @property frgId FRG ID<br>
 *                  frg_0_notice // 공지사항<br>
 *                  frg_0_company // 회사<br>
 *                  frg_0_extend // 외부파트너<br>
 *                  frg_0_mediahub // 진행중인업무<br>
 *                  위의 4가지 상수의 프레형 ID값은 0<br>
 *                  사용자가 추가한 FRG ID는 frg_'{@code $}{frgIdx}'형태의 String으로 생성되어 내려감<br>
 * @property frgName FRG 명
 * @property imgPath 이미지 경로
 * @property isFavorites 즐겨찾기 여부
 * @property favoritesIdx 즐겨찾기 인덱스
 * @property frgDesc FRG 설명
 * @property isDisable 일반 사용자용 FRG 페이지 비활성화 여부
 * @property listCount FRG 페이지의 전체 리스트 개수
 * @property bookmarkCount FRG 페이지 - 내가 스크랩한 글의 개수
 */
class BoardEntity(
    var frgIdx: Int = -1,
    var frgId: String = "",                         //Frg Id
    var frgName: String = "",                       //Frg Name
    var imgPath: String? = null,                     //Img Dir
    var isFavorites: Boolean = false,               //즐겨찾기 여부
    var favoritesIdx: Int? = 0,                   //즐겨찾기 index
    var frgDesc: String? = null,
    var isDisable: Boolean = false,

    var divList: List<BoardDivEntity>? = null,

    val listCount: Int? = null,                       // FRG 페이지 전체 리스트 개수
    val bookmarkCount: Int? = null,                   // 내가 북마크한 글 개수
    var isFrgOperator: Boolean? = null,               // FRG 운영자 여부
    var isNewContents: Boolean = false
) {
    override fun toString(): String {
        return "BoardEntity(frgIdx=$frgIdx, frgId=$frgId, frgName=$frgName, imgPath=$imgPath, isFavorites=$isFavorites, favoritesIdx=$favoritesIdx, frgDesc=$frgDesc, isDisable=$isDisable, divList=$divList, listCount=$listCount, bookmarkCount=$bookmarkCount, isFrgOperator=$isFrgOperator, isNewContents=$isNewContents)"
    }

    /**
     * Equality covers all thirteen fields, including the counts and the divList, so the same FRG
     * with a refreshed listCount compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardEntity) return false

        // frgIdx defaults to -1, so two entities built without an index compare equal on this
        // field.
        if (frgIdx != other.frgIdx) return false
        if (frgId != other.frgId) return false
        if (frgName != other.frgName) return false
        if (imgPath != other.imgPath) return false
        if (isFavorites != other.isFavorites) return false
        // favoritesIdx defaults to 0 rather than null, so an omitted index and an explicit null
        // compare as different.
        if (favoritesIdx != other.favoritesIdx) return false
        if (frgDesc != other.frgDesc) return false
        if (isDisable != other.isDisable) return false
        // divList is typed List<*>, so its comparison depends on the element classes' own equals.
        if (divList != other.divList) return false
        if (listCount != other.listCount) return false
        if (bookmarkCount != other.bookmarkCount) return false
        if (isFrgOperator != other.isFrgOperator) return false
        if (isNewContents != other.isNewContents) return false

        return true
    }

    /**
     * This hashes the same thirteen fields that equals compares. Keep the two lists of fields in
     * step.
     */
    override fun hashCode(): Int {
        var result = frgIdx.hashCode()
        result = 31 * result + frgId.hashCode()
        result = 31 * result + frgName.hashCode()
        result = 31 * result + (imgPath?.hashCode() ?: 0)
        result = 31 * result + isFavorites.hashCode()
        result = 31 * result + (favoritesIdx?.hashCode() ?: 0)
        result = 31 * result + (frgDesc?.hashCode() ?: 0)
        result = 31 * result + isDisable.hashCode()
        // divList is mutable and is part of the hash, so changing it while this entity is a hash
        // key loses the entry.
        result = 31 * result + (divList?.hashCode() ?: 0)
        result = 31 * result + (listCount?.hashCode() ?: 0)
        result = 31 * result + (bookmarkCount?.hashCode() ?: 0)
        result = 31 * result + (isFrgOperator?.hashCode() ?: 0)
        result = 31 * result + isNewContents.hashCode()
        return result
    }
}
