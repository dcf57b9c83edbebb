/*
 * Holds a reusable composable lambda that shows the exist_have_to_do_task string as centered bold
 * text, for callers to pass as slot content.
 */
package me.obteno.io.architecture.staff.home.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import me.obteno.io.cps.R
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import theme.ThemeColors

internal object StaffHomeScreenComposableSingletons {
    /**
     * Created once with the object, so every use shares this same lambda instance across
     * recompositions.
     */
    val existTaskTextLambda: @Composable () -> Unit = {
        IOText(
            text = stringResource(R.string.exist_have_to_do_task),
            color = ThemeColors.textColor(),
            fontSize = 14.sp,
            typeface = IOTypeface.BOLD,
            textAlign = TextAlign.Center
        )
    }
}
