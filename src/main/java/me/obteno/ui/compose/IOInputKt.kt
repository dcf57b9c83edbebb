/*
 * Provides two Compose text inputs and a composable that reports whether the soft keyboard is
 * showing. Both inputs are controlled: the caller passes the current text in `input` and receives
 * each edit through `onInputChange`, so typing only appears once the caller feeds the new value
 * back. `IOFixedInput` is a fixed-height, multi-line box that scrolls vertically.
 * `IOUnderlineInput` is a single-line field with an underline. It reads `keyboardAsState` to show
 * a clear icon while the keyboard is open, and it drops focus once the keyboard closes. In both
 * inputs, `InputState.Inactive` disables editing.
 */
package me.obteno.ui.compose

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.Keyboard
import me.obteno.design_system.ext.clickable
import resources.R
import theme.ThemeColors
import me.obteno.design_system.util.IOTypeface
import jalderia.IOText

/**
 * A null `input` is shown as empty text. The hint is drawn whenever `input` is null or empty.
 */
@Composable
fun IOFixedInput(
    outlineType: OutlineType,
    input: String?,
    hint: String,
    inputState: InputState,
    focusRequester: FocusRequester? = null,
    backgroundColor: Color = ThemeColors.inputBackground(),
    marginValues: PaddingValues = PaddingValues(),
    onInputChange: (String) -> Unit
) {
    rememberCoroutineScope()
    // This is the largest scroll range already followed. Starting at -1 means the first effect run
    // always passes the check, even when `maxValue` is 0. For example, with `maxHeight` at 0 and
    // wrapped text raising `maxValue` to 42, the field scrolls one line and records 42. Later
    // keystrokes that leave `maxValue` at 42 do not scroll again.
    var maxHeight by remember { mutableStateOf(-1) }
    val scrollState = rememberScrollState()
    // This is the scroll step in pixels, converted from 16sp with the current density. At font
    // scale 1 and density 2, this gives 32px.
    val lineHeight = with(LocalDensity.current) { 16.sp.toPx() }

    // Scroll down by one line whenever the content grows beyond the last known height
    LaunchedEffect(input) {
        if (maxHeight < scrollState.maxValue) {
            scrollState.animateScrollBy(lineHeight)
            maxHeight = scrollState.maxValue
        }
    }

    // `Active` and `Inactive` keep the supplied background. Every other `InputState` switches to
    // the error background.
    val lineColor = if (inputState == InputState.Active || inputState == InputState.Inactive) {
        backgroundColor
    } else {
        ThemeColors.errorBackground()
    }

    val textStyle =
        TextStyle(
            color = ThemeColors.textPrimary(),
            fontSize = 16.sp,
            fontFamily = IOTypeface.REGULAR.fontFamily,
            letterSpacing = 0.sp,
            lineHeight = 16.sp
        )

    // Modifier order matters here. The outer margin comes first, then the 104dp box with its
    // background and optional border, then 12dp inner padding. `verticalScroll` is applied last,
    // so the text scrolls inside the padded area and never over the border.
    BasicTextField(value = input ?: "",
        modifier = Modifier
            .padding(marginValues)
            .fillMaxWidth()
            .height(104.dp)
            .background(color = lineColor, shape = RoundedCornerShape(12.dp))
            .then(other = if (outlineType == OutlineType.OUTLINE) {
                Modifier.border(
                    1.dp,
                    ThemeColors.outline(),
                    RoundedCornerShape(12.dp)
                )
            } else {
                Modifier
            }
            )
            .then(other = if (focusRequester != null) {
                Modifier.focusRequester(focusRequester = focusRequester)
            } else {
                Modifier
            }
            )
            .padding(12.dp)
            .verticalScroll(scrollState),
        onValueChange = { onInputChange(it) },
        enabled = (inputState != InputState.Inactive),
        textStyle = textStyle,
        cursorBrush = SolidColor(ThemeColors.textPrimary()),
        decorationBox = { innerTextField ->
            innerTextField()
            if (input.isNullOrEmpty()) {
                // The hint is drawn after the inner field in the same decoration scope, so it sits
                // at the same position as the text it replaces.
                IOText(
                    text = hint,
                    color = ThemeColors.hintText(),
                    fontSize = 16.sp
                )
            }
        }
    )
}

/**
 * This field has a single line. Its underline switches to the error line colour for any state
 * other than `Active` or `Inactive`.
 */
