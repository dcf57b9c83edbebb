/*
 * Holds the values shown on a document's status screen, built from a shared Document by the
 * Factory together with the caller's operator flag. Plain vals such as incompleteRate and the
 * per-kind viewer lists are computed once when the object is created. The properties with getters
 * (hasTasks, hasCompletedTasks, viewerCount) are computed again on every read.
 */
package document.state

import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.io.shared.document.Document
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import document.task.DocumentViewer

data class DocumentStatusUiState(
    val documentType: DocumentConst.Type,
    val documentStatus: DocumentConst.Status,
    val lastStatusDate: DateTime,
    val title: String,
    val regUser: User,
    val previewUrl: String,
    val content: String,
    val recipientCnt: Int,
    val taskCnt: Int,
    val completeCnt: Int,
    val completeRate: Double,
    val viewerType: DocumentConst.DocumentViewerType,
    val isOperator: Boolean,
    val viewers: List<DocumentViewer>
) {

    val taskTotal = taskCnt

    /**
     * Treats completeRate as a percentage on a 0–100 scale, so a completeRate of 37.5 gives 62.5.
     */
    val incompleteRate = 100.0 - completeRate

    /**
     * Each list keeps only the viewers whose matching field is non-null, so one viewer can appear
     * in several lists or in none.
     */
    val users = viewers.mapNotNull { it.user }
    val workplaces = viewers.mapNotNull { it.workplace }
    val groups = viewers.mapNotNull { it.group }
    val positions = viewers.mapNotNull { it.position }

    /**
     * Only ACTIVE documents report tasks, so any other type gives false even when the counts are
     * above zero.
     */
    val hasTasks get() = documentType == DocumentConst.Type.ACTIVE && taskTotal > 0
    val hasCompletedTasks get() = documentType == DocumentConst.Type.ACTIVE && completeCnt > 0

    /**
     * Counts the viewers that have a user, but only for USER and LEADER types. For example, 3
     * viewers of which 2 carry a user give 2. Every other viewer type gives null.
     */
    val viewerCount: Int?
        get() = when (viewerType) {
            DocumentConst.DocumentViewerType.USER,
            DocumentConst.DocumentViewerType.LEADER -> viewers.mapNotNull { it.user }.size

            else -> null
        }

    companion object Factory {

        /**
         * Missing optional fields become an empty string, the NONE viewer type or an empty list,
         * so none of those state fields is null.
         */
        fun fromDocument(
            document: Document,
            isOperator: Boolean
        ) = DocumentStatusUiState(
            documentType = document.documentType,
            documentStatus = document.documentStatus,
            title = document.title,
            regUser = document.regUserInfo,
            previewUrl = document.documentThumbnailPath ?: "",
            content = document.description ?: "",
            recipientCnt = document.recipientCnt,
            taskCnt = document.taskCnt,
            completeCnt = document.completeCnt,
            completeRate = document.completeRate,
            viewerType = document.viewerType ?: DocumentConst.DocumentViewerType.NONE,
            isOperator = isOperator,
            viewers = document.viewers ?: emptyList(),
            // Date of the current status, falling back to now when it is missing
            lastStatusDate = when (document.documentStatus) {
                DocumentConst.Status.SENDING -> document.sendDt ?: DateTime.now()
                DocumentConst.Status.RESERVED -> document.reserveDt ?: DateTime.now()
                DocumentConst.Status.WITHDRAW -> document.withdrawDt ?: DateTime.now()
                DocumentConst.Status.CANCELED -> document.reserveDt ?: DateTime.now()
                else -> document.regDt ?: DateTime.now()
            },
        )
    }
}
