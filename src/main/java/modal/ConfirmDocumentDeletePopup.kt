/*
 * Shows a confirmation dialog for a destructive action: the dialog stacks a title, a description,
 * a text field and a notice row, and it passes the caller's cancel and confirm callbacks through
 * unchanged. The typed text lives in local Compose state. Each edit recomposes the function, which
 * recomputes whether confirm is allowed and passes that to showPopup.
 */
package modal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.IOInputStyle
import me.obteno.design_system.IOSimpleInput
import me.obteno.design_system.IOSimpleInputType
import me.obteno.design_system.util.IOTypeface
import app.popup.showPopup
import app.resources2.ResourceIds
import app.resources2.StringIds
import jalderia.IOText
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

@Composable
fun ConfirmDocumentDeletePopup(title: String, description: String, onClickCancel: () -> Unit, onClickConfirm: () -> Unit) {
    // Because the state starts empty, confirm starts disabled. Plain remember keeps the text
    // across recompositions, but the text is lost when the popup leaves composition and is not
    // restored after a configuration change.
    var inputText by remember { mutableStateOf("") }
    // Confirm is only enabled once the user has typed "DELETE" (case-insensitive)
    val enableDelete = inputText.equals("DELETE", true)
    // This is resolved outside the content lambda and used only as the confirm button's label; the
    // word the user must type is the fixed literal checked above.
    val deleteStr = stringResource(R.string.delete)

    // Not cancelable (a back press or an outside tap does nothing), so the dialog closes only
    // through the cancel or confirm callbacks; confirmEnabled mirrors enableDelete and is
    // recomputed on every keystroke.
    showPopup(
        isSingleButton = false,
        confirmEnabled = enableDelete,
        textColor = ColorPalette.alert,
        confirmText = deleteStr,
        onDismiss = {},
        onClickCancel = onClickCancel,
        onClickConfirm = onClickConfirm,
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                IOText(
                    text = title,
                    color = ColorPalette.textPrimary,
                    fontSize = 18.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                )
                // Vertical padding of 16dp on each side separates the description from both the
                // title and the input below it.
                IOText(
                    text = description,
                    modifier = Modifier.padding(vertical = 16.dp),
                    color = ColorPalette.textSecondary,
                    fontSize = 16.sp,
                )
                // The field is controlled: it shows inputText, and each change writes back to that
                // state. For example, "delet" keeps confirm off, "delete" turns it on, and "DELETE
                // " with a trailing space turns it off again, because the whole string is
                // compared.
                IOSimpleInput(
                    ioSimpleInputType = IOSimpleInputType.BASIC,
                    value = inputText,
                    placeholder = stringResource(R.string.deletePlaceholder),
                    inputStyle = IOInputStyle.Default,
                    backgroundColor = ColorPalette.inputBackground,
                    onValueChange = { value: String ->
                        inputText = value
                    },
                )
                // The row is 12dp below the input, with 8dp between the icon and the notice text.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The modifiers apply in order. The 1dp top offset sits outside an 18dp
                    // circular background, and the inner 3dp padding leaves a 12dp area (18 − 2×3)
                    // where the tinted icon is drawn.
                    Image(
                        painter = painterResource(R.drawable.noticeIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 1.dp)
                            .background(ColorPalette.iconBackground, CircleShape)
                            .size(18.dp)
                            .clip(CircleShape)
                            .padding(3.dp),
                        colorFilter = ColorFilter.tint(ColorPalette.accent),
                    )
                    // This text uses the same accent color as the icon tint beside it.
                    IOText(
                        text = stringResource(R.string.deleteNotice),
                        color = ColorPalette.accent,
                        fontSize = 16.sp,
                    )
                }
            }
        },
    )
}
