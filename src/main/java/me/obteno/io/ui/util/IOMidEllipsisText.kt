package me.obteno.io.ui.util

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Single-line text that is ellipsized in the middle, backed by an [AppCompatTextView].
 */
@Composable
fun IOMidEllipsisText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    fontSize: TextUnit
) {
    // The factory runs only when the view is first created, so later color or fontSize changes are
    // applied in update; remembering the lambda keeps the same factory across
    // recompositions.
    val createMidEllipsisView: (Context) -> AppCompatTextView = remember(color, fontSize) {
        { context ->
            AppCompatTextView(context).apply {
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.MIDDLE
                setTextColor(color.toArgb())
                // TextView.setTextSize takes scaled sp, so fontSize.value is read as sp whatever
                // unit the TextUnit carries.
                textSize = fontSize.value
            }
        }
    }

    // update reruns whenever text, color or fontSize changes, so they are set on the existing view
    // without recreating it.
    val bindText: (AppCompatTextView) -> Unit = remember(text, color, fontSize) {
        { textView ->
            textView.text = text
            textView.setTextColor(color.toArgb())
            textView.textSize = fontSize.value
        }
    }

    AndroidView(
        modifier = modifier,
        factory = createMidEllipsisView,
        update = bindText
    )
}
