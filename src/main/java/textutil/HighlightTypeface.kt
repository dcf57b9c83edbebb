package textutil

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import me.obteno.design_system.util.IOTypeface

/**
 * The annotated [text] with every occurrence of [highlight] drawn in the [typeface]'s font (the
 * count in a label); the text's own spans stay. An empty [highlight] changes nothing.
 */
fun highlightTypeface(text: AnnotatedString, typeface: IOTypeface, highlight: String): AnnotatedString =
    buildAnnotatedString {
        append(text)
        if (highlight.isNotEmpty()) {
            var start = text.text.indexOf(highlight)
            while (start >= 0) {
                addStyle(SpanStyle(fontFamily = typeface.fontFamily), start, start + highlight.length)
                start = text.text.indexOf(highlight, start + highlight.length)
            }
        }
    }
