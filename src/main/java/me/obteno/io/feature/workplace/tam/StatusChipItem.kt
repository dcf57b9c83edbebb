/*
 * Renders the "all statuses" filter chip in a lazy list. invoke passes its three arguments to
 * renderContent, which either skips the body or builds the chip's colors and label and emits an
 * IOCapsuleBadge. The chip counts as selected exactly when the held status is null, and clicking
 * it always reports null to onClick, so callers can treat null as "no filter".
 */
package me.obteno.io.feature.workplace.tam

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import me.obteno.core.common.enums.TamStatus
import me.obteno.design_system.IOCapsuleBadge
import me.obteno.design_system.LineStyle
import me.obteno.design_system.SpacingTokens
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

/** 상태 필터를 해제(null)하는 칩을 렌더링하는 람다 타입 */
class StatusChipItem(

    /**
     * 현재 선택된 TamStatus
     * null 이면 이 칩이 선택된 것으로 표시된다
     * */
    private val status: TamStatus?,

    private val count: Int,

    /**
     * 클릭 시 null 을 전달해 호출되는 이벤트 핸들러.
     */
    private val onClick: (status: TamStatus?) -> Unit,

    ) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderContent(p1, p2, p3)
    }

    fun renderContent(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped through composer.N() only when the masked bits of changed equal 0x10
        // and composer.k() returns true. For example, changed 0x10 with k() true draws nothing,
        // while changed 0x11 always renders.
        if ((changed and 0x11) == 0x10 && composer.k()
        ) {
            composer.N()
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(
                    1041047796,
                    changed,
                    -1,
                    "me.obteno.io.feature.workplace.tam.TamDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TamDetailRoute.kt:235)"
                )
            }

            val isSelected = (status == null)

            // Selected and unselected styles swap roles. Selected gives a primary border, primary
            // background and onPrimary text, while unselected gives an outline border, onPrimary
            // background and primary text.
            val lineColor = if (isSelected) ColorPalette.primary() else ColorPalette.outline()
            val contentColor = if (isSelected) ColorPalette.onPrimary() else ColorPalette.primary()
            val backgroundColor = if (isSelected) ColorPalette.primary() else ColorPalette.onPrimary()
            val shapeSpacing = SpacingTokens.Medium
            val lineStyle = LineStyle.Line(lineColor)
            // The count is appended in parentheses after the tam_status_all text, so a count of 12
            // ends the label with "(12)".
            val label = flagTwoData.StringResources.stringResource(R.string.tam_status_all, composer, 0) + "($count)"

            composer.X(5004770)
            val stale = composer.W(onClick)
            var rememberedValue = composer.D()
            // The click lambda is rebuilt and stored through composer.u only when
            // composer.W(onClick) is true or the stored value is Composer.Companion.a(). Otherwise
            // the earlier instance is reused.
            if (stale || rememberedValue === Composer.Companion.a()) {
                rememberedValue = {
                    onClick(null)
                }
                composer.u(rememberedValue)
            }
            val onClickChip = rememberedValue as () -> Unit
            composer.R()

            IOCapsuleBadge(
                clickable = true,
                shapeSpacing = shapeSpacing,
                lineStyle = lineStyle,
                label = label,
                contentColor = contentColor,
                backgroundColor = backgroundColor,
                onClick = onClickChip,
            )

            if (ComposerKt.H()) {
                ComposerKt.P()
            }
        }
    }

}
