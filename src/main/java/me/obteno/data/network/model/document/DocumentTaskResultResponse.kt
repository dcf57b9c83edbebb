/*
 * Maps one result entry of a recipient's task, which is a text value for a single document
 * component, with JSON keys set by @SerializedName. DocumentTaskResponse.ReadRestDocumentTaskInfo
 * uses it as the element type of its result list. It overrides equals, hashCode and toString over
 * all four fields.
 */
package me.obteno.data.network.model.document

import com.google.gson.annotations.SerializedName

/**
 * 서식 수신자 작업결과(서식 컴포넌트 값) RES/RESPONSE
 */
class DocumentTaskResultResponse {

    /**
     *  RES - 서식 작업 결과 리스트 조회
     */
    class DocumentTaskResultInfo {
        /**
         * Reading any lateinit id before it is assigned throws, including the reads through
         * equals, hashCode and toString.
         */
        @SerializedName("taskResultId")
        lateinit var taskResultId : String          //    String 작업결과ID
        @SerializedName("taskId")
        lateinit var taskId : String                //    String 작업Id
        @SerializedName("documentCpntId")
        lateinit var documentCpntId : String        //    String 서식컴포넌트Id
        @SerializedName("textValue")
        var textValue : String? = null              //    String 결과텍스트값


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DocumentTaskResultInfo) return false

            if (taskResultId != other.taskResultId) return false
            if (taskId != other.taskId) return false
            if (documentCpntId != other.documentCpntId) return false
            if (textValue != other.textValue) return false

            return true
        }

        override fun hashCode(): Int {
            var result = taskResultId.hashCode()
            result = 31 * result + taskId.hashCode()
            result = 31 * result + documentCpntId.hashCode()
            // Only textValue may be null, and null contributes 0 to the hash.
            result = 31 * result + (textValue?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DocumentTaskResultInfo(taskResultId=$taskResultId, taskId=$taskId, documentCpntId=$documentCpntId, textValue=$textValue)"
        }
    }

}
