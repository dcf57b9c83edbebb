/*
 * Pairs an option-type attribute's type with its option entry. The type is declared non-null,
 * while the option entry may be absent.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

class WorkplaceAttrOptionResponse {

    data class Info(
        /**
         * 옵션형 속성 타입
         */
        @SerializedName("workplaceAttrInfo")
        val workplaceAttrInfo: WorkplaceAttrDto.Simple,
        /**
         * 옵션형 속성 리스트
         */
        @SerializedName("workplaceAttrOptionListInfo")
        val workplaceAttrOptionListInfo: WorkplaceAttrOptionListDto.Info?
    )
}
