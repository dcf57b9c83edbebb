/*
 * Drives a sign-up form by turning view-model emissions into screen actions: a loading overlay,
 * the country search, the timezone picker, the terms dialog, and the already-registered, device
 * and free-trial dialogs. Observers are registered in setupLayout and setupNavigation. Choices
 * made in those dialogs go back to the view model or are copied into the activity-scoped
 * ioViewModel, which other account screens of the same activity share. After the terms are
 * accepted, the flow either hands an existing account to ioViewModel and navigates, or calls
 * submitSignUp. A dismiss emission clears stored onboarding flags, refreshes the profile and then
 * ends in finishSignUp.
 */
package me.obteno.io.architecture.account.signup

import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import app.binding.SignUpAccountBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.SelectionDialog
import app.text.AppUtils
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import me.obteno.io.IOApp
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.dialog.AlreadyRegisteredDialogFragment
import me.obteno.io.architecture.account.dialog.DeviceAlertDialogFragment
import me.obteno.io.architecture.account.dialog.FreeTrialOverDialogFragment
import me.obteno.io.architecture.account.dialog.FreeTrialType
import me.obteno.io.architecture.account.signin.SignInViewModel
import me.obteno.io.architecture.account.signup.dialog.AgreeTermsDialogFragment
import me.obteno.io.architecture.common.search.SearchCustomItem
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.data.account.Country
import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ACCOUNT.ALREDAY_REGISTERED_VIEW_TYPE
import me.obteno.io.net.data.DeviceHistoryData
import me.obteno.io.shared.terms.TermsViewType
import me.obteno.io.util.AnalysisLegacy
import me.obteno.io.util.FuncSet
import app.input.Dimens
import app.resources2.StringIds
import prefs.PreferenceStore
import app.datetime.ServerTimeSync
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class SignUpAccountFragment
    : Hilt_SignUpAccountFragment<SignUpAccountBinding, SignUpAccountViewModel>(
        SignUpAccountViewModel::class.java
    ) {

    // Scoped to the hosting activity, so values written here outlive this fragment and can be read
    // by other fragments of that activity.
    private val ioViewModel: AccountActivity.IOViewModel by activityViewModels()

    companion object {

        // Takes no arguments, so the fragment is created without a bundle.
        fun createInstance(): SignUpAccountFragment {
            return SignUpAccountFragment()
        }
    }

    override fun getFragmentId(): Int {
        return FragmentIds.SIGN_UP_ACCOUNT_FRAGMENT
    }

    override fun setupLayout() {

        // Observed with the fragment itself as lifecycle owner, unlike the later observers here,
        // which use viewLifecycleOwner.
        viewModel.networkState.observe(this, EventObserver { networkState ->
            handleLoadingState(networkState)
        })

        // Assigns a new array holding only the view model's filter, replacing any filters already
        // on the name field; if editText is null, nothing is set.
        viewDataBinding.nameLayout.editText?.filters = arrayOf<InputFilter>(viewModel.nameFilter)
        // Each focus listener scrolls only when its field gains focus; the name field uses
        // Dimens.focusOffset and the next two fields use Dimens.fieldOffset.
        viewDataBinding.nameLayout.addOnFocusChangeListener { v, hasFocus ->
            onEmailFocusChanged(v, hasFocus)
        }

        viewDataBinding.emailLayout.addOnFocusChangeListener { v, hasFocus ->
            onPasswordFocusChanged(v, hasFocus)
        }

        viewDataBinding.passwordLayout.addOnFocusChangeListener { v, hasFocus ->
            onConfirmFocusChanged(v, hasFocus)
        }

        viewModel.deviceHistoryLive.observe(this, EventObserver { data ->
            showDeviceAlert(data)
        })

        viewModel.freeTrialLive.observe(viewLifecycleOwner) { data ->
            showFreeTrialOver(data)
        }

        viewModel.dismissLive.observe(viewLifecycleOwner) {
            finishOnboarding(it)
        }

        // Tied to viewLifecycleOwner so the listener ends with the view; each keyboard change is
        // passed to clearEditTextFocus, which acts only when the keyboard closes.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner
        ) { isOpen ->
            clearEditTextFocus(isOpen)
        }
    }

    override fun setupAdapter() {
    }

    override fun setupNavigation() {
        // A null account means a new account will be submitted after terms are accepted; a
        // non-null one is reused instead (see showAgreeTerms).
        viewModel.accountLive.observe(viewLifecycleOwner) { account ->
            showAgreeTerms(account)
        }

        viewModel.countriesLive.observe(viewLifecycleOwner) { countries ->
            showCountrySearch(countries)
        }

        viewModel.timezonesLive.observe(viewLifecycleOwner) { timezones ->
            showTimezonePicker(timezones)
        }

        viewModel.alreadyRegisteredLive.observe(viewLifecycleOwner) { registeredAccounts ->
            showAlreadyRegistered(registeredAccounts)
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setOnBackClickListener { v ->
            onToolbarBack(v)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ADJUST_RESIZE lets the window shrink above the keyboard, so the scroll view has room to
        // move the focused field into sight.
        baseActivity.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onDestroyView() {
        // Switches the activity window back to pan mode before super runs, so screens shown later
        // in the same activity do not inherit resize mode.
        baseActivity.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onDestroyView()
    }

    // The scroll is posted 200 ms later instead of run at once, so it happens after the focus
    // change, on a later main-thread pass.
    fun scrollToFocusedField(offset: Int) {
        viewDataBinding.scrollView.let { v ->
            v.postDelayed({
                scrollToY(v, offset)
            }, 200L)
        }
    }

    // Both branches end in openOnBoarding(true, context): with useTodo on and a non-empty UserId,
    // the AI service token is updated first and onAccountReady opens onboarding from the callback.
    fun finishSignUp() {
        if (FuncSet.useTodo() && !Account.getLoginUser().UserId.isNullOrEmpty()) {
            Account.updateAiServiceToken(baseActivity, Account.getLoginUser().UserId) {
                onAccountReady()
            }
        } else {
            AppNavigator.openOnBoarding(true, context)
        }
    }

    private fun scrollToY(scrollView: NestedScrollView, y: Int) {
        // Horizontal position stays 0; if Dimens.scrollOffset were 40, an offset of 300 would
        // scroll to y = 340.
        scrollView.smoothScrollTo(0, y + Dimens.scrollOffset)
    }

    private fun handleLoadingState(networkState: NetworkState) {
        // Only the running state shows the loader; every other state, failures included, hides it.
        if (networkState == NetworkState.FACTORY.running) {
            baseActivity.showLoading()
        } else {
            baseActivity.hideLoading()
        }
    }

    private fun onEmailFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            scrollToFocusedField(Dimens.focusOffset)
        }
    }

    private fun onPasswordFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            scrollToFocusedField(Dimens.fieldOffset)
        }
    }

    private fun onConfirmFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            scrollToFocusedField(Dimens.fieldOffset)
        }
    }

    private fun showDeviceAlert(data: DeviceHistoryData?) {
        // The email and pass keys are filled from ioViewModel, not from this form's fields; data
        // may be null and is stored as given.
        val args = Bundle().apply {
            putString("EXTRA_KEY_EMAIL", ioViewModel.loginId)
            putString("EXTRA_KEY_PASS", ioViewModel.nickname)
            putSerializable("EXTRA_KEY_DATA", data)
        }
        val newFragment = DeviceAlertDialogFragment.newInstance(args)
        newFragment.show(childFragmentManager, newFragment.tag)
    }

    // A null result shows nothing.
    private fun showFreeTrialOver(result: SignInViewModel.SignInResult?) {
        result?.let {
            // status "50203" marks an ended free trial, anything else a stopped service
            val freeTrialType = when (result.code) {
                "50203" -> FreeTrialType.FREE_TRIAL_OVER
                else -> FreeTrialType.SERVICE_STOP
            }
            val newFragment = FreeTrialOverDialogFragment.newInstance(freeTrialType, result.items, result.message)
            AppUtils.showFragmentIfAbsent(childFragmentManager, newFragment)
        }
    }

    // Removing these keys leaves each one at whatever default its readers use; the profile update
    // must call back before enterMainScreen runs.
    private fun finishOnboarding(it: Unit?) {
        PreferenceStore.getInstance().remove("DB_KEY_LEADER_FINISH_ONBOARDING")
        PreferenceStore.getInstance().remove("DB_KEY_IS_STAFF_MODE_TOOLTIP_PROVIDE")
        PreferenceStore.getInstance().remove("DB_KEY_IS_LEADER_MODE_TOOLTIP_PROVIDE")
        PreferenceStore.getInstance().remove("DB_KEY_IS_LEADER_MODE_TOOLTIP_PROVIDE_VERSION")
        PreferenceStore.getInstance().remove("DB_KEY_IS_STAFF_MODE_TOOLTIP_PROVIDE_VERSION")
        PreferenceStore.getInstance().remove("DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD")
        PreferenceStore.getInstance().remove("DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD")
        PreferenceStore.getInstance().remove("DB_KEY_IS_NEWBIE_GUIDE_CLOSE")

        Account.updateProfile(this@SignUpAccountFragment.baseActivity) {
            enterMainScreen()
        }
    }

    // Runs in a fixed order: log the login, request server time, start chat only when enabled,
    // then finishSignUp.
    private fun enterMainScreen() {
        AnalysisLegacy.logLogin()
        ServerTimeSync.getInstance().requestServerTime()
        if (FuncSet.useChat()) {
            IOApp.getApp().initSendbird(FuncSet.getChatKey())
        }
        finishSignUp()
    }

    // Runs only when the keyboard closes; opening events are ignored. Each field is skipped if its
    // editText is null.
    private fun clearEditTextFocus(isOpen: Boolean) {
        if (!isOpen) {
            viewDataBinding.phoneLayout.editText?.let {
                it.clearFocus()
            }
            viewDataBinding.nameLayout.editText?.let {
                it.clearFocus()
            }
            viewDataBinding.emailLayout.editText?.let {
                it.clearFocus()
            }
            viewDataBinding.passwordLayout.editText?.let {
                it.clearFocus()
            }
        }
    }

    // The list is cast to ArrayList. A null account from the callback starts a new account. A
    // RegisteredAccount with isAuth passing isStringOne sends the user to the sign fragment. Any
    // other RegisteredAccount is selected in the view model. Each branch logs its own sub-action
    // first.
    private fun showAlreadyRegistered(registeredAccounts: List<RegisteredAccount>?) {
        val newFragment = AlreadyRegisteredDialogFragment.newInstance(
            ALREDAY_REGISTERED_VIEW_TYPE.FROM_SIGN_UP_ACCOUNT,
            registeredAccounts as ArrayList<RegisteredAccount>
        ) { account, shouldLogin ->
            if (account == null) {
                Analysis.SignUpTracker.log(Analysis.SignUp.Action.CreatCom_Confirm, Analysis.SignUp.SubAction.NewCom)
                viewModel.createNewAccount()
            } else if (account is RegisteredAccount) {
                if (AppUtils.isStringOne(account.isAuth)) {
                    Analysis.SignUpTracker.log(Analysis.SignUp.Action.CreatCom_Confirm, Analysis.SignUp.SubAction.SubLogin)
                    ioViewModel.postNavigation(FragmentIds.SIGN_FRAGMENT, false)
                } else {
                    Analysis.SignUpTracker.log(Analysis.SignUp.Action.CreatCom_Confirm, Analysis.SignUp.SubAction.SubSignUp)
                    viewModel.selectAccount(account)
                }

            }
        }
        AppUtils.showFragmentIfAbsent(childFragmentManager, newFragment)
    }

    private fun showAgreeTerms(account: RegisteredAccount?) {
        // Without a selected country code, the terms dialog is not shown and this account emission
        // is dropped.
        val countryCode = viewModel.selectedCountry?.countryCode ?: return
        AppUtils.showFragmentIfAbsent(childFragmentManager, AgreeTermsDialogFragment.newInstance(
            countryCode,
            TermsViewType.NEW_CLIENT
        ) { isSuccess, agreeTerms, agreeMarketings ->
            if (isSuccess) {
                // Form values are copied into ioViewModel before branching, so both paths and
                // later screens see them; the country's timezone is kept in verificationKey.
                ioViewModel.apply {
                    phoneNumber = viewModel.phoneData.value
                    signUpCode = viewModel.selectedCountry?.countryCode
                    verificationKey = viewModel.selectedCountry?.timezone
                    accountName = viewModel.accountNameData.value
                    nickname = viewModel.nicknameData.value
                    displayName = viewModel.displayNameData.value
                    termsTypes = agreeTerms
                    marketingTypes = agreeMarketings
                }
                // already register account
                // stop create account
                account?.let {
                    ioViewModel.apply {
                        this.account = it
                        navigate(0)
                    }
                } ?: run {
                    // Arguments are read back from ioViewModel, so loginId comes from there and
                    // not from this form.
                    viewModel.submitSignUp(
                        phoneNumber = ioViewModel.phoneNumber,
                        countryCode = ioViewModel.signUpCode,
                        accountName = ioViewModel.accountName,
                        timezone = ioViewModel.verificationKey,
                        loginId = ioViewModel.loginId,
                        nickname = ioViewModel.displayName,
                        displayName = ioViewModel.nickname,
                        termsTypes = ioViewModel.termsTypes,
                        marketingTypes = ioViewModel.marketingTypes
                    )
                }
            }
        })
    }

    private fun showCountrySearch(countries: List<Country>?) {
        val searchItem =
            SearchItem(SearchType.CUSTOM).apply {
                title = getString(R.string.countrySearchTitle)
                searchHint = getString(R.string.countrySearchHint)
                // countries must be non-null, since !! throws on null; the list is copied and cast
                // to ArrayList for the search dialog.
                customItems = countries!!.toMutableList() as ArrayList<SearchCustomItem>
            }
        val newFragment = SearchRealTimeDialogFragment.newInstance(searchItem).apply {
            // The picked item is cast to Country before being handed to selectCountry.
            callback = { item ->
                val country = item as Country
                this@SignUpAccountFragment.viewModel.selectCountry(country)
            }
        }
        AppUtils.showFragmentIfAbsent(childFragmentManager, newFragment)
    }

    private fun showTimezonePicker(timezones: List<String>?) {
        // Stays -1 when no timezone equals the selected country's; for [A, B, C] with B selected
        // it becomes 1, and a later duplicate match would overwrite it.
        var clickIndex = -1
        val listData = ArrayList<SelectionDialog.ListItem>().apply {
            // timezones must be non-null; each string is passed as both arguments of its ListItem.
            timezones!!.forEachIndexed { index, s ->
                add(SelectionDialog.ListItem(s, s))
                if (s == viewModel.selectedCountry?.timezone) {
                    clickIndex = index
                }
            }
        }
        // The chosen item's key, the timezone string itself, is sent to selectTimezone.
        SelectionDialog(baseActivity) { c ->
            viewModel.selectTimezone(c.key)
        }.apply {
            setItemsWithSelection(listData, clickIndex)
            show()
        }
    }

    private fun onToolbarBack(v: View) {
        // Back on the toolbar takes the same route as the system back action of the host activity.
        baseActivity.onBackPressed()
    }

    private fun onAccountReady() {
        AppNavigator.openOnBoarding(true, context)
    }
}
