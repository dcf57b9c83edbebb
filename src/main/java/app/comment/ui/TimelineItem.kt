package app.comment.ui

import org.joda.time.DateTime

/**
 * One entry of a post's activity timeline (a comment or a history record): its id and when it
 * happened, by which the timeline orders its entries.
 */
interface TimelineItem {
  val id: String
  val dateTime: DateTime
}
