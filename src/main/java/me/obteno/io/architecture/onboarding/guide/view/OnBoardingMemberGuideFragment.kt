/*
 * Shows the member guide page, whose title opens a help-center page in the browser. The page is
 * chosen by the language of the default locale. Each tap logs an analytics event for the learn
 * button before the browser opens. onCreateView hands the view model to the toolbar binding once
 * the base view exists. setupNavigation observes the view model's state, tied to the view's
 * lifecycle. MemberViewModel is built by injection and receives the application context and a
 * GetUsers use case.
 */
package me.obteno.io.architecture.onboarding.guide.view

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import binding.MemberGuideBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.domain.usecase.user.GetUsers
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import util.Analysis
import util.Analysis.LeaderHome.Action
import util.Analysis.LeaderHome.SubAction
import app.text.AppUtils

@AndroidEntryPoint(KotlinBaseFragment::class)
class OnBoardingMemberGuideFragment @Inject constructor() : Hilt_OnBoardingMemberGuideFragment<ViewDataBinding, OnBoardingMemberGuideFragment.MemberViewModel>(
    OnBoardingMemberGuideFragment.MemberViewModel::class.java
) {

    companion object {

        fun create(): OnBoardingMemberGuideFragment {
            val f = OnBoardingMemberGuideFragment()
            // Gives the fragment an empty arguments bundle, so arguments is never null after
            // create.
            f.arguments = Bundle()
            return f
        }
    }

    private fun openLearnMore() {
        Analysis.LeaderHomeTracker.log(
            Action.Home_Banner,
            SubAction.NewShopler,
            "Button" to "Learn"
        )

        // Starts empty and is always replaced, because the when below has an else branch.
        var url = ""

        // The default locale's language code is compared with the translateLanguage values of the
        // KO, JA and ES entries. Any other language falls through to the else branch, for example
        // a device set to French.
        when(AppUtils.getDefaultLocale().language) {
            G.TRANSLATE.KO.translateLanguage -> {
                url = "https://www.helpcenter.example/help-center/help-center-employee/view-mobile-app-leader"
            }
            G.TRANSLATE.JA.translateLanguage -> {
                url = "https://www.helpcenter.example/ja/help-center/help-center-employee/lang-ja-view-mobile-app-leader"
            }

            G.TRANSLATE.ES.translateLanguage -> {
                url = "https://www.helpcenter.example/es/help-center/help-center-employee/lang-es-view-mobile-app-reader"
            }

            else -> {
                url = "https://www.helpcenter.example/en/help-center/help-center-employee/lang-en-view-mobile-app-reader"
            }
        }

        // Opens the browser using requireContext(), which throws if the fragment is not attached
        // when the title is tapped.
        AppNavigator.openBrowser(requireContext(), url)
    }

    override fun getFragmentId(): Int = FragmentIds.onBoardingMemberGuide

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is read only after super.onCreateView returns, so the toolbar gets the view
        // model once the base view has been created.
        val v = super.onCreateView(inflater, container, savedInstanceState)
        (viewDataBinding as MemberGuideBinding).toolbar.setGuide(viewModel)
        return v
    }

    override fun setupAdapter() {

    }

    override fun setupLayout() {
        (viewDataBinding as MemberGuideBinding).titleText.setOnClickListener { openLearnMore() }
    }

    override fun setupNavigation() {
        // Observing with viewLifecycleOwner means the observer is removed automatically when this
        // fragment's view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { args ->
            // Args has no subtypes, so there is no event to handle.
            when (args) {
                else -> {}
            }
        }
    }

    override fun setupToolbar() {
    }

    /**
     * Hilt provides this view model and injects the application context and GetUsers, which is
     * held as users.
     */
    @HiltViewModel
    class MemberViewModel @Inject constructor(@ApplicationContext context: Context,
                          private val users: GetUsers
    ) : KotlinBaseViewModel(context) {

        sealed class Args

        override fun restoreState(savedInstanceState: Bundle?) {
        }

        /**
         * The mutable source stays private, and outside code only sees it through the read-only
         * state property.
         */
        private val mutableState = SingleLiveEvent<MemberViewModel.Args>()

        val state: LiveData<MemberViewModel.Args> = mutableState

    }
}
