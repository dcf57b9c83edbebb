/*
 * Hosts the onboarding rate-plan screen as Compose content inside a data-binding ComposeView. The
 * screen's view model is resolved inside composition and passed to onBoardingRatePlanScreen, and
 * its events are collected in the same composition. When a ProcessDone event arrives, the account
 * profile is updated, and only in that update's callback does the activity-shared
 * OnBoardingViewModel load the next fragment. Back press opens the exit flow.
 */
package me.obteno.io.architecture.onboarding.welcome.view

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.compose.hiltViewModel
import app.binding.ComposeBinding2
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.onboarding.OnBoardingViewModel
import me.obteno.io.architecture.onboarding.welcome.viewmodel.OnBoardingRatePlanViewModel
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds

@AndroidEntryPoint(KotlinBaseFragment::class)
class OnBoardingRatePlanFragment :
    Hilt_OnBoardingRatePlanFragment<ComposeBinding2, OnBoardingRatePlanViewModel>(OnBoardingRatePlanViewModel::class.java) {

    private val activityViewModel: OnBoardingViewModel by activityViewModels()

    override fun setupAdapter() {}

    override fun getFragmentId() = FragmentIds.ONBOARDING_RATE_PLAN

    override fun setupToolbar() {}

    override fun setupNavigation() {}

    override fun onBackPressed(): Boolean {
        AppNavigator.openExit(requireContext())
        return true
    }

    override fun setupLayout() {
        viewDataBinding.composeView.setContent {
            val viewModel: OnBoardingRatePlanViewModel = hiltViewModel()

            // Keyed on Unit, the effect starts once when the content enters composition and is
            // cancelled when it leaves, so events are collected only while the screen is shown.
            LaunchedEffect(Unit) {
                viewModel.events.collect { event ->
                    when (event) {
                        is OnBoardingRatePlanViewModel.RatePlanEvent.ProcessDone -> {
                            // Loading the next fragment waits for the profile update callback, so
                            // the next step runs after the update finishes.
                            Account.updateProfile(baseActivity){
                                activityViewModel.loadFragmentByType(requireContext())
                            }
                        }
                    }
                }
            }
            onBoardingRatePlanScreen(viewModel)
        }
    }

    companion object {
        fun newInstance(): OnBoardingRatePlanFragment {
            return OnBoardingRatePlanFragment()
        }
    }
}
