/*
 * Models one task created when a document is sent to a user, with the assignee, the read,
 * withdraw, completion and send times, and the task's result entries. buildAttachFileName derives
 * a per-assignee name for an attached file. equals, hashCode and toString all cover the same
 * fourteen constructor properties, including the private regDt, so instances act as value objects
 * in sets and maps.
 */
package me.obteno.io.shared.document

import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

/**
 * @param documentId 文書ID
 * @param taskId 当タスクID
 * @param taskStatus 当タスク状態
 * @param taskUserInfo 当タスクユーザ情報
 * @param readDt 当タスク既読日時
 * @param withdrawDt 当タスク非作業日時
 * @param successDt 当タスク完了送信日時
 * @param description 文書説明
 * @param taskResultInfoList 当タスク処理結果一覧
 * @param sendUserInfo 送信ユーザ情報
 * @param sendDt 回覧日時
 */
class DocumentTask(
    val documentId:String,
    val taskId:String,
    val taskStatus: DocumentConst.TaskStatus,
    val taskUserInfo: User?,
    val readDt: DateTime?,
    val withdrawDt: DateTime?,
    val successDt: DateTime?,
    val title:String,
    val description:String?,
    val taskResultPath:String?,
    val taskResultInfoList: List<DocumentTaskResult>?,
    val sendUserInfo: User,
    val sendDt:DateTime?,
    private val regDt:DateTime?) {


    /**
     * Puts the assignee's name in front of the extension: fileOriginName report.pdf with
     * fileExtends pdf and user name userA gives report_userA.pdf. The match is case-sensitive, so
     * REPORT.PDF with extension pdf comes back unchanged.
     */
    fun buildAttachFileName(documentAttachFile: DocumentAttachFile) : String {
        // A task with no user gives an empty name part, so report.pdf becomes report_.pdf.
        val userName = taskUserInfo?.userName ?: ""

        val newExtends = "_" + userName +"." + documentAttachFile.fileExtends
        return documentAttachFile.fileOriginName.replace("." + documentAttachFile.fileExtends, newExtends, false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentTask) return false

        // Every property takes part, including the timestamps and the result list, so two tasks
        // with the same taskId but a different readDt are not equal.
        return documentId == other.documentId &&
                taskId == other.taskId &&
                taskStatus == other.taskStatus &&
                taskUserInfo == other.taskUserInfo &&
                readDt == other.readDt &&
                withdrawDt == other.withdrawDt &&
                successDt == other.successDt &&
                title == other.title &&
                description == other.description &&
                taskResultPath == other.taskResultPath &&
                taskResultInfoList == other.taskResultInfoList &&
                sendUserInfo == other.sendUserInfo &&
                sendDt == other.sendDt &&
                regDt == other.regDt
    }

    override fun hashCode(): Int {
        // Folds the same properties in the same order as equals, using the multiplier 31 and
        // counting null values as 0, so equal tasks always get the same hash.
        var result = documentId.hashCode()
        result = 31 * result + taskId.hashCode()
        result = 31 * result + taskStatus.hashCode()
        result = 31 * result + (taskUserInfo?.hashCode() ?: 0)
        result = 31 * result + (readDt?.hashCode() ?: 0)
        result = 31 * result + (withdrawDt?.hashCode() ?: 0)
        result = 31 * result + (successDt?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (taskResultPath?.hashCode() ?: 0)
        result = 31 * result + (taskResultInfoList?.hashCode() ?: 0)
        result = 31 * result + sendUserInfo.hashCode()
        result = 31 * result + (sendDt?.hashCode() ?: 0)
        result = 31 * result + (regDt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DocumentTask(documentId=$documentId, taskId=$taskId, taskStatus=$taskStatus, taskUserInfo=$taskUserInfo, readDt=$readDt, withdrawDt=$withdrawDt, successDt=$successDt, title=$title, description=$description, taskResultPath=$taskResultPath, taskResultInfoList=$taskResultInfoList, sendUserInfo=$sendUserInfo, sendDt=$sendDt, regDt=$regDt)"
    }
}
