/*
 * Drives the first onboarding screen, whose start button branches on the progress type held by the
 * activity-scoped view model. For a client owner it asks this fragment's view model to load
 * onboarding info; for any other type it records in preferences that leader onboarding is finished
 * and opens the main screen. Three LiveData streams feed back: a fragment type that is forwarded
 * to the activity view model, a finish event that ends onboarding, and a result that shows or
 * hides progress and reports errors.
 */
package me.obteno.io.architecture.onboarding.welcome.view

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import dm.FragmentOnboardingMainBinding
import me.obteno.io.ui.util.IOToast
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.onboarding.OnBoardingActivity
import me.obteno.io.architecture.onboarding.OnBoardingViewModel
import me.obteno.io.architecture.onboarding.welcome.viewmodel.OnBoardingMainViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.ONBOARDING.PROGRESS_TYPE
import prefs.PreferenceStore as Preferences

@AndroidEntryPoint(KotlinBaseFragment::class)
class OnBoardingMainFragment : Hilt_OnBoardingMainFragment<FragmentOnboardingMainBinding, OnBoardingMainViewModel>(OnBoardingMainViewModel::class.java) {
    companion object {
        fun create(): OnBoardingMainFragment {
            return OnBoardingMainFragment()
        }
    }

    /**
     * Scoped to the host activity, so it shares the progress type and fragment requests with the
     * other onboarding screens.
     */
    private val activityViewModel by activityViewModels<OnBoardingViewModel>()

    override fun getFragmentId(): Int {
        return R.layout.fragment_onboarding_main
    }

    override fun setupToolbar() {
    }

    override fun setupLayout() {
        viewDataBinding.btnStart.setOnClickListener {
            when (activityViewModel.type) {
                PROGRESS_TYPE.CLIENT_OWNER -> {
                    mainViewModel.loadOnBoardingInfo()
                }
                else -> {
                    // The flag is written before navigating away, and only on this non-owner path.
                    Preferences.getInstance().putBoolean("DB_KEY_LEADER_FINISH_ONBOARDING", true)
                    AppNavigator.openMain(requireActivity())
                }
            }
        }

        // Observed with viewLifecycleOwner, so a recreated view does not add another
        // observer. The !! assumes the value is never null.
        mainViewModel.fragmentTypeLive.observe(viewLifecycleOwner, {
            activityViewModel.requestFragment(it!!)
        })

        mainViewModel.finishEventLive.observe(viewLifecycleOwner) {
            val activity = requireActivity()
            // With any other host activity the finish event is ignored.
            if (activity is OnBoardingActivity) {
                activity.finishOnBoarding(false)
            }
        }

        // RUNNING shows the progress indicator, SUCCESS hides it, and every other status hides it
        // and reports the message.
        mainViewModel.resultLive.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> {
                    baseActivity.showProgress()
                }
                Status.SUCCESS -> {
                    baseActivity.hideProgress()
                }
                else -> {
                    baseActivity.hideProgress()
                    // Comparing with true covers a null message, so nothing is shown when there is
                    // no text.
                    if (it.message?.isNotBlank() == true) {
                        IOToast.makeFromText(context, it.message).show()
                    }
                }
            }
        })
    }

    override fun setupNavigation() {
    }

    override fun setupAdapter() {
    }

    /**
     * Typed alias for the base class's viewModel, read on each access.
     */
    private val mainViewModel: OnBoardingMainViewModel
        get() = viewModel
}
