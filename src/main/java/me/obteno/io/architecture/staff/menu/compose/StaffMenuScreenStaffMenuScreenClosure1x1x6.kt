/*
 * Draws one lazy-list item, the expense menu group, by calling menuGroup with the group read from
 * the r1_2 holder through expenseMenuGroupOf and a click callback built around the view model.
 * When the changed flags and the composer allow it, the body is skipped and the composer jumps to
 * the end of the group. Otherwise the call is bracketed by trace events that fire only while
 * tracing is on.
 */
package me.obteno.io.architecture.staff.menu.compose

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.r1_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuGroup
import me.obteno.io.architecture.staff.menu.compose.item.menuGroup

internal class StaffMenuScreenStaffMenuScreenClosure1x1x6(
    private val expenseMenuGroup: r1_2<MenuGroup>,
    private val viewModel: StaffMenuViewModel,
) : (LazyItemScope, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, composer: Composer?, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0x51) != 16 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2081361277,
                    changed,
                    -1,
                    "me.obteno.io.architecture.staff.menu.compose.StaffMenuScreen.<anonymous>.<anonymous>.<anonymous> (StaffMenuScreen.kt:185)",
                )
            }
            // A fresh StaffMenuScreenStaffMenuScreenClosure1x1x6x1 is built on every run that is
            // not skipped, and the r1_2 holder is read again each time, so the item always shows
            // the holder's current group.
            menuGroup(
                PaddingKt.m(Modifier, 0.0f, 0.0f, 0.0f, 20.dp, 7, null),
                expenseMenuGroupOf(expenseMenuGroup),
                StaffMenuScreenStaffMenuScreenClosure1x1x6x1(viewModel),
                false,
                null,
                composer,
                70,
                24
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // This branch is reached only after composer!! in the test above has run, so composer
            // is non-null here and the previously emitted group content is kept as it is.
            composer.skipToGroupEnd()
        }
    }
}
