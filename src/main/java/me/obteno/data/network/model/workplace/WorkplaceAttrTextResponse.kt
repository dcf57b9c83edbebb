/*
 * A text-type attribute's type paired with its text value. Both fields are declared non-null,
 * unlike most of the neighbouring models.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

class WorkplaceAttrTextResponse {

    data class Info(
        /**
         * 텍스트형 속성 타입
         */
        @SerializedName("workplaceAttrInfo")
        val workplaceAttrInfo: WorkplaceAttrDto.Simple,
        /**
         * 텍스트형 속성 값
         */
        @SerializedName("value")
        val value: String

    )
}
