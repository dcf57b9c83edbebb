/*
 * Timeline state for one post history entry. Its description builds a localized sentence around
 * the user name, then colours that name and sets it semi-bold.
 */
package app.comment.ui

import androidx.compose.ui.text.AnnotatedString
import app.graphics.palette.ColorPalette
import app.navi.filter.applyTypefaceFirst
import app.navi.filter.withColor
import app.resources2.StringIds
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.IOApp
import me.obteno.io.data.G.BOARD.HistoryType
import org.joda.time.DateTime
import me.obteno.io.cps.R

data class HistoryUiState(
  val historyId: Int,
  val historyType: String,
  val userName: String,
  val step: StepUiState?,
  val date: String,
  override val dateTime: DateTime,
) : TimelineItem {
  override val id: String
    get() = historyId.toString()

  val description: AnnotatedString
    get() {
      // valueOf throws when historyType names no HistoryType constant. The else branch only covers
      // constants that are not listed.
      val historyTypeEnum = HistoryType.valueOf(historyType)
      // The text is resolved on every read, so it follows the current localized context.
      val context = IOApp.getLocalizedContext()
      val message = when (historyTypeEnum) {
        HistoryType.CONTENTS_ADD -> context.getString(R.string.history_contents_add, userName)
        HistoryType.CATEGORY_CHANGE -> context.getString(R.string.history_category_change, userName)
        HistoryType.CONTENTS_UPDATE -> context.getString(R.string.history_contents_update, userName)
        HistoryType.STATUS_SOLVE -> context.getString(R.string.history_status_solve, userName)
        HistoryType.STATUS_INIT -> context.getString(R.string.history_status_init, userName)
        // Creating and updating a step share one message.
        HistoryType.STEP_CREATE, HistoryType.STEP_UPDATE -> context.getString(R.string.history_step_update, userName)
        HistoryType.STEP_DELETE -> context.getString(R.string.history_step_delete, userName)
        else -> context.getString(R.string.history_contents_update, userName)
      }
      // Both the emphasis colour and the typeface are keyed on userName within the message.
      return message.withColor(ColorPalette.emphasis, userName).applyTypefaceFirst(IOTypeface.SEMI_BOLD, userName)
    }
}
