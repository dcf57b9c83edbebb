/*
 * Copies each field of the network maternity-info result into the matching upper-case property of
 * a new MaternityInfo, with no conversion.
 */
package app.mapper3

import me.obteno.data.network.model.user.UserMaternityInfoResultDto
import me.obteno.io.shared.maternity.MaternityInfo

fun UserMaternityInfoResultDto.toMaternityInfo(): MaternityInfo = MaternityInfo().also { info ->
    info.MATERNITY_ID = this.maternityId
    info.MATERNITY_STATUS = this.maternityStatus
    info.START_DATE = this.startDate
    info.END_DATE = this.endDate
    info.MEMO = this.memo
    info.ELAPSED_DAYS = this.elapsedDays
    info.MATERNITY_POST_PERIOD_OVER_TIME = this.maternityPostPeriodOverTime
}
