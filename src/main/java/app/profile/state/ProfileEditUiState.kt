/*
 * Holds the state of a profile edit screen: the required profile type, the user name, whether
 * saving is enabled, the chosen image path and the preset choices. createDefault seeds this state
 * from the client config and the logged-in account, with saving disabled and nothing chosen yet.
 */
package app.profile.state

import app.profile3.PresetModel

import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.enums.ProfileSetting
import me.obteno.io.IOApp
import me.obteno.io.architecture.account.profile.model.Any
import me.obteno.io.architecture.account.profile.model.FaceOnly
import me.obteno.io.architecture.account.profile.model.ProfileType
import me.obteno.io.data.Account

data class ProfileEditUiState(
    val profileType: ProfileType,
    val userName: String,
    val saveButtonEnable: Boolean,
    val selectedImage: String?,
    val presetModels: List<PresetModel>,
    val isChanged: Boolean = false
) {
    /**
     * Any here is the imported profile model type, not Kotlin's Any, so a FaceOnly state returns
     * false even when presets are loaded.
     */
    fun hasAnyPresets(): Boolean = profileType is Any && presetModels.isNotEmpty()

    // True unless the selected image is a file inside the app's cache directory
    val isSelectedImageExternal: Boolean
        get() = selectedImage == null || !selectedImage.startsWith(IOApp.getLocalizedContext().cacheDir.absolutePath)

    companion object {
        fun createDefault(): ProfileEditUiState {
            // Because this when is used as an expression, it must cover every ProfileSetting, so a
            // new setting needs a branch here before the code compiles.
            val type = when (ClientConfig.userRegImgSettings) {
                ProfileSetting.ANY -> Any
                ProfileSetting.FACE_ONLY -> FaceOnly
            }
            return ProfileEditUiState(
                profileType = type,
                userName = Account.loginUser.Name,
                saveButtonEnable = false,
                selectedImage = null,
                presetModels = emptyList()
            )
        }
    }
}
