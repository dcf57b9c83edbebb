package app.model2

/**
 * Only the parent fields, level, count and isManaged are required; the own-group fields may be
 * null.
 */
data class GroupEntity(
    val groupId: String? = null,
    val groupName: String? = null,// 소속명
    val groupDepth: String? = null,
    val groupFullName: String? = null,
    val parentGroupId: String,// 상위 부서ID
    val parentGroupName: String,// 상위 부서명
    val parentGroupFillName: String?,// 상위 부서명(전체경로)
    val groupDepthLevel: Int,// 부서레벨
    val groupUserCnt: Int,// 부서 소속원 수
    val isManaged: String// 관리 여부
)
