/*
 * Copies a network C2E task field for field into the shared C2ETaskData, with no parsing, renaming
 * or defaults applied.
 */
package app.mapper3

import me.obteno.data.network.model.task.RestC2eTaskInfo
import me.obteno.io.shared.task.C2ETaskData

fun convertC2eTask(info: RestC2eTaskInfo): C2ETaskData {
    return C2ETaskData(
        c2eId = info.c2eId,
        c2eType = info.c2eType,
        title = info.title,
        state = info.state,
        sendDt = info.sendDt,
        deadlineDt = info.deadlineDt,
        nowDt = info.nowDt,
        c2eCategoryName = info.c2eCategoryName
    )
}
