/*
 * Shows a sign-in dialog and reacts to three event streams from TryDemoViewModel. successEvent
 * makes the fragment read the account and code fields and pass them to login. progress, raised
 * after a matching login status, runs Account.updateProfile and then opens sign-in. errorMessage
 * opens a DeviceAlertDialogFragment that carries the entered values and the returned
 * DeviceHistoryData. The handlers live in the companion and take the fragment as a parameter,
 * reaching its binding and view model only through it.
 */
package me.obteno.io.architecture.account.dialog

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AccountDialogBinding2
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.DeviceHistoryData
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.AnalysisLegacy
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TryDemoDialogFragment @Inject constructor() :
    Hilt_TryDemoDialogFragment<ViewDataBinding, TryDemoViewModel>(TryDemoViewModel::class.java) {

    companion object {

        /**
         * The unit parameter is unused; login runs only when both fields are non-empty, for
         * example "a@b" and "123".
         */
        private fun submitLogin(f: TryDemoDialogFragment, unit: Unit) {
            val hasEmail = (f.viewDataBinding as AccountDialogBinding2).inputAccount.text.toString().isNotEmpty()
            val hasPassword = (f.viewDataBinding as AccountDialogBinding2).inputCode.text.toString().isNotEmpty()

            if (hasEmail && hasPassword) {
                f.tryDemoViewModel.login(
                    (f.viewDataBinding as AccountDialogBinding2).inputAccount.text.toString(),
                    (f.viewDataBinding as AccountDialogBinding2).inputCode.text.toString()
                )
            } else {
                // If either field is empty, login is not called and only this toast is shown.
                IOToast.makeFromResource(f.context, R.string.EMPTY_ACCOUNT_OR_PASSWORD).show()
            }
        }

        private fun onDemoAccountRequested(f: TryDemoDialogFragment, unit: Unit) {
            // The host activity must be an IODaggerBaseActivity or the cast throws;
            // clearDemoSession is handed over as the Runnable callback.
            Account.updateProfile(f.requireActivity() as IODaggerBaseActivity, Runnable {
                clearDemoSession(f)
            })
        }

        private fun clearDemoSession(f: TryDemoDialogFragment) {
            AnalysisLegacy.logLogin()
            AppNavigator.openSignIn(f.context)
        }

        /**
         * The field values are copied into the bundle first and the inputs are cleared only after
         * show, so the alert still receives what was typed.
         */
        private fun showDeviceAlert(f: TryDemoDialogFragment, deviceHistoryData: DeviceHistoryData) {
            val fragment: DeviceAlertDialogFragment
            val bundle = Bundle()
            bundle.putString(
                "EXTRA_KEY_EMAIL",
                (f.viewDataBinding as AccountDialogBinding2).inputAccount.text.toString()
            )
            bundle.putString(
                "EXTRA_KEY_PASS",
                (f.viewDataBinding as AccountDialogBinding2).inputCode.text.toString()
            )
            bundle.putSerializable(
                "EXTRA_KEY_DATA",
                deviceHistoryData
            )
            fragment =
                DeviceAlertDialogFragment.newInstance(bundle)
            // The child fragment manager attaches the alert to this dialog rather than to the
            // activity.
            fragment.show(f.childFragmentManager, fragment.tag)
            (f.viewDataBinding as AccountDialogBinding2).inputAccount.setText(null)
            (f.viewDataBinding as AccountDialogBinding2).inputCode.setText(null)
        }

        private fun onCloseClicked(f: TryDemoDialogFragment, view: View) {
            f.dismiss()
        }
    }

    override fun setupLayout() {
        // The three observers form a chain: emitSuccess leads to submitLogin, which calls login,
        // whose status "20000" raises progress and whose statuses "50005" or "50006" raise
        // errorMessage.
        tryDemoViewModel.successEvent.observe(this, EventObserver {
            unit: Unit ->
            submitLogin(
                this,
                unit
            )
        })
        tryDemoViewModel.progress.observe(this, EventObserver {
            unit: Unit ->
            onDemoAccountRequested(
                this,
                unit
            )
        })
        tryDemoViewModel.errorMessage.observe(this, EventObserver {
            // The payload is typed Any in the view model, so anything other than DeviceHistoryData
            // throws ClassCastException here.
            data: Any ->
            showDeviceAlert(
                this,
                data as DeviceHistoryData
            )
        })
    }

    override fun setupAdapter() {
    }

    override fun setupToolbar() {
        (viewDataBinding as AccountDialogBinding2).toolBar.setOnBackClickListener { view ->
            onCloseClicked(this, view)
        }
    }

    override fun setupNavigation() {
    }

    override fun getFragmentId(): Int {
        return FragmentIds.TRY_DEMO
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mStatusBarColor = IOApp.themeColor09
        super.onCreate(savedInstanceState)
    }

    private val tryDemoViewModel: TryDemoViewModel
        get() = viewModel as TryDemoViewModel
}
