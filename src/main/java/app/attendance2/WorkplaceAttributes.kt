package app.attendance2

data class WorkplaceAttributes(
    val attrs: List<Attr>
) {
    /**
     * Attr has no defaults, so every field must be supplied. A null options, images or files list
     * means none was given, which is different from an empty list.
     */
    data class Attr(
        val attrId: String,                 // 속성 ID
        val attrName: String,               // 속성 이름
        val dataType: String,               // 속성 타입
        val isEditPermit: String,           // 속성 수정 가능 여부
        val selectedOptionName: String,     // 선택된 옵션 이름
        val selectedOptionId: String,       // 선택된 옵션 ID
        val options: List<Option>?,         // 옵션
        val images: List<Image>?,           // 이미지
        val files: List<File>?,             // 파일
        val value: String,                  // 속성값
        val totalCnt: Int?,                 // 총개수
    ) {
        data class Option(
            val optionId: String? = "",    // 옵션 ID
            val optionName: String = "",   // 옵션 이름
            val selected: String = "",      // 선택 여부
        )

        /**
         * When not supplied, workplaceInfo and userInfo default to all-empty instances. These
         * compare equal to each other, so an empty record cannot be told apart from a missing one.
         */
        data class Image(
            val attrId: String = "",    // 속성 ID
            val attrName: String = "",  // 속성 이름
            val imgId: String = "",     // 이미지 ID
            val imgPath: String = "",   // 이미지 경로
            val imgName: String = "",   // 이미지 이름
            val imgSize: String = "",   // 이미지 사이즈
            val isManaged: String = "", // 관리자 여부
            val regDate: String = "",   // 이미지 등록일시
            val workplaceInfo: WorkplaceInfo = WorkplaceInfo(),   // 사업장 정보
            val userInfo: UserInfo = UserInfo()                   // 유저 정보
        )

        /**
         * fileSize is a numeric Long of bytes, while Image.imgSize is a String, so the two cannot
         * be compared or summed without parsing.
         */
        data class File(
            val attrId: String = "",    // 속성 ID
            val attrName: String = "",  // 속성 이름
            val fileId: String = "",    // 파일 ID
            val filePath: String = "",  // 파일 경로
            val fileName: String = "",  // 파일 이름
            val fileSize: Long = 0L,    // 파일 사이즈
            val isManaged: String = "", // 관리자 여부
            val regDate: String = "",   // 파일 등록일시
            val workplaceInfo: WorkplaceInfo = WorkplaceInfo(),   // 사업장 정보
            val userInfo: UserInfo = UserInfo()                   // 유저 정보
        )
    }

    /**
     * Latitude and longitude are kept as Strings and must be parsed before any distance math. An
     * empty value will not parse.
     */
    data class WorkplaceInfo(
        val workplaceId: String = "",   // 사업장 ID
        val workplaceCode: String = "", // 사업장 코드
        val workplaceName: String = "", // 사업장 이름
        val workplaceAddr: String = "", // 사업장 주소
        val workplaceLat: String = "",  // 사업장 위도
        val workplaceLng: String = "",  // 사업장 경도
        val stateId: String = "",       // 도시 ID
        val stateName: String = "",     // 도시 이름
        val cityId: String = "",        // 구 ID
        val cityName: String = "",      // 구 이름
    )

    data class UserInfo(
        val userId: String = "",        // 사용자 아이디
        val userName: String = "",      // 사용자 이름
        val loginEmail: String = "",    // 이메일
        val userRegImg: String = "",    // 사용자 등록 이미지
        val workplaceId: String = "",   // 사업장 ID
        val workplaceName: String = "", // 사업장 이름
        val groupId: String = "",       // 조직 ID
        val groupName: String = "",     // 조직 이름
        val phone: String = "",         // 폰 번호
        val isResign: String = "",      // 퇴직 여부
        val isLeader: String = "",      // 리더 여부
        val roleType: String = "",      // 역할
    )
}
