/*
 * Turns an AssignedUserViewPermitType into a String by passing its labelRes to h_2.b along with
 * the Composer. Trace events wrap this only while isTraceInProgress() is true, and the change
 * flags go only to traceEventStart; h_2.b always gets 0.
 */
package me.obteno.io.feature.workplace.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import i0.h_2
import me.obteno.io.feature.workplace.detail.model.enums.AssignedUserViewPermitType

object AssignedUserViewPermitLabelFormatter : (AssignedUserViewPermitType, Composer, Int) -> String {
    override fun invoke(permitType: AssignedUserViewPermitType, composer: Composer, changed: Int): String {
        composer.X(-914095245)
        if (isTraceInProgress()) {
            traceEventStart(
                -914095245,
                changed,
                -1,
                "me.obteno.io.feature.workplace.detail.WorkStatusPopup.<anonymous> (WorkplaceDetailScreen.kt:936)"
            )
        }
        val stringResource = h_2.b(permitType.labelRes, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // R runs after the trace closes and right before the return, so every call passes through
        // both X and R.
        composer.R()
        return stringResource
    }
}
