/*
 * Turns a visit history response into a list of positions, keeping the order of the histories.
 */
package app.workplace.mapper2

import app.attendance2.WorkplaceVisitPositions
import me.obteno.data.network.model.workplace.WorkplaceVisitHistoryResponse
import me.obteno.data.network.model.workplace.WorkplaceVisitHistoryResponse.HistoryItemResponse
import me.obteno.io.shared.position.Position

private fun HistoryItemResponse.toPosition() = Position(
    this.positionId,
    this.positionName
)

fun WorkplaceVisitHistoryResponse.toVisitHistory() = WorkplaceVisitPositions(
    body?.histories?.map { it.toPosition() }?: emptyList()
)
