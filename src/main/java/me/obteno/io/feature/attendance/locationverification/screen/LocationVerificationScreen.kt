/*
 * Builds the location verification flow in Compose as a two-route navigation host that moves
 * between a verification screen and a reject screen. Both screens share one view model and one
 * location check call. The verification screen collects the view model's toast and action streams
 * while it is composed. It hands its popup state holders to the action collector, so both the
 * collector and the screen's own buttons can raise the expired and progress popups. The verify
 * button leaves the decision to the view model through popup callbacks, while the reject button
 * checks the server clock against the reply deadline before it navigates.
 */
package me.obteno.io.feature.attendance.locationverification.screen

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicReference
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.util.ServerClock
import util2.parseDateTime
import me.obteno.design_system.IOBoxButton
import me.obteno.design_system.IOSizeSpec
import me.obteno.design_system.LineStyle2
import me.obteno.design_system.IODialogLayout
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel
import me.obteno.io.feature.attendance.locationverification.showExpiredPopup
import me.obteno.io.ui.base.findActivity
import app.attendance.trace2.LocationCheckCall
import app.popup.IOProgressPopup
import resources.R
import jalderia.IOText
import theme.Palette
import util.Analysis

/**
 * Hosts the two routes. The reject route slides in and out by its full width, because the slide
 * lambdas return the width they receive as the offset. Going back pops to "Verification" with
 * inclusive = false, so the verification destination stays on the stack.
 */
@Composable
fun LocationVerificationApp(
    viewModel: LocationVerificationViewModel,
    navController: NavHostController = rememberNavController(),
    locationCheckCall: LocationCheckCall,
    legacyNavigation: LegacyFeatureNavigation,
    map: @Composable () -> Unit,
    isLocationVerification: () -> Unit,
    dismiss: () -> Unit,
) {
    // Changed only by the reject screen's onProgress callback. While true, a progress popup is
    // composed next to the Scaffold, whichever route is showing.
    var showExpiredPopup by remember { mutableStateOf(false) }
    if (showExpiredPopup) {
        IOProgressPopup()
    }

    Scaffold { innerPadding ->
        val locationCheckState by viewModel.lastLocation.collectAsState()
        // "Verification" is the start destination, so the reject route is reached only through
        // onRejectButtonClicked.
        NavHost(
            navController = navController,
            startDestination = "Verification",
            modifier = Modifier
                .padding(innerPadding),
            builder = {
                composable(
                    route = "Verification",
                ) {
                    LocationVerificationScreen(
                        viewModel = viewModel,
                        locationCheckCall = locationCheckCall,
                        legacyNavigation = legacyNavigation,
                        map = map,
                        isLocationVerification = isLocationVerification,
                        onRejectButtonClicked = { navController.navigate("Reject") },
                        dismiss = dismiss
                    )
                }
                composable(
                    route = "Reject",
                    enterTransition = { slideInHorizontally { it } },
                    exitTransition = { slideOutHorizontally { it } },
                ) {
                    // Receives the location already collected at host level, rather than
                    // collecting the view model's flow itself.
                    LocationRejectScreen(
                        viewModel = viewModel,
                        locationCheckCall = locationCheckCall,
                        location = locationCheckState,
                        onProgress = { show -> showExpiredPopup = show },
                        onBack = { navController.popBackStack("Verification", inclusive = false) },
                        dismiss = dismiss
                    )
                }
            }
        )
    }
}

/**
 * Verification screen: title, description, the caller's map, and verify and reject buttons, with
 * popups for the expired, progress and fake GPS cases.
 */
