/*
 * Renders one status tab of a lazy list. It looks up the status at the given index and colours the
 * capsule badge by whether that status equals the selected one. A click is reported through the
 * shared status callback, wrapped in StatusClickAction. Equality with selectedStatus decides every
 * colour, so a null selection gives all tabs the unselected colours.
 */
package me.obteno.io.architecture.tam.staff.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import me.obteno.core.common.enums.TamStatus
import me.obteno.design_system.IOCapsuleBadge
import me.obteno.design_system.LineStyle
import me.obteno.design_system.SpacingTokens
import app.graphics.palette.ColorPalette

class TAMStaffMainScreenTAMStaffMainScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure2x11x10x6x5x4(
        private val items: List<TamStatus>,
        private val selectedStatus: TamStatus?,
        private val onClickStatus: (TamStatus?) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val status = items[index]

        // Local variables for tab colors
        val containerColor = if (selectedStatus == status) ColorPalette.primary else ColorPalette.background
        // Passed below as the badge's containerColor: the bold background when this status is
        // selected, primary otherwise.
        val textColor = if (selectedStatus == status) ColorPalette.backgroundButtonBold else ColorPalette.primary
        val selectedContainerColor = if (selectedStatus == status) ColorPalette.primary else ColorPalette.backgroundButtonBold

        // selected is always true, so the selected look comes only from the colours computed
        // above.
        IOCapsuleBadge(
            selected = true,
            padding = SpacingTokens.Medium,
            lineStyle = LineStyle.Line(color = containerColor),
            selectedText = stringResource(status.labelResId),
            containerColor = textColor,
            selectedContainerColor = selectedContainerColor,
            onClick = StatusClickAction(onClickStatus, status)
        )
    }
}
