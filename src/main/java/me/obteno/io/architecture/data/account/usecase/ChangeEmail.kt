/*
 * Submits a certificate id and a new email address through AccountRepository.submitCertCode and
 * reports plain success or the error status to the use case callback; RequestValues builds the
 * JSON body and ResponseValue carries no data.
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
import me.obteno.io.architecture.data.source.AccountRepository
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.net.NET
import okhttp3.RequestBody

class ChangeEmail @Inject constructor(repository: AccountRepository) : UseCase<ChangeEmail.RequestValues, ChangeEmail.ResponseValue>() {
    private val repository: AccountRepository

    /**
     * Skipped entirely when values is null; useCaseCallback must already be set, because both
     * branches dereference it with !!.
     */
    override fun executeUseCase(values: RequestValues?) {
        values?.let {
            val requestBody = it.buildRequestBody()
            requestBody?.let {
                repository.submitCertCode(requestBody, object : CommonDataSource.RequestCallback {
                    override fun onError(status: String) {
                        useCaseCallback!!.onError(status)
                    }

                    override fun onSuccess() {
                        val responseValue = ResponseValue()
                        useCaseCallback!!.onSuccess(responseValue)
                    }
                })
            }
        }
    }

    class RequestValues(private val _certId: String?, private val _email: String?) : UseCase.RequestValues {

        fun buildRequestBody(): RequestBody {
            // Only certId and email are set, so the body carries no type, user or language field.
            val _fcmMsgModel = RequestParam().apply {
                certId = _certId
                email = _email
            }

            return NET.createJsonBody(AppUtils.toJsonString(_fcmMsgModel))
        }

        class RequestParam : Serializable {
            @Expose
            @SerializedName("certId")
            @JvmField
            var certId: String? = null

            @Expose
            @SerializedName("email")
            @JvmField
            var email: String? = null
        }
    }

    /**
     * Success carries no payload, so callers learn only that the repository call completed.
     */
    class ResponseValue : UseCase.ResponseValue

    init {
        // Throws NullPointerException with this message if the repository is null.
        this.repository = Preconditions.checkNotNull<AccountRepository>(repository, "repository cannot be null")
    }
}
