/*
 * Renders a lazy-list row with the user info of the staff value held in a state, and reading it
 * here recomposes the row when it changes.
 */
package me.obteno.io.scheduleV2.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import me.obteno.io.net.data.StaffLegacy

internal class StaffItemRenderer(
    private val staffState: State<StaffLegacy>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        showUserInfo(staffState.value)
    }

}
