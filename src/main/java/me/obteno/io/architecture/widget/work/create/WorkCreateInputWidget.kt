/*
 * Text input row for work creation: the entered text sits in the content LiveData, the hint is
 * loaded from a localized string at construction, and the delete callback receives this widget.
 * Equality and hashing depend only on content value, so two rows with the same text compare equal.
 * Validation passes when content is a non-empty CharSequence.
 */
package me.obteno.io.architecture.widget.work.create

import android.graphics.drawable.Drawable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

class WorkCreateInputWidget: Widget() {

    val content = MutableLiveData<Any?>()

    var textWatcher: TextWatcher? = null

    var deletable = true
        get() {
            return field
        }

    var editable = true
        get() {
            return field
        }

    var drawableStart: Drawable? = null
        set(v) {
            field = v
        }

    var hint: String

    var onClickDelete: ((WorkCreateInputWidget) -> Unit)? = null

    fun onClickDelete() {
        onClickDelete?.invoke(this)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is WorkCreateInputWidget) {
            content.value == other.content.value
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return content.value?.hashCode() ?: 0
    }

    override fun isValidate(): Boolean {
        return !(content.value as CharSequence?).isNullOrEmpty()
    }

    init {
        // hint has no initializer, so this init block must assign it before construction
        // completes.
        hint = IOApp.getLocalizedContext().getString(R.string.workCreateInputHint)
    }
}
