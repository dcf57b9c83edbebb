package me.obteno.io.architecture.tam.staff.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import me.obteno.core.common.enums.TamStatus
import me.obteno.design_system.IOBasicEmpty
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

class StatusColorItem(
        val status: TamStatus?,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The when is exhaustive over the enum plus null, so a new TamStatus value stops this from
        // compiling until it gets an empty-state text.
        val loweredStatus = when (status) {
            null -> R.string.emptyAll
            TamStatus.SCHEDULED -> R.string.emptyScheduled
            TamStatus.IN_PROGRESS -> R.string.emptyInProgress
            TamStatus.COMPLETED -> R.string.emptyCompleted
        }
        IOBasicEmpty(
                imageResId = R.id.emptyImage,
                textResId = loweredStatus,
        )
    }
}
