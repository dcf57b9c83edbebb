/*
 * Pins a composable to its parent's top and end edges with an 8 dp margin on each, leaving start
 * and bottom unconstrained.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object MapConstraintsSpacedStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 8.dp)
            end.linkTo(parent.end, 8.dp)
        }
    }
}
