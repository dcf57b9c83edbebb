/*
 * Runs the sign-up step where the user enters an email, and turns the ViewModel's outputs into
 * screen actions. setupLayout binds the loading state, the keyboard Next action and keyboard
 * hiding. setupNavigation handles the two outcomes of the duplicate check. A free address is
 * stored in the activity-scoped IOViewModel before moving to the next step. A taken one opens a
 * dialog that offers to go to login with the typed email.
 */
package me.obteno.io.architecture.account.signup

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SignUpBasicBinding
import app.resources2.StringIds
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.compose.AccountInfoDialogContent
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.data.account.Client
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.FragmentIds
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class SignUpBasicFragment : Hilt_SignUpBasicFragment<ViewDataBinding, SignUpBasicViewModel>(SignUpBasicViewModel::class.java) {
    /**
     * IO model.
     */
    private val ioViewModel: AccountActivity.IOViewModel by activityViewModels()

    override fun setupLayout() {
        viewModel.first.observe(this, EventObserver { handleSignUpState(it) })

        (viewDataBinding as SignUpBasicBinding).emailInput.editText
            ?.setOnEditorActionListener { view, actionId, event ->
                onEditorAction(view, actionId, event)
            }

        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner) {
            onFocusChanged(it)
        }
    }

    override fun setupNavigation() {
        viewModel.emailTaken.observe(this) {
            proceedWithEmail(it)
        }

        viewModel.navigation.observe(viewLifecycleOwner) { email ->
            showDuplicateDialog(email)
        }
    }

    override fun getFragmentId() = FragmentIds.SIGN_UP_BASIC

    override fun setupAdapter() {
        // empty
    }

    override fun setupToolbar() {
        (viewDataBinding as SignUpBasicBinding).toolbar.setOnBackClickListener { onBackClicked(it) }
    }

    private fun proceedWithEmail(r: Unit) {

        // Set before navigate, so the email is already in the activity-scoped model when the next
        // step is shown.
        ioViewModel.loginId = viewModel.emailLive.value

        ioViewModel.navigate(FragmentIds.SIGN_UP_NEXT_STEP)
    }

    /**
     * The email here is the clientName the ViewModel reported for the taken address, and the
     * dialog only displays it; the login button passes the typed emailLive value instead.
     */
    private fun showDuplicateDialog(email: String) = ComposeConfirmDialog(
        baseActivity,
        confirmLabel = getString(R.string.login),
        onConfirm = { onLoginAlertConfirmed() },
        content = { _ ->
            AccountInfoDialogContent(
                client = Client(clientName = email),
                title = stringResource(R.string.ok)
            )
        }
    ).show()

    private fun onLoginAlertConfirmed() {

        Analysis.SignUpTracker.log(
            Analysis.SignUp.Action.Step01,
            Analysis.SignUp.SubAction.Alert,
            "Button" to "Login"
        )

        ioViewModel.navigate(
            FragmentIds.LOGIN,
            Bundle().apply {
                // The login screen gets the typed address under this literal key, so whatever
                // reads it must use the same string.
                putString(
                    "EXTRA_KEY_EMAIL",
                    viewModel.emailLive.value
                )
            }
        )
    }

    private fun onBackClicked(view: View) {
        baseActivity.onBackPressed()
    }

    private fun handleSignUpState(state: NetworkState) {
        // Only a state equal to loading() shows the spinner; success, loaded and error states all
        // hide it.
        if (state == NetworkState.FACTORY.loading()) {
            baseActivity.showLoading()
        } else {
            baseActivity.hideLoading()
        }
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // emailValidLive is false only after the watcher accepted a well-formed address, so
            // Next starts the duplicate check then. When it is true (malformed or already taken)
            // or null (empty text), Next does nothing here.
            if (viewModel.emailValidLive.value == false) {
                viewModel.onNextClicked()
            }
        }

        // Returning false keeps the keyboard's default Next handling, such as moving focus.
        return false
    }

    private fun onFocusChanged(visible: Boolean) {
        // Only the keyboard being hidden acts: the email field then loses focus.
        if (!visible) {
            (viewDataBinding as SignUpBasicBinding).emailInput.editText?.clearFocus()
        }
    }

    companion object {
        fun create() = SignUpBasicFragment()
    }
}
