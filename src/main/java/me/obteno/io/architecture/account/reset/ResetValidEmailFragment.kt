/*
 * Lets a logged-in user enter a new email address and sends them to the certification step with
 * the change-email certification type once the view model reports the address is free. The view
 * model's network-state events show or hide the host activity's loading indicator. The trimmed
 * input is written to the activity-scoped IOViewModel before navigating.
 */
package me.obteno.io.architecture.account.reset

import androidx.databinding.ViewDataBinding
import app.binding.ResetEmailBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G

@AndroidEntryPoint(KotlinBaseFragment::class)
class ResetValidEmailFragment : Hilt_ResetValidEmailFragment<ResetEmailBinding, ResetValidEmailViewModel>(ResetValidEmailViewModel::class.java) {
    companion object {
        fun create() = ResetValidEmailFragment()
    }

    /**
     * Scoped to the hosting activity, so the loginId and profileImageUrl written here outlive this
     * fragment.
     */
    private val ioViewModel: AccountActivity.IOViewModel by activityViewModels()

    private fun handleState(state: NetworkState) {
        // Only the running state shows the indicator; success, error or any other state hides it.
        if (state == NetworkState.FACTORY.running()) {
            baseActivity.showLoading()
        } else {
            baseActivity.hideLoading()
        }
    }

    private fun onNextClicked(unit: Unit?) {
        ioViewModel.navigate(
            FragmentIds.CERTIFICATION,
            Bundle().apply {
                // These assignments run while the Bundle argument is built, before navigate is
                // called; a null input leaves loginId null.
                ioViewModel.loginId = viewModel.emailInput.value?.toString()?.trim()
                ioViewModel.profileImageUrl = Account.getLoginUser().UserId
                putSerializable("EXTRA_KEY_TYPE", G.ACCOUNT.CERT_TYPE.CHANGE_EMAIL)
            })
    }

    private fun onBackClicked(view: View) {
        baseActivity.onBackPressed()
    }

    override fun getFragmentId() = FragmentIds.RESET_VALID_EMAIL

    override fun setupAdapter() {
    }

    override fun setupLayout() {
        // The current account's email becomes the hint only when it is non-null and non-empty.
        Account.getLoginUser().Email?.let { email ->
            if (email.isNotEmpty()) {
                viewDataBinding.emailLayout.editText?.hint = email
            }
        }
        viewModel.first.observe(
            this,
            EventObserver {
                handleState(it)
            })
    }

    override fun setupNavigation() {
        // Any emission, whatever its value, triggers onNextClicked.
        viewModel.navigationEventData.observe(this) {
            onNextClicked(it)
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setOnBackClickListener {
            onBackClicked(it)
        }
    }
}
