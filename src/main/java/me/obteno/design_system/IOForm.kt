/*
 * Builds stateless Compose form rows: each function stacks a header row (title, an optional
 * trailing icon, and in most forms an action icon) above one input control placed 8dp below.
 * Values come in as parameters and taps or edits go out through callbacks; nothing here keeps
 * state between recompositions. Every function maps IOFormType to a title style: EMPHA to
 * semi-bold or the emphasized style, NORMAL to regular. Where there is an action icon, it appears
 * only when the form holds a value (or either time) and an onIconClick handler is given. Each form
 * has an AnnotatedString-title and a String-title variant; only the time form's String variant
 * delegates, and the others repeat the layout.
 */
package me.obteno.design_system

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.JaldeRia
import jalderia.IOStyledText
import jalderia.IOText
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.ext.rippleClickable
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import app.graphics.palette.TypographyStyle
import app.resources2.ResourceIds
import app.resources2.StringIds
import shapes.BorderShape

/**
 * Time-range form that pairs a header with a TimeSelectField for the nullable start and end times.
 * The Int that TimeSelectField hands back is forwarded unchanged to onTimeSelectClick; this
 * function does not interpret it.
 */
@Composable
fun IOTimeSelectedForm(
    type: IOFormType,
    title: AnnotatedString,
    startTime: String?,
    endTime: String?,
    iconRes: Int? = null,
    iconTint: Color? = null,
    titlePadding: PaddingValues = PaddingValues(),
    onTimeSelectClick: (Int) -> Unit,
    onIconClick: (() -> Unit)? = null
) {
    // As an expression this when must cover every IOFormType, so adding an enum entry forces a new
    // branch here and in every function below.
    val typeface = when (type) {
        IOFormType.EMPHA -> IOTypeface.SEMI_BOLD
        IOFormType.NORMAL -> IOTypeface.REGULAR
    }

    // spacedBy(8.dp) puts 8dp between the header row and the field; with only these two children,
    // that is the only gap.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {

        // The 28dp minimum equals the action icon's outer size (2dp padding on each side of a 24dp
        // image). The header therefore keeps the same height whether or not the icon is shown,
        // unless the title itself is taller.
        Row(
            modifier = Modifier.padding(titlePadding).fillMaxWidth().heightIn(min = 28.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title and trailing icon all the width left after the action
            // icon, which pushes the action icon to the right edge.
            Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // Form title.
                IOText(title, color = ColorPalette.textColor(), fontSize = 16.sp, typeface = typeface)

                // Optional icon after the title.
                if (iconRes != null) {
                    // Called with iconRes and iconTint as given; iconTint may still be null here.
                    JaldeRia(iconRes, iconTint)
                }
            }

            // Action icon, shown only once a time is set.
            if ((startTime != null || endTime != null) && onIconClick != null) {
                // Modifier order matters here. rippleClickable and the rounded primary background
                // come before padding(2.dp), so both apply to the full 28dp area, while the
                // drawable itself is sized to 24dp inside it.
                Image(
                    painter = painterResource(R.drawable.formIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .rippleClickable { onIconClick() }
                        .background(ColorPalette.primaryColor(), BorderShape.rounded())
                        .padding(2.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(ColorPalette.iconTint())
                )
            }
        }

        // The input select ui.
        TimeSelectField(
            startTime,
            endTime,
            color = ColorPalette.primaryColor(),
            onTimeSelectClick = onTimeSelectClick
        )
    }
}

/**
 * String-title overload. It wraps the title in an AnnotatedString with no styles and delegates, so
 * layout changes to the time form only need to be made once.
 */
@Composable
fun IOTimeSelectedForm(
    type: IOFormType,
    title: String,
    startTime: String?,
    endTime: String?,
    iconRes: Int? = null,
    iconTint: Color? = null,
    titlePadding: PaddingValues = PaddingValues(),
    onTimeSelectClick: (Int) -> Unit,
    onIconClick: (() -> Unit)? = null
) {
    IOTimeSelectedForm(type, AnnotatedString(title), startTime, endTime, iconRes, iconTint, titlePadding, onTimeSelectClick, onIconClick)
}

/**
 * Dropdown form with an AnnotatedString title. Unlike the other forms, it styles the title through
 * IOStyledText with a TypographyStyle rather than through IOText at 16sp with a typeface.
 */
@Composable
fun IODropdownForm(
    type: IOFormType,
    title: AnnotatedString,
    placeholder: String? = null,
    value: String?,
    status: ValidationStatus = ValidationStatus.Default,
    iconRes: Int? = null,
    iconTint: Color? = null,
    titlePadding: PaddingValues = PaddingValues(),
    onDropdownClick: () -> Unit,
    onIconClick: (() -> Unit)? = null
) {
    // Same EMPHA/NORMAL split as the other forms, but mapped to TypographyStyle values.
    val style = when (type) {
        IOFormType.EMPHA -> TypographyStyle.Emphasized
        IOFormType.NORMAL -> TypographyStyle.Normal
    }

    // The field below shows value, else placeholder, else the selectPlaceholder string. For
    // example, value=null with placeholder="City" shows "City" and passes false as the third
    // argument, while value="Paris" shows "Paris" and passes true.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {

        Row(
            modifier = Modifier.padding(titlePadding).fillMaxWidth().heightIn(min = 28.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // Form title.
                IOStyledText(text = title, style = style, color = ColorPalette.textColor())

                // Optional icon after the title.
                if (iconRes != null) {
                    JaldeRia(iconRes, iconTint)
                }
            }

            // Action icon, shown only once a value is set.
            if (value != null && onIconClick != null) {
                // The visibility check above tests only for null, so an empty string value still
                // shows this icon.
                Image(
                    painter = painterResource(R.drawable.formIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .rippleClickable { onIconClick() }
                        .background(ColorPalette.primaryColor(), BorderShape.rounded())
                        .padding(2.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(ColorPalette.iconTint())
                )
            }
        }

        // The input select ui.
        SelectorField(
            value ?: placeholder ?: stringResource(R.string.selectPlaceholder),
            status,
            value != null,
            true,
            ColorPalette.primaryColor(),
            onItemClick = onDropdownClick
        )
    }
}

/**
 * String-title dropdown with the same layout and fallback text as the AnnotatedString overload. It
 * repeats that layout rather than delegating, and renders the title through IOText at 16sp with a
 * typeface.
 */
@Composable
fun IODropdownForm(
    type: IOFormType,
    title: String,
    placeholder: String? = null,
    value: String?,
    status: ValidationStatus = ValidationStatus.Default,
    iconRes: Int? = null,
    iconTint: Color? = null,
    titlePadding: PaddingValues = PaddingValues(),
    onDropdownClick: () -> Unit,
    onIconClick: (() -> Unit)? = null
) {
    val typeface = when (type) {
        IOFormType.EMPHA -> IOTypeface.SEMI_BOLD
        IOFormType.NORMAL -> IOTypeface.REGULAR
    }

    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {

        Row(
            modifier = Modifier.padding(titlePadding).fillMaxWidth().heightIn(min = 28.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // Form title.
                IOText(title, color = ColorPalette.textColor(), fontSize = 16.sp, typeface = typeface)

                // Optional icon after the title.
                if (iconRes != null) {
                    JaldeRia(iconRes, iconTint)
                }
            }

            // Action icon, shown only once a value is set.
            if (value != null && onIconClick != null) {
                Image(
                    painter = painterResource(R.drawable.formIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .rippleClickable { onIconClick() }
                        .background(ColorPalette.primaryColor(), BorderShape.rounded())
                        .padding(2.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(ColorPalette.iconTint())
                )
            }
        }

        // The input select ui.
        SelectorField(
            value ?: placeholder ?: stringResource(R.string.selectPlaceholder),
            status,
            value != null,
            true,
            ColorPalette.primaryColor(),
            onItemClick = onDropdownClick
        )
    }
}

/**
 * Editable input form with a String title and no action icon. The field is an IOInput with a BASIC
 * outline and InputState.Fixed; value is passed in, and edits are reported through onValueChange.
 */
@Composable
fun IOFixedInputForm(
    type: IOFormType,
    title: String,
    placeholder: String? = null,
    value: String?,
    iconRes: Int? = null,
    iconTint: Color? = null,
    inputColor: Color = ColorPalette.secondaryColor(),
    titlePadding: PaddingValues = PaddingValues(),
    onValueChange: (String) -> Unit
) {
    val typeface = when (type) {
        IOFormType.EMPHA -> IOTypeface.SEMI_BOLD
        IOFormType.NORMAL -> IOTypeface.REGULAR
    }

    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {

        // The 28dp minimum still applies even though this header never shows an action icon.
        Row(
            modifier = Modifier.padding(titlePadding).fillMaxWidth().heightIn(min = 28.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // Form title.
                IOText(title, color = ColorPalette.textColor(), fontSize = 16.sp, typeface = typeface)

                // Optional icon after the title.
                if (iconRes != null) {
                    JaldeRia(iconRes, iconTint)
                }
            }
        }

        // placeholder falls back to the inputPlaceholder string when null. inputColor defaults to
        // secondaryColor(), and the caller may replace it.
        IOInput(
            OutlineType.BASIC,
            value = value,
            placeholder = placeholder ?: stringResource(R.string.inputPlaceholder),
            state = InputState.Fixed,
            color = inputColor,
            onValueChange = onValueChange
        )
    }
}

/**
 * AnnotatedString-title variant of the fixed input form. It takes no inputColor and always colours
 * the field with primaryColor(), so its colour differs from the String variant's secondaryColor()
 * default.
 */
@Composable
fun IOFixedInputForm(
    type: IOFormType,
    title: AnnotatedString,
    placeholder: String? = null,
    value: String?,
    iconRes: Int? = null,
    iconTint: Color? = null,
    titlePadding: PaddingValues = PaddingValues(),
    onValueChange: (String) -> Unit
) {
    val typeface = when (type) {
        IOFormType.EMPHA -> IOTypeface.SEMI_BOLD
        IOFormType.NORMAL -> IOTypeface.REGULAR
    }

    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {

        Row(
            modifier = Modifier.padding(titlePadding).fillMaxWidth().heightIn(min = 28.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // Form title.
                IOText(title, color = ColorPalette.textColor(), fontSize = 16.sp, typeface = typeface)

                // Optional icon after the title.
                if (iconRes != null) {
                    JaldeRia(iconRes, iconTint)
                }
            }
        }

        IOInput(
            OutlineType.BASIC,
            value = value,
            placeholder = placeholder ?: stringResource(R.string.inputPlaceholder),
            state = InputState.Fixed,
            color = ColorPalette.primaryColor(),
            onValueChange = onValueChange
        )
    }
}

/**
 * Selected-input form with an AnnotatedString title. Like the dropdown, it shows value or a
 * placeholder in a tappable field, but it uses SelectedInputField with a StatusVariant status and
 * always passes enabled = true and primaryColor().
 */
@Composable
fun IOSelectedInputForm(
    type: IOFormType,
    title: AnnotatedString,
    placeholder: String? = null,
    value: String?,
    status: StatusVariant = StatusVariant.Default,
    iconRes: Int? = null,
    iconTint: Color? = null,
    titlePadding: PaddingValues = PaddingValues(),
    onInputClick: () -> Unit,
    onIconClick: (() -> Unit)? = null
) {
    val typeface = when (type) {
        IOFormType.EMPHA -> IOTypeface.SEMI_BOLD
        IOFormType.NORMAL -> IOTypeface.REGULAR
    }

    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {

        Row(
            modifier = Modifier.padding(titlePadding).fillMaxWidth().heightIn(min = 28.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // Form title.
                IOText(title, color = ColorPalette.textColor(), fontSize = 16.sp, typeface = typeface)

                // Optional icon after the title.
                if (iconRes != null) {
                    JaldeRia(iconRes, iconTint)
                }
            }

            // Action icon, shown only once a value is set.
            if (value != null && onIconClick != null) {
                Image(
                    painter = painterResource(R.drawable.formIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .rippleClickable { onIconClick() }
                        .background(ColorPalette.primaryColor(), BorderShape.rounded())
                        .padding(2.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(ColorPalette.iconTint())
                )
            }
        }

        // Fallback text is value, then placeholder, then the selectPlaceholder string. The third
        // argument tells the field whether value is non-null.
        SelectedInputField(
            value ?: placeholder ?: stringResource(R.string.selectPlaceholder),
            status,
            value != null,
            enabled = true,
            color = ColorPalette.primaryColor(),
            onItemClick = onInputClick
        )
    }
}

/**
 * String-title variant that also takes selectorColor and enabled. The action icon in the header
 * still uses primaryColor(), whatever selectorColor is.
 */
@Composable
fun IOSelectedInputForm(
    type: IOFormType,
    title: String,
    placeholder: String? = null,
    value: String?,
    selectorColor: Color = ColorPalette.primaryColor(),
    enabled: Boolean = true,
    status: StatusVariant = StatusVariant.Default,
    iconRes: Int? = null,
    iconTint: Color? = null,
    titlePadding: PaddingValues = PaddingValues(),
    onInputClick: () -> Unit,
    onIconClick: (() -> Unit)? = null
) {
    val typeface = when (type) {
        IOFormType.EMPHA -> IOTypeface.SEMI_BOLD
        IOFormType.NORMAL -> IOTypeface.REGULAR
    }

    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {

        Row(
            modifier = Modifier.padding(titlePadding).fillMaxWidth().heightIn(min = 28.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // Form title.
                IOText(title, color = ColorPalette.textColor(), fontSize = 16.sp, typeface = typeface)

                // Optional icon after the title.
                if (iconRes != null) {
                    JaldeRia(iconRes, iconTint)
                }
            }

            // Action icon, shown only once a value is set.
            if (value != null && onIconClick != null) {
                Image(
                    painter = painterResource(R.drawable.formIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .rippleClickable { onIconClick() }
                        .background(ColorPalette.primaryColor(), BorderShape.rounded())
                        .padding(2.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(ColorPalette.iconTint())
                )
            }
        }

        // Equivalent to value ?: placeholder. For example, value=null and placeholder=null gives
        // null here, so the selectPlaceholder string is shown below.
        val content = if (value == null) placeholder else value

        // enabled reaches only the field. The header's action icon does not read it and stays
        // clickable whenever a value and onIconClick are present.
        SelectedInputField(
            content ?: stringResource(R.string.selectPlaceholder),
            status,
            value != null,
            enabled = enabled,
            color = selectorColor,
            onItemClick = onInputClick
        )
    }
}
