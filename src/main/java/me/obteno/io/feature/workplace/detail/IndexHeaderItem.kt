/*
 * Draws a header row for a lazy-list item: a localized index label followed by the index number.
 * Both texts are 16 sp in the label colour, and they are centred vertically within a row padded 4
 * dp at the start and 2 dp at the bottom. The number is shown exactly as given, with no offset
 * added, so the caller decides whether it starts at zero or one.
 */
package me.obteno.io.feature.workplace.detail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import resources.R
import jalderia.IOText

class IndexHeaderItem(private val index: Int) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope
    ) {
        Row(
            modifier = Modifier.padding(
                start = 4.dp,
                bottom = 2.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IOText(
                text = stringResource(
                    R.string.additional_info_index_label,
                ),
                color = ColorPalette.labelText,
                fontSize = 16.sp,
            )

            // Placed 2 dp after the label and set semi-bold, while the label keeps IOText's
            // default typeface, so the number stands apart.
            IOText(
                modifier = Modifier.padding(
                    start = 2.dp,
                ),
                text = index.toString(),
                color = ColorPalette.labelText,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,

                )
        }
    }
}
