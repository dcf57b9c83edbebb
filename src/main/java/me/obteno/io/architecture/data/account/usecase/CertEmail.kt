/*
 * Sends an email certification request through AccountRepository and reports the outcome to the
 * use case callback. RequestValues turns the caller's inputs into a JSON body whose fields depend
 * on the certification type. executeUseCase passes that body to loadCertEmail. The repository's
 * answer is handed on either as a ResponseValue wrapping the certified string or as the error
 * status string.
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
import me.obteno.io.data.G
import me.obteno.io.net.NET
import okhttp3.RequestBody

class CertEmail @Inject constructor(repository: AccountRepository) : UseCase<CertEmail.RequestValues, CertEmail.ResponseValue>() {
    private val repository: AccountRepository

    /**
     * Does nothing when values is null; otherwise useCaseCallback must be set before this runs,
     * because both callback branches dereference it with !!.
     */
    override fun executeUseCase(values: RequestValues?) {
        values?.let {
            val requestBody = it.buildRequestBody()
            requestBody?.let {
                repository.loadCertEmail(requestBody, object : AccountDataSource.LoadCertEmailCallback {
                    override fun onSuccess(isCertified: String) {
                        val responseValue = ResponseValue(isCertified)
                        useCaseCallback!!.onSuccess(responseValue)
                    }

                    override fun onError(status: String) {
                        useCaseCallback!!.onError(status)
                    }
                })
            }
        }
    }

    class RequestValues(private val _certId: String?, private val _certNumber: String?, private val _email: String?, private val _userId: String?
                        , private val _emailCertType: G.ACCOUNT.CERT_TYPE?, private val _language: String?) : UseCase.RequestValues {

        /**
         * CREATE_CLIENT sends certId, certNumber, email, type and language but no userId;
         * RESET_PW, CHANGE_EMAIL and OTHER_DEVICE also send userId. For any other type, or a null
         * type, the model stays null and is passed to toJsonString as is.
         */
        fun buildRequestBody(): RequestBody {
            var _fcmMsgModel: RequestParam? = null
            _emailCertType?.let {
                when (it) {
                    G.ACCOUNT.CERT_TYPE.CREATE_CLIENT -> {
                        _fcmMsgModel =  RequestParam().apply {
                            certId = _certId
                            certNumber = _certNumber
                            email = _email
                            // The enum constant's name is sent as text, so CREATE_CLIENT goes out
                            // as the string "CREATE_CLIENT".
                            emailCertType = it.name
                            language = _language
                        }
                    }
                    G.ACCOUNT.CERT_TYPE.RESET_PW,
                    G.ACCOUNT.CERT_TYPE.CHANGE_EMAIL,
                    G.ACCOUNT.CERT_TYPE.OTHER_DEVICE -> {
                        _fcmMsgModel = RequestParam().apply {
                            certId = _certId
                            certNumber = _certNumber
                            email = _email
                            userId = _userId
                            emailCertType = it.name
                            language = _language
                        }
                    }

                    else -> {}
                }
            }

            return NET.createJsonBody(AppUtils.toJsonString(_fcmMsgModel))
        }

        /**
         * Gives the JSON shape of the request; a field left null here is one the chosen branch did
         * not fill, such as userId for CREATE_CLIENT.
         */
        class RequestParam : Serializable {
            @Expose
            @SerializedName("certId")
            @JvmField
            var certId: String? = null

            @Expose
            @SerializedName("certNumber")
            @JvmField
            var certNumber: String? = null

            @Expose
            @SerializedName("email")
            @JvmField
            var email: String? = null

            @Expose
            @SerializedName("userId")
            @JvmField
            var userId: String? = null

            @Expose
            @SerializedName("emailCertType")
            @JvmField
            var emailCertType: String? = null

            @Expose
            @SerializedName("language")
            @JvmField
            var language: String? = null
        }
    }

    class ResponseValue(val isCertified: String) : UseCase.ResponseValue {

    }

    init {
        // Guava's checkNotNull throws NullPointerException with this message if a null repository
        // reaches the constructor, for example from Java callers.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }
}