@Composable
fun LocationVerificationScreen(
    viewModel: LocationVerificationViewModel,
    locationCheckCall: LocationCheckCall,
    legacyNavigation: LegacyFeatureNavigation,
    map: @Composable () -> Unit,
    isLocationVerification: () -> Unit,
    onRejectButtonClicked: () -> Unit,
    dismiss: () -> Unit,
) {
    val activity = LocalContext.current.findActivity()
    // Requires the hosting activity to be a FragmentActivity, otherwise this cast throws. The
    // fragment manager is used only by the action collector.
    val fragmentManager = (activity as FragmentActivity).supportFragmentManager
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    val locationState = viewModel.lastLocation.collectAsStateWithLifecycle()

    // The MutableState objects themselves are passed to the action collector, so it can open the
    // expired popup and toggle progress. showProgress is a read-only delegate because this screen
    // never sets progress itself.
    val expiredPopupShown = remember { mutableStateOf(false) }
    var showExpiredPopup by expiredPopupShown
    val progressShown = remember { mutableStateOf(false) }
    val showProgress by progressShown
    // Set through the verify callback with the boolean the view model supplies. Once true, it
    // shows the fake GPS popup.
    var showRejectPopup by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The face camera dialog's close function, kept for the handler of its success.
    val faceDialogRef = remember { AtomicReference<(() -> Unit)?>(null) }

    // The view model's toasts are shown, and its actions (the expired check, the face or OTP
    // check, the reply) handled, while the screen is composed.
    LaunchedEffect(Unit) {
        viewModel.toastEvents.collect(ToastEventCollector(context))
    }

    LaunchedEffect(Unit) {
        viewModel.uiActions.collect(
            LocationVerificationActionCollector(
                locationCheckCall, faceDialogRef, legacyNavigation, fragmentManager, viewModel,
                expiredPopupShown, scope, progressShown, locationState, isLocationVerification, context
            )
        )
    }

    when {
        // The branches are exclusive and checked in order. For example, with expired false,
        // progress true and reject true, only the progress popup is drawn; with expired true,
        // neither of the others is drawn.
        showExpiredPopup -> {
            // The popup's content is built from the call's start time, reply limit in minutes and
            // reply deadline.
            showExpiredPopup(
                callDt = locationCheckCall.callDt,
                replyLimitMinutes = locationCheckCall.replyLimitMinutes,
                replyTakenLimitDt = locationCheckCall.replyTakenLimitDt,
                onDismiss = {
                    showExpiredPopup = false
                    // The expired call leaves the wait list when it is loaded again.
                    viewModel.loadLocationCheckReply()
                    dismiss()
                }
            )
            // This runs once each time the expired popup enters composition, so the TimeOver
            // event is logged once per popup.
            LaunchedEffect(Unit) {
                Analysis.LocationVerificationTracker.log(
                    Analysis.LocationVerifiation.Action.Report,
                    Analysis.LocationVerifiation.SubAction.TimeOver
                )
            }
        }
        showProgress -> {
            IOProgressPopup()
        }
        showRejectPopup -> {
            // Confirming the fake GPS popup closes the whole flow through dismiss.
            FakeGPSPopup(onConfirmClick = { dismiss() })
        }
    }

    // Padding is applied before verticalScroll, so the padded margins stay fixed and only the
    // content inside them scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Palette.background)
            .padding(start = 28.dp, top = 58.dp, end = 28.dp)
            .verticalScroll(scrollState)
    ) {
        IOText(
            text = stringResource(R.string.location_verification_title),
            modifier = Modifier.padding(bottom = 12.dp),
            color = Palette.textPrimary,
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )

        // desc
        IOText(
            text = stringResource(R.string.location_verification_description),
            modifier = Modifier.padding(bottom = 32.dp),
            color = Palette.textPrimary,
            fontSize = 14.sp,
            typeface = IOTypeface.REGULAR,
        )

        // The caller's map slot sits between the description and the buttons.
        map()

        // heightIn comes before the top padding, so the 42dp minimum includes the 16dp padding and
        // leaves the buttons at least 26dp. Each button's Box has weight 1f, so the two split the
        // width equally around the 10dp gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 42.dp)
                .padding(top = 16.dp)
            ,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The verify click passes the call and two callbacks. One opens the expired popup, the
            // other sets the fake GPS flag to the boolean it receives. Which callback fires, if
            // any, is decided by the view model.
            Box(modifier = Modifier.weight(1f)) { IOBoxButton(
                buttonSize = IOSizeSpec.Medium,
                lineStyle = LineStyle2.NoLine,
                text = stringResource(R.string.location_verification_verify),
                color = Palette.textSecondary,
                backgroundColor = Palette.buttonPrimary,
                onClick = {
                    viewModel.onClickVerification(locationCheckCall, { showExpiredPopup = true;  }, { showRejectPopup = it;  })
                },
            ) }

            Box(modifier = Modifier.weight(1f)) { IOBoxButton(
                buttonSize = IOSizeSpec.Medium,
                lineStyle = LineStyle2.NoLine,
                text = stringResource(R.string.location_verification_reject),
                color = Palette.textSecondary,
                backgroundColor = Palette.buttonSecondary,
                onClick = {
                    // Past the reply deadline the call counts as expired
                    if (ServerClock.now().isAfter(locationCheckCall.replyTakenLimitDt.parseDateTime())) {
                        showExpiredPopup = true
                    } else {
                        // Navigation happens before the Refuse event is logged. An expired call
                        // logs nothing here; its TimeOver event is logged when the expired popup
                        // appears.
                        onRejectButtonClicked()
                        Analysis.LocationVerificationTracker.log(
                            Analysis.LocationVerifiation.Action.Report,
                            Analysis.LocationVerifiation.SubAction.Refuse
                        )
                    }
                }
            ) }
        }
    }
}

/**
 * Blocking dialog: back press and outside taps are disabled and onDismissRequest does nothing. The
 * only ways out are the layout's dismiss and confirm actions, and both call onConfirmClick. No
 * close icon is shown.
 */
@Composable
fun FakeGPSPopup(
    onConfirmClick: () -> Unit,
) {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        IODialogLayout(
            showCloseIcon = false,
            onDismiss = onConfirmClick,
            onConfirm = onConfirmClick,
        ) {
            FakeGPSPopupContent()
        }
    }
}

/**
 * Title above message with a 16dp gap. The message uses the secondary text color, with no typeface
 * given.
 */
@Composable
fun FakeGPSPopupContent() {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        IOText(
            text = stringResource(R.string.fake_gps_title),
            color = Palette.textPrimary,
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )

        IOText(
            text = stringResource(R.string.fake_gps_message),
            color = Palette.textSecondary,
            fontSize = 14.sp,
        )
    }
}
