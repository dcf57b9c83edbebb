/*
 * Wraps an inflated EditItemBinding3 layout holding an input field, a clear icon (rootIcon), a
 * password visibility toggle (secondIcon) and a divider that marks the error state. The input
 * field is configured from XML attributes, and inputInverseBindingListener is notified after each
 * edit for two-way data binding. The clear icon follows two rules. Text edits show it whenever the
 * text is non-empty. Focus changes show it only when the field is both focused and non-empty.
 * setupPasswordToggle reads the input type already applied in init, so it must run after the
 * attributes are read.
 */
package me.obteno.io.architecture.component

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.databinding.InverseBindingListener

import app.binding.EditItemBinding3
import app.resources2.ResourceIds
import app.resources2.StyleableIds
import me.obteno.io.cps.R

class IOInput02 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, it: Int = 0) :
    FrameLayout(context, attrs, it) {
    val binding = EditItemBinding3.inflate(LayoutInflater.from(context), this, false)
    var inputInverseBindingListener: InverseBindingListener? = null
    /**
     * This is held as a field and installed on the input field by setupPasswordToggle.
     */
    private val focusChangeListener =
        View.OnFocusChangeListener { _, hasFocus -> updateClearVisibility(hasFocus) }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.IOInput02).apply {
            // -1 means no maximum length and leaves the filters unchanged.
            val maxLines = getInt(R.styleable.IOInput02_maxLength, -1)
            val inputType = getInt(R.styleable.IOInput02_inputType, InputType.TYPE_CLASS_TEXT)
            val imeOptions = getInt(R.styleable.IOInput02_imeOptions, -1)
            binding.inputField.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    override fun afterTextChanged(s: Editable) {
                        inputInverseBindingListener?.onChange()
                        // On edits, visibility depends only on the text and not on focus, so a
                        // programmatic change can show the icon on an unfocused field.
                        if (s.toString().isEmpty()) {
                            binding.rootIcon.visibility = GONE
                        } else {
                            binding.rootIcon.visibility = VISIBLE
                        }
                    }
                })

                if (imeOptions != -1)
                    setImeOptions(imeOptions)

                setHint(getString(R.styleable.IOInput02_hint))
                setInputType(inputType)
                if (maxLines != -1) {
                    // This replaces any existing filters with one length cap of the attribute's
                    // value.
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLines))
                }
            }
            recycle()
        }
        // By this point inputType has been applied, which the toggle check depends on.
        setupPasswordToggle()
        setClearListener()
        addView(binding.root)
    }

    /**
     * Focus sits in the inner field, so it is cleared there too; the focus listener then hides the
     * clear icon.
     */
    override fun clearFocus() {
        super.clearFocus()
        binding.inputField.clearFocus()
    }

    private fun updateClearVisibility(hasFocus: Boolean) {
        // For example, a focused field holding "abc" shows the icon, and the same field after
        // losing focus hides it.
        binding.rootIcon.visibility =
            if (!binding.inputField.text.isNullOrEmpty() && hasFocus) VISIBLE else GONE
    }

    fun setClearListener() {
        binding.rootIcon.setOnClickListener {
            // Clearing runs afterTextChanged, which hides the icon because the text is now empty.
            binding.inputField.text?.clear()
        }
    }

    fun getInput(): String {
        return binding.inputField.text.toString()
    }

    fun setupPasswordToggle() {
        // This is an exact comparison, so a password type combined with any extra flag does not
        // match and the toggle stays hidden.
        if (binding.inputField.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT) {
            binding.secondIcon.visibility = VISIBLE
            binding.secondIcon.setOnClickListener {
                // A masked field switches to plain text with the visible icon; any other state
                // goes back to masked text with the hidden icon.
                if (binding.inputField.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT) {
                    binding.inputField.inputType = InputType.TYPE_CLASS_TEXT
                    binding.secondIcon.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.passwordVisibleIcon)
                    )
                } else {
                    binding.inputField.inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    binding.secondIcon.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.passwordHiddenIcon)
                    )
                }
                // This puts the cursor back at the end of the text after the type change.
                binding.inputField.setSelection(binding.inputField.length())
            }
        } else {
            binding.secondIcon.visibility = GONE
        }
        // A custom cursor drawable needs API 29; older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.inputField.setTextCursorDrawable(
                ContextCompat.getDrawable(context, R.drawable.textCursor)
            )
        }
        binding.inputField.onFocusChangeListener = focusChangeListener
    }

    fun setInput(input: String?) {
        // The icon is set from the new value first; setText then runs afterTextChanged, which
        // applies the same rule again.
        if (input.isNullOrEmpty()) {
            binding.rootIcon.visibility = GONE
        } else {
            binding.rootIcon.visibility = VISIBLE
        }
        binding.inputField.setText(input)
    }

    /**
     * Only the divider changes: true gives the normal look and false gives the error look.
     */
    fun setViewStatus(it: Boolean) {
        if (it) {
            binding.dividerView.setBackgroundResource(R.drawable.dividerNormal)
        } else {
            binding.dividerView.setBackgroundResource(R.drawable.dividerError)
        }
    }
}
