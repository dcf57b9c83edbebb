/*
 * Drives the sign-in screen by binding the view model's LiveData streams to handlers in
 * setupLayout and setupNavigation, then reacting to each emission. A login tap reads the two input
 * fields and passes them to viewModel.signIn. When the view model emits initialFinish, the
 * fragment runs a callback chain: profile update, then device info update, then an optional token
 * update, and finally the main screen. Either failure callback clears the view model's requesting
 * flag. Other events open dialogs, open a website, or ask the activity-scoped IOViewModel to
 * switch to another fragment.
 */
package me.obteno.io.architecture.account.signin

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.text.AppUtils
import app.binding.SignInBinding
import app.datetime.DateTimeUtils
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.dialog.DeviceAlertDialogFragment
import me.obteno.io.architecture.account.dialog.FreeTrialOverDialogFragment
import me.obteno.io.architecture.account.dialog.FreeTrialType
import me.obteno.io.architecture.account.dialog.TryDemoDialogFragment
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.CountryRegion
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.DeviceHistoryData
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.AnalysisLegacy
import me.obteno.io.util.FuncSet
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import app.resources2.ResourceIds
import app.resources2.StringIds
import security.SecurityChecker
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class LoginMainFragment: Hilt_LoginMainFragment<SignInBinding, SignInViewModel>(SignInViewModel::class.java) {

    companion object Factory {
        /**
         * The bundle is attached unchanged as the fragment's arguments, and null is accepted.
         */
        fun newInstance(bundle: Bundle?): LoginMainFragment {
            val fragment = LoginMainFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the hosting activity, so the navigate calls below reach the activity's view model
     * rather than one owned by this fragment.
     */
    private val ioViewModel : AccountActivity.IOViewModel by activityViewModels()

    override fun getFragmentId() : Int {
        return FragmentIds.LOGIN_MAIN
    }

    override fun setupAdapter() {}

    override fun setupLayout() {
        // Outside debug mode, a device that SecurityChecker reports as compromised finishes the
        // host activity. No return follows finish, so the rest of this method still runs.
        if (!IOApp.debugMode && SecurityChecker(
                requireContext()
            ).isCompromised()
        ) {
            baseActivity.finish()
        }
        // Applies the same rule to a debuggable build. In debug mode neither check runs.
        if (!IOApp.debugMode && AppUtils.isDebuggable(
                requireContext()
            )
        ) {
            baseActivity.finish()
        }
        // The reset-password link is always shown underlined. The debug-mode block below sets the
        // same two properties again.
        viewDataBinding.forgotPassword.visibility = View.VISIBLE
        viewDataBinding.forgotPassword.paintFlags =
                viewDataBinding.forgotPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if (IOApp.debugMode) {
            viewDataBinding.forgotPassword.visibility = View.VISIBLE
            viewDataBinding.forgotPassword.paintFlags =
                    viewDataBinding.forgotPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // The support event leads to sign-up navigation. This observer is tied to
        // viewLifecycleOwner, while most of the others are tied to the fragment itself.
        viewModel.support.observe(viewLifecycleOwner) { x: Event<Unit> -> onSignUpClicked(x) }

        // The signUp event starts the credential check and sign-in request in onLoginClicked.
        viewModel.signUp.observe(this, EventObserver {x ->
            onLoginClicked(x)
        })

        // initialFinish starts the account chain that ends in opening the main screen.
        viewModel.initialFinish.observe(this, EventObserver { x ->
            checkAccountThenLogin(x)
        })

        viewModel.deviceHistory.observe(this,
                EventObserver {x -> showDeviceAlert(x) } )

        viewModel.recovery.observe(this,
                EventObserver { x -> onRePassClicked(x) })

        viewModel.serverSettings.observe(this, EventObserver { x -> showTryDemo(x) })

        // When the soft keyboard hides, both input fields lose focus.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner
        ) { isVisible ->
            clearFocusOnLoss(
                isVisible
            )
        }

        viewModel.captchaRequired.observe(this) { x -> showInfoDialog(x) }

        viewModel.dismissData.observe(viewLifecycleOwner) { x : Unit -> openWebsite(x) }
    }

    override fun setupNavigation() {
        viewModel.retryDelay.observe(this) { x: Int -> showErrorDialog(x) }
        viewModel.signInResult.observe(this) { x : SignInViewModel.SignInResult? -> showFreeTrialOver(x) }
    }

    /**
     * Passes the typed email, the typed password and the device history to the alert dialog. It
     * then empties both fields so the credentials stay only inside the dialog's arguments.
     */
    private fun showDeviceAlert(it: DeviceHistoryData?) {
        val x = Bundle()
        x.putString(
                "EXTRA_KEY_EMAIL",
                viewDataBinding.emailInputEditText.text.toString()
        )
        x.putString(
                "EXTRA_KEY_PASS",
                viewDataBinding.passwordInputEditText.text.toString()
        )
        x.putSerializable("EXTRA_KEY_DATA", it)

        val dlgFrag = DeviceAlertDialogFragment.newInstance(x)
        dlgFrag.show(childFragmentManager, dlgFrag.tag)
        viewDataBinding.emailInputEditText.setText(null)
        viewDataBinding.passwordInputEditText.setText(null)
    }

    private fun onRePassClicked(it: Unit) {
        AnalysisLegacy.logFirebaseEvent("MenuRePass")
        ioViewModel.navigate(FragmentIds.RE_PASS)
    }

    private fun showTryDemo(it: Unit) {
        val dialog = TryDemoDialogFragment()
        dialog.show(childFragmentManager, dialog.getTag())
    }

    private fun clearFocusOnLoss(visible : Boolean) {
        if (!visible) {
            viewDataBinding.emailInputEditText.clearFocus()
            viewDataBinding.passwordInputEditText.clearFocus()
        }
    }

    /**
     * Only a true emission shows the notice. A false emission does nothing.
     */
    private fun showInfoDialog(shouldShow: Boolean) {
        if (shouldShow) {
            InfoDialog(
                requireContext(),
                InfoDialog.DIALOG_TYPE.ICON
            )
                .setMessageAndSub(
                    getString(R.string.login_notice_title),
                    getString(R.string.login_notice_message),
                    R.drawable.login_notice_icon
                )
                .show()
        }
    }

    private fun openWebsite(it: Unit) {
        // Locales whose country matches the primary region (Korea) open the first site; all others
        // open the second.
        val intent = if (IOApp.getLocale().country == CountryRegion.KOREA.country) {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/"))
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://en.company.example/"))
        }
        startActivity(intent)
    }

    /**
     * The event payload is not used. Only the tracker log and the sign-up navigation happen.
     */
    private fun onSignUpClicked(event: Event<Unit>) {
        Analysis.SignUpTracker.log(Analysis.SignUp.Action.Start02)
        ioViewModel.navigate(FragmentIds.SIGN_UP)
    }

    private fun onLoginClicked(it: Unit) {
        val email = viewDataBinding.emailInputEditText.getText().toString().trim()

        if (email.length > 0
            && viewDataBinding.passwordInputEditText.getText().toString().length > 0
        ) {
            viewModel.signIn(email, viewDataBinding.passwordInputEditText.getText().toString())
        } else {
            IOToast.makeFromResource(context, R.string.enter_email_and_password).show()
        }
    }

    /**
     * Runs the callbacks in sequence: success goes to verifyAccount and then continueWithLogin,
     * while each failure only resets the requesting state.
     */
    private fun checkAccountThenLogin(it: Unit) {

        Account.updateProfile(baseActivity,
                { verifyAccount() },
            { onAccountCheckFailed() }
        )
    }

    private fun verifyAccount() {
        Account.updateDeviceInfo(baseActivity, {continueWithLogin()}, { onAccountLoginFailed() })
    }

    /**
     * The token update runs only when FuncSet.useTodo() is true and the user id is non-null and
     * non-empty. In that case home opens from the update's callback, and the return stops
     * navigateToHome from also running directly.
     */
    private fun continueWithLogin() {
        AnalysisLegacy.logLogin()
        if (FuncSet.useTodo()) {
            val temp : String? = Account.getLoginUser().UserId
            if (temp != null && temp.isNotEmpty()) {
                Account.updateAiServiceToken(baseActivity, Account.getLoginUser().UserId
                    ) { navigateToHome() }
                return
            }
        }
        navigateToHome()
    }

    private fun navigateToHome() {
        AppNavigator.openMain(context)
    }

    /**
     * Clearing the requesting flag lets the view model accept another sign-in attempt after the
     * device info update fails.
     */
    private fun onAccountLoginFailed() {
        viewModel.setRequesting(false)
    }

    private fun onAccountCheckFailed() {
        viewModel.setRequesting(false)
    }

    /**
     * The delay value is passed through DateTimeUtils.formatDurationShort before it is placed into
     * the message text.
     */
    private fun showErrorDialog(delay: Int) {
        InfoDialog(
            requireContext(),
            InfoDialog.DIALOG_TYPE.ICON
        )
            .setMessageAndSub(
                getString(R.string.retry_delay_title),
                getString(R.string.retry_delay_message, DateTimeUtils.formatDurationShort(delay)),
                R.drawable.retry_delay_icon
            )
            .show()
    }

    /**
     * A null result shows nothing. Code "50203" picks FREE_TRIAL_OVER, and any other code picks
     * SERVICE_STOP; the result's items and message are forwarded to the dialog.
     */
    private fun showFreeTrialOver(result: SignInViewModel.SignInResult?) {
        if (result != null) {
            val dlgFrag = FreeTrialOverDialogFragment.newInstance(
                if (result.code == "50203") FreeTrialType.FREE_TRIAL_OVER else FreeTrialType.SERVICE_STOP,
                result.items, result.message
            )
            AppUtils.showFragmentIfAbsent(
                childFragmentManager, dlgFrag
            )
        }
    }

    override fun setupToolbar() {}
}
