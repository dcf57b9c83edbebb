/*
 * Sets a workplace's background image. RequestValues turns an image id and a workplace id into a
 * JSON body via CoreNet. The use case sends that body through the repository and maps the reply to
 * a LoadState with no payload.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.data.network.util.CoreNet
import app.result.LoadState

class UpdateWorkplaceBackgroundImage @Inject constructor(
    private val repository: WorkplaceRepositoryV2,
) {
    /**
     * A fresh body is built on each call; an Error keeps statusCode and errorBody, and Success
     * discards the returned data.
     */
    suspend fun updateBackgroundImage(
        values: RequestValues,
    ): LoadState<Unit> = when (val result = repository.updateWorkplaceBackgroundImage(values.buildRequestBody())) {
        is LoadState.Error -> LoadState.Error(result.statusCode, result.errorBody)
        is LoadState.Success -> LoadState.Success(Unit)
        LoadState.Loading -> LoadState.Loading
    }

    data class RequestValues(
        private val imgId: String,
        private val workplaceId: String,
    ) {
        fun buildRequestBody() = CoreNet.createJsonBody(
            CoreNet.toJson2(
                RequestParam(
                    imgId = imgId,
                    workplaceId = workplaceId,
                )
            )
        )

        /**
         * The JSON keys come from SerializedName, so renaming these Kotlin properties leaves the
         * keys imgId and workplaceId as they are.
         */
        data class RequestParam(
            @Expose @SerializedName("imgId") @JvmField val imgId: String,
            @Expose @SerializedName("workplaceId") @JvmField val workplaceId: String,
        ) : Serializable
    }
}
