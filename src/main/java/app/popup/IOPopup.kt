/*
 * Builds the app's modal popups on a Compose Dialog. showPopup draws a rounded surface that holds
 * caller-supplied content above a bottom button row drawn by showPopupBottomButton. The info,
 * confirm and icon variants only fill that content slot with a title, body text or an icon. The
 * String-taking wrappers convert their text to AnnotatedString and delegate, so every popup ends
 * up in showPopup. A back press or outside tap is routed to onDismiss, the cancel callback or the
 * confirm callback, depending on what the caller passed. The bullet composables are separate body
 * rows that realign a small dot once their text has been laid out.
 */
package app.popup

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import component.IOIcon
import jalderia.IOText
import jalderia.IOTextStyled
import component.lineAlignment
import me.obteno.design_system.ext.rippleClickable
import me.obteno.design_system.util.IOTypeface
import res.R
import theme.AppColors
import app.graphics.palette.AppTypography
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle

/**
 * Single-button popup. isSingleButton is true and no onDismiss is passed, so a back press or
 * outside tap calls onClickConfirm, the same as tapping the button. The title is drawn at 18sp
 * semi-bold. A non-null body follows 16dp below it, and a null body draws nothing.
 */
@Composable
fun showInfoPopup(
    text: String = stringResource(R.string.confirm),
    onClickConfirm: () -> Unit,
    title: AnnotatedString,
    body: AnnotatedString? = null,
) {
    showPopup(
        isSingleButton = true,
        confirmText = text,
        onClickConfirm = onClickConfirm,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            IOText(
                text = title,
                color = colorResource(R.color.text_primary),
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            body?.let {
                IOText(
                    text = body,
                    modifier = Modifier.padding(top = 16.dp),
                    color = colorResource(R.color.text_secondary),
                    fontSize = 16.sp,
                )
            }
        }
    }
}

/**
 * Wraps a plain body String in an AnnotatedString and keeps null as null, so showInfoPopup still
 * leaves out the body row when none is given.
 */
@Composable
fun showInfoPopupWithBody(
    text: String = stringResource(R.string.confirm),
    onClickConfirm: () -> Unit,
    title: AnnotatedString,
    body: String? = null,
) = showInfoPopup(
    text = text,
    onClickConfirm = onClickConfirm,
    title = title,
    body = if (body != null) AnnotatedString(body) else null,
)

/**
 * Works like showInfoPopupWithBody but also wraps the title, for callers that hold only plain
 * strings.
 */
@Composable
fun showInfoPopupWithTitle(
    text: String = stringResource(R.string.confirm),
    onClickConfirm: () -> Unit,
    title: String,
    body: String? = null,
) = showInfoPopup(
    text = text,
    onClickConfirm = onClickConfirm,
    title = AnnotatedString(title),
    body = if (body != null) AnnotatedString(body) else null,
)

/**
 * Bullet row for popup bodies: a 4dp dot, a 5dp gap, then the text, which takes all remaining
 * width through weight(1f).
 */
@Composable
fun showPopupBodyBullet(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = AppTypography.Body
) {
    // Starts null because the text has not been measured yet. onTextLayout below stores the
    // result, and that state write recomposes the row so the alignment is recomputed from the
    // laid-out lines.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keeps the bullet aligned with the first line of the text
    val bulletAlignment = remember(textLayoutResult) { lineAlignment(textLayoutResult, 0) }
    Row(modifier = modifier.fillMaxWidth()) {
        Canvas(modifier = Modifier.size(4.dp).align(bulletAlignment)) {
            drawCircle(AppColors.secondaryText)
        }
        Spacer(modifier = Modifier.width(5.dp))
        IOTextStyled(
            modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
            text = text,
            style = style,
            color = AppColors.secondaryText,
            onTextLayout = { layoutResult ->
                textLayoutResult = layoutResult
            }
        )
    }
}

/**
 * Uses the same layout as showPopupBodyBullet, but takes an AnnotatedString and sets size and
 * typeface directly instead of a TextStyle. The defaults are 14sp regular.
 */
@Composable
fun showPopupBodyBulletAnnotated(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    fontSize: TextUnit = 14.sp,
    typeface: IOTypeface = IOTypeface.REGULAR
) {
    // Null until the first onTextLayout callback. The keyed remember below recomputes the
    // alignment only when a new layout result arrives.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keeps the bullet aligned with the first line of the text
    val bulletAlignment = remember(textLayoutResult) { lineAlignment(textLayoutResult, 0) }
    Row(modifier = modifier.fillMaxWidth()) {
        Canvas(modifier = Modifier.size(4.dp).align(bulletAlignment)) {
            drawCircle(AppColors.secondaryText)
        }
        Spacer(modifier = Modifier.width(5.dp))
        IOText(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
            color = AppColors.secondaryText,
            fontSize = fontSize,
            typeface = typeface,
            onTextLayout = { layoutResult ->
                textLayoutResult = layoutResult
            }
        )
    }
}

