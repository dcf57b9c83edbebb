/*
 * Runs a verification dialog with four one-character code boxes. Each edit in any box joins all
 * four boxes in order and passes the result to the view model's onPinEntered. Text watchers, key
 * listeners and focus listeners move focus forward after input and back on delete. The view model
 * answers through events: success calls the caller's callback only for the OTHER_DEVICE cert type,
 * a reset event shows the title as an error marker, and lockout opens a confirm dialog that
 * resends the email. The title's visibility is shared state: while it is visible, the next focus
 * on any box clears the whole code.
 */
package me.obteno.io.architecture.account.signup

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.SignUpAuthBinding
import dagger.hilt.android.AndroidEntryPoint
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ACCOUNT.CERT_TYPE
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import me.obteno.io.cps.R.style as StyleIds
import app.text.AppUtils
import me.obteno.io.cps.R

/**
 * The annotation argument names KotlinBaseDialogFragment as the real superclass, and the generic
 * arguments fix the binding and view model types used through viewDataBinding and viewModel.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class SignUpAuthDialogFragment :
    Hilt_SignUpAuthDialogFragment<SignUpAuthBinding, SignUpAuthViewModel>(SignUpAuthViewModel::class.java), View.OnFocusChangeListener {

    override fun getFragmentId(): Int {
        return FragmentIds.SIGN_UP_AUTH
    }

    companion object {
        /**
         * Each non-null argument is stored under its own key, and a null one leaves its key out of
         * the bundle entirely. The callback cannot go in the bundle, so it is kept in a field
         * instead.
         */
        fun newInstance(
            email: String?,
            userId: String?,
            type: CERT_TYPE?,
            language: String?,
            countryCode: String? = null,
            onAuthSuccess: () -> Unit
        ): SignUpAuthDialogFragment {
            val fragment = SignUpAuthDialogFragment()
            val bundle = Bundle()
            if (email != null) bundle.putSerializable("EXTRA_KEY_EMAIL", email)
            if (userId != null) bundle.putSerializable("EXTRA_KEY_USER_ID", userId)
            if (type != null) bundle.putSerializable("EXTRA_KEY_TYPE", type)
            if (language != null) bundle.putSerializable("EXTRA_KEY_LANGUAGE", language)
            if (countryCode != null) bundle.putSerializable("EXTRA_KEY_COUNTRY_CODE", countryCode)
            fragment.arguments = bundle
            fragment.onAuthSuccess = onAuthSuccess
            return fragment
        }
    }

    /**
     * Stays null unless newInstance set it; the success observer invokes it with a safe call, so a
     * null value means success does nothing here.
     */
    private var onAuthSuccess: (() -> Unit)? = null

    /**
     * Concatenates the boxes in fixed order and skips null text without adding a placeholder. For
     * example, boxes "1", "2", "" and "4" give "124", so a gap shifts the later digits. The view
     * model receives this partial code on every single edit, not only when all four boxes are
     * filled.
     */
    private fun submitPin() {
        val pin = StringBuilder()
        viewDataBinding.emailInput.text?.let { pin.append(it.toString()) }
        viewDataBinding.passwordInput.text?.let { pin.append(it.toString()) }
        viewDataBinding.nameInput.text?.let { pin.append(it.toString()) }
        viewDataBinding.phoneInput.text?.let { pin.append(it.toString()) }
        viewModel.onPinEntered(pin.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A DialogFragment style must be set in onCreate, before the dialog and its window are
        // created, or the theme has no effect.
        setStyle(STYLE_NO_TITLE, StyleIds.authDialogTheme)
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setOnBackClickListener {
            dismiss()
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Once the error is shown, focusing any box hides it and clears the whole code
        if (hasFocus && viewDataBinding.title.visibility == View.VISIBLE) {
            // The title is hidden first so that the focus requests caused below do not count as
            // another error-state focus and clear the code again. Each setText("") fires that
            // box's watcher, so submitPin runs again with a shrinking code. Blank text never
            // advances focus.
            viewDataBinding.title.visibility = View.GONE
            viewDataBinding.emailInput.setText("")
            viewDataBinding.passwordInput.setText("")
            viewDataBinding.nameInput.setText("")
            viewDataBinding.phoneInput.setText("")
            // When the first box was tapped, focus is already in place. Otherwise the request is
            // posted 100 ms later so it runs after the current focus change has finished.
            if (v != viewDataBinding.emailInput) {
                Handler(Looper.getMainLooper()).postDelayed({
                    viewDataBinding.emailInput.requestFocus()
                }, 100)
            }
        }
    }

    override fun setupAdapter() {

    }

    override fun setupLayout() {
        val message = getString(R.string.authResendGuide)
        val highlight = getString(R.string.authResendLink)
        val spannableMessage = SpannableString(message)
        // If the link text is not found inside the guide message, indexOf gives -1 and the message
        // is shown plain, with no clickable part.
        val startIndex = message.indexOf(highlight)
        if (startIndex >= 0) {
            val endIndex = startIndex + highlight.length
            spannableMessage.setSpan(
                ForegroundColorSpan(IOApp.themeColor01),
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableMessage.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A tap sends the email request again and then confirms it with an info dialog naming
            // the view model's email.
            spannableMessage.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    viewModel.sendCertEmailRequest()
                    InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT)
                        .setMessageAndSub(getString(R.string.authResendDone, viewModel.email), getString(R.string.authResendDoneSub), -1)
                        .show()

                }

                // Replaces the default link paint with the theme color and an underline, matching
                // the foreground span set above.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = IOApp.themeColor01
                    ds.isUnderlineText = true
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        viewDataBinding.submitButton.text = spannableMessage
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        viewDataBinding.submitButton.movementMethod = LinkMovementMethod.getInstance()

        viewDataBinding.emailInput.pinMode = true
        viewDataBinding.passwordInput.pinMode = true
        viewDataBinding.nameInput.pinMode = true
        viewDataBinding.phoneInput.pinMode = true
        // The textCursorDrawable setter exists only from API 29, so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewDataBinding.emailInput.textCursorDrawable =
                ContextCompat.getDrawable(
                    IOApp.getLocalizedContext(),
                    DrawableIds.pinCursor
                )
            viewDataBinding.passwordInput.textCursorDrawable =
                ContextCompat.getDrawable(
                    IOApp.getLocalizedContext(),
                    DrawableIds.pinCursor
                )
            viewDataBinding.nameInput.textCursorDrawable =
                ContextCompat.getDrawable(
                    IOApp.getLocalizedContext(),
                    DrawableIds.pinCursor
                )
            viewDataBinding.phoneInput.textCursorDrawable =
                ContextCompat.getDrawable(
                    IOApp.getLocalizedContext(),
                    DrawableIds.pinCursor
                )
        }
        // All four boxes share the single onFocusChange above, so the error-reset logic applies to
        // whichever box gains focus.
        viewDataBinding.emailInput.onFocusChangeListener = this
        viewDataBinding.passwordInput.onFocusChangeListener = this
        viewDataBinding.nameInput.onFocusChangeListener = this
        viewDataBinding.phoneInput.onFocusChangeListener = this
        // Each box keeps only its newest character; a filled box moves focus to the next one
        viewDataBinding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // onTextChanged runs before afterTextChanged, so the view model first sees the
                // untrimmed two-character box before the trim below.
                submitPin()
            }

            override fun afterTextChanged(editable: Editable?) {
                // Typing into a box that already holds a character gives two characters. For
                // example, "3" plus "7" becomes "37" and is replaced by "7". That setText
                // re-enters this watcher, which submits again and then moves focus on.
                if (editable?.toString()?.length == 2) {
                    viewDataBinding.emailInput.setText(editable[1].toString())
                }
                // Only non-blank content advances, so clearing a box to "" leaves focus where it
                // is.
                if (editable != null && editable.isNotBlank()) {
                    viewDataBinding.passwordInput.requestFocus()
                }
            }
        })
        viewDataBinding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                submitPin()
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable?.toString()?.length == 2) {
                    viewDataBinding.passwordInput.setText(editable[1].toString())
                }
                if (editable != null && editable.isNotBlank()) {
                    viewDataBinding.nameInput.requestFocus()
                }
            }
        })
        // Delete on this box sends focus back to the previous box. Returning false leaves the key
        // event unconsumed, so the box's own delete handling still runs. The first box has no such
        // listener because nothing precedes it.
        viewDataBinding.passwordInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                viewDataBinding.emailInput.requestFocus()
            }
            false
        }
        viewDataBinding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                submitPin()
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable?.toString()?.length == 2) {
                    viewDataBinding.nameInput.setText(editable[1].toString())
                }
                if (editable != null && editable.isNotBlank()) {
                    viewDataBinding.phoneInput.requestFocus()
                }
            }
        })
        viewDataBinding.nameInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                viewDataBinding.passwordInput.requestFocus()
            }
            false
        }
        viewDataBinding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                submitPin()
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable?.toString()?.length == 2) {
                    viewDataBinding.phoneInput.setText(editable[1].toString())
                }
                if (editable != null && editable.isNotBlank()) {
                    // The last box has no next box, so a filled last box ends entry by dropping
                    // focus and hiding the keyboard.
                    viewDataBinding.phoneInput.clearFocus()
                    AppUtils.hideKeyboard(requireContext(), viewDataBinding.phoneInput)
                }
            }
        })
        viewDataBinding.phoneInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                viewDataBinding.nameInput.requestFocus()
            }
            false
        }
        // Drop focus from all boxes when the keyboard closes
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (!isOpen) {
                        viewDataBinding.emailInput.clearFocus()
                        viewDataBinding.passwordInput.clearFocus()
                        viewDataBinding.nameInput.clearFocus()
                        viewDataBinding.phoneInput.clearFocus()
                    }
                }
            })
        // Only RUNNING shows the loading indicator; any other state hides it.
        viewModel.first.observe(this, EventObserver { state ->
            if (state == NetworkState.RUNNING) {
                baseTool.setLoading(true, false)
            } else {
                baseTool.hideLoading()
            }
        })
        // Posted on the view with a 100 ms delay so the first box is laid out before it takes
        // focus and opens the keyboard.
        viewDataBinding.emailInput.postDelayed(
            {
                viewDataBinding.emailInput.requestFocus()
                AppUtils.showKeyboard(requireContext(), viewDataBinding.emailInput)
            }, 100
        )
    }

    override fun setupNavigation() {
        viewModel.successEventLive.observe(this) {
            // Success leads to the callback only for the OTHER_DEVICE cert type; for any other
            // type this observer does nothing.
            if (viewModel.certType == CERT_TYPE.OTHER_DEVICE) {
                onAuthSuccess?.invoke()
            }
        }
        viewModel.resetPinEventLive.observe(this) {
            // A visible title marks a rejected code, and the next focus on a box clears all four
            // boxes through onFocusChange.
            viewDataBinding.title.visibility = View.VISIBLE
        }
        viewModel.lockoutEventLive.observe(this) {
            // The email is colored inside the lockout message, and confirming the dialog requests
            // a new verification email.
            val message = getString(R.string.authLockoutMessage, viewModel.email)
            ConfirmDialog(
                requireContext(),
                getString(R.string.authLockoutTitle),
                AppUtils.colorSubstring(message, viewModel.email, IOApp.themeColor01)) {
                viewModel.sendCertEmailRequest()
            }.show()
        }
        viewModel.navigateEventLive.observe(this) {

        }
        viewModel.changeEmailSuccessEventLive.observe(this) {

        }
    }
}
