/*
 * Builds Compose AnnotatedStrings that style one slice of text with a color, decoration, font size
 * or font family. The slice is either the first occurrence of a target substring or explicit
 * offsets. The AnnotatedString overloads put the new span ahead of the receiver's span styles and
 * rebuild from text plus spans. When the target is missing, each function returns the text without
 * a new span instead of failing.
 */
package me.obteno.io.ui.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.AppFonts

/**
 * Appends an asterisk and colors only that asterisk red, with no weight change. For example,
 * "Name" becomes "Name*" with a red span over 4..5.
 */
fun String.bold(): AnnotatedString {
    return "$this*".withColor(color = Color.Red, target = "*")
}

/**
 * Colors the whole string by using itself as the target, so the span covers 0 until length, and
 * propValue becomes the span tag.
 */
fun String.withColor(
    color: Color,
    decoration: TextDecoration? = null,
    propValue: String? = null
): AnnotatedString = withColor(color, this, decoration, propValue)

fun String.withColor(
    color: Color,
    target: String,
    decoration: TextDecoration? = null,
    tag: String? = null
): AnnotatedString {
    val startIndex = this.indexOf(target)
    val endIndex = startIndex + target.length
    // indexOf gives -1 when target is absent and matches only the first occurrence. Because
    // endIndex is never below startIndex, this test only checks startIndex >= 0. For example,
    // "Hello world" with target "world" gives 6..11, while "xyz" gives -1 and takes the plain
    // branch.
    return if (startIndex in 0..endIndex) {
        AnnotatedString(
            text = this,
            spanStyles = listOf(
                AnnotatedString.Range(
                    SpanStyle(
                        color = color,
                        textDecoration = decoration
                    ),
                    startIndex,
                    endIndex,
                    tag ?: ""
                )
            )
        )
    } else {
        AnnotatedString(this)
    }
}

/**
 * Applies color alone, with no decoration. The offsets go to AnnotatedString.Range unchecked, and
 * a null tag becomes an empty tag.
 */
fun String.withColor(
    color: Color, start: Int, end: Int, tag: String?
): AnnotatedString {
    return AnnotatedString(
        text = this,
        spanStyles = listOf(
            AnnotatedString.Range(
                SpanStyle(
                    color = color,
                ),
                start,
                end,
                tag ?: ""
            )
        )
    )
}

fun AnnotatedString.withColor(
    color: Color,
    target: String,
    decoration: TextDecoration?,
    tag: String?
): AnnotatedString {
    val startIndex = indexOf(target)
    val endIndex = startIndex + target.length
    return if (startIndex in 0..endIndex) {
        val spanStyles = mutableListOf(
            AnnotatedString.Range(
                SpanStyle(
                    color = color,
                    textDecoration = decoration,
                ),
                startIndex,
                endIndex,
                tag ?: ""
            )
        )
        // The new span goes first and the receiver's spans follow. Only text and span styles are
        // carried into the result.
        spanStyles.addAll(this.spanStyles)
        AnnotatedString(
            text = text,
            spanStyles = spanStyles
        )
    } else {
        // The not-found path also rebuilds from text and span styles only, so the receiver's
        // paragraph styles are not kept.
        AnnotatedString(text, spanStyles = spanStyles)
    }
}

fun AnnotatedString.withSize(
    size: TextUnit,
    target: String,
): AnnotatedString {
    val startIndex = indexOf(target)
    val endIndex = startIndex + target.length
    return if (startIndex in 0..endIndex) {
        val spanStyles = mutableListOf(
            AnnotatedString.Range(
                SpanStyle(
                    fontSize = size,
                ),
                startIndex,
                endIndex
            )
        )
        spanStyles.addAll(this.spanStyles)
        AnnotatedString(
            text = text,
            spanStyles = spanStyles
        )
    } else {
        AnnotatedString(text, spanStyles = spanStyles)
    }
}

fun AnnotatedString.withSpanStyles(
    spanStyles: List<AnnotatedString.Range<SpanStyle>>
): AnnotatedString {
    // The given spans are copied into a new list before the receiver's spans are appended, so the
    // caller's list stays unchanged.
    return AnnotatedString(
        text = text,
        spanStyles = spanStyles.toMutableList().also { allSpans ->
            allSpans.addAll(this.spanStyles)
        }
    )
}

fun String.withTypeface(
    typeface: IOTypeface,
    target: String
): AnnotatedString {
    val startIndex = indexOf(target)
    val endIndex = startIndex + target.length

    return if (startIndex in 0..endIndex) {
        // This when has no else branch, so it must cover every IOTypeface case. REGULAR and NORMAL
        // share one font, and SEMI_BOLD and BOLD share the other.
        val actualFont = when (typeface) {
            IOTypeface.REGULAR, IOTypeface.NORMAL -> AppFonts.regular()
            IOTypeface.SEMI_BOLD, IOTypeface.BOLD -> AppFonts.semiBold()
        }

        AnnotatedString(
            text = this,
            spanStyles = mutableListOf(
                AnnotatedString.Range(
                    item = SpanStyle(
                        fontFamily = FontFamily(actualFont)
                    ),
                    start = startIndex,
                    end = endIndex
                )
            )
        )
    } else {
        AnnotatedString(text = this)
    }
}
