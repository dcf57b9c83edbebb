/*
 * Converts a network document task into DocumentTaskData, keeping the ids, titles and group name
 * as given.
 */
package app.mapper3

import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.data.network.model.task.RestDocumentTaskInfo
import me.obteno.domain.ext.me.obteno.io.shared.task.DocumentTaskData

/**
 * Unknown enum text does not throw here, because runCatching absorbs the valueOf failure. A null
 * or unmatched TASK_STATUS becomes NOT_READ, and a null or unmatched DOCUMENT_TYPE becomes
 * PASSIVE.
 */
fun convertDocumentTask(info: RestDocumentTaskInfo): DocumentTaskData {
    return DocumentTaskData(
        documentGroupId = info.DOCUMENT_GROUP_ID,
        documentGroupName = info.DOCUMENT_GROUP_NAME,
        documentId = info.DOCUMENT_ID,
        documentTitle = info.DOCUMENT_TITLE,
        taskId = info.TASK_ID,
        taskStatus = info.TASK_STATUS?.runCatching { DocumentConst.TaskStatus.valueOf(this) }?.getOrNull()
            ?: DocumentConst.TaskStatus.NOT_READ,
        documentType = info.DOCUMENT_TYPE?.runCatching { DocumentConst.Type.valueOf(this) }?.getOrNull()
            ?: DocumentConst.Type.PASSIVE
    )
}
