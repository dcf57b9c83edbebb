/*
 * Holds editable state for a temporary workplace, seeded from the given item's name and reason, or
 * empty when no item is given.
 */
package me.obteno.io.architecture.widget.zallalin

import androidx.lifecycle.MutableLiveData
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.widget.utils.Widget

class ZallaLinEditWidget (
    val item: TEMP_WORKPLACE? = null
) : Widget() {
    var editMode = false
    var zallaLinName = MutableLiveData<String?>().apply { value = item?.TEMP_WORKPLACE_NAME }
    var selectedReasonIndex: Int = -1
    var reason: String? = item?.TEMP_WORKPLACE_REASON

    var onChanged: ((Any?) -> Unit)? = null
}
