/*
 * Drives a dialog whose footer, notice and description texts follow the change type published by
 * PasswordExpiredViewModel. newInstance puts the change type string in the fragment arguments and
 * keeps the dismiss callback on the instance. setupLayout observes the view model's network state
 * to show or hide loading, and its change type to fill the texts. setupNavigation observes
 * navigation events, which update the account profile and then dismiss, and rule events, which
 * show a list of strings in a StringListDialog.
 */
package me.obteno.io.architecture.account.signup.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.binding.PasswordExpiredBinding
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.common.dialog.StringListDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class PasswordExpiredDialogFragment @Inject constructor() :
    Hilt_PasswordExpiredDialogFragment<PasswordExpiredBinding, PasswordExpiredViewModel>(PasswordExpiredViewModel::class.java) {
    companion object Companion {

        fun newInstance(
            passwordChangeType: String,
            callback: () -> Unit
        ): PasswordExpiredDialogFragment {

            val fragment =
                PasswordExpiredDialogFragment().also {
                    // The callback is held only in this field, not in the arguments bundle.
                    it.dismissCallback = callback
                }

            val arguments = Bundle()
            arguments.putSerializable("EXTRA_KEY_PASSWORD_CHANGE_TYPE", passwordChangeType)

            fragment.arguments = arguments

            return fragment
        }
    }

    private var dismissCallback: (() -> Unit)? = null

    override fun getFragmentId() = FragmentIds.PASSWORD_EXPIRED

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set when the base class's
        // onCreate runs.
        mStatusBarColor = IOApp.themeColor09
        super.onCreate(savedInstanceState)
    }

    override fun setupToolbar() {
    }

    override fun setupAdapter() {
    }

    override fun setupLayout() {
        // These observers are tied to the fragment itself, while the navigation observers below
        // use viewLifecycleOwner.
        viewModel.first.observe(
            this,
            EventObserver {
                handleResult(it)
            }
        )

        viewModel.changeTypeLive.observe(
            this@PasswordExpiredDialogFragment,
            Observer {
                applyPasswordChangeType(it)
            }
        )
    }

    override fun setupNavigation() {
        viewModel.navigationEventLive.observe(
            viewLifecycleOwner,
            Observer {
                confirmAccountChange(it)
            }
        )

        viewModel.ruleEventLive.observe(
            viewLifecycleOwner,
            Observer {
                showAccountList(it)
            }
        )
    }

    /**
     * Returns true for every back press, whatever the dialog's state.
     */
    override fun onBackPressed() = true

    private fun showAccountList(list: List<String>) {
        StringListDialog(requireContext(), list.toMutableList()).show()
    }

    /**
     * The Unit event carries no data; it only triggers the profile update, whose completion block
     * runs dismissAndNotify.
     */
    private fun confirmAccountChange(it: Unit) {
        Account.updateProfile(requireActivity() as IODaggerBaseActivity) { dismissAndNotify() }
    }

    /**
     * Hides loading first, then runs the caller's callback, then dismisses the dialog.
     */
    private fun dismissAndNotify() {
        baseTool.hideLoading()
        dismissCallback?.invoke()
        dismiss()
    }

    private fun handleResult(it: NetworkState) {
        // Only LOADING shows the indicator; any other state, such as a success or a failure, hides
        // it.
        if (it == NetworkState.LOADING) {
            baseTool.setLoading(true, false)
        } else {
            baseTool.hideLoading()
        }
    }

    private fun applyPasswordChangeType(type: PasswordExpiredViewModel.PasswordChangeType?) {
        with(viewDataBinding as PasswordExpiredBinding) {
            // A null type or any unlisted type falls to else, which matches EXPIRED. TEMP_PASSWORD
            // is the only case that hides descText and uses a different footer text.
            when (type) {
                PasswordExpiredViewModel.PasswordChangeType.EXPIRED -> {
                    footerText.text = getString(R.string.passwordExpired)
                    noticeText.text = getString(R.string.passwordChangeNotice)
                    descText.visibility = View.VISIBLE
                }
                PasswordExpiredViewModel.PasswordChangeType.TEMP_PASSWORD -> {
                    footerText.text = getString(R.string.tempPasswordIssued)
                    noticeText.text = getString(R.string.passwordChangeNotice)
                    descText.visibility = View.GONE
                }
                else -> {
                    footerText.text = getString(R.string.passwordExpired)
                    noticeText.text = getString(R.string.passwordChangeNotice)
                    descText.visibility = View.VISIBLE
                }
            }
        }
    }
}
