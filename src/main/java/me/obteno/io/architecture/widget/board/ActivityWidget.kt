/*
 * Holds the data for one board history entry and builds the styled text shown for it.
 * getSpannableActivity picks a string resource from boardHistoryType, formats the user name into
 * it, then bolds and tints that name. getStepName falls back to a localized default string when no
 * step name is set, and isDotVisible combines isStepVisible with a check against that fallback.
 * Every string and color is resolved through IOApp.getLocalizedContext at call time, so results
 * follow the current locale.
 */
package me.obteno.io.architecture.widget.board

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import app.resources2.StringIds
import app.resources2.ViewIds

import me.obteno.io.IOApp
import me.obteno.io.architecture.data.common.Solve
import me.obteno.io.architecture.data.common.Step
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.data.G.BOARD.HistoryType
import me.obteno.io.shared.user.User
import me.obteno.io.cps.R

class ActivityWidget : Widget() {
    var step: Step? = null
    var solveInfo: Solve? = null
    var date: String? = null
    var activityId: Int? = null
    var ticketId: String? = null
    var user: User? = null
    var activityBackground: Drawable? = null
    var boardHistoryType: HistoryType? = null
    var openProfile: ((Any?) -> Any?)? = null
    var moveToHistory: ((Any?) -> Any?)? = null

    /**
     * Returns an empty SpannableString when boardHistoryType is null. The two STEP_INIT_* types
     * use fixed messages with no user name. Every other type formats user?.userName into its
     * message, and any type not listed reuses the CONTENTS_UPDATE message.
     */
    fun getSpannableActivity(): SpannableString {
        val context = IOApp.getLocalizedContext()
        var spanActivity = SpannableString("")
        val historyType = boardHistoryType
        if (historyType != null) {
            when (historyType) {
                HistoryType.STEP_INIT_BY_DELETE -> {
                    spanActivity = SpannableString(context.getString(R.string.Ur))
                }
                HistoryType.STEP_INIT_BY_CATEGORY_CHANGE -> {
                    spanActivity = SpannableString(context.getString(R.string.Tr))
                }
                else -> {
                    val messageId = when (historyType) {
                        HistoryType.CONTENTS_ADD -> R.string.Gf
                        HistoryType.CATEGORY_CHANGE -> R.string.Ef
                        HistoryType.CONTENTS_UPDATE -> R.string.Ff
                        HistoryType.STATUS_SOLVE -> R.string.Hf
                        HistoryType.STATUS_INIT -> R.string.Df
                        HistoryType.STEP_CREATE, HistoryType.STEP_UPDATE -> R.string.If
                        HistoryType.STEP_DELETE -> R.string.RJ
                        else -> R.string.Ff
                    }
                    spanActivity = SpannableString(context.getString(messageId, user?.userName))
                    // Bold and tint the user name inside the message
                    user?.userName?.let { userName ->
                        spanActivity.apply {
                            // Only the first occurrence of the name is styled; for example, the
                            // name "Kim" in "Kim updated" gives the range 0 to 3 for both spans.
                            val start = this.toString().indexOf(userName)
                            // SPAN_EXCLUSIVE_EXCLUSIVE: text typed at either edge stays unstyled.
                            this.setSpan(StyleSpan(Typeface.BOLD), start, start + userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // 33 is the numeric value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, the
                            // same flag as the bold span.
                            this.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        IOApp.getLocalizedContext(),
                                        R.color.U0
                                    )
                                ), start, start + userName.length, 33
                            )
                        }
                    }
                }
            }
        }

        // Copying through the SpannableString constructor keeps the bold and color spans on the
        // returned text.
        return SpannableString(spanActivity)
    }

    fun getStepName(): String {
        // Falls back to the localized default text when step is null or its stepName is null.
        return step?.stepName ?: IOApp.getLocalizedContext().getString(R.string.fG)
    }

    fun isStepVisible(): Boolean {
        return boardHistoryType == HistoryType.STEP_UPDATE || boardHistoryType == HistoryType.STEP_CREATE
    }

    fun isDotVisible(): Boolean {
        // The dot needs a step-type entry and a real step name; a step whose name equals the
        // fallback text also hides the dot.
        return isStepVisible() && getStepName() != IOApp.getLocalizedContext().getString(R.string.fG)
    }
}
