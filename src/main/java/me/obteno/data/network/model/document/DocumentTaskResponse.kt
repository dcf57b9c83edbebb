/*
 * Defines response shapes for the task records of a document's recipients, with JSON keys bound
 * for Gson through @SerializedName. ReadRestDocumentTaskInfo is a data class with read-only
 * properties for the document-detail view, and it nests task results from
 * DocumentTaskResultResponse. ReadRestDocumentTaskInfoListWithReceiver is a mutable class for the
 * receiver's own task history, and its hand-written equals, hashCode and toString read every
 * field. Both classes carry user data as UserInfoDto.Info.
 */
package me.obteno.data.network.model.document

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserInfoDto

/**
 * 서식 수신자 RES/RESPONSE
 */
class DocumentTaskResponse {

    /**
     *  RES - 서식 수신자 리스트 조회(서식 상세)
     */
    data class ReadRestDocumentTaskInfo(
        @SerializedName("documentId") val documentId: String,               // 서식Id
        @SerializedName("taskId") val taskId: String,                       // 작업Id
        @SerializedName("taskStatus") val taskStatus: String,               // 작업 상태
        @SerializedName("taskUserInfo") val taskUserInfo: UserInfoDto.Info, // 작업할 사용자 정보
        @SerializedName("readDt") val readDt: String?,                      // 읽은 일자
        @SerializedName("withdrawDt") val withdrawDt: String?,              // 포기한 일자
        @SerializedName("successDt") val successDt: String?,                // 성공일자
        @SerializedName("title") val title: String,                         // 서식이름
        @SerializedName("description") val description: String?,            // 서식 설명
        @SerializedName("taskResultPath") val taskResultPath: String?,      // 작업 결과 경로
        @SerializedName("taskResultInfoList") val taskResultInfoList: List<DocumentTaskResultResponse.DocumentTaskResultInfo>?,   // 작업결과리스트
        @SerializedName("sendUserInfo") val sendUserInfo: UserInfoDto.Info,       // 송신자 사용자정보
        @SerializedName("sendDt") val sendDt: String,                       // 송신 일자
        @SerializedName("regDt") val regDt: String?,                        // 등록 일자
    )

    /**
     *  RES - 서식 수신자 리스트 조회(내 작업내역)
     */
    class ReadRestDocumentTaskInfoListWithReceiver {

        /**
         * The lateinit fields start unset. Reading one that the JSON never supplied throws
         * UninitializedPropertyAccessException, and that includes the reads inside equals,
         * hashCode and toString below.
         */
        @SerializedName("documentId")
        lateinit var documentId: String       // 서식 Id

        @SerializedName("taskId")
        lateinit var taskId: String        // 작업Id

        @SerializedName("taskStatus")
        lateinit var taskStatus: String     // 작업상태

        /**
         * Unlike sendUserInfo, the recipient info is nullable with a null default, so a missing
         * key leaves null rather than an uninitialized field.
         */
        @SerializedName("taskUserInfo")
        var taskUserInfo: UserInfoDto.Info? = null   // 수신자 정보

        @SerializedName("readDt")
        var readDt: String? = null          // 읽은 일자

        @SerializedName("withdrawDt")
        var withdrawDt: String? = null      // 포기한 일자

        @SerializedName("successDt")
        var successDt: String? = null       // 완료한 일자

        @SerializedName("title")
        lateinit var title: String          // 서식이름

        @SerializedName("sendUserInfo")
        lateinit var sendUserInfo: UserInfoDto.Info   // 송신사용자정보

        @SerializedName("sendDt")
        lateinit var sendDt: String         // 송신일자


        /**
         * Value equality over all ten fields, checked in declaration order and returning false at
         * the first difference. Anything that is not an instance, including null, is unequal.
         * hashCode below combines the same ten fields, which keeps the equals/hashCode contract.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReadRestDocumentTaskInfoListWithReceiver) return false

            if (documentId != other.documentId) return false
            if (taskId != other.taskId) return false
            if (taskStatus != other.taskStatus) return false
            // Nullable fields compare with Kotlin's null-safe !=, so two nulls count as equal.
            if (taskUserInfo != other.taskUserInfo) return false
            if (readDt != other.readDt) return false
            if (withdrawDt != other.withdrawDt) return false
            if (successDt != other.successDt) return false
            if (title != other.title) return false
            if (sendUserInfo != other.sendUserInfo) return false
            if (sendDt != other.sendDt) return false

            return true
        }

        /**
         * Combines field hashes with the multiply-by-31 scheme, in the same order as equals. For
         * example, if documentId hashed to 1 and taskId to 2, result would be 31*1+2 = 33 after
         * the second step. Int arithmetic wraps silently on overflow.
         */
        override fun hashCode(): Int {
            var result = documentId.hashCode()
            result = 31 * result + taskId.hashCode()
            result = 31 * result + taskStatus.hashCode()
            // taskUserInfo is nullable, but Kotlin's Any?.hashCode() extension returns 0 for null,
            // which matches the explicit ?: 0 form used for the date fields.
            result = 31 * result + taskUserInfo.hashCode()
            result = 31 * result + (readDt?.hashCode() ?: 0)
            result = 31 * result + (withdrawDt?.hashCode() ?: 0)
            result = 31 * result + (successDt?.hashCode() ?: 0)
            result = 31 * result + title.hashCode()
            result = 31 * result + sendUserInfo.hashCode()
            result = 31 * result + sendDt.hashCode()
            return result
        }

        /**
         * Lists all ten fields in declaration order; the user info objects print through their own
         * toString.
         */
        override fun toString(): String {
            return "ReadRestDocumentTaskInfoListWithReceiver(documentId=$documentId, taskId=$taskId, taskStatus=$taskStatus, taskUserInfo=$taskUserInfo, readDt=$readDt, withdrawDt=$withdrawDt, successDt=$successDt, title=$title, sendUserInfo=$sendUserInfo, sendDt=$sendDt)"
        }
    }


}
