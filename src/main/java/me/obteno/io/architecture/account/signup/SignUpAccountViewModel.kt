package me.obteno.io.architecture.account.signup

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.injection.UseCaseProvider
import app.text.DeviceInfo2
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.account.signin.SignInViewModel
import me.obteno.io.architecture.data.account.Country
import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.architecture.data.account.usecase.CheckDuplicatedAccount
import me.obteno.io.architecture.data.account.usecase.GetCommonCodeCountry
import me.obteno.io.architecture.data.account.usecase.NewClient
import me.obteno.io.architecture.data.account.usecase.regacy.SignIn
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.net.data.DeviceHistoryData
import me.obteno.io.shared.terms.MarketingType
import me.obteno.io.shared.terms.TermsType
import me.obteno.io.cps.R
import validation.Validator

/**
 * Sign-up of a new company (FragmentIds.SIGN_UP_ACCOUNT): the company name, the administrator's
 * name, phone and password, the country and its time zone. The phone is first checked against the
 * accounts already registered (CheckValidPhoneNumberListener); the terms follow, then the client
 * is created (NewClientListener) and its administrator signed in (LoginListener).
 */
@HiltViewModel
class SignUpAccountViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {

    @Inject
    lateinit var duplicatedAccountCases: CheckDuplicatedAccount
    @Inject
    lateinit var commonCodeCountry: GetCommonCodeCountry
    @Inject
    lateinit var newClient: NewClient
    private val signIn: SignIn = UseCaseProvider.createSignIn(context)

    val networkStateChanged = MutableLiveData<Event<NetworkState>>()
    val networkState: LiveData<Event<NetworkState>> = networkStateChanged

    // form fields; nicknameData holds the password, as the activity's nickname does
    val phoneData = MutableLiveData<String>()
    val accountNameData = MutableLiveData<String>()
    val displayNameData = MutableLiveData<String>()
    val nicknameData = MutableLiveData<String>()

    // what the form's layout shows beside the fields: a blank company or administrator name, a
    // password that breaks a rule, each rule's state (length 8-20, a digit, a letter, a symbol;
    // null while the password is empty) and whether the form can be sent
    private val validator = Validator()
    val subtitleText: LiveData<String> = MutableLiveData()
    val tenthText = MutableLiveData<String>()
    val sixthText = MutableLiveData(context.getString(R.string.password_rule, 8, 20))
    val emailError = MutableLiveData<Boolean>()
    val nameError = MutableLiveData<Boolean>()
    val passwordError = MutableLiveData<Boolean>()
    val sixthTextState = MutableLiveData<Boolean>()
    val seventhTextState = MutableLiveData<Boolean>()
    val eighthTextState = MutableLiveData<Boolean>()
    val ninthTextState = MutableLiveData<Boolean>()
    val submitEnabled = MutableLiveData(false)

    val emailWatcher: TextWatcher = FormWatcher { emailError.value = it.isBlank() }
    val inputWatcher: TextWatcher = FormWatcher { nameError.value = displayNameData.value.isNullOrBlank() }
    val passwordWatcher: TextWatcher = FormWatcher { password ->
        val rules = if (password.isEmpty()) null else listOf(
            validator.isAtLeastLength(password, 8) && validator.isAtMostLength(password, 20),
            validator.isMatchingFirstPattern(password),
            validator.isMatchingSecondPattern(password),
            validator.isMatchingThirdPattern(password)
        )
        sixthTextState.value = rules?.get(0)
        seventhTextState.value = rules?.get(1)
        eighthTextState.value = rules?.get(2)
        ninthTextState.value = rules?.get(3)
        passwordError.value = rules != null && false in rules
    }

