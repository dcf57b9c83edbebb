package me.obteno.io.architecture.account.signup

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.binding.SignUpSuccessBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ACCOUNT.SIGN_UP_TYPE
import me.obteno.io.util.AnalysisLegacy

/**
 * Sign-up finished (FragmentIds.SIGN_UP_SUCCESS): names the account that was created or joined,
 * and its button signs in with the e-mail and password the sign-up pages took and opens the main
 * screen.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class SignUpSuccessFragment :
    Hilt_SignUpSuccessFragment<SignUpSuccessBinding, SignUpSuccessViewModel>(SignUpSuccessViewModel::class.java) {

    companion object {
        fun newInstance(loginId: String?, password: String?, accountName: String?, type: SIGN_UP_TYPE?): SignUpSuccessFragment {
            val fragment = SignUpSuccessFragment()
            fragment.arguments = Bundle().apply {
                putString("EXTRA_KEY_ID", loginId)
                putString("EXTRA_KEY_PASS", password)
                putString("EXTRA_KEY_NAME", accountName)
                if (type != null) putSerializable("EXTRA_KEY_TYPE", type)
            }
            return fragment
        }
    }

    private val ioViewModel: AccountActivity.IOViewModel by activityViewModels()

    override fun getFragmentId(): Int = FragmentIds.SIGN_UP_SUCCESS

    override fun setupAdapter() {}

    override fun setupToolbar() {}

    override fun setupNavigation() {
        viewModel.signedIn.observe(viewLifecycleOwner) { openMain() }
    }

    override fun setupLayout() {
        viewModel.first.observe(viewLifecycleOwner, EventObserver { state ->
            if (state == NetworkState.RUNNING) baseActivity.showLoading() else baseActivity.hideLoading()
        })
        viewDataBinding.textView11.text = arguments?.getString("EXTRA_KEY_NAME")
        // Taken at the tap: the base restores the arguments (the join's phone number as the id)
        // after this setup.
        viewDataBinding.btnOK.setOnClickListener {
            viewModel.useAccount(ioViewModel.loginId, ioViewModel.nickname)
            viewModel.login()
        }
    }

    /**
     * The same steps as a sign-in from the login screen: profile, then device info, then main.
     */
    private fun openMain() {
        Account.updateProfile(baseActivity, {
            Account.updateDeviceInfo(baseActivity, {
                AnalysisLegacy.logLogin()
                AppNavigator.openMain(context)
            }, { baseActivity.hideLoading() })
        }, { baseActivity.hideLoading() })
    }
}
