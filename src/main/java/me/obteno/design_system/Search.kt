/*
 * Search fields built on BasicTextField, in a square form and round forms, where the caller owns
 * the text and must feed each onInputChange value back as the next input. Each field draws a 40dp
 * row with a leading icon, a hint shown only while the text is empty, the editable text, and a
 * delete icon that appears once text exists. The round forms take either a String or a
 * TextFieldValue. They can request focus when first composed, and they drop focus when
 * keyboardAsState reports Keyboard.Closed, except on its first emission. The RowScope overloads
 * only wrap a round field in a Box weighted inside the caller's Row.
 */
package me.obteno.design_system

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import app.graphics.palette.AppFonts
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.ext.appClickable
import me.obteno.io.cps.R.drawable as Drawables
import theme.Palette

/**
 * Square-cornered search field with a 10dp radius; unlike the round forms it has no focus handling
 * and no filter icon, and it always fills the available width.
 */
@Composable
fun IOSquareSearch(
    outlineType: OutlineType,
    input: String,
    hint: String,
    isEnabled: Boolean,
    backgroundColor: Color = Palette.background,
    borderColor: Color = Palette.lighterGrey,
    padding: PaddingValues = PaddingValues(),
    onInputChange: (String) -> Unit,
    onDeleteClick: () -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // In the decoration Row, the caller's padding comes before background and border, so it acts
    // as an outer margin; the 12dp by 10dp padding after the border insets the content inside the
    // drawn shape. The border is always 1dp wide and is only made transparent when outlineType is
    // not OUTLINE, so the layout size is the same in both cases.
    BasicTextField(
        modifier = Modifier,
        value = input,
        onValueChange = onInputChange,
        enabled = isEnabled,
        textStyle = TextStyle(
            color = Palette.inverseBackground,
            fontSize = 14.sp,
            fontFamily = FontFamily(AppFonts.regular),
            letterSpacing = 0.sp
        ),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        cursorBrush = SolidColor(Palette.inverseBackground),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        color = backgroundColor,
                        shape = RoundedCornerShape(10.dp)
                    ).border(
                        width = 1.dp,
                        brush = if (outlineType == OutlineType.OUTLINE) SolidColor(borderColor) else SolidColor(Color.Transparent),
                        shape = RoundedCornerShape(10.dp)
                    ).padding(
                        horizontal = 12.dp,
                        vertical = 10.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leading search glyph at 14dp, tinted with the text colour and marked decorative
                // through a null content description.
                Image(
                    modifier = Modifier.size(14.dp),
                    painter = painterResource(Drawables.ic_search),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Palette.text)
                )
                // Fixed 4dp gap between the leading glyph and the text area.
                Spacer(Modifier.width(4.dp))
                // weight(1f) gives the text area all the width left over after the glyph, the
                // spacers and the optional delete icon, so a long query cannot push the delete
                // icon out of the row.
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    // The hint and innerTextField share this Box and overlap, with the hint drawn
                    // first; the hint vanishes as soon as the first character arrives, for example
                    // after input changes from an empty string to "a".
                    if (input.isEmpty()) {
                        IOText(
                            text = hint,
                            color = Palette.text,
                            fontSize = 14.sp
                        )
                    }
                    // Both the editable text and the cursor come from innerTextField, so it has to
                    // be called inside the decoration box or nothing would be editable.
                    innerTextField()
                }
                // This 12dp gap is present even when there is no delete icon, so the text area
                // always stops 12dp short of the inner padding.
                Spacer(Modifier.width(12.dp))
                // The delete icon is only composed for non-empty input; tapping it calls
                // onDeleteClick, and any clearing of the text is up to the caller.
                if (input.isNotEmpty())
                    Image(
                        modifier = Modifier
                            .size(14.dp)
                            .appClickable(false) { onDeleteClick() },
                        painter = painterResource(Drawables.ic_delete),
                        contentDescription = null
                    )
            }
        })
}

