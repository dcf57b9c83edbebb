/*
 * Draws a full-width tappable card row. On the left, a weighted column shows a title and at most
 * one subtitle. On the right is a fixed 24dp trailing icon tinted with the tertiary text color.
 * The caller supplies the tap handler, and the card keeps no state of its own.
 */
package section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jalderia.drawJaldeRia
import jalderia.IOText
import jalderia.IOTypographyText
import kotlin.text.isNullOrBlank
import me.obteno.design_system.ext.clickable
import app.graphics.palette.ColorPalette
import app.graphics.palette.AppTypography
import app.resources2.ResourceIds
import me.obteno.io.cps.R

@Composable
fun BaseSectionCard(
    modifier: Modifier = Modifier,
    title: String,
    titleColor: Color = ColorPalette.textPrimary(),
    subtitle: String? = null,
    annotatedSubtitle: AnnotatedString? = null,
    onClickCard: () -> Unit,
) {
    // The caller's modifier comes first. Clickable is applied before background and padding, so
    // the whole padded area, not just the text, reacts to taps.
    Row(
        modifier = modifier
            .clickable(false) { onClickCard.invoke() }
            .background(color = ColorPalette.cardBackground())
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .padding(start = 20.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width left after the 24dp icon and the 8dp gap,
        // so long text wraps instead of pushing the icon out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            IOTypographyText(
                text = title,
                style = AppTypography.CardTitle,
                color = titleColor,
            )
            // A plain subtitle takes precedence over the annotated one
            if (!subtitle.isNullOrBlank()) {
                // A blank value such as "  " counts as absent here, so it falls through to the
                // annotated branch.
                IOTypographyText(
                    text = subtitle,
                    style = AppTypography.CardSubtitle,
                    color = ColorPalette.textSecondary(),
                    textAlign = TextAlign.Start,
                )
            } else if (annotatedSubtitle != null && annotatedSubtitle.isNotBlank()) {
                // This runs only when subtitle is null or blank and annotatedSubtitle is non-null
                // with non-blank text. If neither qualifies, the column holds just the title.
                IOText(
                    text = annotatedSubtitle,
                    style = AppTypography.CardSubtitle,
                    color = ColorPalette.textSecondary(),
                    textAlign = TextAlign.Start,
                )
            }
        }
        drawJaldeRia(
            resId = R.drawable.cardTrailingIcon,
            tint = ColorPalette.textTertiary(),
            modifier = Modifier.size(24.dp),
        )
    }
}
