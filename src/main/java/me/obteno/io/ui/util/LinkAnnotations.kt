package me.obteno.io.ui.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration

/**
 * Styles the first occurrence of [target] with [color] and [decoration] and attaches [link] to it
 * as a string annotation, which a tap handler reads back with getStringAnnotations. Written from
 * its caller, the help page (attendance.retry.HelpCenterScreen).
 */
fun String.linkify(
    color: Color,
    target: String,
    decoration: TextDecoration?,
    link: String
): AnnotatedString = AnnotatedString(this).addLink(color, target, decoration, link)

/**
 * [linkify] for a string that already has spans or links: they stay. With no match the string is
 * returned as it was.
 */
fun AnnotatedString.addLink(
    color: Color,
    target: String,
    decoration: TextDecoration?,
    link: String
): AnnotatedString {
    val startIndex = text.indexOf(target)
    if (startIndex < 0) return this
    val endIndex = startIndex + target.length
    return buildAnnotatedString {
        append(this@addLink)
        addStyle(SpanStyle(color = color, textDecoration = decoration), startIndex, endIndex)
        addStringAnnotation(tag = "URL", annotation = link, start = startIndex, end = endIndex)
    }
}
