package me.obteno.io.architecture.board.posting.detail.activity.v2

import androidx.compose.ui.text.c_2.c_3

/**
 * Orders by h() descending: arguments are swapped so larger values sort first.
 */
class NewestFirstComparator : Comparator<c_3> {
    override fun compare(p0: c_3, p1: c_3): Int =
        compareValues(p1.h(), p0.h())
}
