package jalderia

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextLayoutResult
import kotlin.math.roundToInt

/**
 * A vertical alignment that centres an item (an icon beside a text) on line [line] of the text's
 * layout, the text itself being centred in the row. Without a layout, or for a single line, the
 * item is simply centred.
 */
fun alignToTextLine(layout: TextLayoutResult?, line: Int = 0): Alignment.Vertical =
    Alignment.Vertical { size, space ->
        val freeSpace = space - size
        if (layout == null || layout.lineCount <= 1) {
            (freeSpace / 2f).roundToInt()
        } else {
            val top = layout.getLineTop(line)
            val lineCenter = top + (layout.getLineBottom(line) - top) / 2
            (freeSpace - layout.size.height) / 2 + lineCenter.roundToInt()
        }
    }
