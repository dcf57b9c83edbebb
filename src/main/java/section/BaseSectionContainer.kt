/*
 * Lays out a titled section: a column on the container background with a tertiary-colored title
 * indented 10dp, followed by caller-supplied content, spaced 12dp apart.
 */
package section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jalderia.IOTypographyText
import app.graphics.palette.ColorPalette
import app.graphics.palette.AppTypography

@Composable
fun BaseSectionContainer(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier
            .background(color = ColorPalette.containerBackground()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        IOTypographyText(
            text = title,
            modifier = Modifier.padding(start = 10.dp),
            style = AppTypography.SectionTitle,
            color = ColorPalette.textTertiary(),
        )
        // Content is emitted inside the same Column, so its children stack below the title with
        // the 12dp spacing. Any content padding is left to the caller.
        content()
    }
}
