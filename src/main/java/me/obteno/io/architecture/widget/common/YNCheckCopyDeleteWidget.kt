package me.obteno.io.architecture.widget.common

import me.obteno.io.architecture.widget.utils.Widget

class YNCheckCopyDeleteWidget : Widget() {

    /**
     * Two widgets made in the same millisecond share this id and so compare equal.
     */
    var uniqueId: Long = System.currentTimeMillis()
    var deletable: Boolean = true
    var copyable: Boolean = true

    var onCopyClick: (widget : YNCheckCopyDeleteWidget) -> Unit = {}
    var onDeleteClick: (widget : YNCheckCopyDeleteWidget) -> Unit = {}

    fun deleteWork(){
        if(deletable)
            onDeleteClick(this)
    }

    /**
     * Equality uses only deletable and uniqueId, matching hashCode; copyable and the callbacks are
     * ignored.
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
