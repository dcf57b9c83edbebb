/*
 * Holds the UserTaskResponse read from JSON key BODY; body is null when that key is absent.
 */
package me.obteno.data.network.model.task

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RestApiResultUserTaskResponse(
        @SerializedName("BODY")
        var body: UserTaskResponse? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = -11250L
    }
}