    private inner class FormWatcher(private val check: (String) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            check(s?.toString() ?: "")
            submitEnabled.value = listOf(accountNameData, displayNameData, phoneData, nicknameData)
                .all { !it.value.isNullOrBlank() } && passwordError.value == false
        }
    }

    /**
     * Names keep letters, digits, spaces and punctuation; pictographs such as emoji are dropped.
     */
    val nameFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        var changed = false
        for (i in start until end) {
            val c = source[i]
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL.toInt()) {
                changed = true
            } else {
                kept.append(c)
            }
        }
        if (changed) kept else null
    }

    var selectedCountry: Country? = null
        private set
    private var countries: List<Country> = emptyList()

    private val countriesEvent = SingleLiveEvent<List<Country>>()
    val countriesLive: LiveData<List<Country>> = countriesEvent
    private val timezonesEvent = SingleLiveEvent<List<String>>()
    val timezonesLive: LiveData<List<String>> = timezonesEvent

    private val alreadyRegisteredEvent = SingleLiveEvent<List<RegisteredAccount>>()
    val alreadyRegisteredLive: LiveData<List<RegisteredAccount>> = alreadyRegisteredEvent

    // the account the terms are asked for; null for a new company
    private val accountEvent = SingleLiveEvent<RegisteredAccount?>()
    val accountLive: LiveData<RegisteredAccount?> = accountEvent

    val accountCreatedUpdateProvider = MutableLiveData<Event<DeviceHistoryData?>>()
    val deviceHistoryLive: LiveData<Event<DeviceHistoryData?>> = accountCreatedUpdateProvider

    val signInResultUpdateProvider = SingleLiveEvent<SignInViewModel.SignInResult>()
    val freeTrialLive: LiveData<SignInViewModel.SignInResult> = signInResultUpdateProvider

    val loginCompletedEvent = SingleLiveEvent<Unit>()
    val dismissLive: LiveData<Unit> = loginCompletedEvent

    /**
     * Accounts already registered with the phone: any at all are offered first; none goes on
     * with a new company.
     */
    var accountDataUpdateProvider: List<RegisteredAccount>? = null
        set(value) {
            field = value
            if (value.isNullOrEmpty()) continueSignUp() else alreadyRegisteredEvent.value = value
        }

    override fun restoreState(args: Bundle?) {
        networkStateChanged.value = Event(NetworkState.loading())
        useCaseHandler.execute(
            commonCodeCountry,
            GetCommonCodeCountry.RequestValues(IOApp.getLocale().language),
            LoadCommonCodeListener(this)
        )
    }

    fun updateCountryList(list: List<Country>) {
        countries = list
    }

    /**
     * The country of the app's locale is chosen at first; the user may pick another.
     */
    fun updateCountryCodeList(list: List<Country>) {
        if (selectedCountry == null) {
            selectedCountry = list.firstOrNull { it.countryCode == IOApp.getLocale().country }
        }
    }

    fun showCountries() {
        countriesEvent.value = countries
    }

    fun selectCountry(country: Country) {
        selectedCountry = country
        // Countries with several time zones let the user choose one.
        val zones = country.timeZoneList
        if (zones != null && zones.size > 1) {
            timezonesEvent.value = zones
        }
    }

    fun selectTimezone(timezone: String?) {
        selectedCountry?.timezone = timezone
    }

    fun onSubmitClick() {
        checkValidPhoneNumber()
    }

    fun checkValidPhoneNumber() {
        val phone = phoneData.value?.trim() ?: return
        networkStateChanged.value = Event(NetworkState.loading())
        useCaseHandler.execute(
            duplicatedAccountCases,
            CheckDuplicatedAccount.RequestValues(phone),
            CheckValidPhoneNumberListener(this, phone)
        )
    }

    fun continueSignUp() {
        accountEvent.value = null
    }

    fun createNewAccount() {
        continueSignUp()
    }

    fun selectAccount(account: RegisteredAccount) {
        accountEvent.value = account
    }

    /**
     * Creates the company with its administrator; on success the administrator is signed in with
     * the e-mail and password just given.
     */
    fun submitSignUp(
        phoneNumber: String?,
        countryCode: String?,
        accountName: String?,
        timezone: String?,
        loginId: String?,
        nickname: String?,
        displayName: String?,
        termsTypes: List<TermsType>?,
        marketingTypes: List<MarketingType>?
    ) {
        networkStateChanged.value = Event(NetworkState.loading())
        val values = NewClient.RequestValues(
            accountName, countryCode, nickname, timezone, loginId, phoneNumber, displayName,
            null, termsTypes, marketingTypes
        )
        useCaseHandler.execute(newClient, values, NewClientListener(this, loginId ?: "", displayName ?: ""))
    }

    fun login(email: String, password: String) {
        networkStateChanged.value = Event(NetworkState.loading())
        val values = SignIn.RequestValues(
            email, password, IOApp.getPushToken(), DeviceInfo2.getDeviceName(),
            DeviceInfo2.getUuid(wrappedContext), DeviceInfo2.getImei(wrappedContext)
        )
        useCaseHandler.execute(signIn, values, LoginListener(email, password, this))
    }
}
