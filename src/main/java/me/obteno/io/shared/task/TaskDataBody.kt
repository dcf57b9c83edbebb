/*
 * Wraps a Task that Gson reads from the BODY key.
 */
package me.obteno.io.shared.task

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaskDataBody(
        @SerializedName("BODY")
        var body: Task? = null
) : Serializable
