/*
 * Holds attached document files with a count limit and passes changes to an optional callback. It
 * is valid only with a non-empty list, and equality and hashing look only at attachFiles.
 */
package me.obteno.io.architecture.widget.common

import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.shared.common.file.AttachFile

class AttachDocumentFileWidget : Widget() {
    var attachFiles: ArrayList<AttachFile>? = null
    var maxCount: Int = 4

    var onChangedFile: ((ArrayList<AttachFile>) -> Unit)? = null

    override fun isValidate(): Boolean {
        return !(attachFiles == null || attachFiles?.isEmpty() == true)
    }

    override fun equals(other: Any?): Boolean {
        return other is AttachDocumentFileWidget &&
                this.attachFiles == other.attachFiles
    }

    override fun hashCode(): Int {
        return attachFiles.hashCode()
    }

    /**
     * Does nothing when no callback has been set.
     */
    fun onChangedFile(files: ArrayList<AttachFile>) {
        onChangedFile?.invoke(files)
    }
}
