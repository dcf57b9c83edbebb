/*
 * Shows a modal bottom sheet with rounded top corners and no drag handle, placing caller content
 * in a padded, centred box above a button row drawn by showPopupBottomButton. Dismissing the sheet
 * runs the cancel callback when one is given and otherwise the confirm callback, so every
 * dismissal reaches one of the two handlers.
 */
package app.popup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * The default for contentColor reads containerColor because Kotlin evaluates default arguments
 * left to right, so passing a custom container colour also changes the default content colour. The
 * sheet state is remembered at this call site unless the caller passes its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IOBottomPopup(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    containerColor: Color = ColorPalette.sheetBackground(),
    contentColor: Color = contentColorFor(containerColor),

    showCancelButton: Boolean,
    title: String = stringResource(R.string.bottom_popup_title),
    subTitle: String = stringResource(R.string.bottom_popup_sub_title),
    onClickCancel: (() -> Unit)? = null,
    onClickConfirm: () -> Unit,
    isConfirmEnabled: Boolean = true,
    confirmColor: Color = ColorPalette.primary(),

    content: @Composable () -> Unit
) {
    // When onClickCancel is null, the elvis falls through to onClickConfirm; when it is set, also
    // returns the non-null lambda, so the confirm branch is skipped.
    ModalBottomSheet(
        onDismissRequest = {
            onClickCancel?.also {
                it.invoke()
            } ?: onClickConfirm.invoke()
        },
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp
        ),
        containerColor = containerColor,
        contentColor = contentColor,
        scrimColor = ColorPalette.scrim(),
        dragHandle = null,
    ) {
        // Navigation bar insets pad the column so the content and buttons are laid out clear of
        // the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(
                    insets = WindowInsets.navigationBars
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 32.dp),
                contentAlignment = Alignment.Center,
            ) {
                content()
            }

            // The button count follows showCancelButton: false gives isSingleButton = true. The
            // title and subTitle are passed on as text and confirmText, and confirmColor as
            // textColor.
            showPopupBottomButton(
                isSingleButton = !showCancelButton,
                text = title,
                confirmText = subTitle,
                onClickCancel = onClickCancel,
                onClickConfirm = onClickConfirm,
                confirmEnabled = isConfirmEnabled,
                textColor = confirmColor,
                showTop = true,
            )
        }
    }
}
