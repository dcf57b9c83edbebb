/*
 * Backs a terms-agreement dialog. restoreState reads a display mode, client id and country code
 * from a Bundle, sets the title and subtitle, and starts loadTerms, which fetches terms and, in
 * some flows, marketing types. Both lists are published as pairs whose AtomicBoolean holds each
 * checkbox state. The toggle methods flip those shared flags in place, re-emit the list so
 * observers are notified, and recompute the allChecked, marketingChecked and allAgreed flags.
 * onProceed and acceptTerms submit the checked items, mark the stored login user as agreed on
 * success, and signal the screen through single-shot events.
 */
package me.obteno.io.architecture.account.signup.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources2.StringIds
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.terms.GetTermsAndMarketings
import me.obteno.domain.usecase.terms.UpdateTermsAgree
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import me.obteno.io.shared.terms.MarketingType
import me.obteno.io.shared.terms.Terms
import me.obteno.io.shared.terms.TermsType
import me.obteno.io.shared.terms.TermsViewType
import me.obteno.io.cps.R

@HiltViewModel
class AgreeTermsViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getTermsAndMarketings: GetTermsAndMarketings,
    private val updateTermsAgree: UpdateTermsAgree

) : KotlinBaseViewModel(context) {

    /**
     * Set only from the Bundle in restoreState, and read inside the coroutine that loadTerms
     * launches, so it must be assigned before loadTerms is called.
     */
    private var clientId: String? = null

    /**
     * Never assigned in this class, so it stays false unless a subclass changes it; in non-signup
     * modes it picks the plain terms title with no subtitle.
     */
    var isExistingUser: Boolean = false
        private set

    private val _title = MutableLiveData<String?>()
    val title: LiveData<String?> = _title

    private val _subtitle = MutableLiveData<String?>()
    val subtitle: LiveData<String?> = _subtitle

    /**
     * The flags are mutated in place by the toggle methods, so the same pair objects stay shared
     * between this list and its observers.
     */
    private val _terms = MutableLiveData<List<Pair<Terms, AtomicBoolean>>?>()
    val terms: LiveData<List<Pair<Terms, AtomicBoolean>>?> = _terms

    private val _hasTerms = MutableLiveData<Boolean>()
    val hasTerms: LiveData<Boolean> = _hasTerms

    /**
     * loaded and termsEmpty change only after a successful load; a failed request leaves them
     * false.
     */
    private val _loaded = MutableLiveData(false)
    val loaded: LiveData<Boolean> = _loaded

    private val _allAgreed = MutableLiveData<Boolean>(false)
    val allAgreed: LiveData<Boolean> = _allAgreed

    private val _termsEmpty = MutableLiveData(false)
    val termsEmpty: LiveData<Boolean> = _termsEmpty

    private val _marketing = MutableLiveData<List<Pair<MarketingType, AtomicBoolean>>?>()
    val marketing: LiveData<List<Pair<MarketingType, AtomicBoolean>>?> = _marketing

    private val _marketingVisible = MutableLiveData(false)
    val marketingVisible: LiveData<Boolean> = _marketingVisible

    private val _allChecked = MutableLiveData(false)
    val allChecked: LiveData<Boolean> = _allChecked

    private val _marketingChecked = MutableLiveData(false)
    val marketingChecked: LiveData<Boolean> = _marketingChecked

    private val _proceedEvent = SingleLiveEvent<Unit>()
    val proceedEvent: LiveData<Unit> = _proceedEvent

    private val _successEvent = SingleLiveEvent<Unit>()
    val successEvent: LiveData<Unit> = _successEvent

    private val isPartnerFlow: Boolean = false

    private val isReturning: Boolean = false

    /**
     * Stays EXISTING_USER_AGREE when the Bundle has no mode; it drives the title, the request sent
     * by loadTerms, marketing visibility and whether onProceed submits first.
     */
    var viewType: TermsViewType = TermsViewType.EXISTING_USER_AGREE
        private set


    override fun restoreState(savedState: Bundle?) {
        savedState?.let {
            // The typed getSerializable overload exists only from API 33; older versions use the
            // deprecated untyped call, where the safe cast turns a value of another type into
            // null.
            val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedState.getSerializable("EXTRA_KEY_MODE", TermsViewType::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedState.getSerializable("EXTRA_KEY_MODE") as? TermsViewType
            }
            mode?.let {
                viewType = it
                when (viewType) {
                    TermsViewType.NEW_CLIENT,
                    TermsViewType.SIGN_UP -> {
                        _title.value = wrappedContext.getString(R.string.termsTitle)
                        _subtitle.value = null
                    }

                    else -> {
                        if (isExistingUser) {
                            _title.value = wrappedContext.getString(R.string.termsTitle)
                            _subtitle.value = null
                        } else if (isReturning) {
                            _title.value = wrappedContext.getString(R.string.returningTermsTitle)
                            _subtitle.value = wrappedContext.getString(R.string.termsSubtitle)
                        } else if (isPartnerFlow) {
                            _title.value = wrappedContext.getString(R.string.partnerTermsTitle)
                            _subtitle.value = wrappedContext.getString(R.string.partnerTermsSubtitle)
                        } else {
                            _title.value = wrappedContext.getString(R.string.termsTitle)
                            _subtitle.value = wrappedContext.getString(R.string.termsSubtitle)
                        }
                    }
                }
            }
        }

        // Runs before the country-code block below, so the restored client id is already in place
        // when loadTerms reads it.
        savedState?.let {
            it.getString("EXTRA_KEY_ID")?.let { id -> clientId = id }
        }

        savedState?.let {
            // EXTRA_KEY_DATA holds the country code, so loading starts only when the Bundle
            // provides one.
            it.getString("EXTRA_KEY_DATA")?.let { id -> loadTerms(id) }
        }

    }

    fun loadTerms(countryCode: String) {
        viewModelScope.launch {
            mutableSecond.value = Event(true)

            // A restored id takes priority over the account's CLIENT_ID; if neither exists, the
            // request carries null.
            val clientId = clientId ?: Account.getClientData()?.CLIENT_ID
            val request = GetTermsAndMarketings.TermsRequest(countryCode, clientId, viewType)

            val result = getTermsAndMarketings(request)
            // Reset before the result is checked, so it is cleared on failure as well, which
            // otherwise leaves all state untouched.
            mutableSecond.value = Event(false)

            if (result is ApiResult.Success) {
                // Every term starts unchecked, whatever the user agreed to before.
                val list = result.data.terms.map { item -> item to AtomicBoolean(false) }
                _termsEmpty.value = list.isEmpty()
                _loaded.value = true
                _hasTerms.value = list.isNotEmpty()
                _terms.value = list

                // Outside this branch _marketing stays null, so the selection logic treats
                // marketing as absent.
                if (isPartnerFlow) {
                    when (viewType) {
                        TermsViewType.NEW_CLIENT, TermsViewType.SIGN_UP -> {
                            // no marketing checkboxes at the bottom
                            _marketingVisible.value = false
                        }
                        else -> {
                            _marketingVisible.value = true

                            // every marketing type, pre-checked if the user already agreed to it
                            _marketing.value = MarketingType.values().map {
                                // For example, if agreeMarketings holds one of three types, only
                                // that pair starts true.
                                it to AtomicBoolean(result.data.agreeMarketings.contains(it)) }
                        }
                    }
                }

                // Recomputes the aggregate flags from the freshly loaded, all-unchecked terms.
                updateSelectionState()
            }
        }
    }

    /**
     * Submits only the checked terms, with an empty marketing list.
     */
    fun acceptTerms() {
        submitAgreement(emptyList()) {
            _successEvent.clear()
        }
    }

    fun submitAgreement(
        marketingAgreeList: List<MarketingType>,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            mutableSecond.value = Event(true)

            val request = UpdateTermsAgree.TermsAgreeRequest(
                termsAgreeList = getSelectedTerms(),
                marketingAgreeList = marketingAgreeList
            )
            when (val result = updateTermsAgree(request)) {
                is ApiResult.Success -> {
                    mutableSecond.value = Event(false)


                    // The account is written back before onSuccess, so code reacting to the event
                    // sees IS_TERMS_AGREE as "1".
                    val loginUser = Account.getLoginUser()
                    loginUser.IS_TERMS_AGREE = "1"
                    Account.setLoginUser(loginUser)

                    onSuccess()

                }
                is ApiResult.Error -> {
                    mutableSecond.value = Event(false)
                    // On failure the error's status code is passed on as a string, and onSuccess
                    // is not called.
                    mutableThird.value = Event(result.statusCode.toString())
                }
            }

        }
    }

    /**
     * Only EXISTING_USER_AGREE sends the selection first; every other mode emits the proceed event
     * at once, without a request.
     */
    fun onProceed() {
        when (viewType) {
            TermsViewType.EXISTING_USER_AGREE -> {
                submitAgreement(getSelectedMarketing()) {
                    _proceedEvent.clear()
                }
            }
            else -> _proceedEvent.clear()
        }
    }

    /**
     * Sets the three flags directly instead of calling updateSelectionState. With no terms and
     * null marketing, this makes allAgreed true, while updateSelectionState would make it false.
     */
    fun toggleAll() {
        val newState = !(_allChecked.value ?: false)
        // Re-assigning the mapped list, which holds the same pairs, is what notifies observers
        // after the in-place change.
        _terms.value = _terms.value?.let { list ->
            list.map {
                it.second.set(newState)
                it
            }
        }
        _marketing.value = _marketing.value?.let { list ->
            list.map {
                it.second.set(newState)
                it
            }
        }

        _allChecked.value = newState
        _marketingChecked.value = newState
        _allAgreed.value = newState
    }

    fun toggleMarketing() {
        // marketingChecked is true when any item is checked, so with one of three checked, this
        // call unchecks all three.
        val newState = !(_marketingChecked.value ?: false)
        _marketing.value = _marketing.value?.let { list ->
            list.map {
                it.second.set(newState)
                it
            }
        }
        updateSelectionState()
    }



    fun toggleMarketingItem(marketingType: MarketingType) {
        _marketing.value = _marketing.value?.let { list ->
            list.map { item ->
                if (item.first == marketingType) {
                    // Compares against the value just read, so the flag is inverted.
                    item.second.compareAndSet(item.second.get(), !item.second.get())
                }
                item
            }
        }
        updateSelectionState()
    }

    fun toggleTermsItem(terms: Terms) {
        _terms.value = _terms.value?.let { list ->
            list.map { item ->
                if (item.first == terms) {
                    item.second.compareAndSet(item.second.get(), !item.second.get())
                }
                item
            }
        }
        updateSelectionState()
    }

    /**
     * Null or empty lists count as having nothing unchecked. For example, terms [checked,
     * unchecked] give allChecked false and allAgreed false, while an absent marketing list with
     * all terms checked gives allChecked true.
     */
    fun updateSelectionState() {
        var anyAgreementUnchecked = false
        _terms.value?.let { list ->
            list.forEach { item ->
                if (!item.second.get()) {
                    anyAgreementUnchecked = true
                }
            }
        }

        var anyMarketingUnchecked = false
        var anyMarketingChecked = false
        _marketing.value?.let { list ->
            list.forEach { item ->
                if (!item.second.get()) {
                    anyMarketingUnchecked = true
                } else anyMarketingChecked = true

            }
        }

        _allChecked.value = !anyAgreementUnchecked && !anyMarketingUnchecked


        // True as soon as at least one marketing item is checked, not only when all are.
        _marketingChecked.value = anyMarketingChecked

        // without any terms, agreement follows the marketing selection
        if (!_terms.value.isNullOrEmpty()) {
            _allAgreed.value = !anyAgreementUnchecked
        } else {
            // For example, with no terms and one checked marketing item, allAgreed is true.
            _allAgreed.value = anyMarketingChecked
        }

    }

    /**
     * Unchecked entries map to null and are dropped, so the result keeps list order and holds only
     * checked items.
     */
    fun getSelectedTerms(): List<TermsType> =
            (_terms.value ?: emptyList())
                .mapNotNull { if (it.second.get()) it.first.termsType else null }

    /**
     * Returns an empty list when marketing was never loaded, as happens outside the partner flow.
     */
    fun getSelectedMarketing(): List<MarketingType> =
        (_marketing.value ?: emptyList())
            .mapNotNull { if (it.second.get()) it.first else null }



}
