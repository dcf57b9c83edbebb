/*
 * Maps network PositionData to a Position built from its id and name.
 */
package me.obteno.io.architecture.ext

import me.obteno.io.net.data.PositionData
import me.obteno.io.shared.position.Position

fun PositionData.toPosition(): Position {

    return Position(
        POSITION_ID, POSITION_NAME
    )
}
