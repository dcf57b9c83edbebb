/*
 * Draws a labeled form section: a header row with the title and an optional clear button, then a
 * tappable field that shows the current value or a placeholder. CommonSection uses withColor to
 * tint the asterisk it appends to required titles. The two typeface helpers rebuild an
 * AnnotatedString with a font-family span on the first or last match of a substring. A REGULAR or
 * NORMAL typeface maps to the regular font, and SEMI_BOLD or BOLD maps to the semi-bold font.
 */
package app.navi.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.ValidationStatus as BadgeVariant
import me.obteno.design_system.IOSelectedInputSingle
import me.obteno.design_system.R
import me.obteno.design_system.SelectorField
import me.obteno.design_system.StatusVariant
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.util.IOTypeface
import text.IOTextAnnotated
import theme.AppColors
import app.graphics.palette.AppFonts

/**
 * A null value means nothing is chosen yet. It hides the clear button, makes the field show the
 * placeholder text and passes false as the field's filled flag. selectorVariant is used only when
 * isSelector is true, while inputStatus and content are used only when it is false.
 */
@Composable
fun CommonSection(
    modifier: Modifier = Modifier,
    required: Boolean,
    isSelector: Boolean,
    selectorVariant: BadgeVariant = BadgeVariant.Default,
    inputStatus: StatusVariant = StatusVariant.Default,
    title: String,
    value: String?,
    placeholder: String? = null,
    onInputClick: () -> Unit,
    onClear: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
    titleBackground: Color = AppColors.SectionBackground,
    headerTypeface: IOTypeface = IOTypeface.SEMI_BOLD,
    colorPrimary: Color = AppColors.Primary
) {
    // Required sections get a colored asterisk after the title
    val annotated = if (required) "$title*".withColor(AppColors.requiredColor, "*")
    else AnnotatedString(title)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // The 28dp minimum height matches the clear icon's full size of 24dp plus 2dp padding on
        // each side, so the row does not change height when the icon appears or goes away.
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 28.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1f gives the title all the width the clear icon does not use, so
            // SpaceBetween keeps the icon at the end of the row.
            IOTextAnnotated(
                modifier = Modifier.weight(1f).background(titleBackground).fillMaxWidth(),
                color = AppColors.Default,
                fontSize = 16.sp,
                value = annotated,
                typeface = headerTypeface
            )

            // Clear button, shown only while a value is set
            if (value != null && onClear != null) {
                // Padding comes before size, so the circular background and the click area measure
                // 28dp while the tinted glyph stays at 24dp.
                Image(
                    painter = painterResource(R.drawable.ic_clear),
                    contentDescription = null,
                    modifier = Modifier
                        .customClickable(onClick = { onClear() })
                        .background(colorPrimary, CircleShape)
                        .padding(2.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(AppColors.IconTint)
                )
            }
        }

        if (isSelector) {
            // The text falls back from value to placeholder to the shared select_placeholder
            // string. onInputClick goes to whichever field is shown.
            SelectorField(
                value ?: placeholder ?: stringResource(R.string.select_placeholder),
                selectorVariant,
                value != null,
                true,
                colorPrimary,
                onClick = onInputClick
            )
        } else {
            IOSelectedInputSingle(
                value ?: placeholder ?: stringResource(R.string.select_placeholder),
                inputStatus,
                value != null,
                content = content,
                colorPrimary = colorPrimary,
                onClick = onInputClick
            )
        }
    }
}

/**
 * Gives every character of the first match of target the given color. Any earlier spans on the
 * receiver do not apply, because it is a plain String.
 */
fun String.withColor(color: Color, target: String): AnnotatedString {
    val s = this.indexOf(target)
    val e = target.length + s
    // A missing target gives s = -1 and e = length - 1, which fails the range check and returns
    // uncolored text. For "Name*" and "*", s = 4 and e = 5, so only index 4 is colored.
    return if (s in 0..e) AnnotatedString(
        this, listOf(AnnotatedString.Range(SpanStyle(color = color), s, e))
    )
    else AnnotatedString(this)
}


/**
 * The new font span goes first in the list and the receiver's existing span styles follow it. Only
 * span styles are copied into the result.
 */
fun AnnotatedString.applyTypefaceFirst(typeface: IOTypeface, target: String): AnnotatedString {
    val s = this.indexOf(target)
    val e = s + target.length
    // The end index is exclusive. For "Total: 5" and "5", s = 7 and e = 8, so only the digit gets
    // the font.
    return if (s in 0..e) AnnotatedString(
        this.text, mutableListOf(
            AnnotatedString.Range(
                SpanStyle(
                    fontFamily = FontFamily(
                        when (typeface) {
                            IOTypeface.REGULAR, IOTypeface.NORMAL -> AppFonts.regular
                            // BOLD shares the semi-bold font, so both values render the same here.
                            IOTypeface.SEMI_BOLD, IOTypeface.BOLD -> AppFonts.semiBold
                        }
                    )
                ), s, e
            ),
        ).apply { addAll(this@applyTypefaceFirst.spanStyles) }
    )
    else AnnotatedString(this.text, this.spanStyles)
}


/**
 * Matches applyTypefaceFirst except for lastIndexOf. For "a/b/c" and "/", s = 3 and e = 4, so only
 * the second slash is styled.
 */
fun AnnotatedString.applyTypefaceLast(typeface: IOTypeface, target: String): AnnotatedString {
    val s = this.lastIndexOf(target)
    val e = s + target.length
    return if (s in 0..e) AnnotatedString(
        this.text, mutableListOf(
            AnnotatedString.Range(
                SpanStyle(
                    fontFamily = FontFamily(
                        when (typeface) {
                            IOTypeface.REGULAR, IOTypeface.NORMAL -> AppFonts.regular
                            IOTypeface.SEMI_BOLD, IOTypeface.BOLD -> AppFonts.semiBold
                        }
                    )
                ), s, e
            ),
        ).apply { addAll(this@applyTypefaceLast.spanStyles) }
    )
    else AnnotatedString(this.text, this.spanStyles)
}
