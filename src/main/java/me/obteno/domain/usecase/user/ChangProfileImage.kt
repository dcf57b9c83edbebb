/*
 * Changes the logged-in user's profile image, either by pointing to a preset image or by uploading
 * a file. A non-blank presetUrl takes priority; otherwise profileUrl is turned into a multipart
 * part and uploaded. Both paths send the login user's id and the isReregistration flag.
 */
package me.obteno.domain.usecase.user

import javax.inject.Inject
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.data.Account
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ChangProfileImage @Inject constructor(
    private val repository: UserRemoteRepository
) : UseCaseV2<ChangProfileImage.RequestValues, Unit>() {

    data class RequestValues(
        val isReregistration: Boolean,
        val presetUrl: String?,
        val profileUrl: String?
    ) : UseCaseV2.RequestValues {

        /**
         * Returns null when profileUrl is null; otherwise it returns a file part under the field
         * name "profileImg".
         */
        fun buildProfileImagePart(): MultipartBody.Part? {
            return profileUrl?.let {
                return CoreNet.createFilePart(profileUrl, "profileImg")
            }
        }
    }

    override suspend fun invoke(requestValues: RequestValues) {
        if (!requestValues.presetUrl.isNullOrBlank()) {
            // The preset call still takes a body, so an empty JSON object is sent, and the preset
            // URL goes as a separate argument.
            val emptyBody = "{}".toRequestBody("application/json".toMediaType())
            repository.changeProfileImageFile(
                Account.getLoginUser().UserId,
                requestValues.presetUrl,
                requestValues.isReregistration,
                emptyBody
            )

        } else {
            // This branch is reached when presetUrl is null or blank. profileUrl must then be
            // non-null, or the !! throws a NullPointerException.
            val imgPart = requestValues.buildProfileImagePart()!!
            repository.changeProfileImageUpload(
                Account.getLoginUser().UserId,
                imgPart,
                requestValues.isReregistration
            )
        }
    }
}
