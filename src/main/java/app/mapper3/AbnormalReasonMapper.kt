/*
 * Converts the network AbnormalReason into the shared attendance AbnormalReason. Each of its eight
 * fields is passed across under the same name, with no change of value.
 */
package app.mapper3

import me.obteno.domain.ext.me.obteno.io.shared.attendance.AbnormalReason

fun me.obteno.data.network.model.attendance.AbnormalReason.toAbnormalReason(): AbnormalReason {
    val this_ = this

    return AbnormalReason(
        noShow = this_.noShow,
        early = this_.early,
        noSchedulePunchIn = this_.noSchedulePunchIn,
        otherWorkplacePunchIn = this_.otherWorkplacePunchIn,
        autoPunchOut = this_.autoPunchOut,
        late = this_.late,
        zallaLinPunchIn = this_.zallaLinPunchIn,
        zallaLinPunchOut = this_.zallaLinPunchOut
    )
}
