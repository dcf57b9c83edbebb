/*
 * Maps a post history entity to its timeline state. A null user name becomes empty, and a null
 * parsed registration date falls back to the current time.
 */
package app.comment.ui

import app.board2.BoardPostHistoryEntity
import app.util.format
import me.obteno.core.common.utils.DateTimePrintFormat
import org.joda.time.DateTime
import util2.parseDateTime

fun BoardPostHistoryEntity.toHistoryUiState(): HistoryUiState {
  val userName = this.userInfo.userName ?: ""
  val date = this.regDt.parseDateTime() ?: DateTime()

  return HistoryUiState(
    historyId = this.historyId,
    historyType = this.historyType,
    userName = userName,
    step = this.step?.toStepUiState(),
    date = date.format(DateTimePrintFormat.yyyyMMddEEEHHmm),
    dateTime = this.regDt.parseDateTime() ?: DateTime()

  )
}
