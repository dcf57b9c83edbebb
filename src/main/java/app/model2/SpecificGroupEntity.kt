/*
 * Pairs a required targetType with an optional isAll flag and an optional GroupEntity.
 */
package app.model2

data class SpecificGroupEntity(
    val targetType: String,
    val isAll: Boolean?,
    val groupInfo: GroupEntity?
)