/**
 * Round search field over a String value with 20dp corners. The leading slot shows the caller's
 * icon plus a filter icon when icon is set, or the search glyph otherwise. fillWidth controls
 * whether the row stretches to the full width.
 */
@Composable
fun IORoundSearch(
    outlineType: OutlineType,
    input: String,
    hint: String,
    isEnabled: Boolean,
    fillWidth: Boolean = true,
    icon: Int? = null,
    onInputChange: (String) -> Unit,
    onDeleteClick: () -> Unit,
    backgroundColor: Color = Palette.background,
    borderColor: Color = Palette.lighterGrey,
    padding: PaddingValues = PaddingValues(),
    onFilterClick: (() -> Unit)? = null,
    useStartRequester: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // The FocusRequester is created once inside remember, so the same instance stays attached to
    // the field across recompositions and can be used by the start-up focus request.
    val focusRequester by remember { mutableStateOf(FocusRequester()) }
    // focusManager is read from the composition here because the effect below runs outside the
    // composable scope.
    val focusManager = LocalFocusManager.current
    val isKeyboardOpen by keyboardAsState()
    // skipFirstEvent starts out equal to useStartRequester. The first keyboard-state effect is
    // therefore ignored only when this field requests focus on start.
    var skipFirstEvent by remember { mutableStateOf(useStartRequester) }

    // Keyed on Unit, so this runs once while the field stays in the composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        if (useStartRequester) focusRequester.requestFocus()
    }

    // Drop focus when the keyboard gets closed, except for the first emission
    LaunchedEffect(isKeyboardOpen) {
        // Trace with useStartRequester true: the first run sees skipFirstEvent true and leaves
        // focus alone, even if the state is Closed. Later runs that see Closed call clearFocus.
        // With useStartRequester false, the first run already clears focus if the state is Closed.
        if (isKeyboardOpen == Keyboard.Closed && !skipFirstEvent) {
            focusManager.clearFocus()
        }
        // The flag is reset after the check, and on every run, so only the very first emission can
        // be skipped.
        skipFirstEvent = false
    }

    // Apart from the focusRequester modifier and the settings that depend on the parameters, the
    // text style and single-line setup match the square field; singleLine together with maxLines =
    // 1 keeps the query on one line.
    BasicTextField(
        modifier = Modifier
            .focusRequester(focusRequester),
        value = input,
        onValueChange = onInputChange,
        enabled = isEnabled,
        textStyle = TextStyle(
            color = Palette.inverseBackground,
            fontSize = 14.sp,
            fontFamily = FontFamily(AppFonts.regular),
            letterSpacing = 0.sp
        ),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        cursorBrush = SolidColor(Palette.inverseBackground),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .padding(padding)
                    .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
                    .height(40.dp)
                    .background(
                        color = backgroundColor,
                        shape = RoundedCornerShape(20.dp)
                    ).border(
                        width = 1.dp,
                        brush = if (outlineType == OutlineType.OUTLINE) SolidColor(borderColor) else SolidColor(Color.Transparent),
                        shape = RoundedCornerShape(20.dp)
                    ).padding(
                        horizontal = 12.dp,
                        vertical = 10.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A non-null icon replaces the search glyph with two 20dp images, the caller's
                // drawable and filter_circle; both call onFilterClick, and nothing happens on tap
                // when it is null. In this branch the 4dp spacer is left out, so the text starts
                // right after the second image.
                icon
                    ?.let {
                        Image(
                            modifier = Modifier
                                .size(20.dp)
                                .appClickable(false) { onFilterClick?.invoke() },
                            painter = painterResource(it),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(Palette.inverseBackground)
                        )
                        Image(
                            modifier = Modifier
                                .size(20.dp)
                                .appClickable(false) { onFilterClick?.invoke() },
                            painter = painterResource(Drawables.filter_circle),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(Palette.inverseBackground)
                        )
                    }
                    ?: run {
                        // Fallback leading glyph when no icon is given, sized and tinted the same
                        // as in the square field.
                        Image(
                            modifier = Modifier.size(14.dp),
                            painter = painterResource(Drawables.ic_search),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(Palette.text)
                        )
                        Spacer(Modifier.width(4.dp))
                    }
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    if (input.isEmpty()) {
                        IOText(
                            text = hint,
                            color = Palette.text,
                            fontSize = 14.sp
                        )
                    }
                    innerTextField()
                }
                Spacer(Modifier.width(12.dp))
                // In this String overload the delete icon is 18dp, while the square field and the
                // TextFieldValue overload use 14dp.
                if (input.isNotEmpty())
                    Image(
                        modifier = Modifier
                            .size(18.dp)
                            .appClickable(false) { onDeleteClick() },
                        painter = painterResource(Drawables.ic_delete),
                        contentDescription = null
                    )
            }
        })
}

