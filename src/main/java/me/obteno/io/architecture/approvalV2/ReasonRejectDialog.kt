/*
 * Renders the body of the reject dialog: a title, a message, a label marked as required, and a
 * text input bound to a MutableState that the caller owns. Each keystroke writes the new text into
 * that state. Compose then recomposes wherever the state is read, so the field shows the typed
 * text and the caller can read the reason later. No buttons are drawn here, so whatever hosts this
 * content must supply the reject and cancel actions.
 */
package me.obteno.io.architecture.approvalV2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.IOInput
import me.obteno.design_system.UiState
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import app.navi.filter.withColor
import jalderia.IOText
import me.obteno.io.cps.R

/**
 * The caller must keep the same state instance across recompositions; a fresh state would reset
 * the typed reason to its initial value.
 */
class ReasonRejectDialog(
    private val reasonState: MutableState<String>,
) : @Composable () -> Unit {
    /**
     * Replaces the whole value with the full text that the input reports; it does not append.
     */
    private fun submitReason(state: MutableState<String>, reason: String) {
        state.value = reason
    }

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            IOText(
                text = stringResource(R.string.rejectDialogTitle),
                color = ColorPalette.titleText(),
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            IOText(
                text = stringResource(R.string.rejectDialogMessage),
                modifier = Modifier.padding(top = 12.dp),
                color = ColorPalette.bodyText(),
                fontSize = 16.sp
            )
            // The trailing "*" marks the field as required and is drawn in its own color
            IOText(
                text = (stringResource(R.string.rejectReasonLabel) + "*").withColor(
                    ColorPalette.accentText(),
                    "*"
                ),
                modifier = Modifier.padding(
                    top = 16.dp,
                    bottom = 8.dp
                ),
                color = ColorPalette.labelText(),
                fontSize = 16.sp
            )
            // A controlled input: its value comes from reasonState, so without the onValueChange
            // write-back the field would not change as the user types. The placeholder is built as
            // "<placeholder>.(<note>)"; for example, "Reason" and "optional" give
            // "Reason.(optional)".
            IOInput(
                outlineType = OutlineType.BASIC,
                value = reasonState.value,
                placeholder = stringResource(R.string.reasonPlaceholder) + ".(${stringResource(R.string.reasonPlaceholderNote)})",
                state = UiState.Default,
                textColor = ColorPalette.inputText(),
                onValueChange = { reason -> submitReason(reasonState, reason) }
            )
        }
    }
}
