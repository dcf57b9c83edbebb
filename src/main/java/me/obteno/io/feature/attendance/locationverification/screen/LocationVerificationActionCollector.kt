/*
 * Turns UI actions from the location verification view model into screen side effects: it updates
 * the expired-popup flag, opens the face camera or OTP dialogs, and sends the location check.
 * Actions arrive through emit, which hands each one to handleAction. Dialog callbacks start
 * follow-up view model work in the shared coroutine scope. Compose state for the popup and the
 * progress indicator is written here, and the current location pair is read only when a check is
 * sent.
 */
package me.obteno.io.feature.attendance.locationverification.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentManager
import app.attendance.trace2.LocationCheckCall
import app.util.ServerClock
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.Attendance.ReplyType
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel.UiAction
import me.obteno.io.ui.util.IOToast
import app.result.ApiResult
import util.Analysis.LocationVerificationTracker
import util.Analysis.LocationVerifiation.Action
import util.Analysis.LocationVerifiation.SubAction
import util2.parseDateTime
import verification.VerificationRequest

/**
 * Holds the collaborators and Compose state that the actions touch; faceDialogRef is also passed
 * into the camera success closure so that closure can reach the dialog stored here after it has
 * been opened.
 */
internal class LocationVerificationActionCollector(
    private val checkCall: LocationCheckCall,
    private val faceDialogRef: AtomicReference<(() -> Unit)?>,
    private val navigation: LegacyFeatureNavigation,
    private val fragmentManager: FragmentManager,
    private val viewModel: LocationVerificationViewModel,
    private val expiredPopupShown: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val progressShown: MutableState<Boolean>,
    private val locationState: State<Pair<Double, Double>>,
    private val onVerified: () -> Unit,
    private val context: Context
) : FlowCollector<UiAction> {

    /**
     * Called once for each action the flow emits; all handling lives in handleAction, which can
     * also be called directly.
     */
    override suspend fun emit(value: UiAction) {
        handleAction(value)
    }

    suspend fun handleAction(action: UiAction) {
        when (action) {
            UiAction.ShowExpiredPopup -> {
                // The flag becomes true only when server time is strictly after the reply deadline
                // parsed from the check call; at or before the deadline it is set back to false.
                expiredPopupShown.value =
                    ServerClock.now().isAfter(checkCall.replyTakenLimitDt.parseDateTime())
            }

            UiAction.ShowCamera -> {
                // Keeps the face camera dialog in faceDialogRef so the success handler can reach
                // it later; a failed result from that dialog is ignored.
                faceDialogRef.set(
                    navigation.navigateFaceCameraDialogFragment(
                        fragmentManager,
                        null,
                        null,
                        null,
                        { scope.launch(block = LocationVerificationScreenLocationVerificationScreenClosure2x1x1x1x1(viewModel)) },
                        null,
                        { ioResult, _ ->
                            when (ioResult) {
                                false -> {}
                                true -> scope.launch(
                                    block = LocationVerificationScreenLocationVerificationScreenClosure2x1x1x2x1(viewModel, faceDialogRef)
                                )
                            }
                        },
                    )
                )
            }

            UiAction.ShowOTP -> {
                // Only the second and third callbacks start view model work; the first and last
                // are empty lambdas.
                navigation.navigateUserAuthOTPDialogFragment(
                    fragmentManager,
                    {},
                    { scope.launch(block = LocationVerificationScreenLocationVerificationScreenClosure2x1x1x4x1(viewModel)) },
                    { scope.launch(block = LocationVerificationScreenLocationVerificationScreenClosure2x1x1x5x1(viewModel)) },
                    {},
                )
            }

            UiAction.RequestCheckLocation -> {
                // Set before the suspending send so the indicator stays visible for the whole
                // request.
                progressShown.value = true
                // The request approves the call with the first and second values of the location
                // pair, read once at this moment, and an empty final field.
                val result = viewModel.sendVerification(
                    VerificationRequest(
                        checkCall.callId,
                        ReplyType.APPROVE,
                        locationState.value.first,
                        locationState.value.second,
                        ""
                    )
                )
                // Runs after the result has been handled, whatever its outcome
                val afterResult = LocationVerificationScreenLocationVerificationScreenClosure2x1x1x9(progressShown)
                when (result) {
                    is ApiResult.Success<*> -> {
                        // On success the screen's verified callback runs first, then the analytics
                        // event is logged.
                        onVerified()
                        LocationVerificationTracker.log(Action.Report, SubAction.Complete)
                    }

                    is ApiResult.Error -> {
                        // errorBody may be null, in which case null is passed as the toast text.
                        IOToast.makeFromText(context, result.errorBody?.errorMessage).show()
                    }
                }
                afterResult()
            }
        }
    }
}
