package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import resources.R

/**
 * The frame of a two-button dialog body: an optional title with a close icon, the content, and a
 * Cancel / Confirm row. Cancel and the close icon call onDismiss; Confirm calls onConfirm and is
 * disabled while confirmEnabled is false. The window itself (a Dialog or a dialog fragment) is the
 * caller's.
 */
@Composable
fun IODialogLayout(
    modifier: Modifier = Modifier,
    title: String? = null,
    showCloseIcon: Boolean = true,
    confirmEnabled: Boolean = true,
    cancelText: String = stringResource(R.string.cancel),
    confirmText: String = stringResource(R.string.confirm),
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier
            .fillMaxWidth()
            .background(ColorPalette.CardBackground, RoundedCornerShape(20.dp))
    ) {
        Column(Modifier.padding(horizontal = 28.dp, vertical = 32.dp)) {
            if (title != null || showCloseIcon) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IOText(
                        text = title ?: "",
                        modifier = Modifier.weight(1f),
                        color = ColorPalette.TitleText,
                        fontSize = 18.sp,
                        typeface = IOTypeface.SEMI_BOLD
                    )
                    if (showCloseIcon) {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = stringResource(R.string.close),
                            modifier = Modifier
                                .size(24.dp)
                                .clickable(onClick = onDismiss)
                        )
                    }
                }
            }
            content()
        }
        HorizontalDivider()
        Row(
            Modifier
                .fillMaxWidth()
                .height(50.dp)
        ) {
            Box(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                IOText(
                    text = cancelText,
                    color = ColorPalette.BodyText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
            Box(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable(enabled = confirmEnabled, onClick = onConfirm),
                contentAlignment = Alignment.Center
            ) {
                IOText(
                    text = confirmText,
                    color = if (confirmEnabled) ColorPalette.accentText() else ColorPalette.BodyText.copy(alpha = 0.4f),
                    fontSize = 16.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
