package me.obteno.domain.usecase.user

import javax.inject.Inject
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2

/**
 * Sets a new password for a user who proved who they are with a face capture instead of the old
 * password (api/v2/user/renew-pwd): the capture goes as the file part, the rest as form fields.
 */
class RenewPwdByFace @Inject constructor(
    private val repository: UserRemoteRepository
) : UseCaseV2<RenewPwdByFace.RenewPwdRequestValues, Unit>() {

    data class RenewPwdRequestValues(
        val faceImage: String?,
        val userId: String?,
        val newPassword: String?,
        val certType: String,
        val salt: String
    ) : UseCaseV2.RequestValues {

        fun buildParams(): HashMap<String, Any> {
            val params = HashMap<String, Any>()
            userId?.let { params["USER_ID"] = it }
            newPassword?.let { params["NEW_PWD"] = it }
            params["CERT_TYPE"] = certType
            params["SALT"] = salt
            return params
        }
    }

    override suspend fun invoke(values: RenewPwdRequestValues) {
        // Without a capture there is nothing to prove the user's identity with.
        val part = requireNotNull(CoreNet.createFilePart(values.faceImage, "FILE")) { "face image" }
        repository.renewPwd(values.buildParams(), part)
    }
}
