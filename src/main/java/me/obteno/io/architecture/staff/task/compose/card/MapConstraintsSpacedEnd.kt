/*
 * Pins a composable to its parent's bottom-end corner, keeping an 8 dp gap from both the bottom
 * and end edges.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object MapConstraintsSpacedEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom, 8.dp)
            end.linkTo(parent.end, 8.dp)
        }
    }
}
