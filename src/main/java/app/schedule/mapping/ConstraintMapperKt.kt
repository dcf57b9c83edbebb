/*
 * Copies a legacy KEY/VALUE constraint pair into a new shared Constraint.
 */
package app.schedule.mapping

import me.obteno.io.shared.schedule.Constraint

fun me.obteno.data.network.model.legacy.Constraint.toConstraint(): Constraint {
    val constraint = Constraint()
    constraint.KEY = KEY
    constraint.VALUE = VALUE
    return constraint
}
