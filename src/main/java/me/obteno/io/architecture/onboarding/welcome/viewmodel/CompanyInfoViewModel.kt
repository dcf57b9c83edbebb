/*
 * Keeps four screen values for a company-info screen, each held in a private MutableLiveData and
 * exposed read-only as LiveData, and changed only through its own setter. The setters assign value
 * directly, so they must be called on the main thread. An UpdateCompanyInfoV2 use case is also
 * built from the application context when the view model is created.
 */
package me.obteno.io.architecture.onboarding.welcome.viewmodel

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.injection.UseCaseProvider
import app.resources2.StringIds

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import me.obteno.io.architecture.data.onboarding.usecase.UpdateCompanyInfoV2
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R

@HiltViewModel
class CompanyInfoViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(
    context
) {
    val updateCompanyInfo: UpdateCompanyInfoV2 = UseCaseProvider.createUpdateCompanyInfoV2(context)
    /**
     * Starts at false so observers get a definite value before any setter runs; setHasInput is the
     * method that writes it.
     */
    private val _loading = MutableLiveData<Boolean>().apply { value = false }
    val loading: LiveData<Boolean> = _loading

    private val _flag = MutableLiveData<Boolean>().apply { value = false }
    val flag: LiveData<Boolean> = _flag

    /**
     * The default text is resolved once, at construction, from a string resource using the
     * application context.
     */
    private val _text = MutableLiveData<String>().apply {
        value = context.getString(R.string.company_info_default_text)
    }
    val text: LiveData<String> = _text

    private val _toggle = MutableLiveData<Boolean>().apply { value = false }
    val toggle: LiveData<Boolean> = _toggle

    fun setHasInput(value: Boolean) {
        _loading.value = value
    }

    fun setFlag(value: Boolean) {
        _flag.value = value
    }

    fun setToggle(value: Boolean) {
        _toggle.value = value
    }

    fun setText(value: String) {
        _text.value = value
    }

    override fun restoreState(savedInstanceState: Bundle?) {
    }
}
