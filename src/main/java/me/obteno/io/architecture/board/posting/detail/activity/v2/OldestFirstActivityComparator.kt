/*
 * Sorts timeline items by dateTime millis ascending, so older items come first.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import app.comment.ui.TimelineItem

class OldestFirstActivityComparator : Comparator<TimelineItem> {
    override fun compare(p0: TimelineItem, p1: TimelineItem): Int =
        compareValues(p0.dateTime.millis, p1.dateTime.millis)
}
