/*
 * Shows a two-button popup with a title and a single text input seeded from content, keeping the
 * edited text in state remembered by this composable. Confirm is enabled only when the text is
 * non-blank and differs from content, and it passes the current text to onClickConfirm. Cancel and
 * dismiss both call onDismissRequest.
 */
package tooltip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.popup.showPopup
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.design_system.IOFixedInput
import me.obteno.design_system.UiState
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

@Composable
fun AttributeTextEditPopup(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    onClickConfirm: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Seeded once: remember has no key, so a later change to content does not reset the field,
    // although hasChange compares against the new content.
    val currentText: MutableState<String> = remember { mutableStateOf(content) }

    // For example, with content "abc", entering "abc" again or "   " keeps Confirm disabled, while
    // "abd" enables it.
    val hasChange = currentText.value.isNotBlank()
            && currentText.value != content

    showPopup(
        modifier = modifier,
        isSingleButton = false,
        confirmText = stringResource(R.string.confirmLabel),
        confirmEnabled = hasChange,
        textColor = ColorPalette.defaultColor,
        onDismiss = onDismissRequest,
        onClickCancel = onDismissRequest,
        onClickConfirm = { onClickConfirm(currentText.value) },
        content = {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                IOTextStyled(
                    title,
                    color = ColorPalette.defaultColor,
                    fontSize = 18.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                    maxLines = 1,
                    textAlign = TextAlign.Start
                )
                // Input is capped at 1000 characters, so a 1200-character paste is cut to its
                // first 1000 before it is stored.
                IOFixedInput(
                    type = OutlineType.BASIC,
                    value = currentText.value,
                    placeholder = stringResource(R.string.inputPlaceholder),
                    state = UiState.Loading,
                    placeHold = null,
                    color = ColorPalette.subTextColor,
                    onValueChange = { newInput ->
                        val input =
                            if(newInput.length > 1000) newInput.substring(0, 1000)
                            else newInput
                        currentText.value = input
                    }
                )
            }
        }
    )
}
