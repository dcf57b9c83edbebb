package app.model2

/**
 * Defaults let this be built with no arguments; isAll defaults to false.
 */
data class SpecificUserEntity(
    val description: String? = "", // 설명
    val targetType: String = "", // 대상 구분
    val isAll: Boolean = false,// 전체 공개 여부
    val userInfo: UserInfo2? = null// 특정 유저
)
