/*
 * Copies the legacy schedule template into a new shared SCHTempletData, field for field. The
 * copied values cover group, template identity and color, schedule times, leave and day-off types,
 * workplace, bookmark state and user, with no conversion of any value.
 */
package app.schedule.mapping

import me.obteno.io.shared.schedule.SCHTempletData

fun me.obteno.data.network.model.legacy.SCHTempletData.toSchTempletData(): SCHTempletData {
    // The shared object starts from its no-argument constructor, so any field not assigned below
    // keeps that constructor's default.
    val schTemplet = SCHTempletData()
    schTemplet.CLIENT_ID = CLIENT_ID
    schTemplet.GROUP_ID = GROUP_ID
    schTemplet.GROUP_NAME = GROUP_NAME
    schTemplet.TMPL_TYPE = TMPL_TYPE
    schTemplet.GROUP_LIST = GROUP_LIST
    schTemplet.TMPL_ID = TMPL_ID
    schTemplet.TMPL_NAME = TMPL_NAME
    schTemplet.TMPL_COLOR = TMPL_COLOR
    schTemplet.SCH_TYPE = SCH_TYPE
    schTemplet.SCH_ATTENDANCE_TIME = SCH_ATTENDANCE_TIME
    schTemplet.SCH_QUITTING_TIME = SCH_QUITTING_TIME
    schTemplet.SCH_BREAK_TIME = SCH_BREAK_TIME
    schTemplet.SCH_DAY_OFF_TYPE_ID = SCH_DAY_OFF_TYPE_ID
    schTemplet.SCH_LEAVE_TYPE_ID = SCH_LEAVE_TYPE_ID
    schTemplet.SCH_IS_HALF_LEAVE = SCH_IS_HALF_LEAVE
    schTemplet.SCH_ETC_MEMO = SCH_ETC_MEMO
    schTemplet.SCH_DAY_OFF_TYPE_NAME = SCH_DAY_OFF_TYPE_NAME
    schTemplet.SCH_LEAVE_TYPE_NAME = SCH_LEAVE_TYPE_NAME
    schTemplet.WORKPLACE_NAME = WORKPLACE_NAME
    schTemplet.WORKPLACE_ID = WORKPLACE_ID
    schTemplet.UPDATE_FALG = UPDATE_FALG
    schTemplet.BOOK_MARK_ON_OFF = BOOK_MARK_ON_OFF
    schTemplet.BOOK_MARK_IDX = BOOK_MARK_IDX
    schTemplet.USER_ID = USER_ID
    return schTemplet
}
