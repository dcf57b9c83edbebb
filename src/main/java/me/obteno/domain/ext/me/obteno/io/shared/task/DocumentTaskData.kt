/*
 * Models a document task and decides from its document type and task status whether it counts as
 * complete. isComplete gives the boolean, and completeStatus maps the same rule onto
 * TaskFilterType values, so the two must change together. isPutMemo allows a memo only while the
 * task is incomplete. Equality and hashing extend TaskData's with the memo field.
 */
package me.obteno.domain.ext.me.obteno.io.shared.task

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.domain.ext.me.obteno.io.shared.filter.TaskFilterType
import me.obteno.io.shared.task.TaskData

/**
 * Class Name  : DocumentTaskData
 *
 * Description : 문서 업무 정보 데이터
 *
 */
data class DocumentTaskData (
    /**
     * 문서 그룹 ID
     */
    @SerializedName("DOCUMENT_GROUP_ID")
    val documentGroupId: String? = null,

    /**
     * 문서 그룹 명
     */
    @SerializedName("DOCUMENT_GROUP_NAME")
    val documentGroupName: String? = null,

    /**
     * 문서 ID
     */
    @SerializedName("DOCUMENT_ID")
    val documentId: String? = null,

    /**
     * 문서 제목
     */
    @SerializedName("DOCUMENT_TITLE")
    val documentTitle: String? = null,

    /**
     * 업무 ID
     */
    @SerializedName("TASK_ID")
    val taskId: String? = null,

    /**
     * 업무 상태
     */
    @SerializedName("TASK_STATUS")
    val taskStatus: DocumentConst.TaskStatus? = null,

    /**
     * 문서 타입
     * ACTIVE이면 taskStatus가 READ여도 미완료에 표시되지만 PASSIVE이면 READ는 완료에 표시
     */
    @SerializedName("DOCUMENT_TYPE")
    val documentType: DocumentConst.Type? = null
) : TaskData(), Serializable {

    companion object {
        private const val serialVersionUID = -7243269L
    }

    /**
     * An ACTIVE document is complete at COMPLETE status and a PASSIVE one at READ status. A null
     * document type is never complete. For example, PASSIVE with READ gives true, but ACTIVE with
     * READ gives false.
     */
    override val isComplete: Boolean get() {

        when(documentType) {
            DocumentConst.Type.ACTIVE -> {
                if (taskStatus == DocumentConst.TaskStatus.COMPLETE) {
                    return true
                }
            }
            DocumentConst.Type.PASSIVE -> {
                if (taskStatus == DocumentConst.TaskStatus.READ) {
                    return true
                }
            }
            else -> {
                return false
            }
        }

        // Reached when the type matched but its completing status did not.
        return false
    }

    /**
     * Mirrors isComplete case for case: it returns COMPLETE.value where isComplete is true, and
     * NOT_COMPLETE.value otherwise, including for a null type.
     */
    override val completeStatus: Int get() {
        return when(documentType) {
            DocumentConst.Type.ACTIVE -> {
                if (taskStatus == DocumentConst.TaskStatus.COMPLETE) {
                    TaskFilterType.COMPLETE.value
                } else {
                    TaskFilterType.NOT_COMPLETE.value
                }
            }
            DocumentConst.Type.PASSIVE -> {
                if (taskStatus == DocumentConst.TaskStatus.READ) {
                    TaskFilterType.COMPLETE.value
                } else {
                    TaskFilterType.NOT_COMPLETE.value
                }
            }
            else -> {
                TaskFilterType.NOT_COMPLETE.value
            }
        }
    }

    fun isPutMemo(): Boolean {
        return !isComplete
    }

    /**
     * This override replaces the data class's generated equals, so the seven constructor
     * properties are compared only as far as TaskData's equals compares them. The cast depends on
     * that equals rejecting other types first.
     */
    override fun equals(other: Any?): Boolean {
        if (super.equals(other)) {
            return (other as DocumentTaskData).memo == memo
        }
        return false
    }

    /**
     * Adds memo's hash to the parent's hash, matching equals, which also requires equal memos.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = result + memo.hashCode()
        return result
    }
}
