package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * api 응답결과에서 페이지 전체 정보를 담는 모델 클래스.
 */
open class BasePageable {
    /**
     * 총 아이템 갯수.
     */
    @SerializedName("totalElements")
    var totalElements: Int? = null
    /**
     * 마지막 페이지 여부.
     */
    @SerializedName("last")
    var last: Boolean? = null
    /**
     * 총 페이지 수.
     */
    @SerializedName("total")
    var total: Int? = null
    /**
     * 페이지 번호.
     */
    @SerializedName("page")
    var page: Int? = null
    /**
     * 페이지당 아이템 갯수.
     */
    @SerializedName("size")
    var size: Int? = null
    /**
     * 빈 페이지 여부.
     */
    @SerializedName("empty")
    var empty: Boolean? = null
}
