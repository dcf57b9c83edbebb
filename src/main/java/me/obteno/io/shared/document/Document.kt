package me.obteno.io.shared.document

import document.task.DocumentViewer
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

/**
 * One document (e-sign form) as the screens read it.
 */
data class Document(
    val documentGroupId: String,
    val documentId: String,
    val documentType: DocumentConst.Type,
    val title: String,
    val description: String?,
    val documentStatus: DocumentConst.Status,
    val reserveDt: DateTime?,
    val withdrawDt: DateTime?,
    val regUserInfo: User,
    val regDt: DateTime?,
    val sendDt: DateTime?,
    val viewerType: DocumentConst.DocumentViewerType?,
    val viewers: List<DocumentViewer>?,
    val documentAttachFile: DocumentAttachFile?,
    val documentThumbnailPath: String?,
    val documentCpntInfoList: List<DocumentComponent>?,
    val recipientCnt: Int,
    val taskCnt: Int,
    val completeCnt: Int,
    val completeRate: Double,
)
