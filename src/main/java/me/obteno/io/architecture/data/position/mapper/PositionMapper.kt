/*
 * Builds a shared Position from an entity's id, name and index, passed in that order to the
 * constructor.
 */
package me.obteno.io.architecture.data.position.mapper

import app.model2.PositionEntity
import me.obteno.io.shared.position.Position

public class PositionMapper {
    public fun toPosition(entity: PositionEntity): Position {
        return Position(entity.positionId, entity.positionName, entity.positionIdx)
    }
}
