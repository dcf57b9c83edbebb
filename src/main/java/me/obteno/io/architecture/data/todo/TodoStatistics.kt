package me.obteno.io.architecture.data.todo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How many works the status screen's search finds in all, and how many of them are in progress and
 * finished; a count the server leaves out stays null.
 */
data class TodoStatistics(
    @SerializedName("totalListCnt") val totalListCnt: Int?,
    @SerializedName("processingListCnt") val processingListCnt: Int?,
    @SerializedName("finishListCnt") val finishListCnt: Int?
) : Serializable
