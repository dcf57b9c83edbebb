/*
 * A settings "app info" screen model that shows the installed version, fetches the latest
 * published version and the user's terms and marketing consents, and turns user actions into
 * one-off navigation events. The host calls restoreState, which on the first call resets the flags
 * and launches one coroutine. That coroutine fetches the latest version first and then the terms,
 * in that order. It fills the version fallback text, the terms list, termsList and updateTime, and
 * marks the first-load state LOADED even when a request fails. The open* methods read the stored
 * terms, and onResult publishes events through eventLiveData.
 */
package me.obteno.io.architecture.setting

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import app.text.ResourceStrings
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.common.GetLatestAppVersion
import me.obteno.domain.usecase.terms.GetTermsAndMarketings
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import me.obteno.io.shared.terms.MarketingType
import me.obteno.io.shared.terms.Terms
import me.obteno.io.shared.terms.TermsType
import me.obteno.io.shared.terms.TermsViewType
import org.joda.time.DateTime
import resources.R
import app.result.ApiResult

@HiltViewModel
class SettingAppInfoViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val latestAppVersion: GetLatestAppVersion,
    private val termsAndMarketings: GetTermsAndMarketings
) : KotlinBaseViewModel(context), ResultListener {
    private var firstLoad = true

    /**
     * Stays null until the terms request succeeds, so every findTermsUrl call before that, or
     * after a failure, yields null.
     */
    private var terms: List<Terms>? = null

    /**
     * Parsed from the consent date of a successful terms response; otherwise it stays null.
     */
    var updateTime: DateTime? = null

    private val _loading = MutableLiveData<Boolean>().apply { value = false }
    val loadingLiveData: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<Boolean>().apply { value = false }
    val errorLiveData: LiveData<Boolean> = _error

    private val _marketingsLoaded = MutableLiveData<Boolean>().apply { value = false }
    val marketingsLoadedLiveData: LiveData<Boolean> = _marketingsLoaded

    private val _marketingsError = MutableLiveData<Boolean>().apply { value = false }
    val marketingsErrorLiveData: LiveData<Boolean> = _marketingsError

    private val _appVersionText = MutableLiveData<String>()
    val appVersionTextLiveData: LiveData<String> = _appVersionText

    /**
     * Starts with a blank argument and is replaced once the latest-version request finishes.
     */
    private val _appVersionFallback =
        MutableLiveData<String>(context.getString(R.string.kotlin_setting_appversion_fallback, " "))
    val appVersionFallbackLiveData: LiveData<String> = _appVersionFallback

    /**
     * Each marketing type with whether the user agreed to it.
     */
    val termsList = ArrayList<Pair<MarketingType, Boolean>>()

    /** Source of one-off events. */
    private val _event = SingleLiveEvent<Any>()

    /** An immutable [LiveData] of [Any] that represents a one-off event. */
    val eventLiveData: LiveData<Any> = _event

    /**
     * Exposed as the same singleton instances that are declared in AppInfoEvent.
     */
    val refreshEvent = AppInfoEvent.Refresh

    val backEvent = AppInfoEvent.NavigateBack

    init {
        // The installed version text is the resource string followed by the resource int in
        // parentheses, and it is set before any network call.
        _appVersionText.value = context.getString(
            R.string.kotlin_setting_first_load_version,
            ResourceStrings.getResourceString(context) + "(" + ResourceStrings.getResourceInt(context).toString() + ")"
        )
    }

    override fun restoreState(args: Bundle?) {
        // firstLoad is cleared synchronously after the launch, so a second call, even while the
        // coroutine is still running, starts no new requests and never appends to termsList again.
        if (firstLoad) {
            _marketingsError.value = false
            _loading.value = false
            _error.value = false
            _marketingsLoaded.value = false
            mutableFirst.value = Event(NetworkState.LOADING)

            viewModelScope.launch {
                val response = latestAppVersion(GetLatestAppVersion.LatestAppVersionRequest())
                if (response is ApiResult.Success) {
                    val versionInfo = response.data
                    // A success with an empty versionNumber is shown the same way as a failed
                    // request, with a dash.
                    if (versionInfo.versionNumber.isNotEmpty()) {
                        _appVersionFallback.value = context.getString(
                            R.string.kotlin_setting_appversion_fallback,
                            versionInfo.versionName + "(" + versionInfo.versionNumber + ")"
                        )
                    } else {
                        _appVersionFallback.value = context.getString(R.string.kotlin_setting_appversion_fallback, " -")
                    }
                } else {
                    _appVersionFallback.value = context.getString(R.string.kotlin_setting_appversion_fallback, " -")
                }

                // Without client data the country code falls back to an empty string, while the
                // client id may stay null.
                val countryCode = Account.getClientData()?.COUNTRY_CODE ?: ""
                val clientId = Account.getClientData()?.CLIENT_ID
                val termsResponse = termsAndMarketings(
                    GetTermsAndMarketings.TermsRequest(
                        countryCode, clientId, TermsViewType.APP_INFO
                    )
                )
                if (termsResponse is ApiResult.Success) {
                    val result = termsResponse.data
                    this@SettingAppInfoViewModel.terms = result.terms
                    // There is one pair for every MarketingType, in enum order, marked true only
                    // when that type appears in agreeMarketings; for example, two types with one
                    // agreed to give [(A, true), (B, false)].
                    termsList.addAll(MarketingType.values().map { it to result.agreeMarketings.contains(it) })
                    updateTime = DateTimeUtils.parseDate(result.agreeDate, DateTimeUtils.ISO_DATE)
                }

                // This is reached on failure too, so the loading state always ends once both
                // requests return.
                mutableFirst.value = Event(NetworkState.LOADED)
            }
            firstLoad = false
        }
    }

    /**
     * Only AppInfoEvent items are forwarded, and anything else is ignored; SingleLiveEvent
     * delivers each value as a one-off event.
     */
    override fun onResult(item: Any) {
        if (item is AppInfoEvent) {
            _event.value = item
        }
    }

    sealed class AppInfoEvent {
        object Refresh : AppInfoEvent()

        object NavigateBack : AppInfoEvent()

        data class OpenTermsPrivacy(val url: String?) : AppInfoEvent()

        data class OpenTermsService(val url: String?) : AppInfoEvent()

        data class OpenTermsSensitive(val url: String?) : AppInfoEvent()

        data class OpenTermsLocation(val url: String?) : AppInfoEvent()

        data class OpenTermsDatenschutz(val url: String?) : AppInfoEvent()

        data class OpenTermsImpressum(val url: String?) : AppInfoEvent()
    }

    /**
     * Returns the URL of the first entry of that type, or null when the terms are not loaded or
     * none matches.
     */
    private fun findTermsUrl(type: TermsType): String? {
        return terms?.firstOrNull { it.termsType == type }?.termsUrl
    }

    /**
     * This only builds the event and does not post it; it reaches eventLiveData only when passed
     * to onResult.
     */
    fun openPrivacyTerms() = AppInfoEvent.OpenTermsPrivacy(findTermsUrl(TermsType.PRIVACY))

    fun openServiceTerms() = AppInfoEvent.OpenTermsService(findTermsUrl(TermsType.SERVICE))

    fun openSensitiveTerms() = AppInfoEvent.OpenTermsSensitive(findTermsUrl(TermsType.SENSITIVE))

    fun openLocationTerms() = AppInfoEvent.OpenTermsLocation(findTermsUrl(TermsType.LOCATION))

    fun openDatenschutzTerms() = AppInfoEvent.OpenTermsDatenschutz(findTermsUrl(TermsType.DATENSCHUTZ))

    fun openImpressumTerms() = AppInfoEvent.OpenTermsImpressum(findTermsUrl(TermsType.IMPRESSUM))
}
