/*
 * Asks the server to send a certification e-mail and reports back the certification id.
 * RequestValues chooses which fields to fill according to the certification type. The filled
 * RequestParam becomes a JSON request body via NET.createJsonBody, and the repository's
 * requestCertEmail delivers it. Unlike the other account use cases here, the body is plain JSON
 * with no salt or encryption. On success the certification id is wrapped in ResponseValue, and an
 * error status is forwarded unchanged.
 */
package me.obteno.io.architecture.data.account.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.AccountDataSource
import me.obteno.io.architecture.data.source.AccountRepository
import me.obteno.io.data.G.ACCOUNT.CERT_TYPE
import me.obteno.io.net.NET
import okhttp3.RequestBody

/**
 * Requests a certification e-mail and returns the certification id.
 */
class RequestCertEmail @Inject
constructor(repository: AccountRepository) : UseCase<RequestCertEmail.RequestValues, RequestCertEmail.ResponseValue>() {

    private val repository: AccountRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    // All inputs are optional, and which ones end up in the body depends only on _emailCertType.
    class RequestValues constructor(
        private val _email: String?,
        private val _userId: String?,
        private val _countryCode: String?,
        private val _emailCertType: CERT_TYPE?,
        private val _language: String?
    ) : UseCase.RequestValues {


        class RequestParam : Serializable {
            @Expose
            @SerializedName("emailCertType")
            @JvmField
            var emailCertType: String? = null

            @Expose
            @SerializedName("language")
            @JvmField
            var language: String? = null

            @Expose
            @SerializedName("email")
            @JvmField
            var email: String? = null

            @Expose
            @SerializedName("userId")
            @JvmField
            var userId: String? = null

            @Expose
            @SerializedName("countryCode")
            @JvmField
            var countryCode: String? = null
        }

        fun buildRequestBody(): RequestBody {
            // Which fields are sent depends on the certification type
            val request: RequestParam?
            when (_emailCertType) {
                // New-client certification sends email, type, language and country code, but no
                // user id.
                CERT_TYPE.CREATE_CLIENT -> {
                    request = RequestParam()
                    request.email = _email
                    // Inside a matched branch, _emailCertType is smart-cast to non-null, and name
                    // yields the constant's identifier, such as CREATE_CLIENT.
                    request.emailCertType = _emailCertType.name
                    request.language = _language
                    request.countryCode = _countryCode
                }
                // Password reset identifies the user by id only, with no e-mail or country code.
                CERT_TYPE.RESET_PW -> {
                    request = RequestParam()
                    request.userId = _userId
                    request.emailCertType = _emailCertType.name
                    request.language = _language
                }
                // Both types send e-mail and user id together, plus type and language, but no
                // country code.
                CERT_TYPE.CHANGE_EMAIL, CERT_TYPE.OTHER_DEVICE -> {
                    request = RequestParam()
                    request.email = _email
                    request.userId = _userId
                    request.emailCertType = _emailCertType.name
                    request.language = _language
                }
                else -> request = null
            }

            // For any other type, including a null one, request is still null here and is passed
            // to toJsonString as such.
            val jsonString = AppUtils.toJsonString(request)
            return NET.createJsonBody(jsonString)
        }
    }

    // Holds the certification id exactly as the repository's success callback gave it.
    class ResponseValue(val certId: String) : UseCase.ResponseValue


    override fun executeUseCase(requestValues: RequestValues?) {
        // Null request values skip building the body and calling the repository.
        if (requestValues != null) {
            val body = requestValues.buildRequestBody()
            if (body != null) {
                repository.requestCertEmail(
                    body,
                    object : AccountDataSource.LoadRequestCertEmailCallback {
                        override fun onSuccess(certId: String) {
                            val responseValue = ResponseValue(certId)
                            useCaseCallback.onSuccess(responseValue)
                        }

                        override fun onError(status: String) {
                            useCaseCallback.onError(status)
                        }

                    })
            }
        }
    }


}
