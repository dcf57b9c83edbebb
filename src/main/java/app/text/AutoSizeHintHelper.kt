/*
 * Makes an EditText's text shrink to fit its width. It puts the EditText in a FrameLayout over a
 * hidden single-line TextView that auto-sizes uniformly between the given sp bounds. On each text
 * change the watcher copies the text into the hidden view, then, in a posted task, copies that
 * view's size back to the EditText. Blank text restores the size the EditText had when it was
 * wrapped. If the EditText has no parent, the frame is built but not inserted, and the caller must
 * place it.
 */
package app.text

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.text.Editable
import android.text.TextWatcher
import androidx.core.widget.TextViewCompat

class AutoSizeHintHelper(
    private val minTextSize: Float,
    private val maxTextSize: Float,
    private val stepSize: Float
) {

    fun wrapWithLayout(editText: EditText, context: Context): FrameLayout {
        val frameLayout = FrameLayout(context)
        // The old params are kept so the frame takes the EditText's former size in its parent.
        val layoutParams = editText.layoutParams
        (editText.parent as? ViewGroup)?.let { parent ->
            with(parent) {
                // Reinserting at the same index keeps the order of the siblings.
                val index = indexOfChild(editText)
                removeViewAt(index)

                frameLayout.addView(
                    editText, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )

                addView(frameLayout, index, layoutParams)
            }
        }

        val invisibleHintTextView = createMeasureView(editText, context)
        // At index 0 the hidden view sits beneath the EditText. After the swap,
        // editText.layoutParams are the MATCH_PARENT frame params, so both views get the same
        // width to measure against.
        frameLayout.addView(invisibleHintTextView, 0, editText.layoutParams)

        editText.addTextChangedListener(
            AutoSizeTextWatcher(
                editText,
                invisibleHintTextView
            )
        )

        return frameLayout
    }

    private fun createMeasureView(editText: EditText, context: Context): TextView {
        return TextView(context).apply {
            // With one line, auto-size has to shrink the text to fit the width instead of wrapping
            // it.
            maxLines = 1
            visibility = View.INVISIBLE
            // The sp bounds are turned into whole pixels and passed with COMPLEX_UNIT_PX, so the
            // auto-size settings get pixel values.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this, spToPx(context, minTextSize),
                spToPx(context, maxTextSize),
                spToPx(context, stepSize),
                TypedValue.COMPLEX_UNIT_PX
            )
            // Matching padding and typeface give the hidden view the same room for text as the
            // EditText, so its chosen size fits there too.
            setPadding(
                editText.paddingLeft, editText.paddingTop,
                editText.paddingRight, editText.paddingBottom
            )
            typeface = editText.typeface
        }
    }

    /**
     * The result is cut toward zero; for example, 13sp at a scale of 1.5 gives 19.5, which becomes
     * 19.
     */
    fun spToPx(context: Context, value: Float): Int {
        return TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                value,
                context.resources.displayMetrics
            )
            .toInt()
    }

    // Mirrors the typed text into the hidden auto-sized view and copies its size back to the EditText.
    private class AutoSizeTextWatcher(
        private val editText: EditText,
        private val invisibleHintTextView: TextView
    ) : TextWatcher {

        /**
         * Read once, when the watcher is built, so it is the pixel size the EditText had before
         * any resizing.
         */
        private val originalTextSize = editText.textSize

        companion object {

            private fun applyTextSize(
                charSequence: CharSequence?,
                watcher: AutoSizeTextWatcher,
                invisibleHintTextView: TextView,
                editText: EditText
            ) {
                // Whitespace-only text counts as blank and also restores the original size.
                val newSize = if (charSequence.isNullOrBlank()) {
                    watcher.originalTextSize
                } else {
                    invisibleHintTextView.textSize
                }
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
            }
        }

        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            invisibleHintTextView.setText(s?.toString(), TextView.BufferType.EDITABLE)
            // The posted read runs after the current message, which lets the hidden view handle
            // its new text before its auto-sized textSize is copied.
            editText.post {
                applyTextSize(
                    s,
                    this,
                    invisibleHintTextView,
                    editText
                )
            }
        }

    }
}
