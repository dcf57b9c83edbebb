package mapper

import app.group.mapping.toGroup
import app.mapper3.toUserFromInfo
import app.mapper3.toWorkplaceFromInfoDefault
import document.task.DocumentTaskHistory
import document.task.DocumentViewer
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.data.network.model.document.DocumentInfoResponse
import me.obteno.data.network.model.document.DocumentTaskResponse
import me.obteno.io.shared.document.Document
import me.obteno.io.shared.document.DocumentAttachFile
import me.obteno.io.shared.document.DocumentComponent
import me.obteno.io.shared.document.DocumentTask
import me.obteno.io.shared.document.DocumentTaskResult
import me.obteno.io.shared.position.Position
import util2.parseDateTime

/**
 * Maps the document answers of the server to the shared document models.
 */
object DocumentTaskDtoMapper {

    /** A document of a group's page (GetDocuments): its list fields, without inputs or viewers. */
    fun toDocumentInfo(info: DocumentInfoResponse.ReadRestDocumentInfoList): Document = Document(
        documentGroupId = info.documentGroupId,
        documentId = info.documentId,
        documentType = DocumentConst.Type.valueOf(info.documentType),
        title = info.title,
        description = null,
        documentStatus = DocumentConst.Status.valueOf(info.documentStatus),
        reserveDt = info.reserveDt?.parseDateTime(),
        withdrawDt = info.withdrawDt?.parseDateTime(),
        regUserInfo = info.regUserInfo.toUserFromInfo(),
        regDt = info.regDt.parseDateTime(),
        sendDt = info.sendDt?.parseDateTime(),
        viewerType = null,
        viewers = null,
        documentAttachFile = null,
        documentThumbnailPath = null,
        documentCpntInfoList = null,
        recipientCnt = info.recipientCnt,
        taskCnt = info.taskCnt,
        completeCnt = info.completeCnt,
        completeRate = info.completeRate,
    )

    fun toDocument(info: DocumentInfoResponse.ReadRestDocumentInfo): Document = Document(
        documentGroupId = info.documentGroupId,
        documentId = info.documentId,
        documentType = DocumentConst.Type.valueOf(info.documentType),
        title = info.title,
        description = info.description,
        documentStatus = DocumentConst.Status.valueOf(info.documentStatus),
        reserveDt = info.reserveDt?.parseDateTime(),
        withdrawDt = info.withdrawDt?.parseDateTime(),
        regUserInfo = info.regUserInfo.toUserFromInfo(),
        regDt = info.regDt.parseDateTime(),
        sendDt = info.sendDt?.parseDateTime(),
        viewerType = DocumentConst.DocumentViewerType.entries.find { it.name == info.viewerType },
        viewers = info.documentViewerList?.map {
            DocumentViewer(
                user = it.viewer?.toUserFromInfo(),
                workplace = it.workplace?.toWorkplaceFromInfoDefault(),
                group = it.group?.toGroup(),
                position = it.position?.let { p -> Position(p.positionId, p.positionName, p.positionIdx) },
            )
        },
        documentAttachFile = info.documentAttachFileInfo?.let {
            DocumentAttachFile(it.documentFileId, it.filePath, it.fileExtends, it.fileOriginName, it.fileSaveName, it.fileSize)
        },
        documentThumbnailPath = info.documentThumbnailPath,
        documentCpntInfoList = info.documentCpntInfoList?.map { toDocumentComponent(it) },
        recipientCnt = info.recipientCnt,
        taskCnt = info.taskCnt,
        completeCnt = info.completeCnt,
        completeRate = info.completeRate,
    )

    fun toDocumentComponent(info: DocumentInfoResponse.DocumentCpntInfo): DocumentComponent = DocumentComponent(
        documentCpntId = info.documentCpntId,
        documentId = info.documentId,
        documentCpntType = DocumentConst.ComponentType.valueOf(info.documentCpntType),
        isRequired = info.isRequired,
        isNumberOnly = info.isNumberOnly,
        multiCheckSize = info.multiCheckSize,
        itemGroupId = info.itemGroupId,
        page = info.page,
        x = info.x,
        y = info.y,
        width = info.width,
        height = info.height,
        title = info.title,
        placeholder = info.placeholder,
        value = info.value,
        signValue = info.signValue,
        fontSize = info.fontSize,
        regDt = info.regDt?.parseDateTime(),
    )

    fun toDocumentTask(info: DocumentTaskResponse.ReadRestDocumentTaskInfo): DocumentTask = DocumentTask(
        documentId = info.documentId,
        taskId = info.taskId,
        taskStatus = DocumentConst.TaskStatus.valueOf(info.taskStatus),
        taskUserInfo = info.taskUserInfo.toUserFromInfo(),
        readDt = info.readDt?.parseDateTime(),
        withdrawDt = info.withdrawDt?.parseDateTime(),
        successDt = info.successDt?.parseDateTime(),
        title = info.title,
        description = info.description,
        taskResultPath = info.taskResultPath,
        taskResultInfoList = info.taskResultInfoList?.map {
            DocumentTaskResult(it.taskResultId, it.taskId, it.documentCpntId, it.textValue ?: "")
        },
        sendUserInfo = info.sendUserInfo.toUserFromInfo(),
        sendDt = info.sendDt.parseDateTime(),
        regDt = info.regDt?.parseDateTime(),
    )

    fun toDocumentTaskHistory(info: DocumentInfoResponse.ResultDocumentTaskHistoryInfo): DocumentTaskHistory =
        DocumentTaskHistory(
            taskHistoryId = info.taskHistoryId,
            documentId = info.documentId,
            taskId = info.taskId,
            historyTargetUserInfo = info.historyTargetUserInfo?.toUserFromInfo(),
            historyType = DocumentConst.DocumentTaskHistoryType.valueOf(info.historyType),
            historyIp = info.historyIp,
            historyDt = info.historyDt,
        )
}
