/*
 * Renders the leading item of the filter row. When schedule is true it shows a FilterCardAction
 * with 20dp start padding and then an 8dp spacer; otherwise it shows only a 20dp spacer.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.t
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FilterCardContent(
    val schedule: Boolean,
    val onClick: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        when {
            // onClick is handed on unchanged to FilterCardAction and is not invoked in this class.
            this.schedule -> {
                FilterCardAction(PaddingValues(start = 20.dp), onClick)
                Spacer(Modifier.t(8.dp))
            }

            else -> {
                Spacer(Modifier.t(20.dp))
            }
        }
    }
}
