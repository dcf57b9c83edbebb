/*
 * Runs a change-password dialog with fields for the current, new and confirm password and a submit
 * button that is enabled only while the field lengths pass. The view model's LiveData events drive
 * the screen: a submit action runs local checks before calling requestChangePass, error codes and
 * rule events choose a message, success opens an info dialog, and network state toggles loading.
 * The chosen message is held in pendingMessageRes, and applyFormState either shows it on the
 * fields it concerns or clears everything. Focusing any field after a message is shown clears that
 * message.
 */
package me.obteno.io.architecture.setting

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.ChangePasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import javax.inject.Inject
import me.obteno.io.architecture.common.dialog.StringListDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.base.ActivityResultHandler
import me.obteno.io.ui.util.IOToast
import resources.R
import unnamed.ShopLogger

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
@StabilityInferred(parameters = 1)
class SettingChangePassDialogFragment @Inject constructor() : Hilt_SettingChangePassDialogFragment<ChangePasswordBinding, SettingChangePassViewModel>(SettingChangePassViewModel::class.java), ActivityResultHandler {
    /**
     * Holds -1 when no message is pending; otherwise it holds a string resource id that the event
     * handlers set just before calling applyFormState(true).
     */
    private var pendingMessageRes = -1

    private val changePassViewModel: SettingChangePassViewModel
        get() = viewModel as SettingChangePassViewModel

