/*
 * Wraps one page of document or document-group list entries by adding a Gson-keyed content list to
 * what BasePageable supplies.
 */
package me.obteno.data.network.model.document

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BasePageable

/**
 * 서식 리스트 페이징 RES/RESPONSE
 */

class PageResponseDocumentInfoResponse {

    /**
     *  RES - 서식/서식그룹 리스트 조회
     */
    class ReadRestDocumentInfoList:BasePageable() {              // 페이징 가능한 서식/서식그룹 리스트 RES/RESPONSE - >  DocumentInfoResponse.ReadRestDocumentInfoList 사용
        //BasePageable 상속
        @SerializedName("content")
        lateinit var content : List<DocumentInfoResponse.ReadRestDocumentInfoList>


        /**
         * Equality and hash depend only on content. Nothing inherited from BasePageable is
         * compared, so two pages with equal content are equal whatever that inherited state holds.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReadRestDocumentInfoList) return false

            if (content != other.content) return false

            return true
        }

        override fun hashCode(): Int {
            return content.hashCode()
        }

        override fun toString(): String {
            return "ReadRestDocumentInfoList(content=$content)"
        }

    }
}
