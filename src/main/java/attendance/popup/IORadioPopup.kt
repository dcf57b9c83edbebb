/*
 * Shows a popup with a title and one radio button per item, keeps the picked item in local state,
 * and passes it to onConfirm only when the confirm button is pressed. The selection starts from
 * selected and changes on each radio click. The confirm button is enabled once the selection is
 * non-null. Cancel and dismiss both call onDismissRequest without reporting the selection.
 */
package attendance.popup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.popup.showPopup
import app.resources2.StringIds
import jalderia.IOText
import me.obteno.ui.compose.IORadio
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

@Composable
fun <T> RadioPopupContent(
    modifier: Modifier = Modifier,
    title: String,
    items: List<T>,
    selected: T? = null,
    itemLabel: @Composable (T) -> String,
    onConfirm: (T) -> Unit,
    onDismissRequest: () -> Unit,
    confirmLabel: String = stringResource(R.string.confirm),
    dismissLabel: String = stringResource(R.string.dismiss)
) {
    // remember keeps the first value of selected, so a different selected passed on a later
    // recomposition is ignored while this popup stays in composition.
    var selection by remember { mutableStateOf(selected) }
    val confirmEnabled = selection != null

    showPopup(
        modifier,
        false,
        confirmEnabled = confirmEnabled,
        confirmText = confirmLabel,
        text = dismissLabel,
        onDismiss = onDismissRequest,
        onClickCancel = onDismissRequest,
        onClickConfirm = { selection?.let { onConfirm(it) } }
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            IOText(
                title,
                color = ColorPalette.titleColor,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            // 라디오버튼 아이템 리스트
            items.forEach { item ->
                val isSelected = selection == item
                val label = itemLabel(item)

                // Items are compared with equals, so if items holds two equal entries, both radios
                // show as checked after either is clicked.
                IORadio(
                    isChecked = isSelected,
                    onClick = { selection = item },
                    text = label,
                    isEnabled = true,
                )
            }
        }
    }
}
