/*
 * Builds the sign-up screen by filling its subtitle, action and price texts, then routes user
 * actions to a view model shared with the host activity, which receives each navigation request.
 * Two LiveData streams on this fragment's own view model start the create and sign-up paths. Each
 * path is logged through the tracker before it navigates. The price text and the toolbar back
 * button are wired directly to their handlers.
 */
package me.obteno.io.architecture.account.signup

import androidx.fragment.app.activityViewModels
import app.binding.CardOptionsBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.ext.applyStyle
import me.obteno.io.architecture.ext.createColoredText
import me.obteno.io.data.FragmentIds
import app.resources2.StringIds
import app.resources2.ViewIds
import util.Analysis
import util.Analysis.SignUp.Action
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class SignUpFragment: Hilt_SignUpFragment<CardOptionsBinding, SignUpViewModel>(SignUpViewModel::class.java) {

    /**
     * Obtained with activityViewModels, so this instance belongs to the host activity and outlives
     * this fragment.
     */
    private val ioViewModel: AccountActivity.IOViewModel by activityViewModels()

    override fun getFragmentId() = FragmentIds.signUpScreen

    override fun setupAdapter() {}

    override fun setupLayout() {
        viewDataBinding.subtitleView.text=getString(R.string.signUpSubtitle)
        viewDataBinding.actionView.text=getString(R.string.signUpAction)

        val price=getString(R.string.priceLink)
        // The price link string ends the combined text after a space, and both extensions also
        // receive it on its own.
        viewDataBinding.priceView.text=(getString(R.string.pricePrefix) + " " + price).createColoredText(R.color.highlight, price).applyStyle(1,price)

        viewDataBinding.priceView.setOnClickListener { onAgreementClick() }
    }

    override fun setupNavigation() {
        // Any emission opens the create screen and its value is ignored; a serverReset emission
        // likewise opens the sign-up form.
        viewModel.navigation.observe(viewLifecycleOwner) { onCreateClick() }
        viewModel.serverReset.observe(viewLifecycleOwner) { onSignUpClick() }
    }

    private fun onCreateClick() {
        Analysis.SignUpTracker.log(Action.CreatCom)
        ioViewModel.navigate(FragmentIds.createScreen)
    }

    private fun onSignUpClick() {
        Analysis.SignUpTracker.log(Action.SignUp)
        ioViewModel.navigate(FragmentIds.signUpFormScreen)
    }

    private fun onAgreementClick() { ioViewModel.navigate(FragmentIds.agreementScreen) }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setOnBackClickListener { onBackClicked() }
    }

    private fun onBackClicked() {
        // Toolbar back is passed to the host activity's back handling.
        baseActivity.onBackPressed()
    }

    companion object
}
