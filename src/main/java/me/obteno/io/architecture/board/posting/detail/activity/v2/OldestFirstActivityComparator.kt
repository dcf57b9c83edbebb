package me.obteno.io.architecture.board.posting.detail.activity.v2

import uimodel.ActivityItem

/**
 * Ascending by dateTime.millis, so the earliest activity sorts first; equal millis compare as 0.
 */
class OldestFirstActivityComparator : Comparator<ActivityItem> {
    override fun compare(p0: ActivityItem, p1: ActivityItem): Int =
        compareValues(p0.dateTime.millis, p1.dateTime.millis)
}
