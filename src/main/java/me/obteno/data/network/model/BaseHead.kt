package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 서버응답코드 헤더 정보를 담는 모델 클래스.
 */
open class BaseHead : Serializable {
    /**
     * 서버응답헤더 정보.
     */
    @SerializedName(value = "HEADER", alternate = ["header"])
    var header: HEADER? = null

    /**
     * The header is printed through HEADER.toString, or as "null" when no header was parsed.
     */
    override fun toString(): String {
        return "baseHead{" +
                "header=" + header +
                '}'
    }

    /**
     * 서버통신 헤더 정보.
     */
    class HEADER : Serializable {
        /**
         * 서버응답메세지.
         */
        @SerializedName(value = "MSG", alternate = ["msg"])
        var MSG: String? = null
        /**
         * 서버응답코드.
         */
        @SerializedName(value = "STATUS_CODE", alternate = ["statusCode"])
        var STATUS_CODE: String? = null

        /** STATUS_CODE under the name the Kotlin data sources read. */
        val statusCode: String?
            get() = STATUS_CODE

        /** MSG under the name the Kotlin data sources read. */
        val msg: String?
            get() = MSG


        /**
         * MSG and STATUS_CODE are printed inside quotes, so a missing value shows as 'null'.
         */
        override fun toString(): String {
            return "HEADER{" +
                    "MSG='" + MSG + '\''.toString() +
                    ", STATUS_CODE='" + STATUS_CODE + '\''.toString() +
                    '}'.toString()
        }
    }

    companion object {
        /**
         * This fixed serial version lets serialized instances stay readable across builds, as long
         * as the field layout stays compatible.
         */
        private const val serialVersionUID = -91L
    }

}
