package me.obteno.io.ui.comment

import androidx.compose.ui.text.AnnotatedString

/**
 * Orders ranges from the highest start to the lowest, since the arguments are passed to
 * compareValues in reverse.
 */
class DescendingComparator : Comparator<AnnotatedString.Range<*>> {
    override fun compare(o1: AnnotatedString.Range<*>, o2: AnnotatedString.Range<*>): Int {
        return compareValues(o2.start, o1.start)
    }
}
