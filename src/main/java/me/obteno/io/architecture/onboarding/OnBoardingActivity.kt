/*
 * Hosts the onboarding pages and finishes onboarding for the signed-in account. On creation it
 * restores the last shown page type, reads whether the user came from registration, and starts the
 * view model once. The view model's fragment events swap in the name or rate plan page, and its
 * progress actions drive a spinner and toasts. Its complete signal picks the app mode from the
 * account role, then waits for the profile update before marking onboarding done and opening the
 * main screen.
 */
package me.obteno.io.architecture.onboarding

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import app.di.ResourceIds2
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.onboarding.welcome.view.OnBoardingNameFragment
import me.obteno.io.architecture.onboarding.welcome.view.OnBoardingRatePlanFragment
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.ONBOARDING.FRAGMENT_TYPE
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.AnalysisLegacy
import prefs.PreferenceStore
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class OnBoardingActivity : Hilt_OnBoardingActivity() {

    private val viewModel: OnBoardingViewModel by viewModels()

    private var isFromRegistration = false
    private var currentFragmentType: FRAGMENT_TYPE? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        mApp = IOApp.instance
        // Restored early so that, after recreation, the last fragment event replayed by the view
        // model's LiveData matches this type and the page is not added again.
        currentFragmentType = savedInstanceState?.getSerializable("STATE_KEY_CURRENT_FRAGMENT_TYPE") as FRAGMENT_TYPE?
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)

        if (intent != null) {
            if (intent.hasExtra("EXTRA_KEY_IS_FROM_REGISTRATION")) {
                // The extra must hold a Boolean, or the cast throws.
                isFromRegistration = intent.getSerializableExtra("EXTRA_KEY_IS_FROM_REGISTRATION") as Boolean
            }
        }

        // Runs once per view model, so an activity recreated with its view model kept keeps the
        // flow it had; after the process was lost the flow starts again.
        if (!viewModel.isStarted) {
            viewModel.start(this, isFromRegistration)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("STATE_KEY_CURRENT_FRAGMENT_TYPE", currentFragmentType)
    }

    /**
     * The when is an expression over FRAGMENT_TYPE, so a new enum value needs a branch here. The
     * base class overload with a back stack argument is called only when addToBackStack is true.
     */
    private fun showFragment(type: FRAGMENT_TYPE, addToBackStack: Boolean) {
        val fragment: KotlinBaseFragment<*, *> = when (type) {
            FRAGMENT_TYPE.NAME -> {
                OnBoardingNameFragment.newInstance()
            }
            FRAGMENT_TYPE.RATE_PLAN -> {
                OnBoardingRatePlanFragment.newInstance()
            }
        }

        if (addToBackStack) {
            showFragment(fragment, true)
        } else {
            showFragment(fragment)
        }
    }

    /**
     * Ends onboarding from a welcome page, as the view model's complete signal does.
     */
    fun finishOnBoarding(isFromRegistration: Boolean) {
        this.isFromRegistration = isFromRegistration
        completeOnboarding()
    }

    private fun completeOnboarding() {
        // A manager coming from registration gets staff mode, and otherwise leader mode.
        // Management gets leader mode, and every other account gets staff mode. For example, a
        // manager reaching here with isFromRegistration false ends in leader mode.
        if (Account.isManagerRole()) {
            if (isFromRegistration)
                Account.setAppModeStaff()
            else
                Account.setAppModeLeader()
        } else if (Account.isManagement()) {
            Account.setAppModeLeader()
        } else {
            Account.setAppModeStaff()
        }

        // Runs only when Account.updateProfile calls it back, so the finish flag and the move to
        // main wait for the profile update. After registration the main screen opens through
        // openMainWithFlag.
        val complete = Runnable {
            AnalysisLegacy.logLogin()

            val tempPrefs = PreferenceStore.getEditor()
            tempPrefs.putBoolean("DB_KEY_LEADER_FINISH_ONBOARDING", true)

            if (isFromRegistration) {
                AppNavigator.openMainWithFlag(this)
            } else {
                //Go to main
                AppNavigator.openMain(this)
            }
        }

        Account.updateProfile(this, complete)
    }

    override fun observeViewModel() {
        viewModel.fragmentEventLive.observe(this, Observer {
            // Drops an event for the page already shown, such as the value LiveData hands to a new
            // observer after rotation.
            if (this.currentFragmentType != it.type) {
                currentFragmentType = it.type
                showFragment(it.type, it.addToBackStack)
            }
        })

        viewModel.navigateMainLive.observe(this, Observer {
            if (it)
                AppNavigator.openMain(this)
        })

        viewModel.completeSignalLive.observe(this, Observer {
            val tempPrefs = PreferenceStore.getEditor()
            // The same flag is written again inside completeOnboarding's runnable.
            tempPrefs.putBoolean("DB_KEY_LEADER_FINISH_ONBOARDING", true)
            completeOnboarding()
        })
    }

    override fun inject() {
        // Registered in inject rather than observeViewModel. A ProgressAction shows or hides the
        // spinner, and a ShowToast shows its text.
        viewModel.progressActions.observe(this, Observer {
            when (it) {
                is OnBoardingViewModel.OnBoardingAction.ProgressAction -> {
                    if (it.switch) {
                        showProgress()
                    } else {
                        hideProgress()
                    }
                }

                is OnBoardingViewModel.OnBoardingAction.ShowToast -> {
                    IOToast.makeFromText(this, it.str).show()
                }
            }
        })
    }
}
