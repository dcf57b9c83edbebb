/*
 * Hosts the join-account form backed by JoinAccountViewModel and passes its result to the
 * activity-scoped AccountActivity.IOViewModel. The base-class setup hooks wire the observers.
 * first drives the activity loading indicator. navigation copies the email and password values
 * into ioViewModel.loginId and nickname, then calls navigate(0). passwordRuleMessages opens a list
 * dialog. newInstance stores the optional account as a serializable argument under EXTRA_KEY_DATA.
 */
package me.obteno.io.architecture.account.signup

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SignUpFormBinding
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.dialog.StringListDialog
import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.FragmentIds

@AndroidEntryPoint(KotlinBaseFragment::class)
class JoinAccountFragment : Hilt_JoinAccountFragment<ViewDataBinding, JoinAccountViewModel>(JoinAccountViewModel::class.java) {
    companion object {
        fun newInstance(account: RegisteredAccount?): JoinAccountFragment {
            return JoinAccountFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", account)
                }
            }
        }
    }

    /**
     * Scoped to the activity, so the values written in submitSignUp outlive this fragment.
     */
    private val ioViewModel: AccountActivity.IOViewModel by activityViewModels()

    override fun getFragmentId(): Int = FragmentIds.JOIN_ACCOUNT

    override fun setupLayout() {
        viewModel.first.observe(this, EventObserver {
            handleAuthState(it)
        })
    }

    override fun setupAdapter() {

    }

    override fun setupNavigation() {
        viewModel.navigation.observe(this) {
            submitSignUp(it)
        }

        viewModel.passwordRuleMessages.observe(this) {
            showErrorDialog(it)
        }
    }

    override fun setupToolbar() {
        (viewDataBinding as SignUpFormBinding).toolbar.setOnBackClickListener {
            onBackClicked(it)
        }
    }

    private fun handleAuthState(state: NetworkState) {
        // Every state other than LOADING hides the indicator, failures included.
        if (state == NetworkState.LOADING) baseActivity.showLoading() else baseActivity.hideLoading()
    }

    /**
     * The Unit payload is ignored, and the values are read when navigation fires, so a null email
     * is passed on as null.
     */
    private fun submitSignUp(v: Unit) {
        ioViewModel.loginId = viewModel.email.value
        ioViewModel.nickname = viewModel.password.value
        ioViewModel.navigate(0)
    }

    private fun showErrorDialog(errors: List<String>) {
        // Copies into a mutable list because the dialog takes one.
        StringListDialog(requireContext(), errors.toMutableList()).show()
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        baseActivity.onBackPressed()
    }
}
