/*
 * A constraint block that links a composable's top, bottom, start and end to the matching edges of
 * its parent, with no margins.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.constraintlayout.compose.ConstrainScope

object MapConstraintsAllEdges : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
