package me.obteno.io.architecture.board.posting.detail.activity.v2

import androidx.compose.ui.text.AnnotatedString

/**
 * Orders ranges by start descending: arguments are swapped so larger values sort first.
 */
class NewestFirstComparator : Comparator<AnnotatedString.Range<*>> {
    override fun compare(p0: AnnotatedString.Range<*>, p1: AnnotatedString.Range<*>): Int =
        compareValues(p1.start, p0.start)
}
