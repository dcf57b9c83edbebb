package me.obteno.io.architecture.ext

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

/**
 * The whole [text] with its last occurrence of [highlight] drawn in [color] (the count that ends a
 * label); when [highlight] is empty or not found, the text is returned without a span.
 */
fun highlightText(text: String, color: Color, highlight: String): AnnotatedString =
    buildAnnotatedString {
        append(text)
        val start = if (highlight.isEmpty()) -1 else text.lastIndexOf(highlight)
        if (start >= 0) {
            addStyle(SpanStyle(color = color), start, start + highlight.length)
        }
    }
