/*
 * Wraps an inflated EditTextBinding3 layout and configures its text field from XML attributes for
 * maximum length, input type, IME options, hint and an edit type. After every edit,
 * inputInverseBindingListener is notified so two-way data binding can read the value back through
 * getInput. The edit type picks one of two background styles. setViewStatus switches between the
 * normal and error versions of that style. Any edit type other than 1 or 2 throws
 * IllegalArgumentException, and because setEditText runs in init, inflating such a view fails.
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
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.databinding.InverseBindingListener

import app.binding.EditTextBinding3
import app.resources2.ResourceIds
import app.resources2.StyleableIds
import me.obteno.io.cps.R

class IOInput01 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, it: Int = 0) :
    FrameLayout(context, attrs, it) {
    /**
     * The layout is inflated unattached and added once at the end of init, after the field is
     * configured.
     */
    val binding = EditTextBinding3.inflate(LayoutInflater.from(context), this, false)
    var editType: Int = 1
    var inputInverseBindingListener: InverseBindingListener? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.IOInput01).apply {
            // -1 is the marker for no length limit; despite its name, this holds the maximum
            // character count.
            val maxLines = getInt(R.styleable.IOInput01_maxLength, -1)
            val inputType = getInt(R.styleable.IOInput01_inputType, InputType.TYPE_CLASS_TEXT)
            // -1 leaves the field's own IME options untouched.
            val imeOptions = getInt(R.styleable.IOInput01_imeOptions, -1)
            editType = getInt(R.styleable.IOInput01_editType, editType)

            binding.textInput.apply {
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

                    // This also fires for programmatic changes such as setInput, not only for
                    // typing.
                    override fun afterTextChanged(s: Editable) {
                        inputInverseBindingListener?.onChange()
                    }
                })

                if (imeOptions != -1) {
                    setImeOptions(imeOptions)
                }
                // A missing hint attribute yields null, which leaves the field without a hint.
                setHint(getString(R.styleable.IOInput01_hint))
                setInputType(inputType)
                if (maxLines != -1) {
                    // This replaces any existing filters with a single length cap; for example,
                    // maxLength 10 stops input at 10 characters.
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLines))
                }
            }
            recycle()
        }
        // This runs after recycle and uses the attribute value, or 1 when the attribute is absent.
        setEditText(editType)
        addView(binding.root)
    }

    private fun setEditText(editType: Int) {
        // A custom cursor drawable needs API 29; older devices keep the default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.textInput.setTextCursorDrawable(
                ContextCompat.getDrawable(context, R.drawable.textCursor)
            )
        }
        // The branches match setViewStatus(true), so the initial look is the non-error state.
        when (editType) {
            1 -> binding.rootLayout.setBackgroundResource(R.drawable.inputBackgroundType1)
            2 -> binding.rootLayout.setBackgroundResource(R.drawable.inputBackgroundType2)
            else -> throw IllegalArgumentException("Unknown type :: $editType")
        }
    }

    fun setInput(input: String?) {
        // Clear and insert edit the existing Editable, so the attached watchers see the change;
        // null input ends up as empty text.
        binding.textInput.text?.clear()
        binding.textInput.text?.insert(0, input ?: "")
    }

    fun getInput(): String = binding.textInput.text.toString()

    fun addTextWatcher(textWatch: TextWatcher) {
        binding.textInput.addTextChangedListener(textWatch)
    }

    /**
     * true selects the normal background and false the error background, for the current editType.
     */
    fun setViewStatus(it: Boolean) {
        if (it) {
            when (editType) {
                1 -> binding.rootLayout.setBackgroundResource(R.drawable.inputBackgroundType1)
                2 -> binding.rootLayout.setBackgroundResource(R.drawable.inputBackgroundType2)
                else -> throw IllegalArgumentException("Unknown type :: $editType")
            }
        } else {
            when (editType) {
                1 -> binding.rootLayout.setBackgroundResource(R.drawable.inputBackgroundType1Error)
                2 -> binding.rootLayout.setBackgroundResource(R.drawable.inputBackgroundType2Error)
                else -> throw IllegalArgumentException("Unknown type :: $editType")
            }
        }
    }
}
