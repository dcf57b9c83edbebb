/*
 * Picks an empty-state message resource by status tab and shows it with the shared empty image.
 */
package me.obteno.io.architecture.tam.staff.main

import androidx.compose.runtime.Composable
import me.obteno.core.common.enums.TamStatus
import me.obteno.design_system.IOBasicEmpty
import me.obteno.io.cps.R

/**
 * The empty-list message for the chosen status tab.
 */
@Composable
internal fun StatusColorItem(status: TamStatus?) {
    // The when covers null and all three statuses with no else branch, so adding a TamStatus
    // constant stops this from compiling until it gets a message.
    val loweredStatus = when (status) {
        null -> R.string.emptyAll
        TamStatus.SCHEDULED -> R.string.emptyScheduled
        TamStatus.IN_PROGRESS -> R.string.emptyInProgress
        TamStatus.COMPLETED -> R.string.emptyCompleted
    }
    IOBasicEmpty(
        iconId = R.drawable.emptyImage,
        textId = loweredStatus,
    )
}
