/*
 * Shows the menu heading as a single full-width line of bold 24sp text in the theme's title
 * colour, using the localized menu string.
 */
package me.obteno.io.architecture.staff.menu.compose.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import me.obteno.io.cps.R
import me.obteno.design_system.util.IOTypeface
import jalderia.IOText

import theme.ThemeColors

@Composable
fun MenuTitle(
    modifier: Modifier = Modifier,
) {
    // The fill-width and padding steps are added after the caller's modifier, so the caller's
    // modifiers run first and this 20dp by 8dp inset is always kept.
    IOText(modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
        text = stringResource(id = R.string.menu),
        color = ThemeColors.titleText,
        fontSize = 24.sp,
        typeface = IOTypeface.BOLD
    )
}
