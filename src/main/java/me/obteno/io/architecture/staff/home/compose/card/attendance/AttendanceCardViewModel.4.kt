package me.obteno.io.architecture.staff.home.compose.card.attendance

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.WifiData
import me.obteno.io.shared.workplace.Workplace
import unnamed.ShopLogger

/**
 * View model for the attendance card: authenticates the user, resolves the workplace to record
 * attendance against and reports both through a callback.
 */
@HiltViewModel
class AttendanceCardViewModel : KotlinBaseViewModel() {

    val elapsedTextState: kotlinx.coroutines.flow.g_2<String>

    // Enum for continuation types
    enum class ContinuationType {
        WORKPLACE,
        QR_WORKPLACE_ID,
        REASON_LATE,
        REASON_GO_EARLY,
        REASON_NO_SCHEDULE,
        REASON_OTHER_WORKPLACE,
        USER_AUTH_TYPE,
        USER_AUTH_RESULT
    }

    // Typed continuation store
    val continuations: ContinuationStore

    /* Launch Safely */
    fun authFaceWorkplace(
        mode: AUTH_MODE ,
        block: suspend (currentWorkplace: WorkplaceSource, authType: AttendanceAuthType) -> Unit
    ) {
        // Auth and the workplace list run as two concurrent async jobs inside one launchSafely
        // scope; both are started before either is awaited, so fetching the list does not wait for
        // auth to finish.
        launchSafely {
            /* Get Auth Result & Workplace List */
            val authResult = async(block = AttendanceCardViewModelAuthFaceWorkplaceAuthResultClosure1x1(this@AttendanceCardViewModel, mode, block)) // Scheduled
            val getWorkplacesDeferred = async(block = AttendanceCardViewModelAuthFaceWorkplaceGetWorkplacesDeferredClosure1x1(this@AttendanceCardViewModel)) // Scheduled

            /* Get Auth Result & Workplace List */
            val userAuth = authResult.await() as ContinuationEvent.UserAuth?
            if (userAuth?.result == null) {
                /* Hide Progress */
                hideProgress()
                // A missing auth result ends the flow here, so the callback never runs and the
                // workplace list is left unawaited.
                return@launchSafely
            }

            /* Workplace List */
            val workplaceList = getWorkplacesDeferred.await() as List<Workplace>

            // The null branch below cannot be reached after the early return above; it only
            // completes the when over a nullable subject.
            when (val data = userAuth?.result) {
                is AuthResult.FaceAuthResult -> { // Face Auth Result
                    val currentWorkplace: Workplace?
                    val imageUrl: String = data.imageUrl ?: return@launchSafely

                    // Workplace resolution by list size: empty asks loadAuthMode, a single
                    // non-temp workplace is used directly, anything else goes through
                    // applyAuthMode.
                    when (workplaceList.size) {
                        // With no workplaces, attendance goes ahead regardless of location, and
                        // the workplace comes from loadAuthMode.
                        0 -> {
                            /* 위치 정보와 상관없이 출근 */
                            currentWorkplace = (loadAuthMode(mode) as? ContinuationEvent.Workplace)?.data
                        }

                        1 -> { // Select Workplace Size == 1
                            val workplace = workplaceList.first()
                            // A lone ZallaLin still needs a real-workplace check, so it is
                            // not used as is.
                            when (workplace) {
                                /* Start Real Workplace Check */
                                is ZallaLin -> { currentWorkplace = (applyAuthMode(mode, workplaceList) as? ContinuationEvent.Workplace)?.data }
                                else -> { currentWorkplace = workplace }
                            }
                        }

                        else -> { currentWorkplace = (applyAuthMode(mode, workplaceList) as? ContinuationEvent.Workplace)?.data }
                    }

                    /* Null Check */
                    if (currentWorkplace == null) return@launchSafely

                    /* Callback */
                    block(findWorkplaceConfig(currentWorkplace), AttendanceAuthType.FaceAuth(imageUrl))
                }

                is AuthResult.OtpAuthResult -> { // Otp Auth Result
                    // Same resolution as the face branch, except no image URL is required before
                    // continuing.
                    val currentWorkplace: Workplace?
                    when (workplaceList.size) {

                        0 -> {
                            currentWorkplace = (loadAuthMode(mode) as? ContinuationEvent.Workplace)?.data
                        }

                        1 -> { // Select Workplace Size == 1
                            val workplace = workplaceList.first()
                            when (workplace) {
                                /* Start Real Workplace Check */
                                is ZallaLin -> { currentWorkplace = (applyAuthMode(mode, workplaceList) as? ContinuationEvent.Workplace)?.data }
                                else -> { currentWorkplace = workplace }
                            }
                        }

                        else -> { currentWorkplace = (applyAuthMode(mode, workplaceList) as? ContinuationEvent.Workplace)?.data }
                    }

                    /* Null Check */
                    if (currentWorkplace == null) return@launchSafely

                    /* Callback */
                    block.invoke(findWorkplaceConfig(currentWorkplace), AttendanceAuthType.OtpAuth)
                }

                // Logs the failure and hides progress, since no callback will run for this
                // attempt.
                null -> {
                    /* Hide Progress */
                    ShopLogger.instance.logTaggedDebug("logDevice", "Face Auth Failed")
                    ShopLogger.instance.logDebug("Hide Progress : authFaceWorkplace 1")
                    hideProgress()
                    return@launchSafely
                }
            }
        }
    }

