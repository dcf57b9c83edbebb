/*
 * A constraint block that links a composable's top, end, start and bottom, in that order, to the
 * same parent edges, with no margins.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.constraintlayout.compose.ConstrainScope

object MapConstraintsReordered : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
