/*
 * A multi-line comment text field that reports where its cursor sits and where the field is on
 * screen. Each change of input reruns an effect that reads the last stored text layout. That
 * effect turns the cursor rectangle into a distance from the cursor to the bottom of the text,
 * caps it at the visible height and sends it through onCursorMoved. A second effect scrolls one
 * line whenever the scrollable range grows.
 */
package me.obteno.io.ui.comment.input.component

import logging.Logger
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.ext.dpToPx
import app.resources2.StringIds
import app.graphics.palette.AppFonts
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R
import jalderia.IOTextStyled

@Composable
fun CommentTextInput(
  modifier: Modifier = Modifier,
  input: TextFieldValue,
  spanStyles: List<AnnotatedString.Range<SpanStyle>>,
  focusRequester: FocusRequester,
  onValueChange: (TextFieldValue) -> Unit,
  onCursorMoved: (Offset) -> Unit,
  onTextFieldPositioned: (Offset) -> Unit,
) {
  // Filled by onTextLayout. The cursor effect may run before the layout for the newest input
  // arrives, so it can read the previous layout.
  val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
  var boxTopPosition = Offset(0f, 0f)
  // Set from onGloballyPositioned, which comes before padding in the chain, so the height includes
  // the vertical padding. It stays 0 until the field is first positioned.
  var textFieldHeight = 0f
  val textStyle =
      TextStyle(
          color = ColorPalette.inputText(),
          fontSize = 14.sp,
          fontFamily = FontFamily(AppFonts.inputFont()),
          letterSpacing = 0.sp,
          lineHeight = 18.sp,
      )

  // Matches the 16.dp top plus 16.dp bottom padding, so textFieldHeight minus this value is the
  // height of the text area alone.
  val textFieldPadding = 32.dp.dpToPx()
  val lineHeight = with(LocalDensity.current) { 18.sp.toPx() }
  val scrollState = rememberScrollState()

  // Calculated cursor position
  LaunchedEffect(input) {
    // getCursorRect rejects an offset outside the laid-out text, which happens when the stored
    // layout is older than input. Such runs are only logged and send no cursor position.
    try {
      val cursorRect =
          textLayoutResult.value?.multiParagraph?.getCursorRect(input.selection.end)
      if (cursorRect != null) {
        // Equals the cursor's top when the field is scrolled to the end. For example, top 54,
        // scroll value 20 and maxValue 40 give 34.
        val cursorTopPadding = cursorRect.topLeft.y + scrollState.value - scrollState.maxValue
        // With a paragraph height of 90 and a cursorTopPadding of 54, cursorBottom is 36. With no
        // layout it falls back to 0.
        val cursorBottom =
            (textLayoutResult.value?.multiParagraph?.height?.minus(cursorTopPadding) ?: 0f)
        // Caps that distance at the visible field height minus its vertical padding.
        val posY = cursorBottom.coerceAtMost(textFieldHeight - textFieldPadding)

        onCursorMoved(Offset(cursorRect.topLeft.x, posY))
      }
    } catch (e: IllegalArgumentException) {
      Logger.logTaggedDebug("CommentTextInput", e.localizedMessage)
    }
  }

  // scroll by one more line whenever the scrollable content grows
  LaunchedEffect(scrollState.maxValue) { scrollState.animateScrollBy(lineHeight) }

  // verticalScroll wraps the padded text, so scrollState.maxValue grows as lines are added and
  // restarts the one-line scroll effect above.
  BasicTextField(
      modifier =
          modifier
              .verticalScroll(scrollState)
              .fillMaxWidth()
              .focusRequester(focusRequester)
              .onGloballyPositioned {
                textFieldHeight = it.size.height.toFloat()
                boxTopPosition = it.positionInRoot()
                onTextFieldPositioned.invoke(boxTopPosition)
              }
              .padding(vertical = 16.dp, horizontal = 12.dp),
      value = input,
      onValueChange = onValueChange,
      textStyle = textStyle,
      keyboardActions = KeyboardActions.Default,
      singleLine = false,
      minLines = 1,
      visualTransformation = SpanStyleTransformation(spanStyles.toMutableList()),
      onTextLayout = { textLayoutResult.value = it },
      decorationBox = { innerTextField ->
        innerTextField()
        if (input.text.isEmpty()) {
          // Drawn after innerTextField only while the text is empty, so the placeholder disappears
          // with the first character.
          IOTextStyled(
              text = stringResource(R.string.commentInputPlaceholder),
              color = ColorPalette.placeholderText(),
              fontSize = 14.sp,
          )
        }
      },
  )
}
