package me.obteno.io.ui.comment

import androidx.compose.ui.text.c_2

/**
 * Orders items from highest to lowest h(), since the arguments are passed to compareValues in
 * reverse.
 */
class DescendingComparator : Comparator<c_2.c_3> {
    override fun compare(o1: c_2.c_3, o2: c_2.c_3): Int {
        return compareValues(o2.h(), o1.h())
    }
}