/**
 * Differs from showPopupBodyBulletAnnotated only in taking a plain String.
 */
@Composable
fun showPopupBodyBulletString(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 14.sp,
    typeface: IOTypeface = IOTypeface.REGULAR
) {
    // Same bullet alignment as the annotated variant; the text is drawn with the given fontSize
    // and typeface.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keeps the bullet aligned with the first line of the text
    val bulletAlignment = remember(textLayoutResult) { lineAlignment(textLayoutResult, 0) }
    Row(modifier = modifier.fillMaxWidth()) {
        Canvas(modifier = Modifier.size(4.dp).align(bulletAlignment)) {
            drawCircle(AppColors.secondaryText)
        }
        Spacer(modifier = Modifier.width(5.dp))
        IOText(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
            color = AppColors.secondaryText,
            fontSize = fontSize,
            typeface = typeface,
            onTextLayout = { layoutResult ->
                textLayoutResult = layoutResult
            }
        )
    }
}

/**
 * Bottom action row shared by all popups: a 1dp divider, then either one full-width confirm cell
 * or cancel and confirm cells split evenly by weight(1f). The row is 58dp tall when showTop is
 * true and 50dp otherwise. showPopup does not pass showTop, so its popups get 50dp.
 */
@Composable
fun ColumnScope.showPopupBottomButton(
    isSingleButton: Boolean,
    text: String = stringResource(R.string.cancel),
    confirmText: String = stringResource(R.string.confirm),
    onClickCancel: (() -> Unit)? = null,
    onClickConfirm: () -> Unit,
    confirmEnabled: Boolean = true,
    textColor: Color = AppColors.primary,
    showTop: Boolean = false
) {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = AppColors.divider)
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height((if (showTop) 58 else 50).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!isSingleButton) {
            // Clipped to the dialog's 20dp bottom-left corner so the ripple stays inside the
            // rounded surface. When onClickCancel is null, the cell still shows a ripple but a tap
            // does nothing.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(bottomStart = 20.dp))
                    .weight(1f)
                    .fillMaxHeight()
                    .rippleClickable(true, AppColors.ripple) { onClickCancel?.invoke() }
            ) {
                IOText(
                    text = text,
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.text_primary),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
            // Vertical separator between the two cells. It is 18dp tall when showTop is true and
            // the full row height otherwise.
            Spacer(
                modifier = Modifier
                    .then(if (showTop) Modifier.height(18.dp) else Modifier.fillMaxHeight())
                    .width(1.dp)
                    .background(color = AppColors.divider)
            )
        }
        // The clip shape follows the button count. A lone confirm cell rounds both bottom corners
        // and a paired one only the bottom-right, matching the 20dp corners of the surface in
        // showPopup.
        Box(
            modifier = Modifier
                .then(
                    if (isSingleButton) {
                        Modifier.clip(RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp))
                    } else {
                        Modifier.clip(RoundedCornerShape(bottomEnd = 20.dp))
                    }
                )
                .weight(1f)
                .fillMaxHeight()
                .then(
                    if (confirmEnabled) {
                        // Attached only when confirmEnabled is true. Otherwise the bare Modifier
                        // leaves the cell with no click handling and no ripple.
                        Modifier.rippleClickable(true, AppColors.ripple) { onClickConfirm() }
                    } else {
                        Modifier
                    }
                )
        ) {
            // A disabled confirm label keeps the caller's textColor at 30% alpha, so it still
            // reads as the same button but clearly inactive.
            IOText(
                text = confirmText,
                modifier = Modifier.align(Alignment.Center),
                color = if (confirmEnabled) textColor else textColor.copy(alpha = 0.3f),
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Converts the plain title to an AnnotatedString and forwards every other argument unchanged to
 * showConfirmPopup.
 */
@Composable
fun showConfirmPopupWithTitle(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.cancel),
    confirmText: String = stringResource(R.string.confirm),
    textColor: Color = AppColors.primary,
    onClickCancel: (() -> Unit)? = null,
    onClickConfirm: () -> Unit,
    onDismiss: (() -> Unit)? = null,
    isSingleButton: Boolean = false,
    title: String,
    body: String? = null
) = showConfirmPopup(
    modifier = modifier,
    text = text,
    confirmText = confirmText,
    textColor = textColor,
    onClickCancel = onClickCancel,
    onClickConfirm = onClickConfirm,
    onDismiss = onDismiss,
    title = AnnotatedString(title),
    body = body,
    isSingleButton = isSingleButton
)

/**
 * Base popup used by every other builder here. content goes into a padded box (28dp horizontal and
 * 32dp vertical by default) above showPopupBottomButton. confirmEnabled and textColor are passed
 * through to that row.
 */
@Composable
fun showPopup(
    modifier: Modifier = Modifier,
    isSingleButton: Boolean,
    confirmEnabled: Boolean = true,
    textColor: Color = AppColors.primary,
    text: String = stringResource(R.string.cancel),
    confirmText: String = stringResource(R.string.confirm),
    onDismiss: (() -> Unit)? = null,
    onClickCancel: (() -> Unit)? = null,
    onClickConfirm: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(horizontal = 28.dp, vertical = 32.dp),
    content: @Composable () -> Unit
) {
    // If onDismiss is given, it handles every dismissal. Otherwise a two-button popup calls
    // onClickCancel, doing nothing if that is null, and a single-button popup calls
    // onClickConfirm. usePlatformDefaultWidth is false, so the width limits below set the size
    // instead of the platform's dialog width.
    Dialog(
        onDismissRequest = {
            if (onDismiss != null) {
                onDismiss()
            } else if (!isSingleButton) {
                onClickCancel?.invoke()
            } else {
                onClickConfirm()
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        ),
    ) {
        (LocalView.current.parent as DialogWindowProvider).window.setDimAmount(0.4f)
        // The limits come from the screen size in dp. On an 800dp by 360dp screen, the surface is
        // at most 680dp tall and 320dp wide, with the 20dp horizontal padding leaving that margin
        // on each side.
        val configuration = LocalConfiguration.current
        Column(
            modifier
                .padding(horizontal = 20.dp)
                .heightIn(max = (configuration.screenHeightDp - 120).dp)
                .widthIn(max = (configuration.screenWidthDp - 40).dp)
                .background(color = AppColors.surface, shape = RoundedCornerShape(20.dp))
        ) {
            // With fill = false, the weighted content box is measured after the button row and is
            // only as tall as it needs. Tall content is squeezed into the leftover height instead
            // of pushing the buttons past the capped surface.
            Box(Modifier.weight(1f, fill = false).padding(contentPadding)) { content() }
            showPopupBottomButton(
                isSingleButton = isSingleButton,
                text = text,
                confirmText = confirmText,
                onClickCancel = onClickCancel,
                onClickConfirm = onClickConfirm,
                confirmEnabled = confirmEnabled,
                textColor = textColor
            )
        }
    }
}

/**
 * Title-and-body popup with two buttons by default. confirmEnabled is not forwarded, so
 * showPopup's default of true keeps the confirm button active. The title is 18sp semi-bold, and a
 * non-null body sits 16dp below it, as in showInfoPopup.
 */
@Composable
fun showConfirmPopup(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.cancel),
    confirmText: String = stringResource(R.string.confirm),
    textColor: Color = AppColors.primary,
    onClickCancel: (() -> Unit)? = null,
    onClickConfirm: () -> Unit,
    onDismiss: (() -> Unit)? = null,
    title: AnnotatedString,
    body: String? = null,
    isSingleButton: Boolean = false
) {
    showPopup(
        modifier = modifier,
        isSingleButton = isSingleButton,
        textColor = textColor,
        text = text,
        confirmText = confirmText,
        onDismiss = onDismiss,
        onClickCancel = onClickCancel,
        onClickConfirm = onClickConfirm,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            IOText(
                text = title,
                color = colorResource(R.color.text_primary),
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            body?.let {
                IOText(
                    text = body,
                    modifier = Modifier.padding(top = 16.dp),
                    color = colorResource(R.color.text_secondary),
                    fontSize = 16.sp,
                )
            }
        }
    }
}

/**
 * Single-button popup with a centered 75dp icon, the title 20dp below it in the primary color, and
 * an optional centered body 12dp further down. icon is passed to IOIcon unchanged. Like
 * showInfoPopup, it passes no onDismiss, so dismissing the popup calls onClickConfirm.
 */
@Composable
fun showIconPopup(
    icon: Int,
    text: String = stringResource(R.string.confirm),
    onClickConfirm: () -> Unit,
    title: String,
    body: String? = null,
) {
    showPopup(
        isSingleButton = true,
        confirmText = text,
        onClickConfirm = onClickConfirm,
    ) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            IOIcon(icon, null, Modifier.size(75.dp))
            IOTextStyled(
                modifier = Modifier.padding(top = 20.dp),
                text = title,
                style = AppTypography.TypographyEmphasisStyle,
                color = AppColors.primary
            )
            body?.let {
                IOTextStyled(
                    modifier = Modifier.padding(top = 12.dp),
                    text = it,
                    style = AppTypography.Body,
                    color = AppColors.secondaryText,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
