/*
 * Shows the customer service guide page, whose underlined title opens a help-center page in the
 * browser. Each tap first logs an analytics event for the customer button and then opens the page,
 * using the base activity as context. Its view model keeps no state.
 */
package me.obteno.io.architecture.onboarding.guide.view

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import app.binding.CustomerServiceGuideBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import util.Analysis
import util.Analysis.LeaderHome.Action
import util.Analysis.LeaderHome.SubAction

@AndroidEntryPoint(KotlinBaseFragment::class)
class OnBoardingCustomerServiceGuideFragment @Inject constructor() :
    Hilt_OnBoardingCustomerServiceGuideFragment<ViewDataBinding, OnBoardingCustomerServiceGuideFragment.CustomerServiceViewModel>(
        OnBoardingCustomerServiceGuideFragment.CustomerServiceViewModel::class.java
    ){

    override fun getFragmentId(): Int = FragmentIds.onBoardingCustomerServiceGuide

    override fun setupAdapter() {

    }

    /**
     * The underline flag is ORed into the existing paint flags, so flags already on the title view
     * are kept.
     */
    override fun setupLayout() {
        (viewDataBinding as CustomerServiceGuideBinding).titleView.paintFlags = (viewDataBinding as CustomerServiceGuideBinding).titleView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        (viewDataBinding as CustomerServiceGuideBinding).titleView.setOnClickListener { openHelpCenter() }
    }

    override fun setupNavigation() {

    }

    override fun setupToolbar() {
    }

    private fun openHelpCenter() {

        // Logged before the browser is opened, with the same action and sub-action the guide
        // dialog uses for page changes.
        Analysis.LeaderHomeTracker.log(
            Action.Home_Banner,
            SubAction.NewShopler,
            "Button" to "Customer"
        )

        // Uses the base activity as the context for opening the browser.
        AppNavigator.openBrowser(baseActivity, "https://www.helpcenter.example/help-center/employee")
    }

    class CustomerServiceViewModel(context: Context) : KotlinBaseViewModel(context) {
        /**
         * Empty, because this view model has no state to restore.
         */
        override fun restoreState(savedInstanceState: Bundle?) {}
    }

    companion object {
        fun create(): OnBoardingCustomerServiceGuideFragment {
            return OnBoardingCustomerServiceGuideFragment()
        }
    }

}