/**
 * Same round field as the String overload, but over a TextFieldValue. This lets the caller control
 * the selection and composition along with the text, and onInputChange receives the full value.
 */
@Composable
fun IORoundSearch(
    fillWidth: Boolean = true,
    outlineType: OutlineType,
    input: TextFieldValue,
    icon: Int? = null,
    hint: String,
    isEnabled: Boolean,
    backgroundColor: Color = Palette.background,
    borderColor: Color = Palette.lighterGrey,
    padding: PaddingValues = PaddingValues(),
    onInputChange: (TextFieldValue) -> Unit,
    onDeleteClick: () -> Unit,
    onFilterClick: (() -> Unit)? = null,
    useStartRequester: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // State set up the same way as in the String overload; each overload keeps its own remembered
    // requester and skip flag.
    val focusRequester by remember { mutableStateOf(FocusRequester()) }
    val focusManager = LocalFocusManager.current
    val isKeyboardOpen by keyboardAsState()
    var skipFirstEvent by remember { mutableStateOf(useStartRequester) }

    LaunchedEffect(Unit) {
        if (useStartRequester) focusRequester.requestFocus()
    }

    // Drop focus when the keyboard gets closed, except for the first emission
    LaunchedEffect(isKeyboardOpen) {
        if (isKeyboardOpen == Keyboard.Closed && !skipFirstEvent) {
            focusManager.clearFocus()
        }
        skipFirstEvent = false
    }

    // The TextFieldValue form of BasicTextField is used here, so any selection changes are also
    // reported through onInputChange.
    BasicTextField(
        modifier = Modifier
            .focusRequester(focusRequester),
        value = input,
        onValueChange = onInputChange,
        enabled = isEnabled,
        textStyle = TextStyle(
            color = Palette.inverseBackground,
            fontSize = 14.sp,
            fontFamily = FontFamily(AppFonts.regular),
            letterSpacing = 0.sp
        ),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        cursorBrush = SolidColor(Palette.inverseBackground),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .padding(padding)
                    .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
                    .height(40.dp)
                    .background(
                        color = backgroundColor,
                        shape = RoundedCornerShape(20.dp)
                    ).border(
                        width = 1.dp,
                        brush = if (outlineType == OutlineType.OUTLINE) SolidColor(borderColor) else SolidColor(Color.Transparent),
                        shape = RoundedCornerShape(20.dp)
                    ).padding(
                        horizontal = 12.dp,
                        vertical = 10.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leading slot rules match the String overload: the caller's icon and
                // filter_circle both call onFilterClick, otherwise the search glyph and a 4dp gap
                // are shown.
                icon
                    ?.let {
                        Image(
                            modifier = Modifier
                                .size(20.dp)
                                .appClickable(false) { onFilterClick?.invoke() },
                            painter = painterResource(it),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(Palette.inverseBackground)
                        )
                        Image(
                            modifier = Modifier
                                .size(20.dp)
                                .appClickable(false) { onFilterClick?.invoke() },
                            painter = painterResource(Drawables.filter_circle),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(Palette.inverseBackground)
                        )
                    }
                    ?: run {
                        Image(
                            modifier = Modifier.size(14.dp),
                            painter = painterResource(Drawables.ic_search),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(Palette.text)
                        )
                        Spacer(Modifier.width(4.dp))
                    }
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    // Emptiness is checked on input.text, because a TextFieldValue with empty text
                    // can still carry a selection.
                    if (input.text.isEmpty()) {
                        IOText(
                            text = hint,
                            color = Palette.text,
                            fontSize = 14.sp
                        )
                    }
                    innerTextField()
                }
                Spacer(Modifier.width(12.dp))
                // The delete icon is only shown while input.text is non-empty, and it is 14dp here
                // rather than the 18dp of the String overload.
                if (input.text.isNotEmpty())
                    Image(
                        modifier = Modifier
                            .size(14.dp)
                            .appClickable(false) { onDeleteClick() },
                        painter = painterResource(Drawables.ic_delete),
                        contentDescription = null
                    )
            }
        })
}

