/*
 * Runs the sign-up step where the user enters a phone number and reacts to what the check of that
 * number returns. The inherited viewModel supplies the loading events, the input filter, the
 * validation call and three results: a client that opens the terms dialog, a duplicate message
 * that leads to login, and a list of registered accounts that opens a selection or confirm dialog.
 * joinViewModel supplies only the empty-state flag. Choices from the dialogs either go to LOGIN or
 * go back to viewModel.selectAccount. Agreeing to terms writes the sign-up data into the
 * activity-scoped view model and then opens JOIN_ACCOUNT.
 */
package me.obteno.io.architecture.account.signup

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import app.binding.JoinValidNumberBinding
import app.text.AppUtils
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.compose.AccountInfoDialogContent
import me.obteno.io.architecture.account.dialog.AlreadyRegisteredDialogFragment
import me.obteno.io.architecture.account.signup.dialog.AgreeTermsDialogFragment
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.data.account.Client
import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.IOEditText
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ACCOUNT.ALREDAY_REGISTERED_VIEW_TYPE
import me.obteno.io.shared.terms.MarketingType
import me.obteno.io.shared.terms.TermsType
import me.obteno.io.shared.terms.TermsViewType
import app.resources2.ResourceIds
import app.resources2.StringIds
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class JoinValidNumberFragment :
    Hilt_JoinValidNumberFragment<JoinValidNumberBinding, JoinValidNumberViewModel>(JoinValidNumberViewModel::class.java) {

    /**
     * Scoped to the host activity, so values written here are still there after this fragment is
     * replaced by JOIN_ACCOUNT or LOGIN.
     */
    private val activityViewModel: AccountActivity.IOViewModel by activityViewModels()
    /**
     * Scoped to this fragment; only emptyStateData is read from it, while every other observer
     * uses the inherited viewModel.
     */
    val joinViewModel: JoinValidNumberViewModel by viewModels()

    override fun getFragmentId() = FragmentIds.JOIN_VALID_NUMBER

    override fun setupAdapter() = Unit

    private fun onNavigationEvent(event: NetworkState) {
        // Any state other than LOADING hides the spinner, so both success and error end the
        // loading display.
        when (event) {
            NetworkState.LOADING -> baseActivity.showLoading()
            else -> baseActivity.hideLoading()
        }
    }

    private fun showConfirmDialog(bShow: Boolean) {
        // An emission of false does nothing; the dialog appears only on true.
        if (bShow) {
            val dialog = InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
            dialog.setMessageAndSub(
                getString(R.string.sign_up_confirm_title),
                getString(R.string.sign_up_confirm_message),
                R.drawable.ic_sign_up_confirm
            )
            // The negative button's handler only logs an analytics event.
            dialog.setNegativeListener { trackConfirmClick(it) }.show()
        }
    }

    private fun trackConfirmClick(view: View?) {
        Analysis.SignUpTracker.log(Analysis.SignUp.Action.SignUp_Confirm, Analysis.SignUp.SubAction.OkButton)
    }

    private fun focusEditText() {
        // editText on the input layout is nullable; when it is null, neither focus nor keyboard is
        // applied.
        val editText = viewDataBinding.inputLayout.editText
        if (editText != null) {
            editText.requestFocus()
            AppUtils.showKeyboard(requireContext(), editText)
        }
    }

    private fun onEditorAction(editText: IOEditText, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only IME_ACTION_DONE is handled; other actions fall through to the false return.
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                AppUtils.hideKeyboard(requireContext(), editText)
                val editable = v?.text
                // Blank text such as "   " skips validation, though the keyboard is still hidden.
                if (!editable.isNullOrBlank()) {
                    viewModel.checkValidPhoneNumber()
                }
            }
        }
        // Returning false tells the framework the action was not consumed.
        return false
    }

    private fun onRegisteredAccountsLoaded(viewModel: JoinValidNumberViewModel, accounts: List<RegisteredAccount>) {
        // Any count other than one, including zero or three accounts, opens the list dialog;
        // exactly one account opens the single confirm dialog below.
        if (accounts.size != 1) {
            AppUtils.showFragmentIfAbsent(
                childFragmentManager,
                AlreadyRegisteredDialogFragment.newInstance(ALREDAY_REGISTERED_VIEW_TYPE.FROM_JOIN_VALID_NUMBER, accounts as ArrayList<RegisteredAccount>) { data, cancelled ->
                    onAlreadyRegisteredResult(viewModel, data, cancelled)
                })
        } else {
            val account = accounts.first()
            // With no clientInfo, no dialog is shown and the flow stops silently.
            val clientInfo = account.clientInfo ?: return
            // The same isStringOne(isAuth) test picks the button label here, the title inside the
            // dialog content, and the login or sign-up branch in onAccountSelected.
            val confirmText = if (AppUtils.isStringOne(account.isAuth)) {
                getString(R.string.confirm_login)
            } else {
                getString(R.string.confirm_sign_up)
            }
            ComposeConfirmDialog(
                activity = baseActivity,
                confirmLabel = confirmText,
                onConfirm = {
                    onAccountSelected(account, viewModel)
                },
                content = {
                    val title = if (AppUtils.isStringOne(account.isAuth)) {
                        stringResource(id = R.string.registered_auth_account)
                    } else {
                        stringResource(id = R.string.registered_unauth_account)
                    }
                    AccountInfoDialogContent(clientInfo, title)
                }).show()
        }
    }

    private fun onAccountSelected(account: RegisteredAccount, viewModel: JoinValidNumberViewModel) {
        // An authenticated account goes to LOGIN; any other account is handed back to the view
        // model to continue sign-up.
        if (AppUtils.isStringOne(account.isAuth)) {
            Analysis.SignUpTracker.log(
                Analysis.SignUp.Action.SignUp_Confirm,
                Analysis.SignUp.SubAction.SubLogin
            )
            // show login
            activityViewModel.postNavigation(FragmentIds.LOGIN, false)
        } else {
            Analysis.SignUpTracker.log(
                Analysis.SignUp.Action.SignUp_Confirm,
                Analysis.SignUp.SubAction.SubSignUp
            )
            viewModel.selectAccount(account)
        }
    }

    private fun onAlreadyRegisteredResult(viewModel: JoinValidNumberViewModel, data: Any?, cancelled: Boolean) {
        // Only a RegisteredAccount result acts; any other value, or null, leaves the screen as it
        // is. The branches match onAccountSelected.
        if (data is RegisteredAccount) {
            if (AppUtils.isStringOne(data.isAuth)) {
                Analysis.SignUpTracker.log(
                    Analysis.SignUp.Action.SignUp_Confirm,
                    Analysis.SignUp.SubAction.SubLogin
                )
                // show login
                activityViewModel.postNavigation(FragmentIds.LOGIN, false)
            } else {
                Analysis.SignUpTracker.log(
                    Analysis.SignUp.Action.SignUp_Confirm,
                    Analysis.SignUp.SubAction.SubSignUp
                )
                viewModel.selectAccount(data)
            }
        }
    }

    private fun showTerms(client: Client?) {
        // The terms dialog needs both a client and its countryCode; if either is null, nothing is
        // shown.
        if (client != null) {
            val countryCode = client.countryCode
            if (countryCode != null) {
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager,
                    AgreeTermsDialogFragment.newInstance(
                        countryCode,
                        TermsViewType.SIGN_UP,
                        client.clientId
                    ) { agree, agreeTerms, agreeMarketings ->
                        saveSignUpData(agree, agreeTerms, agreeMarketings)
                    })
            }
        }
    }

    /**
     * Declining terms does nothing. On agreement the account, name and consent lists are stored on
     * the activity view model before JOIN_ACCOUNT is shown, so that screen can read them.
     */
    private fun saveSignUpData(agree: Boolean, agreeTerms: List<TermsType>?, agreeMarketings: List<MarketingType>?) {
        if (agree) {
            activityViewModel.account = viewModel.registeredAccount
            // The phone input's current value is what becomes displayName for the next screen.
            activityViewModel.displayName = viewModel.phoneInput.value as String?
            activityViewModel.termsTypes = agreeTerms
            activityViewModel.marketingTypes = agreeMarketings
            activityViewModel.navigate(FragmentIds.JOIN_ACCOUNT)
        }
    }

    private fun showDuplicatedAccountDialog(text: String?) {
        // Any dismissal of this dialog, not just a button press, leads to the login screen.
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.DUPLICATED_ACCOUNT)
            .setMessage(text)
            .setDismissAction {
                navigateToLogin()
            }
            .show()
    }

    private fun navigateToLogin() {
        // Posted with false, the same way as the two LOGIN routes in the account dialogs.
        activityViewModel.postNavigation(FragmentIds.LOGIN, false)
    }

    private fun onToolbarBack(view: View) {
        // Back from the toolbar goes through the activity's normal back handling.
        baseActivity.onBackPressed()
    }

    override fun setupLayout() {
        // This observer uses the fragment as owner rather than viewLifecycleOwner, unlike the next
        // one and those in setupNavigation.
        viewModel.first.observe(this, EventObserver<NetworkState> {
            // Each loading event is passed through EventObserver before it toggles the spinner.
            onNavigationEvent(it)
        })

        joinViewModel.emptyStateData.observe(viewLifecycleOwner, Observer<Any> {
            // The emitted value must be a Boolean; true shows the sign-up confirm dialog.
            showConfirmDialog(it as Boolean)
        })

        // Setting filters replaces the whole array, so phoneFilter becomes the only filter on the
        // field.
        viewDataBinding.inputLayout.editText?.filters = arrayOf(
            viewModel.phoneFilter
        )

        val args = arguments
        // The keyboard is raised automatically only when no "EXTRA_KEY_USER_DATA" entry was passed
        // in the arguments.
        if (args == null || !args.containsKey("EXTRA_KEY_USER_DATA")) {
            // The 100 ms delay lets the layout settle before focus is requested and the keyboard
            // is shown.
            viewDataBinding.inputLayout.postDelayed({
                focusEditText()
            }, 100)
        }

        viewDataBinding.inputLayout.editText?.let {
            // The IOEditText is passed in along with the callback's view, so the keyboard can be
            // hidden from the field itself.
            it.setOnEditorActionListener { v, actionId, event ->
                onEditorAction(it, v, actionId, event)
            }
        }
    }

    override fun setupNavigation() {
        // A non-null Client starts the terms step; a null emission is ignored by showTerms.
        viewModel.accountStateData.observe(viewLifecycleOwner, Observer {
            // account with countryCode and Client id
            val client: Client? = it as Client?
            showTerms(client)
        })

        viewModel.duplicateStateData.observe(viewLifecycleOwner, Observer {
            // The emitted text, which may be null, becomes the duplicate-account dialog's message.
            showDuplicatedAccountDialog(it as String?)
        })

        // registeredAccount list
        viewModel.accountListData.observe(viewLifecycleOwner, Observer {
            // The list is passed on as is; its size decides which dialog opens.
            onRegisteredAccountsLoaded(viewModel, it)
        })
    }

    override fun setupToolbar() {
        // The clicked view is forwarded but only triggers the activity's back handling.
        viewDataBinding.toolbar.setBackClickListener {  view  ->
            onToolbarBack(view)
        }
    }

    companion object {

        fun newInstance(bundle: Bundle?): JoinValidNumberFragment {
            val fragment = JoinValidNumberFragment()
            // A null bundle leaves arguments null, which setupLayout treats the same as a missing
            // user-data key, so the keyboard opens.
            fragment.arguments = bundle

            return fragment
        }
    }
}
