/*
 * Draws a rounded card with a required-field label and a multi-line input for a reason. The text
 * is not held here: the field shows whatever reason the caller passes and reports each edit
 * through onReasonChange, so the caller must store the new value and recompose for typing to
 * appear.
 */
package app.punchout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.navi.filter.withColor
import app.resources2.StringIds
import jalderia.IOTextAnnotatedWithInlineContent
import me.obteno.design_system.IOFixedInput
import me.obteno.design_system.UiState
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

@Composable
fun ReasonInputCard(
    modifier: Modifier = Modifier,
    reason: String,
    onReasonChange: (String) -> Unit,
) {
    // Modifier order matters: the background is painted first over the full width, then the 20dp
    // padding insets the content inside the rounded shape, and spacedBy puts 12dp between the
    // label and the input.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                ColorPalette.cardBackground(),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        IOTextAnnotatedWithInlineContent(
            text = withColor(
                stringResource(R.string.reasonLabel) + "*",
                ColorPalette.requiredMark(),
                "*"
            ),
            color = ColorPalette.primaryText(),
            fontSize = 14.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )

        IOFixedInput(
            outlineType = OutlineType.BASIC,
            minHeight = 112.dp,
            content = reason,
            placeholder = stringResource(R.string.reasonPlaceholder) + "(" + stringResource(R.string.reasonPlaceholderHint) + ")",
            state = UiState.Loading,
            contentColor = ColorPalette.inputContent(),
            onValueChange = onReasonChange
        )
    }
}
