/*
 * Sends a user's resign date and optional reason to the repository's user-detail update. The user
 * id and resign date are passed alongside the JSON body. Whatever the call returns is dropped, so
 * this use case yields Unit.
 */
package me.obteno.domain.usecase.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody

class DeleteUser @Inject constructor(
    private val userRepository: UserRemoteRepository
) : UseCaseV2<DeleteUser.RequestValues, Unit>() {

    override suspend operator fun invoke(requestValues: RequestValues) {
        userRepository.updateUserDetail(
            requestValues.userId,
            requestValues.resignDate,
            requestValues.buildRequest()
        )
    }

    data class RequestValues(val userId: String, val resignDate: String, val resignReason: String?) : UseCaseV2.RequestValues {
        fun buildRequest(): RequestBody {
            // A null resignReason stays null in the param, and CoreNet.toJson2 decides whether it
            // is written.
            val param = RequestParam(resignDate, resignReason)
            return CoreNet.createJsonBody(CoreNet.toJson2(param))
        }
    }

    data class RequestParam(
            @Expose @SerializedName("resignDate") @JvmField val resignDate: String,
            @Expose @SerializedName("resignReason") @JvmField val resignReason: String?
    )
}
