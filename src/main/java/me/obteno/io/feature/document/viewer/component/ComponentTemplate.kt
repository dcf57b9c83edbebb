/*
 * Renders one document component as a read-only template preview inside a Box. The route picks a
 * branch by the component's type and passes one of three private BoxScope helpers a padded
 * modifier, plus either text and a font size, a bitmap, or nothing. In every branch the padding is
 * twice paddingByWidth and paddingByHeight, taken as dp. The text size comes from
 * getComponentFontSize with paddingByHeight. The helpers are BoxScope extensions, so they can only
 * be called inside the route's Box, which lets them use align against it. Only required components
 * get the tap-gesture modifier on the outer box.
 */
package me.obteno.io.feature.document.viewer.component

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import me.obteno.io.cps.R
import me.obteno.core.common.legacy_config.DocumentConst.ComponentType
import me.obteno.io.feature.document.viewer.getComponentFontSize
import me.obteno.io.feature.document.viewer.withTapGesture
import me.obteno.io.shared.document.DocumentComponent

/**
 * Only COMMON_TEXT, COMMON_SIGNATURE and RECIPIENT_TEXT read data from the component (value or
 * commonSignBitmap). Every other branch shows fixed localized labels, an icon or empty text.
 * Padding example: paddingByWidth 3f and paddingByHeight 1.5f give 6.dp horizontal and 3.dp
 * vertical padding on the child.
 */
@Composable
internal fun ComponentTemplateRoute(
    modifier: Modifier,
    component: DocumentComponent,
     paddingByWidth: Float,
    paddingByHeight: Float
) {
    // then appends the conditional modifier after the caller's one, so the caller's size and
    // offset stay first in the chain. The empty Modifier in the else branch leaves that chain
    // exactly as passed in.
    Box(
        modifier = modifier.then(
            if (component.isRequired) {
                Modifier.withTapGesture()
            } else {
                Modifier
            }
        )
    ) {
        // The type is read again on each recomposition. A type not listed below falls through to
        // else rather than drawing nothing.
        when(component.documentCpntType) {
            ComponentType.INPUT_TEXT -> {
                // Input fields show a fixed localized label rather than component.value, so the
                // preview looks the same whatever has been typed.
                ComponentTemplateText(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        ),
                    text = stringResource(R.string.it_field_type_input_text),
                    fontSize = component.getComponentFontSize(paddingByHeight)
                )
            }
            // Like INPUT_TEXT, this shows a fixed localized label and never the captured
            // signature.
            ComponentType.INPUT_SIGNATURE -> {
                ComponentTemplateText(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        ),
                    text = stringResource(R.string.it_field_type_input_signature),
                    fontSize = component.getComponentFontSize(paddingByHeight)
                )
            }
            // Draws a static icon whatever the field's state, and takes no font size because
            // nothing is written.
            ComponentType.INPUT_CHECKBOX -> {
                ComponentTemplateCheckBox(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        )
                )
            }
            // Shows component.value as entered; a null value becomes an empty string, so the
            // branch still lays out one empty line.
            ComponentType.COMMON_TEXT -> {
                ComponentTemplateText(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        ),
                    text = component.value?:"",
                    fontSize = component.getComponentFontSize(paddingByHeight)
                )
            }
            // With no bitmap, a fresh 1x1 bitmap is created on each recomposition of this branch.
            // The image helper scales whatever it gets to fit the padded area.
            ComponentType.COMMON_SIGNATURE -> {
                ComponentTemplateSignature(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        ),
                    // 1x1 placeholder when no signature bitmap is set
                    bitmap = component.commonSignBitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                )
            }
            // The recipient label is the localized full-name string followed by component.value in
            // parentheses.
            ComponentType.RECIPIENT_TEXT -> {
                // With a null value the parentheses are still added, giving the recipient label
                // followed by "()".
                ComponentTemplateText(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        ),
                    text = stringResource(R.string.str_type_recipient_text_full_name) +
                            "("+(component.value ?: "")+")",
                    fontSize = component.getComponentFontSize(paddingByHeight)
                )
            }
            // Every USER_ branch builds the same shape: the id-field label, then a type-specific
            // label in parentheses. None of them reads component.value. They differ only in the
            // inner string resource, so a new user field type needs its own branch with the
            // matching resource.
            ComponentType.USER_NAME -> {
                ComponentTemplateText(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        ),
                    text = stringResource(R.string.str_type_id_field_name) +
                            "("+stringResource(R.string.str_type_full_name)+")",
                    fontSize = component.getComponentFontSize(paddingByHeight)
                )
            }
            // Same pattern as USER_NAME, using the phone label.
            ComponentType.USER_PHONE -> {
                ComponentTemplateText(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        ),
                    text = stringResource(R.string.str_type_id_field_name) +
                            "("+stringResource(R.string.str_type_phone)+")",
                    fontSize = component.getComponentFontSize(paddingByHeight)
                )
            }
            // Same pattern, using the email label.
            ComponentType.USER_EMAIL -> {
                ComponentTemplateText(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        ),
                    text = stringResource(R.string.str_type_id_field_name) +
                            "("+stringResource(R.string.str_type_email)+")",
                    fontSize = component.getComponentFontSize(paddingByHeight)
                )
            }
            // Same pattern, using the group-name label.
            ComponentType.USER_GROUP_NAME -> {
                ComponentTemplateText(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        ),
                    text = stringResource(R.string.str_type_id_field_name) +
                            "("+stringResource(R.string.str_type_group_name)+")",
                    fontSize = component.getComponentFontSize(paddingByHeight)
                )
            }
            // Same pattern, using the workplace label.
            ComponentType.USER_WORKPLACE -> {
                ComponentTemplateText(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        ),
                    text = stringResource(R.string.str_type_id_field_name) +
                            "("+stringResource(R.string.str_type_workplace)+")",
                    fontSize = component.getComponentFontSize(paddingByHeight)
                )
            }
            // Same pattern, using the employee-id label.
            ComponentType.USER_EMP_ID -> {
                ComponentTemplateText(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        ),
                    text = stringResource(R.string.str_type_id_field_name) +
                            "("+stringResource(R.string.str_type_emp_id)+")",
                    fontSize = component.getComponentFontSize(paddingByHeight)
                )
            }
            // Same pattern, using the hire-date label.
            ComponentType.USER_HIRE_DT -> {
                ComponentTemplateText(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        ),
                    text = stringResource(R.string.str_type_id_field_name) +
                            "("+stringResource(R.string.str_type_hire_dt)+")",
                    fontSize = component.getComponentFontSize(paddingByHeight)
                )
            }
            else -> {
                // Fallback for unlisted types. It keeps the same padding and font size but renders
                // empty text, so the component's box stays present and tappable if required.
                ComponentTemplateText(
                    modifier = Modifier
                        .padding(
                            horizontal = paddingByWidth.dp * 2,
                            vertical = paddingByHeight.dp * 2
                        ),
                    text = "",
                    fontSize = component.getComponentFontSize(paddingByHeight)
                )
            }
        }
    }
}
/**
 * Draws a single line of text in the default palette text color. Because it is a BoxScope
 * extension, it can anchor itself to the enclosing box.
 */
