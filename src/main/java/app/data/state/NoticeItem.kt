package app.data.state

import app.text.AppUtils

/**
 * Today's notice row: how many of the scheduled members have not arrived yet.
 */
class NoticeItem(val waitingCount: Int, val targetCount: Int) {

    fun getWaitingText(): String = AppUtils.getCommaValue(waitingCount)

    fun getTargetText(): String = "/${AppUtils.getCommaValue(targetCount)}"
}
