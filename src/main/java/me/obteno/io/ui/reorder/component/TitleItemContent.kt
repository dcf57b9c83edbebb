/*
 * Draws a fixed title string as a lazy list row, using the shared title color and a semi-bold
 * typeface.
 */
package me.obteno.io.ui.reorder.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette

/**
 * The title is fixed at construction, and the passed LazyItemScope does not change what is drawn.
 */
class TitleItemContent(
    private val title : String,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The color is read from ColorPalette.titleColor() on each composition rather than held in a
     * field.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // 20.dp of end padding, none on the other sides; text is fixed at 20.sp semi-bold.
        IOTextStyled(
            text = title,
            modifier = Modifier
                .padding(0.dp, 0.dp, 20.dp, 0.dp),
            color = ColorPalette.titleColor(),
            typeface = IOTypeface.SEMI_BOLD,
            fontSize = 20.sp,
        )
    }
}
