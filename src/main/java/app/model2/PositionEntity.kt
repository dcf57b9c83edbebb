/*
 * Position record whose index, id and name are all nullable and default to null.
 */
package app.model2

data class PositionEntity(
    val positionIdx: Int? = null,
    val positionId: String? = null,
    val positionName: String? = null
)
