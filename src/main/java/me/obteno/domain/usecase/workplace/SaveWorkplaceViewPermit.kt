/*
 * Saves a workplace view permit and returns the permit built from the server's response.
 * RequestValues turns the workplace id and role type into a JSON request body through its nested
 * RequestParam. invoke sends that body to the repository and converts the resulting LoadState.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import app.attendance2.WorkplaceViewPermit
import app.result.LoadState
import app.workplace.mapper2.toViewPermit
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.data.network.model.workplace.WorkplaceViewPermitResponse
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.data.network.util.CoreNet
import okhttp3.RequestBody

class SaveWorkplaceViewPermit @Inject constructor(private val repository: WorkplaceRepositoryV2) {

    data class RequestValues(val workplaceId: String, val roleType: String) {

        fun toRequest(): RequestBody {
            val json = RequestParam(workplaceId, roleType)
            return CoreNet.createJsonBody(CoreNet.toJson2(json))
        }

        /**
         * SerializedName fixes the JSON keys as workplaceId and roleType. Expose marks both fields
         * for Gson setups that write only exposed fields.
         */
        data class RequestParam(
            @SerializedName("workplaceId")
            @Expose
            @JvmField
            val workplaceId: String,
            @SerializedName("roleType")
            @Expose
            @JvmField
            val roleType: String
        )
    }

    suspend operator fun invoke(request: RequestValues): LoadState<WorkplaceViewPermit> {

        val body = request.toRequest()
        // An Error is rebuilt with the same status code and body. A Success is mapped through
        // toViewPermit. Any other state becomes Loading.
        return when (val state = repository.saveWorkplaceViewPermit(body)) {
            is LoadState.Error -> LoadState.Error(state.statusCode, state.errorBody)
            is LoadState.Success -> {
                val response = state.data as WorkplaceViewPermitResponse
                val permit: WorkplaceViewPermit = response.toViewPermit()
                LoadState.Success(permit)
            }
            else -> LoadState.Loading
        }
    }

}
