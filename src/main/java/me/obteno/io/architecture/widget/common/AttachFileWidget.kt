/*
 * Holds an attached file list, a count limit, a background resource, enable flags and callbacks
 * for the camera, photo and file pickers. Each click method first checks fileList against
 * maxCount. When the list is full, it logs a warning and skips the callback. A null list never
 * blocks a click.
 */
package me.obteno.io.architecture.widget.common

import app.resources2.ResourceIds

import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.net.data.AttachFileData

import unnamed.ShopLogger
import me.obteno.io.cps.R

class AttachFileWidget(var fileList: List<AttachFileData>?) : Widget() {
    var maxCount: Int = 4
    var onClickCamera: ((Unit) -> Unit)? = null
    var onClickPhoto: ((Unit) -> Unit)? = null
    var onClickFile: ((Unit) -> Unit)? = null
    var onDelete: ((Any?) -> Any?)? = null
    var itemBackground: Int = R.drawable.jd
    var enableCamera = true
    var enablePhoto = true
    var enableFile = true

    fun onClickCamera() {
        fileList?.also {
            // With the default maxCount of 4, a list of 4 files blocks the callback, while a list
            // of 3 lets it run.
            if (it.size >= maxCount) {
                ShopLogger.logWarningSentry("file is max")
                return
            }
        }
        onClickCamera?.invoke(Unit)
    }

    fun onClickPhoto() {
        fileList?.also {
            if (it.size >= maxCount) {
                ShopLogger.logWarningSentry("file is max")
                return
            }
        }
        onClickPhoto?.invoke(Unit)
    }

    fun onClickFile() {
        fileList?.also {
            if (it.size >= maxCount) {
                ShopLogger.logWarningSentry("file is max")
                return
            }
        }
        onClickFile?.invoke(Unit)
    }

}
