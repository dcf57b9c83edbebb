/*
 * Tells regular workplaces apart from temporary ones, and @Stable marks it for Compose.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component

import androidx.compose.runtime.Stable

@Stable
enum class WorkplaceType {
    WORKPLACE, TEMP_WORKPLACE
}