    /**
     * Shared by all three fields, so focusing any of them while a message is pending resets the
     * form to its hint state.
     */
    private val focusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (
            hasFocus &&
            pendingMessageRes != -1
        ) {
            applyFormState(false)
        }
    }


    override fun getFragmentId(): Int = FragmentIds.CHANGE_PASSWORD

    override fun setupAdapter() {
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    override fun setupLayout() {
        // NetworkState events from the view model's first stream toggle the loading indicator.
        changePassViewModel.first.observe(this, EventObserver { renderNetworkState(it) })
        viewDataBinding.run {
            // Starts disabled and is re-enabled only by textWatcher, which also gates submitForm.
            submitButton.isEnabled = false

            newPasswordEdit.addTextChangedListener(textWatcher)
            confirmPasswordEdit.addTextChangedListener(textWatcher)
            currentPasswordEdit.addTextChangedListener(textWatcher)

            // Moves focus forward on the IME next action; returning false does not consume the
            // event.
            currentPasswordEdit.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    newPasswordEdit.requestFocus()
                }
                false
            }

            newPasswordEdit.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    confirmPasswordEdit.requestFocus()
                }
                false
            }

            currentPasswordEdit.onFocusChangeListener = focusListener
            newPasswordEdit.onFocusChangeListener = focusListener
            confirmPasswordEdit.onFocusChangeListener = focusListener
        }
    }

    override fun setupNavigation() {
        changePassViewModel.navigationEvents.observe(this, EventObserver { showInfoDialog() })
        changePassViewModel.errorMessageLive.observe(this, EventObserver { errorCode ->
            ShopLogger.instance.logDebug("fail message $errorCode")
            // Codes not listed here are only logged; 50000 shows a toast, while the others set a
            // field-specific message.
            when (errorCode) {
                "50000" ->
                    IOToast.makeFromText(context, getString(R.string.intro_is_not_available)).show()

                "52003" -> {
                    // This message marks the current-password field, unlike 52004 and 52005, which
                    // mark the new and confirm fields.
                    pendingMessageRes = R.string.change_password_se_message01
                    applyFormState(true)
                }
                "52004", "52005" -> {
                    pendingMessageRes = R.string.change_password_se_message02
                    applyFormState(true)
                }
            }
        })

        // The submit action arrives as a view-model event, not as a direct click handler here.
        changePassViewModel.actionStateLive.observe(this, EventObserver { submitForm() })
        // The close event shows the length-rule message, formatted with the same 8 to 20 bounds
        // that textWatcher checks.
        changePassViewModel.closeEventLive.observe(this, EventObserver { showMessageTextField() })
        // Each emitted list of strings opens a new StringListDialog.
        changePassViewModel.loadingCoordinatorLive.observe(this, {
            showList(it)
        })
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.run {
            setTitleRes(R.string.change_password_title)
            setOnBackClickListener { dismiss() }
        }
    }

    /**
     * RUNNING shows the loading indicator; every other status hides it, and FAILED also shows a
     * retry-connection toast.
     */
    private fun renderNetworkState(state: NetworkState) = when (state.status) {
        Status.RUNNING -> baseTool.setLoading(true, false)
        else -> baseTool.hideLoading()
            .also {
                when (state.status) {
                    Status.FAILED ->
                        IOToast.makeFromText(context, getString(R.string.activity_intro_retry_internet_msg)).show()
                    else -> Unit
                }
            }
    }

    // Shows the pending message on the fields it belongs to, or clears every error state.
    private fun applyFormState(showMessage: Boolean) {
        viewDataBinding.run {
            if (showMessage) {
                // The mismatch, se_message02 and se_message03 messages flag the new and confirm
                // fields; only se_message01 flags the current field.
                when (pendingMessageRes) {
                    R.string.change_password_group01_margin_01,
                    R.string.change_password_se_message02,
                    R.string.change_password_se_message03 -> {
                        currentPasswordEdit.isActivated = false
                        currentPasswordError.visibility = View.GONE
                        messageText.visibility = View.VISIBLE
                        newPasswordEdit.isActivated = true
                        confirmPasswordEdit.isActivated = true

                        if (pendingMessageRes == R.string.change_password_se_message03) {
                            // Only se_message03 takes format arguments, here the 8 and 20 length
                            // limits.
                            messageText.text = getString(pendingMessageRes, 8, 20)
                        } else {
                            messageText.setText(pendingMessageRes)
                        }
                    }
                    R.string.change_password_se_message01 -> {
                        messageText.visibility = View.GONE
                        newPasswordEdit.isActivated = false
                        confirmPasswordEdit.isActivated = false
                        currentPasswordEdit.isActivated = true
                        currentPasswordError.visibility = View.VISIBLE
                        // The text is set even though messageText is hidden in this branch; the
                        // current field shows its error through currentPasswordError.
                        messageText.setText(pendingMessageRes)
                    }
                }
                // The rule hint is hidden whenever showMessage is true, even if pendingMessageRes
                // matches no branch above.
                ruleHint.visibility = View.GONE
            } else {
                pendingMessageRes = -1
                currentPasswordError.visibility = View.GONE
                messageText.visibility = View.GONE
                currentPasswordEdit.isActivated = false
                newPasswordEdit.isActivated = false
                confirmPasswordEdit.isActivated = false
                ruleHint.visibility = View.VISIBLE
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        // Runs after an edit in any of the three fields and recomputes the state from all three.
        override fun afterTextChanged(s: Editable?) {
            viewDataBinding.run {
                // For example, a new password of 8 characters with a confirm of 21 gives false, so
                // submit stays disabled; equality is checked later in submitForm.
                val lengthTrue = newPasswordEdit.length() in 8..20 &&
                        confirmPasswordEdit.length() in 8..20
                val ableSubmit = lengthTrue &&
                        currentPasswordEdit.length() > 0

                submitButton.isEnabled = ableSubmit
            }
        }
    }

    private fun showMessageTextField() {
        pendingMessageRes = R.string.change_password_se_message03
        applyFormState(true)
    }

    private fun showInfoDialog() {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
            .setMessageWithIcon(getString(R.string.passward_change_request_succeeded)
                , R.drawable.common_popup_btn_ok_active_pink_normal
            )
            .apply {
                // Closing the success dialog also closes this fragment.
                setOnDismissListener {
                    it.dismiss()
                    this@SettingChangePassDialogFragment.dismiss()
                }
            }.show()
    }

    private fun submitForm() {
        viewDataBinding.run {
            // Ignores the submit event unless textWatcher last found the lengths and current field
            // valid.
            if (!submitButton.isEnabled) {
                return
            }
            // Focus is dropped before any message is set; a later focus gain is what clears the
            // message through focusListener.
            currentPasswordEdit.clearFocus()
            newPasswordEdit.clearFocus()
            confirmPasswordEdit.clearFocus()

            // The match check compares the untrimmed text, while the values sent below are
            // trimmed.
            if (newPasswordEdit.text.toString() != confirmPasswordEdit.text.toString())  {
                pendingMessageRes = R.string.change_password_group01_margin_01
                applyFormState(true)
            } else {
                val current = currentPasswordEdit.text.toString().trim()
                val new = newPasswordEdit.text.toString().trim()
                changePassViewModel.requestChangePass(current, new)
            }
        }
    }

    private fun showList(list: List<String>) {
        // The list is copied into a mutable list before it is passed to the dialog.
        StringListDialog(requireContext(), list.toMutableList()).show()
    }
}