    /**
     * Suspends until something resumes the continuation stored under WORKPLACE; if it is never
     * resumed, the caller stays suspended.
     */
    suspend fun selectWorkplace(mode: AUTH_MODE, workplaceList: List<Workplace>) = suspendCoroutine<Any?> { continuation ->
        /* HideProgress */
        ShopLogger.instance.logDebug("Hide Progress : getTargetWorkplace 2")
        // Progress is hidden before the selection screen is shown, so the spinner does not cover
        // it.
        hideProgress()

        /* Save Continuation */
        continuations[ContinuationType.WORKPLACE] = continuation

        /* Start Async */
        when (ClientConfig.isZallaLinTarget) {
            // For temp-workplace clients, temp and ordinary workplaces are split into two lists
            // and passed to one screen inside a Bundle.
            true -> {
                val zallaLinList = workplaceList.filterIsInstance<ZallaLin>()
                val wifiList = workplaceList.filter { it !is ZallaLin }.map { AttendanceHelper.toWifiData(it) }
                val zallaLinDataList = zallaLinList.map { AttendanceHelper.toZallaLinData(it) }
                // A list with any item that failed to convert is replaced by an empty one
                val arguments = Bundle().apply {
                    // The list is only kept if every item converted to WifiData and the filtered
                    // result is an ArrayList; otherwise an empty list is sent. For example, 3
                    // inputs with 2 converted give an empty list.
                    putSerializable("EXTRA_KEY_WIFI_LIST", (wifiList.filterIsInstance<WifiData>().takeIf { it.size == wifiList.size } as? ArrayList<WifiData>) ?: ArrayList<WifiData>())
                    putSerializable("EXTRA_KEY_TEMP_WORKPLACE_LIST", (zallaLinDataList.filterIsInstance<TEMP_WORKPLACE>().takeIf { it.size == zallaLinDataList.size } as? ArrayList<TEMP_WORKPLACE>) ?: ArrayList<TEMP_WORKPLACE>())
                    putSerializable("EXTRA_KEY_AUTH_MODE", mode)
                    // The page key tells the screen to open on its selection page.
                    putSerializable("EXTRA_KEY_PAGE", "PAGE_SELECT")
                }
                /* 출근 스크린 변경 */
                viewModelScope.launch { getEventFlow().emit(UiEffect.ShowZallaLinSelect(arguments)) }
            }

            // Other clients get a selection screen built only from WifiData, with the same
            // all-or-empty rule for the converted list.
            false -> {
                /* 출근 스크린 변경 */
                val wifiDataList = workplaceList.map { AttendanceHelper.toWifiData(it) }
                // A list with any item that failed to convert is replaced by an empty one
                val workplaceList = (wifiDataList.filterIsInstance<WifiData>().takeIf { it.size == wifiDataList.size } as? ArrayList<WifiData>) ?: ArrayList<WifiData>()
                // The effect is emitted from a separate coroutine, so this block returns right
                // away and the suspension depends only on the stored continuation.
                viewModelScope.launch { getEventFlow().emit(UiEffect.ShowWorkplaceSelect(workplaceList, mode)) }
            }
        }
    }
}