@Composable
fun IOUnderlineInput(
    input: String?,
    hint: String,
    inputState: InputState,
    backgroundColor: Color = ThemeColors.outline(),
    marginValues: PaddingValues = PaddingValues(),
    onInputChange: (String) -> Unit
) {
    rememberCoroutineScope()
    var maxHeight by remember { mutableStateOf(-1) }
    val scrollState = rememberScrollState()
    // The requester is remembered, so the same instance stays attached to the modifier across
    // recompositions.
    var focusRequesterState by remember { mutableStateOf(FocusRequester()) }
    val focusManager = LocalFocusManager.current
    // Each change in keyboard visibility recomposes this field. That recomposition drives both the
    // clear icon and the focus-clearing effect below.
    val isKeyboardOpen by keyboardAsState()

    val lineColor = if (inputState == InputState.Active || inputState == InputState.Inactive) {
        backgroundColor
    } else {
        ThemeColors.errorLine()
    }

    val localModifier =
        Modifier
            .padding(marginValues)
            .fillMaxWidth()
            .focusRequester(focusRequesterState)
            .onFocusChanged(IOInputIOUnderlineInputInputModifierClosure)

    val textStyle = TextStyle(
        color = ThemeColors.textPrimary(),
        fontSize = 18.sp,
        fontFamily = IOTypeface.REGULAR.fontFamily,
        letterSpacing = 0.sp,
        lineHeight = 22.sp
    )

    val lineHeight = with(LocalDensity.current) { 16.sp.toPx() }

    // Scroll down by one line whenever the content grows beyond the last known height
    LaunchedEffect(key1 = input) {
        if (maxHeight < scrollState.maxValue) {
            scrollState.animateScrollBy(lineHeight)
            maxHeight = scrollState.maxValue
        }
    }

    // Keyed on the keyboard state, this runs on every change and once at start. Whenever the state
    // is `Closed`, it clears focus, so hiding the keyboard also removes the cursor from the field.
    LaunchedEffect(key1 = isKeyboardOpen) {
        if (isKeyboardOpen === Keyboard.Closed) {
            focusManager.clearFocus()
        }
    }

    BasicTextField(value = input ?: "",
        modifier = localModifier,
        onValueChange = { onInputChange(it) },
        enabled = inputState != InputState.Inactive,
        textStyle = textStyle,
        singleLine = true,
        cursorBrush = SolidColor(ThemeColors.textPrimary()),
        decorationBox = { innerTextField ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weighted box takes all width the icon does not use, so the text and hint
                    // never overlap the clear icon.
                    Box(modifier = Modifier.weight(1f)) {
                        innerTextField()
                        if (input.isNullOrEmpty()) {
                            IOText(
                                text = hint,
                                color = ThemeColors.hintText(),
                                fontSize = 18.sp,
                                lineHeight = 22.sp
                            )
                        }
                    }
                    // The clear icon appears only when there is text and the keyboard is open. Its
                    // click handler is remembered per `onInputChange`, so it is rebuilt only when
                    // the caller passes a new callback.
                    if (!input.isNullOrEmpty() && isKeyboardOpen === Keyboard.Opened) {
                        Image(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .clickable(
                                    onClick = remember(onInputChange) {
                                        IOInputIOUnderlineInputClosure4x1x1x2x1(onInputChange)
                                    }
                                )
                        )
                    }
                }
                // This is the 1dp underline, drawn 4dp below the text row in `lineColor`.
                Spacer(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = lineColor)
                )
            }
        }
    )
}


/**
 * Infers keyboard visibility from how much of the root view is hidden below the window's visible
 * frame. The value is recomputed on every global layout pass of the current view.
 */
@Composable
fun keyboardAsState(): State<Keyboard> {
    val value = remember {
        // The state reads `Closed` until the first layout callback runs.
        mutableStateOf(Keyboard.Closed)
    }
    val view = LocalView.current
    // Keyed on the view, so the listener is registered again if `LocalView` changes. The effect's
    // dispose result is built from the same view and listener.
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            // For example, with a root height of 2400 and a visible frame bottom of 1500, the
            // hidden height is 900. That exceeds 360 (15% of 2400), so the state becomes `Opened`.
            // A bottom of 2300 hides only 100, which gives `Closed`. Any hidden strip below 15% of
            // the screen is treated as no keyboard.
            val keypadHeight = screenHeight - rect.bottom
            value.value = if (keypadHeight > screenHeight * 0.15) {
                // keyboard is opened
                Keyboard.Opened
            } else {
                // keyboard is closed
                Keyboard.Closed
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        GlobalLayoutListenerDisposable(view, listener)
    }
    // The mutable state is returned typed as read-only `State`. The layout listener is the only
    // writer.
    return value
}
