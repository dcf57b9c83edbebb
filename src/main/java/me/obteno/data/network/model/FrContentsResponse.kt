package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserInfoDto
import me.obteno.data.network.model.workplace.WorkplaceInfoDto

/**
 * Board posts (contents) as the server sends them: one post, its body, its solve record, a page of
 * posts and the board statistics. Nested parts the server may leave out are nullable.
 */
class FrContentsResponse {
    data class PagingList(
        @SerializedName("content") val content: List<Info>,
        @SerializedName("total") val total: Int?,
        @SerializedName("totalElements") val totalElements: Int?,
        @SerializedName("size") val size: Int?,
        @SerializedName("last") val last: Boolean?,
        @SerializedName("empty") val empty: Boolean?
    )

    data class Info(
        @SerializedName("contentsId") val contentsId: String,
        @SerializedName("ticket") val ticket: String,
        @SerializedName("frgInfo") val frgInfo: FrGroupResponse.Simple?,
        @SerializedName("divInfo") val divInfo: FrDivResponse.Simple?,
        @SerializedName("categoryInfo") val categoryInfo: FrDivCategoryResponse.Simple?,
        @SerializedName("writerInfo") val writerInfo: UserInfoDto.Simple?,
        @SerializedName("contentsInfo") val contentsInfo: ContentsInfo?,
        @SerializedName("stepInfo") val stepInfo: FrGroupResponse.Step?,
        @SerializedName("solveStatus") val solveStatus: String,
        @SerializedName("solveInfo") val solveInfo: SolveInfo?,
        @SerializedName("workplaceInfo") val workplaceInfo: WorkplaceInfoDto.Info?,
        @SerializedName("etcWorkplace") val etcWorkplace: String?,
        @SerializedName("commentCnt") val commentCnt: Int?,
        @SerializedName("recipientCnt") val recipientCnt: Int?,
        @SerializedName("elapsedDay") val elapsedDay: Int?,
        @SerializedName("emojiList") val emojiList: List<FrContentsEmojiResponse.Summary>?,
        @SerializedName("isManaged") val isManaged: String?,
        @SerializedName("isBookmark") val isBookmark: String?,
        @SerializedName("isNotice") val isNotice: String?
    )

    data class ContentsInfo(
        @SerializedName("title") val title: String?,
        @SerializedName("contents") val contents: String?,
        @SerializedName("imgCnt") val imgCnt: Int,
        @SerializedName("fileCnt") val fileCnt: Int,
        @SerializedName("videoCnt") val videoCnt: Int,
        @SerializedName("imgList") val imgList: List<FrContentsAttachResponse.Image>?,
        @SerializedName("fileList") val fileList: List<FrContentsAttachResponse.File>?,
        @SerializedName("videoList") val videoList: List<FrContentsAttachResponse.Video>?,
        @SerializedName("regDt") val regDt: String?,
        @SerializedName("modDt") val modDt: String?
    )

    data class SolveInfo(
        @SerializedName("solveId") val solveId: String,
        @SerializedName("contents") val contents: String,
        @SerializedName("imgList") val imgList: List<FrContentsAttachResponse.Image>?,
        @SerializedName("fileList") val fileList: List<FrContentsAttachResponse.File>?,
        @SerializedName("videoList") val videoList: List<FrContentsAttachResponse.Video>?,
        @SerializedName("solveDt") val solveDt: String,
        @SerializedName("solver") val solver: UserInfoDto.Simple
    )

    /**
     * Overall board counters; the per-category rows (StatsCategory) carry the same fields.
     */
    open class Stats(
        @SerializedName("totalCnt") val totalCnt: Int? = null,
        @SerializedName("postingCnt") val postingCnt: Int? = null,
        @SerializedName("pendingCnt") val pendingCnt: Int? = null,
        @SerializedName("pendingMaxElapsedDay") val pendingMaxElapsedDay: Int? = null,
        @SerializedName("pendingAvgElapsedDay") val pendingAvgElapsedDay: Double? = null,
        @SerializedName("solveCnt") val solveCnt: Int? = null,
        @SerializedName("solveMaxElapsedDay") val solveMaxElapsedDay: Int? = null,
        @SerializedName("solveAvgElapsedDay") val solveAvgElapsedDay: Double? = null
    )

    class StatsCategory(
        @SerializedName("categoryInfo") val categoryInfo: FrDivCategoryResponse.Simple?,
        @SerializedName("divInfo") val divInfo: FrDivResponse.Simple?
    ) : Stats()

    data class StatsDetail(
        @SerializedName("total") val total: Stats?,
        @SerializedName("categoryList") val categoryList: List<StatsCategory>?
    )
}
