/*
 * Changes a user's password through the remote account repository, sending a body built by
 * RequestValues.toRequestBody. That method puts the user id, change type and optional new password
 * into RequestParam and serializes it to JSON. It then encrypts that JSON and wraps the ciphertext
 * and the salt in EncryptedRequestParam. The server therefore receives only the fields encrypted
 * and salt.
 */
package me.obteno.domain.usecase.account

import app.util.ServerClock
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import crypto.AesCipher
import me.obteno.data.network.repository.AccountRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import okhttp3.RequestBody

class ChangePassword @Inject constructor(
    private val repository: AccountRemoteRepository
) : UseCaseV2<ChangePassword.RequestValues, Unit>() {

    /**
     * No exception is caught here, so any failure from toRequestBody or the repository call
     * reaches the caller.
     */
    override suspend fun invoke(values: RequestValues) {
        repository.changePassword(values.toRequestBody())
    }

    data class RequestValues(
        val passwordChangeType: String,
        val userId: String,
        val newPassword: String? = null
    ) : UseCaseV2.RequestValues {

        fun toRequestBody(): RequestBody {
            val requestParam = RequestParam()
            requestParam.userId = userId
            requestParam.passwordChangeType = passwordChangeType
            // newPassword defaults to null, so a change type that needs no new password leaves
            // this field null.
            requestParam.newPassword = newPassword

            val requestJson = CoreNet.toJson2(requestParam)

            // The request JSON is encrypted with a key derived from the current time, which is sent along as the salt.
            val key = ServerClock.instance.now().millis.toString()
            val derivedKey = AesCipher.deriveKey("YOUR_SECRET_KEY", key)
            val encrypted = AesCipher(derivedKey, "YOUR_IV").encrypt(requestJson)

            val encryptedRequestParam = EncryptedRequestParam()
            encryptedRequestParam.encrypted = encrypted
            encryptedRequestParam.salt = key

            // The outer object goes through the same converter as the inner one, so the salt
            // travels in plain text beside the ciphertext.
            return CoreNet.createJsonBody(CoreNet.toJson2(encryptedRequestParam))
        }

        class EncryptedRequestParam : Serializable {

            @SerializedName("encrypted")
            @Expose
            @JvmField
            var encrypted: String? = null
            @SerializedName("salt")
            @Expose
            @JvmField
            var salt: String? = null
        }

        class RequestParam : Serializable {

            @SerializedName("newPassword")
            @Expose
            @JvmField
            var newPassword: String? = null
            @SerializedName("passwordChangeType")
            @Expose
            @JvmField
            var passwordChangeType: String? = null
            @SerializedName("userId")
            @Expose
            @JvmField
            var userId: String? = null
        }
    }
}
