/*
 * Holds the image viewer's UI state as a StateFlow and fills it from a Bundle of extras: an
 * optional user, an optional workplace, image paths, a date string and a feature list. Collectors
 * read `uiState`, while only `restoreState` writes it. `restoreState` builds a whole new
 * `ImageViewerUiState` and replaces the current value, so nothing from an earlier state is merged
 * in.
 */
package app.imageviewer

import android.content.Context
import android.os.Build
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.image.viewer.compose.model.ImageViewerFeature
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.io.architecture.approvalV2.workplace.model.UserUiState
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import me.obteno.io.architecture.image.viewer.compose.model.ImageViewerUiState
import me.obteno.io.architecture.image.viewer.compose.model.SourceType
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace

@HiltViewModel
class ImageViewerViewModel @Inject constructor(@ApplicationContext context: Context): KotlinBaseViewModel(context) {

    /**
     * Starts empty and is exposed read-only through `uiState`.
     */
    private val mutableUiState = MutableStateFlow(ImageViewerUiState.createEmpty())
    val uiState: StateFlow<ImageViewerUiState> = mutableUiState.asStateFlow()

    /**
     * A null bundle leaves the state as ImageViewerUiState.createEmpty(); nothing is read or reset.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            // On Android 13 and later, the typed `getSerializable` overload is used; older
            // versions use the deprecated untyped call with a safe cast, so a wrong type yields
            // null in both cases.
            val userUiState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("EXTRA_KEY_USER_DATA", User::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("EXTRA_KEY_USER_DATA") as? User
            }?.let { user: User ->
                UserUiState(
                    userId = user.userId.orEmpty(),
                    userName = user.userName.orEmpty(),
                    userRegImg = user.userRegImg,
                    groupName = user.groupInfo?.groupName.orEmpty(),
                    roleType = user.userRoleType.orEmpty()
                )
            }
            // Null text fields become empty strings, and a missing latitude or longitude becomes
            // 0.0.
            val workplaceUiState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("EXTRA_KEY_WORKPLACE", Workplace::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("EXTRA_KEY_WORKPLACE") as? Workplace
            }?.let { workplace: Workplace ->
                WorkplaceUiState(
                    workplaceName = workplace.workplaceName.orEmpty(),
                    workplaceCode = workplace.workplaceCode,
                    workplaceAddress = workplace.workplaceAddr.orEmpty(),
                    workplaceDetailAddress = workplace.workplaceAddrDetail,
                    workplaceLat = workplace.workplaceLat ?: 0.0,
                    workplaceLng = workplace.workplaceLng ?: 0.0
                )
            }
            // The type is USER only when a user was read; otherwise it is WORKPLACE, even if no
            // workplace extra exists.
            val sourceType = if (userUiState != null) SourceType.USER else SourceType.WORKPLACE

            // Each field falls back to an empty value: a missing date gives an empty string.
            mutableUiState.value = ImageViewerUiState(
                type = sourceType,
                images = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Only String elements are kept; for example, a list of `"a.jpg"`, `3` and
                    // `"b.png"` becomes `"a.jpg"` and `"b.png"`, and a missing list becomes empty.
                    bundle.getSerializable(
                        "EXTRA_KEY_IMAGE",
                        ArrayList::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("EXTRA_KEY_IMAGE") as? ArrayList<*>
                }?.filterIsInstance<String>().orEmpty(),
                userInfo = userUiState,
                workplaceInfo = workplaceUiState,
                date = bundle.getString("EXTRA_KEY_DATE") ?: "",
                features = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Features are filtered the same way, dropping anything that is not an
                    // `ImageViewerFeature`.
                    bundle.getSerializable(
                        "EXTRA_KEY_FEATURE",
                        ArrayList::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("EXTRA_KEY_FEATURE") as? ArrayList<*>
                }?.filterIsInstance<ImageViewerFeature>().orEmpty()
            )
        }
    }
}
