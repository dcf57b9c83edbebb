package me.obteno.data.network.model.document

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BasePageable

/**
 * 서식 수신자 RES/RESPONSE
 */

class PageResponseDocumentTaskResponse {
    /**
     *  RES - 서식 수신자 리스트 조회(서식 상세) > Page
     */
    class ReadRestDocumentTaskInfo: BasePageable() {          // 페이징 가능한 서식 수신자 리스트 RES/RESPONSE
        //BasePageable 상속
        @SerializedName("content")
        lateinit var content : List<DocumentTaskResponse.ReadRestDocumentTaskInfo>

        /**
         * Equality rests on the item list only; the page metadata from BasePageable is ignored,
         * and an uninitialized content field throws here.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReadRestDocumentTaskInfo) return false

            if (content != other.content) return false

            return true
        }

        /**
         * Matches equals by hashing only content, so list item equality decides both.
         */
        override fun hashCode(): Int {
            return content.hashCode()
        }

        override fun toString(): String {
            return "ReadRestDocumentTaskInfo(content=$content)"
        }
    }

    /**
     *  RES - 서식 수신자 리스트 조회(내 작업내역) > Page
     */
    class ReadRestDocumentTaskInfoListWithReceiver: BasePageable() {          // 페이징 가능한 서식 수신자 리스트 RES/RESPONSE
        //BasePageable 상속
        @SerializedName("content")
        lateinit var content : List<DocumentTaskResponse.ReadRestDocumentTaskInfoListWithReceiver>

        /**
         * Compares only the receiver task list; paging values from BasePageable take no part, and
         * the comparison relies on each item's own field-by-field equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReadRestDocumentTaskInfoListWithReceiver) return false

            if (content != other.content) return false

            return true
        }

        /**
         * Uses the list hash alone, in step with equals.
         */
        override fun hashCode(): Int {
            return content.hashCode()
        }

        override fun toString(): String {
            return "ReadRestDocumentTaskInfoListWithReceiver(content=$content)"
        }
    }


}
