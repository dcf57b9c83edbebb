/*
 * Model for a row with copy and delete actions, whose callbacks can be replaced and do nothing by
 * default. deleteWork fires the delete callback only while deletable is true.
 */
package me.obteno.io.architecture.widget.common

import me.obteno.io.architecture.widget.utils.Widget
import java.util.concurrent.atomic.AtomicLong

class YNCheckCopyDeleteWidget : Widget() {

    private companion object {
        private val idCounter = AtomicLong(System.currentTimeMillis())
    }

    /**
     * Each widget takes the next value of a shared counter, so widgets made in the same millisecond get distinct ids.
     */
    var uniqueId: Long = idCounter.incrementAndGet()
    var deletable: Boolean = true
    var copyable: Boolean = true

    var onCopyClick: (widget : YNCheckCopyDeleteWidget) -> Unit = {}
    var onDeleteClick: (widget : YNCheckCopyDeleteWidget) -> Unit = {}

    fun deleteWork(){
        if(deletable)
            onDeleteClick(this)
    }

    /**
     * Two widgets are equal only when both deletable and uniqueId match, so separately built
     * widgets differ by id. hashCode combines the same two fields so that it stays consistent with
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is YNCheckCopyDeleteWidget) {
            this.deletable == other.deletable && this.uniqueId == other.uniqueId
        } else false
    }
    override fun hashCode(): Int {
        var result = deletable.hashCode()
        result = 31 * result + uniqueId.hashCode()
        return result
    }

}
