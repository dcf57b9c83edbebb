/*
 * Shows the field's raw text with a span-style list held by the caller, without changing any
 * characters.
 */
package me.obteno.io.ui.comment.input.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class SpanStyleTransformation(
    private val spanStyles: MutableList<AnnotatedString.Range<SpanStyle>>,
) : VisualTransformation {

    /**
     * The list is read on every filter call, so the owner's edits show on the next pass; Identity
     * mapping is valid only because no characters are added or removed.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        return TransformedText(
            text = AnnotatedString(
                text = text.text,
                spanStyles = spanStyles,
            ),
            offsetMapping = OffsetMapping.Identity,
        )
    }
}
