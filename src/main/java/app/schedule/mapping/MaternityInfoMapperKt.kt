/*
 * Builds a shared MaternityInfo from the legacy network model by copying seven fields one to one,
 * with no conversion of dates or day counts.
 */
package app.schedule.mapping

import me.obteno.io.shared.maternity.MaternityInfo

fun me.obteno.data.network.model.legacy.MaternityInfo.toMaternityInfo(): MaternityInfo {
    val maternity = MaternityInfo()
    maternity.MATERNITY_ID = MATERNITY_ID
    maternity.MATERNITY_STATUS = MATERNITY_STATUS
    maternity.START_DATE = START_DATE
    maternity.END_DATE = END_DATE
    maternity.MEMO = MEMO
    maternity.ELAPSED_DAYS = ELAPSED_DAYS
    maternity.MATERNITY_POST_PERIOD_OVER_TIME = MATERNITY_POST_PERIOD_OVER_TIME
    return maternity
}
