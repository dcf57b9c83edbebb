/*
 * Renders one chip of the per-status summary row. invoke forwards to renderItem, which reads the
 * summary at index, turns its tamStatus string into a TamStatus, and emits an IOCapsuleBadge
 * styled as selected when that status equals selectedStatus. Clicking passes the chip's own status
 * to onClickStatus through a cached StatusClickAction.
 */
package me.obteno.io.feature.workplace.tam

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import me.obteno.core.common.enums.TamStatus
import me.obteno.design_system.IOCapsuleBadge
import me.obteno.design_system.LineStyle
import me.obteno.design_system.SpacingTokens
import attendance.tam.model.TamCardStatusSummary
import app.graphics.palette.ColorPalette

/** 상태별 요약 목록의 칩 하나를 렌더링하는 람다 타입 */
class TamDetailRouteTamDetailScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure2x11x10x6x5x4(

    private val items: List<TamCardStatusSummary>,

    private val selectedStatus: TamStatus?,

    private val onClickStatus: (status: TamStatus?) -> Unit,

    ) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        renderItem(p1, p2, p3, p4)
    }

    @Composable
    fun renderItem(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        // The 0x6 and 0x30 bit groups are filled in only when the caller left them zero. With
        // incoming changed 0x80 and both checks false, the value becomes 0x80 or 2 or 16 = 0x92,
        // which equals 146 and allows the early return if composer.k() is true.
        if ((changed and 0x6) == 0) {
            changed =
                changed or (if (composer.W(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            changed =
                changed or (if (composer.e(index)) 32 else 16)
        }
        if ((changed and 0x93) == 146 && composer.k()) {
            composer.N()
            return
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(
                -632812321,
                changed,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
            )
        }


        // 해당 index 위치의 TamCardStatusSummary 항목 하나를 꺼낸다.
        // index 는 LazyListScope.items 에서 전달해 주는 현재 렌더링 대상 인덱스이다.
        val summary = items[index]
        // This is matched by the final composer.R() after IOCapsuleBadge. The early return above
        // exits before this point, so on a skipped pass neither call runs.
        composer.X(-1088788924)

        // valueOf throws IllegalArgumentException when summary.tamStatus names no TamStatus
        // constant.
        val status = TamStatus.valueOf(summary.tamStatus)
        val count = summary.count
        val isSelected = selectedStatus == status
        val lineColor = if (isSelected) ColorPalette.primary() else ColorPalette.outline()
        val contentColor = if (isSelected) ColorPalette.onPrimary() else ColorPalette.primary()
        val backgroundColor = if (isSelected) ColorPalette.primary() else ColorPalette.onPrimary()
        val shapeSpacing = SpacingTokens.Medium
        val lineStyle = LineStyle.Line(lineColor)
        val label = flagTwoData.StringResources.stringResource(status.labelResId, composer, 0) + "($count)"

        composer.X(-1633490746)
        // Using or instead of || evaluates both composer calls on every pass. The
        // StatusClickAction is rebuilt when either call returns true or the stored value is
        // Composer.Companion.a().
        val stale = composer.W(onClickStatus) or composer.e(status.ordinal)
        var it = composer.D()
        if (stale || it === Composer.Companion.a()) {
            it = StatusClickAction(
                onClick = onClickStatus,
                status = status
            )
            composer.u(it)
        }
        val onClick = it as () -> Unit
        composer.R()

        IOCapsuleBadge(
            clickable = true,
            shapeSpacing = shapeSpacing,
            lineStyle = lineStyle,
            label = label,
            contentColor = contentColor,
            backgroundColor = backgroundColor,
            onClick = onClick,
        )
        composer.R()
        if (ComposerKt.H()) {
            ComposerKt.P()
        }
    }
}
