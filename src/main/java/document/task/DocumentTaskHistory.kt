/*
 * Records one history entry of a document task, with its type, an optional target user, and the IP
 * and time as strings.
 */
package document.task

import me.obteno.core.common.legacy_config.DocumentConst.DocumentTaskHistoryType
import me.obteno.io.shared.user.User

data class DocumentTaskHistory(
    val taskHistoryId: String,
    val documentId: String,
    val taskId: String,
    val historyTargetUserInfo: User?,
    val historyType: DocumentTaskHistoryType,
    val historyIp: String,
    val historyDt: String
)
