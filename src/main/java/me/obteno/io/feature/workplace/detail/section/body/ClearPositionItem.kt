/*
 * Draws a capsule badge that clears the position selection. It uses the positionClear text, shows
 * the selected colors when selectedPositionId is empty, and on click hands an empty id to
 * onClearSelected. The object is called as a lazy item body with a LazyItemScope, a Composer and
 * change flags, and invoke just forwards to Content. The click lambda is kept in the composer's
 * remembered slot, so the same instance is reused across recompositions until onClearSelected
 * changes.
 */
package me.obteno.io.feature.workplace.detail.section.body

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import me.obteno.design_system.IOCapsuleBadge
import me.obteno.design_system.LineStyle
import me.obteno.design_system.SpacingTokens
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Both the selection and the callback are fixed at construction, so showing a different selection
 * needs a new instance.
 */
class ClearPositionItem : Function3<LazyItemScope, Composer, Int, Unit>
{
    val selectedPositionId: String
    val onClearSelected: (String) -> Unit

    constructor(selectedPositionId: String, onClearSelected: (String) -> Unit) : super() {
        this.selectedPositionId = selectedPositionId
        this.onClearSelected = onClearSelected
    }

    fun Content(`$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int) {

        // When the flags say the inputs are unchanged and the composer allows skipping, the
        // previous output is kept and nothing below runs.
        if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -303706691,
                    `$changed`,
                    -1,
                    "me.obteno.io.feature.workplace.detail.section.body.PositionRow.<anonymous>.<anonymous>.<anonymous> (VisitSectionBody.kt:258)"
                )
            }
            // An empty id means no position is selected
            val container = if (selectedPositionId == "") ColorPalette.highlight() else ColorPalette.outline()
            // The colors swap roles between the two states: with no selection the border is
            // highlight, the text onHighlight and the tint highlight; with any other id the border
            // falls back to outline and the text and tint colors invert.
            val background = if (selectedPositionId == "") ColorPalette.onHighlight() else ColorPalette.highlight()
            val contentColor = if (selectedPositionId == "") ColorPalette.highlight() else ColorPalette.onHighlight()
            val padding = SpacingTokens.Small
            val borderStyle = LineStyle.Line(container)
            val text = stringResource(
                R.string.positionClear,
                `$composer`,
                0
            )
            `$composer`.startReplaceableGroup(5004770)
            val invalid = `$composer`.changed(onClearSelected)
            val onClearSelected = onClearSelected
            var it: Any? = `$composer`.rememberedValue()
            // A new lambda is built only on the first composition, when the slot still holds
            // Composer.Empty, or when onClearSelected is a different instance; otherwise the
            // stored one is reused, so the badge gets a stable onClick.
            if (invalid || it == Composer.Empty) {
                // Passing "" rather than a position id is what marks the selection as empty,
                // matching the check above.
                it = {
                    onClearSelected.invoke("")
                }
                `$composer`.updateRememberedValue(it)
            }
            val onClick = it as () -> Unit
            `$composer`.endReplaceableGroup()
            // The colors are passed crosswise: background goes to textColor and contentColor goes
            // to iconTint.
            IOCapsuleBadge.drawCapsuleBadge(
                visible = false,
                drawCheck = true,
                padding = padding,
                borderStyle = borderStyle,
                text = text,
                textColor = background,
                iconTint = contentColor,
                leadingIcon = null,
                trailingIcon = null,
                checkColor = null,
                checkIconColor = null,
                iconColor = null,
                onClick = onClick,
                composer = `$composer`,
                changed = SpacingTokens.Small.`$stable` shl 6 or 0x30,
                changed1 = 0,
                default = 3969
            )


            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * This is the entry point when the object is called as a function, and it adds nothing beyond
     * Content.
     */
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ): Unit {
        return Content(p1, p2, p3)
    }
}
