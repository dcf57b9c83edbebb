package model

/**
 * One template the server refused as a duplicate when a group schedule template was added or
 * updated: the group it belongs to and the template's id and name.
 */
data class DuplicatedScheduleItem(
    val groupId: String,
    val groupName: String,
    val tmplId: String?,
    val tmplName: String?
)
