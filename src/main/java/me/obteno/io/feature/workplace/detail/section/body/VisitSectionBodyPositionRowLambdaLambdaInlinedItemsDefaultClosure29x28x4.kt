/*
 * Draws one selectable position badge per index of a lazy list. The badge is highlighted when the
 * position's id equals selectedPositionId, and a blank name is replaced by a resource text.
 * Clicking goes through a remembered PositionClickAction, which sends the item's id to
 * updatePositionForVisitInfo. The scope and index flags decide whether the whole body can be
 * skipped.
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
import state.VisitState
import me.obteno.io.cps.R

class VisitSectionBodyPositionRowLambdaLambdaInlinedItemsDefaultClosure29x28x4 : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    private val items: List<VisitState.VisitSuccess.PositionItem>
    private val selectedPositionId: String
    private val updatePositionForVisitInfo: (String) -> Unit

    constructor(
        items: List<VisitState.VisitSuccess.PositionItem>, selectedPositionId: String, updatePositionForVisitInfo: (String) -> Unit
    ) : super() {
        this.items = items
        this.selectedPositionId = selectedPositionId
        this.updatePositionForVisitInfo = updatePositionForVisitInfo
    }

    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // $dirty starts from the caller's flags. For the scope and for the index, when their flags
        // are unset, the composer is asked whether that value changed and the answer is merged in.
        var `$dirty` = `$changed`
        if ((`$changed` and 6) == 0) {
            `$dirty` = `$changed` or if (`$composer`.changed(`$this$items`)) 4 else 2
        }
        if ((`$changed` and 0x30) == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(index)) 32 else 16
        }
        // Skipping happens only when both inputs are known unchanged and the composer allows it;
        // otherwise the badge is drawn again.
        if ((`$dirty` and 0x93) == 146 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    `$dirty`,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            // items is read at the index the lazy list passes, so the index must lie within items
            // or the lookup throws.
            val item = items[index]
            `$composer`.startReplaceableGroup(-903809724)
            // A badge looks selected only when its id equals selectedPositionId. The others get
            // the outline border and inverted text and tint colors, the same swap the clear badge
            // uses.
            val container =
                if (selectedPositionId == item.id) ColorPalette.highlight() else ColorPalette.outline()
            val background =
                if (selectedPositionId == item.id) ColorPalette.onHighlight() else ColorPalette.highlight()
            val contentColor =
                if (selectedPositionId == item.id) ColorPalette.highlight() else ColorPalette.onHighlight()
            val padding = SpacingTokens.Small
            val borderStyle = LineStyle.Line(container)

            // A blank position name falls back to a resource text
            `$composer`.startReplaceableGroup(-583328357)
            var placeholder = item.name
            // isBlank also covers names made only of whitespace, so a name like "  " shows the
            // fallback text.
            if (placeholder.isBlank()) {
                placeholder = stringResource(
                    R.string.positionNameEmpty,
                    `$composer`,
                    0
                )
            }
            `$composer`.endReplaceableGroup()
            `$composer`.startReplaceableGroup(-1633490746)
            // The handler is rebuilt when either the callback or the item changes, so a handler
            // built for an older item is not reused for a changed one.
            val `invalid$iv` =
                `$composer`.changed(updatePositionForVisitInfo) or `$composer`.changed(
                    item
                )
            var it: Any? = `$composer`.rememberedValue()
            if (`invalid$iv` || it == Composer.Empty) {
                it = PositionClickAction(updatePositionForVisitInfo, item)
                `$composer`.updateRememberedValue(it)
            }
            val onClick = it as () -> Unit
            `$composer`.endReplaceableGroup()
            IOCapsuleBadge.drawCapsuleBadge(
                visible = false,
                drawCheck = true,
                padding = padding,
                borderStyle = borderStyle,
                text = placeholder,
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

            // This closes the group opened before the color setup, keeping the group stack
            // balanced when the body is drawn.
            `$composer`.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
