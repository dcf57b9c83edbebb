/*
 * Draws one row of a lazy list of workplaces. The row index picks the matching WorkplaceUiState
 * from the captured items list, and WorkplaceCard draws it with the captured click handler passed
 * along. The caller's change flags are merged with per-argument checks, so the row can skip the
 * card drawing when its inputs are reported unchanged.
 */
package me.obteno.io.architecture.place.request.step1

import androidx.compose.animation.AnimationModifierKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier

import androidx.compose.ui.unit.dp

import functions.NavigateToAssignedUser

import kotlin.jvm.internal.Lambda

import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState

/**
 * Captures the list and the handler once. The arity 4 given to Lambda matches the four parameters
 * of invoke.
 */
class WorkplaceRequestStep1ScreenWorkplaceRequestStep1ScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure2x8x4x3x2x4(
    private val items: List<WorkplaceUiState>,
    private val onWorkplaceClick: (WorkplaceUiState) -> Unit
) : Lambda<Unit>(4), NavigateToAssignedUser<LazyItemScope, Int, Composer?, Int, Unit> {

    @Composable
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer?, changed: Int) {

        // Bits 0x6 describe item and bits 0x30 describe index, and each pair is filled in below
        // only when the caller left it zero.
        var dirty = changed

        // Record whether the item scope and the index changed since the last composition
        if ((changed and 0x6) == 0) {
            dirty = dirty or if (composer!!.W(item)) 0x4 else 0x2
        }

        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer!!.e(index)) 0x20 else 0x10
        }

        // Equality with 0x92 needs item bits 0x2, index bits 0x10, bit 0x80 set and bit 0x1 clear.
        // For example, changed=0x92 passes and 0x96 does not; then drawing is bypassed if k() also
        // returns true.
        if ((dirty and 0x93) == 0x92 && composer!!.k()) {
            composer.N()
        } else {
            // This H check must match the one guarding P below, so Q and P stay paired.
            if (ComposerKt.H()) {
                ComposerKt.Q(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }

            // An index outside items throws IndexOutOfBoundsException, so the list's item count
            // must equal items.size.
            val workplaceUiModel = items[index]

            // X here and R after the card bracket the drawing and must stay paired.
            composer!!.X(1245077635)

            WorkplaceCard.drawWorkplaceCard(
                modifier = AnimationModifierKt.b(
                    PaddingKt.m(Modifier, 0.0f, 0.0f, 0.0f, 10.dp, 7, null),
                    null,
                    null,
                    3,
                    null
                ),
                workplaceUiModel = workplaceUiModel,
                onWorkplaceClick = onWorkplaceClick,
                composer = composer,
                startRestartGroup = 0,
                endRestartGroup = 0
            )

            composer.R()

            if (ComposerKt.H()) {
                ComposerKt.P()
            }
        }
    }
}
