package me.obteno.io.architecture.data.todo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.io.architecture.data.city.City
import me.obteno.io.architecture.data.state.State
import me.obteno.io.shared.workplace.Workplace

/**
 * Map statistics of one work: the overall counts, one entry per state, city or workplace with the
 * tasks found there, and the tasks no workplace was assigned to. Field names match the JSON keys
 * for Gson; every field may be absent.
 */
data class TodoStatisticsMap(
    @SerializedName("totalCnt") val totalCnt: Int? = null,
    @SerializedName("totalCompletedCnt") val totalCompletedCnt: Int? = null,
    @SerializedName("totalInCompletedCnt") val totalInCompletedCnt: Int? = null,
    @SerializedName("content") val content: List<Content>? = null,
    @SerializedName("unassignedContent") val unassignedContent: Content? = null
) : Serializable {

    /**
     * One place on the map, set by whichever of stateInfo, cityInfo or workplaceInfo the
     * statistics type uses, with its tasks and completion counts.
     */
    data class Content(
        @SerializedName("stateInfo") val stateInfo: State? = null,
        @SerializedName("cityInfo") val cityInfo: City? = null,
        @SerializedName("workplaceInfo") val workplaceInfo: Workplace? = null,
        @SerializedName("taskInfoList") val taskInfoList: List<TodoTaskResult>? = null,
        @SerializedName("completeCnt") val completeCnt: Int? = null,
        @SerializedName("incompleteCnt") val incompleteCnt: Int? = null,
        @SerializedName("completeTaskInfoList") val completeTaskInfoList: List<TodoTaskResult>? = null,
        @SerializedName("incompleteTaskInfoList") val incompleteTaskInfoList: List<TodoTaskResult>? = null
    ) : Serializable
}
