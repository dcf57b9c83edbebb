package component

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextLayoutResult
import kotlin.math.roundToInt

/**
 * Places a row's leading mark (a bullet, a radio) level with one line of the text beside it: the
 * middle of that line when the text has several lines, the middle of the row otherwise or before
 * the text is laid out.
 */
fun lineAlignment(textLayoutResult: TextLayoutResult?, line: Int): Alignment.Vertical {
    return object : Alignment.Vertical {
        override fun align(size: Int, space: Int): Int {
            return if (textLayoutResult == null || textLayoutResult.lineCount <= 1) {
                ((space - size) / 2f).roundToInt()
            } else {
                val top = textLayoutResult.getLineTop(line)
                val bottom = textLayoutResult.getLineBottom(line)
                // The text is centred in the row, so its top sits at (space - height) / 2.
                val textTop = (space - textLayoutResult.size.height) / 2f
                (textTop + (top + bottom) / 2f - size / 2f).roundToInt()
            }
        }
    }
}
