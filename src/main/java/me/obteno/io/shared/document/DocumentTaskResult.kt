/*
 * Holds one text value recorded for a document component within a task. The result and task ids
 * are private, so they are only used for equality, hashing and toString.
 */
package me.obteno.io.shared.document

/**
 * @param taskResultId 当タスク処理結果ID
 * @param taskId 当タスクID
 * @param documentCpntId 文書コンポーネントID
 * @param textValue テキスト値
 */
class DocumentTaskResult(
    private val taskResultId:String,
    private val taskId:String,
    val documentCpntId:String,
    val textValue:String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentTaskResult) return false

        // Two results with the same component and text but a different taskResultId are not equal,
        // and hashCode below folds the same four fields.
        return taskResultId == other.taskResultId &&
                taskId == other.taskId &&
                documentCpntId == other.documentCpntId &&
                textValue == other.textValue
    }

    override fun hashCode(): Int {
        var result = taskResultId.hashCode()
        result = 31 * result + taskId.hashCode()
        result = 31 * result + documentCpntId.hashCode()
        result = 31 * result + textValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocumentTaskResult(taskResultId=$taskResultId, taskId=$taskId, documentCpntId=$documentCpntId, textValue=$textValue)"
    }


}
