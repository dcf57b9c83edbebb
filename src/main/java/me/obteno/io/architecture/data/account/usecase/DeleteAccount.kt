/*
 * Builds a salted, encrypted password payload and submits it through the repository's
 * resetPassword call. The call's outcome is relayed as an empty ResponseValue or as the unchanged
 * error status. The password travels in RequestValues, goes through RequestParam into JSON, and
 * only the ciphertext plus the salt reach the map the repository receives.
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
import me.obteno.io.architecture.data.source.AccountRepository
import me.obteno.io.architecture.data.source.CommonDataSource

/**
 * Deletes the account after confirming the user's password.
 */
class DeleteAccount @Inject
constructor(repository: AccountRepository) : UseCase<DeleteAccount.RequestValues, DeleteAccount.ResponseValue>() {
    private val repository: AccountRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    class RequestValues constructor(private val _password: String) : UseCase.RequestValues {

        // The serialized name puts the password under the key PWD in the JSON that gets encrypted.
        class RequestParam : Serializable {
            @Expose
            @SerializedName("PWD")
            @JvmField
            var PWD: String? = null
        }

        fun buildEncryptedParams(): HashMap<String, String> {
            // 파라미터 object
            val request = RequestParam()
            request.PWD = _password

            // The salt is the synced server time in milliseconds written as decimal text, so 1234
            // ms gives "1234". The same string is sent under SALT and fed to deriveKey, which ties
            // each call's key to its own timestamp.
            val salt = ServerTimeSync.getNow().millis.toString()

            val params = HashMap<String, String>()
            params["SALT"] = salt

            try {

                // The JSON payload is AES-encrypted with a key derived from the salt
                val jsonString = AppUtils.toJsonString(request)
                val derivateKey = AesCipher.deriveKey("AES_KEY_PLACEHOLDER", salt)
                val aesCipher = AesCipher(
                    derivateKey, "AES_IV_PLACEHOLDER"
                )

                val encryptedJsonString = aesCipher.encrypt(jsonString)

                params["INFO"] = encryptedJsonString
                return params
            } catch (e: Exception) {
                e.printStackTrace()

            }

            return params

        }
    }

    class ResponseValue : UseCase.ResponseValue


    override fun executeUseCase(requestValues: RequestValues?) {
        // A null request sends nothing and fires no callback.
        if (requestValues != null) {
            val params = requestValues.buildEncryptedParams()
            if (params != null) {
                repository.resetPassword(
                    params,
                    object : CommonDataSource.RequestCallback {
                        override fun onSuccess() {
                            val responseValue = ResponseValue()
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
