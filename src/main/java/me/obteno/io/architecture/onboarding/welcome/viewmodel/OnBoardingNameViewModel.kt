/*
 * Holds the view state of the onboarding name step: a loading flag, a name-valid flag, a generic
 * flag and a hint text. Each value lives in a private MutableLiveData and is exposed read-only.
 * The matching setter overwrites the value with no checks. The three Booleans start false, and the
 * text starts with a "*" prefix before the dashboard-apply message.
 */
package me.obteno.io.architecture.onboarding.welcome.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import me.obteno.io.architecture.data.onboarding.usecase.UpdateCompanyInfoV2
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R
import app.injection.UseCaseProvider
import javax.inject.Inject

@HiltViewModel
class OnBoardingNameViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    /**
     * Held from UseCaseProvider; none of the shown methods use it.
     */
    private val updateCompanyInfo: UpdateCompanyInfoV2 = UseCaseProvider.createUpdateCompanyInfoV2(context)

    /**
     * Starts false so a view bound right away shows no progress indicator.
     */
    private val _loadingLive = MutableLiveData<Boolean>().apply { value = false }
    val loadingLive: LiveData<Boolean?> get() = _loadingLive

    private val _nameValid = MutableLiveData<Boolean>().apply { value = false }
    val nameValidLive: LiveData<Boolean?> get() = _nameValid

    private val _nameText = MutableLiveData<String>().apply {
        // The leading "*" is part of the value; a later setNameText call replaces the whole
        // string, including that prefix.
        value = "*${context.getString(R.string.msg_apply_dashboard_app)}"
    }
    val nameTextLive: LiveData<String?> get() = _nameText

    private val _flagLive = MutableLiveData<Boolean>().apply { value = false }
    val flagLive: LiveData<Boolean?> get() = _flagLive

    /**
     * Empty override, so creation adds no state beyond the field initializers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {}

    /**
     * These setters assign .value directly, which LiveData requires on the main thread.
     */
    fun setLoading(loading: Boolean) {
        _loadingLive.value = loading
    }

    fun setNameValid(flag: Boolean) {
        _nameValid.value = flag
    }

    fun setFlag(flag: Boolean) {
        _flagLive.value = flag
    }

    fun setNameText(text: String) {
        _nameText.value = text
    }
}
