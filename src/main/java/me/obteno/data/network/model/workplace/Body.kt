package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * 워크플레이스 바디 정보
 */
data class Body(
    @SerializedName("IS_LAST") val isLast: String?,                     /** 마지막 페이지 여부 */
    @SerializedName("TOTAL_CNT") val totalCount: Int?,                  /** 전체 개수 */
    @SerializedName("LIST") val list: List<ListItem>?                   /** 목록 */
)