/**
 * Lets a round String field take a weighted share of a Row; weight has no default and is applied
 * to the wrapping Box, not to the field itself.
 */
@Composable
fun RowScope.IORoundSearch(
    weight: Float,
    fillWidth: Boolean = true,
    outlineType: OutlineType,
    input: String,
    icon: Int? = null,
    hint: String,
    isEnabled: Boolean,
    backgroundColor: Color = Palette.background,
    borderColor: Color = Palette.lighterGrey,
    padding: PaddingValues = PaddingValues(),
    onInputChange: (String) -> Unit,
    onDeleteClick: () -> Unit,
    onFilterClick: (() -> Unit)? = null,
    useStartRequester: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // The Box takes the weighted width; with fillWidth true the inner row then fills that Box
    // instead of the whole Row.
    Box(
        modifier = Modifier.weight(weight)
    ) {
        // weight is not passed here, so this call resolves to the top-level String overload rather
        // than to this RowScope extension, which avoids recursion.
        IORoundSearch(
            outlineType = outlineType,
            input = input,
            hint = hint,
            isEnabled = isEnabled,
            fillWidth = fillWidth,
            icon = icon,
            onInputChange = onInputChange,
            onDeleteClick = onDeleteClick,
            backgroundColor = backgroundColor,
            borderColor = borderColor,
            padding = padding,
            onFilterClick = onFilterClick,
            useStartRequester = useStartRequester,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }
}

/**
 * TextFieldValue counterpart of the weighted wrapper, with the same parameters apart from the
 * input and callback types.
 */
@Composable
fun RowScope.IORoundSearch(
    weight: Float,
    fillWidth: Boolean = true,
    outlineType: OutlineType,
    input: TextFieldValue,
    icon: Int? = null,
    hint: String,
    isEnabled: Boolean,
    backgroundColor: Color = Palette.background,
    borderColor: Color = Palette.lighterGrey,
    padding: PaddingValues = PaddingValues(),
    onInputChange: (TextFieldValue) -> Unit,
    onDeleteClick: () -> Unit,
    onFilterClick: (() -> Unit)? = null,
    useStartRequester: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // The weighted Box sets the width available to the field, in the same way as the String
    // wrapper.
    Box(
        modifier = Modifier.weight(weight)
    ) {
        // Because a TextFieldValue input is passed and weight is omitted, this resolves to the
        // top-level TextFieldValue overload, which keeps the caller's selection state.
        IORoundSearch(
            fillWidth = fillWidth,
            outlineType = outlineType,
            input = input,
            icon = icon,
            hint = hint,
            isEnabled = isEnabled,
            backgroundColor = backgroundColor,
            borderColor = borderColor,
            padding = padding,
            onInputChange = onInputChange,
            onDeleteClick = onDeleteClick,
            onFilterClick = onFilterClick,
            useStartRequester = useStartRequester,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }
}
