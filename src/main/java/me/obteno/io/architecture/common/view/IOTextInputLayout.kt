/*
 * Wraps an IOEditText child in an inflated frame that adds a clear button, a password visibility
 * toggle and an overlay whose background shows focus and error state. addView takes the edit text
 * out of the normal layout and moves it into the frame's container. It then attaches the shared
 * text watcher, the focus listener and the editor action listener. The watcher and the focus
 * listener together show the clear button only while the field has text and focus. Each text
 * change notifies inputTextInverseBindingListener for two-way data binding.
 */
package me.obteno.io.architecture.common.view

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.InverseBindingListener
import app.binding.ImageFrameBinding
import me.obteno.io.IOApp
import me.obteno.io.custom.view.IOEditText
import app.resources2.ResourceIds
import app.resources2.StyleableIds
import app.resources2.ViewIds
import me.obteno.io.cps.R

class IOTextInputLayout : ConstraintLayout {

    /**
     * Inflated and attached during construction, so the frame exists before readAttributes runs
     * and before any XML children reach addView.
     */
    private val binding = ImageFrameBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until an IOEditText child is added, and if several are added it holds the last
     * one.
     */
    var editText: IOEditText? = null

    private var clearable = true
    var inputTextInverseBindingListener: InverseBindingListener? =  null
    var errorStatusInverseBindingListener: InverseBindingListener? = null

    var errorStatus = false

    val textWatcher: TextWatcher = IOTextInputLayoutWatcher(this)

    /**
     * Shows the clear button only when clearable, the field has text and it is focused. It mirrors
     * focus on the overlay only while the overlay is visible, then forwards the event to listeners
     * registered through addOnFocusChangeListener.
     */
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (clearable) {
            binding.imageOne.isVisible = !editText?.text.isNullOrEmpty() && hasFocus
        }

        if (binding.overlayView.isVisible) {
            binding.overlayView.isActivated = hasFocus
        }

        focusChangeListeners.forEach {
            it.onFocusChange(v, hasFocus)
        }
    }

    private val focusChangeListeners = mutableListOf<View.OnFocusChangeListener>()

    var requiredTextWatcher: TextWatcher? = null
        set(value) {
            field?.let { editText?.removeTextChangedListener(it) }
            field = value
            // Each assignment replaces the previous watcher on the edit text.
            value?.let { editText?.addTextChangedListener(it) }
        }

    /**
     * A listener set before the child exists is still applied, because addView passes the stored
     * value to the edit text.
     */
    var editorActionListener: TextView.OnEditorActionListener? = null
        set(value) {
            field = value
            editText?.setOnEditorActionListener(value)
        }

    var onClickClear: OnClickListener? = null

    var editTextValue: String?
        get() = editText?.text.toString()
        set(value) {
            this.editText?.setText(value)
        }

    var errorStatusValue: Boolean
        get() = errorStatus
        set(value) {
            // True swaps the overlay to the error drawable and false resets it to the theme color;
            // only the flag in errorStatus is returned by the getter.
            if (value) {
                binding.overlayView.setBackgroundResource(R.drawable.errorBackground)
            } else {
                binding.overlayView.setBackgroundColor(IOApp.themeColor14)
            }
            errorStatus = value
        }

    constructor(context: Context?, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context!!, attributeSet, defStyleAttr) {
        readAttributes(context, attributeSet)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // An IOEditText is placed in binding.container with its own layout params and returns
        // early, so it never becomes a direct child of this layout. Any other view goes through
        // super unchanged.
        when (child) {
            is IOEditText -> {
                editText = child
                binding.container.addView(child, params)
                // Text password fields get a toggle that switches between hidden and plain text
                if (child.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    binding.imageTwo.isVisible = true
                    binding.imageTwo.setOnClickListener {
                        // When the text is hidden, this switches to plain text and activates the
                        // icon; otherwise it restores the password type. The cursor is then moved
                        // to the end of the text.
                        if (child.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                            child.inputType = InputType.TYPE_CLASS_TEXT
                            binding.imageTwo.isActivated = true
                        } else {
                            child.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            binding.imageTwo.isActivated = false
                        }
                        child.setSelection(child.length())
                    }
                }

                // setTextCursorDrawable exists only from API 29, so older devices keep the default
                // cursor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    child.setTextCursorDrawable(ContextCompat.getDrawable(context, R.drawable.cursorDrawable))
                }

                child.addTextChangedListener(textWatcher)
                child.onFocusChangeListener = focusChangeListener
                child.setOnEditorActionListener(editorActionListener)
                return
            }
        }
        super.addView(child, index, params)
    }

    fun addOnFocusChangeListener(listener: OnFocusChangeListener) {
        focusChangeListeners.add(listener)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Both flags default to true when there are no attributes or when an attribute is absent.
        var editEnabled = true
        attrs?.let {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.textInputLayout)
            editEnabled = typedArray.getBoolean(R.styleable.textInputLayout_editEnabled, true)
            clearable = typedArray.getBoolean(R.styleable.textInputLayout_clearable, true)
            typedArray.recycle()
        }

        if (!editEnabled) {
            binding.overlayView.isVisible = false
        }

        binding.imageOne.setOnClickListener {
            // Clearing the text fires the text watcher, which hides the clear button before
            // onClickClear runs.
            editText?.text = null
            onClickClear?.onClick(it)
        }
    }

    internal class IOTextInputLayoutWatcher(
        private val textInputLayout: IOTextInputLayout
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            textInputLayout.inputTextInverseBindingListener?.onChange()
        }

        override fun afterTextChanged(s: Editable?) {
            if (textInputLayout.clearable) {
                // A missing edit text counts as unfocused, so the clear button stays hidden.
                textInputLayout.binding.imageOne.isVisible = !s.isNullOrEmpty() && textInputLayout.editText?.hasFocus() ?: false
            }
        }
    }

}
