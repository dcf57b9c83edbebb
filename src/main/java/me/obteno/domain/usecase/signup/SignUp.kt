/*
 * Registers a new account by sending the sign-up fields as one encrypted text part next to the
 * salt, with an optional profile image file as a multipart part. RequestValues does the
 * preparation in its property initializers: it serializes the fields to JSON, derives an AES key
 * from a passphrase and the salt, and encrypts the JSON once at construction. invoke picks the
 * repository overload by whether an image path exists, then returns an image reference string.
 */
package me.obteno.domain.usecase.signup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import crypto.AesCipher
import javax.inject.Inject
import me.obteno.data.network.model.accountInfo
import me.obteno.data.network.repository.SignUpRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SignUp @Inject constructor(
    private val repository: SignUpRemoteDelegate
) : UseCaseV2<SignUp.RequestValues, String>() {

    override suspend fun invoke(requestValues: RequestValues): String {
        val profileImage = requestValues.getProfileImagePart()
        val params = requestValues.buildParams()
        // With a profile image the file part is passed as an extra argument; otherwise only the
        // SALT and INFO text bodies go out.
        val data: accountInfo = if (profileImage != null) {
            repository.signUp(params, profileImage)
        } else {
            repository.signUp(params)
        }
        // The preset URL wins over the local image path: with both set the preset URL is returned,
        // and with neither set the result is an empty string.
        return requestValues.getPresetImgUrl()
            ?: requestValues.getProfileImage()
            ?: ""
    }

    data class SignUpRequestInfo internal constructor(
        @field:SerializedName("EMAIL") @field:Expose private val email: String?,
        @field:SerializedName("PHONE") @field:Expose private val phone: String?,
        @field:SerializedName("PWD") @field:Expose private val pwd: String?,
        @field:SerializedName("CLIENT_ID") @field:Expose private val clientId: String?,
        @field:SerializedName("TERMS_AGREE_LIST") @field:Expose private val termsAgreeList: List<String>?,
        @field:SerializedName("MARKETING_AGREE_LIST") @field:Expose private val marketingAgreeList: List<String>?,
        @field:SerializedName("IS_SEPARATE_PROFILE_IMG") @field:Expose private val isSeparateProfileImg: Boolean,
        @field:SerializedName("USER_REG_IMG_TYPE") @field:Expose private val userRegImgType: String?,
        @field:SerializedName("PRESET_IMG_URL") @field:Expose private val presetImgUrl: String?
    )

    data class RequestValues(
        private val email: String?,
        private val phone: String?,
        private val plainPass: String?,
        private val clientId: String?,
        private val agreeTerms: List<String>?,
        private val agreeMarketing: List<String>?,
        private val presetImgUrl: String?,
        private val profileImage: String?,
        private val userRegImgType: String?,
        private val salt: String
    ) : UseCaseV2.RequestValues {

        // The sign-up info is sent as JSON encrypted with a key derived from the salt
        private val infoJson: String = CoreNet.toJson2(buildInfo())
        /**
         * The same salt string is also sent in clear as the SALT part in buildParams.
         */
        private val derivedKey: String = AesCipher.deriveKey(
            "YOUR_AES_PASSPHRASE", salt
        )

        private val encryptor: AesCipher = AesCipher(derivedKey, "YOUR_AES_IV")
        /**
         * Kotlin initializes properties top to bottom, so derivedKey and encryptor must stay
         * declared above this line or they would still be null here.
         */
        private val infoCrypt: String = encryptor.encrypt(infoJson)

        /**
         * Returns null when no image path is given, which makes invoke use the image-less
         * overload; the part's form name is FILE.
         */
        fun getProfileImagePart(): MultipartBody.Part? {
            return profileImage?.let { CoreNet.createFilePart(it, "FILE") }
        }

        /**
         * A new map is built on each call, holding only SALT and INFO, so the plain sign-up fields
         * are sent only inside the encrypted INFO value.
         */
        fun buildParams(): HashMap<String, RequestBody> {
            val params = HashMap<String, RequestBody>()
            params["SALT"] = CoreNet.createTextBody(salt)
            params["INFO"] = CoreNet.createTextBody(infoCrypt)
            return params
        }

        fun getPresetImgUrl(): String? {
            return presetImgUrl
        }

        fun getProfileImage(): String? {
            return profileImage
        }

        fun buildInfo(): SignUpRequestInfo {
            // Only the exact value ANY sets IS_SEPARATE_PROFILE_IMG to true; null or any other
            // type gives false.
            val isSeparate = userRegImgType == "ANY"
            return SignUpRequestInfo(
                email,
                phone,
                plainPass,
                clientId,
                agreeTerms,
                agreeMarketing,
                isSeparate,
                userRegImgType,
                presetImgUrl
            )

        }
    }


}
