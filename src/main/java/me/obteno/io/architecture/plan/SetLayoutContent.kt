/*
 * Builds the rate plan selection dialog content. It gets the onboarding rate plan view model
 * through Hilt, feeds its events to RatePlanEmitter and draws the screen, and both routes close
 * through the same dismiss.
 */
package me.obteno.io.architecture.plan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import me.obteno.io.architecture.onboarding.welcome.view.onBoardingRatePlanScreen
import me.obteno.io.architecture.onboarding.welcome.viewmodel.OnBoardingRatePlanViewModel

class SetLayoutContent(private val activity: PlanAndFeaturesActivity) {
    @Composable
    fun Content(dismiss: () -> Unit) {
        val onBoardingPlanViewModel: OnBoardingRatePlanViewModel = hiltViewModel()
        // Keyed on Unit, so collection starts once on entering composition, survives recomposition
        // and is cancelled when the content leaves.
        LaunchedEffect(Unit, block = {
            onBoardingPlanViewModel.events.collect(
                RatePlanEmitter(
                    activity = activity,
                    dismiss = dismiss
                )
            )
        })

        onBoardingRatePlanScreen(
            viewModel = onBoardingPlanViewModel,
            onNext = dismiss
        )
    }
}
