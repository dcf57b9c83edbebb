/*
 * Same shape as SpecificGroupEntity, but it carries an optional PositionEntity instead.
 */
package app.model2

data class SpecificPositionEntity(
    val targetType: String,
    val isAll: Boolean?,
    val positionInfo: PositionEntity?
)
