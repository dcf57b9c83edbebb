/*
 * Carries one brand's record, with fields named after the upper-case JSON keys Gson reads, and is
 * Java-serializable so an instance can be passed whole between components. Because the class has a
 * no-argument constructor, Gson builds it through that constructor, so BRAND_IDX,
 * PRODUCT_GROUP_CNT and COLLECT_CNT stay 0 and the rest stay null when a key is missing. The class
 * is open, so subclasses inherit these fields and this toString.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 브랜드 데이터.
 */
open class BrandData : Serializable {
    /**
     * 브랜드 인덱스 번호.
     */
    @SerializedName("BRAND_IDX")
    var BRAND_IDX = 0
    /**
     * 브랜드 아이디.
     */
    @SerializedName("BRAND_ID")
    var BRAND_ID: String? = null
    /**
     * 브랜드 타입.
     */
    @SerializedName("BRAND_TYPE")
    var BRAND_TYPE: String? = null
    /**
     * 브랜드 이름.
     */
    @SerializedName("BRAND_NAME")
    var BRAND_NAME: String? = null
    /**
     * 브랜드 로고.
     */
    @SerializedName("BRAND_LOGO")
    var BRAND_LOGO: String? = null
    /**
     * 브랜드 썸네일.
     */
    @SerializedName("BRAND_BRAND_THUMBNAIL")
    var BRAND_BRAND_THUMBNAIL: String? = null
    /**
     * 브랜드 제품 그룹 개수.
     */
    @SerializedName("PRODUCT_GROUP_CNT")
    var PRODUCT_GROUP_CNT = 0
    /**
     * 브랜드 수집 개수.
     */
    @SerializedName("COLLECT_CNT")
    var COLLECT_CNT = 0
    /**
     * 값 리스트.
     */
    @SerializedName("VALUES")
    var VALUES: List<Int>? = null
    /**
     * 비율 리스트.
     */
    @SerializedName("RATES")
    var RATES: List<Float>? = null
    /**
     * Prints every field except VALUES and RATES, so the two lists never appear in this text; the
     * two counts are wrapped in quotes like the strings.
     */
    override fun toString(): String {
        return "BrandData{" +
                "BRAND_IDX=" + BRAND_IDX +
                ", BRAND_ID='" + BRAND_ID + '\'' +
                ", BRAND_TYPE='" + BRAND_TYPE + '\'' +
                ", BRAND_NAME='" + BRAND_NAME + '\'' +
                ", BRAND_LOGO='" + BRAND_LOGO + '\'' +
                ", BRAND_BRAND_THUMBNAIL='" + BRAND_BRAND_THUMBNAIL + '\'' +
                ", PRODUCT_GROUP_CNT='" + PRODUCT_GROUP_CNT + '\'' +
                ", COLLECT_CNT='" + COLLECT_CNT + '\'' +
                '}'
    }

    /**
     * A fixed serialVersionUID makes Java deserialization compare against this constant instead of
     * a value computed from the class shape.
     */
    companion object {
        private const val serialVersionUID = -125L
    }
}
