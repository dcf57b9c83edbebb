/*
 * Shows the empty-list notice for the current status filter. invoke passes its arguments to
 * renderLabel, which picks a comment string for the status and hands it, with the fixed tam_empty
 * message, to IOBasicEmpty.
 */
package me.obteno.io.feature.workplace.tam

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import me.obteno.core.common.enums.TamStatus
import me.obteno.design_system.IOBasicEmpty
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/** 선택된 상태에 맞는 빈 목록 안내를 렌더링하는 람다 타입 */
class StatusColorLabel(
    /**
     * 선택된 상태 필터(nullable)
     */
    private val status: TamStatus?,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderLabel(p1, p2, p3)
    }

    fun renderLabel(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // This uses the same skip rule as the chip items: masked bits equal to 16 together with
        // composer.k() returning true means nothing is drawn.
        if ((changed and 0x11) == 16 && composer.k()) {
            composer.N()
        } else {

            if (ComposerKt.H()) {

                ComposerKt.Q(
                    -561447943,
                    changed,
                    -1,
                    "me.obteno.io.feature.workplace.tam.TamDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TamDetailRoute.kt:299)"
                )
            }
            // The when is used as a value and has no else branch, so every status, including null
            // for the unfiltered view, must map to its own tam_empty_* string.
            when (status) {
                null -> R.string.tam_empty_all
                TamStatus.SCHEDULED -> R.string.tam_empty_scheduled
                TamStatus.IN_PROGRESS -> R.string.tam_empty_in_progress
                TamStatus.COMPLETED -> R.string.tam_empty_completed
            }.let {
                IOBasicEmpty(
                    message = R.string.tam_empty,
                    comment = it,
                )
            }
            if (ComposerKt.H()) {
                ComposerKt.P()
            }
        }
    }
}
