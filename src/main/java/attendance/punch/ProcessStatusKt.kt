/*
 * Counts APPROVE and REJECT as final process states; every other status is not final.
 */
package attendance.punch

import me.obteno.io.feature.approval.attendance.model.ProcessStatus

fun ProcessStatus.isFinalStatus(): Boolean = this == ProcessStatus.APPROVE || this == ProcessStatus.REJECT
