/*
 * Coroutine body that saves the chosen user auth mode in preferences, then asks the view to open
 * either the OTP screen or the camera, passing along the auth mode and callback block.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.data.G
import prefs.PreferenceStore
class AttendanceCardViewModelChangeUserAuthModeClosure(
    private val userAuthMode: String,
    private val model: AttendanceCardViewModel,
    private val mode: G.AUTH_MODE,
    private val block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 1. 먼저, Preference 에 인증 모드 저장
        PreferenceStore.getInstance().putString(
            "DB_KEY_CURRENT_USER_AUTH_MODE", userAuthMode
        )

        // 2. FACE, OTP 에 따른 분기 처리.
        if (userAuthMode == "OTP") {
            // OTP 인증일 경우 OTP 화면 요청.
            model.eventFlow.emit(
                AttendanceCardViewModel.ViewEvent.ShowOtp(mode, block)
            )
        } else {
            // Any value other than exactly "OTP" falls through to the camera screen, including an
            // empty string or a different case.
            model.eventFlow.emit(
                AttendanceCardViewModel.ViewEvent.ShowCamera(mode, block)
            )
        }
    }
}
