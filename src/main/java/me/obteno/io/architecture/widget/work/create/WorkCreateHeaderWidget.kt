/*
 * Header widget for a work-creation screen: assigning work fills title and icon from the work's
 * type through the localized context, while the entered text lives in the content LiveData. Type
 * clicks are forwarded only while typeEditable is true and a work is set, and essential changes
 * pass the current flag to the callback. Equality and hash use only content value, work and
 * essential, so title, icon and callbacks never affect comparisons. Validation requires non-empty
 * content.
 */
package me.obteno.io.architecture.widget.work.create

import android.graphics.drawable.Drawable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.resources2.ViewIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import me.obteno.io.cps.R

class WorkCreateHeaderWidget: Widget() {

    var work: Work? = null
        set(v) {
            field = v
            // Setting null keeps the previous title and icon.
            v?.let {
                title = IOApp.getLocalizedContext().getString(it.type.title)
                icon = ContextCompat.getDrawable(IOApp.getLocalizedContext(), (it.type.icon))
            }
        }

    var title: String? = null
        get() {
            return field
        }

    var icon: Drawable? = null
        get() {
            return field
        }

    val content = MutableLiveData<Any?>()

    var essential = true
        get() {
            return field
        }

    var typeEditable = true
        get() {
            return field
        }

    var onClickType: ((type: Any?) -> Unit)? = null
    var onChangeEssential: ((essential: Boolean) -> Unit)? = null

    var textWatcher: TextWatcher? = null

    fun onClickType() {
        if (typeEditable) work?.let {
            onClickType?.invoke(it.type)
        }
    }

    fun onChangeEssential() {
        onChangeEssential?.invoke(essential)
    }

    init {
        background = R.drawable.workCreateHeaderBackground
        padding = arrayOf(0, 10, 0, 0)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is WorkCreateHeaderWidget) {
            content.value == other.content.value
                    && work == other.work
                    && essential == other.essential
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, so equal headers get equal hashes.
        var result = work?.hashCode() ?: 0
        result = 31 * result + (content.value?.hashCode() ?: 0)
        result = 31 * result + essential.hashCode()
        return result
    }

    override fun isValidate(): Boolean {
        // Content is read as a CharSequence here; null and empty both fail.
        return !(content.value as CharSequence?).isNullOrEmpty()
    }
}
