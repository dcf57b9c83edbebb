/*
 * Registers a new client and reports back the trial length. The form fields captured in
 * RequestValues are copied into RequestParam, serialized to JSON, and AES-encrypted with a key
 * derived from a server-time salt. The result is sent as a two-entry map through the repository's
 * createClient. The repository answers through NewClientCallback: its free-trial day count is
 * wrapped in ResponseValue and passed to the UseCase callback, and an error status is forwarded
 * unchanged.
 */
package me.obteno.io.architecture.data.account.usecase

import app.datetime.ServerTimeSync
import app.text.AppUtils
import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import crypto.AesCipher
import java.io.Serializable
import java.util.HashMap
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.AccountDataSource
import me.obteno.io.architecture.data.source.AccountRepository
import me.obteno.io.shared.terms.MarketingType
import me.obteno.io.shared.terms.TermsType

/**
 * Registers a new client and returns the length of its free trial.
 */
class NewClient @Inject
constructor(
    repository: AccountRepository
) : UseCase<NewClient.RequestValues, NewClient.ResponseValue>() {
    private val repository: AccountRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    // Every field is nullable and stored as given. No check is made here, so nulls reach
    // RequestParam as they are.
    class RequestValues constructor(
        private val _clientName: String?,
        private val _countryCode: String?,
        private val _clientAdminName: String?,
        private val _timeZone: String?,
        private val _clientAdminEmail: String?,
        private val _clientAdminPhone: String?,
        private val _password: String?,
        private val _certId: String?,
        private val _agreeTerms: List<TermsType>?,
        private val _agreeMarketings: List<MarketingType>?
    ) : UseCase.RequestValues {

        // Each field's serialized name matches its property name, so the JSON keys read the same
        // as these properties.
        class RequestParam : Serializable {
            @Expose
            @SerializedName("clientName")
            @JvmField
            var clientName: String? = null

            @Expose
            @SerializedName("countryCode")
            @JvmField
            var countryCode: String? = null

            @Expose
            @SerializedName("clientAdminName")
            @JvmField
            var clientAdminName: String? = null

            @Expose
            @SerializedName("timeZone")
            @JvmField
            var timeZone: String? = null

            @Expose
            @SerializedName("clientAdminEmail")
            @JvmField
            var clientAdminEmail: String? = null

            @Expose
            @SerializedName("clientAdminPhone")
            @JvmField
            var clientAdminPhone: String? = null

            @Expose
            @SerializedName("password")
            @JvmField
            var password: String? = null

            @Expose
            @SerializedName("certId")
            @JvmField
            var certId: String? = null

            /**
             * Carries the enum constant names of the agreed terms, not the enum values themselves.
             */
            @Expose
            @SerializedName("termsAgreeList")
            @JvmField
            var termsAgreeList: List<String>? = null

            @Expose
            @SerializedName("marketingAgreeList")
            @JvmField
            var marketingAgreeList: List<String>? = null

        }

        fun buildEncryptedParams(): HashMap<String, String> {
            // 파라미터 object
            val request = RequestParam()
            request.clientName = _clientName
            request.countryCode = _countryCode
            request.clientAdminName = _clientAdminName
            request.timeZone = _timeZone
            request.clientAdminEmail = _clientAdminEmail
            request.clientAdminPhone = _clientAdminPhone
            request.password = _password
            request.certId = _certId
            // name gives each constant's declared identifier. A null list stays null, and an empty
            // list becomes an empty list.
            request.termsAgreeList = _agreeTerms?.map { it.name }
            request.marketingAgreeList = _agreeMarketings?.map { it.name }

            // The salt is the synced server time in milliseconds written as decimal text, so 1234
            // ms gives "1234". The same string is stored under salt and fed to deriveKey.
            val salt = ServerTimeSync.getNow().millis.toString()

            val params = HashMap<String, String>()
            // Keys here are the lowercase "salt" and "encryptedJson", unlike the upper-case SALT
            // and INFO keys used by DeleteAccount and RenewPassword.
            params["salt"] = salt

            try {

                // The JSON payload is AES-encrypted with a key derived from the salt
                val jsonString = AppUtils.toJsonString(request)
                val derivateKey = AesCipher.deriveKey("AES_KEY_PLACEHOLDER", salt)
                val aesCipher = AesCipher(
                    derivateKey, "AES_IV_PLACEHOLDER"
                )

                val encryptedJsonString = aesCipher.encrypt(jsonString)

                params["encryptedJson"] = encryptedJsonString
                return params
            } catch (e: Exception) {
                e.printStackTrace()

            }

            return params

        }

    }

    // The trial length arrives as a string from the repository callback and is passed on without
    // parsing.
    class ResponseValue(val freeTrialDays: String) : UseCase.ResponseValue


    override fun executeUseCase(requestValues: RequestValues?) {
        // Null request values mean no call to createClient and no callback.
        if (requestValues != null) {
            val params = requestValues.buildEncryptedParams()
            if (params != null) {
                repository.createClient(
                    params,
                    object : AccountDataSource.NewClientCallback {

                        override fun onError(status: String) {
                            useCaseCallback.onError(status)
                        }

                        override fun onSuccess(freeTrialDays: String) {
                            val response = ResponseValue(freeTrialDays)
                            useCaseCallback.onSuccess(response)
                        }
                    })
            }
        }
    }

}