@Composable
private fun BoxScope.ComponentTemplateText(
    modifier: Modifier,
    text: String,
    fontSize: TextUnit) {
    // align(TopStart) pins the text to the top of the box, and fillMaxWidth lets TextAlign.Center
    // centre it horizontally across the full padded width. maxLines = 1 keeps a long label from
    // growing past one line.
    IOTextStyled(text = text,
        modifier = modifier.align(Alignment.TopStart).fillMaxWidth(),
        fontSize = fontSize,
        color = ColorPalette.defaultTextColor(),
        maxLines = 1,
        textAlign = TextAlign.Center)
}
/**
 * Shows the signature bitmap filling the padded area, scaled with Image's default fit so its
 * aspect ratio is kept. A null contentDescription marks it as decorative for accessibility
 * services.
 */
@Composable
private fun BoxScope.ComponentTemplateSignature(
    modifier: Modifier,
    bitmap: Bitmap) {
    Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = modifier.fillMaxSize())
}
/**
 * Draws the default checkbox drawable tinted with ColorPalette.SYSTEM_MAIN. It is centred in the
 * box and fills the padded area, so the icon's size follows the component's size rather than a
 * fixed dp value.
 */
@Composable
private fun BoxScope.ComponentTemplateCheckBox(
    modifier: Modifier
) {
    Image(
        painter = painterResource(R.drawable.ic_check_box_default),
        contentDescription = null,
        modifier = modifier.align(Alignment.Center).fillMaxSize(),
        colorFilter = ColorFilter.tint(ColorPalette.SYSTEM_MAIN)
    )
}
