/*
 * Builds the bottom input bar of a chat screen: a multiline text field beside one action button,
 * which turns user input into ChatAction intents passed to sendIntent. ChatBotInput derives an
 * InputStatus from the question text and the enabled flag, and that status picks between an
 * interrupt button and a send button. Each keystroke emits WriteQuestion, so the caller must pass
 * the updated text back in as question for the field to change. Sending emits AskQuestion and
 * drops focus, and interrupting emits InterruptResponse.
 */
package me.obteno.io.feature.document.chatbot.chat.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.ext.rippleClickable
import chatbot.action.ChatAction
import chatbot.action.ChatAction.AskQuestion
import chatbot.action.ChatAction.InterruptResponse
import chatbot.action.ChatAction.WriteQuestion
import jalderia.IOText
import app.graphics.palette.ColorPalette
import app.graphics.palette.AppFonts
import resources.R
import shape.buttonShape

/**
 * Here enabled being true means a response is in progress. It locks the text field, blanks its
 * hint and swaps the send button for the interrupt button.
 */
@Composable
fun ChatBotInput(
    modifier: Modifier = Modifier,
    question: String,
    enabled: Boolean,
    sendIntent: (ChatAction) -> Unit,
) {
    // Keyed on both inputs, so the status is rebuilt whenever either one changes. enabled is
    // checked first, so a non-blank question still yields PROCESSING while a response runs. For
    // example, "hi" with enabled false gives TYPING, and "  " gives EMPTY.
    val status by remember(question, enabled) {
        derivedStateOf {
            when {
                enabled -> InputStatus.PROCESSING
                question.isBlank() -> InputStatus.EMPTY
                else -> InputStatus.TYPING
            }
        }
    }
    // One FocusRequester is kept across recompositions and handed to the text field.
    val focusRequester by remember { mutableStateOf(FocusRequester()) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(color = ColorPalette.gray)
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 8.dp
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text field's enabled flag is the inverse of this composable's flag, so the user
            // cannot edit while a response is processing.
            ChatBotTextInput(
                modifier = Modifier.weight(1f),
                input = question,
                enabled = !enabled,
                hint = if (enabled) "" else stringResource(R.string.ask_hint),
                focusRequester = focusRequester,
                onValueChange = { sendIntent(WriteQuestion(it)) }
            )
            // The send action reads question from this composition, meaning the latest text the
            // caller passed in. Focus is cleared after dispatching so the field stops editing once
            // the question is asked.
            ChatBotInputButton(
                status = status,
                onSend = {
                    sendIntent(AskQuestion(question))
                    focusManager.clearFocus()
                },
                onInterrupt = { sendIntent(InterruptResponse) }
            )
        }
    }
}

/**
 * Stateless text field: it shows input and reports every edit through onValueChange. It never
 * keeps its own text.
 */
@Composable
fun ChatBotTextInput(
    modifier: Modifier = Modifier,
    input: String,
    enabled: Boolean,
    hint: String,
    focusRequester: FocusRequester,
    onValueChange: (value: String) -> Unit,
) {
    // The 18.sp line height must match the value converted to pixels below, so that each
    // auto-scroll step moves exactly one text line.
    val textStyle = TextStyle(
        color = ColorPalette.black,
        fontSize = 14.sp,
        fontFamily = FontFamily(AppFonts.regular),
        letterSpacing = 0.sp,
        lineHeight = 18.sp
    )

    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // The conversion uses the current density and font scale. For example, at density 2 with font
    // scale 1, 18.sp becomes 36px.
    val lineHeight = density.run { 18.sp.toPx() }

    // scroll by one line whenever the scrollable height changes
    LaunchedEffect(scrollState.maxValue) {
        scrollState.animateScrollBy(lineHeight)
    }

    BasicTextField(
        value = input,
        onValueChange = onValueChange,
        modifier = modifier
            .verticalScroll(scrollState)
            .focusRequester(focusRequester),
        enabled = enabled,
        keyboardActions = KeyboardActions.Default,
        singleLine = false,
        minLines = 1,
        textStyle = textStyle,
        decorationBox = { textField ->
            textField()
            // display hint if nothing was typed.
            if (input.isEmpty()) IOText(hint, color = ColorPalette.hintText, fontSize = 14.sp)

        }
    )
}

/**
 * Maps each InputStatus to one of the two buttons, and the when covers every status.
 */
@Composable
private fun ChatBotInputButton(
    modifier: Modifier = Modifier,
    status: InputStatus,
    onSend: () -> Unit,
    onInterrupt: () -> Unit,
) {
    when (status) {
        InputStatus.PROCESSING -> {
            // display interrupt button if response ready for stopping.
            InterruptButton(modifier, onClick = onInterrupt)
        }

        InputStatus.TYPING, InputStatus.EMPTY -> {
            // display apply button if response ready for managing input content.
            ApplyButton(
                modifier = modifier,
                enabled = status == InputStatus.TYPING,
                onClick = onSend
            )
        }
    }
}

@Composable
private fun InterruptButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The order of modifiers matters here. The shape is filled and clipped before the ripple, so
    // the ripple stays inside buttonShape. Padding comes after the ripple, so the tappable area
    // includes it: a 16dp icon plus 8dp on each side makes a 32dp target.
    Box(
        modifier = modifier
            .background(color = ColorPalette.buttonBackground, shape = buttonShape)
            .clip(buttonShape)
            .rippleClickable(true, ColorPalette.buttonBackground) { onClick() }
            .padding(8.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_stop),
            contentDescription = null,
            modifier = modifier.size(16.dp),
            colorFilter = ColorFilter.tint(ColorPalette.white),
        )
    }
}

@Composable
fun ApplyButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The colour animates between primary and gray each time enabled flips. The label names this
    // animation for tooling.
    val bgColor by animateColorAsState(
        targetValue = if (enabled) ColorPalette.primary else ColorPalette.gray,
        label = "ApplyButtonBgColor"
    )
    // This box uses the same modifier chain as InterruptButton, with the animated colour as its
    // background.
    Box(
        modifier = modifier
            .background(color = bgColor, shape = buttonShape)
            .clip(buttonShape)
            .rippleClickable(true, ColorPalette.buttonBackground) { onClick() }
            .padding(8.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_send),
            contentDescription = null,
            modifier = modifier.size(16.dp),
            colorFilter = ColorFilter.tint(ColorPalette.white),
        )
    }
}
