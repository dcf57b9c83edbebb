package me.obteno.io.architecture.ext

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import me.obteno.design_system.util.IOTypeface

/**
 * The whole [text] with its first occurrence of [boldPart] set in [typeface]; when [boldPart] is
 * empty or not found, the text is returned without a span.
 */
fun withBoldSpan(text: String, typeface: IOTypeface, boldPart: String): AnnotatedString =
    buildAnnotatedString {
        append(text)
        val start = if (boldPart.isEmpty()) -1 else text.indexOf(boldPart)
        if (start >= 0) {
            addStyle(SpanStyle(fontFamily = typeface.fontFamily), start, start + boldPart.length)
        }
    }
