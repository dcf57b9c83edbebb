/*
 * Single free-text input whose value lives in LiveData, with display settings such as hint,
 * watcher and start drawable. Equality, hashing and validation all depend only on the current
 * content value.
 */
package me.obteno.io.architecture.widget.common

import android.graphics.drawable.Drawable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

class YNCheckInputWidget : Widget() {
    val content = MutableLiveData<Any?>()
    var editable = true
    var deletable = true
    var hint: String = IOApp.getAppContext().getString(R.string.input_hint)
    var textWatcher: TextWatcher? = null
    var drawableStart: Drawable? = null
    override fun equals(other: Any?) = if (other is YNCheckInputWidget) {
        this.content.value == other.content.value
    } else false

    /**
     * Hash follows the current content, so it changes whenever content changes.
     */
    override fun hashCode(): Int {
        return content.value?.hashCode() ?: 0
    }

    /**
     * Null or empty text is invalid; a non-null value that is not a CharSequence makes the cast
     * throw ClassCastException.
     */
    override fun isValidate(): Boolean =
        !(this.content.value as CharSequence?).isNullOrEmpty()

}
