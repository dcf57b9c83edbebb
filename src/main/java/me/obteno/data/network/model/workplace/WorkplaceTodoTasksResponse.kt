/*
 * Gson model for a paged list of to-do tasks. A Header carries the message and status code. The
 * body holds a page of UserTaskItem entries plus paging fields: page number, size, totals and
 * first/last/empty flags. Every property is nullable, so a key absent from the JSON arrives as
 * null and callers must null-check before use.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BasePageable

data class WorkplaceTodoTasksResponse(
    @SerializedName("header") val header: Header?,
    @SerializedName("body") val body: UserTasksBody?
) : BasePageable() {

    /**
     * The status code is a String rather than an Int, so callers must compare it against string
     * values.
     */
    data class Header(
        @SerializedName("MSG") val message: String?,
        @SerializedName("STATUS_CODE") val statusCode: String?,
    )

    /**
     * isLast, pageNumber and totalPages together tell the caller whether another page exists.
     * content may be null or empty even when the response itself parsed.
     */
    data class UserTasksBody(
        @SerializedName("content") val content: List<UserTaskItem>?,
        @SerializedName("pageable") val pageable: Pageable?,
        @SerializedName("last") val isLast: Boolean?,
        @SerializedName("totalPages") val totalPages: Int?,
        @SerializedName("totalElements") val totalElements: Int?,
        @SerializedName("first") val isFirst: Boolean?,
        @SerializedName("size") val size: Int?,
        @SerializedName("number") val pageNumber: Int?,
        @SerializedName("sort") val sort: Sort?,
        @SerializedName("numberOfElements") val numberOfElements: Int?,
        @SerializedName("empty") val isEmpty: Boolean?
    )

    /**
     * With the alternate name, Gson fills statusType from either "state" or "statusType". If both
     * keys appear, the last one read wins.
     */
    data class UserTaskItem(
        @SerializedName("taskId") val taskId: String?,
        @SerializedName("tdWorkInfo") val workInfo: WorkInfo?,
        @SerializedName("workplaceInfo") val workplaceInfo: WorkplaceInfo?,
        @SerializedName(value = "state", alternate = ["statusType"]) val statusType: String?,
        @SerializedName("confirmType") val confirmType: String?,
        @SerializedName("commentCnt") val commentCount: Int?
    )

    /**
     * Flags such as isConfirm and isScheduleUse are Strings, not Booleans. Dates and repeat
     * settings also stay raw strings, so any parsing falls to the caller.
     */
    data class WorkInfo(
        @SerializedName("tmplId") val templateId: String?,
        @SerializedName("categoryInfo") val categoryInfo: CategoryInfo?,
        @SerializedName("workId") val workId: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("startDt") val startDate: String?,
        @SerializedName("endDt") val endDate: String?,
        @SerializedName("targetType") val targetType: String?,
        @SerializedName("workplaceWriterType") val writerType: String?,
        @SerializedName("repeatEndDate") val repeatEndDate: String?,
        @SerializedName("repeatType") val repeatType: String?,
        @SerializedName("repeatInterval") val repeatInterval: String?,
        @SerializedName("repeatData") val repeatData: String?,
        @SerializedName("isConfirm") val isConfirm: String?,
        @SerializedName("isMultiWrite") val isMultiWrite: String?,
        @SerializedName("isScheduleUse") val isScheduleUse: String?,
        @SerializedName("allowedScheduleInfo") val allowedScheduleInfo: AllowedScheduleInfoResponse?,
        @SerializedName("isWorkEndPushUse") val isWorkEndPushUse: String?
    )

    data class WorkplaceInfo(
        @SerializedName("workplaceId") val workplaceId: String?,
        @SerializedName("workplaceName") val workplaceName: String?
    )

    data class AllowedScheduleInfoResponse(
        val allowedWork: String?,
        val allowedSchedule: String?,
        val allowedEtc: String?
    )

    data class CategoryInfo(
        @SerializedName("categoryId") val categoryId: String?,
        @SerializedName("categoryName") val categoryName: String?
    )

    data class Pageable(
        @SerializedName("sort") val sort: Sort?,
        @SerializedName("offset") val offset: Int?,
        @SerializedName("pageNumber") val pageNumber: Int?,
        @SerializedName("pageSize") val pageSize: Int?,
        @SerializedName("unpaged") val isUnpaged: Boolean?,
        @SerializedName("paged") val isPaged: Boolean?
    )

    /**
     * The same Sort type is used both at body level and inside Pageable.
     */
    data class Sort(
        @SerializedName("empty") val isEmpty: Boolean?,
        @SerializedName("unsorted") val isUnsorted: Boolean?,
        @SerializedName("sorted") val isSorted: Boolean?
    )
}
