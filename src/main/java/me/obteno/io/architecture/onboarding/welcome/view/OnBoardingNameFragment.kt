/*
 * Validates the client name typed during onboarding and turns each result into state for the name
 * screen. The binding is bound to the activity-shared OnBoardingViewModel, and every value of its
 * _clientName is observed and run through onNameChanged. The checks go in order: empty, then
 * length, then forbidden characters. Each outcome is written into CompanyInfoViewModel through
 * setHasInput, setToggle, setText and setFlag. A keyboard-visibility listener clears the input's
 * focus when it reports false, and back press opens the exit flow.
 */
package me.obteno.io.architecture.onboarding.welcome.view

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import android.text.TextUtils
import androidx.fragment.app.activityViewModels
import app.binding.OnBoardingBinding
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.onboarding.OnBoardingViewModel
import me.obteno.io.architecture.onboarding.welcome.viewmodel.CompanyInfoViewModel
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import java.util.regex.Pattern
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class OnBoardingNameFragment :
    Hilt_OnBoardingNameFragment<OnBoardingBinding, CompanyInfoViewModel>(CompanyInfoViewModel::class.java) {

    private val activityViewModel: OnBoardingViewModel by activityViewModels()
    // Special characters that make a name invalid
    private val invalidNamePattern = Pattern.compile(
        "[\\\\!@#$%^&*+=|<>,.?{}\\[\\]~:;'\"`\\<\\>\\{\\}/]"
    )

    /**
     * For example, "Ann" shows the hint text and sets the flag true, while "Ann!" shows the
     * invalid-name message and sets the flag false.
     */
    private fun onNameChanged(value: String) {
        if (value.isEmpty()){
            // showNameError(false, false) sets the flag to true, so the setFlag(false) below must
            // stay after it or an empty name would count as valid.
            showNameError(false, false)
            nameViewModel.setHasInput(false)
            nameViewModel.setFlag(false)
        } else{
            nameViewModel.setHasInput(true)
            // Fifty characters or more shows the length error in place of the character check, and
            // clears the validity flag.
            if (value.length >= 50) {
                showNameError(true, true)
                nameViewModel.setFlag(false)
            } else{
                // A whitespace-only value such as "   " also fails here and gets the invalid-name
                // message.
                val isNameValid = isValidName(value)
                nameViewModel.setHasInput(true)
                if (isNameValid) {
                    showNameError(false, false)
                } else {
                    showNameError(true, false)
                }
            }
        }
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            viewDataBinding.inputField.clearFocus()
        }
    }

    /**
     * Uses find, so one forbidden character anywhere rejects the name; null or trimmed-empty input
     * returns false before the pattern runs.
     */
    private fun isValidName(name: String?): Boolean {
        return if (name == null || TextUtils.isEmpty(
                name.trim())
        ) {
            false
        } else {
            !invalidNamePattern.matcher(name).find()
        }
    }

    override fun setupAdapter() {}

    private val nameViewModel: CompanyInfoViewModel
        get() = viewModel

    override fun getFragmentId() = FragmentIds.ONBOARDING_NAME

    private fun setupInitialState() {}


    override fun setupToolbar() {}

    override fun setupNavigation() {}

    override fun onBackPressed(): Boolean {
        AppNavigator.openExit(requireContext())
        return true
    }

    /**
     * The layout binds to the activity's view model rather than this fragment's;
     * executePendingBindings applies that binding at once, before observers start.
     */
    override fun setupLayout() {
        setupInitialState()
        viewDataBinding.setViewModel(activityViewModel)

        viewDataBinding.executePendingBindings()

        activityViewModel._clientName.observe(this) {
            onNameChanged(it)
        }

        // The listener is tied to viewLifecycleOwner, so it stops when the fragment's view is
        // destroyed.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner) { hasFocus ->
            onFocusChanged(hasFocus)
        }
    }

    /**
     * show selects whether an error is displayed; maxLength picks the too-long message over the
     * invalid-character one.
     */
    private fun showNameError(show: Boolean, maxLength: Boolean) {
        nameViewModel.setToggle(show)
        if (show) {
            if (maxLength) {
                nameViewModel.setText(getString(R.string.error_name_too_long))
            } else{
                nameViewModel.setText(getString(R.string.error_name_invalid))
                // The too-long branch leaves the flag untouched here; its caller clears it.
                nameViewModel.setFlag(false)
            }
        } else {
            nameViewModel.setText(getString(R.string.name_hint))
            nameViewModel.setFlag(true)
        }
    }

    companion object {
        fun newInstance(): OnBoardingNameFragment {
            return OnBoardingNameFragment()
        }
    }
}
