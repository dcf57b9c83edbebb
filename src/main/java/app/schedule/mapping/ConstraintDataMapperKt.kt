/*
 * Converts a legacy network ConstraintData into the shared schedule model, element by element.
 */
package app.schedule.mapping

import me.obteno.io.shared.schedule.ConstraintData

fun me.obteno.data.network.model.legacy.ConstraintData.toConstraintData(): ConstraintData {
    val constraint = ConstraintData()
    // mapTo fills a fresh ArrayList and keeps the source order of the constraints.
    constraint.list = list.mapTo(ArrayList()) {
        it.toConstraint()
    }
    constraint.MSG = MSG
    return constraint
}
