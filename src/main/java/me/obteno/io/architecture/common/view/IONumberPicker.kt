package me.obteno.io.architecture.common.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.view.children
import app.text.TypefaceLoader
import me.obteno.io.IOApp
import app.resources2.StringIds

/**
 * A NumberPicker whose inner EditText is restyled and given a numeric raw input type as soon as
 * the superclass adds it as a child.
 */
class IONumberPicker : NumberPicker {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * All three addView overloads restyle the child after it is added; an add path that skipped
     * styleEditText would leave that child with default styling.
     */
    override fun addView(child: View) {
        super.addView(child)
        styleEditText(child)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        styleEditText(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        styleEditText(child)
    }

    /**
     * Nested groups are walked depth-first; only EditText leaves get the input type.
     */
    fun applyInputTypeRecursively(
        viewGroup: ViewGroup,
        inputType: Int,
    ) {
        viewGroup.children.forEach { child ->
            when (child) {
                is ViewGroup -> applyInputTypeRecursively(child, inputType)
                is EditText -> child.inputType = inputType
            }
        }
    }

    fun styleEditText(view: View) {
        if (view is EditText) {
            view.apply {
                typeface = TypefaceLoader.loadTypeface(context, context.getString(StringIds.number_picker_font))
                textSize = 16f
                setTextColor(IOApp.themeColor10)
                // A raw input type sets the keyboard class without changing how the text is shown.
                setRawInputType(InputType.TYPE_CLASS_NUMBER)
            }
        }
    }

    fun setInputType(inputType: Int) {
        applyInputTypeRecursively(this, inputType)
    }
}
