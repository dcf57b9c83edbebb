/*
 * Reset-password screen that turns view-model LiveData events into UI actions. The layout step
 * shows or hides the loader from network state. The navigation step observes four streams. A
 * face-fail emission calls renewPasswordByFace, and a renew-fail emission calls renewPassword. A
 * face-success emission shows a toast and navigates on, and a renew event opens a string list
 * dialog. User id, face image and session token come from the activity-scoped view model shared by
 * the hosting account activity.
 */
package me.obteno.io.architecture.account.reset

import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import app.binding.ResetPasswordBinding
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.activityViewModels

import app.resources2.StringIds

import dagger.hilt.android.AndroidEntryPoint

import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.dialog.StringListDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.ui.base.ActivityResultHandler
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class ResetPasswordFragment :
        Hilt_ResetPasswordFragment<ResetPasswordBinding, ResetPasswordViewModel>(ResetPasswordViewModel::class.java),
        ActivityResultHandler {


    /**
     * Activity-scoped, so it persists across fragments of the hosting activity; it supplies
     * account, faceImage and sessionToken to the calls below.
     */
    private val activityViewModel: AccountActivity.IOViewModel by activityViewModels()

    override fun setupToolbar() {
        // The toolbar back button delegates to the activity's own back handling rather than
        // popping this fragment directly.
        viewDataBinding.toolbar.setBackClickListener {
            baseActivity.onBackPressed()
        }
    }

    override fun setupLayout() {
        // Each network result is delivered once through EventObserver, so success or failure
        // handling does not repeat after the observer is reattached. The loader shows while a
        // request runs; a success or an error hides it.
        viewModel.first.observe(this, EventObserver {
            when (it) {
                NetworkState.RUNNING -> baseActivity.showLoading()
                else -> baseActivity.hideLoading()
            }
        })
    }

    override fun setupNavigation() {

        // Any emission, whatever its value, triggers this call; userId is null when the activity
        // holds no account.
        viewModel.faceFailLive.observe(this) {
            viewModel.renewPasswordByFace(
                    activityViewModel.faceImage,
                    activityViewModel.account?.userId
            )
        }

        viewModel.renewFailLive.observe(this) {
            // The password is trimmed before sending, and is null when the field has no value.
            viewModel.renewPassword(
                    activityViewModel.account?.userId,
                    viewModel.password.value?.toString()?.trim(),
                    activityViewModel.sessionToken
            )
        }

        viewModel.faceSuccessLive.observe(this) {
            // The toast is shown before navigating to FragmentIds.AFTER_RESET_PASSWORD.
            IOToast.makeFromResource(requireContext(), R.string.reset_password_success).show()

            activityViewModel.navigate(FragmentIds.AFTER_RESET_PASSWORD)
        }

        viewModel.goRenewEventLive.observe(this) {

            // The event's value is the list of strings the dialog displays.
            showListDialog(this, it)
        }


    }

    /**
     * Activity results are ignored; the body only satisfies ActivityResultHandler.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun getFragmentId(): Int =
            FragmentIds.RESET_PASSWORD

    override fun setupAdapter() {

    }

    companion object {

        /**
         * Each argument is stored only when non-null, so an absent key means that value was not
         * supplied.
         */
        fun newInstance(mutualCode: String?, authType: G.ACCOUNT.AUTH_TYPE?) =
                ResetPasswordFragment().apply {
                    arguments = Bundle().apply {
                        if (mutualCode != null) {
                            putString("EXTRA_KEY_ID", mutualCode)
                        }
                        if (authType != null) {
                            putSerializable("EXTRA_KEY_TYPE", authType)
                        }
                    }
                }

        /**
         * Kept in the companion, so the fragment is passed in; the list is copied because the
         * dialog takes a MutableList.
         */
        private fun showListDialog(fragment: ResetPasswordFragment, list: List<String>) {
            StringListDialog(fragment.requireContext(), list.toMutableList()).show()
        }
    }


}
