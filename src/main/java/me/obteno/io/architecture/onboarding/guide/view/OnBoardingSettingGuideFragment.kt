/*
 * Shows an onboarding settings guide screen whose subtitle, when tapped, logs an analytics event
 * and opens a help page in the browser. The nested view model turns user intents into one-shot
 * Action2 values posted to a private SingleLiveEvent and exposed as read-only LiveData. The
 * fragment observes that stream in setupNavigation and routes each action to an AppNavigator call,
 * the injected workplace navigation or a user list dialog. Only showOpLeaders does background
 * work: it loads admin users in viewModelScope and toggles the base class's mutableFourth flag
 * around the request.
 */
package me.obteno.io.architecture.onboarding.guide.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.binding.SettingGuideBinding
import app.resources2.StringIds
import app.result.ApiResult
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.user.GetUsers
import me.obteno.io.architecture.common.dialog.UserListDialog
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment.SettingGuideViewModel.Action2.OpenGuide
import me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment.SettingGuideViewModel.Action2.OpenStore
import me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment.SettingGuideViewModel.Action2.OpenSupport
import me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment.SettingGuideViewModel.Action2.OpenWorkplaceExplorer
import me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment.SettingGuideViewModel.Action2.ShowLeaders
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import util.Analysis
import javax.inject.Inject
import me.obteno.io.cps.R

/**
 * The annotation argument names the superclass that Hilt's generated Hilt_ class extends; the view
 * model class passed to it lets the base create the view model.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class OnBoardingSettingGuideFragment @Inject constructor() :
    Hilt_OnBoardingSettingGuideFragment<SettingGuideBinding, OnBoardingSettingGuideFragment.SettingGuideViewModel>(
        OnBoardingSettingGuideFragment.SettingGuideViewModel::class.java
    ) {

    /**
     * Hilt fills this field when the fragment is injected, so reading it earlier throws because it
     * is lateinit.
     */
    @Inject
    lateinit var workplaceNavigation: WorkplaceNavigation


    companion object {
        fun newInstance(): OnBoardingSettingGuideFragment {
            val fragment = OnBoardingSettingGuideFragment()
            // No parameters are needed, so the arguments bundle stays empty.
            fragment.arguments = Bundle()

            return fragment
        }
    }

    override fun getFragmentId(): Int = FragmentIds.onBoardingSettingGuide

    override fun setupAdapter() {
    }

    override fun setupLayout() {
        (viewDataBinding as SettingGuideBinding).subtitleText.setOnClickListener {
            onHelpClicked(this, it)
        }
    }

    override fun setupNavigation() {
        viewModel.run {
            // Using viewLifecycleOwner ties the observer to the view, so it is removed when the
            // view is destroyed rather than when the fragment is.
            event.observe(viewLifecycleOwner) { action -> handleAction(this@OnBoardingSettingGuideFragment, action) }
        }
    }

    override fun setupToolbar() {
    }

    private fun onHelpClicked(fragment: OnBoardingSettingGuideFragment, it: View) {
        // Logs the banner action with a key-value pair tagging the guide button before the browser
        // opens.
        Analysis.LeaderHomeTracker.log(
            Analysis.LeaderHome.Action.Home_Banner,
            Analysis.LeaderHome.SubAction.NewShopler,
            "Button" to "Guide"
        )
        AppNavigator.openBrowser(
            baseActivity, "https://www.help-center.example/help-center/help-center-admin/basic-settings"
        )
    }

    private fun handleAction(fragment: OnBoardingSettingGuideFragment, action: SettingGuideViewModel.Action2) {
        // The parameterless actions are singletons and match by equality, while ShowLeaders needs
        // an is check to reach its users.
        when(action) {
            OpenGuide -> AppNavigator.openPlanAndFeatures(baseActivity)
            OpenStore -> AppNavigator.openGroup(context)
            OpenWorkplaceExplorer -> fragment.workplaceNavigation.navigateWorkplaceExplorerActivity(baseActivity)
            OpenSupport -> AppNavigator.openStaffInfo(context)
            is ShowLeaders -> UserListDialog(requireContext(), getString(R.string.opLeadersTitle), action.users.map { UserLegacy(it) }).show()
        }
    }

    @HiltViewModel
    class SettingGuideViewModel @Inject constructor(
        @ApplicationContext context: Context,
        private val getUsers: GetUsers
    ) :
        KotlinBaseViewModel(context) {

        sealed class Action2 {
            object OpenGuide: Action2()
            object OpenStore: Action2()
            object OpenSupport: Action2()
            object OpenWorkplaceExplorer: Action2()
            class ShowLeaders(val users: List<User>): Action2()
        }

        /**
         * Keeping the mutable event private means only this view model can post actions.
         */
        private val pendingEvent = SingleLiveEvent<Action2>()
        val event: LiveData<Action2> = pendingEvent

        override fun restoreState(savedInstanceState: Bundle?) {
        }

        fun openGuide() {
            // Assigning value delivers synchronously and must happen on the main thread.
            pendingEvent.value = OpenGuide
        }

        fun openStore() {
            pendingEvent.value = OpenStore
        }

        fun openSupport() {
            pendingEvent.value = OpenSupport
        }

        fun openWorkplaceExplorer() {
            pendingEvent.value = OpenWorkplaceExplorer
        }

        fun showOpLeaders() {
            viewModelScope.launch {
                // Flag set while the admin user request is running
                mutableFourth.value = Event(true)

                // Only admins are requested; on Error no action is posted, so no dialog appears.
                when(val reponse = getUsers.invoke(GetUsers.RequestValues(isOnlyAdmin = true))) {
                    is ApiResult.Success -> pendingEvent.value = ShowLeaders(reponse.data.users)
                    is ApiResult.Error -> {}
                }

                // This runs after either branch, so the flag is cleared on both success and API
                // error.
                mutableFourth.value = Event(false)
            }
        }
    }
}
