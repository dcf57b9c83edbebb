package me.obteno.io.architecture.account.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.SignUpAuthBinding
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.custom.view.IOEditText
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ACCOUNT.CERT_TYPE
import me.obteno.io.data.G.ACCOUNT.SIGN_UP_TYPE

/**
 * The e-mailed code check as a page of AccountActivity (FragmentIds.SIGN_UP_AUTH), for a password
 * reset and for a new client's sign-up; SignUpAuthDialogFragment is the same check over another
 * screen. The code is typed one digit a box into four boxes and sent once all four are filled.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class SignUpAuthFragment :
    Hilt_SignUpAuthFragment<SignUpAuthBinding, SignUpAuthViewModel>(SignUpAuthViewModel::class.java) {

    companion object {
        fun newInstance(
            email: String?,
            userId: String?,
            type: CERT_TYPE?,
            language: String?,
            countryCode: String? = null
        ): SignUpAuthFragment {
            val fragment = SignUpAuthFragment()
            val bundle = Bundle()
            if (email != null) bundle.putString("EXTRA_KEY_EMAIL", email)
            if (userId != null) bundle.putString("EXTRA_KEY_USER_ID", userId)
            if (type != null) bundle.putSerializable("EXTRA_KEY_TYPE", type)
            if (language != null) bundle.putString("EXTRA_KEY_LANGUAGE", language)
            if (countryCode != null) bundle.putString("EXTRA_KEY_COUNTRY_CODE", countryCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val ioViewModel: AccountActivity.IOViewModel by activityViewModels()

    override fun getFragmentId(): Int = FragmentIds.SIGN_UP_AUTH

    override fun setupAdapter() {}

    override fun setupToolbar() {
        viewDataBinding.toolBar.setOnBackClickListener { baseActivity.onBackPressed() }
    }

    private val boxes: List<IOEditText>
        get() = listOf(
            viewDataBinding.emailInput, viewDataBinding.passwordInput,
            viewDataBinding.nameInput, viewDataBinding.phoneInput
        )

    override fun setupLayout() {
        viewModel.first.observe(viewLifecycleOwner, EventObserver { state ->
            if (state == NetworkState.RUNNING) baseActivity.showLoading() else baseActivity.hideLoading()
        })
        viewDataBinding.submitButton.setOnClickListener { viewModel.sendCertEmailRequest() }
        boxes.forEachIndexed { index, box ->
            box.addTextChangedListener(PinWatcher(index))
        }
        viewDataBinding.emailInput.postDelayed({
            viewDataBinding.emailInput.requestFocus()
            AppUtils.showKeyboard(requireContext(), viewDataBinding.emailInput)
        }, 100)
    }

    /**
     * Keeps one digit a box, moves on to the next box once one is typed, and hands the joined code
     * to the view model on every change.
     */
    private inner class PinWatcher(private val index: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            val box = boxes[index]
            if (editable != null && editable.length > 1) {
                box.setText(editable.last().toString())
                box.setSelection(1)
                return
            }
            if (!editable.isNullOrBlank()) {
                if (index < boxes.size - 1) {
                    boxes[index + 1].requestFocus()
                } else {
                    box.clearFocus()
                    AppUtils.hideKeyboard(requireContext(), box)
                }
            }
            viewModel.onPinEntered(boxes.joinToString("") { it.text?.toString() ?: "" })
        }
    }

    override fun setupNavigation() {
        viewModel.successEventLive.observe(viewLifecycleOwner) { onCertified() }
        viewModel.resetPinEventLive.observe(viewLifecycleOwner) {
            boxes.forEach { it.setText("") }
            viewDataBinding.emailInput.requestFocus()
        }
        // The new client is created; its account is signed in from the success page.
        viewModel.navigateEventLive.observe(viewLifecycleOwner) {
            ioViewModel.postNavigation(FragmentIds.SIGN_UP_SUCCESS, false, Bundle().apply {
                putSerializable("EXTRA_KEY_TYPE", SIGN_UP_TYPE.CREATE)
            })
        }
    }

    private fun onCertified() {
        when (viewModel.certType) {
            // The certified code stands in for the old password when the new one is set.
            CERT_TYPE.RESET_PW -> {
                ioViewModel.sessionToken = viewModel.certId
                ioViewModel.navigate(FragmentIds.RESET_PASSWORD)
            }
            CERT_TYPE.CREATE_CLIENT -> viewModel.submitNewClient(
                ioViewModel.accountName,
                ioViewModel.signUpCode,
                ioViewModel.displayName,
                ioViewModel.verificationKey,
                ioViewModel.loginId,
                ioViewModel.phoneNumber,
                ioViewModel.nickname,
                ioViewModel.termsTypes,
                ioViewModel.marketingTypes
            )
            else -> baseActivity.onBackPressed()
        }
    }
}
